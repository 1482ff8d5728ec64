/*
 * Binds the views of CirclePublishDynamicActivity to its fields and connects the publish button to
 * sendDynamic, following the ButterKnife Unbinder contract. The constructor looks up each view by
 * id under a source view and fails if a required view is missing or has the wrong type. unbind
 * then clears those fields and the click listener. It may run only once, because a second call
 * throws.
 */
package cn.solvitia.circle.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circle.R;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CirclePublishDynamicActivity_ViewBinding implements Unbinder {
  private CirclePublishDynamicActivity target;

  /**
   * Keeps the publish button so unbind can still remove its listener after the target's fields are
   * nulled.
   */
  private View view2131494373;

  public CirclePublishDynamicActivity_ViewBinding(CirclePublishDynamicActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CirclePublishDynamicActivity_ViewBinding(final CirclePublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.amtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'amtvTitle'", AlwaysMarqueeTextView.class);
    target.mmivInput = Utils.findRequiredViewAsType(source, R.id.mmiv_input, "field 'mmivInput'", MultiMediaInputView.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.cbSms = Utils.findRequiredViewAsType(source, R.id.cb_sms, "field 'cbSms'", CheckBox.class);
    target.llUploadToAlbum = Utils.findRequiredViewAsType(source, R.id.ll_upload_to_album, "field 'llUploadToAlbum'", LinearLayout.class);
    target.cbSyncAlbum = Utils.findRequiredViewAsType(source, R.id.cb_sync_album, "field 'cbSyncAlbum'", CheckBox.class);
    // Fetched as a plain View first because it serves both as the typed field and as the click
    // source; the description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.qmui_btn_publish, "field 'qmuiBtnPublish' and method 'sendDynamic'");
    target.qmuiBtnPublish = Utils.castView(view, R.id.qmui_btn_publish, "field 'qmuiBtnPublish'", QMUIRoundButton.class);
    view2131494373 = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap calls
    // sendDynamic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendDynamic();
      }
    });
  }

  @Override
  public void unbind() {
    CirclePublishDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the check above and throw.
    this.target = null;

    target.iftvBack = null;
    target.amtvTitle = null;
    target.mmivInput = null;
    target.llSms = null;
    target.cbSms = null;
    target.llUploadToAlbum = null;
    target.cbSyncAlbum = null;
    target.qmuiBtnPublish = null;

    view2131494373.setOnClickListener(null);
    view2131494373 = null;
  }
}
