/*
 * Shows the current circle's schedule images as a paged list, with upload, preview, delete and
 * report actions. initView builds the list, adapter, refresh and load-more handlers. pullToRefresh
 * and getMoreData ask the presenter for page pageCurrent of PAGE_SIZE rows, and the presenter's
 * callbacks append the rows, advance pageCurrent and end the active spinner on the main thread.
 * currentClickedPosition is set on each item child click and is the shared row index read by the
 * popup, delete, report, preview result and delete result. Two RxBus subscriptions trigger outside
 * refreshes: a push tag, held from onCreateView to onDestroyView, and "refreshContent" for circle
 * switches, held from initView to onDestroy.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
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
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.CirclePhotoInfo;
import cn.solvitia.circlenew.ui.bean.CircleSchedule;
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
 * 班级圈 - 课程表
 */
public class CircleNewScheduleFragment extends CircleNewBaseFragment implements CircleScheduleMvpView, CommonPopupWindow.ViewInterface {

    /**
     * Activity context injected in onCreateView; every toast, log, dialog, popup and intent here
     * is built with it.
     */
    @Inject
    @ActivityContext
    Context context;

    /**
     * Attached in onCreateView and detached in onDestroyView; its results come back through the
     * CircleScheduleMvpView callbacks further down.
     */
    @Inject
    CircleSchedulePresenter presenter;

    @BindView(R.id.rv_schedule_list)
    RecyclerView rvScheduleList;

    /**
     * Used only for load-more: its PtrHandler refuses every pull-down, so pull-to-refresh goes
     * through smartRefreshLayout instead.
     */
    @BindView(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.fab_add_schedule)
    FloatingActionButton fabAddSchedule;

    /**
     * Holds the rows and the empty view; item child clicks are registered on it.
     */
    private CircleScheduleAdapter circleScheduleAdapter;
    /**
     * Wraps circleScheduleAdapter and is the adapter actually set on the RecyclerView, so
     * notifyDataSetChange notifies this wrapper.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    /**
     * Request codes that onActivityResult uses to tell the preview result from the upload result.
     */
    public static final int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 1;
    public static final int REQUEST_CODE_FOR_UPLOAD_ACTIVITY = 2;

    /**
     * Read from the parent homepage fragment in initData and replaced in circleChange; while it is
     * null, getScheduleList sends no request.
     */
    private CircleInfo currentCircleInfo;
    /**
     * Compared with each row's uploader web id to decide delete rights; it is set only for a
     * logged-in non-visitor, otherwise it keeps its default 0.
     */
    private long currentUserWebId;

    // 总页数
    private int totalPage = -1;

    // 当前页
    private int pageCurrent = 1;

    // 每页条数
    private static final int PAGE_SIZE = 10;

    // 列表显示的课程表信息数据列表
    private List<CircleSchedule> scheduleModelList = new ArrayList<>();

    // 记录当前操作是否为刷新
    private boolean isRefresh = false;
    // 记录列表是否向下滑动，向下滑动后不显示添加按钮
    private boolean isScrollToBottom = false;
    // 当前点击的是哪一项
    private int currentClickedPosition;
    /**
     * Rebuilt on every down-arrow click; getChildView's delete and report handlers dismiss this
     * latest instance.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Kept in a field so the cancel button's listener can dismiss the dialog it belongs to.
     */
    private XXTTwoBtnDialog xxtTwoBtnDialog;

    // rx bus 监听器
    private Observable<Map<String, Object>> pushRxMsg = null;
    /**
     * Non-null exactly while subscribed, which lets registerRefreshContentMsg subscribe at most
     * once and onDestroy release it.
     */
    private Observable<Map<String, Object>> refreshContentMsg = null;

