/*
 * Shows a protein, carb and fat split as a pie chart with three percentage labels inside a list
 * row view. The constructor finds the row's views, styles the labels and sets up the chart once.
 * After that, configure turns gram amounts into calorie shares, gives those shares to the chart
 * and writes them into the value labels. The slices and the name labels use the same three app
 * colours, in protein, carb, fat order. The chart's selection callbacks are registered but do
 * nothing.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class PieChartListView implements OnChartValueSelectedListener {
    private PieChart mPieChart;

    /**
     * Formats to one decimal place, so 24 becomes "24.0". The same formatter is used for all three
     * value labels.
     */
    private DecimalFormat formatter;
    private RelativeLayout mParentView;
    private TextView proteinValueLabel;
    private TextView carbValueLabel;
    private TextView fatValueLabel;


    /**
     * Every id looked up here must exist in v, because most of the results are used straight away
     * for colours, fonts and chart settings.
     */
    public PieChartListView(View v) {
        formatter = new DecimalFormat("0.0");
        mParentView = v.findViewById(R.id.parent_view);
        proteinValueLabel = v.findViewById(R.id.proteinValue);
        carbValueLabel = v.findViewById(R.id.carbValue);
        fatValueLabel = v.findViewById(R.id.fatValue);

        TextView proteinLabel = v.findViewById(R.id.proteinLabel);
        proteinLabel.setTextColor(MyApplication.getAppColor(R.color.new_protein));

        TextView carbLabel = v.findViewById(R.id.carbLabel);
        carbLabel.setTextColor(MyApplication.getAppColor(R.color.new_carb));

        TextView fatLabel = v.findViewById(R.id.fatLabel);
        fatLabel.setTextColor(MyApplication.getAppColor(R.color.new_fat));

        // Value labels and name labels get the same semibold font in one pass.
        TextView[] textViews = {
                proteinValueLabel,
                carbValueLabel,
                fatValueLabel,

                proteinLabel,
                carbLabel,
                fatLabel,
        };

        for (TextView t : textViews) {
            t.setTypeface(MMPFont.semiBoldFont());
        }

        mPieChart = v.findViewById(R.id.pieChart);
        mPieChart.setOnChartValueSelectedListener(this);
        // The entries built in configure are already percentages. When they sum to 100, converting
        // them to percent keeps the same numbers.
        mPieChart.setUsePercentValues(true);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setDescription("");
        mPieChart.setExtraOffsets(0, 0, 0, 0);
        // Slice names are hidden here and slice values are hidden in configure, so the text labels
        // beside the chart carry the numbers.
        mPieChart.setDrawEntryLabels(false);
        // The hole is off and both radii are zero, so the pie is drawn solid.
        mPieChart.setDrawHoleEnabled(false);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(0f);
        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.setDrawCenterText(false);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);
        // The 1400 ms animation is started only here, once per view, not on each configure.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(12f);
        // This later call overrides the true set above, so tapping a slice does not highlight it.
        mPieChart.setHighlightPerTapEnabled(false);
    }

    public void configure(Nutrition macros) {
        // configure entries for pie chart
        ArrayList<PieEntry> entries = new ArrayList<>();

        // Grams become calories at 4 kcal per gram for protein and carbs and 9 for fat, so the
        // shares reflect energy, not weight.
        Float protein = macros.getProtein() * 4;
        Float carbs = macros.getCarbs() * 4;
        Float fat = macros.getTotalFat() * 9;

        Float total = protein + carbs + fat;

        // Example: 30 g protein, 50 g carbs and 20 g fat give 120, 200 and 180 kcal out of 500,
        // which is 24.0, 40.0 and 36.0. If all three are zero, each share is 0.
        Float proteinShare = total > 0 ? (protein / total) * 100 : 0f;
        Float carbShare = total > 0 ? (carbs / total) * 100 : 0f;
        Float fatShare = total > 0 ? (fat / total) * 100 : 0f;

        // Entry order must match the colour order below (protein, carbs, fat), or slices get the
        // wrong colours.
        entries.add(new PieEntry(proteinShare, "Protein"));
        entries.add(new PieEntry(carbShare, "Carbs"));
        entries.add(new PieEntry(fatShare, "Total Fat"));

        // The label is left empty because the legend is disabled in the constructor.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(MyApplication.getAppColor(R.color.new_protein));
        colors.add(MyApplication.getAppColor(R.color.new_carb));
        colors.add(MyApplication.getAppColor(R.color.new_fat));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        // Each call replaces the chart's whole data object, so repeated configure calls do not
        // stack up slices.
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
        // invalidate makes the chart redraw with the new data and cleared highlights.
        mPieChart.invalidate();

        // The labels show the same shares as the slices, for example 24.0% for a 24 share.
        proteinValueLabel.setText(formatter.format(proteinShare) + "%");
        carbValueLabel.setText(formatter.format(carbShare) + "%");
        fatValueLabel.setText(formatter.format(fatShare) + "%");

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Only the parent layout found in the constructor is tinted.
     */
    public void setBackgroundColor(int color) {
        mParentView.setBackgroundColor(color);
    }

}
