/*
 * Draws a ring chart of three attendance counts against a total, with a dot, a grey leader line
 * and a number-plus-caption label for each segment, plus optional text inside the ring. setData
 * stores the four values and requests a redraw, and onDraw hands off to drawRound2. drawRound2
 * paints the three arcs one after another, starting at 0 degrees, and asks canvasPoint for a point
 * at each arc's midpoint angle. canvasPoint sorts those points into leftList or rightList by side,
 * and canvasPointAndLine then draws dots, lines and labels from the lists, so the two lists are
 * per-draw state that drawRound2 rebuilds each time.
 */
package com.solvitia.campus.widget.view.echars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡统计饼图View
 *
 */
public class RoundCharView extends View {

    private String TAG = getClass().getName();
    private Context mContext;

    /**
     * Segment type codes carried in EChars.eType; the label helpers match them to choose which
     * count and caption to show.
     */
    private int ETYPE_SIGN = 1;
    private int ETYPE_NOT_SIGN = 2;
    private int ETYPE_LEAVE = 3;

    //圆的厚度
    private final float STROKE_W = dip2px(16);
    /**
     * Gap kept between the view's left or right edge and the ends of the leader lines and labels.
     * These dp-based field initializers run after the View constructor has finished, so
     * getContext() inside dip2px already returns the context.
     */
    private final int BROAD_MARGIN = dip2px(6);
    //圆的大小
    private int ROUND_SIZE = dip2px(130);
    //圆的上边距
    private int topMargin = 150;

    //leave 粉红色
    private final int COLOR_LEAVE = 0xfffd8543;
    //签到 橙色
    private final int COLOR_SIGNIN = 0xfffca161;
    //未打卡 浅黄色
    private final int COLOR_NOT_SIGNIN = 0xffffe2ce;
    //指示线 灰色
    private final int COLOR_DESC_LINE = 0xffe6e6e6;
    //标题字体灰色
    private final int COLOR_DESC_FONT = 0xff222222;
    //出勤率字体
    private final int COLOR_TEXT_FONT = 0xff333333;
    //查看详情字体
    private final int COLOR_TEXT_FONT3 = 0xff666666;
    /**
     * Text sizes are dp values converted to pixels once, when the view is constructed.
     */
    private final int FONT_SIZE_DESC_TEXT1 = dip2px(13);
    private final int FONT_SIZE_DESC_TEXT2 = dip2px(17);
    private final int FONT_SIZE_TEXT_TEXT1 = dip2px(12);
    private final int FONT_SIZE_TEXT_TEXT2 = dip2px(12);
    private final int FONT_SIZE_TEXT_TEXT3 = dip2px(14);

    //总数
    private float count = 0;
    //签到数
    private float sign = 0;
    //未绑卡数
    private float leave = 0;
    //未打卡数
    private float not = 0;

    // type -> 1. 一般   2.数字      -1. 不显示
    private int type = 1;

    /**
     * The two lines shown in the ring centre when type is 2, set through setCenterText.
     */
    private String text = "";
    private String text2 = "";

    /**
     * Rebuilt on every draw: canvasPoint adds one entry per segment to the side its point falls
     * on, so each list holds zero to three entries, and canvasPointAndLine draws a side only when
     * it holds one or two.
     */
    private List<EChars> leftList = new ArrayList<>();
    private List<EChars> rightList = new ArrayList<>();

    public RoundCharView(Context context) {
        super(context);
        mContext = context;
    }

