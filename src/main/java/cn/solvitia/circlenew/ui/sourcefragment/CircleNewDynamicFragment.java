/*
 * Shows one circle's feed of dynamics and handles praising, commenting, deleting, reporting and
 * activity entry for them. Each page is read first from the local database through the presenter.
 * A page shorter than PAGESIZE falls through to the server. After each page loads, praises,
 * comments, survey and vote attributes are requested for every id on screen, and the results are
 * merged into dynamicDataSource, the list the adapter renders. Each presenter callback moves to
 * the main thread with Observable.just(...).observeOn(mainThread) before it touches that list or
 * any view. The bottom comment bar works in three steps: showBottomInputView stores a
 * CommentConfig, the global layout listener scrolls the chosen item above the keyboard, and the
 * send button reads the config before hideBottomInputView clears it.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.injection.component.CircleNewActivityComponent;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.domain.CircleActivityStatus;
import cn.solvitia.circlenew.internal.domain.CommentConfig;
import cn.solvitia.circlenew.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circlenew.internal.domain.DynamicSourceEnum;
import cn.solvitia.circlenew.internal.domain.DynamicTypeEnum;
import cn.solvitia.circlenew.ui.base.CircleNewBaseFragment;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.CirclePhotoInfo;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.DynamicSourceAttr;
import cn.solvitia.circlenew.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circlenew.util.EmptyViewUtil;
import cn.solvitia.circlenew.widget.CommentListView;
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
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the presenter's MVP view and as the adapter's action listener. initViews registers
 * this fragment with CircleDynamicAdapter, so the adapter's delete, copy, reply, preview and
 * participate actions arrive in the on* methods below.
 */
