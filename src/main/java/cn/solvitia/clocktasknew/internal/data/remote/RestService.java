/*
 * Declares the clock-task HTTP API as Retrofit methods, each returning an rx Observable of a raw
 * Gson JsonObject or JsonArray that callers must read field by field. Most POST calls send a
 * caller-built Map as the request body, while GET calls put single @Query values or a @QueryMap
 * into the URL. Creator.newService turns the interface into a working instance bound to ENDPOINT.
 * remindClock and msgRemindNotClockPersonnel share one path: the first sends its map as query
 * parameters, the second as the body.
 */
package cn.solvitia.clocktasknew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Communicates with the REST API.
 */

public interface RestService {
    /**
     * Base for every relative path below. Retrofit rejects a base URL whose path does not end in a
     * slash, and since no path here starts with one, each is appended after the base path.
     */
    String ENDPOINT = "https://rest.service.example/";

    /**
     * 获取打卡模板
     *
     * @return
     */
    @GET("clocktask/get-task-template")
    Observable<JsonArray> getTemplateList();

    /**
     * 创建打卡 提交接口
     *
     * @param params
     * @return
     */
    @POST("clocktask/save-clock-task")
    Observable<JsonObject> clockTaskAssign(
            @Body Map<String, Object> params);

    /**
     * 开始打卡 提交接口
     *
     * @param params
     * @return
     */
    @POST("clocktask/save-task-result")
    Observable<JsonObject> clockTaskCommit(
            @Body Map<String, Object> params);

    /**
     * 打卡参与人数
     *
     * @param params
     * @return
     */
    @POST("clocktask/get-task-unit-count-by-taskid")
    Observable<JsonObject> getUnitCalendar(
            @Body Map<String, Object> params);

    /**
     * 打卡参与人员名单
     *
     * @param params
     * @return
     */
    @POST("clocktask/get-task-person-by-taskid")
    Observable<JsonObject> getUserCalendar(
            @Body Map<String, Object> params);

    /**
     * 任务结束
     *
     * @param params
     * @return
     */
    @GET("clocktask/revoke-clock-task")
    Observable<JsonObject> endClockTask(
            @QueryMap Map<String, Object> params);

    /**
     * 提醒通知打卡人员
     *
     * @param params
     * @return
     */
    @POST("clocktask/send-msg-to-no-result")
    Observable<JsonObject> remindClock(
            @QueryMap Map<String, Object> params);

    /**
     * 获取打卡列表
     *
     * @param params
     * @return
     */
    @POST("clocktask/get-clock-task-list")
    Observable<JsonObject> getClockTaskList(
            @Body Map<String, Object> params);

    /**
     * 获取我的打卡--打卡信息
     *
     * @param taskId
     * @return
     */
    @GET("clocktask/get-task-detail-by-taskid")
    Observable<JsonObject> getTaskDetail(@Query("taskId") int taskId);

    /**
     * 获取打卡统计 报表
     *
     * @return
     */
    @POST("clocktask/download-clock-result")
    Observable<JsonObject> getClockResultReport(@Body Map<String, Object> params);

    /**
     * 下载打卡统计结果报表
     *
     * @param params
     * @return
     */
    @POST("clocktask/download-clock-result-report")
    Observable<JsonObject> downloadClockResultReport(@Body Map<String, Object> params);

    /**
     * 获取打卡统计-》班级介绍按日期
     *
     * @param params
     * @return
     */
    @POST("clocktask/get-unit-stats")
    Observable<JsonArray> getUnitStats(@Body Map<String, Object> params);

    /**
     * 获取打卡统计-》单位打卡流水
     *
     * @param params
     * @return
     */
    @POST("clocktask/get-clock-result-by-taskid-user")
    Observable<JsonObject> getStuTargetClockResultList(
            @Body Map<String, Object> params);

    /**
     * 老师（不含模板以及管理人员）
     *
     * @param params
     * @return
     */
    @POST("clocktask/get-day-clock-result-by-taskid-user")
    Observable<JsonObject> getStuTargetClockAndDateResultList(
            @Body Map<String, Object> params);

    //-----------------  以下是班级列表 -----------------

