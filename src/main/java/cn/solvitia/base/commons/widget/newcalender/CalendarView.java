/*
 * A check-in calendar widget that lays out days either as a horizontal strip or as a seven-column
 * grid with Monday first. Callers set the day list, the layout mode and a listener, then call
 * build(), which picks the layout manager and, in grid mode, works out how many blank cells go
 * before the first day. DayAdapter and DayHolder read the view's shared state (the day list, the
 * blank count and the selected date) on each bind. Taps and smooth(model) change the selected date
 * and redraw every cell. Both smooth methods turn a day's list index into an adapter position by
 * adding the blank count.
 */
package cn.solvitia.base.commons.widget.newcalender;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 打卡日历：横向逐日滚动，或按周排成 7 列的九宫格（setIsSudoku(true)）。
 * 每天显示星期、日期，已打卡的显示“已打”，有打卡人数的显示人数；点击某天回调 onCalendarItemClick。
 * 设置后调用 build() 生效。
 */
public class CalendarView extends LinearLayout {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: SUNDAY is 1, so it maps to index 0, "日".
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Fills the selected day's background and colours the status text.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#2F7BF6");

    private final RecyclerView recyclerView;
    /**
     * A private copy, so later changes to the caller's list do not show until
     * setCalendarItemModelList is called again.
     */
    private final List<CalendarItemModel> calendarItemModelList = new ArrayList<>();
    private boolean isSudoku;
    private CalendarItemClickListener itemListener;
    /**
     * -1 means no day is selected. Cells compare this to each day's exact millisecond value, not
     * to the calendar day.
     */
    private long selectedDate = -1;
    /**
     * Number of empty grid cells before the first day. Adapter position = list index + this count;
     * it is 0 outside grid mode.
     */
    private int leadingBlankCount;
    private final DayAdapter adapter = new DayAdapter();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only replaces the data; nothing is redrawn until build() runs.
     */
    public void setCalendarItemModelList(List<CalendarItemModel> list) {
        calendarItemModelList.clear();
        if (list != null) {
            calendarItemModelList.addAll(list);
        }
    }

    /**
     * Read by build() for the layout manager and by onCreateViewHolder for the cell width, so call
     * build() after changing it.
     */
    public void setIsSudoku(boolean isSudoku) {
        this.isSudoku = isSudoku;
    }

