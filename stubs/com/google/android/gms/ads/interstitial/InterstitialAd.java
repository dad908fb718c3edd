// Stand-in for the Mobile Ads SDK's interstitial: every load hands a new ad to the callback on the
// main thread, and showing it only notes that it was shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private static int loadCount;
    private static int showCount;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /** How many loads were asked for in this process. */
    public static int getLoadCount() {
        return loadCount;
    }

    public void show(Activity activity) {
        showCount++;
    }

    /** How many ads were shown in this process. */
    public static int getShowCount() {
        return showCount;
    }
}
