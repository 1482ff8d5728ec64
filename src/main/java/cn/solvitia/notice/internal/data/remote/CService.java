package cn.solvitia.notice.internal.data.remote;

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
 * Services of the news feed beside the list itself: news types, news details, messages and the
 * notice popups.
 */
public interface CService {

    String ENDPOINT = "https://rest.service.example/";

    @GET("notice/news/get-type-list")
    Observable<JsonArray> getNewsTypeList(@Query("platForm") int platForm);

    /**
     * Body: newsList, each entry {newsId, createDate}. The reply is the NewsDetailModel of each.
     */
    @POST("notice/news/get-detail-list")
    Observable<JsonArray> getNewsDetailList(@Body Map<String, Object> params);

    /**
     * Body: newsIds. The reply is the current state (finish status, progress, order) of each.
     */
    @POST("notice/news/update-data")
    Observable<JsonArray> updateNewsDetailList(@Body Map<String, Object> params);

    /**
     * Messages sent by the user (send) or received (receive).
     */
    @GET("news/msg/send-list")
    Observable<JsonObject> getMsgList(@Query("currentTab") int currentTab);

    @GET("news/msg/receive-list")
    Observable<JsonObject> getRecMsgList(@Query("currentTab") int currentTab);

    /**
     * Popup notices for the user; unread only when readFlag is -1.
     */
    @GET("news/notice/popup-list")
    Observable<JsonArray> getNoticeList(@Query("readFlag") int readFlag);

    /**
     * Marks a popup notice read, so it is not shown again.
     */
    @POST("news/notice/read-notice")
    Observable<JsonObject> readNotice(@Body Map<String, Object> params);

    /**
     * Notices the teacher published; timerFlag 1 for those waiting for their send time.
     */
    @GET("news/notice/published-list")
    Observable<JsonArray> getPublishedNoticeList(@Query("timerFlag") int timerFlag);

    /**
     * Body: noticeIds.
     */
    @POST("news/notice/delete-notice")
    Observable<JsonObject> deleteNotice(@Body Map<String, Object> params);

    class Creator {

        public static CService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(CService.class);
        }

    }
}
