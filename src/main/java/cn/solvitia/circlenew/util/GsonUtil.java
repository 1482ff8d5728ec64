/*
 * Turns server JSON into the circle module's beans with Gson. Two methods build a parameterized
 * Type at runtime, so that a generic wrapper is filled with an element class the caller chooses.
 * The list parsers read a JSON array string one element at a time. All of them except the message
 * list then overwrite one field of each bean with an argument, either the circle id or the source.
 * The last method pulls a unit array out of an already parsed object and copies the organisation
 * name into every entry. Each call creates its own Gson and parser, so calls share no state.
 */
package cn.solvitia.circlenew.util;

import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.CircleMessage;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicContent;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.DynamicSourceAttr;
import cn.solvitia.circlenew.ui.bean.MessageDynamicContentSummary;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ikidou.reflect.TypeBuilder;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * gson工具类
 */
public class GsonUtil {
    /**
     * 泛型解析
     */
    public static <T> MessageDynamicContentSummary<T> fromJsonObject(Reader json, Class<T> classType) {
        // Class literals carry no generic arguments, so TypeBuilder assembles the full type at
        // runtime. With classType Foo.class the result is MessageDynamicContentSummary<Foo>, and
        // Gson fills the generic field with Foo objects instead of maps.
        Type type = TypeBuilder.newInstance(MessageDynamicContentSummary.class)
                .addTypeParam(classType)
                .build();

        return new Gson().fromJson(json, type);
    }

    /**
     * 泛型解析
     */
    public static <T> DynamicContent<List<T>> fromJsonArray(Reader reader, Class<T> classType) {
        // Nests List inside the wrapper. With classType Foo.class the built type is
        // DynamicContent<List<Foo>>, so each list element is deserialised as Foo.
        Type type = TypeBuilder.newInstance(DynamicContent.class)
                .beginSubType(List.class)
                        .addTypeParam(classType)
                .endSubType()
                .build();

        return new Gson().fromJson(reader, type);
    }

    /**
     * 解析json到动态列表
     */
    public static List<CircleDynamic> jsonString2DynamicList(long circleId, String json) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // The top-level JSON must be an array. getAsJsonArray throws IllegalStateException for an
        // object or a primitive, and an empty array gives an empty list.
        JsonArray jsonArray = parser.parse(json).getAsJsonArray();

        List<CircleDynamic> circleDynamics = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            CircleDynamic circleDynamic = gson.fromJson(element, CircleDynamic.class);
            // circleId is set after deserialisation, so it replaces any value Gson read for that
            // field, and every bean in the list gets the same id.
            circleDynamic.circleId = circleId;
            circleDynamics.add(circleDynamic);
        }
        return circleDynamics;
    }

    /**
     * 解析json到点赞列表
     */
    public static List<DynamicPraise> jsonString2DynamicPraiseList(long circleId, String json) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(json).getAsJsonArray();

        List<DynamicPraise> dynamicPraises = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            DynamicPraise dynamicPraise = gson.fromJson(element, DynamicPraise.class);
            // As with the dynamic list, each praise is tagged with the caller's circle id,
            // overriding whatever the JSON held.
            dynamicPraise.circleId = circleId;
            dynamicPraises.add(dynamicPraise);
        }
        return dynamicPraises;
    }

    /**
     *解析json到评论列表
     */
    public static List<DynamicComment> jsonString2DynamicCommentList(long circleId, String json) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(json).getAsJsonArray();

        List<DynamicComment> dynamicComments = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            DynamicComment dynamicComment = gson.fromJson(element, DynamicComment.class);
            dynamicComment.circleId = circleId;
            dynamicComments.add(dynamicComment);
        }
        return dynamicComments;
    }

    /**
     * 解析json到圈子新消息列表
     */
    public static List<CircleMessage> jsonString2CircleNewMessageList(String json) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(json).getAsJsonArray();

        List<CircleMessage> circleMessages = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            // Messages are added exactly as Gson produced them, with no field overwritten.
            CircleMessage circleMessage = gson.fromJson(element, CircleMessage.class);
            circleMessages.add(circleMessage);
        }
        return circleMessages;
    }

    /**
     * 解析json到动态来源列表
     */
    public static List<DynamicSourceAttr> jsonString2CircleDynamicSourceList(String json, int source) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(json).getAsJsonArray();

        List<DynamicSourceAttr> dynamicSourceAttrs = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            DynamicSourceAttr dynamicSourceAttr = gson.fromJson(element, DynamicSourceAttr.class);
            // The caller's source value overwrites the field on every entry, so one call yields
            // entries that all share a single source.
            dynamicSourceAttr.source = source;
            dynamicSourceAttrs.add(dynamicSourceAttr);
        }
        return dynamicSourceAttrs;
    }

    /**
     * 解析unitList到圈子信息列表，并填入orgName
     */
    public static List<CircleInfo> jsonString2CircleInfoList(JsonObject jsonObject) {
        List<CircleInfo> circleInfos = new ArrayList<>();

        // orgName falls back to the empty string when the key is absent or JSON null. It is then
        // copied into every CircleInfo.
        String orgName = "";
        if (!jsonObject.isJsonNull() && jsonObject.has("orgName") && !jsonObject.get("orgName").isJsonNull()) {
            orgName = jsonObject.get("orgName").getAsString();
        }

        // With no non-null unitList the method returns an empty list. A unitList that is not an
        // array makes getAsJsonArray throw.
        if (!jsonObject.isJsonNull() && jsonObject.has("unitList") && !jsonObject.get("unitList").isJsonNull()) {
            JsonArray unitListArr = jsonObject.get("unitList").getAsJsonArray();
            // An empty unitList also leaves the result empty.
            if (!unitListArr.isJsonNull() && unitListArr.size() > 0) {
                String json = unitListArr.toString();
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonArray jsonArray = parser.parse(json).getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    CircleInfo circleInfo = gson.fromJson(element, CircleInfo.class);
                    circleInfo.setOrgName(orgName);
                    circleInfos.add(circleInfo);
                }
            }
        }

        return circleInfos;
    }
}
