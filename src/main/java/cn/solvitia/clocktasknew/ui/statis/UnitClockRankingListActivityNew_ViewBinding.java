/*
 * ButterKnife binding for the ranking activity. The constructor finds the back button, title text,
 * list and tip view in the layout, assigns them to the activity's fields and wires the back button
 * to goBack. unbind reverses this by nulling every field and removing the click listener, and it
 * may run only once.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.clocktasknew.R;

public class UnitClockRankingListActivityNew_ViewBinding implements Unbinder {
  private UnitClockRankingListActivityNew target;

  /**
   * Held only so that unbind can detach the back button's listener.
   */
  private View view2131427723;

  public UnitClockRankingListActivityNew_ViewBinding(
      UnitClockRankingListActivityNew target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnitClockRankingListActivityNew_ViewBinding(
      final UnitClockRankingListActivityNew target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
    target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    view2131427723 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.xtvEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_empty, "field 'xtvEmpty'", XXTTipView.class);
  }

  @Override
  public void unbind() {
    UnitClockRankingListActivityNew target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBack = null;
    target.tvUnit = null;
    target.rvData = null;
    target.xtvEmpty = null;

    view2131427723.setOnClickListener(null);
    view2131427723 = null;
  }
}
