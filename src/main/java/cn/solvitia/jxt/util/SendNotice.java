/*
 * Sends a notice through RestService.saveNotice and reports the outcome to an
 * OnSendMessageListener, showing an XXTHud while the request is in flight. The homework entry
 * point first completes the receiver records from PermissionUnitDb on an io thread, then calls
 * sendNotice on the main thread with fixed settings. sendNotice packs all fields into one map and
 * posts it. Every exit after the HUD is shown dismisses it.
 */
package cn.solvitia.jxt.util;

import android.content.Context;

import cn.solvitia.base.commons.domain.ReceiverUserInfo;
import cn.solvitia.base.commons.inter.OnSendMessageListener;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxt.internal.data.local.PermissionUnitDb;
import cn.solvitia.jxt.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**发送公告工具类*/
public class SendNotice {

    /** 作业模块专用，先获取接收对象的完整信息，再发送通知 */
    public static void sendNoticeFromHomework(final Context context, final String msgContent, final ArrayList<ReceiverUserInfo> receiverList,
                                              final OnSendMessageListener listener){
        try {
            Observable.create(new Observable.OnSubscribe<List<Map<String, Object>>>() {
                @Override public void call(Subscriber<? super List<Map<String, Object>>> subscriber) {
                    // The database turns the partial receiver list into the complete user-info
                    // maps that sendNotice requires.
                    subscriber.onNext(PermissionUnitDb.getInstance(context).getCompleteUserInfoListByUnitId(receiverList));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<List<Map<String, Object>>>() {
                  @Override public void onCompleted() { }
                  // The HUD has not been shown yet; logs and reports the error to the listener.
                  @Override public void onError(Throwable e) {
                      Logger.saveException(context, e);
                      if (null != listener) listener.onSendMessageError();
                  }

                  @Override public void onNext(List<Map<String, Object>> list) {
                      // Fixed settings: no feedback, feedback end date and send date 0, SMS on,
                      // receiverType 2, empty file identity and attachment name, and an empty unit
                      // list, so only the completed receiverList carries recipients.
                      sendNotice(context, msgContent, false, 0, true,
                                 2, 0, "", "", new ArrayList<Map<String, Object>>(), list, listener);
                  }
              });
        } catch (Exception e){
            Logger.saveException(context, e);
            if(null != listener) listener.onSendMessageError();
        }
    }

    /** 发送通知，receiverList中的用户信息必须是完整信息 */
    public static void sendNotice(Context context, String content, boolean feedbackFlag, long feedbackEndDate, boolean smsFlag, int receiverType,
                                  long sendDate, String fileIdentity, String affixName, List<Map<String, Object>> receiverUnitList,
                                  List<Map<String, Object>> receiverList, final OnSendMessageListener listener){
        try {
            // The HUD is shown before any work, so the network-error path, the reply path and the
            // catch block each dismiss it before calling the listener.
            XXTHud.show(context);
            Map<String, Object> map = new HashMap<>();
            map.put("content", content);
            map.put("feedbackFlag", feedbackFlag);
            map.put("feedbackEndDate", feedbackEndDate);
            map.put("smsFlag", smsFlag);
            map.put("receiverType", receiverType);
            map.put("sendDate", sendDate);
            map.put("fileIdentity", fileIdentity);
            map.put("affixName", affixName);
            // direction is always 5 here, independent of the arguments.
            map.put("direction", 5);
            map.put("receiverUnitList", receiverUnitList);
            map.put("receiverList", receiverList);
            // The request runs on io and the callbacks on the main thread, where the HUD is
            // dismissed.
            RestService.Creator.newService(context).saveNotice(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<JsonObject>() {
                           @Override public void onCompleted() { }

                           @Override public void onError(Throwable e) {
                               XXTHud.dismiss();
                               Logger.saveException(context, e);
                               if (null != listener) listener.onSendMessageError();
                           }

                           // Any reply body counts as success; its contents are not examined.
                           @Override public void onNext(JsonObject object) {
                               XXTHud.dismiss();
                               if (null != listener) listener.onSendMessageSuccess();
                           }
                       });
        } catch (Exception e) {
            XXTHud.dismiss();
            Logger.saveException(context, e);
            if (null != listener) listener.onSendMessageError();
        }
    }
}
