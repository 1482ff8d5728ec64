// Stand-in for MPAndroidChart (com.github.mikephil.charting): what every chart component has: whether it is shown, its text
// size and colour, and its offsets in pixels.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 30f;
    private int textColor = 0xFF000000;
    private float xOffset = 5f;
    private float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Text size in pixels. */
    public float getTextSize() {
        return textSize;
    }

    /** Text size in sp. */
    public void setTextSize(float sizeSp) {
        this.textSize = sizeSp * android.content.res.Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
