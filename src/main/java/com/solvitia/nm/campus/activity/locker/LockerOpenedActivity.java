/*
 * Shown after a locker door is opened. It displays the cabinet and slot from the intent extras and
 * lets the user send the open command again. It also polls the slot state every 2 seconds on a
 * Timer. When polling reports state 3, it moves to LockerClosedActivity with the take-out code and
 * finishes. The Timer and its task are created in initEvent and scheduled in initData, so that
 * order is required. onDestroy cancels both and detaches the presenter.
 */
package com.solvitia.nm.campus.activity.locker;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.util.ToastUtil;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.locker.LockerCabinetGridState;
import com.solvitia.nm.campus.request.locker.LockerPresenter;
import com.solvitia.nm.campus.request.locker.LockerService;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LockerOpenedActivity extends LockerBaseActivity {

    private TextView openDoorTv;
    private TextView lockerInfoTv;
    private TextView contactUsTv;
    /**
     * deviceNo and gridNo identify the slot for both the open command and the state polling; all
     * three strings come from intent extras.
     */
    private String deviceNo;
    private String deviceName;
    private String gridNo;
    private LinearLayout finishLl;
    private LockerPresenter presenter;
    private View rootView;
    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_opened, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        presenter = new LockerPresenter(LockerService.Creator.newService(this));
        presenter.attachView(this);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        openDoorTv = (TextView) rootView.findViewById(R.id.open_door_tv);
        lockerInfoTv = (TextView) rootView.findViewById(R.id.locker_info_tv);
        contactUsTv = (TextView) rootView.findViewById(R.id.tv_topbar_right);
        finishLl = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);
    }

    private void initEvent() {
        openDoorTv.setOnClickListener(view -> {
            // Sends the open command again for the same slot; the result arrives in
            // onOpenLockerCabinet or onOpenLockerCabinetFailed.
            presenter.openLockerCabinet(deviceNo,gridNo,this);
        });
        contactUsTv.setOnClickListener(view -> initXiaoNengSDK());
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the UI thread.
                presenter.getLockerCabinetGridState(deviceNo,gridNo,LockerOpenedActivity.this);
            }
        };
        finishLl.setOnClickListener(view -> finish());
    }

    private void initData() {
        deviceNo = getIntent().getStringExtra("deviceNo");
        gridNo = getIntent().getStringExtra("gridNo");
        deviceName = getIntent().getStringExtra("deviceName");
        // Example: deviceName "A" and gridNo "12" show "A柜 12号".
        lockerInfoTv.setText(String.format("%s柜 %s号",deviceName,gridNo));
        // The first poll runs immediately and then every 2000 ms. A TimerTask can be scheduled
        // only once, so this method must not run twice on the same task.
        mTimer.schedule(mTimerTask,0,2000);
    }

    private void initXiaoNengSDK(){
    }

    @Override
    public void onOpenLockerCabinet(String s) {
        Observable.just(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    @Override
    public void onOpenLockerCabinetFailed(int exceptionCode, String s) {
        Observable.just(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        // -2 shows the fixed network-failure toast; other codes show the server
                        // message.
                        if(exceptionCode == -2){
                            ToastUtil.displayToastShort(LockerOpenedActivity.this,"网络连接失败，请检查网络连接后重试");
                        }else{
                            ToastUtils.toastContent(LockerOpenedActivity.this,s);
                        }
                    }
                });
    }

    @Override
    public void onGetLockerCabinetGridState(LockerCabinetGridState lockerCabinetGridState) {
        // Only state 3 leaves the screen; any other state leaves the polling running.
        if (lockerCabinetGridState.getState() == 3){
            startActivity(new Intent(LockerOpenedActivity.this, LockerClosedActivity.class).putExtra("takeOutCode", lockerCabinetGridState.getTakeOutCode()));
            // Finishing triggers onDestroy, which stops the polling, and removes this screen from
            // the back stack.
            finish();
        }
    }

    @Override
    public void onGetLockerCabinetGridStateFailed(String s) {
        Observable.just(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // cancel stops future runs and purge drops cancelled tasks; the fields are then nulled,
        // and the null checks make a second call harmless.
        if (mTimer != null){
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if(mTimerTask != null){
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public String getActivityName() {
        return null;
    }

}
