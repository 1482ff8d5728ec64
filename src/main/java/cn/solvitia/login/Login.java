/*
 * Keeps the signed-in user in a static field, which is backed by UserInfoDb and loaded lazily, and
 * keeps a login flag and a trying flag in a private preferences file. Every way of signing in
 * (password, SMS code, third-party code, handed-over token, kept session, identity switch) goes
 * through signIn. signIn checks the reply, stores the user and the identity list, clears the
 * address book when the webId changes, sets the flag and posts RESULT_SUCCESS on the bus. The
 * public login methods return Observables for the caller to subscribe to. autoLoginFromSSO,
 * switchIdentity and loginOut subscribe by themselves and report only on the bus, and
 * chooseIdentity reports only on the bus. loginOut captures the session cookies before clearing
 * them, so that the server sign-out can still send them.
 */
package cn.solvitia.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RemoteServiceException;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.jxq.util.ClearUtil;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.login.internal.CookieLogin;
import cn.solvitia.login.internal.data.local.LoginDb;
import cn.solvitia.login.internal.data.local.UserInfoDb;
import cn.solvitia.login.internal.data.remote.Service;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The signed-in user and the ways to sign in, switch identity, renew the session and sign out.
 * Outcomes that other screens wait for go out on the "TAG_LOGIN" bus as a map holding
 * KEY_LOGIN_RESULT_FLAG (a LoginResultEnum) and KEY_LOGIN_RESULT_TIP.
 */
public class Login {

    /**
     * Subscribers on this tag receive the map built by sendResult.
     */
    private static final String TAG_LOGIN = "TAG_LOGIN";
    private static final String KEY_LOGIN_RESULT_FLAG = "KEY_LOGIN_RESULT_FLAG";
    private static final String KEY_LOGIN_RESULT_TIP = "KEY_LOGIN_RESULT_TIP";

    /**
     * This file is separate from ApplicationSharedPreference, which holds the handed-over token
     * and the need-login switch.
     */
    private static final String PREFERENCE = "login_state";
    private static final String KEY_LOGIN_FLAG = "login_flag";
    private static final String KEY_TRYING_LOGIN = "trying_login";
    /** The webId of the user signed in last, kept after signing out. */
    private static final String KEY_LAST_WEB_ID = "last_web_id";

    /**
     * Read without a lock in getInstance and written only inside the Login.class lock
     * (double-checked locking).
     */
    private static volatile Login instance;
    /**
     * Shared by every Login object, so a sign-in made through one is seen by all.
     */
    private static volatile UserDetailInfo currentUserInfo;

    private final Gson gson = new Gson();
    /**
     * Holds the application context, so the object never keeps an Activity alive. It is null until
     * setContext is called.
     */
    private Context context;

    /**
     * An object made here has no context until setContext is called, and almost every instance
     * method reads context.
     */
    public Login() {
    }

