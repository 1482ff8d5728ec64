/*
 * Shows the study tab's modules in four tappable grids, one each for the pre, primary, junior and
 * senior stage lists, and opens a module when one of its cells is tapped. Once the view is created
 * it asks the presenter for cached modules. It asks for server data whenever the fragment becomes
 * visible (at most once per day), after a login change, and on pull-to-refresh. Presenter
 * callbacks move to the main thread, refill the four lists the adapters were built on and notify
 * the adapters, and a cache failure loads default lists instead. A server success also broadcasts
 * the H5 module entrances on the RxBus and ends the refresh animation.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.util.thread.RxUtils;
import cn.solvitia.base.commons.widget.XXTGridView;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.ModuleTypeEnum;
import cn.solvitia.homemodule.internal.domain.StageConvertEnum;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * All modules page fragment for the study Tab
 */
public class AllSemestersFragment extends XxtBaseFragment implements AllSemestersMvpView {

    /**
     * Activity-scoped context, written by the members injector during onCreate and used for
     * resources, preferences, the module DB and logging.
     */
    @Inject
    @ActivityContext
    Context context;

    /**
     * Loads the four stage lists and reports back through the AllSemestersMvpView callbacks;
     * attached in onCreateView and detached in onDestroy.
     */
    @Inject
    AllSemestersPresenter presenter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.cl_pre)
    ConstraintLayout clPre;
    @BindView(R.id.gv_pre)
    XXTGridView gvPre;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.gv_xiao)
    XXTGridView gvXiao;
    @BindView(R.id.tv_xiao)
    TextView tvXiao;
    @BindView(R.id.gv_chu)
    XXTGridView gvChu;
    @BindView(R.id.tv_chu)
    TextView tvChu;
    @BindView(R.id.gv_gao)
    XXTGridView gvGao;
    @BindView(R.id.tv_gao)
    TextView tvGao;

    /**
     * initView hands these four list instances to the adapters and the fields are never
     * reassigned, so every update clears and refills them in place.
     */
    private ArrayList<ModuleInfo> preList = new ArrayList<>();
    private ArrayList<ModuleInfo> primaryList = new ArrayList<>();
    private ArrayList<ModuleInfo> juniorList = new ArrayList<>();
    private ArrayList<ModuleInfo> seniorList = new ArrayList<>();

    private AllSemestersAdapter preAdapter;
    private AllSemestersAdapter primaryAdapter;
    private AllSemestersAdapter juniorAdapter;
    private AllSemestersAdapter seniorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to happen here, before onCreateView uses presenter; the cast requires the
        // host activity to be an AllSemestersActivity.
        super.onCreate(savedInstanceState);
        ((AllSemestersActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is attached before any load request is made, so the presenter has a target for
        // its callbacks.
        presenter.attachView(this);
        View rootView = inflater.inflate(R.layout.fragment_all_semester, container, false);
        ARouter.getInstance().inject(this);
        // Binding must come before initView, which dereferences the bound grids, titles and
        // refresh layout.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache load runs after initView has built the adapters, so the success callback has
        // adapters to notify.
        getAllModuleDataFromCache();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // After a login change the preschool section's visibility is recomputed, and the server
        // fetch is forced past the once-per-day check.
        refreshPreView();
        getAllModuleDataFromServer(true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fires on every return to visibility, but the no-argument overload only reaches the
        // presenter when shouldGetAllModuleFromServer returns true.
        getAllModuleDataFromServer();
    }

    @Override
    public void onSuccessGetAllModulesFromCache(List<ModuleInfo> preList, List<ModuleInfo> primaryList, List<ModuleInfo> juniorList, List<ModuleInfo> seniorList) {
        // Emitting a dummy value and observing it on the main thread moves the list and adapter
        // updates onto the UI thread, whatever thread the presenter calls back on.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Inside the subscriber the bare names preList, primaryList, juniorList
                        // and seniorList are the callback parameters, which shadow the fields; the
                        // AllSemestersFragment.this prefix selects the fields.
                        AllSemestersFragment.this.preList.clear();
                        AllSemestersFragment.this.primaryList.clear();
                        AllSemestersFragment.this.juniorList.clear();
                        AllSemestersFragment.this.seniorList.clear();
                        AllSemestersFragment.this.preList.addAll(preList);
                        AllSemestersFragment.this.primaryList.addAll(primaryList);
                        AllSemestersFragment.this.juniorList.addAll(juniorList);
                        AllSemestersFragment.this.seniorList.addAll(seniorList);
                        preAdapter.notifyDataSetChanged();
                        primaryAdapter.notifyDataSetChanged();
                        juniorAdapter.notifyDataSetChanged();
                        seniorAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onFailedGetAllModulesFromCache(String msg) {
        // Switches to the main thread because getAllModuleDefaultData mutates the adapter lists
        // and notifies the adapters.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        getAllModuleDefaultData();
                    }
                });
    }

    @Override
    public void onSuccessGetAllModulesFromServer(List<ModuleInfo> preList, List<ModuleInfo> primaryList, List<ModuleInfo> juniorList, List<ModuleInfo> seniorList) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                        AllSemestersFragment.this.preList.clear();
                        AllSemestersFragment.this.primaryList.clear();
                        AllSemestersFragment.this.juniorList.clear();
                        AllSemestersFragment.this.seniorList.clear();
                        AllSemestersFragment.this.preList.addAll(preList);
                        AllSemestersFragment.this.primaryList.addAll(primaryList);
                        AllSemestersFragment.this.juniorList.addAll(juniorList);
                        AllSemestersFragment.this.seniorList.addAll(seniorList);

                        preAdapter.notifyDataSetChanged();
                        primaryAdapter.notifyDataSetChanged();
                        juniorAdapter.notifyDataSetChanged();
                        seniorAdapter.notifyDataSetChanged();


                        // Gathers the entrance of each H5 module across all four stages and skips
                        // empty entrances; for example, three H5 modules, one with an empty
                        // entrance, plus any number of other module types give a two-item list.
                        List<String> entrancelist = new ArrayList<>();
                        List<ModuleInfo> list = new ArrayList<>();
                        list.addAll(preList);
                        list.addAll(primaryList);
                        list.addAll(juniorList);
                        list.addAll(seniorList);

                        for (int i = 0; i < list.size(); i++) {
                            ModuleInfo moduleInfo = list.get(i);
                            if (moduleInfo.getModuleType() == ModuleTypeEnum.H5.getModuleType()) {
                                String moduleEntrance = moduleInfo.getModuleEntrance();
                                if (!StringUtil.isEmpty(moduleEntrance)) {
                                    entrancelist.add(moduleEntrance);
                                }
                            }
                        }

                        // The list is published under a tag read from a string resource, so any
                        // RxBus subscriber registered for that tag receives it.
                        RxBusWithTag.getInstance().send(context.getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache), entrancelist);

                        // Ends the pull-to-refresh animation once server data has been applied;
                        // the failure callback does not do this.
                        stopRefreshAmin();
                    }
                });
    }

    @Override
    public void onFailedGetAllModulesFromServer(String msg) {

    }

    private void initView() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Any load-more state is ended, since this listener only handles a pull-down refresh.
            refreshLayout.finishLoadMore();
            Logger.getInstance(context).writeClickLog("下拉刷新", getFragmentName(), getFragmentUrl(), "");
            // A pull always forces a server request, ignoring the once-per-day check.
            getAllModuleDataFromServer(true);
            // A 3-second timer ends the animation even when no success callback arrives; RxJava's
            // delay emits on its computation scheduler, which is why stopRefreshAmin routes its
            // work through RxUtils.ToUI().
            Observable.just(1).subscribeOn(Schedulers.io()).delay(3, TimeUnit.SECONDS).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    stopRefreshAmin();
                }
            });
        });

        // Each adapter wraps one of the field lists, so in-place refills become visible after
        // notifyDataSetChanged.
        preAdapter = new AllSemestersAdapter(context, preList);
        gvPre.setAdapter(preAdapter);
        // The stage titles are drawn with fake bold on their paint, and postInvalidate requests a
        // redraw so the change shows.
        tvPre.getPaint().setFakeBoldText(true);
        tvPre.postInvalidate();

        primaryAdapter = new AllSemestersAdapter(context, primaryList);
        gvXiao.setAdapter(primaryAdapter);
        tvXiao.getPaint().setFakeBoldText(true);
        tvXiao.postInvalidate();

        juniorAdapter = new AllSemestersAdapter(context, juniorList);
        gvChu.setAdapter(juniorAdapter);
        tvChu.getPaint().setFakeBoldText(true);
        tvChu.postInvalidate();

        seniorAdapter = new AllSemestersAdapter(context, seniorList);
        gvGao.setAdapter(seniorAdapter);
        tvGao.getPaint().setFakeBoldText(true);
        tvGao.postInvalidate();

        // Runs last, after the adapters exist, so the preschool section's visibility matches the
        // login state before any data arrives.
        refreshPreView();
    }

    @OnItemClick(R.id.gv_pre)
    public void gvPreItemOnClick(int position) {

        // Only positions inside the current list are handled; for example, position 4 is ignored
        // while preList holds three items.
        if (position >= 0 && position < preList.size()) {
            ModuleInfo moduleInfo = preList.get(position);
            moduleClickHandle(moduleInfo);
        }
    }

    @OnItemClick(R.id.gv_xiao)
    public void gvXiaoItemOnClick(int position) {
        if (position >= 0 && position < primaryList.size()) {
            ModuleInfo moduleInfo = primaryList.get(position);
            moduleClickHandle(moduleInfo);
        }
    }

    @OnItemClick(R.id.gv_chu)
    public void gvChuItemOnClick(int position) {
        if (position >= 0 && position < juniorList.size()) {
            ModuleInfo moduleInfo = juniorList.get(position);
            moduleClickHandle(moduleInfo);
        }
    }

    @OnItemClick(R.id.gv_gao)
    public void gvGaoItemOnClick(int position) {
        if (position >= 0 && position < seniorList.size()) {
            ModuleInfo moduleInfo = seniorList.get(position);
            moduleClickHandle(moduleInfo);
        }
    }

    private void moduleClickHandle(ModuleInfo moduleInfo) {

        moduleInfo.setModuleBadgeFlag(0); // After clicking the module, set the unread tag to zero
        // Writes the zero badge to the local module DB under the web id, the study tab's function
        // id and the module id.
        HomeModuleDb.getInstance(context).updateModuleBadgeFlag(CommonUtil.getWebId(context), TabFunctionEnum.STUDY.getFunctionId(),
                moduleInfo.getModuleId(), moduleInfo.getModuleBadgeFlag(), context);

        // open module
        ModuleUtil.openModule(context, moduleInfo, getUserInfo());

        // The click log records the module's name and, as extra data, its toString form.
        Logger.getInstance(context).writeClickLog("点击首页模块:" + moduleInfo.getModuleName(), getFragmentName(), getFragmentUrl(),
                moduleInfo.toString());
    }

    private void gotoWebViewPage(String url) {
        ARouter.getInstance()
                .build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
    }


    /**
     * Get all module data from the local
     */
    private void getAllModuleDataFromCache() {
        presenter.getAllModulesFromCache(context);
    }

    /**
     * Get all module data from the server
     */
    private void getAllModuleDataFromServer() {
        getAllModuleDataFromServer(false);
    }

    /**
     * Get all module data from the server
     */
    private void getAllModuleDataFromServer(boolean ignoreCheckFrequency) {
        // A forced call skips the date check; otherwise the request goes out only when
        // shouldGetAllModuleFromServer allows it.
        if (ignoreCheckFrequency || shouldGetAllModuleFromServer(context)) {
            presenter.getAllSemestersFromServer(context);
        }
    }

    /**
     * Get the default module data when loading the local module data fails
     */
    private void getAllModuleDefaultData() {
        // STAGE1 to STAGE4 fill preList, primaryList, juniorList and seniorList in that order,
        // each built for the current user type and platform flag.
        preList.clear();
        preList.addAll(ModuleUtil.getDefaultStudyModuleList(context, getUserType(), StageConvertEnum.STAGE1.getStage(), getUserInfo().isNewPlatformFlag()));
        primaryList.clear();
        primaryList.addAll(ModuleUtil.getDefaultStudyModuleList(context, getUserType(), StageConvertEnum.STAGE2.getStage(), getUserInfo().isNewPlatformFlag()));
        juniorList.clear();
        juniorList.addAll(ModuleUtil.getDefaultStudyModuleList(context, getUserType(), StageConvertEnum.STAGE3.getStage(), getUserInfo().isNewPlatformFlag()));
        seniorList.clear();
        seniorList.addAll(ModuleUtil.getDefaultStudyModuleList(context, getUserType(), StageConvertEnum.STAGE4.getStage(), getUserInfo().isNewPlatformFlag()));

        // The null checks let this run even if initView has not yet created the adapters.
        if (preAdapter != null) {
            preAdapter.notifyDataSetChanged();
        }
        if (primaryAdapter != null) {
            primaryAdapter.notifyDataSetChanged();
        }
        if (juniorAdapter != null) {
            juniorAdapter.notifyDataSetChanged();
        }
        if (seniorAdapter != null) {
            seniorAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Determines whether the data should be retrieved again: true when no refresh date
     * is stored or the stored date is an old day
     */
    private boolean shouldGetAllModuleFromServer(Context context) {

        // The preference key is the resource string plus "_" plus the web id, so each web id keeps
        // its own last-refresh date; web id 7, for example, gives "<resource>_7".
        String timeKey = context.getString(cn.solvitia.ai.R.string.commons_sp_key_refresh_all_module_time_study) + "_" + CommonUtil.getWebId(context);
        ApplicationSharedPreference sp = ApplicationSharedPreference.getInstance(context);
        String lastDate = sp.getString(timeKey, "");
        // A fetch is due when no date is stored or DateUtil.isOldDay reports the stored date as
        // old; otherwise the method returns false.
        if (StringUtil.isEmpty(lastDate) || DateUtil.isOldDay(lastDate)) {
            return true;
        }

        return false;
    }

    /**
     * Shows the preschool section only for logged-in users on the new platform or on host 28
     */
    private void refreshPreView() {
        // Visibility needs both a logged-in user and either the new-platform flag or the given
        // host id; both branches notify preAdapter so the grid redraws after the change.
        if (Login.getLoginFlag(context) && (getUserInfo().isNewPlatformFlag() || HostIdUtil.getUserHostId(context) == 28)) {
            clPre.setVisibility(View.VISIBLE);
            if (preAdapter != null) {
                preAdapter.notifyDataSetChanged();
            }
        } else {
            clPre.setVisibility(View.GONE);
            if (preAdapter != null) {
                preAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Turn off the refresh animation
     */
    private void stopRefreshAmin() {

        // The work goes through the RxUtils.ToUI() transformer before touching views, because one
        // caller is the 3-second timer, which fires on a background scheduler.
        Observable.just(1).compose(RxUtils.ToUI()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // refreshLayout is null once the view binding's unbind has cleared it, for example
                // when the timer fires after the view has gone.
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });


    }

    @Override
    protected String getFragmentName() {
        // This name is attached to every click log the fragment writes.
        return "所有学段页面";
    }
}
