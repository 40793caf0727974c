/*
 * Stand-in for MPAndroidChart's PercentFormatter: marks a chart's values as percentages (the
 * stand-in charts draw no value texts).
 */
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
