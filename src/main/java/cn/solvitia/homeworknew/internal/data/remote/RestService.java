package cn.solvitia.homeworknew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Interface to the homework REST API: submissions, comments, comment templates and deletes.
 */
public interface RestService {

    String ENDPOINT = "https://rest.school.example/";

    /**
     * Changes an existing submission (recordId in the map).
     */
    @POST("homework/record/update")
    Observable<JsonObject> updateRecord(@Body Map<String, Object> paramsMap);

    /**
     * Revokes the comment on one student's submission.
     */
    @GET("homework/comment/revoke")
    Observable<JsonObject> remokeComment(@Query("stuId") int stuId);

    @POST("homework/comment/update")
    Observable<JsonObject> changeComment(@Body Map<String, Object> paramsMap);

    /**
     * The new template's id comes back in "content".
     */
    @POST("homework/comment-template/add")
    Observable<JsonObject> addCommentTemplate(@Body Map<String, Object> paramsMap);

    @GET("homework/comment-template/delete")
    Observable<JsonObject> deleteCommentTemplate(@Query("templateId") int templateId);

    @GET("homework/delete")
    Observable<JsonObject> deleteHomework(@Query("wid") String wid);

    @GET("homework/record/delete")
    Observable<JsonObject> deleteHomeworkRecord(@Query("wid") int wid);

    /**
     * Creates a new implement of RestService interface.
     */
    class Creator {

        public static RestService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(
                    context, ENDPOINT)
                    .create(RestService.class);
        }

    }
}
