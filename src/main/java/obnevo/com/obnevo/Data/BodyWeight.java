package obnevo.com.obnevo.Data;

import android.content.Context;
import android.database.Cursor;

import obnevo.com.obnevo.Data.Database.MMDBHandler;

/** A weigh-in: the date ("yyyy MM dd"), the weight and its unit ("lbs" or "kg"). */
public class BodyWeight {

    private final String mDate;
    private final String mUnit;
    private final Double mWeight;

    public BodyWeight(String date, String unit, Double weight) {
        mDate = date;
        mUnit = unit;
        mWeight = weight;
    }

    /** The latest weigh-in, or a weight of 0 lbs when none is kept. */
    public static BodyWeight getMostRecentWeight(Context context) {
        MMDBHandler db = new MMDBHandler(context);
        db.createDatabase();
        db.open();
        BodyWeight weight = getMostRecentWeightBefore("9999", db);
        db.close();
        return weight == null ? new BodyWeight("", "lbs", 0.0) : weight;
    }

    /** The latest weigh-in on or before the storage date, or null. */
    public static BodyWeight getMostRecentWeightBefore(String storageDate, MMDBHandler db) {
        Cursor c = db.executeQuery("SELECT date, weight, unit FROM weight WHERE date <= ? ORDER BY date DESC LIMIT 1", new String[]{storageDate});
        BodyWeight weight = c.moveToFirst() ? new BodyWeight(c.getString(0), c.getString(2), c.getDouble(1)) : null;
        c.close();
        return weight;
    }

    public String getDate() {
        return mDate;
    }

    public String getUnit() {
        return mUnit;
    }

    public Double getWeight() {
        return mWeight;
    }
}
