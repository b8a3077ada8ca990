// Stand-in for Play Games' achievements (the service is not rebuilt): keeps the ids unlocked,
// one entry a call; the achievements screen is an Intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AchievementsClient {
    public final List<String> unlocked = new ArrayList<>();

    /**
     * Only records the id locally, repeats included; nothing reaches Play Games.
     */
    public void unlock(String id) {
        unlocked.add(id);
    }

    public Task<Intent> getAchievementsIntent() {
        return new Task<>(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"), null);
    }
}
