/*
 * Builds a centered vertical tip panel from an inflated layout. The constructor fills an image, a
 * main text, a sub text and two button labels from XML attributes, and hides each part that has no
 * value. All attributes are read once in the constructor, and there are no setters for this
 * content afterwards. Taps on either button go to one listener registered through
 * setOnXXTTipViewClickListener, and taps are ignored while no listener is set.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.R;

/**
 * 空数据/出错/未登录等提示页：图片、提示文字、副提示和最多两个按钮，内容由布局属性
 * tipImage、tipText、tipSubText、tipBtn1Text、tipBtn2Text 指定，未指定的部分不显示。
 */
public class XXTTipView extends LinearLayout {

    /**
     * Read at click time, not at construction, so a listener set after inflation still receives
     * taps; null means button taps do nothing.
     */
    private OnXXTTipViewClickListener onXXTTipViewClickListener;

    public XXTTipView(Context context) {
        this(context, null);
    }

    public XXTTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XXTTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Attaching to this (attachToRoot true) makes the layout's views children of this
        // LinearLayout, so the findViewById calls below can find them; every id must exist in that
        // layout or the casts and later calls fail.
        LayoutInflater.from(context).inflate(R.layout.widget_xxt_tip_view, this, true);
        ImageView ivTip = (ImageView) findViewById(R.id.iv_widget_tip_img);
        TextView tvTip = (TextView) findViewById(R.id.tv_widget_tip_text);
        TextView tvSubTip = (TextView) findViewById(R.id.tv_widget_tip_sub_text);
        TextView tvBtn1 = (TextView) findViewById(R.id.tv_widget_tip_btn1);
        TextView tvBtn2 = (TextView) findViewById(R.id.tv_widget_tip_btn2);

        // attrs is null when the view is built from code; every getter then returns null and all
        // five parts end up hidden.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XXTTipView);
        Drawable image = ta.getDrawable(R.styleable.XXTTipView_tipImage);
        String tipText = ta.getString(R.styleable.XXTTipView_tipText);
        String tipSubText = ta.getString(R.styleable.XXTTipView_tipSubText);
        String btn1Text = ta.getString(R.styleable.XXTTipView_tipBtn1Text);
        String btn2Text = ta.getString(R.styleable.XXTTipView_tipBtn2Text);
        // Recycled only after every value is copied into a local, because a TypedArray must not be
        // read after recycle.
        ta.recycle();

        if (image != null) {
            ivTip.setImageDrawable(image);
        } else {
            ivTip.setVisibility(GONE);
        }
        // A hidden button keeps its click listener, but a GONE view gets no taps, so a button
        // without a label never fires its callback.
        setTextOrHide(tvTip, tipText);
        setTextOrHide(tvSubTip, tipSubText);
        setTextOrHide(tvBtn1, btn1Text);
        setTextOrHide(tvBtn2, btn2Text);

        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onXXTTipViewClickListener != null) {
                    onXXTTipViewClickListener.onXXTTipViewBtn1Click();
                }
            }
        });
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onXXTTipViewClickListener != null) {
                    onXXTTipViewClickListener.onXXTTipViewBtn2Click();
                }
            }
        });
    }

    /**
     * Null and an empty string both hide the view; a non-empty text also forces VISIBLE, which
     * undoes any earlier GONE.
     */
    private static void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    public void setOnXXTTipViewClickListener(OnXXTTipViewClickListener listener) {
        this.onXXTTipViewClickListener = listener;
    }

    /**
     * One callback per button; both must be implemented even when only one button is shown.
     */
    public interface OnXXTTipViewClickListener {
        void onXXTTipViewBtn1Click();

        void onXXTTipViewBtn2Click();
    }
}
