/*
 * Stand-in for MPAndroidChart's IBarDataSet: what a bar chart's data set is.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
