// Stand-in for the RxHttp library (rxhttp.wrapper) and the RxHttp classes its annotation processor generates:
// a POST whose parameters go as one JSON object in the body.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RxHttpJsonParam extends RxHttp<RxHttpJsonParam> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final JsonObject body = new JsonObject();

    RxHttpJsonParam(String url) {
        super(url);
    }

    @Override
    public RxHttpJsonParam add(String key, Object value) {
        if (value instanceof CharSequence && !(value instanceof String)) {
            value = value.toString();
        }
        body.add(key, GSON.toJsonTree(value));
        return this;
    }

    /** Adds every member of a JSON object given as text. */
    public RxHttpJsonParam addAll(String jsonObject) {
        JsonObject object = JsonParser.parseString(jsonObject).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public RxHttpJsonParam addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    @Override
    Request buildRequest() {
        return new Request.Builder().url(url).post(RequestBody.create(GSON.toJson(body), JSON)).build();
    }
}
