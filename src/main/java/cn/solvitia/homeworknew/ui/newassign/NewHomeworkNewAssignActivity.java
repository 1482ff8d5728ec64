/*
 * Custom homework screen: the teacher types a title and content, and the activity sends them
 * through NewHomeworkAssignPresenter as type 3 with no extra values. It attaches itself as the
 * presenter's view in onCreate. It detaches in onDestroy, which cancels an unfinished request. On
 * success it posts the type on RxBusWithTag and closes. On failure it shows the given message.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;

import javax.inject.Inject;

/**
 * 自定义作业：填写标题和内容后布置给老师的班级。
 */
public class NewHomeworkNewAssignActivity extends HomeworkNewBaseActivity implements NewHomeworkAssignMvpView {
    /**
     * Sent to the presenter as homeworkType and posted on the bus after success.
     */
    private static final int HOMEWORK_TYPE_CUSTOMIZE = 3;

    @Inject
    @ActivityContext
    Context context;
    @Inject
    NewHomeworkAssignPresenter presenter;

    private EditText etHomeworkName;
    private EditText etHomeworkContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_homework_new_assign);
        getHomeworkNewActivityComponent().inject(this);
        // Attached right after injection and before the button is wired, so a click always finds a
        // view attached.
        presenter.attachView(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("自定义作业");
        findViewById(R.id.iftv_top_left).setOnClickListener(v -> finish());
        etHomeworkName = findViewById(R.id.et_homework_name);
        etHomeworkContent = findViewById(R.id.et_homework_content);
        Button btnAssign = findViewById(R.id.btn_assign);
        btnAssign.setOnClickListener(this::assign);
    }

    private void assign(View view) {
        String name = etHomeworkName.getText().toString().trim();
        String content = etHomeworkContent.getText().toString().trim();
        // The title is checked before the content, so with both empty only the title prompt
        // appears. Both are trimmed, so blank input counts as empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.displayToastShort(context, "请输入作业标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.displayToastShort(context, "请输入作业内容");
            return;
        }
        // With a null extra map, the presenter sends only homeworkType, name, content and
        // hostName.
        presenter.assignHomework(HOMEWORK_TYPE_CUSTOMIZE, name, content, null);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request before the activity goes away, so no callback reaches a
        // destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onAssignSuccess() {
        ToastUtil.displayToastShort(context, "作业布置成功");
        // Uses the same tag as the reading fragment, with payload 3 instead of a reading homework
        // type.
        RxBusWithTag.getInstance().send(ChooseHomeworkNewTypeActivity.RXBUS_TAG_ASSIGN_TEXT_READING_SUCCESS, HOMEWORK_TYPE_CUSTOMIZE);
        finish();
    }

    @Override
    public void onAssignFailed(String message) {
        ToastUtil.displayToastShort(context, message);
    }

    @Override
    protected String getActivityName() {
        return "自定义作业页面";
    }
}
