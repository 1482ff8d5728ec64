// Stand-in for the RxHttp library (rxhttp.wrapper) and the RxHttp classes its annotation processor generates:
// a GET request whose parameters go into the URL's query.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {

    private final List<String[]> query = new ArrayList<>();

    RxHttpNoBodyParam(String url) {
        super(url);
    }

    @Override
    public RxHttpNoBodyParam add(String key, Object value) {
        query.add(new String[]{key, text(value)});
        return this;
    }

    public RxHttpNoBodyParam addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    @Override
    Request buildRequest() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (String[] pair : query) {
            builder.addQueryParameter(pair[0], pair[1]);
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
