// Stand-in for Play Games' leaderboards (the service is not rebuilt): keeps the best score per
// leaderboard id; the leaderboards screen is an Intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public final Map<String, Long> scores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        // Keeps the higher score per id locally; 50 then 30 leaves 50.
        scores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return new Task<>(new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"), null);
    }
}
