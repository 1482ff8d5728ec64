/*
 * Shows a pull-to-refresh list of exams fetched through ScorePresenter. onCreateActivity sets up
 * the views and the back button, then starts the first refresh. Each refresh asks the presenter
 * for page pageCurrent of size pageSize, and the answer comes back through the IScoreView
 * callbacks. Only resultGetScoreList and showToastMsg do any work here. A result refills examList,
 * the list handed to the adapter, and both of those callbacks stop the refresh spinner.
 */
package cn.solvitia.scoring;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solvitia.scoring.adapter.ScoreAdapter;
import cn.solvitia.scoring.base.BaseActivity;
import cn.solvitia.scoring.bean.BlockTask;
import cn.solvitia.scoring.bean.DoubtBlockInfo;
import cn.solvitia.scoring.bean.Exam;
import cn.solvitia.scoring.bean.ImageUrl;
import cn.solvitia.scoring.bean.MarkBlockInfo;
import cn.solvitia.scoring.bean.MarkErrType;
import cn.solvitia.scoring.bean.QuesBlock;
import cn.solvitia.scoring.bean.QuesBlockInfo;
import cn.solvitia.scoring.bean.QuesDoubtBlockInfo;
import cn.solvitia.scoring.bean.ReadBlock;
import cn.solvitia.scoring.bean.ReadBlockInfo;
import cn.solvitia.scoring.framework.mvp.CreatePresenter;
import cn.solvitia.scoring.framework.mvp.PresenterVariable;
import cn.solvitia.scoring.framework.util.ProgressUtils;
import cn.solvitia.scoring.library.BaseQuickAdapter;
import cn.solvitia.scoring.mvp.IScoreView;
import cn.solvitia.scoring.mvp.ScorePresenter;
import cn.solvitia.scoring.utils.ColorUtils;
import cn.solvitia.scoring.view.ItemEmptyView;
import cn.solvitia.scoring.view.TitleBarView;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ScorePresenter.class)
public class ScoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IScoreView {

    private TitleBarView titleBarView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ScoreAdapter adapter;
    /**
     * The list handed to ScoreAdapter in initView is cleared and refilled in place and is never
     * reassigned.
     */
    private List<Exam> examList = new ArrayList<>();
    /**
     * 是否是刷新
     */
    private boolean isRefresh;
    /**
     * Neither refresh nor load more changes this value, so a refresh always asks for page 1 and a
     * load-more request always asks for page 2.
     */
    private int pageCurrent = 1;
    private int pageSize = 10;

    /**
     * This field is never assigned in this class, yet it is used without a null check from the
     * first onRefresh call inside onCreateActivity.
     */
    @PresenterVariable
    private ScorePresenter presenter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_score;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Order matters here: initData sends a request whose result touches adapter and
        // refreshLayout, and initView creates both of them.
        initView();
        initEvent();
        initData();
    }

    /**
     * 获取相应对象
     */
    private void initView(){
        titleBarView = findViewById(R.id.title_view);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(this);
        // 设置颜色
        refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        //设置适配器
        adapter = new ScoreAdapter(examList);
        initEmptyView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化空View
     */
    private void initEmptyView(){
        ItemEmptyView emptyView = new ItemEmptyView(this);
        adapter.setEmptyView(emptyView);
    }


    private void initEvent(){
        // 返回
        titleBarView.setLeftClick(v -> onBackPressed());
    }

    private void initData(){
        // The first load goes through the pull-to-refresh path, so it sets isRefresh and the error
        // handler in the same way.
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Marks the coming response as a replacement for the whole list; resultGetScoreList reads
        // this flag.
        isRefresh = true;
        // 添加全局异常捕捉
        Consumer<? super Throwable> errorHandler = e -> e.printStackTrace();
        // Replaces the process-wide RxJava handler on every refresh. RxJava sends errors that no
        // subscriber can receive to this handler, and without one they are rethrown and can end
        // the app.
        RxJavaPlugins.setErrorHandler(errorHandler);

        // Refresh and load more pass the same first four arguments; only the page number differs
        // between the two.
        presenter.getScoreList(1, null, null, null, pageCurrent, pageSize);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Asks for the page after pageCurrent with isRefresh cleared; pageCurrent itself is not
        // advanced here.
        presenter.getScoreList(1, null, null, null, (pageCurrent + 1), pageSize);
    }


    /**
     * 请求成功数据
     * @param dataList list
     */
    @Override
    public void resultGetScoreList(List<Exam> dataList) {
        ProgressUtils.dismiss();
        // With isRefresh set, the old rows are dropped and replaced by dataList. Otherwise
        // dataList is not stored and only the spinner is stopped.
        if(isRefresh){
            // 只有下拉刷新时才清空集合
            examList.clear();
            examList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {

    }


    /**
     * 错误接收
     * @param msg msg
     */
    @Override
    public void showToastMsg(String msg) {
        // An error only stops the spinner and shows msg; examList keeps its previous rows.
        refreshLayout.setRefreshing(false);
        Toast.makeText(ScoreActivity.this, msg, Toast.LENGTH_SHORT).show();
    }



    /**
     * This screen only requests the score list, so the other IScoreView callbacks have nothing to
     * do and stay empty.
     */
    @Override
    public void resultGetReadBlockList(List<ReadBlock> readBlockList) {

    }

    @Override
    public void resultGetReadBlock(ReadBlockInfo readBlockInfo) {

    }

    @Override
    public void resultGetBlockTask(BlockTask blockTask) {

    }

    @Override
    public void resultGetListDoubtBlock(List<DoubtBlockInfo> doubtBlockInfoList) {

    }

    @Override
    public void resultGetDoubtBlockInfo(QuesDoubtBlockInfo quesDoubtBlockInfo) {

    }

    @Override
    public void resultGetMarkBlockInfo(QuesBlockInfo quesBlockInfo) {

    }

    @Override
    public void resultGetListMarkBlockInfo(List<MarkBlockInfo> markBlockInfoList) {

    }

    @Override
    public void resultGetBlockList(List<QuesBlock> quesBlockList) {

    }

    @Override
    public void resultGetMarkErrType(List<MarkErrType> markErrType) {

    }

    @Override
    public void resultCreateJudgment(BlockTask blockTask) {

    }

    @Override
    public void resultGetPaper(ImageUrl imageUrl) {

    }
}
