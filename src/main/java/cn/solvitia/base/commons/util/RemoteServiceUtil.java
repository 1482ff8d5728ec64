/*
 * Creates one shared OkHttp client and gives it to each Retrofit instance made here and to two
 * raw-request helpers, which run a blocking call when their Observable is subscribed. An
 * interceptor may turn https into http, applies a port from the debug hosts table and adds a
 * User-Agent, while the client's DNS sends listed names to the table's address. Non-2xx answers
 * become RemoteServiceException through toRemoteException(), in execute() for the helpers and in
 * the call adapter for Retrofit observables; the error helpers read status, code and message by
 * walking a throwable's causes. Rebuilt clients keep the one cookie jar.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * The one OkHttp client of the app's own services and the Retrofit instances built on it. The
 * client carries the signed-in user's cookies (kept in preferences), calls https:// endpoints as
 * http:// while HTTPS is switched off, and resolves host names through the debug hosts table
 * (a name the table lists goes to its address, and to its port when the entry names one; any other
 * name goes to the system resolver).
 * Error responses of Retrofit observables arrive as {@link RemoteServiceException}.
 */
public class RemoteServiceUtil {

    private static final String TAG = "RemoteServiceUtil";
    /**
     * Preferences file of the cookie jar: one string per cookie name, holding a URL for the
     * cookie's domain, a newline and the cookie's header text.
     */
    private static final String COOKIE_PREFERENCE = "remote_service_cookie";

    /**
     * Volatile so the double-checked read in getOkHttpClient() sees a fully built client;
     * refreshOkHttpClient() replaces it under the class lock.
     */
    private static volatile OkHttpClient okHttpClient;
    /**
     * Made on the first build and reused by every rebuilt client, so cookies survive
     * refreshOkHttpClient(); set only under the class lock.
     */
    private static StoredCookieJar cookieJar;

