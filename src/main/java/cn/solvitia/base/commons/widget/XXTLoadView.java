/*
 * Switches a region between three states: a spinner while loading, an image and tip after failure,
 * and hidden on success with its paired content views shown instead. startLoad, failLoad and
 * successLoad set the visibility of its own children and of the views given to setOppositeViews,
 * which stay hidden in the first two states. isLoading makes onStartLoad fire once per load, and a
 * click on the failed view calls startLoad again. The chained setters only store values; build()
 * copies them onto the children, and the constructor runs it once with the defaults.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 加载状态页：startLoad 显示进度并回调 onStartLoad（加载中再次 startLoad 不再回调），失败显示图片和提示
 * （点击重试），成功时隐藏自己并显示 setOppositeViews 指定的内容视图。设置项在 build() 后生效。
 */
public class XXTLoadView extends LinearLayout {

    private final ProgressBar pbLoading;
    private final ImageView ivFail;
    private final TextView tvFailTip;
    /**
     * Views shown only on success; null entries are skipped when visibility is set.
     */
    private final List<View> oppositeViews = new ArrayList<>();
    private OnLoadListener onLoadListener;
    private String failTip;
    private Drawable failDrawable;
    /**
     * These defaults, with the 100 by 100 dp image size below, are what the constructor's build()
     * applies.
     */
    private int tipSp = 14;
    private int upperWidthDp = 100;
    private int upperHeightDp = 100;
    private boolean isFailed;
    private boolean isLoading;

    public XXTLoadView(Context context) {
        this(context, null);
    }

    public XXTLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        pbLoading = new ProgressBar(context);
        pbLoading.setIndeterminate(true);
        addView(pbLoading, new LayoutParams(dp(36), dp(36)));

        ivFail = new ImageView(context);
        ivFail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Field initialisers have already run here, so this uses the 100 dp defaults; build()
        // later rewrites the size.
        addView(ivFail, new LayoutParams(dp(upperWidthDp), dp(upperHeightDp)));

        tvFailTip = new TextView(context);
        tvFailTip.setGravity(Gravity.CENTER);
        tvFailTip.setTextColor(0xFF999999);
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipLp.topMargin = dp(12);
        addView(tvFailTip, tipLp);

        // Clicks while loading or after success do nothing; only the failed state retries.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFailed) {
                    startLoad();
                }
            }
        });
        build();
    }

    public XXTLoadView setFailTip(String failTip) {
        this.failTip = failTip;
        return this;
    }

    public XXTLoadView setFailDrawable(Drawable failDrawable) {
        this.failDrawable = failDrawable;
        return this;
    }

    public XXTLoadView setTipSp(int tipSp) {
        this.tipSp = tipSp;
        return this;
    }

    public XXTLoadView setUpperElementSizeDp(int widthDp, int heightDp) {
        this.upperWidthDp = widthDp;
        this.upperHeightDp = heightDp;
        return this;
    }

    public XXTLoadView setOppositeViews(View... views) {
        oppositeViews.clear();
        if (views != null) {
            oppositeViews.addAll(Arrays.asList(views));
        }
        return this;
    }

    public XXTLoadView setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
        return this;
    }

    public XXTLoadView build() {
        tvFailTip.setText(failTip);
        tvFailTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, tipSp);
        ivFail.setImageDrawable(failDrawable);
        // The cast holds because ivFail was added with this layout's LayoutParams in the
        // constructor.
        LayoutParams lp = (LayoutParams) ivFail.getLayoutParams();
        lp.width = dp(upperWidthDp);
        lp.height = dp(upperHeightDp);
        ivFail.setLayoutParams(lp);
        return this;
    }

    public void startLoad() {
        isFailed = false;
        setVisibility(VISIBLE);
        pbLoading.setVisibility(VISIBLE);
        ivFail.setVisibility(GONE);
        tvFailTip.setVisibility(GONE);
        setOppositeVisibility(GONE);
        // A second startLoad during a load resets the views but does not call onStartLoad again;
        // only successLoad or failLoad clear the flag.
        if (!isLoading) {
            isLoading = true;
            if (onLoadListener != null) {
                onLoadListener.onStartLoad();
            }
        }
    }

    public void successLoad() {
        isLoading = false;
        isFailed = false;
        setVisibility(GONE);
        setOppositeVisibility(VISIBLE);
    }

    public void failLoad() {
        isLoading = false;
        isFailed = true;
        setVisibility(VISIBLE);
        pbLoading.setVisibility(GONE);
        // The image shows only if a fail drawable was given, while the tip always shows, even when
        // failTip is null.
        ivFail.setVisibility(failDrawable != null ? VISIBLE : GONE);
        tvFailTip.setVisibility(VISIBLE);
        setOppositeVisibility(GONE);
    }

    private void setOppositeVisibility(int visibility) {
        for (View view : oppositeViews) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnLoadListener {
        void onStartLoad();
    }
}
