// Stand-in for Mobile Ads' full-screen ad (the ad service is not rebuilt): a loaded ad shows as
// the ad service's AdActivity.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
    private final Context mContext;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loaded at once in this stub, whereas Mobile Ads loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        mContext.startActivity(new Intent().setClassName(mContext, "com.google.android.gms.ads.AdActivity"));
    }
}
