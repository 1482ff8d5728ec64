/*
 * ButterKnife binding for OffDocPublishActivity: the constructor finds each annotated view by id
 * under the given root and wires the publish button's click to sendMeeting. unbind reverses this
 * by clearing every field and removing the click listener.
 */
package cn.solvitia.school.ui.offdoc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;
import cn.solvitia.school.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OffDocPublishActivity_ViewBinding implements Unbinder {
  private OffDocPublishActivity target;

  /**
   * Holds the publish button so unbind can remove its click listener after the activity's field is
   * cleared.
   */
  private View view7f09096f;

  @UiThread
  public OffDocPublishActivity_ViewBinding(OffDocPublishActivity target) {
    // By default the search root is the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffDocPublishActivity_ViewBinding(OffDocPublishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.qmui_btn_publish, "field 'qmuiBtnPublish' and method 'sendMeeting'");
    target.qmuiBtnPublish = Utils.castView(view, R.id.qmui_btn_publish, "field 'qmuiBtnPublish'", QMUIRoundButton.class);
    view7f09096f = view;
    // Clicks go through ButterKnife's debouncing listener before calling sendMeeting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMeeting();
      }
    });
    target.mmivInput = Utils.findRequiredViewAsType(source, R.id.mmiv_input, "field 'mmivInput'", MultiMediaInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffDocPublishActivity target = this.target;
    // A second unbind is rejected because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.clRoot = null;
    target.qmuiBtnPublish = null;
    target.mmivInput = null;

    // Removing the listener keeps the button from calling sendMeeting on an unbound activity.
    view7f09096f.setOnClickListener(null);
    view7f09096f = null;
  }
}
