/*
 * Connects the views of a BottomDialogFragment layout to the fragment's fields and click handlers,
 * and undoes that in unbind. The constructor looks each view up in source by id and stores it on
 * the target; for four views it also installs a debouncing click listener that calls the matching
 * target method, and keeps those views here so unbind can detach the listeners. unbind clears the
 * target's view fields and these listeners, and may run only once.
 */
package cn.solvitia.gradenew.ui.settinggrade.bottomdialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.MaxHeightRecyclerView;
import cn.solvitia.gradenew.R;

public class BottomDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private BottomDialogFragment target;

  private View clRootView;

  private View tvDoneView;

  private View clOtherItemRootView;

  private View clCancelRootView;

  public BottomDialogFragment_ViewBinding(final BottomDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain every id used here.
    view = Utils.findRequiredView(source, R.id.cl_root, "field 'clRoot' and method 'clickClRoot'");
    target.clRoot = Utils.castView(view, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    clRootView = view;
    // Debouncing drops taps that come right after an accepted one, so a quick double tap calls
    // clickClRoot once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClRoot();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'clickTvDone'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDone();
      }
    });
    target.rlvBottomSettingList = Utils.findRequiredViewAsType(source, R.id.rlv_bottom_setting_list, "field 'rlvBottomSettingList'", MaxHeightRecyclerView.class);
    // The other-item row's click goes to clickIftvOtherItem.
    view = Utils.findRequiredView(source, R.id.cl_other_item_root, "field 'clOtherItemRoot' and method 'clickIftvOtherItem'");
    target.clOtherItemRoot = Utils.castView(view, R.id.cl_other_item_root, "field 'clOtherItemRoot'", ConstraintLayout.class);
    clOtherItemRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIftvOtherItem();
      }
    });
    target.tvCustomExamType = Utils.findRequiredViewAsType(source, R.id.tv_custom_exam_type, "field 'tvCustomExamType'", TextView.class);
    target.iftvCustomExamType = Utils.findRequiredViewAsType(source, R.id.iftv_custom_exam_type, "field 'iftvCustomExamType'", IconFontTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.iftvAddSubject = Utils.findRequiredViewAsType(source, R.id.iftv_add_subject, "field 'iftvAddSubject'", IconFontTextView.class);
    // The cancel row is bound for clicks only; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.cl_cancel_root, "method 'clickTvCancel'");
    clCancelRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BottomDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.rlvBottomSettingList = null;
    target.clOtherItemRoot = null;
    target.tvCustomExamType = null;
    target.iftvCustomExamType = null;
    target.tvCancel = null;
    target.iftvAddSubject = null;

    // Listeners are removed so these views stop referring to the fragment after unbind.
    clRootView.setOnClickListener(null);
    clRootView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    clOtherItemRootView.setOnClickListener(null);
    clOtherItemRootView = null;
    clCancelRootView.setOnClickListener(null);
    clCancelRootView = null;
  }
}
