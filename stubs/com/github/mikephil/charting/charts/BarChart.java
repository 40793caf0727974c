/*
 * Stand-in for MPAndroidChart's BarChart: draws each entry of its data sets as a bar rising from
 * the bottom, scaled to the left axis's range (or to the data's when none is set).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Empty, as are the next three setters; in MPAndroidChart each of them takes effect.
     */
    public void setDrawBarShadow(boolean draw) {
    }

    public void setDrawValueAboveBar(boolean draw) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSetCount() == 0) return;
        // Only the first data set is drawn, all in its first colour, with bars placed by index
        // rather than by entry x; MPAndroidChart draws every set.
        BarDataSet set = (BarDataSet) mData.getDataSetByIndex(0);
        int count = set.getEntryCount();
        if (count == 0) return;
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        if (Float.isNaN(min) || Float.isNaN(max) || max <= min) {
            min = 0f;
            max = 0f;
            for (int i = 0; i < count; i++) max = Math.max(max, set.getEntryForIndex(i).getY());
            if (max <= 0f) return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / count;
        float bar = slot * mData.getBarWidth();
        mPaint.setColor(set.getColor(0));
        for (int i = 0; i < count; i++) {
            float value = Math.max(min, Math.min(max, set.getEntryForIndex(i).getY()));
            float top = getPaddingTop() + height * (1f - (value - min) / (max - min));
            float left = getPaddingLeft() + slot * i + (slot - bar) / 2f;
            canvas.drawRect(left, top, left + bar, getPaddingTop() + height, mPaint);
        }
    }
}
