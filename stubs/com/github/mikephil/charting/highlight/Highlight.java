/*
 * Stand-in for MPAndroidChart's Highlight: a selected value (the stand-in charts select none).
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
