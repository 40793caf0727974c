/*
 * Keeps one dismissal flag per tip in the app's shared preferences, under "tip-dismissed-" plus
 * the key. Keys never stored read as not dismissed.
 */
package obnevo.com.obnevo.Activities.Settings;

import android.content.Context;

import obnevo.com.obnevo.MyApplication;

/** Tips the user has dismissed, by key. */
public class MMTip {

    public static boolean hasDismissedTip(String key) {
        return MyApplication.getAppContext().getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE)
                .getBoolean("tip-dismissed-" + key, false);
    }

    public static void dismissTip(String key) {
        // commit() writes to disk before returning, unlike apply().
        MyApplication.getAppContext().getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE)
                .edit().putBoolean("tip-dismissed-" + key, true).commit();
    }
}
