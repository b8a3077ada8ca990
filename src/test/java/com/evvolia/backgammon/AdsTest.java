/*
 * Tests Admob in Robolectric through the activity's static entry points, building a fresh activity
 * for each test. ump_consentRequest has finished the whole flow and created the ads by the time it
 * returns. Show and hide results are read only after the main looper is idled, where posted work
 * runs.
 */
package com.evvolia.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ad consent and ad display. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private TheKingOfBKMon act;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so everything onCreate sets
        // up has run.
        act = Robolectric.buildActivity(TheKingOfBKMon.class).setup().get();
    }

    private void assertShown(boolean banner, boolean middle) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(banner ? View.VISIBLE : View.GONE, act.mAdmob.mBannerView.getVisibility());
        assertEquals(middle ? View.VISIBLE : View.GONE, act.mAdmob.mMiddleView.getVisibility());
    }

    @Test
    public void consent_createsTheAdsOnce() {
        assertFalse(TheKingOfBKMon.ump_getConsentProcessEnd());
        TheKingOfBKMon.ump_consentRequest();
        assertTrue(TheKingOfBKMon.ump_getConsentProcessEnd());
        AdView banner = act.mAdmob.mBannerView;
        // Sharing the GL surface's parent shows that the banner went into the activity's content
        // through addContentView.
        assertSame(act.getGLSurfaceView().getParent(), banner.getParent());
        assertNotNull(act.mAdmob.mFullAd);
        assertShown(false, false);

        // A second consent round must keep the same banner rather than create another.
        TheKingOfBKMon.ump_consentRequest();
        assertSame(banner, act.mAdmob.mBannerView);
    }

    @Test
    public void banner_isScaledToTheRoomTheGameLeaves() {
        // The qualifier must be set before a new activity is built, so that its display metrics
        // see a 240 dp high screen.
        RuntimeEnvironment.setQualifiers("h240dp");
        act = Robolectric.buildActivity(TheKingOfBKMon.class).setup().get();
        TheKingOfBKMon.ump_consentRequest();
        // Expected scale as Admob computes it: 240 × 80 / 480 = 40 px of room for the 50 px
        // BANNER, giving 0.8.
        assertEquals(240f * 80 / 480 / 50, act.mAdmob.mBannerView.getScaleY(), 0.01f);
    }

    @Test
    public void consentWithheld_createsNoAds() {
        // Makes canRequestAds false. The flow still ends, but init_admob is not called and no ads
        // are created.
        UserMessagingPlatform.getConsentInformation(act).mCanRequestAds = false;
        TheKingOfBKMon.ump_consentRequest();
        assertTrue(TheKingOfBKMon.ump_getConsentProcessEnd());
        assertNull(act.mAdmob.mBannerView);
    }

    @Test
    public void privacyOptions_followTheRequirement() {
        assertFalse(TheKingOfBKMon.ump_getConsentOn());
        UserMessagingPlatform.getConsentInformation(act).mPrivacyOptionsRequirementStatus =
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        assertTrue(TheKingOfBKMon.ump_getConsentOn());
    }

    @Test
    public void adsShowAndHide() {
        TheKingOfBKMon.ump_consentRequest();
        TheKingOfBKMon.doBannerAdView(1);
        assertShown(true, false);
        TheKingOfBKMon.doMiddleAdView(1);
        // Showing the middle ad hides the banner, and hiding it brings the banner back.
        assertShown(false, true);
        TheKingOfBKMon.doMiddleAdView(0);
        assertShown(true, false);
        TheKingOfBKMon.doBannerAdView(0);
        assertShown(false, false);
        TheKingOfBKMon.doBannerAdView(1);
        TheKingOfBKMon.doAlladOff();
        assertShown(false, false);

        TheKingOfBKMon.doFullAdView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.google.android.gms.ads.AdActivity",
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
