/*
 * Stand-in for MPAndroidChart's Legend: only whether it is shown (the stand-in charts draw none).
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
