/*
 * Binds the activity's four view fields to views found by id under a given root view, and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of the
 * wrong type fails at bind time instead of leaving a null field.
 */
package cn.solvitia.school.ui.offdoc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.school.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimingOffDocSchoolActivity_ViewBinding implements Unbinder {
    private TimingOffDocSchoolActivity target;

    public TimingOffDocSchoolActivity_ViewBinding(TimingOffDocSchoolActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public TimingOffDocSchoolActivity_ViewBinding(TimingOffDocSchoolActivity target, View source) {
        this.target = target;

        target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_timing_offdoc, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TimingOffDocSchoolActivity target = this.target;
        // A second unbind throws, because target is set to null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, these fields are null until the activity is bound again.
        target.iftvBack = null;
        target.tvTitle = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
