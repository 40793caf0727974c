/*
 * Stand-in for MPAndroidChart's Easing: the option names callers pass (the stand-in charts do
 * not animate).
 */
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
