// Stand-in for Play Games' games client (the service is not rebuilt): keeps the popup view.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {
    public View mViewForPopups;

    /**
     * Only stores the view; this stub shows no popups.
     */
    public void setViewForPopups(View view) {
        mViewForPopups = view;
    }
}
