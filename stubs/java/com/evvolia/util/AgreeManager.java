// Stand-in for the maker's terms agreement: at each start until the player agrees, a dialog asks
// to agree to the terms of use and privacy policy; the agreement is kept in SharedPreferences.
package com.evvolia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evvolia.backgammon.R;

public class AgreeManager {
    static final String PREFS = "agree";

    public void init(Activity act) {
        final SharedPreferences prefs = act.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(PREFS, false)) return;
        new AlertDialog.Builder(act)
                .setTitle(R.string.agree_title)
                .setMessage(R.string.agree_message)
                .setPositiveButton(R.string.agree_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(PREFS, true).commit();
                    }
                })
                .show();
    }
}
