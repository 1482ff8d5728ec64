/*
 * Teacher's correcting screen that walks through a list of finished students passed in the Intent.
 * currentSeq selects the shown student. showStudent checks the index, resets the comment state,
 * clears both lists and starts two loads, one for the submission records and one for the comments,
 * which fill lists shared with the two adapters. Comments are submitted through the presenter with
 * the current rating and commentId, either typed or picked from a template, and most presenter
 * results reload the same student. The excellent flag is toggled through the presenter and copied
 * onto the StuFinishInfo object.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.RatingBar;
import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.base.commons.widget.XxtNestedScrollview;
import cn.solvitia.base.commons.widget.article.ArticleReadRecyclerView;
import cn.solvitia.base.commons.widget.ksl.KslRecycleView;
import cn.solvitia.base.commons.widget.tbx.TbxRecycleView;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.data.remote.GetConHomeworkDetail;
import cn.solvitia.homeworknew.internal.data.remote.GetStuHomeworkComment;
import cn.solvitia.homeworknew.internal.domain.CommentTemplateModel;
import cn.solvitia.homeworknew.internal.domain.ConHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.HomeworkCommentModel;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;
import cn.solvitia.homeworknew.internal.domain.WbaRecord;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * 作业批改：逐个查看已完成学生的作业，写评语并打分，可撤销评语、设为优秀，上一个/下一个切换学生。
 */
