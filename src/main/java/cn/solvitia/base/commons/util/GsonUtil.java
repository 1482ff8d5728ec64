/*
 * Wraps a single shared Gson instance for converting beans to and from JSON, and offers
 * null-tolerant field reads on a JsonObject. getStringFromJson goes through opt, which turns a
 * null object, a null key or a missing key into JsonNull.
 */
package cn.solvitia.base.commons.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 读写工具。
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 字段的字符串值；没有该字段或值为 null 时返回空串，对象和数组返回其 JSON 文本。
     */
    public static String getStringFromJson(JsonObject jsonObject, String key) {
        // opt never returns null, so the JsonNull check covers both missing fields and explicit
        // JSON nulls. For example, {"n":5} gives "5" for n, and {"o":{"a":1}} gives "{\"a\":1}"
        // for o.
        JsonElement element = opt(jsonObject, key);
        if (element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }

    /**
     * 字段的值；没有该字段时返回 JsonNull。
     */
    public static JsonElement opt(JsonObject jsonObject, String key) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return JsonNull.INSTANCE;
        }
        JsonElement element = jsonObject.get(key);
        return element == null ? JsonNull.INSTANCE : element;
    }

    public static <T> T jsonString2Object(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    public static String bean2JsonString(Object object) {
        return gson.toJson(object);
    }

    public static JsonObject jsonString2JsonObject(String json) {
        // Throws when the text is malformed or its root is not an object, such as an array.
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
