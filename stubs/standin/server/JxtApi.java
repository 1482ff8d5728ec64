/*
 * Part of the stand-in backend (see StandInServer): the home-school messages of the jxt part
 * (JxlxService.msgSave, uploadmsgfile and the getMsgInfo.action call of GetMsgGroup): a sent message is stored,
 * and each user's later getMsgInfo calls list the messages sent or received since the last call,
 * kept in memory and seeded from seed.json's "jxt" entry.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class JxtApi {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** A message to chosen people, and one to a whole class. */
    private static final String MSG_TYPE_CC = "cc";
    private static final String MSG_TYPE_GG = "gg";

    private final Store store;
    /**
     * Every message, oldest first: msgId, senderWid, msgType, destUserType, destIds (cc: the
     * receivers' webIds), destUnitIds (gg: the classes), content, createDate (ms).
     */
    private final List<JsonObject> messages = new ArrayList<>();
    private int nextMsgId = 1;
    private int nextFileId = 1;

    private JxtApi(Store store) {
        this.store = store;
        JsonObject seed = store.seed.getAsJsonObject("jxt");
        if (seed == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject().deepCopy();
            message.addProperty("msgId", nextMsgId++);
            message.addProperty("createDate", now - message.remove("minutesAgo").getAsLong() * 60_000L);
            if (message.has("destUnitId")) {
                JsonArray destUnitIds = new JsonArray();
                destUnitIds.add(message.remove("destUnitId"));
                message.add("destUnitIds", destUnitIds);
            }
            messages.add(message);
        }
    }

    static void register(StandInServer server, Store store) {
        JxtApi api = new JxtApi(store);
        server.route("/jxlx/android/message/getMsgInfo.action", api::msgInfo);
        server.route("/jxlx/android/message/msgSave.action", api::saveMsg);
        server.route("/jxlx/android/message/uploadmsgfile.action", api::saveFileMsg);
    }

    /**
     * {executeDate, list}: the user's messages created after executeDate ("" = all), newest
     * first (GetMsgGroup takes a conversation's last message from its first entry), each seen from the user: msgflag 1 for sent (destid the receivers), 2 for received
     * (destid the sender); destid in the form the app's database keeps, ids ascending each with a
     * trailing comma ("1201,"), which MsgGroupDb.matchMsgGroupWithWebId compares. The answer's executeDate is this call's time cut to the second; messages
     * of that second come with the next call.
     */
    private JsonElement msgInfo(Call call) {
        Store.Account account = store.user(call);
        long since = parseDate(call.param("executeDate"));
        long now = System.currentTimeMillis() / 1000 * 1000;
        JsonArray list = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject message = messages.get(i);
            long createDate = message.get("createDate").getAsLong();
            if (createDate < since || createDate >= now) {
                continue;
            }
            if (message.get("senderWid").getAsInt() == account.webId) {
                list.add(sentEntry(message));
            } else if (receives(account, message)) {
                list.add(receivedEntry(message));
            }
        }
        JsonObject json = success();
        json.addProperty("executeDate", format(now));
        json.add("list", list);
        return json;
    }

    /**
     * Stores a text message: msgType cc to dest_id (comma-separated webIds) or gg to the classes
     * dest_unitId (comma-separated unitIds), with msgContent; only teachers write to their classes. {msgId}.
     */
    private JsonElement saveMsg(Call call) {
        Store.Account account = store.user(call);
        String msgType = call.required("msgType");
        String content = call.required("msgContent");
        JsonObject message = new JsonObject();
        message.addProperty("senderWid", account.webId);
        message.addProperty("msgType", msgType);
        message.addProperty("destUserType", call.param("destUserType") == null ? "" : call.param("destUserType"));
        if (MSG_TYPE_CC.equals(msgType)) {
            JsonArray destIds = new JsonArray();
            for (String id : call.required("dest_id").split(",")) {
                if (!id.trim().isEmpty()) {
                    int webId = Integer.parseInt(id.trim());
                    if (!store.accounts.containsKey(webId)) {
                        throw new Call.Refused(404, "联系人不存在");
                    }
                    destIds.add(webId);
                }
            }
            if (destIds.size() == 0) {
                throw new Call.Refused(400, "missing parameter: dest_id");
            }
            message.add("destIds", destIds);
        } else if (MSG_TYPE_GG.equals(msgType)) {
            // the app sends the conversation's destination ids as its database keeps them, "1101,1201,"
            JsonArray destUnitIds = new JsonArray();
            for (String id : call.required("dest_unitId").split(",")) {
                if (!id.trim().isEmpty()) {
                    int unitId = Integer.parseInt(id.trim());
                    if (!"TEACHER".equals(account.role) || !store.classIdsOf(account).contains(unitId)) {
                        throw new Call.Refused(403, "无权限");
                    }
                    destUnitIds.add(unitId);
                }
            }
            if (destUnitIds.size() == 0) {
                throw new Call.Refused(400, "missing parameter: dest_unitId");
            }
            message.add("destUnitIds", destUnitIds);
        } else {
            throw new Call.Refused(400, "unknown msgType: " + msgType);
        }
        message.addProperty("content", content);
        message.addProperty("msgId", nextMsgId++);
        message.addProperty("createDate", System.currentTimeMillis());
        messages.add(message);
        JsonObject json = success();
        json.add("msgId", message.get("msgId"));
        return json;
    }

    /**
     * An image (fileType 2) or voice (1) message: the fields of msgSave with fileName, fileTimeLong
     * and the file part mediaFile, which the message keeps as its file (fileId, filePath). {msgId}.
     */
    private JsonElement saveFileMsg(Call call) {
        int fileType = Integer.parseInt(call.required("fileType"));
        if (call.files.isEmpty()) {
            throw new Call.Refused(400, "missing file");
        }
        Call.Part part = call.files.get(0);
        JsonElement json = saveMsg(call);
        JsonObject message = messages.get(messages.size() - 1);
        int fileId = nextFileId++;
        message.addProperty("fileId", fileId);
        message.addProperty("fileType", fileType);
        message.addProperty("fileName", call.param("fileName") == null ? part.fileName : call.param("fileName"));
        message.addProperty("filePath", store.keepFile(part.fileName, part.bytes));
        message.addProperty("fileTimeLong", call.intParam("fileTimeLong", 0));
        return json;
    }

    /** A cc message names the user; a gg message goes to every parent of its classes. */
    private boolean receives(Store.Account account, JsonObject message) {
        if (MSG_TYPE_CC.equals(message.get("msgType").getAsString())) {
            return Store.ints(message.get("destIds")).contains(account.webId);
        }
        return "CONNECTOR".equals(account.role)
                && Store.ints(message.get("destUnitIds")).stream().anyMatch(store.classIdsOf(account)::contains);
    }

    private JsonObject sentEntry(JsonObject message) {
        JsonObject entry = entry(message, 1);
        if (MSG_TYPE_CC.equals(message.get("msgType").getAsString())) {
            List<Integer> destIds = Store.ints(message.get("destIds"));
            List<String> names = new ArrayList<>();
            for (int webId : destIds) {
                Store.Account dest = store.accounts.get(webId);
                names.add(dest == null ? "" : dest.name());
            }
            entry.addProperty("destid", destId(destIds));
            entry.addProperty("destinfo", String.join(",", names));
            entry.addProperty("destcount", destIds.size());
        } else {
            List<Integer> unitIds = Store.ints(message.get("destUnitIds"));
            List<String> names = new ArrayList<>();
            for (int unitId : unitIds) {
                JsonObject unit = store.classById(unitId);
                names.add(unit == null ? "" : unit.get("unitName").getAsString());
            }
            entry.addProperty("destid", destId(unitIds));
            entry.addProperty("destinfo", String.join(",", names));
            entry.addProperty("destcount", unitIds.size());
        }
        entry.add("destusertype", message.get("destUserType"));
        entry.add("msgtype", message.get("msgType"));
        return entry;
    }

    /** Seen by a receiver, every message is a conversation with its sender. */
    private JsonObject receivedEntry(JsonObject message) {
        JsonObject entry = entry(message, 2);
        Store.Account sender = store.accounts.get(message.get("senderWid").getAsInt());
        entry.addProperty("destid", destId(List.of(message.get("senderWid").getAsInt())));
        entry.addProperty("destinfo", sender == null ? "" : sender.name());
        entry.addProperty("destcount", 1);
        entry.addProperty("destusertype", sender == null ? "" : String.valueOf(store.userTypeId(sender.role)));
        entry.addProperty("msgtype", MSG_TYPE_CC);
        return entry;
    }

    private static JsonObject entry(JsonObject message, int msgFlag) {
        JsonObject entry = new JsonObject();
        entry.add("msgid", message.get("msgId"));
        entry.add("content", message.get("content"));
        entry.addProperty("fileid", message.has("fileId") ? message.get("fileId").getAsInt() : 0);
        entry.addProperty("filetype", message.has("fileType") ? message.get("fileType").getAsInt() : 0);
        entry.addProperty("filename", message.has("fileName") ? message.get("fileName").getAsString() : "");
        entry.addProperty("filepath", message.has("filePath") ? message.get("filePath").getAsString() : "");
        entry.addProperty("filetimelong", message.has("fileTimeLong") ? message.get("fileTimeLong").getAsInt() : 0);
        entry.addProperty("msgflag", msgFlag);
        entry.addProperty("createdate", format(message.get("createDate").getAsLong()));
        return entry;
    }

    /** The ids ascending, each followed by a comma: "3,12,". */
    private static String destId(List<Integer> ids) {
        StringBuilder destId = new StringBuilder();
        ids.stream().sorted().forEach(id -> destId.append(id).append(','));
        return destId.toString();
    }

    private static long parseDate(String date) {
        if (date == null || date.trim().isEmpty()) {
            return Long.MIN_VALUE;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(date.trim()).getTime();
        } catch (ParseException e) {
            throw new Call.Refused(400, "bad executeDate: " + date);
        }
    }

    private static String format(long time) {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date(time));
    }

    private static JsonObject success() {
        JsonObject json = new JsonObject();
        json.addProperty("_rc", "success");
        return json;
    }
}
