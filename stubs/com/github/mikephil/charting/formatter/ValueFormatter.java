// Stand-in for MPAndroidChart (com.github.mikephil.charting): turns a value into the text shown for it (axis labels, point values).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    private static final DecimalFormat FORMAT = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return FORMAT.format(value);
    }
}
