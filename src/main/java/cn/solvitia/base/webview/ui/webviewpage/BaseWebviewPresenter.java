package cn.solvitia.base.webview.ui.webviewpage;

import android.content.Context;

import cn.solvitia.base.commons.data.remote.RemoteService;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.webview.internal.data.local.CacheDb;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * The server switch that lets H5 pages use cached API answers, and the list of API URLs it covers.
 */
public class BaseWebviewPresenter {

    private static final String HOST = "rest.service.example";
    private static final String PATH_URL_MAP = "devops/app-config/get-h5-cache-url-map";

    private static volatile int h5UseCachedApiDataFlag;

    public static void setH5UseCachedApiDataFlag(int flag) {
        h5UseCachedApiDataFlag = flag;
    }

    /**
     * Fetches the URL list from the server and keeps it in CacheDb; on failure the kept list stays.
     */
    public static void checkRefreshCanUseCachedDataUrlMapFromServer(Context context) {
        RemoteService.Creator.newService(context, HOST)
                .postData(PATH_URL_MAP, new HashMap<>(), new HashMap<>())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    List<String> urls = new ArrayList<>();
                    if (result != null && result.isJsonObject() && result.getAsJsonObject().has("urlList")) {
                        for (JsonElement url : result.getAsJsonObject().getAsJsonArray("urlList")) {
                            urls.add(url.getAsString());
                        }
                    }
                    CacheDb.getInstance(context).saveUrlMap(urls);
                }, throwable -> Logger.saveException(context, throwable));
    }
}
