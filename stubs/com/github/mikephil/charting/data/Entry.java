/*
 * Stand-in for MPAndroidChart's Entry: one value of a chart.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getY() {
        return mY;
    }
}
