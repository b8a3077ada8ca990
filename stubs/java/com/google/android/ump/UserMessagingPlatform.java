// Stand-in for the consent SDK (the ad service is not rebuilt): one ConsentInformation for each
// application; its forms are dismissed as soon as they are asked for.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public final class UserMessagingPlatform {
    private static final Map<Context, ConsentInformation> sInformation = new WeakHashMap<>();

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        return sInformation.computeIfAbsent(context.getApplicationContext(), c -> new ConsentInformation());
    }

    /**
     * Both form calls show nothing and call the listener at once with a null error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
