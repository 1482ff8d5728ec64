/*
 * Drives a study home screen that shows a module grid, an accumulation slideshow, a
 * teaching-resource grid and tabbed recommended resources in a ViewPager. Data comes from
 * GllHomePresenter, attached in onCreateView and detached in onDestroyView, and returns through
 * the GllHomeMvpView callbacks. Callbacks that touch views first hop to the main thread with
 * Observable.just(...).observeOn(mainThread). refreshActivity is the central reload: it runs on
 * first resume, on every visible event, on login change and after a successful login.
 * onSubjectInfoChanged sets grade-change flags that force a server module fetch, and RxBusWithTag
 * subscriptions are kept in fields so the same instances can be unregistered later.
 */
package cn.solvitia.jxq.ui.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.PushMsgModel;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.SlideShowView;
import cn.solvitia.base.commons.widget.slideshowview.SlideShowView2;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;
import cn.solvitia.homemodule.internal.domain.ModuleEnum;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.HomeTopModuleAdatper;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter.XQuickViewHolder;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.view.XXTGridModuleLayout;
import cn.solvitia.jxq.internal.domain.AccuInfo;
import cn.solvitia.jxq.internal.domain.TeachingResInfo;
import cn.solvitia.jxq.ui.homepage.InformaitonPagerTabAdapter;
import cn.solvitia.jxq.ui.homepage.ResourcesFragment;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.MobileBindUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.library.widget.MobileBindTipDialog;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding.view.RxView;
import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Besides the MVP view callbacks, the fragment listens for global layouts of rlRoot to react when
 * the root height changes. The listener is added in onSupportVisible and removed in
 * onSupportInvisible.
 */
