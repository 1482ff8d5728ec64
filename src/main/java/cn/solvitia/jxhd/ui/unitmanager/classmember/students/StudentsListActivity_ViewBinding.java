/*
 * Looks up the eight views the activity uses by id under the given root and stores them in its
 * fields, failing with an error naming the field if one is missing or has the wrong type; unbind
 * nulls them again. It runs when ButterKnife.bind(this) is called in onCreate, so the views exist
 * before loadUI touches them.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class StudentsListActivity_ViewBinding implements Unbinder {
  private StudentsListActivity target;

  @UiThread
  public StudentsListActivity_ViewBinding(StudentsListActivity target) {
    // With only the activity given, the window's decor view is the search root, so any view in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentsListActivity_ViewBinding(StudentsListActivity target, View source) {
    this.target = target;

    target.iftvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'iftvTitle'", AlwaysMarqueeTextView.class);
    target.pcflAllStu = Utils.findRequiredViewAsType(source, R.id.pcfl_all_stu, "field 'pcflAllStu'", PtrClassicFrameLayout.class);
    target.rvAllStu = Utils.findRequiredViewAsType(source, R.id.rv_all_stu, "field 'rvAllStu'", RecyclerView.class);
    target.iftvOverflow = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvOverflow'", IconFontTextView.class);
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.btnDelStu = Utils.findRequiredViewAsType(source, R.id.btn_del_stu, "field 'btnDelStu'", Button.class);
    target.iftvSelectAll = Utils.findRequiredViewAsType(source, R.id.iftv_select_all, "field 'iftvSelectAll'", IconFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsListActivity target = this.target;
    // A second unbind fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.iftvTitle = null;
    target.pcflAllStu = null;
    target.rvAllStu = null;
    target.iftvOverflow = null;
    target.iftvBack = null;
    target.rlBottom = null;
    target.btnDelStu = null;
    target.iftvSelectAll = null;
  }
}
