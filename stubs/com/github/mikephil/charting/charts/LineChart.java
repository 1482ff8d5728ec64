// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart view. It draws the left axis (labels and grid),
// the x axis labels, each line (straight or as a horizontal bezier, optionally filled below, with circles and
// value texts on its points) and the legend; animateY grows the lines from the bottom.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class LineChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private float phaseY = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        for (com.github.mikephil.charting.components.ComponentBase c
                : new com.github.mikephil.charting.components.ComponentBase[]{legend, xAxis, axisLeft, axisRight, description}) {
            c.setTextSize(10f);
        }
        textPaint.setTextSize(10 * sp);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * These flags are only stored: this stub handles no touch, while the library drags, zooms and
     * highlights on touch.
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Grows the lines from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing; the library shows its no-data text instead.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
            yMin = 0;
            yMax = 1;
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        float pad = 8 * density;
        float legendHeight = legend.isEnabled() ? legend.getTextSize() + 2 * pad : 0;
        float labelWidth = axisLeft.isEnabled() ? 32 * density : pad;
        float xLabelHeight = xAxis.isEnabled() ? xAxis.getTextSize() + pad : 0;
        RectF content = new RectF(getPaddingLeft() + labelWidth, getPaddingTop() + legendHeight + pad,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - xLabelHeight - pad);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        // The description and the right axis are never drawn here, though the library draws both
        // by default.
        drawLeftAxis(canvas, content);
        drawXAxis(canvas, content);
        for (LineDataSet set : data.getDataSets()) {
            drawSet(canvas, content, set);
        }
        drawLegend(canvas);
    }

    private float px(RectF content, float x) {
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return content.left + (x - xAxis.getAxisMinimum()) / (range == 0 ? 1 : range) * content.width();
    }

    private float py(RectF content, float y) {
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        // Values grow from the axis minimum here, while the library multiplies each y by the phase
        // so lines grow from zero: with axis minimum 50, y 80 and phase 0.5 this gives 65, where
        // the library gives 40.
        float v = axisLeft.getAxisMinimum() + (y - axisLeft.getAxisMinimum()) * phaseY;
        return content.bottom - (v - axisLeft.getAxisMinimum()) / (range == 0 ? 1 : range) * content.height();
    }

    private void drawLeftAxis(Canvas canvas, RectF content) {
        int count = axisLeft.getLabelCount();
        float min = axisLeft.getAxisMinimum();
        float step = (axisLeft.getAxisMaximum() - min) / (count - 1);
        if (axisLeft.getGranularity() > 0) {
            step = Math.max(axisLeft.getGranularity(), (float) Math.ceil(step / axisLeft.getGranularity()) * axisLeft.getGranularity());
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTextSize(axisLeft.getTextSize());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density / 2);
        for (int i = 0; i < count; i++) {
            float value = min + i * step;
            if (value > axisLeft.getAxisMaximum() + step / 2) {
                break;
            }
            float y = content.bottom - (value - min) / (axisLeft.getAxisMaximum() - min) * content.height();
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axisLeft.isEnabled()) {
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value), content.left - 4 * density,
                        y + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(xAxis.getTextSize());
        float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? content.bottom + xAxis.getTextSize() + 4 * density : content.top - 4 * density;
        float labelsFit = content.width() / (textPaint.measureText("00") * 1.5f);
        int every = Math.max(1, (int) Math.ceil(((xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) / step) / labelsFit));
        int i = 0;
        for (float x = xAxis.getAxisMinimum(); x <= xAxis.getAxisMaximum() + 1e-3f; x += step, i++) {
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(px(content, x), content.top, px(content, x), content.bottom, paint);
            }
            if (i % every == 0) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px(content, x), y, textPaint);
            }
        }
    }

    private void drawSet(Canvas canvas, RectF content, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = px(content, entries.get(i).getX());
            float y = py(content, entries.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float prevX = px(content, entries.get(i - 1).getX());
                float prevY = py(content, entries.get(i - 1).getY());
                float midX = (prevX + x) / 2;
                line.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always reaches the bottom edge of the content area; the library's default
            // fill goes toward y = 0.
            fill.lineTo(px(content, entries.get(entries.size() - 1).getX()), content.bottom);
            fill.lineTo(px(content, entries.get(0).getX()), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        ValueFormatter formatter = data.getValueFormatter();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
        for (Entry e : entries) {
            float x = px(content, e.getX());
            float y = py(content, e.getY());
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
            // Circles are always drawn, with a white hole; the library takes these from the set
            // (setDrawCircles, setDrawCircleHole, setCircleHoleColor).
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, y, set.getCircleHoleRadius() * density, paint);
            if (data.isDrawValuesEnabled()) {
                String text = formatter != null ? formatter.getFormattedValue(e.getY()) : String.valueOf(e.getY());
                canvas.drawText(text, x, y - set.getCircleRadius() * density - 3 * density, textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(legend.getTextSize());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = legend.getForm() == Legend.LegendForm.NONE ? 0 : legend.getTextSize();
        // The legend sits at the top left here; the library places it at the bottom left by
        // default.
        float x = getPaddingLeft() + 8 * density + legend.getXOffset();
        float y = getPaddingTop() + legend.getTextSize() + legend.getYOffset();
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() == null) {
                continue;
            }
            if (formSize > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - formSize * 0.8f, x + formSize * 0.8f, y, paint);
                x += formSize;
            }
            canvas.drawText(set.getLabel(), x, y, textPaint);
            x += textPaint.measureText(set.getLabel()) + 12 * density;
        }
    }
}
