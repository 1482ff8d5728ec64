/*
 * Shows the class-circle message list: it asks the presenter for the locally stored messages and
 * also for a pull from the server, and either success callback replaces the one in-memory list,
 * refreshes the adapter and then asks the presenter to clear the stored messages. While the screen
 * is open, three tag-based bus subscriptions keep that list current: a dynamic deletion removes
 * every message for that dynamic, a comment deletion removes the first message for that comment,
 * and a push event starts another server pull. Tapping a row opens the dynamic details screen with
 * that row's ids. onDestroy undoes the view attachment and the bus registrations made in onCreate.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.sp.XXTMMKV;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;
import cn.solvitia.circlenew.ui.bean.CircleMessage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleNewMessageActivity extends CircleNewBaseActivity implements CircleMessageMvpView {
    /**
     * Contract for senders on TAG_DELETE_DYNAMIC_RXBUS: the handler acts only when
     * KEY_DELETE_DYNAMIC maps to FLAG_DELETE_DYNAMIC_SUCCESS and KEY_DELETED_DYNAMIC_ID holds a
     * non-null value.
     */
    public static final String KEY_DELETE_DYNAMIC = "KEY_DELETE_DYNAMIC";
    public static final int FLAG_DELETE_DYNAMIC_SUCCESS = 1;
    public static final String KEY_DELETED_DYNAMIC_ID = "KEY_DELETED_DYNAMIC_ID";
    // 删除动态的tag
    public static final String TAG_DELETE_DYNAMIC_RXBUS = "TAG_DELETE_DYNAMIC_RXBUS";

    /**
     * Same contract for comment deletions on TAG_DELETE_COMMENT_RXBUS; both flags are 1, but each
     * is checked under its own key and tag, so the two messages cannot be confused.
     */
    public static final String KEY_DELETE_COMMENT = "KEY_DELETE_COMMENT";
    public static final int FLAG_DELETE_COMMENT_SUCCESS = 1;
    public static final String KEY_DELETED_COMMENT_ID = "KEY_DELETED_COMMENT_ID";
    // 删除评论的tag
    public static final String TAG_DELETE_COMMENT_RXBUS = "TAG_DELETE_COMMENT_RXBUS";

    /**
     * Set by the component's inject call in onCreate, so neither field may be read before that
     * call.
     */
    @Inject
    @ActivityContext
    Context context;
    @Inject
    CircleMessagePresenter presenter;

    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView tvTitle;
    private RecyclerView rvMsgs;
    private CircleMessageAdapter circleMessageAdapter;
    /**
     * The adapter is built on this exact instance, so every update mutates it in place and then
     * calls notifyDataSetChanged; reassigning the field would leave the adapter showing the old
     * list.
     */
    private List<CircleMessage> circleMessageList = new ArrayList<>();

    // 接收删除动态消息
    private Observable<Map<String, Object>> rxBusObservableOfDeleteDynamic = null;
    // 接收删除评论的消息
    private Observable<Map<String, Object>> rxBusObservableOfDeleteComment = null;
    // 推送消息Rxbus
    private Observable<Map<String, Object>> pushRxMsgObservable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message_new_system);

        // Injection has to come before attachView and initView, because both read presenter or
        // context.
        getCircleNewActivityComponent().inject(this);
        presenter.attachView(this);

        initView();

        // 获取消息列表
        long userWebId = CommonUtil.getWebId(context);
        // Both loads are started here; each success callback replaces the whole list, so whichever
        // finishes last decides what is shown.
        getCircleMessageArray(userWebId);
        //从服务器拉取圈子消息
        presenter.getCircleMsgFromServer(context);

        // 注册删除动态的rxbus
        registRxbusOfDeleteDynamic();

        // 注册删除评论的rxbus
        registRxbusOfDeleteComment();

        // 注册推送消息
        registerPushRxMsg();

        // 记录消息数量
        XXTMMKV.getInstance(context).getMMKV("login_file").putInt(context.getString(R.string.push_sp_key_class_cirlce_msg_num), 0);
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();

        // 取消注册删除动态的rxbus
        RxBusWithTag.getInstance().unregister(TAG_DELETE_DYNAMIC_RXBUS, rxBusObservableOfDeleteDynamic);

        // 取消注册删除评论的rxbus
        RxBusWithTag.getInstance().unregister(TAG_DELETE_COMMENT_RXBUS, rxBusObservableOfDeleteComment);

        // 取消注册
        unregisterPushRxMsg();
    }

    @Override
    public void onSuccessGetCircleMessageArray(List<CircleMessage> circleMessages) {
        // 更新显示未读消息
        Observable.just(circleMessages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleMessage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CircleMessage> circleMessages) {
                        // An empty local result leaves the current list as it is and does not
                        // clear storage; a non-empty one replaces the list and only then asks the
                        // presenter to clear the stored messages.
                        if (circleMessages.size() != 0) {
                            // 数据更新到内存
                            circleMessageList.clear();
                            circleMessageList.addAll(circleMessages);
                            circleMessageAdapter.notifyDataSetChanged();
                            // 清除数据库中的消息
                            long userWebId = CommonUtil.getWebId(context);
                            clearAllCircleMessage(userWebId);
                        }
                    }
                });
    }

    @Override
    public void onFailedGetCircleMessageArray() {
    }

    @Override
    public void onSuccessClearAllCircleMessage() {
    }

    @Override
    public void onFailedClearAllCircleMessage() {
    }

    @Override
    public void onSuccessGetMsgFromServer(List<CircleMessage> circleMessageList) {
        // Unlike the local path, this replaces the list even when the server returns no messages,
        // and it always asks for stored messages to be cleared afterward.
        this.circleMessageList.clear();
        this.circleMessageList.addAll(circleMessageList);
        circleMessageAdapter.notifyDataSetChanged();

        // 清除数据库中的消息
        long userWebId = CommonUtil.getWebId(context);
        clearAllCircleMessage(userWebId);
    }

    private void initView() {
        iftvBack = findViewById(R.id.iftv_top_left);
        iftvBack.setVisibility(View.VISIBLE);
        tvTitle = findViewById(R.id.tv_top_title);
        tvTitle.setText("消息");
        rvMsgs = findViewById(R.id.rv_msgs);
        // Draws the bg_list_divider drawable between rows of the vertical list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_list_divider));
        rvMsgs.addItemDecoration(itemDecoration);
        XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager(this);
        xxtLinearLayoutManager.setOrientation(XxtLinearLayoutManager.VERTICAL);
        rvMsgs.setLayoutManager(xxtLinearLayoutManager);

        // The adapter receives circleMessageList itself, so click positions index straight into
        // this list.
        circleMessageAdapter = new CircleMessageAdapter(this, circleMessageList);
        circleMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long dynamicId = circleMessageList.get(position).getDynamicId();
                String creatorName = circleMessageList.get(position).getCreatorName();
                // Only msgType 1 is sent as a praise message; any other value is sent as false.
                boolean isPraise = 1 == circleMessageList.get(position).getMsgType();
                long replyCommentId = circleMessageList.get(position).getCommentId();
                long circleId = circleMessageList.get(position).getCircleId();


                //消息跳转
                ARouter.getInstance().build("/circlenew/CircleDynamicDetailsActivity")
                        .withLong("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_DYNAMIC_ID_LONG", dynamicId)
                        .withString("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CREATOR_NAME_STRING", creatorName)
                        .withBoolean("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_MSG_IS_PRAISE_BOOLEAN", isPraise)
                        .withLong("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_REPLY_COMMENT_ID_LONG", replyCommentId)
                        .withLong("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CIRCLE_ID_LONG", circleId)
                        .navigation();
                // Logged after navigation has been requested.
                Logger.getInstance(context).writeClickLog("点击消息", getActivityName(), getActivityUrl(), "");
            }
        });
        rvMsgs.setAdapter(circleMessageAdapter);

        clickEvent();
    }

    private void clickEvent() {
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap cannot call finish twice; bindToLifecycle ends the subscription with the
        // activity.
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context,e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // finish only schedules the close, so the click log after it still runs.
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });
    }

    @Override
    protected String getActivityName() {
        return "班级圈消息列表页面";
    }

    /**
     * 获取班级圈消息列表
     */
    private void getCircleMessageArray(long userWebId) {
        // The result comes back through onSuccessGetCircleMessageArray or
        // onFailedGetCircleMessageArray.
        presenter.getCircleMessageArray(context, userWebId);
    }

    /**
     * 清除班级圈动态消息通知
     */
    private void clearAllCircleMessage(long userWebId) {
        // The result comes back through onSuccessClearAllCircleMessage or
        // onFailedClearAllCircleMessage, which do nothing here.
        presenter.clearAllCircleMessage(context, userWebId);
    }

    // 注册删除动态的rxbus
    private void registRxbusOfDeleteDynamic() {
        // 接收删除动态的通知，如果有，刷新消息列表
        rxBusObservableOfDeleteDynamic = RxBusWithTag.getInstance().register(TAG_DELETE_DYNAMIC_RXBUS);
        // Events are handled on the main thread because the handler changes the list and the
        // adapter.
        rxBusObservableOfDeleteDynamic.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> params) {
                        // 删除了动态
                        if (params != null && FLAG_DELETE_DYNAMIC_SUCCESS == MapUtil.getIntFromMap(params, KEY_DELETE_DYNAMIC)) {
                            if (params.containsKey(KEY_DELETED_DYNAMIC_ID) && params.get(KEY_DELETED_DYNAMIC_ID) != null) {
                                // Converting through String.valueOf and LongUtil.parseLong accepts
                                // a Long, an Integer or a numeric String; for example Integer 42
                                // becomes "42" and then 42.
                                long deletedDynamicId = LongUtil.parseLong(String.valueOf(params.get(KEY_DELETED_DYNAMIC_ID)));
                                // 遍历消息列表，判断是否有相关消息
                                for (Iterator<CircleMessage> iterator = circleMessageList.iterator(); iterator.hasNext(); ) {
                                    CircleMessage circleMessage = iterator.next();
                                    if (circleMessage.getDynamicId() == deletedDynamicId) {
                                        // Removing through the iterator drops every message for
                                        // the dynamic in one pass without a
                                        // ConcurrentModificationException; with dynamic ids [5, 7,
                                        // 5] and 5 deleted, the list becomes [7].
                                        iterator.remove();
                                    }
                                }
                                // The adapter is notified even when no message matched.
                                circleMessageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    // 注册删除评论的rxbus
    private void registRxbusOfDeleteComment() {
        // 接收删除评论的通知，如果有，刷新消息列表
        rxBusObservableOfDeleteComment = RxBusWithTag.getInstance().register(TAG_DELETE_COMMENT_RXBUS);
        rxBusObservableOfDeleteComment.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> params) {
                        // 删除了评论
                        if (params != null && FLAG_DELETE_COMMENT_SUCCESS == MapUtil.getIntFromMap(params, KEY_DELETE_COMMENT)) {
                            if (params.containsKey(KEY_DELETED_COMMENT_ID) && params.get(KEY_DELETED_COMMENT_ID) != null) {
                                long deletedCommentId = LongUtil.parseLong(String.valueOf(params.get(KEY_DELETED_COMMENT_ID)));
                                // 遍历消息列表，判断是否有相关消息
                                for (CircleMessage circleMessage : circleMessageList) {
                                    // Only the first match is removed, and the break right after
                                    // remove leaves the for-each before its iterator advances
                                    // again; with comment ids [3, 9, 3] and 3 deleted, the list
                                    // becomes [9, 3].
                                    if (deletedCommentId == circleMessage.getCommentId()) {
                                        circleMessageList.remove(circleMessage);
                                        break;
                                    }
                                }
                                circleMessageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    // 注册收到推送消息的通知
    private void registerPushRxMsg() {
        // The tag comes from a string resource, and unregisterPushRxMsg must use that same string.
        pushRxMsgObservable = RxBusWithTag.getInstance().register(context.getString(R.string.tag_push_circle_msg));
        pushRxMsgObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Each push event starts a full server pull, whose success replaces the list
                    // through onSuccessGetMsgFromServer.
                    @Override
                    public void onNext(Object o) {
                        //从服务器拉取圈子消息
                        presenter.getCircleMsgFromServer(context);
                    }
                });
    }

    // 取消注册收到推送消息的通知
    private void unregisterPushRxMsg() {
        // The null check and reset make a second call do nothing.
        if (pushRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(context.getString(R.string.tag_push_circle_msg), pushRxMsgObservable);
            pushRxMsgObservable = null;
        }
    }
}
