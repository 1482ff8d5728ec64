/*
 * Declares the circle server's HTTP API for Retrofit. Each method maps to a path relative to
 * ENDPOINT and sends its arguments as query parameters, a map serialized into the body, or
 * multipart parts. Each returns an RxJava Observable of the Gson tree (JsonObject or JsonArray),
 * or Void where the reply is ignored. Creator builds an implementation bound to ENDPOINT, and
 * OpenCircleAuto uses it to call createCircle. A request is sent when its Observable is
 * subscribed, so callers choose the thread with subscribeOn.
 */
package cn.solvitia.circle.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Methods carrying the Connection:close header ask the server to close the connection after each
 * response, so those calls do not reuse pooled connections. The three multipart uploads and
 * uploadFile2Album leave it out.
 */
public interface CircleService {

    /**
     * Base URL for every relative path below; its trailing slash makes a path such as
     * circle/createcircle resolve beneath it instead of replacing its last segment.
     */
    String ENDPOINT = "https://rest.service.example/";

    /**
     * @param map
     * @return
     */
    @POST("circle/createcircle")
    @Headers("Connection:close")
    Observable<JsonObject> createCircle(@Body Map<String, Object> map);

    /**
     * @param circleId 要修改圈子的id
     * @return
     */
    @Multipart
    @POST("circle/modifycirclebackground")
    Observable<JsonObject> modifyCircleBackGround(@Query("circleId") long circleId, @Part("backgroundFile") RequestBody file);

    /**
     * @param map
     * @return
     */
    @POST("circle/modifycircleinfo")
    @Headers("Connection:close")
    Observable<JsonObject> changCircleSettting(@Body Map<String, Object> map);


    /**
     * The map is serialized into the request body, so its keys and values become the request
     * fields directly; the reply arrives as a raw JsonObject.
     */
    @POST("circle/activity/send-remind-msg")
    @Headers("Connection:close")
    Observable<JsonObject> circleActivityInvitaStuVote(@Body Map<String, Object> map);


    /**
     * Declared as JsonArray, so the response must be a top-level JSON array; a JSON object reply
     * fails conversion and reaches subscribers through onError.
     */
    @POST("circle/dynamic/getdynamics")
    @Headers("Connection:close")
    Observable<JsonArray> getDynamicList(@Body Map<String, Object> map);

    /**
     * Takes a raw Map, so the compiler checks no key or value types, and whatever the caller puts
     * in becomes the body of the publish request.
     */
    @POST("circle/dynamic/publishdynamic")
    @Headers("Connection:close")
    Observable<JsonObject> publishDynamic(@Body Map body);

    /**
     * executeDate is passed through as given, so the caller must format it the way the server
     * expects.
     */
    @Headers("Connection:close")
    @GET("circle/dynamic/getdynamicmsgs")
    Observable<JsonArray> getCircleNewMessage(@Query("executeDate") String executeDate);

    /**
     * Multipart 编码校验
     *
     * @param fileIdentity
     * @param file
     * @param seq
     * @return
     */
    @Multipart
    @POST("circle/uploadfile")
    Observable<JsonObject> uploadFile(@Query("fileIdentity") String fileIdentity, @Part("file") RequestBody file, @Query("fileSeq") int seq);

    /**
     * 赞动态
     *
     * @param dynamicId
     * @return
     */
    @GET("circle/dynamic/praisedynamic")
    @Headers("Connection:close")
    Observable<JsonObject> praiseDynamic(@Query("dynamicId") long dynamicId);


    /**
     * 获取动态的赞
     *
     * @param dynamicIdListStr
     * @return
     */
    @GET("circle/dynamic/getpraises")
    @Headers("Connection:close")
    Observable<JsonArray> getPraises(@Query("dynamicIds") String dynamicIdListStr);


    /**
     * Raw Map body again: the comment fields are whatever the caller supplies.
     */
    @POST("circle/dynamic/commentdynamic")
    @Headers("Connection:close")
    Observable<JsonObject> commentDynamic(@Body Map map);

    /**
     * As in getPraises, several dynamic ids travel in the single dynamicIds query string, and the
     * caller chooses how they are joined.
     */
    @GET("circle/dynamic/getcomments")
    @Headers("Connection:close")
    Observable<JsonArray> getComments(@Query("dynamicIds") String dynamicIdListStr);

    /**
     * Observable<Void> tells Retrofit to discard any response body, so subscribers should judge
     * the outcome by onCompleted or onError, not by the emitted value.
     */
    @GET("circle/dynamic/deletedynamiccomment")
    @Headers("Connection:close")
    Observable<Void> deleteDynamicComment(@Query("commentId") long commentId);

    /**
     * Also a Void call: undoing a praise is a GET with the dynamic id in the query, mirroring
     * praiseDynamic.
     */
    @GET("circle/dynamic/undopraisedynamic")
    @Headers("Connection:close")
    Observable<Void> undoPraiseDynamic(@Query("dynamicId") long dynamicId);

