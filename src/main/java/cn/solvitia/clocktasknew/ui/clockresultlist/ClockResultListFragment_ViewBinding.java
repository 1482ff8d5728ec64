/*
 * Assigns six ClockResultListFragment view fields from views found by id under a root view.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and names the
 * field in its message. unbind nulls the same fields, and it may run only once.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.clocktasknew.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class ClockResultListFragment_ViewBinding implements Unbinder {
    private ClockResultListFragment target;

    /**
     * Binding happens in the constructor, so the fragment's fields are set as soon as this object
     * exists.
     */
    public ClockResultListFragment_ViewBinding(ClockResultListFragment target, View source) {
        this.target = target;

        target.ptrRefreshData = Utils.findRequiredViewAsType(source, R.id.ptr_refresh_data, "field 'ptrRefreshData'", PtrClassicFrameLayout.class);
        target.rlvClockResultList = Utils.findRequiredViewAsType(source, R.id.rlv_clock_result_list, "field 'rlvClockResultList'", RecyclerView.class);
        target.rlSendEditText = Utils.findRequiredViewAsType(source, R.id.rl_send_edit_text, "field 'rlSendEditText'", RelativeLayout.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        ClockResultListFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before its fields are cleared, so this binding holds no reference to
        // the fragment afterwards.
        this.target = null;

        target.ptrRefreshData = null;
        target.rlvClockResultList = null;
        target.rlSendEditText = null;
        target.etInput = null;
        target.btnSendComment = null;
        target.tvNoData = null;
    }
}
