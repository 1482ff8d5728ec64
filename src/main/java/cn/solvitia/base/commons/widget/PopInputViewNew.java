/*
 * Shows a bottom-anchored dialog with one text field, a clear button and a send button, and passes
 * the typed text to a listener on send. The chained setters only store fields. onCreateView reads
 * those fields when it builds the view, so they must be set before the fragment is shown. onStart
 * then pins the window to the bottom at full width and asks for the soft keyboard. Sending never
 * closes the dialog by itself: the listener receives the fragment and decides whether to dismiss
 * it.
 */
package cn.solvitia.base.commons.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
 * 底部弹出的输入框（可多行、可带清空按钮），点击“发送”时回调输入内容（由调用方决定是否关闭）
 */
public class PopInputViewNew extends DialogFragment {

    /**
     * Painted as the window background in onStart; the default transparent colour leaves only the
     * inflated layout visible.
     */
    private int backgroundColor = Color.TRANSPARENT;
    /**
     * When true the field wraps and grows up to four lines; otherwise it stays on one line.
     */
    private boolean multiLine;
    /**
     * Keeps the clear button hidden even when the field has text.
     */
    private boolean forceClearGone;
    /**
     * Applied only when non-null; null leaves the field empty.
     */
    private String defaultContent;
    private String hint;
    private OnInputChangedListener onInputChangedListener;

    public PopInputViewNew setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public PopInputViewNew setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
        return this;
    }

    public PopInputViewNew setForceClearGone(boolean forceClearGone) {
        this.forceClearGone = forceClearGone;
        return this;
    }

    public PopInputViewNew setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
        return this;
    }

    public PopInputViewNew setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public PopInputViewNew setOnInputChangedListener(OnInputChangedListener listener) {
        this.onInputChangedListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The title feature must be removed before the dialog gets any content, which is why it is
        // done here rather than in onStart.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            // Full width and content height with bottom gravity, so the panel sits along the lower
            // edge of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Shows the keyboard as soon as the window appears and resizes the window so the input
            // row stays above it.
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
        final TextView tvClear = (TextView) view.findViewById(R.id.tv_widget_pop_input_clear);
        tvConfirm.setText("发送");
        if (multiLine) {
            etInput.setSingleLine(false);
            etInput.setMaxLines(4);
        } else {
            etInput.setSingleLine(true);
        }
        etInput.setHint(hint);
        if (defaultContent != null) {
            etInput.setText(defaultContent);
            // Puts the cursor after the preset text, so a 5-character preset gives selection 5 and
            // typing appends to it.
            etInput.setSelection(etInput.getText().length());
        }
        // The initial state is set by hand because the watcher is added only afterwards and never
        // sees the preset text.
        tvClear.setVisibility(forceClearGone || etInput.length() == 0 ? View.GONE : View.VISIBLE);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hidden on empty text or when forced gone; the clear button's own setText("")
                // passes through here too, so the button hides itself.
                tvClear.setVisibility(forceClearGone || s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
            }
        });
        // Focus goes to the field so typing lands there as soon as the keyboard appears.
        etInput.requestFocus();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a send tap does nothing, and the dialog stays open either
                // way.
                if (onInputChangedListener != null) {
                    onInputChangedListener.onInputChanged(PopInputViewNew.this, etInput.getText().toString());
                }
            }
        });
        return view;
    }

    /**
     * Receives the fragment itself so the callback can dismiss it, plus the full field text, which
     * may be empty.
     */
    public interface OnInputChangedListener {
        void onInputChanged(PopInputViewNew popInputView, String input);
    }
}
