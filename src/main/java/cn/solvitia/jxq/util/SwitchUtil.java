/*
 * Fetches feature switches and bottom-menu settings from the server, saves them locally, then
 * applies them to app-wide helpers and announces the change on the RxBus. checkDelay starts both
 * requests after a short delay. getSwitchConfig writes each switch to shared preferences under a
 * string-resource key and then calls dealSwitch, which reads the same keys back and pushes the
 * values into the webview, join-unit, HttpDns, H5 host, gray-mode and news-database helpers.
 * getBottomMenu stores the AI-tab flag in the "login_file" MMKV store that getEnableAITab reads.
 * On a network error both paths still apply whatever is already stored.
 */
package cn.solvitia.jxq.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.domain.BookVersionEnum;
import cn.solvitia.base.commons.domain.GradeEnum;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.AppUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.DeviceUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.H5HostUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.util.sp.XXTMMKV;
import cn.solvitia.base.webview.ui.webviewpage.BaseWebviewPresenter;
import cn.solvitia.hnxxt.internal.data.local.NewsDb;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.login.Login;
import cn.solvitia.login.internal.data.remote.Service;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SwitchUtil {

    /**
     * Sent with an empty payload as the last step of dealSwitch; subscribers have to re-read the
     * flags they care about, because the event carries no values.
     */
    public static final String TAG_CONFIG_NOTIFY = "TAG_CONFIG_NOTIFY";
    /**
     * Sent by dealAITab after the bottom-menu request succeeds or fails; listeners are expected to
     * call getEnableAITab for the actual value.
     */
    public static final String TAG_ENABLE_AI = "enableTabAI";
    /**
     * Sent from dealSwitch so the login tab can re-check getEnableWxAuthLogin.
     */
    public static final String TAG_ENABLE_WXLOGIN = "enableWeixinAuthLogin";

    /**
     * Emits one item, so throttleFirst lets it through unchanged, and the item then waits 100 ms.
     * The delay operator moves onNext off the caller's thread. Errors are swallowed by the empty
     * onError.
     */
    public static void checkDelay(final Context context) {
        Observable.just(1)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer aLong) {
                        // The two requests are independent subscriptions, so the order in which
                        // their results arrive, and in which TAG_CONFIG_NOTIFY and TAG_ENABLE_AI
                        // are sent, is not fixed.
                        getSwitchConfig(context);
                        getBottomMenu(context);
                    }
                });
    }

    /**
     * getSwitchConfig writes the stored time string as "yyyy-MM-dd HH:mm:ss" on each successful
     * fetch. If nothing has been stored yet, the method returns true; otherwise DateUtil.isOldDay
     * decides from that timestamp.
     */
    private static boolean shouldRefreshConfig(Context context) {
        String refereshTime = ApplicationSharedPreference.getInstance(context)
                .getString(context.getString(R.string.commons_sp_key_refresh_switch_config_date), "");
        if (StringUtil.isEmpty(refereshTime)) {
            return true;
        } else {
            return DateUtil.isOldDay(refereshTime);
        }
    }

    /**
     * Only broadcasts; no value is passed, and subscribers read the flag back through
     * getEnableAITab.
     */
    private static void dealAITab(Context context) {
        RxBusWithTag.getInstance().send(TAG_ENABLE_AI, "");
    }

    /**
     * Reads every value from shared preferences rather than taking parameters. It therefore
     * behaves the same after a fresh save as when called from onError with older stored values. On
     * a first run with nothing stored, it uses the defaults 0, false and "".
     */
    private static void dealSwitch(Context context) {
        // 特殊：如果开启了使用缓存数据的开关，需要从服务器拉取Url Map配置
        int h5CanUseCachedApiData = ApplicationSharedPreference.getInstance(context)
                .getInt(context.getString(R.string.commons_sp_key_h5_can_use_cached_api_data), 0);
        // The presenter flag is set before the check, so a stored 0 also resets it, not just
        // positive values.
        BaseWebviewPresenter.setH5UseCachedApiDataFlag(h5CanUseCachedApiData);
        // Only a positive value triggers the URL-map download; 0 and negative values skip it.
        if (h5CanUseCachedApiData > 0) {
            BaseWebviewPresenter.checkRefreshCanUseCachedDataUrlMapFromServer(context);
        }
        // H5加入单位开关
        boolean enableH5JoinUnit = ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_h5_join_unit), false);
        JoinUnitUtil.getInstance(context).setEnableH5JoinUnit(enableH5JoinUnit);

        // 是否要关闭 HttpDns服务
        boolean isCloseHttpDns = ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_is_close_http_dns), false);
        // Both HttpDns switches default to false when nothing is stored, so DNS behaviour is left
        // unchanged until the server turns them on.
        DebugUtil.setCloseHttpDns(context, isCloseHttpDns);

        boolean isCloseFreeHttpDns = ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_is_close_free_http_dns), false);
        DebugUtil.setCloseFreeHttpDns(context, isCloseFreeHttpDns);

        String h5Host = ApplicationSharedPreference.getInstance(context)
                .getString(context.getString(R.string.commons_sp_key_h5_host), "");
        H5HostUtil.getInstance().setH5Host(h5Host);

        // Gray mode is posted to the main looper, so it runs after dealSwitch returns;
        // TAG_CONFIG_NOTIFY may reach subscribers before CommonUtil.isAPPNeedGray is updated.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dealAppGraySwitch(context);
            }
        });

        // Returns at once; the news-database cleanup runs on its own delayed IO subscription.
        dealEnableUniHomework(context);

        // 刷新登录tab
        RxBusWithTag.getInstance().send(TAG_ENABLE_WXLOGIN, "");

        // Sent last, after the synchronous helper updates, but the gray-mode and homework steps
        // above may still be pending.
        RxBusWithTag.getInstance().send(TAG_CONFIG_NOTIFY, "");
    }

    /**
     * 根据开关设置APP灰色样式，并在主线程强制刷新
     */
    public static void dealAppGraySwitch(Context context) {
        boolean isAppNeedGray = ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_is_app_need_gray), false);
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // The static flag is written on the calling thread before the refresh is scheduled, so
        // checkAndForceRefreshAppGray sees the new value.
        CommonUtil.isAPPNeedGray = isAppNeedGray;
        // observeOn schedules the refresh onto the main thread even when this method is already
        // running there, as it is when posted from dealSwitch.
        Observable.just(1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                BaseApplication.getInstance().checkAndForceRefreshAppGray();
            }
        });
    }

    /**
     * Waits 50 ms, then runs onNext on an IO thread because of observeOn. It reads the stored flag
     * once and passes the same value to both news databases.
     */
    public static void dealEnableUniHomework(final Context context) {
        Observable.just(1)
                .delay(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Both clears share one try block, so if NewsDb throws, NewsNewSysDb is
                        // not cleared on this call.
                        try {
                            boolean enableUniHomework = getEnableUniHomework(context);
                            NewsDb.getInstance(context).clearOldNewsData(enableUniHomework);
                            NewsNewSysDb.getInstance(context).clearOldNewsData(enableUniHomework);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns false until getSwitchConfig has stored a value.
     */
    public static boolean getEnableUniHomework(Context context) {
        return ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_uni_homework), false);
    }

    public static boolean getEnableUniSmartNotice(Context context) {
        return ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_uni_smart_notice), false);
    }

    /**
     * Defaults to false here, although getSwitchConfig stores true when the server omits the
     * field. Before the first successful fetch this therefore reads false, and afterwards it reads
     * true unless the server says otherwise.
     */
    public static boolean getEnableNatNotice(Context context) {
        return ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_nat_notice), false);
    }

    public static boolean getEnableXiaoneng(Context context) {
        return ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_xiaoneng), false);
    }

    public static boolean getEnableWxAuthLogin(Context context) {
        return ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_weixin_auth_login), false);
    }

    /**
     * The stored value written by getBottomMenu always wins once present. The computed default
     * only applies before that. For example, a WEBSITEACCOUNT user on the new platform, or one
     * with host id 28, defaults to true; any other user type defaults to false.
     */
    public static boolean getEnableAITab(Context context) {
        // Dereferenced without a null check, so this needs a current user to be set.
        UserDetailInfo userDetailInfo = Login.getInstance(context).getCurrentUserInfo();
        boolean defaultIsShowAI = (userDetailInfo.isNewPlatformFlag() || HostIdUtil.getUserHostId(context) == 28) &&
                userDetailInfo.getUserType() == UserTypeEnum.WEBSITEACCOUNT.getId();
        return XXTMMKV.getInstance(context).getMMKV("login_file")
                .getBoolean(context.getString(R.string.commons_sp_key_is_show_ai), defaultIsShowAI);
    }


    /**
     * 功能介绍：
     * 获取开关配置项，从服务器获取，更新到SP
     */
    public static void getSwitchConfig(final Context context) {
        // Sends the web id, the app version code and the app host id; the response is handled on
        // the IO thread.
        String webId = String.valueOf(CommonUtil.getWebId(context));
        Service.Creator.newService(context).getServiceSwitch(webId,
                String.valueOf(AppUtil.getAppVersionCode(context)), HostIdUtil.getAppHostId(context))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is logged and dealSwitch still runs, so previously
                        // stored switches are re-applied.
                        Logger.saveException(context, e);
                        dealSwitch(context);
                    }

                    @Override
                    public void onNext(JsonObject jsonResult) {
                        // A JSON null body returns without calling dealSwitch or sending any
                        // event.
                        if (jsonResult.isJsonNull()) {
                            return;
                        }
                        String rc = GsonUtil.getStringFromJson(jsonResult, "_rc");
                        // Only "success" updates anything. Any other code leaves the stored values
                        // alone, skips dealSwitch and sends no events.
                        if ("success".equals(rc)) {
                            // The timestamp is saved before the fields are parsed;
                            // shouldRefreshConfig compares against it.
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_refresh_switch_config_date), DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));

                            // 是否使用缓存数据的开关
                            int h5CanUseCachedApiData = 0;
                            if (jsonResult.has("h5CanUseCachedApiData")) {
                                h5CanUseCachedApiData = jsonResult.get("h5CanUseCachedApiData").getAsInt();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_h5_can_use_cached_api_data), h5CanUseCachedApiData);

                            // H5加入单位开关
                            boolean enableH5JoinUnit = false;
                            if (jsonResult.has("enableH5JoinUnit")) {
                                enableH5JoinUnit = jsonResult.get("enableH5JoinUnit").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_h5_join_unit), enableH5JoinUnit);

                            // If the key is absent or not an array, an empty list is stored,
                            // replacing any previous list.
                            List<Integer> enableZxkfList = new ArrayList<>();
                            if (jsonResult.has("enableZxkfList") && jsonResult.get("enableZxkfList").isJsonArray()) {
                                enableZxkfList.clear();
                                JsonArray enableZxkfArr = jsonResult.get("enableZxkfList").getAsJsonArray();
                                if (enableZxkfArr != null && !enableZxkfArr.isJsonNull() && enableZxkfArr.size() > 0) {
                                    for (int i = 0; i < enableZxkfArr.size(); i++) {
                                        // Each element must be numeric; for example, [3, 7] is
                                        // stored as the list 3, 7.
                                        enableZxkfList.add(enableZxkfArr.get(i).getAsInt());
                                    }
                                }
                            }
                            // 开关配置里面返回的数据设置进去一下
                            ApplicationSharedPreference.getInstance(context)
                                    .setIntegerList(context.getString(R.string.commons_sp_key_enable_zxkf_list), enableZxkfList);

                            // APP是否需要灰色样式
                            boolean isAppNeedGray = false;
                            if (jsonResult.has("isAPPNeedGray")) {
                                isAppNeedGray = jsonResult.get("isAPPNeedGray").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_is_app_need_gray), isAppNeedGray);

                            boolean isCloseHttpDns = false;
                            if (jsonResult.has("isCloseHttpDns")) {
                                isCloseHttpDns = jsonResult.get("isCloseHttpDns").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_is_close_http_dns), isCloseHttpDns);

                            boolean isCloseFreeHttpDns = false;
                            if (jsonResult.has("isCloseFreeHttpDns")) {
                                isCloseFreeHttpDns = jsonResult.get("isCloseFreeHttpDns").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_is_close_free_http_dns), isCloseFreeHttpDns);

                            String h5Host = "";
                            if (jsonResult.has("h5Host")) {
                                h5Host =  jsonResult.get("h5Host").getAsString();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_h5_host), h5Host);

                            boolean enableUniHomework = false;
                            if (jsonResult.has("enableUniHomework")) {
                                enableUniHomework = jsonResult.get("enableUniHomework").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_uni_homework), enableUniHomework);

                            boolean enableXiaoneng = false;
                            if (jsonResult.has("enableXiaoneng")) {
                                enableXiaoneng = jsonResult.get("enableXiaoneng").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_xiaoneng), enableXiaoneng);

                            boolean enableWeixinAuthLogin = false;
                            if (jsonResult.has("enableWeixinAuthLogin")) {
                                enableWeixinAuthLogin = jsonResult.get("enableWeixinAuthLogin").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_weixin_auth_login), enableWeixinAuthLogin);

                            boolean enableUniSmartNotice = false;
                            if (jsonResult.has("enableUniSmartNotice")) {
                                enableUniSmartNotice = jsonResult.get("enableUniSmartNotice").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_uni_smart_notice), enableUniSmartNotice);

                            // Unlike most switches, enableNatNotice, enableUniGrade and
                            // enableUniCircle default to true when the server omits them.
                            boolean enableNatNotice = true;
                            if (jsonResult.has("enableNatNotice")) {
                                enableNatNotice = jsonResult.get("enableNatNotice").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_nat_notice), enableNatNotice);

                            boolean enableUniGrade = true;
                            if (jsonResult.has("enableUniGrade")) {
                                enableUniGrade = jsonResult.get("enableUniGrade").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_uni_grade), enableUniGrade);

                            boolean enableUniCircle = true;
                            if (jsonResult.has("enableUniCircle")) {
                                enableUniCircle = jsonResult.get("enableUniCircle").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_uni_circle), enableUniCircle);

                            boolean enableWxGrade = false;
                            if (jsonResult.has("enableWxGrade")) {
                                enableWxGrade = jsonResult.get("enableWxGrade").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_wx_grade), enableWxGrade);

                            boolean enableUniClock = false;
                            if (jsonResult.has("enableUniClock")) {
                                enableUniClock = jsonResult.get("enableUniClock").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_uni_clock), enableUniClock);

                            // The zxkf list, smart notice, nat notice, grade, circle, wx grade,
                            // clock and AI teach values are only persisted; dealSwitch does not
                            // push them into any helper.
                            boolean enableAITeach = false;
                            if (jsonResult.has("enableAITeach")) {
                                enableAITeach = jsonResult.get("enableAITeach").getAsBoolean();
                            }
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_enable_ai_teach), enableAITeach);
                            // Called only after every write, so dealSwitch reads this response's
                            // values.
                            dealSwitch(context);
                        }
                    }
                });
    }

    /**
     * A negative book version code is replaced by BookVersionEnum.COMMON before sending. The grade
     * code is normalised through GradeEnum before its code is put into the request.
     */
    public static void getBottomMenu(final Context context) {
        int bookVersion = UserInfoUtil.getUserBookVersionCode(context);
        if (bookVersion < 0) {
            bookVersion = BookVersionEnum.COMMON.getCode();
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("phoneAPILevel", String.valueOf(Build.VERSION.SDK_INT));
        data.put("bookVersion", bookVersion);
        data.put("versionCode", DeviceUtil.getAppVersionCode(context));
        // Uses the user host id, whereas getSwitchConfig sends the app host id.
        data.put("appId", String.valueOf(HostIdUtil.getUserHostId(context)));
        data.put("gradeId", GradeEnum.getGradeEnumByCode(UserInfoUtil.getGradeCode(context)).getCode());
        RestService.Creator.newService(context)
                .getBottomMenu(data)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        // On failure only the broadcast is sent; the stored flag, or the
                        // user-based default in getEnableAITab, stays in effect.
                        dealAITab(context);
                    }

                    @Override
                    public void onNext(JsonObject jsonResult) {
                        // A JSON null body returns without storing anything or sending
                        // TAG_ENABLE_AI.
                        if (jsonResult.isJsonNull()) {
                            return;
                        }
                        // A response without "aiBar" stores false, which from then on overrides
                        // the user-based default in getEnableAITab.
                        boolean isShowAI = false;
                        if (jsonResult.has("aiBar")) {
                            isShowAI = jsonResult.get("aiBar").getAsBoolean();
                        }
                        XXTMMKV.getInstance(context).getMMKV("login_file")
                                .putBoolean(context.getString(R.string.commons_sp_key_is_show_ai), isShowAI);

                        dealAITab(context);
                    }
                });
    }


}
