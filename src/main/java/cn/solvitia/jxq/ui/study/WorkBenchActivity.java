/*
 * Runs the screen where the user picks and orders the modules shown on their home page: a
 * drag-sortable grid of chosen modules sits above a list of every available function module.
 * Presenter callbacks fill homeModuleInfoList (the saved selection) and functionModelList, and all
 * editing works on a separate copy, editedHomeModuleInfoList, which both adapters are built
 * around. The top-right button enters edit mode and later saves. Cancel asks whether to save when
 * the copy differs from the saved list. resetViews rebuilds the copy from the saved list, and
 * saveModuleSetting renumbers the copy, writes it to the database and server, and makes it the new
 * saved list.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.thread.RxUtils;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.dynamicgrid.DynamicGridView;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.homemodule.internal.data.remote.GetHomeModule;
import cn.solvitia.homemodule.internal.domain.FunctionModel;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.jxq.ui.base.AppBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view, as the listener for edits to the user's home modules, and as the
 * add/delete listener passed to the function list adapter.
 */
public class WorkBenchActivity extends AppBaseActivity implements WorkBenchMvpView, GetHomeModule
        .OnEditUserHomeModuleListener, WorkBenchModuleEditLister {

    /**
     * Used for click logging, dialogs, toasts, opening modules and every presenter request.
     */
    @Inject
    @ActivityContext
    Context context;
    @Inject
    WorkBenchPresenter workBenchPresenter;

    @BindView(cn.solvitia.ai.R.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(cn.solvitia.ai.R.id.tv_top_left)
    TextView tvTopLeft;
    @BindView(cn.solvitia.ai.R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(cn.solvitia.ai.R.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R.id.rv_function_modules)
    RecyclerView rvFunctionModules;
    @BindView(R.id.dynamic_grid_home)
    DynamicGridView gridViewHomeModule;
    @BindView(R.id.tv_home_module)
    TextView tvHomeModule;
    @BindView(R.id.tv_home_module_tip)
    TextView tvHomeModuleTip;
    @BindView(R.id.ll_add_tip)
    LinearLayout llAddTip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private static final String TAG = WorkBenchActivity.class.getName();

    private WorkBenchModuleAdapter homeModuleAdapter;
    private WorkBenchAdapter functionModuleAdapter;
    /**
     * Passed to the function list adapter at construction, then cleared and refilled in place on
     * each load before notifyDataSetChanged is called.
     */
    private List<FunctionModel> functionModelList = new ArrayList<>();
    /**
     * The last loaded or saved home selection; it is the baseline that hasEditedHomeModule
     * compares against and that resetViews copies from.
     */
    private List<ModuleInfo> homeModuleInfoList = new ArrayList<>();
    /**
     * Working copy that add, delete and drag-swap change while in edit mode; it is passed to both
     * adapters and is what saveModuleSetting persists.
     */
    private List<ModuleInfo> editedHomeModuleInfoList = new ArrayList<>();
    /**
     * Changed only by resetViews and saveModuleSetting; it decides whether taps on modules edit
     * the selection or open the module.
     */
    private boolean isEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_bench);
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        // The view is attached before initData so that the presenter has a view to report results
        // to.
        workBenchPresenter.attachView(this);
        ARouter.getInstance().inject(this);
        // The presenter callbacks started here use homeModuleAdapter and functionModuleAdapter,
        // which initViews creates.
        initData();
        initViews();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(cn.solvitia.ai.R.color
                .stress_clickable).init();
    }

    /**
     * Finishes without checking for unsaved edits; refreshNav hides this back icon during edit
     * mode, so it is only reachable outside editing.
     */
    @OnClick(cn.solvitia.ai.R.id.iftv_top_left)
    public void goBack() {
        this.finish();
        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
    }

    /**
     * When the working copy differs from the saved list in membership or order, a dialog offers to
     * save or discard the changes; otherwise it leaves edit mode straight away.
     */
    @OnClick(cn.solvitia.ai.R.id.tv_top_left)
    public void cancelEdit() {
        if (hasEditedHomeModule()) {
            XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                    .setTitle("编辑的内容还未保存，是否要保存")
                    .setCancelText("取消")
                    .setConfirmText("保存")
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            saveModuleSetting();
                            Logger.getInstance(context).writeClickLog("点击取消-保存", getActivityName(), getActivityUrl(),
                                    "");
                        }

                        @Override
                        public void onBtnCancelClick() {
                            // Discards the changes by copying the saved list back over the working
                            // copy and leaving edit mode.
                            resetViews(false);
                            Logger.getInstance(context).writeClickLog("点击取消-取消", getActivityName(), getActivityUrl(),
                                    "");
                        }
                    }).build();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            resetViews(false);
            Logger.getInstance(context).writeClickLog("点击取消管理", getActivityName(), getActivityUrl(),
                    "");
        }
    }

    /**
     * Covers three cases: outside edit mode it enters editing; in edit mode it saves if anything
     * changed, and otherwise just leaves edit mode.
     */
    @OnClick(cn.solvitia.ai.R.id.tv_top_right)
    public void homeModuleManage() {
        if (isEditMode) {
            if (hasEditedHomeModule()) {
                saveModuleSetting();
            } else {
                resetViews(false);
            }
        } else {
            resetViews(true);
        }
        Logger.getInstance(context).writeClickLog("点击管理", getActivityName(), getActivityUrl(),
                "");
    }

    /**
     * Resets both the baseline and the working copy to the database result, so any edit in
     * progress is replaced by the stored selection.
     */
    @Override
    public void onSuccessGetUserHomeModuleListFromDb(List<ModuleInfo> moduleInfoList) {
        // 我的应用列表
        homeModuleInfoList.clear();
        homeModuleInfoList.addAll(moduleInfoList);
        editedHomeModuleInfoList.clear();
        editedHomeModuleInfoList.addAll(moduleInfoList);
        homeModuleAdapter.set(homeModuleInfoList);
        homeModuleAdapter.notifyDataSetChanged();
        gridViewHomeModule.setVisibility(View.VISIBLE);
        if (homeModuleInfoList.size() > 0) {
            tvHomeModuleTip.setText("点击管理移动调整自己的首页展示内容");
        } else {
            tvHomeModuleTip.setText("点击管理去定制自己首页应用吧");
        }

        // 功能列表
        functionModuleAdapter.setHomeModules(homeModuleInfoList);
        functionModuleAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the list update to the main thread before touching the adapter; the refresh animation
     * is stopped right away, because stopRefreshAmin posts its own work to the UI thread.
     */
    @Override
    public void onSuccessGetAllFunctionModulesFromServer(final List<FunctionModel> resultList) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onNext(Integer integer) {
                functionModelList.clear();
                functionModelList.addAll(resultList);
                addTestModule();
                functionModuleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        stopRefreshAmin();
    }

    /**
     * Same update as the server callback, but it does not stop the refresh animation. Whichever of
     * the two results arrives later is the list that stays on screen.
     */
    @Override
    public void onSuccessGetAllFunctionModulesFromCache(List<FunctionModel> resultList) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onNext(Integer integer) {
                functionModelList.clear();
                functionModelList.addAll(resultList);
                addTestModule();
                functionModuleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * In edit mode, a tap removes the module from the working copy and from the grid; removing the
     * last one hides the grid and its header and shows the add tip. Outside edit mode, the same
     * tap opens the module. Taps on grid items reach this method through the grid's click
     * listener.
     */
    @Override
    public void onDeleteModuleToUserSetting(ModuleInfo moduleInfo) {
        if (isEditMode) {
            editedHomeModuleInfoList.remove(moduleInfo);
            homeModuleAdapter.remove(moduleInfo);
            homeModuleAdapter.setHomeModules(editedHomeModuleInfoList);
            homeModuleAdapter.notifyDataSetChanged();
            gridViewHomeModule.startEditMode();
            if (editedHomeModuleInfoList.size() == 0) {
                tvHomeModule.setVisibility(View.GONE);
                llAddTip.setVisibility(View.VISIBLE);
                gridViewHomeModule.setVisibility(View.GONE);
            }
            // The function list is refreshed too, so its per-module add/remove state matches the
            // working copy.
            functionModuleAdapter.setHomeModules(editedHomeModuleInfoList);
            functionModuleAdapter.notifyDataSetChanged();
            Logger.getInstance(context).writeClickLog("点击删除模块", getActivityName(), getActivityUrl(),
                    moduleInfo.getModuleName());
        } else {
            ModuleUtil.openModule(context, moduleInfo, getUserInfo());
            Logger.getInstance(context).writeClickLog("点击查看模块", getActivityName(), getActivityUrl(),
                    moduleInfo.getModuleName());
        }
    }

    /**
     * Additions are capped at 13 entries: with 12 selected an add succeeds and makes 13, and the
     * next add only shows a toast. A module whose ID is already selected is ignored without
     * notice, although the click is still logged.
     */
    @Override
    public void onAddModuleToUserSetting(ModuleInfo moduleInfo) {
        if (isEditMode) {
            if (editedHomeModuleInfoList.size() >= 13) {
                ToastUtil.displayToastLong(context, "首页最多可添加13个应用");
            } else if (!alreadyInHomeModules(moduleInfo)) {
                editedHomeModuleInfoList.add(moduleInfo);
                functionModuleAdapter.setHomeModules(editedHomeModuleInfoList);
                functionModuleAdapter.notifyDataSetChanged();
                if (editedHomeModuleInfoList.size() > 0) {
                    tvHomeModule.setVisibility(View.VISIBLE);
                    llAddTip.setVisibility(View.GONE);
                    gridViewHomeModule.setVisibility(View.VISIBLE);
                }
                homeModuleAdapter.add(moduleInfo);
                homeModuleAdapter.notifyDataSetChanged();
                gridViewHomeModule.startEditMode();
                // The tip is chosen by the size of the saved list, not the working copy, so with
                // an empty saved list the customise hint stays after an add.
                if (homeModuleInfoList.size() > 0) {
                    tvHomeModuleTip.setText("拖动可以调整应用顺序");
                } else {
                    tvHomeModuleTip.setText("点击管理去定制自己首页应用吧");
                }
            }
            Logger.getInstance(context).writeClickLog("点击添加模块", getActivityName(), getActivityUrl(),
                    moduleInfo.getModuleName());
        } else {
            ModuleUtil.openModule(context, moduleInfo, getUserInfo());
            Logger.getInstance(context).writeClickLog("点击查看模块", getActivityName(), getActivityUrl(),
                    moduleInfo.getModuleName());
        }
    }

    /**
     * Matches on module ID rather than object identity, so a different ModuleInfo instance with
     * the same ID counts as already added.
     */
    private boolean alreadyInHomeModules(ModuleInfo moduleInfo) {
        for (ModuleInfo module : editedHomeModuleInfoList) {
            if (module.getModuleId().equals(moduleInfo.getModuleId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both entering and leaving edit mode start from the saved list, so any unsaved adds, deletes
     * or reorders are dropped here.
     */
    private void resetViews(boolean isEditMode) {
        this.isEditMode = isEditMode;

        editedHomeModuleInfoList.clear();
        editedHomeModuleInfoList.addAll(homeModuleInfoList);

        homeModuleAdapter.set(editedHomeModuleInfoList);
        homeModuleAdapter.setEditMode(isEditMode);
        homeModuleAdapter.notifyDataSetChanged();

        // In edit mode with nothing saved, the header and grid are hidden in favour of the add
        // tip. Outside edit mode the header always shows, and only the grid follows the saved
        // list's size.
        if (isEditMode) {
            gridViewHomeModule.startEditMode();
            if (homeModuleInfoList.size() > 0) {
                tvHomeModuleTip.setText("拖动可以调整应用顺序");
                tvHomeModule.setVisibility(View.VISIBLE);
                llAddTip.setVisibility(View.GONE);
                gridViewHomeModule.setVisibility(View.VISIBLE);
            } else {
                tvHomeModuleTip.setText("点击管理去定制自己首页应用吧");
                tvHomeModule.setVisibility(View.GONE);
                llAddTip.setVisibility(View.VISIBLE);
                gridViewHomeModule.setVisibility(View.GONE);
            }
        } else {
            gridViewHomeModule.stopEditMode();
            tvHomeModule.setVisibility(View.VISIBLE);
            llAddTip.setVisibility(View.GONE);
            if (homeModuleInfoList.size() > 0) {
                tvHomeModuleTip.setText("点击管理移动调整自己的首页展示内容");
                gridViewHomeModule.setVisibility(View.VISIBLE);
            } else {
                tvHomeModuleTip.setText("点击管理去定制自己首页应用吧");
                gridViewHomeModule.setVisibility(View.GONE);
            }
        }

        functionModuleAdapter.setEditMode(isEditMode);
        functionModuleAdapter.notifyDataSetChanged();

        refreshNav();
    }

    /**
     * In edit mode the right button reads save, and the cancel text replaces the back icon;
     * outside edit mode the back icon returns and the right button reads manage.
     */
    private void refreshNav() {
        if (isEditMode) {
            tvTopRight.setText("保存");
            tvTopLeft.setText("取消");
            tvTopLeft.setVisibility(View.VISIBLE);
            iftvBack.setVisibility(View.GONE);
        } else {
            tvTopRight.setText("管理");
            tvTopLeft.setVisibility(View.GONE);
            iftvBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the home selection from the database and from the server, and for the full module
     * list from cache and from server. The function-list callbacks shown clear and refill the
     * list, so the later result wins.
     */
    private void initData() {
        workBenchPresenter.getUserHomeModuleListFromDb(context, getUserInfo());
        workBenchPresenter.getUserHomeModuleListFromServer(context);

        workBenchPresenter.getAllFunctionModuleListFromCache(context);
        workBenchPresenter.getAllFunctionModuleListFromServer(context);
    }

    private void initViews() {
        iftvBack.setVisibility(View.VISIBLE);
        tvTopLeft.setVisibility(View.GONE);
        tvTopTitle.setText("应用管理");
        tvTopRight.setText("管理");
        tvTopRight.setVisibility(View.VISIBLE);
        tvHomeModule.setText("首页应用");
        // At this point homeModuleInfoList is normally still empty, so this usually picks the
        // customise hint until data arrives.
        if (homeModuleInfoList.size() > 0) {
            tvHomeModuleTip.setText("点击管理移动调整自己的首页展示内容");
        } else {
            tvHomeModuleTip.setText("点击管理去定制自己首页应用吧");
        }

        // 下拉刷新：重新拉取数据，3秒后结束刷新动画
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshLayout.finishLoadMore();
            Logger.getInstance(context).writeClickLog("下拉刷新", getActivityName(), getActivityUrl(),
                    "");
            if (workBenchPresenter != null) {
                workBenchPresenter.getUserHomeModuleListFromServer(context, true);
                workBenchPresenter.getAllFunctionModuleListFromServer(context, true);
            }
            // Fallback timer: the 3-second delay runs off the main thread, and stopRefreshAmin
            // moves back to the UI through RxUtils.ToUI before it touches the layout.
            Observable.just(1).subscribeOn(Schedulers.io()).delay(3, TimeUnit.SECONDS).subscribe(new
                    Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    stopRefreshAmin();
                }
            });
        });

        // The grid adapter is built on the working copy, so drag swaps and deletes on that list
        // are what the grid shows.
        homeModuleAdapter = new WorkBenchModuleAdapter(context, editedHomeModuleInfoList,
                editedHomeModuleInfoList, 5, isEditMode, 2);

        gridViewHomeModule.setAdapter(homeModuleAdapter);
        gridViewHomeModule.setWobbleInEditMode(false);
        gridViewHomeModule.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position) {
                Log.d(TAG, "drag started at position " + position);
            }

            // A position inside the list whose module has top flag 1 cannot be a drop target;
            // out-of-range positions and null entries stay enabled.
            @Override
            public boolean onTargetEnable(int position) {
                boolean enabled = true;
                if (position > -1 && position < editedHomeModuleInfoList.size()) {
                    ModuleInfo modulesInfo = editedHomeModuleInfoList.get(position);
                    // 置顶模块不可作为拖动目标
                    if (modulesInfo != null && modulesInfo.getTopFlag() == 1) {
                        enabled = false;
                    }
                }
                return enabled;
            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                Log.d(TAG, String.format("drag item position changed from %d to %d", oldPosition, newPosition));
                // Each reported move is mirrored into the working copy, so saveModuleSeq later
                // numbers modules in the on-screen order.
                Collections.swap(editedHomeModuleInfoList, oldPosition, newPosition);
            }
        });

        gridViewHomeModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position >= 0 && position < editedHomeModuleInfoList.size()) {
                    ModuleInfo moduleInfo = editedHomeModuleInfoList.get(position);
                    // In edit mode, taps on top-flag modules are ignored so that they cannot be
                    // deleted; outside edit mode every tap goes through and opens the module.
                    boolean hasEditor = !(gridViewHomeModule.isEditMode() && moduleInfo.getTopFlag() == 1);
                    if (hasEditor) {
                        onDeleteModuleToUserSetting(moduleInfo);
                    }
                }
            }
        });

        XxtLinearLayoutManager layoutManager = new XxtLinearLayoutManager(context);
        rvFunctionModules.setLayoutManager(layoutManager);
        // The function list reads the working copy as the home selection and reports add/delete
        // taps back to this activity's WorkBenchModuleEditLister methods.
        functionModuleAdapter = new WorkBenchAdapter(context, functionModelList,
                editedHomeModuleInfoList, isEditMode, this);
        rvFunctionModules.setAdapter(functionModuleAdapter);
    }

    /**
     * Sequence numbers are assigned first, so the database copy carries them. The server receives
     * the module IDs in list order, the saved list then takes the working copy's contents, and the
     * closing resetViews(false) leaves the two lists equal.
     */
    private void saveModuleSetting() {
        saveModuleSeq();
        List<String> moduleIdList = new ArrayList<>();
        for (ModuleInfo module : editedHomeModuleInfoList) {
            moduleIdList.add(module.getModuleId());
        }
        workBenchPresenter.saveUserHomeModuleListToDb(context, getUserInfo(), editedHomeModuleInfoList);
        workBenchPresenter.editUserHomeModulesToServer(context, moduleIdList);
        isEditMode = false;
        homeModuleInfoList.clear();
        homeModuleInfoList.addAll(editedHomeModuleInfoList);
        homeModuleAdapter.setEditMode(false);
        gridViewHomeModule.stopEditMode();
        homeModuleAdapter.notifyDataSetChanged();

        functionModuleAdapter.setEditMode(false);
        functionModuleAdapter.notifyDataSetChanged();
        refreshNav();
        resetViews(false);
    }

    /**
     * Numbers modules from 1 in list order; for example, [A, B, C] gets sequence 1, 2, 3. The same
     * objects are put back in the same order.
     */
    private void saveModuleSeq() {
        List<ModuleInfo> tmpModuleList = new ArrayList<>();
        for (int i = 0; i < editedHomeModuleInfoList.size(); i++) {
            ModuleInfo moduleInfo = editedHomeModuleInfoList.get(i);
            moduleInfo.setModuleSeq(i + 1);
            tmpModuleList.add(moduleInfo);
        }
        editedHomeModuleInfoList.clear();
        editedHomeModuleInfoList.addAll(tmpModuleList);
    }

    /**
     * Failed loads leave the current lists and views as they were.
     */
    @Override
    public void onFailedGetAllFunctionModulesFromServer(String message) {

    }

    @Override
    public void onFailedGetAllFunctionModulesFromCache(String message) {

    }

    @Override
    public void onFailedGetUserHomeModuleListFromDb(String message) {

    }

    /**
     * Lists of different sizes count as changed. Equal sizes are compared ID by ID at each index,
     * so [A, B] against [B, A] counts as changed, while sequence numbers are not compared.
     */
    private boolean hasEditedHomeModule() {
        boolean hasChanged = true;
        if (editedHomeModuleInfoList.size() == homeModuleInfoList.size()) {
            hasChanged = false;
            for (int i = 0; i < editedHomeModuleInfoList.size(); i++) {
                ModuleInfo tmpM = editedHomeModuleInfoList.get(i);
                ModuleInfo origM = homeModuleInfoList.get(i);
                if (!tmpM.getModuleId().equals(origM.getModuleId())) {
                    hasChanged = true;
                    break;
                }
            }
        }
        return hasChanged;
    }

    /**
     * Runs on the UI thread via RxUtils.ToUI and is skipped when refreshLayout is null; it ends
     * both the refresh and any load-more animation.
     */
    private void stopRefreshAmin() {
        Observable.just(1).compose(RxUtils.ToUI()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void addTestModule() {
    }

    /**
     * saveModuleSetting leaves edit mode without waiting for these save and edit results, so they
     * do not change the screen.
     */
    @Override
    public void onSuccessEditUserHomeModule() {

    }

    @Override
    public void onSuccessSaveUserHomeModuleListToDb() {

    }

    @Override
    public void onFailedSaveUserHomeModuleListToDb(String message) {

    }

    /**
     * This name is written into every click log entry this screen records.
     */
    @Override
    protected String getActivityName() {
        return "工作台页面";
    }

    @Override
    public void onFailedEditUserHomeModule(String message) {

    }
}
