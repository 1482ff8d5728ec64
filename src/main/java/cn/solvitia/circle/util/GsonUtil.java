/*
 * Converts JSON into the circle beans using Gson. The two generic methods build a parameterized
 * Type with TypeBuilder, so Gson knows the runtime class that fills the type parameter. The array
 * methods parse a JSON string into a JsonArray and deserialize each element on its own. Most of
 * them then stamp onto every object a value passed in by the caller, such as a circle id or a
 * source. The CircleInfo method reads one orgName from an envelope object and copies it into every
 * unit in its unitList. Each call makes its own Gson and parser, so the methods share no state.
 */
package cn.solvitia.circle.util;

import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.CircleMessage;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicContent;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.bean.DynamicSourceAttr;
import cn.solvitia.circle.ui.bean.MessageDynamicContentSummary;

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
 * 圈子gson工具
 */

public class GsonUtil {
    /*
     *@desc 解析泛型
     */
    public static <T> MessageDynamicContentSummary<T> fromJsonObject(Reader reader, Class<T> tClass) {
        // Type erasure leaves MessageDynamicContentSummary.class without its argument, so the type
        // is built as MessageDynamicContentSummary<tClass>; with the raw class, Gson would fill
        // the generic fields with its default map and list types instead of tClass objects.
        Type type = TypeBuilder.newInstance(MessageDynamicContentSummary.class).addTypeParam(tClass).build();

        return new Gson().fromJson(reader, type);
    }
    public static <T> DynamicContent<List<T>> fromJsonArray(Reader reader, Class<T> tClass){
        // beginSubType/endSubType nest List<tClass> as the single type argument, giving
        // DynamicContent<List<tClass>>, so each list element is deserialized as tClass.
        Type type = TypeBuilder.newInstance(DynamicContent.class)
                .beginSubType(List.class)
                .addTypeParam(tClass)
                .endSubType()
                .build();
        return new Gson().fromJson(reader, type);
    }

    /**
     * json -数组解析  CircleDynamic
     */
    public static List<CircleDynamic> jsonString2DynamicList(long circleId, String strEntity) {
        Gson gson = new Gson();
        // getAsJsonArray throws if the text is valid JSON but not an array; an empty array "[]"
        // returns an empty list.
        JsonArray array = new JsonParser().parse(strEntity).getAsJsonArray();
        List<CircleDynamic> circleDynamicList = new ArrayList<>();
        for (JsonElement elem : array) {
            CircleDynamic circleDetailsTrendsInfo = gson.fromJson(elem, CircleDynamic.class);
            // The caller's circleId overwrites any circleId that Gson read from the element, so
            // with circleId 12 every returned dynamic has 12.
            circleDetailsTrendsInfo.circleId = circleId;
            circleDynamicList.add(circleDetailsTrendsInfo);
        }
        return circleDynamicList;
    }

    /**
     * json -数组解析  DynamicPraise
     */
    public static List<DynamicPraise> jsonString2DynamicPraiseList(long circleId, String strEntity) {
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(strEntity).getAsJsonArray();
        List<DynamicPraise> circleInteractPraiseList = new ArrayList<>();
        for (JsonElement elem : array) {
            DynamicPraise circleInteractPraise = gson.fromJson(elem, DynamicPraise.class);
            // Same pattern as the dynamic list: each praise gets the caller's circleId after
            // deserialization.
            circleInteractPraise.circleId = circleId;
            circleInteractPraiseList.add(circleInteractPraise);
        }
        return circleInteractPraiseList;
    }

    /**
     * json -数组解析  DynamicComment
     */
    public static List<DynamicComment> jsonString2DynamicCommentList(long circleId, String strEntity) {
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(strEntity).getAsJsonArray();
        List<DynamicComment> list = new ArrayList<>();
        for (JsonElement elem : array) {
            DynamicComment circleInteractCommentInfo = gson.fromJson(elem, DynamicComment.class);
            // Each comment gets the caller's circleId after deserialization.
            circleInteractCommentInfo.circleId = circleId;
            list.add(circleInteractCommentInfo);
        }
        return list;
    }

    /**
     * 圈子未读消息
     */
    public static List<CircleMessage> jsonString2CircleNewMessageList(String strEntity) {
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(strEntity).getAsJsonArray();
        List<CircleMessage> jsonConvertToList = new ArrayList<>();
        for (JsonElement elem : array) {
            // Unlike the other list methods, nothing is stamped here; elements are added exactly
            // as Gson built them.
            CircleMessage circleNewMessage = gson.fromJson(elem, CircleMessage.class);
            jsonConvertToList.add(circleNewMessage);
        }
        return jsonConvertToList;
    }

    public static List<DynamicSourceAttr> jsonString2CircleDynamicSourceList(String strEntity, int source) {
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(strEntity).getAsJsonArray();
        List<DynamicSourceAttr> analyze = new ArrayList<>();
        for (JsonElement elem : array) {
            DynamicSourceAttr circleDynamicSource = gson.fromJson(elem, DynamicSourceAttr.class);
            // Here the stamped value is the int source, not a circle id, and it replaces any
            // source field in the JSON.
            circleDynamicSource.source = source;
            analyze.add(circleDynamicSource);
        }
        return analyze;
    }

    /**
     * json -数组解析 JSONObject
     * @param jsnStr json匹配对应的bean
     */
    public static List<CircleInfo> jsonString2CircleInfoList(JsonObject jsnStr) {
        List<CircleInfo> list = new ArrayList<>();
        // Stays "" when orgName is missing or JSON null, so units are never given a null org name.
        String orgName = "";
        // 组织 名称
        if (!jsnStr.isJsonNull()&& jsnStr.has("orgName")) {//校验 orgName 字段是否存在，如果没有这个字段调用get取值会发生异常,直接闪退
            if (!jsnStr.get("orgName").isJsonNull()) {//校验 orgName 为 null 不能getAsString，否则异常直接闪退
                orgName = jsnStr.get("orgName").getAsString();
            }
        }
        if (jsnStr.isJsonNull()) return list;
        if (!jsnStr.has("unitList")) return list; // 判断 unitList 字段存在
        if (jsnStr.get("unitList").isJsonNull()) return list;   // 不等于 null

        // getAsJsonArray throws if unitList holds an object or a primitive rather than an array.
        JsonArray array = jsnStr.get("unitList").getAsJsonArray();
        if (array.isJsonNull()) return list;
        if (array.size()<=0) return list;

        // The array is written back to text and parsed again, so the loop iterates a fresh
        // JsonArray with the same elements.
        String strEntity = array.toString();
        Gson gson = new Gson();
        JsonArray parse = new JsonParser().parse(strEntity).getAsJsonArray();
        for (JsonElement elem : parse) {
            CircleInfo classCircle = gson.fromJson(elem, CircleInfo.class);
            // Every unit gets the envelope's org name, e.g.
            // {"orgName":"A","unitList":[{...},{...}]} gives two CircleInfo, both with orgName
            // "A".
            classCircle.setOrgName(orgName);
            list.add(classCircle);
        }
        return list;
    }

}
