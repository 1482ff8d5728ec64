/*
 * Shows per-question-block progress for one exam subject and opens the review or history screens
 * from its rows. The caller supplies the exam and subject names and ids plus a type, which picks
 * both the adapter layout and the request. Type 1 loads marking blocks through
 * getListMarkBlockInfo. Type 2 loads doubt blocks through getListDoubtBlock and converts them to
 * MarkBlockInfo, so one list and one adapter serve both modes. Each response replaces
 * quesBlockList and stops the spinner, and a RESULT_OK return from a review reloads the list.
 */
package cn.solvitia.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solvitia.scoring.adapter.ScoreDetailAdapter;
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
public class ScoreDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IScoreView {

    /**
     * onActivityResult checks this code before reloading after a review started from the review
     * button.
     */
    public static final int REQUEST_REVIEW = 101;

    private TitleBarView titleBarView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ScoreDetailAdapter adapter;
    /**
     * Holds the rows for both modes; doubt blocks are stored here only after conversion by
     * transDoubtToNormal.
     */
    private List<MarkBlockInfo> quesBlockList = new ArrayList<>();

    private String examName;
    private String subjectName;
    /**
     * These are read as int extras in initData and widened to long when passed on to the review
     * and history screens.
     */
    private int examId;
    private int examSubjectId;
    /**
     * 1:阅卷列表， 2:存疑列表
     */
    private int type;

    @PresenterVariable
    private ScorePresenter presenter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_score_detail;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // 添加全局异常捕捉
        Consumer<? super Throwable> errorHandler = e -> e.printStackTrace();
        // Installs a process-wide RxJava error handler that only prints the stack trace, before
        // any request is made.
        RxJavaPlugins.setErrorHandler(errorHandler);

