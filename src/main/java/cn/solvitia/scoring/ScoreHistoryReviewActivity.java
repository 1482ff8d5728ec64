/*
 * Lists the blocks already reviewed for one question block and opens any of them in
 * ScoreReviewActivity in history mode. The exam, subject and block ids arrive as long extras, the
 * display names as strings and the list type as an int. onRefresh sends the ids and type to
 * getReadBlockList, and resultGetReadBlockList replaces readBlockList with the response. Tapping a
 * row passes the whole list with the tapped position, and a RESULT_OK return reloads the list.
 */
package cn.solvitia.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solvitia.scoring.adapter.ScoreHistoryReviewAdapter;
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
import cn.solvitia.scoring.view.TitleBarView;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ScorePresenter.class)
public class ScoreHistoryReviewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IScoreView {

    /**
     * Checked in onActivityResult before reloading. It has the same value as
     * ScoreDetailActivity.REQUEST_REVIEW, which is harmless because each activity only receives
     * results for requests it started itself.
     */
    public static final int REQUEST_HISTORY_REVIEW = 101;

    private TitleBarView titleBarView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView examSubjectNameTv;
    private ScoreHistoryReviewAdapter adapter;
    /**
     * Created once and only refilled in place, so it is always an ArrayList; the cast when
     * building the review intent relies on that.
     */
    private List<ReadBlock> readBlockList = new ArrayList<>();

    private long examId;
    private long examSubjectId;
    /**
     * Id of the question block whose history is shown; ScoreDetailActivity sends it as the blockId
     * extra.
     */
    private long blockId;

    private String examName;
    private String subjectName;
    /**
     * 1:阅卷列表， 2:存疑列表
     */
    private int type;

    @PresenterVariable
    private ScorePresenter presenter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_score_history_review;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // 添加全局异常捕捉
        Consumer<? super Throwable> errorHandler = e -> e.printStackTrace();
        // Installs a process-wide RxJava error handler that only prints the stack trace, before
        // the first request goes out.
        RxJavaPlugins.setErrorHandler(errorHandler);

        initView();
        initEvent();
        initData();
    }

    private void initView(){
        titleBarView = findViewById(R.id.title_view);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        examSubjectNameTv = findViewById(R.id.exam_subject_name_tv);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(this);
        // 设置颜色
        refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        //设置适配器
        adapter = new ScoreHistoryReviewAdapter(readBlockList);
        adapter.setOnLoadMoreListener(this,recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // Load more is registered and then turned off; the whole history arrives in one response
        // and onLoadMoreRequested is empty.
        adapter.setEnableLoadMore(false);
    }

    private void initEvent(){
        // 返回
        titleBarView.setLeftClick(v -> onBackPressed());
        // position indexes readBlockList directly and is sent as historyReviewPosition together
        // with the full list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.history_review_rl){
                // 评卷详情
                Intent intent = new Intent(ScoreHistoryReviewActivity.this, ScoreReviewActivity.class);
                intent.putExtra("isHistoryReview", true);
                intent.putExtra("historyReviewPosition", position);
                // The whole list is sent along with the tapped position, not just the one row.
                intent.putExtra("readBlockList", (ArrayList<ReadBlock>) readBlockList);
                intent.putExtra("examId", examId);
                intent.putExtra("examSubjectId", examSubjectId);
                intent.putExtra("type", type);
                // When this request comes back with RESULT_OK, onActivityResult reloads the list
                // through onRefresh.
                startActivityForResult(intent, REQUEST_HISTORY_REVIEW);
            }
        });

    }

    private void initData(){
        // Read as long to match the long extras that ScoreDetailActivity puts; an int extra would
        // give 0 here.
        examId = getIntent().getLongExtra("examId", 0);
        examSubjectId = getIntent().getLongExtra("examSubjectId", 0);
        blockId = getIntent().getLongExtra("blockId", 0);
        examName = getIntent().getStringExtra("examName");
        subjectName = getIntent().getStringExtra("subjectName");
        // The type is passed on unchanged, both to getReadBlockList and to the review screen.
        type = getIntent().getIntExtra("type", 0);

        // For example, examName Midterm and subjectName Math give 考试科目：Midterm-Math; a missing
        // extra is printed as null.
        examSubjectNameTv.setText(String.format("考试科目：%s-%s", examName, subjectName));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Each refresh requests the full history with the same four values read in initData.
        presenter.getReadBlockList(examId, examSubjectId, blockId, type);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void resultGetReadBlockList(List<ReadBlock> readBlockList) {
        ProgressUtils.dismiss();
        // The parameter shadows the field, so this. is needed. Clearing first keeps rows from
        // doubling on each refresh.
        this.readBlockList.clear();
        this.readBlockList.addAll(readBlockList);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }



    /**
     * 错误接收
     * @param msg msg
     */
    @Override
    public void showToastMsg(String msg) {
        // Stops the spinner and shows msg; readBlockList keeps its previous rows.
        refreshLayout.setRefreshing(false);
        Toast.makeText(ScoreHistoryReviewActivity.this, msg, Toast.LENGTH_SHORT).show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUEST_HISTORY_REVIEW){
            onRefresh();
        }
    }

    /**
     * Callbacks for requests this screen never makes stay empty.
     */
    @Override
    public void resultGetScoreList(List<Exam> examList) {

    }

    @Override
    public void resultGetBlockTask(BlockTask blockTask) {

    }

    @Override
    public void resultGetReadBlock(ReadBlockInfo readBlockInfo) {

    }

    @Override
    public void resultCreateJudgment(BlockTask blockTask) {

    }

    @Override
    public void resultGetMarkErrType(List<MarkErrType> markErrType) {

    }

    @Override
    public void resultGetBlockList(List<QuesBlock> quesBlockList) {

    }

    @Override
    public void resultGetMarkBlockInfo(QuesBlockInfo quesBlockInfo) {

    }

    @Override
    public void resultGetListMarkBlockInfo(List<MarkBlockInfo> markBlockInfoList) {

    }

    @Override
    public void resultGetDoubtBlockInfo(QuesDoubtBlockInfo quesDoubtBlockInfo) {

    }

    @Override
    public void resultGetListDoubtBlock(List<DoubtBlockInfo> doubtBlockInfoList) {

    }


    @Override
    public void resultGetPaper(ImageUrl imageUrl) {

    }

}
