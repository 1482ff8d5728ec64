/*
 * Retrofit description of the grade back end. Every call returns an RxJava Observable of raw Gson
 * JsonArray or JsonObject, so callers parse the payload themselves, as GetGradeUnitList does with
 * each array element. POST calls that take parameters send the map as the request body through the
 * converter the Retrofit instance was built with. The GET calls put parameters in the query string
 * instead: each QueryMap entry becomes one parameter, and Retrofit rejects null keys or values.
 * The levelList parameter repeats once per element, so ["A", "B"] becomes levelList=A&levelList=B.
 */
package cn.solvitia.grade.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * This is RestService Class
 */

public interface RestService {
    /**
     * Base for every relative path below. Retrofit requires a base URL to end in a slash, and each
     * path here is resolved against it.
     */
    String ENDPOINT = "https://rest.service.example/";

    class Creator {

        /**
         * Each call asks RemoteServiceUtil for a Retrofit bound to ENDPOINT and creates a new
         * proxy from it; nothing is cached here, so callers that call it per request build one
         * each time.
         */
        public static RestService newService(Context context) {
            Retrofit retrofit = RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT);
            // The proxy turns each method's annotations into a request when called. With an
            // Observable return type, nothing is sent until it is subscribed, and the Retrofit
            // instance must carry an RxJava call adapter.
            return retrofit.create(RestService.class);
        }

    }

    /*--------------------------------------------------------------------------------
    Check Grade Module
    --------------------------------------------------------------------------------*/

    /**
     * 获取年级、班级
     */
    @POST("unified/jxlx/cjgl/getauthunitsnew")
    Observable<JsonArray> getGradeUnitList();

    /**
     * 获取学生成绩列表
     */
    @POST("unified/jxlx/cjgl/getstudentsbyunitid")
    Observable<JsonArray> getStudentList(@Body Map<String, Object> params);

    /**
     * 获取成绩列表
     */
    @POST("unified/jxlx/cjgl/gettemplatelisttoxx")
    Observable<JsonObject> getGradeList(@Body Map<String, Object> params);

    /**
     * 批量创建成绩
     */
    @POST("unified/jxlx/cjgl/sendtemplate")
    Observable<JsonObject> sendtemplate(@Body Map<String, Object> params);


    /*--------------------------------------------------------------------------------
    Grade Input Module
    --------------------------------------------------------------------------------*/

    /**
     * 保存录入的成绩
     */
    @POST("unified/jxlx/cjgl/savetemplate")
    Observable<JsonObject> saveTemplate(@Body Map<String, Object> params);

    /**
     * 修改录入的成绩
     */
    @POST("unified/jxlx/cjgl/updatetemplate")
    Observable<JsonObject> updatetemplate(@Body Map<String, Object> params);

    /**
     * 获取班级名称
     */
    @GET("unified/jxlx/unit/getorgname")
    Observable<JsonObject> getOrgName();

    /**
     * 获取所有考试类型列表
     */
    @POST("unified/jxlx/cjgl/getexamtypes")
    Observable<JsonArray> getExamTypeList();

    /*--------------------------------------------------------------------------------
    Subject Module
    --------------------------------------------------------------------------------*/

    /**
     * 获取所有科目列表
     */
    @POST("unified/jxlx/cjgl/getsubjects")
    Observable<JsonArray> getSubjectList();

    /**
     * 保存自定义科目
     */
    @POST("unified/jxlx/cjgl/savecustomsubject")
    Observable<JsonObject> saveCustomSubject(@Body Map<String, Object> params);

    /**
     * 删除自定义科目
     */
    @POST("unified/jxlx/cjgl/deletecustomsubject")
    Observable<JsonObject> deleteCustomSubject(@Body Map<String, Object> params);

    /*--------------------------------------------------------------------------------
    Level Module
    --------------------------------------------------------------------------------*/

    /**
     * 获取预设的所有等级项
     */
    @GET("unified/jxlx/cjgl/getlevels")
    Observable<JsonArray> getLevelList();

    /**
     * 删除自定义等级项
     *
     * @param params 参数
     */
    @GET("unified/jxlx/cjgl/deletecustomlevel")
    Observable<JsonObject> deleteCustomLevel(@QueryMap Map<String, Object> params);

    /**
     * 保存自定义等级项
     */
    @GET("unified/jxlx/cjgl/savecustomlevel")
    Observable<JsonObject> saveCustomLevel(@Query("levelList") List<String> levelList);

    /*--------------------------------------------------------------------------------
    Grade Module
    --------------------------------------------------------------------------------*/

    /**
     * 删除录入的成绩
     */
    @POST("unified/jxlx/cjgl/deletetemplate")
    Observable<JsonObject> deleteTemplate(@Body Map<String, Object> params);

    /**
     * 获取成绩详情
     */
    @POST("unified/jxlx/cjgl/gettemplatedetail")
    Observable<JsonObject> getGradeDetail(@Body Map<String, Object> params);

    /**
     * 获取成绩详情
     */
    @POST("unified/jxlx/cjgl/gettemplatedetail")
    Observable<JsonObject> gettemplatedetail(@Body Map<String, Object> map);

}