    /**
     * 获取打卡-班级列表
     *
     * @param taskId
     * @return
     */
    @GET("clocktask/get-clock-unit-list")
    Observable<JsonArray> getClockUnitList(@Query("taskId") int taskId);

    /**
     * 班主任
     *
     * @param params
     * @return
     */
    @POST("clocktask/get-day-clock-result-by-taskid-con")
    Observable<JsonObject> conGetUnitClockResultList(
            @Body Map<String, Object> params);

    /**
     * 老师获取班级某天的打卡数
     *
     * @param params
     * @return
     */
    @POST("clocktask/get-count-by-unit-date")
    Observable<JsonObject> teaGetUnitClockCount(@Body Map<String, Object> params);

    /**
     * The whole map goes to the Retrofit converter as the body, so key names and value types are
     * set by the caller. This path differs from teaGetUnitClockCount's only in the result versus
     * count segment.
     */
    @POST("clocktask/get-result-by-unit-date")
    Observable<JsonObject> teaGetUnitClockResultList(
            @Body Map<String, Object> params);

    /**
     * 老师
     *
     * @param params
     * @return
     */
    @POST("clocktask/get-clock-personlist-bydate")
    Observable<JsonObject> getUnitClockResultPersonnelList(
            @Body Map<String, Object> params);

    /**
     * 赞和评论接口
     *
     * @param resultIds
     * @return
     */
    @POST("clocktask/get-comment-excellent-by-resultid")
    Observable<JsonArray> getCommentAndPraiseAndExcellent(@Query("resultIds") long[] resultIds);

    /**
     * 评论接口
     *
     * @param resultId
     * @param content
     */
    @GET("clocktask/save-result-comment")
    Observable<JsonObject> saveComment(@Query("resultId") long resultId, @Query("content") String content);

    /**
     * 评论删除接口
     *
     * @param commentId
     * @return
     */
    @GET("clocktask/delete-result-comment")
    Observable<JsonObject> deleteComment(@Query("commentId") long commentId);

    /**
     * 赞和取消赞接口
     *
     * @param resultId
     * @return
     */
    @GET("clocktask/praise-result")
    Observable<JsonObject> savePraise(@Query("resultId") long resultId);

    /**
     * Takes a praise id, not the result id that savePraise takes, so undoing a praise needs an
     * identifier other than the one used to give it.
     */
    @GET("clocktask/cancel-praise-result")
    Observable<JsonObject> cancelPraise(@Query("praiseId") long praiseId);

    /**
     * 优秀popWindow提交确认接口
     *
     * @param params
     * @return
     */
    @POST("clocktask/set-excellent-result")
    Observable<JsonObject> setExcellent(
            @Body Map<String, Object> params);

    /**
     * 删除打卡任务
     *
     * @param taskId
     * @return
     */
    @GET("clocktask/delete-clock-task")
    Observable<JsonObject> deleteClockTask(@Query("taskId") int taskId);

    /**
     * 学生提交打卡结果
     *
     * @param params
     * @return
     */
    @POST("clocktask/send-task-result")
    Observable<JsonObject> notifyUnitData(@Body Map<String, Object> params);

    /**
     * 学生删除自己的打卡结果信息
     *
     * @param resultId
     * @return
     */
    @GET("clocktask/revoke-task-result")
    Observable<JsonObject> revokeClockResult(@Query("resultId") long resultId);

    /**
     * 打卡标签
     *
     * @return
     */
    @GET("clocktask/get-task-label-template-list")
    Observable<JsonArray> getClockTemplateList();

    /**
     * taskIds is one query value that Retrofit URL-encodes as a whole. This differs from the
     * long[] of getCommentAndPraiseAndExcellent, which becomes one resultIds parameter per
     * element, so several ids here must be joined by the caller.
     */
    @GET("clocktask/get-clock-task-info")
    Observable<JsonArray> getClockTaskInfo(@Query("taskIds") String taskIds);

    /**
     * 给未完成打卡人员发送打卡消息
     *
     * @param params
     * @return
     */
    @POST("clocktask/send-msg-to-no-result")
    Observable<JsonObject> msgRemindNotClockPersonnel(
            @Body Map<String, Object> params);

    /**
     * 创建实例化对象
     */
    class Creator {
        public static RestService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(RestService.class);
        }
    }
}
