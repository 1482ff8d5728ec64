/*
 * Shows the study tab for one school stage: a module grid, an image carousel, a vertically
 * scrolling announcement strip, two image tiles and an information grid. On view creation and on
 * login change, a background step reads the user's host id and builds one position code per
 * promotion slot. It then asks the presenter for cached data from the database and fresh data from
 * the server. The presenter answers through the SemesterMvpView callbacks below, and each
 * promotion result is routed to its slot by matching its code. The callbacks move to the main
 * thread before touching views, server failures fall back to database reads, and the lists behind
 * the adapters are cleared and refilled in place.
 */
package cn.solvitia.jxq.ui.study;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.PushMsgModel;
import cn.solvitia.base.commons.domain.positioncode.AppPageEnum;
import cn.solvitia.base.commons.domain.positioncode.AppPagePosiEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.handWritten.util.SystemUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.positioncode.PositionCodeUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.JudgeNestedScrollView;
import cn.solvitia.homemodule.internal.domain.InformationInfo;
import cn.solvitia.homemodule.internal.domain.InformationTypeInfo;
import cn.solvitia.homemodule.internal.domain.ModuleEnum;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.ModuleTypeEnum;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.homemodule.internal.domain.StageConvertEnum;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homemodule.widget.trumpetview.TrumpetAdapter;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.StudyGrideModuleAdapter;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.StudyInformationGrideAdapter;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.view.XXTGridModuleLayout;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.AppPageRouterUtil;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.MobileBindUtil;
import cn.solvitia.library.widget.MobileBindTipDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The presenter reports every result through the SemesterMvpView methods here, so the fragment
 * never reads the data layer itself; it only decides which view each result refreshes.
 */
public class SemesterFragment extends XxtBaseFragment implements SemesterMvpView {

