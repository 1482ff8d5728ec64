package cn.solvitia.notice.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.internal.domain.NewsModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Fetches the news types of a platform, stores them and records the fetch time that the news
 * list checks (per system: host 28 is the new system).
 */
public class GetNewsTypeModelList {

    private final Context context;

    public GetNewsTypeModelList(Context context) {
        this.context = context;
    }

    public interface OnGetNewsTypeModelListListener {
        void onSuccessGetNewsTypeModelList(List<NewsModel> newsTypeModelList);
    }

    /**
     * Types to use while none are stored: none, the list then offers only its own "all" entry.
     */
    public static List<NewsModel> getDefaultNewsTypeModelList(Context context) {
        return new ArrayList<>();
    }

    /**
     * @param listener may be null; called on an io thread with the fetched types
     */
    public Subscription getNewsTypeModelListFromServer(final int platForm, final OnGetNewsTypeModelListListener listener) {
        return CService.Creator.newService(context).getNewsTypeList(platForm)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(JsonArray jsonArray) {
                        Gson gson = new Gson();
                        List<NewsModel> list = new ArrayList<>();
                        if (jsonArray != null) {
                            for (JsonElement element : jsonArray) {
                                if (!element.isJsonNull()) {
                                    list.add(gson.fromJson(element, NewsModel.class));
                                }
                            }
                        }
                        NewsNewSysDb.getInstance(context).saveNewsTypeList(platForm, list);
                        String key = HostIdUtil.getUserHostId(context) == 28 ? "KEY_GET_NEWS_TYPE_TIME_NEW_SYS" : "KEY_GET_NEWS_TYPE_TIME";
                        ApplicationSharedPreference.getInstance(context).set(key, System.currentTimeMillis());
                        if (listener != null) {
                            listener.onSuccessGetNewsTypeModelList(list);
                        }
                    }
                });
    }
}
