/*
 * Places the game's ad views over the activity's content and runs the consent flow that gates
 * them. consentRequest fetches UMP consent information and shows a form only if one is needed. On
 * success or failure it reaches consentProcessEnd, which calls the activity's init_admob only
 * while canRequestAds is true. The create methods build the views, admobsView and bannerOnlyView
 * toggle them, and pause, resume and destroy pass the lifecycle on to the banner views.
 */
package com.evvolia.backgammon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The ads over the game view: a banner, a middle ad and a full-screen ad, and the consent process
 * that must end before any of them is requested. The ad views are hidden until shown.
 */
public class Admob {

    private final TheKingOfBKMon mAct;
    private final ConsentInformation mConsentInformation;
    /**
     * Set by either consent callback and never cleared, so it reports that the flow finished, not
     * that ads were allowed.
     */
    private boolean mbConsentProcessEnd = false;

    /**
     * Package-visible for the tests. These stay null until the matching create method runs, which
     * is why each user of these fields checks for null.
     */
    AdView mBannerView = null;
    AdView mMiddleView = null;
    InterstitialAd mFullAd = null;

    public Admob(TheKingOfBKMon act) {
        mAct = act;
        mConsentInformation = UserMessagingPlatform.getConsentInformation(act);
    }

    /**
     * The game leaves limitSize of its designHeight for the banner, so a banner taller than that
     * share of the screen is scaled down from its top-left corner.
     */
    public void createBannerAd(AdSize adSize, int gravity, String adUnitId, int limitSize, int designHeight) {
        mBannerView = createAdView(adSize, gravity, adUnitId, null);
        // Room is a pixel share of the screen: heightPixels × limitSize / designHeight, e.g. 240 ×
        // 80 / 480 = 40 px. The float divisor keeps the fraction.
        float room = mAct.getResources().getDisplayMetrics().heightPixels * limitSize / (float) designHeight;
        int height = adSize.getHeightInPixels(mAct);
        if (height > room) {
            // Scaling about the top-left corner keeps that corner where the layout put it, instead
            // of shrinking toward the centre.
            mBannerView.setPivotX(0);
            mBannerView.setPivotY(0);
            // The same factor on both axes keeps the aspect ratio: 40 / 50 = 0.8.
            mBannerView.setScaleX(room / height);
            mBannerView.setScaleY(room / height);
        }
    }

    public void createMiddleAd(AdSize adSize, int gravity, String adUnitId, AdListener listener) {
        mMiddleView = createAdView(adSize, gravity, adUnitId, listener);
    }

    /**
     * Each view is added hidden as extra content over the game view, placed by gravity, and starts
     * loading at once so it is ready when first made visible.
     */
    private AdView createAdView(AdSize adSize, int gravity, String adUnitId, AdListener listener) {
        AdView adView = new AdView(mAct);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        if (listener != null) adView.setAdListener(listener);
        adView.setVisibility(View.GONE);
        mAct.addContentView(adView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void createFullAd(String adUnitId) {
        mFullAd = new InterstitialAd(mAct);
        mFullAd.setAdUnitId(adUnitId);
        mFullAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows or hides the banner and the middle ad. full shows the loaded full-screen ad, then
     * loads the next one.
     */
    public void admobsView(boolean banner, boolean middle, boolean full) {
        bannerOnlyView(banner);
        setShown(mMiddleView, middle);
        // With nothing loaded yet, a request for the full-screen ad is dropped, not queued.
        if (full && mFullAd != null && mFullAd.isLoaded()) {
            mFullAd.show();
            mFullAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void bannerOnlyView(boolean show) {
        setShown(mBannerView, show);
    }

    /**
     * Ignoring null lets show and hide calls arrive before the ads exist, or when consent never
     * allowed them.
     */
    private static void setShown(View view, boolean show) {
        if (view != null) view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void pause() {
        for (AdView adView : new AdView[] {mBannerView, mMiddleView}) {
            if (adView != null) adView.pause();
        }
    }

    public void resume() {
        for (AdView adView : new AdView[] {mBannerView, mMiddleView}) {
            if (adView != null) adView.resume();
        }
    }

    public void destroy() {
        for (AdView adView : new AdView[] {mBannerView, mMiddleView}) {
            if (adView != null) adView.destroy();
        }
    }

    /**
     * Asks for a consent update and shows the consent form when it is required. When that ends,
     * whether or not it succeeded, the ads start if they may be requested.
     */
    public void consentRequest() {
        mConsentInformation.requestConsentInfoUpdate(mAct, new ConsentRequestParameters.Builder().build(),
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // UMP calls the dismissed listener after the form closes, or at once when
                        // no form is required, so consentProcessEnd is reached either way. The
                        // FormError is ignored.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(mAct,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {
                                        consentProcessEnd();
                                    }
                                });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // A failed update still ends the flow, and canRequestAds then answers from
                        // the consent state UMP already holds.
                        consentProcessEnd();
                    }
                });
    }

    /**
     * Every path of consentRequest ends here, so a repeated request calls init_admob again. The
     * tests expect the existing ads to be kept then.
     */
    private void consentProcessEnd() {
        mbConsentProcessEnd = true;
        if (mConsentInformation.canRequestAds()) mAct.init_admob();
    }

    public boolean getConsentProcessEnd() {
        return mbConsentProcessEnd;
    }

    public boolean getConsentOn() {
        return mConsentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(mAct, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError formError) {
            }
        });
    }
}
