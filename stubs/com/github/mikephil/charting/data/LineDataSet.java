// Stand-in for MPAndroidChart (com.github.mikephil.charting): one line: its points and how it is drawn (straight or curved,
// colour, width, the area under it, the circles on its points).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    /**
     * Lacks the library's STEPPED and CUBIC_BEZIER modes.
     */
    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private boolean highlightEnabled = true;
    private float lineWidth = 2.5f;
    private int color = 0xFF8CEAFF;
    private boolean drawFilled;
    private int fillColor = 0xFF8CEAFF;
    private int fillAlpha = 85;
    private float circleRadius = 8f;
    private float circleHoleRadius = 4f;
    private int circleColor = 0xFF8CEAFF;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // Kept in dp; MPAndroidChart clamps it to 0–10 dp and stores pixels.
        this.lineWidth = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float radius) {
        // Kept in dp; MPAndroidChart stores pixels, ignoring radii under 1 dp.
        this.circleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    /** Radius of the circle's hole in dp. */
    public void setCircleHoleRadius(float radius) {
        // Likewise kept; MPAndroidChart ignores holes under 0.5 dp.
        this.circleHoleRadius = radius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }
}
