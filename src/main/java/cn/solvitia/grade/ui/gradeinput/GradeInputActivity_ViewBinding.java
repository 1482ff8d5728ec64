/*
 * Connects GradeInputActivity's fields to the views of its layout and later disconnects them.
 * Every field is looked up with Utils.findRequiredViewAsType, which fails with a message naming
 * the field if the id is missing or the view has another type. unbind may run only once, because a
 * second call finds target already null and throws.
 */
package cn.solvitia.grade.ui.gradeinput;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.grade.R;

public class GradeInputActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that the same activity's fields can be cleared.
   */
  private GradeInputActivity target;

  @UiThread
  public GradeInputActivity_ViewBinding(GradeInputActivity target) {
    // Looks the views up from the window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeInputActivity_ViewBinding(GradeInputActivity target, View source) {
    this.target = target;

    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdt'", EditText.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    // ScrollablePanel is in this same package, which is why there is no import for it.
    target.scrollablePanel = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'scrollablePanel'", ScrollablePanel.class);
    target.tvDeleteTip = Utils.findRequiredViewAsType(source, R.id.tv_delete_tip, "field 'tvDeleteTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GradeInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    // Nulling every bound field means the activity no longer holds its views after unbind.
    target.rlTop = null;
    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.searchEdt = null;
    target.cancelTv = null;
    target.addTv = null;
    target.saveTv = null;
    target.nextTv = null;
    target.scrollablePanel = null;
    target.tvDeleteTip = null;
  }
}
