/*
 * Part of the stand-in backend (see StandInServer): the notices a teacher sends (jxt SendNotice,
 * the new platform's NewsSendActivity) and the teacher's notice lists (NoticeListParentActivity).
 * A notice is a news item of type 1 (通知) in the Store: its receivers see it in their feed.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NoticeApi {

    /** The seed's news type of notices. */
    private static final int NOTICE_TYPE = 1;

    private final Store store;

    private NoticeApi(Store store) {
        this.store = store;
    }

    static void register(StandInServer server, Store store) {
        NoticeApi api = new NoticeApi(store);
        server.route("/unified/jxlx/notice/save-notice", api::saveNotice);
        server.route("/news/notice/published-list", api::publishedList);
        server.route("/news/notice/delete-notice", api::deleteNotice);
    }

    /**
     * A teacher sends content to the classes of receiverUnitList[].unitId and of
     * receiverList[].unitId (own classes only); sendDate (ms, 0 = now) later than now makes a
     * timed notice, which reaches the feeds at that time. Pupils named in receiverList (userId, the
     * homework report's notify) get it at their parents only. Its title is the first line. {noticeId}.
     */
    private JsonElement saveNotice(Call call) {
        Store.Account account = store.user(call);
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "无权限");
        }
        String content = call.required("content").trim();
        if (content.isEmpty()) {
            throw new Call.Refused(400, "通知内容不能为空");
        }
        List<Integer> classIds = new ArrayList<>();
        JsonArray studentIds = new JsonArray();
        for (String list : new String[]{"receiverUnitList", "receiverList"}) {
            if (call.json.has(list) && call.json.get(list).isJsonArray()) {
                for (JsonElement receiver : call.json.getAsJsonArray(list)) {
                    int unitId = Integer.parseInt(receiver.getAsJsonObject().get("unitId").getAsString());
                    if (!classIds.contains(unitId)) {
                        classIds.add(unitId);
                    }
                    JsonElement userId = receiver.getAsJsonObject().get("userId");
                    for (JsonObject student : store.students()) {
                        if (userId != null && student.get("studentId").getAsInt() == userId.getAsInt() && !studentIds.contains(student.get("studentId"))) {
                            studentIds.add(student.get("studentId"));
                        }
                    }
                }
            }
        }
        if (classIds.isEmpty() || !store.classIdsOf(account).containsAll(classIds)) {
            throw new Call.Refused(403, "请选择您任教的班级");
        }
        long sendDate = call.longParam("sendDate", 0);
        long createDate = sendDate > System.currentTimeMillis() ? sendDate : System.currentTimeMillis();
        String line = content.split("\n", 2)[0];
        String title = line.length() > 20 ? line.substring(0, 20) : line;
        long newsId = store.addNews(account.webId, NOTICE_TYPE, classIds, title, content, createDate);
        if (studentIds.size() > 0) {
            store.newsById(newsId).add("studentIds", studentIds);
        }
        JsonObject json = success();
        json.addProperty("noticeId", newsId);
        return json;
    }

    /**
     * [{noticeId, title, content, sendDate}] of the notices the teacher sent and did not delete,
     * newest first: timerFlag 1 those still waiting for their send time, else those sent.
     */
    private JsonElement publishedList(Call call) {
        Store.Account account = store.user(call);
        boolean timed = call.intParam("timerFlag", 0) == 1;
        long now = System.currentTimeMillis();
        JsonArray answer = new JsonArray();
        for (int i = store.news.size() - 1; i >= 0; i--) {
            JsonObject item = store.news.get(i);
            long newsId = item.get("newsId").getAsLong();
            if (item.get("senderWebId").getAsInt() != account.webId || item.get("newsType").getAsInt() != NOTICE_TYPE
                    || store.deletionsOf(account).containsKey(newsId)
                    || timed != item.get("createDate").getAsLong() > now) {
                continue;
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("noticeId", newsId);
            notice.add("title", item.get("title"));
            notice.add("content", item.get("content"));
            notice.add("sendDate", item.get("createDate"));
            answer.add(notice);
        }
        return answer;
    }

    /**
     * Withdraws the teacher's notices noticeIds: gone from every feed (later refreshes list them in
     * delNewsList). A notice the user did not send is refused.
     */
    private JsonElement deleteNotice(Call call) {
        Store.Account account = store.user(call);
        List<Integer> ids = Store.ints(call.json.get("noticeIds"));
        if (ids.isEmpty()) {
            throw new Call.Refused(400, "请选择通知");
        }
        for (int id : ids) {
            JsonObject item = store.newsById(id);
            if (item == null || item.get("senderWebId").getAsInt() != account.webId) {
                throw new Call.Refused(404, "通知不存在");
            }
        }
        long now = System.currentTimeMillis();
        for (int id : ids) {
            for (Store.Account other : store.accounts.values()) {
                if (store.sees(other, store.newsById(id))) {
                    store.deletionsOf(other).put((long) id, now);
                }
            }
        }
        return success();
    }

    private static JsonObject success() {
        JsonObject json = new JsonObject();
        json.addProperty("_rc", "success");
        return json;
    }
}
