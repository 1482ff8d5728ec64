/*
 * Square custom view that draws a grey background ring and, over it, a sweep-gradient arc that
 * starts at the top and runs clockwise for currentDegree degrees. The ring is drawn as 360
 * one-degree arcs, and the progress as one one-degree arc per degree. Both sit inside an inset
 * rectangle computed in onMeasure. setCurrentDegree takes a fraction of a full turn, and the view
 * must be invalidated before a new value shows. Once the runnable is posted to the handler, it
 * animates the arc one degree at a time.
 */
package com.solvitia.nm.campus.widget.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.solvitia.nm.campus.R;

public class CustomCircleProgressBar extends View {
    /**
     * 总进度
     */
    private int currentDegree = 270;
    /**
     * Ring thickness in pixels, shared by both paints and used to inset the arcs by half its width
     * so the stroke stays inside the view.
     */
    private static final int strokeWidth = 40;
    // measure the view size
    private int height;
    private int width;
    private int circleWidth;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * boolean类型，是否是渐变色
     */
    private boolean isGradual = true;
    private RectF oval;

    public CustomCircleProgressBar(Context context) {
        this(context, null, 0);
    }
    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    Handler handler = new Handler();
    /**
     * Each run requests a redraw, schedules itself again 6 ms later and advances one degree. Once
     * the value passes 360 it restarts from 0, so one turn takes roughly 2.2 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (currentDegree > 360) {
                currentDegree = 0;
            }
            invalidate();
            handler.postDelayed(runnable, 6);
            currentDegree++;
        }
    };


    /**
     * 初始化参数
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paint object for drawing in onDraw
        paint.setAntiAlias(true);   //抗锯齿
        paint.setColor(Color.RED); // 设置画笔的颜色为红色
        oval = new RectF();//定义的圆弧的形状和大小的界限
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);


        // The grey paint has the same stroke width as the progress paint, so the arc exactly
        // covers the ring beneath it.
        garyPaint = new Paint();
        garyPaint.setAntiAlias(true);   //抗锯齿
        // 设置底色圆环画笔的颜色
        garyPaint.setColor(getResources().getColor(R.color.color_338E8E8E));
        garyOval = new RectF();//定义的圆弧的形状和大小的界限
        garyPaint.setStrokeWidth(strokeWidth);
        garyPaint.setStyle(Paint.Style.STROKE);
    }

    // get height and width of the view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the sizes are read, not the modes, and the smaller one becomes both sides; 300 by
        // 200 gives a 200 by 200 view.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        circleWidth = width >= height ? height : width;
        setMeasuredDimension(circleWidth,circleWidth);
        // Insetting by half the stroke, 20 px, keeps the stroke inside the bounds; with
        // circleWidth 200 the oval spans 20 to 180 on both axes.
        oval.left = strokeWidth/2 ;   //左上角
        oval.top =  strokeWidth/2 ;                     //左上角
        oval.right = circleWidth - strokeWidth/2  ;  //右下角
        oval.bottom = circleWidth - strokeWidth/2;  // 右下角

        garyOval.left = strokeWidth/2 ;   //左上角
        garyOval.top =  strokeWidth/2 ;                     //左上角
        garyOval.right = circleWidth - strokeWidth/2  ;  //右下角
        garyOval.bottom = circleWidth - strokeWidth/2;  // 右下角

    }

    /**
     * Created at declaration, so it already exists when the constructor configures it; garyOval
     * and garyPaint get their objects in the constructor instead.
     */
    private Paint paint = new Paint();
    private RectF garyOval;
    private Paint garyPaint;


    /**
     * 重写onDraw（Canvas）方法
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The -90 offset puts degree 0 at twelve o'clock, and one-degree steps cover the full
        // ring.
        for (int i = 0; i < 360; i++) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(garyOval, i - 90, 1, false, garyPaint);

        }



        // With currentDegree at 270 this draws 270 arcs clockwise from the top, ending at nine
        // o'clock.
        for (int i = 0; i < currentDegree; i++) {
            /**
             * 渐变色渲染
             */
            int[] colors = new int[]{getResources().getColor(R.color.color_F77C05), getResources().getColor(R.color.color_f8b551), getResources().getColor(R.color.color_EDFF24),getResources().getColor(R.color.color_f8b551), getResources().getColor(R.color.color_F77C05)};
            // The gradient sweeps around the view center. The first and last stops share a color,
            // so there is no visible jump where the sweep wraps.
            SweepGradient sweepGradient = new SweepGradient(getMeasuredWidth()/2, getMeasuredHeight()/2, colors, new float[]{0, 0.2f, 0.4f, 0.8f, 1});
            paint.setShader(sweepGradient);


            paint.setStyle(Paint.Style.STROKE);
            /** Rect 含义为数学中的矩形，即长方形*/
            canvas.drawArc(oval, i - 90, 1, false, paint);
        }
    }

    public void setCurrentDegree(float currentDegree) {
        // Expects a fraction of a turn, and the cast truncates: 0.75 gives 270 and 0.999 gives
        // 359.
        this.currentDegree = (int) (360 * currentDegree);
    }

    public void setGradual(boolean gradual) {
        isGradual = gradual;
    }

}