    public RoundCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RoundCharView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until setData supplies a non-zero total, which also keeps the angle
        // divisions in drawRound2 from dividing by zero.
        if (count == 0) return;
        drawRound2(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 设置占比数据
     *
     * @param count 总数
     * @param sign  签到数
     * @param not   未打卡数
     * @param leave 未绑卡数
     * */
    public void setData(float count, float sign, float not, float leave) {
        // Values are stored as given; angles are derived from them only at draw time, and
        // invalidate() schedules that redraw.
        this.count = count;
        this.sign = sign;
        this.not = not;
        this.leave = leave;
        invalidate();
    }

    /**
     * 设置显示的文案
     *
     * @param topTv 第一行文本
     * @param bottomTv 第二行文本
     */
    public void setCenterText(String topTv, String bottomTv) {
        // Switches the ring centre from the default detail link to these two lines; no redraw is
        // requested here, so the text shows on the next draw.
        this.type = 2;
        this.text = topTv;
        this.text2 = bottomTv;
    }


    public void setNotCenterText() {
        // Type -1 matches neither branch in drawRound2, so the ring centre stays empty.
        this.type = -1;
    }

    private void drawRound2(Canvas canvas) {
        // The lists persist between draws; without clearing, entries would pile up past two per
        // side and canvasPointAndLine would stop drawing them.
        leftList.clear();
        rightList.clear();

        Paint paint = new Paint();
        paint.setColor(COLOR_SIGNIN);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_W);
        //1.根据控件的宽度来设置圆的位置
        int left = getWidth() / 2 - ROUND_SIZE / 2 - 20;
        // The bounds span ROUND_SIZE + 40 across, centred on the view's horizontal middle, and
        // ROUND_SIZE + 20 down from STROKE_W + topMargin, so the ring is an oval 20 px wider than
        // it is tall.
        int top = (int) (STROKE_W + topMargin);
        int right = left + ROUND_SIZE + 40;
        int bottom = (int) (ROUND_SIZE + STROKE_W + topMargin) + 20;
        Log.e(TAG, "drawRound2:  left = " + left + " : top = " + top + " : right = " + right + " : bottom =" + bottom);

        RectF rect =new RectF(left, top, right, bottom);

        // Sweep in whole degrees: with count 40 and sign 30 this is 270. Each later segment starts
        // where the previous one ended, and truncation can make the three sweeps total slightly
        // under 360.
        int num = (int) ((float) sign / (float) count * 360);
        //画签到圆
        paint.setColor(COLOR_SIGNIN);
        Log.e(TAG, "drawRound: num = " + num);
        Path path = new Path();
        // Android measures arc angles clockwise from the 3 o'clock position, so the first segment
        // starts at the right of the ring.
        path.addArc(rect, 0, num);
        canvas.drawPath(path, paint);

        // The integer midpoint of the arc, 135 in the example, places this segment's dot.
        canvasPoint(canvas, ETYPE_SIGN, COLOR_SIGNIN, (num)/ 2, left, top, right, bottom);

        //画请假圆
        int num1 = (int) ((float) leave / (float) count * 360);
        paint.setColor(COLOR_LEAVE);
        Log.e(TAG, "drawRound: num1 = " + num1);

        Path path1 = new Path();
        // Continues from the end of the first arc: with leave 5 of 40 it sweeps 45 degrees, from
        // 270 to 315, and its midpoint is 270 + 22 = 292.
        path1.addArc(rect, num, num1);
        canvas.drawPath(path1, paint);

        canvasPoint(canvas, ETYPE_LEAVE, COLOR_LEAVE, (num + num1 / 2), left, top, right, bottom);

        //画未打卡圆
        int num2 = (int) ((float)not / (float)count * 360);

        paint.setColor(COLOR_NOT_SIGNIN);
        Log.e(TAG, "drawRound: num2 = " + num2);

        Path  path2 = new Path();
        // Starts after the first two sweeps. A zero count still yields a midpoint, so its dot,
        // line and "0" label are drawn as well.
        path2.addArc(rect, (num + num1), num2);
        canvas.drawPath(path2, paint);

        canvasPoint(canvas, ETYPE_NOT_SIGN, COLOR_NOT_SIGNIN, ((num + num1) + num2 / 2), left, top, right, bottom);

        // Centre text is drawn before the labels: type 1 shows the detail link, type 2 the two
        // custom lines, and any other value nothing.
        if (this.type == 1) {
            canvasCenterDetailFont(canvas, left, top, right, bottom);
        } else if (this.type == 2) {
            canvasCenterDataFont(canvas, left, top, right, bottom);
        }

        //画点、指示线和文字
        canvasPointAndLine(canvas);
    }

