/*
 * Holds the extra nutrient goals applied from a date. It either writes them as one
 * nutri_goals_more row through MMDBHandler.insert or gives sync the goals' own dictionary with the
 * date added.
 */
package obnevo.com.obnevo.Data;

import android.content.ContentValues;

import java.util.Map;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

/** The extra goals applied from a date ("yyyy MM dd") on: a nutri_goals_more row. */
public class AppliedGoalProfileMore implements SyncProtocol {

    private final String mDate;
    private final GoalProfileMore mGoals;

    public AppliedGoalProfileMore(String date, GoalProfileMore goals) {
        mDate = date;
        mGoals = goals;
    }

    /**
     * Returns true when the row was written; because MMDBHandler.insert replaces on a key clash,
     * saving the same key again overwrites rather than duplicates.
     */
    public boolean save(MMDBHandler db) {
        ContentValues values = new ContentValues();
        values.put("date", mDate);
        values.put("sat_fat", mGoals.satFat);
        values.put("mono_fat", mGoals.monoFat);
        values.put("poly_fat", mGoals.polyFat);
        values.put("fiber", mGoals.fiber);
        values.put("sugar", mGoals.sugar);
        values.put("net_carbs", mGoals.netCarbs);
        values.put("cholesterol", mGoals.cholesterol);
        values.put("sodium", mGoals.sodium);
        return db.insert("nutri_goals_more", values);
    }

    @Override
    public String associatedClassName() {
        return "AppliedGoalProfileMore";
    }

    @Override
    public Map<String, Object> toDictionary() {
        // The date is added to the map returned by the goals' own toDictionary.
        Map<String, Object> dict = mGoals.toDictionary();
        dict.put("date", mDate);
        return dict;
    }
}
