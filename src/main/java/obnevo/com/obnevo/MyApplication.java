package obnevo.com.obnevo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import obnevo.com.obnevo.Extensions.DateHelper;
import obnevo.com.obnevo.User_Profile.UserProfile;

/**
 * The app's Application: keeps the app context for the classes that have none of their own.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UserProfile.restoreCurrentUser(context);
    }

    public static Context getAppContext() {
        return context;
    }

    public static int getAppColor(int colorRes) {
        return context.getResources().getColor(colorRes, null);
    }

    public static String getAppString(int stringRes) {
        return context.getString(stringRes);
    }

    /** Today in the storage form "yyyy MM dd" that the goal tables use. */
    public static String getCurrentStorageDate() {
        return DateHelper.getCurrentStorageDateString();
    }

    public static void hideCurrentKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
