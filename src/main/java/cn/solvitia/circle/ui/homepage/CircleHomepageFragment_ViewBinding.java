/*
 * Binds the views of CircleHomepageFragment's layout into its fields and wires one click handler,
 * then clears them again on unbind. The constructor looks up each view by id under the given root,
 * casts it to the field's type and assigns it to the target. It then attaches a debounced listener
 * to the marquee arrow that calls clickMarqueeRightArrow. unbind reverses this by nulling each
 * view field and detaching that listener, and it may run only once per binding.
 */
package cn.solvitia.circle.ui.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.circle.R;
import cn.solvitia.homemodule.widget.xxtgridmenuview.XXTGridMenuView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class CircleHomepageFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private CircleHomepageFragment target;

  /**
   * The only view given a listener here, held so that unbind can remove that listener.
   */
  private View view162a;

  /**
   * source must be the inflated root that contains every id below. A missing view, or one of
   * another type, makes the lookup throw with the quoted field name in the message, so a layout
   * change that drops or retypes a view fails here at bind time rather than later as a null field.
   */
  public CircleHomepageFragment_ViewBinding(final CircleHomepageFragment target, View source) {
    this.target = target;

    View view;
    // Assignments run in order. If one lookup throws, the fields before it are already set and the
    // rest stay untouched.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.flCircleMainContainer = Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'flCircleMainContainer'", FrameLayout.class);
    target.ivCircleBg = Utils.findRequiredViewAsType(source, R.id.iv_circle_background, "field 'ivCircleBg'", ImageView.class);
    target.clNewMessage = Utils.findRequiredViewAsType(source, R.id.cl_new_message, "field 'clNewMessage'", ConstraintLayout.class);
    target.ivNewMessageHead = Utils.findRequiredViewAsType(source, R.id.iv_new_message_head, "field 'ivNewMessageHead'", ImageView.class);
    target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_new_message_tip, "field 'tvNewMessage'", TextView.class);
    target.qrivUserHead = Utils.findRequiredViewAsType(source, R.id.qriv_user_head, "field 'qrivUserHead'", QMUIRadiusImageView2.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCircleNickname = Utils.findRequiredViewAsType(source, R.id.tv_circle_nickname, "field 'tvCircleNickname'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.iftvSetting = Utils.findRequiredViewAsType(source, R.id.iftv_setting, "field 'iftvSetting'", IconFontTextView.class);
    target.qrrlModule = Utils.findRequiredViewAsType(source, R.id.qrrl_module, "field 'qrrlModule'", QMUIRoundRelativeLayout.class);
    target.xxtGridMenuView = Utils.findRequiredViewAsType(source, R.id.xxt_grid_menu_view, "field 'xxtGridMenuView'", XXTGridMenuView.class);
    target.rlMarqueeView = Utils.findRequiredViewAsType(source, R.id.rl_marquee_view, "field 'rlMarqueeView'", RelativeLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
    target.clMainView = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMainView'", CoordinatorLayout.class);
    target.btnChangeCircle = Utils.findRequiredViewAsType(source, R.id.btn_change_circle, "field 'btnChangeCircle'", QMUIRoundButton.class);
    target.llCircleEmptyLoadFailed = Utils.findRequiredViewAsType(source, R.id.ll_circle_empty_load_failed, "field 'llCircleEmptyLoadFailed'", LinearLayout.class);
    target.llCircleEmptyLoading = Utils.findRequiredViewAsType(source, R.id.ll_circle_empty_loading, "field 'llCircleEmptyLoading'", LinearLayout.class);
    target.llCircleNoAuthUnit = Utils.findRequiredViewAsType(source, R.id.ll_circle_no_auth_unit, "field 'llCircleNoAuthUnit'", LinearLayout.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.cl_body, "field 'clBody'", ConstraintLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pcfl_load_more, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xxt_dynamic_rv, "field 'recyclerView'", RecyclerView.class);
    target.rlBottomEdit = Utils.findRequiredViewAsType(source, R.id.rl_bottom_edit, "field 'rlBottomEdit'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EmojiEditText.class);
    target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
    target.ivAddDynamic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'ivAddDynamic'", ImageView.class);
    target.ivActivityEnter = Utils.findRequiredViewAsType(source, R.id.iv_back_activity, "field 'ivActivityEnter'", ImageView.class);
    target.mCollapsingTopBarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'mCollapsingTopBarLayout'", QMUICollapsingTopBarLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBar.class);
    // A plain View is enough here because the code only sets a listener on it. The quoted method
    // name goes into the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iftv_notify_right_arrow, "method 'clickMarqueeRightArrow'");
    view162a = view;
    // The debouncing listener drops further clicks until the main thread has run the reset posted
    // after the current click, so a fast double tap normally calls clickMarqueeRightArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMarqueeRightArrow();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local first so that the null check and the clearing work on one
    // value. A second call finds null and throws.
    CircleHomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the view fields marks the binding as spent.
    this.target = null;

    // Nulling each view field means the fragment no longer references the views after unbind. Any
    // use of these fields after that point meets null.
    target.clRoot = null;
    target.smartRefreshLayout = null;
    target.flCircleMainContainer = null;
    target.ivCircleBg = null;
    target.clNewMessage = null;
    target.ivNewMessageHead = null;
    target.tvNewMessage = null;
    target.qrivUserHead = null;
    target.tvUserName = null;
    target.tvCircleNickname = null;
    target.tvPersonNum = null;
    target.iftvSetting = null;
    target.qrrlModule = null;
    target.xxtGridMenuView = null;
    target.rlMarqueeView = null;
    target.marqueeView = null;
    target.clMainView = null;
    target.btnChangeCircle = null;
    target.llCircleEmptyLoadFailed = null;
    target.llCircleEmptyLoading = null;
    target.llCircleNoAuthUnit = null;
    target.clBody = null;
    target.ptrFrameLayout = null;
    target.recyclerView = null;
    target.rlBottomEdit = null;
    target.etInput = null;
    target.btnSendComment = null;
    target.ivAddDynamic = null;
    target.ivActivityEnter = null;
    target.mCollapsingTopBarLayout = null;
    target.topBar = null;

    // Removing the listener drops its captured reference back to the fragment before the view
    // reference is released.
    view162a.setOnClickListener(null);
    view162a = null;
  }
}
