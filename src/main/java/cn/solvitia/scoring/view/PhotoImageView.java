/*
 * Shows paper images in an inner PhotoDraweeView loaded through Fresco. loadImageUrls requests the
 * first URL and attaches a RotateAndJointProcessor, which fetches the remaining URLs and stacks
 * every image vertically. When the final image is set, the view dismisses the progress indicator
 * and notifies the load listener. It then sizes the inner view to fit the screen and passes on the
 * separate source bitmaps. setNormalUrl loads a single image without that step. Tap, long-click
 * and mark-score listeners and the resource info list are forwarded to the inner view.
 */
package cn.solvitia.scoring.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.bean.ImageUrl;
import cn.solvitia.scoring.bean.ResourceInfo;
import cn.solvitia.scoring.framework.util.ProgressUtils;
import cn.solvitia.scoring.utils.DensityUtil;
import cn.solvitia.scoring.view.photodraweeview.Attacher;
import cn.solvitia.scoring.view.photodraweeview.OnPhotoTapListener;
import cn.solvitia.scoring.view.photodraweeview.PhotoDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览使用模块
 */
public class PhotoImageView extends RelativeLayout {

    Context context;
    PhotoDraweeView photoView;
    /**
     * setResourceInfos keeps this field in step with the inner view. getResourceInfos reads the
     * inner view's list, not this field.
     */
    private List<ResourceInfo> resourceInfos = new ArrayList<>();

    /**
     * Must be set before a loadImageUrls request finishes, because onFinalImageSet calls it
     * without checking for null.
     */
    private ImageLoadCompleteListener loadCompleteListener;

    public interface ImageLoadCompleteListener {
        void onLoadComplete();
    }

    public PhotoImageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with a null root, so the root's own layout attributes are dropped. addView then
        // gives it default wrap-content parameters.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.framework_photo_image_view, null);
        photoView = (PhotoDraweeView) relativeLayout.findViewById(R.id.framework_draweeview);
        addView(relativeLayout);
    }

    /**
     * Same as loadImageUrls.
     */
    public void setImageUrl(List<ImageUrl> imageUrls) {
        loadImageUrls(imageUrls);
    }


    /**
     * imageUrls needs at least one entry. The first URL is the request source, and the processor
     * downloads every later one.
     */
    public void loadImageUrls(List<ImageUrl> imageUrls) {

        final RotateAndJointProcessor processor = new RotateAndJointProcessor(imageUrls);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrls.get(0).getImgUrl())).setPostprocessor(processor).build();
        // Passing the old controller lets Fresco reuse it when switching images.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(photoView.getController())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String s, Object o) {

                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        // 设置大小
                        ProgressUtils.dismiss();
                        loadCompleteListener.onLoadComplete();
                        // Gives the inner view the real pixel size before its layout size is
                        // worked out below.
                        photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                        float imageWidth = imageInfo.getWidth();
                        float imageHeight = imageInfo.getHeight();
                        DisplayMetrics dm = context.getResources().getDisplayMetrics();
                        // Reserves 120 dp of screen width. The height limit is the screen height
                        // or the image height, whichever is larger, so a tall stacked image keeps
                        // its full height.
                        float availableWidth = dm.widthPixels - DensityUtil.dp2px(context, 120);
                        float targetHeight = imageInfo.getHeight() > dm.heightPixels ? imageInfo.getHeight() : dm.heightPixels;
                        // 缩放比 宽
                        float widthScale = availableWidth / imageWidth;
                        // 缩放比 高
                        float heightScale = targetHeight / imageHeight;
                        LayoutParams params = (LayoutParams) photoView.getLayoutParams();
                        // Uses the smaller scale so the image fits both limits. Example: on a
                        // 1080x1920 screen at density 3, availableWidth is 720. A 1000x3000 image
                        // gives targetHeight 3000, widthScale 0.72 and heightScale 1.0. The result is
                        // width 720, height 2160 and topMargin 420.
                        if (widthScale < heightScale) {
                            // 设置宽高 垂直居中
                            params.width = (int) availableWidth;
                            params.height = (int) (imageHeight * widthScale);
                            params.topMargin = (int) (targetHeight - params.height) / 2;
                            params.leftMargin = 0;
                        } else {
                            // 水平居中
                            params.height = (int) targetHeight;
                            params.width = (int) (imageWidth * heightScale);
                            // Example for this branch: on a 1080x1920 screen at density 3, a
                            // 300x1000 image gives widthScale 2.4 and heightScale 1.92. The result
                            // is height 1920, width 576 and leftMargin 72.
                            params.leftMargin = (int) (availableWidth - params.width) / 2;
                            params.topMargin = 0;
                        }
                        Log.d("图片长宽", imageInfo.getWidth() + " : " + imageInfo.getHeight() + "控件长宽" + params.width + " : " + params.height);

                        photoView.setLayoutParams(params);
                        // Hands over both the image's pixel size and the view's laid-out size.
                        photoView.setWidthAndHeight(imageInfo.getWidth(), imageInfo.getHeight(), params.width, params.height);

                        // Read here because process has filled the list by the time the final
                        // image is set. These are the separate source images, not the joined
                        // bitmap.
                        List<Bitmap> bitmapList = processor.getBitmapList();
                        photoView.setBitmapList(bitmapList);
                    }

                    @Override
                    public void onIntermediateImageSet(String s, ImageInfo imageInfo) {
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRelease(String s) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String s, Throwable throwable) {
                    }
                }).build();
        // FIT_CENTER scales the whole image to fit inside the view without cropping.
        photoView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        photoView.setController(controller);

    }


    public void setNormalUrl(String url) {
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        // A null URL is parsed as an empty string rather than passed to Uri.parse.
        controller.setImageRequest(ImageRequest.fromUri(Uri.parse(url == null ? "" : url)));
        controller.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // 设置大小
                photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRelease(String id) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }
        });
        controller.setOldController(photoView.getController());
        photoView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        photoView.setController(controller.build());
    }

    /**
     * 设置点击监听
     *
     * @param photoTapListener
     */
    public void setOnPhotoTapListener(OnPhotoTapListener photoTapListener) {
        photoView.setOnPhotoTapListener(photoTapListener);
    }

    /**
     * 设置长按监听
     *
     * @param onLongClickListener
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        photoView.setOnLongClickListener(onLongClickListener);
    }

    /**
     * 设置 resource 资源
     *
     * @param resid
     */
    public void setImageResource(int resid) {
        photoView.setImageResource(resid);
    }

    /**
     * 重绘图片
     */
    public void invalidateView() {
        // postInvalidate may be called from any thread; the redraw runs on the UI thread.
        photoView.postInvalidate();
    }

    public List<ResourceInfo> getResourceInfos() {
        return photoView.getResourceInfoList();
    }

    public void setResourceInfos(List<ResourceInfo> resourceInfos) {
        this.resourceInfos = resourceInfos;
        photoView.setResourceInfoList(resourceInfos);
    }

    public ImageLoadCompleteListener getLoadCompleteListener() {
        return loadCompleteListener;
    }

    public void setLoadCompleteListener(ImageLoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    public void setMarkScoreListener(Attacher.MarkScoreListener markScoreListener) {
        photoView.setMarkScoreListener(markScoreListener);
    }

}
