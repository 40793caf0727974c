/*
 * Draws a goal's macro history as three lines on a line chart. Each stored version of the goal's
 * macros becomes one point, with the version's index as its x value. Protein, carbs and fat each
 * get their own line in their app colour.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoal;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoalMacro;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/** A goal's macro versions over time, one line a macro, in grams (scrolling_line_chart_list_item). */
public class ScrollingLineChartListView {

    private final LineChart mChart;

    public ScrollingLineChartListView(View cellView) {
        mChart = cellView.findViewById(R.id.lineChart);
        mChart.setDescription("");
    }

    public void configureForGoalMacros(AAMGoal goal) {
        ArrayList<Entry> protein = new ArrayList<>();
        ArrayList<Entry> carbs = new ArrayList<>();
        ArrayList<Entry> fat = new ArrayList<>();
        AAMGoalMacro[] versions = goal.getMacroGoals();
        // Points follow the array's order, so the first version sits at x 0. For example, three
        // versions give x values 0, 1 and 2 on every line.
        for (int i = 0; i < versions.length; i++) {
            protein.add(new Entry(i, versions[i].getMacros().getProtein()));
            carbs.add(new Entry(i, versions[i].getMacros().getCarbs()));
            fat.add(new Entry(i, versions[i].getMacros().getTotalFat()));
        }
        ArrayList<LineDataSet> lines = new ArrayList<>();
        lines.add(line(protein, "Protein", R.color.new_protein));
        lines.add(line(carbs, "Carbs", R.color.new_carb));
        lines.add(line(fat, "Fat", R.color.new_fat));
        // Setting the data replaces whatever the chart showed for this row before.
        mChart.setData(new LineData(lines));
    }

    /**
     * Builds one line with its legend label and sets its colour from a colour resource through
     * MyApplication.getAppColor.
     */
    private static LineDataSet line(ArrayList<Entry> entries, String label, int colorRes) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(MyApplication.getAppColor(colorRes));
        return set;
    }
}
