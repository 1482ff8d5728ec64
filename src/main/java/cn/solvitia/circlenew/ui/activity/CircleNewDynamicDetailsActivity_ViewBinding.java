/*
 * Binds the detail activity's view fields to views found by id, and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. Every lookup is required: a missing id or a wrong view type throws, and the
 * message names the field. unbind nulls every field and the stored target, and a second unbind
 * throws IllegalStateException.
 */
package cn.solvitia.circlenew.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.widget.PraiseListView;

public class CircleNewDynamicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private CircleNewDynamicDetailsActivity target;

  public CircleNewDynamicDetailsActivity_ViewBinding(CircleNewDynamicDetailsActivity target) {
    // The decor view covers the whole window, so the content view must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CircleNewDynamicDetailsActivity_ViewBinding(CircleNewDynamicDetailsActivity target,
      View source) {
    this.target = target;

    // The quoted text is used only in the exception message when the lookup fails, naming the
    // field that could not be bound.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.iftvDownArrow = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvDownArrow'", IconFontTextView.class);
    target.amtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'amtvTitle'", AlwaysMarqueeTextView.class);
    target.ivDynamicDetailHead = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_detail_head, "field 'ivDynamicDetailHead'", ImageView.class);
    target.tvDynamicDetailCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_creator_name, "field 'tvDynamicDetailCreatorName'", TextView.class);
    target.tvDynamicDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_content, "field 'tvDynamicDetailContent'", TextView.class);
    // Bound as the stub itself; once inflated, a ViewStub removes itself from the hierarchy, so
    // this field still points at the stub, not at the inflated view.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.tvDynamicCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_create_date, "field 'tvDynamicCreateDate'", TextView.class);
    target.iftvPraise = Utils.findRequiredViewAsType(source, R.id.iftv_praise, "field 'iftvPraise'", IconFontTextView.class);
    target.iftvComment = Utils.findRequiredViewAsType(source, R.id.iftv_comment, "field 'iftvComment'", IconFontTextView.class);
    target.llDigCommentBody = Utils.findRequiredViewAsType(source, R.id.ll_digCommentBody, "field 'llDigCommentBody'", LinearLayout.class);
    target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView, "field 'praiseListView'", PraiseListView.class);
    // Bound as a plain View with no type check, unlike the other fields.
    target.lineDig = Utils.findRequiredView(source, R.id.lin_dig, "field 'lineDig'");
    target.iftvCommentListComment = Utils.findRequiredViewAsType(source, R.id.iftv_comment_list_comment, "field 'iftvCommentListComment'", IconFontTextView.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.rlSendEditText = Utils.findRequiredViewAsType(source, R.id.rl_send_edit_text, "field 'rlSendEditText'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EmojiEditText.class);
    target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
    target.rlDynamicContent = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_content, "field 'rlDynamicContent'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CircleNewDynamicDetailsActivity target = this.target;
    // Guards against a double unbind; the target is copied to a local first so the field can be
    // cleared before the views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not use any of these fields, since each is null until a new
    // binding is made.
    target.scrollView = null;
    target.iftvBack = null;
    target.iftvDownArrow = null;
    target.amtvTitle = null;
    target.ivDynamicDetailHead = null;
    target.tvDynamicDetailCreatorName = null;
    target.tvDynamicDetailContent = null;
    target.viewStub = null;
    target.tvDynamicCreateDate = null;
    target.iftvPraise = null;
    target.iftvComment = null;
    target.llDigCommentBody = null;
    target.praiseListView = null;
    target.lineDig = null;
    target.iftvCommentListComment = null;
    target.rvCommentList = null;
    target.rlSendEditText = null;
    target.etInput = null;
    target.btnSendComment = null;
    target.rlEmptyView = null;
    target.rlDynamicContent = null;
    target.rlLoading = null;
  }
}
