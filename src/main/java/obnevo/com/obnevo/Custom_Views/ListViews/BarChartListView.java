/*
 * Binds a bar_chart_list_item cell to one Day. It works out what percent of the active goal's
 * protein, carbs, fat and calories was eaten, draws those as four bars on a chart whose axis is
 * fixed to 0–100, and writes the same numbers as one text line.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;

import obnevo.com.obnevo.Data.AppliedGoalProfile;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/** How much of the day's goal was eaten: a bar for each of protein, carbs, fat and calories, in percent (bar_chart_list_item). */
public class BarChartListView {

    private final BarChart mChart;
    private final TextView mPercentLabel;

    public BarChartListView(View cellView) {
        mChart = cellView.findViewById(R.id.barChart);
        mChart.setDescription("");
        // The axis is pinned to 0–100 and does not grow for a day over its goal, e.g. 130%, while
        // the label still reads 130%.
        mChart.getAxisLeft().setAxisMinValue(0f);
        mChart.getAxisLeft().setAxisMaxValue(100f);
        mPercentLabel = cellView.findViewById(R.id.barChartLabel);
    }

    public void configure(Day day) {
        AppliedGoalProfile goal = day.getActiveGoal();
        float[] percents = {percent(day.getProtein(), goal.getProtein()), percent(day.getCarbs(), goal.getCarbs()),
                percent(day.getTotalFat(), goal.getFat()), percent(day.getCalories(), goal.getCalories())};
        ArrayList<BarEntry> bars = new ArrayList<>();
        // Bar x positions 0 to 3 follow the array order: protein, carbs, fat, calories.
        for (int i = 0; i < percents.length; i++) bars.add(new BarEntry(i, percents[i]));
        BarDataSet set = new BarDataSet(bars, "% of Goal");
        set.setColor(MyApplication.getAppColor(R.color.new_calorie));
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(set);
        mChart.setData(new BarData(sets));
        // Pattern "0" rounds to whole percents, e.g. 66.67 shows as 67.
        DecimalFormat format = new DecimalFormat("0");
        mPercentLabel.setText("Protein " + format.format(percents[0]) + "%   Carbs " + format.format(percents[1]) + "%   Fat "
                + format.format(percents[2]) + "%   Calories " + format.format(percents[3]) + "%");
    }

    private static float percent(float eaten, float goal) {
        // A goal of zero or less gives 0 instead of dividing by zero; otherwise 45 g eaten of a
        // 150 g goal gives 30.
        return goal > 0 ? eaten / goal * 100f : 0f;
    }
}
