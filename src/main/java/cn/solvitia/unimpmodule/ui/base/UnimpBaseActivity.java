package cn.solvitia.unimpmodule.ui.base;

import android.os.Bundle;

import cn.solvitia.library.ui.base.XxtBaseActivity;

/**
 * Base activity for the relay screens that the uni mini programs open (permission request, video
 * recording).
 */
public abstract class UnimpBaseActivity extends XxtBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
