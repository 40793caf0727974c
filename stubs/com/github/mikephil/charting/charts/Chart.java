/*
 * Stand-in for MPAndroidChart's Chart (the library is not served by any registry here): the
 * members the app calls. A chart keeps the data it is given and draws it plainly, without
 * animation, touch handling or labels beyond what its subclass draws.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    private final Legend mLegend = new Legend();
    private String mDescription = "";
    private OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Nothing is highlighted here: a null or empty list tells the listener so. */
    public void highlightValues(Highlight[] highlights) {
        if (mSelectionListener != null && (highlights == null || highlights.length == 0)) {
            mSelectionListener.onNothingSelected();
        }
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Drawn at once: there is no animation. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }
}
