/*
 * Stand-in for MPAndroidChart's AxisBase: an axis's range, which the stand-in bar chart scales
 * its bars to; NaN leaves the range to the data.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    private float mMinimum = Float.NaN;
    private float mMaximum = Float.NaN;

    public void setAxisMinValue(float minimum) {
        mMinimum = minimum;
    }

    public void setAxisMaxValue(float maximum) {
        mMaximum = maximum;
    }

    public float getAxisMinimum() {
        return mMinimum;
    }

    public float getAxisMaximum() {
        return mMaximum;
    }

    public void setDrawGridLines(boolean draw) {
    }
}
