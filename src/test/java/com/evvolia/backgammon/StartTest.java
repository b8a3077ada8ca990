/*
 * Tests what the activity reads and sets up when it starts, in Robolectric. Each test prepares the
 * telephony country, the saved stats string or a kept sign-in account, then builds a fresh
 * activity and reads the fields onCreate filled. The agreement test relies on AgreeManager keeping
 * its answer in preferences that outlive each activity.
 */
package com.evvolia.backgammon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;


import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Start and the terms agreement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        // The last account is kept statically, so it is cleared to make the silent sign-in at
        // start fail by default.
        GoogleSignIn.getClient(null, null).signOut();
    }

    private SharedPreferences stats() {
        return context.getSharedPreferences("com.evvolia.backgammon", Context.MODE_PRIVATE);
    }

    private TheKingOfBKMon start() {
        return Robolectric.buildActivity(TheKingOfBKMon.class).setup().get();
    }

    @Test
    public void startsTheGame() {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("kr");
        // Stats are wins, losses, then six achievement flags: here 12 wins, 3 losses and flags
        // 1,0,0,1,0,0. commit finishes the write before start reads it.
        stats().edit().putString("com.evvolia.backgammon", "12,3,1,0,0,1,0,0").commit();

        TheKingOfBKMon act = start();

        assertSame(act, TheKingOfBKMon.mAct);
        assertEquals("kr", act.mStrCountry);
        assertEquals(Locale.getDefault().getLanguage(), act.mStrLang);
        assertEquals(12, act.mWin);
        assertEquals(3, act.mLose);
        assertArrayEquals(new byte[] {1, 0, 0, 1, 0, 0}, act.mAchieve);
        assertEquals(act.J_GOO, act.mJniMsg[0]);
        assertEquals(0, act.mJniMsg[1]);
        assertFalse(act.mbGooLogin);
        ViewGroup content = act.findViewById(android.R.id.content);
        // The GL surface is the first content child, so ad views added later lie over it.
        assertSame(act.getGLSurfaceView(), content.getChildAt(0));
        assertNotEquals(0, act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals("kr", act.moreManager.mCountry);
    }

    @Test
    public void shortStatsKeepTheFieldsParsedBeforeThem() {
        // There are only three fields: wins and losses are kept and flag 0 is set, while the
        // missing flags stay 0.
        stats().edit().putString("com.evvolia.backgammon", "7,2,1").commit();

        TheKingOfBKMon act = start();

        assertEquals(7, act.mWin);
        assertEquals(2, act.mLose);
        assertArrayEquals(new byte[] {1, 0, 0, 0, 0, 0}, act.mAchieve);
    }

    @Test
    public void keptAccountSignsInSilently() {
        // A successful sign-in result stores the account as the last one, which the next start
        // then signs in with silently.
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount()));

        TheKingOfBKMon act = start();

        assertTrue(act.mbGooLogin);
        assertEquals(1, act.mJniMsg[1]);
    }

    @Test
    public void agreementIsAskedUntilAgreed() {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Dismissing without agreeing stores nothing, so the next start asks again.
        dialog.dismiss();

        start();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        start();
        // Agreeing was stored, so the third start adds no dialog to the two already shown.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
