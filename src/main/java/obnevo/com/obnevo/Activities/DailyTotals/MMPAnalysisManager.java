/*
 * Builds the CSV export of logged days. For each day it loads a Day and looks up each requested
 * analysis type in two label tables that line up, slot for slot, with
 * NutrientType.NUTRITION_LABEL_ORDER_NET, then falls back to water and body weight.
 */
package obnevo.com.obnevo.Activities.DailyTotals;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import obnevo.com.obnevo.Activities.DailyTotals.Export.AnalysisType;
import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Data.BodyWeight;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.Nutrition.NutrientType;
import obnevo.com.obnevo.Extensions.DateHelper;
import obnevo.com.obnevo.MyApplication;

/** Turns the days logged into figures for analysis. */
public class MMPAnalysisManager {

    /**
     * Position i must name the same nutrient as NUTRITION_LABEL_ORDER_NET[i]; reordering either
     * table puts one nutrient's values under another's column.
     */
    private static final String[] NUTRIENT_LABELS = {AnalysisType.Calories, AnalysisType.TotalFat, AnalysisType.SatFat, AnalysisType.MonoFat,
            AnalysisType.PolyFat, AnalysisType.Carbs, AnalysisType.Fiber, AnalysisType.Sugar, AnalysisType.Protein, AnalysisType.Sodium,
            AnalysisType.Cholesterol, AnalysisType.NetCarb};
    /**
     * Same rule as the nutrient labels: GOAL_LABELS[i] reads the goal for
     * NUTRITION_LABEL_ORDER_NET[i].
     */
    private static final String[] GOAL_LABELS = {AnalysisType.GoalCals, AnalysisType.GoalFat, AnalysisType.GoalSatFat, AnalysisType.GoalMonoFat,
            AnalysisType.GoalPolyFat, AnalysisType.GoalCarb, AnalysisType.GoalFiber, AnalysisType.GoalSugar, AnalysisType.GoalPro,
            AnalysisType.GoalSodium, AnalysisType.GoalCholesterol, AnalysisType.GoalNetCarbs};

    /**
     * A CSV of one row a day from start to end, both included, with a column for each analysis
     * type in the order given: the day's nutrient totals, its goals (empty without a goal), the
     * weight logged that day and the water drunk. With a header, the first row names the columns.
     */
    public static String generateCSVForExport(Date start, Date end, String[] analysisTypes, boolean withHeader) {
        // The storage form of a day is MM-dd-yyyy, while the CSV shows MM/dd/yyyy.
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        SimpleDateFormat shownFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        DecimalFormat number = new DecimalFormat("0.##");
        StringBuilder csv = new StringBuilder();
        if (withHeader) {
            csv.append("Date");
            for (String type : analysisTypes) csv.append(',').append(type);
            csv.append('\n');
        }
        // This connection serves only the body weight lookups and stays open across all the days.
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.open();
        // The <= counts both ends: if daysBetween gives 6 for a week, seven rows are written.
        for (int i = 0; i <= DateHelper.daysBetween(start, end); i++) {
            Date date = DateHelper.dateByAddingDays(start, i);
            Day day = new Day(dayFormat.format(date), MyApplication.getAppContext());
            csv.append(shownFormat.format(date));
            for (String type : analysisTypes) {
                // The comma goes first for each type, so a value left out (no active goal, no
                // weigh-in that day, an unknown type) still keeps the later columns in place.
                csv.append(',');
                int nutrient = indexOf(NUTRIENT_LABELS, type);
                int goal = indexOf(GOAL_LABELS, type);
                if (nutrient >= 0) {
                    csv.append(number.format(day.getAssociatedValue(NutrientType.NUTRITION_LABEL_ORDER_NET[nutrient])));
                } else if (goal >= 0 && day.getActiveGoal() != null) {
                    csv.append(number.format(day.getActiveGoal().getGoalForType(NutrientType.NUTRITION_LABEL_ORDER_NET[goal])));
                } else if (type.equals(AnalysisType.Water)) {
                    csv.append(number.format(MMWater.getTotalWaterTracked(day.getCurrentDate(), MMWater.getPreferredUnit())));
                } else if (type.equals(AnalysisType.BodyWeight)) {
                    // A weight is printed only when the one fetched is dated this very day, so
                    // days without a weigh-in get an empty cell rather than an older weight.
                    BodyWeight weight = BodyWeight.getMostRecentWeightBefore(day.getStorageDate(), db);
                    if (weight != null && weight.getDate().equals(day.getStorageDate())) {
                        // Value and unit share one cell, such as "180.5 lb".
                        csv.append(number.format(weight.getWeight())).append(' ').append(weight.getUnit());
                    }
                }
            }
            csv.append('\n');
        }
        db.close();
        return csv.toString();
    }

    /**
     * Returns -1 when the type is not in the table, which sends the loop on to the next kind of
     * column.
     */
    private static int indexOf(String[] labels, String type) {
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(type)) return i;
        }
        return -1;
    }
}
