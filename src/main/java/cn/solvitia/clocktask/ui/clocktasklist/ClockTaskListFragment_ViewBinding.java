/*
 * Attaches a ClockTaskListFragment to its layout. The constructor finds the refresh layout, the
 * recycler view and the send-task image under the source view and stores them in the fragment's
 * fields. Clicks on the image go to clickFab through a debouncing listener. unbind undoes all of
 * this once.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.clocktask.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClockTaskListFragment_ViewBinding implements Unbinder {
  private ClockTaskListFragment target;

  /**
   * Holds the clickable image so unbind can remove its listener even after the fragment's own
   * field has been nulled.
   */
  private View viewSendTask;

  public ClockTaskListFragment_ViewBinding(final ClockTaskListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_send_task, "field 'ivSendTask' and method 'clickFab'");
    target.ivSendTask = Utils.castView(view, R.id.iv_send_task, "field 'ivSendTask'", ImageView.class);
    viewSendTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickFab();
      }
    });
  }

  @Override
  public void unbind() {
    ClockTaskListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivSendTask = null;

    viewSendTask.setOnClickListener(null);
    viewSendTask = null;
  }
}
