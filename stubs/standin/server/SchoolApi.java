/*
 * Part of the stand-in backend (see StandInServer): the school office of the school part (school
 * RestService on rest.campus.example: meeting/... and offdoc/...). Teachers call meetings of the
 * school's teachers and receive official documents; counts and lists are computed from what is
 * held, seeded from seed.json's "schoolOffice" entry, and a published meeting is stored.
 * Clocking (attend/...): attendance groups of teachers with one shift a day and their places; a
 * member's clock is judged against the shift (on time, late, early) and the places (out of range).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class SchoolApi {

    private final Store store;
    /** Each meeting: meetingId, title, place, content, senderWid, receivers (webIds), beginDate, endDate, sendDate, createDate, status, fileIdentity. */
    private final List<JsonObject> meetings = new ArrayList<>();
    /** Each document: docId, title, content, senderWid, receivers (webIds), createDate, sendDate, replyDate, fileIdentity. */
    private final List<JsonObject> documents = new ArrayList<>();
    /**
     * Each attendance group: groupId, groupName, creatorWid, beginDate, endDate (yyyy-MM-dd),
     * errorDistance (m), isAllowOut, isExcludeHoliday, addresses [{addressName, lat, lng}],
     * workTime {timeId, onPoint, offPoint (HH:mm), onSlot, offSlot (minutes before on / after off
     * that clocking is open), lateSlot, leaveEarlySlot}, workDay [1 = Monday .. 7], persons [{userType, userId}].
     */
    private final List<JsonObject> clockGroups = new ArrayList<>();
    /** Each clock: a ClockRecord with webId and clockDate besides. */
    private final List<JsonObject> clockRecords = new ArrayList<>();
    private int nextId = 1;

    private SchoolApi(Store store) {
        this.store = store;
        JsonObject seed = store.seed.getAsJsonObject("schoolOffice");
        if (seed == null) {
            return;
        }
        if (seed.has("clockGroups")) {
            for (JsonElement element : seed.getAsJsonArray("clockGroups")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                LocalDate begin = LocalDate.now().minusDays(item.remove("beginDaysAgo").getAsLong());
                item.addProperty("beginDate", begin.toString());
                item.addProperty("endDate", begin.plusDays(item.remove("lengthDays").getAsLong()).toString());
                item.addProperty("groupId", nextId++);
                item.getAsJsonObject("workTime").addProperty("timeId", nextId++);
                JsonArray persons = new JsonArray();
                for (int webId : Store.ints(item.remove("teacherWids"))) {
                    persons.add(person(0, webId));
                }
                item.add("persons", persons);
                clockGroups.add(item);
            }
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
        server.route("/attend/group-list", api::clockGroupList);
        server.route("/attend/group-info-for-clock", api::clockGroupInfo);
        server.route("/attend/get-famous-quote", api::famousQuote);
        server.route("/attend/clock-deal", api::clock);
        server.route("/attend/create-group", api::createClockGroup);
        server.route("/attend/delete-attend-group", api::deleteClockGroup);
        server.route("/attend/conflict-person-list", api::conflictPersons);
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
        item.add("fileList", fileCounts(meeting));
        return item;
    }

    /** [{fileType, fileNum}]: how many files of each type were uploaded under the item's fileIdentity. */
    private JsonArray fileCounts(JsonObject item) {
        JsonArray uploaded = store.uploadedFiles(item.get("fileIdentity").getAsString());
        Map<Integer, Integer> counts = new TreeMap<>();
        for (JsonElement file : uploaded == null ? new JsonArray() : uploaded) {
            counts.merge(file.getAsJsonObject().get("fileType").getAsInt(), 1, Integer::sum);
        }
        JsonArray fileList = new JsonArray();
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("fileType", count.getKey());
            type.addProperty("fileNum", count.getValue());
            fileList.add(type);
        }
        return fileList;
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
            item.add("fileList", fileCounts(document));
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

    // ---- clocking

    /** [{groupId, groupName, addressNames, fixedWork}]: the school's attendance groups. */
    private JsonElement clockGroupList(Call call) {
        store.user(call);
        JsonArray array = new JsonArray();
        for (JsonObject group : clockGroups) {
            JsonObject item = new JsonObject();
            item.add("groupId", group.get("groupId"));
            item.add("groupName", group.get("groupName"));
            List<String> names = new ArrayList<>();
            for (JsonElement address : group.getAsJsonArray("addresses")) {
                names.add(address.getAsJsonObject().get("addressName").getAsString());
            }
            item.addProperty("addressNames", String.join("、", names));
            JsonObject workTime = group.getAsJsonObject("workTime");
            item.addProperty("fixedWork", workTime.get("onPoint").getAsString() + "-" + workTime.get("offPoint").getAsString());
            array.add(item);
        }
        return array;
    }

    /**
     * The user's group of today as ClockGroupInfo (workFlag 1 on a work day, the shift, the places,
     * today's clocks, the server's time), or {content: "success"} when the user clocks in no group today.
     */
    private JsonElement clockGroupInfo(Call call) {
        Store.Account user = store.user(call);
        JsonObject group = clockGroupOf(user);
        if (group == null) {
            JsonObject json = new JsonObject();
            json.addProperty("content", "success");
            return json;
        }
        LocalDate today = LocalDate.now();
        JsonObject json = new JsonObject();
        json.add("groupId", group.get("groupId"));
        json.add("groupName", group.get("groupName"));
        json.add("isAllowOut", group.get("isAllowOut"));
        json.addProperty("workFlag", Store.ints(group.get("workDay")).contains(today.getDayOfWeek().getValue()) ? 1 : 0);
        json.add("errorDistance", group.get("errorDistance"));
        json.addProperty("currentDate", System.currentTimeMillis());
        JsonObject fixedWork = new JsonObject();
        JsonArray workTimes = new JsonArray();
        workTimes.add(group.getAsJsonObject("workTime").deepCopy());
        fixedWork.add("workTimes", workTimes);
        json.add("fixedWork", fixedWork);
        json.add("addressList", group.getAsJsonArray("addresses").deepCopy());
        JsonArray records = new JsonArray();
        for (JsonObject record : clockRecords) {
            if (record.get("webId").getAsInt() == user.webId && today.toString().equals(record.get("clockDate").getAsString())) {
                JsonObject shown = record.deepCopy();
                shown.addProperty("clockTime", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(record.get("createDate").getAsLong()),
                        java.time.ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm")));
                records.add(shown);
            }
        }
        json.add("clockRecordList", records);
        return json;
    }

    /** {content}: one saying of the seed's, by the day of the year. */
    private JsonElement famousQuote(Call call) {
        JsonArray quotes = store.seed.getAsJsonObject("schoolOffice").getAsJsonArray("quotes");
        JsonObject json = new JsonObject();
        json.add("content", quotes.get(LocalDate.now().getDayOfYear() % quotes.size()));
        return json;
    }

    /**
     * Stores a clock of the user's group from timeId, clockType (1 on, 2 off), clockDate, lat, lng,
     * addressName and description; it is out of range when farther than errorDistance from every
     * place that has a position (refused when the group allows no out clocks), late when an on clock
     * comes after the on point, early (3) when an off clock comes before the off point. An on clock
     * is taken once a day; a later off clock replaces the earlier. Answers the ClockRecord, its
     * clockTime in ms.
     */
    private JsonElement clock(Call call) {
        Store.Account user = store.user(call);
        JsonObject group = clockGroupOf(user);
        if (group == null) {
            throw new Call.Refused(400, "您不在考勤组中");
        }
        JsonObject workTime = group.getAsJsonObject("workTime");
        if (call.intParam("timeId", 0) != workTime.get("timeId").getAsInt()) {
            throw new Call.Refused(400, "考勤规则已变更，请刷新后重试");
        }
        int clockType = call.intParam("clockType", 0);
        if (clockType != 1 && clockType != 2) {
            throw new Call.Refused(400, "missing parameter: clockType");
        }
        String clockDate = call.param("clockDate") == null ? LocalDate.now().toString() : call.param("clockDate");
        double lat = Double.parseDouble(call.param("lat") == null ? "0" : call.param("lat"));
        double lng = Double.parseDouble(call.param("lng") == null ? "0" : call.param("lng"));
        String nearest = "";
        double nearestDistance = Double.MAX_VALUE;
        for (JsonElement element : group.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.has("lat") && address.has("lng")) {
                double distance = distance(address.get("lat").getAsDouble(), address.get("lng").getAsDouble(), lat, lng);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = address.get("addressName").getAsString();
                }
            }
        }
        boolean outWork = nearestDistance != Double.MAX_VALUE && nearestDistance > group.get("errorDistance").getAsInt();
        if (outWork && group.get("isAllowOut").getAsInt() != 1) {
            throw new Call.Refused(400, "不在考勤范围内，本考勤组不允许外勤打卡");
        }
        JsonObject existing = null;
        for (JsonObject record : clockRecords) {
            if (record.get("webId").getAsInt() == user.webId && clockDate.equals(record.get("clockDate").getAsString())
                    && record.get("clockType").getAsInt() == clockType) {
                existing = record;
            }
        }
        if (existing != null && clockType == 1) {
            throw new Call.Refused(400, "今天已打过上班卡");
        }
        clockRecords.remove(existing);
        long now = System.currentTimeMillis();
        LocalTime time = LocalTime.now();
        int minute = time.getHour() * 60 + time.getMinute() + (clockDate.equals(LocalDate.now().toString()) ? 0 : 1440);
        String point = workTime.get(clockType == 1 ? "onPoint" : "offPoint").getAsString();
        int pointMinute = LocalTime.parse(point).getHour() * 60 + LocalTime.parse(point).getMinute();
        int status = clockType == 1 ? (minute <= pointMinute ? 1 : 2) : (minute >= pointMinute ? 1 : 3);
        JsonObject record = new JsonObject();
        record.addProperty("recordId", nextId++);
        record.addProperty("webId", user.webId);
        record.addProperty("clockDate", clockDate);
        record.addProperty("clockAddressId", 0);
        String addressName = call.param("addressName");
        if (nearest.isEmpty() && group.getAsJsonArray("addresses").size() > 0) {
            nearest = group.getAsJsonArray("addresses").get(0).getAsJsonObject().get("addressName").getAsString();
        }
        record.addProperty("clockAddressName", addressName != null ? addressName : outWork ? "外勤" : nearest);
        record.addProperty("clockAddressDetail", "");
        record.add("groupId", group.get("groupId"));
        record.add("timeId", workTime.get("timeId"));
        record.addProperty("clockType", clockType);
        record.addProperty("standardTime", point);
        record.addProperty("isOutWork", outWork);
        record.addProperty("clockTime", String.valueOf(now));
        record.addProperty("description", call.param("description") == null ? "" : call.param("description"));
        record.addProperty("clockStatus", status);
        record.addProperty("status", 1);
        record.addProperty("createDate", now);
        record.addProperty("workFlag", Store.ints(group.get("workDay")).contains(LocalDate.now().getDayOfWeek().getValue()) ? 1 : 0);
        clockRecords.add(record);
        return record;
    }

    /**
     * Stores an attendance group from groupName, beginDate, endDate, errorDistance, isAllowOut,
     * isExcludeHoliday, addresses, fixedWork.workTimeList[0] (onPoint, offPoint), workDay and
     * personList [{userType, userId}]; conflictFlag 1 moves people out of their other groups, 0 leaves
     * them there and out of this one. Teachers only. {content: groupId}.
     */
    private JsonElement createClockGroup(Call call) {
        Store.Account creator = store.user(call);
        if (!"TEACHER".equals(creator.role)) {
            throw new Call.Refused(403, "无权限");
        }
        String name = call.required("groupName");
        if (name.length() < 2 || name.length() > 20) {
            throw new Call.Refused(400, "考勤组名称须为2~20字");
        }
        JsonArray workTimeList = call.json.has("fixedWork")
                ? call.json.getAsJsonObject("fixedWork").getAsJsonArray("workTimeList") : null;
        if (workTimeList == null || workTimeList.size() == 0) {
            throw new Call.Refused(400, "missing parameter: fixedWork");
        }
        LocalTime on = LocalTime.parse(workTimeList.get(0).getAsJsonObject().get("onPoint").getAsString(), DateTimeFormatter.ofPattern("H:mm:ss"));
        LocalTime off = LocalTime.parse(workTimeList.get(0).getAsJsonObject().get("offPoint").getAsString(), DateTimeFormatter.ofPattern("H:mm:ss"));
        if (!on.isBefore(off)) {
            throw new Call.Refused(400, "上班时间必须在下班时间之前");
        }
        boolean move = call.intParam("conflictFlag", 0) == 1;
        JsonArray persons = new JsonArray();
        for (JsonElement element : call.json.getAsJsonArray("personList")) {
            JsonObject person = person(element.getAsJsonObject().get("userType").getAsInt(), element.getAsJsonObject().get("userId").getAsInt());
            JsonObject other = groupHolding(person);
            if (other != null && move) {
                other.getAsJsonArray("persons").remove(person);
            }
            if (other == null || move) {
                persons.add(person);
            }
        }
        if (persons.size() == 0) {
            throw new Call.Refused(400, "请选择考勤人员");
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", nextId++);
        group.addProperty("groupName", name);
        group.addProperty("creatorWid", creator.webId);
        group.addProperty("beginDate", LocalDate.parse(call.required("beginDate")).toString());
        group.addProperty("endDate", LocalDate.parse(call.required("endDate")).toString());
        group.addProperty("errorDistance", call.intParam("errorDistance", 300));
        group.addProperty("isAllowOut", call.intParam("isAllowOut", 0));
        group.addProperty("isExcludeHoliday", call.intParam("isExcludeHoliday", 0));
        group.add("addresses", call.json.has("addresses") ? call.json.getAsJsonArray("addresses") : new JsonArray());
        JsonObject workTime = new JsonObject();
        workTime.addProperty("timeId", nextId++);
        workTime.add("workId", group.get("groupId"));
        workTime.addProperty("onPoint", on.format(DateTimeFormatter.ofPattern("HH:mm")));
        workTime.addProperty("offPoint", off.format(DateTimeFormatter.ofPattern("HH:mm")));
        workTime.addProperty("onSlot", 120);
        workTime.addProperty("offSlot", 360);
        workTime.addProperty("lateSlot", 0);
        workTime.addProperty("leaveEarlySlot", 0);
        group.add("workTime", workTime);
        group.add("workDay", call.json.has("workDay") ? call.json.getAsJsonArray("workDay") : new JsonArray());
        group.add("persons", persons);
        clockGroups.add(group);
        return content(group.get("groupId").getAsInt());
    }

    /** Removes the group of groupId (teachers only). */
    private JsonElement deleteClockGroup(Call call) {
        if (!"TEACHER".equals(store.user(call).role)) {
            throw new Call.Refused(403, "无权限");
        }
        int groupId = Integer.parseInt(call.required("groupId"));
        if (!clockGroups.removeIf(group -> group.get("groupId").getAsInt() == groupId)) {
            throw new Call.Refused(400, "考勤组不存在");
        }
        return content(groupId);
    }

    /** [{personName, userId}] of the personList [{userType, userId}] that are in a group already. */
    private JsonElement conflictPersons(Call call) {
        store.user(call);
        JsonArray array = new JsonArray();
        JsonArray personList = call.json.getAsJsonArray("personList");
        for (JsonElement element : personList == null ? new JsonArray() : personList) {
            JsonObject person = person(element.getAsJsonObject().get("userType").getAsInt(), element.getAsJsonObject().get("userId").getAsInt());
            if (groupHolding(person) != null) {
                JsonObject conflict = new JsonObject();
                int userId = person.get("userId").getAsInt();
                String personName = "";
                if (person.get("userType").getAsInt() == 0) {
                    personName = name(userId);
                } else {
                    for (JsonObject student : store.students()) {
                        if (student.get("studentId").getAsInt() == userId) {
                            personName = student.get("name").getAsString();
                        }
                    }
                }
                conflict.addProperty("personName", personName);
                conflict.addProperty("userId", userId);
                array.add(conflict);
            }
        }
        return array;
    }

    /** The group that the user (as a teacher) clocks in today, if any. */
    private JsonObject clockGroupOf(Store.Account user) {
        String today = LocalDate.now().toString();
        JsonObject group = groupHolding(person(0, user.webId));
        return group != null && group.get("beginDate").getAsString().compareTo(today) <= 0
                && group.get("endDate").getAsString().compareTo(today) >= 0 ? group : null;
    }

    private JsonObject groupHolding(JsonObject person) {
        for (JsonObject group : clockGroups) {
            if (group.getAsJsonArray("persons").contains(person)) {
                return group;
            }
        }
        return null;
    }

    private static JsonObject person(int userType, int userId) {
        JsonObject person = new JsonObject();
        person.addProperty("userType", userType);
        person.addProperty("userId", userId);
        return person;
    }

    /** Metres between two positions on the earth. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1) - Math.toRadians(lat2);
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2)));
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
