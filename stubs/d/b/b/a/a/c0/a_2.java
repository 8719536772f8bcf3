// Stand-in for the ads SDK's interstitial ad: no ad server here, so each load gets an ad that shows nothing.
package d.b.b.a.a.c0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

import d.b.b.a.a.f_2;

public class a_2 {
    private FullScreenContentCallback callback;

    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows nothing and reports the ad dismissed at once. */
    public void e(Activity activity) {
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
