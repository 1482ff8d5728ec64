/*
 * Shows the class-circle message list. On creation it asks the presenter for the locally cached
 * messages and then for the server list. Each result refills the shared circleMessageList that
 * backs the adapter, and the presenter is then asked to clear the messages for the current webId.
 * While the screen is open, three event-bus subscriptions keep the list current: a deleted post or
 * a deleted comment removes the matching entries, and a push event starts another server fetch.
 * Tapping an entry opens the post detail page with that entry's ids. onDestroy detaches the
 * presenter and unregisters all three subscriptions registered in onCreate.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.base.CircleBaseActivity;
import cn.solvitia.circle.ui.bean.CircleMessage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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

public class CircleMessageActivity extends CircleBaseActivity implements  CircleMessageMvpView {
    /**
     * Filled by the component in onCreate; preferences, logging and every presenter call read it,
     * so none of them may run before the inject call.
     */
    @ActivityContext
    @Inject
    Context context;
    @Inject
    CircleMessagePresenter presenter;

    private AlwaysMarqueeTextView tvTitle;
    private RecyclerView rvMsgs;
    private IconFontTextView iftvBack;
    private CircleMessageAdapter circleMessageAdapter;

    /**
     * The one list instance given to the adapter; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps showing this same list.
     */
    private List<CircleMessage> circleMessageList = new ArrayList<>();

    /**
     * Kept so that onDestroy can unregister this exact observable under its tag.
     */
    private Observable<Map<String, Object>> rxBusObservableOfDeleteDynamic = null;
    /**
     * The value a sender must put under KEY_DELETE_DYNAMIC for the deletion to be acted on; the
     * deleted post's id goes under KEY_DELETED_DYNAMIC_ID.
     */
    public final static int FLAG_DELETE_DYNAMIC_SUCCESS = 1;
    public static final String TAG_DELETE_DYNAMIC_RXBUS = "TAG_DELETE_DYNAMIC_RXBUS";
    public static final String KEY_DELETE_DYNAMIC = "KEY_DELETE_DYNAMIC";
    public static final String KEY_DELETED_DYNAMIC_ID = "KEY_DELETED_DYNAMIC_ID";

    private Observable<Map<String, Object>> rxBusObservableOfDeleteComment = null;
    /**
     * The value a sender must put under KEY_DELETE_COMMENT; the deleted comment's id goes under
     * KEY_DELETED_COMMENT_ID.
     */
    public final static int FLAG_DELETE_COMMENT_SUCCESS = 1;
    public static final String TAG_DELETE_COMMENT_RXBUS = "TAG_DELETE_COMMENT_RXBUS";
    public static final String KEY_DELETE_COMMENT = "KEY_DELETE_COMMENT";
    public static final String KEY_DELETED_COMMENT_ID = "KEY_DELETED_COMMENT_ID";
    /**
     * Registered under a tag taken from string resources, and set back to null once unregistered.
     */
    private Observable<Map<String,Object>> pushRxMsgObservable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        // Injection must come before attachView and initView, because both use the injected
        // presenter and context.
        getCircleActivityComponent().inject(this);
        presenter.attachView(this);

        // initView creates the adapter, so it has to run before any result callback calls
        // notifyDataSetChanged.
        initView();
        /**
         * 获取本地缓存的班级圈消息List
         */
        getCircleMessageArray(CommonUtil.getWebId(context));
        // 再从服务器获取消息列表
        presenter.getCircleMsgFromServer(context);

        registRxbusOfDeleteDynamic();
        registRxbusOfDeleteComment();
        registerPushRxMsg();
        /**
         * 清除班级圈的未读数量
         */
        XXTMMKV.getInstance(context).getMMKV("login_file").putInt(context.getString(R.string.push_sp_key_class_cirlce_msg_num), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter results from calling into the destroyed activity.
        presenter.detachView();
        // Unregistering with the same observable removes only this screen's listener; without it
        // the bus would keep delivering events to a destroyed activity.
        RxBusWithTag.getInstance().unregister(TAG_DELETE_DYNAMIC_RXBUS, rxBusObservableOfDeleteDynamic);
        RxBusWithTag.getInstance().unregister(TAG_DELETE_COMMENT_RXBUS, rxBusObservableOfDeleteComment);
        unregisterPushRxMsg();
    }

    @Override
    public void onSuccessGetCircleMessageArray(List<CircleMessage> circleMessageArray) {
        // Moves to the main thread before touching the list and adapter, whatever thread the
        // presenter reports from.
        Observable.just(circleMessageArray)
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
                        // An empty cache leaves the list untouched, so it cannot wipe out a server
                        // result that arrived first; a non-empty cache replaces the list before
                        // the clear request is made.
                        if (circleMessages.size() != 0) {
                            circleMessageList.clear();
                            circleMessageList.addAll(circleMessages);

                            circleMessageAdapter.notifyDataSetChanged();
                            clearAllCircleMessage(CommonUtil.getWebId(context));
                        }
                    }
                });
    }

    @Override
    public void onSuccessClearAllCircleMessage() {

    }

    @Override
    public void onFailedClearAllCircleMessage() {

    }

    @Override
    public void onSuccessGetMsgFromServer(List<CircleMessage> circleMessages) {
        // Unlike the cached path, the server list replaces the current one even when it is empty,
        // and this method makes no switch to the main thread.
        circleMessageList.clear();
        circleMessageList.addAll(circleMessages);

        circleMessageAdapter.notifyDataSetChanged();
        clearAllCircleMessage(CommonUtil.getWebId(context));
    }

    @Override
    public void onFailedGetCircleMessageArray() {

    }


    /**
     * 初始化布局
     */
    private void initView() {
        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvBack.setVisibility(View.VISIBLE);
        tvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        tvTitle.setText("消息");
        rvMsgs = (RecyclerView) findViewById(R.id.rv_msgs);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_list_divider));
        rvMsgs.addItemDecoration(dividerItemDecoration);
        XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager(CircleMessageActivity.this);
        xxtLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgs.setLayoutManager(xxtLinearLayoutManager);
        circleMessageAdapter = new CircleMessageAdapter(CircleMessageActivity.this, circleMessageList);
        circleMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // Every value is read from circleMessageList at the tapped position, so this
                // relies on the list matching what the adapter shows.
                long dynamicId = circleMessageList.get(position).getDynamicId();

                String creatorName = circleMessageList.get(position).getCreatorName();
                // A message type of 1 is sent as true for the praise flag; every other type is
                // sent as false.
                boolean isPraise = circleMessageList.get(position).getMsgType() == 1;
                long commendId = circleMessageList.get(position).getCommentId();

                long circleId = circleMessageList.get(position).getCircleId();

                // These route keys must match the ones the detail page reads; the comment id is
                // sent as the comment to reply to.
                ARouter.getInstance().build("/circle/CircleDynamicDetailsActivity")
                        .withLong("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_DYNAMIC_ID_LONG", dynamicId)
                        .withString("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CREATOR_NAME_STRING", creatorName)
                        .withBoolean("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_MSG_IS_PRAISE_BOOLEAN", isPraise)
                        .withLong("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_REPLY_COMMENT_ID_LONG", commendId)
                        .withLong("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CIRCLE_ID_LONG", circleId)
                        .navigation();
                Logger.getInstance(context).writeClickLog("点击消息", getActivityName(), getActivityUrl(), "");
            }
        });
        rvMsgs.setAdapter(circleMessageAdapter);
        clickEvent();
    }

    /**
     * 绑定点击事件
     */
    private void clickEvent() {
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // finishes the screen and logs the click once; bindToLifecycle ends the subscription with
        // the activity.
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
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });
    }

    /**
     * 获取班级圈消息的数量和内容
     *
     * @param webId
     */
    private void getCircleMessageArray(long webId) {
        presenter.getCircleMessageArray(context, webId);
    }

    /**
     * 清除班级圈消息
     *
     * @param webId
     */
    private void clearAllCircleMessage(long webId) {
        presenter.clearAllCircleMessage(context, webId);
    }

    /**
     * 注册删除说说的观察者对象
     */
    private void registRxbusOfDeleteDynamic() {
        // The observable returned for this tag is stored so that onDestroy can pass the same
        // instance back when unregistering.
        rxBusObservableOfDeleteDynamic = RxBusWithTag.getInstance().register(TAG_DELETE_DYNAMIC_RXBUS);
        rxBusObservableOfDeleteDynamic//
                .subscribeOn(Schedulers.io())//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // For example, a map with KEY_DELETE_DYNAMIC = 1 and
                        // KEY_DELETED_DYNAMIC_ID = "42" removes every message about post 42; any
                        // other flag, or a missing or null id, changes nothing.
                        if (result != null && FLAG_DELETE_DYNAMIC_SUCCESS == MapUtil.getIntFromMap(result, KEY_DELETE_DYNAMIC)) {
                            if (result.containsKey(KEY_DELETED_DYNAMIC_ID) && null != result.get(KEY_DELETED_DYNAMIC_ID)) {
                                // String.valueOf followed by a parse accepts the id whether it was
                                // put in the map as a number or as text.
                                final long deletedDymanicId = LongUtil.parseLong(String.valueOf(result.get(KEY_DELETED_DYNAMIC_ID)));
                                // The explicit iterator allows remove() during the loop, so all
                                // messages about the deleted post go in one pass without a
                                // ConcurrentModificationException.
                                for (Iterator<CircleMessage> iterator = circleMessageList.iterator(); iterator.hasNext(); ) {
                                    CircleMessage circleMessage = iterator.next();
                                    if (deletedDymanicId == circleMessage.getDynamicId()) {
                                        iterator.remove();
                                    }
                                }
                                circleMessageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 注册删除评论的观察者对象
     */
    private void registRxbusOfDeleteComment() {
        rxBusObservableOfDeleteComment = RxBusWithTag.getInstance().register(TAG_DELETE_COMMENT_RXBUS);
        rxBusObservableOfDeleteComment//
                .subscribeOn(Schedulers.io())//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // For example, KEY_DELETE_COMMENT = 1 with KEY_DELETED_COMMENT_ID = 7
                        // removes the message for comment 7; any other flag is ignored.
                        if (result != null && FLAG_DELETE_COMMENT_SUCCESS == MapUtil.getIntFromMap(result, KEY_DELETE_COMMENT)) {
                            if (result.containsKey(KEY_DELETED_COMMENT_ID) && null != result.get(KEY_DELETED_COMMENT_ID)) {
                                final long deletedCommentId = LongUtil.parseLong(String.valueOf(result.get(KEY_DELETED_COMMENT_ID)));
                                // Only the first message with that comment id is removed; the
                                // break is needed because a for-each loop over a list that was
                                // just changed would throw on its next step.
                                for (CircleMessage circleMessage : circleMessageList) {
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

    private void registerPushRxMsg(){
        // The tag is read from a string resource, and unregisterPushRxMsg resolves the same
        // resource so that the unregister matches.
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

                    @Override
                    public void onNext(Object o) {
                        // Each push event makes the same server request that onCreate makes.
                        presenter.getCircleMsgFromServer(context);
                    }
                });
    }

    private void unregisterPushRxMsg(){
        // The null check together with the reset below makes a repeated call do nothing.
        if (pushRxMsgObservable != null){
            RxBusWithTag.getInstance().unregister(context.getString(R.string.tag_push_circle_msg),pushRxMsgObservable);
            pushRxMsgObservable = null;
        }
    }

    @Override
    protected String getActivityName() {
        // Passed into every click log this screen writes.
        return "班级圈消息列表页面";
    }
}
