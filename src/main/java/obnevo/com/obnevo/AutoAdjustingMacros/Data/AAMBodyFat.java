/*
 * Holds one body fat reading with its ID and creation time, read from either a database row or a
 * JSON object. It can insert itself into goal_body_fat under a goal's ID.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import obnevo.com.obnevo.Data.Database.MMDBHandler;

/** A goal's body fat measurement, in percent. */
public class AAMBodyFat {

    private final int mBodyFatID;
    private final double mBodyFat;
    private final String mCreatedAt;

    public AAMBodyFat(Cursor cursor) {
        mBodyFatID = cursor.getInt(cursor.getColumnIndex("bf_id"));
        mBodyFat = cursor.getDouble(cursor.getColumnIndex("body_fat"));
        mCreatedAt = cursor.getString(cursor.getColumnIndex("created_at"));
    }

    public AAMBodyFat(JSONObject bodyFat) {
        // Missing keys give 0 for the ID and NaN for the body fat.
        mBodyFatID = bodyFat.optInt("bf_id");
        mBodyFat = bodyFat.optDouble("body_fat");
        mCreatedAt = bodyFat.optString("created_at");
    }

    public boolean save(MMDBHandler db, int goalID) {
        ContentValues values = new ContentValues();
        values.put("bf_id", mBodyFatID);
        values.put("goal_id", goalID);
        values.put("body_fat", mBodyFat);
        values.put("created_at", mCreatedAt);
        // Returns the handler's insert result; the goal ID goes into the row but is not kept on
        // the object.
        return db.insert("goal_body_fat", values);
    }
}
