/*
 * Part of the stand-in backend (see StandInServer): the marking service (scoring IScoreApi on
 * rest.grading.example/yuejuan/scoring/...): the exams a teacher marks, with their subjects and
 * how far the marking has got.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ScoringApi {

    private final Store store;
    /** Exams: examId, examName, examBeginDate, examEndDate, gradeName, status (0 open, 1 marking, 2 archived), markerWebIds, subjectList. */
    private final List<JsonObject> exams = new ArrayList<>();

    private ScoringApi(Store store) {
        this.store = store;
        for (JsonElement exam : store.seed.getAsJsonObject("scoring").getAsJsonArray("exams")) {
            exams.add(exam.getAsJsonObject().deepCopy());
        }
    }

    static void register(StandInServer server, Store store) {
        ScoringApi api = new ScoringApi(store);
        server.route("/yuejuan/scoring/getScoringList", api::scoringList);
    }

    /** The user's exams of one status, narrowed by name and by a date range where given; paged as the app's Data reads it. */
    private JsonElement scoringList(Call call) {
        Store.Account user = store.user(call);
        int status = call.intParam("status", 0);
        String name = call.param("examName");
        String from = call.param("examBeginTime");
        String to = call.param("examEndTime");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject exam : exams) {
            if (Store.ints(exam.get("markerWebIds")).contains(user.webId)
                    && exam.get("status").getAsInt() == status
                    && (name == null || exam.get("examName").getAsString().contains(name))
                    && (from == null || from.isEmpty() || exam.get("examEndDate").getAsString().compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || exam.get("examBeginDate").getAsString().compareTo(to) <= 0)) {
                JsonObject item = exam.deepCopy();
                item.remove("status");
                item.remove("markerWebIds");
                matches.add(item);
            }
        }
        int current = Math.max(1, call.intParam("pageCurrent", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int totalPage = Math.max(1, (matches.size() + pageSize - 1) / pageSize);
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(matches.size(), current * pageSize); i++) {
            page.add(matches.get(i));
        }
        JsonObject json = new JsonObject();
        json.add("resultList", page);
        json.addProperty("totalRow", matches.size());
        json.addProperty("startRow", (current - 1) * pageSize);
        json.addProperty("pageSize", pageSize);
        json.addProperty("totalPage", totalPage);
        json.addProperty("startPage", 1);
        json.addProperty("pageGroupSize", totalPage);
        json.addProperty("pageCurrent", current);
        json.addProperty("pageNext", Math.min(current + 1, totalPage));
        json.addProperty("pagePre", Math.max(current - 1, 1));
        return json;
    }
}
