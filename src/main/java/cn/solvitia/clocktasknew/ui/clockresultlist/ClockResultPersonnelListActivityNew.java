/*
 * Shows the personnel list for one clock-in task. onCreate injects the Dagger fields, binds views,
 * attaches the presenter, injects the Intent parameters, then fills the header. onResume asks the
 * presenter to load the list by unitId, unitType, taskId and taskDate, and the presenter answers
 * through the two MvpView callbacks. Each callback moves to the main thread, then either fills the
 * PersonSortNewView or shows a toast, and then dismisses the XXTHud. Back, from either the
 * top-left icon or the hardware key, writes a click log and finishes the activity.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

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
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
import cn.solvitia.commons.widget.personsortnew.PersonSortModel;
import cn.solvitia.commons.widget.personsortnew.PersonSortNewView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述：打卡结果人员清单界面
 */
public class ClockResultPersonnelListActivityNew extends ClockTaskNewBaseActivity implements ClockResultPersonnelListMvpView {

    // 定义变量

    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_clock_title)
    TextView tvClockTitle;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.person_sort_view)
    PersonSortNewView personSortView;

    /**
     * Set by the component inject in onCreate; it must be attached before onResume asks it for
     * data, and it is detached in onDestroy.
     */
    @Inject
    ClockResultPersonnelListPresenter clockResultPersonnelListPresenter;
    @ActivityContext
    @Inject
    Context context;
    // 以下参数由 ARouter 从 Intent 中注入
    String title;
    String theme;
    int unitId;
    int unitType;
    int taskId;
    long taskDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_result_personnel_list_new_system);
        // 依赖注入与 Butter Knife 绑定
        getClockTaskNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        // Presenter 绑定
        clockResultPersonnelListPresenter.attachView(this);
        // 数据注入
        ARouter.getInstance().inject(this);
        // Runs after ARouter injection because it writes title and theme into the header; before
        // that injection both fields are still null.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this page reloads the list;
        // the ids were already filled from the Intent in onCreate, which always runs first.
        if (clockResultPersonnelListPresenter != null) {
            // 查询打卡人员清单
            clockResultPersonnelListPresenter.getPersonnelListFromServer(context, unitId, unitType, taskId, taskDate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消绑定 Presenter
        clockResultPersonnelListPresenter.detachView();
    }

    @Override
    protected String getActivityName() {
        // Fixed page name, passed as the page label to each click log written by this activity.
        return "\u73ed\u7ea7\u6253\u5361\u6210\u679c\u6e05\u5355\u9875\u9762";
    }

    /**
     * 描述：物理返回键抬起时记录点击日志并关闭页面
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of back is handled, so one press logs once; the event still goes on to
        // super afterwards. If writing the log throws, finish is skipped and the exception is
        // saved instead.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u7269\u7406\u8fd4\u56de\u952e", getActivityName(), getActivityUrl(), "");
                this.finish();
            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSuccessGetPersonnelListFromServer(List<PersonSortModel> dataList) {
        // The presenter may call back off the main thread, so the list is re-emitted on the main
        // thread before any view is touched. onCompleted follows onNext, so the HUD is dismissed
        // only after the list has been built.
        Observable.just(dataList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PersonSortModel>>() {
            @Override
            public void onCompleted() {
                XXTHud.dismiss();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<PersonSortModel> personSortModels) {
                personSortView.setTitle("").setDataList(personSortModels).build();
            }
        });
    }

    @Override
    public void onFailedGetPersonnelListFromServer(String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                XXTHud.dismiss();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                // An empty message shows no toast, yet onCompleted still dismisses the HUD.
                if (s.length() > 0) {
                    ToastUtil.displayToastShort(context, s);
                }
            }
        });
    }

    /**
     * 描述：初始化组件并添加监听
     */

    private void initView() {
        iftvBack.setVisibility(View.VISIBLE);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("\u6253\u5361\u6bcf\u65e5\u7edf\u8ba1");

        tvClockTitle.setText(title);
        tvTheme.setText(theme);

        // throttleFirst keeps the first tap and drops any others within one second, so a double
        // tap logs and finishes once; bindToLifecycle ends the subscription along with the
        // activity's lifecycle.
        RxView.clicks(iftvBack).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers
                .mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u8fd4\u56de", getActivityName(), getActivityUrl(), "");
                // 关闭当前Activity
                finish();
            }
        });
    }
}