    /**
     * 计算弧中点外侧的坐标，并按左右分组
     *
     * @param eType 类型
     * @param color 颜色
     * @param num 角度数
     */
    private void canvasPoint(Canvas canvas, int eType, int color, int num, int left, int top, int right, int bottom) {
        int xCenter = left + (right - left) / 2;
        double radis = (ROUND_SIZE / 2 + STROKE_W);
        // Degrees become radians using 3.14 as pi. Screen y grows downward, so a positive sine
        // puts the point below the centre: at 135 degrees, cos is about -0.71 and sin about 0.71,
        // so the point lies left of and below the centre.
        double pointX = xCenter + (radis) * Math.cos(num * 3.14 / 180f);
        int yCenter = top + (bottom - top) / 2;
        double pointY = yCenter + (radis) * Math.sin(num * 3.14 / 180f);
        Log.e(TAG, "canvasPoint: pointX = " + pointX + " : pointY" + pointY);
        Log.e(TAG, "canvasPoint: xCenter =" + xCenter + " : yCenter = " + yCenter);


        // Left points get orientation 1 when above the centre and 3 otherwise. Right points,
        // including any exactly on the vertical centre line, get 4 when below the centre and 2
        // otherwise. In the example, 135 goes left as 3, while 292 and 337 both go right as 2.
        if (pointX < xCenter) {
            int orientation = pointY < yCenter ? 1 : 3;
            EChars eChars = new EChars(eType, color, num, (float) pointX, (float) pointY, orientation, color);
            leftList.add(eChars);
        } else {
            int orientation = pointY > yCenter ? 4 : 2;
            EChars eChars = new EChars(eType, color, num, (float) pointX, (float) pointY, orientation, color);
            rightList.add(eChars);
        }
    }

    private void canvasPointAndLine(Canvas canvas) {

        // A lone point on a side keeps the orientation canvasPoint gave it.
        if (leftList.size() == 1) {

            EChars eChars = leftList.get(0);
            canvasRoundPoint(canvas, eChars.getCharsColor(), eChars.getPointX(), eChars.getPointY(), eChars.getOrientation(), eChars.eType);
        } else  if (leftList.size() == 2) {

            EChars eChars1 = leftList.get(0);
            EChars eChars2 = leftList.get(1);

            // With two points on one side, the lower one (larger y) gets a downward line and the
            // other an upward one, so their labels spread apart; equal y falls to the else branch.
            if (eChars1.getPointY() > eChars2.getPointY()) {
                eChars1.setOrientation(3);
                eChars2.setOrientation(1);
            } else {
                eChars1.setOrientation(1);
                eChars2.setOrientation(3);
            }
            canvasRoundPoint(canvas, eChars1.getCharsColor(), eChars1.getPointX(), eChars1.getPointY(), eChars1.getOrientation(), eChars1.eType);
            canvasRoundPoint(canvas, eChars2.getCharsColor(), eChars2.getPointX(), eChars2.getPointY(), eChars2.getOrientation(), eChars2.eType);
        }

        if (rightList.size() == 1) {
            EChars eChars = rightList.get(0);
            canvasRoundPoint(canvas, eChars.getCharsColor(), eChars.getPointX(), eChars.getPointY(), eChars.getOrientation(), eChars.eType);
        } else  if (rightList.size()== 2) {

            EChars eChars1 = rightList.get(0);
            EChars eChars2 = rightList.get(1);

            // Example: the points at 292 and 337 degrees both arrive as 2. The 292 point is higher
            // (smaller y), so it keeps 2 and the 337 point becomes 4.
            if (eChars1.getPointY() > eChars2.getPointY()) {
                eChars1.setOrientation(4);
                eChars2.setOrientation(2);
            } else {
                eChars1.setOrientation(2);
                eChars2.setOrientation(4);
            }

            canvasRoundPoint(canvas, eChars1.getCharsColor(), eChars1.getPointX(), eChars1.getPointY(), eChars1.getOrientation(), eChars1.eType);
            canvasRoundPoint(canvas, eChars2.getCharsColor(), eChars2.getPointX(), eChars2.getPointY(), eChars2.getOrientation(), eChars2.eType);
        }
    }

