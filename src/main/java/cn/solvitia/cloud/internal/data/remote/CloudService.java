/*
 * Declares the Retrofit interface for the cloud-drive REST endpoints: each method maps one
 * relative path and its query or body parameters to an Observable of raw Gson JSON that emits when
 * subscribed. Creator builds a fresh implementation on every call from RemoteServiceUtil's
 * Retrofit instance for ENDPOINT, and CloudOperTask calls it anew for each request.
 */
package cn.solvitia.cloud.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 云盘相关的接口
 */

public interface CloudService {

    /**
     * Base URL that the relative paths below are resolved against.
     */
    String ENDPOINT = "https://rest.service.example/";

    /**
     * 获取有权限的网盘信息
     */
    @GET("cloud/get-auth-unit-cloud-info")
    Observable<JsonArray> getAuthUnitCloudInfo();

    /**
     * 获取机构网盘信息
     */
    @GET("cloud/get-org-cloud-info")
    Observable<JsonObject> getOrgCloudInfo();

    /**
     * 获取云盘并指定文件夹的文件及子文件夹
     */
    @GET("cloud/get-res-by-folderId")
    Observable<JsonObject> getResInFolder(@Query("cloudId") int cloudId, @Query("folderId") int folderId);

    /**
     * 按类型获取文件
     */
    @POST("cloud/get-res-by-filetype")
    Observable<JsonObject> getResOfFileType(@Body Map<String, Object> params);

    /**
     * 拉起或获取网盘空间
     */
    @GET("cloud/create-cloud")
    Observable<JsonObject> openCloud(@Query("cloudType") int cloudType, @Query("sourceObjectId") int sourceObjectId);
    /**
     * Same path as openCloud but sends only cloudType, leaving out sourceObjectId.
     */
    @GET("cloud/create-cloud")
    Observable<JsonObject> openSchoolCloud(@Query("cloudType") int cloudType);

    /**
     * 创建文件夹
     */
    @POST("cloud/create-res-folder")
    Observable<JsonObject> createResFolder(@Body Map<String, Object> params);

    /**
     * 修改文件夹名字
     */
    @GET("cloud/modify-res-folder-name")
    Observable<JsonObject> modifyFolderName(@Query("folderId") int folderId, @Query("folderName") String folderName);

    /**
     * 修改文件名
     */
    @GET("cloud/modify-res-file-name")
    Observable<JsonObject> modifyFileName(@Query("fileId") int fileId, @Query("fileName") String fileName);

    /**
     * 移动文件
     */
    @POST("cloud/remove-resource")
    Observable<JsonObject> moveRes(@Body Map<String, Object> params);

    /**
     * 删除云盘文件
     */
    @POST("cloud/delete-resource")
    Observable<JsonObject> deleteRes(@Body Map<String, Object> params);

    /**
     * 下载网盘文件
     */
    @GET("cloud/download-resource")
    Observable<JsonObject> downloadResFile(@Query("fileId") int fileId);

    /**
     * 上传文件
     */
    @POST("zuul/cloud/upload-file")
    Observable<JsonObject> uploadFile(@Body Map<String, Object> params);

    /**
     * 发送提醒拉起网盘的消息
     */
    @GET("cloud/send-remind-msg")
    Observable<JsonObject> remindMasterOpenCloud(@Query("direction") int direction, @Query("appName") String appName);


    class Creator {

        /**
         * Builds a new Retrofit instance and service proxy on each call; nothing is cached between
         * calls.
         */
        public static CloudService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(CloudService.class);
        }
    }

}