    /**
     * A new Retrofit on each call, using the client current at that moment; one made before
     * refreshOkHttpClient() keeps the old client. Retrofit rejects a base URL whose path doesn't
     * end in '/'.
     */
    public static Retrofit createRetrofitInstance(Context context, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorMappingCallAdapterFactory())
                .build();
    }

    /**
     * Double-checked locking builds the client once; the application context is passed on instead
     * of the caller's, so the client doesn't hold an activity.
     */
    public static OkHttpClient getOkHttpClient(Context context) {
        if (okHttpClient == null) {
            synchronized (RemoteServiceUtil.class) {
                if (okHttpClient == null) {
                    okHttpClient = buildClient(context.getApplicationContext());
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Builds the client anew, so switches read while building (HTTPS, hosts, logging) take effect
     * for later requests. The cookies stay.
     */
    public static void refreshOkHttpClient(Context context) {
        // Takes the same lock as getOkHttpClient() so a first build and a refresh don't run at
        // once; calls already started finish on the old client.
        synchronized (RemoteServiceUtil.class) {
            okHttpClient = buildClient(context.getApplicationContext());
        }
    }

    /**
     * Falls back to an "Android <release>; <model>" agent when the http.agent property is empty,
     * then appends "<package>/<versionName>", the version being empty when the package lookup
     * fails or has none.
     */
    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
        }
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
        }
        return agent + " " + context.getPackageName() + "/" + versionName;
    }

    /**
     * Sends params as a form (POST) or as the query (other methods), the values encoded in
     * encoding, and emits the response text.
     */
    public static Observable<String> okhttpRequestWithEncoding(final Context context, final String method, final String url,
                                                               final Map<String, Object> params, final String encoding) {
        // Nothing is sent until subscription, and each subscription sends the request again; the
        // call blocks the subscribing thread, so callers subscribe off the main thread.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // An unknown encoding name throws here and reaches the subscriber through
                    // onError like any network failure.
                    Charset charset = Charset.forName(encoding);
                    Request.Builder builder = new Request.Builder();
                    if ("POST".equalsIgnoreCase(method)) {
                        // Keys and values are encoded in the given charset; a null value is sent
                        // as the text "null".
                        FormBody.Builder form = new FormBody.Builder(charset);
                        if (params != null) {
                            for (Map.Entry<String, Object> entry : params.entrySet()) {
                                form.add(entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                        builder.url(url).post(form.build());
                    } else {
                        // HttpUrl.get() throws on a malformed URL, which also ends in onError.
                        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                        if (params != null) {
                            for (Map.Entry<String, Object> entry : params.entrySet()) {
                                // URLEncoder encodes key and value in the chosen charset and the
                                // result is added as already encoded, so OkHttp doesn't encode it
                                // again; in UTF-8, "a b" becomes "a+b" and "中" becomes
                                // "%E4%B8%AD".
                                urlBuilder.addEncodedQueryParameter(URLEncoder.encode(entry.getKey(), encoding),
                                        URLEncoder.encode(String.valueOf(entry.getValue()), encoding));
                            }
                        }
                        String upperMethod = method.toUpperCase();
                        // OkHttp refuses these methods without a body, so an empty one is
                        // attached; GET, DELETE and other methods go without.
                        boolean needsBody = "PUT".equals(upperMethod) || "PATCH".equals(upperMethod)
                                || "PROPPATCH".equals(upperMethod) || "REPORT".equals(upperMethod);
                        builder.url(urlBuilder.build()).method(upperMethod,
                                needsBody ? RequestBody.create(new byte[0], (MediaType) null) : null);
                    }
                    // A non-2xx answer throws RemoteServiceException from execute(), so only
                    // successful text is emitted.
                    String text = execute(context, builder.build(), charset);
                    // The blocking call may outlast the subscriber; nothing is delivered once it
                    // has unsubscribed.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(text);
                        subscriber.onCompleted();
                    }
                } catch (Throwable e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Sends params as multipart/form-data: a File becomes a file part, a MultipartBody gives its
     * own parts, any other RequestBody is a part of its own, and the rest are text parts in
     * encoding.
     */
    public static Observable<String> okhttpRequestWithEncodingAndFile(final Context context, final String method, final String url,
                                                                      final Map<String, Object> params, final String encoding) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    Charset charset = Charset.forName(encoding);
                    // OkHttp's multipart builder throws when no part was added, so null or empty
                    // params end in onError rather than an empty request.
                    MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    if (params != null) {
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            Object value = entry.getValue();
                            if (value instanceof File) {
                                File file = (File) value;
                                // The part's filename is the file's own name and its type
                                // application/octet-stream; the file is read when the body is
                                // written.
                                multipart.addFormDataPart(entry.getKey(), file.getName(),
                                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
                            } else if (value instanceof MultipartBody) {
                                // A MultipartBody value contributes its parts as they are, and the
                                // map key is not used.
                                for (MultipartBody.Part part : ((MultipartBody) value).parts()) {
                                    multipart.addPart(part);
                                }
                            } else if (value instanceof RequestBody) {
                                multipart.addFormDataPart(entry.getKey(), null, (RequestBody) value);
                            } else {
                                // Any other value becomes a text part whose content type names the
                                // requested charset; null becomes "null".
                                multipart.addFormDataPart(entry.getKey(), null,
                                        RequestBody.create(String.valueOf(value).getBytes(charset),
                                                MediaType.parse("text/plain; charset=" + encoding)));
                            }
                        }
                    }
                    // The body is attached whatever the method, and OkHttp refuses a body for GET
                    // or HEAD, so those end in onError.
                    Request request = new Request.Builder().url(url).method(method.toUpperCase(), multipart.build()).build();
                    String text = execute(context, request, charset);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(text);
                        subscriber.onCompleted();
                    }
                } catch (Throwable e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }

    /**
     * The server's message of an error response, or "" when there is none (no connection, parse
     * errors).
     */
    public static String getExceptionMessage(Throwable throwable) {
        // Only a RemoteServiceException within the first eight links of the cause chain counts;
        // any other failure gives "".
        RemoteServiceException remote = find(throwable, RemoteServiceException.class);
        if (remote != null && remote.getMessage() != null) {
            return remote.getMessage();
        }
        return "";
    }

    /**
     * Toasts what went wrong: no connection, login needed (401), or the server's message. Returns
     * false when there was nothing to tell, so the caller shows its own text.
     */
    public static boolean showRequestErrorInfo(final Context context, Throwable throwable) {
        if (context == null || throwable == null) {
            return false;
        }
        // -1 means no response arrived, 401 an expired login; anything else shows the server's
        // message when there is one.
        int status = getExceptionStatus(throwable);
        String message;
        if (status < 0) {
            message = "网络连接失败，请检查网络后重试";
        } else if (status == 401) {
            message = TextUtils.isEmpty(getExceptionMessage(throwable)) ? "登录已失效，请重新登录" : getExceptionMessage(throwable);
        } else {
            message = getExceptionMessage(throwable);
        }
        // Status 0 and error bodies without a message leave the text empty, so the caller is told
        // to show its own.
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        final String toast = message;
        // Posted to the main looper so this can be called from the background thread that got the
        // error.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.displayToastShort(context, toast);
            }
        });
        return true;
    }

    /**
     * The code of the server's error body, or -1 when the request got no such answer.
     */
    public static int getExceptionCode(Throwable throwable) {
        // Also -1 when the error body carried no code.
        RemoteServiceException remote = find(throwable, RemoteServiceException.class);
        return remote != null ? remote.getCode() : -1;
    }

    /**
     * The HTTP status of an error response; -1 when no connection was made (I/O failure); 0 for
     * any other failure.
     */
    public static int getExceptionStatus(Throwable throwable) {
        // A mapped RemoteServiceException is looked for first; an HttpException the call adapter
        // left unmapped, such as one from a Single, still gives its status, and an IOException
        // anywhere in the chain means no answer arrived.
        RemoteServiceException remote = find(throwable, RemoteServiceException.class);
        if (remote != null) {
            return remote.getStatus();
        }
        HttpException http = find(throwable, HttpException.class);
        if (http != null) {
            return http.code();
        }
        if (find(throwable, IOException.class) != null) {
            return -1;
        }
        return 0;
    }

    /**
     * Checks the throwable itself and then up to seven causes, so a looping cause chain can't hang
     * the search; an IOException wrapped in one RuntimeException is found at the second step.
     */
    private static <T extends Throwable> T find(Throwable throwable, Class<T> type) {
        Throwable t = throwable;
        for (int depth = 0; t != null && depth < 8; depth++) {
            if (type.isInstance(t)) {
                return type.cast(t);
            }
            t = t.getCause();
        }
        return null;
    }

    private static String execute(Context context, Request request, Charset charset) throws IOException {
        // Try-with-resources closes the response and frees its connection; the whole body is read
        // into memory.
        try (Response response = getOkHttpClient(context).newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = "";
            if (body != null) {
                MediaType type = body.contentType();
                // A charset in the response's Content-Type wins over the requested one: asking for
                // GBK while the server sends charset=utf-8 decodes as UTF-8.
                Charset responseCharset = type != null ? type.charset(charset) : charset;
                text = new String(body.bytes(), responseCharset);
            }
            // The body is read before the status check so the error text can be parsed into code
            // and message.
            if (!response.isSuccessful()) {
                throw toRemoteException(response.code(), text);
            }
            return text;
        }
    }

    /**
     * Package-private because the call adapter uses it too. Status 400 with body
     * {"code":1001,"message":"bad"} yields status 400, code 1001, message "bad"; a body that isn't
     * a JSON object, or fails to parse, leaves code -1 and message "". A code that isn't a number
     * throws before the message is read, so the message stays "" as well.
     */
    static RemoteServiceException toRemoteException(int status, String body) {
        int code = -1;
        String message = "";
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("code") && object.get("code").isJsonPrimitive()) {
                    code = object.get("code").getAsInt();
                }
                if (object.has("message") && object.get("message").isJsonPrimitive()) {
                    message = object.get("message").getAsString();
                }
            }
        } catch (Exception e) {
        }
        return new RemoteServiceException(status, code, message);
    }

    private static OkHttpClient buildClient(final Context context) {
        // Locks so two concurrent first builds make a single jar; every client after that shares
        // it.
        synchronized (RemoteServiceUtil.class) {
            if (cookieJar == null) {
                cookieJar = new StoredCookieJar(context.getSharedPreferences(COOKIE_PREFERENCE, Context.MODE_PRIVATE));
            }
        }
        // The logging switch is read once per build, so changing it takes refreshOkHttpClient().
        final boolean logRequests = DebugUtil.isShowWebLoadLogInPandora();
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .dns(hostname -> {
                    // A host listed in the debug table resolves to the table's address, a literal
                    // IP being taken as is; the entry's port is applied by the interceptor
                    // instead, since DNS returns addresses only.
                    String[] hostsEntry = getHostsEntry(hostname);
                    if (hostsEntry != null) {
                        return Arrays.asList(InetAddress.getAllByName(hostsEntry[0]));
                    }
                    return Dns.SYSTEM.lookup(hostname);
                })
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    HttpUrl url = request.url();
                    HttpUrl.Builder urlBuilder = url.newBuilder();
                    if (url.isHttps() && SwitchOfHttps.isCloseHttps()) {
                        urlBuilder.scheme("http");
                        if (url.port() == 443) {
                            urlBuilder.port(80);
                        }
                    }
                    // The URL keeps its host name, so the DNS override above still maps it to the
                    // table's address; the table's port replaces the URL's.
                    String[] hostsEntry = getHostsEntry(url.host());
                    if (hostsEntry != null && hostsEntry[1] != null) {
                        urlBuilder.port(Integer.parseInt(hostsEntry[1]));
                    }
                    builder.url(urlBuilder.build());
                    // A User-Agent set by the caller is kept.
                    if (request.header("User-Agent") == null) {
                        builder.header("User-Agent", getUserAgent(context));
                    }
                    Response response = chain.proceed(builder.build());
                    // Logs the URL of the request that got the response, so rewritten scheme and
                    // port and any redirect show as sent.
                    if (logRequests) {
                        Log.d(TAG, request.method() + " " + response.request().url() + " -> " + response.code());
                    }
                    return response;
                })
                .build();
    }

    /**
     * The debug hosts table's entry for a host name as {address, port or null} ("address" or
     * "address:port", an IPv6 address in brackets when a port follows), or null when the table has
     * none.
     */
    private static String[] getHostsEntry(String hostname) {
        String entry = DebugUtil.getHostAddress(hostname);
        if (TextUtils.isEmpty(entry)) {
            return null;
        }
        entry = entry.trim();
        int colon = entry.lastIndexOf(':');
        boolean hasPort = colon > 0 && colon < entry.length() - 1 && entry.substring(colon + 1).matches("\\d+")
                && (entry.indexOf(':') == colon || entry.startsWith("["));
        if (!hasPort) {
            return new String[]{entry, null};
        }
        String address = entry.substring(0, colon);
        if (address.startsWith("[") && address.endsWith("]")) {
            address = address.substring(1, address.length() - 1);
        }
        return new String[]{address, entry.substring(colon + 1)};
    }

    /**
     * Maps the error responses of the RxJava observables to RemoteServiceException; other return
     * types pass through unchanged.
     */
    private static final class ErrorMappingCallAdapterFactory extends CallAdapter.Factory {
        /**
         * Builds the plain RxJava 1 adapters, each of which is wrapped below.
         */
        private final RxJavaCallAdapterFactory delegate = RxJavaCallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // The delegate returns null for return types it doesn't handle, which lets Retrofit
            // try its other factories.
            final CallAdapter<Object, ?> adapter = (CallAdapter<Object, ?>) delegate.get(returnType, annotations, retrofit);
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = adapter.adapt(call);
                    // Only Observables get the mapping; other adapted types, such as Single or
                    // Completable, pass unchanged.
                    if (adapted instanceof Observable) {
                        return ((Observable<Object>) adapted).onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(Throwable throwable) {
                                // Only HTTP error answers are mapped; I/O failures pass as they
                                // are, so getExceptionStatus() still reports -1 for them.
                                if (throwable instanceof HttpException) {
                                    HttpException http = (HttpException) throwable;
                                    String body = "";
                                    // The error body can be read only once; if reading fails, the
                                    // exception is built from an empty body, giving code -1 and
                                    // message "".
                                    try {
                                        if (http.response() != null && http.response().errorBody() != null) {
                                            body = http.response().errorBody().string();
                                        }
                                    } catch (Exception e) {
                                    }
                                    return Observable.error(toRemoteException(http.code(), body));
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                    return adapted;
                }
            };
        }
    }

    /**
     * The signed-in user's cookies, kept by name in preferences so they outlive the process. They
     * go with every request of this client, since the app's services sit on several hosts. A
     * cookie that is set already expired removes the stored one.
     */
    private static final class StoredCookieJar implements CookieJar {
        private final SharedPreferences preferences;
        /**
         * Keyed by cookie name alone, so the same name set by another host replaces the stored
         * one; guarded by the synchronized methods.
         */
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        StoredCookieJar(SharedPreferences preferences) {
            this.preferences = preferences;
            // Restores each stored "url\ncookie" value; an entry that doesn't split in two or
            // doesn't parse against its URL is skipped. Expired cookies may be loaded here and are
            // filtered when requests are made.
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                String[] parts = String.valueOf(entry.getValue()).split("\n", 2);
                if (parts.length == 2) {
                    HttpUrl url = HttpUrl.parse(parts[0]);
                    Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
                    if (cookie != null) {
                        cookies.put(entry.getKey(), cookie);
                    }
                }
            }
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            SharedPreferences.Editor editor = preferences.edit();
            for (Cookie cookie : list) {
                // Session cookies carry OkHttp's far-future expiresAt, so they are kept and stored
                // as well.
                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                    cookies.remove(cookie.name());
                    editor.remove(cookie.name());
                } else {
                    cookies.put(cookie.name(), cookie);
                    // The URL built from the cookie's domain lets Cookie.parse() accept the cookie
                    // when the constructor reads it back.
                    editor.putString(cookie.name(), "http://" + cookie.domain() + "/\n" + cookie.toString());
                }
            }
            // apply() updates the preferences in memory at once and writes the file in the
            // background.
            editor.apply();
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Cookie cookie : cookies.values()) {
                if (cookie.expiresAt() > now) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
