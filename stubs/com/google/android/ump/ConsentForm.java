// Stand-in for the consent SDK's form: showing it records the consent at once, then reports the
// form dismissed on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        activity.getSharedPreferences(ConsentInformation.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(ConsentInformation.KEY_OBTAINED, true).apply();
        new Handler(Looper.getMainLooper()).post(() -> onDismissed.onConsentFormDismissed(null));
    }
}
