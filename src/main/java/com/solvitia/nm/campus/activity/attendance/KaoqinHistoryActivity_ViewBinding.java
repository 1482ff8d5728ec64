/*
 * Binds KaoqinHistoryActivity's view fields and its back-area click, in the form ButterKnife
 * generates. The one-argument constructor searches the activity's decor view, so binding must
 * happen after setContentView. Each required lookup throws if the id is missing or the view has
 * the wrong type. unbind clears every field and removes the click listener, and a second call
 * throws.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitia.nm.campus.R;

public class KaoqinHistoryActivity_ViewBinding implements Unbinder {
  private KaoqinHistoryActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View llFinishActivityView;

  public KaoqinHistoryActivity_ViewBinding(KaoqinHistoryActivity target) {
    // Uses the decor view as the search root, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  public KaoqinHistoryActivity_ViewBinding(final KaoqinHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view cannot be found or cast.
    view = Utils.findRequiredView(source, R.id.ll_finish_activity, "field 'llFinishActivity' and method 'onViewClicked'");
    target.llFinishActivity = Utils.castView(view, R.id.ll_finish_activity, "field 'llFinishActivity'", LinearLayout.class);
    llFinishActivityView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on a later
    // main-thread post, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.llRightSetting = Utils.findRequiredViewAsType(source, R.id.ll_right_setting, "field 'llRightSetting'", LinearLayout.class);
    target.rlTitleContainer = Utils.findRequiredViewAsType(source, R.id.rl_attendance_title_container, "field 'rlTitleContainer'", RelativeLayout.class);
    target.lvKaoqinGuanliHistory = Utils.findRequiredViewAsType(source, R.id.lv_kaoqin_guanli_history, "field 'lvKaoqinGuanliHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KaoqinHistoryActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails at the check above.
    this.target = null;

    target.llFinishActivity = null;
    target.tvMiddleTitle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llRightSetting = null;
    target.rlTitleContainer = null;
    target.lvKaoqinGuanliHistory = null;

    // Removing the listener stops the view from keeping the activity reachable after unbind.
    llFinishActivityView.setOnClickListener(null);
    llFinishActivityView = null;
  }
}
