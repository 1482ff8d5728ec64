/*
 * Runs the school cloud home screen. It asks the injected presenter for the organisation's cloud
 * info, and the presenter's callbacks store orgName, cloudId and a success flag before
 * refreshMainView picks one of three layouts: the retry view, the open-cloud prompt, or the file
 * browser. The browser is four fragments in fragmentList, indexed by FIRST to FOURTH and switched
 * by the bottom tab bar. currentFragment tracks the shown one, and every sort, refresh, reload,
 * move and delete request is routed to it. Edit mode starts when a fragment calls bulkEdit with
 * its list and selection, which this activity then mutates. Back presses first leave edit mode,
 * then step back inside the all-files tab, then finish.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.R2;
import cn.solvitia.cloud.internal.domain.CloudCommonValue;
import cn.solvitia.cloud.internal.domain.CloudTypeEnum;
import cn.solvitia.cloud.internal.domain.SectionMultiItem;
import cn.solvitia.cloud.ui.base.CloudBaseActivity;
import cn.solvitia.cloud.ui.sourcefragment.AllFileFragment;
import cn.solvitia.cloud.ui.sourcefragment.AllFileParentFragment;
import cn.solvitia.cloud.ui.sourcefragment.GeneralFileFragment;
import cn.solvitia.cloud.util.FileUtil;
import cn.solvitia.cloud.util.download.QueueDownloadController;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 学校云首页
 */
public class SchoolCloudHomePageActivity extends CloudBaseActivity implements SchoolCloudHomepageMvpView {
    @BindView(R2.id.iftv_back)
    IconFontTextView iftvBack;
    @BindView(R2.id.tv_level_title)
    TextView tvLevelTitle;
    @BindView(R2.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R2.id.iftv_right_more)
    IconFontTextView iftvRightMore;
    @BindView(R2.id.bottom_bar)
    CloudHomeBottomBar bottomBar;
    /**
     * Shown only when fetching the cloud info failed; its first button runs getOrgInfo again.
     */
    @BindView(R2.id.xtv_empty)
    XXTTipView xtvEmpty;
    /**
     * Normal top bar; refreshMainView swaps it with rlTopEditBar whenever editFlag changes while
     * the cloud is opened.
     */
    @BindView(R2.id.ll_top_bar)
    LinearLayout rlTopBar;
    /**
     * Prompt shown when the info loaded but no cloud is opened yet; it carries the school name and
     * the open button.
     */
    @BindView(R2.id.rl_open_school_cloud)
    RelativeLayout rlOpenSchoolCloud;
    @BindView(R2.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R2.id.btn_open_school_cloud)
    Button btnOpenSchoolCloud;
    @BindView(R2.id.ll_top_edit_bar)
    LinearLayout rlTopEditBar;
    @BindView(R2.id.ll_bottom_edit)
    LinearLayout llBottomEdit;
    /**
     * Hidden together with the fragment container whenever the file browser is not shown.
     */
    @BindView(R2.id.fl_bottom_view)
    FrameLayout flBottomView;
    /**
     * Holds the four root fragments loaded or restored in initView.
     */
    @BindView(R2.id.fl_file_fg_container)
    FrameLayout flFgContainer;

    /* 全部云编辑顶部栏 */
    @BindView(R2.id.tv_top_left_cancel)
    TextView tvTopLeftCancel;
    @BindView(R2.id.tv_top_right_select)
    TextView tvTopRightSelect;
    @BindView(R2.id.tv_selected_num)
    TextView tvSelectedNum;

    /* 全部云编辑底部移动、删除 */
    @BindView(R2.id.ll_bottom_edit_move)
    LinearLayout llBottomEditMove;
    @BindView(R2.id.ll_bottom_edit_delete)
    LinearLayout llBottomEditDelete;
    @BindView(R2.id.iftv_cloud_move)
    IconFontTextView iftvCloudMove;
    @BindView(R2.id.tv_cloud_move)
    TextView tvCloudMove;
    @BindView(R2.id.iftv_cloud_delete)
    IconFontTextView iftvCloudDelete;
    @BindView(R2.id.tv_cloud_delete)
    TextView tvCloudDelete;

    private ImageView rightRedNot;

