// Stand-in for the maker's consent service (not rebuilt): keeps what init hands it.
package com.evvolia.util;

import android.app.Activity;

public class GdprManager {
    public Activity mAct;

    public void init(Activity act) {
        mAct = act;
    }
}
