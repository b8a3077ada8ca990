// Stand-in for Mobile Ads' ad listener (the ad service is not rebuilt).
package com.google.android.gms.ads;

/**
 * Has no callbacks here, while Mobile Ads' AdListener offers onAdLoaded, onAdFailedToLoad and
 * others.
 */
public abstract class AdListener {
}
