/*
 * Builds a nutrition, water and weight summary over an inclusive date range, all at once in the
 * constructor, and then offers read-only display helpers. The constructor opens a database handler
 * and walks each date in the range, building a Day record and adding its macros to running eaten
 * and goal totals. It then runs a top-ten favorite-food query and a weight query over the same
 * range, and closes the handler before copying its lists into the public arrays. The header view
 * later reads those arrays and the percentage helper.
 */
package obnevo.com.obnevo.Activities.DailyTotals.Summary;

import android.database.Cursor;
import android.util.Log;
import android.util.Pair;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Data.BodyWeight;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Extensions.DateHelper;
import obnevo.com.obnevo.MyApplication;

public class MMPSummary {

    public Date mStartDate, mEndDate;
    public GoalProfile mGoalTotals;
    public GoalProfile mEatenTotals;
    /**
     * Counts only the days whose Day record reports tracked food, so it can be smaller than the
     * length of mDayStats.
     */
    public int mDaysTracked = 0;

    /**
     * Ordered newest date first, because each day is inserted at index 0.
     */
    public Day[] mDayStats;
    public SummaryFavoriteFood[] mFavoriteFoodNames;
    public BodyWeight mMostRecentWeight;
    /**
     * Unlike mDayStats, this is ordered oldest date first, paired with the same MM-dd-yyyy date
     * string.
     */
    public Pair<String, Float>[] mWaterTracked;
    /**
     * Ordered newest first by the SQL ORDER BY date DESC.
     */
    public BodyWeight[] mWeightTracked;

    private static DecimalFormat weightFormatter = new DecimalFormat("0.0");

    private SimpleDateFormat mDateFormatter = new SimpleDateFormat("MM-dd-yyyy");
    private SimpleDateFormat mVerboseFormatter = new SimpleDateFormat("MMM dd, yyyy");

    public MMPSummary(Date startDate, Date endDate) {
        mStartDate = startDate;
        mEndDate = endDate;

        ArrayList<Day> dayStats = new ArrayList<Day>();
        ArrayList<SummaryFavoriteFood> favFoodNames = new ArrayList<SummaryFavoriteFood>();
        ArrayList<Pair<String, Float>> water = new ArrayList<Pair<String, Float>>();
        ArrayList<BodyWeight> weightTracked = new ArrayList<BodyWeight>();

        mGoalTotals  = new GoalProfile();
        mEatenTotals = new GoalProfile();
        MMDBHandler dbHandler = new MMDBHandler(MyApplication.getAppContext());
        dbHandler.createDatabase();
        dbHandler.open();

        // The loop runs dayRange + 1 times, so both the start and end dates are included.
        int dayRange = DateHelper.daysBetween(startDate, endDate);
        String dates = "";

        for (int i = 0; i < dayRange + 1; i++) {
            String currentDateString = DateHelper.dateStringByAddingDays(mDateFormatter, startDate, i);
            Day stats = new Day(currentDateString, MyApplication.getAppContext());
            // Prepending reverses the chronological order of the loop.
            dayStats.add(0, stats);

            if (stats.hasTrackedFood())
                mDaysTracked++;

            // Track water
            water.add(new Pair<String, Float>(currentDateString,
                    MMWater.getTotalWaterTracked(currentDateString, MMWater.getPreferredUnit())));

            // Track overall totals
            mEatenTotals.addToProtein(stats.getProtein());
            mEatenTotals.addToCarbs(stats.getCarbs());
            mEatenTotals.addToFat(stats.getTotalFat());

            // Track overall goals
            if (stats.getActiveGoal() != null) {
                // Math.max clamps negative goal values to zero so they cannot lower the total.
                mGoalTotals.addToProtein(Math.max(0, stats.getActiveGoal().getProtein()));
                mGoalTotals.addToCarbs(Math.max(0, stats.getActiveGoal().getCarbs()));
                mGoalTotals.addToFat(Math.max(0, stats.getActiveGoal().getFat()));
            } else {
                // With no active goal, the eaten amounts count as that day's goal, so the day adds
                // equally to both totals and reads as fully reached.
                mGoalTotals.addToProtein(Math.max(0, stats.getProtein()));
                mGoalTotals.addToCarbs(Math.max(0, stats.getCarbs()));
                mGoalTotals.addToFat(Math.max(0, stats.getTotalFat()));
            }

            // Builds a quoted, comma-separated list such as '01-02-2020', '01-03-2020' for the SQL
            // IN clause below.
            if (dates.length() > 0) {
                dates += ", ";
            }
            dates += "'" + currentDateString + "'";
        }

        // Counts the meal rows for each food on the range's dates and keeps the ten most-tracked
        // foods, with each food's name read from the joined nutrition row.
        String favoriteFoodQuery = "SELECT count(D.food_id) AS COUNT, N.* " +
                "FROM daily_meals AS D " +
                "JOIN nutri_food AS N ON D.food_id = N.food_id " +
                "WHERE D.date IN (" + dates + ") " +
                "GROUP BY D.food_id " +
                "ORDER BY COUNT DESC " +
                "LIMIT 0,10";
        Cursor c = dbHandler.executeQuery(favoriteFoodQuery);
        while (c.moveToNext()) {
            String currentFoodName = c.getString(c.getColumnIndex("food_name"));
            Integer currentFoodTrackCount = c.getInt(c.getColumnIndex("COUNT"));

            SummaryFavoriteFood favFood = new SummaryFavoriteFood(currentFoodName, currentFoodTrackCount);
            favFoodNames.add(favFood);
        }
        c.close();

        // Perform query
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy MM dd");
        String startDateString = dateFormatter.format(startDate);
        String endDateString = dateFormatter.format(endDate);
        // Weight dates use the "yyyy MM dd" format, so the string range comparison in the query
        // below matches date order.
        mMostRecentWeight = BodyWeight.getMostRecentWeightBefore(dateFormatter.format(endDate),
                dbHandler);
        String query = "SELECT date, weight, unit FROM weight WHERE date >= '" + startDateString +
                "' AND date <= '" + endDateString + "' ORDER BY date DESC";
        Cursor cursor = dbHandler.executeQuery(query);

        while (cursor.moveToNext()) {
            String date = cursor.getString(cursor.getColumnIndex("date"));
            String unit = cursor.getString(cursor.getColumnIndex("unit"));
            Double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
            BodyWeight myWeight = new BodyWeight(date, unit, weight);
            weightTracked.add(myWeight);
        }
        cursor.close();
        dbHandler.close();

        // The arrays are filled only after the database is closed, and water reuses the size of
        // dayStats because both lists get one entry per day.
        mDayStats = dayStats.toArray(new Day[dayStats.size()]);
        mFavoriteFoodNames = favFoodNames.toArray(new SummaryFavoriteFood[favFoodNames.size()]);
        mWaterTracked = water.toArray(new Pair[dayStats.size()]);
        mWeightTracked = weightTracked.toArray(new BodyWeight[weightTracked.size()]);
    }

