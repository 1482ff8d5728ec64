/*
 * Minimal XxtBaseActivity subclass that reports a null activity name and keeps inherited back
 * handling.
 */
package com.solvitia.nm.campus.base;

import cn.solvitia.library.ui.base.XxtBaseActivity;

public class AttendanceBaseActivity extends XxtBaseActivity {
    @Override
    protected String getActivityName() {
        return null;
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }
}
