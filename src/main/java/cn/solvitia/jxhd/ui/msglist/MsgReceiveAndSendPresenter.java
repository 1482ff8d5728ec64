/*
 * Coordinates one message group's conversation between the local MessageDb, the server's
 * RestService and the attached MsgReceiveAndSendMvpView. Loads read local rows first; the history
 * load falls back to the server when fewer than 20 rows come back, and server rows are converted,
 * stored and then shown. Sending saves the message locally, shows it at once, posts it as text or
 * as a multipart file, and then updates its status and id in both the database and the view, also
 * posting the group hash on RxBus. Database and network work runs on the RxJava io scheduler, and
 * every callback checks getMvpView() before it touches the view.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;
import android.util.Log;

import cn.solvitia.base.commons.domain.MediaTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.jxhd.internal.data.local.MsgExecuteDateDb;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;
import cn.solvitia.jxhd.internal.domain.MsgModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no message state of its own; each public method is a self-contained pipeline that reports
 * to the view through the MvpView callbacks, with the group identified by the hash or id passed in
 * by the caller.
 */
public class MsgReceiveAndSendPresenter extends BasePresenter<MsgReceiveAndSendMvpView> {

    /**
     * Injected through the constructor; it is the only route to the server, and every network
     * method below builds its Observable from it.
     */
    private RestService restService;
    /**
     * Kept so that a repeated history request can cancel the previous one first, and so that
     * detachView can cancel it. The same applies to the new-message and delete subscriptions.
     */
    private Subscription getOldMsgListFromNetSubscription;
    private Subscription getNewMsgListFromNetSubscription;
    private Subscription deleteMsgSubscription;
    /**
     * Overwritten by each send without being unsubscribed first, so several sends started close
     * together each run to completion on their own.
     */
    private Subscription sendMsgSubscription;

    @Inject
    public MsgReceiveAndSendPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(MsgReceiveAndSendMvpView msgReceiveAndSendMvpView) {
        super.attachView(msgReceiveAndSendMvpView);
    }

    @Override
    public void detachView() {
        // Cancels in-flight server loads and deletes before the base class drops the view. The
        // database-only pipelines are not stored, so for them the getMvpView() null checks are
        // what keep a late result away from a detached view.
        unsubscribe(getNewMsgListFromNetSubscription);
        unsubscribe(getOldMsgListFromNetSubscription);
        unsubscribe(deleteMsgSubscription);
        super.detachView();
    }

