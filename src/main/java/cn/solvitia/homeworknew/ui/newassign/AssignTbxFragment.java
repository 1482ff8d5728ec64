/*
 * Lets a teacher enter a title and content and assign a 同步学 homework through
 * NewHomeworkAssignPresenter. onCreateView injects dependencies, attaches the presenter and wires
 * the assign button. The presenter reports back through onAssignSuccess or onAssignFailed. On
 * success the result is broadcast on RxBusWithTag and the host activity closes; onDestroyView
 * detaches the presenter.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 同步学作业布置页面: the teacher names the homework and lists the texts to read, then assigns it.
 */
public class AssignTbxFragment extends XxtBaseFragment implements NewHomeworkAssignMvpView {
    @Inject
    @ActivityContext
    Context context;
    @Inject
    NewHomeworkAssignPresenter newHomeworkAssignPresenter;

    /**
     * Type sent with every assignment from this screen and in the success broadcast. It equals the
     * type the list screen pairs with its 同步学 tab.
     */
    private static final int HOMEWORK_TYPE_TBX = 4;

    private EditText etHomeworkName;
    private EditText etHomeworkContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assign_tbx, container, false);
        ((HomeworkNewBaseActivity) getActivity()).getHomeworkNewActivityComponent().inject(this);
        newHomeworkAssignPresenter.attachView(this);
        readArguments();
        etHomeworkName = view.findViewById(R.id.et_homework_name);
        etHomeworkContent = view.findViewById(R.id.et_homework_content);
        view.findViewById(R.id.btn_assign).setOnClickListener(v -> assign());
        return view;
    }

    private void assign() {
        String name = etHomeworkName.getText().toString().trim();
        String content = etHomeworkContent.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty, a toast is
        // shown and nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(content)) {
            ToastUtil.displayToastShort(context, "请填写作业标题和内容");
            return;
        }
        newHomeworkAssignPresenter.assignHomework(HOMEWORK_TYPE_TBX, name, content, extraParams());
    }

    @Override
    public void onDestroyView() {
        newHomeworkAssignPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onAssignSuccess() {
        ToastUtil.displayToastShort(context, "作业布置成功");
        // Listeners on this tag receive the homework type, 4.
        RxBusWithTag.getInstance().send(ChooseHomeworkNewTypeActivity.RXBUS_TAG_ASSIGN_TEXT_READING_SUCCESS, HOMEWORK_TYPE_TBX);
        // The fragment may already be detached when the reply arrives; finishing is skipped in
        // that case.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onAssignFailed(String message) {
        // The presenter's message is shown exactly as given.
        ToastUtil.displayToastShort(context, message);
    }

    @Override
    protected String getFragmentName() {
        return "同步学作业布置页面";
    }

    private void readArguments() {
    }

    private Map<String, Object> extraParams() {
        return new HashMap<>();
    }
}
