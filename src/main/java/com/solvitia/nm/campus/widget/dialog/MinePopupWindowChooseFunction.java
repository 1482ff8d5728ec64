/*
 * Shows a list of strings in a full-width dialog anchored to the bottom, with a cancel entry.
 * showDialog builds a new Dialog on each call and keeps it in the dialog field, which dismiss()
 * uses. Tapping a row passes its position and text to onItemChooseFunction, whose default only
 * dismisses, so a subclass that overrides it must call dismiss() itself to close the list.
 */
package com.solvitia.nm.campus.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.OnlyOneTextviewStringAdapter;
import com.solvitia.nm.campus.databinding.PopupFunctionListBinding;

import java.util.List;

/**
 * 从底部弹出的选项列表：点一项回调 onItemChooseFunction，点“取消”关闭
 */
public class MinePopupWindowChooseFunction {

    private final Activity activity;
    /**
     * Null until the first showDialog and replaced by each later call, so dismiss() only reaches
     * the most recent dialog.
     */
    private Dialog dialog;

    public MinePopupWindowChooseFunction(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示选项；子类重写 onItemChooseFunction 处理选择
     */
    public void showDialog(final List<String> items) {
        PopupFunctionListBinding binding = PopupFunctionListBinding.inflate(activity.getLayoutInflater());
        binding.lvPopupFunctionList.setAdapter(new OnlyOneTextviewStringAdapter(activity, items));
        // items is the same list handed to the adapter, so position and content both match the
        // tapped row.
        binding.lvPopupFunctionList.setOnItemClickListener((parent, view, position, id) ->
                onItemChooseFunction(position, items.get(position)));
        binding.tvPopupQuxiao.setOnClickListener(v -> dismiss());
        dialog = new Dialog(activity, R.style.bottomDialog);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity, full width and wrapped height together make the dialog a sheet along
            // the bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * 选中第 position 项（内容 content）；默认关闭弹窗
     */
    public void onItemChooseFunction(int position, String content) {
        dismiss();
    }

    public void dismiss() {
        // Does nothing when no dialog has been shown yet or the current one is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
