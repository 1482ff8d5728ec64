/*
 * Part of the stand-in backend (see StandInServer): the conversations of the jxhd part (jxhd
 * RestService on rest.app.example: zxjx/jxgt/msg/... to open a conversation and send into it,
 * msg/query/... to list, read, pin and delete). A conversation is opened by its sender for the
 * classes and people chosen (getsenderhash; the same choice gives the same conversation); what is
 * sent into it is stored, and each member's later reads list it from the member's side.
 * Registered by JxhdApi.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class JxhdMsgApi {

    /** MsgReceiveAndSendCommonValue: a conversation with chosen people, and one with whole classes only. */
    private static final int SERVICE_TYPE_PEOPLE = 1;
    private static final int SERVICE_TYPE_UNITS = 2;
    /** MsgModel file types: 0 text, 1 voice, 2 picture. */
    private static final int FILE_VOICE = 1;
    private static final int FILE_PICTURE = 2;

    /** One conversation: its sender, what was chosen (its key), the name it shows its sender, its receivers' webIds. */
    private static final class Group {
        long groupId;
        int senderId;
        String key;
        String name;
        int serviceType;
        final Set<Integer> receivers = new LinkedHashSet<>();
        /** webId -> the time the user pinned it. */
        final Map<Integer, Long> topTimes = new HashMap<>();

        boolean member(int webId) {
            return senderId == webId || receivers.contains(webId);
        }
    }

    /** One message: msgId, groupId, authorId, msgContent, fileType, filePath, fileSize, fileParam, createDate, timeDate (ms, 0 none). */
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<Group> groups = new ArrayList<>();
    /** webId -> the ids of the messages the user deleted. */
    private final Map<Integer, Set<String>> deleted = new HashMap<>();
    private final Store store;
    private long nextGroupId = 7001;
    private long nextMsgId = 1;

    private JxhdMsgApi(Store store) {
        this.store = store;
    }

    static void register(StandInServer server, Store store) {
        JxhdMsgApi api = new JxhdMsgApi(store);
        server.route("/zxjx/jxgt/msg/getsenderhash", api::openGroup);
        server.route("/zxjx/jxgt/msg/groupsendmsg", api::sendText);
        server.route("/zuul/zxjx/jxgt/msg/groupsendfilemsg", api::sendFile);
        server.route("/msg/query/getkhdmsggroups", api::groupList);
        server.route("/msg/query/getgroupmsgs", api::olderMessages);
        server.route("/msg/query/getgroupnewmsgs", api::newMessages);
        server.route("/msg/query/getgroupmembers", api::members);
        server.route("/msg/query/getgroupnameandtype", api::nameAndType);
        server.route("/msg/query/deletegroupmsg", api::deleteMessages);
        server.route("/msg/query/deletegroup", api::deleteGroup);
        server.route("/msg/query/deletegroups", api::deleteGroups);
        server.route("/msg/query/setgrouptop", api::setTop);
        server.route("/msg/query/cancelgrouptop", api::cancelTop);
    }

    // ---- opening and sending

    /**
     * The conversation of the sender with what was chosen: unitIds (whole classes, or the school's
     * teachers), users [{userId, unitId}] and userType (0 teachers, 1 pupils, whose parents
     * receive). {groupId, groupName, groupNewFlag}.
     */
    private JsonElement openGroup(Call call) {
        Store.Account user = store.user(call);
        List<Long> unitIds = new ArrayList<>();
        JsonArray units = call.json.has("unitIds") ? call.json.getAsJsonArray("unitIds") : new JsonArray();
        for (JsonElement unit : units) {
            unitIds.add(unit.getAsLong());
        }
        List<Long> userIds = new ArrayList<>();
        JsonArray users = call.json.has("users") ? call.json.getAsJsonArray("users") : new JsonArray();
        for (JsonElement element : users) {
            userIds.add(element.getAsJsonObject().get("userId").getAsLong());
        }
        if (unitIds.isEmpty() && userIds.isEmpty()) {
            throw new Call.Refused(400, "未选择发送对象");
        }
        boolean toTeachers = !"TEACHER".equals(user.role) || call.intParam("userType", 0) == 0;
        String key = user.webId + "|" + toTeachers + "|" + new TreeSet<>(unitIds) + "|" + new TreeSet<>(userIds);
        for (Group group : groups) {
            if (group.key.equals(key)) {
                return groupAnswer(group, false);
            }
        }
        Group group = new Group();
        group.groupId = nextGroupId++;
        group.senderId = user.webId;
        group.key = key;
        group.serviceType = userIds.isEmpty() ? SERVICE_TYPE_UNITS : SERVICE_TYPE_PEOPLE;
        List<String> names = new ArrayList<>();
        for (long unitId : unitIds) {
            JsonObject unit = store.classById((int) unitId);
            if (unit != null) {
                names.add(unit.get("unitName").getAsString());
                for (JsonObject student : store.students()) {
                    if (student.get("classId").getAsInt() == unitId) {
                        group.receivers.addAll(parentsOf(student.get("studentId").getAsInt()));
                    }
                }
            } else if (toTeachers) {
                names.add(store.seed.getAsJsonObject("school").get("schoolName").getAsString());
                for (Store.Account account : store.accounts.values()) {
                    if ("TEACHER".equals(account.role)) {
                        group.receivers.add(account.webId);
                    }
                }
            }
        }
        for (long userId : userIds) {
            if (toTeachers) {
                Store.Account teacher = store.accounts.get((int) userId);
                if (teacher != null && "TEACHER".equals(teacher.role)) {
                    names.add(teacher.name());
                    group.receivers.add(teacher.webId);
                }
            } else {
                for (JsonObject student : store.students()) {
                    if (student.get("studentId").getAsLong() == userId) {
                        names.add(student.get("name").getAsString());
                        group.receivers.addAll(parentsOf((int) userId));
                    }
                }
            }
        }
        group.receivers.remove(user.webId);
        if (group.receivers.isEmpty()) {
            throw new Call.Refused(400, "发送对象没有可接收消息的人");
        }
        group.name = String.join("、", names);
        groups.add(group);
        return groupAnswer(group, true);
    }

    /** groupId, msgContent, timeDate (a send time "yyyy-MM-dd HH:mm:ss", or none): {msgId}. */
    private JsonElement sendText(Call call) {
        Store.Account user = store.user(call);
        Group group = memberGroup(user, call.required("groupId"));
        JsonObject message = newMessage(group, user, text(call.param("msgContent")), call.param("timeDate"));
        message.addProperty("fileType", 0);
        return sent(message);
    }

    /** The same as sendText with the picture or recording in the part mediaFile (fileType 2 or 1, fileParam its seconds). */
    private JsonElement sendFile(Call call) {
        Store.Account user = store.user(call);
        Group group = memberGroup(user, text(call.required("groupId")));
        if (call.files.isEmpty()) {
            throw new Call.Refused(400, "missing file");
        }
        Call.Part file = call.files.get(0);
        int fileType = Integer.parseInt(text(call.required("fileType")).trim());
        JsonObject message = newMessage(group, user, text(call.param("msgContent")), text(call.param("timeDate")));
        message.addProperty("fileType", fileType == FILE_VOICE ? FILE_VOICE : FILE_PICTURE);
        message.addProperty("filePath", store.keepFile(file.fileName, file.bytes));
        message.addProperty("fileSize", file.size);
        String fileParam = text(call.param("fileParam"));
        message.addProperty("fileParam", fileParam == null || fileParam.isEmpty() ? 0 : Integer.parseInt(fileParam.trim()));
        return sent(message);
    }

    // ---- reading

    /**
     * {executeDate, webId, groupList}: the user's conversations with a message after executeDate
     * ("" = all), each {groupId, groupName, lastMsgContent, lastMsgDate, topFlag, serviceType,
     * sendNum, newMsgCount (received after executeDate)}; executeDate this call's time.
     */
    private JsonElement groupList(Call call) {
        Store.Account user = store.user(call);
        String since = call.param("executeDate");
        long after = since == null || since.trim().isEmpty() ? 0 : Long.parseLong(since.trim());
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (Group group : groups) {
            JsonObject last = null;
            int received = 0;
            for (JsonObject message : visible(user, group)) {
                long date = message.get("createDate").getAsLong();
                if (date > after && date <= now) {
                    last = message;
                    if (message.get("authorId").getAsInt() != user.webId) {
                        received++;
                    }
                }
            }
            if (last == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("groupId", group.groupId);
            item.addProperty("groupName", nameFor(user, group));
            item.addProperty("lastMsgContent", summary(last));
            item.add("lastMsgDate", last.get("createDate"));
            item.addProperty("topFlag", group.topTimes.containsKey(user.webId));
            item.addProperty("serviceType", group.serviceType);
            item.addProperty("sendNum", group.senderId == user.webId ? group.receivers.size() : 1);
            item.addProperty("newMsgCount", received);
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("executeDate", String.valueOf(now));
        json.addProperty("webId", String.valueOf(user.webId));
        json.add("groupList", list);
        return json;
    }

    /** groupId, lastMsgDate (0: from the newest), msgNum: the msgNum messages before lastMsgDate, oldest first. */
    private JsonElement olderMessages(Call call) {
        Store.Account user = store.user(call);
        Group group = memberGroup(user, call.required("groupId"));
        long before = call.longParam("lastMsgDate", 0);
        int count = call.intParam("msgNum", 20);
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject message : visible(user, group)) {
            if (before <= 0 || message.get("createDate").getAsLong() < before) {
                older.add(message);
            }
        }
        JsonArray array = new JsonArray();
        for (JsonObject message : older.subList(Math.max(0, older.size() - count), older.size())) {
            array.add(entry(user, message));
        }
        return array;
    }

    /** groupId, executeDate (ms; 0 all): {msgs, executeDate}, the messages after executeDate, oldest first. */
    private JsonElement newMessages(Call call) {
        Store.Account user = store.user(call);
        Group group = memberGroup(user, call.required("groupId"));
        long after = call.longParam("executeDate", 0);
        long now = System.currentTimeMillis();
        JsonArray array = new JsonArray();
        for (JsonObject message : visible(user, group)) {
            long date = message.get("createDate").getAsLong();
            if (date > after && date <= now) {
                array.add(entry(user, message));
            }
        }
        JsonObject json = new JsonObject();
        json.add("msgs", array);
        json.addProperty("executeDate", now);
        return json;
    }

    /** groupId, pageCurrent, pageSize: {totalPage, totalRow, resultList}, the names of the conversation's people but the user. */
    private JsonElement members(Call call) {
        Store.Account user = store.user(call);
        Group group = memberGroup(user, call.required("groupId"));
        List<String> names = new ArrayList<>();
        Set<Integer> people = new LinkedHashSet<>();
        people.add(group.senderId);
        people.addAll(group.receivers);
        people.remove(user.webId);
        for (int webId : people) {
            names.add(store.accounts.get(webId).name());
        }
        int pageSize = Math.max(1, call.intParam("pageSize", 50));
        int page = Math.max(1, call.intParam("pageCurrent", 1));
        JsonArray resultList = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(names.size(), page * pageSize); i++) {
            resultList.add(names.get(i));
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalRow", names.size());
        json.addProperty("totalPage", (names.size() + pageSize - 1) / pageSize);
        json.add("resultList", resultList);
        return json;
    }

    /** groupId: {groupId, groupName, serviceType}. */
    private JsonElement nameAndType(Call call) {
        Store.Account user = store.user(call);
        Group group = memberGroup(user, call.required("groupId"));
        JsonObject json = new JsonObject();
        json.addProperty("groupId", group.groupId);
        json.addProperty("groupName", nameFor(user, group));
        json.addProperty("serviceType", group.serviceType);
        return json;
    }

    // ---- deleting and pinning (each for the user alone)

    /** The body lists [{msgId}]: the user no longer sees them. */
    private JsonElement deleteMessages(Call call) {
        Store.Account user = store.user(call);
        Set<String> gone = deleted.computeIfAbsent(user.webId, k -> new HashSet<>());
        if (call.body != null && call.body.isJsonArray()) {
            for (JsonElement element : call.body.getAsJsonArray()) {
                if (element.isJsonObject() && element.getAsJsonObject().has("msgId")) {
                    gone.add(element.getAsJsonObject().get("msgId").getAsString());
                }
            }
        }
        return ok();
    }

    /** groupId: the user no longer sees the conversation's messages so far. */
    private JsonElement deleteGroup(Call call) {
        Store.Account user = store.user(call);
        hide(user, memberGroup(user, call.required("groupId")));
        return ok();
    }

    /** groupIds, repeated: as deleteGroup for each. */
    private JsonElement deleteGroups(Call call) {
        Store.Account user = store.user(call);
        for (String groupId : call.params("groupIds")) {
            hide(user, memberGroup(user, groupId));
        }
        return ok();
    }

    /** groupId: {topTime}. */
    private JsonElement setTop(Call call) {
        Store.Account user = store.user(call);
        Group group = memberGroup(user, call.required("groupId"));
        long now = System.currentTimeMillis();
        group.topTimes.put(user.webId, now);
        JsonObject json = ok();
        json.addProperty("topTime", now);
        return json;
    }

    private JsonElement cancelTop(Call call) {
        Store.Account user = store.user(call);
        memberGroup(user, call.required("groupId")).topTimes.remove(user.webId);
        return ok();
    }

    // ---- helpers

    private JsonObject groupAnswer(Group group, boolean isNew) {
        JsonObject json = new JsonObject();
        json.addProperty("groupId", group.groupId);
        json.addProperty("groupName", group.name);
        json.addProperty("groupNewFlag", isNew);
        return json;
    }

    private Group memberGroup(Store.Account user, String groupId) {
        long id = Long.parseLong(groupId.trim());
        for (Group group : groups) {
            if (group.groupId == id) {
                if (!group.member(user.webId)) {
                    throw new Call.Refused(403, "无权限");
                }
                return group;
            }
        }
        throw new Call.Refused(404, "会话不存在");
    }

    /** Its sender sees the receivers' names; a receiver sees the sender's. */
    private String nameFor(Store.Account user, Group group) {
        return group.senderId == user.webId ? group.name : store.accounts.get(group.senderId).name();
    }

    /**
     * The messages of the conversation that the user sees, oldest first: the user's own, the
     * sender's to every receiver, and a receiver's answers to the sender.
     */
    private List<JsonObject> visible(Store.Account user, Group group) {
        Set<String> gone = deleted.getOrDefault(user.webId, new HashSet<>());
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject message : messages) {
            if (message.get("groupId").getAsLong() != group.groupId || gone.contains(message.get("msgId").getAsString())) {
                continue;
            }
            int author = message.get("authorId").getAsInt();
            if (author == user.webId || (author == group.senderId && group.receivers.contains(user.webId))
                    || (user.webId == group.senderId && group.receivers.contains(author))) {
                result.add(message);
            }
        }
        return result;
    }

    private void hide(Store.Account user, Group group) {
        Set<String> gone = deleted.computeIfAbsent(user.webId, k -> new HashSet<>());
        for (JsonObject message : visible(user, group)) {
            gone.add(message.get("msgId").getAsString());
        }
    }

    /** A message as its reader gets it: msgSendFlag 0 for the user's own, 1 for one received. */
    private static JsonObject entry(Store.Account user, JsonObject message) {
        JsonObject json = new JsonObject();
        json.add("msgId", message.get("msgId"));
        json.add("msgContent", message.get("msgContent"));
        json.add("fileType", message.get("fileType"));
        if (message.has("filePath")) {
            json.add("filePath", message.get("filePath"));
            json.add("fileSize", message.get("fileSize"));
            json.add("fileParam", message.get("fileParam"));
        }
        boolean timed = message.get("timeDate").getAsLong() > 0;
        json.add("msgSendDate", timed ? message.get("timeDate") : message.get("createDate"));
        json.addProperty("msgTimeFlag", timed);
        json.addProperty("msgSendFlag", message.get("authorId").getAsInt() == user.webId ? 0 : 1);
        return json;
    }

    private JsonObject newMessage(Group group, Store.Account user, String content, String timeDate) {
        JsonObject message = new JsonObject();
        message.addProperty("msgId", String.valueOf(nextMsgId++));
        message.addProperty("groupId", group.groupId);
        message.addProperty("authorId", user.webId);
        message.addProperty("msgContent", content == null ? "" : content);
        long timed = 0;
        if (timeDate != null && !timeDate.trim().isEmpty()) {
            try {
                timed = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeDate.trim()).getTime();
            } catch (java.text.ParseException e) {
                throw new Call.Refused(400, "bad timeDate: " + timeDate);
            }
        }
        message.addProperty("timeDate", timed);
        // a timed message reaches its readers at its time
        message.addProperty("createDate", Math.max(System.currentTimeMillis(), timed));
        messages.add(message);
        return message;
    }

    private static JsonObject sent(JsonObject message) {
        JsonObject json = ok();
        json.add("msgId", message.get("msgId"));
        return json;
    }

    private static String summary(JsonObject message) {
        switch (message.get("fileType").getAsInt()) {
            case FILE_PICTURE:
                return "[图片]";
            case FILE_VOICE:
                return "[语音]";
            default:
                return message.get("msgContent").getAsString();
        }
    }

    /** The parents' webIds of a pupil. */
    private List<Integer> parentsOf(int studentId) {
        List<Integer> result = new ArrayList<>();
        for (Store.Account account : store.accounts.values()) {
            if ("CONNECTOR".equals(account.role) && Store.ints(account.person.get("studentIds")).contains(studentId)) {
                result.add(account.webId);
            }
        }
        return result;
    }

    /** A multipart field that the app's Gson converter wrote as a JSON string comes quoted; its text. */
    private static String text(String value) {
        if (value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return com.google.gson.JsonParser.parseString(value).getAsString();
        }
        return value;
    }

    private static JsonObject ok() {
        JsonObject json = new JsonObject();
        json.addProperty("_rc", "success");
        return json;
    }
}
