/*
 * Sends text messages through JxlxService.sendTextMsg as a map of RequestBody text parts and
 * reports the outcome to an OnSendMessageListener. The homework entry point first looks up conIds
 * for the receivers in PermissionUnitDb on an io thread. It then passes them as destIds, with
 * msgType "cc", to sendCCTextMessage, which builds the parameter map with getSendTextMsgParams and
 * posts it. The msgType chooses between a per-person destination with a fixed name and a per-unit
 * destination signed with the logged-in user's name. Listener callbacks are delivered on the
 * Android main thread.
 */
package cn.solvitia.jxt.util;

import android.content.Context;

import cn.solvitia.base.commons.domain.MediaTypeEnum;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.inter.OnSendMessageListener;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.jxt.internal.data.local.PermissionUnitDb;
import cn.solvitia.jxt.internal.data.remote.JxlxService;
import cn.solvitia.login.Login;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**发送科目短信和公告短息的工具类*/
public class SendMessage {

    /**
     * Only "cc" (compared case-insensitively) selects the dest_id and name parts; every other
     * msgType, MSG_TYPE_GG included, gets dest_unitId and ggName.
     */
    private static final String MSG_TYPE_CC = "cc";
    private static final String MSG_TYPE_GG = "gg";

    /** 作业模块用来发送科目短信，destIds为作业的接收人unitId，发送前需要查库获取conids */
    public static void sendCCTextMessageFromHomework(final Context context, final String webId, final String destCount, final String unitId, final String destIds,
                                                     final String destUserType, final String msgContent, final OnSendMessageListener listener){
        // The try only covers building and subscribing the chain; errors from the database lookup
        // arrive in onError, and errors from the send itself are handled by sendCCTextMessage's
        // own subscriber.
        try {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override public void call(Subscriber<? super String> subscriber) {
                    // The lookup runs on Schedulers.io, and its single result is handed to onNext
                    // on the main thread.
                    subscriber.onNext(PermissionUnitDb.getInstance(context).getConIdsByUnitIdAndDestIds(unitId, destIds));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<String>() {
                  @Override public void onCompleted() { }
                  // Logs and tells the listener the send failed.
                  @Override public void onError(Throwable e) {
                      Logger.saveException(context, e);
                      if(null != listener) listener.onSendMessageError();
                  }

                  // The looked-up conIds replace the caller's unitIds as the destination, so the
                  // send goes down the per-person "cc" branch.
                  @Override public void onNext(String conIds) {
                      sendCCTextMessage(context, webId, MSG_TYPE_CC, destCount, conIds, destUserType, msgContent, listener);
                  }
              });
        } catch (Exception e){
            Logger.saveException(context, e);
            if(null != listener) listener.onSendMessageError();
        }
    }

    /** 发送科目短信，发送前需要获取destIds(conids)  */
    public static void sendCCTextMessage(final Context context, final String webId, final String msgType, final String destCount, final String destIds,
                                         final String destUserType, final String msgContent, final OnSendMessageListener listener){
        // The map is built on the calling thread, so getSenderSign reads the login state before
        // the request is made.
        Map<String, RequestBody> sendTextMsgParams = getSendTextMsgParams(msgType, webId, destCount, destIds, destUserType, msgContent, context);
        // observeOn is written before subscribeOn, but the request still runs on io and the
        // callbacks on the main thread: subscribeOn acts on the source wherever it sits, and
        // observeOn moves the notifications that follow it.
        JxlxService.Creator.newService(context)
                           .sendTextMsg(sendTextMsgParams)
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribeOn(Schedulers.io())
                           .subscribe(new Subscriber<JsonObject>() {
                               @Override public void onCompleted() { }

                               // Network or conversion failures reach the listener as an error
                               // without being logged here.
                               @Override public void onError(Throwable e) {
                                   if (null != listener) listener.onSendMessageError();
                               }

                               @Override public void onNext(JsonObject object) {
                                   // All three checks must pass: the "_rc" key exists, it is not
                                   // JSON null, and its string value is "success".
                                   if (object.has("_rc") && !object.get("_rc").isJsonNull() && "success".equals(object.get("_rc").getAsString())){
                                       if (null != listener) listener.onSendMessageSuccess();
                                   } else {
                                       // 服务器返回错误信息，默认为也是成功
                                       if (null != listener) listener.onSendMessageSuccess();
                                       // A non-success reply is written to the run log as a FAILED
                                       // warning after the listener has already been told of
                                       // success.
                                       Logger.getInstance(context).writeRunLog("SendMessage", "发送信息", "", "发送信息返回错误", LogUtil.getLogLocation(), 0,
                                               System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                                   }
                               }
                           });
    }

    /**
     * Builds the request parts for both message types; the same destIds value goes under dest_id
     * for "cc" and under dest_unitId otherwise.
     */
    private static Map<String, RequestBody> getSendTextMsgParams(String msgType, String webId, String destCount, String destIds, String destUserType,
                                                                 String msgContent, Context context) {
        Map<String, RequestBody> map = new HashMap<>();
        // direction is always sent as the fixed text "5", whatever the message type.
        map.put("direction", RequestBody.create(MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), "5"));
        map.put("destUserType", RequestBody.create(MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), destUserType));
        map.put("msgType", RequestBody.create(MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), msgType));
        // Message content and sign are sent with the GBK text media type, while ids and types use
        // UTF-8.
        map.put("msgContent", RequestBody.create(MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()), msgContent));
        map.put("sign", RequestBody.create(MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()), "1"));
        if(MSG_TYPE_CC.equalsIgnoreCase(msgType)){
            map.put("dest_id", RequestBody.create(MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), destIds));
            map.put("name", RequestBody.create(MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()), "优秀"));
        } else {
            map.put("dest_unitId", RequestBody.create(MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), destIds));
            // For example, a logged-in user named X yields the ggName X老师.
            map.put("ggName", RequestBody.create(MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()), getSenderSign(context)));
        }
        return map;
    }

    /**
     * Joins the sender's name with the suffix 老师 through StringUtil.connectStrings.
     */
    private static String getSenderSign(Context context) {
        return StringUtil.connectStrings(getSenderName(context), "老师");
    }

    private static String getSenderName(Context context){
        UserDetailInfo userDetailsInfo = Login.getInstance(context).getCurrentUserInfo();
        // A null user name becomes "", so the sign is then built from the suffix alone.
        return userDetailsInfo.getUserName() == null ? "" : userDetailsInfo.getUserName();
    }
}
