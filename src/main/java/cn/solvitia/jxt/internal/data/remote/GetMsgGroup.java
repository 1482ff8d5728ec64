/*
 * Downloads the school's message summary, groups the messages by recipient and message type, and
 * saves the groups to the local message-group database. getMsgGroup sends the executeDate stored
 * for the school along with the request. handleResponseData stores the executeDate from the
 * answer, then builds MsgGroupModel objects holding MsgModel lists. It then either updates a
 * matching database group or inserts a new one. Completion is announced on RxBusWithTag under
 * TAG_GET_MSG_GROUP: false on a request error, true once an answer has been handled.
 */
package cn.solvitia.jxt.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.internal.data.local.MsgExecuteDateDb;
import cn.solvitia.jxt.internal.data.local.MsgGroupDb;
import cn.solvitia.jxt.internal.domain.MsgGroupModel;
import cn.solvitia.jxt.internal.domain.MsgModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取消息汇总
 */

public class GetMsgGroup {
    /**
     * Full request URL used directly with RemoteServiceUtil rather than through a Retrofit
     * interface.
     */
    private static String getMsgGroupUrl = "https://service.example/jxlx/android/message/getMsgInfo.action";

    /**
     * Bus tag that subscribers listen on; the payload is a Boolean for request error or handled
     * answer.
     */
    public static String TAG_GET_MSG_GROUP = "getMsgGroup";

    Context context;
    /**
     * Kept so that a new request cancels the one still running, leaving only the latest answer to
     * be stored.
     */
    private Subscription subscription;

    public GetMsgGroup(Context context) {
        this.context = context;
    }

    /**
     * Uses the web id from CommonUtil as the school id.
     */
    public void getMsgGroup() {
        int gsid = CommonUtil.getWebId(context);
        getMsgGroup(gsid);
    }

