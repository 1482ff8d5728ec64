/*
 * Course schedule screen built on the sub-resource activity base: it places one schedule fragment
 * into the base layout's content container and finishes on release of the back key.
 */
package cn.solvitia.circlenew.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewScheduleFragment;

public class CircleNewScheduleActivity extends CircleNewSubResourceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        FragmentManager fmm = getSupportFragmentManager();
        // A fragment already in the container, such as one restored after recreation, is kept;
        // adding another would stack a second copy.
        if (fmm.findFragmentById(R.id.fl_content_container) != null) {
            return;
        }
        FragmentTransaction ft = fmm.beginTransaction();
        CircleNewScheduleFragment tf = new CircleNewScheduleFragment();
        ft.add(R.id.fl_content_container, tf);
        ft.commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key release is logged and consumed by finishing; any other key or action goes
        // to super.
        try {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // Uses the context field that the base class receives by injection.
                    Logger.getInstance(context)
                            .writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(), "");
                    CircleNewScheduleActivity.this.finish();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected String getActivityName() {
        return "课程表页面";
    }
}
