/*
 * Declares the Retrofit HTTP API for clock-in tasks. It covers the template list, task lists,
 * per-unit and per-user result calendars and counts, and task and result submission. It also
 * covers comments, excellent marks, revocation and reminders to people who have not clocked in.
 * Every method returns an RxJava 1 Observable of a raw Gson JsonObject or JsonArray, so callers
 * read fields from the JSON themselves. Most calls send their data as a request body built from a
 * String-to-Object map, and the rest use query parameters; a long[] query such as resultIds is
 * sent by Retrofit as one repeated parameter per element. Creator.newService builds the
 * implementation against ENDPOINT.
 */
package cn.solvitia.clocktask.internal.data.remote;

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

public interface RestService {

    /**
     * Base URL that every relative path below resolves against; the paths have no leading slash,
     * so get-task-template, for instance, is requested at the host root followed by
     * clocktask/get-task-template.
     */
    String ENDPOINT = "https://rest.service.example/";

    /*************************** 任务模板相关接口 ***************************/

    /**
     * 获取任务模版列表
     */
    @GET("clocktask/get-task-template")
    Observable<JsonArray> getTemplateList();

    /*************************** 班主任&教师任务相关接口 ***************************/

    /**
     * 教师获取任务列表
     */
    @POST("clocktask/get-clock-task-list")
    Observable<JsonObject> getClockTaskList(@Body Map<String, Object> pms);

    /**
     * 通过任务id查询任务执行人
     */
    @GET("clocktask/get-clock-unit-list")
    Observable<JsonArray> getClockUnitList(@Query("taskId") int pms);

    /**
     * 获取任务班级任务执行情况
     */
    @POST("clocktask/get-task-unit-count-by-taskid")
    Observable<JsonObject> getUnitCalendar(@Body Map<String, Object> pms);

    /**
     * 获取任务人员任务执行情况
     */
    @POST("clocktask/get-task-person-by-taskid")
    Observable<JsonObject> getUserCalendar(@Body Map<String, Object> pms);

    /**
     * 任务完成情况统计(输入查询条件：任务id)
     *
     * @return JsonArray
     */
    @POST("clocktask/get-unit-stats")
    Observable<JsonArray> getUnitStats(@Body Map<String, Object> pms);

    /**
     * 获取任务完成情况
     */
    @POST("clocktask/get-result-by-unit-date")
    Observable<JsonObject> teaGetUnitClockResultList(@Body Map<String, Object> pms);

    /**
     * 获取任务完成人数等信息
     */
    @POST("clocktask/get-count-by-unit-date")
    Observable<JsonObject> teaGetUnitClockCount(@Body Map<String, Object> pms);

    /**
     * 获取任务班级人员完成情况
     */
    @POST("clocktask/get-clock-personlist-bydate")
    Observable<JsonObject> getUnitClockResultPersonnelList(@Body Map<String, Object> pms);

    /**
     * 班主任\年级组长\园长：获取任务执行情况：　按天排序
     */
    @POST("clocktask/get-day-clock-result-by-taskid-con")
    Observable<JsonObject> conGetUnitClockResultList(@Body Map<String, Object> pms);

    /**
     * 撤回任务
     */
    @GET("clocktask/revoke-clock-task")
    Observable<JsonObject> endClockTask(@QueryMap Map<String, Object> pms);

    /**
     * 查询的（含具体）的打卡数据
     */
    @POST("clocktask/get-clock-result-by-taskid-user")
    Observable<JsonObject> getStuTargetClockResultList(@Body Map<String, Object> pms);

    /**
     * 下载打卡结果报表
     */
    @POST("clocktask/download-clock-result")
    Observable<JsonObject> getClockResultReport(@Body Map<String, Object> pms);

    /**
     * 设为优秀
     */
    @POST("clocktask/set-excellent-result")
    Observable<JsonObject> setExcellent(@Body Map<String, Object> pms);

    /**
     * 班主任:获取任务完成情况结果集合 按日期分配的(不含结具体果，可排序)
     */
    @POST("clocktask/get-day-clock-result-by-taskid-user")
    Observable<JsonObject> getStuTargetClockAndDateResultList(@Body Map<String, Object> pms);

    /**
     * 班主任:根据任务id获取任务的详情
     */
    @GET("clocktask/get-clock-task-info")
    Observable<JsonArray> getClockTaskInfo(@Query("taskIds") String pms);

    /**
     * 获取结果的评论和优秀标记
     */
    @POST("clocktask/get-comment-excellent-by-resultid")
    Observable<JsonArray> getCommentAndExcellent(@Query("resultIds") long[] params);

    /***************************提交相关（任务提交，结果提交）***************************/

    /**
     * 保存新任务
     */
    @POST("clocktask/save-clock-task")
    Observable<JsonObject> clockTaskAssign(@Body Map<String, Object> pms);

    /**
     * 提交任务结果
     */
    @POST("clocktask/save-task-result")
    Observable<JsonObject> clockTaskCommit(@Body Map<String, Object> pms);

    /**
     * 通知班级  输入：任务id 监控中的其他操作
     */
    @POST("clocktask/send-task-result")
    Observable<JsonObject> notifyUnitData(@Body Map<String, Object> pms);

    /**
     * 未完成人员，发送提醒信息
     */
    @POST("clocktask/send-msg-to-no-result")
    Observable<JsonObject> msgRemindNotClockPersonnel(@Body Map<String, Object> pms);

    /**
     * 获取到任务的详情
     */
    @GET("clocktask/get-task-detail-by-taskid")
    Observable<JsonObject> getTaskDetail(@Query("taskId") int pms, @Query("newVersion") int newVersion);

    /**
     * 撤回任务结果，输入结果id
     */
    @GET("clocktask/revoke-task-result")
    Observable<JsonObject> revokeClockResult(@Query("resultId") long pms);

    /**
     * 保存评论
     */
    @GET("clocktask/save-result-comment")
    Observable<JsonObject> saveComment(@Query("resultId") long pms, @Query("content") String content);

    /**
     * Deletes one comment by its id, passed as the commentId query parameter. This matches
     * saveComment, which also puts the comment text in the query string, where Retrofit
     * URL-encodes it.
     */
    @GET("clocktask/delete-result-comment")
    Observable<JsonObject> deleteComment(@Query("commentId") long pms);

    /**
     * Nested holder for the factory method, so callers obtain the service through RestService
     * itself.
     */
    class Creator {

        /**
         * Builds a Retrofit instance from the given context and ENDPOINT via RemoteServiceUtil,
         * then asks it for a proxy implementing this interface. Each call produces a new proxy, so
         * callers that want one shared service must keep the result.
         */
        public static RestService newService(Context mContext) {
            return RemoteServiceUtil.createRetrofitInstance(mContext, ENDPOINT).create(RestService.class);
        }
    }
}