    @GET("circle/dynamic/deletedynamic")
    @Headers("Connection:close")
    Observable<Void> deleteDynamic(@Query("dynamicId") long dynamicId);


    /**
     * Fetches a single dynamic by id as one JsonObject, unlike getDynamicList, which returns an
     * array.
     */
    @GET("circle/dynamic/getdynamicdetail")
    @Headers("Connection:close")
    Observable<JsonObject> getDynamicDetail(@Query("dynamicId") long dynamicId);

    //#region 日程列表获取、删除、创建

    /**
     * 获取日程列表
     *
     * @param map
     * @return
     */
    @POST("circle/schedule/getschedules")
    @Headers("Connection:close")
    Observable<JsonObject> getScheduleList(@Body Map map);

    /**
     * 上传日程
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("circle/schedule/uploadschedule")
    Observable<JsonObject> uploadFile2Schedule(@Query("circleId") long circleId, @Part("file") RequestBody file, @Query("smsRemindFlag") int smsRemindFlag);

    /**
     * 删除日程文件
     *
     * @param itemIds
     * @return
     */
    @GET("circle/schedule/deleteschedules")
    @Headers("Connection:close")
    Observable<JsonObject> deleteSchedule(@Query("scheduleIds") String itemIds);

    /**
     * Uses the same path and the same scheduleIds query as deleteSchedule, so both methods send
     * identical requests.
     */
    @GET("circle/schedule/deleteschedules")
    @Headers("Connection:close")
    Observable<JsonObject> deleteFileFromSchedule(@Query("scheduleIds") String itemIds);

    //#endregion


    //#region  相册列表获取、删除、创建

    @Headers("Connection:close")
    @POST("circle/album/getalbumbatchs")
    Observable<JsonObject> getAlbumList(@Body Map map);

    /**
     * Unlike the other album calls, it sends its payload as a body map rather than query
     * parameters, and it omits Connection:close.
     */
    @POST("circle/album/uploadphotos")
    Observable<JsonObject> uploadFile2Album(@Body Map<String, Object> map);

    /**
     * fileIds carries one or more photo ids in a single string, while deleteAlbum below removes a
     * whole batch by its numeric albumBatchId.
     */
    @GET("circle/album/deletephotos")
    @Headers("Connection:close")
    Observable<JsonObject> deleteFileFromAlbum(@Query("fileIds") String itemIds);

    @GET("circle/album/deletealbumbatch")
    @Headers("Connection:close")
    Observable<JsonObject> deleteAlbum(@Query("albumBatchId") long albumBatchId);


    //#endregion


//#region 终端调查统计的接口

    /**
     * 获取问卷信息列表
     *
     * @param idListString
     * @return
     */
    @GET("questionnaire/getrelation")
    @Headers("Connection:close")
    Observable<JsonArray> getSurveyInfoList(@Query("questionnaireIds") String idListString);

    /**
     * 获取投票信息列表
     *
     * @param idListString
     * @return
     */
    @GET("vote/getrelation")
    @Headers("Connection:close")
    Observable<JsonArray> getVoteInfoList(@Query("voteIds") String idListString);

//#endregion

    //群活动相关接口


    /**
     * 获取所有群活动
     *
     * @return
     */
    @GET("circle/activity/get-circle-activity-detail")
    @Headers("Connection:close")
    Observable<JsonObject> getCircleActivityDetail();

    /**
     * 获取群活动信息及活动内容
     *
     * @return
     */
    @GET("circle/activity/get-circle-activity-by-circleid")
    @Headers("Connection:close")
    Observable<JsonObject> getMyCircleActivityInfo(@Query("activityId") int activityId, @Query("circleId") long circleId);

    /**
     * 参加群活动
     *
     * @return
     */
    @GET("circle/activity/save-circle-participate-activity")
    @Headers("Connection:close")
    Observable<JsonObject> participateCircleActivity(@Query("activityId") int activityId, @Query("circleId") long circleId, @Query("dynamicId") long dynamicId);

//#endregion

    //#region 获取阅读会对应的阅读活动

    /**
     * 获取阅读活动
     *
     * @return
     */
    @POST("unified/activity/get-activity-info")
    @Headers("Connection:close")
    Observable<JsonObject> getReadingActivityInfo(@Query("unitId") long unitId, @Query("unitType") int unitType, @Query("circleId") long circleId);

    //#endregion

    @GET("unified/jxlx/unit/getauthunitsandcircles")
    @Headers("Connection:close")
    Observable<JsonObject> getAuthUnits();

    /**
     * Keeping the factory inside the interface lets callers obtain a client with only this type
     * and a Context.
     */
    class Creator {

        public static CircleService newService(Context context) {
            // Each call asks RemoteServiceUtil for a Retrofit instance bound to ENDPOINT and has
            // it generate a fresh implementation, so callers that invoke this per request get a
            // new client every time.
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(CircleService.class);
        }

    }
}
