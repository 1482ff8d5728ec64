package cn.solvitia.circle.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.circle.R;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circle.internal.domain.CircleCommentPermissionEnum;
import cn.solvitia.circle.internal.domain.CirclePublishPermissionEnum;
import cn.solvitia.circle.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circle.internal.domain.CircleViewStatusEnum;
import cn.solvitia.circle.ui.activity.CircleImageChooseActivity;
import cn.solvitia.circle.ui.base.CircleBaseFragment;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circle.ui.sourcefragment.NotLoginOrWebAccountFragment;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
import cn.solvitia.circle.ui.sourcefragment.RemindOpenCircleFragment;
import cn.solvitia.circle.util.CircleCommonUtils;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Circle home page: picks the circle to show and switches between the dynamic list and the open,
 * remind, not-logged-in, loading, failed and no-unit states.
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView,
        CircleDynamicMvpView, OpenCircleFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener,
        CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    // circle views --circle view visible
    @BindView(R.id.cl_main_view)
    CoordinatorLayout clMainView;
    // circle basic info
    @BindView(R.id.iv_circle_bg)
    ImageView ivCircleBg;
    @BindView(R.id.qriv_user_head)
    QMUIRadiusImageView2 qrivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_circle_nickname)
    TextView tvCircleNickname;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.iftv_setting)
    IconFontTextView iftvSetting;
    // new message
    @BindView(R.id.cl_new_message)
    ConstraintLayout clNewMessage;
    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;
    // add dynamic
    @BindView(R.id.iv_add_dynamic)
    ImageView ivAddDynamic;
    // change circle
    @BindView(R.id.btn_change_circle)
    QMUIRoundButton btnChangeCircle;

    // main container view
    @BindView(R.id.fl_main_container)
    FrameLayout flCircleMainContainer;
    // main container presenter
    @Inject
    CircleHomepagePresenter circleHomepagePresenter;

    // circle views
    // load failed status
    @BindView(R.id.ll_circle_empty_load_failed)
    LinearLayout llCircleEmptyLoadFailed;
    // loading status
    @BindView(R.id.ll_circle_empty_loading)
    LinearLayout llCircleEmptyLoading;
    // no auth
    @BindView(R.id.ll_circle_no_auth_unit)
    LinearLayout llCircleNoAuthUnit;

    //Fragment manager
    private FragmentManager fragmentManager;
    private Context context;

    private OpenCircleFragment openCircleFragment; // 开通圈子Fragment
    private RemindOpenCircleFragment remindOpenCircleFragment; // 提醒开通圈子Fragment
    private NotLoginOrWebAccountFragment notLoginOrWebAccountFragment; // 未登录或web账号Fragment

    /**
     * Starts empty; holds the URL of the last background requested.
     */
    private String currentBgUrl = "";

    /**
     * Unit id for which an automatic open was last started; 0 until one is attempted.
     */
    private long circleCreatingUnitId = 0;

    /**
     * Null entries and empty unit names are skipped, so the array can be shorter than the list; a
     * null or empty list gives an empty array.
     */
    private String[] getClassUnitArray(List<CircleInfo> circleInfoDataSource) {
        List<String> classUnit = new ArrayList<>();
        if (circleInfoDataSource != null && circleInfoDataSource.size() > 0) {
            for (int i = 0; i < circleInfoDataSource.size(); i++) {
                CircleInfo circleInfo = circleInfoDataSource.get(i);
                if (circleInfo == null || circleInfo.getUnitName() == null || circleInfo.getUnitName().length() <= 0) {
                    continue;
                }
                classUnit.add(circleInfo.getUnitName());
            }
        }
        return classUnit.toArray(new String[classUnit.size()]);
    }

    /**
     * Order matters: entry 0 is the default circle when no valid selection exists.
     */
    List<CircleInfo> circleInfoDataSource = new ArrayList<>(); // 用户圈子列表
    private CircleInfo currentCircleInfo = new CircleInfo(); // 当前显示的圈子信息
    private boolean circleChangeFlag = true; // 圈子是否被切换

    /**
     * @param checkUserChange true:没有可用的圈子信息时显示加载中
     */
    private void getCircleToDisplay(boolean checkUserChange) {
        // The stored selection is compared with the displayed unit to detect a switch made
        // elsewhere.
        long currentSelectClassUnitID = CircleCommonUtil.getLastSelectedUnitId(context);

        // 检测圈子切换
        if (currentCircleInfo != null) {
            if (currentCircleInfo.getUnitId() != currentSelectClassUnitID) {
                // 用户进行了切换
                circleChangeFlag = true;
            }
        }

        if (circleInfoDataSource != null && circleInfoDataSource.size() > 0) {
            // A stored id of 0 means nothing has been selected yet.
            if (currentSelectClassUnitID != 0) {
                // 已选中班级单位
                boolean selectClassUnitExist = false;
                for (int i = 0; i < circleInfoDataSource.size(); i++) {
                    // 找上次选中的ID
                    CircleInfo nextCircle = circleInfoDataSource.get(i);
                    if (nextCircle.getUnitId() == currentSelectClassUnitID) {
                        // 上次选定的单位真实存在
                        selectClassUnitExist = true;
                        // The first match wins, so of duplicate unit ids the earliest entry is the
                        // one copied.
                        BeanCopyUtil.copy(currentCircleInfo, nextCircle, false);
                        break;
                    }
                }

                // A stored selection missing from the list falls back to entry 0, and that id then
                // replaces the stored one.
                if (!selectClassUnitExist) {
                    // 上次选中的不存在了，使用第一个
                    CircleInfo defaultCircle = circleInfoDataSource.get(0);
                    BeanCopyUtil.copy(currentCircleInfo, defaultCircle, false);
                }
            } else {
                // 未选中班级单位，默认使用第一个
                CircleInfo defaultCircle = circleInfoDataSource.get(0);
                BeanCopyUtil.copy(currentCircleInfo, defaultCircle, false);
            }

            // 存储下本次选中的单位ID
            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
        }

        // Auto-open runs only for a unit with no valid circle id that is not the last unit tried.
        // The guard holds just one unit: A, then B, then A again triggers a second attempt for A.
        if (currentCircleInfo.getCircleId() <= 0
                && circleCreatingUnitId != currentCircleInfo.getUnitId()) {
            // 开通失败或者圈子信息异常
            // 防止重复创建
            circleCreatingUnitId = currentCircleInfo.getUnitId();
            // 开通圈子
            CircleInfo createCircleBean = new CircleInfo();
            // The new circle copies only unit id and type, with commenting allowed and publishing
            // open to all teachers.
            createCircleBean.setUnitId(currentCircleInfo.getUnitId());
            createCircleBean.setUnitType(currentCircleInfo.getUnitType());
            createCircleBean.setCommentFlag(CircleCommentPermissionEnum.COMMENT_OK.getCommentPermission());
            createCircleBean.setPublishFlag(CirclePublishPermissionEnum.ALL_TEACHER.getPublishDynamicPermission());
            OpenCircleAuto openCircleAuto = new OpenCircleAuto(context);
            openCircleAuto.openCircleAuto(context, createCircleBean, this);
        }

        // The refresh does not wait for the auto-open; its result comes back through the
        // OnOpenCircleListener callbacks.
        refreshCircleMainView(checkUserChange);
    }

    /**
     * 刷新圈子主界面
     *
     * @param checkUserChange true:没有可用的圈子信息时显示加载中
     */
    private void refreshCircleMainView(boolean checkUserChange) {
        // Login types 0 and 2 take precedence over every circle state; a new-platform account or
        // host id 28 comes next.
        if (getLoginType() == 0 || getLoginType() == 2) {
            // 未登录或web账号提示
            handleCircleViews(getLoginType());
        } else if (getUserInfo().isNewPlatformFlag() || HostIdUtil.getUserHostId(context) == 28) {
            // 新平台账号或hostId==28
            handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
        } else if (currentCircleInfo == null || currentCircleInfo.getUnitId() <= 0) {
            // 无单位信息: 加载中/无加入单位
            if (checkUserChange) {
                // checkUserChange picks loading when the circle list may still be arriving, and
                // no-unit otherwise.
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
            } else {
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
            }
        } else {
            // 单位信息存在
            if (currentCircleInfo.getCircleId() == 0) {
                // 未开通圈子
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus());
            } else if (currentCircleInfo.getCircleId() > 0) {
                // 圈子已存在
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus());
                getCircleActivityControl();
            } else {
                // 圈子信息异常
                if (checkUserChange) {
                    // A negative circle id is treated as abnormal: loading while waiting,
                    // load-failed otherwise.
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                } else {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                }
            }
            // Circle info is filled for every unit-present branch, including open and load-failed.
            setCircleInfoViews();
        }

        // These three refreshes run on every path, including not-logged-in.
        refreshCircleTitle(); // 刷新圈子标题和切换圈子按钮
        refreshPublishViewStatus(); // 刷新发布动态按钮显示与否
        refreshContactEnterStatus(); // 刷新联系人入口显示与否
    }

    // 处理圈子主界面View
    private void handleCircleViews(int viewStatus) {
        // Everything runs in one transaction: all child fragments and status views are hidden
        // first, then at most one target is shown. Any exception is logged and swallowed, so a
        // failure part-way skips the commit and leaves that switch unapplied.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 将Fragment隐藏
            hideFragments(transaction);
            // 将所有圈子状态的View隐藏
            handleCircleEmptyLoadFailed(View.GONE);
            handleCircleEmptyLoading(View.GONE);
            handleCircleNoAuthUnit(View.GONE);

            // Login types 0 and 2 are checked again here, so for them viewStatus is ignored.
            if (getLoginType() == 0 || getLoginType() == 2) {
                // 未登录或web账号提示
                handleCircleMainViewStatus(View.GONE);
                // Child fragments are created lazily on first need and reused afterwards.
                if (notLoginOrWebAccountFragment == null) {
                    initNotLoginOrWebAccountFragment(transaction);
                } else {
                    showFragment(notLoginOrWebAccountFragment, transaction);
                }
            } else {
                if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()) {
                    //--------------------------------------- 开通圈子Fragment ---------------------------------------
                    handleCircleMainViewStatus(View.GONE);
                    if (openCircleFragment == null) {
                        initOpenFragment(transaction);
                    } else {
                        showFragment(openCircleFragment, transaction);
                    }
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus()) {
                    //--------------------------------------- 提醒开通圈子Fragment ---------------------------------------
                    handleCircleMainViewStatus(View.GONE);
                    if (remindOpenCircleFragment == null) {
                        initRemindOpenFragment(transaction);
                    } else {
                        showFragment(remindOpenCircleFragment, transaction);
                    }
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus()) {
                    //--------------------------------------- 获取圈子动态数据 ---------------------------------------
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.VISIBLE);
                    getDynamicData(); // 获取圈子动态数据
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus()) {
                    // The load-failed view appears only while this fragment is visible and no
                    // circles are known. Otherwise this branch changes nothing: the child
                    // fragments stay hidden and the main view keeps its previous visibility.
                    if (isSupportVisible()) {
                        //--------------------------------------- 重新加载圈子按钮 ---------------------------------------
                        if (circleInfoDataSource == null || circleInfoDataSource.isEmpty()) {
                            hideFragments(transaction);
                            handleCircleMainViewStatus(View.GONE);
                            handleCircleEmptyLoadFailed(View.VISIBLE);
                        }
                    }
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus()) {
                    //--------------------------------------- 圈子信息获取中 ---------------------------------------
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.VISIBLE);
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus()) {
                    //--------------------------------------- 无加入单位 ---------------------------------------
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.GONE);
                    handleCircleNoAuthUnit(View.VISIBLE);
                }
            }
            // commitAllowingStateLoss lets this run even after the host has saved its state; the
            // change is then lost if the state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    // 将Fragment隐藏
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks are needed because each child fragment exists only after its first use.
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

    // 初始化开通圈子Fragment
    private void initOpenFragment(FragmentTransaction transaction) {
        // The router result is cast, so this path must resolve to an OpenCircleFragment; a
        // mismatch throws and is caught in handleCircleViews.
        openCircleFragment = (OpenCircleFragment) ARouter.getInstance().build("/circle/OpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, openCircleFragment);
    }

    // 初始化提醒开通圈子Fragment
    private void initRemindOpenFragment(FragmentTransaction transaction) {
        remindOpenCircleFragment = (RemindOpenCircleFragment) ARouter.getInstance().build("/circle/RemindOpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, remindOpenCircleFragment);
    }

    // 初始化未登录或web账号Fragment
    private void initNotLoginOrWebAccountFragment(FragmentTransaction transaction) {
        notLoginOrWebAccountFragment = new NotLoginOrWebAccountFragment();
        transaction.add(R.id.fl_main_container, notLoginOrWebAccountFragment);
    }

    // 显示指定Fragment
    private void showFragment(CircleBaseFragment fragment, FragmentTransaction transaction) {
        // The branches show the fields rather than the parameter, so the argument must be the same
        // instance held in the matching field.
        if (fragment instanceof OpenCircleFragment) {
            transaction.show(openCircleFragment);
        } else if (fragment instanceof RemindOpenCircleFragment) {
            transaction.show(remindOpenCircleFragment);
        } else if (fragment instanceof NotLoginOrWebAccountFragment){
            ((NotLoginOrWebAccountFragment) fragment).setBlankType(getLoginType());
            transaction.show(notLoginOrWebAccountFragment);
        }
        // Only a reused fragment is told about the current circle here; a newly created one gets
        // no circleChange call in this path.
        fragment.circleChange(currentCircleInfo);
    }

    /**
     * The main view and the fragment container are kept mutually exclusive: one is visible, the
     * other gone.
     */
    private void handleCircleMainViewStatus(int viewStatus) {
        clMainView.setVisibility(viewStatus);
        if (viewStatus == View.VISIBLE) {
            flCircleMainContainer.setVisibility(View.GONE); // 如果显示了圈子主界面, 将fragment隐藏
            llCircleEmptyLoadFailed.setVisibility(View.GONE);
        } else {
            flCircleMainContainer.setVisibility(View.VISIBLE); // 如果没有显示圈子主界面, 将fragment展示出来
        }
    }

    private void handleCircleEmptyLoadFailed(int viewStatus) {
        // The load-failed view is only touched while visible, so a GONE request made while hidden
        // leaves it unchanged.
        if (isSupportVisible()) {
            llCircleEmptyLoadFailed.setVisibility(viewStatus);
        }
    }

    private void handleCircleEmptyLoading(int viewStatus) {
        llCircleEmptyLoading.setVisibility(viewStatus);
    }

    private void handleCircleNoAuthUnit(int viewStatus) {
        llCircleNoAuthUnit.setVisibility(viewStatus);
    }

    // 设置圈子信息
    private void setCircleInfoViews() {
        if (currentCircleInfo == null) return;
        loadCircleBg(); // 加载圈子背景图
        loadUserHeadBg(); // 加载用户头像
        getUserInfoForceRefresh(); // 获取用户信息
        tvUserName.setText(getUserName()); // 用户名称
        tvCircleNickname.setText(currentCircleInfo.getOrgName() + currentCircleInfo.getUnitName()); // 圈子名称
        // With 5 teachers and 40 students this reads "老师 5    学生 40".
        tvPersonNum.setText(StringUtil.connectStrings("老师 ", String.valueOf(currentCircleInfo.getTeacherNum()), "    学生 ", String.valueOf(currentCircleInfo.getStuNum())));
        // Only the MASTER role sees the settings button.
        if (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
            iftvSetting.setVisibility(View.VISIBLE);// 设置按钮
        } else {
            iftvSetting.setVisibility(View.GONE);// 设置按钮
        }
        refreshCircleFunc(); // 刷新圈子功能入口信息
    }

    /**
     * 加载圈子背景图
     */
    private void loadCircleBg() {
        loadCircleBg(0);
    }

    /**
     * 加载圈子背景图
     *
     * @param retryTimes 重试次数
     */
    private void loadCircleBg(final int retryTimes) {
        // retryTimes runs from 0 to 3, giving at most four attempts, 3 seconds apart.
        if (retryTimes > 3) return;

        final String backgroundUrl = currentCircleInfo.getBackgroundUrl();

        if (StringUtil.isEmpty(backgroundUrl)) {
            loadDefaultBg();// 加载默认背景图
        } else {
            if (!backgroundUrl.equals(currentBgUrl)) {
                currentBgUrl = backgroundUrl;
            }

            // The Picasso load starts from a main-thread emission, and XXTHud is dismissed before
            // it.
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
                            XXTHud.dismiss();
                            Picasso.get()
                                    .load(currentBgUrl)
                                    .placeholder(R.drawable.bg_circle_stu_with_bar)
                                    .error(R.drawable.bg_circle_stu_with_bar)
                                    .into(new Target() {

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        }

                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            ivCircleBg.setImageBitmap(bitmap);
                                            // The header text colour follows the loaded bitmap, so
                                            // it changes with every background.
                                            updateHeaderTextColor(bitmap);
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                            // 3秒后重试
                                            Observable.just(1)
                                                    .delay(3, TimeUnit.SECONDS)
                                                    .subscribeOn(Schedulers.io())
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
                                                            // The retry reads backgroundUrl from
                                                            // currentCircleInfo again, so it loads whatever
                                                            // circle is current by then.
                                                            loadCircleBg(retryTimes + 1);
                                                        }
                                                    });
                                        }

                                    });
                        }
                    });
        }
    }

    // 加载默认背景图
    private void loadDefaultBg() {
        Bitmap bmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_circle_stu_with_bar);
        ivCircleBg.setImageBitmap(bmap);
        // The default background is the same drawable as the placeholder, so the header colour
        // also matches the placeholder.
        updateHeaderTextColor(bmap);
    }

    // 加载用户头像
    private void loadUserHeadBg() {
        // The avatar is always a local default chosen by user type.
        if (getUserInfo().getUserType() == UserTypeEnum.TEACHER.getId()) {
            Picasso.get().load(R.drawable.ic_header_default_tea).into(qrivUserHead);
        } else {
            Picasso.get().load(R.drawable.ic_header_default_stu).into(qrivUserHead);
        }
    }

    // 刷新圈子标题和切换圈子按钮
    private boolean refreshCircleTitle() {
        // Returns true only when there are at least two circles and the login type is neither 0
        // nor 2.
        boolean showDialogFlag = false;
        // 切换圈子按钮
        if (circleInfoDataSource != null && circleInfoDataSource.size() >= 2) {
            if (getLoginType() != 0 && getLoginType() != 2) {
                btnChangeCircle.setVisibility(View.VISIBLE);
                showDialogFlag = true;
            } else {
                btnChangeCircle.setVisibility(View.GONE);
            }
        } else {
            btnChangeCircle.setVisibility(View.GONE);
        }
        return showDialogFlag;
    }

    // 刷新发布动态按钮显示与否
    private void refreshPublishViewStatus() {
        // Publishing needs both circle permission and a login type other than 0 or 2.
        if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)
                && getLoginType() != 0
                && getLoginType() != 2) {
            ivAddDynamic.setVisibility(View.VISIBLE);
        } else {
            ivAddDynamic.setVisibility(View.GONE);
        }
    }

    // 获取圈子新消息
    private void getCircleNewMessage() {
        // 本地查询
        getCircleNewMessageFromDb();
        // 服务器拉取
        getCircleNewMessageFromServer();
    }

    private void getCircleNewMessageFromServer() {
        // The server query is skipped when no presenter was injected; the local count still shows.
        if (circleHomepagePresenter != null) {
            circleHomepagePresenter.getCircleNewMessage(context);
        }
    }

    private void getCircleNewMessageFromDb() {
        // 数据库查询
        if (isAdded()
                && context != null) {
            long newMessage = CircleDb.getInstance(context).getCircleMessageNum(CommonUtil.getWebId(context));
            if (newMessage > 0) {
                clNewMessage.setVisibility(View.VISIBLE);
            } else {
                clNewMessage.setVisibility(View.GONE);
            }
            // The text is set even when the count is 0, while the bar itself stays hidden.
            tvNewMessage.setText(getString(R.string.new_message, String.valueOf(newMessage)));
        }
    }

    // 提示修改圈子背景图
    private void showModifyBgConfirmDialog() {
        XXTNewTwoButtonDialog modifyBgConfirmDialog = new XXTNewTwoButtonDialog(context)
                .setTitle("提示")
                .setTip("确认更换背景图？")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnCancelClick() {
                    }

                    @Override
                    public void onBtnConfirmClick() {
                        // The role is checked again on confirm; other roles close the dialog
                        // without opening the picker.
                        if (currentCircleInfo.getUnitRole()== CircleUserRoleEnum.MASTER.getUserRole()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("PARAM_CIRCLE_CIRCLE_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", false);
                            Intent intent = new Intent(getLifecycleActivity(), CircleImageChooseActivity.class);
                            intent.putExtras(bundle);
                            // 111 identifies this result when it returns in onActivityResult.
                            startActivityForResult(intent, 111);
                        }
                    }
                }).build();
        modifyBgConfirmDialog.setCanceledOnTouchOutside(true);
        modifyBgConfirmDialog.show();
    }

    // 获取登录类型: 0 未登录/游客, 2 web账号或同等处理的账号, -1 其他
    private int getLoginType() {
        // -1 covers every ordinary logged-in account. Checks run in order: not logged in or no
        // user info, then visitor, give 0; website account, then ZXJX or JXT off the new platform,
        // give 2.
        int loginType = -1;
        if (!Login.getLoginFlag(context) || getUserInfo() == null) {
            loginType = 0;
        } else {
            if (getUserType() == UserTypeEnum.VISITOR.getId()) {
                loginType = 0;
            } else {
                if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                    // web账号
                    loginType = 2;
                } else {
                    if (!getUserInfo().isNewPlatformFlag()
                            && (getUserInfo().getAccountType() == AccountTypeEnum.ZXJX.getTypeId()
                            || getUserInfo().getAccountType() == AccountTypeEnum.JXT.getTypeId())) {
                        // 非新平台的ZXJX/JXT账号
                        loginType = 2;
                    }
                }
            }
        }
        return loginType;
    }

}