    /**
     * @param color 颜色
     * @param x     坐标x
     * @param y     坐标y
     */
    private void canvasRoundPoint(Canvas canvas, int color, double x, double y, int orientation, int eType) {
        // Draws a 20 px filled dot in the segment colour on the truncated point, then picks the
        // leader line by orientation. A value outside 1 to 4 draws the dot only.
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        int x1 = (int) x;
        int y1 = (int) y;
        RectF rect =new RectF(x1 - 10, y1 - 10, x1 + 10, y1 + 10);
        Path path1 = new Path();
        path1.addArc(rect, 0, 360);
        canvas.drawPath(path1, paint);

        if (orientation == 1) {
            cavasLineLeftTop(canvas, eType, x1, y1);
        } else if (orientation == 2) {
            cavasLineRightTop(canvas, eType, x1, y1);
        } else if (orientation == 3) {
            cavasLineLeftBottom(canvas, eType, x1, y1);
        } else if (orientation == 4) {
            cavasLineRightBottom(canvas, eType, x1, y1);
        }
    }

    /**
     * 画圆内的字体
     */
    private void canvasCenterFont(Canvas canvas, int left, int top, int right, int bottom) {
        int width = right - left;
        int centerViewW = (int) (width / 2);
        int centerPointX = left + centerViewW;
        int centerPointY = top + centerViewW;
        Log.e(TAG, "canvasCenterFont: centerViewW = " + width + " : centerPointX" + centerPointX + " : centerPointY = " + centerPointY);
        String font = (int)(sign / count * 100) + "%";
        String font1 = "出勤率";
        Paint fontPaint = canvasFontPaint(COLOR_TEXT_FONT, FONT_SIZE_TEXT_TEXT1);
        float fontWidth = (float) fontPaint.measureText(font);
        fontWidth = fontWidth / 2;
        canvas.drawText(font, centerPointX - fontWidth, centerPointY - 10, fontPaint);
        Paint fontPaint1 = canvasFontPaint(COLOR_TEXT_FONT, FONT_SIZE_TEXT_TEXT2);
        float fontWidth1 = (float) fontPaint1.measureText(font1);
        fontWidth1 = fontWidth1 / 2;
        canvas.drawText(font1, centerPointX - fontWidth1, centerPointY + 40, fontPaint1);
    }

    private void canvasCenterDetailFont(Canvas canvas, int left, int top, int right, int bottom) {
        int width = right - left;
        int centerViewW = (int) (width / 2);

        String font1 = "查看详情 >";
        Paint fontPaint1 = canvasFontPaint(COLOR_TEXT_FONT3, FONT_SIZE_TEXT_TEXT3, true);
        float fontWidth1 = (float) fontPaint1.measureText(font1);
        // The link is centred on the rect's horizontal middle, then both coordinates shift 14 px.
        // The vertical anchor uses half the rect width rather than its height.
        canvas.drawText(font1, (left + centerViewW - fontWidth1 / 2) + 14, (top + centerViewW) + 14, fontPaint1);
    }

    private void canvasCenterDataFont(Canvas canvas, int left, int top, int right, int bottom) {
        int width = right - left;
        int centerViewW = (int) (width / 2);
        int centerPointY = top + centerViewW;
        String font = this.text;
        String font1 = this.text2;
        Paint fontPaint = canvasFontPaint(COLOR_TEXT_FONT, FONT_SIZE_TEXT_TEXT1, true);
        float fontWidth = (float) fontPaint.measureText(font);
        fontWidth = fontWidth / 2;
        // The first line is bold, with its baseline 10 px above the anchor; the second line's
        // baseline is 40 px below it. Both are centred horizontally, and the anchor's y again uses
        // half the rect width.
        canvas.drawText(font, (left + centerViewW) - fontWidth, centerPointY - 10, fontPaint);
        Paint fontPaint1 = canvasFontPaint(COLOR_TEXT_FONT, FONT_SIZE_TEXT_TEXT2);
        float fontWidth1 = (float) fontPaint1.measureText(font1);
        fontWidth1 = fontWidth1 / 2;
        canvas.drawText(font1, (left + centerViewW) - fontWidth1, centerPointY + 40, fontPaint1);
    }


