/*
 * Drives the unit cloud home screen. It loads the units the user may access through the injected
 * presenter and picks one to display. It then switches the screen among a login prompt, a
 * join-unit prompt, an empty/retry tip, an open-cloud or remind-to-open panel, and the file
 * browser. The file browser is four fragments, one per bottom tab, and reload, refresh, sort, move
 * and delete requests are forwarded to whichever fragment is current. Most presenter callbacks hop
 * onto the main thread, store their result in the shared fields, then call refreshMainView.
 * refreshMainView reads selectedUnitModel, getUnitInfoSuccess and editFlag to decide what is
 * visible. Fragments enter bulk edit mode through bulkEdit; cancel, back, move and delete leave
 * it.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.internal.domain.AuthUnitModel;
import cn.solvitia.cloud.internal.domain.CloudCommonValue;
import cn.solvitia.cloud.internal.domain.CloudTypeEnum;
import cn.solvitia.cloud.ui.base.CloudBaseActivity;
import cn.solvitia.cloud.ui.sourcefragment.AllFileFragment;
import cn.solvitia.cloud.ui.sourcefragment.AllFileParentFragment;
import cn.solvitia.cloud.ui.sourcefragment.GeneralFileFragment;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.common.collect.ImmutableMap;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;


import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class UnitCloudHomepageActivity extends CloudBaseActivity implements UnitCloudHomepageMvpView {
    /**
     * Tab positions, used both as bottomBar tab indexes and as indexes into fragmentList, in the
     * order they are added in initView: 0 is all files, 1 documents, 2 photos, 3 audio.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    // topview
    @BindView(R.id.iftv_back) IconFontTextView iftvBack;                     // topview back
    @BindView(R.id.tv_title) TextView tvTitle;                               // topview title
    @BindView(R.id.tv_level_title) TextView tvLevelTitle;                    // topview childlevel title
    @BindView(R.id.iftv_arrow_down) IconFontTextView iftvArrowDown;          // topview arrow down
    @BindView(R.id.iftv_right_more) IconFontTextView iftvRightMore;          // topview right more btn

    /**
     * Title row holding the unit name and the down arrow; it opens the unit picker and is made
     * clickable only when more than one unit was loaded.
     */
    @BindView(R.id.rl_title) RelativeLayout rlTitle;
    // topbar
    @BindView(R.id.ll_top_view) LinearLayout rlTopBar;                       // main top bar
    /**
     * Shown when the unit list has not been loaded successfully; its first button asks the
     * presenter to load it again.
     */
    @BindView(R.id.xtv_empty) XXTTipView xtvEmpty;                           //no_data
    @BindView(R.id.xtv_not_login) XXTTipView xtvNotLogin;                    //not_login
    @BindView(R.id.xtv_web_account) XXTTipView xtvWebAccount;                //website account
    // main content area
    @BindView(R.id.fl_file_fg_container) FrameLayout flFgContainer;   // 班级云文件内容展示
    @BindView(R.id.bottom_bar) CloudHomeBottomBar bottomBar;
    @BindView(R.id.rl_open_unit_cloud) RelativeLayout rlOpenUnitCloud;                        // 老师界面开通班级云
    @BindView(R.id.tv_unit_name_open) TextView tvUnitName_open;
    @BindView(R.id.btn_open_unit_cloud) Button btnOpenUnitCloud;
    @BindView(R.id.rl_remind_open_unit_cloud) RelativeLayout rlRemindOpenUnitCloud;          // 提醒老师开通班级云
    @BindView(R.id.tv_unit_name_remind) TextView tvUnitName_remind;
    @BindView(R.id.btn_remind_open_unit_cloud) Button btnRemindOpenUnitCloud;
    @BindView(R.id.rl_top_edit_bar) LinearLayout rlTopEditBar;                           // top btn for edit
    @BindView(R.id.tv_top_left_cancel) TextView tvTopLeftCancel;                       // 取消
    @BindView(R.id.tv_selected_num) TextView tvSelectedNum;                            // 已选择"N"项
    @BindView(R.id.tv_top_right_select) TextView tvTopRightSelect;                        // 全选
    @BindView(R.id.fl_bottom_view) FrameLayout flBottomView;    // 底部布局
    @BindView(R.id.ll_bottom_edit) LinearLayout llBottomEdit;                        // bottom btn for edit
    @BindView(R.id.ll_bottom_edit_move) LinearLayout llBottomEditMove;                      // 移动到
    @BindView(R.id.iftv_cloud_move) IconFontTextView iftvCloudMove;                // 移动图标
    @BindView(R.id.tv_cloud_move) TextView tvCloudMove;                        // 移动文字
    @BindView(R.id.ll_bottom_edit_delete) LinearLayout llBottomEditDelete;                    // 删除
    @BindView(R.id.iftv_cloud_delete) IconFontTextView iftvCloudDelete;              // 删除图标
    @BindView(R.id.tv_cloud_delete) TextView tvCloudDelete;                      // 删除文字
    /**
     * Looked up by id in initView rather than bound by ButterKnife.
     */
    private ImageView rightRedNot;                                                 // 红点提示
    @Inject @ActivityContext Context context;
    @Inject UnitCloudHomepagePresenter unitCloudHomepagePresenter;
    /**
     * Replaced wholesale by each successful load, so it always mirrors the presenter's latest
     * answer.
     */
    private List<AuthUnitModel> authUnitModelList = new ArrayList<>();
    /**
     * Starts as an empty model so refreshMainView can read a name and cloud id before any unit has
     * been loaded.
     */
    private AuthUnitModel selectedUnitModel = new AuthUnitModel();
    private boolean hasFileTransFlag;
    /**
     * Set true on the first successful load and not reset anywhere in this class, so a later
     * failed load keeps showing the last good state instead of the empty tip.
     */
    private boolean getUnitInfoSuccess;
    /**
     * Copied from selectedUnitModel on every refreshMainView; read by getCloudId and the access
     * log.
     */
    private int cloudId;
    private int sourceObjectId;
    /**
     * True while a fragment's bulk edit mode is active; it swaps the normal bars for the edit bars
     * in refreshMainView and changes what back does.
     */
    private boolean editFlag;
    /**
     * Kept so the sort menu items built in handleItemViews can dismiss the popup that hosts them.
     */
    private CustomPopWindow customPopWindow;
    /**
     * The four tab fragments in tab position order; slot 0 holds an AllFileParentFragment and
     * slots 1 to 3 hold GeneralFileFragment instances.
     */
    private List<XxtBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Target of every notify method; updated on tab selection, starting with slot 0.
     */
    private XxtBaseFragment currentFragment;
    /**
     * Both lists are replaced by bulkEdit with the caller's own list objects, so clear and addAll
     * here change the lists the calling fragment holds.
     */
    private List<MultiItemEntity> cloudResModelList = new ArrayList<>();
    private List<MultiItemEntity> selectedCloudResModelList = new ArrayList<>();

    /**
     * Which sort option in the more-menu popup is highlighted: 0 for the name sort, 1 for the time
     * sort; it starts on the time option.
     */
    private int selectedIndex = SECOND;

    /**
     * Used by fragments and the access log; returns 0 until a unit with a cloud has been
     * displayed.
     */
    public int getCloudId() {
        return cloudId;
    }

    public boolean isEditFlag() {
        return editFlag;
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Sends the current cloud id as a string, for example "cloudId" to "0" before any unit is
        // shown.
        return ImmutableMap.of("cloudId", "" + getCloudId());
    }

    @Override
    protected String getActivityName() {
        return "班级云首页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and injection must run before attachView
        // because the presenter field is filled by injection; initView then relies on the bound
        // views.
        setContentView(R.layout.activity_unit_cloud_home_page);
        getCooperActivityComponent().inject(this);
        unitCloudHomepagePresenter.attachView(this);
        ButterKnife.bind(this);
        initView();
        // Runs last because it may start the unit load, whose callbacks touch the views wired in
        // initView.
        setViewsByLoginStatus();
    }

    @Override public void initImmersionBar() {
        super.initImmersionBar();
        // Colors the status bar to match the title bar color used for highlighted items.
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }

    /**
     * 设置TitleBar
     * @return 返回TitleBar对应的AndroidID
     */
    protected int setTitleBar() {
        // Returns the top bar layout id, the same view shown or hidden as rlTopBar.
        return R.id.ll_top_view;
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onLoginChanged() {
        super.onLoginChanged();
        // Refreshes the cached user first so setViewsByLoginStatus reads the new login and user
        // type.
        getUserInfoForceRefresh();
        setViewsByLoginStatus();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (unitCloudHomepagePresenter != null) {
            // Pairs with attachView in onCreate; the null check covers a failed injection.
            unitCloudHomepagePresenter.detachView();
        }
    }

    @Override public void onBackPressedSupport() {
        // Routes the system back action through the same edit-aware logic as the title bar back
        // button.
        pressBack();
    }

    @Override public void getAuthUnitCloudInfoSuccess(List<AuthUnitModel> list) {
        // The presenter may call back off the main thread, so the list is re-emitted on the main
        // thread before touching views or fields.
        Observable.just(list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<AuthUnitModel>>() {
            @Override public void onNext(List<AuthUnitModel> list) {
                getUnitInfoSuccess = true;
                authUnitModelList.clear();
                authUnitModelList.addAll(list);
                // The unit picker is offered only when there is more than one unit to switch to;
                // with zero or one unit the title row is not clickable and the arrow is hidden.
                if (authUnitModelList.size() > 1) {
                    rlTitle.setClickable(true);
                    iftvArrowDown.setVisibility(View.VISIBLE);
                } else {
                    rlTitle.setClickable(false);
                    iftvArrowDown.setVisibility(View.GONE);
                }
                // Passing true asks a GeneralFileFragment to redisplay its data after reloading.
                getUnitToDisplay(true);

            }

            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }
        });
    }

    @Override public void getAuthUnitCloudInfoFailed() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {

            @Override public void onNext(Integer integer) {
                // With no successful load yet, getUnitInfoSuccess is false and this shows the
                // empty tip with its retry button.
                refreshMainView();
            }

            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }
        });
    }

    @Override public void openUnitCloudSuccess(int unitId, int cloudId) {
        // Reloads the unit list so the newly opened unit comes back with its cloud id and the file
        // browser is shown; the two arguments are not used here.
        getAuthUnitInfo();
    }

    @Override public void openUnitCloudFailed(String tip) {
        Observable.just(tip).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override public void onNext(String tip) {
                // Null or empty messages are skipped so no blank toast appears.
                if (tip != null && tip.length() > 0) {
                    ToastUtil.displayToastLong(context, tip);
                }
            }

            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }
        });
    }

    @Override public void remindOpenUnitCloudSuccess() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "提醒成功");
            }

            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }
        });
    }

    @Override public void remindOpenUnitCloudFailed(String tip) {
        Observable.just(tip).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override public void onNext(String tip) {
                // Same rule as the open failure: only a non-empty message is shown.
                if (tip != null && tip.length() > 0) {
                    ToastUtil.displayToastLong(context, tip);
                }
            }

            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }
        });
    }

    /**
     * Entry point for fragments to start bulk edit mode. It stores both lists by reference, so
     * this activity and the fragment then share them; select all, cancel, move and delete all
     * change the shared selection list.
     */
    public void bulkEdit(List<MultiItemEntity> cloudResModelList, List<MultiItemEntity> selectedCloudResModelList) {
        this.cloudResModelList = cloudResModelList;
        this.selectedCloudResModelList = selectedCloudResModelList;
        this.editFlag = true;
        refreshMainView();
    }

    public void setTitle(String title) {
        // When the all-files fragment has more than one level stacked, the given folder title
        // replaces the unit title row; at the root level, or on any other tab, the unit title row
        // is shown and the text is ignored.
        if (currentFragment instanceof AllFileParentFragment) {
            if (((AllFileParentFragment) currentFragment).childSize() <= 1) {
                tvLevelTitle.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
            } else {
                tvLevelTitle.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                tvLevelTitle.setText(title);
            }
        } else {
            tvLevelTitle.setVisibility(View.GONE);
            rlTitle.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        rightRedNot = (ImageView) findViewById(R.id.iv_red_node);
        // Initial state before any data: the unit cloud name as title, no unit arrow, and the more
        // button hidden until refreshMainView finds a unit with a cloud.
        iftvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.string_unit_cloud);
        iftvArrowDown.setVisibility(View.GONE);
        iftvRightMore.setText(R.string.iconfont_more);
        iftvRightMore.setVisibility(View.GONE);

        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap cannot run pressBack twice.
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击返回按钮", getActivityName(), getActivityUrl(), "");
                pressBack();
            }

            @Override public void onCompleted() {

            }
        });

        RxView.clicks(rlTitle).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击班级切换", getActivityName(), getActivityUrl(), "");
                // Only reachable when rlTitle is clickable, which the success callback allows only
                // for more than one unit.
                popUnitMenu();
            }

            @Override public void onCompleted() {

            }
        });

        RxView.clicks(iftvRightMore).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击更多按钮", getActivityName(), getActivityUrl(), "");
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_menu, null);
                handleItemViews(contentView);
                // Sizes of -2 are ViewGroup.LayoutParams.WRAP_CONTENT; the popup is kept in
                // customPopWindow so its items can dismiss it after choosing a sort.
                customPopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView).size(-2, -2)
                        .create()
                        .showAsDropDown(iftvRightMore, 0, 0);
            }

            @Override public void onCompleted() {

            }
        });

        xtvEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {

            @Override public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击刷新按钮", getActivityName(), getActivityUrl(), "");
                // Retries the unit load; on success the empty tip is hidden by refreshMainView.
                getAuthUnitInfo();
            }

            @Override public void onXXTTipViewBtn2Click() {
            }
        });

        RxView.clicks(btnOpenUnitCloud).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击开通班级云按钮", getActivityName(), getActivityUrl(),
                        "webid:" + getUserInfo().getWebId());
                // Opens the cloud for the unit currently displayed, which refreshMainView only
                // offers to teachers whose selected unit has no cloud id above 0.
                openUnitCloud(selectedUnitModel.getUnitId());
            }

            @Override public void onCompleted() {

            }
        });

        RxView.clicks(btnRemindOpenUnitCloud).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击提醒开通班级云按钮", getActivityName(), getActivityUrl(),
                        "webid:" + getUserInfo().getWebId());
                remindOpenUnitCloud();
            }

            @Override public void onCompleted() {

            }
        });

        // An existing AllFileParentFragment means the fragment manager restored the tab fragments,
        // so they are reused instead of being created again on top of the old ones.
        AllFileParentFragment allFileFragment = findFragment(AllFileParentFragment.class);
        if (allFileFragment == null) {
            // Fresh start: the four tab fragments are created through the router in tab order, one
            // all-files fragment and three general ones, whose types are set later on tab
            // selection.
            fragmentList.add((XxtBaseFragment)
                    ARouter.getInstance().build("/cloud/AllFileParentFragment").navigation());
            fragmentList.add((XxtBaseFragment) ARouter.getInstance().build("/cloud/GeneralFileFragment")
                    .navigation());
            fragmentList.add((XxtBaseFragment) ARouter.getInstance().build("/cloud/GeneralFileFragment")
                    .navigation());
            fragmentList.add((XxtBaseFragment) ARouter.getInstance().build("/cloud/GeneralFileFragment")
                    .navigation());
            // Adds all four fragments to the container with index 0 shown, which matches
            // currentFragment and the first bottom tab.
            loadMultipleRootFragment(R.id.fl_file_fg_container, 0, fragmentList.get(0), fragmentList.get(1),
                    fragmentList.get(2), fragmentList.get(3));

            currentFragment = fragmentList.get(0);
        } else {
            currentFragment = allFileFragment;
            XxtBaseFragment[] array = new XxtBaseFragment[4];
            // fragmentList is still empty here, so this copy leaves the array without fragments;
            // slot 0 is filled next and slots 1 to 3 by the scan below.
            fragmentList.toArray(array);

            array[0] = allFileFragment;
            try {
                int index = 1;
                // Restored general fragments fill slots 1 to 3 in fragment manager order, stopping
                // after the array is full; slots not reached stay null, and any exception during
                // the scan is ignored, keeping the slots already filled.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof GeneralFileFragment && index < array.length) {
                        array[index++] = (GeneralFileFragment) fragment;
                    }
                }
            } catch (Exception e) {

            }
            fragmentList.clear();
            fragmentList.addAll(Arrays.asList(array));
        }

        // Tabs are added in the same order as fragmentList, so a tab position can index
        // fragmentList directly.
        bottomBar.addItem(new CloudBottomBarTab(context, R.string.string_cloud_tab_all))
                .addItem(new CloudBottomBarTab(context, R.string.string_cloud_tab_doc))
                .addItem(new CloudBottomBarTab(context, R.string.string_cloud_tab_photo))
                .addItem(new CloudBottomBarTab(context, R.string.string_cloud_tab_audio));
        bottomBar.setOnTabSelectedListener(new CloudHomeBottomBar.OnTabSelectedListener() {
            @Override public void onTabSelected(int position, String name, int prePosition) {
                // Positions 1 to 3 share the GeneralFileFragment class, so the file type set here
                // is what makes each one show documents, photos or audio.
                currentFragment = fragmentList.get(position);
                if (position == SECOND) {
                    setResFgType(currentFragment, CloudCommonValue.ResFragmentType.FILE_TYPE_DOC.getType());
                } else if (position == THIRD) {
                    setResFgType(currentFragment, CloudCommonValue.ResFragmentType.FILE_TYPE_PHOTO.getType());
                } else if (position == FOURTH) {
                    setResFgType(currentFragment, CloudCommonValue.ResFragmentType.FILE_TYPE_AUDIO.getType());
                }
                // Same title rule as setTitle: the folder title takes the place of the unit title
                // only while the all-files stack holds more than one level.
                if (currentFragment instanceof AllFileParentFragment) {
                    if (((AllFileParentFragment) currentFragment).childSize() <= 1) {
                        tvLevelTitle.setVisibility(View.GONE);
                        rlTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvLevelTitle.setVisibility(View.VISIBLE);
                        rlTitle.setVisibility(View.GONE);
                    }
                } else {
                    tvLevelTitle.setVisibility(View.GONE);
                    rlTitle.setVisibility(View.VISIBLE);
                }
                // Shows the newly chosen fragment and hides the one at the previous position.
                showHideFragment(fragmentList.get(position), fragmentList.get(prePosition));
                Logger.getInstance(context).writeClickLog("点击资源分类栏目", getActivityName(), getActivityUrl(), "name:" + name);
            }

            @Override public void onTabReselected(int position) {
                XxtBaseFragment fragment = fragmentList.get(position);
                if (fragment.getChildFragmentManager().getBackStackEntryCount() > 1
                        && !(fragment instanceof AllFileParentFragment) && fragment instanceof GeneralFileFragment) {
                    GeneralFileFragment generalFileFragment = (GeneralFileFragment) fragment;
                    if (generalFileFragment.getType() != CloudCommonValue.ResFragmentType.FILE_TYPE_DOC.getType()
                            && generalFileFragment.getType() != CloudCommonValue.ResFragmentType.FILE_TYPE_PHOTO.getType()) {
                        generalFileFragment.getType();
                        CloudCommonValue.ResFragmentType.FILE_TYPE_AUDIO.getType();
                    }
                }
            }

            @Override public void onTabUnselected(int position) {
            }
        });

        RxView.clicks(tvTopLeftCancel).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击取消按钮", getActivityName(), getActivityUrl(), "");
                // Leaving edit mode clears the shared selection so the fragment also sees nothing
                // selected.
                editFlag = false;
                selectedCloudResModelList.clear();
                refreshMainView();
            }

            @Override public void onCompleted() {

            }
        });

        RxView.clicks(tvTopRightSelect).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override public void onNext(Void aVoid) {
                // The label text set by refreshTopEditBar is the state here: the select-all label
                // selects every item, the unselect-all label clears the selection, and any other
                // text changes nothing before the redraw.
                String tip = tvTopRightSelect.getText().toString();
                if (tip.equals(context.getResources().getString(R.string.select_all))) {
                    selectedCloudResModelList.clear();
                    // Copies the shared item list into the shared selection; refreshTopEditBar
                    // then sees equal sizes and flips the label.
                    selectedCloudResModelList.addAll(cloudResModelList);
                    Logger.getInstance(context).writeClickLog("点击全选按钮", getActivityName(), getActivityUrl(), "");
                } else if (tip.equals(context.getResources().getString(R.string.un_select_all))) {
                    selectedCloudResModelList.clear();
                    Logger.getInstance(context).writeClickLog("点击全不选按钮", getActivityName(), getActivityUrl(), "");
                }
                refreshMainView();
            }

            @Override public void onCompleted() {

            }
        });

        RxView.clicks(llBottomEditMove).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击移动按钮", getActivityName(), getActivityUrl(), "");
                // The current fragment receives the selection before it is cleared below, so this
                // order must stay.
                notifyFgMoveFile();
                // 取消编辑状态
                editFlag = false;
                selectedCloudResModelList.clear();
                refreshMainView();
            }

            @Override public void onCompleted() {

            }
        });

        RxView.clicks(llBottomEditDelete).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击删除按钮", getActivityName(), getActivityUrl(), "");
                // As with move, delete must be sent to the fragment before the selection list is
                // cleared.
                notifyFgDeleteFile();
                // 取消编辑状态
                editFlag = false;
                selectedCloudResModelList.clear();
                refreshMainView();
            }

            @Override public void onCompleted() {

            }
        });

        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击登录按钮", getActivityName(), getActivityUrl(), "");
                Intent intent = new Intent();
                // Starts the login screen by class name; a change of login later comes back
                // through onLoginChanged.
                intent.setClassName(context, "cn.solvitia.jxq.ui.login.LoginActivity");
                startActivity(intent);
            }

            @Override public void onXXTTipViewBtn2Click() {

            }
        });
        xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override public void onXXTTipViewBtn1Click() {
                // Sends a website account to join a unit, the only path this screen offers that
                // user type.
                JoinUnitUtil.getInstance(context).gotoJoinUnit();
                Logger.getInstance(context).writeClickLog("点击加班", getActivityName(), getActivityUrl(), "");
            }

            @Override public void onXXTTipViewBtn2Click() {

            }
        });
    }

    private void setResFgType(XxtBaseFragment parentFragment, int type) {
        // Only GeneralFileFragment takes a file type; the all-files fragment is left unchanged.
        if (parentFragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) parentFragment).setType(type);
        }
    }

    private void getAuthUnitInfo() {

        if (unitCloudHomepagePresenter != null) {
            // The result arrives through getAuthUnitCloudInfoSuccess or
            // getAuthUnitCloudInfoFailed.
            unitCloudHomepagePresenter.getAuthUnitCloudInfo(context);
        }
    }

    private void openUnitCloud(int unitId) {
        if (unitCloudHomepagePresenter != null) {
            // Always requests the class cloud type for the given unit id.
            unitCloudHomepagePresenter.openUnitCloud(context, CloudTypeEnum.CLOUD_TYPE_CLASS.getCloudCode(), unitId);
        }
    }

    private void remindOpenUnitCloud() {
        final String appName = HostIdUtil.getUserHostName(context);
        String tip = "老师您好！∟7∟客户端上有班级云功能，可以共享班级文件，需要您点击开通，咱班级才可以免费使用，请您抽时间开通一下吧";
        // The marker in the message text is replaced with the host app name, so the dialog names
        // the app the user is running.
        String rulTip = tip.replace("∟7∟", appName);
        new XXTNewTwoButtonDialog(context).setTitle("发给班主任老师").setTip(rulTip)
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override public void onBtnConfirmClick() {
                        if (unitCloudHomepagePresenter != null) {
                            // The same app name is sent with the reminder; success and failure
                            // come back through the remind callbacks.
                            unitCloudHomepagePresenter.remindOpenUnitCloud(context, appName);
                        }
                        Logger.getInstance(context).writeClickLog("点击确定提醒按钮", getActivityName(), getActivityUrl(), "");
                    }

                    @Override public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("点击取消提醒按钮", getActivityName(), getActivityUrl(), "");
                    }
                }).build().show();
    }

    /**
     * 从缓存中获取班级Id
     */
    private void getUnitToDisplay(boolean isReShowData) {
        // Chooses the unit to show from the cached last selection. If a cached id is non-zero and
        // matches a loaded unit, that unit is used, otherwise the first unit. With a zero id,
        // selectedUnitModel becomes the first list element itself. With an empty list the previous
        // selection stays. The chosen id is then stored as the current selection.
        long unitId = CircleCommonUtil.getLastSelectedUnitId(context);
        if (authUnitModelList != null && authUnitModelList.size() > 0) {
            // if has selected
            if (unitId != 0) {
                boolean isFound = false;
                // if selected unit id is still exists, use it.
                OUT:
                for (int i = 0; i < authUnitModelList.size(); ++i) {
                    AuthUnitModel model = authUnitModelList.get(i);
                    // Unit ids are compared as long values because the cached id is a long.
                    if (model.getUnitId() == unitId) {
                        BeanCopyUtil.copy(selectedUnitModel, model, false);
                        isFound = true;
                        break OUT;
                    }
                }

                // if not found, use the first one
                if (isFound == false) {
                    AuthUnitModel model = authUnitModelList.get(0);
                    BeanCopyUtil.copy(selectedUnitModel, model, false);
                }
            } else {
                // use the first one
                selectedUnitModel = authUnitModelList.get(0);
            }

            // Stores the chosen unit as the current selection for later visits.
            CircleCommonUtil.setCurrentSelectedUnitId(context, selectedUnitModel.getUnitId());
        }

        // 刷新主界面
        refreshMainView();
        // Reload runs after refreshMainView so the fragment loads under the newly displayed unit
        // and cloud id.
        notifyFgReLoadData(isReShowData);
    }

    /**
     * 弹出班级菜单
     */
    private void popUnitMenu() {
        // Each entry's position is used as an index into the list of units shown. Positions outside the
        // item array, or an empty unit list, are ignored.
        ActionSheet sheet = new ActionSheet(context);
        sheet.setTitle("选择班级");
        sheet.setCancelButtonTitle(context.getString(R.string.cancel));
        // Units without a name are dropped with the same test getUnitNameArray uses, so items[i]
        // always names shownUnitList.get(i); the two filters must stay identical.
        final List<AuthUnitModel> shownUnitList = new ArrayList<>();
        for (AuthUnitModel model : authUnitModelList) {
            if (model != null && model.getUnitName() != null && model.getUnitName().length() > 0) {
                shownUnitList.add(model);
            }
        }
        final String[] items = getUnitNameArray(shownUnitList);
        sheet.addItems(items);

        sheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                // Guards against a position outside the item array, in which case nothing happens.
                if (itemPosition < 0 || itemPosition >= items.length) {
                    // index out of range
                } else {
                    if (authUnitModelList == null || authUnitModelList.size() <= 0) {
                        // no units
                    } else {
                        boolean isRefreshData = true;
                        AuthUnitModel unitModel = shownUnitList.get(itemPosition);
                        // Choosing the unit already shown skips the data reload flag but still
                        // redraws; choosing another unit first pops the all-files stack back to
                        // its root level.
                        if (unitModel.getUnitId() == (selectedUnitModel.getUnitId())) {
                            isRefreshData = false;
                        }else {
                            AllFileParentFragment allFileParentFragment = (AllFileParentFragment) fragmentList.get(0);
                            // Pops childSize minus one times, leaving one level: a stack of 3
                            // levels gets 2 pops and keeps only the root.
                            for (int i = 0; i < allFileParentFragment.childSize() - 1; i++) {
                                allFileParentFragment.popChild();
                            }
                        }
                        // refresh to show user selected unit.
                        selectedUnitModel = unitModel;
                        CircleCommonUtil.setCurrentSelectedUnitId(context, selectedUnitModel.getUnitId());
                        // Redraws and reloads for the chosen unit; false from a repeated choice is
                        // passed on to the general fragment reload.
                        getUnitToDisplay(isRefreshData);
                        Logger.getInstance(context)
                                .writeClickLog("点击选择班级", getActivityName(), getActivityUrl(), "unitId:" + selectedUnitModel.getUnitId());
                    }
                }
            }
        });
        sheet.showMenu();
    }

    /**
     * Returns the names of units that are non-null with a non-empty name, in list order; a null or
     * empty list gives an empty array.
     */
    private String[] getUnitNameArray(List<AuthUnitModel> unitModelList) {
        List<String> nameList = new ArrayList<>();
        if (unitModelList != null && unitModelList.size() > 0) {
            for (int i = 0; i < unitModelList.size(); ++i) {
                AuthUnitModel model = unitModelList.get(i);
                if (model != null && model.getUnitName() != null && model.getUnitName().length() > 0) {
                    nameList.add(model.getUnitName());
                }
            }
        }
        return nameList.toArray(new String[nameList.size()]);
    }

    private void refreshMainView() {
        // Falls back to the unit cloud name when the selected unit has no name.
        String title = getString(R.string.string_unit_cloud);
        if (selectedUnitModel != null && selectedUnitModel.getUnitName() != null && selectedUnitModel.getUnitName()
                .length() > 0) {
            title = selectedUnitModel.getUnitName();
        }
        tvTitle.setText(title);
        cloudId = selectedUnitModel.getCloudId();
        iftvRightMore.setVisibility(View.GONE);
        // Decides what is visible. With no successful load it shows the empty tip. A unit with a
        // cloud id above 0 shows the file browser, normal or edit bars. A unit without one shows
        // the open panel to teachers and the remind panel to everyone else.
        if (getUnitInfoSuccess) {
            if (selectedUnitModel != null && selectedUnitModel.getCloudId() > 0) {
                // Edit mode swaps the top bar and bottom tabs for the edit bars and refreshes
                // their labels and enabled state from the shared lists.
                if (editFlag) {
                    rlTopBar.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    rlTopEditBar.setVisibility(View.VISIBLE);
                    llBottomEdit.setVisibility(View.VISIBLE);

                    refreshTopEditBar();
                    refreshBottomEditBar();
                } else {
                    llBottomEdit.setVisibility(View.GONE);
                    rlTopEditBar.setVisibility(View.GONE);
                    rlTopBar.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);

                    setRightRedNotStatus();
                }
                // Called in both edit and normal mode so the current fragment redraws itself for
                // the new mode.
                notifyFgRefreshView();

                flFgContainer.setVisibility(View.VISIBLE);
                flBottomView.setVisibility(View.VISIBLE);
                iftvRightMore.setVisibility(View.VISIBLE);

                xtvEmpty.setVisibility(View.GONE);
                rlRemindOpenUnitCloud.setVisibility(View.GONE);
                rlOpenUnitCloud.setVisibility(View.GONE);
            } else if (getUserType() == UserTypeEnum.TEACHER.getId()) {
                rlTopBar.setVisibility(View.VISIBLE);
                rlOpenUnitCloud.setVisibility(View.VISIBLE);
                tvUnitName_open.setText(title);

                rlTopEditBar.setVisibility(View.GONE);
                xtvEmpty.setVisibility(View.GONE);
                rlRemindOpenUnitCloud.setVisibility(View.GONE);
                flFgContainer.setVisibility(View.GONE);
                flBottomView.setVisibility(View.GONE);
            } else {
                rlTopBar.setVisibility(View.VISIBLE);
                rlRemindOpenUnitCloud.setVisibility(View.VISIBLE);
                tvUnitName_remind.setText(title);

                rlTopEditBar.setVisibility(View.GONE);
                xtvEmpty.setVisibility(View.GONE);
                rlOpenUnitCloud.setVisibility(View.GONE);
                flFgContainer.setVisibility(View.GONE);
                flBottomView.setVisibility(View.GONE);
            }
        } else {
            // Unit info not loaded yet: only the top bar and the empty tip with its retry button
            // are shown.
            rlTopBar.setVisibility(View.VISIBLE);
            xtvEmpty.setVisibility(View.VISIBLE);

            rlOpenUnitCloud.setVisibility(View.GONE);
            rlRemindOpenUnitCloud.setVisibility(View.GONE);
            rlTopEditBar.setVisibility(View.GONE);
            rlOpenUnitCloud.setVisibility(View.GONE);
            flFgContainer.setVisibility(View.GONE);
            flBottomView.setVisibility(View.GONE);
        }
    }

    private void setViewsByLoginStatus() {
        // Loads units only for a logged-in user with user info who is not a visitor; otherwise the
        // login prompt is shown.
        if (Login.getLoginFlag(context) && getUserInfo() != null && getUserType()
                != UserTypeEnum.VISITOR.getId()) {
            // Website accounts stop here with the join-unit prompt and no unit load.
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                xtvWebAccount.setVisibility(View.VISIBLE);
                xtvNotLogin.setVisibility(View.GONE);
                xtvEmpty.setVisibility(View.GONE);
                return;
            }

            xtvWebAccount.setVisibility(View.GONE);
            xtvNotLogin.setVisibility(View.GONE);
            xtvEmpty.setVisibility(View.GONE);

            // Starts the unit load, then checks whether the upload notice should appear.
            getAuthUnitInfo();
            checkIfNeedShowSmsTipDialog();
        } else {
            xtvNotLogin.setVisibility(View.VISIBLE);
            xtvEmpty.setVisibility(View.GONE);
            xtvWebAccount.setVisibility(View.GONE);
        }
    }

    /**
     * 老师如果未确认过温馨提示，弹框提醒
     */
    private void checkIfNeedShowSmsTipDialog() {
        // Shows the upload notice once per web id: the preference key is formatted with the web id
        // and is set to true right after the dialog is shown, whatever button is pressed.
        if (Login.getLoginFlag(context) && getUserType() == UserTypeEnum.TEACHER.getId() && !ApplicationSharedPreference.getInstance(context)
                .getBoolean(String.format(context.getString(R.string.commons_sp_key_has_show_sms_tip_in_unit_cloud_with_web_id),
                        getUserInfo().getWebId()), false)) {

            // Only a confirm button is shown; cancel, divider and close are hidden, and the text
            // is left aligned.
            new XXTTwoBtnDialog(context).setDialogTitle("温馨提醒").setTip("\t\t如您在班级云上传资源，会自动给学生家长短信提醒。\n"+ "\t\t当天上传多个资源，仅提醒一次。")
                    .setBtnConfirm("我知道了", View.VISIBLE).setBtnCancel("", View.GONE).setBtnDivider(View.GONE).setTipGravity(Gravity.LEFT)
                    .setIvCloseVisibility(View.GONE)
                    .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                        @Override public void onBtnConfirmClick() {
                            Logger.getInstance(context).writeClickLog("点击我知道了按钮", getActivityName(), getActivityUrl(), "");
                        }

                        @Override public void onBtnCancelClick() {

                        }
                    }).show();
            // 每一个用户仅弹框一次
            ApplicationSharedPreference.getInstance(context).set(String.format(context.getString(
                    R.string.commons_sp_key_has_show_sms_tip_in_unit_cloud_with_web_id), getUserInfo().getWebId()), true);
        }
    }

    /**
     * 刷新编辑状态top下bar
     */
    private void refreshTopEditBar() {
        // When fewer items are selected than exist, the label offers select all, otherwise
        // unselect all: 3 of 5 selected shows select all, 5 of 5 shows unselect all, and 0 of 0
        // also shows unselect all.
        if (selectedCloudResModelList.size() < cloudResModelList.size()) {
            tvTopRightSelect.setText(context.getResources().getString(R.string.select_all));
        } else {
            tvTopRightSelect.setText(context.getResources().getString(R.string.un_select_all));
        }

        // Fills the selected count into the formatted string, for example 3 for three selected
        // items.
        tvSelectedNum.setText(getString(R.string.string_cloud_selected_num, selectedCloudResModelList.size() + ""));
    }

    /**
     * 刷新编辑状态bottom下类Bar
     */
    private void refreshBottomEditBar() {
        // Move and delete are enabled only while at least one item is selected; the click handlers
        // are also blocked by setting the layouts not clickable.
        if (selectedCloudResModelList.size() > 0) {
            iftvCloudDelete.setEnabled(true);
            tvCloudDelete.setEnabled(true);
            iftvCloudMove.setEnabled(true);
            tvCloudMove.setEnabled(true);
            llBottomEditDelete.setClickable(true);
            llBottomEditMove.setClickable(true);
        } else {
            iftvCloudDelete.setEnabled(false);
            tvCloudDelete.setEnabled(false);
            iftvCloudMove.setEnabled(false);
            tvCloudMove.setEnabled(false);
            llBottomEditDelete.setClickable(false);
            llBottomEditMove.setClickable(false);
        }
    }

    private void pressBack() {
        // Back first leaves edit mode if active and stays on the screen.
        if (isEditFlag()) {
            // cancel edit mode
            editFlag = false;
            selectedCloudResModelList.clear();
            refreshMainView();
        } else {
            AllFileParentFragment fragment = findFragment(AllFileParentFragment.class);
            // While the all-files fragment is visible, back goes up one folder level; if only the
            // root level remains after that, the screen closes.
            if (fragment != null && fragment.isAdded() && fragment.isSupportVisible()) {
                fragment.pressBack();

                if (fragment.childSize() <= 1) {
                    finish();
                }
            } else {
                // On any other tab, or without the all-files fragment, back closes the screen.
                finish();
            }
        }

    }

    /**
     * Wires the two sort options in the more-menu popup; the option matching selectedIndex is
     * drawn in the highlight color and the other in the normal text color.
     */
    private void handleItemViews(View contentView) {
        LinearLayout firstLayout = (LinearLayout) contentView.findViewById(R.id.ll_first);
        LinearLayout secondLayout = (LinearLayout) contentView.findViewById(R.id.ll_second);
        IconFontTextView firstImg = (IconFontTextView) contentView.findViewById(R.id.iftv_first);
        TextView firstTv = (TextView) contentView.findViewById(R.id.tv_first);
        IconFontTextView secondImg = (IconFontTextView) contentView.findViewById(R.id.iftv_second);
        TextView secondTv = (TextView) contentView.findViewById(R.id.tv_second);

        if (selectedIndex == 0) {
            firstImg.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            firstTv.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            secondImg.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            secondTv.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        } else if (selectedIndex == 1) {
            firstImg.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            firstTv.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            secondImg.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            secondTv.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        }

        firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Sorting by name marks the first option for next time, then closes the popup
                // through the stored customPopWindow.
                notiFgSortRes(CloudCommonValue.ResSortTypeEnum.SORT_TYPE_NAME.getSortType());
                selectedIndex = 0;
                customPopWindow.dissmiss();
            }
        });

        secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Sorting by time marks the second option, the one highlighted at start.
                notiFgSortRes(CloudCommonValue.ResSortTypeEnum.SORT_TYPE_TIME.getSortType());
                selectedIndex = 1;
                customPopWindow.dissmiss();
            }
        });
    }

    private void notiFgSortRes(int sortType) {
        // For the all-files tab the request goes to the top folder level, cast to AllFileFragment;
        // general tabs get it directly.
        if (currentFragment instanceof AllFileParentFragment) {
            ((AllFileFragment) ((AllFileParentFragment) currentFragment).getTopChildFragment()).sortRes(sortType);
        } else if (currentFragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) currentFragment).sortRes(sortType);
        }
    }

    private void notifyFgRefreshView() {
        // Forwards a redraw to the same target as the other notify methods, for example after edit
        // mode changes.
        if (currentFragment instanceof AllFileParentFragment) {
            ((AllFileFragment) ((AllFileParentFragment) currentFragment).getTopChildFragment()).refreshView();
        } else if (currentFragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) currentFragment).refreshView();
        }
    }

    private void notifyFgReLoadData(boolean isReShowData) {
        // The all-files reload takes no flag; isReShowData only reaches a GeneralFileFragment.
        if (currentFragment instanceof AllFileParentFragment) {
            ((AllFileFragment) ((AllFileParentFragment) currentFragment).getTopChildFragment()).loadFileFromServer();
        } else if (currentFragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) currentFragment).loadFileFromServer(isReShowData);
        }
    }

    private void notifyFgMoveFile() {
        // Passes the shared selection list itself, which the caller clears right after this call.
        if (currentFragment instanceof AllFileParentFragment) {
            ((AllFileFragment) ((AllFileParentFragment) currentFragment).getTopChildFragment()).moveFile(selectedCloudResModelList);
        } else if (currentFragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) currentFragment).moveFile(selectedCloudResModelList);
        }
    }

    private void notifyFgDeleteFile() {
        // Like move, hands over the shared selection list that is cleared right after.
        if (currentFragment instanceof AllFileParentFragment) {
            ((AllFileFragment) ((AllFileParentFragment) currentFragment).getTopChildFragment()).deleteFile(selectedCloudResModelList);
        } else if (currentFragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) currentFragment).deleteFile(selectedCloudResModelList);
        }
    }

    private void setRightRedNotStatus() {
    }
}
