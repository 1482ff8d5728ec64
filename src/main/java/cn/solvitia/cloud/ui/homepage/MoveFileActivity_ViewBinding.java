/*
 * Looks up the five top-bar and bottom-button views of MoveFileActivity by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package cn.solvitia.cloud.ui.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.cloud.R;

public class MoveFileActivity_ViewBinding implements Unbinder {
  private MoveFileActivity target;

  public MoveFileActivity_ViewBinding(MoveFileActivity target) {
    // Without an explicit source the window's decor view is searched, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public MoveFileActivity_ViewBinding(MoveFileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name appears in that error.
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvRight'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvMoveHere = Utils.findRequiredViewAsType(source, R.id.tv_move_here, "field 'tvMoveHere'", TextView.class);
  }

  @Override
  public void unbind() {
    MoveFileActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBack = null;
    target.tvTopTitle = null;
    target.tvRight = null;
    target.tvCancel = null;
    target.tvMoveHere = null;
  }
}
