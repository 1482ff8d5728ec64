/*
 * Connects a settings activity to its layout. It looks up the back icon, title text, settings list
 * and next button by id, stores them on the activity's fields, and wires the back icon and the
 * button to the activity's click methods. It keeps its own references to the two clickable views
 * so that unbind can remove their listeners. A binding is used once: after unbind clears the
 * fields, a second unbind throws.
 */
package cn.solvitia.gradenew.ui.settinggrade;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.gradenew.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SettingGradeNewActivity_ViewBinding implements Unbinder {
  private SettingGradeNewActivity target;

  private View iftvTopLeftView;

  private View qmuiBtnNextView;

  public SettingGradeNewActivity_ViewBinding(SettingGradeNewActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingGradeNewActivity_ViewBinding(final SettingGradeNewActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here at once, and the description string names both the field and the
    // handler method that depend on it.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvTopLeft' and method 'clickBack'");
    target.iftvTopLeft = Utils.castView(view, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    iftvTopLeftView = view;
    // The debouncing listener drops a click that follows too closely on one it has just handled,
    // so a quick double tap does not call clickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.rlvSettingList = Utils.findRequiredViewAsType(source, R.id.rlv_setting_list, "field 'rlvSettingList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qmui_btn_next, "field 'qmuiBtnNext' and method 'clickBtnNext'");
    target.qmuiBtnNext = Utils.castView(view, R.id.qmui_btn_next, "field 'qmuiBtnNext'", QMUIRoundButton.class);
    qmuiBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnNext();
      }
    });
  }

  @Override
  public void unbind() {
    SettingGradeNewActivity target = this.target;
    // Setting target to null below marks the binding as spent, so this check makes a second unbind
    // fail loudly instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.rlvSettingList = null;
    target.qmuiBtnNext = null;

    // The listeners are removed as well, because they capture the activity and would otherwise
    // keep it reachable from the views.
    iftvTopLeftView.setOnClickListener(null);
    iftvTopLeftView = null;
    qmuiBtnNextView.setOnClickListener(null);
    qmuiBtnNextView = null;
  }
}
