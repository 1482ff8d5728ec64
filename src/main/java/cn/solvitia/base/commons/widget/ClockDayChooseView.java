/*
 * Builds its whole bottom sheet in code: a bar with cancel, title and confirm, then one row per
 * weekday whose CheckBox mirrors membership in workWeekDayList. Callers chain the setters before
 * showing; row taps edit the list in place, and confirm hands a sorted copy to the listener and
 * dismisses. Title and days survive recreation through the saved state, while the listener is
 * looked up again on the parent fragment or activity.
 */
package cn.solvitia.base.commons.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.solvitia.base.commons.util.ToastUtil;

/**
 * 从底部弹出的“选择星期几”对话框：1~7 表示周一~周日，确定后回调选中的日期（升序，可修改的新列表）。
 */
public class ClockDayChooseView extends DialogFragment {

    /**
     * Index i names day i + 1, so index 0 is day 1 and index 6 is day 7.
     */
    private static final String[] WEEK_DAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String KEY_TITLE = "title";
    private static final String KEY_WORK_WEEK_DAYS = "workWeekDayList";

    private String title;
    /**
     * Owned and mutated by the dialog; callers' lists are copied in and results are copied out.
     */
    private final List<Integer> workWeekDayList = new ArrayList<>();
    private OnWorkWeekDayChangedListener onWorkWeekDayChangedListener;

    public ClockDayChooseView setTitle(String title) {
        this.title = title;
        return this;
    }

    public ClockDayChooseView setWorkWeekDayList(List<Integer> list) {
        // Copies the values, so later edits to the caller's list do not reach the dialog; null
        // yields an empty selection.
        workWeekDayList.clear();
        if (list != null) {
            workWeekDayList.addAll(list);
        }
        return this;
    }

    public ClockDayChooseView setOnWorkWeekDayChangedListener(OnWorkWeekDayChangedListener listener) {
        this.onWorkWeekDayChangedListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            setWorkWeekDayList(savedInstanceState.getIntegerArrayList(KEY_WORK_WEEK_DAYS));
            // Only looked up when nothing is set, with the parent fragment preferred over the
            // activity.
            if (onWorkWeekDayChangedListener == null) {
                if (getParentFragment() instanceof OnWorkWeekDayChangedListener) {
                    onWorkWeekDayChangedListener = (OnWorkWeekDayChangedListener) getParentFragment();
                } else if (getActivity() instanceof OnWorkWeekDayChangedListener) {
                    onWorkWeekDayChangedListener = (OnWorkWeekDayChangedListener) getActivity();
                }
            }
            // A listener set by the caller is not restored; without one the choice could not be
            // delivered, so the restored dialog is closed instead of dropping it on confirm.
            if (onWorkWeekDayChangedListener == null) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        // The bundle needs an ArrayList, so the list is copied into one.
        outState.putIntegerArrayList(KEY_WORK_WEEK_DAYS, new ArrayList<>(workWeekDayList));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the platform title bar since the view supplies its own.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, once the dialog has a window: transparent
        // background, full width, content height, pinned to the bottom.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = createText("取消", 0xFF666666, 15);
        TextView tvTitle = createText(title, 0xFF333333, 16);
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvConfirm = createText("确定", 0xFF2F7BF6, 15);
        titleBar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        // Weight 1 with zero width gives the title all the space left between the two buttons.
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, dp(48), 1));
        titleBar.addView(tvConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(titleBar);

        for (int i = 0; i < WEEK_DAY_NAMES.length; i++) {
            final int weekDay = i + 1;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), 0, dp(16), 0);
            TextView tvDay = new TextView(getContext());
            tvDay.setText(WEEK_DAY_NAMES[i]);
            tvDay.setTextColor(0xFF333333);
            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(tvDay, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            final CheckBox checkBox = new CheckBox(getContext());
            // The initial state is set without animation; an unattached box would jump to it
            // anyway.
            checkBox.setChecked(workWeekDayList.contains(weekDay), false);
            row.addView(checkBox, new LinearLayout.LayoutParams(dp(22), dp(22)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (workWeekDayList.contains(weekDay)) {
                        // Integer.valueOf removes by value; remove(int) would treat the day as an
                        // index, e.g. removing day 3 from [1, 3, 5] would drop index 3 instead. If
                        // the list holds a day twice, one tap removes only one copy and the day
                        // stays checked.
                        workWeekDayList.remove(Integer.valueOf(weekDay));
                    } else {
                        workWeekDayList.add(weekDay);
                    }
                    // The box is set from the list after the change, so it matches the data even
                    // in that case.
                    checkBox.setChecked(workWeekDayList.contains(weekDay), true);
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty choice keeps the dialog open and shows a short hint.
                if (workWeekDayList.isEmpty()) {
                    ToastUtil.displayToastShort(getContext(), "请至少选择一天");
                    return;
                }
                // Sorting a copy turns e.g. [5, 1, 3] into [1, 3, 5] and leaves the tap order in
                // workWeekDayList untouched.
                List<Integer> result = new ArrayList<>(workWeekDayList);
                Collections.sort(result);
                if (onWorkWeekDayChangedListener != null) {
                    onWorkWeekDayChangedListener.onWorkWeekDayChanged(ClockDayChooseView.this, result);
                }
                // Dismisses even without a listener, in which case the choice is dropped.
                dismiss();
            }
        });
        return root;
    }

    private TextView createText(String text, int color, int sp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(dp(16), 0, dp(16), 0);
        return textView;
    }

    private int dp(float value) {
        // Truncates rather than rounds, e.g. 22dp at density 2.75 is 60.5, giving 60px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnWorkWeekDayChangedListener {
        /**
         * Receives the dialog itself and a new list the receiver may keep or modify.
         */
        void onWorkWeekDayChanged(ClockDayChooseView view, List<Integer> workWeekDayList);
    }
}
