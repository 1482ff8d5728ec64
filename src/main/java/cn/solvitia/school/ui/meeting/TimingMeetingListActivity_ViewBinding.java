/*
 * Butter Knife binding for the timed-meeting list activity. The constructor looks up ten views by
 * id under a root view and stores each in a field of the activity. Unbind nulls those same fields
 * and drops the activity reference so the views are not held after teardown. Binding must happen
 * after the layout is set, and unbind can succeed only once.
 */
package cn.solvitia.school.ui.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.BadgeView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.school.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class TimingMeetingListActivity_ViewBinding implements Unbinder {
  private TimingMeetingListActivity target;

  /**
   * With no root given, lookups search the whole window through its decor view.
   */
  public TimingMeetingListActivity_ViewBinding(TimingMeetingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimingMeetingListActivity_ViewBinding(TimingMeetingListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is of another type, so layout ids and field types must stay in step.
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.iftvRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvRight'", IconFontTextView.class);
    target.rlMeetingTimer = Utils.findRequiredViewAsType(source, R.id.rl_meeting_timer, "field 'rlMeetingTimer'", RelativeLayout.class);
    target.tvMeetingTimerTip = Utils.findRequiredViewAsType(source, R.id.tv_meeting_timer_tip, "field 'tvMeetingTimerTip'", TextView.class);
    target.bvMeetingTimerNum = Utils.findRequiredViewAsType(source, R.id.bv_meeting_timer_num, "field 'bvMeetingTimerNum'", BadgeView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.btnStartMeeting = Utils.findRequiredViewAsType(source, R.id.btn_start_meeting, "field 'btnStartMeeting'", Button.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    target.rlvMeetingList = Utils.findRequiredViewAsType(source, R.id.rlv_meeting_list, "field 'rlvMeetingList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimingMeetingListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBack = null;
    target.tvTopTitle = null;
    target.iftvRight = null;
    target.rlMeetingTimer = null;
    target.tvMeetingTimerTip = null;
    target.bvMeetingTimerNum = null;
    target.llNoContent = null;
    target.btnStartMeeting = null;
    target.ptrRefresh = null;
    target.rlvMeetingList = null;
  }
}
