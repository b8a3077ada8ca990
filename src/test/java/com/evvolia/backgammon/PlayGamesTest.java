/*
 * Tests the activity's Play Games entry points in Robolectric. setup signs out first, because
 * GoogleSignIn keeps the last account in a static field across tests. answerSignIn stands in for
 * the sign-in screen by feeding its result back to the activity. doPlayResult is checked through
 * the scores and unlocks the games clients record, and through the stats string saved in
 * SharedPreferences.
 */
package com.evvolia.backgammon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, sign-out, leaderboards, achievements and the game result. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    private TheKingOfBKMon act;

    @Before
    public void start() {
        // Clearing the static account before the activity starts makes its silent sign-in at start
        // fail.
        GoogleSignIn.getClient(null, null).signOut();
        act = Robolectric.buildActivity(TheKingOfBKMon.class).setup().get();
    }

    private ShadowActivity.IntentForResult nextScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idled first so that posted calls have started their screen.
        return shadowOf(act).getNextStartedActivityForResult();
    }

    /** Answers the sign-in screen that the activity has opened; null data is a cancelled sign-in. */
    private void answerSignIn(GoogleSignInAccount account) {
        ShadowActivity.IntentForResult signIn = nextScreen();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
        assertEquals(10011, signIn.requestCode); // RC_SIGN_IN
        Intent data = account == null ? null : new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account);
        // A null account sends RESULT_CANCELED with no data, which getSignedInAccountFromIntent
        // turns into error 12501.
        shadowOf(act).receiveResult(signIn.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    private GoogleSignInAccount signIn() {
        GoogleSignInAccount account = new GoogleSignInAccount();
        TheKingOfBKMon.doGooPlayLogin();
        answerSignIn(account);
        return account;
    }

    @Test
    public void signIn_succeeds_or_toastsTheError() {
        signIn();
        assertTrue(act.mbGooLogin);
        // The first two bytes of mJniMsg are J_GOO and then 1 after a sign-in, or 0 after a
        // failure or sign-out.
        assertArrayEquals(new byte[] {act.J_GOO, 1}, Arrays.copyOf(act.mJniMsg, 2));

        TheKingOfBKMon.doGooPlayLogin();
        answerSignIn(null);
        assertFalse(act.mbGooLogin);
        assertArrayEquals(new byte[] {act.J_GOO, 0}, Arrays.copyOf(act.mJniMsg, 2));
        // The failed sign-in is shown as a toast of the exception message, with the code first.
        assertEquals("12501: sign-in cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaderboards_signInFirst_achievements_atOnce() {
        // When signed out, leaderboards ask for sign-in first and open only once its result
        // arrives. Achievements, asked next, open at once.
        TheKingOfBKMon.doLeaderboards();
        answerSignIn(new GoogleSignInAccount());
        ShadowActivity.IntentForResult screen = nextScreen();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", screen.intent.getAction());
        assertEquals(TheKingOfBKMon.RC_UNUSED, screen.requestCode);

        TheKingOfBKMon.doAchievement();
        screen = nextScreen();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", screen.intent.getAction());
        assertEquals(TheKingOfBKMon.RC_UNUSED, screen.requestCode);
    }

    @Test
    public void gameResult_signedIn_isSubmittedOnceAndSaved() {
        GoogleSignInAccount account = signIn();
        LeaderboardsClient leaderboards = Games.getLeaderboardsClient(act, account);
        AchievementsClient achievements = Games.getAchievementsClient(act, account);

        // The first call counts one win and sets achievement flag 2. The second repeats the flags
        // with no win, so the asserts below also show that nothing is submitted twice.
        TheKingOfBKMon.doPlayResult(1, 0, new byte[] {0, 0, 1, 0, 0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        TheKingOfBKMon.doPlayResult(0, 0, new byte[] {0, 0, 1, 0, 0, 0});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, act.mWin);
        // The games clients record the leaderboard score per id in scores, and the unlocked ids in
        // unlocked.
        assertEquals(Long.valueOf(1), leaderboards.scores.get(act.getString(R.string.leaderboard_win)));
        assertEquals(Arrays.asList(act.getString(R.string.achievement_beginner), act.getString(R.string.achievement_first_win)),
                achievements.unlocked);
        // Stats are saved in a file named after the package, under the same key: wins, losses,
        // then the six achievement flags.
        assertEquals("1,0,0,0,1,0,0,0", act.getSharedPreferences(act.mPackageName, Context.MODE_PRIVATE).getString(act.mPackageName, null));
    }

    @Test
    public void gameResult_signedOut_isNotSaved() {
        // When signed out, the result is dropped: no counters change, no mRltAchieve flags are set
        // and nothing is saved.
        TheKingOfBKMon.doPlayResult(5, 0, new byte[] {1, 1, 1, 1, 1, 1});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, act.mWin);
        assertArrayEquals(new byte[6], act.mRltAchieve);
        assertNull(act.getSharedPreferences(act.mPackageName, Context.MODE_PRIVATE).getString(act.mPackageName, null));
    }

    @Test
    public void signOut_asksForSignInAgain() {
        signIn();
        TheKingOfBKMon.doGooPlayLogout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(act.mbGooLogin);
        assertArrayEquals(new byte[] {act.J_GOO, 0}, Arrays.copyOf(act.mJniMsg, 2));

        // With the account cleared, leaderboards must ask for sign-in again.
        TheKingOfBKMon.doLeaderboards();
        answerSignIn(new GoogleSignInAccount());
    }
}
