/*
 * Looks up the activity's four views by id and stores them in its fields. findRequiredViewAsType
 * throws when an id is missing or the view has the wrong type, so binding fails at once rather
 * than leaving a null field. The one-argument constructor uses the window's decor view as the root
 * to search.
 */
package cn.solvitia.clocktask.ui.commit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.clocktask.R;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class TaskCommitActivity_ViewBinding implements Unbinder {
  private TaskCommitActivity target;

  public TaskCommitActivity_ViewBinding(TaskCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskCommitActivity_ViewBinding(TaskCommitActivity target, View source) {
    this.target = target;

    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.mmivInput = Utils.findRequiredViewAsType(source, R.id.mmiv_input, "field 'mmivInput'", MultiMediaInputView.class);
    target.qmuiBtnPublish = Utils.findRequiredViewAsType(source, R.id.qmui_btn_publish, "field 'qmuiBtnPublish'", QMUIRoundButton.class);
  }

  /**
   * Clears the four view fields and the stored target. A second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    TaskCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.mmivInput = null;
    target.qmuiBtnPublish = null;
  }
}
