/*
 * Carries one logged food entry, either built from given values or read from a daily_meals cursor
 * row, and turns it into the map sent by sync. mDeleted is public so a caller can mark the entry
 * deleted, which only adds a deleted key to the map.
 */
package obnevo.com.obnevo.Data;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import obnevo.com.obnevo.Extensions.CursorHelper;
import obnevo.com.obnevo.Sync_Manager.SyncManager;
import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

/** One logged food of a day (a daily_meals row), as the server keeps it. */
public class FoodLog implements SyncProtocol {

    public boolean mDeleted;
    private String mFoodName;
    private int mUniqueID;
    private int mFoodID;
    private Integer mMealOrder;
    private String mDate;
    private String mMealName;
    private String mServingName;
    private Float mServingSize;
    private String mEatenTimestamp;

    /**
     * uniqueID arrives boxed but is kept in an int field, so it must not be null.
     */
    public FoodLog(boolean deleted, String foodName, Integer uniqueID, int foodID, Integer mealOrder, String date,
                   String mealName, String servingName, Float servingSize, String eatenTimestamp) {
        mDeleted = deleted;
        mFoodName = foodName;
        mUniqueID = uniqueID;
        mFoodID = foodID;
        mMealOrder = mealOrder;
        mDate = date;
        mMealName = mealName;
        mServingName = servingName;
        mServingSize = servingSize;
        mEatenTimestamp = eatenTimestamp;
    }

    public FoodLog(Cursor dailyMealsRow) {
        // The food name is passed as null, so entries read this way send food_name as null. The
        // three integer columns are read directly and must be present; the other columns go
        // through CursorHelper and give null when missing.
        this(false, null, dailyMealsRow.getInt(dailyMealsRow.getColumnIndex("uniqueID")),
                dailyMealsRow.getInt(dailyMealsRow.getColumnIndex("food_id")),
                dailyMealsRow.getInt(dailyMealsRow.getColumnIndex("meal_order")),
                CursorHelper.getString(dailyMealsRow, "date"), CursorHelper.getString(dailyMealsRow, "meal_name"),
                CursorHelper.getString(dailyMealsRow, "serving_name"), CursorHelper.getFloat(dailyMealsRow, "serving_size"),
                CursorHelper.getString(dailyMealsRow, "eaten_timestamp"));
    }

    public int getUniqueID() {
        return mUniqueID;
    }

    @Override
    public String associatedClassName() {
        return "FoodLog";
    }

    @Override
    public Map<String, Object> toDictionary() {
        Map<String, Object> dict = new HashMap<>();
        dict.put("uniqueID", mUniqueID);
        dict.put("food_id", mFoodID);
        dict.put("food_name", mFoodName);
        dict.put("meal_order", mMealOrder);
        dict.put("date", mDate);
        dict.put("meal_name", mMealName);
        dict.put("serving_name", mServingName);
        dict.put("serving_size", SyncManager.addFloat(mServingSize));
        dict.put("eaten_timestamp", mEatenTimestamp);
        // The key is absent rather than false for live entries, so only deleted entries carry it.
        if (mDeleted) dict.put("deleted", true);
        return dict;
    }
}