    /**
     * Runs each time the fragment becomes visible; for a logged-in user it clears the scroll flag
     * so the upload button reappears when the circle permits publishing.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // 未登录，不继续往下执行
        if (!Login.getLoginFlag(context)) {
            return;
        }
        this.isScrollToBottom = false;
        isShowFloatingButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销监听器
        if (refreshContentMsg != null) {
            // The refreshContent subscription is made once, in initView, and released here.
            RxBusWithTag.getInstance().unregister("refreshContent", refreshContentMsg);
            refreshContentMsg = null;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_schedule_new_system;
    }

    @Override
    public void initView() {
        // 注册切圈的监听器
        registerRefreshContentMsg();

        // Must run before the permission check and the upload click handler below, because both
        // read currentCircleInfo.
        initData();

        //判断用户是否登录
        isScrollToBottom = false;
        // A missing user or a visitor hides the upload button; otherwise the circle's publish
        // permission decides, and the user's web id is stored for later delete checks.
        UserDetailInfo userDetailInfo = Login.getInstance(context).getCurrentUserInfo();
        if (null != userDetailInfo && UserTypeEnum.VISITOR.getId() != userDetailInfo.getUserType()) {
            currentUserWebId = userDetailInfo.getWebId();
            //判断是否有上传权限，有则显示否则隐藏
            if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)) {
                fabAddSchedule.show();
            } else {
                fabAddSchedule.hide();
            }
        } else {
            fabAddSchedule.hide();
        }

        // 设置RecyclerView样式
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Each row is separated by the bg_list_divider drawable instead of the default divider.
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_list_divider));
        rvScheduleList.addItemDecoration(itemDecoration);

        XxtLinearLayoutManager layoutManager = new XxtLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvScheduleList.setLayoutManager(layoutManager);

        // RecyclerView数据适配器
        circleScheduleAdapter = new CircleScheduleAdapter(context, R.layout.item_schedule_list_new_system, scheduleModelList);
        // Only the image and the down arrow report child clicks; the listener below branches on
        // these two view ids.
        circleScheduleAdapter.addChildClickViewIds(R.id.iv_schedule_img,R.id.iftv_down_arrow);
        circleScheduleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before branching so the popup's getChildView, the delete and report
                // handlers and onActivityResult all act on this row.
                currentClickedPosition = position;
                if (view.getId() == R.id.iv_schedule_img) {
                    // 进预览页
                    ArrayList<CirclePhotoInfo> imageList = new ArrayList<>();
                    // The preview screen takes a list of CirclePhotoInfo, so the one schedule is
                    // wrapped as a one-item list with selected index 0, and its schedule id is
                    // carried as the file id.
                    CirclePhotoInfo tempCircleInfo = new CirclePhotoInfo();
                    // 把CircleSchedule包装成CirclePhotoInfo
                    tempCircleInfo.setFileId(scheduleModelList.get(position).getScheduleId());
                    tempCircleInfo.setUrl(scheduleModelList.get(position).getUrl());
                    tempCircleInfo.setImageDate(scheduleModelList.get(position).getCreateDate());
                    imageList.add(tempCircleInfo);

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", imageList);
                    bundle.putInt("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", 0);
                    bundle.putInt("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_MODE_INT", 1);

                    // Delete is offered in preview on the same terms as in the popup: circle
                    // master or the row's uploader, per getShowDeleteFlag.
                    if (getShowDeleteFlag()) {
                        bundle.putBoolean("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN", true);
                    } else {
                        bundle.putBoolean("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN", false);
                    }

                    Intent intent = new Intent(context, CircleNewImagePreviewActivity.class);
                    intent.putExtras(bundle);
                    // The answer arrives in onActivityResult; an empty returned image list there
                    // means this schedule was deleted in preview.
                    startActivityForResult(intent, REQUEST_CODE_FOR_PREVIEW_ACTIVITY);

                    // 日志记录
                    Logger.getInstance(context).writeClickLog("点击预览图片", getFragmentName(), getFragmentUrl(), "");
                }else if(view.getId() == R.id.iftv_down_arrow){
                    // setViewOnclickListener(this) makes the popup call back getChildView, which
                    // wires the delete and complain rows for currentClickedPosition.
                    popupWindow = new CommonPopupWindow.Builder(context)
                            .setView(R.layout.layout_delete_and_complain_new_system)
                            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setViewOnclickListener(CircleNewScheduleFragment.this)
                            .setOutsideTouchable(true)
                            .create();

                    //获取屏幕高度
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    // Screen height in pixels, used to decide whether the popup fits below the
                    // arrow.
                    int screenHeight = point.y;

                    //判断弹窗显示的位置
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // If the arrow's top plus its height plus the popup height passes the screen
                    // height, the popup opens above the arrow, else below. Example: screen 1920,
                    // arrow top 1700, arrow height 60, popup 200 gives 1960 > 1920, so it goes
                    // above.
                    if (location[1] + view.getMeasuredHeight() + popupWindow.getHeight() > screenHeight) {
                        popupWindow.setAnimationStyle(R.style.AnimUp);
                        popupWindow.getContentView().findViewById(R.id.ll_delete_and_complain).setBackgroundResource(R.drawable.delete_and_complain_dialog_down_bg);
                        // Relative to a drop-down placed under the arrow, the y offset lifts it by
                        // its own height plus the arrow height plus 12 px; x shifts left by 65% of
                        // the popup width, e.g. 195 px for width 300.
                        popupWindow.showAsDropDown(view,-(int)(popupWindow.getWidth()*0.65),-(popupWindow.getHeight()+view.getMeasuredHeight()+12));
                    } else {
                        popupWindow.setAnimationStyle(R.style.AnimDown);
                        popupWindow.getContentView().findViewById(R.id.ll_delete_and_complain).setBackgroundResource(R.drawable.delete_and_complain_dialog_up_bg);
                        // Placed just under the arrow in screen coordinates, with the same 65%
                        // leftward shift as the upper placement.
                        popupWindow.showAtLocation(view.getRootView(), Gravity.NO_GRAVITY, location[0] - (int) (popupWindow.getWidth() * 0.65), location[1] + view.getHeight());
                    }
                }
            }
        });
        // The header/footer wrapper sits between the RecyclerView and the real adapter.
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(circleScheduleAdapter);
        rvScheduleList.setAdapter(recyclerAdapterWithHF);

        // The empty view is inflated against the list's parent; notifyDataSetChange toggles its
        // ll_no_news child by list size.
        circleScheduleAdapter.setEmptyView(EmptyViewUtil.getScheduleEmptyView(context, (ViewGroup) rvScheduleList.getParent()));

        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Always false, so this layout never begins a pull-down refresh and onRefreshBegin
                // stays empty.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Each load-more gesture goes to getMoreData, which either requests the next page or turns
        // load-more off.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getMoreData();
            }
        });
        if(smartRefreshLayout!=null){
            // A pull-down here, or an autoRefresh from circleChange, reloads from page 1 through
            // pullToRefresh.
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pullToRefresh();
                }
            });
        }

        // 注册浮动按钮点击事件
        RxView.clicks(fabAddSchedule)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    // throttleFirst above drops taps within one second of the last accepted one,
                    // and bindToLifecycle ends the subscription with the fragment's lifecycle.
                    @Override
                    public void onNext(Void v) {
                        // 日志记录
                        Logger.getInstance(context).writeClickLog("点击上传课程表", getFragmentName(), getFragmentUrl(), "");

                        Intent intent = new Intent(context, CircleNewPicUploadActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_OPEN_FLAG_INT", 1);
                        bundle.putInt("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_UPLOAD_FLAG_INT", 1);
                        // Opens the upload screen for the current circle's id with flags 1 and
                        // album id -1.
                        bundle.putInt("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_ALBUM_ID_INT", -1);
                        // 当前圈ID
                        bundle.putLong("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_CIRCLE_ID_LONG", currentCircleInfo.getCircleId());
                        intent.putExtras(bundle);
                        // A successful upload comes back as REQUEST_CODE_FOR_UPLOAD_ACTIVITY and
                        // causes a full reload.
                        startActivityForResult(intent, REQUEST_CODE_FOR_UPLOAD_ACTIVITY);
                    }
                });

        // 向上滚动显示添加按钮，向下滚动隐藏添加按钮
        rvScheduleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断无上传权限隐藏按钮
                if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)) {
                    // Negative dy (content moving toward the top) shows the button and positive dy
                    // hides it; dy 0 changes nothing. isScrollToBottom keeps the choice so
                    // isShowFloatingButton restores it when the page becomes visible again.
                    if (dy < 0) {
                        fabAddSchedule.show();
                        isScrollToBottom = false;
                    } else if (dy > 0) {
                        fabAddSchedule.hide();
                        isScrollToBottom = true;
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((CircleNewActivityComponent) ((XxtBaseActivity) getActivity()).getCircleNewActivityComponent()).inject(this);
        // Attaching needs the injection above, since presenter is an injected field.
        presenter.attachView(this);

        // 注册推送消息监听器
        registerPushRxMsg();

        // The layout comes from getLayoutResource through the base class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached with the view, so later callbacks no longer reach this view;
        // the refreshContent subscription stays until onDestroy.
        presenter.detachView();

        // 注销Rx监听器
        unregisterRxBusMsg();
    }

    // 获取组件参数（给日志服务器）
    @Override
    protected Map<String, String> getAccessLogParam() {
        //使用guava构建不可变的map
        return ImmutableMap.of("circleId", String.valueOf(currentCircleInfo != null ? currentCircleInfo.getCircleId() : 0L));
    }

    //获取子视图
    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the delete/complain popup layout is wired here; any other layout id is ignored.
        if (layoutResId == R.layout.layout_delete_and_complain_new_system) {
            LinearLayout llDeleteSchedule = (LinearLayout) view.findViewById(R.id.ll_delete);
            LinearLayout llComplain = (LinearLayout) view.findViewById(R.id.ll_complain);
            View line = view.findViewById(R.id.line_delete_and_complain);

            //判断是否要显示删除和举报
            if (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                //班级圈群主能看到删除和举报
                llDeleteSchedule.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                llComplain.setVisibility(View.VISIBLE);
            } else if (currentUserWebId == scheduleModelList.get(currentClickedPosition).getUploaderWebId()) {
                //班级圈中非群主看到自己上传的图片能看到删除和举报
                llDeleteSchedule.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                llComplain.setVisibility(View.VISIBLE);
            } else {
                // Neither master nor uploader: delete and its divider are hidden, and llComplain
                // is not touched in this branch.
                llDeleteSchedule.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            //设置点击事件
            //删除
            RxView.clicks(llDeleteSchedule)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Void v) {
                            // The popup closes first, then a confirmation dialog opens; only its
                            // confirm button sends the delete request, and the row leaves the list
                            // in onSuccessDeleteSchedule.
                            popupWindow.dismiss();
                            try {
                                xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
                                xxtTwoBtnDialog.setDialogTitle("提示");
                                xxtTwoBtnDialog.setTip("确定删除当前课程表吗？");
                                xxtTwoBtnDialog.setBtnCancel("取消", 0);
                                xxtTwoBtnDialog.setBtnConfirm("删除", 0);
                                xxtTwoBtnDialog.show();
                                xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                                    @Override
                                    public void onBtnConfirmClick() {
                                        // Sends the id of the row at currentClickedPosition, the
                                        // row whose arrow opened the popup.
                                        deleteSchedule(String.valueOf(scheduleModelList.get(currentClickedPosition).getScheduleId()));
                                    }

                                    @Override
                                    public void onBtnCancelClick() {
                                        xxtTwoBtnDialog.dismiss();
                                    }
                                });
                            } catch (Exception e) {
                            }

                            // 日志记录
                            Logger.getInstance(context).writeClickLog("点击删除", getFragmentName(), getFragmentUrl(), "\"scheduleId\":" + String.valueOf(scheduleModelList.get(currentClickedPosition).getScheduleId()));
                        }
                    });
            //举报
            RxView.clicks(llComplain)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Void v) {
                            // Builds a complaint URL for type "circle-schedule" and the clicked
                            // row's id, then opens it on the web view route through ARouter.
                            popupWindow.dismiss();
                            String scheduleId = String.valueOf(scheduleModelList.get(currentClickedPosition).getScheduleId());
                            String complainUrl = ComplaintUtil.getComplaintUrl("circle-schedule", scheduleId);
                            ARouter.getInstance()
                                    .build("/webview/WebViewPageActivity")
                                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complainUrl)
                                    .navigation();

                            // 日志记录
                            Logger.getInstance(context).writeClickLog("点击举报", getFragmentName(), getFragmentUrl(), "\"scheduleId\":" + String.valueOf(scheduleModelList.get(currentClickedPosition).getScheduleId()));
                        }
                    });
        }
    }

    @Override
    public void dispatchKeyEvent() {

    }

    @Override
    protected String getFragmentName() {
        return "班级圈课程表列表页面";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled preview or upload changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_PREVIEW_ACTIVITY:
                    ArrayList<CirclePhotoInfo> imageList = data.getParcelableArrayListExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST");
                    //删除课程表后无课程表直接移除
                    if (imageList.size() == 0) {
                        // An empty list back from preview means the single schedule was deleted
                        // there, so the row is removed locally without reloading.
                        scheduleModelList.remove(currentClickedPosition);
                        // 通知RecyclerView数据改变
                        notifyDataSetChange();
                    }
                    break;
                case REQUEST_CODE_FOR_UPLOAD_ACTIVITY:
                    // After an upload the list reloads from page 1, and an empty map is sent on
                    // PUBLISH_ALBUM_SCHEDULE_TAG so album lists refresh their schedule album.
                    pullToRefresh();

                    // 通知相册列表更新课程表相册数据
                    RxBusWithTag.getInstance().send("PUBLISH_ALBUM_SCHEDULE_TAG", new HashMap<String, Object>());
                    break;
            }
        }
    }

    @Override
    public void onSuccessGetScheduleListFromServer(final Map<String, Object> map) {
        // Re-delivers the result on the Android main thread, so the list and views are changed
        // only there.
        Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        if (map != null) {
                            // 获取总页数
                            if (map.containsKey("totalPage") && null != map.get("totalPage")) {
                                // totalPage changes only when the map carries it, otherwise it
                                // keeps its previous value. With totalPage 3: page 1 success makes
                                // pageCurrent 2, pages 2 and 3 follow, and pageCurrent 4 then
                                // stops getMoreData.
                                totalPage = (int) map.get("totalPage");
                            }

                            // 获取数据添加到列表
                            if (map.containsKey("KEY_SCHEDULE_MODEL_LIST") && null != map.get("KEY_SCHEDULE_MODEL_LIST")) {
                                // Rows are appended, not replaced; pullToRefresh and circleChange
                                // clear the list beforehand so a refresh starts from page 1 only.
                                scheduleModelList.addAll((List<CircleSchedule>) map.get("KEY_SCHEDULE_MODEL_LIST"));
                            }
                        }

                        // 结束刷新或者加载更多状态
                        if (isRefresh) {
                            // isRefresh picks the spinner to stop: a refresh clears the flag and
                            // finishes smartRefreshLayout, otherwise the load-more footer
                            // completes with true.
                            isRefresh = !isRefresh;
                            smartRefreshLayout.finishRefresh();
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }

                        // 通知RecyclerView数据改变
                        notifyDataSetChange();

                        // 数据成功返回，当前页码往下一页递增
                        pageCurrent++;
                    }
                });
    }

    @Override
    public void onFailedGetScheduleListFromServer() {
        // On failure the same spinner is stopped, a toast is shown and the list redrawn;
        // pageCurrent is not advanced, so the next load-more retries the same page.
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
                        // 结束刷新或者加载更多状态
                        if (isRefresh) {
                            isRefresh = !isRefresh;
                            smartRefreshLayout.finishRefresh();
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }

                        // 提示用户操作失败
                        ToastUtil.displayToastShort(context, "获取课程表失败，请检查网络连接后重试");

                        // 通知RecyclerView数据改变
                        notifyDataSetChange();
                    }
                });
    }

    @Override
    public void onSuccessDeleteSchedule() {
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
                        // Removes the row recorded at the last child click, the one the delete
                        // dialog was confirmed for.
                        scheduleModelList.remove(currentClickedPosition);

                        // 通知RecyclerView数据改变
                        notifyDataSetChange();
                    }
                });
    }

    @Override
    public void onFailedDeleteSchedule() {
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
                        // A failed delete only shows a toast; the row stays in the list.
                        ToastUtil.displayToastShort(context, "删除课程表失败，请检查网络连接后重试");
                    }
                });
    }

    // 切圈
    @Override
    public void circleChange(CircleInfo currentCircleInfo) {
        // 记录切换后的圈信息
        this.currentCircleInfo = currentCircleInfo;

        // 重置列表为可以刷新和加载更多的状态
        totalPage = -1;
        // Switching circle restarts paging at page 1 and empties the old circle's rows before
        // reloading.
        pageCurrent = 1;

        // 清空原来圈的课程表数据
        scheduleModelList.clear();
        if (recyclerAdapterWithHF != null) {
            // The adapters exist only after initView, so a switch before that only resets fields.
            notifyDataSetChange();
        }

        // autoRefresh(500) starts smartRefreshLayout's refresh after 500 ms, which fires its
        // listener and so pullToRefresh for the new circle.
        if (smartRefreshLayout != null) {
            // 刷新并且加载新圈的课程表数据
            smartRefreshLayout.autoRefresh(500);
        }
    }

    // 获取数据和初始化数据
    private void initData() {
        // May leave currentCircleInfo null when the parent fragment returns none.
        currentCircleInfo = getCircleInfoFromAc();
    }

    // 获取课程表列表
    private void getScheduleList() {
        // Without circle info no request is sent and no presenter callback follows.
        if (currentCircleInfo != null) {
            presenter.getScheduleList(currentCircleInfo.getCircleId(), pageCurrent, PAGE_SIZE);
        }
    }

    // 删除课程表
    private void deleteSchedule(String scheduleId) {
        // The outcome returns through onSuccessDeleteSchedule or onFailedDeleteSchedule.
        presenter.deleteSchedule(scheduleId);
    }

    // 下拉刷新
    private void pullToRefresh() {
        // 下拉刷新，重置总页数和当前页
        totalPage = -1;
        // Restarts paging, marks the request as a refresh so the callbacks stop
        // smartRefreshLayout, and turns load-more back on after getMoreData may have disabled it
        // at the last page.
        pageCurrent = 1;

        // 清除scheduleModelList
        scheduleModelList.clear();

        // 标记当前操作为刷新
        isRefresh = true;
        ptrClassicFrameLayout.setLoadMoreEnable(true);

        // 刷新，获取服务器端数据，更新列表数据
        getScheduleList();
    }

    // 上滑加载更多
    private void getMoreData() {
        // pageCurrent is the next page to fetch. With totalPage 2, pageCurrent 2 requests page 2;
        // pageCurrent 3 turns load-more off, completes with false and shows a toast. While
        // totalPage is -1 this branch never requests.
        if (pageCurrent <= totalPage) {
            // 加载更多，获取服务器端数据，更新列表数据
            getScheduleList();
        } else {
            // 提示已经加载全部内容
            ptrClassicFrameLayout.setLoadMoreEnable(false);
            ptrClassicFrameLayout.loadMoreComplete(false);
            ToastUtil.displayToastShort(context, "没有更多数据了");
        }
    }

    // 数据发生改变，通知RecyclerView更新
    private void notifyDataSetChange() {
        // The empty-view child follows the list size, then the wrapper adapter is told to redraw.
        if (scheduleModelList.size() == 0) {
            // 显示“暂无动态”
            circleScheduleAdapter.getEmptyLayout().findViewById(R.id.ll_no_news).setVisibility(View.VISIBLE);
        } else {
            // 隐藏“暂无动态”
            circleScheduleAdapter.getEmptyLayout().findViewById(R.id.ll_no_news).setVisibility(View.GONE);
        }

        // 通知RecyclerView数据改变
        recyclerAdapterWithHF.notifyDataSetChanged();
    }

    // 获取是否显示删除标志
    private boolean getShowDeleteFlag() {
        // The circle master may delete any schedule; others only schedules they uploaded
        // themselves.
        if (currentCircleInfo.getUnitRole() == (CircleUserRoleEnum.MASTER.getUserRole())) {
            // 群主显示删除图标，可进行删除操作
            return true;
        } else if (currentUserWebId == scheduleModelList.get(currentClickedPosition).getUploaderWebId()) {
            // 如果不是群主，要判断被看的图片是否是自己上传的，是自己上传的则显示删除按钮
            return true;
        } else {
            // 非群主且被看的图片不是自己上传的，隐藏删除按钮
            return false;
        }
    }

    // 从班级圈主页面获取圈信息
    private CircleInfo getCircleInfoFromAc() {
        // Returns null when there is no parent fragment; the cast expects the parent to be
        // CircleHomepageFragment.
        CircleInfo circleInfo = null;
        CircleHomepageFragment fragment = ((CircleHomepageFragment) getParentFragment());
        if (fragment != null) {
            circleInfo = fragment.getCurrentCircleInfo();
        }
        return circleInfo;
    }

    // 注册推送消息监听器
    private void registerPushRxMsg() {
        // Every message on the push tag from R.string.tag_push_circle_course reloads the list from
        // page 1 on the main thread.
        pushRxMsg = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_course));
        pushRxMsg.observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(Object msg) {
                        pullToRefresh();
                    }
                });
    }

    // 接收到刷新内容消息时，刷新圈内容
    private void registerRefreshContentMsg() {
        // Prevents a second subscription when initView runs again while the first is still
        // registered.
        if (refreshContentMsg != null) {
            return;
        }
        refreshContentMsg = RxBusWithTag.getInstance().register("refreshContent");
        refreshContentMsg.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //刷新圈及课程表
                        isScrollToBottom = false;
                        // Only a CircleInfo payload switches circle; any payload still refreshes
                        // the user web id and the button state.
                        if (o instanceof CircleInfo) {
                            CircleInfo circleInfo = (CircleInfo) o;
                            circleChange(circleInfo);
                        }
                        //判断用户是否登录
                        UserDetailInfo userDetailInfo = Login.getInstance(context).getCurrentUserInfo();
                        if (null != userDetailInfo && UserTypeEnum.VISITOR.getId() != userDetailInfo.getUserType()) {
                            // Keeps the stored web id current in case the logged-in user changed,
                            // so delete rights are checked against the right user.
                            currentUserWebId = userDetailInfo.getWebId();
                        }
                        isScrollToBottom = false;
                        isShowFloatingButton();
                    }
                });
    }

    // 注销RxBus消息
    private void unregisterRxBusMsg() {
        if (pushRxMsg != null) {
            // Unregisters with the same tag string used in registerPushRxMsg and nulls the field
            // so a repeated call does nothing.
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_course), pushRxMsg);
            pushRxMsg = null;
        }
    }

    //控制浮动上传按钮在有无权限情况下显示和隐藏
    private void isShowFloatingButton() {
        // Without publish permission the button is always hidden; with it, the remembered scroll
        // direction decides.
        if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)) {
            if (isScrollToBottom) {
                fabAddSchedule.hide();
            } else {
                fabAddSchedule.show();
            }
        } else {
            fabAddSchedule.hide();
        }
    }
}
