/*
 * Shows the album screen on top of CircleSubResourceActivity. initView places a
 * CircleAlbumFragment in the content container, and releasing the back key logs a click and
 * finishes the activity.
 */
package cn.solvitia.circle.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.sourcefragment.CircleAlbumFragment;

public class CircleAlbumActivity extends CircleSubResourceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // When the activity is recreated from saved state, the fragment manager has already
        // restored the old fragment. Adding another here would stack a second copy in the same
        // container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content_container) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        CircleAlbumFragment circleAlbumFragment = new CircleAlbumFragment();
        ft.add(R.id.fl_content_container, circleAlbumFragment);
        ft.commit();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Only the release of the back key acts here; the key press goes on to default
            // dispatch. Returning true keeps the release from being handled a second time.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(), "");
                finish();
                return true;
            }
        } catch (Exception e) {
        }
        // Reached for every other event, and also when logging or finish threw, since the catch
        // above is empty.
        return super.dispatchKeyEvent(event);
    }
    @Override
    protected String getActivityName() {
        return "相册页面";
    }
}
