/*
 * Lets the user crop a picture named by a Uri in the launching Intent, writes the crop as a JPEG
 * to a second Uri, and returns a result to the caller. onCreate inflates the layout, injects the
 * context and binds the views. initViews then configures the crop view and loads the image from
 * the intent, and initEvents attaches the load listener and the save and cancel buttons. Load
 * failures, write failures and missing Uris go through setResultException, while a successful save
 * goes through setResultUri. outputUri is the state shared between loading and saving.
 */
package cn.solvitia.circlenew.ui.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.R2;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.kevin.crop.util.BitmapLoadUtils;
import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 圈子模块图片裁剪页面
 */

public class CircleNewImageCropActivity extends CircleNewBaseActivity {

    private static final String TAG = "CropActivity";

    @BindView(R2.id.view_crop)
    UCropView uCropView;
    @BindView(R2.id.btn_save)
    Button btnSave;
    @BindView(R2.id.btn_cancel)
    Button btnCancel;

    /**
     * Both are taken from uCropView in initViews and stay null until then.
     */
    GestureCropImageView gestureCropImageView;
    OverlayView overlayView;

    /**
     * Destination read from the intent in setImageData; cropAndSaveImage writes to it and the
     * result intent sends it back.
     */
    private Uri outputUri;

    /**
     * Injected in onCreate before any click can fire; every logging call in this class uses it.
     */
    @Inject
    @ActivityContext
    Context context;

    /**
     * Reacts only to the outcome of loading the image; the rotate and scale callbacks are left
     * empty.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            // The crop view is revealed only after the image has loaded. When the fade begins, the
            // view is made visible and the image is fitted to the crop bounds, so the fade shows
            // the image already in place.
            Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.crop_fade_in);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    uCropView.setVisibility(View.VISIBLE);
                    gestureCropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            uCropView.startAnimation(fadeIn);
        }

        @Override
        public void onLoadFailure(Exception e) {
            // A load error becomes an error result for the caller, and the screen closes.
            setResultException(e);
            finish();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind looks up views, and injection runs before
        // initEvents so the logger has its context.
        setContentView(R.layout.activity_image_crop_new_system);
        getCircleNewActivityComponent().inject(this);
        ButterKnife.bind(this);

        initViews();
        initEvents();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }

    @Override
    protected String getActivityName() {
        return "图片裁剪页面";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled only on key release; returning true consumes the event so super does not
        // also process it.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                finish();
                Logger.getInstance(context).writeClickLog("点击返回键", getActivityName(), getActivityUrl(), "");
                return true;
            } catch (Exception e) {
                // If finishing or logging throws, the exception is saved and the event falls
                // through to default handling.
                Logger.saveException(context, e);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void initViews() {
        // The inner image view and overlay are reached through the bound UCropView, so this must
        // run after ButterKnife.bind.
        gestureCropImageView = uCropView.getCropImageView();
        overlayView = uCropView.getOverlayView();

        initCropView();
    }

    private void initCropView() {
        // Pinch zoom is on and rotation is off. The overlay dims everything outside a visible
        // frame that is split by a grid set to 2 rows and 2 columns.
        gestureCropImageView.setScaleEnabled(true);
        gestureCropImageView.setRotateEnabled(false);

        overlayView.setDimmedColor(Color.parseColor("#AA000000"));
        overlayView.setOvalDimmedLayer(false);
        overlayView.setShowCropFrame(true);
        overlayView.setShowCropGrid(true);
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);

        setImageData(getIntent());
    }

    /**
     * 初始化相关数据
     *
     * @param intent
     */
    private void setImageData(Intent intent) {
        // Both Uris are required; if either is missing, an error result is set and finish is
        // requested.
        Uri inputUri = intent.getParcelableExtra("com.kevin.crop.InputUri");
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

        // The aspect ratio is applied only when the caller flagged it. For example, X 16 and Y 9
        // gives 16 / 9 ≈ 1.78, while a zero or negative side passes 0.0F to the view instead.
        if (intent.getBooleanExtra("com.kevin.crop.AspectRatioSet", false)) {
            float aspectRatioX = intent.getFloatExtra("com.kevin.crop.AspectRatioX", 0);
            float aspectRatioY = intent.getFloatExtra("com.kevin.crop.AspectRatioY", 0);

            if (aspectRatioX > 0 && aspectRatioY > 0) {
                gestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);

            } else {
                gestureCropImageView.setTargetAspectRatio(0.0F);
            }
        }

