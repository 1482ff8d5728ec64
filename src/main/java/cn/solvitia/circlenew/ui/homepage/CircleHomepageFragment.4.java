package cn.solvitia.circlenew.ui.homepage;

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
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circlenew.internal.domain.CircleCommentPermissionEnum;
import cn.solvitia.circlenew.internal.domain.CirclePublishPermissionEnum;
import cn.solvitia.circlenew.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circlenew.internal.domain.CircleViewStatusEnum;
import cn.solvitia.circlenew.ui.activity.CircleImageChooseActivity;
import cn.solvitia.circlenew.ui.base.CircleNewBaseFragment;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circlenew.ui.sourcefragment.NotLoginOrWebAccountFragmentNew;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.circlenew.ui.sourcefragment.RemindOpenCircleNewFragment;
import cn.solvitia.library.ui.base.XxtBaseFragment;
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

public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView,
        CircleDynamicMvpView, OpenCircleNewFragment.FragmentInteraction,
        OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    @Inject
    CircleHomepagePresenter circleHomepagePresenter;

    @BindView(R.id.tv_circle_nickname)
    TextView tvCircleNickname;
    @BindView(R.id.iftv_setting)
    IconFontTextView iftvSetting;
    @BindView(R.id.iv_circle_bg)
    ImageView ivCircleBg;
    @BindView(R.id.btn_change_circle)
    QMUIRoundButton btnChangeCircle;
    @BindView(R.id.iv_add_dynamic)
    ImageView ivAddDynamic;
    @BindView(R.id.fl_main_container)
    FrameLayout flCircleMainContainer;
    @BindView(R.id.cl_new_message)
    ConstraintLayout clNewMessage;
    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    //班级老师、学生人数
    @BindView(R.id.tv_class_person_num)
    TextView tvPersonNum;
    @BindView(R.id.ll_circle_empty_load_failed)
    LinearLayout llCircleEmptyLoadFailed;
    @BindView(R.id.ll_circle_empty_loading)
    LinearLayout llCircleEmptyLoading;
    @BindView(R.id.ll_circle_no_auth_unit)
    LinearLayout llCircleNoAuthUnit;
    @BindView(R.id.cl_main)
    CoordinatorLayout clMainView;
    @BindView(R.id.qriv_user_head)
    QMUIRadiusImageView2 qrivUserHead;

    List<CircleInfo> circleInfoDataSource = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private OpenCircleNewFragment openCircleFragment;
    private RemindOpenCircleNewFragment remindOpenCircleFragment;
    private NotLoginOrWebAccountFragmentNew notLoginOrWebAccountFragment;
    private CircleInfo currentCircleInfo = new CircleInfo();
    //当前页面是否显示圈子改变标识
    private boolean circleChangeFlag = true;
    private String currentBgUrl = "";
    /**
     * 当前开圈请求的单位ID
     */
    private long circleCreatingUnitId = 0;

    /**
     * Null entries and empty unit names are skipped, so the array can be shorter than the list.
     * Its indices need not match circleInfoDataSource.
     */
    private String[] getClassUnitArray(List<CircleInfo> circleInfoList) {
        List<String> unitList = new ArrayList<>();
        if (circleInfoList != null && circleInfoList.size() > 0) {
            for (int i = 0; i < circleInfoList.size(); i++) {
                CircleInfo circleInfo = circleInfoList.get(i);
                if (circleInfo != null) {
                    String unitName = circleInfo.getUnitName();
                    if (unitName != null && (unitName.length() > 0)) {
                        unitList.add(circleInfo.getUnitName());
                    }
                }
            }
        }
        return unitList.toArray(new String[unitList.size()]);
    }

    /**
     * 获取要显示的圈子
     *
     * @param isRefreshRemotely 是否刷新远程圈子信息
     */
    private void getCircleToDisplay(boolean isRefreshRemotely) {
        /**
         * 获取最后一次选择的班级ID
         */
        long lastSelectedUnitId = CircleCommonUtil.getLastSelectedUnitId(context);
        // circleChangeFlag is set only when the stored selection differs from the current unit. It
        // is never cleared here.
        if (null != currentCircleInfo && currentCircleInfo.getUnitId() != lastSelectedUnitId) {
            circleChangeFlag = true;
        }
        if (null != circleInfoDataSource && circleInfoDataSource.size() > 0) {
            /**
             * 显示最后一次选择的班级圈子的信息，
             * 如果上次选择的UnitId不存在，就显示第一个班级的圈子信息
             */
            if (lastSelectedUnitId != 0) {
                boolean isLastSelectedUnitExist = false;
                for (int i = 0; i < circleInfoDataSource.size(); i++) {
                    CircleInfo circleInfo = circleInfoDataSource.get(i);
                    if (circleInfo.getUnitId() == lastSelectedUnitId) {
                        BeanCopyUtil.copy(currentCircleInfo, circleInfo, false);
                        isLastSelectedUnitExist = true;
                        break;
                    }
                }
                // If the stored unit is not in the list, the first circle is used instead.
                if (!isLastSelectedUnitExist) {
                    CircleInfo circleInfo = circleInfoDataSource.get(0);
                    BeanCopyUtil.copy(currentCircleInfo, circleInfo, false);
                }
            } else {
                CircleInfo circleInfo = circleInfoDataSource.get(0);
                BeanCopyUtil.copy(currentCircleInfo, circleInfo, false);
            }
            // The chosen unit is stored so the next call selects it again.
            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
        }

        // A circleId of zero or less means the unit has no circle yet. circleCreatingUnitId allows
        // only one auto-open request per unit in a row. Returning to the same unit does not repeat
        // it, but switching away and back does.
        if (currentCircleInfo.getCircleId() <= 0) {
            //切班级时开圈判断
            if (circleCreatingUnitId != currentCircleInfo.getUnitId()) {
                circleCreatingUnitId = currentCircleInfo.getUnitId();
                CircleInfo circleInfo = new CircleInfo();
                circleInfo.setUnitId(currentCircleInfo.getUnitId());
                circleInfo.setUnitType(currentCircleInfo.getUnitType());
                // An auto-opened circle starts with comments allowed and publishing open to all
                // teachers. The outcome comes back to this fragment as the listener.
                circleInfo.setCommentFlag(CircleCommentPermissionEnum.COMMENT_OK.getCommentPermission());
                circleInfo.setPublishFlag(CirclePublishPermissionEnum.ALL_TEACHER.getPublishDynamicPermission());
                //创建自动开圈类并开圈
                OpenCircleAuto openCircleAuto = new OpenCircleAuto(context);
                openCircleAuto.openCircleAuto(context, circleInfo, this);
            }
        }

        refreshCircleMainView(isRefreshRemotely);
    }

    /**
     * 刷新圈子主界面
     */
    private void refreshCircleMainView(boolean isRefreshRemotely) {
        boolean enableUniCircle = ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_uni_circle), true);
        // This branch wins over every other one: when logged in and the unified-circle flag is on
        // (it counts as on when the key has never been stored), the no-auth-unit page shows
        // whatever circle is loaded.
        if (Login.getLoginFlag(context) && enableUniCircle) {
            // 统一圈子开启时，显示无授权班级空态图
            handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
        } else if (getLoginType() == 0 || getLoginType() == 2) {
            // 未登录或者网站账户，显示对应的空白页
            handleCircleViews(getLoginType());
        } else if (currentCircleInfo != null && currentCircleInfo.getUnitId() > 0) {
            // circleId 0 shows the open-circle page and a positive id shows the normal feed. A
            // negative id shows loading while a remote refresh is pending, and the failed page
            // otherwise.
            if (currentCircleInfo.getCircleId() == 0) {
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus());
            } else if (currentCircleInfo.getCircleId() > 0) {
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus());
                getCircleActivityControl();
            } else {
                if (isRefreshRemotely) {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                } else {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                }
            }
            setCircleInfoViews();
        } else {
            // With no unit yet, loading is shown while remote data is expected. Otherwise the
            // no-auth-unit page is shown.
            if (isRefreshRemotely) { // 未获取到远程数据之前，显示加载中
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
            } else {
                //获取远程数据异常，显示无授权班级空态图
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
            }
        }
        // These refreshes run on every branch, including the not-logged-in ones.
        refreshCircleTitle();
        refreshPublishViewStatus();
        refreshContactEnterStatus();
    }

    /**
     * 处理6种圈子显示状态
     *
     * @param circleViewStatus 圈子显示状态
     */
    private void handleCircleViews(int circleViewStatus) {
        // Any exception is logged and the transaction is never committed, so the screen keeps its
        // previous state.
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            hideFragments(fragmentTransaction);
            handleCircleEmptyLoadFailed(View.GONE);
            handleCircleEmptyLoading(View.GONE);
            handleCircleNoAuthUnit(View.GONE);
            // Login types 0 and 2 override the requested status. The blank-page fragment is shown
            // and circleViewStatus is ignored.
            if (getLoginType() == 0 || getLoginType() == 2) {
                // 未登录和网站账户
                handleCircleMainViewStatus(View.GONE);
                if (null == notLoginOrWebAccountFragment) {
                    initNotLoginOrWebAccountFragment(fragmentTransaction);
                } else {
                    showFragment(notLoginOrWebAccountFragment, fragmentTransaction);
                }
            } else {
                if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()) {
                    handleCircleMainViewStatus(View.GONE);
                    if (null == openCircleFragment) {
                        initOpenFragment(fragmentTransaction);
                    } else {
                        showFragment(openCircleFragment, fragmentTransaction);
                    }
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus()) {
                    handleCircleMainViewStatus(View.GONE);
                    if (null == remindOpenCircleFragment) {
                        initRemindOpenFragment(fragmentTransaction);
                    } else {
                        showFragment(remindOpenCircleFragment, fragmentTransaction);
                    }
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus()) {
                    hideFragments(fragmentTransaction);
                    handleCircleMainViewStatus(View.VISIBLE);
                    getDynamicData();
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus()) {
                    // The failed page shows only when this fragment is visible and no circle list
                    // is loaded. Otherwise the main view keeps its previous visibility, while the
                    // fragments and placeholders hidden above stay hidden.
                    if (isSupportVisible() && (null == circleInfoDataSource || circleInfoDataSource.isEmpty())) {
                        hideFragments(fragmentTransaction);
                        handleCircleMainViewStatus(View.GONE);
                        handleCircleEmptyLoadFailed(View.VISIBLE);
                    }
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus()) {
                    hideFragments(fragmentTransaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.VISIBLE);
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus()) {
                    hideFragments(fragmentTransaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.GONE);
                    handleCircleNoAuthUnit(View.VISIBLE);
                }
            }
            // commitAllowingStateLoss lets this run after the activity has saved its state without
            // throwing. A hide or show made then can be lost when the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 隐藏该布局中的所有fragment
     *
     * @param transaction fragment管理类
     */
    private void hideFragments(FragmentTransaction transaction) {
        try {
            if (null != openCircleFragment) {
                transaction.hide(openCircleFragment);
            }
            if (null != remindOpenCircleFragment) {
                transaction.hide(remindOpenCircleFragment);
            }
            if (null != notLoginOrWebAccountFragment) {
                transaction.hide(notLoginOrWebAccountFragment);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }


    /**
     * 初始化并显示开圈fragment
     *
     * @param transaction fragment管理类
     */
    private void initOpenFragment(FragmentTransaction transaction) {
        // Each page is created once, added to fl_main_container, and only hidden or shown after
        // that.
        openCircleFragment = (OpenCircleNewFragment) ARouter.getInstance().build("/circlenew/OpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, openCircleFragment);
    }

    /**
     * 初始化并显示提醒开圈fragment
     *
     * @param transaction fragment管理类
     */
    private void initRemindOpenFragment(FragmentTransaction transaction) {
        remindOpenCircleFragment = (RemindOpenCircleNewFragment) ARouter.getInstance()
                .build("/circlenew/RemindOpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, remindOpenCircleFragment);
    }

    /**
     * 初始化并显示非登录和网站账号权限页面
     *
     * @param transaction fragment管理类
     */
    private void initNotLoginOrWebAccountFragment(FragmentTransaction transaction) {
        notLoginOrWebAccountFragment = new NotLoginOrWebAccountFragmentNew();
        transaction.add(R.id.fl_main_container, notLoginOrWebAccountFragment);
    }

    /**
     * 显示fragment并且进行通讯
     *
     * @param baseFragment base fragment
     */
    private void showFragment(CircleNewBaseFragment baseFragment, FragmentTransaction transaction) {
        if (baseFragment instanceof OpenCircleNewFragment) {
            //显示开圈界面
            transaction.show(openCircleFragment);
        } else if (baseFragment instanceof RemindOpenCircleNewFragment) {
            //显示提醒开圈界面
            transaction.show(remindOpenCircleFragment);
        } else if (baseFragment instanceof NotLoginOrWebAccountFragmentNew) {
            //设置空白页类型
            ((NotLoginOrWebAccountFragmentNew) baseFragment).setBlankType(getLoginType());
            //显示未登录或网站端界面
            transaction.show(notLoginOrWebAccountFragment);
        }
        // circleChange is called each time a fragment that already exists is shown, so it always
        // gets the current circle. A freshly created fragment is only added and does not get this
        // call.
        baseFragment.circleChange(currentCircleInfo);
    }

    /**
     * 处理主界面的显示逻辑
     *
     * @param isShow 是否显示
     */
    private void handleCircleMainViewStatus(int isShow) {
        // The main coordinator view and the fragment container are exclusive. Showing the main
        // view also clears the load-failed placeholder, even when this fragment is not visible.
        clMainView.setVisibility(isShow);
        if (isShow == View.VISIBLE) {
            flCircleMainContainer.setVisibility(View.GONE);
            llCircleEmptyLoadFailed.setVisibility(View.GONE);
        } else {
            flCircleMainContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理加载失败占位信息
     *
     * @param isShow 是否显示
     */
    private void handleCircleEmptyLoadFailed(int isShow) {
        //仅在界面可见时处理
        if (isSupportVisible()) {
            // While invisible, requests are ignored, so a placeholder shown earlier stays until
            // handleCircleMainViewStatus hides it.
            llCircleEmptyLoadFailed.setVisibility(isShow);
        }
    }

    /**
     * 处理加载中占位
     *
     * @param isShow 是否显示
     */
    private void handleCircleEmptyLoading(int isShow) {
        llCircleEmptyLoading.setVisibility(isShow);
    }

    /**
     * 处理无授权班级占位
     *
     * @param isShow 是否显示
     */
    private void handleCircleNoAuthUnit(int isShow) {
        llCircleNoAuthUnit.setVisibility(isShow);
    }

    /**
     * 圈子详情展示
     */
    private void setCircleInfoViews() {
        if (null == currentCircleInfo) {
            return;
        }
        //圈子背景图
        loadCircleBg();
        //用户头像
        loadUserHeadBg();
        getUserInfoForceRefresh();
        tvUserName.setText(getUserName());
        //显示班级名称
        tvCircleNickname.setText(currentCircleInfo.getOrgName() + currentCircleInfo.getUnitName());
        //显示老师人数和学生人数
        tvPersonNum.setText(StringUtil.connectStrings("老师 ", String.valueOf(currentCircleInfo.getTeacherNum()),
                "    学生 ", String.valueOf(currentCircleInfo.getStuNum())));
        // The settings icon appears only when userSetFlag is exactly 1.
        if (currentCircleInfo.getUserSetFlag() == 1) {
            iftvSetting.setVisibility(View.VISIBLE);
        } else {

            iftvSetting.setVisibility(View.GONE);
        }
        refreshCircleFunc();
    }

    /**
     * 加载圈子背景图
     */
    private void loadCircleBg() {
        loadCircleBg(0);
    }

    /**
     * 加载圈子背景图，失败时延迟1秒重试，最多重试3次
     */
    private void loadCircleBg(int retryTimes) {
        // retryTimes starts at 0 and each failure adds 1, so loads with 0 to 3 run. That is at
        // most 4 attempts, each failure followed by a one-second wait, and a call with 4 returns
        // at once.
        if (retryTimes > 3) {
            return;
        }
        // The URL is read again on every attempt, so a retry after a circle switch loads the new
        // circle's background.
        String backgroudUrl = currentCircleInfo.getBackgroundUrl();
        if (!StringUtil.isEmpty(backgroudUrl)) {
            // Picasso loads currentBgUrl, so it must hold this circle's URL before the load
            // starts.
            if (!backgroudUrl.equals(currentBgUrl)) {
                currentBgUrl = backgroudUrl;
            }

            // This hands the Picasso load to the main thread, and any showing XXTHud is dismissed
            // first.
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
                            Picasso.get().load(currentBgUrl).placeholder(R.drawable.bg_circle_stu_with_bar)
                                    .error(R.drawable.bg_circle_stu_with_bar)
                                    .into(new Target() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            ivCircleBg.setImageBitmap(bitmap);
                                            updateHeaderTextColor(bitmap);
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                            // The retry runs on the main thread after the
                                            // one-second delay and passes the next retry count.
                                            Observable.just(1).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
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
                                                            loadCircleBg(retryTimes + 1);
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        }
                                    });
                        }
                    });
        } else {
            loadDefaultBg();
        }
    }

    /**
     * 加载本地默认背景图片
     */
    private void loadDefaultBg() {
        Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_circle_stu_with_bar);
        ivCircleBg.setImageBitmap(bg);
        updateHeaderTextColor(bg);
    }

    /**
     * 加载用户头像背景图片
     */
    private void loadUserHeadBg() {
        // This is reached only from setCircleInfoViews, which runs only for login type -1, so
        // getUserInfo is non-null there.
        if (getUserInfo().getUserType() == UserTypeEnum.TEACHER.getId()) {
            Picasso.get().load(R.drawable.ic_header_default_tea).into(qrivUserHead);
        } else {
            Picasso.get().load(R.drawable.ic_header_default_stu).into(qrivUserHead);
        }
    }

    /**
     * 刷新圈子标题
     *
     * @return 是否显示更换班级按钮
     */
    private boolean refreshCircleTitle() {
        boolean isClassChange = false;
        // The change-class button needs at least two circles and a logged-in account that is not a
        // website account.
        if (null != circleInfoDataSource && circleInfoDataSource.size() >= 2 && getLoginType() != 0 &&
                getLoginType() != 2) {
            //显示更换班级按钮
            btnChangeCircle.setVisibility(View.VISIBLE);
            isClassChange = true;
        } else {
            btnChangeCircle.setVisibility(View.GONE);
        }
        return isClassChange;
    }

    //刷新发布按钮显示状态
    private void refreshPublishViewStatus() {
        // The publish button appears only when userPublishFlag is exactly 1.
        if (currentCircleInfo.getUserPublishFlag() == 1) {
            ivAddDynamic.setVisibility(View.VISIBLE);
        } else {
            ivAddDynamic.setVisibility(View.GONE);
        }
    }

    /**
     * 获取消息提示并展示
     */
    private void getCircleNewMessage() {
        //获取本地消息
        getCircleNewMessageFromDb();
        //获取远端消息
        getCircleNewMessageFromServer();
    }

    /**
     * 请求远程圈子消息
     */
    private void getCircleNewMessageFromServer() {
        if (null != circleHomepagePresenter) {
            circleHomepagePresenter.getCircleNewMessage(context);
        }
    }

    /**
     * 获取本地消息数量并展示
     */
    private void getCircleNewMessageFromDb() {
        // getString needs the fragment to be attached, so the database read and label update are
        // skipped when it is not.
        if (isAdded() && context != null) {
            long newMessageNum = CircleNewSystemDb.getInstance(context)
                    .getCircleMessageNum(CommonUtil.getWebId(context));
            if (newMessageNum > 0) {
                clNewMessage.setVisibility(View.VISIBLE);
            } else {
                clNewMessage.setVisibility(View.GONE);

            }
            // The count label is updated even when the banner is hidden at zero.
            tvNewMessage.setText(getString(R.string.new_message, String.valueOf(newMessageNum)));
        }
    }

    private void showModifyBgConfirmDialog() {
        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("提示").setTip("确认更换背景图？")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        // Only the circle master continues to the image picker. For other roles,
                        // confirming does nothing.
                        if (currentCircleInfo.getUnitRole() == (CircleUserRoleEnum.MASTER.getUserRole())) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", false);
                            Intent intent = new Intent(getLifecycleActivity(), CircleImageChooseActivity.class);
                            intent.putExtras(bundle);
                            // The chosen image comes back with request code 111.
                            startActivityForResult(intent, 111);
                        }
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                }).build();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 获取当前登录状态
     *
     * @return 0：未登录或游客 2:网站账户，或非新平台的ZXJX、JXT账户 -1:其他
     */
    private int getLoginType() {
        boolean isLogin = Login.getLoginFlag(context);
        // The result is 0 when not logged in, when there is no user info, or for a visitor. It is
        // -1 for a non-website account that is on the new platform or is neither ZXJX nor JXT. It
        // stays 2 for website accounts and old-platform ZXJX or JXT accounts.
        int loginType = 2;
        // The short-circuit order makes sure getUserType runs only after the user info is known to
        // be non-null.
        if (!isLogin || null == getUserInfo() || getUserType() == UserTypeEnum.VISITOR.getId()) {
            loginType = 0;
        } else {
            if (UserTypeEnum.WEBSITEACCOUNT.getId() != getUserType()) {
                if (getUserInfo().isNewPlatformFlag() || ((getUserInfo().getAccountType() != AccountTypeEnum.ZXJX.getTypeId())
                        && (getUserInfo().getAccountType() != AccountTypeEnum.JXT.getTypeId()))) {
                    loginType = -1;
                }
            }
        }
        return loginType;
    }


}
