package obnevo.com.obnevo.Data.Database;

import android.database.Cursor;

/**
 * The short names GoalProfileMore reads columns with; Extensions.CursorHelper does the work.
 */
public class CursorHelper {

    public static Float aFloat(Cursor cursor, String column) {
        return obnevo.com.obnevo.Extensions.CursorHelper.getFloat(cursor, column);
    }

    public static String aString(Cursor cursor, String column) {
        return obnevo.com.obnevo.Extensions.CursorHelper.getString(cursor, column);
    }
}
