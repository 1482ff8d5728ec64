/*
 * Shows a dialog with one image and a close button, sized to 80% of the screen width. setAdInfo
 * stores the link and starts loading the image with Glide. Tapping the image reports the link to
 * the listener and then dismisses; the close button only dismisses. Every dismissal reaches
 * onDlgDismiss through the dismiss listener, so after an image tap the listener sees onAdClick
 * first and onDlgDismiss second.
 */
package cn.solvitia.base.commons.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.solvitia.base.commons.R;

/**
 * 首页广告弹窗：一张图片，下方关闭按钮。点击图片关闭弹窗并回调 onAdClick(链接)，
 * 弹窗以任何方式关闭时回调 onDlgDismiss()。
 */
public class XXTAdDialog extends Dialog {

    private final Context context;
    private final ImageView ivAd;
    /**
     * Null until setAdInfo is called, and passed to onAdClick as it is.
     */
    private String adUrl;
    private OnXxtAdDialogBtnClickListener onXxtAdDialogBtnClickListener;

    public XXTAdDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        setContentView(R.layout.widget_xxt_ad_dialog);
        ivAd = (ImageView) findViewById(R.id.iv_widget_ad_img);
        TextView tvClose = (TextView) findViewById(R.id.tv_widget_ad_close);
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onXxtAdDialogBtnClickListener != null) {
                    onXxtAdDialogBtnClickListener.onAdClick(adUrl);
                }
                dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onXxtAdDialogBtnClickListener != null) {
                    onXxtAdDialogBtnClickListener.onDlgDismiss();
                }
            }
        });
        // Touches outside do not close it, but the back key still cancels it and so still triggers
        // onDlgDismiss.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Width comes from the screen, so 1080 px gives 864 px; height follows the content.
            window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public XXTAdDialog setAdInfo(String imgUrl, String url) {
        this.adUrl = url;
        try {
            // Loading errors are printed and ignored, so the link is kept even if the image never
            // appears.
            Glide.with(context).load(imgUrl).into(ivAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public XXTAdDialog setOnXxtAdDialogBtnClickListener(OnXxtAdDialogBtnClickListener listener) {
        this.onXxtAdDialogBtnClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        // Showing is skipped for a finishing or destroyed activity, where adding the window would
        // throw; other context types show as usual.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    public interface OnXxtAdDialogBtnClickListener {
        void onAdClick(String url);

        void onDlgDismiss();
    }
}
