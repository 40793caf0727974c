/*
 * Records and totals water drunk per date. Each addWater call inserts one row in milliliters,
 * converted from the given unit. getTotalWaterTracked sums that date's rows, converts the total
 * back to the asked unit and rounds it to two decimals. The preferred display unit is kept by enum
 * name in shared preferences and defaults to cups.
 */
package obnevo.com.obnevo.Activities.Water;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.MyApplication;

/** Water drunk per date ("MM-dd-yyyy"), kept in milliliters and shown in the preferred unit. */
public class MMWater {

    private static final String PREFERRED_UNIT_KEY = "water-preferred-unit";

    public static WaterUnit getPreferredUnit() {
        String name = MyApplication.getAppContext().getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE)
                .getString(PREFERRED_UNIT_KEY, WaterUnit.CUP.name());
        // valueOf throws IllegalArgumentException if the stored name is not a WaterUnit constant
        // name.
        return WaterUnit.valueOf(name);
    }

    public static void setPreferredUnit(WaterUnit unit) {
        MyApplication.getAppContext().getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE)
                .edit().putString(PREFERRED_UNIT_KEY, unit.name()).apply();
    }

    public static void addWater(String date, Float amount, WaterUnit unit) {
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.createDatabase();
        db.open();
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("milliliters", amount * unit.mMilliliters);
        db.insert("water", values);
        db.close();
    }

    public static Float getTotalWaterTracked(String date, WaterUnit unit) {
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.createDatabase();
        db.open();
        // TOTAL gives 0.0 rather than null for a date with no rows.
        Cursor c = db.executeQuery("SELECT TOTAL(milliliters) FROM water WHERE date = ?", new String[]{date});
        float milliliters = c.moveToFirst() ? c.getFloat(0) : 0f;
        c.close();
        db.close();
        // For example, 500 ml in cups is 500 / 236.588 = 2.1134; times 100 that rounds to 211,
        // which gives 2.11.
        return Math.round(milliliters / unit.mMilliliters * 100) / 100f;
    }
}
