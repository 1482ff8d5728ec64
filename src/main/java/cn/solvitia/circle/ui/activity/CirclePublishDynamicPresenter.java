/*
 * Publishes a circle dynamic in two stages. sendDynamic uploads any attached files through
 * FilesUploadHelper. saveDynamic then posts the form parameters, including the file identity the
 * upload returned, through CircleService. The view must be attached, and results come back through
 * CirclePublishDynamicMvpView as success or as a failure message. Only one publish request is held
 * in publishDynamicSubscription, and it is cancelled when a new save starts or the view detaches.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circle.R;
import cn.solvitia.circle.internal.data.remote.CircleService;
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

public class CirclePublishDynamicPresenter extends BasePresenter<CirclePublishDynamicMvpView> {
  private CircleService circleService;
  private Context context;
  private Subscription publishDynamicSubscription;

  /**
   * The "content" value that marks a successful publish in the server's reply.
   */
  private static final String SUCCESS = "success";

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
    // Cancelling stops server callbacks for a view that is gone; the callbacks also null-check
    // getMvpView for the window between detach and cancel.
    unsubscribe(publishDynamicSubscription);
  }

  /**
   * 先判断是否有选择媒体资源
   *
   * @param circleId
   * @param dynamicType {"light":"(必填)轻动态，不提交附件","file":"(必填)多媒体动态，必须提交附件"}
   * @param content
   * @param files
   * @param mediaType
   * @param sendMsgFlag 短信提醒
   */
  public void sendDynamic(final long circleId, final int dynamicType,
                          final String content, List<FileUploadPO> files, final int mediaType, final boolean sendMsgFlag, final boolean syncAblumFlag) {
    try {
      checkViewAttached();

      // With files, saving waits for the upload listener and uses the identity it reports. With
      // null or empty files, saving runs at once with an empty identity, which saveDynamic only
      // sends when dynamicType is 2.
      if (files != null && files.size() > 0) {
        // The anonymous listener captures the final parameters, so a late upload completion still
        // saves the values given to this call.
        new FilesUploadHelper(this.context, context.getString(R.string.url_upload_circle_file_hnxxt), files, new FilesUploadHelper.FileUploadListener() {
          @Override
          public void onFileUploadSuccess(List<FileUploadPO> files, String fileIdentity) {
            saveDynamic(circleId, dynamicType, content, fileIdentity, mediaType, sendMsgFlag, syncAblumFlag);
          }

          @Override
          public void onFileUploadFailed(List<FileUploadPO> files, String identity) {
            // On upload failure nothing is saved; an attached view gets a fixed network-failure
            // message.
            if (getMvpView() != null) {
              getMvpView().onFailedPublishDynamic("上传附件失败，请检查网络后重试");
            }
          }
        }).setNewFileSystemFlag(true).start();
      } else {
        saveDynamic(circleId, dynamicType, content, "", mediaType, sendMsgFlag, syncAblumFlag);
      }
    } catch (Exception ex) {
      // Any exception thrown above is only printed, and the view gets no callback in that case.
      ex.printStackTrace();
    }
  }

  /**
   * 保存动态
   *
   * @param circleId
   * @param dynamicType
   * @param content
   * @param fileIdentity
   * @param mediaType
   * @param sendMsgFlag
   */
  public void saveDynamic(final long circleId, final int dynamicType,
                          final String content, final String fileIdentity, final int mediaType, final boolean sendMsgFlag, final boolean syncAblumFlag) {
    try {
      XXTHud.show(context);
      checkViewAttached();
      // Cancelling any earlier request leaves only the latest publish able to report back.
      unsubscribe(publishDynamicSubscription);
      Map<String, Object> params = new HashMap<String, Object>();
      params.put("circleId", circleId);
      params.put("dynamicType", dynamicType);
      // Boolean flags are sent as 1 or 0.
      params.put("smsRemindFlag", sendMsgFlag ? 1 : 0);

      // Type 1 sends the text only. Type 2 sends the file identity, the media type and the album
      // sync flag, and adds text only when it is non-empty. Any other type sends just circleId,
      // dynamicType and smsRemindFlag. Example: type 2 with content "" and identity "abc" produces
      // no "text" key.
      if (1 == dynamicType) {
        params.put("text", content);
      } else if (2 == dynamicType) {
        params.put("fileIdentity", fileIdentity);
        if (!TextUtils.isEmpty(content)) {
          params.put("text", content);
        }
        params.put("mediaType", mediaType);
        params.put("synchronousFlag", syncAblumFlag ? 1 : 0);
      }

      // subscribeOn runs the request on the io scheduler; with no observeOn after it, the
      // callbacks below are not guaranteed to run on the main thread.
      publishDynamicSubscription = circleService.publishDynamic(params)
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<JsonObject>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            XXTHud.dismiss();
            if (getMvpView() != null) {
              // Server codes 1, 2 and 3 map to specific messages; any other code keeps the generic
              // network message. Example: code 2 reports that the circle does not exist.
              int errorCode = RemoteServiceUtil.getExceptionCode(e);
              String errorMsg = "发布动态失败，请检查网络连接后重试";

              if (errorCode == 1) {
                errorMsg = "多媒体动态附件不允许为空！";
              } else if (errorCode == 2) {
                errorMsg = "班级圈不存在！";
              } else if (errorCode == 3) {
                errorMsg = "不允许非班级圈成员发动态！";
              }
              getMvpView().onFailedPublishDynamic(errorMsg);
            }
          }

          @Override
          public void onNext(JsonObject jsonObject) {
            XXTHud.dismiss();
            // Success needs "content" present, non-null and equal to SUCCESS. The "code"/"message"
            // check below is independent, so a body carrying both reports that message as a
            // failure whatever "content" held.
            if (checkJsonObjectHasValue(jsonObject, "content")) {
              String content = jsonObject.get("content").getAsString();
              if ((SUCCESS).equals(content) && getMvpView() != null) {
                getMvpView().onSuccessPublishDynamic();
              }
            }

            if (checkJsonObjectHasValue(jsonObject, "code") && checkJsonObjectHasValue(jsonObject, "message")) {
              String errorMsg = jsonObject.get("message").getAsString();
              if (getMvpView() != null) {
                getMvpView().onFailedPublishDynamic(errorMsg);
              }
            }
          }
        });
    } catch (Exception e) {
      XXTHud.dismiss();
      e.printStackTrace();
    }
  }

  private void unsubscribe(Subscription subscription) {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  /**
   * A missing key and an explicit JSON null are treated alike, so both return false.
   */
  private boolean checkJsonObjectHasValue(JsonObject jsonObject, String key) {
    if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
      return true;
    }
    return false;
  }
}
