/*
 * Disk cache of strings, one file per key named by the key's hash code inside a folder under the
 * app's cache dir, with one instance per folder shared through a synchronized registry. Writes go
 * to a temp file that is then renamed over the value file, so a failed write leaves the old value
 * in place; reads and writes lock the instance. JSON arrays are stored as their text and parsed
 * back on read.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A small disk cache: each key is one file in a named folder under the app's cache dir.
 * Strings are kept as they are, JSON arrays as their JSON text.
 */
public class ACache {

    private static final String DEFAULT_NAME = "ACache";
    /**
     * Keyed by the folder's absolute path, so every caller asking for the same name gets one
     * instance.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        return get(context, DEFAULT_NAME);
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getApplicationContext().getCacheDir(), cacheName);
        String key = dir.getAbsolutePath();
        ACache cache = instances.get(key);
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(key, cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        // Storing null deletes the entry.
        if (value == null) {
            remove(key);
            return;
        }
        // If the folder can't be made, the value is dropped without notice.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        File file = newFile(key);
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        // A failed rename throws away the new value and keeps the old one.
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }

    public void put(String key, JsonArray value) {
        put(key, value == null ? null : value.toString());
    }

    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            // Reads the whole file into memory.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Null when nothing is stored under the key or the stored text is no JSON array.
     */
    public JsonArray getAsJsonArray(String key) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // Valid JSON that isn't an array, e.g. an object, also yields null.
            return element.isJsonArray() ? element.getAsJsonArray() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void clear() {
        // Null when the folder doesn't exist yet, in which case nothing is removed; the folder
        // itself is kept.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private synchronized void remove(String key) {
        newFile(key).delete();
    }

    private File newFile(String key) {
        // E.g. key "ab" is stored in the file named 3105.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
