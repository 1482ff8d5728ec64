/*
 * Shows the clock-template picker for publishing a clock task. On creation it injects
 * dependencies, attaches the presenter, subscribes to the TAG_SEND_CLOCK_SUCCESS bus tag and asks
 * the presenter for the template groups. Both presenter callbacks hop to the main thread and call
 * initView, which hosts a TemplateListParentFragment built through ARouter and fed the group list;
 * a failure shows a toast and hosts the fragment with an empty list. Picking a template routes to
 * the assign screen with its content, theme and id and closes this page. Any message on the bus
 * tag also closes it, and onDestroy undoes the bus subscription and the presenter attachment.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
import cn.solvitia.commons.domain.TemplateModel;
import cn.solvitia.commons.domain.TemplateParentModel;
import cn.solvitia.commons.ui.templatelistfragment.TemplateListFragment;
import cn.solvitia.commons.ui.templatelistfragment.TemplateListParentFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新系统发布任务页面模板界面
 */
public class ClockTemplateActivityNew extends ClockTaskNewBaseActivity implements TemplateListFragment.TemplateListFragmentListener, ClockTemplateMvpView {
    /**
     * Cached from getSupportFragmentManager each time initView runs.
     */
    private FragmentManager fragmentManager;
    /**
     * Kept once built so a later initView call reuses the same fragment instead of building
     * another through ARouter.
     */
    private Fragment templateListParentFragment;

    @Inject
    ClockTemplatePresenter clockTemplatePresenter;
    @ActivityContext
    @Inject
    Context context;
    /**
     * Any message sent on this tag finishes the page; the payload is ignored (see registerRxBus).
     */
    public static final String TAG_SEND_CLOCK_SUCCESS = "TAG_SEND_CLOCK_SUCCESS";
    /**
     * Kept so unregisterRxBusMsg can pass the exact Observable that register returned.
     */
    private Observable<Object> sendClockSuccessObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_template_new_system);
        // Must run before attachView, because clockTemplatePresenter and context stay null until
        // injection fills them.
        getClockTaskNewActivityComponent().inject(this);
        clockTemplatePresenter.attachView(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        registerRxBus();
        // The answer comes back through onSuccessGetTemplateList or onFailedGetTemplateList, never
        // as a return value.
        clockTemplatePresenter.getTemplateListFromServer();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerRxBus in onCreate so a destroyed page no longer receives the tag.
        unregisterRxBusMsg();
        clockTemplatePresenter.detachView();
    }

    @Override
    public void clickTemplate(TemplateModel templateModel) {
        // Integer.parseInt throws NumberFormatException when the template id is not a decimal
        // integer, e.g. "12" gives 12 but "12a" fails before navigation happens.
        ARouter.getInstance().build("/clocktasknew/ClockTaskAssignActivity")
                .withString("PARAM_CLOCK_NEW_TASK_ASSIGN_ACTIVITY_TEMPLATE_CONTENT_STRING", templateModel.getContent())
                .withString("PARAM_CLOCK_NEW_TASK_ASSIGN_ACTIVITY_TEMPLATE_TITLE_STRING", templateModel.getTheme())
                .withInt("PARAM_CLOCK_NEW_TASK_ASSIGN_ACTIVITY_TEMPLATE_ID_INT", Integer.parseInt(templateModel.getTemplateId()))
                .navigation();
        // Closing this page after routing means Back from the assign screen skips the picker.
        finish();
    }

    @Override
    public void onSuccessGetTemplateList(ArrayList<TemplateParentModel> templateParentModelArrayList) {
        // Re-emits the list on the main thread, so the fragment transaction in initView runs there
        // whatever thread delivered the callback.
        Observable.just(templateParentModelArrayList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<TemplateParentModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<TemplateParentModel> list) {
                        initView(list);
                    }
                });
    }

    @Override
    public void onFailedGetTemplateList(String errorMessage) {
        Observable.just(errorMessage)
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
                        // The toast is followed by an empty list so the fragment is still shown
                        // and the page is not left blank.
                        ToastUtil.displayToastShort(context, s);
                        ArrayList<TemplateParentModel> list = new ArrayList<>();
                        initView(list);
                    }
                });
    }

    /**
     * 初始化界面
     */
    private void initView(ArrayList<TemplateParentModel> list) {
        fragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation is already in the container, so it is reused as is.
        Fragment restoredFragment = fragmentManager.findFragmentByTag(TemplateListParentFragment.class.getSimpleName());
        if (restoredFragment != null) {
            templateListParentFragment = restoredFragment;
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // When an instance was already built, it is reused as is, and its list argument is not
        // replaced with the new one.
        if (templateListParentFragment == null) {
            // The list travels as a Serializable argument, so the fragment receives it through its
            // arguments rather than through a setter.
            templateListParentFragment = (Fragment) ARouter.getInstance().build("/commons/TemplateListParentFragment")
                    .withInt("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TEMPLATE_TYPE_INT", 2)
                    .withString("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TITLE_STRING", "发布打卡任务")
                    .withString("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TIP_STRING", "选择打卡模板")
                    .withSerializable("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TEMPLATE_PARENT_MODEL_ARRAYLIST", list)
                    .navigation();
        }
        fragmentTransaction.add(R.id.cl_root, templateListParentFragment, TemplateListParentFragment.class.getSimpleName());
        // Allowing state loss lets the add go through even if the callback arrives after the
        // activity saved its state, at the cost that such an add may not survive recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    protected String getActivityName() {
        return "打卡模板页面";
    }

    /**
     * 使用RxBus注册这个页面，使发出消息的时候这个页面可以接收到
     */
    private void registerRxBus() {
        // Returns the stream for this tag; the same object is later needed for unregistering.
        sendClockSuccessObservable = RxBusWithTag.getInstance()
                .register(TAG_SEND_CLOCK_SUCCESS);// 按标签注册，并返回对应的Observable
        // observeOn(mainThread) makes finish() in onNext run on the main thread; errors are only
        // logged.
        sendClockSuccessObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);

                    }

                    @Override
                    public void onNext(Object t) {
                        finish();

                    }
                });

    }


    /**
     * 使用RxBus去注销，释放资源
     */
    private void unregisterRxBusMsg() {
        // The null check and the reset below make a second call a no-op.
        if (sendClockSuccessObservable != null) {
            RxBusWithTag.getInstance()
                    .unregister(TAG_SEND_CLOCK_SUCCESS, sendClockSuccessObservable);
            sendClockSuccessObservable = null;
        }
    }
}