    /**
     * Positions shared by fragmentList and the bottom tabs, matching the order tabs are added in
     * initView: 0 all files, 1 documents, 2 photos, 3 audio.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    /**
     * Activity context from injection, used for inflating, resources, logging, toasts and every
     * presenter call.
     */
    @ActivityContext
    @Inject
    Context context;
    @Inject
    SchoolCloudHomepagePresenter schoolCloudHomepagePresenter;
    private CustomPopWindow customPopWindow;
    /**
     * One fragment per tab, in tab order; after a restore some slots can be null if fewer
     * GeneralFileFragment instances were found.
     */
    private List<XxtBaseFragment> fragmentList = new ArrayList<>();
    /**
     * The fragment of the selected tab; set in initView and on each tab change, and read by every
     * notifyFg method.
     */
    private XxtBaseFragment currentFragment;

    // 编辑模式下，文件列表、已选列表
    private List<MultiItemEntity> cloudResModelList = new ArrayList<>();
    /**
     * Replaced by the references passed to bulkEdit, so clear and addAll here change the lists the
     * calling fragment holds.
     */
    private List<MultiItemEntity> selectedCloudResModelList = new ArrayList<>();
    // 是否有文件正在传输
    private boolean hasFileTransFlag;
    private QueueDownloadController downloadController;

    /**
     * Highlighted entry in the more menu: 0 sorts by name, 1 by time; starting at 1 highlights
     * time before any choice.
     */
    private int selectedIndex = SECOND;

    private String orgName;
    /**
     * A value above 0 means the cloud is opened (see refreshMainView); stays 0 until a presenter
     * callback sets it.
     */
    private int cloudId;
    // 是否编辑的标识量
    private boolean editFlag;
    // 获取组织信息是否成功标识量
    private boolean getOrgInfoSuccess;

    public int getCloudId() {
        return cloudId;
    }

    /**
     * Public read of edit mode; pressBack uses it to decide whether a back press only leaves
     * editing.
     */
    public boolean isEditFlag() {
        return editFlag;
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Before any info arrives cloudId is 0, so the logged value is the string "0".
        return ImmutableMap.of("cloudId", "" + getCloudId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_cloud_home_page);
        // Injection must come before attachView, because it fills the presenter field.
        getCooperActivityComponent().inject(this);
        schoolCloudHomepagePresenter.attachView(this);
        // Views are bound before initView, which reads almost every @BindView field.
        ButterKnife.bind(this);
        initView();
        // Fetched last; the answer arrives through getSchoolCloudInfoSuccess or
        // getSchoolCloudInfoFailed, and until then refreshMainView has not run, so the layout
        // stays as inflated.
        getOrgInfo();
    }

    protected int setTitleBar() {
        return R.id.ll_top_view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume so it reflects transfers that started or ended while the
        // screen was away.
        hasFileTransFlag = FileUtil.hasFileTransing(context);
        setRightRedNotStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (schoolCloudHomepagePresenter != null) {
            // Detaches so the presenter no longer calls back into a destroyed activity.
            schoolCloudHomepagePresenter.detachView();
        }
    }

