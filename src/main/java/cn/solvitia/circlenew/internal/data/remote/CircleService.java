/*
 * Declares the circle backend's HTTP API for Retrofit. Each method names one path relative to
 * ENDPOINT and returns an RxJava 1 Observable that runs the request only when subscribed, so
 * callers pick the thread with subscribeOn. An implementation comes from Creator.newService;
 * OpenCircleAuto, for example, uses one to create a circle. Arguments travel as query parameters,
 * as a map or list body serialized by the instance's converter, or, in the multipart uploads, as a
 * named file part next to query values. getReadingActivityInfo is a POST whose arguments all sit
 * in the query, so its body is empty. Results arrive as Gson trees (JsonObject or JsonArray), or
 * as Void where only completion or error matters.
 */
package cn.solvitia.circlenew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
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

public interface CircleService {

    class Creator {
        /**
         * Each call asks RemoteServiceUtil for a Retrofit instance bound to ENDPOINT and builds a
         * new proxy from it. Callers that invoke this per request, such as OpenCircleAuto,
         * therefore do not share one service object.
         */
        public static CircleService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context,
                    ENDPOINT).create(CircleService.class);
        }
    }

    /**
     * Base URL that every relative path below is resolved against. It ends with a slash and the
     * paths have none at the front, so Retrofit appends each path to it instead of replacing its
     * path.
     */
    String ENDPOINT = "https://rest.example/";

    /**
     * Connection:close asks the server to close the socket after this response, so the connection
     * is not kept for reuse. The raw Map body's keys become the request fields once the configured
     * converter serializes it.
     */
    @Headers("Connection:close")
    @POST("circle/album/getalbumbatchs")
    Observable<JsonObject> getAlbumList(@Body Map albumQueryCondition);

    /**
     * The declared return type fixes the expected top-level JSON shape: an object here, but an
     * array for getDynamicList below.
     */
    @Headers("Connection:close")
    @POST("circle/schedule/getschedules")
    Observable<JsonObject> getScheduleList(@Body Map scheduleQueryCondition);

    @Headers("Connection:close")
    @POST("circle/dynamic/getdynamics")
    Observable<JsonArray> getDynamicList(@Body Map<String, Object> dynamicQueryCondition);

    /**
     * 获取用户可发布的动态
     */
    @Headers("Connection:close")
    @POST("circle/dynamic/get-user-dynamics")
    Observable<JsonArray> getUserDynamics(@Body Map<String, Object> userQueryCondition);

    /**
     * 获取动态收取/发布权限列表
     */
    @Headers("Connection:close")
    @GET("circle/get-user-auth-list")
    Observable<JsonArray> getUserDynamicAuthList(@Query("circleId") long circleId);

    /**
     * 保存动态收取/发布列表
     */
    @Headers("Connection:close")
    @POST("circle/save-user-auth")
    Observable<JsonObject> modifyUserDynamicAuth(@Body List<Map<String, Object>> authList);

    /**
     * 发布动态
     */
    @Headers("Connection:close")
    @POST("circle/dynamic/publishdynamic")
    Observable<JsonObject> publishDynamic(@Body Map dynamicCondition);

    /**
     * 点赞动态接口
     */
    @Headers("Connection:close")
    @GET("circle/dynamic/praisedynamic")
    Observable<JsonObject> praiseDynamic(@Query("dynamicId") long dynamicId);

    /**
     * 取消点赞动态接口
     */
    @Headers("Connection:close")
    @GET("circle/dynamic/undopraisedynamic")
    Observable<Void> undoPraiseDynamic(@Query("dynamicId") long dynamicId);

    /**
     * 删除动态接口
     */
    @Headers("Connection:close")
    @GET("circle/dynamic/deletedynamic")
    Observable<Void> deleteDynamic(@Query("dynamicId") long dynamicId);

    /**
     * 删除动态评论接口
     */
    @Headers("Connection:close")
    @GET("circle/dynamic/deletedynamiccomment")
    Observable<Void> deleteDynamicComment(@Query("commentId") long commentId);

    /**
     * 评论动态接口
     */
    @Headers("Connection:close")
    @POST("circle/dynamic/commentdynamic")
    Observable<JsonObject> commentDynamic(@Body Map commentCondition);

    /**
     * 批量删除相册批次接口
     */
    @Headers("Connection:close")
    @GET("circle/album/deletealbumbatch")
    Observable<JsonObject> deleteAlbum(@Query("albumBatchId") long albumBatchId);

    /**
     * 从相册中删除照片
     */
    @Headers("Connection:close")
    @GET("circle/album/deletephotos")
    Observable<JsonObject> deleteFileFromAlbum(@Query("fileIds") String fileId);

    /**
     * 向相册中添加照片
     */
    @POST("circle/album/uploadphotos")
    Observable<JsonObject> uploadFile2Album(@Body Map<String, Object> albumCondition);

    /**
     * 通过名字上传文件
     */
    @Multipart
    @POST("circle/uploadfile")
    Observable<JsonObject> uploadFile(
            @Query("fileIdentity") String name, @Part("file") RequestBody file, @Query("fileSeq") int fileSeq);


    /**
     * 批量删除日程接口
     */
    @Headers("Connection:close")
    @GET("circle/schedule/deleteschedules")
    Observable<JsonObject> deleteSchedule(@Query("scheduleIds") String scheduleId);

    /**
     * 从日程表中删除照片
     */
    @Headers("Connection:close")
    @GET("circle/schedule/deleteschedules")
    Observable<JsonObject> deleteFileFromSchedule(@Query("scheduleIds") String fileId);

    /**
     * 向日程中添加照片
     */
    @Multipart
    @POST("circle/schedule/uploadschedule")
    Observable<JsonObject> uploadFile2Schedule(
            @Query("circleId") long circleId,
            @Part("file") RequestBody file,
            @Query("smsRemindFlag") int smsRemindFlag
    );

    /**
     * 获取圈内最新消息接口
     */
    @Headers("Connection:close")
    @GET("circle/dynamic/getdynamicmsgs")
    Observable<JsonArray> getCircleNewMessage(@Query("executeDate") String executeDate);


    /**
     * 修改圈子设置
     */
    @Headers("Connection:close")
    @POST("circle/modifycircleinfo")
    Observable<JsonObject> changCircleSettting(@Body Map<String, Object> mChangCircleSettting);

    @Headers("Connection:close")
    @GET("circle/unit/getauthunitsandcircles")
    Observable<JsonObject> getAuthUnits();

    /**
     * 修改圈子背景
     */
    @Multipart
    @POST("circle/modifycirclebackground")
    Observable<JsonObject> modifyCircleBackGround(@Query("circleId") long circleId, @Part("backgroundFile") RequestBody file);


    /**
     * 创建圈子
     */
    @Headers("Connection:close")
    @POST("circle/createcircle")
    Observable<JsonObject> createCircle(@Body Map<String, Object> circleCondition);


    /**
     * 获取动态详情
     */
    @Headers("Connection:close")
    @GET("circle/dynamic/getdynamicdetail")
    Observable<JsonObject> getDynamicDetail(@Query("dynamicId") long dynamicId);


    /**
     * Unlike getMyCircleActivityInfo below, this takes no activity or circle id; the GET carries
     * only the path and the header.
     */
    @Headers("Connection:close")
    @GET("circle/activity/get-circle-activity-detail")
    Observable<JsonObject> getCircleActivityDetail();

    /**
     * activityId is an int while circleId is a long, as in participateCircleActivity. Both are
     * written into the query string in decimal form. In the methods that take String query values,
     * a null argument is left out of the URL rather than sent empty.
     */
    @Headers("Connection:close")
    @GET("circle/activity/get-circle-activity-by-circleid")
    Observable<JsonObject> getMyCircleActivityInfo(@Query("activityId") int activityId, @Query("circleId") long circleId);

    /**
     * 活动邀请学生投票
     */
    @Headers("Connection:close")
    @POST("circle/activity/send-remind-msg")
    Observable<JsonObject> circleActivityInvitaStuVote(@Body Map<String, Object> unitCacheList);

    /**
     * 参与圈子活动
     */
    @Headers("Connection:close")
    @GET("circle/activity/save-circle-participate-activity")
    Observable<JsonObject> participateCircleActivity(
            @Query("activityId") int activityId,
            @Query("circleId") long circleId,
            @Query("dynamicId") long dynamicId
    );

    /**
     * 获取点赞
     */
    @Headers("Connection:close")
    @GET("circle/dynamic/getpraises")
    Observable<JsonArray> getPraises(@Query("dynamicIds") String dynamicIds);

    /**
     * 评论获取
     */
    @Headers("Connection:close")
    @GET("circle/dynamic/getcomments")
    Observable<JsonArray> getComments(@Query("dynamicIds") String dynamicIds);


    /**
     * 问卷调查
     */
    @Headers("Connection:close")
    @GET("questionnaire/getrelation")
    Observable<JsonArray> getSurveyInfoList(@Query("questionnaireIds") String questionnaireIds);
    /**
     * 投票活动
     */
    @Headers("Connection:close")
    @GET("vote/getrelation")
    Observable<JsonArray> getVoteInfoList(@Query("voteIds") String voteIds);

    /**
     * 获取阅读打卡活动详情
     */
    @Headers("Connection:close")
    @POST("unified/activity/get-activity-info")
    Observable<JsonObject> getReadingActivityInfo(@Query("unitId") long unitId,
                                                  @Query("unitType") int unitType,
                                                  @Query("circleId") long circleId);
}
