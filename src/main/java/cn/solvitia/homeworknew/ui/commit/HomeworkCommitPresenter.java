/*
 * Submits homework by an optional file upload followed by a save request, and reports the result
 * to the attached view. commitHomework uploads any files with FilesUploadHelper and passes the
 * returned file identity to saveHomework. With no files it saves at once with an empty identity.
 * saveHomework chooses the endpoint by recordId: a positive id updates an existing record through
 * RestService, and any other value adds a new record with a GBK-encoded POST. Starting a save
 * cancels the previous one, and the progress HUD shown at save start is dismissed on each result
 * path.
 */
package cn.solvitia.homeworknew.ui.commit;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.data.remote.RestService;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;

import com.google.gson.JsonObject;
import com.vdurmont.emoji.EmojiParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class HomeworkCommitPresenter extends BasePresenter<HomeworkCommitMvpView> {
    /**
     * Holds the save request in flight so a later save can cancel it.
     */
    private Subscription homeworkCommitSubscription;
    /**
     * Injected activity context, used for the HUD, resource strings, the uploader and exception
     * logging.
     */
    private Context context;

    @Inject
    public HomeworkCommitPresenter(@ActivityContext Context context) {
        this.context = context;
    }

    /**
     * 提交作业
     */
    public void commitHomework(final int wid, final String content, List<FileUploadPO> fileList, final int recordId, final List<Long> fileIdList) {
        // An exception thrown here, including from checkViewAttached, is only printed. The view
        // gets no failure callback for it.
        try{
            checkViewAttached();

            // A null or empty file list skips the upload and saves directly.
            if (fileList != null && fileList.size() > 0) {
                // 先进行文件上传
                new FilesUploadHelper(context, context.getString(R.string.url_upload_homework_file), fileList,
                        new FilesUploadHelper.FileUploadListener() {
                            @Override
                            public void onFileUploadSuccess(List<FileUploadPO> fileList, String fileIdentity) {
                                // The identity returned by the upload links the uploaded
                                // attachments to the saved record.
                                saveHomework(wid, content, fileIdentity, recordId, fileIdList);
                            }

                            @Override
                            public void onFileUploadFailed(List<FileUploadPO> fileList, String message) {
                                // The view may have detached while the upload ran, so each
                                // callback checks for null first.
                                if (getMvpView() != null) {
                                    getMvpView().onCommitFailed("上传附件失败，请检查网络后重试");
                                }
                            }
                        }).start();
            } else {
                // An empty identity means the record has no new attachments.
                saveHomework(wid, content, "", recordId, fileIdList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 保存作业
     */
    public void saveHomework(int wid, String content, String fileIdentity, final int recordId, List<Long> fileIdList) {
        try {
            XXTHud.show(context);

            // Cancels a save still in flight so its callbacks cannot report after this one.
            unsubscribe(homeworkCommitSubscription);

            Map<String, Object> map = new HashMap<>();
            // Null and empty identities are both sent as an empty string.
            if (StringUtil.isEmpty(fileIdentity))
                map.put("fileIdentity", "");
            else
                map.put("fileIdentity", fileIdentity);
            // A positive recordId means update: recordId is sent, plus fileIdList only when it is
            // non-empty. Otherwise wid is sent for a new record. Example: recordId 0 and wid 42
            // give a map with wid=42 and no recordId.
            if (recordId > 0) {
                map.put("recordId", recordId);
                if (fileIdList != null && fileIdList.size() > 0) {
                    map.put("fileIdList", fileIdList);
                }
            } else {
                map.put("wid", wid);
            }
            // Null content becomes an empty string, so a value is always sent for "content".
            if (StringUtil.isEmpty(content))
                content = "";

            // Emoji become HTML decimal entities, e.g. U+1F600 is sent as "&#128512;". The add
            // request is GBK-encoded, and GBK has no emoji characters.
            map.put("content", EmojiUtil.containsEmoji(content) ? EmojiParser.parseToHtmlDecimal(content) : content);

            map.put("finishFlag", 1);
            if (recordId > 0) {
                // The update path counts any emitted object as success; the response body is not
                // inspected.
                homeworkCommitSubscription = RestService.Creator
                        .newService(context)
                        .updateRecord(map)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                XXTHud.dismiss();

                                if (getMvpView() != null)
                                    getMvpView().onCommitFailed(e.getMessage());

                                // The error is reported to the view first and then saved through
                                // Logger.
                                Logger.saveException(context, e);
                            }

                            @Override
                            public void onNext(JsonObject obj) {
                                XXTHud.dismiss();

                                if (getMvpView() != null)
                                    getMvpView().onCommitSuccess();
                            }

                        });
            } else {
                // The add path posts the map as a form to the add URL in GBK. The response arrives
                // as a raw string and is parsed as JSON.
                homeworkCommitSubscription = RemoteServiceUtil
                        .okhttpRequestWithEncoding(context, "POST", context.getString(R.string.url_add_homework_record), map, "GBK")
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                XXTHud.dismiss();

                                if (getMvpView() != null)
                                    getMvpView().onCommitFailed(e.getMessage());

                                Logger.saveException(context, e);
                            }

                            @Override
                            public void onNext(String s) {
                                XXTHud.dismiss();

                                try {
                                    JSONObject object = new JSONObject(s);
                                    // Success only when "_rc" equals "success". Any other value
                                    // reports "message", or an empty string if the key is absent.
                                    String rc = object.getString("_rc");
                                    if ("success".equals(rc)) {

                                        if (getMvpView() != null)
                                            getMvpView().onCommitSuccess();

                                    } else {
                                        String message = "";
                                        if (object.has("message"))
                                            message = object.getString("message");
                                        if (getMvpView() != null)
                                            getMvpView().onCommitFailed(message);

                                    }
                                } catch (JSONException e) {
                                    // A response that is not valid JSON, or that lacks "_rc",
                                    // reports failure with an empty message.
                                    if (getMvpView() != null)
                                        getMvpView().onCommitFailed("");
                                }
                            }
                        });
            }
        } catch (Exception e) {
            // Failures while building or starting the request are handled the same way as a
            // request error.
            XXTHud.dismiss();

            if (getMvpView() != null)
                getMvpView().onCommitFailed(e.getMessage());

            Logger.saveException(context, e);
        }
    }

    private void unsubscribe(Subscription subscription) {
        // Accepts null so the first save, before any subscription exists, passes through.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
