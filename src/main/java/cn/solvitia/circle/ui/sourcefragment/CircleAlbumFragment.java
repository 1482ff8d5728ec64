/*
 * Shows a paged list of a circle's photo albums inside a parent CircleHomepageFragment and lets
 * the user refresh, load more, preview, upload, delete or complain about albums. pullToRefresh and
 * getMoreData call getAlbumList, which asks the injected presenter for one page. The presenter
 * answers through the onSuccess and onFailed callbacks, which switch to the main thread, change
 * circleAlbumList and redraw through notifyDataSetChange. The fields pageCurrent, totalPage and
 * isRefresh are shared by all of these steps and decide whether a page replaces or extends the
 * list, and which refresh widget is finished. RxBus messages and activity results can also start a
 * refresh or switch the circle.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.menupop.MenuPop;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circle.ui.activity.CircleImagePreviewActivity;
import cn.solvitia.circle.ui.activity.CirclePicUploadActivity;
import cn.solvitia.circle.ui.base.CircleBaseFragment;
import cn.solvitia.circle.ui.bean.CircleAlbum;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circle.util.CircleCommonUtils;
import cn.solvitia.circle.util.EmptyViewUtil;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 相册列表
 */
public class CircleAlbumFragment extends CircleBaseFragment implements CircleAlbumMvpView,
        CircleAlbumAdapter.CircleAlbumAdapterLister {
    /**
     * Injected in onCreateView and attached there to this view. It receives list and delete
     * requests and reports back through the CircleAlbumMvpView callbacks until onDestroyView
     * detaches it.
     */
    @Inject
    CircleAlbumPresenter presenter;
    /**
     * Activity context from injection, used for login lookups, toasts, dialogs, menus, intents and
     * the layout manager.
     */
    @ActivityContext
    @Inject
    Context context;
    @BindView(R2.id.fab_add_album)
    FloatingActionButton fabAddAlbum;
    @BindView(R2.id.rv_photo_list)
    RecyclerView rvPhotoList;
    /**
     * PtrClassicFrameLayout
     */
    @BindView(R2.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Owns pull-down refresh. Its listener calls pullToRefresh, and finishRefresh is called once a
     * refresh result or its final failure arrives.
     */
    @BindView(R2.id.smart_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 圈子相册列表数据
     */
    private List<CircleAlbum> circleAlbumList = new ArrayList<>();
    /**
     * Wraps circleAlbumAdapter and is the adapter set on the RecyclerView, so every redraw goes
     * through it. It stays null until initView runs, which circleChange checks before redrawing.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    /**
     * Built over the same circleAlbumList instance, so changing the list and then notifying
     * updates the rows.
     */
    private CircleAlbumAdapter circleAlbumAdapter;
    /* 当前选中的相册*/
    private CircleAlbum selectedCircleAlbum = new CircleAlbum();
    /**
     * -1 means unknown. It is read from the "totalPage" entry of each response, and getMoreData
     * only requests more while pageCurrent <= totalPage.
     */
    private int totalPage = -1;
    /**
     * The 1-based page to request next. It goes up after every successful response and is reset to
     * 1 by pullToRefresh and circleChange.
     */
    private int pageCurrent = 1;
    /**
     * Number of albums asked for per page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * True while a refresh is outstanding. It makes a successful response clear the list before
     * adding to it, finish smartRefreshLayout instead of the load-more footer, and lets a failed
     * refresh be retried.
     */
    private boolean isRefresh = false;
    /**
     * 删除确认弹窗
     */
    private XXTTwoBtnDialog xxtTwoBtnDialog;
    /**
     * 是否允许同步相册列表数据
     */
    private boolean isDynamicSyncAlbum = false;
    /**
     * Values written to isDynamicSyncAlbum. The true value is set for request code 220, and the
     * false value is set whenever an album page arrives.
     */
    private final static boolean FLAG_DYNAMIC_SYNCALBUM = true;
    private final static boolean FLAG_DYNAMIC_NOT_SYNCALBUM = false;
    /**
     * 用于保存本地通知消息，便于销毁RxBus
     */
    private Observable<Map<String, Object>> photoPushRxMsg = null;
    /**
     * Subscription to the "refreshContent" tag. It is released in onDestroy, while photoPushRxMsg
     * is released earlier in onDestroyView.
     */
    private Observable<Map<String, Object>> refreshContentMsg = null;
    /* 正在删除的相册 */
    private CircleAlbum deletingCircleAlbum;
    /**
     * Request codes that onActivityResult uses to tell the preview and upload screens apart.
     */
    public final static int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 0x01;
    public final static int REQUEST_CODE_FOR_UPLOAD_ACTIVITY = 0x02;

    /**
     * Taken from the parent fragment by initData and replaced by circleChange. While it is null,
     * getAlbumList sends no request.
     */
    private CircleInfo currentCircleInfo;
    /**
     * Set true while the user scrolls down, and read by isShowFloatingButton to keep the add
     * button hidden.
     */
    private boolean isScrollToBottom=false;
    /**
     * Web id of the logged-in non-visitor user, compared with an album's uploader id in
     * getShowDeleteFlag. It keeps the long default of 0 until a non-visitor user is found.
     */
    private long currentUserWebId;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_album;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(!Login.getLoginFlag(context)){
            return;
        }
        isScrollToBottom=false;
        isShowFloatingButton();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshContentMsg != null) {
            RxBusWithTag.getInstance().unregister("refreshContent", refreshContentMsg);
            refreshContentMsg = null;
        }
    }

    @Override
    public void initView() {
        registerRefreshContentMsg();
        initData();
        //设置加号按钮是否显示
        UserDetailInfo userDetailInfo = Login.getInstance(context).getCurrentUserInfo();
        // With no user, or a visitor, the button stays hidden. Any other user sees it only if the
        // circle grants publish permission.
        if (null != userDetailInfo && !(UserTypeEnum.VISITOR.getId() == userDetailInfo.getUserType())) {
            currentUserWebId = userDetailInfo.getWebId();
            if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)) {
                fabAddAlbum.show();
            } else {
                fabAddAlbum.hide();
            }
        } else {
            fabAddAlbum.hide();
        }
        //置为false表示列表顶部
        isScrollToBottom=false;
        //创建分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        //分割线样式
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_list_divider));
        rvPhotoList.addItemDecoration(dividerItemDecoration);
        //设置布局管理器
        XxtLinearLayoutManager layoutManager = new XxtLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPhotoList.setLayoutManager(layoutManager);
        // Only the down arrow is registered as a child click view on the next line, so the child
        // click listener below only ever fires for it.
        circleAlbumAdapter = new CircleAlbumAdapter(context, R.layout.item_album, circleAlbumList);
        circleAlbumAdapter.addChildClickViewIds(R.id.iftv_down_arrow);
        circleAlbumAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped album is kept so the delete dialog, the complaint link and
                // onSuccessDeleteAlbum all act on it. A delete that succeeds removes the album
                // that was selected when the delete was confirmed.
                selectedCircleAlbum = circleAlbumList.get(position);
                if (view.getId() == R.id.iftv_down_arrow) {
                    List<String> menuLst = new ArrayList<>();
                    // The && binds tighter than ||, so the uploader check applies even when
                    // currentCircleInfo is null. For example, a SUBMASTER sees Delete and
                    // Complain, while an ordinary member looking at someone else's album sees only
                    // Complain.
                    if (null != currentCircleInfo && (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole() || currentCircleInfo.getUnitRole() == CircleUserRoleEnum.SUBMASTER.getUserRole())
                            || selectedCircleAlbum.getUploaderWebId() == CommonUtil.getWebId(context)) {
                        menuLst.add("删除");
                    }
                    menuLst.add("投诉");
                    new MenuPop(context)
                            .setMenus(menuLst)
                            .setAnchor(view)
                            .setDimAmount(0.0f)
                            .setPopMenuClickListener((menuIndex) -> {
                                // The label is looked up from the chosen index, so the right
                                // action runs whether or not Delete was added first.
                                String menuContent = menuLst.get(menuIndex);
                                if ("删除".equals(menuContent)) {//删除
                                    try {
                                        // A new dialog is built for each Delete choice. Confirming
                                        // only hands the album's batch id to the presenter, and
                                        // the list changes only when onSuccessDeleteAlbum runs.
                                        xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
                                        xxtTwoBtnDialog.setDialogTitle("提示");
                                        xxtTwoBtnDialog.setTip("确定删除当前相册吗？");
                                        xxtTwoBtnDialog.setBtnCancel("取消", 0);
                                        xxtTwoBtnDialog.setBtnConfirm("删除", 0);
                                        xxtTwoBtnDialog.show();
                                        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                                            @Override
                                            public void onBtnConfirmClick() {
                                                //删除
                                                deletingCircleAlbum = selectedCircleAlbum;
                                                deleteAlbum(selectedCircleAlbum.getAlbumBatchId());
                                            }

                                            @Override
                                            public void onBtnCancelClick() {
                                                xxtTwoBtnDialog.dismiss();
                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                    // This click log is written as soon as Delete is chosen from
                                    // the menu, whether or not the dialog is later confirmed.
                                    Logger.getInstance(context).writeClickLog("点击删除", getFragmentName(), getFragmentUrl(), "\"albumBatchId\":" + String.valueOf(selectedCircleAlbum.getAlbumBatchId()));
                                } else if ("投诉".equals(menuContent)) {
                                    // The complaint page is addressed by the type
                                    // "circle-album-batch" plus the album batch id, and it is
                                    // opened through the ARouter web view route.
                                    String url = ComplaintUtil.getComplaintUrl("circle-album-batch", String.valueOf(selectedCircleAlbum.getAlbumBatchId()));
                                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                                            .navigation();
                                    Logger.getInstance(context).writeClickLog("点击举报", getFragmentName(), getFragmentUrl(), "\"albumBatchId\":" + String.valueOf(selectedCircleAlbum.getAlbumBatchId()));
                                }

                            }).popUp();

                }
            }
        });
        circleAlbumAdapter.setCircleAlbumAdapterLister(this);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(circleAlbumAdapter);
        //设置适配器
        rvPhotoList.setAdapter(recyclerAdapterWithHF);
        rvPhotoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loads tagged "photoTag" are paused while the list moves and resumed once
                // it settles, which spares work during flings.
                Picasso picasso = Picasso.get();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("photoTag");//停止滑动时恢复图片加载
                    // 判断是否显示相册列表最顶部，如果不能滑动就是最顶部
                    if (!rvPhotoList.canScrollVertically(-1) && isDynamicSyncAlbum) {
                        // A deferred sync: once isDynamicSyncAlbum is set, the refresh waits until
                        // the list stops at its very top.
                        pullToRefresh();
                    }
                } else {
                    picasso.pauseTag("photoTag");//滑动时暂停图片加载
                }
            }
        });
        //EmptyView
        circleAlbumAdapter.setEmptyView(EmptyViewUtil.getAlbumEmptyView(context, (ViewGroup) rvPhotoList.getParent()));
        // 禁用ptr-frame-layout的下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, android.view.View content, android.view.View header) {
                // Returning false stops this layout from ever starting a pull, so
                // smartRefreshLayout alone handles refresh and this layout only supplies the
                // load-more footer.
                return false;
            }
        });
        // 设置上拉加载更多
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // The footer's load-more request goes through getMoreData, which checks the page count
        // first.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getMoreData();
            }
        });
        // The layout is checked for null here and in circleChange before use.
        if (null != smartRefreshLayout) {
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pullToRefresh();
                }
            });
        }

        //悬浮操作按钮
        RxView.clicks(fabAddAlbum)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        // throttleFirst lets only the first click in each second through, so a
                        // double tap opens one upload screen. Its result comes back to
                        // onActivityResult under REQUEST_CODE_FOR_UPLOAD_ACTIVITY.
                        Logger.getInstance(context).writeClickLog("点击上传相册", getFragmentName(), getFragmentUrl(), "");
                        Intent intent = new Intent(context, CirclePicUploadActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_OPEN_FLAG_INT", 1);
                        bundle.putInt("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_UPLOAD_FLAG_INT", 0);
                        bundle.putLong("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_CIRCLE_ID_LONG", currentCircleInfo.getCircleId());
                        bundle.putInt("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_ALBUM_ID_INT", -1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_FOR_UPLOAD_ACTIVITY);
                    }
                });
        // A second scroll listener. For users with publish permission, scrolling up (dy < 0) shows
        // the button and scrolling down hides it, and the direction is stored for
        // isShowFloatingButton. When dy is 0 nothing changes.
        rvPhotoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //判断是否有发布权限
                if(CircleCommonUtils.getUserPublishPermission(currentCircleInfo)){
                    if (dy < 0) {//向上滚动
                        fabAddAlbum.show();//显示FAB
                        isScrollToBottom=false;
                    } else if (dy > 0) {//向下滚动
                        fabAddAlbum.hide();//隐藏FAB
                        isScrollToBottom=true;
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //依赖注入
        ((CircleActivityComponent) ((XxtBaseActivity) getActivity()).getCircleActivityComponent()).inject((CircleAlbumFragment.this));
        //将注入后的presenter绑定到展示层的mvpView,以便于propresenter可以展示数据，如果不绑定，会出现空指针异常
        presenter.attachView(CircleAlbumFragment.this);
        registerPushRxMsg();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detaching here means later presenter callbacks are no longer sent to this view.
        super.onDestroyView();
        //解除与presenter的关系绑定，避免内存泄露
        presenter.detachView();
        unregisterRxBusMsg();
    }

    @Override
    public void dispatchKeyEvent() {

    }

    @Override
    protected String getFragmentName() {
        return "班级圈相册列表页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Logs circle id 0 when no circle is known yet.
        return ImmutableMap.of("circleId", String.valueOf(null != currentCircleInfo ? currentCircleInfo.getCircleId() : 0));
    }

    @Override
    public void changeToImagePreviewActivity(CircleAlbum circleAlbum, int selectedIndex) {
        selectedCircleAlbum = circleAlbum;
        Intent intent = new Intent(context, CircleImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", circleAlbum.getCirclePhotoInfoList());
        bundle.putInt("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", selectedIndex);
        bundle.putBoolean("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN",getShowDeleteFlag());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_FOR_PREVIEW_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FOR_PREVIEW_ACTIVITY) {
                if (null != circleAlbumList && circleAlbumList.size() > 0) {
                    List<?> newImageList = data.getParcelableArrayListExtra("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST");
                    // An empty returned list removes the whole selected album from the list
                    // instead of emptying its photos.
                    if (newImageList.size() != 0) {
                        for (CircleAlbum circleAlbum : circleAlbumList) {
                            if (circleAlbum.getAlbumBatchId() == selectedCircleAlbum.getAlbumBatchId()) {
                                circleAlbum.getCirclePhotoInfoList().clear();
                                circleAlbum.getCirclePhotoInfoList().addAll((List) data.getSerializableExtra("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST"));
                                notifyDataSetChange();
                                break;
                            }
                        }
                    } else {
                        circleAlbumList.remove(selectedCircleAlbum);
                        notifyDataSetChange();
                    }
                }
            } else if (requestCode == REQUEST_CODE_FOR_UPLOAD_ACTIVITY) {
                // After an upload, the list reloads from page 1 and an empty map is posted on the
                // "PUBLISH_ALBUM_SCHEDULE_TAG" bus tag.
                pullToRefresh();
                RxBusWithTag.getInstance().send("PUBLISH_ALBUM_SCHEDULE_TAG", new HashMap<>());
            } else if(requestCode==220){
                //当接受动态通知后，设置为true刷新列表
                isDynamicSyncAlbum = FLAG_DYNAMIC_SYNCALBUM;
                //判断是否显示相册列表最顶部，如果不能滑动就是最顶部
                if (!rvPhotoList.canScrollVertically(-1) && isDynamicSyncAlbum) {
                    // For request code 220, the sync flag is set and a refresh runs now if the
                    // list is already at the top. Otherwise the idle scroll listener runs it when
                    // the user returns to the top.
                    pullToRefresh();
                }
            }

        }
    }

    @Override
    public void onSuccessGetAlbumListFromServer(Map<String, Object> resultMap) {
        Observable
                .just(resultMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> resultMap) {
                        // Any page that arrives ends a pending dynamic sync.
                        isDynamicSyncAlbum = FLAG_DYNAMIC_NOT_SYNCALBUM;
                        if (null != resultMap) {
                            if (resultMap.containsKey("totalPage")
                                    && null != resultMap.get("totalPage")) {
                                // The cast unboxes, so the value must be an Integer. If the entry
                                // is missing, the previous totalPage is kept.
                                totalPage = (int) resultMap.get("totalPage");
                            }
                            if (resultMap.containsKey("KEY_ALBUM_LIST")
                                    && null != resultMap.get("KEY_ALBUM_LIST")) {
                                // A refresh replaces the list and a load-more appends to it. If
                                // the list entry is missing, the rows stay as they were.
                                if (isRefresh) {
                                    circleAlbumList.clear();
                                }
                                circleAlbumList.addAll((List<CircleAlbum>) resultMap.get("KEY_ALBUM_LIST"));
                                notifyDataSetChange();
                            }
                        }
                        // isRefresh is cleared as the pull-down spinner is finished. A load-more
                        // instead completes the footer.
                        if (isRefresh) {
                            isRefresh = !isRefresh;
                            smartRefreshLayout.finishRefresh();
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        // Advances even when the map was null or had no album list. For example, a
                        // refresh with totalPage 2 leaves pageCurrent at 2, one load-more fetches
                        // page 2 and leaves it at 3, and the next load-more then reports that
                        // there is no more data.
                        pageCurrent++;
                    }
                });

    }

    @Override
    public void onFailedGetAlbumListFromServer(int flag) {
        Observable
                .just(flag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer flag) {
                        if (isRefresh) {
                            if(flag<3){
                                getAlbumList(flag);
                            }else{
                                isRefresh = !isRefresh;
                                smartRefreshLayout.finishRefresh();
                                ToastUtil.displayToastShort(context, "获取相册列表失败，请检查网络连接后重试");
                            }

                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                            ToastUtil.displayToastShort(context, "获取相册列表失败，请检查网络连接后重试");
                        }
                        notifyDataSetChange();
                    }
                });

    }

    @Override
    public void onSuccessDeleteAlbum() {
        Observable
                .just(1)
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
                        circleAlbumList.remove(deletingCircleAlbum);
                        notifyDataSetChange();
                    }
                });
    }

    @Override
    public void onFailedDeleteAlbum() {
        Observable
                .just(1)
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
                        ToastUtil.displayToastShort(context, "删除相册失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void circleChange(CircleInfo circleInfo) {
        currentCircleInfo = circleInfo;
        totalPage = -1;
        pageCurrent = 1;
        circleAlbumList.clear();
        if (null != recyclerAdapterWithHF) {
            notifyDataSetChange();
        }
        if (null != smartRefreshLayout) {
            smartRefreshLayout.autoRefresh(500);
        }
    }

    private void initData() {
        // Returns null when there is no parent fragment, and then no list request is sent.
        currentCircleInfo = getCircleInfoFromAc();
    }


    private void getAlbumList() {
        getAlbumList(0);
    }

    private void getAlbumList(int flag) {
        // The current page and PAGE_SIZE are sent together with the retry flag. Without a circle
        // nothing is sent.
        if (null != currentCircleInfo) {
            presenter.getAlbumList(currentCircleInfo.getCircleId(), pageCurrent, PAGE_SIZE,flag);
        }
    }

    private void deleteAlbum(long albumBatchId) {
        presenter.deleteAlbum(albumBatchId);
    }


    private void pullToRefresh() {
        // Resets paging and turns load-more back on, since getMoreData turns it off once the last
        // page has been passed.
        totalPage = -1;
        pageCurrent = 1;
        isRefresh = true;
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.loadMoreComplete(true);
        getAlbumList();
    }

    private void getMoreData() {
        // Asks for pageCurrent while it is within totalPage. Otherwise it turns off the load-more
        // footer and shows "no more data".
        if (pageCurrent <= totalPage) {
            getAlbumList();
        } else {
            ptrClassicFrameLayout.setLoadMoreEnable(false);
            ptrClassicFrameLayout.loadMoreComplete(false);
            ToastUtil.displayToastShort(context, "没有更多数据了");
        }
    }

    private void notifyDataSetChange() {
        // The empty view's ll_no_news block is shown only when the list is empty. The wrapper
        // adapter is then notified, so callers use this after every list change.
        if (circleAlbumList.size() == 0) {
            circleAlbumAdapter.getEmptyLayout().findViewById(R.id.ll_no_news).setVisibility(View.VISIBLE);
        } else {
            circleAlbumAdapter.getEmptyLayout().findViewById(R.id.ll_no_news).setVisibility(View.GONE);
        }
        recyclerAdapterWithHF.notifyDataSetChanged();
    }

    /**
     * 获取当前圈子信息
     */
    private CircleInfo getCircleInfoFromAc() {
        // The parent is cast to CircleHomepageFragment, and its current circle is returned.
        CircleHomepageFragment circleHomepageFragment = (CircleHomepageFragment) getParentFragment();
        if (null != circleHomepageFragment) {
            return circleHomepageFragment.getCurrentCircleInfo();
        }
        return null;
    }

    private boolean getShowDeleteFlag(){
        // True for the circle MASTER, or when the selected album's uploader id equals
        // currentUserWebId. This is the value passed to the preview screen.
        return (null != currentCircleInfo && (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole())) || (currentUserWebId == selectedCircleAlbum.getUploaderWebId());
    }

    /**
     * 注册RxBus消息推送
     */
    private void registerPushRxMsg() {
        // The tag comes from a string resource. Each message is handled on the main thread and
        // reloads the list from page 1.
        photoPushRxMsg = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_photo));
        photoPushRxMsg
                .observeOn(AndroidSchedulers.mainThread())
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
                        pullToRefresh();
                    }
                });

    }

    /**
     * 反注册RxBus
     */
    private void unregisterRxBusMsg() {
        if (photoPushRxMsg != null) {
            // The same resource tag is used to unregister, and the field is cleared so a second
            // call does nothing.
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_photo), photoPushRxMsg);
            photoPushRxMsg = null;
        }
    }


    /**
     * 注册首页跳转时整理页面数据
     */
    private void registerRefreshContentMsg() {
        // Any earlier subscription is dropped first, so calling initView again does not handle
        // each message twice.
        if (refreshContentMsg != null) {
            RxBusWithTag.getInstance().unregister("refreshContent", refreshContentMsg);
        }
        refreshContentMsg = RxBusWithTag.getInstance().register("refreshContent");
        refreshContentMsg
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object obj) {
                        // A CircleInfo payload switches circles through circleChange. For any
                        // payload, the user id and the add button are refreshed.
                        if (obj instanceof CircleInfo) {
                            CircleInfo ci = (CircleInfo) obj;
                            circleChange(ci);
                        }
                        //设置加号按钮是否显示
                        UserDetailInfo userDetailInfo = Login.getInstance(context).getCurrentUserInfo();
                        if(null!=userDetailInfo && !(UserTypeEnum.VISITOR.getId() == userDetailInfo.getUserType())){
                            currentUserWebId=userDetailInfo.getWebId();
                        }
                        //置为false表示列表顶部
                        isScrollToBottom=false;
                        isShowFloatingButton();
                    }
                });
    }

    private void isShowFloatingButton(){
        //设置加号按钮是否显示
        if(CircleCommonUtils.getUserPublishPermission(currentCircleInfo)){
            if(isScrollToBottom){
                fabAddAlbum.hide();
            }else{
                fabAddAlbum.show();
            }
        }else{
            fabAddAlbum.hide();
        }
    }
}
