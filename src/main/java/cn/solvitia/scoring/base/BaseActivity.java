/*
 * Gives activities built on FMvpActivity default MVP view callbacks. Toasts go through ToastUtils
 * and the loading dialog through ProgressUtils. The error and load-state hooks do nothing unless a
 * subclass overrides them. initConfig locks the screen to portrait, and gotoActivity starts
 * another activity and can close this one.
 */
package cn.solvitia.scoring.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import cn.solvitia.scoring.framework.base.FMvpActivity;
import cn.solvitia.scoring.framework.mvp.BasePresenter;
import cn.solvitia.scoring.framework.util.ProgressUtils;
import cn.solvitia.scoring.framework.util.ToastUtils;

import io.reactivex.ObservableTransformer;

public abstract class BaseActivity<P extends BasePresenter> extends FMvpActivity<P> {
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showToastMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading(String msg) {
        ProgressUtils.show(activity, msg);
    }

    @Override
    public void showLoading() {
        ProgressUtils.show(activity);
    }

    @Override
    public void hideLoading() {
        ProgressUtils.dismiss();
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onErrorView(int errorCode, String msg) {

    }

    @Override
    public void onLoadState() {

    }

    @Override
    public void killMyself() {
        onBackPressed();
    }

    @Override
    public void initConfig() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void gotoActivity(Class clazz){
        gotoActivity(clazz, false);
    }

    public void gotoActivity(Class clazz, boolean killSelf){
        Intent intent = new Intent(activity, clazz);
        // finish runs only after startActivity, so with killSelf true the next screen is launched
        // before this one closes.
        startActivity(intent);
        if (killSelf){
            finish();
        }
    }
}
