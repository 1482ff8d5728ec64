/*
 * Adds nothing to XXTTwoBtnDialog; it only passes the context on.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;

/**
 * 两个按钮的提示对话框，与 XXTTwoBtnDialog 相同
 */
public class XXTDialog extends XXTTwoBtnDialog {

    public XXTDialog(Context context) {
        super(context);
    }
}
