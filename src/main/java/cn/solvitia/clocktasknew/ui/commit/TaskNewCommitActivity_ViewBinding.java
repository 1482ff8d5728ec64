/*
 * Binds TaskNewCommitActivity's view fields to the layout and wires the publish button to
 * commitHomeWork. unbind undoes this and may be called only once.
 */
package cn.solvitia.clocktasknew.ui.commit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class TaskNewCommitActivity_ViewBinding implements Unbinder {
  private TaskNewCommitActivity target;

  private View viewQmuiBtnPublish;

  public TaskNewCommitActivity_ViewBinding(TaskNewCommitActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TaskNewCommitActivity_ViewBinding(final TaskNewCommitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout and field types must match.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.mmivInput = Utils.findRequiredViewAsType(source, R.id.mmiv_input, "field 'mmivInput'", MultiMediaInputView.class);
    view = Utils.findRequiredView(source, R.id.qmui_btn_publish, "field 'qmuiBtnPublish' and method 'commitHomeWork'");
    target.qmuiBtnPublish = Utils.castView(view, R.id.qmui_btn_publish, "field 'qmuiBtnPublish'", QMUIRoundButton.class);
    viewQmuiBtnPublish = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which limits repeated commit attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commitHomeWork();
      }
    });
  }

  @Override
  public void unbind() {
    TaskNewCommitActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.mmivInput = null;
    target.qmuiBtnPublish = null;

    // Removes the listener so the button no longer keeps the activity reachable through this
    // binding.
    viewQmuiBtnPublish.setOnClickListener(null);
    viewQmuiBtnPublish = null;
  }
}
