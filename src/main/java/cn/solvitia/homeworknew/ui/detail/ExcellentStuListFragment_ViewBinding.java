/*
 * Looks up the fragment's seven annotated views by id in the inflated layout when constructed, and
 * clears those fields on unbind. ExcellentStuListFragment gets it through ButterKnife.bind in
 * onCreateView.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.base.commons.widget.article.ArticleReadRecyclerView;
import cn.solvitia.base.commons.widget.tbx.TbxRecycleView;
import cn.solvitia.homeworknew.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExcellentStuListFragment_ViewBinding implements Unbinder {
  private ExcellentStuListFragment target;

  public ExcellentStuListFragment_ViewBinding(ExcellentStuListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.civHeadSculpture = Utils.findRequiredViewAsType(source, R.id.civ_head_sculpture, "field 'civHeadSculpture'", CircleImageView.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.rlvHomeworkContentList = Utils.findRequiredViewAsType(source, R.id.rlv_homework_content_list, "field 'rlvHomeworkContentList'", XXTRecyclerView.class);
    target.arrvArticles = Utils.findRequiredViewAsType(source, R.id.arrv_articles, "field 'arrvArticles'", ArticleReadRecyclerView.class);
    target.rvTbx = Utils.findRequiredViewAsType(source, R.id.rv_tbx, "field 'rvTbx'", TbxRecycleView.class);
    target.rlvCommentList = Utils.findRequiredViewAsType(source, R.id.rlv_comment_list, "field 'rlvCommentList'", XXTRecyclerView.class);
    target.tvNoCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_no_comment_tip, "field 'tvNoCommentTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ExcellentStuListFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call sees null and throws at the
    // check above.
    this.target = null;

    target.civHeadSculpture = null;
    target.tvStuName = null;
    target.rlvHomeworkContentList = null;
    target.arrvArticles = null;
    target.rvTbx = null;
    target.rlvCommentList = null;
    target.tvNoCommentTip = null;
  }
}
