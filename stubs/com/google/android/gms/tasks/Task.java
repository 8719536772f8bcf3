// Stand-in for Google Play services' Task: already complete when made, so listeners run at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    public final T result;
    public final Exception error;

    public Task(T result, Exception error) { this.result = result; this.error = error; }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) {
        if (error == null) l.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l) {
        if (error != null) l.onFailure(error);
        return this;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> l) {
        l.onComplete(this);
        return this;
    }
}
