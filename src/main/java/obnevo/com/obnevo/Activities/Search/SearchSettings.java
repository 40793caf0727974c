package obnevo.com.obnevo.Activities.Search;

import android.content.Context;
import android.content.SharedPreferences;

import obnevo.com.obnevo.MyApplication;

/**
 * How food search works: locally or through the server (global search), whether a logged food
 * brings up what is often eaten with it (smart search assist), and whether the keyword field
 * autocorrects. The settings screen changes them; saveUpdate() keeps them.
 */
public class SearchSettings {

    public static final int SEARCH_SETTINGS_TAG = 4127;
    private static final String GLOBAL_KEY = "search-settings-global";
    private static final String ASSIST_KEY = "search-settings-smart-assist";
    private static final String AUTOCORRECT_KEY = "search-settings-autocorrect";

    private static SearchSettings sharedSettings;
    private static Context sharedContext;

    boolean mSearchesGlobally;
    boolean mSmartSearchAssist;
    boolean mAutoCorrectKeyword;

    private SearchSettings(SharedPreferences prefs) {
        mSearchesGlobally = prefs.getBoolean(GLOBAL_KEY, false);
        mSmartSearchAssist = prefs.getBoolean(ASSIST_KEY, true);
        mAutoCorrectKeyword = prefs.getBoolean(AUTOCORRECT_KEY, true);
    }

    private static SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
    }

    public static synchronized SearchSettings getSharedSettings() {
        if (sharedSettings == null || sharedContext != MyApplication.getAppContext()) {
            sharedContext = MyApplication.getAppContext();
            sharedSettings = new SearchSettings(prefs());
        }
        return sharedSettings;
    }

    public boolean searchesGlobally() {
        return mSearchesGlobally;
    }

    public boolean smartSearchAssist() {
        return mSmartSearchAssist;
    }

    public boolean autoCorrectKeyword() {
        return mAutoCorrectKeyword;
    }

    public void saveUpdate() {
        prefs().edit().putBoolean(GLOBAL_KEY, mSearchesGlobally).putBoolean(ASSIST_KEY, mSmartSearchAssist)
                .putBoolean(AUTOCORRECT_KEY, mAutoCorrectKeyword).apply();
    }
}
