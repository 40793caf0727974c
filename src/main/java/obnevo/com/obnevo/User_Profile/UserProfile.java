package obnevo.com.obnevo.User_Profile;

import android.content.Context;

import obnevo.com.obnevo.Data.User.FeatureFlags;

/** The signed-in user, kept in SharedPreferences. */
public class UserProfile {

    private static final String PREFS = "obnevo.com.obnevo";
    private static final String USER_ID_KEY = "user-profile-id";

    /** The signed-in user, or null. */
    public static UserProfile currentUser;

    private boolean mWorkedWithMacrosInc;

    public static boolean signedIn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(USER_ID_KEY, 0) > 0;
    }

    /** Goals for the extra nutrients are kept when the build allows them. */
    public static boolean canHaveMoreMacroGoals() {
        return FeatureFlags.shared.allowMoreGoals;
    }

    public boolean hasWorkedWithMacrosInc() {
        return mWorkedWithMacrosInc;
    }
}