    /**
     * 画指示线末端的文字
     * @param x 文字右对齐的坐标x
     * @param y 指示线的坐标y
     */
    private void canvasLineFontRight(Canvas canvas, int eType, int x, int y) {
        String strNum = "";
        String strDesc = "";
        // An eType other than the three codes leaves the number and caption empty; counts are
        // truncated to whole numbers.
        if (eType == ETYPE_SIGN) {
            strNum = String.valueOf((int) sign);
            strDesc = "有效打卡";
        } else if (eType == ETYPE_NOT_SIGN){
            strNum = String.valueOf((int) not);
            strDesc = "未打卡";
        }
        if (eType ==ETYPE_LEAVE) {
            strNum = String.valueOf((int) leave);
            strDesc = "未绑卡";
        }
        Paint paintFont1 = canvasFontPaint(COLOR_DESC_FONT, FONT_SIZE_DESC_TEXT1);
        Paint paintFont2 = canvasFontPaint(COLOR_DESC_FONT, FONT_SIZE_DESC_TEXT2);

        float fontWidth1 = (float) paintFont1.measureText(strDesc);
        float fontWidthNum = (float) paintFont2.measureText(strNum);
        // The number sits above the line, with its baseline 15 px over it, and is centred over the
        // caption. The caption is right-aligned to x, with its baseline 50 px below the line.
        canvas.drawText(strNum, x - (fontWidth1 / 2) - (fontWidthNum / 2), y - 15, paintFont2);
        canvas.drawText(strDesc, x - fontWidth1, y + 50, paintFont1);
    }

    private void canvasLineFontLeft(Canvas canvas, int eType, int x, int y) {
        String strNum = "";
        String strDesc = "";
        if (eType ==ETYPE_SIGN) {
            strNum = String.valueOf((int) sign);
            strDesc = "有效打卡";
        } else if (eType ==ETYPE_NOT_SIGN){
            strNum = String.valueOf((int) not);
            strDesc = "未打卡";
        }
        if (eType ==ETYPE_LEAVE) {
            strNum = String.valueOf((int) leave);
            strDesc = "未绑卡";
        }
        Paint paintFont1 = canvasFontPaint(COLOR_DESC_FONT, FONT_SIZE_DESC_TEXT1);
        Paint paintFont2 = canvasFontPaint(COLOR_DESC_FONT, FONT_SIZE_DESC_TEXT2);

        float fontWidth1 = paintFont1.measureText(strDesc);
        float fontWidthNum = (float) paintFont2.measureText(strNum);
        // Mirror of the right-side layout: the caption starts at BROAD_MARGIN and the number is
        // centred over it.
        canvas.drawText(strNum, ((fontWidth1 / 2)) - (fontWidthNum / 2) + BROAD_MARGIN, y - 15, paintFont2);
        canvas.drawText(strDesc, 0 + BROAD_MARGIN, y + 50, paintFont1);
    }

    private void cavasLineRightTop(Canvas canvas, int eType, int x, int y) {
        Paint paint = canvasPaint();
        Path path3 = new Path();
        // The leader line starts just outside the dot's upper right, runs 50 px diagonally up and
        // right, then goes horizontally to the right edge, where the label hangs.
        path3.moveTo(x + 10, y - 10);
        path3.lineTo(x + 60, y - 60);
        // getWidth() is in the canvas's local coordinates, so the line ends BROAD_MARGIN from this
        // view's right edge.
        path3.lineTo(getWidth() - BROAD_MARGIN, y - 60);
        canvas.drawPath(path3, paint);
        canvasLineFontRight(canvas, eType, getWidth() - BROAD_MARGIN, y - 60);
    }

    private void cavasLineRightBottom(Canvas canvas, int eType, int x, int y) {

        Paint paint = canvasPaint();
        Path path3 = new Path();
        // Same shape as the upper-right line, mirrored downward, so the horizontal run and its
        // label sit 60 px below the dot.
        path3.moveTo(x + 10, y + 10);
        path3.lineTo(x + 60, y + 60);
        path3.lineTo(getWidth() - BROAD_MARGIN, y + 60);
        canvas.drawPath(path3, paint);
        canvasLineFontRight(canvas, eType, getWidth() - BROAD_MARGIN, y + 60);
    }