    /**
     * Returns at once; the answer is parsed and stored later on the main thread.
     */
    public void getMsgGroup(final int schoolId) {
        try {
            if (subscription != null)
                subscription.unsubscribe();
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("webId", schoolId);
            // The school's last stored executeDate goes with the request. When none is stored, an
            // empty string is sent instead of leaving the parameter out.
            String executeDate = MsgExecuteDateDb.getInstance(context).selectExecuteDateByPrimary(String.valueOf(schoolId));
            if (executeDate == null)
                executeDate = "";
            paramMap.put("executeDate", executeDate);
            // A form POST encoded as GBK; subscribeOn runs it on the IO scheduler, and observeOn
            // delivers the answer on the main thread.
            subscription = RemoteServiceUtil.okhttpRequestWithEncoding(context, "POST", getMsgGroupUrl, paramMap, "GBK")
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors go to bus subscribers as false; nothing is written to the
                            // database.
                            RxBusWithTag.getInstance().send(TAG_GET_MSG_GROUP, false);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(String response) {
                            // The raw string answer is parsed with Gson before handling.
                            JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);// 解析返回值
                            handleResponseData(schoolId, jsonObject);
                            // Sent after handling whatever the answer's _rc was, so true means an
                            // answer arrived, not that groups were saved.
                            RxBusWithTag.getInstance().send(TAG_GET_MSG_GROUP, true);
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Runs on the main thread; it assumes jsonObject is not Java null, since isJsonNull is called
     * on it directly.
     */
    private void handleResponseData(final int schoolId, JsonObject jsonObject) {
        // 先存储日期
        if (!jsonObject.isJsonNull() && jsonObject.has("executeDate")) {
            // The date is saved before _rc is checked, so it is updated even for a non-success
            // answer.
            String executeDate = jsonObject.get("executeDate").getAsString();
            MsgExecuteDateDb.getInstance(context).insertOrUpdate(String.valueOf(schoolId), executeDate, "");
        }

        if (!jsonObject.isJsonNull()) {
            if (jsonObject.has("_rc") && "success".equals(jsonObject.get("_rc").getAsString())) {
                List<MsgGroupModel> mMsgGroupList = new ArrayList<>();
                // 先分组
                if (jsonObject.has("list")) {
                    JsonArray array = jsonObject.get("list").getAsJsonArray();
                    // A missing or empty list leaves the database groups untouched.
                    if (!array.isJsonNull() && array.size() > 0) {
                        for (JsonElement element : array) {
                            // Each element is cast to JsonObject, so the list must hold objects.
                            JsonObject object = (JsonObject) element;

                            // Missing fields fall back to "" or 0. Messages without destid,
                            // destusertype or msgtype therefore share the empty key and group
                            // together.
                            String destId = "";
                            if (CommonUtil.checkJsonElement(object, "destid")) {
                                destId = object.get("destid").getAsString();
                            }

                            String destInfo = "";
                            if (CommonUtil.checkJsonElement(object, "destinfo")) {
                                destInfo = object.get("destinfo").getAsString();
                            }

                            String destUserType = "";
                            if (CommonUtil.checkJsonElement(object, "destusertype")) {
                                destUserType = object.get("destusertype").getAsString();
                            }

                            int destCount = 0;
                            if (CommonUtil.checkJsonElement(object, "destcount")) {
                                destCount = object.get("destcount").getAsInt();
                            }

                            String msgType = "";
                            if (CommonUtil.checkJsonElement(object, "msgtype")) {
                                msgType = object.get("msgtype").getAsString();
                            }

                            int msgId = 0;
                            if (CommonUtil.checkJsonElement(object, "msgid")) {
                                msgId = object.get("msgid").getAsInt();
                            }

                            String content = "";
                            if (CommonUtil.checkJsonElement(object, "content")) {
                                content = object.get("content").getAsString();
                            }

                            int fileId = 0;
                            if (CommonUtil.checkJsonElement(object, "fileid")) {
                                fileId = object.get("fileid").getAsInt();
                            }

                            int fileType = 0;
                            if (CommonUtil.checkJsonElement(object, "filetype")) {
                                fileType = object.get("filetype").getAsInt();
                            }

                            String fileName = "";
                            if (CommonUtil.checkJsonElement(object, "filename")) {
                                fileName = object.get("filename").getAsString();
                            }

                            String filePath = "";
                            if (CommonUtil.checkJsonElement(object, "filepath")) {
                                filePath = object.get("filepath").getAsString();
                            }

                            int fileTimeLong = 0;
                            if (CommonUtil.checkJsonElement(object, "filetimelong")) {
                                fileTimeLong = object.get("filetimelong").getAsInt();
                            }

                            int msgFlag = 0;
                            if (CommonUtil.checkJsonElement(object, "msgflag")) {
                                msgFlag = object.get("msgflag").getAsInt();
                            }

                            String msgCreateDate = "";
                            if (CommonUtil.checkJsonElement(object, "createdate")) {
                                msgCreateDate = object.get("createdate").getAsString();
                            }

                            // Voice messages show a fixed label instead of their text.
                            if (fileType == 1) {
                                content = "[语音]";
                            } else if (fileType == 2) {
                                // 图片消息：去掉附带的默认提示文字，没有提示文字时显示为[图片]
                                String text_contain = StringUtil.connectStrings(new String[]{"(", context.getString(R.string.str_image_msg_tip),
                                        context.getString(R.string.str_image_or_voice_msg_tip2_common),
                                        context.getString(R.string.str_image_or_voice_msg_tip3_hbjxt), ")"});
                                // The tip is "(" plus three resource strings plus ")". If content
                                // is "hi" followed by that tip, it becomes "hi"; image content
                                // without the tip becomes "[图片]".
                                if (content.contains(text_contain)) {
                                    content = content.replace(text_contain, "");
                                } else {
                                    content = "[图片]";
                                }
                            }

                            // The displayed content set here is the rewritten one from above, not
                            // the raw server text.
                            MsgModel msgModel = new MsgModel();
                            msgModel.setMsgId(msgId);
                            msgModel.setMsgContent(content);
                            msgModel.setFileId(fileId);
                            msgModel.setFileName(fileName);
                            msgModel.setFilePath(filePath);
                            msgModel.setFileTimeLong(fileTimeLong);
                            msgModel.setFileType(fileType);
                            msgModel.setMsgFlag(msgFlag);
                            msgModel.setMsgCreateDate(msgCreateDate);
                            // Every downloaded message gets the same fixed data source and send
                            // status, and empty template fields.
                            msgModel.setDataSource(1);
                            msgModel.setMsgSendStatus(0);
                            // 模板相关字段置空
                            msgModel.setTemplateId(0L);
                            msgModel.setMsgTemplateContent("");
                            msgModel.setFixedSendDate("");

                            // Groups are keyed by destId, destUserType and msgType; destInfo and
                            // destCount are taken from the first message of each key.
                            if (mMsgGroupList.size() != 0) {
                                boolean flag = false;
                                Iterator<MsgGroupModel> iterator = mMsgGroupList.iterator();
                                while (iterator.hasNext()) {
                                    MsgGroupModel msgGroupModel = iterator.next();
                                    // A linear search over the groups built so far; a match
                                    // appends the message, and the first match ends the search.
                                    if (destId.equals(msgGroupModel.getDestId()) && destUserType.equals(msgGroupModel.getDestUserType()) && msgType.equals(msgGroupModel.getMsgType())) {
                                        flag = true;
                                        msgGroupModel.getMsgModels().add(msgModel);
                                        break;
                                    }
                                }
                                if (!flag) {
                                    ArrayList<MsgModel> mMsgModelList = new ArrayList<>();
                                    mMsgModelList.add(msgModel);
                                    MsgGroupModel msgGroupModel = new MsgGroupModel();
                                    msgGroupModel.setWebId(schoolId);
                                    msgGroupModel.setDestId(destId);
                                    msgGroupModel.setDestInfo(destInfo);
                                    msgGroupModel.setDestCount(destCount);
                                    msgGroupModel.setDestUserType(destUserType);
                                    msgGroupModel.setMsgType(msgType);
                                    // The group's last content and date come from the message that
                                    // opened the group. Later messages with the same key do not
                                    // change them.
                                    msgGroupModel.setLastMsgCreatedate(msgCreateDate);
                                    msgGroupModel.setLastMsgContent(content);
                                    msgGroupModel.setMsgModels(mMsgModelList);
                                    mMsgGroupList.add(msgGroupModel);
                                }
                            } else {
                                ArrayList<MsgModel> mMsgModelList = new ArrayList<>();
                                mMsgModelList.add(msgModel);
                                MsgGroupModel msgGroupModel = new MsgGroupModel();
                                msgGroupModel.setWebId(schoolId);
                                msgGroupModel.setDestId(destId);
                                msgGroupModel.setDestInfo(destInfo);
                                msgGroupModel.setDestCount(destCount);
                                msgGroupModel.setDestUserType(destUserType);
                                msgGroupModel.setMsgType(msgType);

                                msgGroupModel.setLastMsgCreatedate(msgCreateDate);
                                msgGroupModel.setLastMsgContent(content);

                                msgGroupModel.setMsgModels(mMsgModelList);
                                mMsgGroupList.add(msgGroupModel);
                            }
                        }

                        // 查找msgModelList的最后一条信息，获取msgid
                        for (MsgGroupModel msgGroupModel : mMsgGroupList) {
                            // Groups are never empty here, since each is created with one message,
                            // so this guard always passes for groups built above.
                            if (msgGroupModel != null && msgGroupModel.getMsgModels() != null && msgGroupModel.getMsgModels().size() > 0) {
                                List<MsgModel> mMsgModelList = msgGroupModel.getMsgModels();
                                // The last message in answer order supplies lastMsgId. For
                                // example, ids 5, 9 and 7 added in that order give 7.
                                MsgModel msgModel = mMsgModelList.get(mMsgModelList.size() - 1);
                                if (msgModel != null) {
                                    msgGroupModel.setLastMsgId(msgModel.getMsgId());
                                }
                            }

                            // The database match also compares destCount and webId, so groups that
                            // agree on the in-memory key but differ in count do not match.
                            String destCount = String.valueOf(msgGroupModel.getDestCount());
                            String destId = msgGroupModel.getDestId();
                            String destUerType = msgGroupModel.getDestUserType();
                            String msgType = msgGroupModel.getMsgType();
                            // 匹配数据库
                            int msgGroupId = MsgGroupDb.getInstance(context).matchMsgGroupWithWebId(String.valueOf(schoolId), destCount, msgType, destUerType, destId);
                            // A positive id means the database already holds this group, and it is
                            // updated in place.
                            if (msgGroupId > 0) {
                                // 存在则更新
                                MsgGroupDb.getInstance(context).updateMsgGroupWithMsgGroupId(schoolId, msgGroupId, msgGroupModel);
                            } else {
                                // 不存在则插入
                                // 若组中最后一条非草稿消息就是这里的最后一条消息且已被删除，则不插入
                                MsgModel lastMsgModel = MsgGroupDb.getInstance(context).getLatestNotDraftMsgGroup(msgGroupModel.getGroupId());
                                // Both lookups use the model's group id, which is not set anywhere
                                // in this method.
                                boolean isLastMsgDeleted = MsgGroupDb.getInstance(context).getGroupLastMsgIsDelete(msgGroupModel.getGroupId());
                                if (lastMsgModel != null) {
                                    // The insert is skipped only when the stored latest non-draft
                                    // message has this group's last message id and is flagged
                                    // deleted. In every other case the group is inserted.
                                    if (msgGroupModel != null && msgGroupModel.getLastMsgId() == lastMsgModel.getMsgId()) {
                                        if (!isLastMsgDeleted) {
                                            MsgGroupDb.getInstance(context).addNewMsgGroup(msgGroupModel);
                                        }
                                    } else {
                                        MsgGroupDb.getInstance(context).addNewMsgGroup(msgGroupModel);
                                    }
                                } else {
                                    MsgGroupDb.getInstance(context).addNewMsgGroup(msgGroupModel);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
