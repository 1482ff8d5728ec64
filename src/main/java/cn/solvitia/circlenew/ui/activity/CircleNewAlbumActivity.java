/*
 * Album screen built on CircleNewSubResourceActivity. initView adds a CircleNewAlbumFragment to
 * the content container unless one is already there. A released back key is logged as a click and
 * closes the activity.
 */
package cn.solvitia.circlenew.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewAlbumFragment;

public class CircleNewAlbumActivity extends CircleNewSubResourceActivity {

    @Override
    protected void initView() {
        super.initView();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the restored fragment already fills the container, so returning here
        // avoids a second album fragment.
        if (fragmentManager.findFragmentById(R.id.fl_content_container) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CircleNewAlbumFragment albumFragment = new CircleNewAlbumFragment();
        transaction.add(R.id.fl_content_container, albumFragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Only ACTION_UP is handled and the matching ACTION_DOWN still goes to super;
            // returning true consumes the up event so default back handling does not also run.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // context is inherited from the base class. If logging throws, finish is skipped
                // and the event falls through to super.dispatchKeyEvent.
                Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(), "");
                finish();
                return true;
            }
        } catch (Exception e) {
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    protected String getActivityName() {
        // This name is sent with the back-key click log above.
        return "相册页面";
    }
}
