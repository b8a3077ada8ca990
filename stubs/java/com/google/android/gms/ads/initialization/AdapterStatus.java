// Stand-in for Mobile Ads' mediation adapter status (the ad service is not rebuilt).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    /**
     * Lacks getInitializationState, which the real interface has.
     */
    String getDescription();

    int getLatency();
}
