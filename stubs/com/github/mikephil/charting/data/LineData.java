// Stand-in for MPAndroidChart (com.github.mikephil.charting): the lines of a chart and how their values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;
    private float valueTextSize = 9f;
    private int valueTextColor = 0xFF000000;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    /** Value text size in sp. */
    public void setValueTextSize(float size) {
        // Stored only on this object here; MPAndroidChart's setter, like those for value colour,
        // drawing and formatter, passes it on to every data set.
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
