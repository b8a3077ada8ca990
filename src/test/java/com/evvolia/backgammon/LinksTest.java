/*
 * Tests the activity's static link, toast and timeout entry points in Robolectric. Each call is
 * checked only after the main looper is idled, and then the next activity the shadow recorded is
 * read. startedPage also requires a plain ACTION_VIEW intent and returns its URL.
 */
package com.evvolia.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Store, social and info links, the toast and the connection timeout. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private static final String YOUTUBE = "https://www.youtube.com/user/exampledev";
    private TheKingOfBKMon act;

    @Before
    public void start() {
        act = Robolectric.buildActivity(TheKingOfBKMon.class).setup().get();
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started, which storePages relies on for a rejected argument.
        return shadowOf(act).getNextStartedActivity();
    }

    private String startedPage() {
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void storePages() {
        TheKingOfBKMon.doRecommand();
        assertEquals("https://play.google.com/store/apps/developer?id=exampledev", startedPage());

        // The argument is an image name and a package joined by a comma. The image name is kept in
        // mstrImgFile.
        TheKingOfBKMon.doGameCall("a.webp,com.example.game");
        assertEquals(STORE + "com.example.game", startedPage());
        assertEquals("a.webp", act.mstrImgFile);
        // With no comma, the whole string is the package and the image name is empty.
        TheKingOfBKMon.doGameCall("com.example.one");
        assertEquals(STORE + "com.example.one", startedPage());
        assertEquals("", act.mstrImgFile);
        // With five parts, the first is the image and the other four, commas included, make the
        // package, here x,y,z,w.
        TheKingOfBKMon.doGameCall("a.webp,x,y,z,w");
        assertEquals(STORE + "x,y,z,w", startedPage());
        // Three parts start nothing.
        TheKingOfBKMon.doGameCall("a,b,c");
        assertNull(started());
    }

    @Test
    public void socialPages() {
        TheKingOfBKMon.doFacebookEvvolia();
        assertEquals("https://www.facebook.com/exampledev", startedPage());

        TheKingOfBKMon.doYoutubeEvvolia();
        Intent intent = started();
        assertEquals(YOUTUBE, intent.getDataString());
        // With no YouTube app installed, the intent names no package, so any app that handles the
        // page may open it.
        assertNull(intent.getPackage());

        ResolveInfo youtube = new ResolveInfo();
        youtube.activityInfo = new ActivityInfo();
        youtube.activityInfo.packageName = "com.google.android.youtube";
        youtube.activityInfo.name = "Main";
        // A launcher entry for the YouTube package counts as the app being installed, so the next
        // call targets it.
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.youtube"), youtube);
        TheKingOfBKMon.doYoutubeEvvolia();
        intent = started();
        assertEquals(YOUTUBE, intent.getDataString());
        assertEquals("com.google.android.youtube", intent.getPackage());
    }

    @Test
    public void shareTheGame() {
        TheKingOfBKMon.doEtcLink();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(act.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.evvolia.backgammon"));
    }

    @Test
    public void infoInThePlayersLanguage() {
        act.mStrLang = "ko";
        TheKingOfBKMon.doInfo();
        // ko has its own page, while sv falls back to the English article.
        assertTrue(startedPage().startsWith("http://ko.wikipedia.org/"));
        act.mStrLang = "sv";
        TheKingOfBKMon.doInfo();
        assertEquals("http://en.wikipedia.org/wiki/Backgammon", startedPage());
    }

    @Test
    public void toastAndTimeout() {
        TheKingOfBKMon.doToastMessage("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        TheKingOfBKMon.doConnectTimeOut();
        // The timeout's effects are visible only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.mConTimeout);
        assertEquals(act.J_ERROR, act.mJniMsg[0]);
    }
}
