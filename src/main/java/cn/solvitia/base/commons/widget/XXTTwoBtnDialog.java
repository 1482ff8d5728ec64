/*
 * Shows a themed dialog with an optional title, a tip text or a custom content body, confirm and
 * cancel buttons, and a close button. It is configured through chainable setters that each return
 * this. The constructor inflates the layout, hides the title, wires every button to dismiss first
 * and then call its listener, and caps the window width. Confirm and cancel share one optional
 * listener, while close has its own, and both are read at click time. Subclasses reach the views
 * through the protected fields and can replace the tip with a custom view through setContentBody.
 */
package cn.solvitia.base.commons.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.R;

/**
 * 标题 + 提示内容 + 取消/确定两个按钮的通用对话框（右上角可选关闭按钮）。
 * XXTDialog、XXTCustomTwoBtnDialog、XXTNewTwoButtonDialog 都以它为核心。
 * 点击任一按钮先关闭对话框，再回调对应方法。
 */
public class XXTTwoBtnDialog extends Dialog {

    /**
     * Kept so that show can check whether it is an Activity that is still alive.
     */
    protected Context context;
    protected TextView tvTitle;
    protected TextView tvTip;
    protected TextView tvClose;
    protected TextView tvConfirm;
    protected TextView tvCancel;
    protected View vBtnDivider;
    /**
     * Holds a custom body set by setContentBody; when a body is set, tvTip is hidden.
     */
    protected FrameLayout flContent;

    private OnXxtDialogBtnClickListener onXxtDialogBtnClickListener;
    private OnXxtDialogCloseBtnClickListener onXxtDialogCloseBtnClickListener;

    public XXTTwoBtnDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        setContentView(R.layout.widget_two_btn_dialog);
        tvTitle = (TextView) findViewById(R.id.tv_widget_dialog_title);
        tvTip = (TextView) findViewById(R.id.tv_widget_dialog_tip);
        tvClose = (TextView) findViewById(R.id.tv_widget_dialog_close);
        tvConfirm = (TextView) findViewById(R.id.tv_widget_dialog_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_widget_dialog_cancel);
        vBtnDivider = findViewById(R.id.v_widget_dialog_btn_divider);
        flContent = (FrameLayout) findViewById(R.id.fl_widget_dialog_content);
        // The title starts hidden, so a dialog that never calls setDialogTitle shows no empty
        // title row.
        tvTitle.setVisibility(View.GONE);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener finds the dialog already
                // closed, so it can show this dialog again without it being dismissed right
                // afterwards.
                dismiss();
                if (onXxtDialogBtnClickListener != null) {
                    onXxtDialogBtnClickListener.onBtnConfirmClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onXxtDialogBtnClickListener != null) {
                    onXxtDialogBtnClickListener.onBtnCancelClick();
                }
            }
        });
        // The close button reports only to the close listener; the confirm/cancel listener is not
        // called.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onXxtDialogCloseBtnClickListener != null) {
                    onXxtDialogCloseBtnClickListener.onCloseBtnClick();
                }
            }
        });

        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Width is 80% of the screen, capped at 320dp. For example, a 1080px screen at density
            // 3 compares 864px with 960px and gets 864px, while a 1440px screen at density 3 gets
            // 960px.
            int maxWidth = (int) (320 * dm.density);
            window.setLayout(Math.min((int) (dm.widthPixels * 0.8f), maxWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public XXTTwoBtnDialog setDialogTitle(CharSequence title) {
        tvTitle.setText(title);
        // A null or empty title hides the row, so passing null removes a title that was set
        // earlier.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public XXTTwoBtnDialog setTip(CharSequence tip) {
        tvTip.setText(tip);
        // 协议等可点击文字需要链接点击
        if (tip instanceof Spanned && ((Spanned) tip).getSpans(0, tip.length(), ClickableSpan.class).length > 0) {
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public XXTTwoBtnDialog setTipGravity(int gravity) {
        tvTip.setGravity(gravity);
        return this;
    }

    public XXTTwoBtnDialog setTipVisibility(int visibility) {
        tvTip.setVisibility(visibility);
        return this;
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE; the divider between the buttons
     * is a separate view controlled through setBtnDivider.
     */
    public XXTTwoBtnDialog setBtnConfirm(String text, int visibility) {
        tvConfirm.setText(text);
        tvConfirm.setVisibility(visibility);
        return this;
    }

    public XXTTwoBtnDialog setBtnCancel(String text, int visibility) {
        tvCancel.setText(text);
        tvCancel.setVisibility(visibility);
        return this;
    }

    public XXTTwoBtnDialog setBtnDivider(int visibility) {
        vBtnDivider.setVisibility(visibility);
        return this;
    }

    public XXTTwoBtnDialog setIvCloseVisibility(int visibility) {
        tvClose.setVisibility(visibility);
        return this;
    }

    /**
     * Delegates to Dialog.setCancelable, which decides whether a back press dismisses the dialog.
     */
    public XXTTwoBtnDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    public XXTTwoBtnDialog setOnXxtDialogBtnClickListener(OnXxtDialogBtnClickListener listener) {
        this.onXxtDialogBtnClickListener = listener;
        return this;
    }

    public XXTTwoBtnDialog setOnXxtDialogCloseBtnClickListener(OnXxtDialogCloseBtnClickListener listener) {
        this.onXxtDialogCloseBtnClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        // Only an Activity context can be checked; other contexts show without this check. Showing
        // over a finishing or destroyed Activity can throw a BadTokenException, so the call
        // returns quietly instead.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    /**
     * 以自定义内容替换提示文字
     */
    protected void setContentBody(View view) {
        // Clearing first makes each call replace the previous body instead of stacking views.
        flContent.removeAllViews();
        if (view != null) {
            // A view can have only one parent, so it is detached from its current parent before
            // being added; otherwise addView would throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            flContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            flContent.setVisibility(View.VISIBLE);
            // The tip is hidden only when a body is set; passing null hides the container but does
            // not show the tip again, which needs setTipVisibility.
            tvTip.setVisibility(View.GONE);
        } else {
            flContent.setVisibility(View.GONE);
        }
    }

    /**
     * Each method is called after the matching button has already dismissed the dialog.
     */
    public interface OnXxtDialogBtnClickListener {
        void onBtnConfirmClick();

        void onBtnCancelClick();
    }

    public interface OnXxtDialogCloseBtnClickListener {
        void onCloseBtnClick();
    }
}
