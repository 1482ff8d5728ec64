package cn.solvitia.base.commons.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Posts to a path on a host that is known only at run time (from a URL the server sent).
 */
public interface RemoteService {

    /**
     * path is resolved against https://host/; query goes in the query string, body as JSON.
     */
    @POST
    Observable<JsonElement> postData(@Url String path, @QueryMap Map<String, Object> query, @Body Map<String, Object> body);

    class Creator {
        public static RemoteService newService(Context context, String host) {
            return RemoteServiceUtil.createRetrofitInstance(context, "https://" + host + "/").create(RemoteService.class);
        }
    }
}
