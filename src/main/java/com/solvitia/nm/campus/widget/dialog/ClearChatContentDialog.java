/*
 * Confirmation dialog whose texts, SMS reminder option and button listeners are stored by setters
 * and applied to the inflated views in onCreate. Because onCreate runs when the dialog is first
 * shown, the setters must be called before show(); later calls change the fields but not the
 * views. The reminder toggle keeps its state in duanxinTixing, which callers read back with
 * getDuanxinTixing().
 */
package com.solvitia.nm.campus.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.databinding.DialogClearChatContentBinding;

/**
 * 确认框：标题、内容、可选的“短信提醒”勾选项，“确定”与“取消”
 */
public class ClearChatContentDialog extends Dialog {

    private DialogClearChatContentBinding binding;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    /**
     * Visible by default; hide it with setDuanxinTixingVisible(false) before showing.
     */
    private boolean duanxinTixingVisible = true;
    private boolean duanxinTixing;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public ClearChatContentDialog(@NonNull Context context) {
        super(context, R.style.MyDialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogClearChatContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // A transparent window background, so only the layout's own shape shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Null fields leave the text defined in the layout.
        if (titleStr != null) {
            binding.tvClearChatDialogTitle.setText(titleStr);
        }
        if (messageStr != null) {
            binding.tvDialogClearChatContentMessage.setText(messageStr);
        }
        if (yesStr != null) {
            binding.yes.setText(yesStr);
        }
        if (noStr != null) {
            binding.no.setText(noStr);
        }
        binding.tvDialogDuanxinTixing.setVisibility(duanxinTixingVisible ? View.VISIBLE : View.GONE);
        binding.tvDialogDuanxinTixing.setSelected(duanxinTixing);
        // Each tap flips the field and the view's selected state together, so the selected
        // drawable and the value read by getDuanxinTixing stay in step.
        binding.tvDialogDuanxinTixing.setOnClickListener(v -> {
            duanxinTixing = !duanxinTixing;
            v.setSelected(duanxinTixing);
        });
        binding.yes.setOnClickListener(v -> {
            // Clicking a button does not dismiss the dialog; the listener must call dismiss()
            // itself if needed.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        binding.no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence) and only
     * stores the text for onCreate.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    /**
     * 是否显示“短信提醒”勾选项
     */
    public void setDuanxinTixingVisible(boolean visible) {
        duanxinTixingVisible = visible;
    }

    /**
     * “短信提醒”是否勾选
     */
    public boolean getDuanxinTixing() {
        return duanxinTixing;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        // A null label keeps any earlier label or the layout's text, while the listener is
        // replaced even when it is null.
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
    }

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
