/*
 * Looks up the teacher task-detail screen's views under a root view and stores them in the
 * activity's fields. It also attaches click listeners that forward to the activity's goBack,
 * endClockTask, goToStatistics and changeUnit methods. The constructor does every lookup at once,
 * so each listed id must exist in the layout and each view must have the declared type, or
 * construction fails. unbind reverses this: it clears the activity's view fields and removes the
 * four click listeners, and it may be called only once.
 */
package cn.solvitia.clocktask.ui.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.calender.CalendarView;
import cn.solvitia.clocktask.R;
import cn.solvitia.commons.widget.MultiMediaMessageView;

public class ClockTaskDetailTeaActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private ClockTaskDetailTeaActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners again.
     */
    private View view2131493288;
    private View view2131493291;
    private View view2131493304;
    private View view2131493295;

    public ClockTaskDetailTeaActivity_ViewBinding(ClockTaskDetailTeaActivity target) {
        // Uses the window's decor view as the search root, so this must run after the activity has
        // set its content view, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ClockTaskDetailTeaActivity_ViewBinding(final ClockTaskDetailTeaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the expected field and method so the failure message points at what was missing.
        view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
        // castView checks the found view against IconFontTextView and fails with the field name if
        // the layout uses a different type.
        target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
        view2131493288 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // fast double tap does not call goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
        target.mvTaskContent = Utils.findRequiredViewAsType(source, R.id.mv_task_content, "field 'mvTaskContent'", MultiMediaMessageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_end_clock, "field 'tvEndClock' and method 'endClockTask'");
        target.tvEndClock = Utils.castView(view, R.id.tv_end_clock, "field 'tvEndClock'", TextView.class);
        view2131493304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endClockTask();
            }
        });
        target.rlOpenFlag = Utils.findRequiredViewAsType(source, R.id.rl_open_flag, "field 'rlOpenFlag'", RelativeLayout.class);
        target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
        target.iftvOpenFlag = Utils.findRequiredViewAsType(source, R.id.iftv_open_flag, "field 'iftvOpenFlag'", IconFontTextView.class);
        target.tvOpenFlag = Utils.findRequiredViewAsType(source, R.id.tv_open_flag, "field 'tvOpenFlag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_stat_title, "field 'llStatTitle' and method 'goToStatistics'");
        target.llStatTitle = Utils.castView(view, R.id.ll_stat_title, "field 'llStatTitle'", RelativeLayout.class);
        view2131493291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToStatistics();
            }
        });
        target.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
        target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
        target.tvChangeUnit = Utils.findRequiredViewAsType(source, R.id.tv_change_unit, "field 'tvChangeUnit'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
        target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_clock, "field 'cvClock'", CalendarView.class);
        target.xtvDetailEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_detail_empty, "field 'xtvDetailEmpty'", XXTTipView.class);
        target.xtvUnitEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_unit_empty, "field 'xtvUnitEmpty'", XXTTipView.class);
        target.xtvCalendarEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_calendar_empty, "field 'xtvCalendarEmpty'", XXTTipView.class);
        target.xtvCalendarNoData = Utils.findRequiredViewAsType(source, R.id.xtv_calendar_no_data, "field 'xtvCalendarNoData'", XXTTipView.class);
        // rl_change_unit is looked up only to attach the changeUnit click handler; the activity
        // has no field for it, so unbind clears only its listener.
        view = Utils.findRequiredView(source, R.id.rl_change_unit, "method 'changeUnit'");
        view2131493295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeUnit();
            }
        });
    }

    @Override
    public void unbind() {
        ClockTaskDetailTeaActivity target = this.target;
        // The field is read into a local and nulled before anything else, so a repeated unbind
        // fails fast instead of touching the views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iftvBack = null;
        target.tvTopTitle = null;
        target.mvTaskContent = null;
        target.tvTitle = null;
        target.tvEndClock = null;
        target.rlOpenFlag = null;
        target.tvSenderName = null;
        target.iftvOpenFlag = null;
        target.tvOpenFlag = null;
        target.llStatTitle = null;
        target.llCalendar = null;
        target.tvUnitName = null;
        target.tvChangeUnit = null;
        target.tvFrequency = null;
        target.cvClock = null;
        target.xtvDetailEmpty = null;
        target.xtvUnitEmpty = null;
        target.xtvCalendarEmpty = null;
        target.xtvCalendarNoData = null;

        // Each anonymous listener holds the activity, so removing the listeners stops the views
        // from keeping the activity reachable after unbind.
        view2131493288.setOnClickListener(null);
        view2131493288 = null;
        view2131493304.setOnClickListener(null);
        view2131493304 = null;
        view2131493291.setOnClickListener(null);
        view2131493291 = null;
        view2131493295.setOnClickListener(null);
        view2131493295 = null;
    }
}
