// Stand-in for the RxHttp library (rxhttp.wrapper) and the RxHttp classes its annotation processor generates:
// a request builder over OkHttp. RxHttp.get/postForm/postJson start a GET with query parameters, a form (or
// multipart, with files) POST, or a JSON-body POST; newCall() builds the okhttp3.Call on the client given by
// setOkClient.
package rxhttp.wrapper.param;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class RxHttp<R extends RxHttp<R>> {

    private static OkHttpClient defaultClient;

    protected final String url;
    private OkHttpClient okClient;
    private long readTimeoutMillis;

    RxHttp(String url) {
        this.url = url;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(url);
    }

    @SuppressWarnings("unchecked")
    final R self() {
        return (R) this;
    }

    public R setOkClient(OkHttpClient okClient) {
        this.okClient = okClient;
        return self();
    }

    /** Read timeout of this request alone, in milliseconds. */
    public R readTimeout(long millis) {
        this.readTimeoutMillis = millis;
        return self();
    }

    public abstract R add(String key, Object value);

    abstract Request buildRequest();

    public Call newCall() {
        OkHttpClient client = okClient != null ? okClient : defaultClient();
        if (readTimeoutMillis > 0) {
            client = client.newBuilder().readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS).build();
        }
        return client.newCall(buildRequest());
    }

    private static synchronized OkHttpClient defaultClient() {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    /** The text form of a parameter value: null becomes "", text and numbers their string form. */
    static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
