/*
 * Shows a bottom sheet with one single-line field from R.layout.widget_pop_input_view, prefilled
 * from defaultContent and hinted from hint, and opens the keyboard on it. Setters are chained
 * before showing; confirm passes the dialog itself and the current text to the listener, which may
 * call dismiss on it.
 */
package cn.solvitia.base.commons.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.solvitia.base.commons.R;

/**
 * 底部弹出的单行输入框，点击“确定”时回调输入内容（由调用方决定是否关闭）
 */
public class PopInputView extends DialogFragment {

    /**
     * Read only when the view is built, so changes after showing have no effect.
     */
    private String defaultContent;
    private String hint;
    private OnInputChangedListener onInputChangedListener;

    public PopInputView setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
        return this;
    }

    public PopInputView setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public PopInputView setOnInputChangedListener(OnInputChangedListener listener) {
        this.onInputChangedListener = listener;
        return this;
    }

    /**
     * 旋转屏幕等配置变化后系统重建的弹框没有监听、提示和默认内容，无法回调输入，随即关闭；调用方再次弹出即可。
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the platform title bar; the layout supplies the whole sheet.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Keeps the keyboard up when the sheet opens and resizes the window so the field stays
            // above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_pop_input_view, container, false);
        final EditText etInput = (EditText) view.findViewById(R.id.et_widget_pop_input);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_widget_pop_input_confirm);
        // The layout's clear button is always hidden here.
        view.findViewById(R.id.tv_widget_pop_input_clear).setVisibility(View.GONE);
        etInput.setSingleLine(true);
        etInput.setHint(hint);
        if (defaultContent != null) {
            etInput.setText(defaultContent);
            // Moves the cursor to the end of the prefilled text.
            etInput.setSelection(etInput.getText().length());
        }
        // Gives the field focus so the visible keyboard types into it.
        etInput.requestFocus();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing and the sheet stays open.
                if (onInputChangedListener != null) {
                    // Empty text is passed as an empty string; nothing is trimmed or checked.
                    onInputChangedListener.onInputChanged(PopInputView.this, etInput.getText().toString());
                }
            }
        });
        return view;
    }

    public interface OnInputChangedListener {
        /**
         * Receives the dialog so the listener can dismiss it once the input is accepted.
         */
        void onInputChanged(PopInputView popInputView, String input);
    }
}
