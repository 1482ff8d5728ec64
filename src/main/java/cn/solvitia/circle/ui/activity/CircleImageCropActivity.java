/*
 * Shows the image passed in UCrop's input-URI extra in a pinch-to-scale crop view, without
 * rotation and with a framed grid overlay. The aspect ratio and maximum result size are applied
 * when their extras are flagged as set. On Save, the cropped bitmap is written as a JPEG to the
 * output URI and RESULT_OK is returned with that URI and the aspect ratio. Load and crop failures
 * return UCrop.RESULT_ERROR with the throwable attached. Cancel and Back finish without setting a
 * result.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.ui.base.CircleBaseActivity;

import com.jakewharton.rxbinding.view.RxView;
import com.kevin.crop.UCrop;
import com.kevin.crop.util.BitmapLoadUtils;
import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>班级圈图片裁剪界面
 */
public class CircleImageCropActivity extends CircleBaseActivity {

    @Override
    protected String getActivityName()
    {
        return "图片裁剪页面";
    }

    /**
     * Supplied by the activity component in onCreate; used for click and exception logging.
     */
    @Inject
    @ActivityContext
    Context context;

    private static final String TAG = "CropActivity";

    @BindView(R2.id.view_crop)
    UCropView uCropView;

    @BindView(R2.id.btn_save)
    Button btnSave;

    @BindView(R2.id.btn_cancel)
    Button btnCancel;

    /**
     * Taken from uCropView in initViews, and null before that; overlayView below is set up the
     * same way.
     */
    GestureCropImageView gestureCropImageView;

    OverlayView overlayView;

    /**
     * Set from the intent in setImageData and written to by cropAndSaveImage.
     */
    private Uri outputUri;


    /**
     * Once the image has loaded, the crop view fades in, and as the animation starts the image is
     * fitted to cover the crop bounds. A load failure returns an error result and closes the
     * screen.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.crop_fade_in);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    uCropView.setVisibility(View.VISIBLE);
                    gestureCropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            uCropView.startAnimation(anim);
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            setResultException(e);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: the layout must be set before ButterKnife.bind finds views, and
        // binding must happen before initViews reads uCropView.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_crop);
        getCircleActivityComponent().inject(this);
        ButterKnife.bind(this);

        initViews();
        initEvents();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This works like the chooser's back handling: the activity finishes without setting a
        // result, and the click is logged.
        if (event.getAction()== KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//按下返回键
            try {
                finish();
                Logger.getInstance(context).writeClickLog("点击返回键",getActivityName(),getActivityUrl(),"");
                return true;
            }catch (Exception e)
            {
                Logger.saveException(context,e);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void initViews() {
        gestureCropImageView = uCropView.getCropImageView();
        overlayView = uCropView.getOverlayView();

        initCropView();
    }

    private void initCropView() {

        // The user can zoom the image but not rotate it.
        gestureCropImageView.setScaleEnabled(true);
        gestureCropImageView.setRotateEnabled(false);

        //默认覆盖的阴影
        overlayView.setDimmedColor(Color.parseColor("#AA000000"));
        overlayView.setOvalDimmedLayer(false);
        overlayView.setShowCropFrame(true);
        overlayView.setShowCropGrid(true);
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);

        setImageData(getIntent());
    }

    private void setImageData(@NonNull Intent intent) {
        // These keys are read as raw strings and must match the extras UCrop puts on the intent.
        // If either URI is missing, or setImageUri throws, an error result is set and the activity
        // finishes.
        final Uri inputUri = intent.getParcelableExtra("com.kevin.crop.InputUri");
        outputUri = intent.getParcelableExtra("com.kevin.crop.OutputUri");

        if (inputUri != null && outputUri != null) {
            try {
                gestureCropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                setResultException(e);
                finish();
            }
        } else {
            setResultException(new NullPointerException("Both input and output Uri must be specified"));
            finish();
        }

        // Ratio = X / Y. From the chooser that is width / 756 px, for example 1080 / 756 ≈ 1.43.
        // If either value is zero or negative, 0 is passed instead.
        if(intent.getBooleanExtra("com.kevin.crop.AspectRatioSet", false))
        {
            // 裁剪长宽比
            float ratioX = intent.getFloatExtra("com.kevin.crop.AspectRatioX", 0);
            float ratioY = intent.getFloatExtra("com.kevin.crop.AspectRatioY", 0);
            if (ratioX > 0 && ratioY > 0)
            {
                gestureCropImageView.setTargetAspectRatio(ratioX/ratioY);
            } else
            {
                gestureCropImageView.setTargetAspectRatio(0);
            }
        }

        //最大剪切范围
        if(intent.getBooleanExtra("com.kevin.crop.MaxSizeSet",false))
        {
            // The result size is capped only when both sides are positive; otherwise only a
            // warning is logged and no cap is set.
            int maxSizeX = intent.getIntExtra("com.kevin.crop.MaxSizeX", 0);
            int maxSizeY = intent.getIntExtra("com.kevin.crop.MaxSizeY", 0);
            if (maxSizeX > 0 && maxSizeY > 0)
            {
                gestureCropImageView.setMaxResultImageSizeX(maxSizeX);
                gestureCropImageView.setMaxResultImageSizeY(maxSizeY);
            } else
            {
                Log.w(TAG, "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    private void initEvents() {

        gestureCropImageView.setTransformImageListener(mImageListener);

        // throttleFirst lets through the first tap in each one-second window, so double taps do
        // not crop twice. bindToLifecycle ties the subscription to the activity's lifecycle.
        Observable<Void> obSave = RxView.clicks(btnSave).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle());
        //保存
        obSave.subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors from the click stream are only logged; the button does nothing more
                // afterwards.
                Logger.saveException(context,e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("保存",getActivityName(),getActivityUrl(),"返回");
                cropAndSaveImage();
            }
        });

        Observable<Void> obCancel = RxView.clicks(btnCancel).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle());
        //取消
        obCancel.subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context,e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("取消",getActivityName(),getActivityUrl(),"返回");
                finish();
            }
        });

    }

    //裁剪并保存
    private void cropAndSaveImage() {
        // This is declared outside the try block so the finally block can close it whether or not
        // the crop or the open fails.
        OutputStream outputStream = null;
        try {
            // If cropImage returns null, an error result is set but the activity stays open.
            Bitmap bitmap = gestureCropImageView.cropImage();
            if(bitmap != null)
            {
                outputStream = getContentResolver().openOutputStream(outputUri);
                // The bitmap is compressed as JPEG at quality 85, then recycled to free its
                // pixels. The result is set before finish so the caller receives it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                bitmap.recycle();
                setResultUri(outputUri, gestureCropImageView.getTargetAspectRatio());
                finish();
            } else
            {
                setResultException(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        } catch (Exception e) {
            setResultException(e);
            finish();
        } finally {
            BitmapLoadUtils.close(outputStream);
        }
    }

    /**
     * Sends the URI of the saved image together with the crop aspect ratio.
     *
     * @param uri converted image URI
     */
    private void setResultUri(Uri uri, float resultAspectRatio) {
        // The chooser ignores this intent and uses its own fixed crop path, which is the same file
        // as outputUri.
        setResult(RESULT_OK, new Intent()
                .putExtra("com.kevin.crop.OutputUri", uri)
                .putExtra("com.kevin.crop.CropAspectRatio", resultAspectRatio));
    }

    /**
     * Sends an error (exception).
     *
     * @param throwable exception
     */
    private void setResultException(Throwable throwable) {
        // The chooser handles this result code in its else-if branch, and UCrop.getError reads the
        // throwable back from this extra.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.kevin.crop.Error", throwable));
    }

}
