/*
 * Draws a square ring chart. A full grey ring comes first, then up to currentDegree one-degree
 * arcs starting at the top and running clockwise. Each arc's colour depends on which of the three
 * sizes given to setData are non-zero and where the arc's index falls. onMeasure sizes the view to
 * the smaller given dimension and fits both arc rectangles inside it. setData redraws at once,
 * while setCurrentDegree only stores its value; the runnable, once posted, animates currentDegree
 * through a full sweep.
 */
package com.solvitia.campus.widget.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.solvitia.nm.campus.R;

/**
 * 自定义多段圆环进度条
 */
public class CustomSegmentCircleProgressBar2 extends View {

    // 线的宽度
    private static final int strokeWidth = 40;

    private int height;
    private int width;
    private int circleWidth;

    /**
     * The number of coloured one-degree arcs to draw; the default of 360 draws the whole ring.
     */
    private int currentDegree = 360;

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private boolean isGradual = true;//渐变
    private float startAngel = 0;

    int noPicDegree = 0;//未拍角度
    int unDkDegree = 0;//未打卡角度
    int dkDegree = 0;//已打卡角度




    // 弧形的矩阵区域
    private RectF oval;
    private Paint paint;

    private RectF garyOval;
    private Paint garyPaint;



    public CustomSegmentCircleProgressBar2(Context context) {
        this(context, null);
    }

    public CustomSegmentCircleProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSegmentCircleProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);// 设置抗锯齿
        paint.setColor(Color.RED);
        oval = new RectF();
        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setStyle(Paint.Style.STROKE); // 设置空心

        garyPaint = new Paint();
        garyPaint.setAntiAlias(true);// 设置抗锯齿
        garyPaint.setColor(getResources().getColor(R.color.color_338E8E8E));
        garyOval = new RectF();
        garyPaint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        garyPaint.setStyle(Paint.Style.STROKE); // 设置空心
    }

    public void setData(int noPicDegree, int unDkDegree, int dkDegree) {
        this.noPicDegree = noPicDegree;
        this.unDkDegree = unDkDegree;
        this.dkDegree = dkDegree;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Forces the view to be square: a 400 by 300 spec gives a circleWidth of 300.
        if (width >= height) {
            circleWidth = height;
        } else {
            circleWidth = width;
        }
        setMeasuredDimension(circleWidth, circleWidth);

        // Insetting by half the stroke keeps the 40-pixel stroke inside the bounds; with a
        // circleWidth of 300, the arc rectangle runs from 20 to 280 on both axes.
        oval.left = strokeWidth / 2; // 左上角x
        oval.top = strokeWidth / 2; // 左上角y
        oval.right = circleWidth - strokeWidth / 2; // 右下角x
        oval.bottom = circleWidth - strokeWidth / 2; // 右下角y


        garyOval.left = strokeWidth / 2; // 左上角x
        garyOval.top = strokeWidth / 2; // 左上角y
        garyOval.right = circleWidth - strokeWidth / 2; // 右下角x
        garyOval.bottom = circleWidth - strokeWidth / 2; // 右下角y

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画灰色圆环功能
        for (int i = 0; i < 360; i++) {
            paint.setStyle(Paint.Style.STROKE);  // 设置空心
            // The start angle i - 90 puts arc 0 at the top, because drawArc measures angles
            // clockwise from the three o'clock position.
            canvas.drawArc(garyOval, i - 90, 1, false, garyPaint); // 根据进度画圆弧
        }

        //系统画圆环功能
        for (int i = 0; i < currentDegree; i++) {



            // When exactly one size is non-zero, every arc takes that size's colour, whatever the
            // value.
            if (noPicDegree != 0 && unDkDegree == 0 && dkDegree == 0) {
                paint.setColor(getResources().getColor(R.color.color_FEC655));
            } else if (unDkDegree != 0 && noPicDegree == 0 && dkDegree == 0) {
                paint.setColor(getResources().getColor(R.color.color_FD7171));
            } else if (dkDegree != 0 && noPicDegree == 0 && unDkDegree == 0) {
                paint.setColor(getResources().getColor(R.color.color_23bdb5));
            } else if (noPicDegree != 0 && unDkDegree != 0 && dkDegree == 0){
                // With two non-zero sizes, indices below the first size take the first colour and
                // the rest take the second; setData(90, 270, 0) colours arcs 0 to 89 with
                // color_FEC655 and arcs 90 to 359 with color_FD7171.
                if (i < noPicDegree){
                    paint.setColor(getResources().getColor(R.color.color_FEC655));
                }else if (i >= noPicDegree && i <= 360){
                    paint.setColor(getResources().getColor(R.color.color_FD7171));
                }
            }
            //未拍照 已打卡
            else if (noPicDegree != 0 && unDkDegree == 0 && dkDegree != 0){
                if (i < noPicDegree){
                    paint.setColor(getResources().getColor(R.color.color_FEC655));
                }else if (i >= noPicDegree && i <= 360){
                    paint.setColor(getResources().getColor(R.color.color_23bdb5));
                }
            }
            //未打卡 到 已打卡
            else if (noPicDegree == 0 && unDkDegree != 0 && dkDegree != 0){
                if (i < unDkDegree){
                    paint.setColor(getResources().getColor(R.color.color_FD7171));
                }else if (i >= unDkDegree && i <= 360){
                    paint.setColor(getResources().getColor(R.color.color_23bdb5));
                }
            }
            //三种颜色
            else if (noPicDegree != 0 && unDkDegree != 0 && dkDegree != 0){
                // Here unDkDegree acts as the end index of the second segment rather than its
                // length: setData(90, 180, 90) colours arcs 0 to 89 with color_FEC655, 90 to 179
                // with color_FD7171, and 180 onward with color_23bdb5.
                if (i < noPicDegree){
                    paint.setColor(getResources().getColor(R.color.color_FEC655));
                }else if (i >= noPicDegree && i < unDkDegree){
                    paint.setColor(getResources().getColor(R.color.color_FD7171));
                }else if (i >= unDkDegree && i <= 360){
                    paint.setColor(getResources().getColor(R.color.color_23bdb5));
                }

            }
            else {
                paint.setColor(getResources().getColor(R.color.color_228E8E8E));
            }



            paint.setStyle(Paint.Style.STROKE);  // 设置空心
            canvas.drawArc(oval, i - 90, 1, false, paint); // 根据进度画圆弧
        }
    }



    public void setCurrentDegree(float currentDegree) {
        // Stores a fraction of the full turn, truncated to whole degrees: 0.5 gives 180 arcs and
        // 0.999 gives 359. It does not trigger a redraw by itself.
        this.currentDegree = (int) (360 * currentDegree);
    }

    public void setGradual(boolean gradual) {
        isGradual = gradual;
    }

    public void setInvalidate() {
        invalidate();
    }

    /**
     * Created without a looper argument, so it posts to the thread that constructs the view.
     */
    Handler handler =new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The wrap check runs before the increment. Starting from 360, the first tick draws
            // 360 and moves to 361, and the next tick resets to 0. Each cycle then draws 0 through
            // 360, which at 6 ms per post takes at least about 2.2 seconds.
            if (currentDegree > 360) {
                currentDegree = 0;
            }
            invalidate();
            // 循环执行
            handler.postDelayed(runnable,  6);
            currentDegree +=1;

        }
    };

}
