/*
 * Looks up the five annotated views of KaoQinZhuShouActivity by id, assigns them to its fields,
 * and clears those fields again in unbind. Utils.findRequiredViewAsType fails if a view is absent
 * or has the wrong type, so the layout must contain every id listed.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvitia.nm.campus.R;

/**
 * 考勤助手
 */
public class KaoQinZhuShouActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private KaoQinZhuShouActivity target;

    public KaoQinZhuShouActivity_ViewBinding(KaoQinZhuShouActivity target) {
        // Searches the whole window's view tree, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public KaoQinZhuShouActivity_ViewBinding(KaoQinZhuShouActivity target, View source) {
        this.target = target;

        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
        target.kaoqinzhushouRecyclerview = Utils.findRequiredViewAsType(source, R.id.kaoqinzhushou_recyclerview, "field 'kaoqinzhushouRecyclerview'", RecyclerView.class);
        target.llFinishActivity = Utils.findRequiredViewAsType(source, R.id.ll_finish_activity, "field 'llFinishActivity'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        KaoQinZhuShouActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding keeps no reference to the activity once
        // unbinding starts.
        this.target = null;

        target.tvMiddleTitle = null;
        target.ivTopbarRight = null;
        target.tvTopbarRight = null;
        target.kaoqinzhushouRecyclerview = null;
        target.llFinishActivity = null;
    }
}
