/*
 * Builds the whole dialog in code: a title, one radio button per error type, a description box and
 * a cancel/confirm row. Checking a radio button stores that type's id in markErrType. The chosen
 * id and the typed text are read back through the two getters.
 */
package cn.solvitia.scoring.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.solvitia.scoring.bean.MarkErrType;

import java.util.List;

/**
 * Marks a paper as doubtful: one error type from the list and a free description. getMarkErrType
 * is -1 until a type is chosen; the confirm button calls the listener set with setOnClickListener.
 */
public class ScoreNormalDialog extends DialogFragment {

    /**
     * May be null: Android recreates a fragment through the no-argument constructor, which passes
     * null, and then no error-type buttons are built.
     */
    private final List<MarkErrType> markErrTypeList;

    private View.OnClickListener listener;

    /**
     * Stays -1 while no radio button has been checked, and afterwards holds the id of the last one
     * checked.
     */
    private int markErrType = -1;

    private EditText describeEdt;

    public ScoreNormalDialog() {
        this(null);
    }

    public ScoreNormalDialog(List<MarkErrType> markErrTypeList) {
        this.markErrTypeList = markErrTypeList;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public int getMarkErrType() {
        return markErrType;
    }

    public String getMarkErrDescribe() {
        // Empty before onCreateView has made the box; otherwise the typed text without surrounding
        // spaces.
        return describeEdt == null ? "" : describeEdt.getText().toString().trim();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16dp in pixels, used for the outer padding and for the top padding of both buttons.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(getContext());
        title.setText("提交疑难卷");
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        RadioGroup radioGroup = new RadioGroup(getContext());
        if (markErrTypeList != null) {
            // The RadioGroup allows one checked button at a time; buttons are added in list order.
            for (MarkErrType errType : markErrTypeList) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(errType.getMarkErrName());
                radioButton.setTextColor(0xFF333333);
                // The lambda captures this errType, so each button stores its own id. Unchecking
                // fires with isChecked false and changes nothing; the newly checked button sets
                // the value.
                radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        markErrType = errType.getMarkErrId();
                    }
                });
                radioGroup.addView(radioButton);
            }
        }
        root.addView(radioGroup);

        describeEdt = new EditText(getContext());
        describeEdt.setHint("请输入描述");
        root.addView(describeEdt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getContext());
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setTextColor(0xFF999999);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, 0);
        // Cancel only dismisses; the chosen type and the description stay readable through the
        // getters.
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView done = new TextView(getContext());
        done.setText("确定");
        done.setTextColor(0xFF26C674);
        done.setGravity(Gravity.CENTER);
        done.setPadding(0, padding, 0, 0);
        // Confirm does not dismiss the dialog; the listener gets the button view and must call
        // dismiss itself if the dialog should close.
        done.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        buttons.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }
}
