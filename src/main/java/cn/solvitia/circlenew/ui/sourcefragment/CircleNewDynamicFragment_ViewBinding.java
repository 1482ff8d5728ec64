/*
 * Binds six views of the dynamic fragment's layout to the fragment's fields and clears them on
 * unbind. The views are a tip view, a body layout, a pull-to-load frame, a list, a text input and
 * a send button. Each lookup runs against the root view passed in, so a missing id or a view of
 * the wrong type fails during construction.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circlenew.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class CircleNewDynamicFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The check in unbind relies on this.
     */
    private CircleNewDynamicFragment target;

    public CircleNewDynamicFragment_ViewBinding(CircleNewDynamicFragment target, View source) {
        this.target = target;

        // Fields are filled in this order. If one lookup throws, the fields after it stay unset.
        target.iftvCircleActivityTip = Utils.findRequiredViewAsType(source, R.id.iftv_circle_activity_tip, "field 'iftvCircleActivityTip'", IconFontTextView.class);
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", RelativeLayout.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pcfl_load_more, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic, "field 'recyclerView'", RecyclerView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
    }

    @Override
    public void unbind() {
        CircleNewDynamicFragment target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views that belong to a discarded
        // layout.
        target.iftvCircleActivityTip = null;
        target.bodyLayout = null;
        target.ptrFrameLayout = null;
        target.recyclerView = null;
        target.etInput = null;
        target.btnSendComment = null;
    }
}
