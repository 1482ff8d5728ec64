/*
 * Binds the school cloud home page activity's view fields to views in its layout with Butterknife,
 * and clears them again on unbind. The constructor looks up each view by resource id under a root
 * view and casts it to the field's type. unbind throws if it is called twice, then nulls every
 * field the constructor set. Bind only after the activity's content view is set, because a view
 * that is missing or has another type makes the lookup fail with an error that names the field.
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

public class SchoolCloudHomePageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private SchoolCloudHomePageActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found, including the title bar.
   */
  public SchoolCloudHomePageActivity_ViewBinding(SchoolCloudHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id. The quoted text names the field in the error thrown
   * when the view is absent or cannot be cast. A layout change that drops or retypes one of these
   * ids therefore fails here, at bind time, rather than later when the field is used.
   */
  public SchoolCloudHomePageActivity_ViewBinding(SchoolCloudHomePageActivity target, View source) {
    this.target = target;

    // Top of the screen: the normal title bar with back, title, level title and more icons, and a
    // separate edit bar with cancel, selected-count and select controls.
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTopBar'", LinearLayout.class);
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTitle'", TextView.class);
    target.iftvRightMore = Utils.findRequiredViewAsType(source, R.id.iftv_top_right_more, "field 'iftvRightMore'", IconFontTextView.class);
    target.rlTopEditBar = Utils.findRequiredViewAsType(source, R.id.rl_top_edit, "field 'rlTopEditBar'", LinearLayout.class);
    target.tvTopLeftCancel = Utils.findRequiredViewAsType(source, R.id.tv_top_left_cancel, "field 'tvTopLeftCancel'", TextView.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    target.tvTopRightSelect = Utils.findRequiredViewAsType(source, R.id.tv_top_right_select, "field 'tvTopRightSelect'", TextView.class);
    // Middle of the screen: the empty-state tip, the panel for opening the school cloud with its
    // school-name label and button, and the frame that holds the file content.
    target.xtvEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_empty, "field 'xtvEmpty'", XXTTipView.class);
    target.rlOpenSchoolCloud = Utils.findRequiredViewAsType(source, R.id.rl_open_cloud, "field 'rlOpenSchoolCloud'", RelativeLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.btnOpenSchoolCloud = Utils.findRequiredViewAsType(source, R.id.btn_open_school_cloud, "field 'btnOpenSchoolCloud'", Button.class);
    target.flFgContainer = Utils.findRequiredViewAsType(source, R.id.fl_file_fg_container, "field 'flFgContainer'", FrameLayout.class);
    // Bottom of the screen: the normal bottom bar and an edit bar. The edit bar's move and delete
    // entries each have their container, icon and label bound as separate fields.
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
    SchoolCloudHomePageActivity target = this.target;
    // Guards against a double unbind. The target reference is cleared before the fields are
    // released, so any later call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference bound above, so the activity no longer holds these views after
    // unbinding. A view field added to the constructor must also be added here.
    target.rlTopBar = null;
    target.iftvBack = null;
    target.tvTopTitle = null;
    target.tvLevelTitle = null;
    target.iftvRightMore = null;
    target.rlTopEditBar = null;
    target.tvTopLeftCancel = null;
    target.tvSelectedNum = null;
    target.tvTopRightSelect = null;
    target.xtvEmpty = null;
    target.rlOpenSchoolCloud = null;
    target.tvSchoolName = null;
    target.btnOpenSchoolCloud = null;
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
