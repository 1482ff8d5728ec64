/*
 * Asks the server for a group id, saves the result as a local group record and reports back
 * through a callback. getGroupIdFromServer cancels this instance's earlier request, then posts the
 * params through RestService on an RxJava io thread. A reply with all three expected fields
 * becomes a MsgGroupModel, which is saved with MessageDb, and a small result map goes to the
 * listener. A missing field, a request error or a setup exception ends in OnGetGroupIdFail
 * instead.
 */
package cn.solvitia.jxhd.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GetGroupId {
    private Context context;

    public GetGroupId(Context context) {
        this.context = context;
    }

    private Subscription getGroupIdFromServerSubscription;

    /**
     * Callbacks go to the listener passed in this call, not to the field, and a null listener
     * still lets the reply be saved. No observeOn is applied, so callbacks are not switched to the
     * main thread.
     */
    public void getGroupIdFromServer(Map<String, Object> params, final int destCount, final int msgType, final OnGetGroupIdListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
        try {
            // Cancels the earlier request from this instance before starting a new one.
            unsubscribe(getGroupIdFromServerSubscription);
            getGroupIdFromServerSubscription = RestService.Creator.newService(context)
                    .getGroupId(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (listener != null) {
                                listener.OnGetGroupIdFail();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // All three fields must be present and non-null, otherwise the
                            // listener gets a failure. For example,
                            // {"groupId":12,"groupName":"A","groupNewFlag":true} yields the data
                            // map {groupId=12L, groupName=A, groupNewFlag=true}.
                            if (!jsonObject.isJsonNull() && jsonObject.has("groupId") && !jsonObject.get("groupId").isJsonNull()
                                    && jsonObject.has("groupName") && !jsonObject.get("groupName").isJsonNull()
                                    && jsonObject.has("groupNewFlag") && !jsonObject.get("groupNewFlag").isJsonNull()) {
                                Map<String, Object> data = new HashMap<>();
                                long groupId = jsonObject.get("groupId").getAsLong();
                                String groupName = jsonObject.get("groupName").getAsString();
                                boolean groupNewFlag = jsonObject.get("groupNewFlag").getAsBoolean();
                                data.put("groupId", groupId);
                                data.put("groupName", groupName);
                                data.put("groupNewFlag", groupNewFlag);
                                // Only the id, alias name, member count and type are stored. The
                                // server's groupName goes into aliasName rather than msgGroupName,
                                // and groupNewFlag reaches only the listener.
                                final MsgGroupModel msgGroupModel = new MsgGroupModel();
                                msgGroupModel.setMsgGroupId(groupId);
                                msgGroupModel.setAliasName(groupName);
                                msgGroupModel.setDestCount(destCount);
                                msgGroupModel.setMsgType(msgType);
                                // The record is saved before the success callback is made.
                                MessageDb.getInstance(context).saveOneMsgGroupInfo(msgGroupModel);
                                if (listener != null) {
                                    listener.OnGetGroupIdSuccess(data);
                                }
                            } else {
                                if (listener != null) {
                                    listener.OnGetGroupIdFail();
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            // Reached by exceptions thrown synchronously in the try block, such as while building
            // the service or subscribing; failures during the request itself arrive through
            // onError.
            Logger.saveException(context, e);
            if (listener != null) {
                listener.OnGetGroupIdFail();
            }
        }
    }

    private void unsubscribe(Subscription subscription) {
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }

    /**
     * Holds the last non-null listener given to getGroupIdFromServer.
     */
    private OnGetGroupIdListener listener;

    public interface OnGetGroupIdListener {

        void OnGetGroupIdSuccess(Map<String, Object> data);

        void OnGetGroupIdFail();
    }

}
