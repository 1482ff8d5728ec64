/*
 * Finds the two tip views of a NotLoginOrWebAccountFragment in the inflated layout and stores them
 * in its fields. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.circle.R;

public class NotLoginOrWebAccountFragment_ViewBinding implements Unbinder {
  private NotLoginOrWebAccountFragment target;

  public NotLoginOrWebAccountFragment_ViewBinding(NotLoginOrWebAccountFragment target,
      View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view found is not an XXTTipView.
    target.xtvNotLogin = Utils.findRequiredViewAsType(source, R.id.xtv_not_login, "field 'xtvNotLogin'", XXTTipView.class);
    target.xtvWebAccount = Utils.findRequiredViewAsType(source, R.id.xtv_web_account, "field 'xtvWebAccount'", XXTTipView.class);
  }

  @Override
  public void unbind() {
    NotLoginOrWebAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtvNotLogin = null;
    target.xtvWebAccount = null;
  }
}
