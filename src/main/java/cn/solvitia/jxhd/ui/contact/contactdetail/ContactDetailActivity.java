/*
 * Shows the phone contacts of one teacher or student contact, lets the user dial one, and opens a
 * one-to-one chat. onCreate injects and attaches the presenter, then ARouter fills unitId, userId,
 * name and contactTypeIsTeacher from the Intent. onResume asks the presenter for details from the
 * database and the server, and results come back through the ContactDetailMvpView callbacks, which
 * hop to the main thread before touching views. Dial taps in the adapter arrive over the
 * "call_phone" bus tag, and the send button requests a group id that sendMsg routes to the chat
 * screen.
 */
package cn.solvitia.jxhd.ui.contact.contactdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.StuContactInfo;
import cn.solvitia.jxhd.internal.domain.TeaContactInfo;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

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
 * 联系人详情模块页面
 */
public class ContactDetailActivity extends JxhdBaseActivity implements ContactDetailMvpView {


    private RecyclerView rvContactDetail;
    private Button btnSendMsg;
    private Context context;

    /**
     * Route parameters written directly by the ARouter injector, so they must stay non-private;
     * they are read by onResume and the send button.
     */
    long unitId;
    long userId;
    String name;
    boolean contactTypeIsTeacher;
    private IconFontTextView iftvBack;
    /**
     * Kept so onDestroy can unregister the exact observable returned by register for the
     * "call_phone" tag.
     */
    private Observable callPhoneRxMsgObservable;
    private String mobileNum;
    private ContactDetailAdapter contactDetailAdapter;
    /**
     * Same list instance is handed to the adapter, so the callbacks clear and refill it in place
     * and then call notifyDataSetChanged instead of building a new adapter.
     */
    private List<Object> contactDetailList = new ArrayList<>();
    /**
     * Non-private because the members injector assigns it directly.
     */
    @Inject
    ContactDetailPresenter contactDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail_jxhd);
        context = ContactDetailActivity.this;
        // 注入
        getJxhdActivityComponent().inject(this);
        contactDetailPresenter.attachView(this);
        // Runs before initData and initViews so the header text uses the name passed in the
        // Intent.
        ARouter.getInstance().inject(this);

        initData();
        initViews();
        registerClickEvent();
        handleNotifyMsg();

    }

    @Override
    protected String getActivityName() {
        return "联系人详情页面";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, using the contact type injected
        // in onCreate.
        getContactDetailInfo(contactTypeIsTeacher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contactDetailPresenter.detachView();
        // Releases the bus subscription; without it later "call_phone" messages would still reach
        // this finished activity.
        RxBusWithTag.getInstance().unregister("call_phone", callPhoneRxMsgObservable);
    }

    @Override
    public void onSuccessGetStuContactInfoList(final List<StuContactInfo> stuContactInfoList) {
        // Both the database and the server call report here, so the later result replaces the
        // earlier one through clear then addAll; observeOn puts the view updates on the main
        // thread.
        Observable.just(stuContactInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StuContactInfo>>() {
                    @Override
                    public void onNext(List<StuContactInfo> stuContactInfoList) {
                        contactDetailList.clear();
                        contactDetailList.addAll(stuContactInfoList);
                        rvContactDetail.setVisibility(View.VISIBLE);
                        btnSendMsg.setVisibility(View.VISIBLE);
                        if (contactDetailAdapter == null) {
                            // 初始化adapter
                            setAdapter();
                        } else {
                            // 通知adapter更新data
                            contactDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Hides both the list and the send button when no details are loaded, so no message can be
     * started for a contact whose details failed to load.
     */
    @Override
    public void onErrorGetStuContactInfoList() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        ToastUtil.displayToastShort(context, "获取联系人资料异常，请稍后重试");
                        // If an earlier source already filled the list, for example database rows
                        // before a failed server call, the toast still shows but the list and
                        // button stay visible.
                        if (contactDetailList.isEmpty()) {
                            rvContactDetail.setVisibility(View.GONE);
                            btnSendMsg.setVisibility(View.GONE);
                        }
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
    public void onSuccessGetTeaContactInfoList(final List<TeaContactInfo> teaContactInfoList) {
        // Teacher counterpart of the student success callback, with the same replace-then-notify
        // handling.
        Observable.just(teaContactInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TeaContactInfo>>() {
                    @Override
                    public void onNext(List<TeaContactInfo> teaContactInfoList) {
                        contactDetailList.clear();
                        contactDetailList.addAll(teaContactInfoList);
                        rvContactDetail.setVisibility(View.VISIBLE);
                        btnSendMsg.setVisibility(View.VISIBLE);
                        if (contactDetailAdapter == null) {
                            // 初始化adapter
                            setAdapter();
                        } else {
                            // 通知adapter更新data
                            contactDetailAdapter.notifyDataSetChanged();
                        }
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
    public void onErrorGetTeaContactInfoList() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        ToastUtil.displayToastShort(context, "获取联系人资料异常，请稍后重试");
                        // Same rule as the student error path: views are hidden only when nothing
                        // has been loaded.
                        if (contactDetailList.isEmpty()) {
                            rvContactDetail.setVisibility(View.GONE);
                            btnSendMsg.setVisibility(View.GONE);
                        }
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
    public void sendMsg(long groupId) {
        // Called by the presenter once getGroupIdFromServer yields a group id, and opens the chat
        // page for that group.
        ARouter.getInstance().build("/jxhd/MsgReceiveAndSendJxhdActivity")
                .withLong("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_GROUP_ID_LONG", groupId)
                .navigation();
    }

    @Override
    public void onErrorGetGroupId() {
        ToastUtil.displayToastShort(context, "发送信息失败，请稍后再试");
    }

    private void initData() {
        // Ensures name is non-null before initViews writes it into the header.
        if (name == null) {
            name = "";
        }
    }

    private void initViews() {
        iftvBack = (IconFontTextView) findViewById(R.id.contact_detail_top).findViewById(R.id.iftv_top_left);
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);
        TextView tvTopTitle = findViewById(R.id.contact_detail_top).
                findViewById(R.id.tv_top_title);
        tvTopTitle.setText(getString(R.string.jxhd_contact_detail_title));
        TextView tvContactHeader = findViewById(R.id.tv_contact_header);
        tvContactHeader.setText(name);
        rvContactDetail = findViewById(R.id.rv_contacts_detail);
        // Overrides canScrollVertically to false so the list itself never scrolls vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvContactDetail.setLayoutManager(linearLayoutManager);
        btnSendMsg = findViewById(R.id.btn_send_msg);
    }

    private void registerClickEvent() {
        // throttleFirst drops repeat taps within one second, so a burst of taps sends one group-id
        // request; bindToLifecycle ends the subscription with the activity lifecycle.
        RxView.clicks(btnSendMsg)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                        Logger.getInstance(context).writeClickLog("点击发信息按钮",
                                getActivityName(),
                                getActivityUrl(),
                                "给联系人发信息");
                        // 调用presenter获取聊天的groupId，对应关系是一个人对一个人
                        int groupType = contactTypeIsTeacher ? 0 : 1;
                        // 组装请求参数
                        Map<String, Object> params = new HashMap<>();
                        params.put("userType", groupType);
                        List<Map<String, Object>> users = new ArrayList<>();
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", userId);
                        map.put("unitId", unitId);
                        users.add(map);
                        params.put("users", users);
                        // 从服务器获取GroupId
                        contactDetailPresenter.getGroupIdFromServer(context,
                                params,
                                1,
                                1);

                    }
                });

        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                        Logger.getInstance(context).writeClickLog("点击回退按钮",
                                getActivityName(),
                                getActivityUrl(),
                                "返回到上个页面");
                        // Closes only this screen, returning to whatever launched it.
                        finish();
                    }
                });
    }

    private void setAdapter() {
        contactDetailAdapter = new ContactDetailAdapter(contactDetailList, ContactDetailActivity.this);
        rvContactDetail.setAdapter(contactDetailAdapter);

    }

    /**
     * Fires both the database read and the server read, and both answer through the same view
     * callbacks for the chosen contact type.
     */
    private void getContactDetailInfo(Boolean contactTypeIsTeacher) {
        if (contactTypeIsTeacher) {
            // 从数据库获取老师的资料
            contactDetailPresenter.getTeaContactInfoFromDb(userId, context);
            // 从网络获取老师资料信息
            contactDetailPresenter.getTeaContactDetailInfoFromServer(userId, context);
        } else {
            // 从数据库获取学生联系人资料
            contactDetailPresenter.getStudentContactInfoFromDb(unitId, userId, context);
            // 从网络获取学生联系人资料
            contactDetailPresenter.getStuContactInfoFromServer(userId, unitId, context);
        }
    }

    /**
     * 监听接收拨打电话消息通知
     */
    private void handleNotifyMsg() {
        // Registering returns the observable that is stored for unregistering in onDestroy; the
        // adapter's dial icon sends to this tag.
        callPhoneRxMsgObservable = RxBusWithTag.getInstance().register("call_phone");
        callPhoneRxMsgObservable.observeOn(AndroidSchedulers.mainThread())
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
                        // A null or empty payload, such as the empty number the adapter sends for
                        // an unknown row type, gives a toast and no dial.
                        if (o == null || o.toString().equals("")) {
                            ToastUtil.displayToastShort(context, "无有效电话");
                            return;
                        }
                        mobileNum = o.toString();
                        callPhone();
                    }
                });
    }

    /**
     * 打电话跳转到手机拨号
     */
    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNum));
        startActivity(callIntent);
    }
}
