/*
 * Publishes a dynamic to a circle in two stages. sendDynamic uploads any attached files with
 * FilesUploadHelper, then saveDynamic posts the text and the returned file identity through
 * CircleService. Without files, saveDynamic runs at once with an empty identity. saveDynamic shows
 * the global hud before the request, and each of its outcome paths dismisses it. It cancels the
 * previous publish request first, so only the latest one reports. Server error codes 1 to 3 map to
 * fixed messages; any other error gets a generic network message.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 发布圈动态服务类
 *
 */
public class CirclePublishDynamicPresenter extends BasePresenter<CirclePublishDynamicMvpView> {
    /**
     * The value of the response's "content" field that marks a successful publish.
     */
    private static final String SUCCESS = "success";
    private CircleService circleService;
    private Subscription publishDynamicSubscription;
    /**
     * Activity context, used for the hud, the upload URL string and the upload helper.
     */
    private Context context;

    @Inject
    public CirclePublishDynamicPresenter(@ActivityContext Context context, CircleService circleService) {
        this.circleService = circleService;
        this.context = context;
    }

    @Override
    public void attachView(CirclePublishDynamicMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        unsubscribe(publishDynamicSubscription);
    }

    /**
     * 发布@发布动态
     *
     * @param circleId      圈ID @required
     * @param dynamicType   动态类型(1.公告;2.多媒体)
     * @param content       动态内容
     * @param filesInfoData File文件路径集合
     * @param smsRemindFlag 是否给圈家长和老人推送短信(0.不发送;1.发送) @required
     */
    public void sendDynamic(final long circleId, final int dynamicType, final String content,
                            final List<FileUploadPO> filesInfoData, final int mediaType, final boolean smsRemindFlag) {
        // Any exception thrown here is printed and not reported to the view.
        try {
            checkViewAttached();
            // A null or empty list skips the upload stage and saves with an empty fileIdentity.
            if (filesInfoData != null && 0 < filesInfoData.size()) {
                new FilesUploadHelper(context, context.getString(R.string.url_upload_circle_file),
                        filesInfoData, new FilesUploadHelper.FileUploadListener() {
                    @Override
                    public void onFileUploadSuccess(List<FileUploadPO> filesInfoData,
                                                    String fileIdentity) {
                        // The identity returned by the upload is what links the uploaded files to
                        // the dynamic in saveDynamic.
                        saveDynamic(circleId, dynamicType, content, fileIdentity, mediaType, smsRemindFlag);
                    }

                    @Override
                    public void onFileUploadFailed(List<FileUploadPO> filesInfoData,
                                                   String fileIdentity) {
                        if (getMvpView() != null) {
                            // An upload failure stops here, so saveDynamic never runs and the hud
                            // is never shown.
                            getMvpView().onFailedPublishDynamic("上传附件失败，请检查网络后重试");
                        }
                    }
                }).setNewFileSystemFlag(true).start();
            } else {
                saveDynamic(circleId, dynamicType, content, "", mediaType, smsRemindFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存动态
     *
     * @param circleId      圈ID @required
     * @param dynamicType   动态类型(1.公告;2.多媒体)
     * @param fileIdentity  传入文件的标识串
     * @param smsRemindFlag 是否给圈家长和老人推送短信(0.不发送;1.发送) @required
     */
    public void saveDynamic(long circleId, int dynamicType, String content, String fileIdentity,
                            int mediaType, boolean smsRemindFlag) {
        try {
            // The hud is shown before checkViewAttached, so the catch below must dismiss it if
            // that check throws.
            XXTHud.show(context);
            checkViewAttached();
            // Cancelling the previous publish first means an earlier, still-running request can no
            // longer report to the view.
            unsubscribe(publishDynamicSubscription);
            Map<String, Object> params = new HashMap<>();
            params.put("circleId", circleId);
            params.put("dynamicType", dynamicType);
            params.put("smsRemindFlag", smsRemindFlag ? 1 : 0);
            // Type 1 sends only the text. Type 2 sends fileIdentity and mediaType, plus the text
            // only when non-empty. Any other type sends no content fields. For example, type 2
            // with empty content sends circleId, dynamicType, smsRemindFlag, fileIdentity and
            // mediaType.
            if (1 == dynamicType) { //文字、公告
                params.put("text", content);
            } else if (2 == dynamicType) { //多媒体动态
                params.put("fileIdentity", fileIdentity);
                if(!TextUtils.isEmpty(content)) {
                    params.put("text", content);
                }
                params.put("mediaType", mediaType);
            }
            publishDynamicSubscription = circleService.publishDynamic(params).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                // The code is read from the error itself. For example, code 2
                                // gives the message that the class circle does not exist, and 0 or
                                // any unlisted code falls to the default network message.
                                int exceptionCode = RemoteServiceUtil.getExceptionCode(e);
                                String message;
                                switch (exceptionCode) {
                                    case 1:
                                        message = "多媒体动态附件不允许为空！";
                                        break;
                                    case 2:
                                        message = "班级圈不存在！";
                                        break;
                                    case 3:
                                        message = "不允许非班级圈成员发动态！";
                                        break;
                                    default:
                                        message = "发布动态失败，请检查网络连接后重试";
                                        break;
                                }
                                ((CirclePublishDynamicMvpView) getMvpView())
                                        .onFailedPublishDynamic(message);
                            }
                        }

                        @Override
                        public void onNext(JsonObject object) {
                            XXTHud.dismiss();
                            // checkJsonObjectHasValue rules out a JSON null before getAsString is
                            // called.
                            if (checkJsonObjectHasValue(object, "content") &&
                                    SUCCESS.equals(object.get("content").getAsString())) {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessPublishDynamic();
                                }
                            }
                            // This check is independent of the success check above. A response
                            // carrying a non-null code and message reports that server message as
                            // a failure. A response matching neither shape reports nothing to the
                            // view.
                            if (checkJsonObjectHasValue(object, "code")
                                    && checkJsonObjectHasValue(object, "message")) {
                                //code，message
                                String message = object.get("message").getAsString();
                                if (getMvpView() != null) {
                                    getMvpView().onFailedPublishDynamic(message);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            XXTHud.dismiss();
            e.printStackTrace();
        }
    }

    //检查jsonobject
    private boolean checkJsonObjectHasValue(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }

    //取消订阅
    private void unsubscribe(Subscription subscription) {
        // A null check is needed because saveDynamic may not have run yet when detachView calls
        // this.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
