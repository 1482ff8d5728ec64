/*
 * Entry screen for the locker feature. On creation it builds the layout, creates a LockerPresenter
 * over a LockerService, attaches itself as the presenter's view, wires clicks to the select and
 * "mine" screens, and requests the cabinet list. A successful cabinet response chains into a
 * unit-info request, whose result fills the greeting line. Callbacks may arrive off the UI thread,
 * so each one re-emits its value through Observable.just(...).observeOn(mainThread) before
 * touching views. onResume refreshes two badges from per-user SharedPreferences flags, and
 * onDestroy detaches the presenter.
 */
package com.solvitia.nm.campus.activity.locker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.locker.LockerCabinetInfo;
import com.solvitia.nm.campus.request.locker.LockerPresenter;
import com.solvitia.nm.campus.request.locker.LockerService;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.dialog.LockerNormalDialog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 智能储物柜场景入口
 */

public class LockerActivity extends LockerBaseActivity {

    private RelativeLayout wantToSaveRl;
    private LinearLayout usingLl;
    private LinearLayout historyLl;
    private TextView stuInfoTv;
    private ImageView lockerBgIv;
    private RelativeLayout lockerRl;
    private LinearLayout finishLl;
    private RelativeLayout emptyViewRl;
    /**
     * Created and attached in setContentViewMine, detached in onDestroy; it owns every network
     * request made from this screen.
     */
    private LockerPresenter presenter;
    /**
     * Inflated root; all findViewById lookups go through it, so initView must run after inflation.
     */
    private View rootView;
    /**
     * This badge and timeOutIv are shown or hidden on every onResume from stored flags.
     */
    private ImageView takeOutIv;
    private ImageView timeOutIv;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        presenter = new LockerPresenter(LockerService.Creator.newService(this));
        presenter.attachView(this);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        wantToSaveRl = (RelativeLayout) rootView.findViewById(R.id.want_to_save_rl);
        usingLl = (LinearLayout) rootView.findViewById(R.id.using_ll);
        historyLl = (LinearLayout) rootView.findViewById(R.id.history_ll);
        stuInfoTv = (TextView) rootView.findViewById(R.id.stu_info_tv);
        lockerBgIv = (ImageView) rootView.findViewById(R.id.locker_bg_iv);
        lockerRl = (RelativeLayout) rootView.findViewById(R.id.locker_rl);
        emptyViewRl = (RelativeLayout) rootView.findViewById(R.id.empty_view_rl);
        finishLl = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);
        takeOutIv = (ImageView) rootView.findViewById(R.id.take_out_iv);
        timeOutIv = (ImageView) rootView.findViewById(R.id.time_out_iv);
    }

    private void initEvent() {
        // Tapping the save area opens the cabinet picker; the two list entries open
        // LockerMineActivity on tab 0 (in use) or tab 1 (history).
        wantToSaveRl.setOnClickListener(view -> selectLocker());
        usingLl.setOnClickListener(view -> lockerMine(0));
        historyLl.setOnClickListener(view -> lockerMine(1));
        finishLl.setOnClickListener(view -> finish());
    }

    private void initData() {
        // Starts the chain: cabinet info first, and only on success the unit name, so the greeting
        // never appears when the cabinet request fails.
        presenter.getLockerCabinet(this);
    }

    private void selectLocker(){
        startActivity(new Intent(this, LockerSelectActivity.class));
    }

    private void lockerMine(int index) {
        Intent intent = new Intent(this, LockerMineActivity.class);
        // LockerMineActivity reads "index" with a default of 0 and uses it as the initial
        // ViewPager page.
        intent.putExtra("index",index);
        startActivity(intent);
    }

    @Override
    public void onGetUnitName(String unitName) {
        // The value is wrapped and observed on the main thread because setText must run on the UI
        // thread; onCompleted and onError do nothing.
        Observable.just(unitName)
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
                        // Uses the captured unitName, which equals s. Example: unit "X" and user
                        // name "Y" produce "给X Y".
                        stuInfoTv.setText(String.format("给%s %s",unitName,getUserInfo().getUserName()));
                    }
                });
    }

    @Override
    public void onGetUnitNameFailed(int exceptionCode, String s) {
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
                        // Code -2 shows a fixed network-failure toast; any other code shows the
                        // server message s.
                        if(exceptionCode == -2){
                            ToastUtil.displayToastShort(LockerActivity.this,"网络连接失败，请检查网络连接后重试");
                        }else{
                            ToastUtils.toastContent(LockerActivity.this,s);
                        }
                    }
                });
    }

    @Override
    public void onGetLockerCabinetInfos(List<LockerCabinetInfo> list) {
        Observable.just(list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LockerCabinetInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LockerCabinetInfo> list) {
                        // The list contents are not read here; success only triggers the unit-info
                        // request.
                        presenter.getUnitInfo(LockerActivity.this);
                    }
                });
    }

    @Override
    public void onGetLockerCabinetInfosFaield(int exceptionCode, String s) {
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
                        // Code 1 switches to the empty state: light background, background image
                        // hidden, empty view shown.
                        if(exceptionCode == 1){
                            lockerRl.setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
                            lockerBgIv.setVisibility(View.GONE);
                            emptyViewRl.setVisibility(View.VISIBLE);
                        }else if (exceptionCode == 2){
                            //智能柜权益错误提示
                            LockerNormalDialog dialog = new LockerNormalDialog(LockerActivity.this);
                            dialog.setMessage("您未开通此业务");
                            dialog.setTitle("提示");
                            // The confirm button routes through ARouter to the web view page,
                            // passing the URL as a string extra.
                            dialog.setYesOnclickListener("去开通", new LockerNormalDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    String urlStr = "https://m.locker-service.example/v2/order/order-rights";
                                    ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", urlStr).navigation();
                                }
                            });
                            dialog.setNoVisible(true);
                            // Lets the user dismiss the dialog without choosing an option.
                            dialog.setCancelable(true);
                            dialog.show();
                        }else if(exceptionCode == -2){
                            // Same rule as the unit-name failure: -2 shows the network toast, and
                            // any other unmatched code shows s.
                            ToastUtil.displayToastShort(LockerActivity.this,"网络连接失败，请检查网络连接后重试");
                        }else{
                            ToastUtils.toastContent(LockerActivity.this,s);
                        }
                    }
                });
    }

    /**
     * Returns null when getCurrentUserInfo throws (the exception is logged) or when it returns
     * null itself; onResume checks for null before use.
     */
    public UserDetailInfo getUserInfo() {
        UserDetailInfo userDetailInfo = null;
        try {
            userDetailInfo = Login.getInstance(this)
                    .getCurrentUserInfo();
        } catch (Exception e) {
            Logger.saveException(this,e);
        }
        return userDetailInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view reference the presenter was given in attachView.
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserDetailInfo userInfo = getUserInfo();
        // Per-user flag: the key is the prefix plus the user's webId, for example webId "42" gives
        // "locker_take_out_success42". Without a user, or without a stored value, it is false and
        // the badge is hidden. It is re-read on each resume, so the badge follows changes made
        // while other screens were open.
        boolean isTakeOutSuccess = userInfo != null && ApplicationSharedPreference.getInstance(LockerActivity.this).getBoolean("locker_take_out_success" + userInfo.getWebId(),false);
        if(isTakeOutSuccess){
            takeOutIv.setVisibility(View.VISIBLE);
        }else{
            takeOutIv.setVisibility(View.GONE);
        }

        // Same scheme with the "locker_time_out" prefix, controlling timeOutIv.
        boolean isTimeOut = userInfo != null && ApplicationSharedPreference.getInstance(LockerActivity.this).getBoolean("locker_time_out" + userInfo.getWebId(),false);
        if(isTimeOut){
            timeOutIv.setVisibility(View.VISIBLE);
        }else{
            timeOutIv.setVisibility(View.GONE);
        }
    }

    @Override
    public String getActivityName() {
        return null;
    }
}
