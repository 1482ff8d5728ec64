/*
 * Two-button dialog whose body is a caller-supplied view passed to setContentBody, returning
 * itself for chaining.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.view.View;

/**
 * 内容为自定义View的两个按钮对话框
 */
public class XXTCustomTwoBtnDialog extends XXTTwoBtnDialog {

    public XXTCustomTwoBtnDialog(Context context) {
        super(context);
    }

    public XXTCustomTwoBtnDialog setView(View view) {
        setContentBody(view);
        return this;
    }
}
