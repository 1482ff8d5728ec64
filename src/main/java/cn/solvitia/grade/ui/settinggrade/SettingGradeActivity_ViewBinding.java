/*
 * Binds SettingGradeActivity's back icon, title text, setting list and next button from a view
 * tree, and routes taps on the icon and button to clickBack and clickBtnNext. The constructor
 * keeps the target and the two clickable views so that unbind can clear the activity's fields and
 * detach those listeners, which it can do only once.
 */
package cn.solvitia.grade.ui.settinggrade;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.grade.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SettingGradeActivity_ViewBinding implements Unbinder {
  private SettingGradeActivity target;

  private View viewIftvTopLeft;

  private View viewQmuiBtnNext;

  public SettingGradeActivity_ViewBinding(SettingGradeActivity target) {
    // Without a source view, lookups run under the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingGradeActivity_ViewBinding(final SettingGradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, and castView then checks
    // the view's type.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvTopLeft' and method 'clickBack'");
    target.iftvTopLeft = Utils.castView(view, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    viewIftvTopLeft = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap calls clickBack once.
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
    viewQmuiBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnNext();
      }
    });
  }

  @Override
  public void unbind() {
    SettingGradeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.rlvSettingList = null;
    target.qmuiBtnNext = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewIftvTopLeft.setOnClickListener(null);
    viewIftvTopLeft = null;
    viewQmuiBtnNext.setOnClickListener(null);
    viewQmuiBtnNext = null;
  }
}
