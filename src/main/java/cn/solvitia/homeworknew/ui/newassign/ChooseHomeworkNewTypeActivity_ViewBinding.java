/*
 * Finds the activity's three views by id under a root view, casts each to its field type and
 * stores it in the matching field. unbind later sets those fields back to null.
 * findRequiredViewAsType fails with an exception if an id is missing or has the wrong type, so the
 * layout must contain all three.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.homeworknew.R;

public class ChooseHomeworkNewTypeActivity_ViewBinding implements Unbinder {
  private ChooseHomeworkNewTypeActivity target;

  public ChooseHomeworkNewTypeActivity_ViewBinding(ChooseHomeworkNewTypeActivity target) {
    // The decor view is used as the search root, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHomeworkNewTypeActivity_ViewBinding(ChooseHomeworkNewTypeActivity target, View source) {
    this.target = target;

    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.rlvHomeworkTypeList = Utils.findRequiredViewAsType(source, R.id.rlv_homework_type_list, "field 'rlvHomeworkTypeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseHomeworkNewTypeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.rlvHomeworkTypeList = null;
  }
}
