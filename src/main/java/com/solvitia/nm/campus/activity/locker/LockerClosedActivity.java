/*
 * Shows the take-out code for a locker that has been closed; LockerOpenedActivity opens it once
 * polling reports state 3. The code arrives as the "takeOutCode" extra, and the back area finishes
 * the screen.
 */
package com.solvitia.nm.campus.activity.locker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.utils.AppUtils;

public class LockerClosedActivity extends LockerBaseActivity {

    private TextView takeOutCodeTv;
    private TextView contactUsTv;
    private LinearLayout finishLl;
    /**
     * Holds the extra exactly as received; it is not validated.
     */
    private String takeOutCode;
    private View rootView;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this,R.layout.activity_locker_closed,null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        takeOutCodeTv = (TextView) rootView.findViewById(R.id.take_out_code_tv);
        contactUsTv = (TextView) rootView.findViewById(R.id.tv_topbar_right);
        finishLl = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);
        contactUsTv.setOnClickListener(view -> initXiaoNengSDK());
        finishLl.setOnClickListener(view -> finish());
        initData();
    }

    private void initData() {
        // A missing extra gives null, which a TextView displays as empty text.
        takeOutCode = getIntent().getStringExtra("takeOutCode");
        takeOutCodeTv.setText(takeOutCode);
    }

    private void initXiaoNengSDK(){
    }

    @Override
    public String getActivityName() {
        return null;
    }

}
