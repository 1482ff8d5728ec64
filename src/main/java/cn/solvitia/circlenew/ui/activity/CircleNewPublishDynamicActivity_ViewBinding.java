/*
 * Connects the activity's view fields to their layout ids and routes publish button clicks to
 * sendDynamic. The constructor looks each view up under the source root, by default the window's
 * decor view, and fails when one is missing or has the wrong type. unbind undoes this by nulling
 * the fields and removing the click listener, and may run only once.
 */
package cn.solvitia.circlenew.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circlenew.R;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CircleNewPublishDynamicActivity_ViewBinding implements Unbinder {
  private CircleNewPublishDynamicActivity target;

  /**
   * Kept apart from the field so unbind can still remove the listener after the activity's field
   * is cleared.
   */
  private View qmuiBtnPublishView;

  public CircleNewPublishDynamicActivity_ViewBinding(CircleNewPublishDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleNewPublishDynamicActivity_ViewBinding(final CircleNewPublishDynamicActivity target,
      View source) {
    this.target = target;

    View view;
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.amtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'amtvTitle'", AlwaysMarqueeTextView.class);
    target.mmivInput = Utils.findRequiredViewAsType(source, R.id.mmiv_input, "field 'mmivInput'", MultiMediaInputView.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.cbSms = Utils.findRequiredViewAsType(source, R.id.cb_sms, "field 'cbSms'", CheckBox.class);
    // The lookup fails here if the button is absent, before the cast checks its type.
    view = Utils.findRequiredView(source, R.id.qmui_btn_publish, "field 'qmuiBtnPublish' and method 'sendDynamic'");
    target.qmuiBtnPublish = Utils.castView(view, R.id.qmui_btn_publish, "field 'qmuiBtnPublish'", QMUIRoundButton.class);
    qmuiBtnPublishView = view;
    // The debouncing listener filters rapid repeat clicks before calling sendDynamic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendDynamic();
      }
    });
  }

  @Override
  public void unbind() {
    CircleNewPublishDynamicActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBack = null;
    target.amtvTitle = null;
    target.mmivInput = null;
    target.llSms = null;
    target.cbSms = null;
    target.qmuiBtnPublish = null;

    qmuiBtnPublishView.setOnClickListener(null);
    qmuiBtnPublishView = null;
  }
}
