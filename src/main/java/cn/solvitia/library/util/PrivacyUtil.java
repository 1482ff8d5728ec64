/*
 * Supplies the three agreement page URLs from shared preferences, or a URL resource with the app's
 * host id appended. checkRefreshDelay reads the last refresh date after a short delay. When there
 * is none, or it is old, it fetches the URLs from the server. refreshFromServer stores each
 * non-empty URL and then the date. The getters never wait for the network; they return what was
 * stored last.
 */
package cn.solvitia.library.util;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.library.R;
import cn.solvitia.library.data.remote.LibraryService;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 用户协议、用户隐私保护政策、儿童隐私保护政策的地址。
 * 地址由服务端下发(每天至多刷新一次)并保存在 SP 中，未下发过时使用资源中的默认地址。
 */
public class PrivacyUtil {

    private static final String SP_KEY_PROTOCOL_URL = "library_sp_key_privacy_protocol_url";
    private static final String SP_KEY_POLICY_URL = "library_sp_key_privacy_policy_url";
    private static final String SP_KEY_CHILD_POLICY_URL = "library_sp_key_privacy_child_policy_url";
    /**
     * Written only after a success reply, so a failed request is retried on the next
     * checkRefreshDelay call.
     */
    private static final String SP_KEY_REFRESH_DATE = "library_sp_key_privacy_refresh_date";

    /** 用户协议地址 */
    public static String getProtocolUrl(Context context) {
        return getUrl(context, SP_KEY_PROTOCOL_URL, R.string.library_url_user_protocol);
    }

    /** 用户隐私保护政策地址 */
    public static String getPolicyUrl(Context context) {
        return getUrl(context, SP_KEY_POLICY_URL, R.string.library_url_privacy_policy);
    }

    /** 儿童隐私保护政策地址 */
    public static String getChildPolicyUrl(Context context) {
        return getUrl(context, SP_KEY_CHILD_POLICY_URL, R.string.library_url_child_privacy_policy);
    }

    /** 延迟检查：当天未刷新过时，从服务端刷新协议地址 */
    public static void checkRefreshDelay(final Context context) {
        // delay runs on RxJava's computation scheduler by default. The preference read and the
        // refresh therefore start off the caller's thread, about 100 ms later.
        Observable.just(1)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors of the delay step are dropped; request errors are logged in
                    // refreshFromServer.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        String refreshDate = ApplicationSharedPreference.getInstance(context).getString(SP_KEY_REFRESH_DATE, "");
                        if (StringUtil.isEmpty(refreshDate) || DateUtil.isOldDay(refreshDate)) {
                            refreshFromServer(context);
                        }
                    }
                });
    }

    /**
     * A stored non-empty URL wins; otherwise the default is rebuilt on each call. For example,
     * with resource URL U and app host id 9 the result is U?hostId=9.
     */
    private static String getUrl(Context context, String spKey, int defaultUrlRes) {
        String url = ApplicationSharedPreference.getInstance(context).getString(spKey, "");
        if (StringUtil.isEmpty(url)) {
            url = StringUtil.connectStrings(context.getString(defaultUrlRes), "?hostId=",
                    String.valueOf(HostIdUtil.getAppHostId(context)));
        }
        return url;
    }

    private static void refreshFromServer(final Context context) {
        // A new Retrofit instance for LibraryService.ENDPOINT is built on each call, and the app
        // host id is sent as the hostId query.
        RemoteServiceUtil.createRetrofitInstance(context, LibraryService.ENDPOINT)
                .create(PrivacyService.class)
                .getPrivacyUrls(HostIdUtil.getAppHostId(context))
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
                        if (jsonObject == null || !"success".equals(GsonUtil.getStringFromJson(jsonObject, "_rc"))) {
                            return;
                        }
                        ApplicationSharedPreference preference = ApplicationSharedPreference.getInstance(context);
                        // Each URL is stored only when non-empty. A reply without one keeps the
                        // earlier stored value, or the resource default.
                        saveIfNotEmpty(preference, SP_KEY_PROTOCOL_URL, GsonUtil.getStringFromJson(jsonObject, "protocolUrl"));
                        saveIfNotEmpty(preference, SP_KEY_POLICY_URL, GsonUtil.getStringFromJson(jsonObject, "policyUrl"));
                        saveIfNotEmpty(preference, SP_KEY_CHILD_POLICY_URL, GsonUtil.getStringFromJson(jsonObject, "childPolicyUrl"));
                        // Saved even if all three URLs were empty, which still holds off refreshes
                        // until the date becomes old.
                        preference.set(SP_KEY_REFRESH_DATE, DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                    }
                });
    }

    private static void saveIfNotEmpty(ApplicationSharedPreference preference, String key, String value) {
        if (!StringUtil.isEmpty(value)) {
            preference.set(key, value);
        }
    }

    /** 协议地址接口，与 LibraryService 同一服务地址 */
    private interface PrivacyService {
        /**
         * Relative path, resolved against LibraryService.ENDPOINT by the Retrofit instance in
         * refreshFromServer.
         */
        @GET("api/privacy/urls")
        Observable<JsonObject> getPrivacyUrls(@Query("hostId") int hostId);
    }
}
