/*
 * Stand-in for MPAndroidChart's LineChart: joins each data set's entries with straight lines,
 * scaled to fit the values.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        float max = 0f;
        int points = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            points = Math.max(points, set.getEntryCount());
            // Lines are scaled from zero to the largest y of all sets, and points are placed by
            // index, not by entry x, unlike MPAndroidChart's axis-based scaling.
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        if (points < 2 || max <= 0f) return;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            mPaint.setColor(set.getColor(0));
            for (int i = 1; i < set.getEntryCount(); i++) {
                canvas.drawLine(getPaddingLeft() + width * (i - 1) / (points - 1), getPaddingTop() + height * (1f - set.getEntryForIndex(i - 1).getY() / max),
                        getPaddingLeft() + width * i / (points - 1), getPaddingTop() + height * (1f - set.getEntryForIndex(i).getY() / max), mPaint);
            }
        }
    }
}
