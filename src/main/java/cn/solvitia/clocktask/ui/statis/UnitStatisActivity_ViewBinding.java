/*
 * Looks up the activity's seven view fields by id in a root view and attaches debouncing click
 * handlers that call its goBack, changeUnit and notifyUnitData methods. The constructor does all
 * binding at once, and unbind reverses it by clearing the fields and detaching the three
 * listeners. Each view that has a click handler is kept in its own field only so unbind can detach
 * its listener.
 */
package cn.solvitia.clocktask.ui.statis;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.clocktask.R;

public class UnitStatisActivity_ViewBinding implements Unbinder {
  private UnitStatisActivity target;

  private View backView;

  private View changeUnitView;

  private View notifyView;

  @UiThread
  public UnitStatisActivity_ViewBinding(UnitStatisActivity target) {
    // Without an explicit root view, the activity's window decor view is searched, so binding must
    // happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitStatisActivity_ViewBinding(final UnitStatisActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field and method involved, for the error raised when the id
    // is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
    target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    backView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap on back calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_unit, "field 'rlChangeUnit' and method 'changeUnit'");
    target.rlChangeUnit = Utils.castView(view, R.id.rl_change_unit, "field 'rlChangeUnit'", RelativeLayout.class);
    changeUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUnit();
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.iftvChangeUnit = Utils.findRequiredViewAsType(source, R.id.iftv_change_unit, "field 'iftvChangeUnit'", IconFontTextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'tvNotify' and method 'notifyUnitData'");
    target.tvNotify = Utils.castView(view, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifyUnitData();
      }
    });
    target.xtvEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_empty, "field 'xtvEmpty'", XXTTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitStatisActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBack = null;
    target.rlChangeUnit = null;
    target.tvUnit = null;
    target.iftvChangeUnit = null;
    target.rvData = null;
    target.tvNotify = null;
    target.xtvEmpty = null;

    // Detaching the listeners stops the views from keeping this binding and its activity
    // reachable.
    backView.setOnClickListener(null);
    backView = null;
    changeUnitView.setOnClickListener(null);
    changeUnitView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
  }
}