    public void setItemListener(CalendarItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void build() {
        // Reset first, so a horizontal build after a grid build has no leftover blanks.
        leadingBlankCount = 0;
        if (isSudoku) {
            if (!calendarItemModelList.isEmpty()) {
                // Blank count = (DAY_OF_WEEK + 5) % 7, where SUNDAY is 1. If the first day is
                // Monday (2), that gives 0 blanks; Wednesday (4) gives 2; Sunday (1) gives 6. The
                // first day then lands in its Monday-first column.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(calendarItemModelList.get(0).getTaskDate());
                // 周一在第一列
                leadingBlankCount = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        // Setting the adapter again and notifying makes the new blank count and mode apply to
        // every cell.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 滚动到今天（没有今天则到最后一个已过去的日期）
     */
    public void smooth() {
        // With no days there is no position to scroll to.
        if (calendarItemModelList.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Stays 0 when every date is after now, so the first day is used.
        int target = 0;
        for (int i = 0; i < calendarItemModelList.size(); i++) {
            long date = calendarItemModelList.get(i).getTaskDate();
            // A date on today's calendar day wins and ends the search. Otherwise target ends as
            // the last index whose date is not after now. Example: days 1, 2, 3 with now late on
            // day 2 but day 2 stored after now gives index 0 from the second test, unless day 2
            // matches isSameDay first, which it does, giving 1.
            if (isSameDay(date, now)) {
                target = i;
                break;
            }
            if (date <= now) {
                target = i;
            }
        }
        scrollToDataPosition(target);
    }

    /**
     * 选中并滚动到与 model 同一天的日期
     */
    public void smooth(CalendarItemModel model) {
        // No model falls back to scrolling toward today, and the selection is left unchanged.
        if (model == null) {
            smooth();
            return;
        }
        // When no day matches, nothing is selected or scrolled.
        for (int i = 0; i < calendarItemModelList.size(); i++) {
            if (isSameDay(calendarItemModelList.get(i).getTaskDate(), model.getTaskDate())) {
                // Stores the list's own millisecond value rather than the model's, so the exact
                // match in onBindViewHolder succeeds even if the two times differ within the day.
                selectedDate = calendarItemModelList.get(i).getTaskDate();
                adapter.notifyDataSetChanged();
                scrollToDataPosition(i);
                return;
            }
        }
    }

    private void scrollToDataPosition(int dataPosition) {
        // Adds the blank count so a list index points at the right grid cell. Positions outside
        // the adapter are ignored.
        int position = dataPosition + leadingBlankCount;
        if (position >= 0 && position < adapter.getItemCount()) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Same year and day of year in the default time zone. The times of day may differ.
     */
    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Converts dp to whole pixels for this screen, dropping the fraction.
     */
    private int dp(float value) {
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
            // Grid cells fill their column; horizontal cells are a fixed 52dp wide.
            int width = isSudoku ? ViewGroup.LayoutParams.MATCH_PARENT : dp(52);
            cell.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DayHolder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            // The first leadingBlankCount positions have no day behind them.
            int dataPosition = position - leadingBlankCount;
            if (dataPosition < 0) {
                holder.bindBlank();
                return;
            }
            final CalendarItemModel model = calendarItemModelList.get(dataPosition);
            // Selected only when the stored date equals this day's millisecond value exactly.
            holder.bind(model, model.getTaskDate() == selectedDate);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged redraws every cell, which clears the old selection's
                    // circle before the listener runs.
                    selectedDate = model.getTaskDate();
                    notifyDataSetChanged();
                    if (itemListener != null) {
                        itemListener.onCalendarItemClick(model);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Each day plus the leading blanks. For example, 30 days starting on a Sunday gives 36
            // cells.
            return calendarItemModelList.size() + leadingBlankCount;
        }
    }

    private class DayHolder extends RecyclerView.ViewHolder {
        private final TextView tvWeek;
        private final TextView tvDay;
        private final TextView tvState;

        DayHolder(LinearLayout cell) {
            super(cell);
            tvWeek = createText(cell, 11, Color.parseColor("#999999"));
            tvDay = createText(cell, 15, Color.parseColor("#333333"));
            // The three texts stack vertically: weekday, day of month, status.
            tvState = createText(cell, 10, COLOR_SELECTED);
        }

        private TextView createText(LinearLayout parent, int sp, int color) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(color);
            textView.setGravity(Gravity.CENTER);
            // Each text is 34dp wide and centred in its cell.
            parent.addView(textView, new LayoutParams(dp(34), ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }

        void bindBlank() {
            tvWeek.setText("");
            tvDay.setText("");
            // Holders are reused, so a blank must clear the selection background and the old click
            // listener. Otherwise a blank cell would still show or act as its earlier day.
            tvDay.setBackground(null);
            tvState.setText("");
            itemView.setOnClickListener(null);
        }

        void bind(CalendarItemModel model, boolean selected) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(model.getTaskDate());
            // Today shows "今" in place of the weekday name.
            tvWeek.setText(isSameDay(model.getTaskDate(), System.currentTimeMillis())
                    ? "今" : WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1]);
            tvDay.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            // Both branches set the background, colour and typeface, because a reused holder may
            // still carry the other state.
            if (selected) {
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
            // The count takes precedence over the user's own flag. For example, a count of 3 with
            // flag 1 shows "3人".
            if (model.getClockedNumber() > 0) {
                tvState.setText(model.getClockedNumber() + "人");
            } else if (model.getClockedFlag() == 1) {
                tvState.setText("已打");
            } else {
                tvState.setText("");
            }
        }
    }

    public interface CalendarItemClickListener {
        void onCalendarItemClick(CalendarItemModel calendarItemModel);
    }
}
