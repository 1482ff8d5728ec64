/*
 * Shows a horizontal RecyclerView of day cells built entirely in code, one cell per model in a
 * private copy of the list. Callers set the list, the mode and the listener, then call build.
 * build works out the highlighted day, attaches a new layout manager and the adapter, refreshes
 * the adapter, and scrolls to the last day that is not later than now. The highlight is stored as
 * a timestamp in selectedDate and compared exactly with each model's date during binding. In
 * teacher mode, a tap moves the highlight to the tapped day and rebinds every cell before the
 * listener is called.
 */
package cn.solvitia.base.commons.widget.calender;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 打卡日历：横向逐日滚动，每天显示星期、日期，点击某天回调 onCalendarItemClick。
 * 老师模式下标出所点的日期，学生模式下标出今天。设置后调用 build() 生效。
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_SELECTED = Color.parseColor("#2F7BF6");

    private final RecyclerView recyclerView;
    /**
     * Holds a copy, so changes to the caller's list are not seen until setCalendarItemModelList
     * and build run again.
     */
    private final List<CalendarItemModel> calendarItemModelList = new ArrayList<>();
    private boolean teacherFlag;
    private CalendarItemClickListener itemListener;
    /**
     * -1 means no day is highlighted; matching uses exact millisecond equality, not the calendar
     * day.
     */
    private long selectedDate = -1;
    private final DayAdapter adapter = new DayAdapter();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        // Turned off so that this list does not take part in nested scrolling with a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setCalendarItemModelList(List<CalendarItemModel> list) {
        calendarItemModelList.clear();
        // A null list leaves the calendar empty instead of throwing.
        if (list != null) {
            calendarItemModelList.addAll(list);
        }
    }

    public void setTeacherFlag(boolean teacherFlag) {
        this.teacherFlag = teacherFlag;
    }

    public void setItemListener(CalendarItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void build() {
        // Reset on every build, so a day picked in teacher mode does not survive a rebuild.
        selectedDate = -1;
        // In student mode, the last model that falls on today wins; if no model falls on today,
        // nothing is highlighted.
        if (!teacherFlag) {
            for (CalendarItemModel model : calendarItemModelList) {
                if (isSameDay(model.getTaskDate(), System.currentTimeMillis())) {
                    selectedDate = model.getTaskDate();
                }
            }
        }
        // A new horizontal layout manager is attached on every build.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Needed when the adapter was already attached, because the list contents changed without
        // any notification.
        adapter.notifyDataSetChanged();
        // Scrolls once per entry that is not after now, so the final position is the last such
        // entry. With timestamps of one day ago, one hour ago and one day ahead, it ends at index
        // 1. If every date is in the future, no scroll happens.
        for (int i = 0; i < calendarItemModelList.size(); i++) {
            if (calendarItemModelList.get(i).getTaskDate() <= System.currentTimeMillis()) {
                recyclerView.scrollToPosition(i);
            }
        }
    }

    /**
     * Compares year and day of year in the default time zone and ignores the time of day.
     */
    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    private int dp(float value) {
        // The cast truncates the converted value instead of rounding it.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class DayAdapter extends RecyclerView.Adapter<DayHolder> {

        @NonNull
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, dp(6), 0, dp(6));
            int width = dp(52);
            // Every cell has the same fixed width of 52dp, so about seven cells fill a 360dp-wide
            // screen.
            cell.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DayHolder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            final CalendarItemModel model = calendarItemModelList.get(position);
            // A cell is highlighted only when its timestamp exactly equals selectedDate.
            holder.bind(model, model.getTaskDate() == selectedDate);
            // A new listener is set on every bind because holders are reused, and the tap must use
            // this position's model.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only teacher mode moves the highlight; in student mode the tapped day is
                    // reported, but today stays highlighted.
                    if (teacherFlag) {
                        selectedDate = model.getTaskDate();
                        // The whole list is rebound, so the previous highlight is cleared as well.
                        notifyDataSetChanged();
                    }
                    if (itemListener != null) {
                        itemListener.onCalendarItemClick(model);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return calendarItemModelList.size();
        }
    }

    private class DayHolder extends RecyclerView.ViewHolder {
        private final TextView tvWeek;
        private final TextView tvDay;

        DayHolder(LinearLayout cell) {
            super(cell);
            // Order matters: the weekday view is added first, so it sits above the date number.
            tvWeek = createText(cell, 11, Color.parseColor("#999999"));
            tvDay = createText(cell, 15, Color.parseColor("#333333"));
        }

        private TextView createText(LinearLayout parent, int sp, int color) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(color);
            textView.setGravity(Gravity.CENTER);
            parent.addView(textView, new LayoutParams(dp(34), ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }

        void bind(CalendarItemModel model, boolean selected) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(model.getTaskDate());
            // Today's cell shows a fixed label instead of a weekday name; DAY_OF_WEEK runs from 1
            // (Sunday) to 7, so subtracting 1 indexes WEEK_NAMES from 0.
            tvWeek.setText(isSameDay(model.getTaskDate(), System.currentTimeMillis())
                    ? "今" : WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1]);
            tvDay.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            // Both branches set the background, text color and typeface, so a reused holder never
            // keeps the highlight from an earlier day.
            if (selected) {
                // A new oval drawable is created for each highlighted bind and drawn as the
                // background of the 34dp-wide date view.
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(COLOR_SELECTED);
                tvDay.setBackground(circle);
                tvDay.setTextColor(Color.WHITE);
                tvDay.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tvDay.setBackground(null);
                tvDay.setTextColor(Color.parseColor("#333333"));
                tvDay.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Called with the tapped day's model, after any change to the highlight.
     */
    public interface CalendarItemClickListener {
        void onCalendarItemClick(CalendarItemModel calendarItemModel);
    }
}
