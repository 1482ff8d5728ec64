/*
 * Connects the fragment's refresh layout, list and send-task image to its fields, and routes
 * clicks on that image to clickFab. The constructor finds each view in source by id, and Utils
 * fails if a required view is missing or has the wrong type. The clicked view is kept in
 * view7f090197 so unbind can remove its listener.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.clocktasknew.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClockTaskListFragment_ViewBinding implements Unbinder {
  private ClockTaskListFragment target;

  private View view7f090197;

  public ClockTaskListFragment_ViewBinding(final ClockTaskListFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_task, "field 'ivSendTask' and method 'clickFab'");
    target.ivSendTask = Utils.castView(view, R.id.iv_send_task, "field 'ivSendTask'", ImageView.class);
    view7f090197 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls clickFab
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFab();
      }
    });
  }

  @Override
  public void unbind() {
    ClockTaskListFragment target = this.target;
    // Unbinding works only once, because target is cleared just below. A second call throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivSendTask = null;

    view7f090197.setOnClickListener(null);
    view7f090197 = null;
  }
}
