/*
 * Wires the open-circle fragment's eight view fields to views found by ID in the inflated layout,
 * and clears them again on unbind. The constructor looks up each view in the source view and
 * stores it straight into the target's fields, so the fragment can use them only once this binding
 * exists. unbind drops its own target reference first and then nulls every field, so one binding
 * can be unbound only once.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circlenew.R;

public class OpenCircleNewFragment_ViewBinding implements Unbinder {
  private OpenCircleNewFragment target;

  public OpenCircleNewFragment_ViewBinding(OpenCircleNewFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field in its message, if the ID is absent from
    // the layout or the view found is not of the given class.
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.iftvCircleAgreementCbUncheck = Utils.findRequiredViewAsType(source, R.id.iftv_circle_agreement_cb_uncheck, "field 'iftvCircleAgreementCbUncheck'", IconFontTextView.class);
    target.iftvCircleAgreementCbChecked = Utils.findRequiredViewAsType(source, R.id.iftv_circle_agreement_cb_checked, "field 'iftvCircleAgreementCbChecked'", IconFontTextView.class);
    target.tvCircleAgreement = Utils.findRequiredViewAsType(source, R.id.tv_circle_agreement, "field 'tvCircleAgreement'", TextView.class);
    target.iftvAllowConnectorCommentsCbUncheck = Utils.findRequiredViewAsType(source, R.id.iftv_allow_connector_comments_cb_uncheck, "field 'iftvAllowConnectorCommentsCbUncheck'", IconFontTextView.class);
    target.iftvAllowConnectorCommentsCbChecked = Utils.findRequiredViewAsType(source, R.id.iftv_allow_connector_comments_cb_checked, "field 'iftvAllowConnectorCommentsCbChecked'", IconFontTextView.class);
    target.btnOpenCircle = Utils.findRequiredViewAsType(source, R.id.btn_open_circle, "field 'btnOpenCircle'", Button.class);
    target.tvWhatIsCricle = Utils.findRequiredViewAsType(source, R.id.tv_what_is_circle, "field 'tvWhatIsCricle'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenCircleNewFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitName = null;
    target.iftvCircleAgreementCbUncheck = null;
    target.iftvCircleAgreementCbChecked = null;
    target.tvCircleAgreement = null;
    target.iftvAllowConnectorCommentsCbUncheck = null;
    target.iftvAllowConnectorCommentsCbChecked = null;
    target.btnOpenCircle = null;
    target.tvWhatIsCricle = null;
  }
}
