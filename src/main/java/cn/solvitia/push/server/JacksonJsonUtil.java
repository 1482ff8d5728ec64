package cn.solvitia.push.server;

import cn.solvitia.push.constant.JsonConsts;

import com.fasterxml.jackson.core.type.TypeReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Json 和 Object 转换工具类, 以Jackson为底层实现。
 *
 */
public final class JacksonJsonUtil {

    private static Logger logger = LoggerFactory.getLogger(JacksonJsonUtil.class);

    private JacksonJsonUtil() {
    }

    /**
     * 将object 输出为string
     *
     * @param obj
     * @return 输出json string. 如果出现错误，返回null
     */
    public static String objectToString(Object obj) {
        // Any failure while writing is logged with the object and the exception and then turned
        // into null, so callers must treat null as "could not convert".
        try {
            return JsonConsts.DEFAULT_OBJECT_MAPPER.writeValueAsString(obj);
        } catch (Exception ex) {
            logger.error("Error convert object {} to string", obj, ex);
            return null;
        }
    }


    /**
     * 将json string 转换为普通对象。
     *
     * @param json
     * @param objClass
     * @param <T>
     * @return 转出的对象，失败返回null
     */
    public static <T> T stringToObject(String json, Class<T> objClass) {
        // Null input gives null without a log entry, so a null result can mean missing input or a
        // failed parse.
        if (json == null) {
            return null;
        }
        try {
            return JsonConsts.DEFAULT_OBJECT_MAPPER.readValue(json, objClass);
        } catch (Exception ex) {
            // The whole input text goes into the log, so very large or sensitive payloads end up
            // there as well.
            logger.error("Error convert string {} to object", json, ex);
            return null;
        }
    }

    /**
     * 将json string 转换为普通对象。
     *
     * @param json
     * @param typeReference 类型的参照
     * @param <T>
     * @return 转出的对象，失败返回null
     */
    public static <T> T stringToObject(String json, TypeReference<T> typeReference) {
        if (json == null) {
            return null;
        }
        try {
            // A TypeReference keeps generic arguments such as List<Foo>, which a plain Class loses
            // to erasure.
            return JsonConsts.DEFAULT_OBJECT_MAPPER.readValue(json, typeReference);
        } catch (Exception ex) {
            logger.error("Error convert string {} to object", json, ex);
            return null;
        }
    }



}
