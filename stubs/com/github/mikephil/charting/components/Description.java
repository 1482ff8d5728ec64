// Stand-in for MPAndroidChart (com.github.mikephil.charting): the description text in the chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
