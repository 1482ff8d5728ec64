/*
 * Leave-detail activity on BaseHttpActivity that overrides the layout hook and reports a null
 * activity name.
 */
package com.solvitia.nm.campus.activity.attendance;

import com.solvitia.nm.campus.base.BaseHttpActivity;

public class KaoqinLeaveDetailActivity extends BaseHttpActivity {

    @Override
    protected void setContentViewMine() {

    }

    private void initIdView() {

    }


    @Override
    public String getActivityName() {
        return null;
    }
}
