/*
 * Assigns each view field of LoginActivity by looking up an id in a source view and checking the
 * view's type, then sets them all back to null in unbind. The one-argument constructor uses the
 * window's decor view as the source, so the layout must already be set on the window. target is
 * the only state kept: unbind reads it and clears it once, so a second unbind throws.
 */
package cn.solvitia.jxq.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.UMExpandLayout;

import com.cxyzy.tools.snet.SplitNumEditText;

/**
 * Fills the activity's view fields from the inflated layout and clears them again on unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here means the bindings are already gone.
   */
  private LoginActivity target;

  /**
   * Lookups start from the decor view, so this works only after the activity's content view is
   * set; otherwise the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws, naming the quoted field, when an id is absent or the view
   * has another type. A missing or mistyped view therefore fails here at binding time rather than
   * later as a null field.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;
    // Ids are read from two R classes: cn.solvitia.ai.R for rlRoot, iftvClose and tvGetPassword,
    // and com.solvitia.jxlxandroid.R for the rest. Changing an id means editing the matching class
    // reference on its line.
    target.rlRoot = Utils.findRequiredViewAsType(source, cn.solvitia.ai.R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.iftvClose = Utils.findRequiredViewAsType(source, cn.solvitia.ai.R.id.iftv_close, "field 'iftvClose'", TextView.class);
    target.tabHost = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tabhost, "field 'tabHost'", TabHost.class);
    target.etAccount = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvGetPassword = Utils.findRequiredViewAsType(source, cn.solvitia.ai.R.id.tv_get_password, "field 'tvGetPassword'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.btn_login, "field 'btnLogin'", Button.class);
    // snetMobile and snetCode are SplitNumEditText views, and cbProtocol is the project's own
    // CheckBox type, not the Android widget, so the layout must declare these exact classes.
    target.snetMobile = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.snet_mobile, "field 'snetMobile'", SplitNumEditText.class);
    target.snetCode = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.snet_code, "field 'snetCode'", SplitNumEditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.btnLoginCode = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.btn_login_code, "field 'btnLoginCode'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.rlKaitong = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.rl_kaitong, "field 'rlKaitong'", RelativeLayout.class);
    target.tvKaitong = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_kaitong, "field 'tvKaitong'", TextView.class);
    // The field rlWxLogin is bound to the id rl_wx, so here the field name and the id name differ.
    target.rlWxLogin = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.rl_wx, "field 'rlWxLogin'", RelativeLayout.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.umelLogo = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.umel_logo, "field 'umelLogo'", UMExpandLayout.class);
  }

  /**
   * Copies target into a local and clears the field before nulling the views, so a repeated call
   * finds null and throws instead of running twice.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the activity drops its view references;
    // a field added above needs a matching line here.
    target.rlRoot = null;
    target.ivLogo = null;
    target.iftvClose = null;
    target.tabHost = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tvGetPassword = null;
    target.btnLogin = null;
    target.snetMobile = null;
    target.snetCode = null;
    target.btnGetCode = null;
    target.btnLoginCode = null;
    target.tvRegister = null;
    target.rlKaitong = null;
    target.tvKaitong = null;
    target.rlWxLogin = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.umelLogo = null;
  }
}
