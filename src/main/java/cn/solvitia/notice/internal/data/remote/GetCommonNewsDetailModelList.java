/*
 * Sends the id and creation date of each given news item to the detail endpoint, turns the reply
 * array into NewsDetailModel objects, stores them under the given webId in NewsNewSysDb and then
 * hands them to the listener. The request runs on the io scheduler with no observeOn, so both
 * listener callbacks arrive off the main thread. The returned Subscription lets the caller cancel
 * it.
 */
package cn.solvitia.notice.internal.data.remote;

import android.content.Context;

import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Fetches the details (newsData) of news items and stores them for the user.
 */
public class GetCommonNewsDetailModelList {

    private final Context context;

    public GetCommonNewsDetailModelList(Context context) {
        this.context = context;
    }

    public interface OnGetCommonNewsDetailModelListListener {
        void onSuccessGetCommonNewsDetailModelList(List<NewsDetailModel> newsDetailModelList);

        void onFailedGetCommonNewsDetailModelList(Throwable throwable);
    }

    /**
     * An empty newsModelList still sends a request, with an empty newsList in the body.
     */
    public Subscription getCommonNewsDetailModelListFromServer(final int webId, List<NewsModel> newsModelList,
                                                               final OnGetCommonNewsDetailModelListListener listener) {
        List<Map<String, Object>> newsList = new ArrayList<>();
        for (NewsModel newsModel : newsModelList) {
            Map<String, Object> item = new HashMap<>();
            item.put("newsId", newsModel.getNewsId());
            item.put("createDate", newsModel.getCreateDate());
            newsList.add(item);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("newsList", newsList);
        // Errors go straight to onFailed with the throwable; nothing is stored in that case.
        return CService.Creator.newService(context).getNewsDetailList(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailedGetCommonNewsDetailModelList(e);
                    }

                    @Override
                    public void onNext(JsonArray jsonArray) {
                        Gson gson = new Gson();
                        List<NewsDetailModel> list = new ArrayList<>();
                        // A null reply or JSON null elements are skipped rather than mapped, so
                        // the list may be shorter than the reply array.
                        if (jsonArray != null) {
                            for (JsonElement element : jsonArray) {
                                if (!element.isJsonNull()) {
                                    list.add(gson.fromJson(element, NewsDetailModel.class));
                                }
                            }
                        }
                        // Saving happens before the listener is told, so a listener that reads the
                        // database sees the new details.
                        NewsNewSysDb.getInstance(context).saveNewsDetailList(webId, list);
                        listener.onSuccessGetCommonNewsDetailModelList(list);
                    }
                });
    }
}
