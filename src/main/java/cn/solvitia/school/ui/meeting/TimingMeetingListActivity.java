/*
 * Shows the paged list of scheduled meetings and lets the user open one in a web view or start
 * creating a new one. MeetingListPresenter loads pages and calls back into this activity. The
 * refresh and load-more handlers set currentPage and operType before each request, and the success
 * callback reads operType to decide whether to replace or extend meetingList. Callbacks move to
 * the main thread before touching views, and an empty result swaps the list for a no-content view.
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

/**
 * @desc 定时会议列表
 */
public class TimingMeetingListActivity extends SchoolBaseActivity implements MeetingListMvpView {

    /**
     * Number of meetings asked for in each request.
     */
    public static final int PAGE_SIZE = 10;
    private static final int OPER_TYPE_REFRESH = 1;  //刷新数据
    private static final int OPER_TYPE_LOAD_MORE = 2;  //加载更多
    /**
     * Page most recently requested: refresh resets it to 1, load more advances it, and a failed
     * request steps it back.
     */
    private int currentPage;  //当前页
    /**
     * Page count from the last successful response; before any response it is 0, so load more
     * reports that there is no more data.
     */
    private int totalPage; //总页数
    /**
     * Set just before each request and read when its result arrives.
     */
    private int operType;

    @BindView(R.id.iftv_back)
    IconFontTextView iftvBack;
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R.id.iftv_right)
    IconFontTextView iftvRight;
    @BindView(R.id.rl_meeting_timer)
    RelativeLayout rlMeetingTimer;
    @BindView(R.id.btn_start_meeting)
    Button btnStartMeeting;
    @BindView(R.id.rlv_meeting_list)
    RecyclerView rlvMeetingList;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @ActivityContext
    @Inject
    Context context;

    /**
     * This same list object is handed to MeetingAdapter in initView, so the callbacks clear and
     * refill it in place instead of assigning a new list, then notify the wrapping adapter.
     */
    List<Meeting> meetingList = new ArrayList<>();
    RecyclerAdapterWithHF recyclerAdapterWithHF;

    @BindView(R.id.bv_meeting_timer_num)
    BadgeView bvMeetingTimerNum;
    @BindView(R.id.tv_meeting_timer_tip)
    TextView tvMeetingTimerTip;

    @Inject
    MeetingListPresenter meetingListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_meeting_list);
        // Injection must come before attachView, since meetingListPresenter is null until then.
        // ButterKnife.bind must come before initView, which uses the bound views.
        getSchoolActivityComponent().inject(this);
        meetingListPresenter.attachView(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, for example after publishing a meeting, starts a
        // pull-to-refresh, which reloads from page 1.
        ptrRefresh.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        meetingListPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected String getActivityName() {
        return "定时会议页面";
    }

    //定时会议列表获取成功
    @Override
    public void OnGetTimingMeetingListFromServerSuccess(final int resultTotalPage, final List<Meeting> resultList) {
        // Re-emits on the main thread so that the list and views are changed there, whatever
        // thread the presenter called from.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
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
                // A refresh drops the old rows, while load more appends the new page; for example,
                // 10 old plus 10 new rows give 20 before processing.
                if (operType == OPER_TYPE_REFRESH) {
                    meetingList.clear();
                }
                meetingList.addAll(resultList);
                List<Meeting> handledList = new ArrayList<>();
                // The whole combined list, not just the new page, is passed through
                // MeetingDataHandleUtil with the same 2 given to the adapter. The result is copied
                // into a new list before meetingList is cleared, so clearing cannot empty it even
                // if the util returned meetingList itself.
                handledList.addAll(MeetingDataHandleUtil.handleMeetingData(meetingList, 2));
                meetingList.clear();
                meetingList.addAll(handledList);
                recyclerAdapterWithHF.notifyDataSetChangedHF();
                //列表为空时显示无内容提示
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

    /**
     * 定时会议列表获取失败
     */
    @Override
    public void OnGetTimingMeetingListFromServerError() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer num) {
                stopRefreshAmin();
                // Load more has already advanced the page, so it is stepped back and the next load
                // more asks for the same page again; for example, a failed page 3 leaves
                // currentPage at 2. A failed refresh stays at 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                ToastUtil.displayToastShort(context, "获取数据失败，请稍后再试");
            }
        });
    }

    /**
     * These MeetingListMvpView callbacks have no use on this screen and are left empty.
     */
    @Override
    public void OnGetMeetingListFromServerSuccess(int resultTotalPage, List<Meeting> resultList) {
    }

    @Override
    public void OnGetMeetingListFromServerError() {
    }

    @Override
    public void OnGetTimingMeetingNumFromServerSuccess(int totalNum) {
    }

    @Override
    public void OnGetTimingMeetingNumFromServerError() {
    }

    @Override
    public void OnGetMeetingStatusByIdsFromServerSuccess(List<Meeting> meetingList) {
    }

    @Override
    public void OnGetMeetingStatusByIdsFromServerError() {
    }

    /**
     * Sets up the title bar, the list with its click handling, and the refresh and load-more
     * handlers; it runs once from onCreate after binding.
     */
    private void initView() {
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText("定时会议");
        iftvRight.setText(R.string.iconfont_new_create); //新建会议
        iftvRight.setVisibility(View.VISIBLE);
        // The timer area in this layout stays hidden on this screen.
        rlMeetingTimer.setVisibility(View.GONE);                //隐藏定时会议区域

        /**设置列表*/
        XxtLinearLayoutManager layoutManager = new XxtLinearLayoutManager(context);
        rlvMeetingList.setLayoutManager(layoutManager);
        // The 2 passed here matches the one given to MeetingDataHandleUtil in the success
        // callback.
        MeetingAdapter meetingAdapter = new MeetingAdapter(context, R.layout.item_meeting, meetingList, 2);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(meetingAdapter);
        rlvMeetingList.setAdapter(recyclerAdapterWithHF);
        recyclerAdapterWithHF.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // A click reported for a position outside meetingList does nothing.
                if (position >= 0 && position < meetingList.size()) {
                    Meeting meeting = meetingList.get(position);
                    // The detail page address carries the meeting id and opens through the web
                    // view route; the click is then logged with the same id.
                    String url = "https://m.meeting.example/offdoc/meetingdetail.htm?meetingId=" + meeting.getMeetingId();
                    ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
                    Logger.getInstance(context).writeClickLog("点击定时会议", getActivityName(), getActivityUrl(), String.valueOf(meeting.getMeetingId()));
                }
            }
        });

        // Restyles the title text of the pull-to-refresh header.
        TextView tvHeader = (TextView) ptrRefresh.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        tvHeader.setTextSize(16);
        tvHeader.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));

        ptrRefresh.setLoadMoreEnable(true);
        ptrRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the next page only while pages remain. With currentPage 2 and totalPage
                // 3 it loads page 3; at 3 of 3 it shows a toast and ends load more with false.
                if (currentPage < totalPage) {
                    currentPage += 1;
                    operType = OPER_TYPE_LOAD_MORE;
                    meetingListPresenter.getTimingMeetingListFromServer(context, currentPage, PAGE_SIZE);
                } else {
                    ToastUtil.displayToastShort(context, "没有更多了");
                    ptrRefresh.loadMoreComplete(false);
                }
            }
        });
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posting defers the request until after the refresh-begin callback has returned.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        operType = OPER_TYPE_REFRESH;
                        meetingListPresenter.getTimingMeetingListFromServer(context, currentPage, PAGE_SIZE);
                    }
                });
            }
        });

        setClickEvents();
    }

    //停止刷新动画
    private void stopRefreshAmin() {
        // Ends both the pull animation and the load-more animation after any result;
        // loadMoreComplete gets true here, unlike the no-more branch, which passes false.
        ptrRefresh.refreshComplete();
        ptrRefresh.loadMoreComplete(true);
    }


    /**
     * For each of the three buttons, throttleFirst lets at most one tap per second through, and
     * bindToLifecycle ends the subscription with the activity; stream errors are only logged.
     */
    private void setClickEvents() {
        //返回
        RxView.clicks(iftvBack).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void> bindToLifecycle())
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
                        // The screen is closed before the click log is written.
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        //新建会议
        RxView.clicks(iftvRight).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void> bindToLifecycle())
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
                        // Opens the publish screen by route; on return, the refresh in onResume
                        // picks up any newly created meeting.
                        ARouter.getInstance().build("/school/MeetingPublishActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击新建会议", getActivityName(), getActivityUrl(), "");
                    }
                });

        //新建会议
        RxView.clicks(btnStartMeeting).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void> bindToLifecycle())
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
                        // Same action as the right title icon.
                        ARouter.getInstance().build("/school/MeetingPublishActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击新建会议", getActivityName(), getActivityUrl(), "");
                    }
                });
    }
}
