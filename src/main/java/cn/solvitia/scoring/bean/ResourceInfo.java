/*
 * Holds one mark's position in original-image pixels, its kind and a page index, and draws that
 * mark onto a scaled canvas. drawSelf adds the summed heights of the first `number` bitmaps to
 * `top`, scales both coordinates from the original size to the final size, then adds the strokes
 * for `type` to the caller's Path and draws it. The Path is not reset here, so anything it already
 * holds is drawn again.
 */
package cn.solvitia.scoring.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.solvitia.scoring.utils.DensityUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Purpose:图片的填充对象，设置如何填充，左填充，右填充等
 */

public class ResourceInfo implements Serializable {
    //基于原始图片的x和y的坐标
    public float left, top;
    //    0 --> 左对勾，
//  1 --> 叉；
//  2 --> 右对勾；
//  -1 --> 什么都不填充
    public int type;
    /**
     * Count of leading bitmaps in the list whose heights are stacked above this mark; it must not
     * exceed the list size, or get throws IndexOutOfBoundsException.
     */
    public int number;

    public ResourceInfo(float left, float top, int type, int number) {
        this.left = left;
        this.top = top;
        this.type = type;
        this.number = number;
    }

    public void drawSelf(Context context, Canvas canvas, Paint paint, Path path, int originWidth, int originHeight, int finalWidth, int finalHeight, List<Bitmap> bitmapList) {
        // With no bitmaps there is nothing to offset against, so nothing is drawn.
        if (bitmapList.size()==0) return;
        int addHeight = 0;
        for (int i = 0; i < number; i++) {
            addHeight += bitmapList.get(i).getHeight();
        }
        // Example: top 50, number 2, heights 1000 and 1200 give finalTop 2250 before scaling, so
        // top is measured from the start of page `number`.
        float finalTop = (top + addHeight);
        float finalLeft = left;
        //计算出图片上的x y坐标,然后根据比例算出在新图片上的坐标
        finalLeft = finalLeft / originWidth * finalWidth;
        // Float division keeps fractions. Example: left 200, originWidth 1000, finalWidth 500 give
        // 100.
        finalTop = finalTop / originHeight * finalHeight;
//        把type转换成真正的左对勾，右对勾，叉
        if (type == -1) return;
        if (type == 0) {
//            左对勾
            path.moveTo(finalLeft, finalTop);
            // Goes 8dp down-right to the vertex, then 16dp up-right from there.
            path.lineTo(DensityUtil.dp2px(context,8) + finalLeft, DensityUtil.dp2px(context,8) + finalTop);
            //路径从中间的顶点到右端
            path.lineTo(finalLeft + DensityUtil.dp2px(context,8) + DensityUtil.dp2px(context,16), finalTop + DensityUtil.dp2px(context,8) - DensityUtil.dp2px(context,16));
        } else if (type == 1) {
//            叉操作
            path.moveTo(finalLeft, finalTop);
            // Draws both diagonals of an 18dp square anchored at the scaled point.
            path.lineTo(DensityUtil.dp2px(context,18) + finalLeft, DensityUtil.dp2px(context,18) + finalTop);
            path.moveTo(DensityUtil.dp2px(context,18) + finalLeft, finalTop);
            path.lineTo(finalLeft, finalTop + DensityUtil.dp2px(context,18));
        } else if (type == 2) {
//            右对勾
            path.moveTo(finalLeft, finalTop);
            path.lineTo(DensityUtil.dp2px(context,8) + finalLeft, DensityUtil.dp2px(context,8) + finalTop);
            //路径从中间的顶点到右端
            path.lineTo(DensityUtil.dp2px(context,8) + finalLeft + DensityUtil.dp2px(context,16), DensityUtil.dp2px(context,8) + finalTop - DensityUtil.dp2px(context,16));
            // After the same tick as type 0, adds a 15dp down-right stroke that starts 6dp right
            // of and 6dp above the anchor.
            path.moveTo(DensityUtil.dp2px(context,6) + finalLeft, finalTop - DensityUtil.dp2px(context,6));
            path.lineTo(finalLeft + DensityUtil.dp2px(context,6) + DensityUtil.dp2px(context,15), finalTop - DensityUtil.dp2px(context,6) + DensityUtil.dp2px(context,15));

        }
        // Runs once for whichever branch ran, drawing the whole accumulated path with the caller's
        // paint.
        canvas.drawPath(path, paint);
    }

    @Override
    public String toString() {
        return "ResourceInfo{" +
                "left=" + left +
                ", top=" + top +
                ", type=" + type +
                ", number=" + number +
                '}';
    }
}
