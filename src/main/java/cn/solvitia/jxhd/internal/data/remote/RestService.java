/*
 * Declares the HTTP calls of the remote API for Retrofit. Each method maps to one GET or POST path
 * under ENDPOINT and returns an RxJava Observable of a Gson JsonObject or JsonArray, which sends
 * nothing until it is subscribed. Creator.newService turns the interface into a working
 * implementation through RemoteServiceUtil. Callers such as GetGroupId build one per request and
 * pick the scheduler themselves. Request bodies are passed as Maps and encoded by the converter of
 * that Retrofit instance.
 */
package cn.solvitia.jxhd.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Interface to the RESTFul API.
 */
public interface RestService {

    /**
     * Base URL for every path below. It ends in a slash, which Retrofit requires of a base URL
     * used with relative paths.
     */
    String ENDPOINT = "https://rest.app.example/";


    /**
     * {mobile} is replaced by mobilePhone, which Retrofit URL-encodes into that path segment.
     */
    @GET("api/mobile/{mobile}/appishacm")
    Observable<JsonObject> mobileArea(@Path("mobile") String mobilePhone);

    /**
     * 获取教师班级科目
     */
    @GET("zxjx/crm/stuunittea/getsubjectteas")
    Observable<JsonArray> getClassSubjectTeachers(@Query("unitId") long unitId);

    /**
     * 获取学生列表
     */
    @GET("api/student/list")
    Observable<JsonArray> getStudentList(@Query("groupId") long groupId);

    /**
     * 学生所有联系人
     */
    @POST("zxjx/crm/stu/getunitstus")
    Observable<JsonObject> getStudentList(@Body Map map);

    /**
     * Takes a raw Map as the request body, like several POST calls here, so the fields sent depend
     * entirely on the caller.
     */
    @POST("msg/query/getgroupmembers")
    Observable<JsonObject> getGroupMember(@Body Map map);

    /**
     * 添加老师
     */
    @POST("zxjx/crm/stuunittea/saveunitsubjecttea")
    Observable<JsonObject> putTeacherByTeaId(@Body Map<String, Object> body);

    /**
     * 取消老师
     */
    @GET("zxjx/crm/stuunittea/deleteunitsubjecttea")
    Observable<JsonObject> deleteTeacher(@Query("unitId") long unitId,
                                         @Query("subjectCode") int subjectCode);

    /**
     * 添加班主任
     */
    @POST("zxjx/crm/stuunittea/savestuunittea")
    Observable<JsonObject> putMaster(@Body Map<String, Object> body);

    /**
     * 组织端账号所拥有的所有班级学生联系人信息
     */
    @GET("zxjx/crm/auth/getauthunitsandpersons")
    Observable<JsonObject> getTeaContactList();

    /**
     * Returns an array where most calls here return an object; authCodes travels as one plain
     * query string.
     */
    @GET("zxjx/crm/auth/getauthsclasses")
    Observable<JsonArray> getClassUnitByTea(@Query("authCodes") String authCodes);
    /**
     * 编辑学生信息
     */
    @POST("zxjx/crm/stu/modifystu")
    Observable<JsonObject> modifyStudentInfo(@Body Map map);

    /**
     * 编辑特征信息
     */
    @POST("zxjx/crm/stu/modifyfeature")
    Observable<JsonObject> modifyFeatureInfo(@Body Map map);

    /**
     * 添加学生信息
     */
    @POST("zxjx/crm/stu/savestu")
    Observable<JsonObject> addStudentInfo(@Body Map map);

    /**
     * 添加特征信息
     */
    @POST("zxjx/crm/stu/savestufeature")
    Observable<JsonObject> addFeatureInfo(@Body Map map);

    /**
     * 删除特征信息
     */
    @POST("zxjx/crm/stu/deletefeature")
    Observable<JsonObject> deleteFeatureInfo(@Body Map map);

    /**
     * 删除学生信息
     */
    @POST("zxjx/crm/stu/deletestus")
    Observable<JsonObject> deleteStudent(@Body Map map);

    /**
     * 获取学生信息
     */
    @GET("zxjx/crm/stu/getstuinfo")
    Observable<JsonObject> getStudentInfo(@Query("stuId") Long stuId, @Query("unitId") Long unitId);

    /**
     * 所有教师通讯录
     */
    @GET("zxjx/crm/tea/getorgteas")
    Observable<JsonArray> getTeachers();

    /**
     * 所有班级组织单位通讯录
     */
    @GET("zxjx/crm/stuunit/getorgclasses")
    Observable<JsonArray> getOrgClasses();


