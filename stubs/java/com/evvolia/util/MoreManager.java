// Stand-in for the maker's cross-promotion service (not rebuilt): keeps what init hands it.
package com.evvolia.util;

import android.app.Activity;

public class MoreManager {
    public Activity mAct;
    public String mPackageKey;
    public String mImgExt;
    public int mType;
    public String mCountry;

    public void init(Activity act, String packageKey, String imgExt, int type, String country) {
        mAct = act;
        mPackageKey = packageKey;
        mImgExt = imgExt;
        mType = type;
        mCountry = country;
    }
}
