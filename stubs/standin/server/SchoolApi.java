/*
 * Part of the stand-in backend (see StandInServer): the school office of the school part (school
 * RestService on rest.campus.example: meeting/... and offdoc/...). Teachers call meetings of the
 * school's teachers and receive official documents; counts and lists are computed from what is
 * held, seeded from seed.json's "schoolOffice" entry, and a published meeting is stored.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SchoolApi {

    private final Store store;
    /** Each meeting: meetingId, title, place, content, senderWid, receivers (webIds), beginDate, endDate, sendDate, createDate, status, fileIdentity. */
    private final List<JsonObject> meetings = new ArrayList<>();
    /** Each document: docId, title, content, senderWid, receivers (webIds), createDate, sendDate, replyDate, fileIdentity. */
    private final List<JsonObject> documents = new ArrayList<>();
    private int nextId = 1;

    private SchoolApi(Store store) {
        this.store = store;
        JsonObject seed = store.seed.getAsJsonObject("schoolOffice");
        if (seed == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("meetings")) {
            JsonObject item = element.getAsJsonObject();
            long begin = now + item.get("beginInMinutes").getAsLong() * 60_000L;
            long created = now - item.get("minutesAgo").getAsLong() * 60_000L;
            addMeeting(item.get("senderWid").getAsInt(), item.get("title").getAsString(), item.get("place").getAsString(),
                    item.get("content").getAsString(), receivers(item.getAsJsonArray("receiveUnitList"), null),
                    begin, begin + item.get("lengthMinutes").getAsLong() * 60_000L, created, created, "");
        }
        for (JsonElement element : seed.getAsJsonArray("documents")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject document = new JsonObject();
            document.addProperty("docId", nextId++);
            document.add("title", item.get("title"));
            document.add("senderWid", item.get("senderWid"));
            document.add("receivers", receivers(item.getAsJsonArray("receiveUnitList"), null));
            document.addProperty("createDate", now - item.get("minutesAgo").getAsLong() * 60_000L);
            document.addProperty("content", "");
            document.add("sendDate", document.get("createDate"));
            document.addProperty("replyDate", 0L);
            document.addProperty("fileIdentity", "");
            documents.add(document);
        }
    }

    static void register(StandInServer server, Store store) {
        SchoolApi api = new SchoolApi(store);
        server.route("/meeting/get-unend-meeting-num", api::unfinishedMeetingCount);
        server.route("/meeting/create-meeting", api::createMeeting);
        server.route("/meeting/get-meeting-list", api::meetingList);
        server.route("/meeting/get-timing-meeting-list", api::timingMeetingList);
        server.route("/meeting/get-timing-meeting-num", api::timingMeetingCount);
        server.route("/meeting/get-meeting-status-by-id", api::meetingStatus);
        server.route("/offdoc/get-my-receive-num", api::receivedDocumentCount);
        server.route("/offdoc/get-my-all-list", call -> api.documentPage(call, DocList.ALL));
        server.route("/offdoc/get-my-send-list", call -> api.documentPage(call, DocList.SENT));
        server.route("/offdoc/get-timing-list", call -> api.documentPage(call, DocList.TIMING));
        server.route("/offdoc/get-timing-num", api::timingDocumentCount);
        server.route("/offdoc/create-official-document", api::createDocument);
    }

    // ---- meetings

    /** {content}: the meetings sent to the user (or by the user) that have been sent and not ended. */
    private JsonElement unfinishedMeetingCount(Call call) {
        Store.Account user = store.user(call);
        long now = System.currentTimeMillis();
        int count = 0;
        for (JsonObject meeting : meetings) {
            if (concerns(user, meeting) && meeting.get("sendDate").getAsLong() <= now
                    && meeting.get("endDate").getAsLong() > now && meeting.get("status").getAsInt() != 0) {
                count++;
            }
        }
        return content(count);
    }

    /**
     * Stores a meeting from title, place, content, beginDate, endDate, sendDate (0 = now) and the
     * receivers: receiveUnitList [{unitId, unitType}] (the school: every teacher; a class: its
     * teachers) and receivePersonList [{userId}]. Only teachers call meetings.
     */
    private JsonElement createMeeting(Call call) {
        Store.Account sender = store.user(call);
        if (!"TEACHER".equals(sender.role)) {
            throw new Call.Refused(403, "无权限");
        }
        String title = call.required("title");
        long begin = Long.parseLong(call.required("beginDate"));
        long end = Long.parseLong(call.required("endDate"));
        if (end <= begin) {
            throw new Call.Refused(400, "结束时间须晚于开始时间");
        }
        JsonElement units = call.json.get("receiveUnitList");
        JsonElement persons = call.json.get("receivePersonList");
        JsonArray receivers = receivers(units != null && units.isJsonArray() ? units.getAsJsonArray() : null,
                persons != null && persons.isJsonArray() ? persons.getAsJsonArray() : null);
        if (receivers.size() == 0) {
            throw new Call.Refused(400, "请选择参会人员");
        }
        long now = System.currentTimeMillis();
        long send = call.longParam("sendDate", 0);
        JsonObject meeting = addMeeting(sender.webId, title, String.valueOf(call.param("place") == null ? "" : call.param("place")),
                String.valueOf(call.param("content") == null ? "" : call.param("content")), receivers, begin, end,
                send > now ? send : now, now, String.valueOf(call.param("fileIdentity") == null ? "" : call.param("fileIdentity")));
        return content(meeting.get("meetingId").getAsInt());
    }

    /** {pageCurrent, totalPage, totalCount, resultList}: the user's sent meetings, newest first. */
    private JsonElement meetingList(Call call) {
        return page(call, false);
    }

    /** The same for the user's own meetings still waiting for their send time. */
    private JsonElement timingMeetingList(Call call) {
        return page(call, true);
    }

    private JsonElement timingMeetingCount(Call call) {
        Store.Account user = store.user(call);
        return content(matches(user, true).size());
    }

    /** {content: [{meetingId, status}]} for the comma-separated meetingId. */
    private JsonElement meetingStatus(Call call) {
        store.user(call);
        JsonArray array = new JsonArray();
        for (String id : call.required("meetingId").split(",")) {
            for (JsonObject meeting : meetings) {
                if (!id.trim().isEmpty() && meeting.get("meetingId").getAsInt() == Integer.parseInt(id.trim())) {
                    JsonObject status = new JsonObject();
                    status.add("meetingId", meeting.get("meetingId"));
                    status.add("status", meeting.get("status"));
                    array.add(status);
                }
            }
        }
        JsonObject json = new JsonObject();
        json.add("content", array);
        return json;
    }

    private JsonElement page(Call call, boolean timing) {
        Store.Account user = store.user(call);
        List<JsonObject> matches = matches(user, timing);
        int current = Math.max(1, call.intParam("pageCurrent", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(matches.size(), current * pageSize); i++) {
            page.add(listItem(user, matches.get(i)));
        }
        JsonObject json = new JsonObject();
        json.addProperty("pageCurrent", current);
        json.addProperty("totalPage", Math.max(1, (matches.size() + pageSize - 1) / pageSize));
        json.addProperty("totalCount", matches.size());
        json.add("resultList", page);
        return json;
    }

    /** Sent meetings the user takes part in or called, or (timing) the user's own not yet sent; newest first. */
    private List<JsonObject> matches(Store.Account user, boolean timing) {
        long now = System.currentTimeMillis();
        List<JsonObject> result = new ArrayList<>();
        for (int i = meetings.size() - 1; i >= 0; i--) {
            JsonObject meeting = meetings.get(i);
            boolean waiting = meeting.get("sendDate").getAsLong() > now;
            if (timing ? waiting && meeting.get("senderWid").getAsInt() == user.webId : !waiting && concerns(user, meeting)) {
                result.add(meeting);
            }
        }
        return result;
    }

    private JsonObject listItem(Store.Account user, JsonObject meeting) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"meetingId", "title", "place", "beginDate", "endDate", "sendDate", "createDate", "status"}) {
            item.add(key, meeting.get(key));
        }
        item.addProperty("senderName", name(meeting.get("senderWid").getAsInt()));
        item.addProperty("senderFlag", meeting.get("senderWid").getAsInt() == user.webId);
        List<String> names = new ArrayList<>();
        for (int webId : Store.ints(meeting.get("receivers"))) {
            names.add(name(webId));
        }
        item.addProperty("receiverDescribe", String.join("、", names));
        item.add("fileList", new JsonArray());
        return item;
    }

    private JsonObject addMeeting(int senderWid, String title, String place, String content, JsonArray receivers,
                                  long begin, long end, long send, long created, String fileIdentity) {
        JsonObject meeting = new JsonObject();
        meeting.addProperty("meetingId", nextId++);
        meeting.addProperty("title", title);
        meeting.addProperty("place", place);
        meeting.addProperty("content", content);
        meeting.addProperty("senderWid", senderWid);
        meeting.add("receivers", receivers);
        meeting.addProperty("beginDate", begin);
        meeting.addProperty("endDate", end);
        meeting.addProperty("sendDate", send);
        meeting.addProperty("createDate", created);
        meeting.addProperty("status", 1);
        meeting.addProperty("fileIdentity", fileIdentity);
        meetings.add(meeting);
        return meeting;
    }

    // ---- documents

    /** {content}: the documents sent to the user after baseDate (ms; negative = all). */
    private JsonElement receivedDocumentCount(Call call) {
        Store.Account user = store.user(call);
        long baseDate = call.longParam("baseDate", -1);
        long now = System.currentTimeMillis();
        int count = 0;
        for (JsonObject document : documents) {
            if (Store.ints(document.get("receivers")).contains(user.webId) && document.get("createDate").getAsLong() > baseDate
                    && document.get("sendDate").getAsLong() <= now) {
                count++;
            }
        }
        return content(count);
    }

    /** The document lists: all sent to or by the user, the user's sent ones, the user's still waiting for their send time. */
    private enum DocList { ALL, SENT, TIMING }

    /** {pageCurrent, totalPage, totalCount, resultList: [OffDocModel]} of one list, newest first. */
    private JsonElement documentPage(Call call, DocList list) {
        Store.Account user = store.user(call);
        List<JsonObject> matches = documentsOf(user, list);
        int current = Math.max(1, call.intParam("pageCurrent", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        long now = System.currentTimeMillis();
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(matches.size(), current * pageSize); i++) {
            JsonObject document = matches.get(i);
            JsonObject item = new JsonObject();
            item.add("offDocId", document.get("docId"));
            item.addProperty("webId", user.webId);
            item.add("title", document.get("title"));
            item.add("senderId", document.get("senderWid"));
            item.addProperty("senderName", name(document.get("senderWid").getAsInt()));
            boolean sender = document.get("senderWid").getAsInt() == user.webId;
            item.addProperty("senderFlag", sender);
            List<String> names = new ArrayList<>();
            for (int webId : Store.ints(document.get("receivers"))) {
                names.add(name(webId));
            }
            item.addProperty("receiverDescribe", String.join("、", names));
            item.add("createDate", document.get("createDate"));
            item.add("sendDate", document.get("sendDate"));
            long replyDate = document.get("replyDate").getAsLong();
            item.addProperty("replyDate", replyDate);
            item.addProperty("isEnd", replyDate > 0 && replyDate < now);
            item.addProperty("feedbackFlag", replyDate > 0);
            item.addProperty("replyFlag", false);
            item.addProperty("feedbackNum", 0);
            item.addProperty("replyNum", 0);
            item.addProperty("totalNum", names.size());
            item.addProperty("isTiming", document.get("sendDate").getAsLong() > now);
            item.add("fileList", new JsonArray());
            page.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("pageCurrent", current);
        json.addProperty("totalPage", Math.max(1, (matches.size() + pageSize - 1) / pageSize));
        json.addProperty("totalCount", matches.size());
        json.add("resultList", page);
        return json;
    }

    private JsonElement timingDocumentCount(Call call) {
        return content(documentsOf(store.user(call), DocList.TIMING).size());
    }

    private List<JsonObject> documentsOf(Store.Account user, DocList list) {
        long now = System.currentTimeMillis();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject document : documents) {
            boolean waiting = document.get("sendDate").getAsLong() > now;
            boolean sender = document.get("senderWid").getAsInt() == user.webId;
            if (list == DocList.TIMING ? waiting && sender
                    : !waiting && (sender || list == DocList.ALL && Store.ints(document.get("receivers")).contains(user.webId))) {
                result.add(document);
            }
        }
        result.sort((a, b) -> Long.compare(b.get("sendDate").getAsLong(), a.get("sendDate").getAsLong()));
        return result;
    }

    /**
     * Stores a document from title, content, sendDate (0 = now), replyDate (0 = no reply) and the
     * receivers (receiveUnitList, receivePersonList, as for a meeting); only teachers send them.
     * {content: offDocId}.
     */
    private JsonElement createDocument(Call call) {
        Store.Account sender = store.user(call);
        if (!"TEACHER".equals(sender.role)) {
            throw new Call.Refused(403, "无权限");
        }
        String title = call.required("title");
        JsonElement units = call.json.get("receiveUnitList");
        JsonElement persons = call.json.get("receivePersonList");
        JsonArray receivers = receivers(units != null && units.isJsonArray() ? units.getAsJsonArray() : null,
                persons != null && persons.isJsonArray() ? persons.getAsJsonArray() : null);
        if (receivers.size() == 0) {
            throw new Call.Refused(400, "请选择接收人");
        }
        long now = System.currentTimeMillis();
        long send = call.longParam("sendDate", 0);
        JsonObject document = new JsonObject();
        document.addProperty("docId", nextId++);
        document.addProperty("title", title);
        document.addProperty("content", String.valueOf(call.param("content") == null ? "" : call.param("content")));
        document.addProperty("senderWid", sender.webId);
        document.add("receivers", receivers);
        document.addProperty("createDate", now);
        document.addProperty("sendDate", send > now ? send : now);
        document.addProperty("replyDate", call.longParam("replyDate", 0));
        document.addProperty("fileIdentity", String.valueOf(call.param("fileIdentity") == null ? "" : call.param("fileIdentity")));
        documents.add(document);
        return content(document.get("docId").getAsInt());
    }

    // ---- helpers

    private static boolean concerns(Store.Account user, JsonObject item) {
        return item.get("senderWid").getAsInt() == user.webId || Store.ints(item.get("receivers")).contains(user.webId);
    }

    /** The teachers' webIds of receiver units (the school: all teachers; a class: its teachers) and persons. */
    private JsonArray receivers(JsonArray units, JsonArray persons) {
        List<Integer> webIds = new ArrayList<>();
        int schoolId = store.seed.getAsJsonObject("school").get("schoolId").getAsInt();
        if (units != null) {
            for (JsonElement element : units) {
                int unitId = element.getAsJsonObject().get("unitId").getAsInt();
                for (Store.Account account : store.accounts.values()) {
                    if ("TEACHER".equals(account.role) && !webIds.contains(account.webId)
                            && (unitId == schoolId || store.classIdsOf(account).contains(unitId))) {
                        webIds.add(account.webId);
                    }
                }
            }
        }
        if (persons != null) {
            for (JsonElement element : persons) {
                int webId = element.getAsJsonObject().get("userId").getAsInt();
                if (store.accounts.containsKey(webId) && !webIds.contains(webId)) {
                    webIds.add(webId);
                }
            }
        }
        JsonArray array = new JsonArray();
        webIds.forEach(array::add);
        return array;
    }

    private String name(int webId) {
        Store.Account account = store.accounts.get(webId);
        return account == null ? "" : account.name();
    }

    private static JsonObject content(int value) {
        JsonObject json = new JsonObject();
        json.addProperty("content", value);
        return json;
    }
}
