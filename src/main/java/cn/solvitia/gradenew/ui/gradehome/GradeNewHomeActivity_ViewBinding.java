/*
 * Finds the views of a GradeNewHomeActivity's layout by id, stores them in the activity's fields,
 * and clears those fields again on unbind. Binding with only the activity searches its window's
 * decor view, so the content view must already be set. Every lookup is required: a missing id or a
 * view of another class makes Utils throw during binding, with the field named in the message.
 * unbind nulls every field and works once; a second call throws IllegalStateException.
 */
package cn.solvitia.gradenew.ui.gradehome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.MaxHeightRecyclerView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.gradenew.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class GradeNewHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private GradeNewHomeActivity target;

  public GradeNewHomeActivity_ViewBinding(GradeNewHomeActivity target) {
    // Delegates with the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GradeNewHomeActivity_ViewBinding(GradeNewHomeActivity target, View source) {
    this.target = target;

    // The quoted field description appears only in the error text raised when the view is absent
    // or of the wrong type.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.clTabsRoot = Utils.findRequiredViewAsType(source, R.id.cl_tabs_root, "field 'clTabsRoot'", ConstraintLayout.class);
    target.iftvLeftTab = Utils.findRequiredViewAsType(source, R.id.iftv_left_tab, "field 'iftvLeftTab'", IconFontTextView.class);
    target.iftvRightTab = Utils.findRequiredViewAsType(source, R.id.iftv_right_tab, "field 'iftvRightTab'", IconFontTextView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    target.rlvGradeList = Utils.findRequiredViewAsType(source, R.id.rlv_grade_list, "field 'rlvGradeList'", RecyclerView.class);
    target.llNoGradeTip = Utils.findRequiredViewAsType(source, R.id.ll_no_grade_tip, "field 'llNoGradeTip'", LinearLayout.class);
    target.ivEmptyTip = Utils.findRequiredViewAsType(source, R.id.iv_empty_tip, "field 'ivEmptyTip'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.tvTeacherTip = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tip, "field 'tvTeacherTip'", TextView.class);
    target.xtvNotLogin = Utils.findRequiredViewAsType(source, R.id.xtv_not_login, "field 'xtvNotLogin'", XXTTipView.class);
    target.xtvWebAccount = Utils.findRequiredViewAsType(source, R.id.xtv_web_account, "field 'xtvWebAccount'", XXTTipView.class);
    target.clChoiceListRoot = Utils.findRequiredViewAsType(source, R.id.cl_choice_list_root, "field 'clChoiceListRoot'", ConstraintLayout.class);
    // Looked up as MaxHeightRecyclerView, so the layout must declare that class or a subclass at
    // this id.
    target.rlvChoiceList = Utils.findRequiredViewAsType(source, R.id.rlv_choice_list, "field 'rlvChoiceList'", MaxHeightRecyclerView.class);
    target.ivPublishGrade = Utils.findRequiredViewAsType(source, R.id.iv_publish_grade, "field 'ivPublishGrade'", ImageView.class);
  }

  @Override
  public void unbind() {
    GradeNewHomeActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here before touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer holds on to the activity.
    this.target = null;

    // Drops each view reference so the activity keeps none of its layout's views after unbind.
    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.clTabsRoot = null;
    target.iftvLeftTab = null;
    target.iftvRightTab = null;
    target.ptrRefresh = null;
    target.rlvGradeList = null;
    target.llNoGradeTip = null;
    target.ivEmptyTip = null;
    target.tvEmptyTip = null;
    target.tvTeacherTip = null;
    target.xtvNotLogin = null;
    target.xtvWebAccount = null;
    target.clChoiceListRoot = null;
    target.rlvChoiceList = null;
    target.ivPublishGrade = null;
  }
}