public class CircleNewDynamicFragment extends CircleNewBaseFragment implements
        CircleDynamicMvpView,
        CircleDynamicAdapter.OnCircleDynamicAdapterListener {
    static final String TAG = "CircleNewDynamicFragment";
    /**
     * Page size threshold used by onSuccessGetDynamicListFromDb. A database page shorter than 10
     * items means the local cache is exhausted, so the next items are requested from the server.
     */
    private static final int PAGESIZE = 10;
    public final static int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 11;


    /**
     * Added to an adapter position to get a RecyclerView layout position, both when measuring the
     * selected item and when scrolling to it. A value of 0 means no header rows come before the
     * dynamics.
     */
    public static final int HEADVIEW_SIZE = 0;

    /**
     * Injected in onCreateView. It is null until then, which is why most helper methods check it
     * before calling.
     */
    @Inject
    CircleDynamicPresenter circleDynamicPresenter;
    @BindView(R.id.pcfl_ptr_dynamic)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.rv_dynamic)
    RecyclerView recyclerView;
    @BindView(R.id.rl_bodyLayout)
    RelativeLayout bodyLayout;
    @BindView(R.id.et_dymanic_input)
    EditText etInput;
    @BindView(R.id.btn_send_comment)
    Button btnSendComment;

    /**
     * 圈子活动提示
     */
    @BindView(R.id.iftv_circle_activity_tip)
    IconFontTextView iftvCircleActivityTip;


    /**
     * The activity context from the injection component, used for toasts, database access, logging
     * and keyboard handling.
     */
    @ActivityContext
    @Inject
    Context context;
    /**
     * The one list the CircleDynamicAdapter renders, since initViews passes this same instance to
     * it. The field is never reassigned, only cleared and refilled, so every change here must be
     * followed by a notifyDataSetChanged call on recyclerAdapterWithHF.
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
    /**
     * The header/footer wrapper that is actually set on the RecyclerView. Refreshes go through it
     * rather than through the inner adapter.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private CircleInfo circleInfo = new CircleInfo(); // 默认值，用于在没有请求到圈子信息的时候，不崩溃
    /**
     * Borrowed from the parent CircleHomepageFragment. Empty message 200 is sent to it after a
     * dynamic is deleted, a praise is undone or a comment is deleted.
     */
    private Handler handler;
    /**
     * 班级圈动态、点赞、评论 rx bus推送消息
     */
    private Observable<Map<String, Object>> pushUnitRxMsgObservable;
    /**
     * Non-null only while the bottom comment bar is open: set in showBottomInputView and cleared
     * in hideBottomInputView. The send button and the keyboard layout listener both do nothing
     * while it is null.
     */
    private CommentConfig commentConfig;

    /**
     * View动态布局的改变会引起onGlobalLayout的回调,此处记录当前键盘的可视状态
     */
    private int currentKeyboardH;

    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 对应输入框bar的高度
     */
    private int editTextBodyHeight;

    /**
     * 当前操作动态的高度
     */
    private int selectDynamicItemHeight;

    /**
     * 当前评论item的高度
     */
    private int selectCommentItemOffset;
    /**
     * Created in initViews, so it is null before the view is set up. onActivityResult and the
     * layout listener check it for that reason.
     */
    private XxtLinearLayoutManager layoutManager;

    /**
     * 圈子活动状态（未开始、进行中、已结束）
     */
    private int circleActivityStatus = CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus();
    /**
     * Sequence number from the activity responses. It is shown in the participate-success dialog.
     */
    private int activitySeq;
    /**
     * 用户是否参与了圈子活动（此处的参与指：已推荐动态到活动页面）
     */
    private long participatedDynamicId = 0L;
    /**
     * The general activity page. circleActivityTapHandle opens it while participatedDynamicId is
     * 0.
     */
    private String activityUrl;
    /**
     * The user's own activity page. It is opened from the tip once participatedDynamicId is
     * positive, and from the links in both participate dialogs.
     */
    private String myActivityUrl;
    /**
     * 诗词活动描述
     */
    private String readingActivityDes = "";

    /**
     * 诗词活动URL
     */
    private String readingActivityUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires this fragment to be a child of CircleHomepageFragment. Any other
        // parent throws ClassCastException here, before the view exists.
        handler = ((CircleHomepageFragment) getParentFragment()).handler;
        // Registered in onCreate, again in onCreateView after a view teardown, and unregistered in
        // onDestroyView.
        registerPushCircleRxMsg();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CircleNewActivityComponent circleActivityComponent = (CircleNewActivityComponent) ((XxtBaseActivity) getActivity()).getCircleNewActivityComponent();
        // Injection and attachView run on every view creation, paired with detachView in
        // onDestroyView. The presenter therefore only reports to this fragment while its views
        // exist.
        circleActivityComponent.inject(this);
        circleDynamicPresenter.attachView(this);
        // onDestroyView sets the observable to null. This check re-subscribes after a view
        // teardown without adding a second subscription on the first creation, when onCreate has
        // already registered.
        if (pushUnitRxMsgObservable == null) {
            registerPushCircleRxMsg();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the bar on pause clears commentConfig and drops the keyboard, so a half-started
        // comment is not kept across screens.
        hideBottomInputView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        circleDynamicPresenter.detachView();
        unregisterPushRxMsg();
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // initData can replace the default CircleInfo with null when there is no parent fragment.
        // In that case the access log falls back to circleId 0.
        long circleId = circleInfo != null ? circleInfo.getCircleId() : 0L;
        Map<String, String> paramMap = ImmutableMap.of(
                "circleId", String.valueOf(circleId));
        return paramMap;
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_dynamic_new_system;
    }

    @Override
    public void initView() {
        // Order matters. initData must set circleInfo before initViews hands it to the adapter,
        // and the views must be bound and configured before the first database page is requested
        // with isLoadMore false.
        initData();
        initViews();
        registRxClick();
        getDynamicFromDb(false);
    }

    /**
     * Called with the parent's current circle. The fields are copied into the existing CircleInfo
     * instead of replacing the reference, so the object the adapter received in initViews stays
     * the one this fragment holds.
     */
    @Override
    public void circleChange(CircleInfo circleInfo){
        if(circleInfo.equals(this.circleInfo)){
            BeanCopyUtil.copy(this.circleInfo,circleInfo,false);
            // Same circle: request the next database page after the last shown item, keeping the
            // current list.
            getDynamicFromDb(true);
        }else {
            BeanCopyUtil.copy(this.circleInfo,circleInfo,false);
            // Different circle: re-enable load-more, which onNullGetDynamicListFromServer may have
            // turned off. Then empty the list right away so the old circle's items are not shown
            // while the first page loads.
            ptrFrameLayout.setLoadMoreEnable(true);
            dynamicDataSource.clear();
            recyclerAdapterWithHF.notifyDataSetChanged();
            getDynamicFromDb(false);
        }

    }


    /**
     * 分发Fragment回调的返回键
     */
    @Override
    public void dispatchKeyEvent() {
        hideBottomInputView();
        // Back key handling closes the comment bar and clears commentConfig, then records the
        // click.
        Logger.getInstance(context).writeClickLog("点击返回", getFragmentName(), getFragmentUrl(), "");
    }



    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!Login.getLoginFlag(context)) { // 未登录时不刷新，跳出，避免用户进入比页面后，发送网络请求
            return;
        }
        CircleInfo curCircleInfo = getCircleInfoFromAc(); // 取最新的圈子信息
        if (curCircleInfo != null) {
            // Same circle as before: the list stays and only praises, comments, surveys and votes
            // are refreshed for the ids on screen. Another circle: the first database page is
            // loaded, and its callback with lastDynamicId 0 replaces the list.
            if (curCircleInfo.equals(circleInfo)) {
                BeanCopyUtil.copy(circleInfo, curCircleInfo, false);
                getDynamicPraiseCommentFromServer();
            } else {
                BeanCopyUtil.copy(circleInfo, curCircleInfo, false);
                ptrFrameLayout.setLoadMoreEnable(true);
                getDynamicFromDb(false);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity result is handled the same way, whatever the request code. The
        // list scrolls to the top and the first server page is fetched; its callback gets
        // dynamicId 0 and replaces the list.
        if(layoutManager!=null&&recyclerView!=null){
            layoutManager.smoothScrollToPosition(recyclerView,null,0);//到顶部
        }
        getDynamicFromServer();


    }

    @Override
    public void onSuccessGetDynamicListFromServer(final List<CircleDynamic> dynamicDataSourceNew, final long dynamicId) {
        Observable.just(dynamicDataSourceNew)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleDynamic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CircleDynamic> circleDynamics) {
                        // A null or empty page leaves the list and the load-more state untouched
                        // here.
                        if (circleDynamics != null && circleDynamics.size() > 0) {
                            if(dynamicId>0){
                                dynamicDataSource.addAll(circleDynamics);

                            }else {
                                dynamicDataSource.clear();
                                dynamicDataSource.addAll(circleDynamics);
                            }

                            recyclerAdapterWithHF.notifyDataSetChanged();
                            // Attributes are requested again for every id now in the list, not
                            // just the new page, because the merge methods rewrite each listed
                            // dynamic's praise and comment lists.
                            getDynamicPraiseCommentFromServer();
                            // Passing true tells the pull layout more pages may exist, so
                            // scrolling to the end can trigger loadMore again.
                            ptrFrameLayout.loadMoreComplete(true);
                        }

                    }
                });


    }

    @Override
    public void onFailedGetDynamicListFromServer(String errMsg) {
        // The failure is only reported, and load-more is finished with hasMore true, so the user
        // can retry by scrolling again.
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
                    public void onNext(Integer error) {
                        ToastUtil.displayToastShort(context, "获取动态失败，请检查网络连接后重试");
                        ptrFrameLayout.loadMoreComplete(true);

                    }
                });


    }

    /**
     * Called when the server returns nothing for the requested page.
     */
    @Override
    public void onNullGetDynamicListFromServer() {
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
                    public void onNext(Integer error) {
                        // The server has no further pages. Load more then stays off until
                        // initViews or a switch to another circle enables it again.
                        ptrFrameLayout.setLoadMoreEnable(false);
                        ptrFrameLayout.loadMoreComplete(false);
                    }
                });

    }

    @Override
    public void onSuccessGetDynamicListFromDb(final List<CircleDynamic> dynamicDataSourceDb, final long lastDynamicId) {

        Observable.just(dynamicDataSourceDb)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleDynamic>>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CircleDynamic> circleDynamics) {
                        if (lastDynamicId > 0) {
                            dynamicDataSource.addAll(circleDynamics);

                        } else {
                            dynamicDataSource.clear();
                            dynamicDataSource.addAll(circleDynamics);
                        }
                        recyclerAdapterWithHF.notifyDataSetChanged();
                        // The server request continues after the last item now in the list, which
                        // may be one of the database items just appended. For example, if the
                        // database returns 4 items on a first load, the server is asked for page
                        // 0, and that callback replaces all 4.
                        if (circleDynamics != null && circleDynamics.size() < PAGESIZE) { // 从本地取到的数据少于10条，从服务端重新获取数据
                            if (lastDynamicId > 0) {
                                CircleDynamic lastdynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
                                if (lastdynamic != null && circleInfo != null && circleInfo.getCircleId() > 0) {
                                    circleDynamicPresenter.getDynamicListFromServer(context, circleInfo.getCircleId(), lastdynamic.getDynamicId());
                                }

                            } else {
                                if (circleInfo != null && circleInfo.getCircleId() > 0) {
                                    circleDynamicPresenter.getDynamicListFromServer(context, circleInfo.getCircleId(), 0L);
                                }
                            }

                        }
                        // Runs whether or not the server was also asked, so the attributes of the
                        // database items appear without waiting for the network.
                        getDynamicPraiseCommentFromServer();
                        ptrFrameLayout.loadMoreComplete(true);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }

    /**
     * A database failure only ends the current load-more, leaving the list as it was.
     */
    @Override
    public void onFailedGetDynamicListFromDb() {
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
                    public void onNext(Integer s) {
                        ptrFrameLayout.loadMoreComplete(true);
                    }
                });

    }


    @Override
    public void onSuccessDeleteDynamic(final CircleDynamic delDynamic) {
        Observable.just(delDynamic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CircleDynamic delDynamic) {
                        // Removal uses CircleDynamic.equals. Message 200 then tells the parent
                        // fragment a dynamic was removed.
                        dynamicDataSource.remove(delDynamic);
                        recyclerAdapterWithHF.notifyDataSetChanged();
                        handler.sendEmptyMessage(200);
                    }
                });

    }

    @Override
    public void onFailedDeleteDynamic() {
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
                    public void onNext(Integer error) {
                        ToastUtil.displayToastShort(context, "删除动态失败，请检查网络连接后重试");
                    }
                });


    }

    @Override
    public void onSuccessGetDynamicPraiseListFromServer(String dynamicIds, final List<DynamicPraise> praiseList) {
        // handlePraiseListOfDynamics runs on the main thread, after the hop. It edits the
        // praise lists of the same CircleDynamic objects that dynamicDataSource holds.
        Observable.just(dynamicIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String ids) {
                        // handlePraiseListOfDynamics returns a new list copied from
                        // dynamicDataSource. Clearing the field before addAll therefore cannot
                        // empty the items being re-added.
                        List<CircleDynamic> circleDynamics = handlePraiseListOfDynamics(ids, praiseList);
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamics);
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void onSuccessGetDynamicPraiseListFromDb(List<DynamicPraise> praiseList) {

    }

    @Override
    public void onCompleteGetDynamicPraiseCommentSourceAttrFromDb(List<CircleDynamic> circleDynamicList, String dynamicIds) {

    }

    /**
     * A failed praise refresh changes nothing. Praise lists already on the dynamics stay as they
     * were.
     */
    @Override
    public void onFailedGetDynamicPraiseListFromServer() {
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
                    public void onNext(Integer s) {

                    }
                });

    }

    @Override
    public void onSuccessPraiseDynamic(final CircleDynamic praisedDynamic, final DynamicPraise praise) {
        Observable.just(praise)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicPraise>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicPraise praise) {
                        // The new praise is appended locally instead of refetching. contains and
                        // indexOf match the dynamic through CircleDynamic.equals, and a dynamic
                        // that left the list in the meantime is ignored.
                        if (praise != null && dynamicDataSource.contains(praisedDynamic)) {
                            int dynamicIndex = dynamicDataSource.indexOf(praisedDynamic);
                            CircleDynamic ele = dynamicDataSource.get(dynamicIndex);
                            // A dynamic with no praises yet may have a null list, so one is
                            // created before adding.
                            if (ele.praiseList == null) {
                                ele.praiseList = new ArrayList<DynamicPraise>();
                            }
                            ele.praiseList.add(praise);

                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }

                    }
                });


    }


    @Override
    public void onFailedPraiseDynamic() {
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
                    public void onNext(Integer s) {
                        ToastUtil.displayToastShort(context, "点赞失败，请检查网络连接后重试");

                    }
                });

    }

    @Override
    public void onSuccessUndoPraiseDynamic(final DynamicPraise delPraised) {
        Observable.just(delPraised)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicPraise>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicPraise delPraised) {
                        // Only dynamicId is set on this lookup object, so finding the dynamic
                        // depends on CircleDynamic.equals matching on that id. If delPraised is
                        // null, the lookup keeps the default id.
                        CircleDynamic findDelPraiseDyn = new CircleDynamic();
                        if (delPraised != null) {
                            findDelPraiseDyn.dynamicId = delPraised.getDynamicId();
                        }
                        if (dynamicDataSource.contains(findDelPraiseDyn)) {
                            int delPraiseDynIndex = dynamicDataSource.indexOf(findDelPraiseDyn);
                            CircleDynamic ele = dynamicDataSource.get(delPraiseDynIndex);
                            if (ele.praiseList != null) {
                                // Removal depends on DynamicPraise.equals recognising the praise
                                // that undoPraiseDynamic looked up.
                                ele.praiseList.remove(delPraised);
                            }

                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                        // Sent even when the dynamic is no longer listed, so the parent hears of
                        // every successful undo.
                        handler.sendEmptyMessage(200);

                    }
                });

    }

    /**
     * A failed undo shows nothing. The praise stays visible because the list was never changed.
     */
    @Override
    public void onFailedUndoPraiseDynamic() {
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
                    public void onNext(Integer s) {
                    }
                });

    }

    @Override
    public void onSuccessGetDynamicCommentListFromServer(String dynamicIds, List<DynamicComment> commentList) {
        // The merge runs on the main thread after the hop, as in the praise callback.
        Observable.just(dynamicIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String ids) {
                        // Each listed dynamic's comment list is rebuilt from the server response.
                        // This mirrors the praise merge and relies on the same copy of
                        // dynamicDataSource.
                        List<CircleDynamic> circleDynamics = handleCommentListOfDynamics(ids, commentList);
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamics);
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onSuccessGetDynamicCommentListFromDb(List<DynamicComment> commentList) {

    }

    @Override
    public void onFailedGetDynamicCommentListFromServer() {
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
                    public void onNext(Integer s) {

                    }
                });

    }

    @Override
    public void onSuccessCommentDynamic(final CircleDynamic commentDynamic, final DynamicComment comment) {
        Observable.just(comment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicComment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicComment comment) {

                        // As with praises, the new comment is appended to the listed dynamic found
                        // by CircleDynamic.equals, and it is dropped if the dynamic is gone.
                        if (comment != null && dynamicDataSource.contains(commentDynamic)) {
                            int dynamicIndex = dynamicDataSource.indexOf(commentDynamic);
                            CircleDynamic ele = dynamicDataSource.get(dynamicIndex);
                            if (ele.commentList == null) {
                                ele.commentList = new ArrayList<DynamicComment>();
                            }

                            ele.commentList.add(comment);
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }

                    }
                });

    }


    @Override
    public void onFailedCommentDynamic(final long error_type, final Throwable e) {

        Observable.just(error_type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long s) {
                        if (s > 0) {
                            ToastUtil.displayToastShort(context, "回复评论失败，请检查网络连接后重试");

                        } else {
                            // This e is the outer method's parameter captured by the anonymous
                            // class, not the empty onError's argument.
                            if (e.getMessage() != null && e.getMessage().length() > 0) {
                                ToastUtil.displayToastShort(context, e.getMessage());

                            } else {
                                ToastUtil.displayToastShort(context, "评论失败，请检查网络连接后重试");
                            }
                        }

                    }
                });


    }


    @Override
    public void onSuccessDeleteDynamicComment(final DynamicComment delComment) {

        Observable.just(delComment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicComment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicComment delComment) {

                        // Same lookup-by-id approach as the praise undo. The comment is then
                        // removed through DynamicComment.equals before the parent is sent message
                        // 200.
                        CircleDynamic findDelCommentDyn = new CircleDynamic();

                        if (delComment != null) {
                            findDelCommentDyn.dynamicId = delComment.getDynamicId();
                        }
                        if (dynamicDataSource.contains(findDelCommentDyn)) {
                            int dynamicIndex = dynamicDataSource.indexOf(findDelCommentDyn);
                            CircleDynamic ele = dynamicDataSource.get(dynamicIndex);
                            if (ele.commentList != null) {
                                ele.commentList.remove(delComment);
                            }

                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                        handler.sendEmptyMessage(200);
                    }
                });

    }

    @Override
    public void onFailedDeleteDynamicComment() {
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
                    public void onNext(Integer error) {
                        ToastUtil.displayToastShort(context, "删除评论失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessGetSurveyListFromServer(List<DynamicSourceAttr> surveyAttrList) {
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
                        // Only SURVEY dynamics are touched here. Vote dynamics are updated by the
                        // vote callback, and each callback refreshes the whole list once after its
                        // loop.
                        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
                            for (int i = 0; i < dynamicDataSource.size(); i++) {
                                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                                if (circleDynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                                    DynamicSourceAttr dynamicSourceAttrs = CircleNewSystemDb.getInstance(context)
                                            .getDynamicSourceAttrList(CommonUtil.getWebId(context),
                                                    circleDynamic.getSource(),
                                                    circleDynamic.getSourceId());
                                    circleDynamic.dynamicSourceAttr = dynamicSourceAttrs;
                                }


                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();

                        }
                    }
                });


    }

    @Override
    public void onSuccessGetSurveyDynamicSourceAttrListFromDb(List<DynamicSourceAttr> surveyAttrList) {

    }

    @Override
    public void onFailedGetSurveyListFromServer() {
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

                    }
                });

    }

    @Override
    public void onSuccessGetVoteListFromServer(List<DynamicSourceAttr> voteAttrList) {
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
                        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
                            for (int i = 0; i < dynamicDataSource.size(); i++) {
                                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                                if (circleDynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()) {
                                    DynamicSourceAttr dynamicSourceAttrs = CircleNewSystemDb.getInstance(context)
                                            .getDynamicSourceAttrList(CommonUtil.getWebId(context),
                                                    circleDynamic.getSource(),
                                                    circleDynamic.getSourceId());
                                    circleDynamic.dynamicSourceAttr = dynamicSourceAttrs;
                                }


                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();

                        }
                    }
                });


    }

    @Override
    public void onSuccessGetVoteDynamicSourceAttrListFromDb(List<DynamicSourceAttr> voteAttrList) {

    }

    @Override
    public void onFailedGetVoteListFromServer() {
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

                    }
                });

    }






    @Override
    public void onSuccessGetCircleActivityDetail(JsonObject object) {
        Observable.just(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Both fields are parsed as numbers. A missing or non-numeric value throws
                        // inside onNext, RxJava's subscribe routes that to the empty onError, and
                        // the status and URL are then left unchanged.
                        int activityStatus = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "activityStatus"));
                        long endActivityDate = Long.parseLong(GsonUtil.getStringFromJson(jsonObject, "endDate"));
                        String activityUrl = GsonUtil.getStringFromJson(jsonObject, "url");
                        // The stored status gates circleActivityTapHandle and is returned by
                        // getCircleActivityStatus. A not-started or ended status hides the
                        // activity tip.
                        circleActivityStatus = activityStatus;
                        CircleNewDynamicFragment.this.activityUrl = activityUrl;
                        if (circleActivityStatus == CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus()) {
                            CircleDynamicPresenter presenter = circleDynamicPresenter;
                        } else if (circleActivityStatus == CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus()) {
                            iftvCircleActivityTip.setVisibility(View.GONE);
                        } else {
                            iftvCircleActivityTip.setVisibility(View.GONE);
                        }

                    }
                });


    }

    @Override
    public void onFailedGetCircleActivityDetail(String error) {

    }

    @Override
    public void onSuccessGetMyCircleActivityInfo(JsonObject object) {
        Observable.just(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // An empty dynamicId means the user has no dynamic recommended to the
                        // activity, recorded as participatedDynamicId 0.
                        String dynamicIdStr = GsonUtil.getStringFromJson(jsonObject, "dynamicId"); // 当前用户推荐到活动页面的动态
                        long dynamicId = StringUtil.isEmpty(dynamicIdStr) ? 0 : Long.parseLong(dynamicIdStr);
                        String url = GsonUtil.getStringFromJson(jsonObject, "url");
                        String actistatus = GsonUtil.getStringFromJson(jsonObject, "activitySeq");
                        // activitySeq defaults to 0 when the field is empty. Otherwise the field
                        // is read and parsed again.
                        int activitySeq = StringUtil.isEmpty(actistatus) ? 0 : Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "activitySeq"));
                        participatedDynamicId = dynamicId;
                        myActivityUrl = url;
                        CircleNewDynamicFragment.this.activitySeq = activitySeq;
                        // The tip is shown whenever this info arrives, whatever
                        // circleActivityStatus holds.
                        iftvCircleActivityTip.setVisibility(View.VISIBLE);
                        String tipStr = "";
                        // Three tips are possible: not participated as a teacher (with join
                        // instructions), not participated as anyone else (view details only), and
                        // already participated. For example, an empty dynamicId for a teacher
                        // gives the first.
                        if (participatedDynamicId == 0) {
                            if (getUserInfo() != null && getUserType() == UserTypeEnum.TEACHER.getId()) { //老师用户
                                tipStr = getResources().getString(R.string.iconfont_clock_little_horn) + "多彩班级圈活动进行中，点击动态右侧下拉箭头即可参加，了解详情" + getResources().getString(R.string.iconfont_double_arrow_right);

                            } else { //非老师用户
                                tipStr = getResources().getString(R.string.iconfont_clock_little_horn) + "多彩班级圈活动进行中，查看详情" + getResources().getString(R.string.iconfont_double_arrow_right);

                            }
                        } else {
                            tipStr = getResources().getString(R.string.iconfont_clock_little_horn) + "多彩班级圈活动进行中，咱班已参与，了解详情" + getResources().getString(R.string.iconfont_double_arrow_right);

                        }
                        iftvCircleActivityTip.setText(tipStr);
                    }
                });


    }

    @Override
    public void onFailedGetMyCircleActivityInfo(String error) {

    }

    @Override
    public void onSuccessParticipateCircleActivity(JsonObject object) {
        Observable.just(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String dynamicIdStr = GsonUtil.getStringFromJson(jsonObject, "dynamicId"); // 当前用户推荐到活动页面的动态
                        long dynamicId = StringUtil.isEmpty(dynamicIdStr) ? 0 : Long.parseLong(dynamicIdStr);
                        String url = GsonUtil.getStringFromJson(jsonObject, "url");
                        String actistatus = GsonUtil.getStringFromJson(jsonObject, "activitySeq");
                        int activitySeq = StringUtil.isEmpty(actistatus) ? 0 : Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "activitySeq"));
                        participatedDynamicId = dynamicId;
                        myActivityUrl = url;
                        CircleNewDynamicFragment.this.activitySeq = activitySeq;
                        iftvCircleActivityTip.setVisibility(View.VISIBLE);
                        String tipStr = "";
                        if (participatedDynamicId == 0) {
                            if (getUserInfo() != null && getUserType() == UserTypeEnum.TEACHER.getId()) { //老师用户
                                tipStr = getResources().getString(R.string.iconfont_clock_little_horn) + "多彩班级圈活动进行中，点击动态右侧下拉箭头即可参加，了解详情" + getResources().getString(R.string.iconfont_double_arrow_right);

                            } else { //非老师用户
                                tipStr = getResources().getString(R.string.iconfont_clock_little_horn) + "多彩班级圈活动进行中，查看详情" + getResources().getString(R.string.iconfont_double_arrow_right);

                            }
                        } else {
                            tipStr = getResources().getString(R.string.iconfont_clock_little_horn) + "多彩班级圈活动进行中，咱班已参与，了解详情" + getResources().getString(R.string.iconfont_double_arrow_right);

                        }
                        iftvCircleActivityTip.setText(tipStr);
                        // Reads the field just assigned, so the dialog shows the sequence parsed
                        // from this response.
                        popupParticipateSuccessDialog(CircleNewDynamicFragment.this.activitySeq);
                    }
                });


    }

    @Override
    public void onFailedParticipateCircleActivity(String error) {
        Observable.just(error)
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
                        // An empty server message is replaced with a generic network hint, so the
                        // toast is never blank.
                        if (s.length() == 0) {
                            s = "参与失败，请检查网络后重试";
                        }
                        ToastUtil.displayToastShort(context, s);

                    }
                });


    }

    @Override
    public void onSuccessCircleActivityInvitaStuVote() {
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
                    public void onNext(Integer s) {
                        ToastUtil.displayToastShort(context, "邀请发送成功");

                    }
                });


    }

    @Override
    public void onFailedCircleActivityInvitaStuVote(String error) {
        Observable.just(error)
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
                        // Same fallback as the participate failure: an empty message becomes the
                        // generic invite-failure hint.
                        if (s.length() == 0) {
                            s = "邀请失败，请检查网络后重试";
                        }
                        ToastUtil.displayToastShort(context, s);

                    }
                });


    }


    @Override
    public void onDeleteComment(long circleId, long dynamicId, DynamicComment deleteComment) {
        deleteDynamicComment(circleId, dynamicId, deleteComment);
    }

    @Override
    public void onCopyComment(DynamicComment comment) {
        // The comment text goes to the system clipboard through the android.content
        // ClipboardManager API.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(comment.getCommentContent());
        ToastUtil.displayToastShort(context, "已复制");

    }

    @Override
    public void onReplyComment(CommentConfig config) {
        // The hint changes to a reply to the commenter only while the box is empty. Any draft text
        // stays, and the config from the adapter opens the bar.
        handleEtinput(StringUtil.connectStrings(getString(R.string.reply), config.comment.commenterName));
        showBottomInputView(config);

    }

    @Override
    public void onDeleteDynamic(CircleDynamic delDynamic) {
        showDeleteDynamicConfirmDialog(delDynamic);
    }

    @Override
    public void onComplaintsDynamic(CircleDynamic complaintDynamic) {
        complaintDynamic(complaintDynamic);

    }

    @Override
    public void onPreviewPhoto(long dynamicId, int selectItemPosition) {
        // The dynamic is found by id, its media file URLs are collected in order, and the image
        // viewer opens at selectItemPosition within that list.
        CircleDynamic findDynamic = new CircleDynamic();
        findDynamic.dynamicId = dynamicId;
        int curDynamicIndex = dynamicDataSource.indexOf(findDynamic);

        List<CirclePhotoInfo> photoList = dynamicDataSource.get(curDynamicIndex).dynamicContent.mediaData.files;

        Bundle bundle = new Bundle();
        ArrayList<String> urls = new ArrayList<>();
        for (int j = 0; j < photoList.size(); j++) {
            urls.add(photoList.get(j).getUrl());
        }
        ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", urls)
                .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", selectItemPosition)
                .navigation();
    }

    @Override
    public void onClickUrl(CircleDynamic dynamic) {
        if (dynamic != null) {
            if (dynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()) {
                // Only vote and survey links are logged. Every dynamic passed in, logged or not,
                // then opens its urlData URL in the web view.
                Logger.getInstance(context).writeClickLog("点击投票", getFragmentName(), getFragmentUrl(), "dynamicId:" + (dynamic != null ? dynamic.getDynamicId() : 0));
            } else if (dynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                Logger.getInstance(context).writeClickLog("点击调查", getFragmentName(), getFragmentUrl(), "dynamicId:" + (dynamic != null ? dynamic.getDynamicId() : 0));
            }
        }

        String url = dynamic.getDynamicContent().getUrlData().getUrl();
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
    }


    @Override
    public void onClickHead(long webId) {
        // Opens the user circle page for the tapped head, passing the current circle and the webId
        // narrowed to int.
        ARouter.getInstance().build("/circlenew/MyCircleActivity")
                .withSerializable("PARAM_CIRCLE_NEW_MY_CIRCLE_ACTIVITY_CIRCLE_INFO_SERIALIZABLE", circleInfo)
                .withInt("PARAM_CIRCLE_NEW_MY_CIRCLE_ACTIVITY_WEB_ID_INT", (int) webId)
                .navigation();
    }



    @Override
    public void onParticipateCircleActivity(CircleDynamic dynamic) {
        String tip = "";
        // Only NORMAL media dynamics whose media type is an image can be recommended. For example,
        // a NORMAL text dynamic gets the image-only toast, and a VOTE dynamic gets its module
        // toast. A source outside these branches shows nothing but is still logged.
        if (dynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) {
            if (dynamic.dynamicType == DynamicTypeEnum.MEDIA.getDynamicType()
                    &&
                    dynamic.dynamicContent.mediaData.mediaType == DynamicMediaTypeEnum.IMAGE.getMediaType()) { //媒体动态且媒体类型为图片
                // A non-zero participated id means this dynamic was already entered, so the
                // confirm dialog shows the replace warning and the link to the original.
                if (dynamic.getParticipatedDynamicId() == 0L) {
                    popupParticipateActivityConfirmDialog(false, dynamic);
                } else {
                    popupParticipateActivityConfirmDialog(true, dynamic);
                }
            } else {
                tip = "活动仅支持含有图片的班级圈动态参赛";
            }
        } else if (dynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) {
            tip = "暂不支持相册模块发起的动态参加活动";

        } else if (dynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) {
            tip = "暂不支持课程表模块发起的动态参加活动";
        } else if (dynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
            tip = "暂不支持投票模块发起的动态参加活动";
        } else if (dynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
            tip = "暂不支持调查模块发起的动态参加活动";
        }
        if (tip.length() > 0) {
            ToastUtil.displayToastLong(context, tip);
        }
        Logger.getInstance(context).writeClickLog("点击参加班级圈活动", getFragmentName(), getFragmentUrl(), "dynamicId:" + (dynamic != null ? dynamic.getDynamicId() : 0));

    }



    /**
     * Interface accessor for the current activity status.
     */
    @Override
    public int getCircleActivityStatus() {
        return circleActivityStatus;
    }

    /**
     * Interface accessor for the dynamic this user has recommended; 0 when none.
     */
    @Override
    public long getCircleParticipatedDynamicId() {
        return participatedDynamicId;
    }

    /**
     * 隐藏底部评论输入框和键盘
     */
    public void hideKeyboard() {
        hideBottomInputView();
    }

    private void initData() {
        // Can set circleInfo to null when the parent fragment is absent. Later readers check for
        // null, except where noted.
        circleInfo = getCircleInfoFromAc();
    }

    private void initViews() {
        // The adapter gets the same list and CircleInfo instances this fragment changes, so it
        // never receives data directly.
        CircleDynamicAdapter circleDynamicAdapter = new CircleDynamicAdapter(context, dynamicDataSource, circleInfo);
        circleDynamicAdapter.setOnCircleDynamicAdapterListener(this);
        layoutManager = new XxtLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_list_divider);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerAdapterWithHF = new RecyclerAdapterWithHF(circleDynamicAdapter);

        recyclerView.setAdapter(recyclerAdapterWithHF);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Picasso picasso = Picasso.get();
                // resume image loading when idle, pause while scrolling
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("photoTag");
                } else {
                    picasso.pauseTag("photoTag");
                }
            }
        });
        // The empty view is attached to the RecyclerView's parent and appears when
        // dynamicDataSource has no items.
        circleDynamicAdapter.setEmptyView(EmptyViewUtil.getEmptyView(context, (ViewGroup) recyclerView.getParent()));
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Without a presenter or circle there is nothing to load, so load-more is turned
                // off and finished with no more pages.
                if (circleDynamicPresenter == null || circleInfo == null) {
                    ptrFrameLayout.setLoadMoreEnable(false);
                    ptrFrameLayout.loadMoreComplete(false);
                    return;
                }
                long dbTotalNum = getDbDynamicTotalNum();
                // While the database holds more dynamics for this circle than are shown, the next
                // page comes from the database. Otherwise the server is asked for items after the
                // last shown id. For example, 25 cached and 20 shown gives a database page; 20
                // cached and 20 shown gives a server request after item 20's id.
                if (dbTotalNum > dynamicDataSource.size()) { // 开始从本地分页取
                    getDynamicFromDb(true);
                } else {
                    if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
                        CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
                        if (lastDynamic != null) {
                            long lastdynamicId = lastDynamic.getDynamicId();
                            if (circleInfo != null && circleInfo.getCircleId() > 0) {
                                circleDynamicPresenter.getDynamicListFromServer(context,
                                        circleInfo.getCircleId(), lastdynamicId);
                            }
                        } else {
                            if (circleInfo != null && circleInfo.getCircleId() > 0) {
                                circleDynamicPresenter.getDynamicListFromServer(context,
                                        circleInfo.getCircleId(), 0L);
                            }
                        }

                    } else {
                        if (circleInfo != null && circleInfo.getCircleId() > 0) {
                            circleDynamicPresenter.getDynamicListFromServer(context,
                                    circleInfo.getCircleId(), 0L);
                        }
                    }
                }

            }
        });
        // checkCanDoRefresh always returns false, so pull-to-refresh never starts and the layout
        // is used only for load-more.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        ptrFrameLayout.setLoadMoreEnable(true);

        // Child clicks reach the listener below only for the view ids registered here.
        circleDynamicAdapter.addChildClickViewIds(R.id.iftv_praised_not, R.id.iftv_praised_yes, R.id.iftv_comment,R.id.iftv_join);
        circleDynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final CircleDynamic tempDynamic = (CircleDynamic) adapter.getItem(position);
                int textId = view.getId();
                if (textId == R.id.iftv_praised_yes) {
                    Logger.getInstance(context).writeClickLog("点击取消点赞", getFragmentName(), getFragmentUrl(), "");
                    undoPraiseDynamic(tempDynamic);
                } else if (textId == R.id.iftv_praised_not) {
                    Logger.getInstance(context).writeClickLog("点击点赞", getFragmentName(), getFragmentUrl(), "");
                    praiseDynamic(tempDynamic);
                } else if (textId == R.id.iftv_comment) {
                    Logger.getInstance(context).writeClickLog("点击评论", getFragmentName(), getFragmentUrl(), "" + (tempDynamic != null ? tempDynamic.getDynamicId() : 0));
                    // A public comment carries the list position so the layout listener can scroll
                    // this dynamic above the keyboard once it opens.
                    handleEtinput(getString(R.string.comment));
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
                    commentConfig.dynamicId = tempDynamic.dynamicId;
                    commentConfig.dynamicPosition = position;
                    showBottomInputView(commentConfig);
                }
                else if(textId==R.id.iftv_join){
                    Logger.getInstance(context).writeClickLog("点击立即参与", getFragmentName(), getFragmentUrl(), "" + (tempDynamic != null ? tempDynamic.getDynamicId() : 0));
                    // The join button opens the dynamic's own urlData URL in the web view.
                    String url = tempDynamic.getDynamicContent().getUrlData().getUrl();
                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                            .navigation();
                }
            }
        });

        // Registered last, after layoutManager exists, because the listener scrolls through it.
        setViewTreeObserver();
    }

    /**
     * 响应rx点击事件
     */
    private void registRxClick() {
        // throttleFirst drops repeat taps within one second, and bindToLifecycle ends each
        // subscription with the fragment's lifecycle.
        RxView.clicks(iftvCircleActivityTip)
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

                    @Override
                    public void onNext(Void aVoid) {
                        circleActivityTapHandle();

                    }
                });

        RxView.clicks(btnSendComment).
                throttleFirst(1, TimeUnit.SECONDS)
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

                    @Override
                    public void onNext(Void aVoid) {
                        String content = StringUtil.trim(etInput.getText().toString());
                        // A tap without an open comment bar is ignored. commentConfig is read
                        // before hideBottomInputView, because that call sets it to null.
                        if (commentConfig == null) {
                            return;
                        }
                        // commentId is 0 for a public comment and the replied comment's id for a
                        // reply. commentDynamic passes it on to the presenter.
                        long commentId = commentConfig != null && commentConfig.comment != null ? commentConfig.comment.commentId : 0L;
                        commentDynamic(commentConfig.dynamicId, content, commentId);
                        hideBottomInputView();
                        etInput.setText("");
                        etInput.clearFocus();
                    }

                });
        EmojiUtil.setProhibitEmoji(etInput); // 禁止输入表情
        // Every text change first caps the length, then updates the send button. The order matters
        // because dealInputComment may rewrite the text.
        RxTextView.afterTextChangeEvents(etInput)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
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

    }

    private void circleActivityTapHandle() {

        // Taps do nothing unless the activity is in progress. For example, after an ended status,
        // the tip stays hidden and no page opens.
        if (circleActivityStatus != CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus()) { //仅进行中的活动可打开详情

            return;
        }
        String url = "";
        // Participants see their own activity page. Everyone else sees the general activity page.
        if (participatedDynamicId > 0) {
            url = myActivityUrl;
        } else {
            url = activityUrl;
        }
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
        Logger.getInstance(context).writeClickLog("点击班级圈活动详情", getFragmentName(), getFragmentUrl(), "circleId:" + circleInfo.getCircleId());
    }

    private void readingActivityTapHandle() {

        // Opens the reading activity page only when both the description and the URL are
        // non-empty.
        if (StringUtil.isEmpty(readingActivityDes) || readingActivityDes.length() == 0 || StringUtil.isEmpty(readingActivityUrl) || readingActivityUrl.length() == 0) {
            return;
        }
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", readingActivityUrl)
                .navigation();
        Logger.getInstance(context).writeClickLog("点击诗词活动", getFragmentName(), getFragmentUrl(), "unitId:" + circleInfo.getUnitId());
    }


    private void setViewTreeObserver() {
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                try {
                    Rect r = new Rect();
                    Window window = ((XxtBaseActivity) getActivity()).getWindow();
                    View rootView = window.getDecorView();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int statusBarH = getStatusBarHeight();//状态栏高度
                    int screenH = rootView.getHeight();
                    // The visible frame's top is forced to the status bar height, so the computed
                    // height does not depend on how each device reports the top.
                    if (r.top != statusBarH) {
                        //在某些setting下，获取状态栏高度会有问题
                        r.top = statusBarH;
                    }
                    // Keyboard height is the window height minus the visible frame's height. For
                    // example, window 2000, r.bottom 1200 and r.top 60 give 2000 - 1140 = 860, so
                    // the keyboard is open. With the keyboard closed, r.bottom near 2000 gives
                    // about 60.
                    int keyboardH = screenH - (r.bottom - r.top);

                    Log.d("TAG", "screenH＝ " + screenH + " &keyboardH = " +
                            keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                    if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                        return;
                    }

                    // Both values are saved for getListviewOffset, which is computed next from the
                    // new keyboard height.
                    currentKeyboardH = keyboardH;
                    screenHeight = screenH;//应用屏幕的高度

                    if (keyboardH < 150) {//说明是隐藏键盘的情况
                        hideBottomInputView();
                        return;
                    }
                    //偏移listview
                    if (layoutManager != null && commentConfig != null) {
                        // The smooth scroll brings the item near, then scrollToPositionWithOffset
                        // places it exactly so its bottom sits just above the input bar. The catch
                        // below also absorbs a null activity after detach.
                        recyclerView.smoothScrollToPosition(commentConfig.dynamicPosition);
                        layoutManager.scrollToPositionWithOffset(commentConfig.dynamicPosition + HEADVIEW_SIZE, getListviewOffset(commentConfig));
                    }


                } catch (Exception e) {
                    // 布局计算中的异常直接忽略
                }
            }
        });
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度，取不到时为0
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name. It returns 0 when the
        // platform has no such resource.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 获取 InputView 距离顶部的偏移量（listview的偏移量）
     *
     * @param commentConfig
     * @return
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return 0;
        CircleHomepageFragment fragment = (CircleHomepageFragment) getParentFragment();
        // The offset is the space left above the keyboard for the item's top: screen height minus
        // item height, keyboard height, bar height, a 100 px margin and the tip's height. For
        // example, 2000 - 400 - 860 - 120 - 100 - 50 = 470.
        int offset = screenHeight - selectDynamicItemHeight - currentKeyboardH - editTextBodyHeight + (-100) - iftvCircleActivityTip.getHeight();
        // A reply pushes the item lower by the distance from the replied comment to the item's
        // bottom, so that comment, not the item's end, lands above the bar.
        if (commentConfig != null && commentConfig.comment != null && commentConfig.comment.commentId > 0) {//回复评论时加上选中评论的偏移
            offset += selectCommentItemOffset;
        }
        Log.i("list", "listviewOffset : " + offset);
        return offset;
    }


    /**
     * 显示底部评论输入框
     *
     * @param commentConfig
     */
    private void showBottomInputView(CommentConfig commentConfig) {
        // The config is stored before the keyboard opens, because the layout pass the keyboard
        // causes reads it. The item is measured first, while the list has not yet shifted.
        this.commentConfig = commentConfig;
        // measure出高度
        measureDynamicItemHighAndCommentItemOffset(commentConfig);
        // 键盘弹起
        UIUtil.getFocusAndShowKeyBoard(context, etInput);
    }


    private void hideBottomInputView() {
        // Clearing the config makes the send button and the layout scroller stop acting on the
        // closed bar.
        commentConfig = null;
        UIUtil.hideKeyBoard(context, etInput);
    }


    /**
     * 测量出选中的条目高度、点中条目距离评论框的偏移量
     *
     * @param commentConfig
     */
    private void measureDynamicItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;
        // 第一个可见条目的位置
        int visiblePosition = layoutManager.findFirstVisibleItemPosition();
        // getChildAt takes an index among attached children, so the first visible position is
        // subtracted. An item scrolled off screen returns null and leaves the earlier heights in
        // place.
        int selectedCommentPosition = commentConfig.dynamicPosition + HEADVIEW_SIZE;
        View selectedCommentView = layoutManager.getChildAt(selectedCommentPosition - visiblePosition);


        if (selectedCommentView != null) {
            selectDynamicItemHeight = selectedCommentView.getHeight();

        }

        // 回复评论
        int replyID = commentConfig.commentPosition;
        // Only replies need the comment offset. replyID indexes the children of the item's
        // CommentListView.
        if (commentConfig.commentType == CommentConfig.Type.REPLY && selectedCommentView != null) {
            CommentListView commentLv = selectedCommentView.findViewById(R.id.commentListView);

            if (commentLv != null) {
                // 被回复的评论
                View commentItemView = commentLv.getChildAt(replyID);
                if (commentItemView != null) {
                    // 选中评论到动态条目底部的偏移
                    int offsetHeight;
                    // The offset is reset so a previous reply's value is not carried over.
                    selectCommentItemOffset = 0;
                    // Climbs from the comment view up to the dynamic's item view, adding at each
                    // level the gap between the child's bottom and its parent's bottom. For
                    // example, a comment ending at 80 in a 200-high list adds 120, and that list
                    // ending at 500 in a 600-high item adds 100, for 220.
                    do {
                        offsetHeight = commentItemView.getBottom();
                        commentItemView = (View) commentItemView.getParent();
                        if (commentItemView != null) {
                            selectCommentItemOffset += (commentItemView.getHeight() - offsetHeight);
                        }
                    } while (commentItemView != null && commentItemView != selectedCommentView);
                }

            }
        }
    }

    /**
     * 处理输入评论
     */
    private void dealInputComment() {
        String s = StringUtil.trim(etInput.getText().toString());
        // Text over 2000 characters after trimming is cut to 2000 and written back. That fires
        // another change event, which passes because the text is now in range, and the cursor is
        // moved to the end.
        if (s.length() > 2000) {
            s = s.substring(0, 2000);
            etInput.setText(s);
            etInput.setSelection(etInput.getText().length(), etInput.getText().length());
            ToastUtil.displayToastShort(context, "您输入的内容过长!");
        }
    }

    /**
     * 更新发送按钮状态
     */
    private void updateSendButtonStatus() {
        String s = StringUtil.trim(etInput.getText().toString());
        // Whitespace-only input is trimmed to empty, so it keeps the button disabled and grey.
        if (s.length() > 0) {
            btnSendComment.setEnabled(true);
            btnSendComment.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            btnSendComment.setEnabled(false);
            btnSendComment.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.comment_edittext));
        }
    }

    private void handleEtinput(String connect) {
        String s = etInput.getText().toString();
        // Only the hint changes, and only while the box is empty, so a typed draft stays when
        // switching between comment and reply.
        if (StringUtil.isEmpty(s)) {
            etInput.setHint(connect);
        }

    }

    private void getDynamicFromServer() {
        // Always asks for the first server page (id 0). Its callback then replaces the list.
        if (circleDynamicPresenter != null && circleInfo != null && circleInfo.getCircleId() > 0) {
            circleDynamicPresenter.getDynamicListFromServer(context, circleInfo.getCircleId(), 0L);
        }
    }

    private void getDynamicPraiseCommentFromServer() {
        // Four separate requests go out together. Their callbacks merge independently and may
        // arrive in any order.
        getPraiseFromServer();
        getCommentFromServer();
        getSurveyFromServer();
        getVoteFromServer();

    }


    private void getPraiseFromServer() {
        if (circleDynamicPresenter != null) {
            // Uses every listed id. An empty list yields an empty string and no request.
            String dynamicIds = getDynamicIds();
            if (!StringUtil.isEmpty(dynamicIds)) {
                circleDynamicPresenter.getDynamicPraiseListFromServer(context, circleInfo.getCircleId(), dynamicIds);
            }
        }
    }

    private void getCommentFromServer() {
        if (circleDynamicPresenter != null) {
            String dynamicIds = getDynamicIds();
            if (!StringUtil.isEmpty(dynamicIds)) {
                circleDynamicPresenter.getDynamicCommentListFromServer(context, circleInfo.getCircleId(), dynamicIds);
            }
        }
    }

    private void getSurveyFromServer() {
        if (circleDynamicPresenter != null) {
            // Only SURVEY dynamics contribute. Their sourceIds go to the presenter, not their
            // dynamic ids.
            String sourceIds = getSurveySourceIds();
            if (!StringUtil.isEmpty(sourceIds)) {
                circleDynamicPresenter.getDynamicSurveyFromServer(context, sourceIds);
            }

        }
    }

    private void getVoteFromServer() {
        if (circleDynamicPresenter != null) {
            // Same as the survey fetch, for VOTE dynamics.
            String sourceIds = getVoteSourceIds();
            if (!StringUtil.isEmpty(sourceIds)) {
                circleDynamicPresenter.getDynamicVoteFromServer(context, sourceIds);
            }

        }
    }

    private void getDynamicFromDb(boolean isLoadMore) {
        long lastDynamicId = 0L;
        // Only a load-more passes the last shown id. Otherwise the id stays 0, and the callback
        // treats the result as a first page and replaces the list.
        if (dynamicDataSource != null && dynamicDataSource.size() > 0 && isLoadMore) {
            CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
            lastDynamicId = lastDynamic != null ? lastDynamic.getDynamicId() : 0;
        }
        if (circleInfo != null) {
            circleDynamicPresenter.getDynamicListFromDb(context, circleInfo.getCircleId(), lastDynamicId);

        }
    }

    private void deleteDynamic(CircleDynamic dynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteDynamic(context, dynamic);
        }
    }

    /**
     * 投诉动态
     *
     * @param dynamic
     */
    private void complaintDynamic(CircleDynamic dynamic) {
        if (dynamic == null) {
            return;
        }
        try {
            long dynamicId = dynamic.getDynamicId();
            String url = "";
            // The dynamic's source chooses the complaint category passed to ComplaintUtil. An
            // unrecognised source leaves url empty, so no page opens but the click is still
            // logged.
            if (dynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) {
                url = ComplaintUtil.getComplaintUrl("circle-dynamic", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) {
                url = ComplaintUtil.getComplaintUrl("circle-album", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) {
                url = ComplaintUtil.getComplaintUrl("circle-schedule", String.valueOf(dynamicId));

            } else if (dynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {

                url = ComplaintUtil.getComplaintUrl("vote", String.valueOf(dynamicId));

            } else if (dynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {

                url = ComplaintUtil.getComplaintUrl("questionnaire", String.valueOf(dynamicId));
            }

            if (!StringUtil.isEmpty(url)) {
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();
            }
            Logger.getInstance(context).writeClickLog("点击举报", getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamicId);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private String getDynamicIds() {
        String dynamicIds = "";

        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic tempdynamic = dynamicDataSource.get(i);
                if (tempdynamic != null) {
                    sb.append(tempdynamic.getDynamicId()).append(",");
                }
            }
            // Drops the trailing comma. For example, ids 12, 15 and 20 give "12,15,20".
            dynamicIds = sb.substring(0, sb.length() - 1);
        }
        return dynamicIds;
    }

    private String getSurveySourceIds() {
        String sourceIds = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic tempdynamic = dynamicDataSource.get(i);
                // Collects only SURVEY sourceIds. If none match, the builder stays empty and "" is
                // returned.
                if (tempdynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    sb.append(String.valueOf(tempdynamic.getSourceId())).append(",");
                }
            }
            if (sb.length() > 0) {
                sourceIds = sb.substring(0, sb.length() - 1);
            }

        }
        return sourceIds;
    }

    private String getVoteSourceIds() {
        String sourceIds = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic tempdynamic = dynamicDataSource.get(i);
                // Same as getSurveySourceIds, for VOTE dynamics.
                if (tempdynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                    sb.append(String.valueOf(tempdynamic.getSourceId())).append(",");
                }
            }
            if (sb.length() > 0) {
                sourceIds = sb.substring(0, sb.length() - 1);
            }

        }
        return sourceIds;
    }

    private void praiseDynamic(CircleDynamic dynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.praiseDynamic(context, dynamic);
        }
    }

    private void undoPraiseDynamic(final CircleDynamic tempDynamic) {
        if (circleDynamicPresenter != null) {
            List<DynamicPraise> praiseList = tempDynamic.getPraiseList();
            // The lookup object carries only the current user's web id as praiserWid. Finding that
            // user's praise therefore depends on DynamicPraise.equals treating that field as the
            // match.
            DynamicPraise temppraise = new DynamicPraise();
            temppraise.praiserWid = CommonUtil.getWebId(context);

            DynamicPraise delPraised = praiseList.get(praiseList.indexOf(temppraise));
            if (delPraised != null && tempDynamic != null) {
                circleDynamicPresenter.undoPraiseDynamic(context, tempDynamic.getCircleId(), tempDynamic.getDynamicId(), delPraised);

            }

        }
    }

    /**
     * 评论动态或者回复动态评论
     *
     * @param dynamicId 评论或者回复评论对应的动态的id
     * @param content   评论内容
     * @param commentId 评论id（如果是针对评论回复，才有此参数）
     */
    private void commentDynamic(long dynamicId, String content, long commentId) {
        if (circleDynamicPresenter != null) {
            CircleDynamic findDynamic = new CircleDynamic();
            findDynamic.dynamicId = dynamicId;
            // A dynamic no longer listed, for example after the list was replaced while the bar
            // was open, is skipped without sending.
            if (!dynamicDataSource.contains(findDynamic)) {
                return;
            }
            int dynamicIndex = dynamicDataSource.indexOf(findDynamic);
            CircleDynamic commentCircleDynamic = dynamicDataSource.get(dynamicIndex);

            circleDynamicPresenter.commentDynamic(context, commentCircleDynamic, content, commentId);

        }
    }

    private void deleteDynamicComment(long circleId, long dynamicId, DynamicComment deleteComment) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteComment(context, circleId, dynamicId, deleteComment);

        }
    }


    private List<CircleDynamic> handlePraiseListOfDynamics(String dynamicIdsStr, List<DynamicPraise> praiseList) {
        List<CircleDynamic> result = new ArrayList<>();
        // A shallow copy: the elements are the same CircleDynamic objects, so rewriting their
        // praise lists also changes what dynamicDataSource holds.
        result.addAll(dynamicDataSource);
        // An empty or null response leaves every praise list untouched, rather than clearing them.
        if (praiseList != null && praiseList.size() > 0) {
            List<String> dynamicIdsList = str2List(dynamicIdsStr);
            // Praises are grouped per requested id, and the group replaces that dynamic's list.
            // For example, ids "3,7" with two praises for 3 give dynamic 3 two praises and dynamic
            // 7 an empty list.
            for (int i = 0; i < dynamicIdsList.size(); i++) {
                long dynamicId = LongUtil.parseLong(dynamicIdsList.get(i));
                List<DynamicPraise> tempPraiseList = new ArrayList<>();
                for (int j = 0; j < praiseList.size(); j++) {
                    DynamicPraise tempPraise = praiseList.get(j);
                    if (tempPraise != null && tempPraise.getDynamicId() == dynamicId) {
                        tempPraiseList.add(tempPraise);
                    }
                }
                CircleDynamic findDynamic = new CircleDynamic();
                findDynamic.dynamicId = dynamicId;
                int dynamicIndex = result.indexOf(findDynamic);
                if (dynamicIndex > -1 && result.get(dynamicIndex) != null) {
                    CircleDynamic ele = result.get(dynamicIndex);
                    if (ele.praiseList != null) {
                        ele.praiseList.clear();
                        ele.praiseList.addAll(tempPraiseList);
                    } else {
                        ele.praiseList = tempPraiseList;
                    }
                }
            }
        }
        return result;

    }

    private List<CircleDynamic> handleCommentListOfDynamics(String dynamicIdsStr, List<DynamicComment> commentList) {
        List<CircleDynamic> result = new ArrayList<>();
        // Same grouping as the praise merge, applied to comment lists. An empty response likewise
        // keeps the existing comments.
        result.addAll(dynamicDataSource);
        if (commentList != null && commentList.size() > 0) {
            List<String> dynamicIdsList = str2List(dynamicIdsStr);
            for (int i = 0; i < dynamicIdsList.size(); i++) {
                long dynamicId = LongUtil.parseLong(dynamicIdsList.get(i));
                List<DynamicComment> tempCommentList = new ArrayList<>();
                for (int j = 0; j < commentList.size(); j++) {
                    DynamicComment tempComment = commentList.get(j);
                    if (tempComment != null && tempComment.getDynamicId() == dynamicId) {
                        tempCommentList.add(tempComment);
                    }
                }
                CircleDynamic findDynamic = new CircleDynamic();
                findDynamic.dynamicId = dynamicId;
                int dynamicIndex = result.indexOf(findDynamic);
                if (dynamicIndex > -1 && result.get(dynamicIndex) != null) {
                    CircleDynamic ele = result.get(dynamicIndex);
                    if (ele.commentList != null) {
                        ele.commentList.clear();
                        ele.commentList.addAll(tempCommentList);
                    } else {
                        ele.commentList = tempCommentList;
                    }
                }
            }
        }
        return result;

    }

    private List<String> str2List(String str) {

        // Spaces are removed before splitting on commas. Arrays.asList returns a fixed-size list,
        // which callers here only read.
        str = str.replace(" ", "");

        List<String> dynamicIds = Arrays.asList(str.split(","));
        return dynamicIds;

    }

    @Override
    protected String getFragmentName() {
        return "班级圈动态列表页面";
    }


    private CircleInfo getCircleInfoFromAc() {

        // Returns null when there is no parent fragment. initData can then store that null in
        // circleInfo.
        CircleHomepageFragment tempFragment = ((CircleHomepageFragment) getParentFragment());
        if (tempFragment != null) {
            return tempFragment.getCurrentCircleInfo();
        }

        return null;
    }

    private long getDbDynamicTotalNum() {
        long dynamicNum;

        // Counts the cached dynamics for the current web id and circle. loadMore compares this
        // count with the list size to choose between database and server.
        dynamicNum = CircleNewSystemDb.getInstance(context)
                .getCircleDynamicTotalNum(CommonUtil.getWebId(context), circleInfo.getCircleId());
        return dynamicNum;
    }

    private void showDeleteDynamicConfirmDialog(final CircleDynamic delDynamic) {
        final XXTTwoBtnDialog mDialog = new XXTTwoBtnDialog(context);

        mDialog.setTip("删除动态");
        mDialog.setDialogTitle("确认要删除此条动态吗？");
        // Touching outside does not close the dialog. Only the buttons or the back key do.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        mDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                // Confirm sends the delete to the presenter. The list is only changed when
                // onSuccessDeleteDynamic reports back.
                deleteDynamic(delDynamic);
            }

            @Override
            public void onBtnCancelClick() {

            }
        });
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismisses on back-key release and returns false, so the event is not consumed
                // here.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mDialog.dismiss();
                }
                return false;
            }
        });
    }


    private void registerPushCircleRxMsg() {
        // Registers on the push tag string. processCircleRxMsg then turns each message into a
        // first-page server reload.
        pushUnitRxMsgObservable = RxBusWithTag.getInstance()
                .register(getString(R.string.tag_push_unit_msg));
        processCircleRxMsg(pushUnitRxMsgObservable);
    }

    private void processCircleRxMsg(Observable<Map<String, Object>> rxObservable) {
        // Work is subscribed on the io scheduler and delivered on the main thread. The payload is
        // ignored: any message reloads the first server page.
        rxObservable.observeOn(AndroidSchedulers.mainThread())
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
                        getDynamicFromServer();

                    }
                });

    }

    /**
     * Method that unregister for events using RxBus when the fragment view is being destroyed.
     */
    private void unregisterPushRxMsg() {

        // The field is set to null so onCreateView knows to register again when the view is
        // recreated.
        if (pushUnitRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(
                    getString(R.string.tag_push_unit_msg), pushUnitRxMsgObservable);
            pushUnitRxMsgObservable = null;
        }
    }


    private void popupParticipateActivityConfirmDialog(boolean showOriDynamicLink, final CircleDynamic dynamic) {
        // A link to myActivityUrl. It is added to the dialog only when the dynamic was already
        // entered.
        TextView oriDynamicLinkTV = new TextView(context);
        oriDynamicLinkTV.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        oriDynamicLinkTV.setTextSize(14f);
        oriDynamicLinkTV.setText("查看原动态");
        oriDynamicLinkTV.setGravity(Gravity.LEFT);
        oriDynamicLinkTV.setClickable(true);

        oriDynamicLinkTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl)
                        .navigation();
                Logger.getInstance(context).writeClickLog("点击查看原动态", getFragmentName(), getFragmentUrl(), "");

            }
        });
        String tip = "";
        // An already-entered dynamic gets the warning that it replaces the earlier entry.
        // Otherwise the tip says where the dynamic will appear.
        if (showOriDynamicLink) {
            tip = "确定后将替换原参赛作品，之前投票数据依旧有效";
        } else {
            tip = "确定推荐后该动态将显示到'我的多彩班级圈'活动页面";
        }
        XXTNewTwoButtonDialog xxtNewTwoButtonDialog = new XXTNewTwoButtonDialog(context)
                .setTitle("推荐该动态到活动页面？")
                .setTip(tip)
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        CircleDynamicPresenter presenter = circleDynamicPresenter;
                        Logger.getInstance(context).writeClickLog("点击确定推荐动态", getFragmentName(), getFragmentUrl(), "dynamicId:" + (dynamic != null ? dynamic.getDynamicId() : 0));

                    }

                    // Cancel only records the click and leaves the dynamic unchanged.
                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("点击取消推荐动态", getFragmentName(), getFragmentUrl(), "");

                    }
                });
        if (showOriDynamicLink) {
            xxtNewTwoButtonDialog.setView(oriDynamicLinkTV);
        }
        xxtNewTwoButtonDialog.build().show();


    }

    private void popupParticipateSuccessDialog(int comppetitionNum) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_circle_activity_participate_success_new_system, null);
            TextView tv2activityTV = dialogView.findViewById(R.id.tv_2_activity);
            TextView tvInvitaStuVoteTV = dialogView.findViewById(R.id.tv_invita_stu_vote);
            TextView tvCompeititionNumTV = dialogView.findViewById(R.id.tv_seq);
            final Dialog dialog = builder.setView(dialogView).create();
            dialog.show();
            Window dialogWindow = dialog.getWindow();

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog is sized after show() to 76% of the screen width. For example, 1080 px
            // gives (int) 820.8 = 820 px, with height wrapping its content.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.76);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            tvCompeititionNumTV.setText(String.valueOf(comppetitionNum));
            // Both buttons dismiss the dialog first. The activity button then opens myActivityUrl,
            // and the catch below covers failures such as a missing activity.
            tv2activityTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("点击前往活动页面", getFragmentName(), getFragmentUrl(), "");
                        dialog.dismiss();

                        ARouter.getInstance()
                                .build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl)
                                .navigation();

                    }

                }
            });
            tvInvitaStuVoteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("点击邀请学生投票", getFragmentName(), getFragmentUrl(), "");
                        dialog.dismiss();
                        CircleDynamicPresenter presenter = circleDynamicPresenter;

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
