/*
 * Binds the two tip views of NotLoginOrWebAccountFragmentNew from its inflated layout and releases
 * them again; the constructor fills both fields at once, failing through findRequiredViewAsType if
 * either id is absent, and unbind sets them back to null.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.circlenew.R;

public class NotLoginOrWebAccountFragmentNew_ViewBinding implements Unbinder {
  private NotLoginOrWebAccountFragmentNew target;

  public NotLoginOrWebAccountFragmentNew_ViewBinding(NotLoginOrWebAccountFragmentNew target,
      View source) {
    this.target = target;

    target.xtvNotLogin = Utils.findRequiredViewAsType(source, R.id.xtv_not_login, "field 'xtvNotLogin'", XXTTipView.class);
    target.xtvWebAccount = Utils.findRequiredViewAsType(source, R.id.xtv_web_account, "field 'xtvWebAccount'", XXTTipView.class);
  }

  @Override
  public void unbind() {
    NotLoginOrWebAccountFragmentNew target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtvNotLogin = null;
    target.xtvWebAccount = null;
  }
}