    /**
     * 获取本地数据库最新的消息列表数据
     *
     * @param context
     * @param groupHash
     */
    public void getMsgListFromDb(final Context context, final long groupHash, final long preMsgDate) {
        // Reads the group's stored messages relative to preMsgDate on the io thread and hands them
        // to the view tagged with 111. There is no observeOn, so onNext and the view call run on
        // that io thread. onCompleted is never emitted; only onNext or onError fires.
        Observable.create(new Observable.OnSubscribe<List<MsgModel>>() {
            @Override
            public void call(Subscriber<? super List<MsgModel>> subscriber) {
                List<MsgModel> list = MessageDb.getInstance(context).getHisMsgInfoListByGroupHash(groupHash, preMsgDate);
                subscriber.onNext(list);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<MsgModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(List<MsgModel> msgModelList) {
                        if (getMvpView() != null) {
                            // 111 is the same tag that the new-message server path and sendMsg
                            // pass, which keeps the newest-messages results distinct from the
                            // history results tagged 113.
                            getMvpView().refreshUiWithMsgList(msgModelList, 111);
                        }
                    }
                });
    }

    /**
     * 获取本地数据库历史的消息列表数据
     *
     * @param context
     * @param groupHash
     * @param preMsgDate
     */
    public void getOldMsgListFromDb(final Context context, final long groupHash, final long preMsgDate) {
        // Runs the same database query as getMsgListFromDb but tags the result 113, and it can
        // chain into a server fetch when the local page is short.
        Observable.create(new Observable.OnSubscribe<List<MsgModel>>() {
            @Override
            public void call(Subscriber<? super List<MsgModel>> subscriber) {
                List<MsgModel> list = MessageDb.getInstance(context).getHisMsgInfoListByGroupHash(groupHash, preMsgDate);
                subscriber.onNext(list);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<MsgModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(List<MsgModel> msgModelList) {
                        if (getMvpView() != null) {
                            getMvpView().refreshUiWithMsgList(msgModelList, 113);
                        }
                        // 20 matches the msgNum page size requested from the server. For example,
                        // if the database returns 12 rows for this preMsgDate, 12 < 20, so
                        // getOldMsgListFromNet is called with the same groupHash and preMsgDate to
                        // fetch up to 20 older messages.
                        if (msgModelList.size() < 20) {
                            getOldMsgListFromNet(context, groupHash, preMsgDate);
                        }
                    }
                });
    }

    /**
     * 获取消息组对象
     *
     * @param context
     * @param groupId
     */
    public void getMsgGroupModel(final Context context, final long groupId) {

        // Looks up the group record by id on the io thread and passes whatever the database
        // returns straight to setMsgGroupInfo.
        Observable.create(new Observable.OnSubscribe<MsgGroupModel>() {
            @Override
            public void call(Subscriber<? super MsgGroupModel> subscriber) {
                MsgGroupModel mPo = MessageDb.getInstance(context).getMsgGroupModelFromGroupInfoTableWithGroupId(groupId);
                subscriber.onNext(mPo);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<MsgGroupModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(MsgGroupModel msgGroupModel) {
                        if (getMvpView() != null) {
                            getMvpView().setMsgGroupInfo(msgGroupModel);
                        }

                    }
                });
    }

    /**
     * 获取服务器上的历史消息
     *
     * @param context
     * @param groupHash
     * @param preMsgDate
     */
    public void getOldMsgListFromNet(final Context context, final long groupHash, final long preMsgDate) {
        try {
            // If no view is attached, checkViewAttached throws MvpViewNotAttachedException before
            // any request is made, and the catch below only logs it.
            checkViewAttached();
            // Cancels an earlier history request that is still in flight, so only the latest page
            // request can deliver results.
            unsubscribe(getOldMsgListFromNetSubscription);
            Map<String, Object> reqMap = new HashMap<>();
            reqMap.put("groupId", groupHash);
            reqMap.put("lastMsgDate", preMsgDate);
            // The request pages backwards: up to 20 messages for groupId, taken relative to
            // lastMsgDate.
            reqMap.put("msgNum", 20);

            getOldMsgListFromNetSubscription = restService.getOldMsgList(reqMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the HUD is dismissed and the pull-to-refresh is stopped,
                            // so the screen does not stay in its loading state; a short toast and
                            // the request error details are then shown, and the error is logged.
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                getMvpView().stopRefresh();
                                getMvpView().showToast("加载失败");
                            }

                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                getMvpView().stopRefresh();
                            }
                            // An empty array means the server has nothing older than preMsgDate;
                            // the user gets a toast, and nothing is saved or refreshed.
                            if (jsonArray.isJsonNull() || jsonArray.size() == 0) {
                                ToastUtil.displayToastShort(context, "已没有历史消息");
                            } else {
                                // executeDate 0L makes handleMsgFromServer skip the execute-date
                                // write, so a history page never moves the group's sync marker;
                                // 113 tags the refresh as history.
                                handleMsgFromServer(context, jsonArray, groupHash, 0L, 113);
                            }
                        }
                    });
        } catch (MvpViewNotAttachedException e) {
            Logger.saveException(context, e);
        }

    }

    /**
     * 获取服务器上的最新消息列表
     *
     * @param context
     * @param groupHash
     * @param executeDate
     */
    public void getNewMsgListFromNet(final Context context, final long groupHash, long executeDate) {
        try {
            checkViewAttached();
            // Only one new-message request per presenter is live at a time; a second call cancels
            // the first.
            unsubscribe(getNewMsgListFromNetSubscription);

            Map<String, Object> reqMap = new HashMap<>();
            reqMap.put("groupId", groupHash);
            // executeDate is sent as the client's last sync marker for this group; the reply
            // carries the next marker back.
            reqMap.put("executeDate", executeDate);

            getNewMsgListFromNetSubscription = restService.getNewMsgList(reqMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The reply is used only when both msgs and executeDate are present
                            // and non-null; otherwise it is dropped silently with no toast and no
                            // view call.
                            if (!jsonObject.isJsonNull()
                                    && jsonObject.has("msgs")
                                    && !jsonObject.get("msgs").isJsonNull()
                                    && jsonObject.has("executeDate")
                                    && !jsonObject.get("executeDate").isJsonNull()) {
                                JsonArray jsonArray = jsonObject.get("msgs").getAsJsonArray();
                                // This server executeDate shadows the parameter of the same name
                                // and is the value that handleMsgFromServer stores for the group.
                                long executeDate = jsonObject.get("executeDate").getAsLong();
                                handleMsgFromServer(context, jsonArray, groupHash, executeDate,
                                        111);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 保存一组消息对象到本地数据库
     *
     * @param context
     * @param groupId
     * @param msgModelList
     */
    public void saveMsgListToDb(Context context, long groupId, List<MsgModel> msgModelList) {
        // Runs synchronously on the caller's thread. Its only caller here is inside
        // handleMsgFromServer's io pipeline, so it never blocks the main thread from this class.
        MessageDb.getInstance(context).insertMsgInfoList(groupId, msgModelList);
    }

    /**
     * save msg
     *
     * @param context
     * @param msgModel
     */
    public void saveMsgInfoToDb(Context context, MsgModel msgModel) {
        // Synchronous as well; sendMsg calls it on the io thread before the message is shown.
        MessageDb.getInstance(context).insertOneMsgInfo(msgModel);
    }

    /**
     * 更新本地消息
     *
     * @param context
     * @param msgModel
     * @param oldMasgId
     */
    public void updateDbMsgInfo(final Context context, final MsgModel msgModel, final String oldMasgId) {
        // Fire-and-forget update that finds the stored row by oldMasgId and writes msgModel over
        // it, which lets a row change its msgId. It runs on its own io subscription and emits null
        // only to end the work; onNext ignores it, so callers get no completion signal.
        Observable.create(new Observable.OnSubscribe<List<MsgModel>>() {
            @Override
            public void call(Subscriber<? super List<MsgModel>> subscriber) {
                MessageDb.getInstance(context).updateMsgInfoByMsgId(msgModel, oldMasgId);
                subscriber.onNext(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<MsgModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(List<MsgModel> msgModelList) {

                    }
                });
    }

    /**
     * 发送消息
     *
     * @param context
     * @param paramMap
     */
    @SuppressWarnings("unchecked")
    public void sendMsg(final Context context, final Map<String, Object> paramMap) {
        // The send pipeline runs its first stage on the io thread: build the request map, persist
        // a local MsgModel, then emit a bundle holding the request map, a one-item list for
        // display and a MsgModel for status updates.
        Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                // Built before the database write, so a parse error in paramMap (for example a
                // non-numeric fileType) fails the pipeline before anything is stored, and onError
                // only logs it.
                Map<String, Object> reqMap = builderSendMsgReqParamMap(paramMap);
                MsgModel msgModel = map2MsgModel(paramMap);
                // The message is stored before any network call, which lets it be found and
                // updated later by its client-side msgId whether the send succeeds or fails.
                saveMsgInfoToDb(context, msgModel);
                List<MsgModel> list = new ArrayList<>();
                list.add(msgModel);
                Map<String, Object> reSendMsgMap = new HashMap<>();
                reSendMsgMap.put("reqMap", reqMap);
                reSendMsgMap.put("list", list);
                // This comes from a second map2MsgModel call, so it is a separate object from the
                // one in list. Only this one is later mutated by the send callbacks.
                reSendMsgMap.put("msgModel", map2MsgModel(paramMap));
                subscriber.onNext(reSendMsgMap);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Map<String, Object>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Map<String, Object> reSendMsgMap) {
                        // Each of the three entries is put unconditionally above, so this guard
                        // only returns early if one of them is null.
                        if (!reSendMsgMap.containsKey("reqMap") || reSendMsgMap.get("reqMap") == null
                                || !reSendMsgMap.containsKey("list") || reSendMsgMap.get("list") == null
                                || !reSendMsgMap.containsKey("msgModel") || reSendMsgMap.get("msgModel") == null) {
                            return;
                        }
                        if (getMvpView() != null) {
                            // The new message is shown right away, tagged with the newest-messages
                            // 111, before the server has answered.
                            getMvpView().refreshUiWithMsgList((List<MsgModel>) reSendMsgMap.get("list"), 111);
                        }
                        // builderSendMsgReqParamMap puts fileType into reqMap only for fileFlag
                        // "2", so that key is what routes a message to the multipart upload rather
                        // than the text request.
                        int fileFlag = MapUtil.getIntFromMap((Map<String, Object>) reSendMsgMap.get("reqMap"), "fileType");
                        // 1: audio, 2: image
                        if (fileFlag == 1 || fileFlag == 2) {
                            sendFileMsgReqest(context, (Map<String, Object>) reSendMsgMap.get("reqMap"), (MsgModel) reSendMsgMap.get("msgModel"));
                        } else {
                            sendTxtMsgReqest(context, (Map<String, Object>) reSendMsgMap.get("reqMap"), (MsgModel) reSendMsgMap.get("msgModel"));
                        }

                    }
                });
    }


    /**
     * 发送图片和语音消息
     *
     * @param context
     * @param reqMap
     * @param msgModel
     */
    public void sendFileMsgReqest(final Context context, final Map<String, Object> reqMap, final MsgModel msgModel) {
        try {
            checkViewAttached();
            // The multipart body was prepared by builderSendMsgReqParamMap under mediaFile;
            // reqMap, which still holds that entry, is sent as the parameter map as well.
            RequestBody body = (RequestBody) reqMap.get("mediaFile");
            sendMsgSubscription = restService
                    .sendFileMsg(body, reqMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            Log.d("tag", "onCompleted: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.displayToastShort(context, "发送失败");
                            // Status 3 marks the failed send. The stored row is found by the
                            // unchanged client msgId, and the view is refreshed with that same id
                            // so it can find its item.
                            msgModel.setMsgSendStatus(3);
                            updateDbMsgInfo(context, msgModel, msgModel.getMsgId());
                            if (getMvpView() != null) {
                                getMvpView().refreshUIMsgState(msgModel, msgModel.getMsgId());
                            }
                            Map<String, Object> sendMsgRxBusMap = new HashMap<>();
                            sendMsgRxBusMap.put("KEY_SEND_MSG_MAP_GROUP_ID",
                                    msgModel.getMsgGroupHash());
                            // The group hash is broadcast on the same tag after both success and
                            // failure, so subscribers elsewhere learn that this group's send state
                            // changed.
                            RxBusWithTag.getInstance().send("JXHD_RXBUS_TAG_SEND_MSG", sendMsgRxBusMap);
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The current client msgId is passed as oldMsgId before
                            // handleSendResult may replace it with the server's id.
                            handleSendResult(context, jsonObject, msgModel, msgModel.getMsgId());
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 发送文本消息
     *
     * @param context
     * @param reqMap
     * @param msgModel
     */
    public void sendTxtMsgReqest(final Context context, final Map<String, Object> reqMap, final MsgModel msgModel) {
        try {
            checkViewAttached();
            // Same flow as sendFileMsgReqest, only without a file body; the failure and success
            // handling below mirror it step for step.
            sendMsgSubscription = restService
                    .sendTxtMsg(reqMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {
                            Log.d("tag", "onCompleted: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.displayToastShort(context, "发送失败");
                            msgModel.setMsgSendStatus(3);
                            updateDbMsgInfo(context, msgModel, msgModel.getMsgId());
                            if (getMvpView() != null) {
                                getMvpView().refreshUIMsgState(msgModel, msgModel.getMsgId());
                            }

                            Map<String, Object> sendMsgRxBusMap = new HashMap<>();
                            sendMsgRxBusMap.put("KEY_SEND_MSG_MAP_GROUP_ID", msgModel.getMsgGroupHash());
                            RxBusWithTag.getInstance().send("JXHD_RXBUS_TAG_SEND_MSG", sendMsgRxBusMap);
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject json) {
                            handleSendResult(context, json, msgModel, msgModel.getMsgId());
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 发送删除消息
     *
     * @param context
     * @param groupId
     * @param jsonArray
     */
    public void deleteMsg(final Context context, final long groupId, final JsonArray jsonArray) {
        // Asks the server to delete the messages described by jsonArray, and only after the server
        // answers deletes the same ids locally. Each array element must be a JSON object, because
        // onNext casts it directly.
        try {
            checkViewAttached();
            unsubscribe(deleteMsgSubscription);
            // There is no observeOn here, so onNext, including the batch database delete and the
            // view callback, runs on the io thread.
            deleteMsgSubscription = restService
                    .deleteMsg(jsonArray)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().showToast("删除失败");
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            List<String> msgIdList = new ArrayList<>();
                            // The ids come from the request array, not from the server reply;
                            // elements without a non-null msgId are skipped. For example,
                            // [{"msgId":"a"},{}] yields ["a"].
                            for (JsonElement jsonElement : jsonArray) {
                                JsonObject jsonObject1 = (JsonObject) jsonElement;
                                if (jsonObject1.has("msgId")
                                        && !jsonObject1.get("msgId").isJsonNull()) {
                                    msgIdList.add(jsonObject1.get("msgId").getAsString());
                                }
                            }
                            // If no element carried a msgId, nothing is deleted locally and the
                            // view is not told about the result.
                            if (msgIdList.size() > 0) {
                                boolean success = MessageDb.getInstance(context).
                                        batchDeleteMsg(msgIdList, groupId, CommonUtil.getWebId(context));
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessDeleteMsg(success, msgIdList);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 删除本地消息
     *
     * @param context
     * @param groupId
     * @param msgId
     */
    public void deleteMsgFromDb(final Context context, final long groupId, final String msgId) {
        // A local-only delete with no server call; the database result and the msgId go back to
        // the view so it can drop the item.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean delete = MessageDb.getInstance(context).deleteMsgInfo(msgId, groupId);
                subscriber.onNext(delete);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getMvpView() != null) {
                            getMvpView().onDeleteMsgFromDb(aBoolean, msgId);
                        }
                    }
                });
    }

    /**
     * A JSON null or an empty array gives an empty list rather than null, so callers can save and
     * display the result without checks. Every element must be a JSON object.
     */
    private List<MsgModel> jsonArray2MsgModelList(JsonArray jsonArray, long groupId) {
        List<MsgModel> dataList = new ArrayList<>();
        if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
            for (JsonElement jsonElement : jsonArray) {
                JsonObject jsonObjectItem = jsonElement.getAsJsonObject();
                MsgModel model = buildMsgModel(jsonObjectItem, groupId);
                dataList.add(model);
            }
        }
        return dataList;
    }


    /**
     * Copies only the fields that are present and non-null, so a missing key leaves MsgModel's
     * default in place. The model is stamped as dataSource 2 with send status 1.
     */
    private MsgModel buildMsgModel(JsonObject jsonObjectItem, long groupId) {
        MsgModel msgModel = new MsgModel();
        if (jsonObjectItem.has("msgId")
                && !jsonObjectItem.get("msgId").isJsonNull()) {
            msgModel.setMsgId(jsonObjectItem.get("msgId").getAsString());
        }

        if (jsonObjectItem.has("msgContent")
                && !jsonObjectItem.get("msgContent").isJsonNull()) {
            msgModel.setMsgContent(jsonObjectItem.get("msgContent").getAsString());
        }

        // 文件存储地址
        if (jsonObjectItem.has("filePath")
                && !jsonObjectItem.get("filePath").isJsonNull()) {
            msgModel.setFilePath(jsonObjectItem.get("filePath").getAsString());
        }

        if (jsonObjectItem.has("fileType")
                && !jsonObjectItem.get("fileType").isJsonNull()) {
            msgModel.setFileType(jsonObjectItem.get("fileType").getAsInt());
        }

        if (jsonObjectItem.has("fileSize")
                && !jsonObjectItem.get("fileSize").isJsonNull()) {
            msgModel.setFileSize(jsonObjectItem.get("fileSize").getAsInt());
        }

        if (jsonObjectItem.has("fileParam")
                && !jsonObjectItem.get("fileParam").isJsonNull()) {
            // The server's fileParam lands in fileTimeLong, the same field that map2MsgModel fills
            // from a send's duration.
            msgModel.setFileTimeLong(jsonObjectItem.get("fileParam").getAsInt());
        }
        if (jsonObjectItem.has("auditingFlag")
                && !jsonObjectItem.get("auditingFlag").isJsonNull()) {
        }
        if (jsonObjectItem.has("msgSendDate")
                && !jsonObjectItem.get("msgSendDate").isJsonNull()) {
            // A send date of 0 or less is ignored entirely. A positive one becomes the create
            // date, and it also becomes the fixed send date when msgTimeFlag is true; for example,
            // 1000 with msgTimeFlag true sets both fields to 1000.
            long msgSendDate = jsonObjectItem.get("msgSendDate").getAsLong();
            if (msgSendDate > 0) {
                msgModel.setMsgCreateDate(msgSendDate);
                if (jsonObjectItem.has("msgTimeFlag")
                        && !jsonObjectItem.get("msgTimeFlag").isJsonNull()
                        && jsonObjectItem.get("msgTimeFlag").getAsBoolean()) {
                    msgModel.setFixedSendDate(msgSendDate);
                }
            }
        }
        if (jsonObjectItem.has("msgSendFlag")
                && !jsonObjectItem.get("msgSendFlag").isJsonNull()) {
            // msgFlag is derived from the already-set fileType and the server's msgSendFlag:
            // (0,0)->1, (0,1)->2, (2,0)->3, (2,1)->4, (1,0)->5, (1,1)->6. Any other pair leaves
            // msgFlag unset, and fileType must be read first for this to work.
            int messageFlag = jsonObjectItem.get("msgSendFlag").getAsInt();

            if (msgModel.getFileType() == 1 && messageFlag == 0) {
                msgModel.setMsgFlag(5);
            }
            if (msgModel.getFileType() == 1 && messageFlag == 1) {
                msgModel.setMsgFlag(6);
            }
            if (msgModel.getFileType() == 2 && messageFlag == 0) {
                msgModel.setMsgFlag(3);
            }
            if (msgModel.getFileType() == 2 && messageFlag == 1) {
                msgModel.setMsgFlag(4);
            }
            if (msgModel.getFileType() == 0 && messageFlag == 0) {
                msgModel.setMsgFlag(1);
            }
            if (msgModel.getFileType() == 0 && messageFlag == 1) {
                msgModel.setMsgFlag(2);
            }
        }
        // Set last, so these values win over anything the JSON contained; every message from the
        // server is stored with them.
        msgModel.setDataSource(2);
        msgModel.setMsgSendStatus(1);
        return msgModel;
    }

    /**
     * @param sendMsgMap 发送消息的原始参数Map
     * @return MsgModel
     */
    public MsgModel map2MsgModel(Map sendMsgMap) {
        // Builds the local copy of an outgoing message from the caller's raw map. Several keys are
        // renamed on the way: content to msgContent, createDate to the create date, sendDate to
        // the fixed send date, msgGroupId to the group hash and duration to fileTimeLong. A null
        // map gives a blank model.
        MsgModel msgModel = new MsgModel();

        if (sendMsgMap != null) {
            if (sendMsgMap.containsKey("msgId") && sendMsgMap.get("msgId") != null) {
                msgModel.setMsgId(sendMsgMap.get("msgId").toString());
            }

            if (sendMsgMap.containsKey("content") && sendMsgMap.get("content") != null) {
                msgModel.setMsgContent(sendMsgMap.get("content").toString());
            }

            if (sendMsgMap.containsKey("createDate") && sendMsgMap.get("createDate") != null) {
                // Long.parseLong throws NumberFormatException for a non-numeric value; the same
                // holds for sendDate, msgGroupId, fileId and duration.
                msgModel.setMsgCreateDate(Long.parseLong(sendMsgMap.get("createDate").toString()));
            }

            if (sendMsgMap.containsKey("msgFlag") && sendMsgMap.get("msgFlag") != null) {
                msgModel.setMsgFlag(IntUtil.parseInt(sendMsgMap.get("msgFlag").toString()));
            }

            if (sendMsgMap.containsKey("dataSource") && sendMsgMap.get("dataSource") != null) {
                msgModel.setDataSource(IntUtil.parseInt(sendMsgMap.get("dataSource").toString()));
            }

            if (sendMsgMap.containsKey("msgSendStatus") && sendMsgMap.get("msgSendStatus") != null) {
                msgModel.setMsgSendStatus(IntUtil.parseInt(sendMsgMap.get("msgSendStatus").toString()));
            }

            if (sendMsgMap.containsKey("sendDate") && sendMsgMap.get("sendDate") != null) {
                msgModel.setFixedSendDate(Long.parseLong(sendMsgMap.get("sendDate").toString()));
            }

            // The map's msgGroupId becomes the group hash that is later broadcast on RxBus after a
            // send.
            if (sendMsgMap.containsKey("msgGroupId") && sendMsgMap.get("msgGroupId") != null) {
                msgModel.setMsgGroupHash(Long.parseLong(sendMsgMap.get("msgGroupId").toString()));
            }

            if (sendMsgMap.containsKey("filePath") && sendMsgMap.get("filePath") != null) {
                msgModel.setFilePath(sendMsgMap.get("filePath").toString());
            }

            if (sendMsgMap.containsKey("fileId") && sendMsgMap.get("fileId") != null) {
                msgModel.setFileId(Long.parseLong(sendMsgMap.get("fileId").toString()));
            }

            if (sendMsgMap.containsKey("fileType") && sendMsgMap.get("fileType") != null) {
                msgModel.setFileType(IntUtil.parseInt(sendMsgMap.get("fileType").toString()));
            }

            if (sendMsgMap.containsKey("duration") && sendMsgMap.get("duration") != null) {
                msgModel.setFileTimeLong(Long.parseLong(sendMsgMap.get("duration").toString()));
            }
        }

        return msgModel;
    }

    /**
     * 构建发送消息的请求参数
     *
     * @param paramMap 原始的参数
     * @return 请求参数Map
     */
    public Map<String, Object> builderSendMsgReqParamMap(Map<String, Object> paramMap) {

        // Translates the caller's map into the server's parameter names. Text fields are plain
        // values, and only a file message gains a multipart mediaFile body. The two media types
        // are created once per call for the RequestBody values built below.
        Map<String, Object> reqParam = new HashMap<>();
        MediaType GBK_MEDIA_TYPE = MediaType.parse(MediaTypeEnum.TEXT_PLAIN_GBK.getMediaTypeName());
        MediaType UTF_MEDIA_TYPE = MediaType.parse(MediaTypeEnum.TEXT_PLAIN_UTF8.getMediaTypeName());

        // Renamed to groupId for the server and parsed through LongUtil.
        if (paramMap.containsKey("msgGroupId") && paramMap.get("msgGroupId") != null) {
            reqParam.put("groupId", LongUtil.parseLong(paramMap.get("msgGroupId").toString()));
        }

        if (paramMap.containsKey("content") && paramMap.get("content") != null) {
            reqParam.put("msgContent", paramMap.get("content").toString());
        } else {
            // msgContent is always present, falling back to an empty string for messages with no
            // content, such as media-only ones.
            reqParam.put("msgContent", "");
        }

        if (paramMap.containsKey("sourceType") && paramMap.get("sourceType") != null) {
            RequestBody msgSource = RequestBody.create(UTF_MEDIA_TYPE, paramMap.get("sourceType").toString());
            reqParam.put("sourceType", paramMap.get("sourceType"));
        }

        if (paramMap.containsKey("dataSource") && paramMap.get("dataSource") != null) {
            RequestBody dataSource = RequestBody.create(UTF_MEDIA_TYPE, paramMap.get("dataSource").toString());
            reqParam.put("dataSource", paramMap.get("dataSource"));
        }

        RequestBody terminalId = RequestBody.create(UTF_MEDIA_TYPE, "4");
        // terminalId, businessId and moduleId are each sent as the integer 1, whatever paramMap
        // holds.
        reqParam.put("terminalId", 1);

        RequestBody businessId = RequestBody.create(UTF_MEDIA_TYPE, "1");
        reqParam.put("businessId", 1);

        RequestBody moduleId = RequestBody.create(UTF_MEDIA_TYPE, "1");
        reqParam.put("moduleId", 1);

        if (paramMap.containsKey("sendDate") && paramMap.get("sendDate") != null) {
            String sendDate = paramMap.get("sendDate").toString();
            RequestBody timeDate = RequestBody.create(GBK_MEDIA_TYPE, sendDate);
            // The raw sendDate value is converted by DateUtil.getDateStrBytime and sent as
            // timeDate, while createDate below is passed through as its string.
            reqParam.put("timeDate", DateUtil.getDateStrBytime(sendDate));
        }

        if (paramMap.containsKey("createDate") && paramMap.get("createDate") != null) {
            String createDate = paramMap.get("createDate").toString();
            RequestBody timeDate = RequestBody.create(GBK_MEDIA_TYPE, createDate);
            reqParam.put("createDate", createDate);
        }

        // Only the string "2" enables the file section; any other fileFlag value, or none,
        // produces a text-only request with no fileType or mediaFile.
        if (paramMap.containsKey("fileFlag") && paramMap.get("fileFlag") != null
                && paramMap.get("fileFlag").toString().equals("2")) {
            reqParam.put("fileFlag", 2);
            int fileType = -1;
            if (paramMap.containsKey("fileType") && paramMap.get("fileType") != null) {
                // Integer.valueOf throws NumberFormatException on a non-integer value, and that
                // error surfaces in sendMsg's onError. If fileType is absent it stays -1, and no
                // mediaFile is built.
                fileType = Integer.valueOf(paramMap.get("fileType").toString());
                RequestBody fileType1 = RequestBody.create(UTF_MEDIA_TYPE, String.valueOf(fileType));
                reqParam.put("fileType", fileType);
            }
            if (paramMap.containsKey("duration") && paramMap.get("duration") != null) {
                int duration = Integer.valueOf(paramMap.get("duration").toString());
                RequestBody time = RequestBody.create(UTF_MEDIA_TYPE, String.valueOf(duration));
                reqParam.put("fileParam", duration);
            }
            File file = null;
            RequestBody fileBody = null;
            // filePath is required whenever fileFlag is "2"; a missing entry makes this toString
            // call throw.
            String filePathOrUrl = paramMap.get("filePath").toString();
            // Audio (fileType 1) streams the file at the given path as is, while an image
            // (fileType 2) is first turned into a File through ImageUtil.getFileFromBitmap.
            if (fileType == 1) {
                file = new File(filePathOrUrl);
                fileBody = RequestBody.create(MediaType.parse(MediaTypeEnum.APPLICATION_STREAM.getMediaTypeName()), file);
            } else if (fileType == 2) {
                file = ImageUtil.getFileFromBitmap(filePathOrUrl);
                fileBody = RequestBody.create(MediaType.parse(MediaTypeEnum.APPLICATION_STREAM.getMediaTypeName()), file);
            }
            // Audio is uploaded under a filename joined from "audio" and ".mp4". Images also carry
            // the JPEG mimetype part and keep the generated file's own name.
            if (fileType == 1) {
                RequestBody requestBody = new MultipartBody.Builder()
                        .addFormDataPart("name", "mediaFile")
                        .addFormDataPart("fileType", String.valueOf(fileType))
                        .addFormDataPart("filename", StringUtil.connectStrings("audio", ".mp4"), fileBody)
                        .build();
                reqParam.put("mediaFile", requestBody);
            } else if (fileType == 2) {
                RequestBody requestBody = new MultipartBody.Builder()
                        .addFormDataPart("mimetype", MediaTypeEnum.IMAGE_JPEG.getMediaTypeName())
                        .addFormDataPart("name", "mediaFile")
                        .addFormDataPart("fileType", String.valueOf(fileType))
                        .addFormDataPart("filename", file.getName(), fileBody)
                        .build();
                reqParam.put("mediaFile", requestBody);
            }
        }

        return reqParam;
    }


    private void unsubscribe(Subscription subscription) {
        // Tolerates null, so a field can be cancelled before its first request has ever been made.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * 处理服务器端回送来了消息列表
     *
     * @param context
     * @param jsonArray
     * @param groupId
     * @param executeDate
     * @param scrollFlag
     */
    private void handleMsgFromServer(final Context context, final JsonArray jsonArray, final long groupId,
                                     final long executeDate, final int scrollFlag) {
        // Converts, stores and then shows server messages on the io thread, so the view sees only
        // rows that have already been written to the database.
        Observable.create(new Observable.OnSubscribe<List<MsgModel>>() {
            @Override
            public void call(Subscriber<? super List<MsgModel>> subscriber) {
                List<MsgModel> msgModelList = jsonArray2MsgModelList(jsonArray, groupId);
                saveMsgListToDb(context, groupId, msgModelList);
                // The sync marker is stored per web id and group only when it is positive, which
                // is true on the new-message path. The history path passes 0, so it never
                // overwrites the marker.
                if (executeDate > 0) {
                    MsgExecuteDateDb.getInstance(context).
                            insertMsgGroupExecuteDate(String.valueOf(CommonUtil.getWebId(context)),
                                    String.valueOf(executeDate), String.valueOf(groupId));
                }
                subscriber.onNext(msgModelList);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<MsgModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(List<MsgModel> msgModelList) {
                        if (getMvpView() != null) {
                            // scrollFlag passes through unchanged: 111 from the new-message path
                            // and 113 from the history path.
                            getMvpView().refreshUiWithMsgList(msgModelList, scrollFlag);
                        }
                    }
                });
    }


    /**
     * 处理消息发送结果。
     *
     * @param context
     * @param jsonObject
     * @param msgModel
     * @param oldMsgId   重发消息前的旧msgId
     */
    private void handleSendResult(final Context context, final JsonObject jsonObject,
                                  final MsgModel msgModel, final String oldMsgId) {
        // Runs on the io thread and mutates the caller's msgModel in place: it adopts the server's
        // msgId when one is returned, then sets send status 1.
        Observable.create(new Observable.OnSubscribe<MsgModel>() {
            @Override
            public void call(Subscriber<? super MsgModel> subscriber) {
                if (jsonObject.has("msgId") && !jsonObject.get("msgId").isJsonNull()) {
                    msgModel.setMsgId(jsonObject.get("msgId").getAsString());
                }
                msgModel.setMsgSendStatus(1);
                // The lookup uses oldMsgId, the id the row was saved under. For example, a message
                // saved locally as "A" to which the server answers with msgId "B" has its row
                // found by "A" and rewritten with "B".
                updateDbMsgInfo(context, msgModel, oldMsgId);
                subscriber.onNext(msgModel);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<MsgModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(MsgModel msgModel) {

                        if (getMvpView() != null) {
                            // The view also gets oldMsgId so it can find the item it displayed
                            // under the earlier id before switching it to the new one.
                            getMvpView().refreshUIMsgState(msgModel, oldMsgId);
                            getMvpView().onReSendMsgSuccess();
                        }
                        Map<String, Object> sendMsgRxBusMap = new HashMap<>();
                        sendMsgRxBusMap.put("KEY_SEND_MSG_MAP_GROUP_ID",
                                msgModel.getMsgGroupHash());
                        RxBusWithTag.getInstance().send("JXHD_RXBUS_TAG_SEND_MSG", sendMsgRxBusMap);

                    }
                });
    }

}
