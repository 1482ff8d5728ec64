/*
 * Builds a two-button XXTTwoBtnDialog from the bind-phone strings in resources and shows it when
 * asked. Both buttons dismiss it. Confirm then routes through ARouter to the path
 * /app/MobileBindActivity.
 */
package cn.solvitia.library.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.library.R;

/**
 * 提示绑定手机号的对话框：“去绑定”进入绑定手机号页面，“以后再说”关闭。
 */
public class MobileBindTipDialog {

    private final XXTTwoBtnDialog dialog;

    public MobileBindTipDialog(Context context) {
        dialog = new XXTTwoBtnDialog(context)
                .setDialogTitle(context.getString(R.string.library_mobile_bind_tip_title))
                .setTip(context.getString(R.string.library_mobile_bind_tip))
                .setBtnConfirm(context.getString(R.string.library_mobile_bind_confirm), View.VISIBLE)
                .setBtnCancel(context.getString(R.string.library_mobile_bind_cancel), View.VISIBLE)
                .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        // The listener reads the dialog field only when a button is clicked. By
                        // then the constructor has assigned it, because clicks can only come after
                        // show().
                        dialog.dismiss();
                        ARouter.getInstance().build("/app/MobileBindActivity").navigation();
                    }

                    @Override
                    public void onBtnCancelClick() {
                        dialog.dismiss();
                    }
                });
    }

    public void show() {
        dialog.show();
    }
}
