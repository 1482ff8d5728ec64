/*
 * Shows the user's meetings as a paged list with pull-to-refresh and load-more, plus a banner
 * counting timed meetings. Refresh and load-more set currentPage and operType, then ask the
 * injected presenter for one page. The presenter answers through the MeetingListMvpView callbacks,
 * which switch to the main thread, replace or extend meetingList, and toggle between the list and
 * the empty-state layout. onResume starts both a list refresh and a timed-meeting count request
 * each time the screen is shown. Header icons, the create button, the banner and list items open
 * other screens through ARouter routes and write a click log.
 */
package cn.solvitia.school.ui.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.BadgeView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.school.R;
import cn.solvitia.school.R2;
import cn.solvitia.school.internal.domain.Meeting;
import cn.solvitia.school.ui.base.SchoolBaseActivity;
import cn.solvitia.school.util.MeetingDataHandleUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MeetingListActivity extends SchoolBaseActivity implements MeetingListMvpView {
    @BindView(R2.id.rl_meeting_timer)
    RelativeLayout rlMeetingTimer;
    @BindView(R2.id.tv_meeting_timer_tip)
    TextView tvMeetingTimerTip;
    @BindView(R2.id.bv_meeting_timer_num)
    BadgeView bvMeetingTimerNum;
    @BindView(R2.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R2.id.rlv_meeting_list)
    RecyclerView rlvMeetingList;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvBack;// 返回
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;// 标题
    @BindView(R2.id.iftv_top_right)
    IconFontTextView iftvRight; //右边

    @BindView(R2.id.ll_no_content)
    LinearLayout llNoContent;// 暂无会议
    @BindView(R2.id.btn_start_meeting)
    Button btnStartMeeting;//创建会议


    @Inject
    @ActivityContext
    Context context;
    @Inject
    MeetingListPresenter meetingListPresenter;

    /**
     * The same list object is handed to MeetingAdapter in initView, so it is always changed in
     * place and the wrapper adapter notified; assigning a new list here would leave the adapter
     * showing stale data.
     */
    List<Meeting> meetingList = new ArrayList<>();
    RecyclerAdapterWithHF recyclerAdapterWithHF;

    /**
     * Set only from a successful list response and starts at 0, so a load-more before any success
     * finds currentPage 1 not below 0 and reports there is nothing more.
     */
    private int totalPage;// 会议列表总页数
    /**
     * One-based page index: reset to 1 on refresh, raised before a load-more request and lowered
     * again if that request fails.
     */
    private int currentPage = 1;
    public static final int PAGE_SIZE = 10;
    private static final int OPER_TYPE_REFRESH = 1;// 刷新
    private static final int OPER_TYPE_LOAD_MORE = 2;// 加载更多
    /**
     * Tells the shared success callback whether the pending response should replace the list
     * (refresh) or be appended (load-more).
     */
    private int operType;

    @Override
    protected String getActivityName() {
        return "我的会议页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_list);
        getSchoolActivityComponent().inject(this);
        meetingListPresenter.attachView(this);
        //初始化数据操作
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Triggers the PtrHandler set in initView, which resets to page 1, so the list is reloaded
        // every time the screen comes back, for example after publishing a meeting.
        ptrRefresh.autoRefresh();
        meetingListPresenter.getTimingMeetingNumFromServer(context);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super stops the presenter from calling back into a view that is being
        // torn down.
        meetingListPresenter.detachView();
        super.onDestroy();
    }
    @Override
    public void OnGetMeetingListFromServerSuccess(final int resultTotalPage, final List<Meeting> resultList) {
        // The emitted value is ignored; the Observable only moves the UI work onto the main
        // thread, whatever thread the presenter calls from.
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
                        stopRefreshAmin();
                        totalPage = resultTotalPage;
                        // Refresh drops the old rows; load-more keeps them and appends the new
                        // page.
                        if (operType == OPER_TYPE_REFRESH) {
                            meetingList.clear();
                        }
                        meetingList.addAll(resultList);
                        List<Meeting> tempList = new ArrayList<>();
                        // The whole combined list, not just the new page, is passed through
                        // handleMeetingData in mode 1 and copied back into the same list object.
                        // Example: a refresh with 10 rows gives 10 processed rows; a following
                        // load-more of 10 gives 20 raw rows that are processed together.
                        tempList.addAll(MeetingDataHandleUtil.handleMeetingData(meetingList, 1));
                        meetingList.clear();
                        meetingList.addAll(tempList);
                        recyclerAdapterWithHF.notifyDataSetChanged();
                        //判断是否有会议
                        if (meetingList.size() > 0) {
                            ptrRefresh.setVisibility(View.VISIBLE);
                            llNoContent.setVisibility(View.GONE);
                        } else {
                            ptrRefresh.setVisibility(View.GONE);
                            llNoContent.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void OnGetMeetingListFromServerError() {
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
                        stopRefreshAmin();
                        // Undoes the increment made in loadMore so the next attempt asks for the
                        // same page: a failed request for page 3 sets currentPage back to 2, and
                        // the next load-more asks for 3 again. A failed refresh stays on page 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ToastUtil.displayToastShort(context, "获取数据失败，请稍后再试");
                    }
                });

    }

    /**
     * This screen's own requests are only the meeting list and the timed-meeting count, so these
     * callbacks, like the timed-list ones below, do nothing here.
     */
    @Override
    public void OnGetMeetingStatusByIdsFromServerSuccess(List<Meeting> meetingStatusList) {

    }

    @Override
    public void OnGetMeetingStatusByIdsFromServerError() {

    }


    @Override
    public void OnGetTimingMeetingNumFromServerSuccess(final int timingMeetingNum) {
        // The count itself is emitted; any value above 0 shows the banner with the number in both
        // the tip text and the badge, and 0 or less hides it.
        Observable.just(timingMeetingNum)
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
                        if (integer > 0) {
                            rlMeetingTimer.setVisibility(View.VISIBLE);
                            tvMeetingTimerTip.setText("您有" + integer + "条定时发送的会议");
                            bvMeetingTimerNum.setText(String.valueOf(integer));
                        } else {
                            rlMeetingTimer.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * On failure the banner keeps whatever visibility and text it had before.
     */
    @Override
    public void OnGetTimingMeetingNumFromServerError() {

    }

    @Override
    public void OnGetTimingMeetingListFromServerSuccess(int tempTotalPage, List<Meeting> tempMeetingList) {

    }

    @Override
    public void OnGetTimingMeetingListFromServerError() {

    }

    private void initView() {
        // 上部分
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText(R.string.str_my_meeting);
        iftvRight.setText(R.string.iconfont_new_create);//  图标   创建
        iftvRight.setVisibility(View.VISIBLE);

        final XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
        rlvMeetingList.setLayoutManager(linearLayoutManager);
        // The inner adapter gets meetingList by reference and mode 1; it is wrapped in
        // RecyclerAdapterWithHF, and all change notifications and item clicks go through the
        // wrapper.
        MeetingAdapter adapter = new MeetingAdapter(context, R.layout.item_meeting, meetingList, 1);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(adapter);
        rlvMeetingList.setAdapter(recyclerAdapterWithHF);
        //会议——列表中  item 点击
        recyclerAdapterWithHF.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Positions that do not index meetingList are ignored, so a click that does not
                // map to a meeting row cannot throw.
                if (position >= 0 && position < meetingList.size()) {
                    Meeting meeting = meetingList.get(position);
                    // The detail page is a web page: the meeting id is appended as a query
                    // parameter and the URL is passed to the webview route as a string extra.
                    String meetingDetailUrl = "https://m.campus.example/offdoc/meetingdetail.htm?meetingId=" + meeting.getMeetingId();
                    //打开会议详情网页
                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", meetingDetailUrl)
                            .navigation();
                    Logger.getInstance(context).writeClickLog("点击会议", getActivityName(), getActivityUrl(), String.valueOf(meeting.getMeetingId()));
                }
            }
        });

        //更改下拉刷新头部标题的字体颜色和大小
        final TextView tvHeaderTitle = (TextView) ptrRefresh.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        tvHeaderTitle.setTextSize(16);
        tvHeaderTitle.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));

        ptrRefresh.setLoadMoreEnable(true);
        ptrRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with totalPage 3, pages 2 and 3 are requested; at currentPage 3 a toast
                // is shown and loadMoreComplete(false) reports that there is no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    operType = OPER_TYPE_LOAD_MORE;
                    meetingListPresenter.getMeetingListFromServer(context, currentPage, PAGE_SIZE);
                } else {
                    ToastUtil.displayToastShort(context, "没有更多了");
                    ptrRefresh.loadMoreComplete(false);
                }
            }
        });
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request is posted to the view's message queue, so it is sent after
                // onRefreshBegin returns rather than inside it.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        operType = OPER_TYPE_REFRESH;
                        meetingListPresenter.getMeetingListFromServer(context, currentPage, PAGE_SIZE);
                    }
                });
            }
        });
        setClickEvents();
    }

    /**
     * Ends both the header and the footer animations after success or error; passing true allows
     * load-more again, so a refresh re-enables it even after an earlier "no more" state.
     */
    private void stopRefreshAmin() {
        ptrRefresh.refreshComplete();
        // 结束加载更多，仍可继续加载
        ptrRefresh.loadMoreComplete(true);
    }

    /**
     * Each of the four click streams takes only the first click per second to stop double
     * navigation, is tied to the activity lifecycle through bindToLifecycle, and sends stream
     * errors to Logger.saveException.
     */
    private void setClickEvents() {
        //返回
        RxView.clicks(iftvBack)
                .throttleFirst(1L, TimeUnit.SECONDS)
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
                    public void onNext(Void v) {
                        // finish only schedules the activity to close, so the click log below is
                        // still written.
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });
        //创建
        //点击右上角的加号，进行创建
        RxView.clicks(iftvRight)
                .throttleFirst(1L, TimeUnit.SECONDS)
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
                    public void onNext(Void v) {
                        //打开发起会议页面
                        ARouter.getInstance().build("/school/MeetingPublishActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击新建会议", getActivityName(), getActivityUrl(), "");
                    }
                });
        //点击 创建会议 按钮
        RxView.clicks(btnStartMeeting)
                .throttleFirst(1L, TimeUnit.SECONDS)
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

                    // The empty-state button and the top-right icon open the same publish route
                    // and write the same log text.
                    @Override
                    public void onNext(Void v) {
                        //打开发起会议页面
                        ARouter.getInstance().build("/school/MeetingPublishActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击新建会议", getActivityName(), getActivityUrl(), "");
                    }
                });
        //（定时发起列表）打开定时会议列表
        RxView.clicks(rlMeetingTimer)
                .throttleFirst(1L, TimeUnit.SECONDS)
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
                    public void onNext(Void v) {
                        // The banner is visible only when the last count was above 0, so this
                        // route is reachable only when timed meetings exist.
                        ARouter.getInstance().build("/school/TimingMeetingListActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击查看定时会议", getActivityName(), getActivityUrl(), "");
                    }
                });
    }
}
