/*
 * Binds the unit cloud home page activity's view fields with Butterknife and clears them on
 * unbind. Besides the top bar, edit bars and file container it shares with the school page, it
 * binds a title group with a down-arrow icon and tips for not-logged-in and web-account states. It
 * also binds two unit panels, one for opening the unit cloud and one for reminding about opening
 * it, each with its own unit-name label and button. Lookups run under the given root view and fail
 * at bind time if an id is missing or has another type. unbind may run only once.
 */
package cn.solvitia.cloud.ui.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.cloud.R;

public class UnitCloudHomepageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null to mark the bindings as cleared.
   */
  private UnitCloudHomepageActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity when
   * this runs.
   */
  public UnitCloudHomepageActivity_ViewBinding(UnitCloudHomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field gets the view with the listed id, cast to the field's declared type. The quoted
   * name appears only in the error thrown when the view is missing or the cast fails.
   */
  public UnitCloudHomepageActivity_ViewBinding(UnitCloudHomepageActivity target, View source) {
    this.target = target;

    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTopBar'", LinearLayout.class);
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    // The title group, title text and arrow icon are bound here in place of the single top title
    // that the school page binds.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iftvArrowDown = Utils.findRequiredViewAsType(source, R.id.iftv_arrow_down, "field 'iftvArrowDown'", IconFontTextView.class);
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTitle'", TextView.class);
    target.iftvRightMore = Utils.findRequiredViewAsType(source, R.id.iftv_top_right_more, "field 'iftvRightMore'", IconFontTextView.class);
    target.rlTopEditBar = Utils.findRequiredViewAsType(source, R.id.rl_top_edit, "field 'rlTopEditBar'", LinearLayout.class);
    target.tvTopLeftCancel = Utils.findRequiredViewAsType(source, R.id.tv_top_left_cancel, "field 'tvTopLeftCancel'", TextView.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    target.tvTopRightSelect = Utils.findRequiredViewAsType(source, R.id.tv_top_right_select, "field 'tvTopRightSelect'", TextView.class);
    target.xtvEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_empty, "field 'xtvEmpty'", XXTTipView.class);
    // Two further tips of the same XXTTipView type as the empty tip, each looked up by its own id.
    target.xtvNotLogin = Utils.findRequiredViewAsType(source, R.id.xtv_not_login, "field 'xtvNotLogin'", XXTTipView.class);
    target.xtvWebAccount = Utils.findRequiredViewAsType(source, R.id.xtv_web_account, "field 'xtvWebAccount'", XXTTipView.class);
    // The open panel and the remind panel each have their own name label and button. The
    // underscore suffixes tell the two name labels apart.
    target.rlOpenUnitCloud = Utils.findRequiredViewAsType(source, R.id.rl_open_cloud, "field 'rlOpenUnitCloud'", RelativeLayout.class);
    target.tvUnitName_open = Utils.findRequiredViewAsType(source, R.id.tv_unit_name_open, "field 'tvUnitName_open'", TextView.class);
    target.btnOpenUnitCloud = Utils.findRequiredViewAsType(source, R.id.btn_open_unit_cloud, "field 'btnOpenUnitCloud'", Button.class);
    target.rlRemindOpenUnitCloud = Utils.findRequiredViewAsType(source, R.id.rl_remind_open_cloud, "field 'rlRemindOpenUnitCloud'", RelativeLayout.class);
    target.tvUnitName_remind = Utils.findRequiredViewAsType(source, R.id.tv_unit_name_remind, "field 'tvUnitName_remind'", TextView.class);
    target.btnRemindOpenUnitCloud = Utils.findRequiredViewAsType(source, R.id.btn_remind_open_unit_cloud, "field 'btnRemindOpenUnitCloud'", Button.class);
    // The remaining views match the school page: the file container, the bottom bar, and the move
    // and delete entries of the bottom edit bar.
    target.flFgContainer = Utils.findRequiredViewAsType(source, R.id.fl_file_fg_container, "field 'flFgContainer'", FrameLayout.class);
    target.flBottomView = Utils.findRequiredViewAsType(source, R.id.fl_bottom_view, "field 'flBottomView'", FrameLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", CloudHomeBottomBar.class);
    target.llBottomEdit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'llBottomEdit'", LinearLayout.class);
    target.llBottomEditMove = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'llBottomEditMove'", LinearLayout.class);
    target.llBottomEditDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llBottomEditDelete'", LinearLayout.class);
    target.iftvCloudMove = Utils.findRequiredViewAsType(source, R.id.iftv_cloud_move, "field 'iftvCloudMove'", IconFontTextView.class);
    target.tvCloudMove = Utils.findRequiredViewAsType(source, R.id.tv_cloud_move, "field 'tvCloudMove'", TextView.class);
    target.iftvCloudDelete = Utils.findRequiredViewAsType(source, R.id.iftv_cloud_delete, "field 'iftvCloudDelete'", IconFontTextView.class);
    target.tvCloudDelete = Utils.findRequiredViewAsType(source, R.id.tv_cloud_delete, "field 'tvCloudDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitCloudHomepageActivity target = this.target;
    // A second unbind throws, because the target reference is set to null here before the view
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is released here. A view added to one list must be
    // added to the other, or the activity keeps that reference after unbind.
    target.rlTopBar = null;
    target.iftvBack = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.iftvArrowDown = null;
    target.tvLevelTitle = null;
    target.iftvRightMore = null;
    target.rlTopEditBar = null;
    target.tvTopLeftCancel = null;
    target.tvSelectedNum = null;
    target.tvTopRightSelect = null;
    target.xtvEmpty = null;
    target.xtvNotLogin = null;
    target.xtvWebAccount = null;
    target.rlOpenUnitCloud = null;
    target.tvUnitName_open = null;
    target.btnOpenUnitCloud = null;
    target.rlRemindOpenUnitCloud = null;
    target.tvUnitName_remind = null;
    target.btnRemindOpenUnitCloud = null;
    target.flFgContainer = null;
    target.flBottomView = null;
    target.bottomBar = null;
    target.llBottomEdit = null;
    target.llBottomEditMove = null;
    target.llBottomEditDelete = null;
    target.iftvCloudMove = null;
    target.tvCloudMove = null;
    target.iftvCloudDelete = null;
    target.tvCloudDelete = null;
  }
}
