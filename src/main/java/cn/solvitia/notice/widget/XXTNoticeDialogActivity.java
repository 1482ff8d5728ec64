package cn.solvitia.notice.widget;

import android.os.Bundle;
import android.view.View;

import cn.solvitia.notice.R;
import cn.solvitia.notice.internal.data.remote.NoticeTask;
import cn.solvitia.notice.ui.base.NoticeBaseActivity;

import java.lang.ref.WeakReference;

/**
 * The notice popup as an activity, for showing it above a running uni mini program (started in
 * the mini program's task). The notice comes in the extra "model".
 */
public class XXTNoticeDialogActivity extends NoticeBaseActivity {

    /**
     * Set by the opener before each start; only the latest is called.
     */
    public static XxtNoticeDialogActivityListener noticeDialogActivityListener;

    private static WeakReference<XXTNoticeDialogActivity> currentActivity;

    private XXTNoticeDialog.NoticeModel noticeModel;

    public interface XxtNoticeDialogActivityListener {
        void onLookDetail(XXTNoticeDialog.NoticeModel model);

        void onDismiss();
    }

    /**
     * Closes the notice activity that is open, if any.
     */
    public static void checkCloseDialog() {
        XXTNoticeDialogActivity activity = currentActivity == null ? null : currentActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        currentActivity = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xxt_notice);
        currentActivity = new WeakReference<>(this);
        noticeModel = (XXTNoticeDialog.NoticeModel) getIntent().getSerializableExtra("model");
        XXTNoticeDialog.bindNotice(findViewById(R.id.ll_notice_root), noticeModel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeDialogActivityListener != null) {
                    noticeDialogActivityListener.onLookDetail(noticeModel);
                }
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noticeModel != null) {
            new NoticeTask(this).setNoticeRead(noticeModel.getNoticeId());
        }
        if (noticeDialogActivityListener != null) {
            noticeDialogActivityListener.onDismiss();
        }
    }

    @Override
    protected String getActivityName() {
        return "通知弹窗页面";
    }
}