    /**
     * 所有教师班级组织单位通讯录
     */
    @GET("zxjx/crm/stuunittea/getallteas")
    Observable<JsonArray> getUnitTeachers();


    /**
     * A GET keyed by a long id, which Retrofit appends as ?teaId=value.
     */
    @GET("zxjx/crm/tea/getmobile")
    Observable<JsonObject> getTeacherInfo(@Query("teaId") long teaId);

    @GET("zxjx/crm/stuunit/getunitinfo")
    Observable<JsonObject> getUnitInfo(@Query("unitId") long unitId);

    /**
     * Uses the same path as getStudentInfo but with primitive longs, so both ids are always sent.
     * Retrofit leaves getStudentInfo's boxed Long ids out of the URL when they are null.
     */
    @GET("zxjx/crm/stu/getstuinfo")
    Observable<JsonObject> getStudentContacts(@Query("stuId") long studentId, @Query("unitId") long unitId);




    @POST("zxjx/crm/stuunit/modifyunit")
    Observable<JsonObject> putClassNickName(@Body Map map);

    /*zxjx group*/

    /*获取组态信息*/
    @GET("msg/query/getgroupnameandtype")
    Observable<JsonObject> getGroupType(@Query("groupId") Long groupId);

    /* 增量获取群组消息 */
    @POST("msg/query/getgroupmsgs")
    Observable<JsonArray> getOldMsgList(@Body Map<String, Object> params);

    /* 获取群组最新消息 */
    @GET("msg/query/getgroupnewmsgs")
    Observable<JsonObject> getNewMsgList(@QueryMap Map<String, Object> params);


    /* 获取群组消息列表 */
    @GET("/msg/query/getkhdmsggroups")
    Observable<JsonObject> getMsgList(@Query("executeDate") String executeDate);


    /* 获取服务端groupid */
    @POST("zxjx/jxgt/msg/getsenderhash")
    Observable<JsonObject> getGroupId(@Body Map<String, Object> params);


    /**
     * A POST with no body: stuIds and groupId both go into the query string rather than the body.
     */
    @POST("api/rqsinglebuf/addbystuid")
    Observable<JsonObject> openSms(@Query("stuIds") String stuIds, @Query("groupId") long groupId);

    /**
     * 发送群组文字信息
     */
    @POST("zxjx/jxgt/msg/groupsendmsg")
    Observable<JsonObject> sendTxtMsg(@Body Map params);

    /**
     * 发送群组文件信息
     */
    @Multipart
    @POST("zuul/zxjx/jxgt/msg/groupsendfilemsg")
    Observable<JsonObject> sendFileMsg(@Part("mediaFile") RequestBody mediaFile, @PartMap Map<String, Object> partMap);

    /**
     * 删除收到的微班级消息
     */
    @POST("/msg/query/deletegroupmsg")
    Observable<JsonObject> deleteMsg(@Body JsonArray jsonArray);

    /**
     * The leading slash makes this path absolute on the host, as with the other slash-prefixed
     * paths here. ENDPOINT has no path of its own, so it resolves to the same URL a relative path
     * would.
     */
    @POST("/msg/query/deletegroup")
    public Observable<JsonObject> deleteMsgGroup(@Query("groupId") long groupId);

    /**
     * 批量删除消息组
     */
    @GET("/msg/query/deletegroups")
    Observable<JsonObject> batchDeleteMsgGroup(@Query("groupIds") long[] groupIds);

    /**
     * 消息组顶置
     */
    @POST("/msg/query/setgrouptop")
    Observable<JsonObject> setGroupTop(@Query("groupId") long groupId);

    /**
     * 取消消息组顶置
     */
    @POST("/msg/query/cancelgrouptop")
    Observable<JsonObject> cancelGroupTop(@Query("groupId") long groupId);

    /**
     * The map goes out whole as the request body, not as multipart parts.
     */
    @POST("zxjx/crm/auth/delauthrecode")
    Observable<JsonObject> deleteAuth(@Body Map<String, Object> partMap);

    /**
     * Like deleteAuth, sends the caller's map whole as the request body.
     */
    @POST("zxjx/crm/auth/saveauthrecode")
    Observable<JsonObject> addAuth(@Body Map<String, Object> partMap);

    /**
     * Creates a new implement of RestService interface.
     */
    class Creator {

        /**
         * Asks RemoteServiceUtil for a Retrofit instance bound to ENDPOINT and the given context,
         * then lets Retrofit generate the implementation. By default Retrofit checks a method's
         * annotations when that method is first called, so a malformed annotation fails at call
         * time, not here.
         */
        public static RestService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(
                    context, ENDPOINT)
                    .create(RestService.class);
        }

    }


}
