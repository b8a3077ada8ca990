// Stand-in for the Mobile Ads SDK (the ad service is not rebuilt): initialises at once, with no
// mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, whereas Mobile Ads initialises asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
