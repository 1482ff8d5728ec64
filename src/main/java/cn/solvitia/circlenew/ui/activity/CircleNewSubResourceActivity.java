/*
 * Shows one class's circle, or a blank page, depending on the login type and whether that class
 * has a circle. It loads the user's permitted classes from the local database first, then from the
 * server, and keeps them in circleInfoList. Each presenter callback re-posts its result to the
 * main thread through Observable.just before it touches state or views. getCircleToDisplay
 * resolves the current class from the last saved unit id, may start an automatic circle opening,
 * and then calls refreshMainView. refreshMainView picks a status for handleCircleViews, which
 * hides every fragment and blank layout and then shows exactly one in a single transaction.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.R2;
import cn.solvitia.circlenew.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circlenew.internal.domain.CircleCommentPermissionEnum;
import cn.solvitia.circlenew.internal.domain.CirclePublishPermissionEnum;
import cn.solvitia.circlenew.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circlenew.internal.domain.CircleViewStatusEnum;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;
import cn.solvitia.circlenew.ui.base.CircleNewBaseFragment;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.sourcefragment.NotLoginOrWebAccountFragmentNew;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.circlenew.ui.sourcefragment.RemindOpenCircleNewFragment;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Abstract, and it receives presenter results through CircleSubResourceMvpView and
 * automatic-opening results through OpenCircleAuto.OnOpenCircleListener, passing itself as that
 * listener.
 */
