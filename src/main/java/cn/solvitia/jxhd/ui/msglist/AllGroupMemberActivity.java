/*
 * Shows the members of one chat group as a four-column grid, loaded page by page from the local
 * database through the injected presenter. onCreate injects the presenter and views, attaches
 * itself as the presenter's view, reads groupId from the intent, then asks the presenter for the
 * page count and the group type. Presenter callbacks switch to the main thread before touching
 * views. A positive page count triggers a pull-to-refresh, which clears the list and loads page
 * one; tapping the cell just past the last name loads the next page until currentPage reaches
 * totalPage.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AllGroupMemberActivity extends JxhdBaseActivity implements AllGroupMemberMvpView{

    /**
     * Set by getJxhdActivityComponent().inject in onCreate; attachView then lets the presenter
     * call the MvpView methods here, and detachView in onDestroy ends that link.
     */
    @Inject
    AllGroupMemberPresenter allGroupMemberPresenter;


    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBackArrow;

    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView amtvTitle;

    @BindView(R.id.all_chat_member1)
    RecyclerView recyclerView;

    @BindView(R.id.pcfl_all_chat_members)
    PtrClassicFrameLayout pcflAllMember;

    private AllGroupMemberAdapter allGroupMemberAdapter;    //全部成员列表的适配器

    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    /**
     * The same list object is handed to the adapter, so each change here is followed by
     * notifyDataSetChanged on the wrapping adapter.
     */
    private List<String> memberNameList = new ArrayList<>();

    private Context context;

    // 由 ARouter 按参数 PARAM_JXHD_ALL_GROUP_MEMBER_ACTIVITY_GROUP_ID_LONG 注入
    long groupId;

    private int groupType;

    private static final int CLOUMN_NUM = 4;

    public static final int PAGE_SIZE = 50;

    /**
     * Counts pages already requested: it starts at 1, but refreshData resets it to 0 before the
     * first load, and getMoreData increments it when a request is made, not when results arrive.
     */
    private int currentPage = 1; //当前群成员已加到第几页

    /**
     * Stays -1 until onSuccessGetTotalPageFromDb runs, so a load attempt before then takes the "no
     * more members" branch (1 < -1 is false).
     */
    private int totalPage = -1; //群成员总页数

    public static final String BUNDLE_KEY_GROUP_ID = "BUNDLE_KEY_GROUP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_member_all_jxhd);
        // Injection and view binding come before attachView and initViews because both use the
        // presenter field and the bound views.
        getJxhdActivityComponent().inject(this);
        ButterKnife.bind(this);
        allGroupMemberPresenter.attachView(this);
        context = this;

        // Must precede prepareData, which passes groupId to the presenter; groupId is 0 before
        // this runs or when the extra is absent.
        ARouter.getInstance().inject(this);

        initViews();
        prepareData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        allGroupMemberPresenter.detachView();
    }

    /**
     * 获取页面需要展示的数据
     */
    private void prepareData(){
        // Results come back through the onSuccess callbacks rather than as return values; loading
        // the first page waits for the total-page callback.
        allGroupMemberPresenter.getTotalPageFromDb(context, groupId);
        allGroupMemberPresenter.getGroupTypeFormDb(context, groupId);

    }

    /**
     * 根据数据的处理情况展示UI
     */
    private void initViews(){
        iftvBackArrow.setVisibility(View.VISIBLE);
        iftvBackArrow.setText(R.string.iconfont_back);
        amtvTitle.setText(R.string.jxhd_msg_chatallmember);
        recyclerView.setLayoutManager(new GridLayoutManager(this, CLOUMN_NUM));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //第一行上边距需设置
                if (parent.getChildLayoutPosition(view) < CLOUMN_NUM) {
                    outRect.top = DensityUtil.dip2px(context, 8.0F);
                }
            }
        });

        pcflAllMember.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // canScrollVertically(-1) is false only when the list is already at its top, so a
                // pull starts a refresh only from the top instead of interrupting a scroll.
                return !recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posting runs refreshData later from the frame's message queue instead of inside
                // onRefreshBegin.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                });
            }
        });



        allGroupMemberAdapter = new AllGroupMemberAdapter(context, memberNameList);

        // The header/footer wrapper is what the RecyclerView holds, so data-change notifications
        // go to it rather than to the member adapter.
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(allGroupMemberAdapter);
        recyclerView.setAdapter(recyclerAdapterWithHF);

        allGroupMemberAdapter.setOnItemClickListener(new AllGroupMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position equal to the list size is the cell after the last name; only that
                // cell requests more, and the log is written after the request is issued.
                if(position == memberNameList.size()) {
                    getMoreData();
                    Logger.getInstance(context).writeClickLog("点击加载更多", getActivityName(), getActivityUrl(), "从数据库或服务器加载更多数据");
                }
            }
        });
        rxViewClickEvent();
    }

    /**
     * 刷新数据，在数据库查询第一页数据
     */
    private void refreshData(){
        memberNameList.clear();
        recyclerAdapterWithHF.notifyDataSetChanged();
        // Reset to 0 so the following getMoreData requests rows 1 to 50 as the first page.
        currentPage = 0;
        getMoreData();
    }

    /**
     * 从数据库获取下一页数据
     */
    private void getMoreData(){
        if(currentPage < totalPage){
            // Arguments evaluate left to right, so the start row uses the old page and the end row
            // the incremented one: with currentPage 2 the call asks for rows 101 to 150 and leaves
            // currentPage at 3.
            allGroupMemberPresenter.getMemberListFromDb(context, groupId, (currentPage++)*PAGE_SIZE+1, currentPage*PAGE_SIZE);
        } else {
            ToastUtil.displayToastLong(context, "没有更多的成员了");
            // Ends the refresh indicator here because no presenter callback follows this branch to
            // end it.
            pcflAllMember.refreshComplete();
        }
    }

    private void rxViewClickEvent(){
        RxView.clicks(iftvBackArrow)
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
                        Logger.getInstance(context).writeClickLog("返回", getActivityName(), getActivityUrl(), "界面返回到会话组界面");
                        finish();
                    }
                });
    }

    @Override
    public void onErrorGetMemberList() {
        // Moves to the main thread through a one-item Observable before showing the toast and
        // stopping the refresh indicator.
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
                        ToastUtil.displayToastShort(context, context.getString(R.string.commons_service_exception));
                        pcflAllMember.refreshComplete();
                    }
                });
    }

    @Override
    public void onSuccessGetTotalPageFromDb(final int totalPage) {
        // Stored before the check so getMoreData compares against it even when it is 0; only a
        // positive count starts autoRefresh, which reaches refreshData through the PtrHandler.
        this.totalPage = totalPage;     //判断是否还有更多数据的时候需要用到这个
        if(totalPage > 0){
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
                            pcflAllMember.autoRefresh();
                        }
                    });
        }
    }

    @Override
    public void onSuccessGetMemberList(List<String> names) {
        // A null or empty page adds nothing, but the refresh indicator is still stopped.
        Observable.just(names)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(List<String> names) {
                        if(names != null && !names.isEmpty()){
                            // currentPage already points at the page just loaded, so equality
                            // means the last page arrived; with totalPage 3, the third load marks
                            // the adapter as having no more data.
                            if(currentPage == totalPage) allGroupMemberAdapter.setNoMoreData(true);
                            memberNameList.addAll(names);
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                        pcflAllMember.refreshComplete();
                    }
                });
    }

    @Override
    protected String getActivityName() {
        return "全部会话成员界面";
    }

    @Override
    public void onSuccessGetGroupTypeFromDb(int groupType) {
        this.groupType = groupType;
        // The adapter receives the type at once, while the redraw and the refresh stop run on the
        // main thread.
        allGroupMemberAdapter.setGroupType(groupType);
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
                        recyclerAdapterWithHF.notifyDataSetChanged();
                        pcflAllMember.refreshComplete();
                    }
                });

    }
}
