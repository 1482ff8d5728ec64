/*
 * Retrofit interface for the message service, with one contact-list call and two multipart message
 * uploads, each answered as an RxJava Observable of JsonObject. Creator builds an implementation
 * against ENDPOINT through RemoteServiceUtil.
 */
package cn.solvitia.jxt.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface JxlxService {

    /**
     * The relative paths in the annotations below are resolved against this base URL.
     */
    String ENDPOINT = "https://service.example/";

    /**
     * 获取联系人列表
     */
    @POST("jxlx/android/message/getUnitList.action")
    Observable<JsonObject> getContactsList(@Query("webId") String webId);

    /**
     * Every entry in the part map is sent as its own multipart part, named by its key.
     */
    @Multipart
    @POST("jxlx/android/message/msgSave.action")
    Observable<JsonObject> sendTextMsg(@PartMap Map<String, RequestBody> bodyMap);


    @Multipart
    @POST("jxlx/android/message/uploadmsgfile.action")
    Observable<JsonObject> sendFileMsg(@PartMap Map<String, RequestBody> bodyMap);

    class Creator{
        /**
         * Builds a new Retrofit instance and service on every call.
         */
        public static JxlxService newService(Context context){
            return RemoteServiceUtil.createRetrofitInstance(context,ENDPOINT).create(JxlxService.class);
        }
    }
}
