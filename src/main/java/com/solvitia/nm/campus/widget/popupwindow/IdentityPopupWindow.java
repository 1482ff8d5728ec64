/*
 * Shows an attached popup with two choices and reports the tapped one to an optional listener.
 * Each report is an IdentityEntity built with the TEA or STU constant.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.IdentityEntity;

public class IdentityPopupWindow extends AttachPopupView {
    /**
     * Leaves listener null, so both choices do nothing when tapped.
     */
    public IdentityPopupWindow(@NonNull Context context) {
        super(context);
    }

    public IdentityPopupWindow(@NonNull Context context, OnPopupWindowListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Stays null when the one-argument constructor is used; both click handlers check for this
     * before calling it.
     */
    private OnPopupWindowListener listener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_identity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Neither handler dismisses the popup itself.
        findViewById(R.id.tv_tea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCallback(new IdentityEntity(IdentityEntity.TEA));
            }
        });
        findViewById(R.id.tv_stu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCallback(new IdentityEntity(IdentityEntity.STU));
            }
        });
    }

    /**
     * Receives one new IdentityEntity per tap.
     */
    public interface OnPopupWindowListener {
        void onCallback(IdentityEntity entity);
    }

}
