/*
 * Wires GroupAddActivity's layout to its fields and click handlers using Butter Knife. The
 * constructor looks up each required view in the given root, assigns it to the activity's fields,
 * and then attaches debounced click listeners to six row containers that call the activity's
 * picker and location methods. The six containers are kept in fields only so that unbind can
 * detach their listeners. unbind may run once per binding: it nulls every field it set and throws
 * if it is called again.
 */
package cn.solvitia.school.ui.clock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.SwitchView;
import cn.solvitia.commons.widget.msgsend.ChoosePersonView;
import cn.solvitia.school.R;

public class GroupAddActivity_ViewBinding implements Unbinder {
  private GroupAddActivity target;

  /**
   * The six container fields from here down exist only so that unbind can remove their click
   * listeners, because the activity has no fields for them.
   */
  private View clWorkWeekDayView;

  private View clOnTimeView;

  private View clOffTimeView;

  private View clClockStartDayView;

  private View clClockEndDayView;

  private View clClockLocationView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public GroupAddActivity_ViewBinding(GroupAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupAddActivity_ViewBinding(final GroupAddActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the source, and it also fails on a type mismatch, so the layout and the field
    // types must agree.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.cpvChoosePerson = Utils.findRequiredViewAsType(source, R.id.cpv_choose_person, "field 'cpvChoosePerson'", ChoosePersonView.class);
    target.tvOnTime = Utils.findRequiredViewAsType(source, R.id.tv_on_time, "field 'tvOnTime'", TextView.class);
    target.tvOffTime = Utils.findRequiredViewAsType(source, R.id.tv_off_time, "field 'tvOffTime'", TextView.class);
    target.tvWorkWeekDay = Utils.findRequiredViewAsType(source, R.id.tv_work_week_day, "field 'tvWorkWeekDay'", TextView.class);
    target.tvClockLocation = Utils.findRequiredViewAsType(source, R.id.tv_clock_location, "field 'tvClockLocation'", TextView.class);
    target.tvClockStartDay = Utils.findRequiredViewAsType(source, R.id.tv_clock_start_day, "field 'tvClockStartDay'", TextView.class);
    target.tvClockEndDay = Utils.findRequiredViewAsType(source, R.id.tv_clock_end_day, "field 'tvClockEndDay'", TextView.class);
    target.svClockOut = Utils.findRequiredViewAsType(source, R.id.sv_clock_out, "field 'svClockOut'", SwitchView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The description string names the handler method, so an error about a missing container
    // points at the method it was meant to trigger.
    view = Utils.findRequiredView(source, R.id.cl_work_week_day, "method 'showWorkWeekDayChooseView'");
    clWorkWeekDayView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a double tap opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorkWeekDayChooseView();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_on_time, "method 'showOnTimePicker'");
    clOnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOnTimePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_off_time, "method 'showOffTimePicker'");
    clOffTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOffTimePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_clock_start_day, "method 'showClockStartDayPicker'");
    clClockStartDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClockStartDayPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_clock_end_day, "method 'showClockEndDayPicker'");
    clClockEndDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClockEndDayPicker();
      }
    });
    // The location row calls checkAndGotoChooseClockLocation rather than opening a picker
    // directly, so whatever it checks first lives in the activity.
    view = Utils.findRequiredView(source, R.id.cl_clock_location, "method 'checkAndGotoChooseClockLocation'");
    clClockLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAndGotoChooseClockLocation();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field first, so a second unbind call hits the null
    // check and throws instead of clearing twice.
    GroupAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.etName = null;
    target.cpvChoosePerson = null;
    target.tvOnTime = null;
    target.tvOffTime = null;
    target.tvWorkWeekDay = null;
    target.tvClockLocation = null;
    target.tvClockStartDay = null;
    target.tvClockEndDay = null;
    target.svClockOut = null;
    target.tvConfirm = null;

    // The listeners are removed before the references are dropped, because the anonymous listeners
    // capture the activity and would otherwise keep it reachable through the view tree.
    clWorkWeekDayView.setOnClickListener(null);
    clWorkWeekDayView = null;
    clOnTimeView.setOnClickListener(null);
    clOnTimeView = null;
    clOffTimeView.setOnClickListener(null);
    clOffTimeView = null;
    clClockStartDayView.setOnClickListener(null);
    clClockStartDayView = null;
    clClockEndDayView.setOnClickListener(null);
    clClockEndDayView = null;
    clClockLocationView.setOnClickListener(null);
    clClockLocationView = null;
  }
}
