// Stand-in for Play Games (the service is not rebuilt): one leaderboards and one achievements
// client for each account.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Map;
import java.util.WeakHashMap;

public final class Games {
    private static final Map<GoogleSignInAccount, AchievementsClient> sAchievements = new WeakHashMap<>();
    private static final Map<GoogleSignInAccount, LeaderboardsClient> sLeaderboards = new WeakHashMap<>();

    /**
     * The activity is ignored here; each account gets one client for as long as the account object
     * is reachable.
     */
    public static synchronized AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return sAchievements.computeIfAbsent(account, a -> new AchievementsClient());
    }

    public static synchronized LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return sLeaderboards.computeIfAbsent(account, a -> new LeaderboardsClient());
    }

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }
}
