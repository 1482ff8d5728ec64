/*
 * Looks up each view field of ThirdMobileBindActivity in a layout root and later sets them all
 * back to null. A binding object is made for one activity instance, either from the activity's
 * decor view or from a given root. unbind may then be called once, and the target reference
 * records whether the bindings are still live.
 */
package cn.solvitia.jxq.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;

import com.cxyzy.tools.snet.SplitNumEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Fills the activity's view fields from the inflated layout and clears them again on unbind.
 */
public class ThirdMobileBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses any second call.
   */
  private ThirdMobileBindActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the content view is set or the
   * required lookups below will throw.
   */
  public ThirdMobileBindActivity_ViewBinding(ThirdMobileBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThirdMobileBindActivity_ViewBinding(ThirdMobileBindActivity target, View source) {
    this.target = target;
    // Each lookup throws an IllegalStateException naming the quoted field when the ID is absent
    // from source or the view has another type. The close icon's ID comes from a different R class
    // than the rest, yet it must still be present in this layout.
    target.iftvClose = Utils.findRequiredViewAsType(source, cn.solvitia.ai.R.id.iftv_close, "field 'iftvClose'", IconFontTextView.class);
    target.snetMobile = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.snet_mobile, "field 'snetMobile'", SplitNumEditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.btn_get_sms_code, "field 'btnGetCode'", Button.class);
    target.snetCode = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.snet_code, "field 'snetCode'", SplitNumEditText.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.btnBindImmediately = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.btn_bind, "field 'btnBindImmediately'", QMUIRoundButton.class);
    target.rlBind = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.rl_bind, "field 'rlBind'", RelativeLayout.class);
    target.tvBindInfo = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_bind_info, "field 'tvBindInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdMobileBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvClose = null;
    target.snetMobile = null;
    target.btnGetCode = null;
    target.snetCode = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.btnBindImmediately = null;
    target.rlBind = null;
    target.tvBindInfo = null;
  }
}
