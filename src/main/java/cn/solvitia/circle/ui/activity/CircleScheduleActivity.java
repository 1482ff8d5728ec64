/*
 * Shows the circle schedule list by placing a CircleScheduleFragment in the content container once
 * super.initView has run. The back key closes the page after writing a click log.
 */
package cn.solvitia.circle.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.sourcefragment.CircleScheduleFragment;

/**
 * 班级圈功能--科目表(资源列表页)
 *
 */
public class CircleScheduleActivity extends CircleSubResourceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        //添加具体内容
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Adds the fragment only when the container is empty, so one restored after recreation is
        // kept rather than doubled.
        if (manager.findFragmentById(R.id.fl_content_container) == null) {
            Fragment fragment = new CircleScheduleFragment();
            transaction.add(R.id.fl_content_container, fragment);
        }
        transaction.commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        try {
            // Only the release of BACK is handled, so finish runs once per press; returning true
            // keeps the default back handling from running too. Any exception here falls through
            // to the superclass.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                //回退事件
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(), "");
                    finish();
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected String getActivityName() {
        return "课程表页面";
    }
}
