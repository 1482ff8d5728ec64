/*
 * Connects the fragment's eight view fields to views in an inflated layout and clears them again.
 * The constructor looks up each id under source and checks its class, so a missing or mistyped
 * view fails here rather than at first use. unbind nulls every field and forgets the target; a
 * second call throws IllegalStateException.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circle.R;

public class OpenCircleFragment_ViewBinding implements Unbinder {
  private OpenCircleFragment target;

  public OpenCircleFragment_ViewBinding(OpenCircleFragment target, View source) {
    this.target = target;

    // Each quoted field description appears only in the error raised when that lookup fails.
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
    OpenCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes the binding single-use: the check above
    // rejects any later unbind.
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
