/*
 * Stand-in for MPAndroidChart's LineData: a line chart's data sets.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<LineDataSet> dataSets) {
        mDataSets.addAll(dataSets);
    }
}
