/*
 * Fetches the groups the user sends messages to or receives from and saves each group in
 * MsgGroupNewSysDb, tagged with whether it is a sent or a received group. Both public methods
 * build their request and hand it to save, which subscribes on the io scheduler and calls the
 * listener from that thread.
 */
package cn.solvitia.notice.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.notice.internal.data.local.MsgGroupNewSysDb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Fetches the message groups the user sends to and receives from, and stores them with their
 * new message counts.
 */
public class GetMsgAndRecMsgList {

    /**
     * Stored with each group so that sent and received groups can share one table; 1 marks sent, 2
     * marks received.
     */
    private static final int SEND_FLAG_SEND = 1;
    private static final int SEND_FLAG_RECEIVE = 2;

    private final Context context;

    public GetMsgAndRecMsgList(Context context) {
        this.context = context;
    }

    public interface OnGetMsgAndRecMsgListListener {
        void onSuccessFromServer();

        void onFailedGetFromServer(Throwable throwable);
    }

    public Subscription getMsgListFromServer(int currentTab, OnGetMsgAndRecMsgListListener listener) {
        return save(CService.Creator.newService(context).getMsgList(currentTab), SEND_FLAG_SEND, listener);
    }

    public Subscription getRecMsgListFromServer(int currentTab, OnGetMsgAndRecMsgListListener listener) {
        return save(CService.Creator.newService(context).getRecMsgList(currentTab), SEND_FLAG_RECEIVE, listener);
    }

    /**
     * Returns the Subscription so that the caller can cancel it; the flag chosen by the public
     * method passes through unchanged to every saved group.
     */
    private Subscription save(Observable<JsonObject> observable, final int sendFlag, final OnGetMsgAndRecMsgListListener listener) {
        return observable.subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailedGetFromServer(e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The webId is read when the reply arrives, so the groups belong to
                        // whoever is logged in at that moment.
                        int webId = CommonUtil.getWebId(context);
                        // A reply with no msgGroupList, or one whose msgGroupList is not an array,
                        // saves nothing but still reports success.
                        if (jsonObject != null && jsonObject.has("msgGroupList") && jsonObject.get("msgGroupList").isJsonArray()) {
                            for (JsonElement element : jsonObject.getAsJsonArray("msgGroupList")) {
                                // Elements that are not objects are skipped. Each group is saved
                                // on its own, one database call per element.
                                if (element.isJsonObject()) {
                                    MsgGroupNewSysDb.getInstance(context).saveMsgGroup(webId, sendFlag, element.getAsJsonObject());
                                }
                            }
                        }
                        listener.onSuccessFromServer();
                    }
                });
    }
}
