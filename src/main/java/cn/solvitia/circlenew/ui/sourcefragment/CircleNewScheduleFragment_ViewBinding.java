/*
 * Binds the schedule fragment's two refresh containers, its schedule list and its add button to
 * the fragment's fields when constructed, and clears them on unbind. Lookups use resource ids
 * inside the given root view, and each view is cast to the field's type. Unbind may be called only
 * once.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.circlenew.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleNewScheduleFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private CircleNewScheduleFragment target;

    public CircleNewScheduleFragment_ViewBinding(CircleNewScheduleFragment target, View source) {
        this.target = target;

        // Throws at bind time if the id is absent or the view is not of the expected class. Later
        // fields are then left unset.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrclssicframelayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.rvScheduleList = Utils.findRequiredViewAsType(source, R.id.rv_schedule_list, "field 'rvScheduleList'", RecyclerView.class);
        target.fabAddSchedule = Utils.findRequiredViewAsType(source, R.id.fab_add_schedule, "field 'fabAddSchedule'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        CircleNewScheduleFragment target = this.target;
        // A repeated unbind throws instead of quietly returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop views from a layout that is no longer shown.
        target.smartRefreshLayout = null;
        target.ptrClassicFrameLayout = null;
        target.rvScheduleList = null;
        target.fabAddSchedule = null;
    }
}
