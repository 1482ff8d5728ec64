/*
 * Shows the booking result for one locker grid: a QR code, a one-minute countdown for that code,
 * and a repeated check of the grid's state. setContentViewMine builds the views, reads the Intent
 * extras, requests a fresh code and starts two XXTCountDownTimer instances. One timer drives the
 * visible countdown and the other calls presenter.getLockerCabinetGridState every two seconds.
 * Presenter callbacks that change views are moved to the main thread with
 * Observable.just(...).observeOn; they redraw the code and restart both timers, show an error, or
 * move on to LockerOpenedActivity or LockerClosedActivity. The destroyed flag, set first in
 * onDestroy, makes later timer ticks do nothing.
 */
package com.solvitia.nm.campus.activity.locker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.XXTCountDownTimer;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.locker.LockerCabinetCode;
import com.solvitia.nm.campus.entity.locker.LockerCabinetGridState;
import com.solvitia.nm.campus.request.locker.LockerPresenter;
import com.solvitia.nm.campus.request.locker.LockerService;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.utils.ZxingUtils;
import com.solvitia.nm.campus.widget.dialog.LockerNormalDialog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LockerReserveSuccessActivity extends LockerBaseActivity {
    private View rootView;
    private ImageView qrCodeIv;
    private TextView lockerNoTv;
    private TextView timeTv;
    private LinearLayout qrCodeLl;
    private LinearLayout finishLl;
    private String deviceName;
    private String content;//二维码
    private String deviceNo;//设备号
    private int sizeFlag;//柜子类型
    private String gridNo;//格子号
    private RelativeLayout qrCodeRl;
    private View hintView;
    private LockerPresenter presenter;
    /**
     * Runs 60 s with 1 s ticks; when it ends, the refresh prompt replaces the countdown text.
     */
    private XXTCountDownTimer xxtCountDownTimer;//倒计时二维码刷新
    /**
     * Runs 60 s with 2 s ticks, so one run makes about 30 state queries; after it finishes,
     * polling stops until both timers are started again.
     */
    private XXTCountDownTimer xxtCountDownTimer1;//轮询柜子状态
    /**
     * Each tick handler checks this before touching views or the presenter.
     */
    private boolean destroyed;

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    protected void setContentViewMine() {
        // The presenter must be attached before initData, because initData sends a refresh request
        // through it straight away.
        rootView = View.inflate(this, R.layout.activity_locker_reserve_success, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        presenter = new LockerPresenter(LockerService.Creator.newService(this));
        presenter.attachView(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        qrCodeIv = ((ImageView) rootView.findViewById(R.id.qr_code_iv));
        lockerNoTv = ((TextView) rootView.findViewById(R.id.locker_no_tv));
        timeTv = ((TextView) rootView.findViewById(R.id.time_tv));
        qrCodeLl = ((LinearLayout) rootView.findViewById(R.id.qr_code_refresh_ll));
        finishLl = ((LinearLayout) rootView.findViewById(R.id.ll_finish_activity));
        qrCodeRl = ((RelativeLayout) rootView.findViewById(R.id.qr_code_rl));
        hintView = rootView.findViewById(R.id.hint_view);

        xxtCountDownTimer = new XXTCountDownTimer(1 * 60 * 1000, 1 * 1000);
        xxtCountDownTimer.setOnTickListener(new XXTCountDownTimer.OnTickListener() {
            @Override
            public void onTickStart() {

            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (destroyed) return;
                // Shows whole seconds left with no zero padding: 45000 ms shows "0:45" and 5000 ms
                // shows "0:5".
                timeTv.setText(String.format("0:%s", millisUntilFinished / 1000));
            }

            @Override
            public void onTickFinish() {
                if (destroyed) return;
                // The code has run out, so the count is hidden and the refresh area and hint are
                // shown; tapping qrCodeRl asks for a new code.
                timeTv.setVisibility(View.GONE);
                qrCodeLl.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
            }
        });
        xxtCountDownTimer1 = new XXTCountDownTimer(1 * 60 * 1000, 2 * 1000);
        xxtCountDownTimer1.setOnTickListener(new XXTCountDownTimer.OnTickListener() {
            @Override
            public void onTickStart() {

            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (destroyed) return;
                // Uses the deviceNo and gridNo from the Intent; results come back through
                // onGetLockerCabinetGridState or onGetLockerCabinetGridStateFailed.
                presenter.getLockerCabinetGridState(deviceNo, gridNo, LockerReserveSuccessActivity.this);
            }

            @Override
            public void onTickFinish() {
            }
        });
    }

    private void initData() {
        //获取柜子信息
        deviceName = getIntent().getStringExtra("deviceName");
        // These keys must match the extras that LockerSelectActivity puts before it starts this
        // screen.
        content = getIntent().getStringExtra("content");
        gridNo = getIntent().getStringExtra("gridNo");
        deviceNo = getIntent().getStringExtra("deviceNo");
        // sizeFlag is 0 when the extra is absent.
        sizeFlag = getIntent().getIntExtra("sizeFlag", 0);

        //初始化完成刷新二维码
        presenter.refreshLockerCabinetCode(deviceNo, gridNo, this);
        // Both timers start at once, before any refreshed code has arrived; a successful refresh
        // in onSelectLockerCabinet starts them again.
        xxtCountDownTimer.startTimer();
        xxtCountDownTimer1.startTimer();
    }

    private void initEvent() {
        // Tapping the code area, before or after it runs out, requests a new code for the same
        // device and grid.
        qrCodeRl.setOnClickListener(view -> presenter.refreshLockerCabinetCode(deviceNo, gridNo, this));
        finishLl.setOnClickListener(view -> finish());
    }

    private void getQrCode(String content, String deviceName, String gridNo) {
        // 返回二维码图片
        //二维码中间加icon
        Bitmap bitmap = ZxingUtils.createQRImage(this, content, BitmapFactory.decodeResource(getResources(), R.drawable.locker_qrcode_icon));
        qrCodeIv.setImageBitmap(bitmap);
        lockerNoTv.setText(String.format("%s柜 %s号", deviceName, gridNo));
    }

    @Override
    public void onSelectLockerCabinet(LockerCabinetCode lockerCabinetCode, int sizeFlag) {
        Observable.just(lockerCabinetCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockerCabinetCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LockerCabinetCode lockerCabinetCode) {
                        // A new code puts the screen back in its fresh state: the refresh prompt
                        // and hint are hidden, the countdown is shown, and both the countdown and
                        // the polling start again.
                        getQrCode(lockerCabinetCode.getContent(), lockerCabinetCode.getDeviceName(), lockerCabinetCode.getGridNo());
                        qrCodeLl.setVisibility(View.GONE);
                        timeTv.setVisibility(View.VISIBLE);
                        hintView.setVisibility(View.GONE);
                        xxtCountDownTimer.startTimer();
                        xxtCountDownTimer1.startTimer();
                    }
                });
    }

    @Override
    public void onSelectLockerCabinetFailed(int exceptionCode, String msg) {
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String msg) {
                        // Code 12 opens a dialog whose confirm button closes this screen so the
                        // user can choose a locker again.
                        if (exceptionCode==12){
                            LockerNormalDialog lockerNormalDialog = new LockerNormalDialog(LockerReserveSuccessActivity.this);
                            lockerNormalDialog.setMessage("当前已无可用指定大小的储物柜，\n请重新选择储物柜");
                            lockerNormalDialog.setYesOnclickListener("选择储物柜", new LockerNormalDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    finish();
                                }
                            });
                            lockerNormalDialog.setNoVisible(true);
                            lockerNormalDialog.setCancelable(true);
                            lockerNormalDialog.show();
                        }
                        if (exceptionCode==13){
                            //13：该物品柜子已打开（但无人取物品）
                            Intent intent=new Intent(LockerReserveSuccessActivity.this, LockerOpenedActivity.class);
                            // LockerOpenedActivity gets the same three device keys that
                            // onGetLockerCabinetGridState sends for state 2.
                            intent.putExtra("deviceName",deviceName);
                            intent.putExtra("gridNo",gridNo);
                            intent.putExtra("deviceNo",deviceNo);
                            startActivity(intent);
                            finish();
                        }

                        // Only -2 gets the fixed network message; every other code, including 12
                        // and 13 handled above, also shows the server's msg as a toast.
                        if (exceptionCode==-2){
                            //网络连接失败
                            ToastUtil.displayToastShort(LockerReserveSuccessActivity.this, "网络连接失败，请检查网络连接后重试");
                        }else {
                            ToastUtils.toastContent(LockerReserveSuccessActivity.this, msg);
                        }
                    }
                });
    }

    @Override
    public void onGetLockerCabinetGridState(LockerCabinetGridState lockerCabinetGridState) {
        // State 2 opens LockerOpenedActivity and state 3 opens LockerClosedActivity with the
        // take-out code, and each then calls finish() to close this screen. Any other state
        // changes nothing, so polling goes on.
        if (lockerCabinetGridState.getState()==2){
            Intent intent=new Intent(this, LockerOpenedActivity.class);
            intent.putExtra("deviceName",deviceName);
            intent.putExtra("gridNo",gridNo);
            intent.putExtra("deviceNo",deviceNo);
            startActivity(intent);
            finish();
        }else if (lockerCabinetGridState.getState()==3){
            startActivity(new Intent(LockerReserveSuccessActivity.this,LockerClosedActivity.class).putExtra("takeOutCode", lockerCabinetGridState.getTakeOutCode()));
            finish();
        }
    }

    @Override
    public void onGetLockerCabinetGridStateFailed(String msg) {
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String msg) {
                        // Each failed poll shows a toast, so a failure that lasts repeats the
                        // message about every two seconds while the poll timer runs.
                        ToastUtils.toastContent(LockerReserveSuccessActivity.this, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy and before the presenter is detached, so ticks that arrive
        // during or after teardown return early.
        destroyed = true;
        super.onDestroy();
        presenter.detachView();
    }
}
