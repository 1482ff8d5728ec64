/*
 * Connects SemesterFragment to its inflated layout. The constructor finds each required view in
 * the source root and assigns it to the matching fragment field, and unbind sets those same fields
 * back to null. Ids come from three resource classes: the app's R, cn.solvitia.setting.R for
 * cl_notify, and cn.solvitia.ai.R for banner, cl_porcelain, v_porcelain_middle_divider and
 * rl_root, so the layout must contain all of them. Binding must finish before the fragment touches
 * any of these fields, and after unbind they must not be used.
 */
package cn.solvitia.jxq.ui.study;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.JudgeNestedScrollView;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.view.XXTGridModuleLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvitia.jxlxandroid.R;
import com.youth.banner.Banner;

public class SemesterFragment_ViewBinding implements Unbinder {
  private SemesterFragment target;

  @UiThread
  public SemesterFragment_ViewBinding(SemesterFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // layout, and findRequiredViewAsType also fails when the view is not of the requested class.
    // The string argument only labels that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_all, "field 'nestedScrollView'", JudgeNestedScrollView.class);
    // cl_notify is resolved through cn.solvitia.setting.R and cast to RelativeLayout, so that view
    // in the layout must be a RelativeLayout.
    target.clNotify = Utils.findRequiredViewAsType(source, cn.solvitia.setting.R.id.cl_notify, "field 'clNotify'", RelativeLayout.class);
    target.clNotifyContent = Utils.findRequiredViewAsType(source, R.id.cl_notify_content, "field 'clNotifyContent'", QMUIConstraintLayout.class);
    target.bannerTrumpet = Utils.findRequiredViewAsType(source, R.id.banner_notify, "field 'bannerTrumpet'", Banner.class);
    target.iftvNotifyRightArrow = Utils.findRequiredViewAsType(source, R.id.iftv_notify_right_arrow, "field 'iftvNotifyRightArrow'", IconFontTextView.class);
    target.xxtGridModuleLayout = Utils.findRequiredViewAsType(source, R.id.grid_module, "field 'xxtGridModuleLayout'", XXTGridModuleLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, cn.solvitia.ai.R.id.banner, "field 'banner'", Banner.class);
    target.clPorcelain = Utils.findRequiredViewAsType(source, cn.solvitia.ai.R.id.cl_porcelain, "field 'clPorcelain'", ConstraintLayout.class);
    // This view alone is bound without a type, so any View subclass satisfies the lookup.
    target.vPorcelainMiddleDivider = Utils.findRequiredView(source, cn.solvitia.ai.R.id.v_porcelain_middle_divider, "field 'vPorcelainMiddleDivider'");
    target.ivLeftPorcelain = Utils.findRequiredViewAsType(source, R.id.left_porcelain, "field 'ivLeftPorcelain'", QMUIRadiusImageView2.class);
    target.ivRightPorcelain = Utils.findRequiredViewAsType(source, R.id.right_porcelain, "field 'ivRightPorcelain'", QMUIRadiusImageView2.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
    target.tvInformationTypeName = Utils.findRequiredViewAsType(source, R.id.tv_info_type_name, "field 'tvInformationTypeName'", TextView.class);
    target.tvInformationMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvInformationMore'", TextView.class);
    target.infoGrid = Utils.findRequiredViewAsType(source, R.id.info_grid, "field 'infoGrid'", XXTGridModuleLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.float_action_btn, "field 'fab'", FloatingActionButton.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, cn.solvitia.ai.R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SemesterFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 18 fields drops the fragment's references to the views of the old layout.
    target.refreshLayout = null;
    target.nestedScrollView = null;
    target.clNotify = null;
    target.clNotifyContent = null;
    target.bannerTrumpet = null;
    target.iftvNotifyRightArrow = null;
    target.xxtGridModuleLayout = null;
    target.banner = null;
    target.clPorcelain = null;
    target.vPorcelainMiddleDivider = null;
    target.ivLeftPorcelain = null;
    target.ivRightPorcelain = null;
    target.clInfo = null;
    target.tvInformationTypeName = null;
    target.tvInformationMore = null;
    target.infoGrid = null;
    target.fab = null;
    target.rlRoot = null;
  }
}