    public static MMPSummary summaryForTheLast(int days) {
        // End date is one day before today
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        Date endDate = cal.getTime();

        // Start date is the given number of days before today
        cal = Calendar.getInstance();
        // For days = 7, the range runs from seven days ago to yesterday and so leaves out today.
        cal.add(Calendar.DATE, -days);
        Date startDate = cal.getTime();

        return new MMPSummary(startDate, endDate);
    }

    // SUMMARY HELPERS //
    public String getStartDisplayDate() {
        return mDateFormatter.format(mStartDate);
    }

    public String getEndDisplayDate() {
        return mDateFormatter.format(mEndDate);
    }

    public String getVerboseStartDate() {
        return mVerboseFormatter.format(mStartDate);
    }

    public String getVerboseEndDate() {
        return mVerboseFormatter.format(mEndDate);
    }

    /**
     * Returns the text "No" when no earlier weight exists; otherwise one decimal place is used, so
     * a weight of -1 becomes "-1.0".
     */
    public String getMostRecentWeight() {
        if (mMostRecentWeight != null)
            return weightFormatter.format(mMostRecentWeight.getWeight());
        return "No";
    }

    /**
     * Converts the grams to calories at 4 per gram of protein or carbs and 9 per gram of fat. For
     * eaten totals of 100/200/50 against goal totals of 150/250/60, that is 1650 of 2140 calories,
     * about 77.1%.
     */
    public Float getOverallGoalPercentageReached() {
        Float totalCals = ((mEatenTotals.getProtein() + mEatenTotals.getCarbs()) * 4) +
                (mEatenTotals.getFat() * 9);

        Float totalGoalCals = ((mGoalTotals.getProtein() + mGoalTotals.getCarbs()) * 4) +
                (mGoalTotals.getFat() * 9);

        // A zero goal total returns 0 rather than dividing by zero.
        if (totalGoalCals > 0) {
            Float percent = totalCals / totalGoalCals * 100f;
            Log.i("P", percent.toString());
            return percent;
        }
        return 0f;
    }

}