public class GllHomeFragment extends XxtBaseFragment implements GllHomeMvpView, ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(cn.solvitia.ai.R.id.xxt_et_search)
    EditText etSearch;
    @BindView(cn.solvitia.ai.R.id.iftv_news)
    IconFontTextView iftvNews;
    @BindView(cn.solvitia.ai.R.id.iftv_top_right)
    IconFontTextView iftvRight;

    @BindView(R.id.ssv_ads_slideshow)
    SlideShowView adsSlideShowView;

    @BindView(R.id.ssv_accu_slideshow)
    SlideShowView2 accuSlideShowView;

    /**
     * Built in initView around the same moduleInfoList field, so the field and the adapter must be
     * updated together through replaceAll.
     */
    HomeTopModuleAdatper homeTopModuleAdatper;
    @BindView(R.id.grid_module)
    XXTGridModuleLayout xxtGridModuleLayout;


    @BindView(R.id.grid_teaching_resource)
    XXTGridModuleLayout gridTeachingResLayout;

    /**
     * The hosting activity, captured in onCreate; every preference, toast, logger and presenter
     * call below depends on it being set before onCreateView.
     */
    private Context context;
    /**
     * Shared backing list for the module grid. refreshModuleFunc refills it with clear and addAll,
     * and settleModule empties it.
     */
    private ArrayList<ModuleInfo> moduleInfoList = new ArrayList<ModuleInfo>();
    /**
     * Promotion entries read by onClickRecRes by position, keyed by camel-cased field names.
     */
    private List<Map<String, Object>> adsList = new ArrayList<Map<String, Object>>();

    /**
     * Current recommended-resource tabs. The navigator adapter reads this live field in getCount
     * and getTitleView, so replacing its contents changes the tab count on the next navigator
     * refresh.
     */
    private List<Map<String, Object>> noticeTypeList = new ArrayList<Map<String, Object>>();


    /**
     * Held so unregistPushMsg can pass the exact instance that registePushMsg obtained for the
     * home-module push tag.
     */
    private Observable<Map<String, Object>> pushObserable;

    /**
     * Held so the push short-message tag can be unregistered in both onSupportInvisible and
     * onDestroyView.
     */
    private Observable<Map<String, Object>> pushRxMsgObservable;


    /**
     * Replaced on each checkBindMobile call after the old one is unregistered, so at most one
     * mobile-bind subscription exists at a time.
     */
    private Observable checkMobileBindObservable;

    private boolean haveGetSwitchConfig = false;

    /**
     * Root height last used for sizing the ViewPager. Zero means no height has been recorded yet,
     * and onGlobalLayout ignores changes until it is non-zero.
     */
    private int oldRlRootHeight = 0;
    /**
     * Screen y of rlRoot, captured once by the scroll listener the first time rlRoot has a
     * non-zero height; zero means not yet measured.
     */
    int toolBarPositionY = 0;
    int pstsPositiony = 0;
    @BindView(R.id.nsv_all)
    NestedScrollView nestedScrollView;
    @BindView(R.id.float_action_btn)
    FloatingActionButton fab;

    @Inject
    GllHomePresenter gllHomePresenter;

    @BindView(R.id.vp_recom)
    public ViewPager vpRecom;

    @BindView(cn.solvitia.ai.R.id.rl_root)
    RelativeLayout rlRoot;

    GllHomeAccumulationAdapter gllHomeAccumulationAdapter;//日积月累座右铭
    @BindView(R.id.cl_accu)
    ConstraintLayout clAccu;//日积月累座右铭
    @BindView(R.id.iftv_accu_more)
    IconFontTextView iftvAccuMore;//日积月累-更多

    GllHomeTeachingResAdapter gridTeachingResAdatper;
    @BindView(R.id.cl_teaching_resource)
    ConstraintLayout clTeachingResource;//教学资源
    @BindView(R.id.iftv_teach_res_more)
    IconFontTextView iftvTeachResMore;//教学资源-更多

    @BindView(cn.solvitia.ai.R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Snapshot of the shared-preference refresh-notice flag, re-read each time
     * refreshResAndModuleFunc runs.
     */
    private boolean refreshNoticeFlag;
    private int oldGradeId;
    private int oldBookVersionId;
    private InformaitonPagerTabAdapter informaitonPagerTabadapter;
    /**
     * Preference key that records whether the first-show refresh in onResume has already happened;
     * a missing key reads as true.
     */
    private static final String FLAG_STUDY_FRAGMENT_FIRST_SHOW = "FLAG_STUDY_FRAGMENT_FIRST_SHOW";

    /**
     * Backing list handed to GllHomeAccumulationAdapter in initView; the slideshow later receives
     * new data through setNewData.
     */
    ArrayList<AccuInfo> accuInfoArrayList = new ArrayList<>();
    /**
     * Backing list for the teaching-resource grid; onSuccessGetTeachingRes clears and refills it
     * before passing it to the adapter.
     */
    ArrayList<TeachingResInfo> teachingResInfoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is stored before injection so the field is ready when onCreateView calls
        // initView.
        context = getActivity();
        ((HomeMainActivity) requireActivity()).getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is attached before the layout is inflated, so any callback it delivers
        // afterwards has a view to report to.
        gllHomePresenter.attachView(this);

        View view = inflater.inflate(R.layout.fragment_gll_home, container, false);
        // ButterKnife binding must run before initView, because initView dereferences the bound
        // views.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gllHomePresenter.getNoticeTypeListFromDb(context);

        List<String> noticeTypeIds = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to true, so the very first resume after install triggers a full refresh; the
        // flag is then stored as false, so later resumes skip this branch.
        boolean isShow = ApplicationSharedPreference.getInstance(context).getBoolean(FLAG_STUDY_FRAGMENT_FIRST_SHOW, true);
        if (isShow) {
            refreshActivity();
            ApplicationSharedPreference.getInstance(context).set(FLAG_STUDY_FRAGMENT_FIRST_SHOW, false);
        }
    }

    /**
     * Runs each time the fragment becomes visible to the user, giving a full reload on every
     * appearance, in addition to the one-time reload in onResume.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshActivity();
        // Paired with the removal in onSupportInvisible so root-height changes are only tracked
        // while the fragment is shown.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        refreshActivity();
    }

    @Override
    protected void onSubjectInfoChanged() {
        // Both flags are raised before refreshing. The module flag makes refreshResAndModuleFunc
        // call the server even when ModuleUtil would not, and it stays set until
        // onSuccessGetModuleListFromServer clears it.
        gradeChangeFlagOfModule = true;
        gradeChangeFlagOfRes = true;
        refreshResAndModuleFunc();
        refreshTeachingResource();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        RxBusWithTag.getInstance().unregister("TAG_CHECK_MOBILE_BIND", checkMobileBindObservable);
        // removeOnGlobalLayoutListener exists only from API 16, so on older releases the listener
        // is left registered.
        if (Build.VERSION.SDK_INT >= 16) {
            rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        unregistPushMsg();
        // Unregistered here and again in onDestroyView, covering both the hidden and the destroyed
        // paths.
        RxBusWithTag.getInstance().unregister(getString(cn.solvitia.ai.R.string.tag_push_jxhd_short_msg), pushRxMsgObservable);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops presenter callbacks from reaching views that are being destroyed.
        gllHomePresenter.detachView();
        RxBusWithTag.getInstance().unregister(getString(cn.solvitia.ai.R.string.tag_push_jxhd_short_msg), pushRxMsgObservable);
    }

    @OnClick(cn.solvitia.ai.R.id.xxt_et_search)
    public void clickTopSearch() {
        ToastUtil.displayToastShort(context, "暂未上线，敬请期待");
    }

    @OnClick(cn.solvitia.ai.R.id.iftv_top_right)
    public void clickTopRight() {
        ARouter.getInstance().build("/scanner/QRCodeScannerActivity").navigation();
        Logger.getInstance(context).writeClickLog("点击扫一扫", getFragmentName(), getFragmentUrl(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {

            String path = data.getStringExtra("output_path");

            String crop_path = data.getStringExtra("crop_path");

            int result_type = data.getIntExtra("result_type", 0);

            ToastUtil.displayToastShort(context, "----------:" + result_type + "-path-::" + path + "--<br> crop_path:" + crop_path);
            System.out.println("----------:" + result_type + "-path-::" + path + "--<br> crop_path:" + crop_path);
        }
    }

    @OnClick(R.id.float_action_btn)
    public void clickFloatingActionButton() {
        // fling(0) stops any fling still in progress, so the smooth scroll to the top is not
        // overridden by leftover momentum.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
        // The inner ResourcesFragment has its own scrolling list, which is reset to the top as
        // well. The click is logged only when the pager adapter exists.
        if (informaitonPagerTabadapter != null) {
            ResourcesFragment resourcesFragment = informaitonPagerTabadapter.getCurrentFragment();
            if (resourcesFragment != null) {
                resourcesFragment.scroll2Top();
            }
            Logger.getInstance(context).writeClickLog("点击返回顶部", getFragmentName(), getFragmentUrl(), "");
        }
    }

    @Override
    public void startLogin() {

    }


    @Override
    public void showAds(List<PromotionInfo> adsList) {
        Observable.just(adsList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PromotionInfo>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<PromotionInfo> promotionInfoList) {
                GllHomeFragment.this.adsList.clear();
            }
        });

    }

    @Override
    public void showResTab(List<Map<String, Object>> noticeTypeList) {
        Observable.just(noticeTypeList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Map<String, Object>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Map<String, Object>> maps) {
                if (maps != null && maps.size() > 0) {
                    GllHomeFragment.this.noticeTypeList.clear();
                    GllHomeFragment.this.noticeTypeList.addAll(maps);
                    if (GllHomeFragment.this.noticeTypeList.size() > 0) {
                        magicIndicator.setVisibility(View.VISIBLE);
                        vpRecom.setVisibility(View.VISIBLE);

                        initRecommandResources();
                    } else {
                        magicIndicator.setVisibility(View.GONE);
                        vpRecom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onSuccessSaveAds2Db() {

    }

    @Override
    public void onSuccessSaveNotice2Db() {
        gllHomePresenter.getNoticeTypeListFromDb(context);
    }


    @Override
    public void onSuccessSaveUserBrowse() {

        //do nothing
    }

    @Override
    public void onFailedSaveUserBrowse(String erroeMsg) {
        //do nothing
    }

    @Override
    public void onSuccessSaveResource(int moduleId, int showMode) {
        // A successful resource save clears the resource grade-change flag and stores the
        // refresh-notice flag as true. It then sends an empty-payload event on the webview-cache
        // tag.
        gradeChangeFlagOfRes = false;
        ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.commons_sp_key_refresh_notice_flag), true);
        RxBusWithTag.getInstance().send(context.getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache), "");
    }

    @Override
    public void stopLogin(boolean success) {
        // On failure the generic login-fail string becomes the message; on success the message is
        // empty, so the two-argument overload shows no toast.
        stopLogin(success, !success ? getString(cn.solvitia.jxt.R.string.login_fail) : "");
    }

    @Override
    public void stopLogin(boolean success, String msg) {


        // The result is moved to the main thread before it touches views or shows a toast. Success
        // reloads everything, and failure only toasts when a message is non-empty.
        Observable.just(success).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    refreshActivity();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.displayToastLong(context, msg);
                    }
                }
            }
        });
    }

    /**
     * Sizes the recommended ViewPager to fill the root height minus the tab strip, plus one pixel.
     * For example, a 1200 px root and a 120 px indicator give 1200 - 120 + 1 = 1081 px. The root
     * height is then recorded for onGlobalLayout.
     */
    private void dealVPHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpRecom.getLayoutParams();

        layoutParams.height = rlRoot.getHeight() - magicIndicator.getHeight() + 1;

        vpRecom.setLayoutParams(layoutParams);

        oldRlRootHeight = rlRoot.getHeight();
    }

    //0：未登录，-1：登录且满足平台条件，2：其他登录用户
    private int getLoginType() {
        // Returns 0 when not logged in, when user info is null or when the user is a visitor. It
        // returns -1 for a non-website account that either has the new-platform flag or an account
        // type other than both ZXJX and JXT, because && binds tighter than ||. It returns 2 for
        // everyone else, for example a JXT account without the new-platform flag.
        int loginType = 2;
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            loginType = 0;
        } else if (UserTypeEnum.WEBSITEACCOUNT.getId() != getUserType() && (getUserInfo().isNewPlatformFlag() || getUserInfo().getAccountType() != AccountTypeEnum.ZXJX.getTypeId() && getUserInfo().getAccountType() != AccountTypeEnum.JXT.getTypeId())) {
            loginType = -1;
        }

        return loginType;
    }

    /**
     * User info is force-refreshed first, so the module, teaching-resource and accumulation
     * requests that follow read current grade and login data. settleModule runs last and empties
     * the grid; module lists delivered later through refreshModuleFunc refill it.
     */
    private void refreshActivity() {
        getUserInfoForceRefresh();

        refreshResAndModuleFunc();

        refreshTeachingResource();
        refreshAccumulation();

        settleModule();
    }

    /**
     * Wires every static piece of the screen once per view creation: sizes, adapters, click
     * handlers with throttling, and the scroll listener that toggles the back-to-top button.
     */
    private void initView() {

        iftvRight.setVisibility(View.VISIBLE);
        iftvRight.setText(getString(cn.solvitia.ai.R.string.iconfont_scanner));

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // The ad banner keeps a fixed aspect ratio: its width is the screen width and its height
        // is 0.347 of that. A 1080 px screen gives (int)(1080 × 0.347) = 374 px.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) adsSlideShowView.getLayoutParams();
        linearParams.width = screenWidth;
        linearParams.height = (int) (screenWidth * 0.347);
        adsSlideShowView.setLayoutParams(linearParams);


        String hostId = String.valueOf(HostIdUtil.getUserHostId(context));
        homeTopModuleAdatper = new HomeTopModuleAdatper(context, moduleInfoList);
        // Module grid cells are 70 dp wide by 87 dp high, converted to pixels through DensityUtil
        // for the current density.
        xxtGridModuleLayout.setGridItemHeight(DensityUtil.dip2px(context, 87));
        xxtGridModuleLayout.setGridItemWidth(DensityUtil.dip2px(context, 70));
        xxtGridModuleLayout.setAdapter(homeTopModuleAdatper);

        gllHomeAccumulationAdapter = new GllHomeAccumulationAdapter(context, accuInfoArrayList);

        accuSlideShowView.setAdapter(gllHomeAccumulationAdapter);
        gllHomeAccumulationAdapter.notifyDataSetChanged();
        // Slideshow clicks are bounds-checked against the adapter's current data, so a stale
        // position after a data swap is ignored rather than throwing.
        accuSlideShowView.setOnItemClickListener(new SlideShowView2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                List<AccuInfo> accuInfoList = gllHomeAccumulationAdapter.getData();
                if (position > -1 && position < accuInfoList.size()) {
                    AccuInfo accuInfo = accuInfoList.get(position);
                    if (gllHomePresenter != null) {
                        // Records the browse with the current grade code before opening the item
                        // page, which is built from the item's object id.
                        gllHomePresenter.saveUserBrowser(context, UserInfoUtil.getGradeCode(context), accuInfo.getAccId());
                    }
                    String tempUrl = "https://m.learning-portal.example/etest/ttlquestionanswer.htm?resUseType=1&pid=" + accuInfo.getObjectId();
                    gotoWebViewPage(tempUrl);
                    Logger.getInstance(context).writeClickLog("点击日积月累", getFragmentName(), getFragmentUrl(), "accId:" + accuInfo.getAccId());
                }
            }
        });

        // The anonymous subclass supplies the per-cell binding: it sets the name when the layout
        // has that view, and it attaches a click that routes logged-out users to login instead of
        // the resource page.
        gridTeachingResAdatper = new GllHomeTeachingResAdapter(context, teachingResInfoList) {
            @Override
            public void convert(XQuickViewHolder helper, TeachingResInfo item, int position) {
                TextView tvName = helper.getView().findViewById(cn.solvitia.ai.R.id.tv_name);
                if (tvName != null)
                    tvName.setText(item.getResourceName());
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login type 0 covers logged-out, missing-user-info and visitor cases, so
                        // all three are sent to the login screen; the click is logged either way.
                        if (getLoginType() == 0) {
                            ARouter.getInstance().build("/app/LoginActivity").navigation();
                        } else {
                            String url = "https://m.learning-portal.example/v2/gululu/tea-res/folder-resource-list?resourceId=" + item.getResourceId();
                            gotoWebViewPage(url);
                        }


                        Logger.getInstance(context).writeClickLog("点击教学资源", getFragmentName(), getFragmentUrl(), "resourceId:" + item.getResourceId());
                    }
                });
            }
        };
        // Teaching-resource cells are 56 dp tall; no width is set here, unlike the module grid.
        gridTeachingResLayout.setGridItemHeight(DensityUtil.dip2px(context, 56));
        gridTeachingResLayout.setAdapter(gridTeachingResAdatper);
        refreshTeachingResource();

        // Posting queues the work on the indicator's message queue, so it runs after the current
        // layout setup instead of during initView.
        magicIndicator.post(new Runnable() {
            @Override
            public void run() {
                GllHomeFragment.this.dealWithViewPager();
            }
        });

        // throttleFirst lets one tap through per second and drops the rest. bindToLifecycle ends
        // the subscription with the fragment's lifecycle, so the handler is not kept alive after
        // the view goes away.
        RxView.clicks(iftvNews).throttleFirst(1, TimeUnit.SECONDS).compose(GllHomeFragment.this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                ToastUtil.displayToastShort(context, "暂未上线，敬请期待");

                Logger.getInstance(context).writeClickLog("点击消息", getFragmentName(), getFragmentUrl(), "");

            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The root position is captured lazily, because before the first layout its height
                // is zero and its screen location is not yet meaningful.
                if (toolBarPositionY == 0 && rlRoot.getHeight() != 0) {
                    int[] location = new int[2];
                    rlRoot.getLocationOnScreen(location);
                    toolBarPositionY = location[1];
                }
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                int mit = location[1];

                // The back-to-top button is hidden within one pixel of the top and shown for any
                // deeper scroll position.
                if (scrollY <= 1) {
                    fab.hide();
                } else {
                    fab.show();
                }

            }
        });
        // The more link opens the accumulation list page in the WebView activity; repeated taps
        // within 500 ms are dropped.
        RxView.clicks(iftvAccuMore)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {

                String url = "https://m.learning-portal.example/v2/gululu/accum/accum-list";

                ARouter.getInstance()
                        .build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();
                Logger.getInstance(context).writeClickLog("点击日积月累-更多", getFragmentName(), getFragmentUrl(), "");
            }
        });
        RxView.clicks(iftvTeachResMore)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // Uses the same login gate as the teaching-resource cells: logged-out users go to
                // login, others go to the full resource list.
                if (getLoginType() == 0) {
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                } else {
                    String url = "https://m.learning-portal.example/v2/gululu/tea-res/resource-list";
                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                            .navigation();
                }

                Logger.getInstance(context).writeClickLog("点击教学资源-更多", getFragmentName(), getFragmentUrl(), "");

            }
        });
    }

    private void refreshTeachingResource() {
        String hostId = String.valueOf(HostIdUtil.getUserHostId(context));
    }

    /**
     * Requests accumulation items for the current grade code. Results return through
     * onSuccessGetAccumulation or onFailedGetAccumulation.
     */
    private void refreshAccumulation() {
        if (gllHomePresenter != null) {
            gllHomePresenter.getAccumulation(context, UserInfoUtil.getGradeCode(context));
        }
    }

    private void checkBindMobile() {
        // Any earlier subscription is unregistered before a new one is registered, so repeated
        // calls do not stack up dialogs.
        RxBusWithTag.getInstance().unregister("TAG_CHECK_MOBILE_BIND", checkMobileBindObservable);
        checkMobileBindObservable = RxBusWithTag.getInstance().register("TAG_CHECK_MOBILE_BIND");
        checkMobileBindObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                try {
                    // Only a Boolean true payload shows the bind tip dialog; other payloads are
                    // ignored, and any exception while showing it is swallowed.
                    if (o instanceof Boolean) {
                        boolean bindSuccess = (Boolean) o;
                        if (bindSuccess) {
                            new MobileBindTipDialog(context).show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // The check starts only after the subscriber is in place, so an event sent on the tag
        // during the check finds a listener.
        MobileBindUtil.checkBind(context, false);
    }

    /**
     * Opens a promotion by position. For type 0 it reads the ad map, logs the promotion id and
     * information name, then uses the information name as the action. Action 0 toasts the content,
     * 1 opens the video page with the promotion URL, and anything else opens that URL in the
     * WebView. Other types leave the action at 0 and the content empty.
     */
    private void onClickRecRes(int pos, int type) {
        Map<String, Object> map = null;
        String linkedStr = "";
        int action = 0;
        String content = "";
        switch (type) {
            case 0:
                int informationName = 0;
                // Map keys are looked up after passing the underscore names through
                // StringUtil.underscore2Camel, so the stored maps must use that converted form. A
                // missing key leaves its default in place.
                map = adsList.get(pos);
                if (map.get(StringUtil.underscore2Camel("information_name")) != null) {
                    informationName = IntUtil.parseInt(map.get(StringUtil.underscore2Camel("information_name")).toString());
                }

                if (map.get(StringUtil.underscore2Camel("content")) != null) {
                    content = map.get(StringUtil.underscore2Camel("content")).toString();
                }

                if (map.get(StringUtil.underscore2Camel("promotion_url")) != null) {
                    linkedStr = map.get(StringUtil.underscore2Camel("promotion_url")).toString();
                }

                if (map.get(StringUtil.underscore2Camel("promotion_id")) != null) {
                    action = IntUtil.parseInt(map.get(StringUtil.underscore2Camel("promotion_id")).toString());
                }

                try {
                    JSONObject log = new JSONObject();
                    log.put(StringUtil.underscore2Camel("promotion_id"), action);
                    log.put(StringUtil.underscore2Camel("information_name"), informationName);
                    Logger.getInstance(context).writeClickLog("点击首页广告", getFragmentName(), getFragmentUrl(), log);
                } catch (JSONException e) {
                    Logger.saveException(context, e);
                }

                action = informationName;
                break;
            default:
                break;
        }
        // Example: information_name "1" parses to 1, so the promotion URL is played as a video;
        // "3" would open it in the WebView instead.
        if (action == 0) {
            ToastUtil.displayToastLong(context, content);
        } else if (action == 1) {
            gotoVideoPlayPage(linkedStr);
        } else {
            gotoWebViewPage(linkedStr);
        }
    }

    private void gotoSettingPage() {
        ARouter.getInstance().build("/setting/MyActivity").navigation();
    }

    /**
     * All web pages opened from this screen go through this single route and its path extra key.
     */
    private void gotoWebViewPage(String path) {
        ARouter.getInstance()
                .build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path)
                .navigation();
    }

    /**
     * Video links use a separate activity route with its own URL extra key.
     */
    private void gotoVideoPlayPage(String videoUrl) {
        ARouter.getInstance()
                .build("/webview/VideoActivity")
                .withString("PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING", videoUrl)
                .navigation();
    }

    private void unregistPushMsg() {
        RxBusWithTag.getInstance().unregister(getString(cn.solvitia.ai.R.string.tag_push_homemodule), pushObserable);
    }

    /**
     * Subscribes to home-module push messages, with work on an IO thread and delivery on the main
     * thread. Errors are logged instead of ending silently.
     */
    private void registePushMsg() {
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
                        final PushMsgModel pushMsgModel = (PushMsgModel) o;

                        String moduleId = "-1";
                        if (pushMsgModel.getBusinessId() == 6) {
                            moduleId = getModuleIdByPushMsg(pushMsgModel);
                        } else {
                            moduleId = getModuleIdByPushMsg(pushMsgModel);
                        }

                        if ("-1".equals(moduleId)) {
                            for (int i = 0; i < moduleInfoList.size(); i++) {
                                ModuleInfo item = moduleInfoList.get(i);
                                if (item.getModuleId() == moduleId) {
                                    item.setModuleBadgeFlag(1);
                                    return;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Maps a push message to a module id: business 6 with sub-business 1 gives the COURSE module
     * id and sub-business 2 gives TTL. Every other combination returns "-1".
     */
    private String getModuleIdByPushMsg(PushMsgModel pushMsgModel) {
        String moduleId = "-1";
        if (pushMsgModel.getBusinessId() == 6) {
            if (pushMsgModel.getSubBusinessId() == 1) {
                moduleId = ModuleEnum.COURSE.getModuleId();
            } else if (pushMsgModel.getSubBusinessId() == 2) {
                moduleId = ModuleEnum.TTL.getModuleId();
            }
        }
        return moduleId;
    }

    private void handlePushMsgNotify() {
    }


    /**
     * Rebuilds the recommended-resource tabs. Existing child fragments are re-initialised, the
     * pager adapter is attached, and a navigator is built whose titles and count come from
     * noticeTypeList.
     */
    private void initRecommandResources() {


        try {

            // Every child fragment is cast to ResourcesFragment. Any failure in this method,
            // including such a cast, is caught and logged through Logger.saveException, and the
            // remaining setup is skipped.
            FragmentManager fragmentManager = getChildFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragmentManager.getFragments()) {
                    ((ResourcesFragment) fragment).initData();
                }

            }


            vpRecom.setAdapter(informaitonPagerTabadapter);

            // The 2 dp page gap is converted to pixels; at density 3.0 that is 6 px between pages.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            vpRecom.setPageMargin(margin);


            magicIndicator.setBackgroundColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.white));
            {
                CommonNavigator commonNavigator = new CommonNavigator(context);
                // A pivot of 0.65 keeps the selected title somewhat right of centre when the tab
                // strip scrolls.
                commonNavigator.setScrollPivotX(0.65f);
                commonNavigator.setLeftPadding(DensityUtil.dip2px(context, 8));
                commonNavigator.setRightPadding(DensityUtil.dip2px(context, 8));
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // The count is read from the live field each time the navigator asks, and
                        // a null list yields zero tabs.
                        return noticeTypeList == null ? 0 : noticeTypeList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, int index) {
                        SimplePagerTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                        // Each tab title is taken from the noticeTypeName entry of its map; a
                        // missing entry would throw on toString.
                        simplePagerTitleView.setText(noticeTypeList.get(index).get("noticeTypeName").toString());

                        simplePagerTitleView.setTextSize(14);
                        simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.normal_divider_block_text));
                        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));

                        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping a title switches the ViewPager to that index. The bind
                                // call below keeps the indicator following pager swipes.
                                vpRecom.setCurrentItem(index);
                            }
                        });

                        return simplePagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // The underline is exactly 18 dp wide and 2 dp tall with 2 dp rounded
                        // ends, offset 8 dp from the bottom. Its start accelerates and its end
                        // decelerates when moving between tabs.
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                        indicator.setLineWidth(UIUtil.dip2px(context, 18));
                        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                        indicator.setStartInterpolator(new AccelerateInterpolator());
                        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                        indicator.setColors(ContextCompat.getColor(context, cn.solvitia.ai.R.color.hompage_indicator_color));
                        indicator.setYOffset(DensityUtil.dip2px(context, 8));
                        return indicator;
                    }
                });
                magicIndicator.setNavigator(commonNavigator);

                //指示器与ViewPager联动
                ViewPagerHelper.bind(magicIndicator, vpRecom);

                // Notifying the pager adapter after the navigator is set lets both pick up the new
                // tab list together.
                informaitonPagerTabadapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Reacts only to real height changes after a first height is known: a root of 1200 px that
     * becomes 900 px triggers a re-layout of the pager and stores 900 as the new baseline.
     */
    @Override
    public void onGlobalLayout() {
        int newRootHeight = rlRoot.getHeight();
        if (oldRlRootHeight != 0 && oldRlRootHeight != newRootHeight) {
            dealWithViewPager();
            oldRlRootHeight = newRootHeight;
        }
    }


    /**
     * Raised by onSubjectInfoChanged. The resource flag is cleared in onSuccessSaveResource and
     * the module flag in onSuccessGetModuleListFromServer.
     */
    private boolean gradeChangeFlagOfRes = false;
    private boolean gradeChangeFlagOfModule = false;

    /**
     * The server list is not used directly: on success the grade flag is cleared and modules are
     * reloaded from the local database through the presenter.
     */
    @Override
    public void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleInfoList) {
        Observable.just(moduleInfoList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ModuleInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<ModuleInfo> moduleInfos) {
                gradeChangeFlagOfModule = false;
                gllHomePresenter.refreshModuleFuncWithDbData(context, getUserInfo());
            }
        });
    }

    @Override
    public void onFailedGetModuleListFromServer(String errorMsg) {

    }

    /**
     * A null or empty list hides the whole accumulation section; otherwise the slideshow gets the
     * new items and its adapter is notified.
     */
    @Override
    public void onSuccessGetAccumulation(List<AccuInfo> accuInfoList) {
        Observable.just(accuInfoList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<AccuInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<AccuInfo> item) {
                if (item != null && item.size() > 0) {
                    clAccu.setVisibility(View.VISIBLE);
                    accuSlideShowView.setNewData((ArrayList) item);
                    gllHomeAccumulationAdapter.notifyDataSetChanged();
                } else {
                    clAccu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Any failure hides the accumulation section, and the error message is not shown.
     */
    @Override
    public void onFailedGetAccumulation(String errormsg) {
        Observable.just(errormsg).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String msg) {
                clAccu.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The field list is cleared and refilled before being passed to the adapter, so the grid
     * always shows exactly the latest non-empty result.
     */
    @Override
    public void onSuccessGetTeachingRes(List<TeachingResInfo> teachingResList) {
        Observable.just(teachingResList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<TeachingResInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<TeachingResInfo> item) {

                // A null or empty result hides the teaching-resource section and leaves the
                // previous list contents in place.
                if (item != null && item.size() > 0) {
                    clTeachingResource.setVisibility(View.VISIBLE);
                    teachingResInfoList.clear();
                    teachingResInfoList.addAll(item);
                    gridTeachingResAdatper.setNewData(teachingResInfoList);
                } else {
                    clTeachingResource.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * observeOn comes before subscribeOn here, but delivery still happens on the main thread, so
     * hiding the section is done on the UI thread.
     */
    @Override
    public void onFailedGetTeachingRes(String errormsg) {
        Observable.just(errormsg).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String msg) {
                clTeachingResource.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows cached modules first, then asks the server when ModuleUtil says the study tab's data
     * should be fetched or when a grade change is pending. A server success triggers another
     * database reload.
     */
    private void refreshResAndModuleFunc() {

        // Defaults to false when the key has never been written; onSuccessSaveResource sets it to
        // true.
        refreshNoticeFlag = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(cn.solvitia.ai.R.string.commons_sp_key_refresh_notice_flag), false);

        gllHomePresenter.refreshModuleFuncWithDbData(context, getUserInfo());
        if (ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.STUDY.getFunctionId(), context) || gradeChangeFlagOfModule) {
            gllHomePresenter.getModuleListFromServer(context);
        }

    }

    private void dealWithViewPager() {
    }

    public void initVPHeight() {
    }

    /**
     * Observable.just(1) only serves as a trigger to reach the main thread; the module list itself
     * is the captured parameter.
     */
    @Override
    public void refreshModuleFunc(List<ModuleInfo> moduleInfoList) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Integer p) {
                // An empty list hides the module grid and leaves the shared list and adapter
                // unchanged; a non-empty list replaces both and then sends an event on the
                // webview-cache tag.
                if (moduleInfoList.size() > 0) {
                    xxtGridModuleLayout.setVisibility(View.VISIBLE);
                    GllHomeFragment.this.moduleInfoList.clear();
                    GllHomeFragment.this.moduleInfoList.addAll(moduleInfoList);

                    homeTopModuleAdatper.replaceAll(GllHomeFragment.this.moduleInfoList);

                    ArrayList<String> syncBoadgeList = new ArrayList<>();
                    for (int i = 0; i < GllHomeFragment.this.moduleInfoList.size(); i++) {
                        ModuleInfo item = GllHomeFragment.this.moduleInfoList.get(i);
                    }

                    RxBusWithTag.getInstance().send(context.getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache), syncBoadgeList);
                } else {
                    xxtGridModuleLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Empties the shared module list and pushes that empty list to the adapter, leaving the grid
     * blank until refreshModuleFunc supplies modules.
     */
    private void settleModule() {
        moduleInfoList.clear();

        homeTopModuleAdatper.replaceAll(moduleInfoList);
    }


    /**
     * This fixed page name is passed as the page argument of every click log written by this
     * fragment.
     */
    @Override
    protected String getFragmentName() {
        return "分学段页面";
    }
}
