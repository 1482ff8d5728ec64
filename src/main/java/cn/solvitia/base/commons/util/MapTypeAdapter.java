/*
 * Reads arbitrary JSON into plain Java values: objects become insertion-ordered LinkedHashMaps,
 * arrays become ArrayLists, and numbers become Long when they are whole and fit, else Double. read
 * calls itself once for each nested value, and each call consumes exactly one value from the
 * reader. Writing is delegated to a plain Gson instance through a JSON tree.
 */
package cn.solvitia.base.commons.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson 读取 Map/List 时使用的适配器：整数读作 Long 而不是 Double，小数读作 Double，保持字段顺序。
 */
public class MapTypeAdapter extends TypeAdapter<Object> {

    /**
     * A default Gson used only for writing; this adapter is not registered in it, so writing does
     * not call back into this class.
     */
    private final Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        gson.toJson(gson.toJsonTree(value), out);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // The number is taken as its literal text so Gson does not turn it into a double
                // first: "42" becomes Long 42, while "4.2", "1e3" or a value beyond the long range
                // fails Long.parseLong and becomes Double.
                String number = in.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Reached for END_ARRAY, END_OBJECT, NAME or END_DOCUMENT, which mean read was
                // called where no value starts.
                throw new IllegalStateException("Unexpected token " + token);
        }
    }
}
