package cn.solvitia.scoring.view.photodraweeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.solvitia.scoring.bean.ResourceInfo;
import cn.solvitia.scoring.utils.SharePrefUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer-card image: zoomable (see Attacher), and a tap puts a mark of the type chosen in the
 * marking tools (preference "resource_type": 0 right, 1 wrong, 2 half right, -1 none) at the
 * tapped point, kept in original-image coordinates of the page it falls on. When drawn, the
 * "cancel" preference takes back the last mark and "delete" clears them all.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private final Attacher attacher;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<ResourceInfo> resourceInfoList = new ArrayList<>();
    private List<Bitmap> bitmapList = new ArrayList<>();
    private int originWidth;
    private int originHeight;
    private int finalWidth;
    private int finalHeight;
    private OnPhotoTapListener onPhotoTapListener;
    private Attacher.MarkScoreListener markScoreListener;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a page of the marking pager is built before it is attached: its drawable takes the view's
        // visibility when attached, so that the card is fetched once it is set
        setLegacyVisibilityHandlingEnabled(true);
        attacher = new Attacher(this);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void update(int imageWidth, int imageHeight) {
        attacher.update(imageWidth, imageHeight);
    }

    /**
     * The image's own size and the size it is drawn at.
     */
    public void setWidthAndHeight(int originWidth, int originHeight, int finalWidth, int finalHeight) {
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.finalWidth = finalWidth;
        this.finalHeight = finalHeight;
    }

    /**
     * The pages that were stacked into the image, top to bottom.
     */
    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList == null ? new ArrayList<>() : bitmapList;
        postInvalidate();
    }

    public List<ResourceInfo> getResourceInfoList() {
        return resourceInfoList;
    }

    public void setResourceInfoList(List<ResourceInfo> resourceInfoList) {
        this.resourceInfoList = resourceInfoList == null ? new ArrayList<>() : resourceInfoList;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    public void setMarkScoreListener(Attacher.MarkScoreListener markScoreListener) {
        this.markScoreListener = markScoreListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return attacher.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * x and y are in view coordinates without zoom.
     */
    void onTap(float x, float y) {
        if (onPhotoTapListener != null && getWidth() > 0 && getHeight() > 0) {
            onPhotoTapListener.onPhotoTap(this, x / getWidth(), y / getHeight());
        }
        int type = SharePrefUtil.getInt(getContext(), "resource_type", -1);
        if (type == -1 || finalWidth <= 0 || finalHeight <= 0 || bitmapList.isEmpty()) {
            return;
        }
        float left = x / finalWidth * originWidth;
        float top = y / finalHeight * originHeight;
        int number = 0;
        while (number < bitmapList.size() - 1 && top >= bitmapList.get(number).getHeight()) {
            top -= bitmapList.get(number).getHeight();
            number++;
        }
        ResourceInfo info = new ResourceInfo(left, top, type, number);
        resourceInfoList.add(info);
        if (markScoreListener != null) {
            markScoreListener.onMarkScore(info);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (SharePrefUtil.getInt(getContext(), "cancel", 0) == 1) {
            SharePrefUtil.saveInt(getContext(), "cancel", 0);
            if (!resourceInfoList.isEmpty()) {
                resourceInfoList.remove(resourceInfoList.size() - 1);
            }
        }
        if (SharePrefUtil.getInt(getContext(), "delete", 0) == 1) {
            SharePrefUtil.saveInt(getContext(), "delete", 0);
            resourceInfoList.clear();
        }
        int saveCount = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        if (originWidth > 0 && originHeight > 0) {
            path.reset();
            for (ResourceInfo info : resourceInfoList) {
                info.drawSelf(getContext(), canvas, paint, path, originWidth, originHeight, finalWidth, finalHeight, bitmapList);
            }
        }
        canvas.restoreToCount(saveCount);
    }
}
