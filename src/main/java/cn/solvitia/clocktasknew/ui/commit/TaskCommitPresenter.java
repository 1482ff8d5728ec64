/*
 * Submits a clock-in task entry on behalf of a screen that implements TaskCommitMvpView.
 * sendClockTask first uploads any attached files through FilesUploadHelper, then passes the
 * returned file identity to saveClockTask. With no files, it calls saveClockTask directly with an
 * empty identity. saveClockTask posts the entry through RestService on an IO thread and reports
 * the result on the main thread, based on the response's content field. The single
 * commitSubcription is cancelled before each new request and in detachView.
 */
package cn.solvitia.clocktasknew.ui.commit;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;

import com.google.gson.JsonObject;
import com.vdurmont.emoji.EmojiParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交打卡界面Presenter
 */
public class TaskCommitPresenter extends BasePresenter<TaskCommitMvpView> {
    /**
     * Holds the commit request currently in flight. Each saveClockTask call replaces it, and
     * detachView cancels it.
     */
    private Subscription commitSubcription;
    private RestService restService;

    @Inject
    public TaskCommitPresenter(RestService restService) {
        this.restService = restService;
    }

    /**
     * Entry point from the screen. Any exception thrown here, for example by checkViewAttached or
     * while starting the upload, is only printed, so the view gets no callback for it.
     */
    public void sendClockTask(
            Context context, int taskId, List<FileUploadPO> files, String content, long taskDate) {
        try {
            checkViewAttached();
            // Only a non-null, non-empty list triggers an upload. The commit then waits for the
            // upload and sends the helper's fileIdentity as a request parameter.
            if (files != null && files.size() > 0) {
                new FilesUploadHelper(
                        context,
                        context.getString(R.string.url_upload_clock_task_file), files, new FilesUploadHelper.FileUploadListener() {
                    @Override
                    public void onFileUploadSuccess(List<FileUploadPO> successUploadFiles, String fileIdentity) {
                        saveClockTask(context, taskId, fileIdentity, content, taskDate);
                    }

                    @Override
                    public void onFileUploadFailed(List<FileUploadPO> failUploadFiles, String errorMsg) {
                        // The screen may have been detached during the upload, so the view is
                        // checked before reporting.
                        if (getMvpView() != null) {
                            getMvpView().onCommitFailed("上传附件失败，请检查网络后重试");
                        }
                    }
                })
                        .setNewFileSystemFlag(true)
                        .start();
            } else {
                saveClockTask(context, taskId, "", content, taskDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a map with the keys fileIdentity, taskId, taskDate and content, then sends it. A null
     * fileIdentity is sent as an empty string, the same value used when there are no attachments.
     */
    public void saveClockTask(Context context, int taskId, String fileIdentity, String content,
                              long taskDate) {
        try {
            XXTHud.show(context);
            Map<String, Object> params = new HashMap<>();
            if (fileIdentity == null) {
                params.put("fileIdentity", "");
            } else {
                params.put("fileIdentity", fileIdentity);
            }

            params.put("taskId", taskId);
            // 使用任务日期做为答卷日期
            params.put("taskDate", taskDate);
            // Emoji are sent as HTML decimal entities, e.g. U+1F600 becomes &#128512;.
            if (EmojiUtil.containsEmoji(content)) {
                content = EmojiParser.parseToHtmlDecimal(content);
            }
            params.put("content", content);
            // Cancels any earlier commit still running, so only the latest request can call back
            // into the view. The hud shown above is dismissed by this request's own handlers.
            unsubscribe(commitSubcription);
            commitSubcription = restService
                    .clockTaskCommit(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                // A null exception message reaches the view as null, and the
                                // screen replaces it with its default toast text.
                                getMvpView().onCommitFailed(e.getMessage());
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            XXTHud.dismiss();
                            try {
                                // The commit succeeds only when content equals "success". For
                                // example, {"content":"success"} calls onCommitSuccess, while
                                // {"content":"fail"} or a body without content calls
                                // onCommitFailed with an empty message, which the screen shows as
                                // its generic failure text.
                                if (response.has("content")) {
                                    String state = response.get("content").getAsString();
                                    if (state.equals("success")) {
                                        if (getMvpView() != null) {
                                            getMvpView().onCommitSuccess();
                                        }
                                    } else {
                                        if (getMvpView() != null) {
                                            getMvpView().onCommitFailed("");
                                        }
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        //响应中没有content字段
                                        getMvpView().onCommitFailed("");
                                    }
                                }
                            } catch (Exception e) {
                                // If content cannot be read as a string, the exception is only
                                // printed and neither view callback runs.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached if building or subscribing to the request throws. The hud is dismissed, and
            // the empty message makes the screen show its default text.
            XXTHud.dismiss();
            if (getMvpView() != null) {
                getMvpView().onCommitFailed("");
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Releases the view first. The hud is dismissed only if a commit is still in flight, and that
     * commit is then cancelled so its handlers do not run after the screen is gone.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (commitSubcription != null && !commitSubcription.isUnsubscribed()) {
            XXTHud.dismiss();
        }
        unsubscribe(commitSubcription);
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
