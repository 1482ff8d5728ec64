/*
 * Dialog fragment holding a single EditText for editing a text value. The host calls
 * setContentText, setContentLength and setOnClickListener before showing it. initView then applies
 * an emoji-blocking filter and an optional length limit, fills in the initial text and wires the
 * buttons. The done listener reads the result with getContentText and must dismiss the dialog
 * itself. Cancel, any dismissal and a touch on the dialog window all hide the soft keyboard.
 */
package cn.solvitia.grade.ui.gradeinput.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.solvitia.grade.R;
import cn.solvitia.grade.util.KeyboardUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NormalEditDialog extends DialogFragment {

    private TextView cancelTv;
    private TextView doneTv;
    private EditText editText;
    private String content;

    /**
     * Maximum text length; 0 or less means no LengthFilter is added.
     */
    private int contentLength = 0;

    private View.OnClickListener listener;

    private View view;

    /**
     * Time in ms of the last emoji toast, shared by every filter call; because it starts at 0, the
     * first emoji always shows a toast.
     */
    private long toastT = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.normal_edit_dialog, container, false);
        initView();
        return view;
    }

    private void initView() {
        editText = (EditText) view.findViewById(R.id.edit_text);
        cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        doneTv = (TextView) view.findViewById(R.id.done_tv);


        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);


        // emojiFilter runs before LengthFilter, so a rejected emoji never counts toward the limit.
        if (contentLength > 0) {
            editText.setFilters(new InputFilter[]{
                    emojiFilter,
                    new InputFilter.LengthFilter(contentLength)
            });
        } else {
            editText.setFilters(new InputFilter[]{
                    emojiFilter});
        }

        editText.setText(TextUtils.isEmpty(content) ? "" : content);

        cancelTv.setOnClickListener(view -> {
            hideKeyboard();
            dismiss();
        });

        // Done only hides the keyboard and forwards the click; the dialog stays open until the
        // listener dismisses it.
        doneTv.setOnClickListener(view -> {
            hideKeyboard();
            if (listener != null) {
                listener.onClick(view);
            }
        });


        // Any ACTION_DOWN on the dialog window hides the soft keyboard of the focused view;
        // returning false lets the touch go on to normal handling.
        getDialog().getWindow().getDecorView().setOnTouchListener((view, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        });

    }


    public void setContentText(String content) {
        this.content = content;
    }

    public String getContentText() {
        // Reads the live EditText, so it only works once the view has been created.
        return editText.getText().toString();
    }


    public void setContentLength(int length) {
        this.contentLength = length;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);

            // One matching char anywhere in the inserted text rejects the whole insertion by
            // returning "", so pasting "ab☀" inserts nothing; returning null accepts the text
            // unchanged.
            if (emojiMatcher.find()) {
                long currentTime = System.currentTimeMillis();
                // Toasts are limited to one per 3000 ms: an emoji at t shows one, another at
                // t+1000 is blocked silently, and one at t+3500 shows again.
                if (currentTime - toastT > 3000) {
                    toastT = currentTime;
                    Toast.makeText(NormalEditDialog.this.getContext(), "不支持输入自定义表情", Toast.LENGTH_SHORT).show();
                }
                return "";
            }
            return null;
        }
    };


    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(editText);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard on every dismissal, not only the one from the cancel button.
        hideKeyboard();
        super.onDismiss(dialog);
    }


}
