/*
 * Builds ACTION_VIEW intents that open Google Play store pages for the caller to start. The
 * product page appends pid as given to the details query, with no escaping or checks.
 */
package com.evvolia.backgammon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Store pages on Google Play.
 */
public class callShop {

    /** The page that lists the maker's games. It needs nothing of the activity. */
    public static Intent shopHomepageGoogle(Activity act) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=exampledev"));
    }

    public static Intent shopProductGoogle(String pid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pid));
    }
}
