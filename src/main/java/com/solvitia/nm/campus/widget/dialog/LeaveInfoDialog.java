/*
 * Shows a leave summary (user name, reason, start and end time) in a borderless DialogFragment
 * with a confirm and a cancel button. The caller fills the fields through the setters and then
 * shows the fragment. onCreateView copies the values into the bound views only once, so setters
 * called after the view exists do not change what is on screen. A confirm click is only forwarded
 * to its listener, while a cancel click falls back to dismiss() when no listener is set.
 */
package com.solvitia.nm.campus.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.solvitia.nm.campus.databinding.LeaveInfoDialogBinding;

/**
 * 提交请假前的确认框：请假人、原因、起止时间，“确定”与“取消”
 */
public class LeaveInfoDialog extends AppCompatDialogFragment {

    private String userName;
    private String reason;
    private String startTime;
    private String endTime;
    /**
     * A value of 0 means no resource was given, and the layout's own confirm background is kept.
     */
    private int sureBackground;
    private View.OnClickListener onClickListener;
    private View.OnClickListener cancelListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Removing the title bar and making the window background transparent leaves the
            // layout's own shape as the visible edge of the dialog.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // attachToParent is false because the fragment attaches the returned root view itself.
        LeaveInfoDialogBinding binding = LeaveInfoDialogBinding.inflate(inflater, container, false);
        binding.userNameTv.setText(userName);
        binding.reasonTv.setText(reason);
        binding.startTimeTv.setText(startTime);
        binding.endTimeTv.setText(endTime);
        if (sureBackground != 0) {
            binding.doneTv.setBackgroundResource(sureBackground);
        }
        // Confirm never dismisses on its own, so a caller that wants the dialog closed must do
        // that in its listener.
        binding.doneTv.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        // Unlike confirm, cancel still closes the dialog when no listener was set.
        binding.cancelTv.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            } else {
                dismiss();
            }
        });
        return binding.getRoot();
    }

    /**
     * “确定”按钮的背景（drawable 资源）
     */
    public void setSureTextColor(int drawableRes) {
        this.sureBackground = drawableRes;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 点击“确定”
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * 点击“取消”；未设置时只关闭对话框
     */
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }
}
