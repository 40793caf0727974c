/*
 * One version of a goal's macro targets, holding protein, carbs, fat and calculated calories,
 * built from a goal_macro row or from a server JSON object and written back by save. Both
 * constructors normalize the creation timestamp with StringHelper.formatTimestamp, then parse it
 * with AAMGoal's shared storage formatter to get an MM/dd/yyyy display date.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import android.content.ContentValues;
import android.database.Cursor;

import java.text.ParseException;
import java.util.Date;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.NutritionItem;
import obnevo.com.obnevo.Extensions.StringHelper;
import obnevo.com.obnevo.MyApplication;

import org.json.JSONObject;

public class AAMGoalMacro {
    private int mMacroID;
    private int mVersionID;
    private String mDayType;
    private String mCreatedAt;
    private String mDisplayDate;
    private NutritionItem mMacros;

    /**
     * The cursor must be on a row, and the caller closes it. If the timestamp cannot be parsed,
     * the display date becomes an empty string.
     */
    public AAMGoalMacro(Cursor cursor) {
        this.mMacroID = cursor.getInt(cursor.getColumnIndex("macro_id"));
        this.mVersionID = cursor.getInt(cursor.getColumnIndex("version_id"));
        this.mDayType = cursor.getString(cursor.getColumnIndex("day_type"));
        this.mCreatedAt = StringHelper.formatTimestamp(cursor.getString(cursor.getColumnIndex("macro_created_at")));

        try {
            Date date = AAMGoal.getDateFormatter().parse(this.mCreatedAt);
            this.mDisplayDate = AAMGoal.getDisplayDateFormatter().format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            this.mDisplayDate = "";
        }

        Float p = cursor.getFloat(cursor.getColumnIndex("protein")),
                f = cursor.getFloat(cursor.getColumnIndex("fat")),
                c = cursor.getFloat(cursor.getColumnIndex("carb"));
        // Values are read as protein, fat, carb but passed in protein, carbs, fat order.
        this.mMacros = new NutritionItem(p, c, f);
        this.mMacros.calculateCalories();
    }

    /**
     * Accepts either macro_id or macroID, and either macro_created_at or created_at. A missing
     * number becomes NaN through optDouble. If the timestamp cannot be parsed, the display date
     * stays null.
     */
    public AAMGoalMacro(JSONObject jObject) {
        this.mMacroID = jObject.optInt(jObject.has("macro_id") ? "macro_id" : "macroID");
        this.mVersionID = jObject.optInt("version_id");
        this.mDayType = jObject.optString("day_type");
        this.mMacros = new NutritionItem((float)jObject.optDouble("protein"), (float)jObject.optDouble("carb"), (float)jObject.optDouble("fat"));
        this.mMacros.calculateCalories();
        this.mCreatedAt = StringHelper.formatTimestamp(jObject.optString(jObject.has("macro_created_at") ? "macro_created_at" : "created_at"));

        try {
            Date date = AAMGoal.getDateFormatter().parse(this.mCreatedAt);
            this.mDisplayDate = AAMGoal.getDisplayDateFormatter().format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens and closes its own handler and returns the single row matching goal, macro and
     * version, or null if there is none.
     */
    public static AAMGoalMacro goalMacros(int goalId, int macroID, int versionId) {
        // Get DB Handler
        MMDBHandler dbHandler = new MMDBHandler(MyApplication.getAppContext());
        dbHandler.open();
        AAMGoalMacro currentMacro = null;

        Cursor macroCursor = dbHandler.executeQuery("SELECT * FROM goal_macro WHERE goal_id = " + goalId + " AND macro_id = " + macroID + " AND version_id = " + versionId);
        if (macroCursor.moveToNext()) {
            currentMacro = new AAMGoalMacro(macroCursor);
        }
        macroCursor.close();
        dbHandler.close();
        return currentMacro;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getDayType() {
        return mDayType;
    }

    public String getDisplayDate() {
        return mDisplayDate;
    }

    public int getMacroID() {
        return mMacroID;
    }

    public NutritionItem getMacros() {
        return mMacros;
    }

    public int getVersionID() {
        return mVersionID;
    }

    /**
     * Uses the same column names the cursor constructor reads, so a saved row loads back
     * unchanged. Returns the insert result.
     */
    public Boolean save(MMDBHandler dbHandler, int goalID) {
        ContentValues values = new ContentValues();
        values.put("goal_id", goalID);
        values.put("macro_id", this.mMacroID);
        values.put("version_id", this.mVersionID);
        values.put("day_type", this.mDayType);
        values.put("protein", this.mMacros.getProtein());
        values.put("carb", this.mMacros.getCarbs());
        values.put("fat", this.mMacros.getTotalFat());
        values.put("macro_created_at", this.mCreatedAt);

        return dbHandler.insert("goal_macro", values);
    }

    /**
     * The display date is not recalculated, so it keeps the value derived from the old timestamp.
     */
    public void setCreatedAt(String mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }
}
