/*
 * Shows a circle's albums as a paged list and lets the user upload, preview, delete or report
 * them. Pages are fetched through the injected presenter. Its success and failure callbacks hop to
 * the main thread and merge pages into circleAlbumList, using pageCurrent, totalPage and isRefresh
 * to tell a fresh first page from a further page. A pull-down on the SmartRefreshLayout restarts
 * from page one, and load-more on the PtrClassicFrameLayout fetches the next page. RxBus messages
 * for pushed photos and for a circle change also trigger reloads. The floating add button is shown
 * only for non-visitors with publish permission, and hides while the list scrolls down.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.circlepopupwindow.CommonPopupWindow;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.injection.component.CircleNewActivityComponent;
import cn.solvitia.circlenew.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circlenew.ui.activity.CircleNewImagePreviewActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewPicUploadActivity;
import cn.solvitia.circlenew.ui.base.CircleNewBaseFragment;
import cn.solvitia.circlenew.ui.bean.CircleAlbum;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circlenew.util.CircleCommonUtils;
import cn.solvitia.circlenew.util.EmptyViewUtil;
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
 * 相册列表Fragment
 */
public class CircleNewAlbumFragment extends CircleNewBaseFragment implements CircleAlbumMvpView, CircleAlbumAdapter.CircleAlbumAdapterLister,
        CommonPopupWindow.ViewInterface {
    /**
     * Request codes that onActivityResult uses to tell a return from the preview screen apart from
     * a return from the upload screen.
     */
    public static final int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 1;
    public static final int REQUEST_CODE_FOR_UPLOAD_ACTIVITY = 2;
    /**
     * Number of albums requested per page; sent to the presenter on every fetch.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Values stored in isDynamicSyncAlbum: true after a request-220 result says new content may
     * exist, false once a page has loaded.
     */
    private static final boolean FLAG_DYNAMIC_SYNCALBUM = true;
    private static final boolean FLAG_DYNAMIC_NOT_SYNCALBUM = false;

    @Override
    protected String getFragmentName() {
        return "班级圈相册列表页面";
    }

    @BindView(R.id.rv_phto_list)
    RecyclerView rvPhotoList;

    @BindView(R.id.ptrf_album_list)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.fab_add_album)
    FloatingActionButton fabAddAlbum;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Inject
    CircleAlbumPresenter presenter;

    @ActivityContext
    @Inject
    Context context;

    private CircleAlbumAdapter circleAlbumAdapter;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    /**
     * 相册list集合
     */
    private List<CircleAlbum> circleAlbumList = new ArrayList<>();

    /**
     * 选中的相册
     */
    private CircleAlbum selectedCircleAlbum = new CircleAlbum();

    /**
     * totalPage starts at -1 (unknown) until a response supplies it. pageCurrent is the next page
     * to request and is incremented after each successful load, so after page 1 loads it is 2.
     */
    private int totalPage = -1;
    private int pageCurrent = 1;
    /**
     * isRefresh tells the shared callbacks whether the pending request replaces the list or
     * appends to it. isDynamicSyncAlbum makes reaching the top of the list trigger a refresh.
     */
    private boolean isRefresh = false;
    private boolean isDynamicSyncAlbum = false;
    private CircleInfo currentCircleInfo;

    private CommonPopupWindow popupWindow;
    private Observable<Map<String, Object>> photoPushRxMsg = null;
    private Observable<Map<String, Object>> refreshContentMsg = null;
    /**
     * isScrollToBottom records whether the last scroll went downward, so isShowFloatingButton
     * keeps the add button hidden until the user scrolls back up.
     */
    private boolean isScrollToBottom = false;
    /**
     * Stays 0 for visitors because it is only assigned for logged-in non-visitor users. It is
     * compared with an album's uploader id to grant delete rights.
     */
    private long currentUserWebId;
    private XXTTwoBtnDialog xxtTwoBtnDialog;
    /**
     * Snapshot of the album confirmed for deletion, so a later tap that reassigns
     * selectedCircleAlbum cannot change which album the delete callback removes.
     */
    private CircleAlbum deletingCircleAlbum;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_album_new_system;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!Login.getLoginFlag(context)) return;
        isScrollToBottom = false;
        isShowFloatingButton();
    }


    @Override
    public void onDestroy() {
        // The refreshContent subscription is released here rather than in onDestroyView, so it
        // outlives view recreation and is dropped only with the fragment itself.
        super.onDestroy();
        if (refreshContentMsg != null) {
            RxBusWithTag.getInstance().unregister("refreshContent", refreshContentMsg);
            refreshContentMsg = null;
        }
    }

    @Override
    public void initView() {
        // Registration is guarded against repeats, so running initView again for a recreated view
        // does not subscribe twice. initData must run before the permission checks below because
        // they read currentCircleInfo.
        registerRefreshContentMsg();
        initData();

        UserDetailInfo currentUserInfo = Login.getInstance(context).getCurrentUserInfo();
        // Visitors and missing user info always hide the button and leave currentUserWebId at its
        // default. Other users see it only with publish permission for the current circle.
        if (currentUserInfo == null || UserTypeEnum.VISITOR.getId() == currentUserInfo.getUserType()) {
            //游客禁止发表动态
            fabAddAlbum.hide();
        } else {
            currentUserWebId = currentUserInfo.getWebId();

            if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)) {
                fabAddAlbum.show();
            } else {
                fabAddAlbum.hide();
            }
        }
        isScrollToBottom = false;

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_list_divider));
        rvPhotoList.addItemDecoration(dividerItemDecoration);

        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPhotoList.setLayoutManager(linearLayoutManager);
        circleAlbumAdapter = new CircleAlbumAdapter(context, R.layout.item_album_new_system, circleAlbumList);
        // Only the down-arrow child is registered for clicks. Its handler records the tapped album
        // as selectedCircleAlbum before building the delete/report popup.
        circleAlbumAdapter.addChildClickViewIds(R.id.iftv_down_arrow);
        circleAlbumAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedCircleAlbum = circleAlbumList.get(position);
                if (view.getId() == R.id.iftv_down_arrow){
                    popupWindow = new CommonPopupWindow.Builder(context)
                            .setView(R.layout.layout_delete_and_complain_new_system)
                            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setViewOnclickListener(CircleNewAlbumFragment.this)
                            .setOutsideTouchable(true).create();
                    //获取屏幕的高度
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    int y = point.y;
                    //弹出对话框
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // If the anchor's bottom plus the popup height would pass the screen height,
                    // the popup opens above the arrow. Example: screen height 1920, arrow top
                    // 1800, arrow height 60, popup height 200 gives 2060 > 1920, so the above
                    // branch is taken.
                    if (location[1] + view.getMeasuredHeight() + popupWindow.getHeight() > y) {
                        popupWindow.setAnimationStyle(R.style.AnimUp);
                        //设置popupWindow背景
                        View contentView = popupWindow.getContentView();
                        View linearLayout_root = contentView.findViewById(R.id.ll_delete_and_complain);
                        linearLayout_root.setBackgroundResource(R.drawable.delete_and_complain_dialog_down_bg);
                        // Offsets are relative to the arrow's bottom-left: x moves left by 65% of
                        // the popup width, and y moves up by the popup height, the arrow height
                        // and 12 more pixels, placing the popup just above the arrow.
                        popupWindow.showAsDropDown(view, (int) (-popupWindow.getWidth() * 0.65), -(popupWindow.getHeight() + view.getMeasuredHeight() + 12));
                    }else {
                        popupWindow.setAnimationStyle(R.style.AnimDown);
                        //设置popupWindow背景
                        View contentView = popupWindow.getContentView();
                        View linearLayout_root = contentView.findViewById(R.id.ll_delete_and_complain);
                        linearLayout_root.setBackgroundResource(R.drawable.delete_and_complain_dialog_up_bg);
                        // Below branch: absolute screen position, with the same 65% left shift and
                        // the top edge at the arrow's bottom.
                        popupWindow.showAtLocation(view.getRootView(), Gravity.NO_GRAVITY, location[0] - (int) (popupWindow.getWidth() * 0.65), location[1] + view.getHeight());
                    }
                }
            }
        });
        circleAlbumAdapter.setCircleAlbumAdapterLister(this);
        // The header/footer wrapper is what the RecyclerView displays, so list changes must be
        // announced on it, as notifyDataSetChange does.
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(circleAlbumAdapter);
        rvPhotoList.setAdapter(recyclerAdapterWithHF);
        rvPhotoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image requests tagged photoTag are paused while the list moves and resumed when
                // it settles, so scrolling is not slowed by loading.
                Picasso picasso = Picasso.get();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("photoTag");

                    // 如果向上滑动到最顶部，并且有新数据时自动刷新
                    if (!rvPhotoList.canScrollVertically(-1) && isDynamicSyncAlbum) {
                        pullToRefresh();
                    }
                } else {
                    picasso.pauseTag("photoTag");
                }
            }
        });
        circleAlbumAdapter.setEmptyView(EmptyViewUtil.getAlbumEmptyView(context, (ViewGroup) rvPhotoList.getParent()));

        // Returning false from checkCanDoRefresh disables this layout's own pull-down. It is used
        // only for load-more, while pull-down refresh comes from the SmartRefreshLayout below.
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Each load-more request goes through getMoreData, which decides whether a next page
        // exists.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getMoreData();
            }
        });

        if (this.smartRefreshLayout != null) {
            this.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pullToRefresh();
                }
            });
        }

        // throttleFirst passes only the first tap in each one-second window, so a double tap does
        // not open the upload screen twice. bindToLifecycle ends the subscription with the
        // fragment.
        RxView.clicks(fabAddAlbum).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog(
                        "点击上传相册",
                        getFragmentName(),
                        getFragmentUrl(),
                        ""
                );
                Intent intent = new Intent(context, CircleNewPicUploadActivity.class);
                Bundle bundle = new Bundle();
                // Extras for the upload screen: open flag 1, upload flag 0, the current circle id,
                // and album id -1. currentCircleInfo must be non-null here.
                bundle.putInt("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_OPEN_FLAG_INT", 1);
                bundle.putInt("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_UPLOAD_FLAG_INT", 0);
                bundle.putLong("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_CIRCLE_ID_LONG", currentCircleInfo.getCircleId());
                bundle.putInt("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_ALBUM_ID_INT", -1);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_FOR_UPLOAD_ACTIVITY);
            }
        });

        // A second scroll listener handles the add button. Without publish permission it does
        // nothing, so the button keeps whatever state initView or isShowFloatingButton gave it.
        rvPhotoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)) {
                    // Negative dy means the content moved back toward the top, which reveals the
                    // button. Positive dy hides it and remembers the downward direction. dy of 0
                    // leaves both unchanged.
                    if (dy < 0) { //向上滚动
                        fabAddAlbum.show();
                        isScrollToBottom = false;
                    } else if (dy > 0) {//向下滚动
                        fabAddAlbum.hide();
                        isScrollToBottom = true;
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection and attaching the presenter come before delegating to the base class, so
        // presenter and context are set before any view setup reads them. The photo-push
        // subscription made here is released in onDestroyView.
        CircleNewActivityComponent component = (CircleNewActivityComponent) ((XxtBaseActivity)getActivity()).getCircleNewActivityComponent();
        component.inject(this);
        presenter.attachView(this);
        registerPushRxMsg();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the presenter and dropping the photo-push subscription keep callbacks from
        // reaching a fragment whose views are gone.
        presenter.detachView();
        unregisterRxBusMsg();
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        CircleInfo circleInfo = this.currentCircleInfo;
        // Logs circleId 0 when no circle is set yet.
        return ImmutableMap.of("circleId", String.valueOf(circleInfo != null ? circleInfo.getCircleId() : 0L));
    }

    @Override
    public void changeToImagePreviewActivity(CircleAlbum circleAlbum, int selectIndex) {
        // selectedCircleAlbum is updated before getShowDeleteFlag runs, so the delete permission
        // sent to the preview matches the tapped album. onActivityResult later also relies on it.
        selectedCircleAlbum = circleAlbum;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", circleAlbum.getCirclePhotoInfoList());
        bundle.putInt("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", selectIndex);
        bundle.putBoolean("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN", getShowDeleteFlag());
        Intent intent = new Intent(context, CircleNewImagePreviewActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_FOR_PREVIEW_ACTIVITY);
    }

    @Override
    public void dispatchKeyEvent() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored for all request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FOR_PREVIEW_ACTIVITY) {// 从图片预览页面返回
                if (circleAlbumList != null && circleAlbumList.size() > 0) {
                    ArrayList<? extends Parcelable> circlePhotoInfoList = data.getParcelableArrayListExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST");
                    // An empty photo list on return means every photo was removed in the preview,
                    // so the whole album is dropped. Otherwise the matching album's photos are
                    // replaced in place.
                    if (circlePhotoInfoList.size() == 0) {
                        circleAlbumList.remove(selectedCircleAlbum);
                        notifyDataSetChange();
                    } else {
                        for (CircleAlbum circleAlbum : circleAlbumList) {
                            // Matching is by albumBatchId, not object identity, and stops at the
                            // first match.
                            if (circleAlbum.getAlbumBatchId() == selectedCircleAlbum.getAlbumBatchId()) {
                                circleAlbum.getCirclePhotoInfoList().clear();
                                circleAlbum.getCirclePhotoInfoList().addAll((List) data.getSerializableExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST"));

                                notifyDataSetChange();
                                break;
                            }
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_FOR_UPLOAD_ACTIVITY) {
                // After an upload the list restarts from page one, and an empty map is broadcast
                // on the publish-album tag for other listeners.
                pullToRefresh();
                RxBusWithTag.getInstance().send("PUBLISH_ALBUM_SCHEDULE_TAG", new HashMap<>());
            } else if (requestCode == 220) {
                // Request code 220 marks that newer content may exist. It refreshes at once only
                // if the list is already at the top; otherwise the scroll listener refreshes when
                // the top is reached.
                isDynamicSyncAlbum = FLAG_DYNAMIC_SYNCALBUM;
                // 额外工作：如果向上滑动到最顶部，并且有新数据时自动刷新
                if (!rvPhotoList.canScrollVertically(-1) && isDynamicSyncAlbum) {
                    pullToRefresh();
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void getChildView(View view, int layoutResId) {
        // Fills in the delete/report popup. Circle masters and the album's uploader get the delete
        // row and divider. Everyone else has both hidden, and the report row keeps its layout
        // visibility.
        if (layoutResId == R.layout.layout_delete_and_complain_new_system) {
            //相册删除
            LinearLayout linearLayout_delete = view.findViewById(R.id.ll_delete);
            LinearLayout linearLayout_complain = view.findViewById(R.id.ll_complain);
            View div_view = view.findViewById(R.id.line_delete_and_complain);
            if (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {//班级管理员
                linearLayout_delete.setVisibility(View.VISIBLE);
                div_view.setVisibility(View.VISIBLE);
                linearLayout_complain.setVisibility(View.VISIBLE);
            } else if (currentUserWebId == selectedCircleAlbum.getUploaderWebId()) {//相册上传者
                linearLayout_delete.setVisibility(View.VISIBLE);
                div_view.setVisibility(View.VISIBLE);
                linearLayout_complain.setVisibility(View.VISIBLE);
            } else {
                linearLayout_delete.setVisibility(View.GONE);
                div_view.setVisibility(View.GONE);
            }

            RxView.clicks(linearLayout_delete).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void aVoid) {
                    // The popup is dismissed before the confirmation dialog opens. The confirm
                    // button records deletingCircleAlbum before asking the presenter to delete,
                    // and the album leaves the list only in onSuccessDeleteAlbum.
                    popupWindow.dismiss();
                    try {
                        xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
                        xxtTwoBtnDialog.setDialogTitle("提示");
                        xxtTwoBtnDialog.setTip("确定删除当前相册吗？");
                        xxtTwoBtnDialog.setBtnCancel("取消", Color.TRANSPARENT);
                        xxtTwoBtnDialog.setBtnConfirm("删除", Color.TRANSPARENT);
                        xxtTwoBtnDialog.show();
                        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                            @Override
                            public void onBtnConfirmClick() {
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
                    Logger.getInstance(context).writeClickLog(
                            "点击删除",
                            getFragmentName(),
                            getFragmentUrl(),
                            "\"albumBatchId\":" + selectedCircleAlbum.getAlbumBatchId()
                    );
                }
            });

            // 相册举报
            RxView.clicks(linearLayout_complain).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void aVoid) {
                    popupWindow.dismiss();
                    String objType = "circle-album-batch";
                    // The report target is the album's batch id as a string. ComplaintUtil turns
                    // it into a URL that is opened in the web view route.
                    String link = String.valueOf(selectedCircleAlbum.getAlbumBatchId());
                    String url = ComplaintUtil.getComplaintUrl(objType, link);
                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                            .navigation();
                    Logger.getInstance(context).writeClickLog(
                            "点击举报",
                            getFragmentName(),
                            getFragmentUrl(),
                            "\"albumBatchId\":" + selectedCircleAlbum.getAlbumBatchId()
                    );
                }
            });
        }
    }

    @Override
    public void onSuccessGetAlbumListFromServer(final Map<String, Object> resultSet) {
        // Presenter results may arrive on any thread. Re-emitting through Observable.just on the
        // main thread makes every list and view change here run on the UI thread.
        Observable.just(resultSet).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> resultSet) {
                        // Any successful load clears the sync flag, so top-of-list auto-refresh
                        // stops until another request-220 result.
                        isDynamicSyncAlbum = FLAG_DYNAMIC_NOT_SYNCALBUM;

                        if (resultSet != null) {
                            if (resultSet.containsKey("totalPage") && resultSet.get("totalPage") != null) {
                                totalPage = (Integer) resultSet.get("totalPage");
                            }
                            if (resultSet.containsKey("KEY_ALBUM_LIST") && resultSet.get("KEY_ALBUM_LIST") != null) {
                                // A refresh clears the old rows only once new rows are available.
                                // If the response lacks an album list, the old rows stay.
                                if (isRefresh) {
                                    circleAlbumList.clear();
                                }
                                circleAlbumList.addAll((List<CircleAlbum>) resultSet.get("KEY_ALBUM_LIST"));
                                notifyDataSetChange();
                            }
                        }
                        // A refresh ends the pull-down animation and resets isRefresh. A load-more
                        // ends the footer instead.
                        if (isRefresh) {
                            isRefresh = !isRefresh;
                            smartRefreshLayout.finishRefresh();
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        // Advances even when the response carried no albums, so the next load-more
                        // asks for the following page. Example: with totalPage 3, loads go 1, 2,
                        // 3, then pageCurrent 4 makes getMoreData stop.
                        pageCurrent++;
                    }
                });

    }

    @Override
    public void onFailedGetAlbumListFromServer(final int retryCount) {
        Observable.just(retryCount).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer count) {
                        // Refresh failures are retried with the count passed back while it is
                        // below 3, and pageCurrent is unchanged so the same page is asked for
                        // again. At 3 or more, the refresh ends with a toast.
                        if (isRefresh) {
                            if (count < 3) {
                                getAlbumList(count);
                            } else {
                                isRefresh = !isRefresh;
                                smartRefreshLayout.finishRefresh();
                                ToastUtil.displayToastShort(context, "获取相册列表失败，请检查网络连接后重试");
                            }
                        } else {
                            // A load-more failure is not retried. pageCurrent is unchanged, so the
                            // next load-more requests the same page.
                            ptrClassicFrameLayout.loadMoreComplete(true);
                            ToastUtil.displayToastShort(context, "获取相册列表失败，请检查网络连接后重试");
                        }
                        notifyDataSetChange();
                    }
                });

    }

    @Override
    public void onSuccessDeleteAlbum() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Object removal, so the list is unchanged if the confirmed album was already
                    // removed by a refresh.
                    @Override
                    public void onNext(Integer integer) {
                        // Removes the album that was selected when delete was confirmed.
                        circleAlbumList.remove(deletingCircleAlbum);
                        notifyDataSetChange();
                    }
                });

    }

    @Override
    public void onFailedDeleteAlbum() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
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
        // A circle switch resets paging and empties the list. autoRefresh with a 500 ms delay then
        // starts the refresh animation, whose listener calls pullToRefresh to load page one of the
        // new circle.
        this.currentCircleInfo = circleInfo;
        totalPage = -1;
        pageCurrent = 1;
        circleAlbumList.clear();
        // Before initView has built the adapters, notifyDataSetChange would fail, so it is
        // skipped.
        if (recyclerAdapterWithHF != null) {
            notifyDataSetChange();
        }
        if (this.smartRefreshLayout != null) {
            this.smartRefreshLayout.autoRefresh(500);
        }
    }

    private void initData() {
        this.currentCircleInfo = getCircleInfoFromAc();
    }

    private void getAlbumList() {
        // A fresh request starts with retry count 0.
        getAlbumList(0);
    }

    private void getAlbumList(int retry) {
        // With no circle selected, nothing is requested, so a pending refresh or load-more is not
        // finished by any callback.
        if (currentCircleInfo != null) {
            presenter.getAlbumList(currentCircleInfo.getCircleId(), pageCurrent, PAGE_SIZE, retry);
        }
    }

    private void deleteAlbum(long circleAlbumId) {
        presenter.deleteAlbum(circleAlbumId);
    }

    private void pullToRefresh() {
        // Resetting paging and setting isRefresh makes the success callback replace the list.
        // Load-more is re-enabled because getMoreData may have disabled it at the last page.
        totalPage = -1;
        pageCurrent = 1;
        isRefresh = true;
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        getAlbumList();
    }

    private void getMoreData() {
        // A next page exists while pageCurrent is at most totalPage. With totalPage still -1,
        // load-more always ends here with no request.
        if (pageCurrent <= totalPage) {
            getAlbumList();
        } else {
            ptrClassicFrameLayout.setLoadMoreEnable(false);
            ptrClassicFrameLayout.loadMoreComplete(false);
            ToastUtil.displayToastShort(context, "没有更多数据了");
        }
    }

    private void notifyDataSetChange() {
        // Shows or hides the no-content child of the empty view to match the list, then notifies
        // the wrapper adapter. Both adapters must exist, so this is only valid after initView.
        if (circleAlbumList.size() == 0) {
            circleAlbumAdapter.getEmptyLayout().findViewById(R.id.ll_no_news).setVisibility(View.VISIBLE);
        } else {
            circleAlbumAdapter.getEmptyLayout().findViewById(R.id.ll_no_news).setVisibility(View.GONE);
        }
        recyclerAdapterWithHF.notifyDataSetChanged();
    }

    private CircleInfo getCircleInfoFromAc() {

        // The circle comes from the parent homepage fragment, and is null when there is no parent.
        CircleHomepageFragment activity = (CircleHomepageFragment) getParentFragment();
        if (activity != null) {
            return activity.getCurrentCircleInfo();
        } else {
            return null;
        }
    }

    private boolean getShowDeleteFlag() {
        // True for circle masters or when the current user uploaded the selected album.
        return currentCircleInfo != null && currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole() || currentUserWebId == selectedCircleAlbum.getUploaderWebId();
    }

    private void registerPushRxMsg() {
        // Any message on the push-photo tag reloads the list from page one.
        photoPushRxMsg = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_photo));
        photoPushRxMsg.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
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

    private void unregisterRxBusMsg() {
        if (photoPushRxMsg != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_photo), photoPushRxMsg);
            photoPushRxMsg = null;
        }
    }

    /**
     * Returns at once if already registered, so repeated initView calls share one subscription.
     */
    private void registerRefreshContentMsg() {
        if (refreshContentMsg != null) {
            return;
        }
        refreshContentMsg = RxBusWithTag.getInstance().register("refreshContent");
        refreshContentMsg.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object obj) {
                        // A CircleInfo payload switches the list to that circle. Any message also
                        // refreshes the user id for non-visitors and reapplies the add-button
                        // rule.
                        if (obj instanceof CircleInfo) {
                            CircleInfo circleInfo = (CircleInfo) obj;
                            circleChange(circleInfo);
                        }
                        UserDetailInfo currentUserInfo = Login.getInstance(context).getCurrentUserInfo();
                        if (currentUserInfo != null && UserTypeEnum.VISITOR.getId() != currentUserInfo.getUserType()) {
                            currentUserWebId = currentUserInfo.getWebId();
                        }
                        isScrollToBottom = false;
                        isShowFloatingButton();
                    }
                });
    }

    private void isShowFloatingButton() {
        // With publish permission, the button is hidden only after a downward scroll. Without
        // permission it is always hidden.
        if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)) {
            if (isScrollToBottom) {
                fabAddAlbum.hide();
            } else {
                fabAddAlbum.show();
            }
        } else {
            fabAddAlbum.hide();
        }
    }
}
