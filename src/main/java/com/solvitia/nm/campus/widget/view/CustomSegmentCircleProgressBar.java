/*
 * Square ring view, drawn like the circular progress bar but colored in up to three solid
 * segments. On each draw it reads NO_PIC_DEGREE, UNDK_DEGREE and DK_DEGREE from shared
 * preferences, with 0 as the default. The color of each one-degree arc depends on which of those
 * values are nonzero. The values must be stored before setInvalidate is called for the new
 * segments to show. currentDegree, a full turn by default, limits how far around the ring the
 * colored arcs go.
 */
package com.solvitia.nm.campus.widget.view;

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
import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.utils.SharePrefUtil;

public class CustomSegmentCircleProgressBar extends View {
    /**
     * 总进度
     */
    private int currentDegree = 360;
    /**
     * Ring thickness in pixels, also used to inset both ovals by half its width.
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
    private float startAngel = 0;

    public CustomSegmentCircleProgressBar(Context context) {
        this(context, null, 0);
    }
    public CustomSegmentCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    Handler handler = new Handler();
    /**
     * Once the runnable is posted to the handler, it redraws, steps currentDegree by one every 6
     * ms and wraps to 0 after 360.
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
    public CustomSegmentCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paint object for drawing in onDraw
        paint.setAntiAlias(true);   //抗锯齿
        paint.setColor(Color.RED); // 设置画笔的颜色为红色
        oval = new RectF();//定义的圆弧的形状和大小的界限
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);


        // Background ring paint, with the same stroke width as the segment paint so the segments
        // cover it exactly.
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

        // The smaller of the offered sizes becomes both sides, and the ovals are then inset by 20
        // px, half the stroke.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        circleWidth = width >= height ? height : width;
        setMeasuredDimension(circleWidth,circleWidth);
        oval.left = strokeWidth/2 ;   //左上角
        oval.top =  strokeWidth/2 ;                     //左上角
        oval.right = circleWidth - strokeWidth/2  ;  //右下角
        oval.bottom = circleWidth - strokeWidth/2;  // 右下角

        garyOval.left = strokeWidth/2 ;   //左上角
        garyOval.top =  strokeWidth/2 ;                     //左上角
        garyOval.right = circleWidth - strokeWidth/2  ;  //右下角
        garyOval.bottom = circleWidth - strokeWidth/2;  // 右下角

    }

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

        // Full grey ring clockwise from twelve o'clock, one degree per arc, drawn first so the
        // segments paint over it.
        for (int i = 0; i < 360; i++) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(garyOval, i - 90, 1, false, garyPaint);

        }

        // Read through the application context on every draw, so a redraw picks up changed values;
        // a missing key counts as 0.
        int noPicDegree = SharePrefUtil.getInt(CampusApplication.getContext(), "NO_PIC_DEGREE",0);
        int undkDegree = SharePrefUtil.getInt(CampusApplication.getContext(), "UNDK_DEGREE",0);
        int dkDegree = SharePrefUtil.getInt(CampusApplication.getContext(), "DK_DEGREE",0);
        // Each arc's color depends only on i and on which values are nonzero. With noPicDegree 90,
        // undkDegree 200 and dkDegree 50, the all-three branch gives degrees 0 to 89 in FEC655, 90
        // to 199 in FD7171 and 200 onward in 23bdb5, so dkDegree only selects the branch.
        for (int i = 0; i < currentDegree; i++) {
            /** 设置单色*/
            if (noPicDegree != 0 && undkDegree == 0 && dkDegree == 0 ){
                // 只有noPicDegree不为0
                paint.setColor(getResources().getColor(R.color.color_FEC655));
            }else if (undkDegree != 0 && noPicDegree == 0 && dkDegree == 0) {
                // Each single-value branch gives every arc the same color, whatever the value's
                // size.
                paint.setColor(getResources().getColor(R.color.color_FD7171));
            }else if (dkDegree != 0 && noPicDegree == 0 && undkDegree == 0) {
                paint.setColor(getResources().getColor(R.color.color_23bdb5));
            }else if (noPicDegree != 0 && undkDegree != 0 && dkDegree == 0) {
                // Two nonzero values split at the first one: noPicDegree 120 with undkDegree 60
                // gives 0 to 119 in FEC655 and the rest in FD7171, and the second value's size is
                // not used.
                if (i<noPicDegree){
                    paint.setColor(getResources().getColor(R.color.color_FEC655));
                }else if (i>=noPicDegree && i<=360){
                    paint.setColor(getResources().getColor(R.color.color_FD7171));
                }
            }else if (noPicDegree != 0 && undkDegree == 0 && dkDegree != 0) {
                if (i<noPicDegree){
                    paint.setColor(getResources().getColor(R.color.color_FEC655));
                }else if (i>=noPicDegree && i<=360){
                    paint.setColor(getResources().getColor(R.color.color_23bdb5));
                }
            }else if (noPicDegree == 0 && undkDegree != 0 && dkDegree != 0) {
                // Here the split is at undkDegree, and the size of dkDegree plays no part.
                if (i<undkDegree){
                    paint.setColor(getResources().getColor(R.color.color_FD7171));
                }else if (i>=undkDegree && i<=360){
                    paint.setColor(getResources().getColor(R.color.color_23bdb5));
                }
            }else if (noPicDegree != 0 && undkDegree != 0 && dkDegree != 0) {
                // With all three nonzero, noPicDegree and undkDegree act as absolute end angles,
                // not lengths. If undkDegree is not above noPicDegree, the middle color gets no
                // arcs.
                if (i<noPicDegree){
                    paint.setColor(getResources().getColor(R.color.color_FEC655));
                }else if (i>=noPicDegree && i<undkDegree){
                    paint.setColor(getResources().getColor(R.color.color_FD7171));
                }else if (i>=undkDegree && i<=360){
                    paint.setColor(getResources().getColor(R.color.color_23bdb5));
                }
            }else {
                // All three are zero, so the drawn span is tinted grey.
                paint.setColor(getResources().getColor(R.color.color_228E8E8E));
            }
            paint.setStyle(Paint.Style.STROKE);
            /** Rect 含义为数学中的矩形，即长方形*/
            canvas.drawArc(oval, i - 90, 1, false, paint);
        }
    }

    public void setCurrentDegree(float currentDegree) {
        // Converts a fraction of a turn to whole degrees, truncating, so 0.25 gives 90.
        this.currentDegree = (int) (360 * currentDegree);
    }

    public void setGradual(boolean gradual) {
        isGradual = gradual;
    }

    public void setInvalidate() {
        // Lets callers redraw after changing the stored values or calling setCurrentDegree,
        // because that setter does not redraw by itself.
        invalidate();
    }

}
