package obnevo.com.obnevo.Social.Data;

import android.content.Context;

import org.json.JSONObject;

import obnevo.com.obnevo.MyApplication;

/** The user's sharing settings as the server last sent them. */
public class SocialSettings {

    public static void saveFromSync(JSONObject settings) {
        MyApplication.getAppContext().getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE)
                .edit().putString("social-settings", settings.toString()).apply();
    }
}
