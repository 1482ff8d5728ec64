/*
 * Shows a paged list of schedule images for the circle selected in the parent homepage fragment,
 * and lets the user preview, delete, complain about and upload schedules. Pull-down refresh and
 * load-more both set the paging fields and call the presenter. The presenter replies through the
 * MvpView callbacks, which move onto the main thread, append to scheduleModelList, close whichever
 * indicator isRefresh selects and advance the page. A circle switch arrives either as a CircleInfo
 * on the "refreshContent" bus tag or through circleChange; it clears the list and starts an
 * automatic refresh, and events on the push tag also trigger a refresh. The upload button's
 * visibility combines publish permission with the last scroll direction held in isScrollToBottom.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import cn.solvitia.base.commons.widget.menupop.MenuPop;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circle.ui.activity.CircleImagePreviewActivity;
import cn.solvitia.circle.ui.activity.CirclePicUploadActivity;
import cn.solvitia.circle.ui.base.CircleBaseFragment;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;
import cn.solvitia.circle.ui.bean.CircleSchedule;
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
 * 班级圈_资源_课表
 */
public class CircleScheduleFragment extends CircleBaseFragment implements CircleScheduleMvpView {
    /**
     * Activity-scoped context, injected in onCreateView. It is used for login lookups, toasts,
     * dialogs, logging and building intents.
     */
    @ActivityContext @Inject Context context;
    /** 下拉刷新view容器 */
    @BindView(R2.id.ptr_classic_framelayout) PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R2.id.rv_schedule_list) RecyclerView rvScheduleList;
    /**
     * Attached in onCreateView and detached in onDestroyView; list and delete results come back
     * through the onSuccess and onFailed callbacks below.
     */
    @Inject CircleSchedulePresenter presenter;

    /**
     * -1 means no response has arrived yet; while it stays -1, the check pageCurrent <= totalPage
     * in getMoreData fails. Example: the first reply sets it to 3 and pageCurrent to 2, load-more
     * then fetches pages 2 and 3, and at pageCurrent 4 loading stops.
     */
    private int totalPage = -1;
    /**
     * One-based index of the next page to request. Only a successful list reply increments it, so
     * a failed request is retried with the same page.
     */
    private int pageCurrent = 1;
    /**
     * The same list instance is handed to the adapter in initView, so changes here followed by
     * notifyDataSetChange are what the user sees.
     */
    private List<CircleSchedule> scheduleModelList = new ArrayList<>();//列表data
    /**
     * Sent as the page size with every list request.
     */
    private static final int PAGE_SIZE = 10;
    private CircleScheduleAdapter circleScheduleAdapter;
    /**
     * Wraps circleScheduleAdapter for the load-more layout, and every data-change notification
     * goes through this wrapper.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private CircleInfo currentCircleInfo;//当前选择的班级对象
    /** 刷新 */
    private boolean isRefresh = false;
    /**
     * Handles pull-down refresh. ptrClassicFrameLayout is used only for load-more, because its
     * refresh check always returns false.
     */
    @BindView(R2.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    /**
     * These two codes tell apart the preview and upload results in onActivityResult.
     */
    public static final int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 0x01;
    public static final int REQUEST_CODE_FOR_UPLOAD_ACTIVITY = 0x02;
    /** 当前点击的position */
    private int currentClickedPosition;
    /** 当前登陆用户的webId */
    private long currentUserWebId;
    //是否滑动到底部
    private boolean isScrollToBottom = false;
    @BindView(R2.id.fab_add_schedule) FloatingActionButton fabAddSchedule;
    /**
     * Push-tag subscription source, registered in onCreateView and released in onDestroyView
     * through unregisterRxBusMsg.
     */
    private Observable<Map<String,Object>> pushRxMsg=null;
    /**
     * Registered in initView but released only in onDestroy, so it outlives view recreation,
     * unlike pushRxMsg.
     */
    private Observable<Map<String,Object>> refreshContentMsg=null;
    private XXTTwoBtnDialog xxtTwoBtnDialog;
    /** 待删除的课程表id */
    private String pendingDeleteScheduleId;

    /**
     * Does nothing while logged out. Otherwise it clears the scroll flag so the upload button
     * reappears if the user may publish.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!Login.getLoginFlag(context)) {
            return;
        }
        isScrollToBottom = false;
        isShowFloatingButton();
    }

    /**
     * Releases the "refreshContent" subscription, which onDestroyView leaves in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.refreshContentMsg != null) {
            RxBusWithTag.getInstance().unregister("refreshContent", refreshContentMsg);
            refreshContentMsg=null;
        }
    }

    /**
     * No key handling is performed here.
     */
    @Override
    public void dispatchKeyEvent() {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_schedule;
    }

    /**
     * Registers the circle-change listener, reads the current circle from the parent, then sets up
     * the button, list, adapters, refresh handlers and scroll listener. The circle is read before
     * the permission check because getUserPublishPermission receives currentCircleInfo.
     */
    @Override
    public void initView() {
        registerRefreshContentMsg();
        initData();
        isScrollToBottom = false;
        // Missing user info or a visitor account hides the button and leaves currentUserWebId at
        // its previous value, 0 on first use.
        UserDetailInfo info = Login.getInstance(context).getCurrentUserInfo();
        if (info != null && UserTypeEnum.VISITOR.getId() != info.getUserType()) {
            this.currentUserWebId = info.getWebId();
            //是否显示发布按钮
            boolean isShow = CircleCommonUtils.getUserPublishPermission(this.currentCircleInfo);
            if (isShow) {
                fabAddSchedule.show();
            } else {
                fabAddSchedule.hide();
            }
        } else {
            fabAddSchedule.hide();
        }
        //添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        //给分割线添加图片
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_list_divider);
        divider.setDrawable(drawable);
        this.rvScheduleList.addItemDecoration(divider);

        // Vertical linear layout for the list. The divider added above draws bg_list_divider
        // between rows.
        XxtLinearLayoutManager layoutManager = new XxtLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheduleList.setLayoutManager(layoutManager);
        //创建适配器
        circleScheduleAdapter = new CircleScheduleAdapter(context,R.layout.item_schedule_list,
                this.scheduleModelList);
        //注册列表项里面控件的点击事件
        circleScheduleAdapter.addChildClickViewIds(R.id.iv_schedule_img,
                R.id.iftv_down_arrow);
        //给控件添加点击事件
        circleScheduleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes scheduleModelList directly. It is saved so the menu, the
                // dialog and onActivityResult can find the same row after this callback returns.
                currentClickedPosition = position;
                if(view.getId() == R.id.iv_schedule_img){//点击预览图片
                    //列表
                    ArrayList<CirclePhotoInfo> circlePhotoInfoList = new ArrayList<>();
                    CirclePhotoInfo circlePhotoInfo = new CirclePhotoInfo();
                    circlePhotoInfo.setFileId(scheduleModelList.get(position).getScheduleId());
                    circlePhotoInfo.setUrl(scheduleModelList.get(position).getUrl());
                    circlePhotoInfo.setImageDate(scheduleModelList.get(position).getCreateDate());
                    circlePhotoInfoList.add(circlePhotoInfo);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST",circlePhotoInfoList);
                    bundle.putInt("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT",0);
                    //课程表
                    bundle.putInt("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_MODE_INT",1);
                    // getShowDeleteFlag decides whether the preview offers deletion, using the row
                    // at currentClickedPosition set just above.
                    bundle.putBoolean("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN",getShowDeleteFlag());
                    Intent intent = new Intent(context, CircleImagePreviewActivity.class);
                    intent.putExtras(bundle);
                    // The reply is handled under REQUEST_CODE_FOR_PREVIEW_ACTIVITY; an empty
                    // returned image list means the schedule was deleted in the preview.
                    startActivityForResult(intent,REQUEST_CODE_FOR_PREVIEW_ACTIVITY);
                    Logger.getInstance(context).writeClickLog("点击预览图片",getFragmentName(),getFragmentUrl(),"");
                }else  if(view.getId() == R.id.iftv_down_arrow){//点击显示按钮
                    final List<String> list = new ArrayList<>();
                    // Delete is offered to the circle's master or submaster, or to the user whose
                    // webId matches the row's uploader. Complaint is always offered. Unlike
                    // getShowDeleteFlag, this check also admits the submaster role.
                    if ((currentCircleInfo != null
                            && (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole() ||
                                currentCircleInfo.getUnitRole() == CircleUserRoleEnum.SUBMASTER.getUserRole())) ||
                            currentUserWebId == scheduleModelList.get(currentClickedPosition).getUploaderWebId()) {
                        list.add("删除");
                    }
                    list.add("投诉");
                    new MenuPop(context)
                            .setMenus(list)
                            .setAnchor(view)
                            .setDimAmount(0.0f)
                            .setPopMenuClickListener(menuPosition -> {
                                // menuPosition indexes this local list, and its order depends on
                                // whether delete was added. With delete present, 0 is delete and 1
                                // is complaint; without it, 0 is complaint.
                                String menuStr = list.get(menuPosition);
                                if ("删除".equals(menuStr)) {
                                    try {
                                        // A confirm dialog is created for each delete choice.
                                        // Confirm sends the request; cancel only dismisses the
                                        // dialog.
                                        xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
                                        xxtTwoBtnDialog.setDialogTitle("提示");
                                        xxtTwoBtnDialog.setTip("确定删除当前课程表吗？");
                                        xxtTwoBtnDialog.setBtnCancel("取消", 0);
                                        xxtTwoBtnDialog.setBtnConfirm("删除", 0);
                                        xxtTwoBtnDialog.show();
                                        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                                            @Override
                                            public void onBtnConfirmClick() {
                                                // The id is stored at confirm time so
                                                // onSuccessDeleteSchedule can find the row by id,
                                                // even if positions shift before the reply arrives.
                                                pendingDeleteScheduleId = String.valueOf(scheduleModelList.get(currentClickedPosition).getScheduleId());
                                                deleteSchedule(pendingDeleteScheduleId);
                                            }

                                            @Override
                                            public void onBtnCancelClick() {
                                                xxtTwoBtnDialog.dismiss();
                                            }
                                        });
                                    }catch (Exception e){

                                    }
                                    // This click is logged when the delete menu item is picked,
                                    // whether or not the user later confirms.
                                    Logger.getInstance(context).writeClickLog("点击删除",getFragmentName(),getFragmentUrl(),"\"scheduleId\":"+String.valueOf(scheduleModelList.get(currentClickedPosition).getScheduleId()));
                                } else if ("投诉".equals(menuStr)) {
                                    // Builds the complaint URL from the fixed key
                                    // "circle-schedule" and the schedule id, then opens it in the
                                    // routed web view page.
                                    String subUrl = ComplaintUtil.getComplaintUrl("circle-schedule", String.valueOf(scheduleModelList.get(currentClickedPosition).getScheduleId()));
                                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",
                                                    subUrl)
                                            .navigation();
                                    Logger.getInstance(context).writeClickLog("点击举报",getFragmentName(),getFragmentUrl(),"\"scheduleId\":"+String.valueOf(scheduleModelList.get(currentClickedPosition).getScheduleId()));
                                }
                            }).popUp();
                }
            }
        });
        // The wrapper, not the inner adapter, is set on the RecyclerView, which matches
        // notifyDataSetChange notifying the wrapper.
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(circleScheduleAdapter);
        rvScheduleList.setAdapter(recyclerAdapterWithHF);
        //设置空视图
        circleScheduleAdapter.setEmptyView(EmptyViewUtil.getScheduleEmptyView(context,(ViewGroup)rvScheduleList.getParent()));
        // Returning false disables pull-down on this layout, leaving pull-down to
        // smartRefreshLayout and load-more to this layout.
        this.ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });

        // Each load-more gesture calls getMoreData, which either requests the next page or
        // disables load-more at the last page.
        this.ptrClassicFrameLayout.setLoadMoreEnable(true);
        this.ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getMoreData();
            }
        });

        // Refresh is wired only when the layout was bound. circleChange and getScheduleList also
        // rely on this layout when finishing or starting a refresh.
        if (this.smartRefreshLayout != null) {
            this.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pullToRefresh();
                }
            });
        }

        // throttleFirst keeps only the first click in each second, so a quick double tap opens one
        // upload screen, and bindToLifecycle ends the subscription with the fragment.
        RxView.clicks(fabAddSchedule)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击上传课程表",getFragmentName(),getFragmentUrl(),"");
                        //从相册或者相机中选择图片
                        Intent intent = new Intent(context, CirclePicUploadActivity.class);
                        Bundle bundle = new Bundle();
                        // The upload screen gets two flags of 1, album id -1 and the current
                        // circle's id. Its result returns under REQUEST_CODE_FOR_UPLOAD_ACTIVITY.
                        bundle.putInt("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_OPEN_FLAG_INT",1);
                        bundle.putInt("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_UPLOAD_FLAG_INT",1);
                        bundle.putInt("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_ALBUM_ID_INT",-1);
                        bundle.putLong("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_CIRCLE_ID_LONG",
                                currentCircleInfo.getCircleId());
                        intent.putExtras(bundle);
                        startActivityForResult(intent,REQUEST_CODE_FOR_UPLOAD_ACTIVITY);
                    }
                });

        // Only when publishing is permitted: scrolling up (dy < 0) shows the button and scrolling
        // down (dy > 0) hides it. dy of 0 leaves both the button and the flag unchanged.
        this.rvScheduleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)) {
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
        // Injection must come first, because presenter and context are null until inject runs, and
        // attachView must precede any request the view setup can trigger.
        CircleActivityComponent component = (CircleActivityComponent) ((XxtBaseActivity)getActivity()).getCircleActivityComponent();
        component.inject(this);
        presenter.attachView(this);
        registerPushRxMsg();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter and drops the push subscription; the "refreshContent"
        // subscription stays until onDestroy.
        super.onDestroyView();
        presenter.detachView();
        unregisterRxBusMsg();
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Logs the current circle id, or "0" when no circle is selected.
        return ImmutableMap.of("circleId", String.valueOf(
                (this.currentCircleInfo != null) ? this.currentCircleInfo.getCircleId() : 0));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled previews or uploads leave the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_PREVIEW_ACTIVITY:
                    // 预览删除后，直接刷新界面（不调接口刷新）
                    ArrayList<CirclePhotoInfo> circlePhotoInfoList = data.getParcelableArrayListExtra("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST");
                    if (circlePhotoInfoList.size() == 0) {
                        this.scheduleModelList.remove(currentClickedPosition);
                        this.notifyDataSetChange();
                    }
                    break;
                case REQUEST_CODE_FOR_UPLOAD_ACTIVITY:
                    //刷新
                    this.pullToRefresh();
                    RxBusWithTag.getInstance().send("PUBLISH_ALBUM_SCHEDULE_TAG", new HashMap<>());
                    break;
            }
        }
    }

    @Override
    public void onSuccessGetScheduleListFromServer(Map<String, Object> map) {
        // Observable.just with observeOn(mainThread) moves list and adapter work onto the main
        // thread, whichever thread the presenter calls from. Example: a first refresh with
        // pageCurrent 1 gets totalPage 3 and 10 items, appends them, finishes the pull-down
        // indicator and sets pageCurrent to 2.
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
                    public void onNext(Map<String, Object> stringObjectMap) {
                        if (stringObjectMap != null) {
                            if (stringObjectMap.containsKey("totalPage")
                                    && stringObjectMap.get("totalPage") != null) {
                                // If the key is absent, the previous totalPage is kept.
                                totalPage = (Integer)stringObjectMap.get("totalPage");
                            }
                            if (stringObjectMap.containsKey("KEY_SCHEDULE_MODEL_LIST")
                                    && stringObjectMap.get("KEY_SCHEDULE_MODEL_LIST") != null) {
                                // Rows are appended, never replaced, which is why pullToRefresh
                                // and circleChange clear the list before page 1 is requested.
                                scheduleModelList.addAll((List)stringObjectMap.get(
                                        "KEY_SCHEDULE_MODEL_LIST"));
                            }
                        }
                        // isRefresh picks which indicator to close: after a pull-down it is reset
                        // to false and the smart refresh finishes; otherwise load-more is marked
                        // complete.
                        if (isRefresh) {
                            isRefresh=!isRefresh;
                            smartRefreshLayout.finishRefresh();
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        notifyDataSetChange();
                        // The page advances after every reply handled here, even one without a
                        // list key.
                        pageCurrent++;
                    }
                });
    }


    @Override
    public void onFailedGetScheduleListFromServer() {
        // Closes the same indicator as on success and shows a toast, but leaves pageCurrent
        // unchanged, so the next load-more asks for the same page again.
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
                        if (isRefresh) {
                            isRefresh=!isRefresh;
                            smartRefreshLayout.finishRefresh();
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        ToastUtil.displayToastShort(context, "获取课程表失败，请检查网络连接后重试");
                        notifyDataSetChange();
                    }
                });
    }

    @Override
    public void onSuccessDeleteSchedule() {
        // Runs on the main thread, removes the first row whose id equals pendingDeleteScheduleId
        // and refreshes the list; if no id matches, only the refresh happens.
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
                        // The row is removed by its schedule id, not by its stored position.
                        for (int i = 0; i < scheduleModelList.size(); i++) {
                            if (String.valueOf(scheduleModelList.get(i).getScheduleId()).equals(pendingDeleteScheduleId)) {
                                scheduleModelList.remove(i);
                                break;
                            }
                        }
                        notifyDataSetChange();
                    }
                });
    }

    @Override
    public void onFailedDeleteSchedule() {
        // A failed delete leaves the list untouched and only shows a toast on the main thread.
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
                        ToastUtil.displayToastShort(context, "删除课程表失败，请检查网络连接后重试");
                    }
                });

    }


    /**
     * 班级切换
     * @param circleInfoParam
     */
    @Override
    public void circleChange(CircleInfo circleInfoParam) {
        // Resets paging and empties the list. The adapter is notified only once initView has
        // created the wrapper, and autoRefresh(500) starts a pull-down after 500 ms that reaches
        // pullToRefresh through the refresh listener.
        this.currentCircleInfo = circleInfoParam;
        this.totalPage = -1;
        this.pageCurrent = 1;
        this.scheduleModelList.clear();
        if (this.recyclerAdapterWithHF != null) {
            this.notifyDataSetChange();
        }
        if (this.smartRefreshLayout != null) {
            this.smartRefreshLayout.autoRefresh(500);
        }
    }

    /**
     * 初始化当前班级
     */
    private void initData(){
        // currentCircleInfo stays null when there is no parent fragment; getScheduleList then
        // sends no request.
        this.currentCircleInfo = getCircleInfoFromAc();
    }

    /**
     * 加载课程表列表
     */
    private void getScheduleList(){
        if (this.currentCircleInfo != null) {
            // With no circle no request is sent, so a running refresh indicator is finished here.
            presenter.getScheduleList(currentCircleInfo.getCircleId(),this.pageCurrent,PAGE_SIZE);
        } else if (this.isRefresh) {
            this.isRefresh = false;
            this.smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * The presenter's reply arrives through onSuccessDeleteSchedule or onFailedDeleteSchedule.
     */
    private void deleteSchedule(String scheduleId) {
        presenter.deleteSchedule(scheduleId);
    }

    /**
     * 下拉刷新
     */
    private void pullToRefresh() {
        // Resets paging and empties the list before requesting page 1. Load-more is re-enabled
        // here because getMoreData turns it off after the last page.
        this.totalPage = -1;
        this.pageCurrent = 1;
        this.scheduleModelList.clear();
        this.notifyDataSetChange();
        this.ptrClassicFrameLayout.setLoadMoreEnable(true);
        this.ptrClassicFrameLayout.loadMoreComplete(true);
        // 下拉刷新时isRefresh为true
        this.isRefresh=true;
        //下拉刷新无视totalPage字段
        this.getScheduleList();
    }

    /**
     * 上拉加载更多
     */
    private void getMoreData(){
        // Example: with totalPage 2 and pageCurrent 3, load-more is disabled and the "no more
        // data" toast appears. While totalPage is still -1, any load-more ends the same way.
        if(pageCurrent<=totalPage){
            //请求网络
            getScheduleList();
        }else{
            ptrClassicFrameLayout.setLoadMoreEnable(false);
            ptrClassicFrameLayout.loadMoreComplete(false);
            ToastUtil.displayToastShort(context, "没有更多数据了");
        }
    }

    /**
     * 服务器请求或者数据状态发生变化时刷新
     */
    private void notifyDataSetChange(){
        // Toggles the empty-view child by list size, then notifies the wrapper adapter so header
        // and footer positions stay consistent.
        if (this.scheduleModelList.size() == 0) {//空视图显示
            circleScheduleAdapter.getEmptyLayout().findViewById(R.id.ll_no_news).setVisibility(View.VISIBLE);
        } else {
            circleScheduleAdapter.getEmptyLayout().findViewById(R.id.ll_no_news).setVisibility(View.GONE);
        }
        this.recyclerAdapterWithHF.notifyDataSetChanged();
    }

    /**
     * 从父fragment获取当前班级
     * @return CircleInfo
     */
    private CircleInfo getCircleInfoFromAc(){
        //拿到父类对象
        CircleHomepageFragment fragment = (CircleHomepageFragment)getParentFragment();
        // The parent is cast to CircleHomepageFragment, and the result is null when there is no
        // parent.
        CircleInfo circleInfo = null;
        if (fragment != null) {
            circleInfo = fragment.getCurrentCircleInfo();
        }
        return circleInfo;
    }

    private boolean getShowDeleteFlag() {
        // Enables delete in the preview only for the circle master or the row's uploader;
        // currentCircleInfo is dereferenced here.
        if (this.currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole() ||
                this.currentUserWebId == scheduleModelList.get(
                        currentClickedPosition).getUploaderWebId()) {
            return true;
        }
        return false;
    }

    private void registerPushRxMsg(){
        // The tag comes from a string resource. Every event on it reloads the list from page 1 on
        // the main thread.
        this.pushRxMsg=RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_course));
        this.pushRxMsg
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
                        //刷新
                        pullToRefresh();
                    }
                });

    }

    private void registerRefreshContentMsg() {
        // A CircleInfo payload switches the circle through circleChange. Any other payload only
        // refreshes the user's webId and the button state.
        this.refreshContentMsg = RxBusWithTag.getInstance().register("refreshContent");
        this.refreshContentMsg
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
                    public void onNext(Object o) {
                        isScrollToBottom = false;
                        if (o instanceof CircleInfo) {
                            CircleInfo circleInfo = (CircleInfo)o;
                            circleChange(circleInfo);
                        }
                        //登录人信息
                        UserDetailInfo info = Login.getInstance(context).getCurrentUserInfo();
                        if (info != null && UserTypeEnum.VISITOR.getId() != info.getUserType()) {
                            // Updated only for logged-in non-visitors; otherwise the previous
                            // webId stays.
                            currentUserWebId = info.getWebId();
                        }
                        isScrollToBottom = false;
                        //是否显示发布按钮
                        isShowFloatingButton();
                    }
                });
    }

    private void unregisterRxBusMsg(){
        // Releases only the push-tag subscription; the "refreshContent" one is released in
        // onDestroy.
        if(this.pushRxMsg!=null){
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_course), this.pushRxMsg);
            this.pushRxMsg=null;
        }
    }

    private void isShowFloatingButton() {
        // With publish permission the button shows unless the last scroll moved down; without
        // permission it is always hidden.
        if (CircleCommonUtils.getUserPublishPermission(this.currentCircleInfo)) {
            if (isScrollToBottom) {
                this.fabAddSchedule.hide();
            } else {
                fabAddSchedule.show();
            }
        } else {
            fabAddSchedule.hide();
        }
    }

    @Override
    protected String getFragmentName() {
        // Page name passed to every click log written in this fragment.
        return "班级圈课程表列表页面";
    }
}