        // Output size limits are set only when both values are positive; otherwise a warning is
        // logged and this method sets no limits.
        if (intent.getBooleanExtra("com.kevin.crop.MaxSizeSet", false)) {
            int maxX = intent.getIntExtra("com.kevin.crop.MaxSizeX", 0);
            int maxY = intent.getIntExtra("com.kevin.crop.MaxSizeY", 0);

            if (maxX > 0 && maxY > 0) {
                gestureCropImageView.setMaxResultImageSizeX(maxX);
                gestureCropImageView.setMaxResultImageSizeY(maxY);

            } else {
                Log.w(TAG, "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    private void initEvents() {
        gestureCropImageView.setTransformImageListener(mImageListener);

        // “保存”点击
        RxView.clicks(btnSave).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            // Errors in the click stream are saved rather than rethrown.
            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            // Only the first click in each one-second window gets here, on the main thread, so a
            // double tap cannot save twice. bindToLifecycle ends the subscription with the
            // activity's lifecycle.
            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("保存", getActivityName(), getActivityUrl(), "返回");
                cropAndSaveImage();
            }
        });

        // “取消”点击
        RxView.clicks(btnCancel).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                // Cancel closes the screen without setting a result of its own.
                Logger.getInstance(context).writeClickLog("取消", getActivityName(), getActivityUrl(), "返回");
                finish();
            }
        });
    }

    /**
     * Crops the image and writes it as JPEG to the output Uri.
     */
    private void cropAndSaveImage() {
        // Declared outside the try block so that finally can close it whether or not it was
        // opened.
        OutputStream outputStream = null;
        try {
            Bitmap croppedBitmap = gestureCropImageView.cropImage();
            if (croppedBitmap != null) {
                outputStream = getContentResolver().openOutputStream(outputUri);
                // Encodes as JPEG at quality 85 out of 100, then recycles the bitmap because its
                // pixels are no longer needed. The result carries the Uri and the aspect ratio in
                // use.
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                croppedBitmap.recycle();
                setResultUri(outputUri, gestureCropImageView.getTargetAspectRatio());
                finish();
            } else {
                // A null crop sets an error result but leaves the screen open.
                setResultException(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        } catch (Exception e) {
            // Any failure while opening or writing the stream reports the exception and closes the
            // screen.
            setResultException(e);
            finish();
        } finally {
            BitmapLoadUtils.close(outputStream);
        }
    }

    /**
     * Sends the URI of the cropped image result to calling Activity.
     *
     * @param uri         image Uri
     * @param aspectRario aspect ratio of the image
     */
    private void setResultUri(Uri uri, float aspectRario) {
        // The extras use the same com.kevin.crop key names as the request extras, so the output
        // Uri comes back under the key it was sent with.
        setResult(RESULT_OK, new Intent()
                .putExtra("com.kevin.crop.OutputUri", uri)
                .putExtra("com.kevin.crop.CropAspectRatio", aspectRario));
    }

    /**
     * Sends error to calling Activity.
     *
     * @param throwable exception to find bug
     */
    private void setResultException(Throwable throwable) {
        // Errors use result code 96 rather than RESULT_OK, with the Throwable under the Error key;
        // a later setResult call replaces an earlier one.
        setResult(96, new Intent().putExtra("com.kevin.crop.Error", throwable));
    }

}
