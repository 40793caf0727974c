/*
 * Loads one logged day in its constructor. It joins the day's daily_meals rows with their
 * nutri_food entries, groups them into meals, adds each meal's totals into the day's nutrients and
 * looks up the goal in force. The day is kept as "MM-dd-yyyy" and converted to "yyyy MM dd" for
 * the goal tables. Static helpers list logged dates and test a single date. copyDay and deleteDay
 * wrap their per-meal work in one SyncManager transaction, and getPlainTextRepresentation renders
 * the loaded data as HTML.
 */
package obnevo.com.obnevo.Data;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Sync_Manager.SyncManager;

/**
 * One day of the meal log ("MM-dd-yyyy"): its meals with their foods, the day's totals, the goal
 * in force that day and the water tracked.
 */
public class Day extends Nutrition {

    private final String mCurrentDate;
    private final ArrayList<Meal> mMeals = new ArrayList<>();
    private final AppliedGoalProfile mActiveGoal;

    public Day(Context context) {
        this(new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date()), context);
    }

    public Day(String date, Context context) {
        mCurrentDate = date;
        // The totals start at 0 so the per-meal sums below can be added straight in.
        mCalories = mTotalFat = mSatFat = mMonoFat = mPolyFat = mCarbs = mProtein = mFiber = mSugar = mSodium = mCholesterol = 0f;

        MMDBHandler db = new MMDBHandler(context);
        db.createDatabase();
        db.open();
        // The per-entry meal and serving columns get a d_ prefix so they stay apart from any
        // column of the same name in F.*.
        Cursor c = db.executeQuery("SELECT F.*, D.uniqueID, D.meal_name AS d_meal_name, D.meal_order AS d_meal_order, "
                + "D.serving_name AS d_serving_name, D.serving_size AS d_serving_size FROM daily_meals AS D "
                + "JOIN nutri_food AS F ON F.food_id = D.food_id WHERE D.date = ? ORDER BY D.meal_order, D.meal_name, D.uniqueID", new String[]{date});
        Meal meal = null;
        while (c.moveToNext()) {
            String mealName = c.getString(c.getColumnIndex("d_meal_name"));
            // Rows come sorted by meal order and then name, so each change of name opens a new
            // Meal, which gets the row's meal order for both of its order arguments.
            if (meal == null || !meal.getName().equals(mealName)) {
                int order = c.getInt(c.getColumnIndex("d_meal_order"));
                meal = new Meal(mealName, order, order);
                mMeals.add(meal);
            }
            Food food = new Food(c);
            // The logged serving size and serving name replace the food's own serving, so later
            // totals reflect what was eaten.
            food.changeToServingSize(c.getFloat(c.getColumnIndex("d_serving_size")));
            food.mServingName = c.getString(c.getColumnIndex("d_serving_name"));
            meal.addFood(food);
        }
        c.close();

        // Each meal computes its own totals first; then every nutrient in NUTRITION_LABEL_ORDER is
        // added into the day's total.
        for (Meal m : mMeals) {
            m.calculateTotalsOnMeal();
            for (NutrientType type : NutrientType.NUTRITION_LABEL_ORDER) {
                setAssociatedValue(type, getAssociatedValue(type) + m.getAssociatedValue(type));
            }
        }
        // The goal tables use "yyyy MM dd", hence getStorageDate; the result is null when no goal
        // was applied on or before this day.
        mActiveGoal = AppliedGoalProfile.getActiveGoal(getStorageDate(), db);
        db.close();
    }

    /** The dates with food logged, newest first. */
    public static String[] getDatesTracked(Context context) {
        MMDBHandler db = new MMDBHandler(context);
        db.createDatabase();
        db.open();
        Cursor c = db.executeQuery("SELECT DISTINCT date FROM daily_meals "
                + "ORDER BY substr(date, 7, 4) || substr(date, 1, 2) || substr(date, 4, 2) DESC");
        // getCount sizes the array, so there is one slot for each distinct date.
        String[] dates = new String[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) dates[i] = c.getString(0);
        c.close();
        db.close();
        return dates;
    }

    public static boolean hasTracked(String date, Context context) {
        MMDBHandler db = new MMDBHandler(context);
        db.createDatabase();
        db.open();
        // Only whether any row exists matters, so LIMIT 1 stops at the first match.
        Cursor c = db.executeQuery("SELECT 1 FROM daily_meals WHERE date = ? LIMIT 1", new String[]{date});
        boolean tracked = c.moveToFirst();
        c.close();
        db.close();
        return tracked;
    }

    public List<Meal> getMeals() {
        return mMeals;
    }

    public int numberOfMeals() {
        return mMeals.size();
    }

    public String getCurrentDate() {
        return mCurrentDate;
    }

    /** The date as the goal tables keep it: "yyyy MM dd". */
    public String getStorageDate() {
        // Expects "MM-dd-yyyy": the parts are reordered as year, month, day and joined with
        // spaces.
        String[] parts = mCurrentDate.split("-");
        return parts[2] + " " + parts[0] + " " + parts[1];
    }

    /** The date as "yyyy-MM-dd". */
    public String getStorageDashDate() {
        // Reuses the storage form with the spaces turned into dashes.
        return getStorageDate().replace(' ', '-');
    }

    public AppliedGoalProfile getActiveGoal() {
        return mActiveGoal;
    }

    /** True when a goal is in force this day. */
    public boolean hasGoals() {
        return mActiveGoal != null;
    }

    /** The calendar mark shown beside the day's date. */
    public Drawable dayImage() {
        return MyApplication.getAppContext().getDrawable(R.drawable.day_calendar);
    }

    public Float getWater() {
        // Worked out anew on each call from MMWater for this date, in the preferred unit; it is
        // not part of the loaded totals.
        return MMWater.getTotalWaterTracked(mCurrentDate, MMWater.getPreferredUnit());
    }

    /** Copies every meal of this day to the target date ("MM-dd-yyyy") as one sync batch. */
    public void copyDay(String targetDate, Context context) {
        // Every copyMeal call falls between start and commit, so all the copies join one
        // transaction; each meal keeps its name at the target date.
        SyncManager.getSharedInstance().startTransaction();
        for (Meal meal : mMeals) {
            meal.copyMeal(meal.getFoods().toArray(new Food[0]), new MealOption(meal.getName()), targetDate, false, context);
        }
        SyncManager.getSharedInstance().commitTransaction(context);
    }

    public void deleteDay(Context context) {
        SyncManager.getSharedInstance().startTransaction();
        for (Meal meal : mMeals) {
            meal.deleteMeal(mCurrentDate, context, true);
        }
        SyncManager.getSharedInstance().commitTransaction(context);
        // The list is cleared only after the commit, so the loop above still sees every meal; the
        // totals and goal stay as they were loaded.
        mMeals.clear();
    }

    /** The day's meals and totals as HTML, for an e-mail. */
    public String getPlainTextRepresentation(Context context) {
        // "0.#" keeps at most one decimal and drops a trailing zero: 2.0 shows as 2, and 1.25 as
        // 1.2 under DecimalFormat's default half-even rounding.
        DecimalFormat format = new DecimalFormat("0.#");
        StringBuilder text = new StringBuilder("<b>" + mCurrentDate + "</b><br/>");
        for (Meal meal : mMeals) {
            text.append("<br/><b>").append(meal.getName()).append("</b> (").append(meal.getMacroDisplayString()).append(")<br/>");
            for (Food food : meal.getFoods()) {
                text.append(food.getFoodName()).append(" - ").append(format.format(food.getServingSize())).append(" ")
                        .append(food.getServingName()).append(" (").append(food.getMacroDisplayString()).append(")<br/>");
            }
        }
        // The day's totals are the constructor's sums over all meals.
        text.append("<br/><b>Daily Totals</b><br/>").append(getDisplayCalories()).append("<br/>").append(getMacroDisplayString());
        return text.toString();
    }
}
