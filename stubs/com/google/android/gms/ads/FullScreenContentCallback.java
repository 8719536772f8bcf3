// Stand-in for the ads SDK's full-screen content callback.
package com.google.android.gms.ads;

import d.b.b.a.a.m;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(m error) {
    }
}
