/*
 * Holds one weigh-in, built either from a goal_weight cursor row or from the server's JSON, and
 * writes it back to goal_weight under a goal ID. The timestamp is kept as its string and parsed on
 * demand by parse, which the two date getters call with different zones.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import obnevo.com.obnevo.Data.Database.MMDBHandler;

/** A goal's weigh-in; created_at is the server's UTC time "yyyy-MM-dd HH:mm:ss". */
public class AAMWeight {

    private final int mWeightID;
    private final double mWeight;
    private final String mCreatedAt;

    public AAMWeight(Cursor cursor) {
        // getColumnIndex returns -1 for a column the query did not select, so the cursor must
        // include weight_id, weight and created_at.
        mWeightID = cursor.getInt(cursor.getColumnIndex("weight_id"));
        mWeight = cursor.getDouble(cursor.getColumnIndex("weight"));
        mCreatedAt = cursor.getString(cursor.getColumnIndex("created_at"));
    }

    public AAMWeight(JSONObject weight) {
        // The opt getters never throw: a missing weight_id becomes 0 and a missing weight NaN.
        mWeightID = weight.optInt("weight_id");
        mWeight = weight.optDouble("weight");
        mCreatedAt = weight.optString("created_at");
    }

    static Date parse(String timestamp, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(zone);
        try {
            return format.parse(timestamp);
        } catch (ParseException e) {
            // An unreadable timestamp gives the epoch, Date(0), instead of throwing, so the
            // getters always return a Date.
            return new Date(0);
        }
    }

    public double getWeight() {
        return mWeight;
    }

    /** The time as written, read as a local time. */
    public Date getCreatedAt() {
        return parse(mCreatedAt, TimeZone.getDefault());
    }

    /** The moment of the weigh-in (the time written is UTC). */
    public Date getCreatedAtLocal() {
        return parse(mCreatedAt, TimeZone.getTimeZone("UTC"));
    }

    public boolean save(MMDBHandler db, int goalID) {
        ContentValues values = new ContentValues();
        values.put("weight_id", mWeightID);
        values.put("goal_id", goalID);
        values.put("weight", mWeight);
        values.put("created_at", mCreatedAt);
        return db.insert("goal_weight", values);
    }
}
