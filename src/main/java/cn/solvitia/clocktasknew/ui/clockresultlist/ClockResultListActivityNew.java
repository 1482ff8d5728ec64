/*
 * Screen that shows a list of clock-in results by hosting a ClockResultListFragment under a title
 * bar. onCreate sets the layout, injects the Dagger context, binds the views and then reads the
 * routed launch values. After that, initView sets the title, forwards those values to the fragment
 * and wires the back button. Both the top-left button and the hardware Back key close the screen.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.R2;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @ClassName ClockResultListActivityNew
 * @Description 打卡结果列表页面 New
 */
public class ClockResultListActivityNew extends ClockTaskNewBaseActivity {

    @Inject
    @ActivityContext
    Context context;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R2.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R2.id.fl_clock_result)
    FrameLayout flClockResult;

    // 以下参数由路由注入
    String title;
    int clockResultListType;
    int unitId;
    /**
     * Defaults to 1; the routing injector keeps this value when the launch Intent carries no
     * unit-type extra.
     */
    int unitType = 1;
    int taskId;
    long taskDate;
    long userId;
    int userType;
    boolean openFlag;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_result_list_new_system);
        // Injection supplies the context used by the logger calls, and view binding must follow
        // setContentView so the views exist.
        getClockTaskNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        // Must run before initView, which reads title and the other routed fields.
        ARouter.getInstance().inject(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //安卓手机返回键监听事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //点击了返回按钮
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                finish();
                return true;
            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置界面
     */
    private void initView() {
        iftvTopLeft.setVisibility(View.VISIBLE);
        // A null or empty routed title falls back to the default label.
        if (StringUtil.isEmpty(title)) {
            title = "打卡成果";
        }
        tvTopTitle.setText(title);

        fragmentManager = getSupportFragmentManager();
        // Each routed value is passed on to the list fragment as an argument, and the fragment is
        // added only when the container holds no restored fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 添加打卡成果列表
        ClockResultListFragment clockResultListFragment = (ClockResultListFragment) ARouter.getInstance().build("/clocktasknew/ClockResultListFragment")
                .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", clockResultListType)
                .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", unitId)
                .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", unitType)
                .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", userId)
                .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", userType)
                .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", taskDate)
                .withBoolean("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_FRAGMENT_OPEN_FLAG", openFlag)
                .navigation();
        // A fresh fragment is built each time initView runs, but it is attached only when the
        // container is empty, so after a recreation the restored fragment keeps its place.
        if (fragmentManager.findFragmentById(R.id.fl_clock_result) == null) {
            // commitAllowingStateLoss does not throw if the activity state is already saved, but
            // then the change can be lost on restore.
            transaction.add(R.id.fl_clock_result, clockResultListFragment);
            //提交更改
            transaction.commitAllowingStateLoss();
        }

        // 返回
        RxView.clicks(iftvTopLeft)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors from the click stream are ignored here.
                    @Override
                    public void onError(Throwable e) {

                    }

                    // Taps pass through throttleFirst(1, SECONDS): taps at 0 ms, 400 ms and 1200
                    // ms deliver only the first and third, so a quick double tap finishes once.
                    // bindToLifecycle ends the subscription with the activity's lifecycle.
                    @Override
                    public void onNext(Void aVoid) {
                        // finish() only schedules the close, so the click log below still runs
                        // with this screen's name.
                        ClockResultListActivityNew.this.finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

    }

    @Override
    protected String getActivityName() {
        // Fixed page name that the click log reports for this screen.
        return "我的打卡成果列表页面";
    }
}
