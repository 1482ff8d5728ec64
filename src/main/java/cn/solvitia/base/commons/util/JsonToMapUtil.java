/*
 * Converts JSON text or a Gson JsonObject into plain Java maps and lists. toMap passes each entry
 * through toValue, which recurses into toMap for objects and toList for arrays, and unwraps
 * primitives.
 */
package cn.solvitia.base.commons.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 对象转 Map：嵌套对象为 Map，数组为 List，整数为 Integer(超出范围时为 Long)，小数为 Double。
 */
public class JsonToMapUtil {

    /**
     * 空串、null 或不是 JSON 对象时返回空 Map。
     */
    public static Map<String, Object> toMap(String json) {
        if (json == null || json.trim().length() == 0) {
            return new HashMap<>();
        }
        try {
            // Malformed JSON throws and is swallowed. A root array or primitive skips the if, so
            // both cases end in an empty HashMap.
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonObject()) {
                return toMap(element.getAsJsonObject());
            }
        } catch (Exception e) {
        }
        return new HashMap<>();
    }

    public static Map<String, Object> toMap(JsonObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        if (jsonObject == null) {
            return map;
        }
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private static List<Object> toList(JsonArray jsonArray) {
        List<Object> list = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            list.add(toValue(element));
        }
        return list;
    }

    private static Object toValue(JsonElement element) {
        // A JSON null keeps its key in the map, with a null value.
        if (element == null || element.isJsonNull()) {
            return null;
        } else if (element.isJsonObject()) {
            return toMap(element.getAsJsonObject());
        } else if (element.isJsonArray()) {
            return toList(element.getAsJsonArray());
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        } else if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            // A number counts as whole when its scale is 0 or less, either directly or after
            // stripping trailing zeros. For example, "2.0" becomes Integer 2, "2.5" becomes Double
            // 2.5, "3000000000" becomes Long, and "1e30" overflows longValueExact and becomes
            // Double 1.0E30.
            if (number.scale() <= 0 || number.stripTrailingZeros().scale() <= 0) {
                try {
                    long value = number.longValueExact();
                    if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                        return (int) value;
                    }
                    return value;
                } catch (ArithmeticException e) {
                    return number.doubleValue();
                }
            }
            return number.doubleValue();
        }
        // The remaining primitives are strings.
        return primitive.getAsString();
    }
}