    @BindView(cn.solvitia.ai.R.id.banner)
    Banner banner;
    @BindView(cn.solvitia.ai.R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(cn.solvitia.setting.R.id.cl_notify)
    RelativeLayout clNotify;
    @BindView(com.solvitia.jxlxandroid.R.id.cl_notify_content)
    QMUIConstraintLayout clNotifyContent;
    @BindView(com.solvitia.jxlxandroid.R.id.banner_notify)
    Banner bannerTrumpet;
    @BindView(com.solvitia.jxlxandroid.R.id.iftv_notify_right_arrow)
    IconFontTextView iftvNotifyRightArrow;

    @BindView(cn.solvitia.ai.R.id.cl_porcelain)
    ConstraintLayout clPorcelain;

    @BindView(com.solvitia.jxlxandroid.R.id.v_porcelain_middle_divider)
    View vPorcelainMiddleDivider;
    @BindView(com.solvitia.jxlxandroid.R.id.left_porcelain)
    QMUIRadiusImageView2 ivLeftPorcelain;
    @BindView(com.solvitia.jxlxandroid.R.id.right_porcelain)
    QMUIRadiusImageView2 ivRightPorcelain;

    @BindView(com.solvitia.jxlxandroid.R.id.nsv_all)
    JudgeNestedScrollView nestedScrollView;
    @BindView(com.solvitia.jxlxandroid.R.id.grid_module)
    XXTGridModuleLayout xxtGridModuleLayout;
    @BindView(com.solvitia.jxlxandroid.R.id.float_action_btn)
    FloatingActionButton fab;

    @BindView(com.solvitia.jxlxandroid.R.id.tv_info_type_name)
    TextView tvInformationTypeName;
    @BindView(com.solvitia.jxlxandroid.R.id.info_grid)
    XXTGridModuleLayout infoGrid;
    @BindView(com.solvitia.jxlxandroid.R.id.tv_more)
    TextView tvInformationMore;

    @BindView(com.solvitia.jxlxandroid.R.id.cl_info)
    ConstraintLayout clInfo;
    @BindView(com.solvitia.jxlxandroid.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both fields are overwritten in onCreate by the ARouter injection from the argument bundle.
     * stage is passed to every presenter request and chooses the default information title.
     */
    String stageName; // 学段名称
    int stage; // 学段

    /**
     * Supplied by the hosting activity's component in onCreate, attached to this view in
     * onCreateView and detached in onDestroyView; most callers still check it for null before use.
     */
    @Inject
    SemesterPresenter semesterPresenter;

    private Context context;
    /**
     * Created in initView over gridModuleList, so refilling that list is how new modules reach the
     * grid.
     */
    StudyGrideModuleAdapter studyGrideModuleAdapter;
    /**
     * Kept so each bus subscription can later be unregistered with the same observable it was
     * registered with.
     */
    private Observable checkMobileBindObservable;
    private Observable<Map<String, Object>> pushRxMsgObservable;
    private Observable<Map<String, Object>> pushObserable;

    /**
     * Passed to the TrumpetAdapter in initView and later handed to the strip with setDatas, so it
     * is cleared and refilled rather than replaced.
     */
    private ArrayList<PromotionInfo> trumpetPromotionInfoList = new ArrayList<>();

    private List<PromotionInfo> bannerPromotionInfoList = new ArrayList<>();
    /**
     * Each holds the first item of its slot's latest result, or null when that slot came back
     * empty; the tile click handlers and refreshPorcelainView read them.
     */
    private PromotionInfo leftPorcelainPromotionInfo;
    private PromotionInfo rightPorcelainPromotionInfo;
    /**
     * Backs studyGrideModuleAdapter and holds the list after the extra entry is appended and the
     * cap is applied.
     */
    private ArrayList<ModuleInfo> gridModuleList = new ArrayList<>();

    /**
     * Only the first entry is used: it supplies the header name, the type for the information
     * request and the target of the More link.
     */
    private List<InformationTypeInfo> informationTypeList = new ArrayList<>();
    StudyInformationGrideAdapter informationGrideAdapter;
    /**
     * Backs informationGrideAdapter and holds at most four items after refreshInformationGridView
     * trims a result.
     */
    private ArrayList<InformationInfo> informationInfoList = new ArrayList<>();

    /**
     * All five codes stay empty until updateEachPositionCode builds them from hostId; promotion
     * results are routed by comparing their code with these fields.
     */
    private String trumpetPositionCode = "";  //小喇叭推广位标识ID
    private String bannerPositionCode = ""; // 轮播banner
    private String leftPorcelainPositionCode = ""; // 左瓷片
    private String rightPorcelainPositionCode = ""; // 右瓷片
    private String informationPositionCode = "";  // 资讯标识

    private boolean refreshNoticeFlag; // 手动刷新或者自动刷新标识
    /**
     * Stays 0 until the background step in onViewCreated or onLoginChanged reads the real value,
     * and every position code is built from it.
     */
    private int hostId = 0; // 标示

    private int oldGradeId; // 上次出缓存的年级id
    private int oldBookVersionId; // 上次出缓存的版本id

    /**
     * Cleared by the startup task in onViewCreated or by the first onSupportVisible that finds
     * codes built, so only one of them starts the first server load.
     */
    private boolean firstLoad = true;

    @Override
    protected String getFragmentName() {
        // Used as the page name in debug and click logs; with stageName "X" it gives "学习X页面", and
        // if stageName was never set Java concatenation inserts the text "null".
        return "学习" + stageName + "页面";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills stage and stageName before anything reads them. The cast requires the
        // host to be HomeMainActivity; any other activity causes a ClassCastException here.
        ARouter.getInstance().inject(this);
        HomeMainActivity mainActivitiy = (HomeMainActivity) getActivity();
        mainActivitiy.getActivityComponent().inject(this);
        Log.d("dev----seme", "onCreate: " + getFragmentName());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("dev----seme", "onCreateView: " + getFragmentName());
        // Attaching here pairs with detachView in onDestroyView, so the presenter only holds the
        // fragment while it has a view.
        semesterPresenter.attachView(this);
        View view = inflater.inflate(com.solvitia.jxlxandroid.R.layout.fragment_semester, container, false);
        // Binding must come before initView, which configures the bound widgets; context is
        // captured here and used by every later callback and request.
        ButterKnife.bind(this, view);
        context =  getActivity();
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a 100 ms delay, the inner step runs off the main thread. There it clears
        // firstLoad, reads the host id and builds the position codes. onNext has no observeOn, so
        // it runs on that same thread, and the presenter calls start there too; each callback
        // moves to the main thread itself. Errors are swallowed.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .flatMap(t -> Observable.create(subscriber -> {
                    // Clearing the flag before the loads start keeps a later onSupportVisible from
                    // requesting the same server data a second time.
                    firstLoad = false;
                    hostId = HostIdUtil.getUserHostId(context);
                    updateEachPositionCode();
                    subscriber.onNext(new Object());
                    subscriber.onCompleted();
                }))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Cached rows are requested first so the page can fill quickly; the server
                        // requests follow, and their callbacks overwrite what the cache showed.
                        getEachFuncBaseDataFromDb();
                        refreshEachFuncData(true);
                    }
                });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Log.d("dev----seme", "onLazyInitView: " + getFragmentName());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The first time the page becomes visible, once the position codes are built and the
        // startup load has not started, it also asks the server for fresh data. Later visits do not.
        if(firstLoad && !StringUtil.isEmpty(trumpetPositionCode)) {
            refreshEachFuncData(true);
            firstLoad = false;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // 注销手机是否绑定监听
        RxBusWithTag.getInstance().unregister("TAG_CHECK_MOBILE_BIND", checkMobileBindObservable);
        // Releasing the subscriptions while hidden stops bus events from driving this page in the
        // background; the push-message tag is released again in onDestroyView.
        unregistPushMsg(); // 注销同步学信通消息
        RxBusWithTag.getInstance().unregister(getString(cn.solvitia.ai.R.string.tag_push_jxhd_short_msg), pushRxMsgObservable);

        // A pull-to-refresh still spinning when the page is hidden is closed here instead of
        // waiting for a result.
        stopRefreshAmin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After detaching, presenter results no longer reach this fragment, so callbacks cannot
        // touch views that are gone.
        semesterPresenter.detachView();
        RxBusWithTag.getInstance().unregister(getString(cn.solvitia.ai.R.string.tag_push_jxhd_short_msg), pushRxMsgObservable);
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // Rebuilds hostId and the position codes for the new account off the main thread, then
        // reloads every section from the server on the main thread. Unlike startup, it neither
        // reads the cache nor touches firstLoad.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .flatMap(t -> Observable.create(subscriber -> {
                    hostId = HostIdUtil.getUserHostId(context);
                    updateEachPositionCode();
                    subscriber.onNext(new Object());
                    subscriber.onCompleted();
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        refreshEachFuncData(true);

                    }
                });
    }

    @Override
    protected void onSubjectInfoChanged() {
        // 选择科目后,更新各推广位标识
        updateEachPositionCode();
    }


    @Override
    public void onSuccessGetPromotionListFromServer(String positionCode, int phase, List<PromotionInfo> promotionInfoList) {

        // Each promotion URL is sent on the webview-cache bus tag so another part of the app can
        // refresh its cache; a null or empty list sends nothing.
        if (promotionInfoList != null && promotionInfoList.size() > 0) {
            List<String> weexUrl2CacheList = new ArrayList<>();
            for (PromotionInfo promotionInfo : promotionInfoList) {
                weexUrl2CacheList.add(promotionInfo.getPromotionUrl());
            }
            RxBusWithTag.getInstance().send(context.getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache), weexUrl2CacheList); // 获取广告推广位URL
        }

        // The code and list travel together as one map, so the main-thread step can tell which
        // slot the list belongs to.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("positionCode", positionCode);
        resultMap.put("promotionInfoList", promotionInfoList);

        // Every slot result stops the pull-to-refresh spinner, so the spinner closes with
        // whichever of the four slots answers first.
        Observable.just(resultMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefreshAmin(); // 停止刷新动画
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        stopRefreshAmin(); // 停止刷新动画

                        String positionCode = MapUtil.getStringFromMap(stringObjectMap, "positionCode");
                        List<PromotionInfo> promotionInfoList = (List<PromotionInfo>) stringObjectMap.get("promotionInfoList");
                        refreshEachPromotionView(positionCode, promotionInfoList);
                    }
                });
    }

    @Override
    public void onFailureGetPromotionListFromServer(String positionCode, int phase) {
        // 失败,就从Db里面获取,并刷新
        getEachPromotionFuncDataFromDb();
    }


    @Override
    public void onSuccessGetPromotionListFromDb(String positionCode, int phase, List<PromotionInfo> promotionInfoList) {
        Log.d("dev----seme", "onSuccessGetPromotionListFromDb: " + promotionInfoList);
        // Follows the same path as a server success but sends no URLs for caching, since these
        // rows came from the local store.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("positionCode", positionCode);
        resultMap.put("promotionInfoList", promotionInfoList);
        Observable.just(resultMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefreshAmin(); // 停止刷新动画
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        stopRefreshAmin(); // 停止刷新动画

                        String positionCode = MapUtil.getStringFromMap(stringObjectMap, "positionCode");
                        List<PromotionInfo> promotionInfoList = (List<PromotionInfo>) stringObjectMap.get("promotionInfoList");
                        refreshEachPromotionView(positionCode, promotionInfoList);
                    }
                });
    }

    @Override
    public void onFailureGetPromotionListFromDb(String positionCode, int phase) {
        Log.d("dev----seme", "onFailureGetPromotionListFromDb: ");
        // An empty list stands in for the failed slot: the strip hides and a tile side is cleared,
        // while the carousel keeps its old images because refreshBannerView ignores empty lists.
        Observable.just(positionCode)
                .subscribeOn(Schedulers.io())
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
                        refreshEachPromotionView(positionCode, new ArrayList<PromotionInfo>());
                    }
                });
    }

    @Override
    public void onFailedGetModuleListFromServer(String message) {

    }

    @Override
    public void onSuccessGetInformationTypeListFromServer(int phase, List<InformationTypeInfo> informationTypeInfoList) {
        Observable.just(informationTypeInfoList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InformationTypeInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<InformationTypeInfo> informationTypeInfos) {
                        // The list is stored before the header is redrawn, so the More link and
                        // the next request read the new types.
                        informationTypeList.clear();
                        informationTypeList.addAll(informationTypeInfos);

                        refreshInformationTypeView(informationTypeInfos);

                        if (semesterPresenter != null) {
                            // Requests the information items for the first type, or with a null
                            // type when the list is empty, under the information position code and
                            // the phase this callback received.
                            InformationTypeInfo informationTypeInfo = informationTypeList.size() > 0 ? informationTypeList.get(0) : null; // 默认获取第一个资讯的资讯类型
                            semesterPresenter.getInformationListFromServer(context, informationPositionCode, phase, informationTypeInfo);
                        }

                    }
                });

    }

    @Override
    public void onFailureGetInformationTypeListFromServer(int phase) {
        // Starts a database read of the types, then sets the stage's default title on the main
        // thread; if the database answers with types, its callback replaces that title.
        getInformationTypeFromDb(); // 从Db中初始化

        // Views may only be changed on the main thread, so even the default title goes through
        // observeOn.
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
                        refreshInformationTypeView(null);
                    }
                });
    }

    @Override
    public void onSuccessGetInformationTypeListFromDb(int phase, List<InformationTypeInfo> informationTypeInfoList) {
        Observable.just(informationTypeInfoList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InformationTypeInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<InformationTypeInfo> informationTypeInfos) {

                        // Stored before redrawing so the header, the More link and the following
                        // database request all see the same first type.
                        informationTypeList.clear();
                        informationTypeList.addAll(informationTypeInfos);

                        refreshInformationTypeView(informationTypeList); // 刷新资讯推广位类型

                        if (semesterPresenter != null) {
                            // The cached information items are read for the first type, or with a
                            // null type when no type was cached.
                            if (informationTypeList.size() > 0) {
                                InformationTypeInfo informationTypeInfo = informationTypeList.get(0); // 默认获取第一个资讯的资讯类型
                                semesterPresenter.getInformationListFromDb(context, informationPositionCode, phase, informationTypeInfo);
                            } else {
                                semesterPresenter.getInformationListFromDb(context, informationPositionCode, phase, null);
                            }
                        }
                    }
                });
    }

    @Override
    public void onFailureGetInformationTypeListFromDb(int phase) {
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

                        // With no types at all, the default title is shown and the cached items
                        // are still read with a null type so the grid can fill.
                        refreshInformationTypeView(null);
                        semesterPresenter.getInformationListFromDb(context, informationPositionCode, phase, null);
                    }
                });
    }

    @Override
    public void onSuccessGetInformationListFromServer(String positionCode, int phase, InformationTypeInfo currentInformationTypeInfo, List<InformationInfo> informationInfoList) {
        // 推广位缓存下来
        if (informationInfoList != null && informationInfoList.size() > 0) {
            List<String> weexUrl2CacheList = new ArrayList<>();
            for (InformationInfo informationInfo : informationInfoList) {
                weexUrl2CacheList.add(informationInfo.getPromotionUrl());
            }
            RxBusWithTag.getInstance().send(context.getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache), weexUrl2CacheList); // 获取广告推广位
        }

        // Grid changes are moved to the main thread; the type passed in is the one the request was
        // made for.
        Observable.just(informationInfoList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InformationInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<InformationInfo> informationInfoList) {
                        refreshInformationGridView(currentInformationTypeInfo, informationInfoList); // 刷新资讯界面
                    }
                });
    }

    @Override
    public void onFailureGetInformationListFromServer(String positionCode, int phase, InformationTypeInfo currentInformationTypeInfo) {
        // Falls back to cached items for the same type. The lookup uses the current
        // informationPositionCode field rather than the positionCode argument.
        if (semesterPresenter != null) {
            semesterPresenter.getInformationListFromDb(context, informationPositionCode, phase, currentInformationTypeInfo);
        }
    }

    @Override
    public void onSuccessGetInformationListFromDb(String positionCode, int phase, InformationTypeInfo currentInformationTypeInfo, List<InformationInfo> informationInfoList) {
        // Cached items also have their URLs sent for cache refresh, the same as items from the
        // server.
        if (informationInfoList != null && informationInfoList.size() > 0) {
            List<String> weexUrl2CacheList = new ArrayList<>();
            for (InformationInfo informationInfo : informationInfoList) {
                weexUrl2CacheList.add(informationInfo.getPromotionUrl());
            }

            RxBusWithTag.getInstance().send(context.getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache), weexUrl2CacheList); // 获取广告推广位
        }
        Observable.just(informationInfoList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InformationInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<InformationInfo> informationInfoList) {
                        refreshInformationGridView(currentInformationTypeInfo, informationInfoList);
                    }
                });
    }

    /**
     * A failed database read changes nothing, so the grid keeps whatever it last showed.
     */
    @Override
    public void onFailureGetInformationListFromDb(String positionCode, int phase, InformationTypeInfo currentInformationTypeInfo) {

    }

    @Override
    public void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleInfoList) {
        // The server list is not drawn directly: the grid is always rebuilt from a fresh database
        // read for this stage and user, which reaches the screen through
        // onSuccessGetModuleListFromDb.
        Observable.just(moduleInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ModuleInfo> moduleInfoList) {
                        semesterPresenter.getModuleListFromDb(context, stage, getUserInfo()); // 重新获取Db中的数据
                    }
                });
    }

    @Override
    public void onSuccessGetModuleListFromDb(List<ModuleInfo> moduleInfoList) {
        // Whether the rows came straight from the cache or after a server update, they reach the
        // grid only through refreshModuleView.
        Observable.just(moduleInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ModuleInfo> moduleInfoList) {
                        refreshModuleView(moduleInfoList);
                    }
                });
    }

    private void initView() {
        // The layout is used only for pull-down refresh; loading more at the bottom is switched
        // off.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();

                // Forces server requests for every section. The 3-second timer below closes the
                // spinner even if no callback ever arrives; a promotion callback that arrives
                // sooner closes it earlier.
                refreshEachFuncData(true);

                Observable.just(1)
                        .delay(3, TimeUnit.SECONDS)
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
                                stopRefreshAmin();
                            }
                        });


                // Each manual refresh is logged as a click with this page's name and URL.
                Logger.getInstance(context).writeClickLog("下拉刷新", getFragmentName(), getFragmentUrl(), "");
            }
        });
        // 小喇叭
        bannerTrumpet.setAdapter(new TrumpetAdapter(trumpetPromotionInfoList))
                .setOrientation(Banner.VERTICAL)
                .setOnBannerListener((data, position) -> {
                    if (data != null) {
                        PromotionInfo promotionInfo = (PromotionInfo) data;
                        String url = promotionInfo.getPromotionUrl();
                        if (!StringUtil.isEmpty(url)) {
                            AppPageRouterUtil.router(context, url, promotionInfo.getRecType());
                        }
                        Logger.getInstance(context).writeClickLog("点击喇叭广告", getFragmentName(), getFragmentUrl(), promotionInfo.toString());
                    }

                });


        // The adapter also gets the stage. The grid is 5 columns wide and each cell is 61 by 62
        // dp, so ten entries make two full rows.
        studyGrideModuleAdapter = new StudyGrideModuleAdapter(context, stage, gridModuleList);
        xxtGridModuleLayout.setGridSpan(5);
        xxtGridModuleLayout.setGridItemWidth(DensityUtil.dip2px(context, 61));
        xxtGridModuleLayout.setGridItemHeight(DensityUtil.dip2px(context, 62));
        xxtGridModuleLayout.setAdapter(studyGrideModuleAdapter);

        banner.setIndicator(new RectangleIndicator(context));
        // Registering the fragment as a lifecycle observer lets the carousel follow the fragment's
        // lifecycle instead of running on its own.
        banner.addBannerLifecycleObserver(this);

        banner.setIndicatorSelectedColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable)); // 被选中后的颜色
        banner.setBannerRound2(BannerUtils.dp2px(32)); // 圆角 32
        // Sets the width of the selected indicator to 4 dp, converted to pixels by the banner
        // library's helper.
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(4));

        // The adapter starts on bannerPromotionInfoList; later results are handed to the carousel
        // with setDatas in refreshBannerView.
        banner.setAdapter(new BannerImageAdapter<PromotionInfo>(bannerPromotionInfoList) {
            @Override
            public void onBindView(BannerImageHolder holder, PromotionInfo data, int position, int size) {
                try {
                    // An item with no picture path shows the placeholder drawable. Otherwise the
                    // remote image loads with the same drawable as placeholder and error image,
                    // scaled with fit().
                    if (data == null || StringUtil.isEmpty(data.getPicPath())) {
                        Picasso.get()
                                .load(cn.solvitia.ai.R.drawable.bg_placeholder_banner)
                                .into(holder.imageView);
                        return;
                    }

                    Picasso.get()
                            .load(data.getPicPath())
                            .placeholder(cn.solvitia.ai.R.drawable.bg_placeholder_banner)
                            .error(cn.solvitia.ai.R.drawable.bg_placeholder_banner)
                            .fit()
                            .into(holder.imageView);
                } catch (Exception e) {
                    // Any failure while binding is only printed, so that cell keeps whatever image
                    // it had.
                    e.printStackTrace();
                }

            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The instanceof check skips taps whose data is not a PromotionInfo; logging
                // errors are saved, not thrown, so routing is not undone.
                if (data instanceof PromotionInfo) {
                    PromotionInfo promotionInfo = (PromotionInfo) data;
                    int recType = promotionInfo.getRecType();
                    String promotionUrl = promotionInfo.getPromotionUrl();
                    AppPageRouterUtil.router(context, promotionUrl, recType);
                    try {
                        Logger.getInstance(context).writeClickLog("点击胶囊", getFragmentName(), getFragmentUrl(), data.toString());
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
                }
            }
        });

        // 小喇叭
        RxView.clicks(iftvNotifyRightArrow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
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
                        // The arrow is throttled to one tap per 500 ms. With no strip or no items,
                        // the tap is only logged.
                        if (bannerTrumpet == null || trumpetPromotionInfoList.size() <= 0) {
                            Logger.getInstance(context).writeClickLog("点击喇叭广告", getFragmentName(), getFragmentUrl(), "当前小喇叭为空");
                            return;
                        }
                        int currentItem = bannerTrumpet.getCurrentItem();
                        // The banner's current position is shifted back by one and clamped at zero
                        // before indexing the list; for example, position 3 opens item 2, and both
                        // 1 and 0 open item 0.
                        currentItem = Math.max((currentItem - 1), 0);
                        // The bounds check covers a position past the end of the list, which is
                        // then ignored without logging.
                        if (currentItem < trumpetPromotionInfoList.size()) {
                            PromotionInfo promotionInfo = trumpetPromotionInfoList.get(currentItem);
                            if (promotionInfo != null) {
                                String url = promotionInfo.getPromotionUrl();
                                if (!StringUtil.isEmpty(url)) {
                                    AppPageRouterUtil.router(context, url, promotionInfo.getRecType());
                                }
                                Logger.getInstance(context).writeClickLog("点击喇叭广告", getFragmentName(), getFragmentUrl(), promotionInfo.toString());
                            }
                        }
                    }
                });

        // 左瓷片
        RxView.clicks(ivLeftPorcelain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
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
                        // Taps are throttled to one per second, and ignored before the slot's
                        // first result or after it came back empty.
                        if (leftPorcelainPromotionInfo == null) {
                            return;
                        }
                        String url = leftPorcelainPromotionInfo.getPromotionUrl();
                        int recType = leftPorcelainPromotionInfo.getRecType();
                        AppPageRouterUtil.router(context, url, recType);

                        Logger.getInstance(context).writeClickLog("点击左瓷片", getFragmentName(), getFragmentUrl(), leftPorcelainPromotionInfo.toString());
                    }
                });
        // 右瓷片
        RxView.clicks(ivRightPorcelain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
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
                        // Same rule as the left tile: nothing happens until the right slot has an
                        // item.
                        if (rightPorcelainPromotionInfo == null) {
                            return;
                        }
                        String url = rightPorcelainPromotionInfo.getPromotionUrl();
                        int recType = rightPorcelainPromotionInfo.getRecType();
                        AppPageRouterUtil.router(context, url, recType);

                        Logger.getInstance(context).writeClickLog("点击右瓷片", getFragmentName(), getFragmentUrl(), rightPorcelainPromotionInfo.toString());
                    }
                });
        // 处理瓷片分隔线长度
        ViewGroup.LayoutParams layoutParams = vPorcelainMiddleDivider.getLayoutParams();
        // On tablets the gap between the two tiles is widened to 24 dp; on phones the width from
        // the layout is kept and simply reapplied.
        if (SystemUtil.isTablet(context)) {
            layoutParams.width = DensityUtil.dip2px(context, 24);
        }
        vPorcelainMiddleDivider.setLayoutParams(layoutParams);

        // 资讯初始化
        informationGrideAdapter = new StudyInformationGrideAdapter(context, informationInfoList);
        // The adapter is told whether the device is a tablet. The grid gets 2 columns on phones,
        // or 3 with 24 dp spacing on tablets.
        informationGrideAdapter.setTablet(SystemUtil.isTablet(context));// 设置下配置属性
        infoGrid.setGridSpan(2);

        if (SystemUtil.isTablet(context)) {
            infoGrid.setGridSpan(3);
            infoGrid.setmHorizontalSpace(DensityUtil.dip2px(context, 24));
        }

        infoGrid.setAdapter(informationGrideAdapter);
        informationGrideAdapter.setItemClickInterface(new StudyInformationGrideAdapter.ItemClickInterface() {
            @Override
            public void onItemClick(InformationInfo data) {
                // A tapped item routes by its own URL and type, then the tap is logged.
                AppPageRouterUtil.router(context, data.getPromotionUrl(), data.getRecType());
                Logger.getInstance(context).writeClickLog("点击资讯", getFragmentName(), getFragmentUrl(), data.toString());
            }
        });

        RxView.clicks(tvInformationMore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // More opens the first type's moreUrl when it has one. Otherwise it opens
                        // the resource screen with the information position code and the stage;
                        // for example, an empty type list always leads there.
                        InformationTypeInfo informationTypeInfo = null;
                        if (informationTypeList != null && informationTypeList.size() > 0) {
                            informationTypeInfo = informationTypeList.get(0);
                        }
                        if (informationTypeInfo != null && !StringUtil.isEmpty(informationTypeInfo.getMoreUrl())) {
                            AppPageRouterUtil.router(context, informationTypeInfo.getMoreUrl());
                            Logger.getInstance(context).writeClickLog("点击更多", getFragmentName(), getFragmentUrl(), informationTypeInfo.toString());
                        } else {
                            ARouter.getInstance()
                                    .build("/app/ResourceActivity")
                                    .withString("PARAM_APP_RESOURCE_ACTIVITY_POSITIONCODE_STRING", informationPositionCode)
                                    .withInt("PARAM_APP_RESOURCE_ACTIVITY_PHASE_INT", stage)
                                    .navigation();
                            Logger.getInstance(context).writeClickLog("点击更多", getFragmentName(), getFragmentUrl(), "cn.solvitia.jxq.ui.resource.ResourceActivity");
                        }
                    }
                });
    }

    private void stopRefreshAmin() {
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
                        // Posted to the main thread so any thread may call it. The refresh only
                        // finishes when the layout is in an opening state, so a call while idle
                        // does nothing.
                        if (refreshLayout.getState().isOpening) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void checkBindMobile() {
        // Dropping the previous subscription before registering again leaves only one listener
        // after repeated calls. The listener is set up before checkBind runs, so the check's
        // answer on the bus is not missed. Only a Boolean true opens the dialog, and errors from
        // showing it are swallowed.
        RxBusWithTag.getInstance().unregister("TAG_CHECK_MOBILE_BIND", checkMobileBindObservable);
        checkMobileBindObservable = RxBusWithTag.getInstance().register("TAG_CHECK_MOBILE_BIND");
        checkMobileBindObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                try {
                    if (o instanceof Boolean && (boolean) o) {
                        new MobileBindTipDialog(context).show();
                    }
                } catch (Exception e) {
                }
            }
        });
        MobileBindUtil.checkBind(context, false);
    }

    private void gotoSettingPage() {
        // Opens the settings route with no extras.
        ARouter.getInstance()
                .build("/setting/MyActivity")
                .navigation();
    }

    private void gotoWebViewPage(String path) {
        // Opens the webview route, passing the path under the key that screen reads.
        ARouter.getInstance()
                .build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path)
                .navigation();
    }

    private void gotoVideoPlayPage(String url) {
        // Opens the video route, passing the URL under that screen's key.
        ARouter.getInstance()
                .build("/webview/VideoActivity")
                .withString("PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING", url)
                .navigation();
    }

    private void unregistPushMsg() {
        // Unregistering needs both the tag and the observable returned by registration.
        RxBusWithTag.getInstance().unregister(getString(cn.solvitia.ai.R.string.tag_push_homemodule), pushObserable);
    }

    private void registePushMsg() {
        // Events on this tag are cast to PushMsgModel, so the bus must only carry that type here;
        // each one is turned into a module id.
        pushObserable = RxBusWithTag.getInstance().register(getString(cn.solvitia.ai.R.string.tag_push_homemodule));
        pushObserable.observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(Object o) {
                        PushMsgModel pushMsgModel = (PushMsgModel) o;

                        if (pushMsgModel.getBusinessId() == 6) {
                            getModuleIdByPushMsg(pushMsgModel);
                        } else {
                            getModuleIdByPushMsg(pushMsgModel);
                        }
                    }
                });
    }

    private String getModuleIdByPushMsg(PushMsgModel pushMsgModel) {
        // Maps a sync push to a module id: business 6 with sub-business 1 gives the course module,
        // and sub-business 2 gives the daily practice module. Anything else, such as business 6
        // with sub-business 3, stays "-1".
        String moduleId = "-1";
        // 同步学信通消息
        if (pushMsgModel.getBusinessId() == 6) {
            if (pushMsgModel.getSubBusinessId() == 1) { // 课表
                moduleId = ModuleEnum.COURSE.getModuleId();
            }
            if (pushMsgModel.getSubBusinessId() == 2) { // 天天练
                moduleId = ModuleEnum.TTL.getModuleId();
            }
        }
        return moduleId;
    }

    private void getEachFuncBaseDataFromDb() {
        doGetEachFuncBaseDataFromDb();
    }

    private void doGetEachFuncBaseDataFromDb() {
        Log.d("dev----seme", "doGetEachFuncBaseDataFromDb: " + getFragmentName());
        if (semesterPresenter != null) {
            try {
                // The module read is wrapped on its own so an exception there does not stop the
                // promotion and type reads that follow.
                semesterPresenter.getModuleListFromDb(context, stage, getUserInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }

            getEachPromotionFuncDataFromDb();
            getInformationTypeFromDb();
        }
    }

    private void getEachPromotionFuncDataFromDb() {
        Log.d("dev----seme", "getEachPromotionFuncDataFromDb: ");
        if (semesterPresenter != null) {
            // The four slot reads are spaced 100 ms apart: banner at about 100 ms, left tile at
            // 200, right tile at 300 and the strip at 400. delay moves the work off the calling
            // thread. The final subscriber does nothing but start the chain. The information code
            // is not read here; getInformationTypeFromDb handles it.
            Observable.just(1)
                    .delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            semesterPresenter.getPromotionListFromDb(context, bannerPositionCode, stage);
                        }
                    })
                    .delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            semesterPresenter.getPromotionListFromDb(context, leftPorcelainPositionCode, stage);
                        }
                    })
                    .delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            semesterPresenter.getPromotionListFromDb(context, rightPorcelainPositionCode, stage);
                        }
                    })
                    .delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            semesterPresenter.getPromotionListFromDb(context, trumpetPositionCode, stage);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer i) {

                        }
                    });
        }
    }

    private void getInformationTypeFromDb() {
        if (semesterPresenter != null) {
            // The types are read by the web id as a string, together with the stage.
            String webId = String.valueOf(CommonUtil.getWebId(context));
            semesterPresenter.getInformationTypeListFromDb(context, webId, stage);
        }
    }

    /**
     * This variant takes the cache-first module path, where the server is asked only when the
     * module data is due.
     */
    private void refreshEachFuncData() {
        refreshModuleFuncData();
        refreshPromotionFuncData();
        refreshInformationFuncData();
    }

    private void refreshEachFuncData(boolean isNetData) {
        // Modules, promotions and information are requested independently, so their callbacks can
        // arrive in any order and each redraws only its own section.
        refreshModuleFuncData(isNetData);
        refreshPromotionFuncData();
        refreshInformationFuncData();
    }

    private void refreshModuleFuncData() {
        // false selects the cache-first path in doRefreshModuleFuncData.
        refreshModuleFuncData(false);
    }


    private void refreshModuleFuncData(boolean isNetData) {
        // Each call builds its own one-item stream, so that item always passes the throttle; the
        // stream's job is to move doRefreshModuleFuncData onto an io thread.
        Observable.just(isNetData)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean isNetData) {
                        doRefreshModuleFuncData(isNetData);
                    }
                });
    }

    private void doRefreshModuleFuncData(boolean isNetData) {
        if (semesterPresenter != null) {

            // For a network load, only the server is asked; its success callback rereads the
            // database anyway, so the cache read would be redundant.
            if (isNetData) {
                semesterPresenter.getModuleListFromServer(context, stage);
                return;
            }

            semesterPresenter.getModuleListFromDb(context, stage, getUserInfo());

            // The cached modules are shown first, and the server is asked as well only when
            // ModuleUtil reports the study tab's module data as due.
            boolean isCurrentExpired = ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.STUDY.getFunctionId(), context);
            if (isCurrentExpired) {
                semesterPresenter.getModuleListFromServer(context, stage);
            }
        }
    }


    private void refreshInformationFuncData() {
        if (semesterPresenter != null) {
            // Always asks the server for the types; a failure falls back to the database in
            // onFailureGetInformationTypeListFromServer.
            semesterPresenter.getInformationTypeListFromServer(context, stage);
        }
    }

    private void refreshPromotionFuncData() {
        // Moves the request off the caller's thread, in the same way as refreshModuleFuncData.
        Observable.just(1)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        doRefreshPromotionFuncData();
                    }
                });
    }

    private void doRefreshPromotionFuncData() {
        Log.d("dev----", "doRefreshPromotionFuncData: ");
        if (semesterPresenter != null) {
            // The codes are rebuilt first so the request uses the current hostId. They are sent in
            // the order strip, banner, left tile, right tile; the information code is requested
            // separately.
            updateEachPositionCode(); // 获取数据前,先刷新下推广位标识Code
            List<String> positionCodeList = new ArrayList<>();
            positionCodeList.add(trumpetPositionCode);
            positionCodeList.add(bannerPositionCode);
            positionCodeList.add(leftPorcelainPositionCode);
            positionCodeList.add(rightPorcelainPositionCode);

            semesterPresenter.getPromotionListFromServer(context, positionCodeList, stage);
        }
    }

    private void refreshEachPromotionView(String positionCode, List<PromotionInfo> promotionInfoList) {
        // An empty code would match any slot code not yet built, since those fields start empty,
        // so such results are dropped.
        if (StringUtil.isEmpty(positionCode)) {
            return;
        }
        // 小喇叭
        if (positionCode.contentEquals(trumpetPositionCode)) {
            // Each slot is compared separately rather than with else-if, so a code equal to
            // several slot codes updates every one of them.
            refreshTrumpetView(promotionInfoList);
        }
        if (positionCode.contentEquals(bannerPositionCode)) {
            refreshBannerView(promotionInfoList);
        }

        if (positionCode.contentEquals(leftPorcelainPositionCode)) {
            // A tile keeps only the first item of its list; both tiles are then redrawn together,
            // since their container depends on both.
            if (promotionInfoList.size() > 0) {
                leftPorcelainPromotionInfo = promotionInfoList.get(0);
            } else {
                leftPorcelainPromotionInfo = null;
            }
            refreshPorcelainView();
        }

        if (positionCode.contentEquals(rightPorcelainPositionCode)) {
            if (promotionInfoList.size() > 0) {
                rightPorcelainPromotionInfo = promotionInfoList.get(0);
            } else {
                rightPorcelainPromotionInfo = null;
            }
            refreshPorcelainView();
        }
    }

    private void refreshTrumpetView(List<PromotionInfo> promotionInfoList) {
        //设置小喇叭广告位
        if (promotionInfoList == null || promotionInfoList.isEmpty()) {
            // An empty result collapses the strip but leaves the old items in
            // trumpetPromotionInfoList.
            refreshTrumpetViewAnimaiton(View.GONE);
        } else {
            // The list is filled first. When the strip expands, onAnimationEnd hands the banner the
            // new items; when it is already shown, they are handed over here.
            boolean alreadyShown = clNotify.getVisibility() == View.VISIBLE;
            trumpetPromotionInfoList.clear();
            trumpetPromotionInfoList.addAll(promotionInfoList);
            refreshTrumpetViewAnimaiton(View.VISIBLE);
            if (alreadyShown) {
                bannerTrumpet.setDatas(trumpetPromotionInfoList);
            }
        }
    }

    private void refreshTrumpetViewAnimaiton(int visibility) {
        // Asking for the visibility the strip already has does nothing, so repeated results do not
        // restart the animation.
        if (visibility == clNotify.getVisibility()) {
            return;
        }
        final int previousHeight;
        int afterHeight;

        // 从无到有
        final ViewGroup.LayoutParams layoutParams = clNotify.getLayoutParams();
        // Showing sets VISIBLE before growing from 1 px to 56 dp so the growth can be seen. Hiding
        // shrinks from 56 dp to 1 px and applies GONE only at the end.
        if (visibility == View.VISIBLE) {
            clNotify.setVisibility(View.VISIBLE);
            previousHeight = 1;
            afterHeight = DensityUtil.dip2px(context, 56);
        } else if (visibility == View.GONE) {
            previousHeight = DensityUtil.dip2px(context, 56);
            afterHeight = 1;
        } else {
            // Any other visibility, such as INVISIBLE, animates from 1 to 1 and only takes effect
            // at the end.
            previousHeight = 1;
            afterHeight = 1;
        }
        final ValueAnimator va = ValueAnimator.ofInt(previousHeight, afterHeight);
        if (visibility == View.VISIBLE) {
            // The strip opens over 100 ms but closes in 20 ms, both at constant speed.
            va.setDuration(100);
        } else {
            va.setDuration(20);
        }
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int animatorValue = (int) animator.getAnimatedValue();
                // Each frame writes the new height into the layout params. The last value stays,
                // so a hidden strip keeps a height of 1 px until the next show animates it again.
                layoutParams.height = animatorValue;
                clNotify.setLayoutParams(layoutParams);
                clNotify.requestLayout();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clNotify.setVisibility(visibility);

                if (visibility == View.VISIBLE) {
                    // The strip only receives its items once it has fully expanded;
                    // refreshTrumpetView hands them over itself when no animation runs.
                    bannerTrumpet.setDatas(trumpetPromotionInfoList);
                }
            }
        });
        va.start();
    }

    private void refreshModuleView(List<ModuleInfo> moduleInfoList) {
        Observable.just(moduleInfoList)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<ModuleInfo>, Observable<List<ModuleInfo>>>() {
                    @Override
                    public Observable<List<ModuleInfo>> call(List<ModuleInfo> moduleInfoList) {
                        return Observable.fromCallable(new Callable<List<ModuleInfo>>() {
                            @Override
                            public List<ModuleInfo> call() throws Exception {

                                // Works on a copy so the list from the callback is never modified.
                                List<ModuleInfo> moduleInfoList2Show = new ArrayList<>(moduleInfoList);

                                //添加一个全部入口
                                ModuleInfo allModuleInfo = new ModuleInfo();
                                // The extra entry is an Android-type module that opens
                                // AllSemestersActivity; it is always usable and has sequence 999.
                                allModuleInfo.setModuleEntrance("cn.solvitia.jxq.ui.study.AllSemestersActivity");
                                allModuleInfo.setMiddleLogoUrl("https://pic.example/n/csc/material/img/allmodule.png");
                                allModuleInfo.setModuleSeq(999);
                                allModuleInfo.setCanUse(true);
                                allModuleInfo.setModuleName("全部");
                                allModuleInfo.setModuleType(ModuleTypeEnum.Android.getModuleType());

                                // Long lists are cut to 9 modules plus the extra entry, which
                                // fills the 5-column grid with exactly 10 cells. For example, 12
                                // modules become 9 plus the entry, while 5 modules become 6 cells.
                                if (moduleInfoList2Show.size() > 8) {
                                    List<ModuleInfo> moduleInfos2 = new ArrayList<>(moduleInfoList2Show.subList(0, 9));
                                    moduleInfoList2Show.clear();
                                    moduleInfoList2Show.addAll(moduleInfos2);
                                    moduleInfoList2Show.add(allModuleInfo);
                                } else {
                                    moduleInfoList2Show.add(allModuleInfo);
                                }

                                return moduleInfoList2Show;
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .doOnNext(new Action1<List<ModuleInfo>>() {
                    @Override
                    public void call(List<ModuleInfo> moduleInfoList) {
                        // Only H5 modules with a non-empty entrance are collected, so the
                        // Android-type extra entry is never sent. The list is sent for cache
                        // refresh even when it is empty.
                        List<String> h5Url2CacheList = new ArrayList<>();
                        for (int i = 0; i < moduleInfoList.size(); i++) {
                            ModuleInfo moduleInfo = moduleInfoList.get(i);
                            if (moduleInfo.getModuleType() == ModuleTypeEnum.H5.getModuleType()) {
                                String h5Url = moduleInfo.getModuleEntrance();
                                if (!StringUtil.isEmpty(h5Url)) {
                                    h5Url2CacheList.add(h5Url);
                                }
                            }
                        }
                        RxBusWithTag.getInstance().send(context.getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache), h5Url2CacheList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ModuleInfo> moduleInfoList2Show) {


                        // The grid is updated on the main thread after the list is built and sent.
                        doRefreshModuleView(moduleInfoList2Show);

                    }
                });

    }

    private void doRefreshModuleView(List<ModuleInfo> moduleInfoList2Show) {
        // The grid is made visible on every update, and gridModuleList is cleared before refilling
        // so no old modules remain.
        xxtGridModuleLayout.setVisibility(View.VISIBLE);
        gridModuleList.clear();
        gridModuleList.addAll(moduleInfoList2Show);
        studyGrideModuleAdapter.replaceAll(gridModuleList);

    }

    private void refreshBannerView(List<PromotionInfo> promotionInfoList) {
        // An empty result leaves the carousel's old images and visibility unchanged.
        if (promotionInfoList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setDatas(promotionInfoList);
        }
    }

    private void refreshPorcelainView() {
        // The container hides only when both tiles are empty. Otherwise each tile that has an item
        // is shown and loaded; a tile without an item is not hidden here. The picture paths are
        // sent for cache refresh.
        if (leftPorcelainPromotionInfo == null && rightPorcelainPromotionInfo == null) {
            clPorcelain.setVisibility(View.GONE);
        } else {
            List<String> pic2CacheList = new ArrayList<>();
            clPorcelain.setVisibility(View.VISIBLE);
            if (leftPorcelainPromotionInfo != null) {
                ivLeftPorcelain.setVisibility(View.VISIBLE);
                String picPath = leftPorcelainPromotionInfo.getPicPath();
                loadPorcelainIv(picPath, ivLeftPorcelain);
                pic2CacheList.add(picPath);
            }
            if (rightPorcelainPromotionInfo != null) {
                ivRightPorcelain.setVisibility(View.VISIBLE);
                String picPath = rightPorcelainPromotionInfo.getPicPath();
                loadPorcelainIv(picPath, ivRightPorcelain);
                pic2CacheList.add(picPath);
            }

            RxBusWithTag.getInstance().send(context.getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache), pic2CacheList); // 获取广告推广位图片
        }
    }

    private void loadPorcelainIv(String picPath, QMUIRadiusImageView2 imageView) {
        if (!StringUtil.isEmpty(picPath)) {
            // The path is first converted with urlStr2HttpUrlStr. RGB_565 stores 2 bytes per pixel
            // instead of the 4 used by ARGB_8888, so a 600 by 300 tile takes about 360,000 bytes
            // instead of 720,000.
            picPath = StringUtil.urlStr2HttpUrlStr(picPath);
            Picasso.get()
                    .load(picPath)
                    .fit()
                    .placeholder(cn.solvitia.jxt.R.drawable.bg_placeholder_porcelain)
                    .error(cn.solvitia.jxt.R.drawable.bg_placeholder_porcelain)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        } else {
            // An empty path shows the placeholder drawable, also scaled with fit().
            Picasso.get()
                    .load(cn.solvitia.jxt.R.drawable.bg_placeholder_porcelain)
                    .fit()
                    .into(imageView);
        }
    }

    private void refreshInformationTypeView(List<InformationTypeInfo> informationTypeInfoList) {
        // 只取第一个
        InformationTypeInfo informationTypeInfo = null;
        // The first type supplies the title, and its moreUrl is offered for caching. Without a
        // type, the title falls back to one of two fixed labels, chosen by whether stage equals
        // STAGE1.
        if (informationTypeInfoList != null && informationTypeInfoList.size() > 0) {
            informationTypeInfo = informationTypeInfoList.get(0);
        }
        if (informationTypeInfo != null) {
            tvInformationTypeName.setText(informationTypeInfo.getInformationName());
            notify2CacheUrl(Collections.singletonList(informationTypeInfo));
        } else {
            if (stage == StageConvertEnum.STAGE1.getStage()) {
                tvInformationTypeName.setText("热门故事");
            } else {
                tvInformationTypeName.setText("热门内容");
            }

        }


    }

    private void refreshInformationGridView(InformationTypeInfo informationTypeInfo, List<InformationInfo> informationInfoList) {
        if (informationInfoList != null && informationInfoList.size() > 0) {
            this.informationInfoList.clear();

            // The grid shows at most four items: a list longer than three is cut to its first
            // four, so 7 items show 4 and 3 items show 3. A null or empty list hides the grid and
            // leaves the old items in the list.
            if (informationInfoList.size() > 3) {
                this.informationInfoList.addAll(informationInfoList.subList(0, 4));
            } else {
                this.informationInfoList.addAll(informationInfoList);
            }

            infoGrid.setVisibility(View.VISIBLE);
            informationGrideAdapter.replaceAll(this.informationInfoList);
        } else {
            infoGrid.setVisibility(View.GONE);
        }
    }

    private void notify2CacheUrl(List<Object> urlList) {
        List<String> url2CacheList = new ArrayList<>();

        // Each object supplies a URL according to its type. Only non-empty values starting with
        // "http" are kept, so one starting with "https" also passes. The list is sent even when
        // nothing qualifies.
        if (urlList != null && urlList.size() > 0) {
            String url = "";
            for (Object object : urlList) {
                if (object instanceof PromotionInfo) {
                    url = ((PromotionInfo) object).getPromotionUrl();
                } else if (object instanceof InformationTypeInfo) {
                    url = ((InformationTypeInfo) object).getMoreUrl();
                } else if (object instanceof InformationInfo) {
                    url = ((InformationInfo) object).getPromotionUrl();
                }
                if (!StringUtil.isEmpty(url) && url.startsWith("http")) {
                    url2CacheList.add(url);
                }
            }
        }
        RxBusWithTag.getInstance().send(context.getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache), url2CacheList);
    }


    /**
     * Needs hostId to be read first, since every code depends on it. It runs at startup, on login
     * change, on subject change and before each server promotion request.
     */
    private void updateEachPositionCode() {
        // 小喇叭
        trumpetPositionCode = getPositionCode(AppPageEnum.STUDY_PAGE, AppPagePosiEnum.POSI_TRUMPET);
        // 轮播banner及左右瓷片
        bannerPositionCode = getPositionCode(AppPageEnum.STUDY_PAGE, AppPagePosiEnum.POSI_BANNER);
        leftPorcelainPositionCode = getPositionCode(AppPageEnum.STUDY_PAGE, AppPagePosiEnum.POSI_LEFT_PORCELAIN);
        rightPorcelainPositionCode = getPositionCode(AppPageEnum.STUDY_PAGE, AppPagePosiEnum.POSI_RIGHT_PORCELAIN);
        // 资讯
        informationPositionCode = getPositionCode(AppPageEnum.STUDY_PAGE, AppPagePosiEnum.POSI_INFORMATION);
    }

    private String getPositionCode(AppPageEnum appPageEnum, AppPagePosiEnum appPagePosiEnum) {
        // One code per host id, page and slot pair; here the page is always the study page.
        return PositionCodeUtil.buildPositionCode(hostId, appPageEnum, appPagePosiEnum);
    }
}
