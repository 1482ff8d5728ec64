/*
 * One shared Jackson ObjectMapper with default settings; the class cannot be instantiated.
 */
package cn.solvitia.push.constant;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 推送消息 JSON 转换使用的 Jackson 配置。
 */
public final class JsonConsts {

    public static final ObjectMapper DEFAULT_OBJECT_MAPPER = new ObjectMapper();

    private JsonConsts() {
    }
}
