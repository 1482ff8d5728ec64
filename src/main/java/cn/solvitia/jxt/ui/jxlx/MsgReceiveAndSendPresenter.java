/*
 * Loads a message group's history from the local database, sends new text, image or voice messages
 * to the remote service, and downloads voice attachments for playback. sendMsg first stores and
 * shows the message locally, then picks the text or attachment path. Both paths build multipart
 * maps that start from getSendTextMsgParams and pass the server reply to handleMsgSendResult,
 * which reports to the view and broadcasts the group hash on the event bus. Voice downloads report
 * back through a Handler that maps outcomes onto dealDownloadVoiceResult codes. detachView cancels
 * the stored subscriptions, and isImgExist carries the image-file check from request building into
 * result handling.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.solvitia.base.commons.domain.MediaTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.download.MultiThreadDownload;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.internal.data.local.MsgFileDb;
import cn.solvitia.jxt.internal.data.local.MsgGroupDb;
import cn.solvitia.jxt.internal.data.remote.JxlxService;
import cn.solvitia.jxt.internal.domain.MsgModel;
import cn.solvitia.jxt.internal.domain.MsgReceiveAndSendCommonValue;

import com.google.gson.JsonObject;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgReceiveAndSendPresenter extends BasePresenter<MsgReceiveAndSendMvpView> {
    
    /**
     * Holds the running database query so that a new getMsgListFromDb call can cancel the previous
     * one.
     */
    private Subscription getMsgListFromDbSubscription = null;
    /**
     * Latest send request, overwritten by each send and cancelled in detachView.
     */
    private Subscription sendMsgSubscription = null;
    private Subscription downLoadVoiceFileSubscription = null;
    private JxlxService jxlxService;
    /**
     * Set false by getSendImageMsgParams when the picked image cannot be found, so
     * handleMsgSendResult skips the server alert toast after the missing-file toast has already
     * been shown; sendMsg resets it to true before every send.
     */
    private boolean isImgExist = true;
    
    @Inject
    public MsgReceiveAndSendPresenter(JxlxService jxlxService) {
        this.jxlxService = jxlxService;
    }
    
    @Override
    public void attachView(MsgReceiveAndSendMvpView mvpView) {
        super.attachView(mvpView);
    }
    
    @Override
    public void detachView() {
        // Cancels pending work before the view goes away so callbacks do not arrive after
        // detaching.
        this.unsubscribe(getMsgListFromDbSubscription);
        this.unsubscribe(sendMsgSubscription);
        this.unsubscribe(downLoadVoiceFileSubscription);
        super.detachView();
    }
    
  
    /**
     * Reads the group's messages on the io scheduler and hands the list to refreshUiWithMsglist on
     * the main thread; if the view is not attached, the exception is only logged and nothing is
     * queried.
     */
    void getMsgListFromDb(final long msgGroupId, final Context context) {
        try {
            checkViewAttached();
            // Cancelling the earlier query keeps a slower, older result from overwriting a newer
            // one.
            unsubscribe(getMsgListFromDbSubscription);
            getMsgListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List>() {
                @Override
                public void call(Subscriber<? super List> subscriber) {
                    List msgList = MsgGroupDb.getInstance(context).getMsgInfoList(msgGroupId);
                    subscriber.onNext(msgList);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List>() {
                
                @Override
                public void onCompleted() {
                    
                }

                @Override
                public void onError(Throwable e) {
                    // Query failures are only logged; the view is not told.
                    Logger.saveException(context,e);
                }
                @Override
                public void onNext(List msgList) {
                    // A null list or a detached view is skipped silently.
                    if (msgList != null) {
                        if (null != getMvpView()) {
                            getMvpView().refreshUiWithMsglist(msgList, 111);
                        }
                    }
                }
                
            });
        } catch (MvpViewNotAttachedException e) {
            Logger.saveException(context,e);
        }
    }
    
    /**
     * @param context
     * @param msgModel
     * @param indicatorView
     * 语音下载方法，文件名以fileId为准
     */
    void downLoadVoice(final Context context, final MsgModel msgModel, final View indicatorView) {
        //显示下载语音进度条
        try {
            // Wrapped in try so that a null or failing indicator only logs, and the download still
            // proceeds.
            indicatorView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        // fileId becomes the saved file's name under the shared voice directory;
        // dealDownloadVoiceResult later records that same directory plus id.
        final int fileId = (int) msgModel.getFileId();
        final String fileUrl = msgModel.getFilePath();
        // Checks run in order: storage mounted (else code 1), non-empty path (else code 2), then
        // the download; any exception while creating or starting it gives code 3.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (fileUrl != null && fileUrl.length() != 0) {
                try {
                    String tempFileUrl = "";
                    // When fileId is 0, the URL is built from the literal "temp.tmp" instead of
                    // the message's path.
                    if (fileId == 0) {
                        tempFileUrl = "temp.tmp";
                    } else {
                        tempFileUrl = fileUrl;
                    }
                    String httpUrl = StringUtil.urlStr2HttpUrlStr(tempFileUrl);
                    MultiThreadDownload multiThreadDownLoad = new MultiThreadDownload(context, httpUrl,
                            MsgReceiveAndSendCommonValue.getPathString(), String.valueOf(fileId), new Handler() {
                        
                        @Override
                        public void handleMessage(Message msg) {
                            // The no-argument Handler is bound to the calling thread's looper, so
                            // results arrive on that thread; what 3 maps to success code 0 and 4
                            // to code 3, while any other value is ignored and leaves the indicator
                            // visible.
                            switch (msg.what) {
                                case 3: //  success
                                    dealDownloadVoiceResult(context, msgModel, indicatorView, 0);
                                    break;
                                case 4: // fail
                                    dealDownloadVoiceResult(context, msgModel, indicatorView, 3);
                                    break;
                            }
                        }
                    });
                    // The download runs asynchronously, and its outcome reaches this presenter
                    // only through the handler above.
                    multiThreadDownLoad.start();
                } catch (Exception e) {
                    dealDownloadVoiceResult(context, msgModel, indicatorView, 3);
                }
            } else {
                dealDownloadVoiceResult(context, msgModel, indicatorView, 2);
            }
        } else {
            dealDownloadVoiceResult(context, msgModel, indicatorView, 1);
        }
    }
    
    /**
     * @param context
     * @param msgModel
     * @param v
     * @param result (0:下载成功；1：sd卡不可用；2：文件路径为空；3：网络异常)
     */
    private void dealDownloadVoiceResult(Context context, final MsgModel msgModel, View v, int result) {
        // The indicator is hidden for every result, success included.
        if (null != v) {
            v.setVisibility(View.GONE);
        }
        switch(result) {
            case 1: // 1:下载失败 sd卡不可用
                ToastUtil.displayToastShort(context, context.getResources().getString(R.string.str_sd_unavailable));
                break;
            case 2: // 2:下载失败 文件路径为空
                ToastUtil.displayToastShort(context, context.getResources().getString(R.string.str_file_dir_unavailable));
                break;
            case 3: // 3:下载失败 请检查网络连接是否可用
                ToastUtil.displayToastShort(context, context.getResources().getString(R.string.str_net_abnormal));
                break;
            case 0: // 0:下载成功
                // On success, records the mapping from file id to local path (directory string
                // plus id, the same name given to the downloader), then broadcasts the id under
                // the "voice" tag so listeners can refresh that message.
                MsgFileDb.getInstance(context).insert(msgModel.getFileId(), MsgReceiveAndSendCommonValue.getPathString() + msgModel.getFileId());
                //通知该fileId对应的语音已下载完成
                RxBusWithTag.getInstance().send("voice", msgModel.getFileId());
                break;
        }
    }
    
    /**
     * 发送消息
     *
     * @param params
     */
    public void sendMsg(Context context,Map<String, Object> params) {
        // With null params nothing is stored, shown or sent.
        if (params == null) {
            return;
        }
        // Long.parseLong inside map2MsgModel throws if msgGroupId, msgId or fileId is not a
        // numeric string, and sendMsg does not catch it.
        MsgModel msgInfo = map2MsgModel(params);
        //消息先插入数据库,再加到适配器
        MsgGroupDb.getInstance(context).insertMsgInfoV2(msgInfo);
       // A single-element list, so the view adds only this message through the same refresh call
       // used for database loads.
       List<MsgModel> msgList = new ArrayList<>();
       msgList.add(msgInfo);
        if (null != getMvpView()) {
            getMvpView().refreshUiWithMsglist(msgList, 111);
        }
        //判断发送的类型
        isImgExist = true;
        // fileType 0 is a plain text message; any other value takes the attachment path, where 2
        // means image and every other value is sent as voice.
        int fileType = MapUtil.getIntFromMap(params, "fileType");
        if (fileType == 0) {
            sendTextMsg(params, msgInfo, context);
        } else {
            sendMsgWithAttachment(params, msgInfo, context);
        }
    }

    //Map转化为MsgModel
    private MsgModel map2MsgModel(Map<String,Object> params){
        MsgModel msgInfo = new MsgModel();
        // msgGroupId is stored as the group hash, which handleMsgSendResult later broadcasts.
        msgInfo.setMsgGroupHash(Long.parseLong(MapUtil.getStringFromMap(params,"msgGroupId")));
        msgInfo.setMsgId(Long.parseLong(MapUtil.getStringFromMap(params,"msgId")));
        msgInfo.setFileType(IntUtil.parseInt(MapUtil.getStringFromMap(params,"fileType")));
        msgInfo.setFileId(Long.parseLong(MapUtil.getStringFromMap(params,"fileId"))); 
        msgInfo.setFileName(MapUtil.getStringFromMap(params,"fileName"));
        msgInfo.setFilePath(MapUtil.getStringFromMap(params,"filePath"));
        msgInfo.setFileTimeLong(IntUtil.parseInt(MapUtil.getStringFromMap(params,"fileTimeLong")));
        msgInfo.setMsgContent(MapUtil.getStringFromMap(params,"msgContent"));
        msgInfo.setMsgFlag(IntUtil.parseInt(MapUtil.getStringFromMap(params,"msgFlag")));
        msgInfo.setDataSource(IntUtil.parseInt(MapUtil.getStringFromMap(params,"dataSource")));
        msgInfo.setMsgSendStatus(IntUtil.parseInt(MapUtil.getStringFromMap(params,"msgSendStatus")));
        msgInfo.setMsgCreateDate(MapUtil.getStringFromMap(params, "createdate"));
        //定时发送时间
        if(params.containsKey("sendDate") && params.get("sendDate").toString() != null && params.get("sendDate").toString().length() > 0){
            msgInfo.setFixedSendDate(params.get("sendDate").toString());
        }
        return msgInfo;
    }
    

    /**
     * 发送没有文件的消息（普通短信）
     *
     * @param params
     */
    private void sendTextMsg(Map<String, Object> params, final MsgModel msgModel, final Context context) {
        // The view must be attached; otherwise the message is marked failed at once and no request
        // is made.
        try {
            checkViewAttached();
            Map<String, RequestBody> textMsgmap = getSendTextMsgParams(params,context);
            
            // The request runs on the io scheduler and callbacks run on the main thread; a network
            // error shows the retry toast and marks the message failed.
            sendMsgSubscription = jxlxService.sendTextMsg(textMsgmap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }
                        
                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (null != getMvpView()) {
                                getMvpView().showToast(context.getString(
                                        R.string.commons_connect_fail_and_retry));
                                getMvpView().onFailureSendMsg(msgModel);
                            }
                        }
                        
                        @Override
                        public void onNext(JsonObject result) {
                            handleMsgSendResult(context, result, msgModel);
                        }
                    });
        } catch (MvpViewNotAttachedException e) {
            Logger.saveException(context,e);
            if (null != getMvpView()) {
                getMvpView().onFailureSendMsg(msgModel);
            }
        }
    }
    
    /**
     * 发送包含文件的消息(包括发送图片或者语音)
     *
     * @param params
     */
    private void sendMsgWithAttachment(Map<String, Object> params, final MsgModel msgModel, final Context context) {
        try {
            checkViewAttached();
            Map<String, RequestBody> imgMsgMap = null;
            //发送图片
            if (2 == MapUtil.getIntFromMap(params, "fileType")) {
                imgMsgMap = getSendImageMsgParams(params, context);
            } else {//发送语音
                imgMsgMap = getSendVoiceMsgParams(params, context);
            }
            sendMsgSubscription = jxlxService.sendFileMsg(imgMsgMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }
                        
                        @Override
                        public void onError(Throwable e) {
                            if (null != getMvpView()) {
                                getMvpView().showToast(context.getString(R.string.commons_connect_fail_and_retry));
                                getMvpView().onFailureSendMsg(msgModel);
                            }
                            Logger.saveException(context,e);
                        }
                        
                        @Override
                        public void onNext(JsonObject result) {
                           handleMsgSendResult(context,result,msgModel);
                        }
                    });
        } catch (MvpViewNotAttachedException e) {
            Logger.saveException(context,e);
            if (null != getMvpView()) {
                getMvpView().onFailureSendMsg(msgModel);
            }
        }
    }
    
    /**
     * 获取发送普通文本消息参数
     *
     * @param params
     * @return
     */
    private Map<String, RequestBody> getSendTextMsgParams(Map<String, Object> params,Context context) {
        // Every field goes up as a text part; message content and names use the GBK media type and
        // the rest use UTF-8, and direction is always "5".
        Map<String, RequestBody> textMsgRequestBodyMap = new HashMap<>();
        textMsgRequestBodyMap.put("direction", RequestBody.create(
                MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), "5"));
        textMsgRequestBodyMap.put("destUserType", RequestBody.create(
                MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()),
                MapUtil.getStringFromMap(params, "destUserType")));
        textMsgRequestBodyMap.put("msgType", RequestBody.create(
                MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), MapUtil.getStringFromMap(params, "msgType")));
        textMsgRequestBodyMap.put("msgContent", RequestBody.create(
                MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()), MapUtil.getStringFromMap(params, "msgContent")));


        //定时发送
        if(!"".equals(MapUtil.getStringFromMap(params, "sendDate"))){
            // A value in "yyyy-MM-dd HH:mm" form is split into a day part, an hour and a minute,
            // unpadded, so a time of 09:05 sends hour "9" and minute "5"; an unparseable value is
            // logged and the scheduling fields are left out, so the message goes without a
            // schedule.
            String date = MapUtil.getStringFromMap(params,"sendDate");
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                Date parse = dateFormat.parse(date);
                String send_date= new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(parse);
                String send_hour = String.valueOf(parse.getHours());
                String send_minute = String.valueOf(parse.getMinutes());
                RequestBody send_dateRB = RequestBody.create(
                        MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), send_date);
                RequestBody send_hourRB = RequestBody.create(
                        MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), send_hour);
                RequestBody send_minuteRB = RequestBody.create(
                        MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), send_minute);
                textMsgRequestBodyMap.put("send_date",send_dateRB);
                textMsgRequestBodyMap.put("send_hour",send_hourRB);
                textMsgRequestBodyMap.put("send_minute",send_minuteRB);
            } catch (ParseException e) {
                Logger.saveException(context,e);
            }
        }
        //cc消息带dest_id参数，群发消息带dest_unitId参数
        if ("cc".equals(MapUtil.getStringFromMap(params, "msgType"))) {
            // "cc" messages go to a single dest_id with a name field; every other type goes to
            // dest_unitId with a ggName field.
            textMsgRequestBodyMap.put("dest_id", RequestBody.create(
                    MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), MapUtil.getStringFromMap(params, "dest_id")));
            // The name is the CONNECTOR name when a connector writes to a teacher, empty for any
            // other sender writing to a teacher, and a fixed literal for non-teacher recipients.
            if (MapUtil.getIntFromMap(params, "destUserType") == UserTypeEnum.TEACHER.getId()) {
                if (MapUtil.getIntFromMap(params, "userType") == UserTypeEnum.CONNECTOR.getId()) {
                    textMsgRequestBodyMap.put("name", RequestBody.create(
                            MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()),
                            UserTypeEnum.CONNECTOR.getName()));
                } else {
                    textMsgRequestBodyMap.put("name", RequestBody.create(
                            MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()), ""));
                }
                
            } else {
                textMsgRequestBodyMap.put("name", RequestBody.create(
                        MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()),
                        "老师"));
            }
        } else {
            textMsgRequestBodyMap.put("dest_unitId", RequestBody.create(
                    MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()),
                    MapUtil.getStringFromMap(params, "dest_unitId")));
            if (MapUtil.getIntFromMap(params, "destUserType") == UserTypeEnum.TEACHER.getId()) {
                textMsgRequestBodyMap.put("ggName", RequestBody.create(
                        MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()),
                        MapUtil.getStringFromMap(params, "userName")));
            } else {
                // Non-teacher recipients see the sender's userName followed by the fixed suffix
                // literal.
                String userName = MapUtil.getStringFromMap(params, "userName");//名字后加“老师”后缀
                textMsgRequestBodyMap.put("ggName", RequestBody.create(
                        MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()),
                        StringUtil.connectStrings(userName, "老师")));
            }
        }
        
        return textMsgRequestBodyMap;
    }
    
    /**
     * 获取发送语音的参数
     *
     * @param params
     * @return
     */
    private Map<String, RequestBody> getSendVoiceMsgParams(Map<String, Object> params,Context context) {
        // filePath must point to a local file here, because that file is streamed as the upload
        // body.
        String fileUrl = MapUtil.getStringFromMap(params, "filePath");
        File localVoice = new File(fileUrl);
        RequestBody localVoiceFile = RequestBody.create(
                MediaType.parse(MediaTypeEnum.APPLICATION_STREAM.getMediaTypeName()), localVoice);
        String localVoiceName = localVoice.getName();
        RequestBody sendMsgVoiceFileName = RequestBody.create(
                MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()), localVoiceName);
        RequestBody sendMsgVoiceFileTimeLength = RequestBody.create(
                MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()),
                MapUtil.getStringFromMap(params, "fileTimeLong"));
        // Voice content is replaced by fixed tip strings, so any typed text in msgContent is not
        // sent.
        String sendMsgContentBeforeFlagAnalyse = StringUtil.connectStrings(context.getString(R.string.str_voice_msg_tip),
                context.getString(R.string.str_image_or_voice_msg_tip2_common),
                getFileDownloadTip(context));
        RequestBody sendMsgContent = RequestBody.create(
                MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()),
                sendMsgContentBeforeFlagAnalyse);
        // Starts from the text parameters, then overwrites msgContent and adds the file fields on
        // top.
        Map<String, RequestBody> imgMsgMap = getSendTextMsgParams(params,context);
        // The key closes the part-name quote and appends a filename attribute, so the part header
        // names the uploaded file.
        imgMsgMap.put("mediaFile\"; filename=\"" + localVoiceName, localVoiceFile);
        imgMsgMap.put("fileName", sendMsgVoiceFileName);
        imgMsgMap.put("fileTimeLong", sendMsgVoiceFileTimeLength);
        imgMsgMap.put("msgContent", sendMsgContent);
        // fileType 1 marks the upload as voice.
        imgMsgMap.put("fileType", RequestBody.create(
                MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()),
                String.valueOf(1)));
        return imgMsgMap;
    }
    
    /**
     * 获取发送图片的参数
     *
     * @param params
     * @return
     */
    private Map<String, RequestBody> getSendImageMsgParams(Map<String, Object> params, Context context) {
        String fileUrl = MapUtil.getStringFromMap(params, "filePath");
        Map<String, RequestBody> imgMsgMap = getSendTextMsgParams(params, context);
        // If ImageUtil returns no existing file, only the text fields are returned, and
        // sendMsgWithAttachment still sends them.
        File localImg = ImageUtil.getFileFromBitmap(fileUrl);
        if (null != localImg && localImg.exists()) {
            RequestBody localImgFile = RequestBody.create(
                    MediaType.parse(MediaTypeEnum.APPLICATION_STREAM.getMediaTypeName()), localImg);
            String localImgName = localImg.getName();
            RequestBody sendMsgImgFileName = RequestBody.create(
                    MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()), localImgName);
            RequestBody sendMsgImgFileTimeLength = RequestBody.create(
                    MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()), "0");
            //有文字内容时，图片提示放在括号内附在内容后面
            String sendMsgContentBeforeFlagAnalyse = MapUtil.getStringFromMap(params, "msgContent");
            String tip1_2 = "";
            // With empty text the content is just the tips; otherwise the text is followed by the
            // tips in parentheses, so "hi" becomes "hi(" + tips + ")".
            if ("".equals(sendMsgContentBeforeFlagAnalyse)) {
                tip1_2 = StringUtil.connectStrings(context.getString(R.string.str_image_msg_tip),
                        context.getString(R.string.str_image_or_voice_msg_tip2_common),
                        context.getString(R.string.str_image_or_voice_msg_tip3_hbjxt));
            } else {
                tip1_2 = StringUtil.connectStrings(sendMsgContentBeforeFlagAnalyse, "(",
                        context.getString(R.string.str_image_msg_tip), context.getString(R.string.str_image_or_voice_msg_tip2_common),
                        context.getString(R.string.str_image_or_voice_msg_tip3_hbjxt), ")");
            }
            String sendMsgContentAfterFlagAnalyse = tip1_2;
            RequestBody sendMsgContent = RequestBody.create(
                    MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName()),
                    sendMsgContentAfterFlagAnalyse);
            imgMsgMap.put("mediaFile\"; filename=\"" + localImgName, localImgFile);
            imgMsgMap.put("fileName", sendMsgImgFileName);
            imgMsgMap.put("fileTimeLong", sendMsgImgFileTimeLength);
            imgMsgMap.put("msgContent", sendMsgContent);
            imgMsgMap.put("fileType", RequestBody.create(
                    MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName()),
                    String.valueOf(2)));
            isImgExist = true;
        } else {
            // Marks the image as missing so the later failure path shows no second toast.
            ToastUtil.displayToastLong(context, "请确认该图片在手机中是否存在");
            isImgExist = false;
        }
        return imgMsgMap;
    }
    
    /**
     * 发送信息的返回处理
     *
     * @param result
     * @param msgModel
     */
    private void handleMsgSendResult(Context context,JsonObject result,final MsgModel msgModel){
        // A missing or JSON-null _rc counts as a failure.
        String msgSendResultRc = "";
        if (result.has("_rc") && !result.get("_rc").isJsonNull()) {
            msgSendResultRc = result.get("_rc").getAsString();
        }
        //发送成功
        if ("success".equals(msgSendResultRc)) {
            int msgSendReturnMsgId = 0;
            // The server message id defaults to 0 when the reply lacks msgId.
            if (result.has("msgId") && !result.get("msgId").isJsonNull()) {
                msgSendReturnMsgId = result.get("msgId").getAsInt();
            }
            if (null != getMvpView()) {
                getMvpView().onSuccessSendMsg(msgModel, msgSendReturnMsgId);
            }
        } else {//发送失败
            // The server's alertMessage replaces the default text only when the response has a
            // non-null alertMessage key.
            String alertMessage = "发送失败";
            if (result.has("alertMessage") && !result.get("alertMessage").isJsonNull()) {
                alertMessage = result.get("alertMessage").getAsString();
            }
            if (null != getMvpView()) {
                // Skips the server alert when the image was missing, since the missing-file toast
                // was already shown.
                if(isImgExist) {
                    getMvpView().showToast(alertMessage);
                }
                getMvpView().onFailureSendMsg(msgModel);
            }
            Logger.getInstance(context).writeRunLog("MsgReceiveAndSendPresenter.task", "发送信息", "", "发送信息返回错误", LogUtil.getLogLocation(), 0, System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
        }
        // Sent on both success and failure, carrying the message's group hash, so listeners can
        // refresh that group either way.
        Map<String, Long> sendMsgRxBusMap = new HashMap<>();
        sendMsgRxBusMap.put("SEND_MSG_MAP_GROUPHASH_KEY", msgModel.getMsgGroupHash());
        RxBusWithTag.getInstance().send("SEND_MSG_RXBUS_OBJECT_TAG", sendMsgRxBusMap);
    }

    
    /**
     * 发送信息后，返回客户端提示后缀的字符串
     *
     * @param context
     * @return
     */
    private String getFileDownloadTip(Context context) {
        return context.getString(R.string.str_image_or_voice_msg_tip3_hbjxt);
    }
    
    /**
     * Null-safe, because subscriptions stay null until their first use.
     */
    private void unsubscribe(final Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
