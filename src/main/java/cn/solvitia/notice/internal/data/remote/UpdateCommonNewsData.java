/*
 * Asks the server for the current changing state of the given news details, merges that state into
 * copies of the stored details, then saves the merged list under webId in NewsNewSysDb and passes
 * it to the listener. The request runs on the io scheduler with no observeOn, so the listener is
 * called off the main thread. The result follows the order of the reply, not the order of the
 * input.
 */
package cn.solvitia.notice.internal.data.remote;

import android.content.Context;

import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.internal.domain.NewsDetailModel;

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
 * Refreshes the changing part of news details (finish status, progress, tag, order state) from
 * the server and stores the result.
 */
public class UpdateCommonNewsData {

    private final Context context;

    public UpdateCommonNewsData(Context context) {
        this.context = context;
    }

    public interface onUpdateCommonNewsDataListener {
        void onSuccessUpdateCommonNewsData(List<NewsDetailModel> newsDetailModelList);

        void onFailedUpdateCommonNewsData();
    }

    /**
     * Returns the Subscription so that the caller can cancel it. Only the news ids are sent; the
     * rest of each input model is used when the reply is merged.
     */
    public Subscription updateCommonNewsDataFromServer(final int webId, final List<NewsDetailModel> newsDetailModelList,
                                                       final onUpdateCommonNewsDataListener listener) {
        List<Integer> newsIds = new ArrayList<>();
        for (NewsDetailModel detailModel : newsDetailModelList) {
            newsIds.add(detailModel.getNewsId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("newsIds", newsIds);
        return CService.Creator.newService(context).updateNewsDetailList(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped, so the listener learns only that the update
                        // failed, and nothing is saved.
                        listener.onFailedUpdateCommonNewsData();
                    }

                    @Override
                    public void onNext(JsonArray jsonArray) {
                        Gson gson = new Gson();
                        List<NewsDetailModel> updated = new ArrayList<>();
                        if (jsonArray != null) {
                            for (JsonElement element : jsonArray) {
                                // JSON null entries are skipped, so they add nothing to the
                                // result.
                                if (element.isJsonNull()) {
                                    continue;
                                }
                                NewsDetailModel source = gson.fromJson(element, NewsDetailModel.class);
                                // The stored detail keeps its fixed part; the changing part comes
                                // from the server.
                                for (NewsDetailModel target : newsDetailModelList) {
                                    // Linear search: each reply element scans the whole input, and
                                    // the first model with the same newsId is used.
                                    if (target.getNewsId() == source.getNewsId()) {
                                        // The copy starts from the stored model. readFlag is taken
                                        // from the stored model too, so a read state kept locally
                                        // is not overwritten by the server; every field set below
                                        // comes from the server.
                                        NewsDetailModel merged = NewsDetailModel.copyOnlyBaseModel(null, target);
                                        merged.setReadFlag(target.getReadFlag());
                                        merged.setNewsTag(source.getNewsTag());
                                        merged.setFinishStatus(source.getFinishStatus());
                                        merged.setShowType(source.getShowType());
                                        merged.setShowText(source.getShowText());
                                        merged.setCurrentNum(source.getCurrentNum());
                                        merged.setTotalNum(source.getTotalNum());
                                        merged.setEnableFlag(source.getEnableFlag());
                                        merged.setTagImageUrl(source.getTagImageUrl());
                                        merged.setViewStatus(source.isViewStatus());
                                        merged.setOrderStatus(source.getOrderStatus());
                                        merged.setOrderType(source.getOrderType());
                                        updated.add(merged);
                                        // Stopping at the first match means a merged copy is added
                                        // at most once for each reply element.
                                        break;
                                    }
                                }
                                // If the last entry added has a different id, the scan found no
                                // stored model, so the server's model is kept as it is. For
                                // example, with stored ids 5 and 7 and reply ids 7 and 9: 7 merges
                                // and the last id equals 7, so nothing more is added; 9 finds no
                                // match and the last id is 7, not 9, so the raw 9 is appended. The
                                // result is merged 7 then 9, and 5 is left out.
                                if (updated.isEmpty() || updated.get(updated.size() - 1).getNewsId() != source.getNewsId()) {
                                    updated.add(source);
                                }
                            }
                        }
                        // The list is saved before the listener is called, so a listener that
                        // reads the database sees the merged state.
                        NewsNewSysDb.getInstance(context).saveNewsDetailList(webId, updated);
                        listener.onSuccessUpdateCommonNewsData(updated);
                    }
                });
    }
}
