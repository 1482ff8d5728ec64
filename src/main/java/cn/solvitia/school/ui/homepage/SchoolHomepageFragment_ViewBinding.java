/*
 * Binds and clears the four annotated views of SchoolHomepageFragment. The constructor looks up
 * each view by id in the inflated view and assigns it to the fragment, and unbind sets them back
 * to null.
 */
package cn.solvitia.school.ui.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.school.R;

public class SchoolHomepageFragment_ViewBinding implements Unbinder {
  private SchoolHomepageFragment target;

  public SchoolHomepageFragment_ViewBinding(SchoolHomepageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing from the layout or has the
    // wrong type, and the quoted field name appears in the error.
    target.llTea = Utils.findRequiredViewAsType(source, R.id.ll_tea, "field 'llTea'", LinearLayout.class);
    target.ivConTip = Utils.findRequiredViewAsType(source, R.id.iv_con, "field 'ivConTip'", ImageView.class);
    target.xtvNotLogin = Utils.findRequiredViewAsType(source, R.id.xtv_not_login, "field 'xtvNotLogin'", XXTTipView.class);
    target.xtvWebAccount = Utils.findRequiredViewAsType(source, R.id.xtv_web_account, "field 'xtvWebAccount'", XXTTipView.class);
  }

  @Override
  public void unbind() {
    SchoolHomepageFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTea = null;
    target.ivConTip = null;
    target.xtvNotLogin = null;
    target.xtvWebAccount = null;
  }
}
