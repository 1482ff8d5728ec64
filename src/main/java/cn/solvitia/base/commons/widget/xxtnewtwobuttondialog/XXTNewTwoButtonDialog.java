/*
 * A two-button dialog whose setters return this so calls can be chained. Titles, body and tip go
 * to the base class's setters. Button text and colours are applied directly to the base class's
 * tvConfirm and tvCancel.
 */
package cn.solvitia.base.commons.widget.xxtnewtwobuttondialog;

import android.content.Context;
import android.view.View;

import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;

/**
 * 新样式的两个按钮对话框，链式设置后 build() 得到对话框再 show()
 */
public class XXTNewTwoButtonDialog extends XXTTwoBtnDialog {

    public XXTNewTwoButtonDialog(Context context) {
        super(context);
    }

    public XXTNewTwoButtonDialog setTitle(String title) {
        setDialogTitle(title);
        return this;
    }

    /**
     * Overridden only to return this type, so chaining can continue.
     */
    @Override
    public XXTNewTwoButtonDialog setTip(CharSequence tip) {
        super.setTip(tip);
        return this;
    }

    public XXTNewTwoButtonDialog setView(View view) {
        setContentBody(view);
        return this;
    }

    public XXTNewTwoButtonDialog setConfirmText(String text) {
        // Changes the button view at once, so the text shows even before build().
        tvConfirm.setText(text);
        return this;
    }

    public XXTNewTwoButtonDialog setCancelText(String text) {
        tvCancel.setText(text);
        return this;
    }

    public XXTNewTwoButtonDialog setConfirmTextColor(int color) {
        tvConfirm.setTextColor(color);
        return this;
    }

    public XXTNewTwoButtonDialog setCancelTextColor(int color) {
        tvCancel.setTextColor(color);
        return this;
    }

    public XXTNewTwoButtonDialog setOnXxtDialogBtnClickListener(OnXxtNewDialogBtnClickListener listener) {
        super.setOnXxtDialogBtnClickListener(listener);
        return this;
    }

    /**
     * Does no work; it returns the same instance already set up by the setters.
     */
    public XXTNewTwoButtonDialog build() {
        return this;
    }

    /**
     * Adds no methods, so any such listener is also a base-class listener and can be passed to
     * super.
     */
    public interface OnXxtNewDialogBtnClickListener extends XXTTwoBtnDialog.OnXxtDialogBtnClickListener {
    }
}