        initView();
        initEvent();
        initData();
    }

    private void initView(){
        titleBarView = findViewById(R.id.title_view);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(this);
        // 设置颜色
        refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());

        // Read here rather than in initData because the adapter constructor needs it. A missing
        // extra gives 0, and for 0 onRefresh sends no request.
        type = getIntent().getIntExtra("type", 0);
        //设置适配器
        adapter = new ScoreDetailAdapter(quesBlockList, type);
        adapter.setOnLoadMoreListener(this,recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // The load-more listener is registered but switched off here, and onLoadMoreRequested is
        // empty, so each list is fetched whole.
        adapter.setEnableLoadMore(false);
    }

    private void initEvent(){
        // 返回
        titleBarView.setLeftClick(v -> onBackPressed());

        // The lambda's adapter parameter shadows the field. position indexes quesBlockList, and
        // both click branches read from it.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 评卷
            if(view.getId() == R.id.review_tv){
                // In doubt mode allRemainNum holds the unread count copied by transDoubtToNormal.
                // So a doubt block with 0 unread also shows the toast instead of opening the
                // review.
                if (quesBlockList.get(position).getAllRemainNum() == 0){
                    Toast.makeText(activity, "暂时没有新的阅卷任务，请稍后再试！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ScoreDetailActivity.this, ScoreReviewActivity.class);
                    intent.putExtra("isHistoryReview", false);
                    // The ids are put as long, so the receiver must read them with getLongExtra,
                    // as ScoreHistoryReviewActivity does; getIntExtra would return its default for
                    // them.
                    intent.putExtra("quesBlockId", (long) quesBlockList.get(position).getQuesBlockId());
                    intent.putExtra("examId", (long) examId);
                    intent.putExtra("examSubjectId", (long) examSubjectId);
                    intent.putExtra("type", type);
                    // When this request comes back with RESULT_OK, onActivityResult calls
                    // onRefresh so the remaining counts are reloaded.
                    startActivityForResult(intent, REQUEST_REVIEW);
                }
            }
            // 历史评卷
            else if(view.getId() == R.id.history_review_tv){
                Intent intent = new Intent(ScoreDetailActivity.this, ScoreHistoryReviewActivity.class);
                intent.putExtra("examId", (long) examId);
                intent.putExtra("examSubjectId", (long) examSubjectId);
                // The block id is sent under the key blockId here but under quesBlockId to the
                // review screen; ScoreHistoryReviewActivity reads blockId.
                intent.putExtra("blockId", (long) quesBlockList.get(position).getQuesBlockId());
                intent.putExtra("examName", examName);
                intent.putExtra("subjectName", subjectName);
                intent.putExtra("type", type);
                // Started without a result, so coming back from the history screen does not reload
                // this list.
                startActivity(intent);
            }
        });

    }

    private void initData(){
        examName = getIntent().getStringExtra("examName");
        subjectName = getIntent().getStringExtra("subjectName");
        // The caller must put these as int; a long extra would read as the default 0.
        examId = getIntent().getIntExtra("examId", 0);
        examSubjectId = getIntent().getIntExtra("examSubjectId", 0);
        // For example, examName Midterm and subjectName Math give the title Midterm(Math); a
        // missing extra is printed as null.
        titleBarView.setTitleText(String.format("%s(%s)", examName, subjectName));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // type stays the same for the life of the activity, so every refresh repeats the same
        // request. Values other than 1 and 2 send nothing and leave the spinner as it is.
        if(type == 1){
            presenter.getListMarkBlockInfo(examId, examSubjectId);
        } else if (type == 2){
            presenter.getListDoubtBlock(examId, examSubjectId);
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * 获取进度信息
     * @param quesBlockInfoList 数据
     */
    @Override
    public void resultGetListMarkBlockInfo(List<MarkBlockInfo> quesBlockInfoList) {
        ProgressUtils.dismiss();
        // The list given to the adapter is refilled in place rather than replaced, and
        // notifyDataSetChanged then redraws it.
        quesBlockList.clear();
        quesBlockList.addAll(quesBlockInfoList);

        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void resultGetListDoubtBlock(List<DoubtBlockInfo> doubtBlockInfoList) {
        ProgressUtils.dismiss();

        quesBlockList.clear();
        // Doubt blocks go through transDoubtToNormal first, so the same list type and adapter can
        // show them.
        quesBlockList.addAll(transDoubtToNormal(doubtBlockInfoList));

        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }

    /**
     * 转移存疑数据到正常数据，只适配了小题名称、小题ID、已阅份数、未阅份数
     * @param doubtBlockList 部分数据
     * @return 完整数据
     */
    private List<MarkBlockInfo> transDoubtToNormal(List<DoubtBlockInfo> doubtBlockList){
        // Builds one MarkBlockInfo per doubt block, in the same order. For example, a block with 3
        // read and 2 unread becomes myReadNum 3 and allRemainNum 2. Every other field keeps what
        // the MarkBlockInfo constructor leaves, and an empty input gives an empty list.
        List<MarkBlockInfo> normalList = new ArrayList<>();
        for(int i = 0; i < doubtBlockList.size(); i++){
            MarkBlockInfo info = new MarkBlockInfo();
            info.setQuesBlockName(doubtBlockList.get(i).getQuesBlockName());
            info.setQuesBlockId(doubtBlockList.get(i).getQuesBlockId());
            info.setMyReadNum(doubtBlockList.get(i).getQuesBlockReadNum());
            info.setAllRemainNum(doubtBlockList.get(i).getQuesBlockUnReadNum());

            normalList.add(info);
        }
        return normalList;
    }

    @Override
    public void onBackPressed() {
        // Only defers to the base behavior; no result is set here, so a caller waiting for a
        // result gets the default.
        super.onBackPressed();
    }

    /**
     * 错误接收
     * @param msg msg
     */
    @Override
    public void showToastMsg(String msg) {
        // Stops the spinner and shows msg; quesBlockList keeps its previous rows.
        refreshLayout.setRefreshing(false);
        Toast.makeText(ScoreDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: the review screen finished with RESULT_OK, and the request is
        // the one started from the review button.
        if(resultCode == RESULT_OK && requestCode == REQUEST_REVIEW){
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
    public void showLoading() {

    }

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
    public void resultGetDoubtBlockInfo(QuesDoubtBlockInfo quesDoubtBlockInfo) {

    }

    @Override
    public void resultGetMarkBlockInfo(QuesBlockInfo quesBlockInfo) {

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
