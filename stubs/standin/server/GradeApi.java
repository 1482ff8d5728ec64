/*
 * Part of the stand-in backend (see StandInServer): the grade templates of the old platform (grade
 * RestService on rest.service.example/unified/jxlx/cjgl/...): a teacher's classes and the score
 * templates sent to them (draft, to be sent, sent), which parents see once sent. The school name
 * (unified/jxlx/unit/getorgname) is answered by GradeBookApi.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class GradeApi {

    private static final int DRAFT = 1;
    private static final int TO_SEND = 2;
    private static final int SENT = 3;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Store store;
    /** Templates: templateId, templateName, unitId, creatorWebId, subjects (names), type, createDate, sendDate. */
    private final List<JsonObject> templates = new ArrayList<>();
    private int nextId = 1;

    private GradeApi(Store store) {
        this.store = store;
        long now = System.currentTimeMillis();
        for (JsonElement element : store.seed.getAsJsonObject("grade").getAsJsonArray("templates")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject template = new JsonObject();
            template.addProperty("templateId", nextId++);
            template.add("templateName", seed.get("templateName"));
            template.add("unitId", seed.get("unitId"));
            template.add("creatorWebId", seed.get("creatorWebId"));
            template.add("subjects", seed.get("subjects").deepCopy());
            template.add("type", seed.get("type"));
            long created = now - seed.get("daysAgo").getAsLong() * DAY;
            template.addProperty("createDate", created);
            int type = seed.get("type").getAsInt();
            template.addProperty("sendDate", type == SENT ? created : type == TO_SEND ? now + DAY : 0);
            templates.add(template);
        }
    }

    static void register(StandInServer server, Store store) {
        GradeApi api = new GradeApi(store);
        String p = "/unified/jxlx/cjgl/";
        server.route(p + "getauthunitsnew", api::units);
        server.route(p + "gettemplatelisttoxx", api::templateList);
        server.route(p + "gettemplatedetail", api::templateDetail);
    }

    /** The classes the user may send scores to (a teacher's) or sees scores of (a parent's children's). */
    private JsonElement units(Call call) {
        Store.Account user = store.user(call);
        JsonArray array = new JsonArray();
        for (int unitId : store.classIdsOf(user)) {
            JsonObject unit = new JsonObject();
            unit.addProperty("unitId", unitId);
            unit.add("unitName", store.classById(unitId).get("unitName"));
            array.add(unit);
        }
        return array;
    }

    /** type 0 all, else one status; a teacher sees own templates (of unitId when not 0), others the sent ones of their classes. */
    private JsonElement templateList(Call call) {
        Store.Account user = store.user(call);
        int type = call.intParam("type", 0);
        int unitId = call.intParam("unitId", 0);
        boolean teacher = "TEACHER".equals(user.role);
        List<Integer> classIds = store.classIdsOf(user);
        List<JsonObject> matches = new ArrayList<>();
        for (int i = templates.size() - 1; i >= 0; i--) {
            JsonObject template = templates.get(i);
            int status = status(template);
            boolean visible = teacher ? template.get("creatorWebId").getAsInt() == user.webId
                    : status == SENT && classIds.contains(template.get("unitId").getAsInt());
            if (visible && (type == 0 || status == type)
                    && (unitId == 0 || template.get("unitId").getAsInt() == unitId)) {
                matches.add(listItem(template));
            }
        }
        int current = Math.max(1, call.intParam("pageCurrent", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(matches.size(), current * pageSize); i++) {
            page.add(matches.get(i));
        }
        JsonObject json = new JsonObject();
        json.addProperty("pageCurrent", current);
        json.addProperty("totalPage", Math.max(1, (matches.size() + pageSize - 1) / pageSize));
        json.addProperty("totalCount", matches.size());
        json.add("resultList", page);
        return json;
    }

    /** {templateDetail: template}, or {} when the template is gone (the home screen then drops it). */
    private JsonElement templateDetail(Call call) {
        store.user(call);
        int templateId = call.intParam("templateId", 0);
        JsonObject json = new JsonObject();
        for (JsonObject template : templates) {
            if (template.get("templateId").getAsInt() == templateId) {
                json.add("templateDetail", listItem(template));
            }
        }
        return json;
    }

    /** A template to be sent counts as sent once its send time has passed. */
    private static int status(JsonObject template) {
        int type = template.get("type").getAsInt();
        return type == TO_SEND && template.get("sendDate").getAsLong() <= System.currentTimeMillis() ? SENT : type;
    }

    private JsonObject listItem(JsonObject template) {
        JsonObject item = new JsonObject();
        item.add("templateId", template.get("templateId"));
        item.add("templateName", template.get("templateName"));
        Store.Account creator = store.accounts.get(template.get("creatorWebId").getAsInt());
        item.addProperty("teacherName", creator == null ? "" : creator.name());
        item.add("unitName", store.classById(template.get("unitId").getAsInt()).get("unitName"));
        item.add("subjects", template.get("subjects").deepCopy());
        item.addProperty("type", status(template));
        item.add("createDate", template.get("createDate"));
        item.add("sendDate", template.get("sendDate"));
        return item;
    }
}