public class HomeworkNewListDetailActivity extends HomeworkNewBaseActivity implements HomeworkListDetailMvpView,
        GetStuHomeworkComment.OnGetStuHomeworkCommentListener, GetConHomeworkDetail.OnGetConHomeworkContentListener {
    @Inject
    HomeworkListDetailPresenter homeworkListDetailPresenter;

    XxtNestedScrollview nestedScrollView;
    RelativeLayout rlHomworkListDetail;
    IconFontTextView iftvLeft;
    AlwaysMarqueeTextView tvTitle;
    IconFontTextView iftvRight;
    RelativeLayout rlHomeworkTopContent;
    TextView tvContentTitle;
    ImageView ivExcellent;
    XXTRecyclerView rlvHomeworkContentList;
    ArticleReadRecyclerView articlesView;
    TbxRecycleView tbxRecycleView;
    KslRecycleView kslRecycleView;
    RelativeLayout rlComment;
    TextView tvCommentTip;
    TextView tvAddCommentTip;
    RatingBar rbLevel;
    RelativeLayout rlCommitComment;
    MultiMediaInputView mmivInput;
    QMUIRoundButton btnCommentTemplate;
    QMUIRoundButton btnCommit;
    XXTRecyclerView rlvCommentList;
    TextView tvLast;
    TextView tvCurrentNum;
    TextView tvTotalNum;
    TextView tvNext;

    /**
     * Set to the activity itself in onCreate, before the adapters and loaders that need it are
     * created.
     */
    private Context context;
    private int wid;
    /**
     * Index of the shown student; showStudent changes it only to a value inside the list.
     */
    private int currentSeq;
    private ArrayList<StuFinishInfo> stuFinishInfoList;
    /**
     * Final and shared with the adapter; it is cleared and refilled, never replaced, so the
     * adapter keeps seeing the same list.
     */
    private final List<HomeworkCommentModel> commentList = new ArrayList<>();
    private HomeworkCommentListAdapter commentListAdapter;
    /**
     * Follows the same in-place rule as the comment list, for the content adapter.
     */
    private final List<WbaRecord> wbaRecordList = new ArrayList<>();
    private ConHomeworkContentListAdapter contentListAdapter;
    /**
     * 0 while the shown student has no known comment, otherwise the id of the first loaded
     * comment; it is sent with every comment submission.
     */
    private int commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_list_detail_new);
        ButterKnife.bind(this);
        getHomeworkNewActivityComponent().inject(this);
        homeworkListDetailPresenter.attachView(this);
        context = this;
        wid = getIntent().getIntExtra("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WID_INT", 0);
        currentSeq = getIntent().getIntExtra("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_CURRENT_SEQ_INT", 0);
        stuFinishInfoList = getIntent().getParcelableArrayListExtra("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_STU_FINISH_INFO_LIST_PARCELABLE");
        // An absent extra becomes an empty list, so currentStudent returns null and showStudent
        // ignores every index.
        if (stuFinishInfoList == null) {
            stuFinishInfoList = new ArrayList<>();
        }
        String homeworkTitle = getIntent().getStringExtra("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_HOMEWORK_TITLE_STRING");
        tvTitle.setText(TextUtils.isEmpty(homeworkTitle) ? "批改作业" : homeworkTitle);
        iftvLeft.setOnClickListener(v -> finish());
        iftvRight.setVisibility(View.GONE);
        commentListAdapter = new HomeworkCommentListAdapter(context, commentList, true);
        rlvCommentList.setLayoutManager(new LinearLayoutManager(context));
        rlvCommentList.setAdapter(commentListAdapter);
        contentListAdapter = new ConHomeworkContentListAdapter(context, wbaRecordList, true, false);
        rlvHomeworkContentList.setLayoutManager(new LinearLayoutManager(context));
        rlvHomeworkContentList.setAdapter(contentListAdapter);
        // Out-of-range steps are ignored by showStudent; for example, Last at index 0 asks for -1
        // and nothing happens.
        tvLast.setOnClickListener(v -> showStudent(currentSeq - 1));
        tvNext.setOnClickListener(v -> showStudent(currentSeq + 1));
        // A flag of 1 is sent as 0 and anything else as 1; the local flag changes only in
        // onSetExcellentSuccess.
        ivExcellent.setOnClickListener(v -> {
            StuFinishInfo stu = currentStudent();
            if (stu != null) {
                homeworkListDetailPresenter.setExcellentToServer(context, wid, stu, stu.getExcellentFlag() == 1 ? 0 : 1);
            }
        });
        // Templates are read from the local database for the current web id, and the dialog opens
        // on success.
        btnCommentTemplate.setOnClickListener(v -> homeworkListDetailPresenter.getTemplateListFromDb(context,
                cn.solvitia.base.commons.util.CommonUtil.getWebId(context)));
        btnCommit.setOnClickListener(v -> commitComment());
        // If the start index is outside the list, nothing is loaded and the student views stay
        // unfilled.
        showStudent(currentSeq);
    }

    /**
     * Returns null for an empty list or an index outside it.
     */
    private StuFinishInfo currentStudent() {
        return currentSeq >= 0 && currentSeq < stuFinishInfoList.size() ? stuFinishInfoList.get(currentSeq) : null;
    }

    private void showStudent(int seq) {
        if (seq < 0 || seq >= stuFinishInfoList.size()) {
            return;
        }
        currentSeq = seq;
        // Reset before the loads so a comment id from the previous student is never sent for this
        // one.
        commentId = 0;
        StuFinishInfo stu = stuFinishInfoList.get(seq);
        tvContentTitle.setText(stu.getPersonName());
        ivExcellent.setSelected(stu.getExcellentFlag() == 1);
        // Example: with 3 students at index 2 the page shows 3 of 3, enables Last and disables
        // Next.
        tvCurrentNum.setText(String.valueOf(seq + 1));
        tvTotalNum.setText(String.valueOf(stuFinishInfoList.size()));
        tvLast.setEnabled(seq > 0);
        tvNext.setEnabled(seq < stuFinishInfoList.size() - 1);
        // Both lists are emptied first so the previous student's content is not shown while the
        // new loads run.
        commentList.clear();
        commentListAdapter.notifyDataSetChanged();
        wbaRecordList.clear();
        contentListAdapter.notifyDataSetChanged();
        // The two loaders take the ids in different orders: webId before userId here, userId
        // before webId for the comments.
        new GetConHomeworkDetail(context).getConHomeworkDetailFromServer(wid, stu.getWebId(), stu.getUserId(), stu.getStuId(), this);
        new GetStuHomeworkComment(context).getHomeworkCommentFromServer(wid, stu.getUserId(), stu.getWebId(), stu.getStuId(), this);
    }

    private void commitComment() {
        StuFinishInfo stu = currentStudent();
        if (stu == null) {
            return;
        }
        String content = mmivInput.getDataModel().getContent();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.displayToastShort(context, "请输入评语");
            return;
        }
        // The rating is cut to an int, so 3.5 stars sends 3; the two null arguments are passed as
        // they are.
        homeworkListDetailPresenter.uploadFileAndCommitOrChangeComment(context, wid, stu.getWebId(), stu.getUserId(), stu.getStuId(),
                content, (int) rbLevel.getRating(), null, commentId, null);
    }

    @Override
    protected void onDestroy() {
        homeworkListDetailPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onGetHomeworkCommentSuccess(List<HomeworkCommentModel> list) {
        // GetStuHomeworkComment calls this without observeOn, so the list and views are changed on
        // the main thread through runOnUiThread.
        runOnUiThread(() -> {
            commentList.clear();
            commentList.addAll(list);
            // Only the first comment's id is kept; an empty answer leaves 0 and shows the empty
            // tip.
            commentId = list.isEmpty() ? 0 : list.get(0).getCommentId();
            commentListAdapter.notifyDataSetChanged();
            tvCommentTip.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * On failure the list stays as showStudent cleared it, and the tip is left as it was.
     */
    @Override
    public void onGetHomeworkCommentError() {
    }

    @Override
    public void onGetConHomeworkDetailSuccess(ConHomeworkDetailModel model) {
        // A null model or record list leaves the cleared list as it is.
        if (model != null && model.getWbaRecordList() != null) {
            wbaRecordList.clear();
            wbaRecordList.addAll(model.getWbaRecordList());
            contentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetConHomeworkDetailError() {
    }

    @Override
    public void onCommitCommentSuccess(int commentId) {
        runOnUiThread(() -> {
            this.commentId = commentId;
            ToastUtil.displayToastShort(context, "评语已提交");
            // Reloads the same student, which also fetches the comments from the server again.
            showStudent(currentSeq);
        });
    }

    @Override
    public void onCommitCommentError() {
        runOnUiThread(() -> ToastUtil.displayToastShort(context, "评语提交失败，请稍后重试"));
    }

    @Override
    public void onSuccessChangeComment() {
        // Reloads the student so the changed comment is read back from the server.
        runOnUiThread(() -> showStudent(currentSeq));
    }

    @Override
    public void onFailedChangeComment() {
        runOnUiThread(() -> ToastUtil.displayToastShort(context, "修改评语失败，请稍后重试"));
    }

    @Override
    public void onRevokeCommentSuccess() {
        showStudent(currentSeq);
    }

    @Override
    public void onSetExcellentSuccess(StuFinishInfo stuFinishInfo, int excellentFlag) {
        // The list holds this same object, so coming back to the student later shows the new flag.
        stuFinishInfo.setExcellentFlag(excellentFlag);
        ivExcellent.setSelected(excellentFlag == 1);
    }

    @Override
    public void onSetExcellentError() {
        ToastUtil.displayToastShort(context, "设置优秀失败，请稍后重试");
    }

    @Override
    public void onGetTemplateListFromDbSuccess(List<CommentTemplateModel> templates) {
        // Each dialog gets a fresh listener; picking a template submits its text at once with the
        // current rating and commentId.
        new CommentTemplateFragment()
                .setTemplateList(templates)
                .setCanAddCommentTemplate(true)
                .setCommentTemplateListener(new CommentTemplateFragment.OnCommentTemplateListener() {
                    @Override
                    public void onCommentTemplateChosen(CommentTemplateModel commentTemplate) {
                        StuFinishInfo stu = currentStudent();
                        if (stu != null) {
                            homeworkListDetailPresenter.uploadFileAndCommitOrChangeComment(context, wid, stu.getWebId(), stu.getUserId(),
                                    stu.getStuId(), commentTemplate.getContent(), (int) rbLevel.getRating(), null, commentId, null);
                        }
                    }

                    @Override
                    public void onCommentTemplateAddClicked() {
                        // Saves the typed input as a new template; an empty input is skipped
                        // without a message.
                        String content = mmivInput.getDataModel().getContent();
                        if (!TextUtils.isEmpty(content)) {
                            homeworkListDetailPresenter.addCommentTemplateToServer(context, content);
                        }
                    }

                    @Override
                    public void onCommentTemplateDeleteClicked(CommentTemplateModel commentTemplate) {
                        homeworkListDetailPresenter.deleteCommentTemplateToServer(context, commentTemplate.getTemplateId());
                    }
                })
                .show(getSupportFragmentManager(), "CommentTemplateFragment");
    }

    @Override
    public void onGetTemplateListFromDbError() {
    }

    @Override
    public void onSuccessAddCommentTemplate(CommentTemplateModel commentTemplateModel) {
        ToastUtil.displayToastShort(context, "已添加到评语模板");
    }

    @Override
    public void onFailedAddCommentTemplate() {
    }

    @Override
    public void onSuccessDeleteCommentTemplate(int templateId) {
    }

    @Override
    public void onFailedDeleteCommentTemplate() {
    }

    @Override
    protected String getActivityName() {
        return "作业批改页面";
    }
}
