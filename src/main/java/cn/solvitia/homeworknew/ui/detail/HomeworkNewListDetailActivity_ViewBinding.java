/*
 * Binds the fields of HomeworkNewListDetailActivity to views in its layout, and clears them again
 * on unbind. The one-argument constructor uses the activity's window decor view as the search root
 * and hands off to the two-argument constructor, which resolves every field by id. Each lookup
 * goes through Butterknife's Utils.findRequiredViewAsType, so a view that is absent under the
 * root, or of another class, makes the constructor throw instead of leaving a null field. unbind
 * nulls every bound field and the stored target, so a binding can be cleared only once.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.RatingBar;
import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.base.commons.widget.XxtNestedScrollview;
import cn.solvitia.base.commons.widget.article.ArticleReadRecyclerView;
import cn.solvitia.base.commons.widget.ksl.KslRecycleView;
import cn.solvitia.base.commons.widget.tbx.TbxRecycleView;
import cn.solvitia.homeworknew.R;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class HomeworkNewListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; a null value here means the bindings are already
   * cleared.
   */
  private HomeworkNewListDetailActivity target;

  public HomeworkNewListDetailActivity_ViewBinding(HomeworkNewListDetailActivity target) {
    // The decor view spans the whole window, so the activity must have set its content view before
    // this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkNewListDetailActivity_ViewBinding(HomeworkNewListDetailActivity target,
      View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when a view is missing or has the
    // wrong class, so it must match the field being assigned.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", XxtNestedScrollview.class);
    target.rlHomworkListDetail = Utils.findRequiredViewAsType(source, R.id.rl_homwork_list_detail, "field 'rlHomworkListDetail'", RelativeLayout.class);
    target.iftvLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvLeft'", IconFontTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.iftvRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvRight'", IconFontTextView.class);
    target.rlHomeworkTopContent = Utils.findRequiredViewAsType(source, R.id.rl_homework_top_content, "field 'rlHomeworkTopContent'", RelativeLayout.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.ivExcellent = Utils.findRequiredViewAsType(source, R.id.iv_excellent, "field 'ivExcellent'", ImageView.class);
    // rlvHomeworkContentList and rlvCommentList share the XXTRecyclerView class but are resolved
    // from different ids, so each id must exist separately in the layout.
    target.rlvHomeworkContentList = Utils.findRequiredViewAsType(source, R.id.rlv_homework_content_list, "field 'rlvHomeworkContentList'", XXTRecyclerView.class);
    target.articlesView = Utils.findRequiredViewAsType(source, R.id.arrv_articles, "field 'articlesView'", ArticleReadRecyclerView.class);
    target.tbxRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_tbx, "field 'tbxRecycleView'", TbxRecycleView.class);
    target.kslRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_ksl, "field 'kslRecycleView'", KslRecycleView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.tvCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tvCommentTip'", TextView.class);
    target.tvAddCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_add_comment_tip, "field 'tvAddCommentTip'", TextView.class);
    target.rbLevel = Utils.findRequiredViewAsType(source, R.id.rb_level, "field 'rbLevel'", RatingBar.class);
    target.rlCommitComment = Utils.findRequiredViewAsType(source, R.id.rl_commit_comment, "field 'rlCommitComment'", RelativeLayout.class);
    target.mmivInput = Utils.findRequiredViewAsType(source, R.id.mmiv_input, "field 'mmivInput'", MultiMediaInputView.class);
    target.btnCommentTemplate = Utils.findRequiredViewAsType(source, R.id.btn_comment_template, "field 'btnCommentTemplate'", QMUIRoundButton.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", QMUIRoundButton.class);
    target.rlvCommentList = Utils.findRequiredViewAsType(source, R.id.rlv_comment_list, "field 'rlvCommentList'", XXTRecyclerView.class);
    // tvLast, tvCurrentNum, tvTotalNum and tvNext are plain TextViews, so the TextView cast
    // succeeds for any TextView subclass the layout uses under these ids.
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // released, and a repeated call then sees null.
    HomeworkNewListDetailActivity target = this.target;
    // A second unbind on the same binding always throws, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity stops holding its
    // views; a field added above must also be cleared in this list.
    target.nestedScrollView = null;
    target.rlHomworkListDetail = null;
    target.iftvLeft = null;
    target.tvTitle = null;
    target.iftvRight = null;
    target.rlHomeworkTopContent = null;
    target.tvContentTitle = null;
    target.ivExcellent = null;
    target.rlvHomeworkContentList = null;
    target.articlesView = null;
    target.tbxRecycleView = null;
    target.kslRecycleView = null;
    target.rlComment = null;
    target.tvCommentTip = null;
    target.tvAddCommentTip = null;
    target.rbLevel = null;
    target.rlCommitComment = null;
    target.mmivInput = null;
    target.btnCommentTemplate = null;
    target.btnCommit = null;
    target.rlvCommentList = null;
    target.tvLast = null;
    target.tvCurrentNum = null;
    target.tvTotalNum = null;
    target.tvNext = null;
  }
}
