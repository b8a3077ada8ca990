/*
 * Hosts the Cocos2d-x game on an OpenGL surface and bridges its native code to Android services:
 * Google Play Games sign-in, leaderboards and achievements, AdMob ads, and share or browse
 * intents. Native code calls the static do* and ump_* methods, which reach the live activity
 * through the static mAct. Most of them post a MSG_* code to mHandler, and MyHandler then does the
 * work on the main thread. Results go back to native code through the native set* methods, mostly
 * as small byte messages in mJniMsg. The best win count and six achievement flags are saved in
 * SharedPreferences as one comma-separated string. That string is read in onCreate and rewritten
 * after each signed-in game result.
 */
package com.evvolia.backgammon;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvolia.util.AgreeManager;
import com.evvolia.util.GdprManager;
import com.evvolia.util.MoreManager;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TheKingOfBKMon extends Cocos2dxActivity {

    /**
     * Message codes for mHandler: the static entry points post them, and MyHandler.handleMessage
     * switches on them.
     */
    public static final int MSG_RECOMMAND        = 101 ;
    public static final int MSG_MOREGAMES        = 102 ;
    public static final int MSG_GOOLOGIN         = 103 ;
    public static final int MSG_QUICKSTART       = 104 ;
    public static final int MSG_GAMESTART        = 105 ;
    public static final int MSG_GAMEEND          = 106 ;
    public static final int MSG_FIRST            = 107 ;
    public static final int MSG_DICE             = 108 ;
    public static final int MSG_PIECEMOVE        = 109 ;
    public static final int MSG_GAMERESULT       = 110 ;
    public static final int MSG_RETRY            = 111 ;
    public static final int MSG_PING             = 112 ;
    public static final int MSG_LEADERBOARD      = 113 ;
    public static final int MSG_ACHIEVEMENT      = 114 ;
    public static final int MSG_GOOLOGOUT        = 115 ;
    public static final int MSG_SELECTPLAYERS    = 116 ;
    public static final int MSG_INVITATIONINBOX  = 117 ;
    public static final int MSG_BLACKWHITE       = 118 ;
    public static final int MSG_FACEBOOK_EVVOLIA = 120 ;
    public static final int MSG_ETC_LINK         = 121 ;
    public static final int MSG_INFO             = 122 ;
    public static final int MSG_CONTIMEOUT       = 123 ;
    
    /**
     * Ad message codes; each case in handleMessage maps one to a call on mAdmob.
     */
    public static final int MSG_FULLAD           = 140 ;
    public static final int MSG_BANNER_ON        = 141 ;
    public static final int MSG_BANNER_OFF       = 142 ;
    public static final int MSG_MIDDLEAD_ON      = 143 ;
    public static final int MSG_MIDDLEAD_OFF     = 144 ;
    public static final int MSG_ALLAD_OFF        = 145 ;
    public static final int MSG_CROSSBANNER      = 160 ;
    
    /**
     * Empty until onCreate sets it to the application package name, which then serves as both the
     * SharedPreferences file name and the key of the saved stats string.
     */
    String mPackageName = "" ;

    /**
     * True only between onConnected and onDisconnected; isSignedIn also requires it, so a cached
     * account alone does not count as signed in.
     */
    public boolean mbGooLogin = false ;
    /**
     * Set by MSG_CONTIMEOUT and cleared again when MSG_GOOLOGIN starts a new interactive sign-in.
     */
    public boolean mConTimeout = false ;
    private GoogleSignInClient mGoogleSignInClient = null;
    private GoogleSignInAccount mSignedInAccount = null;
    /**
     * Both clients are built in onConnected for the signed-in account and nulled in
     * onDisconnected, so they are non-null only while signed in.
     */
    private AchievementsClient mAchievementsClient = null;
    private LeaderboardsClient mLeaderboardsClient = null;

    /**
     * Best score seen so far. It only grows in the game-result case, which submits it to the
     * leaderboard. mLose is read from and written back to preferences unchanged.
     */
    public int mWin = 0 ;
    public int mLose = 0 ;
    public int mDice1 = 0 ;
    public int mDice2 = 0 ;
    public int mDice3 = 0 ;
    public int mDice4 = 0 ;
    /**
     * Six 0/1 flags for achievements already unlocked, in the order hunter, stop, first win,
     * friend, gammon, backgammon; they are persisted with the win count.
     */
    public byte[] mAchieve = new byte [6] ;
    /**
     * Flags for the game just finished, copied in by doPlayResult and zeroed after each
     * MSG_GAMERESULT is handled.
     */
    public byte[] mRltAchieve = new byte [6] ;

    public final byte B_PIECE = 32 ;
    public final byte W_PIECE = 64 ;

    public final int MESSAGE_LEN = 16 ;

    /**
     * Fixed 16-byte buffers; mJniMsg is reused for every setGooPlayMessage call, so each send
     * overwrites only the bytes it sets and keeps the rest.
     */
    public byte[] mSendMsg = new byte [MESSAGE_LEN] ;
    public byte[] mRecvMsg = new byte [MESSAGE_LEN] ;
    public byte[] mJniMsg =  new byte [MESSAGE_LEN] ;
    public byte[] mTmpMsg =  new byte [MESSAGE_LEN] ;
    
    /**
     * Pending-UI flags: set when the leaderboard or achievements screen is asked for while signed
     * out. onConnected consumes them after sign-in succeeds, and onDisconnected drops them.
     */
    public boolean mbReqLeaderboard = false;
    public boolean mbReqAchievement = false;
    
    public GdprManager gdprManager = null;
    public AgreeManager agrManager = null;


    public final byte P_CONFIRM = 67 ;
    public final byte P_FIRST   = 70 ;
    public final byte P_START   = 83 ;
    public final byte P_DICE    = 74 ;
    public final byte P_MOVE    = 77 ;
    public final byte P_PING    = 87 ;
    public final byte P_RETRY   = 82 ;

    /**
     * First byte of the sign-in status message; onConnected sends it with second byte 1 and
     * onDisconnected with 0.
     */
    public final byte J_GOO     = 103 ;
    public final byte J_BACK    = 98 ;

    public final byte J_WAIT    = 119 ;
    public final byte J_CONFIRM = 99 ;
    public final byte J_FIRST   = 102 ;
    public final byte J_START   = 115 ;
    public final byte J_DICE    = 106 ;
    public final byte J_MOVE    = 109 ;
    public final byte J_LEAVE    = 108 ;
    public final byte J_RETRY   = 114 ;
    public final byte J_OTHER_L   = 111 ;

    public final byte J_DISCONNECT = 100 ;
    /**
     * Sent alone in byte 0 of mJniMsg when a connect timeout is reported.
     */
    public final byte J_ERROR      = 101 ;

    public String mStrCountry = "";
    public String mStrLang = "";

    /**
     * Single live instance, set in onCreate; every static entry point goes through it, so calls
     * made before that point fail, and most catch and drop the exception.
     */
    public static TheKingOfBKMon mAct = null ;

    /**
     * Request code matched in onActivityResult for the sign-in result; RC_UNUSED tags the
     * leaderboard and achievement screens, whose results only go to super.
     */
    private static final int RC_SIGN_IN = 10011;
    static final int RC_SELECT_PLAYERS = 10000;
    static final int RC_INVITATION_INBOX = 10001;
    static final int RC_WAITING_ROOM = 10002;
    static final int RC_UNUSED =  10003;
    static final String TAG = "TheKingOfBKMon";

    /**
     * Created in onCreate; each ad call checks for null first, because onCreate can return before
     * creating it.
     */
    Admob mAdmob = null ;
    private final int LIMIT_ADSIZE = 80;
    /**
     * Ad unit ids handed to the create*Ad calls in init_admob.
     */
    private String AD_BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
    private String AD_MIDDLE_ID = "ca-app-pub-0000000000000000/0000000002";
    private String AD_INTER_ID = "ca-app-pub-0000000000000000/0000000003";
    /**
     * Guards init_admob so the Mobile Ads SDK is started at most once per activity instance;
     * onCreate sets it back to false.
     */
    public boolean bAdmobLoadOn = false;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, the main thread, so every case in handleMessage runs on the UI thread.
     */
    public MyHandler mHandler = new MyHandler(this);
    public Handler mGPlusHandler = new Handler();
    public MoreManager moreManager;

    /**
     * Holds the activity only weakly so queued messages do not keep it alive. The reference is
     * checked only for null, and the cases then act through the static mAct.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<TheKingOfBKMon> mActivity;

        public MyHandler(TheKingOfBKMon activity) {
            mActivity = new WeakReference<TheKingOfBKMon>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // Drop the message if the activity has already been collected.
            if(mActivity.get() == null) return;

            // Any exception thrown by a case, such as a null games client, is caught and dropped,
            // and the message still reaches super.
            try {
                switch(msg.what) {
                    // arg1 carries the score from doPlayResult. Example: with mWin 9 and a score
                    // of 10, mWin becomes 10, the score is submitted, and the amateur achievement
                    // unlocks. Milestones unlock only when the new value equals 1, 10, 100 or 500
                    // exactly, so a jump from 9 to 11 skips amateur.
                    case MSG_GAMERESULT:
                        if(mAct.isSignedIn()) {
                            int score = msg.arg1;
                            if(mAct.mWin < score) {
                                mAct.mWin = score;
                                mAct.mLeaderboardsClient.submitScore(mAct.getString(R.string.leaderboard_win), mAct.mWin);
                                if(mAct.mWin == 1) {
                                    mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_beginner));
                                } else if(mAct.mWin == 10) {
                                    mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_amateur));
                                } else if(mAct.mWin == 100) {
                                    mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_pro));
                                } else if(mAct.mWin == 500) {
                                    mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_master));
                                }
                            }
                            // Each flag unlocks once: only when this game reports 1 and it is not
                            // yet recorded. The local flag is then set, so later games do not
                            // repeat the unlock.
                            if(mAct.mAchieve[0] == 0 && mAct.mRltAchieve[0] == 1) {
                                mAct.mAchieve[0] = 1;
                                mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_hunter));
                            }
                            if(mAct.mAchieve[1] == 0 && mAct.mRltAchieve[1] == 1) {
                                mAct.mAchieve[1] = 1;
                                mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_stop));
                            }
                            if(mAct.mAchieve[2] == 0 && mAct.mRltAchieve[2] == 1) {
                                mAct.mAchieve[2] = 1;
                                mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_first_win));
                            }
                            if(mAct.mAchieve[3] == 0 && mAct.mRltAchieve[3] == 1) {
                                mAct.mAchieve[3] = 1;
                                mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_friend));
                            }
                            if(mAct.mAchieve[4] == 0 && mAct.mRltAchieve[4] == 1) {
                                mAct.mAchieve[4] = 1;
                                mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_gammon));
                            }
                            if(mAct.mAchieve[5] == 0 && mAct.mRltAchieve[5] == 1) {
                                mAct.mAchieve[5] = 1;
                                mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_backgammon));
                            }
                            // Persist "win,lose,achieve0..achieve5"
                            String s = mAct.mWin + "," + mAct.mLose + ","
                                    + mAct.mAchieve[0] + ","
                                    + mAct.mAchieve[1] + ","
                                    + mAct.mAchieve[2] + ","
                                    + mAct.mAchieve[3] + ","
                                    + mAct.mAchieve[4] + ","
                                    + mAct.mAchieve[5];
                            // commit writes synchronously. For example, 12 wins with hunter and
                            // first win gives "12,0,1,0,1,0,0,0", the layout onCreate parses back.
                            SharedPreferences.Editor editor = mAct.getSharedPreferences(mAct.mPackageName, Context.MODE_PRIVATE).edit();
                            editor.putString(mAct.mPackageName, s);
                            editor.commit();
                        }
                        // Cleared whether or not the player is signed in, so a result from a
                        // signed-out game never unlocks anything later.
                        mAct.mRltAchieve[0] = 0;
                        mAct.mRltAchieve[1] = 0;
                        mAct.mRltAchieve[2] = 0;
                        mAct.mRltAchieve[3] = 0;
                        mAct.mRltAchieve[4] = 0;
                        mAct.mRltAchieve[5] = 0;
                        break ;
                    // The interactive sign-in result comes back through onActivityResult with
                    // RC_SIGN_IN.
                    case MSG_GOOLOGIN:
                        mAct.mConTimeout = false;
                        mAct.signIn() ;
                        break ;
                    case MSG_GOOLOGOUT:
                        mAct.signOut() ;
                        break ;
                    // These two cases assume the clients exist; doLeaderboards and doAchievement
                    // post them only after isSignedIn succeeds.
                    case MSG_LEADERBOARD:
                        mAct.showLeaderboard();
                        break ;
                    case MSG_ACHIEVEMENT:
                        mAct.showAchievement();
                        break ;

                    // Starts the intent only when callShop returns a non-null one.
                    case MSG_RECOMMAND:
                        // 마켓 상품의 리스트를 띄운다.
                        Intent i = callShop.shopHomepageGoogle(mAct);
                        if(i != null) {
                            mAct.startActivity(i);
                        }
                        break;
                    case MSG_MOREGAMES:
                        // Uses the mstrPid that doGameCall stored before it posted this message.
                        mAct.startActivity(callShop.shopProductGoogle(mAct.mstrPid));
                        break ;

                    case MSG_FACEBOOK_EVVOLIA:
                        // Opens a fixed web page in whatever app handles ACTION_VIEW.
                        Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampledev" ));                    
                        mAct.startActivity(fb);
                        break;

                    case MSG_ETC_LINK:
                        // Plain-text share chooser whose text is the Play Store listing address
                        // built from the runtime package name.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, mAct.getString(R.string.app_name));
                        String sAppURL = "\n\nhttps://play.google.com/store/apps/details?id=" + mAct.getPackageName() + "\n";
                        share.putExtra(Intent.EXTRA_TEXT, sAppURL);
                        mAct.startActivity(Intent.createChooser(share, "Share via"));
                        break;
                    case MSG_INFO:
                        Intent info;
                        // mStrLang is the default locale language read in onCreate; any language
                        // not listed, including an empty one, gets the English Wikipedia article.
                        if(mAct.mStrLang.equals("ko")) {
                            info = new Intent( Intent.ACTION_VIEW, Uri.parse("http://ko.wikipedia.org/wiki/%EB%B0%B1%EA%B0%9C%EB%A8%BC" ));
                        } else if(mAct.mStrLang.equals("ja")) {
                            info = new Intent( Intent.ACTION_VIEW, Uri.parse("http://ja.wikipedia.org/wiki/%E3%83%90%E3%83%83%E3%82%AF%E3%82%AE%E3%83%A3%E3%83%A2%E3%83%B3" ));
                        } else if(mAct.mStrLang.equals("zh")) {
                            info = new Intent( Intent.ACTION_VIEW, Uri.parse("http://zh.wikipedia.org/wiki/%E9%9B%99%E9%99%B8%E6%A3%8B" ));
                        } else if(mAct.mStrLang.equals("es")) {
                            info = new Intent( Intent.ACTION_VIEW, Uri.parse("https://es.wikipedia.org/wiki/Backgammon" ));
                        } else if(mAct.mStrLang.equals("ru")) {
                            info = new Intent( Intent.ACTION_VIEW, Uri.parse("https://ru.wikipedia.org/wiki/%D0%9A%D0%BE%D1%80%D0%BE%D1%82%D0%BA%D0%B8%D0%B5_%D0%BD%D0%B0%D1%80%D0%B4%D1%8B" ));
                        } else if(mAct.mStrLang.equals("pt")) {
                            info = new Intent( Intent.ACTION_VIEW, Uri.parse("https://pt.wikipedia.org/wiki/Gam%C3%A3o" ));
                        } else if(mAct.mStrLang.equals("fr")) {
                            info = new Intent( Intent.ACTION_VIEW, Uri.parse("https://fr.wikipedia.org/wiki/Backgammon" ));
                        } else if(mAct.mStrLang.equals("de")) {
                            info = new Intent( Intent.ACTION_VIEW, Uri.parse("https://de.wikipedia.org/wiki/Backgammon" ));
                        } else {
                            info = new Intent( Intent.ACTION_VIEW, Uri.parse("http://en.wikipedia.org/wiki/Backgammon" ));
                        }
                        mAct.startActivity(info);
                        break ;
                    // Records the timeout and tells native code about it with J_ERROR in byte 0 of
                    // the shared message buffer.
                    case MSG_CONTIMEOUT :
                        mAct.mConTimeout = true;
                        mAct.mJniMsg[0] = mAct.J_ERROR ;
                        mAct.setGooPlayMessage(mAct.mJniMsg) ;
                        break ;
                    // Each ad case is a plain call on mAdmob. MSG_MIDDLEAD_OFF passes the same
                    // arguments as MSG_BANNER_ON.
                    case MSG_FULLAD :
                        if(mAct.mAdmob != null) mAct.mAdmob.admobsView(false, false, true);
                        break;
                    case MSG_BANNER_ON :
                        if(mAct.mAdmob != null) mAct.mAdmob.admobsView(true, false, false);
                        break;
                    case MSG_BANNER_OFF :
                        if(mAct.mAdmob != null) mAct.mAdmob.bannerOnlyView(false);
                        break;
                    case MSG_MIDDLEAD_ON :
                        if(mAct.mAdmob != null) mAct.mAdmob.admobsView(false, true, false);
                        break;
                    case MSG_MIDDLEAD_OFF :
                        if(mAct.mAdmob != null) mAct.mAdmob.admobsView(true, false, false);
                        break;
                    case MSG_ALLAD_OFF :
                        if(mAct.mAdmob != null) mAct.mAdmob.admobsView(false, false, false);
                        break;
                }
            } catch (Exception e) { }

            // Runs after the switch for every code, including codes that have no case.
            super.handleMessage(msg);
        }
    }

	/**
	 * Filled by doGameCall and read by the MSG_MOREGAMES case.
	 */
	public String mstrPid = "";
	public String mstrImgFile = null;
    /**
     * Same pattern as the other do* posters: native code may call from any thread, and the handler
     * does the work on the main thread.
     */
    public static void doRecommand() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_RECOMMAND);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    /**
     * Splits on commas. Five fields give the image plus the last four rejoined as the id, so
     * "a.webp,x,y,z,w" yields "a.webp" and "x,y,z,w". Two fields give image and id, and one field
     * gives only the id. For any other count it returns without posting. Because split drops
     * trailing empty strings, "p," counts as one field.
     */
    public static void doGameCall(String strMsg) {
        try {
            String[] splitString = strMsg.split(",");
            if(splitString.length == 5)
            {
                mAct.mstrImgFile = splitString[0];
                mAct.mstrPid = splitString[1] + ","+ splitString[2] + ","+ splitString[3] + ","+ splitString[4];
            }
            else if(splitString.length == 2)
            {
                mAct.mstrImgFile = splitString[0];
                mAct.mstrPid = splitString[1];
            }
            else if(splitString.length == 1)
            {
                mAct.mstrPid = splitString[0];
                mAct.mstrImgFile = "";
            }
            else return;
            Message msg = Message.obtain(mAct.mHandler, MSG_MOREGAMES);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doGooPlayLogin() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_GOOLOGIN);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doGooPlayLogout() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_GOOLOGOUT);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    /**
     * When signed out, it marks the leaderboard as pending and starts sign-in instead. onConnected
     * then opens it, and a failed sign-in clears the mark through onDisconnected.
     */
    public static void doLeaderboards() {
        try {
            Message msg;
            if(mAct.isSignedIn()) {
                msg = Message.obtain(mAct.mHandler, MSG_LEADERBOARD);
            }
            else {
                mAct.mbReqLeaderboard = true;
                msg = Message.obtain(mAct.mHandler, MSG_GOOLOGIN);
            }
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doAchievement() {
        try {
            Message msg;
            if(mAct.isSignedIn()) {
                msg = Message.obtain(mAct.mHandler, MSG_ACHIEVEMENT);
            }
            else {
                mAct.mbReqAchievement = true;
                msg = Message.obtain(mAct.mHandler, MSG_GOOLOGIN);
            }
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doFacebookEvvolia() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_FACEBOOK_EVVOLIA);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    /**
     * Runs on the UI thread. If the YouTube app has a launch intent, it tries to open the channel
     * in that app. If no activity accepts that, it falls back to a generic ACTION_VIEW of the same
     * address.
     */
    public static void doYoutubeEvvolia() {
        mAct.runOnUiThread(new Runnable() {
            public void run() {
                PackageManager pm = mAct.getPackageManager();
                String packageName = "com.google.android.youtube";
                Intent intent = pm.getLaunchIntentForPackage(packageName);
                boolean isYouTubeInstalled = intent != null;

                if(isYouTubeInstalled) {
                    try {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage(packageName);
                        intent.setData(Uri.parse("https://www.youtube.com/user/exampledev"));
                        mAct.startActivity(intent);
                    }catch (ActivityNotFoundException ex) {
                        intent=new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.youtube.com/user/exampledev"));
                        mAct.startActivity(intent);
                    }
                }
                else {
                    intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/user/exampledev"));
                    mAct.startActivity(intent);
                }
            }
        });
    }
    public static void doEtcLink() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_ETC_LINK);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doInfo() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_INFO);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    /**
     * Posts to the UI thread so it can be called from native code or from task callbacks on any
     * thread.
     */
    public static void doToastMessage(final String showtext) {
        mAct.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(mAct, showtext, Toast.LENGTH_LONG).show();
            }
        });
    }
    public static void doConnectTimeOut() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_CONTIMEOUT);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doViewBanner() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_CROSSBANNER);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doFullAdView() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_FULLAD);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    /**
     * Only exactly 1 turns the banner on; any other value turns it off. doMiddleAdView uses the
     * same rule.
     */
    public static void doBannerAdView(int ionoff) {
        try {
            Message msg;
            if(ionoff == 1) msg = Message.obtain(mAct.mHandler, MSG_BANNER_ON);
            else            msg = Message.obtain(mAct.mHandler, MSG_BANNER_OFF);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doMiddleAdView(int ionoff) {
        try {
            Message msg;
            if(ionoff == 1) msg = Message.obtain(mAct.mHandler, MSG_MIDDLEAD_ON);
            else            msg = Message.obtain(mAct.mHandler, MSG_MIDDLEAD_OFF);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doAlladOff() {
        try {
            Message msg = Message.obtain(mAct.mHandler, MSG_ALLAD_OFF);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }

    /**
     * Implemented in the native library loaded by the static block: saved stats, country and
     * language codes, and byte messages are pushed to the game through these.
     */
    public native static void setGooPlayCloudData(int win, int lose, byte[] achieve) ;
    public native static void setCountryLang(byte[] country_code, byte[] lang_code) ;
    public native static void setGooPlayMessage(byte[] msg) ;
    public native static void setGooPlayOppScore(byte[] name, int win, int lose) ;
    public native static void alarmExecute() ;

    /**
     * The methods from here to doPlusBtn_visible, other than doPlayResult, have empty bodies, so
     * calling them has no effect.
     */
    public static void doGooanalytics(String cname) {
    }

    public static void doMultiQuickStart() {
    }
    public static void doMultiPlayStart() {
    }
    public static void doMultiPlayEnd() {
    }
    public static void doFirstSelect(int my, int opp, int hold, int frst) {
    }
    public static void doDice(int dice1, int dice2, int dice3, int dice4) {
    }
    public static void doMove(byte[] strack, int step) {
    }
    /**
     * Copies the first six bytes of achieve before posting the score in arg1. An array shorter
     * than six throws, and the exception is dropped, so no message is posted.
     */
    public static void doPlayResult(int score, int cp, byte[] achieve) {
        try {
            System.arraycopy(achieve, 0, mAct.mRltAchieve, 0, mAct.mRltAchieve.length);
            Message msg = Message.obtain(mAct.mHandler, MSG_GAMERESULT, score, 0);
            mAct.mHandler.sendMessage(msg);
        } catch (Exception e) {}
    }
    public static void doPlayRetry() {
    }
    public static void doSelectPlayers() {
    }
    public static void doInvitationInbox() {
    }
    public static void doPlusBtn_pos(float iScalex, float iScaley, float iPosx, float iPosy, float iHeight, float iflip) {
    }
    public static void doPlusBtn_visible(boolean isShow, boolean isScroll) {
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 color, 16-bit depth, 8-bit stencil
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
    /**
     * When the activity is not the task root, it returns right after super: mAct, mAdmob and the
     * sign-in client stay unset, and later lifecycle calls rely on their null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) return;

        // Reset to defaults before loading saved stats, so a missing or failed load leaves zeros.
        mSignedInAccount = null;
        mAchievementsClient = null;
        mLeaderboardsClient = null;
        mbReqLeaderboard = false;
        mbReqAchievement = false;
        mStrCountry = "";
        mStrLang = "";
        mWin = 0 ;
        mLose = 0 ;
        mAchieve[0] = 0 ;
        mAchieve[1] = 0 ;
        mAchieve[2] = 0 ;
        mAchieve[3] = 0 ;
        mAchieve[4] = 0 ;
        mAchieve[5] = 0 ;

        mConTimeout = false;
        // Pass the network country and the language to the native side
        try {
            // getNetworkCountryIso can be empty on devices without a network; any exception here
            // skips setCountryLang but keeps whatever values were already read.
            mStrLang = Locale.getDefault().getLanguage();
            TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
            mStrCountry = tm.getNetworkCountryIso();
            setCountryLang(mStrCountry.getBytes(), mStrLang.getBytes()) ;
        }
        catch (Exception e) {}

        mbGooLogin = false;

        // Games sign-in client used by signIn, signOut and signInSilently; the rest of this class
        // guards each use with a null check.
        mGoogleSignInClient = GoogleSignIn.getClient(
                this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Static entry points can reach the activity only after this assignment.
        mAct =  this;
        
        // Only constructs the wrapper; the Mobile Ads SDK and the ads themselves start in
        // init_admob.
        mAdmob = new Admob(mAct);
        bAdmobLoadOn = false;

        try {
            mPackageName = getApplication().getPackageName();
            SharedPreferences prefs = getSharedPreferences(mPackageName, MODE_PRIVATE);
            // Expects eight comma-separated integers, such as "3,1,1,0,0,0,0,0". A bad number or
            // fewer fields throws partway, leaving earlier fields assigned and skipping
            // setGooPlayCloudData.
            String s = prefs.getString(mPackageName, "");

            if(s.length() > 0) {
                String[] splitString = s.split(",");
                mWin = Integer.parseInt(splitString[0]) ;
                mLose = Integer.parseInt(splitString[1]) ;
                mAchieve[0] = (byte) Integer.parseInt(splitString[2]) ;
                mAchieve[1] = (byte) Integer.parseInt(splitString[3]) ;
                mAchieve[2] = (byte) Integer.parseInt(splitString[4]) ;
                mAchieve[3] = (byte) Integer.parseInt(splitString[5]) ;
                mAchieve[4] = (byte) Integer.parseInt(splitString[6]) ;
                mAchieve[5] = (byte) Integer.parseInt(splitString[7]) ;

                setGooPlayCloudData(mWin, mLose, mAchieve) ;
            }

        } catch(Exception e) {}
        // Called for its side effect of creating the analytics instance; the return value is not
        // kept.
        FirebaseAnalytics.getInstance(this) ;
        moreManager = new MoreManager();
        moreManager.init(mAct, "AOS_PACKAGE", "webp", 0, mStrCountry);

        gdprManager = new GdprManager();
        gdprManager.init(this);

        agrManager = new AgreeManager() ;
        agrManager.init(this) ;
    }

    @Override
    protected void onPause() {
        // Ads are paused before the base activity pauses; onResume resumes them after the base
        // resumes.
        if(mAdmob != null) mAdmob.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh_plusBtn();

        if(mAdmob != null) mAdmob.resume();
        // Tries silent sign-in on every resume; the outcome arrives through onConnected or
        // onDisconnected.
        signInSilently();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Ad resources are released before the base teardown.
        if(mAdmob != null) mAdmob.destroy() ;
        super.onDestroy();
    }

    public void refresh_plusBtn() {
    }

    public void click_plusBtn() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the sign-in result is handled here. Success goes to onConnected, while an
        // ApiException signs out locally and shows its message, or "Error..." when the message is
        // empty. Every result is still forwarded to super.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                onDisconnected();

                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = "Error...";
                }
                doToastMessage(message);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isSignedIn() {
        // Requires both a last signed-in account and the local flag; after onDisconnected the flag
        // alone makes this false.
        return (GoogleSignIn.getLastSignedInAccount(this) != null && mbGooLogin);
    }

    public void signIn() {
        if (mGoogleSignInClient != null) {
            Intent intent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(intent, RC_SIGN_IN);
        }
    }

    public void signOut() {
        if (mGoogleSignInClient != null) {
            // onDisconnected runs whether or not the sign-out task succeeded, so local state
            // always ends signed out; only a failure is also reported by toast.
            mGoogleSignInClient.signOut().addOnCompleteListener(this,
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.d(TAG, "signOut(): success");
                            } else {
                                handleException(task.getException(), "signOut() failed!");
                            }

                            onDisconnected();
                        }
                    });
        }
    }

    public void signInSilently() {
        if (mGoogleSignInClient != null) {
            // No UI is shown. Success connects, and any failure, including no prior account,
            // resets to signed-out state.
            mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                    new OnCompleteListener<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                onConnected(task.getResult());
                            } else {
                                onDisconnected();
                            }
                        }
                    });
        }
    }

    /**
     * Assumes mLeaderboardsClient is non-null: it is reached from the handler after an isSignedIn
     * check, or from onConnected just after the client is built. showAchievement has the same
     * precondition.
     */
    public void showLeaderboard() {
        mLeaderboardsClient.getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        try {
                            startActivityForResult(intent, RC_UNUSED);
                        } catch(Exception e) {}
                    }
                })
                .addOnFailureListener(createFailureListener("leaderboards error"));
    }
    public void showAchievement() {
        mAchievementsClient.getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        try {
                            startActivityForResult(intent, RC_UNUSED);
                        } catch(Exception e) {}
                    }
                })
                .addOnFailureListener(createFailureListener("achievements error"));
    }

    /**
     * A toast is shown only for an ApiException with a non-zero status, e.g. "leaderboards error("
     * plus the status name plus ")". Other exceptions stay silent.
     */
    private void handleException(Exception e, String details) {
        int status = 0 ;

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }

        if(status != 0) {
            String message =  details + "(" + GamesClientStatusCodes.getStatusCodeString(status) + ")";
            doToastMessage(message);
        }
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        // Compares by reference: if the same account object arrives again, nothing is rebuilt or
        // re-sent.
        if (mSignedInAccount != googleSignInAccount) {

            mSignedInAccount = googleSignInAccount;

            mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
            mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);

            // Play Games popups are drawn over the game's GL surface view.
            Games.getGamesClient(this, googleSignInAccount).setViewForPopups(getGLSurfaceView());

            mbGooLogin = true;
            mJniMsg[0] = J_GOO ;
            mJniMsg[1] = 0x01 ;
            setGooPlayMessage(mJniMsg) ;
            // Blocks the calling thread for 300 ms after notifying native code, then opens any
            // screen requested while signed out.
            try { Thread.sleep(300); } catch (Exception e) {}
            if(mbReqLeaderboard) {
                mbReqLeaderboard = false;
                showLeaderboard();
            }
            if(mbReqAchievement) {
                mbReqAchievement = false;
                showAchievement();
            }
        }
    }

    /**
     * Clears every sign-in-dependent field and pending request, then tells native code with J_GOO
     * and byte 1 set to 0.
     */
    private void onDisconnected() {
        mbGooLogin = false;
        mSignedInAccount = null;
        mAchievementsClient = null;
        mLeaderboardsClient = null;
        mbReqLeaderboard = false;
        mbReqAchievement = false;
        mJniMsg[0] = J_GOO ;
        mJniMsg[1] = 0x00 ;
        setGooPlayMessage(mJniMsg) ;
    }

    /**
     * Wraps handleException with a fixed label so each task failure gets a named toast.
     */
    private OnFailureListener createFailureListener(final String string) {
        return new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                handleException(e, string);
            }
        };
    }

    /**
     * The first call starts the SDK; the banner, medium-rectangle and interstitial ads are created
     * only inside the completion callback.
     */
    public void init_admob() {
        if(bAdmobLoadOn) return;
        bAdmobLoadOn = true;

        // Initialize the Mobile Ads SDK, then create the ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs the description and latency of each mediation adapter the SDK reports.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                mAdmob.createBannerAd(AdSize.BANNER, Gravity.TOP | Gravity.LEFT, AD_BANNER_ID, LIMIT_ADSIZE, 480) ;
                mAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.CENTER | Gravity.LEFT, AD_MIDDLE_ID, null) ;
                mAdmob.createFullAd(AD_INTER_ID) ;
            }
        });
    }

    static {
        // Runs when the class loads, before any native method can be used.
        System.loadLibrary("MyGame");
    }

    /**
     * Consent calls are forwarded to mAdmob; when it is null or throws, nothing happens.
     */
    public static void ump_showPrivacyOptions() {
        try {
            if(mAct.mAdmob != null) mAct.mAdmob.showPrivacyOptions() ;
        }catch (Exception e) {}
    }

    public static void ump_consentRequest() {
        try {
            if(mAct.mAdmob != null) mAct.mAdmob.consentRequest() ;
        }catch (Exception e) {}
    }

    /**
     * Returns false when mAdmob is null or the call throws, as does ump_getConsentOn.
     */
    public static boolean ump_getConsentProcessEnd() {
        boolean bResult = false;

        try {
           if(mAct.mAdmob != null)  bResult = mAct.mAdmob.getConsentProcessEnd() ;
        }catch (Exception e) {}
        return bResult;
    }

    public static boolean ump_getConsentOn() {
        boolean bResult = false;

        try {
            if(mAct.mAdmob != null)  bResult = mAct.mAdmob.getConsentOn() ;
        }catch (Exception e) {}
        return bResult;
    }

}