    private void cavasLineLeftTop(Canvas canvas, int eType, int x, int y) {
        Paint paint = canvasPaint();
        Path path3 = new Path();
        // Mirror of the upper-right line, heading toward the left edge.
        path3.moveTo(x - 10, y - 10);
        path3.lineTo(x - 60, y - 60);
        // The line ends BROAD_MARGIN from the canvas's left edge, where the label starts.
        path3.lineTo(BROAD_MARGIN, y - 60);
        canvas.drawPath(path3, paint);
        canvasLineFontLeft(canvas, eType, BROAD_MARGIN, y - 60);
    }

    private void cavasLineLeftBottom(Canvas canvas, int eType, int x, int y) {

        Paint paint = canvasPaint();
        Path path3 = new Path();
        // Lower-left counterpart: diagonal down and left, then horizontal to BROAD_MARGIN, with
        // the label 60 px below the dot.
        path3.moveTo(x - 10, y + 10);
        path3.lineTo(x - 60, y + 60);
        path3.lineTo(BROAD_MARGIN, y + 60);
        canvas.drawPath(path3, paint);
        canvasLineFontLeft(canvas, eType, BROAD_MARGIN, y + 60);
    }

    /**
     * Shared grey 5 px stroke used for every leader line.
     */
    private Paint canvasPaint() {
        Paint paint = new Paint();
        paint.setColor(COLOR_DESC_LINE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        return paint;
    }

    /**
     * Takes a size already converted to pixels; the overload below adds fake bold for centre text.
     */
    private Paint canvasFontPaint(int color, int fontSize) {
        Paint paintFont1 = new Paint();
        paintFont1.setAntiAlias(true);
        paintFont1.setStyle(Paint.Style.FILL);
        paintFont1.setStrokeWidth(1);
        paintFont1.setColor(color);
        paintFont1.setLinearText(true);
        paintFont1.setTextSize(fontSize);
        return paintFont1;
    }

    private Paint canvasFontPaint(int color, int fontSize, boolean isBold) {
        Paint paintFont1 = new Paint();
        paintFont1.setAntiAlias(true);
        paintFont1.setStyle(Paint.Style.FILL);
        paintFont1.setStrokeWidth(1);
        paintFont1.setColor(color);
        paintFont1.setLinearText(true);
        paintFont1.setTextSize(fontSize);
        paintFont1.setFakeBoldText(isBold);

        return paintFont1;
    }

    /**
     * Per-segment record built by canvasPoint. radian receives the arc midpoint in degrees and
     * pointX and pointY the computed point, and canvasPointAndLine may rewrite orientation before
     * drawing.
     */
    private class EChars {
        /*
        *   1.signIn
        *   2.notSignIn
        *   3.leave
        * */
        private int eType;
        private float number;
        //角度
        private float radian;
        //坐标x
        private float pointX;
        //坐标y
        private float pointY;
        //线的走向（左上，左下，右上，右下）    1. 左上   2. 右上   3. 左下  4. 右下
        private int orientation;
        //图表颜色
        private int charsColor;

        public EChars(int eType, float number, float radian, float pointX, float pointY, int orientation, int charsColcor) {
            this.eType = eType;
            this.number = number;
            this.radian = radian;
            this.pointX = pointX;
            this.pointY = pointY;
            this.orientation = orientation;
            this.charsColor = charsColcor;
        }

        public int geteType() {
            return eType;
        }

        public void seteType(int eType) {
            this.eType = eType;
        }

        public float getNumber() {
            return number;
        }

        public void setNumber(float number) {
            this.number = number;
        }

        public float getRadian() {
            return radian;
        }

        public void setRadian(float radian) {
            this.radian = radian;
        }

        public float getPointX() {
            return pointX;
        }

        public void setPointX(float pointX) {
            this.pointX = pointX;
        }

        public float getPointY() {
            return pointY;
        }

        public void setPointY(float pointY) {
            this.pointY = pointY;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public int getCharsColor() {
            return charsColor;
        }

        public void setCharsColor(int charsColor) {
            this.charsColor = charsColor;
        }
    }


    /**
     * dip转为PX
     */
    public int dip2px(float dipValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 13 dp gives
        // 19.5 + 0.5 = 20 px.
        float m = getDensity(getContext());
        return (int) (dipValue * m + 0.5);
    }

    /**
     * @return 当前手机的density
     */
    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

}
