/*
 * Keeps two kinds of data from the same server. The shared grade, subject and book version list is
 * stored as the raw reply in ACache. The current account's province, grade, phase and book version
 * codes are stored as JSON in shared preferences under a webId-specific key. The refresh methods
 * run their requests on io threads and write only success replies. getUserAreaGradeBookVersionInfo
 * reads the stored user JSON back through the same parse routine, so values saved by the user
 * refresh round-trip.
 */
package cn.solvitia.library.util;

import android.content.Context;

import com.google.gson.JsonObject;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ACache;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.library.data.remote.LibraryService;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 用户设置的地区、年级、教材版本信息。
 * 通用的年级/学科/教材版本数据保存在 ACache；当前用户的设置按 webId 保存在 SP，均从服务端刷新。
 */
public class SettingAreaGradeBookVersionUtil {

    /**
     * Holds the whole success reply text, including _rc. Each successful refresh replaces it.
     */
    private static final String ACACHE_KEY_GRADE_SUBJECT_BOOK_VERSION = "KEY_GRADE_SUBJECT_BOOK_VERSION_INFO";
    private static final String SP_KEY_USER_AREA_GRADE_BOOK_VERSION = "library_sp_key_user_area_grade_book_version_";

    /** 当前用户的地区、年级、学段、教材版本；未设置过时各项为默认值 */
    public static UserAreaGradeBookVersionInfo getUserAreaGradeBookVersionInfo(Context context) {
        // Starts with every code at -1, so no stored data, an empty value or a parse error gives
        // "not set" codes.
        UserAreaGradeBookVersionInfo info = new UserAreaGradeBookVersionInfo();
        String json = ApplicationSharedPreference.getInstance(context).getString(getUserSpKey(context), "");
        if (!StringUtil.isEmpty(json)) {
            try {
                JsonObject jsonObject = GsonUtil.jsonString2JsonObject(json);
                if (jsonObject != null) {
                    // The stored JSON comes from bean2JsonString of this class, whose field names
                    // match the keys parse reads. If parsing throws midway, fields already read
                    // keep their values and the rest stay -1.
                    parse(jsonObject, info);
                }
            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        }
        return info;
    }

    /** 从服务端刷新通用的年级、学科、教材版本数据 */
    public static void refreshGradeAndSubjectAndBookVersionInfo(final Context context) {
        newService(context).getGradeSubjectBookVersionList()
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject != null && "success".equals(GsonUtil.getStringFromJson(jsonObject, "_rc"))) {
                            // A failed or rejected reply leaves the earlier cache in place.
                            ACache.get(context).put(ACACHE_KEY_GRADE_SUBJECT_BOOK_VERSION, jsonObject.toString());
                        }
                    }
                });
    }

    /** 从服务端刷新当前用户的地区、年级、教材版本设置 */
    public static void refreshUserGradeAndSubjectAndBookVersionInfo(final Context context) {
        // The key is fixed before the request. The reply is therefore saved for the account
        // current at call time, even if the account changes before it arrives.
        final String spKey = getUserSpKey(context);
        newService(context).getUserGradeSubjectBookVersion(String.valueOf(CommonUtil.getWebId(context)))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject != null && "success".equals(GsonUtil.getStringFromJson(jsonObject, "_rc"))) {
                            UserAreaGradeBookVersionInfo info = new UserAreaGradeBookVersionInfo();
                            // Parsing into a fresh object saves keys missing from the reply as -1,
                            // replacing earlier values.
                            parse(jsonObject, info);
                            ApplicationSharedPreference.getInstance(context).set(spKey, GsonUtil.bean2JsonString(info));
                        }
                    }
                });
    }

    /**
     * Only keys present in the JSON overwrite a field. Each value is read as a string and
     * converted with IntUtil.parseInt.
     */
    private static void parse(JsonObject jsonObject, UserAreaGradeBookVersionInfo info) {
        if (jsonObject.has("provinceCode")) {
            info.provinceCode = IntUtil.parseInt(GsonUtil.getStringFromJson(jsonObject, "provinceCode"));
        }
        if (jsonObject.has("gradeCode")) {
            info.gradeCode = IntUtil.parseInt(GsonUtil.getStringFromJson(jsonObject, "gradeCode"));
        }
        if (jsonObject.has("phaseCode")) {
            info.phaseCode = IntUtil.parseInt(GsonUtil.getStringFromJson(jsonObject, "phaseCode"));
        }
        if (jsonObject.has("bookVersionCode")) {
            info.bookVersionCode = IntUtil.parseInt(GsonUtil.getStringFromJson(jsonObject, "bookVersionCode"));
        }
    }

    private static String getUserSpKey(Context context) {
        return SP_KEY_USER_AREA_GRADE_BOOK_VERSION + CommonUtil.getWebId(context);
    }

    /**
     * Builds a new Retrofit service for every request.
     */
    private static AreaGradeBookVersionService newService(Context context) {
        return RemoteServiceUtil.createRetrofitInstance(context, LibraryService.ENDPOINT).create(AreaGradeBookVersionService.class);
    }

    /** 地区、年级、教材版本接口，与 LibraryService 同一服务地址 */
    private interface AreaGradeBookVersionService {
        /**
         * Both paths resolve against LibraryService.ENDPOINT. The user request passes webId as a
         * string query.
         */
        @GET("api/gradesubjectbookversion/list")
        Observable<JsonObject> getGradeSubjectBookVersionList();

        @GET("api/gradesubjectbookversion/user")
        Observable<JsonObject> getUserGradeSubjectBookVersion(@Query("webId") String webId);
    }

    /** 用户的地区(省份)、年级、学段、教材版本编码；-1 表示未设置 */
    public static class UserAreaGradeBookVersionInfo {
        /**
         * -1 marks an unset code. The fields have no setters; parse in the outer class writes them
         * directly, which Java allows for a nested class.
         */
        private int provinceCode = -1;
        private int gradeCode = -1;
        private int phaseCode = -1;
        private int bookVersionCode = -1;

        public int getProvinceCode() {
            return provinceCode;
        }

        public int getGradeCode() {
            return gradeCode;
        }

        public int getPhaseCode() {
            return phaseCode;
        }

        public int getBookVersionCode() {
            return bookVersionCode;
        }
    }
}
