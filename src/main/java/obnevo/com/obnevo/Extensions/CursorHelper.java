package obnevo.com.obnevo.Extensions;

import android.database.Cursor;

/** Reads a column by name; null when the column is missing or holds NULL. */
public class CursorHelper {

    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static Float getFloat(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getFloat(index);
    }
}
