/*
 * Wires a BottomDialogFragment to its layout. The constructor looks up each required view in
 * source by ID, stores it in the fragment's field, and gives four of the views click listeners
 * that call the fragment's click methods. A missing or wrongly typed view makes the lookup throw,
 * and the description string names the field or method. unbind reverses the work, nulling the
 * fragment's fields and detaching the listeners. It may run once per binding.
 */
package cn.solvitia.grade.ui.settinggrade.bottomdialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.MaxHeightRecyclerView;
import cn.solvitia.grade.R;

public class BottomDialogFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind runs, so it also marks whether the binding is still live.
     */
    private BottomDialogFragment target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View clRootView;

    private View tvDoneView;

    private View clOtherItemRootView;

    private View clCancelRootView;

    public BottomDialogFragment_ViewBinding(final BottomDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description text appears in the exception message if the view is absent.
        view = Utils.findRequiredView(source, R.id.cl_root, "field 'clRoot' and method 'clickClRoot'");
        target.clRoot = Utils.castView(view, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        clRootView = view;
        // Debouncing drops a repeated click that arrives while a previous click is still being
        // handled, so clickClRoot does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClRoot();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'clickTvDone'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        tvDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTvDone();
            }
        });
        // The list view is bound as MaxHeightRecyclerView. A different widget type under this ID
        // makes the cast fail here.
        target.rlvBottomSettingList = Utils.findRequiredViewAsType(source, R.id.rlv_bottom_setting_list, "field 'rlvBottomSettingList'", MaxHeightRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cl_other_item_root, "field 'clOtherItemRoot' and method 'clickIftvOtherItem'");
        target.clOtherItemRoot = Utils.castView(view, R.id.cl_other_item_root, "field 'clOtherItemRoot'", ConstraintLayout.class);
        clOtherItemRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIftvOtherItem();
            }
        });
        target.tvCustomExamType = Utils.findRequiredViewAsType(source, R.id.tv_custom_exam_type, "field 'tvCustomExamType'", TextView.class);
        target.iftvCustomExamType = Utils.findRequiredViewAsType(source, R.id.iftv_custom_exam_type, "field 'iftvCustomExamType'", IconFontTextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.iftvAddSubject = Utils.findRequiredViewAsType(source, R.id.iftv_add_subject, "field 'iftvAddSubject'", IconFontTextView.class);
        // The cancel row has no field on the fragment, only a click handler, so this binding is
        // the only place that keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.cl_cancel_root, "method 'clickTvCancel'");
        clCancelRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTvCancel();
            }
        });
    }

    @Override
    public void unbind() {
        BottomDialogFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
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

        // Detaching the listeners removes the views' references to the fragment through the click
        // callbacks.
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