    public Login setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore the argument.
     */
    public static Login getInstance(Context context) {
        if (instance == null) {
            synchronized (Login.class) {
                if (instance == null) {
                    instance = new Login().setContext(context);
                }
            }
        }
        return instance;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Whether a user is signed in in this run of the app.
     */
    public static boolean getLoginFlag(Context context) {
        return preferences(context).getBoolean(KEY_LOGIN_FLAG, false);
    }

    public static void setLoginFlag(Context context, boolean isLogin) {
        // apply writes to disk in the background, but the new value is readable at once through
        // the same preferences.
        preferences(context).edit().putBoolean(KEY_LOGIN_FLAG, isLogin).apply();
    }

    /**
     * Marks an automatic sign-in as running, so a second one is not started meanwhile.
     */
    public static void setTryingLoginTag(Context context, boolean isTrying) {
        preferences(context).edit().putBoolean(KEY_TRYING_LOGIN, isTrying).apply();
    }

    /**
     * The signed-in user, or a visitor (user type VISITOR) when nobody has signed in: the callers
     * read it without a null check.
     */
    public UserDetailInfo getCurrentUserInfo() {
        // Loaded lazily under the class lock. In the stored pair, element 0 is the user JSON and
        // element 1 is the identity list, as written by signIn.
        if (currentUserInfo == null) {
            synchronized (Login.class) {
                if (currentUserInfo == null) {
                    String[] stored = UserInfoDb.getInstance(context).getUser();
                    if (stored != null) {
                        currentUserInfo = gson.fromJson(stored[0], UserDetailInfo.class);
                    }
                }
            }
        }
        // The visitor is built anew on each call and is never cached, so changes made to it are
        // lost. With no stored user, each call also queries the database again under the lock.
        if (currentUserInfo == null) {
            UserDetailInfo visitor = new UserDetailInfo();
            visitor.setUserType(UserTypeEnum.VISITOR.getId());
            return visitor;
        }
        return currentUserInfo;
    }

    public Observable<Map<String, Object>> login(String account, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("hostId", HostIdUtil.getAppHostId(context));
        // A non-empty account is saved together with its password, so autoLoginFromSSO can sign in
        // again with them later.
        return signIn(service().login(params), account, password);
    }

    /**
     * Emits the server's message about the sent code.
     */
    public Observable<String> getLoginCode(String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("hostId", HostIdUtil.getAppHostId(context));
        return service().getLoginCode(params).map(new Func1<JsonObject, String>() {
            @Override
            public String call(JsonObject json) {
                // A refusal is thrown here and reaches the subscriber's onError. On success, the
                // text shown falls back to a default when the reply has no message.
                checkSuccess(json);
                return getString(json, "message", "验证码已发送");
            }
        });
    }

    public Observable<Map<String, Object>> loginByCode(String mobile, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("hostId", HostIdUtil.getAppHostId(context));
        // The mobile is saved as the account with a null password. Autoloading then finds no
        // password for it and skips the password sign-in.
        return signIn(service().loginByCode(params), mobile, null);
    }

    /**
     * Signs in with a third-party authorisation code; mobile and code bind a mobile to it first
     * when they are not empty.
     */
    public Observable<Map<String, Object>> loginByWxCode(String wxCode, String mobile, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("wxCode", wxCode);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("hostId", HostIdUtil.getAppHostId(context));
        // When mobile is empty, LoginDb is left as it was, so the last saved account stays.
        return signIn(service().loginByWxCode(params), mobile, null);
    }

    /**
     * Lets the user pick another identity of the account; the outcome goes out on the bus
     * (RESULT_CANCEL when there is nothing to pick or the user backs out).
     */
    public void chooseIdentity() {
        // The identities come from the list stored at the last sign-in, not from a new request to
        // the server.
        final List<JsonObject> identities = getIdentityList();
        final Activity activity = BaseApplication.getInstance().getCurrentActivity();
        // With fewer than two identities there is nothing to switch to. Without a live activity
        // there is nowhere to show the dialog.
        if (activity == null || activity.isFinishing() || identities.size() < 2) {
            sendResult(LoginResultEnum.RESULT_CANCEL, null);
            return;
        }
        final String[] names = new String[identities.size()];
        for (int i = 0; i < identities.size(); i++) {
            JsonObject identity = identities.get(i);
            // The label prefers userInfo. Otherwise it joins userName and schoolName, and trim
            // removes the space left by a missing part: "Wang" with no school gives "Wang " and
            // then "Wang".
            String name = getString(identity, "userInfo", "");
            if (TextUtils.isEmpty(name)) {
                name = getString(identity, "userName", "") + " " + getString(identity, "schoolName", "");
            }
            names[i] = name.trim();
        }
        // This method may be called from any thread, so the dialog is built on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Picking an item dismisses the dialog without calling the cancel listener, so
                // switchIdentity alone reports the outcome. Back or touching outside sends
                // RESULT_CANCEL.
                new AlertDialog.Builder(activity)
                        .setTitle("切换身份")
                        .setItems(names, (dialog, which) -> switchIdentity(identities.get(which)))
                        .setOnCancelListener(dialog -> sendResult(LoginResultEnum.RESULT_CANCEL, null))
                        .show();
            }
        });
    }

    /**
     * Signs out here and on the server; the account stays for the login screen.
     */
    public void loginOut() {
        // The header must be taken before the jar is emptied, because the sign-out request below
        // needs the old cookies.
        String cookieHeader = clearCookies();
        synchronized (Login.class) {
            currentUserInfo = null;
        }
        setLoginFlag(context, false);
        // Deletion runs on an io thread and failures are only logged. LoginDb is not touched, so
        // the saved account stays.
        Observable.fromCallable(() -> {
            UserInfoDb.getInstance(context).deleteUser();
            return true;
        }).subscribeOn(Schedulers.io()).subscribe(ok -> {
        }, e -> Logger.saveException(context, e));
        // With no kept cookies, no sign-out request is sent at all.
        if (!TextUtils.isEmpty(cookieHeader)) {
            // without the kept cookies: sent or answered after the next sign-in, it would end the next user's session
            OkHttpClient noCookies = RemoteServiceUtil.getOkHttpClient(context).newBuilder().cookieJar(CookieJar.NO_COOKIES).build();
            RemoteServiceUtil.createRetrofitInstance(context, Service.ENDPOINT).newBuilder().client(noCookies).build().create(Service.class)
                    .logout(cookieHeader).subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context, e);
                }

                @Override
                public void onNext(JsonObject json) {
                }
            });
        }
        // Sent at once, without waiting for the server reply or the database deletion.
        sendResult(LoginResultEnum.RESULT_LOGIN_OUT, null);
    }

    /**
     * Renews the session cookie when it runs out soon; signs in again when the session is gone.
     */
    public void checkRefreshCookie() {
        if (!getLoginFlag(context)) {
            return;
        }
        // The flag is cleared before re-signing in; signIn sets it again only if the sign-in
        // succeeds.
        if (CookieLogin.isCookieExpires(context)) {
            setLoginFlag(context, false);
            autoLoginFromSSO();
            return;
        }
        if (!CookieLogin.isNeedRefreshCookie(context)) {
            return;
        }
        // The reply body is ignored. Only a failure has an effect.
        service().refreshCookie().subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
                // Only 401 counts as a lost session. Other errors, such as network failures, are
                // logged and the flag stays set.
                if (RemoteServiceUtil.getExceptionStatus(e) == 401) {
                    setLoginFlag(context, false);
                    autoLoginFromSSO();
                }
            }

            @Override
            public void onNext(JsonObject json) {
            }
        });
    }

    /**
     * Signs in without the login screen: with a token handed over by another app, else with the
     * kept session (unless a fresh sign-in is required), else with the kept account and password.
     * With none of these the result is RESULT_NO_NEED_AUTO_LOGIN.
     */
    public void autoLoginFromSSO() {
        // A call made while another auto sign-in runs returns at once and posts nothing on the
        // bus.
        if (preferences(context).getBoolean(KEY_TRYING_LOGIN, false)) {
            return;
        }
        setTryingLoginTag(context, true);
        // defer postpones the reads of preferences and databases until subscription, so they run
        // on the io thread.
        Observable.defer(new Func0<Observable<Map<String, Object>>>() {
            @Override
            public Observable<Map<String, Object>> call() {
                ApplicationSharedPreference sp = ApplicationSharedPreference.getInstance(context);
                String tokenKey = context.getString(R.string.commons_sp_key_login_token);
                String token = sp.getString(tokenKey, "");
                boolean needLogin = sp.getBoolean(context.getString(R.string.commons_sp_key_need_login), false);
                final String[] last = LoginDb.getInstance(context).getLastAccount();
                final boolean hasPassword = last != null && !TextUtils.isEmpty(last[1]);
                if (!TextUtils.isEmpty(token)) {
                    // The token is removed before it is used, so it is tried only once even if
                    // that sign-in fails.
                    sp.delete(tokenKey);
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", token);
                    params.put("hostId", HostIdUtil.getAppHostId(context));
                    return signIn(service().loginByToken(params), null, null);
                }
                // The kept session is used only when no fresh sign-in is required, the cookie has
                // not expired and a user is stored. getUserInfo's reply goes through signIn like
                // any sign-in reply.
                if (!needLogin && !CookieLogin.isCookieExpires(context) && UserInfoDb.getInstance(context).getUser() != null) {
                    return signIn(service().getUserInfo(), null, null)
                            .onErrorResumeNext(new Func1<Throwable, Observable<Map<String, Object>>>() {
                                @Override
                                public Observable<Map<String, Object>> call(Throwable e) {
                                    // A 401 falls back to the saved password when there is one.
                                    // Any other failure goes on to onError.
                                    if (RemoteServiceUtil.getExceptionStatus(e) == 401 && hasPassword) {
                                        return login(last[0], last[1]);
                                    }
                                    return Observable.error(e);
                                }
                            });
                }
                if (hasPassword) {
                    return login(last[0], last[1]);
                }
                // RxJava 1 lets this null through to onNext, which turns it into
                // RESULT_NO_NEED_AUTO_LOGIN.
                return Observable.just(null);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The trying flag is cleared on both the failure and the success path, so a later
                // call can start again.
                setTryingLoginTag(context, false);
                Logger.saveException(context, e);
                String tip = RemoteServiceUtil.getExceptionMessage(e);
                // A status below zero is treated as no connection, and a fixed message replaces
                // the exception text.
                if (RemoteServiceUtil.getExceptionStatus(e) < 0) {
                    tip = "网络连接失败，请检查网络后重试";
                }
                sendResult(LoginResultEnum.RESULT_FAIL_WITH_TIP, tip);
            }

            @Override
            public void onNext(Map<String, Object> settingAndJoinMap) {
                setTryingLoginTag(context, false);
                // A successful sign-in already posted RESULT_SUCCESS inside signIn, so nothing
                // more is sent here.
                if (settingAndJoinMap == null) {
                    sendResult(LoginResultEnum.RESULT_NO_NEED_AUTO_LOGIN, null);
                }
            }
        });
    }

    private Service service() {
        // A new Service is created on every call.
        return Service.Creator.newService(context);
    }

    private void switchIdentity(JsonObject identity) {
        Map<String, Object> params = new HashMap<>();
        // Missing fields are sent as 0.
        params.put("userId", identity.has("userId") ? identity.get("userId").getAsInt() : 0);
        params.put("userType", identity.has("userType") ? identity.get("userType").getAsInt() : 0);
        // Success is reported by the RESULT_SUCCESS that signIn posts. The emitted map is not used
        // here.
        signIn(service().chooseIdentity(params), null, null)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        String tip = RemoteServiceUtil.getExceptionMessage(e);
                        sendResult(LoginResultEnum.RESULT_FAIL_WITH_TIP, TextUtils.isEmpty(tip) ? "切换身份失败，请重试" : tip);
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                    }
                });
    }

    /**
     * On success keeps the user (and the account), marks the user signed in, sends
     * RESULT_SUCCESS, and emits the password and join-unit state the server reported.
     */
    private Observable<Map<String, Object>> signIn(Observable<JsonObject> request, final String account, final String password) {
        return request.map(new Func1<JsonObject, Map<String, Object>>() {
            @Override
            public Map<String, Object> call(JsonObject json) {
                checkSuccess(json);
                JsonObject user = json.getAsJsonObject("userInfo");
                String identityJson;
                // Replies without an identityList array, such as the kept-session reply, keep the
                // stored list. With none stored the list becomes "[]".
                if (json.has("identityList") && json.get("identityList").isJsonArray()) {
                    identityJson = json.get("identityList").toString();
                } else {
                    String[] stored = UserInfoDb.getInstance(context).getUser();
                    identityJson = stored != null ? stored[1] : "[]";
                }
                UserInfoDb.getInstance(context).saveUser(user.toString(), identityJson);
                synchronized (Login.class) {
                    // The cached user is replaced from the same JSON that was just stored, so the
                    // database and the cache agree.
                    currentUserInfo = gson.fromJson(user, UserDetailInfo.class);
                }
                // A missing or null webId counts as 0. For example, the stored value starts at 0,
                // so a first sign-in with webId 12 clears contacts and stores 12. A later sign-in
                // with 12 clears nothing.
                int webId = user.has("webId") && !user.get("webId").isJsonNull() ? user.get("webId").getAsInt() : 0;
                if (webId != preferences(context).getInt(KEY_LAST_WEB_ID, 0)) {
                    // another user than the last one signed in, by any way: its own address book is fetched anew
                    ClearUtil.clearContactsDb(context);
                    preferences(context).edit().putInt(KEY_LAST_WEB_ID, webId).apply();
                }
                // Sign-ins without an account (token, kept session, identity switch) leave LoginDb
                // unchanged.
                if (!TextUtils.isEmpty(account)) {
                    LoginDb.getInstance(context).saveAccount(account, password);
                }
                // Clearing this switch lets the next auto sign-in use the kept session.
                ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_need_login), false);
                setLoginFlag(context, true);

                // Only keys that are present and not null are put in the map, so it may be empty.
                Map<String, Object> settingAndJoinMap = new HashMap<>();
                if (json.has("pwdSetState") && !json.get("pwdSetState").isJsonNull()) {
                    settingAndJoinMap.put("pwdSetState", json.get("pwdSetState").getAsBoolean());
                }
                if (json.has("joinUnitState") && !json.get("joinUnitState").isJsonNull()) {
                    settingAndJoinMap.put("joinUnitState", json.get("joinUnitState").getAsInt());
                }
                if (json.has("mobileCodeCheckToken") && !json.get("mobileCodeCheckToken").isJsonNull()) {
                    settingAndJoinMap.put("mobileCodeCheckToken", json.get("mobileCodeCheckToken").getAsString());
                }
                // Posted inside map, before the subscriber's onNext runs.
                sendResult(LoginResultEnum.RESULT_SUCCESS, null);
                return settingAndJoinMap;
            }
        });
    }

    /**
     * A reply without "_rc":"success" is a refusal, told like an error response.
     */
    private static void checkSuccess(JsonObject json) {
        // A null reply, a missing or non-primitive _rc, or any other _rc value is treated as a
        // refusal.
        if (json == null || !"success".equals(getString(json, "_rc", ""))) {
            // The code is -1 when the reply has none. The exception thrown inside map reaches the
            // subscriber's onError.
            int code = json != null && json.has("code") && json.get("code").isJsonPrimitive() ? json.get("code").getAsInt() : -1;
            throw new RemoteServiceException(200, code, json != null ? getString(json, "message", "") : "");
        }
    }

    /**
     * JsonNull, objects and arrays give the default. A number or a boolean comes back as its text,
     * so 5 gives "5".
     */
    private static String getString(JsonObject json, String key, String defaultValue) {
        if (json.has(key) && json.get(key).isJsonPrimitive()) {
            return json.get(key).getAsString();
        }
        return defaultValue;
    }

    /**
     * An empty list is returned when no user is stored or the stored JSON cannot be parsed.
     * Entries that are not objects are skipped.
     */
    private List<JsonObject> getIdentityList() {
        List<JsonObject> identities = new ArrayList<>();
        String[] stored = UserInfoDb.getInstance(context).getUser();
        if (stored == null) {
            return identities;
        }
        try {
            JsonElement element = JsonParser.parseString(stored[1]);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    if (item.isJsonObject()) {
                        identities.add(item.getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return identities;
    }

    /**
     * Drops the kept session cookies; returns them as a Cookie header for the sign-out call.
     */
    private String clearCookies() {
        CookieJar jar = RemoteServiceUtil.getOkHttpClient(context).cookieJar();
        // Only cookies that the jar would send to the service endpoint are collected and cleared.
        HttpUrl url = HttpUrl.get(Service.ENDPOINT);
        List<Cookie> cookies = jar.loadForRequest(url);
        StringBuilder header = new StringBuilder();
        List<Cookie> expired = new ArrayList<>();
        for (Cookie cookie : cookies) {
            // Builds a header such as "a=1; b=2".
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.name()).append('=').append(cookie.value());
            // Each replacement has the same name and path, an empty value and an expiry in the
            // past, so a jar that honours expiry drops the stored cookie.
            Cookie.Builder builder = new Cookie.Builder().name(cookie.name()).value("").path(cookie.path()).expiresAt(0);
            // The host-only scope is copied, so the replacement matches the same stored entry as
            // the original cookie.
            if (cookie.hostOnly()) {
                builder.hostOnlyDomain(cookie.domain());
            } else {
                builder.domain(cookie.domain());
            }
            expired.add(builder.build());
        }
        if (!expired.isEmpty()) {
            jar.saveFromResponse(url, expired);
        }
        return header.toString();
    }

    private void sendResult(LoginResultEnum result, String tip) {
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_LOGIN_RESULT_FLAG, result);
        // The tip may be null. Only results that need text carry one.
        map.put(KEY_LOGIN_RESULT_TIP, tip);
        RxBusWithTag.getInstance().send(TAG_LOGIN, map);
    }
}
