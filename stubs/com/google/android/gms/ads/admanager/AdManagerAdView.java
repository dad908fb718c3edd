// Stand-in for the Mobile Ads SDK's banner view: it shows no ad, and keeps the request it was given.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdManagerAdView extends View {
    private AdManagerAdRequest request;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdManagerAdRequest request) {
        this.request = request;
    }

    public AdManagerAdRequest getRequest() {
        return request;
    }
}
