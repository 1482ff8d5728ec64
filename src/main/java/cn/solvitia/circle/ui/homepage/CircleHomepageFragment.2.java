package cn.solvitia.circle.ui.homepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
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
import cn.solvitia.circle.R;
import cn.solvitia.circle.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circle.internal.domain.CommentConfig;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
import cn.solvitia.circle.util.EmptyViewUtil;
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
 * Serves both as the homepage view and as the view for the dynamic list, so one fragment receives
 * both presenters' callbacks and the adapter's item events.
 */
public class CircleHomepageFragment extends XxtBaseFragment
        implements CircleHomepageMvpView, CircleDynamicMvpView,
        OpenCircleFragment.FragmentInteraction,
        OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    @Inject
    CircleDynamicPresenter circleDynamicPresenter;
    @BindView(5480)
    EmojiEditText etInput;
    @BindView(5804)
    ImageView ivAddDynamic;
    @BindView(5788)
    ImageView ivCircleBg;
    @BindView(5316)
    QMUICollapsingTopBarLayout mCollapsingTopBarLayout;
    @BindView(6146)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(6222)
    QMUIRoundRelativeLayout qrrlModule;
    @BindView(7100)
    RecyclerView recyclerView;
    @BindView(6314)
    RelativeLayout rlBottomEdit;
    @BindView(6286)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(6632)
    QMUITopBar topBar;
    @BindView(7102)
    XXTGridMenuView xxtGridMenuView;

    private Context context;
    private XxtLinearLayoutManager layoutManager;
    private ArrayList<ModuleInfo> moduleList = new ArrayList<>();
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
    List<CircleInfo> circleInfoDataSource = new ArrayList<>();
    private CircleInfo currentCircleInfo = new CircleInfo();
    private CircleDynamicAdapter circleDynamicAdapter;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private int bottomBarHeight;
    private boolean gradeChangeFlag = false;
    private boolean isTopBarVisiable;
    private boolean isStatusBarDarkMode;
    private SerializedSubject praiseSerializedSubject;
    private SerializedSubject undoPraiseSerializedSubject;

    @Override
    public void onFailedGetAuthUnitFromDb() {
        // Each presenter callback re-posts its work onto the Android main thread before touching
        // views or fields. Errors on that hop are ignored.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Integer integer) {
                CircleHomepageFragment.this.loadUnitListFromServer();
            }
        });
    }

    @Override
    public void onSuccessModifyCircleBg(final String bgUrl) {
        Observable.just(bgUrl).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(String s) {
                // A null or empty url changes nothing: neither the cached circle list nor the
                // background is updated.
                if (bgUrl != null && bgUrl.length() > 0) {
                    CircleHomepageFragment.this.currentCircleInfo.setBackgroundUrl(bgUrl);
                    for (int i = 0; i < CircleHomepageFragment.this.circleInfoDataSource.size(); i++) {
                        CircleInfo circleInfo = CircleHomepageFragment.this.circleInfoDataSource.get(i);
                        // Keeps the matching entry in circleInfoDataSource in step with
                        // currentCircleInfo, matched by circleId. Only the first match is updated.
                        if (circleInfo != null && circleInfo.circleId == CircleHomepageFragment.this.currentCircleInfo.circleId) {
                            circleInfo.setBackgroundUrl(bgUrl);
                            break;
                        }
                    }
                    // Shows the default drawable until loadCircleBg applies the new url.
                    CircleHomepageFragment.this.ivCircleBg.setImageResource(R.drawable.bg_circle_stu_with_bar);
                    CircleHomepageFragment.this.loadCircleBg();
                }
            }
        });
    }

    @Override
    public void onFailedModifyCircleBg() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Integer integer) {
                XXTHud.dismiss();
                ToastUtil.displayToastShort(CircleHomepageFragment.this.context, "背景更换失败，请检查网络连接后重试");
            }
        });
    }

    @Override
    public void onSuccessGetCircleNewMessage(long dynamicCount) {
        // The count is not used; the new-message state is always reread from the database.
        Observable.just(Long.valueOf(dynamicCount)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Long id) {
                CircleHomepageFragment.this.getCircleNewMessageFromDb();
            }
        });
    }

    @Override
    public void onSuccessGetActivityListFromServer(final List<ActivityModel> dataSource) {
        Observable.just(dataSource).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ActivityModel>>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(List<ActivityModel> list) {
                CircleHomepageFragment.this.refreshCircleActivity(list);
            }
        });
    }

    @Override
    public void onFailedGetActivityListFromServer(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(String s) {
                // A failed load is passed on as a null list, so refreshCircleActivity handles
                // success and failure.
                CircleHomepageFragment.this.refreshCircleActivity(null);
            }
        });
    }

    @Override
    public void onSuccessGetModuleListFromServer(List<ModuleInfo> dataSource) {
        Observable.just(dataSource).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ModuleInfo>>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(List<ModuleInfo> list) {
                // The server result is not shown directly; the database is reread so the grid only
                // ever shows the stored list.
                CircleHomepageFragment.this.getModuleListFromDb();
            }
        });
    }

    @Override
    public void onSuccessGetModuleListFromDb(List<ModuleInfo> dataSource) {
        Observable.just(dataSource).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ModuleInfo>>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(final List<ModuleInfo> resultList) {
                // With no modules, the panel is hidden, moduleList is emptied and no H5 url list
                // is broadcast.
                if (resultList == null || resultList.size() <= 0) {
                    CircleHomepageFragment.this.moduleList.clear();
                    CircleHomepageFragment.this.qrrlModule.setVisibility(View.GONE);
                    return;
                }
                // moduleList is cleared and refilled, never reassigned, so the grid keeps working
                // on the same list object.
                CircleHomepageFragment.this.moduleList.clear();
                CircleHomepageFragment.this.moduleList.addAll(resultList);
                CircleHomepageFragment.this.qrrlModule.setVisibility(View.VISIBLE);
                CircleHomepageFragment.this.xxtGridMenuView.setData(CircleHomepageFragment.this.moduleList, 5, 5);
                CircleHomepageFragment.this.xxtGridMenuView.setXxtGridMenuViewListener(new XXTGridMenuView.XXTGridMenuViewListener() {
                    public void clickItem(ModuleInfo module) {
                        // this module needs the current class id appended to its entrance url
                        if (module.getModuleId().equals("M00000000512")) {
                            String moduleEntrance = module.getModuleEntrance();
                            // Joins classId with "&" when the entrance already has a query, else
                            // with "?". For circle 7, "page?a=1" becomes "page?a=1&classId=7" and
                            // "page" becomes "page?classId=7".
                            module.setModuleEntrance(moduleEntrance.contains("?") ? StringUtil.connectStrings(moduleEntrance, "&", "classId=" + CircleHomepageFragment.this.currentCircleInfo.getCircleId()) : StringUtil.connectStrings(moduleEntrance, "?", "classId=" + CircleHomepageFragment.this.currentCircleInfo.getCircleId()));
                        }
                        ModuleUtil.openModule(CircleHomepageFragment.this.context, module, CircleHomepageFragment.this.getUserInfo());
                        Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击模块:" + module.getModuleName(), CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), module.toString());
                    }
                });
                // Only H5 modules with a non-empty entrance are collected. The list is sent on the
                // bus under the tag read from the string resource.
                List<String> h5UrlList = new ArrayList<>();
                for (int i = 0; i < CircleHomepageFragment.this.moduleList.size(); i++) {
                    ModuleInfo module = (ModuleInfo) CircleHomepageFragment.this.moduleList.get(i);
                    if (module.getModuleType() == ModuleTypeEnum.H5.getModuleType()) {
                        String url = module.getModuleEntrance();
                        if (!StringUtil.isEmpty(url)) {
                            h5UrlList.add(url);
                        }
                    }
                }
                RxBusWithTag rxBusWithTag = RxBusWithTag.getInstance();
                String string = CircleHomepageFragment.this.context.getString(R.string.commons_sp_key_check_refresh_webview_cache);
                rxBusWithTag.send(string, h5UrlList);
            }
        });
    }

    private void initViews() {
        this.mCollapsingTopBarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this.context, R.color.stress_text));
        this.mCollapsingTopBarLayout.setScrimUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.i("jdoe", "scrim: " + animation.getAnimatedValue());
                // Above 176, the collapsed title is shown and the status bar is kept in light
                // mode. At 176 or below, the title is cleared and the mode follows
                // isStatusBarDarkMode.
                if (IntUtil.parseInt(String.valueOf(animation.getAnimatedValue())) > 176) {
                    CircleHomepageFragment.this.mCollapsingTopBarLayout.setTitle("班级圈");
                    QMUIStatusBarHelper.setStatusBarLightMode(CircleHomepageFragment.this.getLifecycleActivity());
                    return;
                }
                CircleHomepageFragment.this.mCollapsingTopBarLayout.setTitle("");
                if (CircleHomepageFragment.this.isStatusBarDarkMode) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(CircleHomepageFragment.this.getLifecycleActivity());
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(CircleHomepageFragment.this.getLifecycleActivity());
                }
            }
        });
        this.mCollapsingTopBarLayout.addOnOffsetUpdateListener((layout, verticalOffset, scrimAlpha) -> {
            Log.i("jdoe", "offset = " + verticalOffset + "; expandFraction = " + scrimAlpha);
            // verticalOffset is zero or negative as the layout collapses. With height 600 and
            // offset -450 this gives 150; against a trigger of 200 the top bar counts as visible.
            int totalScrollRange = layout.getHeight() + verticalOffset;
            CircleHomepageFragment.this.isTopBarVisiable = totalScrollRange < layout.getScrimVisibleHeightTrigger();
        });
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.topBar.getLayoutParams();
        // A top margin of the status bar height keeps the top bar below the status bar.
        layoutParams.setMargins(0, QMUIStatusBarHelper.getStatusbarHeight(getLifecycleActivity()), 0, 0);
        this.topBar.setLayoutParams(layoutParams);
        // 48dp in pixels, e.g. 144 px at density 3.0.
        this.bottomBarHeight = DensityUtil.dip2px(this.context, 48.0f);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getLifecycleActivity(), 1);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.divide_line));
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.layoutManager = new XxtLinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.circleDynamicAdapter = new CircleDynamicAdapter(this.context, this.dynamicDataSource, this.currentCircleInfo);
        this.circleDynamicAdapter.setOnCircleDynamicAdapterListener(this);
        this.recyclerAdapterWithHF = new RecyclerAdapterWithHF(this.circleDynamicAdapter);
        this.recyclerView.setAdapter(this.recyclerAdapterWithHF);
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 0 is View.VISIBLE. While the bottom editor shows, a touch on the list closes it
                // and consumes the event, so that touch neither scrolls nor clicks an item.
                if (CircleHomepageFragment.this.rlBottomEdit.getVisibility() != 0) {
                    return false;
                }
                CircleHomepageFragment.this.hideBottomInputView();
                return true;
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrolled(RecyclerView recyclerView, int i, int dy) {
                super.onScrolled(recyclerView, i, dy);
                // Scrolling up re-evaluates the publish button and scrolling down hides it. dy of
                // 0 leaves it unchanged.
                if (dy < 0) {
                    CircleHomepageFragment.this.refreshPublishViewStatus();
                } else if (dy > 0) {
                    CircleHomepageFragment.this.ivAddDynamic.setVisibility(View.GONE);
                }
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Picasso picasso = Picasso.get();
                // 0 is the idle scroll state. Picasso requests tagged "photoTag" are paused while
                // the list moves and resumed when it stops; untagged requests are not affected.
                if (newState == 0) {
                    picasso.resumeTag("photoTag");
                } else {
                    picasso.pauseTag("photoTag");
                }
            }
        });
        if (this.smartRefreshLayout != null) {
            this.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                CircleHomepageFragment.this.getDynamicListFromServer();
                CircleHomepageFragment.this.startLoadMonitor();
            });
        }

        this.ptrFrameLayout.setOnLoadMoreListener(() -> {
            // Without a presenter or circle, load-more is switched off and reported as having no
            // more data.
            if (CircleHomepageFragment.this.circleDynamicPresenter == null || CircleHomepageFragment.this.currentCircleInfo == null) {
                CircleHomepageFragment.this.ptrFrameLayout.setLoadMoreEnable(false);
                CircleHomepageFragment.this.ptrFrameLayout.loadMoreComplete(false);
            } else {
                try {
                    // Rows already in the database are paged in before asking the server. The
                    // server is only asked once the list holds everything stored.
                    if (CircleHomepageFragment.this.getDbDynamicTotalNum() > ((long) CircleHomepageFragment.this.dynamicDataSource.size())) {
                        CircleHomepageFragment.this.getDynamicFromDb(true);
                    } else if (CircleHomepageFragment.this.dynamicDataSource == null || CircleHomepageFragment.this.dynamicDataSource.size() <= 0) {

                        // No request is made unless the circle id is positive; this also applies
                        // to the paging branch below.
                        if (CircleHomepageFragment.this.currentCircleInfo != null && CircleHomepageFragment.this.currentCircleInfo.getCircleId() > 0) {
                            CircleHomepageFragment.this.circleDynamicPresenter.getDynamicListFromServer(CircleHomepageFragment.this.context, CircleHomepageFragment.this.currentCircleInfo.getCircleId(), 0);
                        }
                    } else {
                        // The last item's dynamicId is the paging cursor, so this relies on the
                        // list's last position holding the boundary item. An empty list asks with
                        // 0 instead.
                        long maxId = ((CircleDynamic) CircleHomepageFragment.this.dynamicDataSource.get(CircleHomepageFragment.this.dynamicDataSource.size() - 1)).getDynamicId();
                        if (CircleHomepageFragment.this.currentCircleInfo != null && CircleHomepageFragment.this.currentCircleInfo.getCircleId() > 0) {
                            CircleHomepageFragment.this.circleDynamicPresenter.getDynamicListFromServer(CircleHomepageFragment.this.context, CircleHomepageFragment.this.currentCircleInfo.getCircleId(), maxId);
                        }
                    }
                } catch (Exception e) {
                }
                // Runs whether or not the branch above threw, since the catch swallows every
                // exception.
                CircleHomepageFragment.this.startLoadMonitor();
            }
        });
        this.ptrFrameLayout.setPtrHandler(new PtrHandler() {
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is handled by smartRefreshLayout. This layout is used only for
                // load-more.
                return false;//永远返回false,不触发下拉刷新事件
            }
        });
        this.ptrFrameLayout.setLoadMoreEnable(true);
        this.circleDynamicAdapter.setEmptyView(EmptyViewUtil.getEmptyView(this.context, (ViewGroup) this.recyclerView.getParent()));
        this.circleDynamicAdapter.addChildClickViewIds(R.id.iftv_praised_not, R.id.iftv_praised_yes, R.id.iftv_comment, R.id.iftv_join);
        // Praise and undo each have their own subject, so they are throttled independently.
        // SerializedSubject lets onNext be called from any thread.
        PublishSubject<CircleDynamic> undoPraisePSubject = PublishSubject.create();
        this.undoPraiseSerializedSubject = new SerializedSubject(undoPraisePSubject);
        // throttleFirst passes the first event in each one-second window and drops the rest. Taps
        // at 0 s, 0.4 s and 1.2 s send only the first and third.
        this.undoPraiseSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<CircleDynamic>() {
            public void onError(Throwable e) {
                Log.i("dddd", e.getLocalizedMessage());
            }

            public void onCompleted() {
            }

            public void onNext(CircleDynamic communityDynamic) {
                CircleHomepageFragment.this.undoPraiseDynamic(communityDynamic);
            }
        });
        PublishSubject<CircleDynamic> praisePSubject = PublishSubject.create();
        this.praiseSerializedSubject = new SerializedSubject(praisePSubject);
        this.praiseSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<CircleDynamic>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(CircleDynamic communityDynamic) {
                CircleHomepageFragment.this.praiseDynamic(communityDynamic);
            }
        });
        this.circleDynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is the item's index in circleDynamicAdapter; it is stored in the comment
            // config to find the item again.
            CircleDynamic communityDynamic = (CircleDynamic) adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.iftv_praised_yes) {
                Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击取消点赞", CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), "");
                if (CircleHomepageFragment.this.undoPraiseSerializedSubject != null) {
                    CircleHomepageFragment.this.undoPraiseSerializedSubject.onNext(communityDynamic);
                }
            } else if (id == R.id.iftv_praised_not) {
                Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击点赞", CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), "");
                if (CircleHomepageFragment.this.praiseSerializedSubject != null) {
                    CircleHomepageFragment.this.praiseSerializedSubject.onNext(communityDynamic);
                }
            } else if (id == R.id.iftv_comment) {
                Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击评论", CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), communityDynamic.getDynamicId() + "");
                // The keyboard event is broadcast before the input is prepared and shown.
                RxBusWithTag.getInstance().send("keyboardwillshow", "");
                CircleHomepageFragment.this.handleEtinput(CircleHomepageFragment.this.getString(R.string.comment));
                CommentConfig config = new CommentConfig();
                config.commentType = CommentConfig.Type.PUBLIC;
                config.dynamicId = communityDynamic.dynamicId;
                config.dynamicPosition = position;
                CircleHomepageFragment.this.showBottomInputView(config);
            } else if (id == R.id.iftv_join){
                Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击立即参与", CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), communityDynamic.getDynamicId() + "");
                String url = communityDynamic.getDynamicContent().getUrlData().getUrl();
                ARouter.getInstance()
                        .build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();
            }
        });
        // Bound to the fragment lifecycle. On each text change the comment text is handled first,
        // then the send button state is recomputed from it.
        RxTextView.afterTextChangeEvents(this.etInput).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                Logger.saveException(CircleHomepageFragment.this.context, e);
            }

            public void onNext(TextViewAfterTextChangeEvent textViewTextChangeEvent) {
                CircleHomepageFragment.this.dealInputComment();
                CircleHomepageFragment.this.updateSendButtonStatus();
            }
        });
        // An open keyboard hides the publish button; when it closes, the button state is
        // re-evaluated rather than simply shown.
        KeyboardVisibilityEvent.setEventListener(getLifecycleActivity(), (boolean isOpen) -> {
            if (isOpen) {
                CircleHomepageFragment.this.ivAddDynamic.setVisibility(View.GONE);
            } else {
                CircleHomepageFragment.this.refreshPublishViewStatus();
            }
        });
        // Runs after the adapter and all listeners are attached, so the first data it loads is
        // handled by them.
        refreshCircleMainView(true);
        setViewTreeObserver();
    }

    @Override
    protected void onSubjectInfoChanged() {
        // Set before the refresh call, so the flag is already true while refreshCircleFunc runs.
        gradeChangeFlag = true;
        refreshCircleFunc();
    }
}
