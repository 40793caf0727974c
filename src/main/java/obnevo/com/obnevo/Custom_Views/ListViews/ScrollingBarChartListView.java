/*
 * Draws six bar charts of a summary (body weight, water, calories, carbs, protein and fat), with
 * one bar per entry. The constructor gives every chart the same axis and display styling. After
 * that, configure turns the summary's weight list, water list and per-day stats into arrays of
 * doubles and passes each array to configureGraph. configureGraph sets the axis ranges and a
 * one-item legend. It then either replaces the values in the chart's existing data set or builds a
 * new one, so the same view can be configured again and again.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.util.Pair;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

import obnevo.com.obnevo.Activities.DailyTotals.Summary.MMPSummary;
import obnevo.com.obnevo.Data.BodyWeight;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class ScrollingBarChartListView {

    private BarChart mBodyweightChart;
    private BarChart mCaloriesChart;
    private BarChart mCarbChart;
    private BarChart mProteinChart;
    private BarChart mFatChart;
    private BarChart mWaterChart;


    /**
     * All six chart ids must exist in view, because every chart is styled right away in the loop
     * below.
     */
    public ScrollingBarChartListView(View view) {
        mBodyweightChart = view.findViewById(R.id.bodyweight_chart);
        mCaloriesChart = view.findViewById(R.id.calories_chart);
        mCarbChart = view.findViewById(R.id.carb_chart);
        mProteinChart = view.findViewById(R.id.protein_chart);
        mFatChart = view.findViewById(R.id.fat_chart);
        mWaterChart = view.findViewById(R.id.water_chart);

        BarChart[] barGraphs = { mBodyweightChart, mCaloriesChart, mCarbChart, mProteinChart, mFatChart, mWaterChart };

        for (BarChart graph : barGraphs) {
            graph.setDrawBarShadow(false);
            graph.setDrawValueAboveBar(true);
            graph.setDescription("");
            // scaling can now only be done on x- and y-axis separately
            graph.setPinchZoom(false);
            graph.setDrawGridBackground(false);
            XAxis xAxis = graph.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f); // only intervals of 1 day
            xAxis.setLabelCount(7);

            YAxis leftAxis = graph.getAxisLeft();
            leftAxis.setLabelCount(5, false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(15f);
            // This zero floor is replaced by configureGraph when values is non-empty, since it
            // sets both axes from the data's own range.
            leftAxis.setAxisMinValue(0f);

            YAxis rightAxis = graph.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setLabelCount(5, false);
            rightAxis.setSpaceTop(15f);
            rightAxis.setAxisMinValue(0f);
        }
    }

    /**
     * Plots values as bars at x = 0, 1, 2 and so on. The legend always uses color and label. The
     * data set uses them only when it is first created.
     */
    private void configureGraph(BarChart graph, Double[] values, int color, String label) {
        graph.getXAxis().setAxisMinValue(0);
        // The x range runs from 0 to the number of values; seven values give 0 to 7.
        graph.getXAxis().setAxisMaxValue(values.length);

        Legend l = graph.getLegend();

        l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        int[] legendColors = { color };
        String[] legendLabels = { label };
        // A custom legend shows just this one colour and label, whatever the data set's own label
        // is.
        l.setCustom(legendColors, legendLabels);

        // The minimum starts at the largest float and the maximum at 0, so the maximum never drops
        // below 0, even if every value is negative.
        Float minValue = Float.MAX_VALUE;
        Float maxValue = 0f;
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (Integer x = 0; x < values.length; x++) {
            Float value = values[x].floatValue();

            if (value > maxValue) {
                maxValue = value;
            }
            if (value < minValue) {
                minValue = value;
            }

            // Each bar's x position is its index in values.
            yValues.add(new BarEntry(x.floatValue(), value.floatValue()));
        }

        // Seven values ask for six labels here, overriding the seven set in the constructor.
        graph.getXAxis().setLabelCount(values.length - 1);

        // This test fails only when values is empty, because the minimum is then still
        // Float.MAX_VALUE and the axis bounds are left as they were. Otherwise both axes get 5
        // units of padding: 70, 72 and 71 give an axis from 65 to 77. Small values can push the
        // lower bound below zero.
        if (minValue <= maxValue) {
            graph.getAxisLeft().setAxisMinValue(minValue - 5f);
            graph.getAxisLeft().setAxisMaxValue(maxValue + 5f);

            graph.getAxisRight().setAxisMinValue(minValue - 5f);
            graph.getAxisRight().setAxisMaxValue(maxValue + 5f);
        }

        BarDataSet dataSet;
        // If a data set exists, its bars are updated in place and keep the colour and label from
        // the first call. The two notify calls make the chart recompute its ranges from the new
        // values.
        if (graph.getData() != null && graph.getData().getDataSetCount() > 0) {
            dataSet = (BarDataSet) graph.getData().getDataSetByIndex(0);
            dataSet.setValues(yValues);
            graph.getData().notifyDataChanged();
            graph.notifyDataSetChanged();
        } else {
            dataSet = new BarDataSet(yValues, label);

            dataSet.setColor(color);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData data = new BarData(dataSets);
            // A text size of zero hides the value text above the bars. A bar width of 0.9 of one x
            // unit leaves a small gap between bars.
            data.setValueTextSize(0f);
            data.setBarWidth(.9f);

            graph.setData(data);
        }
    }

    /**
     * The weight and water charts are filled from their own lists. The other four come from
     * mDayStats and all use the calorie colour.
     */
    public void configure(MMPSummary summary) {

        configureWeightChart(summary);
        configureWaterChart(summary);

        ArrayList<Double> proteinValues = new ArrayList<>();
        ArrayList<Double> carbValues = new ArrayList<>();
        ArrayList<Double> fatValues = new ArrayList<>();
        ArrayList<Double> calorieValues = new ArrayList<>();

        for (Day day : summary.mDayStats) {
            // Inserting at index 0 reverses the order: days a, b, c become c, b, a, so the last
            // day in mDayStats is plotted at x = 0.
            proteinValues.add(0, day.getProtein().doubleValue());
            carbValues.add(0, day.getCarbs().doubleValue());
            fatValues.add(0, day.getTotalFat().doubleValue());
            calorieValues.add(0, day.getCalories().doubleValue());
        }

        int color = MyApplication.getAppColor(R.color.calorie);
        configureGraph(mCaloriesChart, calorieValues.toArray(new Double[calorieValues.size()]), color, "Calories");
        configureGraph(mCarbChart, carbValues.toArray(new Double[carbValues.size()]), color, "Carbs");
        configureGraph(mProteinChart, proteinValues.toArray(new Double[proteinValues.size()]), color, "Protein");
        configureGraph(mFatChart, fatValues.toArray(new Double[fatValues.size()]), color, "Total Fat");
    }

    public void configureWaterChart(MMPSummary summary) {
        ArrayList<Double> waterValues = new ArrayList<>();
        for (Pair<String, Float> p: summary.mWaterTracked) {
            // Water comes oldest first, so it is kept in order and runs oldest to newest like the
            // daily series.
            waterValues.add(p.second.doubleValue());
        }
        // Water is drawn in the weight colour.
        configureGraph(mWaterChart, waterValues.toArray(new Double[waterValues.size()]), MyApplication.getAppColor(R.color.weight), "Water");
    }

    public void configureWeightChart(MMPSummary summary) {

        ArrayList<Double> weightValues = new ArrayList<>();
        for (BodyWeight bodyWeight: summary.mWeightTracked) {
            // Uses the same front insertion as the daily values, so the weights are plotted in the
            // reverse of their list order.
            weightValues.add(0, bodyWeight.getWeight());
        }
        configureGraph(mBodyweightChart, weightValues.toArray(new Double[weightValues.size()]), MyApplication.getAppColor(R.color.weight), "Body Weight");
    }

}
