/*
 * Builds a white dialog in code, with no layout file: a centred question above two equal-width
 * text buttons placed side by side. Cancel only dismisses the dialog. Confirm forwards its click
 * to the listener held in the field and does not dismiss the dialog itself, so that listener
 * decides whether the dialog closes. If no listener has been set when confirm is tapped, the tap
 * does nothing.
 */
package cn.solvitia.scoring.view.photodraweeview;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Asked when the assigned papers are all marked: confirm (the listener set with
 * setOnClickListener) goes on marking further papers, cancel closes the dialog.
 */
public class ScoreContinueDialog extends DialogFragment {

    /**
     * Held only in memory and null until setOnClickListener is called.
     */
    private View.OnClickListener listener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Converts 16dp to pixels for the current screen density, so at density 2.0 it is 32 px.
        // The value is used as the outer padding and as the gap above each button.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView message = new TextView(getContext());
        message.setText("您分配的阅卷任务已完成，是否继续阅卷？");
        message.setTextColor(0xFF333333);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(getContext());
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setTextColor(0xFF999999);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, 0);
        cancel.setOnClickListener(v -> dismiss());
        // Width 0 with weight 1 gives each button half of the row, whatever the length of its
        // text.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView done = new TextView(getContext());
        done.setText("继续阅卷");
        done.setTextColor(0xFF26C674);
        done.setGravity(Gravity.CENTER);
        done.setPadding(0, padding, 0, 0);
        // The null check makes a confirm tap before any listener is set a no-op rather than a
        // NullPointerException.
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
