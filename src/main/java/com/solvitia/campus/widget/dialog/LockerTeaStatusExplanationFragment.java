/*
 * Shows a fixed explanation dialog whose content comes entirely from its layout. Its one button
 * only dismisses it, and it takes no data or listener.
 */
package com.solvitia.campus.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.solvitia.campus.base.BaseDialogFragment;
import com.solvitia.nm.campus.R;

public class LockerTeaStatusExplanationFragment extends BaseDialogFragment {


    @Override
    public int layoutId() {
        return R.layout.fragment_locker_tea_status_explanation;
    }


    @Override
    public void initView(View dialogView) {
        setShowBottomEnable(true);
        TextView button = dialogView.findViewById(R.id.button);
        button.setOnClickListener(v->{
            dismiss();
        });
    }

}
