/*
 * Shows the per-person clock-in results for one unit, task and date. onCreate injects
 * dependencies, binds views, attaches the presenter and reads the launch parameters before
 * initView fills the header. Each onResume asks the presenter for the list with those parameters,
 * and the presenter answers through the two MvpView callbacks. Those callbacks move to the main
 * thread, render the list or show a toast, and dismiss the HUD. Both the hardware back key and the
 * top-left icon write a click log and finish the page.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;
import cn.solvitia.commons.widget.personsort.PersonSortModel;
import cn.solvitia.commons.widget.personsort.PersonSortView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 打卡统计人员列表
 */
public class ClockResultPersonnelListActivity extends ClockTaskBaseActivity implements ClockResultPersonnelListMvpView {

    /**
     * Activity-scoped Context used for click logs, toasts and the presenter request.
     */
    @Inject
    @ActivityContext
    Context context;

    @Inject
    ClockResultPersonnelListPresenter clockResultPersonnelListPresenter;

    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_clock_title)
    TextView tvClockTitle;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.person_sort_view)
    PersonSortView personSortView;


    /**
     * The ids and date come from intent extras; any that is missing stays 0 and is still sent to
     * the server.
     */
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_ID_INT")
    int unitId;
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_TYPE_INT")
    int unitType;
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_ID_INT")
    int taskId;
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_DATE_LONG")
    long taskDate;
    /**
     * Title and theme stay null if not passed, and are shown in the header by initView.
     */
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TITLE_STRING")
    String title;
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_THEME_STRING")
    String theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_result_personnel_list);
        // Dagger must fill the presenter before attachView uses it, and ButterKnife must bind the
        // views before initView touches them.
        getClockTaskActivityComponent().inject(this);
        ButterKnife.bind(this);
        clockResultPersonnelListPresenter.attachView(this);
        // Intent parameters are read here, before initView writes title and theme and before
        // onResume sends the ids.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning to this page
        // reloads the list with the same parameters.
        if(clockResultPersonnelListPresenter != null){
            // 刷新页面数据
            clockResultPersonnelListPresenter.getPersonnelListFromServer(context, unitId, unitType, taskId, taskDate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        clockResultPersonnelListPresenter.detachView();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only when the back key is released, so one press finishes once; the event is still
        // passed on to super afterwards.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try{
                Logger.getInstance(context).writeClickLog("点击物理返回键",getActivityName(), getActivityUrl(), "");
                finish();
            }catch (Exception e){
                Logger.saveException(context,e);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSuccessGetPersonnelListFromServer(List<PersonSortModel> list) {
        // just emits the list and then completes, and observeOn delivers both signals on the main
        // thread, so the presenter may call this from a background thread.
        Observable.just(list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PersonSortModel>>() {
            @Override
            public void onCompleted() {
                XXTHud.dismiss();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<PersonSortModel> list) {
                // The list header is set empty, and build renders the new data.
                personSortView.setTitle("").setDataList(list).build();
            }
        });

    }

    @Override
    public void onFailedGetPersonnelListFromServer(String msg) {
        // Same main-thread hop as the success path, carrying the error text instead of a list.
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                XXTHud.dismiss();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // An empty message shows no toast, but onCompleted still dismisses the HUD.
                if (s.length() > 0) {
                    ToastUtil.displayToastShort(context, s);
                }
            }
        });
    }

    private void initView() {
        iftvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("打卡每日统计");
        tvClockTitle.setText(title);
        tvTheme.setText(theme);
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap finishes only once; bindToLifecycle ends the subscription with the activity.
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击返回",getActivityName(),getActivityUrl(),"");
                finish();
            }
        });
    }

    @Override
    protected String getActivityName() {
        // Page name recorded in this screen's click logs.
        return "班级打卡成果清单页面";
    }
}
