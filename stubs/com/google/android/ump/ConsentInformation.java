// Stand-in for the consent SDK's consent information: consent stays REQUIRED, with a form
// available, until a shown form records it.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public enum ConsentStatus { REQUIRED, OBTAINED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    static final String PREFS = "consent";
    static final String KEY_OBTAINED = "obtained";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public ConsentStatus getConsentStatus() {
        return prefs.getBoolean(KEY_OBTAINED, false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    /**
     * Always true in this stub, whereas the real SDK reports whether a form is available, and its
     * status also includes UNKNOWN and NOT_REQUIRED.
     */
    public boolean isConsentFormAvailable() {
        return true;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onUpdated,
                                         OnConsentInfoUpdateFailureListener onFailed) {
        new Handler(Looper.getMainLooper()).post(onUpdated::onConsentInfoUpdateSuccess);
    }
}
