package cn.solvitia.circlenew.ui.homepage;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circlenew.internal.domain.CommentConfig;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.circlenew.util.EmptyViewUtil;
import cn.solvitia.commons.util.getactivityutil.ActivityModel;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.ModuleTypeEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homemodule.widget.xxtgridmenuview.XXTGridMenuView;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Home page of the class circle. Presenter callbacks repost onto the main thread with
 * Observable.just(..).observeOn(mainThread) before they touch any view.
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView,
        CircleDynamicMvpView, OpenCircleNewFragment.FragmentInteraction,
        OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    @BindView(5480)
    EmojiEditText etInput;
    @BindView(5804)
    ImageView ivAddDynamic;
    @BindView(5788)
    ImageView ivCircleBg;
    @BindView(5316)
    QMUICollapsingTopBarLayout mCollapsingTopBarLayout;
    @BindView(6145)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(6221)
    QMUIRoundRelativeLayout qrrlModule;
    @BindView(7100)
    RecyclerView recyclerView;
    @BindView(6313)
    RelativeLayout rlBottomEdit;
    @BindView(6285)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(6632)
    QMUITopBar topBar;
    @BindView(7102)
    XXTGridMenuView xxtGridMenuView;

    private CircleDynamicAdapter circleDynamicAdapter;
    private XxtLinearLayoutManager layoutManager;
    /**
     * Created in initViews. It stays null until then, which is why the click handler checks it for
     * null.
     */
    private SerializedSubject undoPraiseSerializedSubject;
    private SerializedSubject praiseSerializedSubject;
    /**
     * Cleared and refilled, never replaced, so the grid menu and the cache-refresh loop always
     * read this same instance.
     */
    private ArrayList<ModuleInfo> moduleList = new ArrayList<>();
    /**
     * The same instance is given to the adapter in initViews. Load-more also reads it, taking the
     * last item's dynamicId as the paging cursor.
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
    List<CircleInfo> circleInfoDataSource = new ArrayList<>();

    private boolean isTopBarVisiable;
    private boolean isStatusBarDarkMode;
    /**
     * Starts non-null, so load-more's null check only fails if this field is reassigned. The
     * background callback changes it in place.
     */
    private CircleInfo currentCircleInfo = new CircleInfo();

    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    // 编辑框的高度
    private int bottomBarHeight;
    private Context context;
    /**
     * Set to true only in onSubjectInfoChanged, before the circle refresh runs.
     */
    private boolean gradeChangeFlag = false;
    @Inject
    CircleDynamicPresenter circleDynamicPresenter;

    /**
     * No auth unit in the database, so fall back to loading the unit list from the server.
     */
    @Override
    public void onFailedGetAuthUnitFromDb() {
        Observable.just(1).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Integer>() {

                    @Override
                    public void onNext(Integer voids) {
                        loadUnitListFromServer();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onSuccessModifyCircleBg(String bgUrl) {
        // A null or empty url does nothing at all. The old background stays.
        Observable.just(bgUrl).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (bgUrl != null && bgUrl.length() > 0) {
                            // 1,替换掉当前圈子的背景图
                            currentCircleInfo.setBackgroundUrl(bgUrl);
                            // 更新数据源中当前圈子的背景图
                            for (int i = 0; i < circleInfoDataSource.size(); i++) {
                                CircleInfo circleInfo = circleInfoDataSource.get(i);
                                // Only the first entry with a matching circleId is updated, then
                                // the loop stops.
                                if (circleInfo != null && circleInfo.circleId == currentCircleInfo.circleId) {
                                    circleInfo.setBackgroundUrl(bgUrl);
                                    break;
                                }
                            }
                            // 2,刷新背景图
                            // 先设置默认背景图，再加载新的背景图
                            ivCircleBg.setImageResource(R.drawable.bg_circle_stu_with_bar);
                            loadCircleBg();
                        }
                    }
                });
    }

    @Override
    public void onFailedModifyCircleBg() {
        // Dismisses the progress hud before showing the failure toast.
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
                        String showMsg = "背景更换失败，请检查网络连接后重试";
                        ToastUtil.displayToastShort(context, showMsg);
                    }
                });

    }

    /**
     * 获取新消息成功
     *
     * @param newMessageNum
     */
    @Override
    public void onSuccessGetCircleNewMessage(long newMessageNum) {
        // The count itself is not used. Any success triggers a reread of new messages from the
        // database.
        Observable.just(newMessageNum).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long newMessageNum) {
                        // 从数据库中获取新消息
                        getCircleNewMessageFromDb();
                    }
                });
    }

    @Override
    public void onSuccessGetActivityListFromServer(List<ActivityModel> activityModelList) {
        Observable.just(activityModelList).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<ActivityModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<ActivityModel> activityModelList) {
                        // 显示互动数据
                        refreshCircleActivity(activityModelList);
                    }
                });
    }

    @Override
    public void onFailedGetActivityListFromServer(String errorMsg) {
        Observable.just(errorMsg)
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
                        // A server failure still redraws the activity area, passing null instead
                        // of a list.
                        refreshCircleActivity(null);
                    }
                });
    }

    @Override
    public void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleInfoList) {
        // 网络获取模块成功，重新从数据库中获取
        Observable.just(moduleInfoList).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ModuleInfo> moduleInfoList) {
                        // The server result is ignored here. The display always comes from the
                        // database copy.
                        getModuleListFromDb();
                    }
                });
    }

    @Override
    public void onSuccessGetModuleListFromDb(List<ModuleInfo> moduleInfoSource) {
        Observable.just(moduleInfoSource).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ModuleInfo> moduleInfoSource) {
                        // A null or empty list clears moduleList and hides the whole module panel.
                        if (moduleInfoSource != null && moduleInfoSource.size() > 0) {
                            moduleList.clear();

                            moduleList.addAll(moduleInfoSource);

                            qrrlModule.setVisibility(View.VISIBLE);

                            xxtGridMenuView.setData(moduleList, 5, 5);
                            // The listener is set again every time module data arrives.
                            xxtGridMenuView.setXxtGridMenuViewListener(new XXTGridMenuView.XXTGridMenuViewListener() {
                                @Override
                                public void clickItem(ModuleInfo moduleInfo) {
                                    // Only this module id gets the current circle id appended as a
                                    // classId query parameter. The separator is "&" if the
                                    // entrance already has a "?", otherwise "?".
                                    if (moduleInfo.getModuleId().equals("M00000000512")) {
                                        String moduleUrl = moduleInfo.getModuleEntrance();
                                        String connectStrUrl;
                                        if (moduleUrl.contains("?")) {
                                            connectStrUrl = StringUtil.connectStrings(moduleUrl, "&", "classId=" + currentCircleInfo.getCircleId());
                                        } else {
                                            connectStrUrl = StringUtil.connectStrings(moduleUrl, "?", "classId=" + currentCircleInfo.getCircleId());
                                        }
                                        moduleInfo.setModuleEntrance(connectStrUrl);
                                    }
                                    // 调转到对应的模块
                                    ModuleUtil.openModule(context, moduleInfo, getUserInfo());
                                    Logger.getInstance(context).writeClickLog("点击模块:" + moduleInfo.getModuleName(), getFragmentName(), getFragmentUrl(), moduleInfo.toString());
                                }
                            });

                            // 设置需要刷新缓存的H5地址
                            List<String> refreshUrlList = new ArrayList<>();
                            // Only H5 modules with a non-empty entrance are collected. The list is
                            // broadcast even when it is empty.
                            for (int i = 0; i < moduleList.size(); i++) {
                                ModuleInfo moduleInfo = moduleList.get(i);
                                if (moduleInfo.getModuleType() == ModuleTypeEnum.H5.getModuleType()) {
                                    String moduleUrl = moduleInfo.getModuleEntrance();
                                    if (!StringUtil.isEmpty(moduleUrl)) {
                                        refreshUrlList.add(moduleUrl);
                                    }
                                }
                            }
                            RxBusWithTag.getInstance().send(context.getString(R.string.commons_sp_key_check_refresh_webview_cache), refreshUrlList);
                        } else {
                            moduleList.clear();

                            qrrlModule.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initViews() {
        mCollapsingTopBarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(context, R.color.stress_text));
        mCollapsingTopBarLayout.setScrimUpdateListener(animator -> {
            Log.i("circlehome", "scrim: " + animator.getAnimatedValue());
            // A scrim value above 176 shows the title and a light status bar. Otherwise the title
            // is cleared, and the status bar follows isStatusBarDarkMode.
            if (IntUtil.parseInt(String.valueOf(animator.getAnimatedValue())) > 176) {
                mCollapsingTopBarLayout.setTitle("班级圈");
                QMUIStatusBarHelper.setStatusBarLightMode(getLifecycleActivity());
            } else {
                mCollapsingTopBarLayout.setTitle("");
                if (isStatusBarDarkMode) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(getLifecycleActivity());
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(getLifecycleActivity());
                }
            }
        });
        mCollapsingTopBarLayout.addOnOffsetUpdateListener((appBarLayout1, verticalOffset, expandFraction) -> {
            Log.i("circlehome", "offset = " + verticalOffset + "; expandFraction = " + expandFraction);
            // Visible height of the bar. For example, height 600 and offset -450 give 150. That is
            // below a trigger of 200, so the top bar counts as visible.
            int offsets = verticalOffset + appBarLayout1.getHeight();
            if (offsets < appBarLayout1.getScrimVisibleHeightTrigger()) {
                isTopBarVisiable = true;
            } else {
                isTopBarVisiable = false;
            }
        });
        // Top margin equals the status bar height, so the top bar is not drawn under the status
        // bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
        layoutParams.setMargins(0, QMUIStatusBarHelper.getStatusbarHeight(getLifecycleActivity()), 0, 0);
        topBar.setLayoutParams(layoutParams);

        // 48dp in pixels. At density 3 this is 144.
        bottomBarHeight = DensityUtil.dip2px(context, 48);

        // 分割线
        DividerItemDecoration divider = new DividerItemDecoration(getLifecycleActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.divide_line));
        recyclerView.addItemDecoration(divider);

        // recyclerView
        layoutManager = new XxtLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        circleDynamicAdapter = new CircleDynamicAdapter(context, dynamicDataSource, currentCircleInfo);
        circleDynamicAdapter.setOnCircleDynamicAdapterListener(this);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(circleDynamicAdapter);
        recyclerView.setAdapter(recyclerAdapterWithHF);

        // While the input bar is shown, a touch on the list only hides it. Returning true consumes
        // the touch, so it does not scroll or click.
        recyclerView.setOnTouchListener((v, event) -> {
            if (rlBottomEdit.getVisibility() == View.VISIBLE) {
                hideBottomInputView();
                return true;
            }
            return false;
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 向下滑动时刷新发布按钮，向上滑动时隐藏
                if (dy < 0) {
                    refreshPublishViewStatus();
                } else if (dy > 0) {
                    ivAddDynamic.setVisibility(View.GONE);
                }
            }

        });

        // 滑动过程中暂停图片加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only requests tagged "photoTag" are affected. Dragging and settling both pause
                // them, and only the idle state resumes them.
                Picasso picasso = Picasso.get();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("photoTag");
                } else {
                    picasso.pauseTag("photoTag");
                }
            }
        });

        // Pull-to-refresh is handled here. ptrFrameLayout is used only for load-more, since its
        // checkCanDoRefresh always returns false.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
                getDynamicListFromServer();
                startLoadMonitor();
            });
        }
        ptrFrameLayout.setOnLoadMoreListener(() -> {
            // Without a presenter or a circle, load-more is switched off and stays off until
            // something enables it again.
            if (circleDynamicPresenter == null || currentCircleInfo == null) {
                ptrFrameLayout.setLoadMoreEnable(false);
                ptrFrameLayout.loadMoreComplete(false);
            } else {
                try {
                    // 如果数据库内的数据超过已加载的数据，在数据库中进行加载
                    if (getDbDynamicTotalNum() > dynamicDataSource.size()) {
                        // 从数据库中加载下一页数据
                        getDynamicFromDb(true);
                    } else {
                        // 如果数据库所有数据加载完毕，从网络获取下一页数据
                        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
                            // The cursor is the last shown dynamicId. If that is 1042, the next
                            // server page is requested with 1042. An empty list requests with 0.
                            long minPraisemeIdUserShow = dynamicDataSource.get(dynamicDataSource.size() - 1).getDynamicId();
                            // A circleId of 0 or less sends no request, but startLoadMonitor below
                            // still runs.
                            if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {
                                // 方便获取分页消息
                                circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), minPraisemeIdUserShow);
                            }
                        } else {
                            if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {
                                // 方便获取分页消息
                                circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), 0);
                            }
                        }
                    }
                } catch (Exception e) {

                }

                startLoadMonitor();
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        ptrFrameLayout.setLoadMoreEnable(true);

        circleDynamicAdapter.setEmptyView(EmptyViewUtil.getEmptyView(context, (ViewGroup) recyclerView.getParent()));    //设置空视图
        // 设置可点击的控件
        circleDynamicAdapter.addChildClickViewIds(R.id.iftv_praised_not, R.id.iftv_praised_yes, R.id.iftv_comment, R.id.iftv_join);


        // 取消点赞
        undoPraiseSerializedSubject = new SerializedSubject(PublishSubject.create());
        undoPraiseSerializedSubject.
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CircleDynamic circleDynamic) {
                        undoPraiseDynamic(circleDynamic);
                    }
                });

        // 点赞
        praiseSerializedSubject = new SerializedSubject(PublishSubject.create());
        praiseSerializedSubject.
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleDynamic circleDynamic) {
                        praiseDynamic(circleDynamic);
                    }
                });

        // Ids not listed in addChildClickViewIds above never reach this listener.
        circleDynamicAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            CircleDynamic circleDynamic = baseQuickAdapter.getItem(position);

            int i = view.getId();
            if (i == R.id.iftv_praised_yes) {
                Logger.getInstance(context).writeClickLog("点击取消点赞", getFragmentName(), getFragmentUrl(), "");
                if (undoPraiseSerializedSubject != null) {
                    undoPraiseSerializedSubject.onNext(circleDynamic);
                }
            } else if (i == R.id.iftv_praised_not) {
                Logger.getInstance(context).writeClickLog("点击点赞", getFragmentName(), getFragmentUrl(), "");
                if (praiseSerializedSubject != null) {
                    praiseSerializedSubject.onNext(circleDynamic);
                }
            } else if (i == R.id.iftv_comment) {
                Logger.getInstance(context).writeClickLog("点击评论", getFragmentName(), getFragmentUrl(), circleDynamic.getDynamicId() + "");
                // The keyboardwillshow event is broadcast before the input bar opens.
                RxBusWithTag.getInstance().send("keyboardwillshow", "");
                handleEtinput(getString(R.string.comment));
                CommentConfig commentConfig = new CommentConfig();
                commentConfig.commentType = CommentConfig.Type.PUBLIC;
                commentConfig.dynamicId = circleDynamic.dynamicId;
                // The adapter position is stored, so the comment can be matched back to its list
                // row.
                commentConfig.dynamicPosition = position;
                showBottomInputView(commentConfig);
            } else if (i == R.id.iftv_join) {
                Logger.getInstance(context).writeClickLog("点击立即参与", getFragmentName(), getFragmentUrl(), circleDynamic.getDynamicId() + "");
                // Join opens the dynamic's own url in the web view page.
                String webViewUrl = circleDynamic.getDynamicContent().getUrlData().getUrl();
                ARouter.getInstance()
                        .build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", webViewUrl)
                        .navigation();
            }
        });
        // RxBinding emits the current text once on subscribe, so the comment handling and the send
        // button state also run once at setup. bindToLifecycle ends the stream with the fragment's
        // lifecycle.
        RxTextView.afterTextChangeEvents(etInput)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        dealInputComment();
                        updateSendButtonStatus();
                    }
                });

        // An open keyboard always hides the publish button. When it closes, the button's state is
        // recomputed instead of simply shown.
        KeyboardVisibilityEvent.setEventListener(getLifecycleActivity(), isOpen -> {
            if (isOpen) {
                ivAddDynamic.setVisibility(View.GONE);
            } else {
                refreshPublishViewStatus();
            }
        });

        // 刷新主页
        refreshCircleMainView(true);

        setViewTreeObserver();
    }

    /**
     * 顶部信息变化
     */
    @Override
    protected void onSubjectInfoChanged() {
        gradeChangeFlag = true;
        refreshCircleFunc();
    }
}
