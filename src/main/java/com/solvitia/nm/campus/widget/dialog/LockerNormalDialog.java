/*
 * A plain Dialog in the MyDialog2 style with a title, a message, a confirm button and an optional
 * cancel button. Texts and flags are kept in fields. onCreate inflates the binding and calls
 * initData, and the setters call initData again once the binding exists, so they work both before
 * and after show(). Button texts passed to setYesOnclickListener and setNoOnclickListener are only
 * stored and appear at the next initData run. Each button calls its listener if one is set and
 * otherwise dismisses.
 */
package com.solvitia.nm.campus.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.databinding.DialogLockerNormalBinding;

/**
 * 通用提示对话框：标题、内容，“确定”与可选的“取消”按钮
 */
public class LockerNormalDialog extends Dialog {

    /**
     * Stays null until onCreate, and the setters use that to decide whether to refresh the views
     * at once.
     */
    private DialogLockerNormalBinding binding;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    /**
     * Defaults to false, so the cancel button is hidden unless setNoVisible(true) is called.
     */
    private boolean noVisible;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public LockerNormalDialog(@NonNull Context context) {
        super(context, R.style.MyDialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogLockerNormalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only taps outside are blocked here; the back key still follows the dialog's cancelable
        // setting.
        setCanceledOnTouchOutside(false);
        // initData must run after binding is assigned, because it writes straight into the bound
        // views.
        initData();
        // When a listener is set, the dialog stays open after the click unless the listener closes
        // it.
        binding.yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            } else {
                dismiss();
            }
        });
        binding.no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            } else {
                dismiss();
            }
        });
    }

    private void initData() {
        // A null or empty title hides the title view, so setTitle("") gives GONE.
        binding.titleTv.setVisibility(TextUtils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
        // A null title or message leaves whatever text the layout already holds.
        if (titleStr != null) {
            binding.titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            binding.content.setText(messageStr);
        }
        // Null or empty button texts fall back to the defaults.
        binding.yes.setText(TextUtils.isEmpty(yesStr) ? "确定" : yesStr);
        binding.no.setText(TextUtils.isEmpty(noStr) ? "取消" : noStr);
        binding.no.setVisibility(noVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        titleStr = title;
        if (binding != null) {
            initData();
        }
    }

    public void setMessage(String message) {
        messageStr = message;
        if (binding != null) {
            initData();
        }
    }

    /**
     * 是否显示“取消”按钮
     */
    public void setNoVisible(boolean visible) {
        noVisible = visible;
        if (binding != null) {
            initData();
        }
    }

    /**
     * @param str 按钮文字，为空时用“确定”；listener 为空时点击只关闭对话框
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        // A null str keeps the earlier text, but "" replaces it and initData then shows the
        // default "确定".
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
    }

    /**
     * @param str 按钮文字，为空时用“取消”；listener 为空时点击只关闭对话框
     */
    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
