/*
 * Shows the homework types a teacher can assign and opens the matching screen when one is tapped.
 * onCreate binds the views and injects the context, then initData builds the type list from the
 * user's phase code. initView hands that list to HomeworkTypeListAdapter, which calls clickItem
 * back with the tapped model. clickItem switches on the model's type number, navigates by ARouter
 * path and writes a click log. The page also listens on an RxBus tag, closes itself when any event
 * arrives on it, and unregisters that tag in onDestroy.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.R2;
import cn.solvitia.homeworknew.internal.domain.HomeworkTypeModel;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;
import cn.solvitia.library.util.SettingAreaGradeBookVersionUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择新作业类型
 *
 */

public class ChooseHomeworkNewTypeActivity extends HomeworkNewBaseActivity implements HomeworkTypeListAdapter.HomeworkTypeListAdapterListener {

    /**
     * The publisher and this listener must use this exact string. Any event posted under it
     * finishes this activity.
     */
    public final static String RXBUS_TAG_ASSIGN_TEXT_READING_SUCCESS = "RXBUS_TAG_ASSIGN_TEXT_READING_SUCCESS";

    /**
     * These are filled by ButterKnife.bind in onCreate. They are null before binding and after
     * unbind.
     */
    @BindView(R2.id.iftv_top_left) IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_title) AlwaysMarqueeTextView tvTopTitle;
    @BindView(R2.id.rlv_homework_type_list) RecyclerView rlvHomeworkTypeList;

    /**
     * The Dagger inject call in onCreate sets this. initData, initView and every click log read
     * it, so injection has to happen before initData.
     */
    @ActivityContext @Inject Context context;
    /**
     * initData fills this once, and it is passed to the adapter as the same list object, so the
     * adapter shows these rows in this order.
     */
    private List<HomeworkTypeModel> homeworkTypeModelList = new ArrayList<>();
    private HomeworkTypeListAdapter homeworkTypeListAdapter;
    /**
     * This holds the observable returned by register, so onDestroy can unregister that same one.
     * It stays null if registerRxBus never ran.
     */
    private Observable<Object> rxBusObservable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_homework_type_new_system);
        // The order matters. initData needs the injected context, and initView needs both the
        // bound views and the filled list.
        ButterKnife.bind(this);
        getHomeworkNewActivityComponent().inject(this);
        ARouter.getInstance().inject(this);
        initData();
        initView();
        registerRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before registerRxBus has run.
        if (rxBusObservable != null) {
            RxBusWithTag.getInstance().unregister(RXBUS_TAG_ASSIGN_TEXT_READING_SUCCESS, rxBusObservable);
        }
    }

    @Override
    public void clickItem(final HomeworkTypeModel homeworkTypeModel) {
        if(homeworkTypeModel != null){
            switch (homeworkTypeModel.getHomeworkType()) {
                case 1 ://课文朗读
                    ARouter.getInstance()
                            .build("/homeworknew/AssignTextReadingActivity")
                            .withInt("PARAM_HOMEWORK_NEW_ASSIGN_TEXT_READING_ACTIVITY_READING_TYPE_INT", 1)
                            .navigation();
                    Logger.getInstance(context).writeClickLog("点击课文朗读", getActivityName(), getActivityUrl(), "");
                    break;
                case 2 ://天天练
                    ARouter.getInstance().build("/notice/TtlMainActivityNew")
                            .withInt("PARAM_NOTICE_TTL_MAIN_ACTIVITY_NEW_TTL_TYPE_INT", 0)
                            .navigation();
                    Logger.getInstance(context).writeClickLog("点击天天练", getActivityName(), getActivityUrl(), "");
                    break;
                case 3 ://自定义作业
                    ARouter.getInstance().build("/homeworknew/NewHomeworkAssignActivity").navigation();
                    Logger.getInstance(context).writeClickLog("点击自定义作业", getActivityName(), getActivityUrl(), "");
                    break;
                case 4 ://同步学
                    ARouter.getInstance().build("/homeworknew/AssignTbxActivity").navigation();
                    Logger.getInstance(context).writeClickLog("点击同步学", getActivityName(), getActivityUrl(), "");
                    break;
                case 5 ://经典诵读
                    ARouter.getInstance()
                            .build("/homeworknew/AssignTextReadingActivity")
                            .withInt("PARAM_HOMEWORK_NEW_ASSIGN_TEXT_READING_ACTIVITY_READING_TYPE_INT", 2)
                            .navigation();
                    Logger.getInstance(context).writeClickLog("点击经典诵读", getActivityName(), getActivityUrl(), "");
                    break;
                case 6 ://数学课时练
                    ARouter.getInstance().build("/notice/TtlMainActivityNew")
                            .withInt("PARAM_NOTICE_TTL_MAIN_ACTIVITY_NEW_TTL_TYPE_INT", 1)
                            .navigation();
                    Logger.getInstance(context).writeClickLog("点击数学课时练", getActivityName(), getActivityUrl(), "");
                    break;
                case 7 ://英语跟读
                    ARouter.getInstance()
                            .build("/homeworknew/AssignTextReadingActivity")
                            .withInt("PARAM_HOMEWORK_NEW_ASSIGN_TEXT_READING_ACTIVITY_READING_TYPE_INT", 4)
                            .navigation();
                    Logger.getInstance(context).writeClickLog("点击英语朗读", getActivityName(), getActivityUrl(), "");
                    break;
            }
        }
    }

    @Override
    protected String getActivityName() {
        // This page name is sent with every click log written here.
        return "选择作业类型页面";
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The field is already set where it is declared, so this only matters if something has set
        // it to null.
        if(homeworkTypeModelList == null){
            homeworkTypeModelList = new ArrayList<>();
        }

        //自定义作业：默认
        HomeworkTypeModel customizeHomeworkModel = new HomeworkTypeModel();
        // Type 3 is added first on every path, so it is always the top row.
        customizeHomeworkModel.setHomeworkType(3);
        customizeHomeworkModel.setTitle("自定义作业");
        customizeHomeworkModel.setSubTitle("支持上传、批改、评语、评优等");
        customizeHomeworkModel.setImgId(R.drawable.homework_customize);
        homeworkTypeModelList.add(customizeHomeworkModel);

        // The phase code read from the saved area, grade and book-version info decides the rest of
        // the list.
        int phaseCode = SettingAreaGradeBookVersionUtil.getUserAreaGradeBookVersionInfo(context).getPhaseCode();
        // For 111 or 211 the rows become types 3, 1, 5, 7, 6 in that order. Any other code gives
        // just 3 and 2, and the add order is the display order.
        if(phaseCode == 111 || phaseCode == 211){
            //课文朗读
            HomeworkTypeModel textReadingModel = new HomeworkTypeModel();
            textReadingModel.setHomeworkType(1);
            textReadingModel.setTitle("课文朗读");
            textReadingModel.setSubTitle("同步教材，配备示范");
            textReadingModel.setImgId(R.drawable.homework_text_reading);
            homeworkTypeModelList.add(textReadingModel);

            //经典诵读
            HomeworkTypeModel classicalReciteModel = new HomeworkTypeModel();
            classicalReciteModel.setHomeworkType(5);
            classicalReciteModel.setTitle("经典诵读");
            classicalReciteModel.setSubTitle("经典润心灵，书香溢校园");
            classicalReciteModel.setImgId(R.drawable.homework_jingdiansongdu);
            homeworkTypeModelList.add(classicalReciteModel);

            //英语朗读
            HomeworkTypeModel homeworkTypeModel = new HomeworkTypeModel();
            homeworkTypeModel.setHomeworkType(7);
            homeworkTypeModel.setTitle("英语读测评");
            homeworkTypeModel.setSubTitle("教材跟读，智能口语评测");
            homeworkTypeModel.setImgId(R.drawable.homework_english_reading);
            homeworkTypeModelList.add(homeworkTypeModel);

            HomeworkTypeModel mathThinkingTrainModel = new HomeworkTypeModel();
            mathThinkingTrainModel.setHomeworkType(6);
            mathThinkingTrainModel.setTitle("数学课时练");
            mathThinkingTrainModel.setSubTitle("每天一练，进步看得见");
            mathThinkingTrainModel.setImgId(R.drawable.homework_keshilian);
            homeworkTypeModelList.add(mathThinkingTrainModel);
        } else {
            //天天练
            HomeworkTypeModel ttlModel = new HomeworkTypeModel();
            ttlModel.setHomeworkType(2);
            ttlModel.setTitle("天天练");
            ttlModel.setSubTitle("每天一练，进步看得见");
            ttlModel.setImgId(R.drawable.homework_ttl);
            homeworkTypeModelList.add(ttlModel);
        }

    }

    /**
     * 初始化视图
     */
    private void initView() {

        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setVisibility(View.VISIBLE);
        tvTopTitle.setText("发作业");

        // The adapter gets the same list object that initData filled, and it reports taps to this
        // activity through setListener.
        XxtLinearLayoutManager mLayoutManager = new XxtLinearLayoutManager(context);
        rlvHomeworkTypeList.setLayoutManager(mLayoutManager);
        homeworkTypeListAdapter = new HomeworkTypeListAdapter(context, homeworkTypeModelList);
        homeworkTypeListAdapter.setListener(this);
        rlvHomeworkTypeList.setAdapter(homeworkTypeListAdapter);

        // This runs after ButterKnife.bind, because it subscribes to the bound back icon.
        setOnClickListener();

    }

    /**
     * 设置点击事件
     */
    private void setOnClickListener() {

        // bindToLifecycle ends this subscription with the activity. throttleFirst keeps only the
        // first click in each one-second window, so a double tap finishes and logs once.
        RxView.clicks(iftvTopLeft)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // finish does not return early, so the click log below is still written.
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");

                    }
                });
    }

    /**
     * 注册RxBus
     */
    private void registerRxBus() {

        // Registering the tag returns the observable that the RxBus posts to. It is stored so
        // onDestroy can unregister it.
        rxBusObservable = RxBusWithTag.getInstance().register(RXBUS_TAG_ASSIGN_TEXT_READING_SUCCESS);
        // Events are observed on the main thread, where finish has to be called.
        rxBusObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object object) {
                        // The payload is ignored: any event under the tag closes the page.
                        finish();//作业布置成功，关闭选择作业类型页面
                    }
                });

    }

}
