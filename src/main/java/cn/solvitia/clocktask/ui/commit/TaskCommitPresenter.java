/*
 * Submits a clock-in for a task and date in two stages. sendClockTask first uploads attached files
 * when there are any, then saveClockTask posts the upload response, task id, date and content to
 * clockTaskCommit. The request runs on the IO scheduler and its result is observed on the main
 * thread. The result goes to the attached view through onCommitSuccess or onCommitFailed. Only one
 * commit request is held in commitSubcription, and starting a new one unsubscribes the previous
 * one.
 */
package cn.solvitia.clocktask.ui.commit;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.data.remote.RestService;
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

public class TaskCommitPresenter extends BasePresenter<TaskCommitMvpView> {

    private RestService restService;

    private Subscription commitSubcription;

    @Inject
    public TaskCommitPresenter(RestService restService) {
        this.restService = restService;
    }


    public void sendClockTask(Context context,
                              int taskId, List<FileUploadPO> imageList,
                              String content, long taskDate) {
        // Any exception on this path, including one from checkViewAttached, is only printed, so
        // the view gets no callback.
        try {
            checkViewAttached();
            // A null or empty list skips the upload and saves at once with an empty fileIdentity.
            if (imageList != null && imageList.size() > 0) {
                new FilesUploadHelper(context,
                        context.getString(R.string.url_upload_clock_task_file), imageList, new FilesUploadHelper.FileUploadListener() {
                    @Override
                    public void onFileUploadSuccess(List<FileUploadPO> fileList, String response) {
                        // The upload's raw response string is passed on unchanged as fileIdentity.
                        saveClockTask(context, taskId, response, content, taskDate);
                    }

                    @Override
                    public void onFileUploadFailed(List<FileUploadPO> fileList, String fileTmpListJson) {
                        // The hud has not been shown yet on this path; the view gets a fixed
                        // upload-failure message.
                        if (getMvpView() != null) {
                            getMvpView().onCommitFailed("上传附件失败，请检查网络后重试");
                        }
                    }
                }).setNewFileSystemFlag(true).start();
            } else {
                saveClockTask(context, taskId, "", content, taskDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveClockTask(Context context, int taskId, String fileIdentity,
                              String content, long taskDate) {
        try {
            // The hud is shown before the request is built. Every outcome in this method that
            // reports back also dismisses it: onCompleted, onError, onNext and the outer catch.
            XXTHud.show(context);
            Map<String, Object> paramsMap = new HashMap<>();

            // A null fileIdentity is sent as "", so the key is always present.
            if (fileIdentity == null) {
                paramsMap.put("fileIdentity", "");
            } else {
                paramsMap.put("fileIdentity", fileIdentity);
            }

            paramsMap.put("taskId", taskId);
            paramsMap.put("taskDate", taskDate);
            // Emoji are sent as HTML decimal entities, so 😀 (U+1F600) becomes "&#128512;". Content
            // without emoji is sent unchanged.
            content = EmojiUtil.containsEmoji(content) ? EmojiParser.parseToHtmlDecimal(content) : content;
            paramsMap.put("content", content);
            // Cancels any earlier in-flight commit, so its result cannot reach the view after a
            // resubmit.
            unsubscribe(commitSubcription);
            commitSubcription = restService.clockTaskCommit(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                // The throwable's message may be null, in which case the activity
                                // shows its generic fallback text.
                                getMvpView().onCommitFailed(e.getMessage());
                            }
                            Logger.saveException(context, e);
                        }

                        // Only a "content" field equal to "success" counts as success. A missing
                        // field or any other value reports failure with an empty message, as does a
                        // parse error.
                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            try {
                                if (jsonObject.has("content")) {
                                    if (jsonObject.get("content").getAsString().equals("success")) {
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
                                        getMvpView().onCommitFailed("");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (getMvpView() != null) {
                                    getMvpView().onCommitFailed("");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while building the request or subscribing reports failure with "" and
            // is logged.
            XXTHud.dismiss();
            if (getMvpView() != null) {
                getMvpView().onCommitFailed("");
            }
            Logger.saveException(context, e);
        }
    }


    private void unsubscribe(Subscription subscription) {
        // A null subscription, as before the first commit, is ignored.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
