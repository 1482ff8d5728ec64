/*
 * Binds the grade input activity's views to its fields by resource id and sets them back to null
 * on unbind. The first constructor roots the lookup at the activity window's decor view. unbind
 * may run only once.
 */
package cn.solvitia.gradenew.ui.gradeinput;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.gradenew.R;

public class GradeNewInputActivity_ViewBinding implements Unbinder {
  private GradeNewInputActivity target;

  @UiThread
  public GradeNewInputActivity_ViewBinding(GradeNewInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeNewInputActivity_ViewBinding(GradeNewInputActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is not found
    // under source or the view is not of the given class.
    target.rlTop=Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.iftvTopLeft=Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle=Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopRight=Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.searchEdt=Utils.findRequiredViewAsType(source,R.id.search_edit,"field 'searchEdt'",EditText.class);
    target.cancelTv=Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.addTv=Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    target.saveTv=Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
    target.nextTv=Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    target.scrollablePanel=Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'scrollablePanel'", ScrollablePanel.class);
    target.tvDeleteTip=Utils.findRequiredViewAsType(source, R.id.tv_delete_tip, "field 'tvDeleteTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GradeNewInputActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer holds the activity once
    // unbind returns.
    this.target = null;

    // Setting every field to null drops the activity's references to its views even while the
    // activity object is still held elsewhere.
    target.rlTop=null;
    target.iftvTopLeft=null;
    target.tvTopTitle=null;
    target.tvTopRight=null;
    target.searchEdt=null;
    target.cancelTv=null;
    target.addTv=null;
    target.saveTv=null;
    target.nextTv=null;
    target.scrollablePanel=null;
    target.tvDeleteTip=null;
  }
}