    @Override
    public void getSchoolCloudInfoSuccess(String orgName, int cloudId) {
        // Stored on the calling thread; only the view work below is moved to the main thread.
        this.orgName = orgName;
        this.cloudId = cloudId;

        // Emitting one item observed on the Android main thread moves the view updates there,
        // whatever thread the presenter calls from.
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
                        // Set before refreshMainView because that method reads it to choose the
                        // layout.
                        getOrgInfoSuccess = true;
                        // Redraw first so the container is visible, then the current tab's
                        // fragment is asked to load its files from the server.
                        refreshMainView();
                        // 通知当前tab加载数据
                        notifyFgReLoadData();
                    }
                });
    }

    @Override
    public void getSchoolCloudInfoFailed() {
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
                        // With the flag false, refreshMainView shows the retry view and hides the
                        // browser and prompt.
                        getOrgInfoSuccess = false;
                        refreshMainView();
                    }
                });
    }

    @Override
    public void openSchoolCloudSuccess(int cloudId, int status) {
        // orgName is not touched here; refreshMainView still needs the non-empty orgName saved by
        // an earlier getSchoolCloudInfoSuccess, or the open prompt stays shown.
        this.cloudId = cloudId;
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
                        getOrgInfoSuccess = true;
                        refreshMainView();
                        // 通知当前tab加载数据
                        notifyFgReLoadData();
                    }
                });
    }

    @Override
    public void openSchoolCloudFailed(final String errMsg) {
        Observable.just(errMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String errMsg) {
                        // getOrgInfoSuccess is left as it was, so the same prompt is redrawn; the
                        // toast appears only for a non-null, non-empty message.
                        refreshMainView();
                        if (errMsg != null && errMsg.length() > 0) {
                            ToastUtil.displayToastLong(context, errMsg);
                        }
                    }
                });
    }

    @Override
    public void onBackPressedSupport() {
        // Hardware back and the back icon share pressBack, so both leave edit mode first.
        pressBack();
    }

    /**
     * Called by a file fragment with its own lists; the references are stored rather than copied,
     * so select-all, cancel, move and delete here act on the fragment's lists. Setting editFlag
     * and redrawing swaps in both edit bars and updates the count.
     */
    public void bulkEdit(List<MultiItemEntity> cloudResModelList,
                         List<MultiItemEntity> selectedCloudResModelList) {
        this.cloudResModelList = cloudResModelList;
        this.selectedCloudResModelList = selectedCloudResModelList;
        editFlag = true;
        refreshMainView();
    }

    /**
     * 根据位置，设置标题
     */
    public void setTitle(String title) {
        // The level title appears only on the all-files tab when its parent holds more than one
        // child, e.g. childSize 2 after opening a folder. At 0 or 1, or on any other tab, the
        // fixed school cloud title shows and title is ignored.
        if (currentFragment instanceof AllFileParentFragment) {
            AllFileParentFragment allFragmentTab = (AllFileParentFragment) currentFragment;
            if (allFragmentTab.childSize() <= 1) {
                tvTopTitle.setText(getString(R.string.string_school_cloud));
                tvTopTitle.setVisibility(View.VISIBLE);
                tvLevelTitle.setVisibility(View.GONE);
            } else {
                tvLevelTitle.setText(title);
                tvLevelTitle.setVisibility(View.VISIBLE);
                tvTopTitle.setVisibility(View.GONE);
            }
        } else {
            tvTopTitle.setText(getString(R.string.string_school_cloud));
            tvTopTitle.setVisibility(View.VISIBLE);
            tvLevelTitle.setVisibility(View.GONE);
        }
    }

    private void initView() {
        rightRedNot = (ImageView) findViewById(R.id.iv_red_node);
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText(R.string.string_school_cloud);

        // 设置右边更多按钮
        iftvRightMore.setText(R.string.iconfont_more);
        iftvRightMore.setVisibility(View.VISIBLE);
        // Each click stream drops taps within one second of the last, runs on the main thread and
        // is bound to the activity lifecycle; errors are only logged.
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击返回按钮", getActivityName(), getActivityUrl(), "");
                        pressBack();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        RxView.clicks(iftvRightMore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击更多按钮", getActivityName(), getActivityUrl(), "");

                        // A fresh menu view is inflated on each tap, so its colours always come
                        // from the current selectedIndex.
                        View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_menu, null);
                        handleItemViews(contentView);

                        // Assigned after handleItemViews installs listeners that dismiss it; this
                        // works because those items can only be tapped once the popup is shown.
                        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                                .setView(contentView)
                                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .create()
                                .showAsDropDown(iftvRightMore, 0, 0);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

        xtvEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // 重新获取云信息
                Logger.getInstance(context).writeClickLog("点击刷新按钮", getActivityName(), getActivityUrl(), "");
                // Retry path from the empty view; the result again arrives through the presenter
                // callbacks.
                getOrgInfo();
            }

            @Override
            public void onXXTTipViewBtn2Click() {
            }
        });

        RxView.clicks(btnOpenSchoolCloud)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击开通学校云按钮", getActivityName(), getActivityUrl(),
                                "webid:" + getUserInfo().getWebId());
                        // The result arrives through openSchoolCloudSuccess or
                        // openSchoolCloudFailed.
                        openSchoolCloud();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

        // After recreation the fragment manager already holds the fragments, so the existing
        // all-files fragment is reused instead of adding a second set.
        AllFileParentFragment fragment = findFragment(AllFileParentFragment.class);
        if (fragment == null) {
            // The three GeneralFileFragment slots are separate instances from one route; they
            // differ only by the type set in onTabSelected.
            fragmentList.add((XxtBaseFragment) ARouter.getInstance().build("/cloud/AllFileParentFragment").navigation());
            fragmentList.add((XxtBaseFragment) ARouter.getInstance().build("/cloud/GeneralFileFragment").navigation());
            fragmentList.add((XxtBaseFragment) ARouter.getInstance().build("/cloud/GeneralFileFragment").navigation());
            fragmentList.add((XxtBaseFragment) ARouter.getInstance().build("/cloud/GeneralFileFragment").navigation());

            // All four are added to the container at once, with FIRST passed as the position to
            // show.
            loadMultipleRootFragment(R.id.fl_file_fg_container,
                    FIRST,
                    fragmentList.get(FIRST),
                    fragmentList.get(SECOND),
                    fragmentList.get(THIRD),
                    fragmentList.get(FOURTH)
            );
            currentFragment = fragmentList.get(FIRST);
        } else {
            // On restore the selected tab falls back to all files, whichever tab was shown before.
            currentFragment = fragment;
            XxtBaseFragment[] fragments = new XxtBaseFragment[4];
            // fragmentList is still empty here, so the array stays all null until the slots are
            // filled below.
            fragmentList.toArray(fragments);
            fragments[FIRST] = fragment;
            try {
                // Fills slots 1 to 3 with GeneralFileFragment instances in the order the fragment
                // manager lists them; a fourth or later one fails the index check, and any slot
                // not found stays null.
                int index = SECOND;
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f instanceof GeneralFileFragment && index <= FOURTH) {
                        fragments[index++] = (GeneralFileFragment) f;
                    }
                }
            } catch (Exception ignored) {
            }
            fragmentList.clear();
            fragmentList.addAll(Arrays.asList(fragments));
        }

        // Tab order must match fragmentList positions, since the listener indexes fragmentList
        // with the tab position.
        bottomBar
                .addItem(new CloudBottomBarTab(context, R.string.string_cloud_tab_all))
                .addItem(new CloudBottomBarTab(context, R.string.string_cloud_tab_doc))
                .addItem(new CloudBottomBarTab(context, R.string.string_cloud_tab_photo))
                .addItem(new CloudBottomBarTab(context, R.string.string_cloud_tab_audio));
        bottomBar.setOnTabSelectedListener(new CloudHomeBottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, String prevTitle, int prevPosition) {
                // Position 0 gets no type; positions 1 to 3 set document, photo or audio on the
                // matching GeneralFileFragment before it is shown.
                currentFragment = fragmentList.get(position);
                if (position == 1) {
                    setResFgType(currentFragment,
                            CloudCommonValue.ResFragmentType.FILE_TYPE_DOC.getType());
                } else if (position == 2) {
                    setResFgType(currentFragment,
                            CloudCommonValue.ResFragmentType.FILE_TYPE_PHOTO.getType());
                } else if (position == 3) {
                    setResFgType(currentFragment,
                            CloudCommonValue.ResFragmentType.FILE_TYPE_AUDIO.getType());
                }

                // 控制标题
                if (currentFragment instanceof AllFileParentFragment) {
                    // Same title rule as setTitle, but only visibility changes; the texts set
                    // earlier are kept.
                    AllFileParentFragment allFragmentTab = (AllFileParentFragment) currentFragment;
                    if (allFragmentTab.childSize() <= 1) {
                        tvLevelTitle.setVisibility(View.GONE);
                        tvTopTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvLevelTitle.setVisibility(View.VISIBLE);
                        tvTopTitle.setVisibility(View.GONE);
                    }
                } else {
                    tvLevelTitle.setVisibility(View.GONE);
                    tvTopTitle.setVisibility(View.VISIBLE);
                }

                // Shows the new tab's fragment and hides the previous one; the click log records
                // the previous tab's title.
                showHideFragment(fragmentList.get(position), fragmentList.get(prevPosition));
                Logger.getInstance(context).writeClickLog("点击资源分类栏目", getActivityName(), getActivityUrl(), "name:" + prevTitle);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                XxtBaseFragment currFragment = fragmentList.get(position);
                if (currFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                    // 最顶层不返回处理
                    if (currFragment instanceof AllFileParentFragment) {
                        ;
                    } else if (currFragment instanceof GeneralFileFragment) {
                        GeneralFileFragment fragment = (GeneralFileFragment) currFragment;
                        if (fragment.getType() == CloudCommonValue.ResFragmentType.FILE_TYPE_DOC.getType()) {
                        } else if (fragment.getType() == CloudCommonValue.ResFragmentType.FILE_TYPE_PHOTO.getType()) {
                        } else if (fragment.getType() == CloudCommonValue.ResFragmentType.FILE_TYPE_AUDIO.getType()) {
                        }
                    }
                }
            }
        });
        // 全部云编辑顶部左边取消、右边全选/全不选按钮
        RxView.clicks(tvTopLeftCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击取消按钮", getActivityName(), getActivityUrl(), "");

                        // Cancel leaves edit mode and empties the shared selection list before
                        // redrawing the normal bars.
                        editFlag = false;
                        selectedCloudResModelList.clear();
                        refreshMainView();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        RxView.clicks(tvTopRightSelect)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The action is chosen by the label refreshTopEditBar last set. With 3 of
                        // 5 selected the label reads select all, so a tap copies all 5, and the
                        // redraw flips it to unselect all.
                        String tips = tvTopRightSelect.getText().toString();
                        if (tips.equals(context.getResources().getString(R.string.select_all))) {
                            // Clearing before addAll keeps already selected items from appearing
                            // twice.
                            selectedCloudResModelList.clear();
                            selectedCloudResModelList.addAll(cloudResModelList);
                            Logger.getInstance(context).writeClickLog("点击全选按钮", getActivityName(), getActivityUrl(), "");
                        } else if (tips.equals(context.getResources().getString(R.string.un_select_all))) {
                            selectedCloudResModelList.clear();
                            Logger.getInstance(context).writeClickLog("点击全不选按钮", getActivityName(), getActivityUrl(), "");
                        }
                        refreshMainView();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

        // 全部云编辑底部最下层按钮
        RxView.clicks(llBottomEditMove)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击移动按钮", getActivityName(), getActivityUrl(), "");

                        // The fragment is told first because it receives this same list object;
                        // clearing it beforehand would hand over an empty selection.
                        notifyFgMoveFile();
                        editFlag = false;
                        selectedCloudResModelList.clear();
                        refreshMainView();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        RxView.clicks(llBottomEditDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击删除按钮", getActivityName(), getActivityUrl(), "");

                        // Same order as move: the fragment gets the selection before it is cleared
                        // and the normal bars return.
                        notifyFgDeleteFile();
                        editFlag = false;
                        selectedCloudResModelList.clear();
                        refreshMainView();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Only GeneralFileFragment takes a type; the all-files fragment passes through unchanged.
     */
    private void setResFgType(XxtBaseFragment fragment, int type) {
        if (fragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) fragment).setType(type);
        }
    }

    private void downloadFile(SectionMultiItem selectedFileEntity) {
        if (downloadController == null) {
            downloadController = QueueDownloadController.getInstance(context);
            List<SectionMultiItem> downList = new ArrayList<>();
            downList.add(selectedFileEntity);
            downloadController.initTask(context, new DownloadContextListener() {
                @Override
                public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause,
                                    Exception e, int remainCount) {
                    Log.i("CloudDownloadFragment", "taskEnd: " + task.getFilename() + "  endcause: " + cause + "  realCause: " + e + " remainCount ：" + remainCount);
                }

                @Override
                public void queueEnd(DownloadContext context) {
                    Log.i("queueEnd", "queueEnd: " + context.getTasks().length);
                    downloadController.stop();
                }
            }, downList);
            downloadController.start(false);
        } else {
            downloadController.start(selectedFileEntity);
        }
    }

    private void getOrgInfo() {
        // Guards the presenter field so a missing injection skips the request instead of throwing.
        if (schoolCloudHomepagePresenter != null) {
            schoolCloudHomepagePresenter.getOrgInfo(context);
        }
    }

    private void openSchoolCloud() {
        if (schoolCloudHomepagePresenter != null) {
            // Always requests the school cloud type; the reply goes to openSchoolCloudSuccess or
            // openSchoolCloudFailed.
            schoolCloudHomepagePresenter.openSchoolCloud(context, CloudTypeEnum.CLOUD_TYPE_SCHOOL.getCloudCode());
        }
    }

    /**
     * 根据orgName、cloudId、editFlag刷新界面显示
     */
    private void refreshMainView() {
        // Hidden first and shown again only in the opened-cloud branch, so the more button never
        // appears on the retry view or the open prompt.
        iftvRightMore.setVisibility(View.GONE);
        // Three layouts: a failed fetch shows the retry view; a loaded fetch with cloudId above 0
        // and a non-empty orgName shows the browser; otherwise, e.g. cloudId 0, the open prompt
        // with the school name appears.
        if (getOrgInfoSuccess) {
            // 获取云信息成功，当前是否开通了学校云
            if (cloudId > 0 && !StringUtil.isEmpty(orgName) && orgName.length() > 0) {
                // 开通了云，当前是否是编辑模式
                if (editFlag) {
                    // 编辑模式
                    rlTopBar.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    rlTopEditBar.setVisibility(View.VISIBLE);
                    llBottomEdit.setVisibility(View.VISIBLE);

                    // Both edit bars are recomputed from the current list sizes each time edit
                    // mode is drawn.
                    refreshTopEditBar();
                    refreshBottomEditBar();
                } else {
                    // 非编辑模式
                    llBottomEdit.setVisibility(View.GONE);
                    rlTopEditBar.setVisibility(View.GONE);
                    rlTopBar.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);

                    setRightRedNotStatus();
                }
                // 刷新数据
                notifyFgRefreshView();

                // Reached in both edit and normal mode, after the current fragment has been told
                // to refresh its view.
                flFgContainer.setVisibility(View.VISIBLE);
                flBottomView.setVisibility(View.VISIBLE);
                iftvRightMore.setVisibility(View.VISIBLE);

                xtvEmpty.setVisibility(View.GONE);
                rlOpenSchoolCloud.setVisibility(View.GONE);
            } else {
                // 还未开通学校云
                rlTopBar.setVisibility(View.VISIBLE);
                rlOpenSchoolCloud.setVisibility(View.VISIBLE);
                // orgName can be empty here when cloudId is above 0, since either failed check
                // leads to this branch.
                tvSchoolName.setText(orgName);
                // 不可编辑，不可浏览数据
                rlTopEditBar.setVisibility(View.GONE);
                xtvEmpty.setVisibility(View.GONE);
                flFgContainer.setVisibility(View.GONE);
                flBottomView.setVisibility(View.GONE);
            }
        } else {
            // 获取学校信息失败
            // 显示空视图
            rlTopBar.setVisibility(View.VISIBLE);
            // Only the top bar stays, so the back button still works on the retry view.
            xtvEmpty.setVisibility(View.VISIBLE);

            rlTopEditBar.setVisibility(View.GONE);
            rlOpenSchoolCloud.setVisibility(View.GONE);
            flFgContainer.setVisibility(View.GONE);
            flBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新编辑状态下的topBar
     */
    private void refreshTopEditBar() {
        // Select all shows while fewer than all items are selected; otherwise, including 0 of 0,
        // unselect all shows. The count fills the string_cloud_selected_num format.
        if (selectedCloudResModelList.size() < cloudResModelList.size()) {
            tvTopRightSelect.setText(context.getResources().getString(R.string.select_all));
        } else {
            tvTopRightSelect.setText(context.getResources().getString(R.string.un_select_all));
        }
        tvSelectedNum.setText(getString(R.string.string_cloud_selected_num, "" + selectedCloudResModelList.size()));
    }

    /**
     * 刷新编辑状态下的BottomBar
     */
    private void refreshBottomEditBar() {
        // With nothing selected, the move and delete rows are greyed out and made unclickable, so
        // neither action runs on an empty selection.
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

    /**
     * 返回处理
     */
    private void pressBack() {
        // In edit mode a back press only leaves editing and clears the selection; the screen stays
        // open.
        if (isEditFlag()) {
            editFlag = false;
            selectedCloudResModelList.clear();
            refreshMainView();
        } else {
            // Outside edit mode the all-files fragment handles the press when it is added and
            // visible; on any other tab the activity finishes directly.
            AllFileParentFragment allFileParentFragment = findFragment(AllFileParentFragment.class);
            if (allFileParentFragment != null && allFileParentFragment.isAdded()
                    && allFileParentFragment.isSupportVisible()) {
                allFileParentFragment.pressBack();
                // Checked after the fragment's own pressBack, so the activity finishes once the
                // fragment reports at most one child.
                if (allFileParentFragment.childSize() <= 1) {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * 设置右上角PopWindow的Item点击状态
     */
    private void handleItemViews(View contentView) {
        // Views come from item_pop_menu; the first row sorts by name and the second by time.
        LinearLayout firstLayout = (LinearLayout) contentView.findViewById(R.id.ll_first);
        LinearLayout secondLayout = (LinearLayout) contentView.findViewById(R.id.ll_second);

        IconFontTextView firstIconView = (IconFontTextView) contentView.findViewById(R.id.iftv_first);
        TextView firstTextView = (TextView) contentView.findViewById(R.id.tv_first);
        IconFontTextView secondIconView = (IconFontTextView) contentView.findViewById(R.id.iftv_second);
        TextView secondTextView = (TextView) contentView.findViewById(R.id.tv_second);

        // selectedIndex 0 highlights the first row and 1 the second; any other value leaves the
        // layout's own colours.
        if (selectedIndex == 0) {
            firstIconView.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            firstTextView.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            secondIconView.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            secondTextView.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        } else if (selectedIndex == 1) {
            firstIconView.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            firstTextView.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            secondIconView.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            secondTextView.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        }


        firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current tab is re-sorted and the choice remembered before the popup closes,
                // so the next menu highlights it.
                notifyFgSortRes(CloudCommonValue.ResSortTypeEnum.SORT_TYPE_NAME.getSortType());
                selectedIndex = 0;
                customPopWindow.dissmiss();
            }
        });
        secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyFgSortRes(CloudCommonValue.ResSortTypeEnum.SORT_TYPE_TIME.getSortType());
                selectedIndex = 1;
                customPopWindow.dissmiss();
            }
        });
    }

    /* 以下是和文件Fragment的通信 */
    private void notifyFgSortRes(int sortType) {
        // The all-files tab passes the call to its top child, which is cast to AllFileFragment; if
        // currentFragment is neither type, including null, nothing happens.
        if (currentFragment instanceof AllFileParentFragment) {
            ((AllFileFragment) currentFragment.getTopChildFragment()).sortRes(sortType);
        } else if (currentFragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) currentFragment).sortRes(sortType);
        }
    }

    private void notifyFgRefreshView() {
        // Same routing as sorting; the fragment redraws from the data it already holds.
        if (currentFragment instanceof AllFileParentFragment) {
            ((AllFileFragment) currentFragment.getTopChildFragment()).refreshView();
        } else if (currentFragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) currentFragment).refreshView();
        }
    }

    private void notifyFgReLoadData() {
        // The all-files child loads with no argument, while a GeneralFileFragment is called with
        // true.
        if (currentFragment instanceof AllFileParentFragment) {
            ((AllFileFragment) currentFragment.getTopChildFragment()).loadFileFromServer();
        } else if (currentFragment instanceof GeneralFileFragment) {
            ((GeneralFileFragment) currentFragment).loadFileFromServer(true);
        }
    }

    private void notifyFgMoveFile() {
        if (currentFragment instanceof AllFileParentFragment) {
            AllFileFragment allFileFragment = (AllFileFragment) currentFragment.getTopChildFragment();
            // Hands over the shared selection list itself; the click handler clears it right after
            // this returns.
            allFileFragment.moveFile(selectedCloudResModelList);
        } else if (currentFragment instanceof GeneralFileFragment) {
            GeneralFileFragment generalFileFragment = (GeneralFileFragment) currentFragment;
            generalFileFragment.moveFile(selectedCloudResModelList);
        }
    }

    private void notifyFgDeleteFile() {
        if (currentFragment instanceof AllFileParentFragment) {
            AllFileFragment allFileFragment = (AllFileFragment) currentFragment.getTopChildFragment();
            // Like moving, the fragment receives the shared selection list, which is cleared once
            // this call returns.
            allFileFragment.deleteFile(selectedCloudResModelList);
        } else if (currentFragment instanceof GeneralFileFragment) {
            GeneralFileFragment generalFileFragment = (GeneralFileFragment) currentFragment;
            generalFileFragment.deleteFile(selectedCloudResModelList);
        }
    }

    private void setRightRedNotStatus() {
    }

    @Override
    protected String getActivityName() {
        // Passed as the page name in every click log written by this screen.
        return "学校云首页";
    }
}
