/*
 * Binds the work bench screen's views and click handlers to a WorkBenchActivity and clears them
 * again. The constructor looks up each view by id under a root view and stores it in the
 * activity's fields. It wires three of those views to activity methods. unbind undoes both steps
 * and may run only once per binding.
 */
package cn.solvitia.jxq.ui.study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.dynamicgrid.DynamicGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkBenchActivity_ViewBinding implements Unbinder {
  private WorkBenchActivity target;

  /**
   * Kept only so unbind can remove the click listener that was attached to this view.
   */
  private View iftvBackClickView;

  private View tvTopLeftClickView;

  private View tvTopRightClickView;

  @UiThread
  public WorkBenchActivity_ViewBinding(WorkBenchActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkBenchActivity_ViewBinding(final WorkBenchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
    target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    iftvBackClickView = view;
    // The debouncing listener ignores a repeat click until the main thread has handled the
    // previous one, so a double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_left, "field 'tvTopLeft' and method 'cancelEdit'");
    target.tvTopLeft = Utils.castView(view, R.id.tv_top_left, "field 'tvTopLeft'", TextView.class);
    tvTopLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelEdit();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, because this view has no
    // click handler to keep a reference for.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'homeModuleManage'");
    target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    tvTopRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeModuleManage();
      }
    });
    // These ids come from a different R class than the top bar ids, but all of them are still
    // resolved under the same source view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvHomeModule = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_home_module, "field 'tvHomeModule'", TextView.class);
    target.tvHomeModuleTip = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_home_module_tip, "field 'tvHomeModuleTip'", TextView.class);
    target.llAddTip = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.ll_add_tip, "field 'llAddTip'", LinearLayout.class);
    target.gridViewHomeModule = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.dynamic_grid_home, "field 'gridViewHomeModule'", DynamicGridView.class);
    target.rvFunctionModules = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.rv_function_modules, "field 'rvFunctionModules'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBenchActivity target = this.target;
    // A second call fails here because the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields are nulled is what makes the guard above work on any
    // later call.
    this.target = null;

    target.iftvBack = null;
    target.tvTopLeft = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.refreshLayout = null;
    target.tvHomeModule = null;
    target.tvHomeModuleTip = null;
    target.llAddTip = null;
    target.gridViewHomeModule = null;
    target.rvFunctionModules = null;

    // Removing the anonymous listeners drops their captured reference to the activity, so the
    // views no longer keep it reachable.
    iftvBackClickView.setOnClickListener(null);
    iftvBackClickView = null;
    tvTopLeftClickView.setOnClickListener(null);
    tvTopLeftClickView = null;
    tvTopRightClickView.setOnClickListener(null);
    tvTopRightClickView = null;
  }
}
