// Stand-in for MPAndroidChart (com.github.mikephil.charting): a vertical axis (left or right of the chart).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
