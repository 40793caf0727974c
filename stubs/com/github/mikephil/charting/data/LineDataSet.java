/*
 * Stand-in for MPAndroidChart's LineDataSet: a labelled line of entries in one colour.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
