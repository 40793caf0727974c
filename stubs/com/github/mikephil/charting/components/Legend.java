/*
 * Stand-in for MPAndroidChart's Legend: what it would show and where (the stand-in charts draw
 * no legend).
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        ABOVE_CHART_RIGHT
    }

    public enum LegendForm {
        SQUARE
    }

    /**
     * These values are kept but never drawn: no chart here draws a legend, unlike MPAndroidChart.
     */
    private boolean mEnabled = true;
    private int[] mColors = new int[0];
    private String[] mLabels = new String[0];

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setPosition(LegendPosition position) {
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }

    public void setTextSize(float size) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setCustom(int[] colors, String[] labels) {
        mColors = colors;
        mLabels = labels;
    }
}