public abstract class CircleNewSubResourceActivity extends CircleNewBaseActivity implements CircleSubResourceMvpView, OpenCircleNewFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener {
    @Inject
    CircleSubResourcePresenter circleSubResourcePresenter;
    @ActivityContext
    @Inject
    Context context;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.iftv_nav_arrow_down)
    IconFontTextView iftvNavArrowDown;
    @BindView(R2.id.ll_nav)
    LinearLayout llNav;

    /**
     * 空白区域
     */
    @BindView(R2.id.ll_circle_empty_loading)
    LinearLayout llCircleEmptyLoading;
    @BindView(R2.id.ll_circle_empty_load_failed)
    LinearLayout llCircleEmptyLoadFailed;
    @BindView(R2.id.ll_circle_no_auth_unit)
    LinearLayout llCircleNoAuthUnit;
    @BindView(R2.id.fl_main_container)
    FrameLayout flMainContainer;
    @BindView(R2.id.fl_content_container)
    FrameLayout flContentContainer;

    /**
     * 班级列表
     */
    List<CircleInfo> circleInfoList = new ArrayList<>();
    /**
     * Starts as an empty CircleInfo rather than null, so refreshNavTitle and getCircleToDisplay
     * can read its fields before any class list has arrived.
     */
    private CircleInfo currentCircleInfo = new CircleInfo();
    /**
     * 班级切换标志
     */
    private boolean circleChangeFlag = true;
    /**
     * 正在创建班级的单位id
     */
    private long circleCreatingUnitId = 0;

    /**
     * Each of the three fragments below stays null until it is first needed; it is then created
     * once, added to fl_main_container, and afterwards only shown or hidden.
     */
    private FragmentManager fragmentManager;
    private OpenCircleNewFragment openCircleFragment;
    private RemindOpenCircleNewFragment remindOpenCircleFragment;
    private NotLoginOrWebAccountFragmentNew notLoginOrWebAccountFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and ButterKnife binding must come before initView, which subscribes to clicks
        // on the bound views, and before the loads, whose callbacks use the presenter and the
        // views.
        getCircleNewActivityComponent().inject(this);
        setContentView(R.layout.activity_circle_sub_resource_new_system);
        ButterKnife.bind(this);
        circleSubResourcePresenter.attachView(this);
        fragmentManager = getSupportFragmentManager();
        initView();
        //首先从数据库中加载所有班级
        loadAuthUnitFromDb();
        //然后到后台拉取班级列表
        loadUnitListFromServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfoForceRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        circleSubResourcePresenter.detachView();
    }

    /**
     * 初始化View
     */
    protected void initView() {
        //监听返回
        RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // throttleFirst keeps only the first tap in any one-second window, and
                // bindToLifecycle ends these subscriptions with the activity, so an error here is
                // only logged.
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                finish();
            }
        });
        //监听切换班级
        RxView.clicks(llNav).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("切换班级", getActivityName(), getActivityUrl(), "");
                showActionList();
            }
        });
        //监听空白，重新加载内容
        RxView.clicks(llCircleEmptyLoadFailed).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击班级圈空白页", getActivityName(), getActivityUrl(), "");
                // Switches the failed page to the loading page before the request. For login types
                // 0 and 2 no request is sent, and handleCircleViews shows the blank fragment
                // instead of loading.
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                loadUnitListFromServer();
            }
        });

        /**
         * 默认加载中或者加载失败
         */
        refreshMainView(true);
    }

    /**
     * Shows the class picker only when refreshNavTitle reports at least two classes and a normally
     * logged-in user; otherwise the tap does nothing.
     */
    private void showActionList() {
        if (!refreshNavTitle()) {
            return;
        }
        // The click handler indexes this snapshot, so a database or server callback that clears
        // and refills circleInfoList while the sheet is open does not shift the chosen entry. With
        // three classes, tapping position 1 picks the snapshot's second entry.
        List<CircleInfo> tempCircleInfoList = circleInfoList == null ? null : new ArrayList<CircleInfo>(circleInfoList);
        if (tempCircleInfoList != null && tempCircleInfoList.size() > 1) {
            ActionSheet actionSheet = new ActionSheet(context);
            actionSheet.setTitle("选择班级");
            actionSheet.setCancelButtonTitle(context.getString(R.string.cancel));
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < circleInfoList.size(); i++) {
                list.add(circleInfoList.get(i).unitName);
            }
            String[] items = list.toArray(new String[list.size()]);
            actionSheet.addItems(items);
            actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only an index inside the item array is used; choosing the class already
                    // shown changes nothing.
                    if (position >= 0 && position < items.length) {
                        CircleInfo circleInfo = tempCircleInfoList.get(position);
                        // 切换班级
                        if (currentCircleInfo == null || currentCircleInfo.getUnitId() != circleInfo.getUnitId()) {
                            // The flag is set before getCircleToDisplay so that a normal view
                            // posts refreshContent for the new class. It stays set when the new
                            // class shows the open view instead, so content reloads once it opens.
                            circleChangeFlag = true;
                            // currentCircleInfo now refers to the snapshot entry itself, and the
                            // chosen unit id is stored before getCircleToDisplay resolves the
                            // class to show.
                            currentCircleInfo = circleInfo;
                            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                            getCircleToDisplay(false);
                            Logger.getInstance(context).writeClickLog("切换班级", getActivityName(), getActivityUrl(), "unitId:" + currentCircleInfo.getUnitId());
                        }
                    }
                }
            });
            actionSheet.showMenu();
        }
    }

    /**
     * 获取当前类型：0 未登录或游客，2 网站账号或旧平台账号，-1 其他登录用户
     */
    private int getLoginType() {
        // Starts at -1, the ordinary logged-in case, and is downgraded by the checks below.
        int loginType = -1;
        // A null getUserInfo makes this branch true, so the second branch can dereference
        // getUserInfo without its own null check.
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            loginType = 0;
        } else if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType() || (!getUserInfo().isNewPlatformFlag() && (getUserInfo().getAccountType() == AccountTypeEnum.ZXJX.getTypeId() || getUserInfo().getAccountType() == AccountTypeEnum.JXT.getTypeId()))) {
            // Type 2 covers a website account, or an account not on the new platform whose account
            // type is ZXJX or JXT.
            loginType = 2;
        }
        return loginType;
    }

    /**
     * 优先从本地获取允许观看的班级
     */
    private void loadAuthUnitFromDb() {
        // Results come back asynchronously through onSuccessGetAuthUnitFromDb or
        // onFailedGetAuthUnitFromDb.
        if (circleSubResourcePresenter != null) {
            circleSubResourcePresenter.getAuthUnitFromDb(context);
        }
    }

    /**
     * 从服务器拉取允许观看的班级
     */
    private void loadUnitListFromServer() {
        // No request is sent for the blank-page login types; results otherwise come back through
        // onSuccessGetAuthUnitFromServer or onFailedGetAuthUnitFromServer.
        if (getLoginType() == 0 || getLoginType() == 2) {
            return;
        }
        if (circleSubResourcePresenter != null) {
            circleSubResourcePresenter.getAuthUnitFromServer(context);
        }
    }

    /**
     * 从服务器拉去允许登录的班级成功
     */
    @Override
    public void onSuccessGetAuthUnitFromServer(final List<CircleInfo> authUnits) {
        Observable.just(authUnits).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<CircleInfo> list) {
                // A non-empty result replaces the contents of the same list object, so
                // refreshNavTitle and later lookups read the new classes. An empty or null result
                // leaves any cached classes showing and shows the no-class page only when nothing
                // is cached.
                if (list != null && list.size() > 0) {
                    circleInfoList.clear();
                    circleInfoList.addAll(list);
                    getCircleToDisplay(false);
                } else {
                    if (circleInfoList == null || circleInfoList.size() == 0) {
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
                    }
                }
            }
        });
    }

    /**
     * 从服务器拉取允许登录的班级失败
     */
    @Override
    public void onFailedGetAuthUnitFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer o) {
                // The toast appears on every failure, but the failed page appears only when no
                // cached class list exists; otherwise the classes loaded from the database stay on
                // screen.
                ToastUtil.displayToastShort(context, "获取权限班级失败，请检查网络连接后重试");
                if (circleInfoList == null || circleInfoList.size() == 0) {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                }
            }
        });
    }

    /**
     * 从本地加载允许登录的班级成功
     */
    @Override
    public void onSuccessGetAuthUnitFromDb(final List<CircleInfo> authUnits) {
        Observable.just(authUnits).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<CircleInfo> list) {
                // A non-empty database list is shown at once, and the server request started in
                // onCreate later replaces it.
                if (list != null && list.size() > 0) {
                    circleInfoList.clear();
                    circleInfoList.addAll(list);
                    getCircleToDisplay(false);
                } else {
                    //从本地没有加载到，从服务器更新
                    refreshMainView(true);
                    loadUnitListFromServer();
                }
            }
        });
    }

    /**
     * 从本地加载允许登录的班级失败
     */
    @Override
    public void onFailedGetAuthUnitFromDb() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer o) {
                //从服务器获取一次
                refreshMainView(true);
                loadUnitListFromServer();
            }
        });
    }

    /**
     * 自动开通班级成功
     */
    @Override
    public void onAutoOpenCircleSuccess(CircleInfo circleInfo) {
        Observable.just(circleInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CircleInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CircleInfo circleInfo) {
                // Records the current unit id before the reload, so the getCircleToDisplay that
                // follows the database load stays on the same class.
                CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                //自动开通成功，从本地获取
                loadAuthUnitFromDb();
                // Clearing the marker lets getCircleToDisplay start automatic opening again for
                // this unit if its circleId is still 0 or below after the reload.
                circleCreatingUnitId = 0l;
            }
        });
    }

    /**
     * 自动开通班级失败
     */
    @Override
    public void onAutoOpenCircleError() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer o) {
                //自动开通失败，显示开通界面
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus());
                circleCreatingUnitId = 0l;
            }
        });
    }

    /**
     * 用户主动开通班级成功
     */
    @Override
    public void onSuccessOpenCircle(CircleInfo circleInfo) {
        Observable.just(circleInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CircleInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CircleInfo circleInfo) {
                // Same path as automatic opening: record the unit, reload the now-opened class
                // from the database, clear the marker.
                CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                //开通成功，从本地获取
                loadAuthUnitFromDb();
                circleCreatingUnitId = 0l;
            }
        });
    }

    /**
     * 获取将要展示的班级
     */
    private void getCircleToDisplay(boolean localFlag) {
        // 0 means no class was saved; in that case the first listed class is used.
        long unitId = CircleCommonUtil.getLastSelectedUnitId(this.context);
        // Sets the change flag when the shown class differs from the saved one, so the next normal
        // view posts refreshContent for it.
        if (currentCircleInfo != null && currentCircleInfo.getUnitId() > 0 && currentCircleInfo.getUnitId() != unitId) {
            circleChangeFlag = true;
        }
        if (circleInfoList != null && circleInfoList.size() > 0) {
            if (unitId != 0) {
                boolean exist = false;
                // For saved id 42 and list ids [7, 42], entry 42 is used; for saved id 99, which
                // is not in the list, entry 7 is used. In both cases currentCircleInfo is not
                // reassigned, and BeanCopyUtil.copy is given it together with the chosen entry.
                for (int i = 0; i < circleInfoList.size(); i++) {
                    CircleInfo temp = circleInfoList.get(i);
                    if (temp.getUnitId() == unitId) {
                        BeanCopyUtil.copy(currentCircleInfo, temp, false);
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    CircleInfo first = circleInfoList.get(0);
                    BeanCopyUtil.copy(currentCircleInfo, first, false);
                }
            } else {
                // Without a saved id, currentCircleInfo becomes the list element itself rather
                // than a copy.
                currentCircleInfo = circleInfoList.get(0);
            }
            // With an empty list this block is skipped, and the checks below run on whatever
            // currentCircleInfo already holds.
            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
        }
        // Auto-open starts for the class's head teacher for any circleId of 0 or below, once per
        // unit while circleCreatingUnitId holds it. The new circle gets commenting allowed and
        // publishing for all teachers.
        if (currentCircleInfo.getCircleId() <= 0 && currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()
                && circleCreatingUnitId != currentCircleInfo.getUnitId()) {
            //自动创建班级
            circleCreatingUnitId = currentCircleInfo.getUnitId();
            CircleInfo circleInfo = new CircleInfo();
            circleInfo.setUnitId(currentCircleInfo.getUnitId());
            circleInfo.setUnitType(currentCircleInfo.getUnitType());
            circleInfo.setCommentFlag(CircleCommentPermissionEnum.COMMENT_OK.getCommentPermission());
            circleInfo.setPublishFlag(CirclePublishPermissionEnum.ALL_TEACHER.getPublishDynamicPermission());
            OpenCircleAuto openCircleAuto = new OpenCircleAuto(context);
            // This activity is the listener, so the outcome arrives through
            // onAutoOpenCircleSuccess or onAutoOpenCircleError.
            openCircleAuto.openCircleAuto(context, circleInfo, this);
        }
        // Every caller in this class passes false here, so a class without a usable circleId ends
        // on the failed page.
        refreshMainView(localFlag);
    }


    /**
     * 切换fragment
     */
    private void refreshMainView(boolean localFlag) {
        // Order of precedence: login type 0/2 gives the blank page. Then, with a known unit,
        // circleId 0 shows the open view (the remind view to all but the head teacher), a positive
        // circleId shows content, and a negative one shows loading or failed. With no unit it
        // shows loading or failed. Every call from getCircleToDisplay passes false, so the
        // uncertain cases there show the failed page.
        if (getLoginType() == 0 || getLoginType() == 2) {
            //没登录、游客或者网站账号的时候，显示对应的空白页面
            handleCircleViews(getLoginType());
        } else {
            // A unit id of 0 or below means no class has been resolved yet.
            if (currentCircleInfo != null && currentCircleInfo.getUnitId() > 0) {
                //没圈的，班主任显示创建的view，其他人显示提醒班主任开通的view
                if (currentCircleInfo.getCircleId() == 0) {
                    handleCircleViews(currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole() ? CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()
                            : CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus());
                } else if (currentCircleInfo.getCircleId() > 0) {
                    //有圈的，显示圈信息
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus());
                } else {
                    if (localFlag) {
                        //加载中
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                    } else {
                        //加载失败
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                    }
                }
            } else {
                if (localFlag) {
                    //加载中
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                } else {
                    //加载失败
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                }
            }
        }
        // Runs after every view change, so the title and the switch arrow follow the current class
        // and the current class count.
        refreshNavTitle();
    }

    /**
     * 根据状态切换显示的界面
     */
    private void handleCircleViews(int statusType) {
        // Any exception from the fragment transaction is logged instead of ending the activity.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Hides all fragments and all three blank layouts first, so only the branch below
            // decides what becomes visible.
            hideFragments(transaction);
            handleCircleEmptyLoadFailed(View.GONE);
            handleCircleEmptyLoading(View.GONE);
            handleCircleNoAuthUnit(View.GONE);
            // The login type is rechecked here and overrides statusType. A visitor passed the
            // loading status still gets the not-logged-in fragment, and refreshMainView simply
            // passes the login type itself as the status.
            if (getLoginType() == 0 || getLoginType() == 2) {
                handleCircleMainViewStatus(View.GONE);
                // The first call creates and adds the fragment; later calls show the existing one
                // and pass it the current class.
                if (notLoginOrWebAccountFragment == null) {
                    initNotLoginOrWebAccountFragment(transaction);
                } else {
                    showFragment(notLoginOrWebAccountFragment, transaction);
                }
            } else {
                //开通
                if (statusType == CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()) {
                    handleCircleMainViewStatus(View.GONE);
                    if (openCircleFragment == null) {
                        initOpenFragment(transaction);
                    } else {
                        showFragment(openCircleFragment, transaction);
                    }
                } else if (statusType == CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus()) {
                    handleCircleMainViewStatus(View.GONE);
                    if (remindOpenCircleFragment == null) {
                        initRemindOpenFragment(transaction);
                    } else {
                        showFragment(remindOpenCircleFragment, transaction);
                    }
                } else if (statusType == CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus()) {
                    //正常显示
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.VISIBLE);
                    // Sends refreshContent once per class change. Switching from class 7 to 42
                    // sends class 42 and clears the flag, and further normal-view refreshes for 42
                    // send nothing until the class changes again.
                    if (circleChangeFlag) {
                        RxBusWithTag.getInstance().send("refreshContent", currentCircleInfo);
                        circleChangeFlag = false;
                    }
                } else if (statusType == CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus()) {
                    //加载失败
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoadFailed(View.VISIBLE);
                } else if (statusType == CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus()) {
                    //加载中
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.VISIBLE);
                } else if (statusType == CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus()) {
                    //无班级
                    hideFragments(transaction);
                    // Both loading layouts stay hidden, so the no-class page is the only blank
                    // page on screen.
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.GONE);
                    //显示无权限班级页
                    handleCircleNoAuthUnit(View.VISIBLE);
                }
            }
            //允许状态丢失
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * VISIBLE 时显示内容容器，否则显示fragment容器
     */
    private void handleCircleMainViewStatus(int visiable) {
        // VISIBLE shows the content container and hides the fragment container and the failed
        // page. Any other value only makes fl_main_container visible and leaves
        // fl_content_container unchanged.
        if (visiable == View.VISIBLE) {
            flContentContainer.setVisibility(View.VISIBLE);
            flMainContainer.setVisibility(View.GONE);
            llCircleEmptyLoadFailed.setVisibility(View.GONE);
        } else {
            flMainContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initOpenFragment(FragmentTransaction transaction) {
        // The fragment comes from the ARouter route path, and the cast requires that route to
        // build an OpenCircleNewFragment.
        openCircleFragment = (OpenCircleNewFragment) ARouter.getInstance().build("/circlenew/OpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, openCircleFragment);
    }

    private void initRemindOpenFragment(FragmentTransaction transaction) {
        // Built through its route path like the open fragment, and added to the same container.
        remindOpenCircleFragment = (RemindOpenCircleNewFragment) ARouter.getInstance().build("/circlenew/RemindOpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, remindOpenCircleFragment);
    }

    private void initNotLoginOrWebAccountFragment(FragmentTransaction transaction) {
        // Created directly instead of through a route. Its blank type is set only in showFragment,
        // so that happens from the second time it is shown onward.
        notLoginOrWebAccountFragment = new NotLoginOrWebAccountFragmentNew();
        transaction.add(R.id.fl_main_container, notLoginOrWebAccountFragment);
    }

    /**
     * 显示指定的fragment
     */
    private void showFragment(CircleNewBaseFragment frag, FragmentTransaction transaction) {
        // Matches by runtime type but shows the matching field; frag must be one of the three
        // stored fragments.
        if (frag instanceof OpenCircleNewFragment) {
            transaction.show(openCircleFragment);
        } else if (frag instanceof RemindOpenCircleNewFragment) {
            transaction.show(remindOpenCircleFragment);
        } else if (frag instanceof NotLoginOrWebAccountFragmentNew) {
            NotLoginOrWebAccountFragmentNew fragment = (NotLoginOrWebAccountFragmentNew) frag;
            // Gives the blank fragment the current login type, 0 or 2, so it can pick its blank
            // page.
            fragment.setBlankType(getLoginType());
            transaction.show(notLoginOrWebAccountFragment);
        }
        // Reached only for fragments that already exist; a fragment created by an init method is
        // added without this call.
        frag.circleChange(currentCircleInfo);
    }

    /**
     * 隐藏fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments that were never created are skipped, so this works before any fragment exists.
        try {
            if (openCircleFragment != null) {
                transaction.hide(openCircleFragment);
            }
            if (remindOpenCircleFragment != null) {
                transaction.hide(remindOpenCircleFragment);
            }
            if (notLoginOrWebAccountFragment != null) {
                transaction.hide(notLoginOrWebAccountFragment);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 刷新标题，返回是否可以切换班级
     */
    private boolean refreshNavTitle() {
        boolean receive = false;
        List<CircleInfo> list = this.circleInfoList;
        // The arrow appears, and the method returns true, only with at least two classes and a
        // normally logged-in user. With one class the arrow is hidden, and showActionList returns
        // early.
        if (list != null && list.size() >= 2 && getLoginType() != 0 && getLoginType() != 2) {
            iftvNavArrowDown.setVisibility(View.VISIBLE);
            receive = true;
        } else {
            iftvNavArrowDown.setVisibility(View.GONE);
        }
        if (getLoginType() == 0 || getLoginType() == 2) {
            //没登录、游客或者网站账号，显示默认
            tvTitle.setText("班级");
        } else {
            //显示当前班级
            if (currentCircleInfo.getUnitName() != null && currentCircleInfo.getUnitName().length() > 0) {
                tvTitle.setText(currentCircleInfo.getUnitName());
            } else {
                tvTitle.setText("班级");
            }
        }
        return receive;
    }

    /**
     * 加载失败空白
     */
    private void handleCircleEmptyLoadFailed(int visiable) {
        // Shown only for the load-failed status, and hidden at the start of every
        // handleCircleViews call.
        llCircleEmptyLoadFailed.setVisibility(visiable);
    }

    /**
     * 加载中空白
     */
    private void handleCircleEmptyLoading(int visiable) {
        // Shown only for the loading status, which appears at startup and before a retry request.
        llCircleEmptyLoading.setVisibility(visiable);
    }

    /**
     * 无权限班级
     */
    private void handleCircleNoAuthUnit(int visiable) {
        // Shown only for the no-class status, which appears when the server returns no class and
        // none is cached.
        llCircleNoAuthUnit.setVisibility(visiable);
    }
}
