/*
 * Loads the user's popup notices as XXTNoticeDialog.NoticeModel objects and reports each notice
 * read to the server. getNoticeList runs on the io scheduler and delivers to the main thread, so
 * the listener may touch views. setNoticeRead is fire-and-forget: it returns nothing, ignores the
 * reply and only logs a failure.
 */
package cn.solvitia.notice.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.notice.widget.XXTNoticeDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the popup notices of the user and marks them read once shown.
 */
public class NoticeTask {

    private final Context context;

    public NoticeTask(Context context) {
        this.context = context;
    }

    public interface OnDeletedNoticeListener {
        void onSuccessGetNoticeList(List<XXTNoticeDialog.NoticeModel> list);

        void onFailedGetNoticeList();
    }

    /**
     * @param readFlag -1 for the unread notices; the listener is called on the main thread
     */
    public void getNoticeList(int readFlag, final OnDeletedNoticeListener listener) {
        // No Subscription is returned, so the request cannot be cancelled. The listener is called
        // even if the screen that asked for it has gone.
        CService.Creator.newService(context).getNoticeList(readFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged first, then the listener is told, with no cause
                        // passed on.
                        Logger.saveException(context, e);
                        listener.onFailedGetNoticeList();
                    }

                    @Override
                    public void onNext(JsonArray jsonArray) {
                        Gson gson = new Gson();
                        List<XXTNoticeDialog.NoticeModel> list = new ArrayList<>();
                        // A null reply or JSON null entries yield fewer or no notices; an empty
                        // list still goes to onSuccess.
                        if (jsonArray != null) {
                            for (JsonElement element : jsonArray) {
                                if (!element.isJsonNull()) {
                                    list.add(gson.fromJson(element, XXTNoticeDialog.NoticeModel.class));
                                }
                            }
                        }
                        listener.onSuccessGetNoticeList(list);
                    }
                });
    }

    /**
     * The body carries only noticeId. A failed call is logged and not retried, so the notice stays
     * unread on the server.
     */
    public void setNoticeRead(int noticeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("noticeId", noticeId);
        CService.Creator.newService(context).readNotice(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                    }
                });
    }
}
