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
 * Interface to the homework client API; answers carry "_rc" ("success" on success).
 */
public interface CService {

    String ENDPOINT = "https://c.school.example/";

    @POST("client/webassign/setexcellent.do")
    Observable<JsonObject> setExcellent(@Body Map<String, Object> paramsMap);

    /**
     * Per class: finishList, unCommentList, commentList, unFinishList, excellentList.
     */
    @GET("client/webassign/finishdetail.do")
    Observable<JsonObject> getHomeworkFinishDetail(@Query("wid") String wid);

    /**
     * The homework itself (HomeworkModel) in "homework".
     */
    @GET("client/webassign/homeworkdetail.do")
    Observable<JsonObject> getHomeworkDetail(@Query("wid") int wid);

    /**
     * One student's submissions for a homework of the given kind (wbaType: plain, read, tbx, ksl)
     * in "detail". Zero ids mean the signed-in user.
     */
    @GET("client/webassign/condetail.do")
    Observable<JsonObject> getConHomeworkDetail(@Query("wid") int wid, @Query("kind") String kind, @Query("webId") int webId,
                                                @Query("userId") int userId, @Query("stuId") int stuId);

    /**
     * Comments on one student's submission in "commentList".
     */
    @GET("client/webassign/commentlist.do")
    Observable<JsonObject> getStuHomeworkComment(@Query("wid") int wid, @Query("userId") int userId, @Query("webId") int webId,
                                                 @Query("stuId") int stuId);

    /**
     * The school's comment templates in "templateList".
     */
    @GET("client/webassign/commenttemplates.do")
    Observable<JsonObject> getCommentTemplateList();

    /**
     * Marks the homework answered by the signed-in user (feedback types "none" and "answer only").
     */
    @POST("client/webassign/commit.do")
    Observable<JsonObject> commitHomework(@Body Map<String, Object> paramsMap);

    /**
     * Assigns a homework (name, content, kind, reading type / book) to the teacher's classes.
     */
    @POST("client/webassign/assign.do")
    Observable<JsonObject> assignHomework(@Body Map<String, Object> paramsMap);

    /**
     * One page of the signed-in user's homeworks of one kind in "homeworkList", with "totalPage".
     */
    @GET("client/webassign/homeworklist.do")
    Observable<JsonObject> getHomeworkList(@Query("homeworkType") int homeworkType, @Query("page") int page,
                                           @Query("pageSize") int pageSize);

    /**
     * Creates a new implement of CService interface.
     */
    class Creator {

        public static CService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(
                    context, ENDPOINT)
                    .create(CService.class);
        }

    }
}
