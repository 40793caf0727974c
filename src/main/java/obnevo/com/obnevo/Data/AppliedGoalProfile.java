/*
 * Reads the goal in force on a date from nutri_goals, keeping its protein, carbs and fat and the
 * extra nutrient goals that GoalProfileMore.newMoreProfile loads for that same date. getActiveGoal
 * is the only way to get one, since the constructor is private and reads a cursor that must
 * already sit on a row. getGoalForType answers for any nutrient. toDictionary hands sync the date
 * and the three macro goals.
 */
package obnevo.com.obnevo.Data;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Extensions.CursorHelper;
import obnevo.com.obnevo.Sync_Manager.SyncManager;
import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

/**
 * A goal applied from its date ("yyyy MM dd") on: the nutri_goals row, with the extra goals of
 * nutri_goals_more for that date.
 */
public class AppliedGoalProfile implements SyncProtocol {

    private final String mDate;
    private final Float mProtein;
    private final Float mCarbs;
    private final Float mFat;
    private final GoalProfileMore mMoreGoals;

    /**
     * Columns are read by name through CursorHelper, so each value is null when its column is
     * missing or holds NULL.
     */
    private AppliedGoalProfile(Cursor row, MMDBHandler db) {
        mDate = CursorHelper.getString(row, "date");
        mProtein = CursorHelper.getFloat(row, "protein");
        mCarbs = CursorHelper.getFloat(row, "carbs");
        mFat = CursorHelper.getFloat(row, "fat");
        mMoreGoals = GoalProfileMore.newMoreProfile(mDate, "", db);
    }

    /** The goal in force on the storage date: the latest one applied on or before it, or null. */
    public static AppliedGoalProfile getActiveGoal(String storageDate, MMDBHandler db) {
        // Dates compare as text, which follows time order because "yyyy MM dd" puts the year first
        // and pads month and day to two digits; DESC with LIMIT 1 keeps the latest goal not after
        // the given date.
        Cursor c = db.executeQuery("SELECT * FROM nutri_goals WHERE date <= ? ORDER BY date DESC LIMIT 1", new String[]{storageDate});
        AppliedGoalProfile goal = null;
        if (c.moveToFirst()) {
            goal = new AppliedGoalProfile(c, db);
        }
        // The cursor is closed whether or not a row was found, after the row has been read into
        // the new object.
        c.close();
        return goal;
    }

    public String getDate() {
        return mDate;
    }

    public Float getProtein() {
        return mProtein;
    }

    public Float getCarbs() {
        return mCarbs;
    }

    public Float getFat() {
        return mFat;
    }

    public Float getCalories() {
        // Uses 4 calories per gram of protein and carbs and 9 per gram of fat: 100 g protein, 200
        // g carbs and 50 g fat give 300 * 4 + 50 * 9 = 1650.
        return (mProtein + mCarbs) * 4 + mFat * 9;
    }

    /** The goal for a nutrient; 0 for an extra nutrient without a goal. */
    public Float getGoalForType(Nutrition.NutrientType type) {
        // An empty GoalProfileMore stands in when no extra goals were loaded, so the
        // extra-nutrient cases read its fields rather than dereferencing null.
        GoalProfileMore more = mMoreGoals == null ? new GoalProfileMore() : mMoreGoals;
        switch (type) {
            case CALORIES: return getCalories();
            case PROTEIN: return mProtein;
            case CARBS: return mCarbs;
            case TOTAL_FAT: return mFat;
            case SAT_FAT: return more.satFat;
            case MONO_FAT: return more.monoFat;
            case POLY_FAT: return more.polyFat;
            case FIBER: return more.fiber;
            case SUGAR: return more.sugar;
            case NETCARBS: return more.netCarbs;
            case CHOLESTEROL: return more.cholesterol;
            case SODIUM: return more.sodium;
        }
        // Reached only for a nutrient type not handled by the switch.
        return 0f;
    }

    @Override
    public String associatedClassName() {
        return "AppliedGoalProfile";
    }

    @Override
    public Map<String, Object> toDictionary() {
        Map<String, Object> dict = new HashMap<>();
        dict.put("date", mDate);
        dict.put("protein", SyncManager.addFloat(mProtein));
        dict.put("carbs", SyncManager.addFloat(mCarbs));
        dict.put("fat", SyncManager.addFloat(mFat));
        return dict;
    }
}
