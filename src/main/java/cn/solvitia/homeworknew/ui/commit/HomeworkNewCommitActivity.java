/*
 * Screen for writing a text-only homework submission. onCreate injects and attaches the presenter,
 * reads the homework id and an optional existing record from the Intent, and prefills the text box
 * when a record is given. The commit button validates the text and hands it to the presenter
 * together with the record id. The presenter answers through the success and failure callbacks,
 * which move to the main thread before touching the UI, and onDestroy detaches the presenter.
 */
package cn.solvitia.homeworknew.ui.commit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.ConAttachModel;
import cn.solvitia.homeworknew.internal.domain.WbaRecord;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 提交作业：写下完成内容后提交；带着已有记录进入时修改那条记录。
 */
public class HomeworkNewCommitActivity extends HomeworkNewBaseActivity implements HomeworkCommitMvpView {
    @Inject
    HomeworkCommitPresenter presenter;
    @Inject
    @ActivityContext
    Context context;

    private int wid;
    private WbaRecord record;
    private EditText etCommitContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_new_commit);
        // Injection must come before attachView, which is called on the injected presenter.
        getHomeworkNewActivityComponent().inject(this);
        presenter.attachView(this);
        wid = getIntent().getIntExtra("PARAM_HOMEWORK_NEW_HOMEWORK_COMMIT_ACTIVITY_WID_INT", 0);
        // A null record means a new submission; it also decides the title and the record id sent
        // on commit.
        record = (WbaRecord) getIntent().getSerializableExtra("PARAM_HOMEWORK_NEW_HOMEWORK_COMMIT_ACTIVITY_RECORD_RECORD");
        ((TextView) findViewById(R.id.tv_top_title)).setText(record == null ? "提交作业" : "修改作业");
        findViewById(R.id.iftv_top_left).setOnClickListener(v -> finish());
        etCommitContent = findViewById(R.id.et_commit_content);
        // Only the first item with non-empty content is copied; attachments and any later text
        // items are not shown.
        if (record != null && record.getConAttachList() != null) {
            for (ConAttachModel attach : record.getConAttachList()) {
                if (!TextUtils.isEmpty(attach.getContent())) {
                    etCommitContent.setText(attach.getContent());
                    break;
                }
            }
        }
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String content = etCommitContent.getText().toString().trim();
        // The input is trimmed first, so text made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.displayToastShort(context, "请输入作业内容");
            return;
        }
        // Both lists are sent empty, so only text is submitted; the record id is 0 without a
        // record, otherwise the id of the record being edited.
        presenter.commitHomework(wid, content, new ArrayList<>(), record == null ? 0 : record.getRecordId(), new ArrayList<>());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onCommitSuccess() {
        // Wrapped in runOnUiThread so the toast, the result and finish always run on the main
        // thread.
        runOnUiThread(() -> {
            ToastUtil.displayToastShort(context, "提交成功");
            // RESULT_OK tells the opening screen that the submission went through.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void onCommitFailed(String msg) {
        runOnUiThread(() -> ToastUtil.displayToastShort(context, TextUtils.isEmpty(msg) ? "提交失败，请稍后重试" : msg));
    }

    @Override
    protected String getActivityName() {
        return "提交作业页面";
    }
}
