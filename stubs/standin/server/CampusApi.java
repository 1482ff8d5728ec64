/*
 * Part of the stand-in backend (see StandInServer): the campus attendance home (com.solvitia.campus HttpCommon):
 * the signed-in teacher's attendance roles and today's attendance summary of the school.
 * Like the app's own backend, these answers carry the payload itself (no envelope); an error body has "code" and "message".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CampusApi {

    private final Store store;

    private CampusApi(Store store) {
        this.store = store;
    }

    static void register(StandInServer server, Store store) {
        CampusApi api = new CampusApi(store);
        server.route("/wisdom/sys/getUserRoleModules", api::userRoleModules);
        server.route("/wisdom/kq/getTodayKqSummary", api::todayKqSummary);
    }

    /** The attendance roles of the signed-in teacher, from the seed's school master, class head and subject flags. */
    private JsonElement userRoleModules(Call call) {
        Store.Account account = store.signedIn(call);
        if (account == null) {
            throw new Call.Refused(401, "not signed in");
        }
        JsonObject person = account.person;
        JsonArray roles = new JsonArray();
        int roleId = 1;
        if (flag(person, "schoolMaster")) {
            roles.add(role(roleId++, "schoolMaster", "校级管理员"));
        }
        if (person.has("headOf") && person.getAsJsonArray("headOf").size() > 0) {
            roles.add(role(roleId++, "classMaster", "班主任"));
        }
        if (person.has("subject") && !person.get("subject").getAsString().isEmpty()) {
            roles.add(role(roleId, "subjectTeacher", "任课老师"));
        }
        JsonObject json = new JsonObject();
        json.add("roles", roles);
        json.add("modules", new JsonArray());
        return json;
    }

    /** Today's summary: everyone in the seed must clock in; no clock-in is recorded yet, so all are still missing. */
    private JsonElement todayKqSummary(Call call) {
        Store.Account account = store.signedIn(call);
        if (account == null) {
            throw new Call.Refused(401, "not signed in");
        }
        int students = store.students().size();
        int teachers = store.seed.getAsJsonArray("teachers").size();
        JsonObject json = new JsonObject();
        json.add("stuData", counts(students));
        json.add("teaData", counts(teachers));
        json.addProperty("adminFlag", flag(account.person, "schoolMaster") ? 1 : 0);
        json.addProperty("masterFlag", account.person.has("headOf") && account.person.getAsJsonArray("headOf").size() > 0 ? 1 : 0);
        return json;
    }

    private static JsonObject counts(int need) {
        JsonObject data = new JsonObject();
        data.addProperty("needDkCount", need);
        data.addProperty("dkCount", 0);
        data.addProperty("unDkCount", need);
        data.addProperty("noPicCount", need);
        return data;
    }

    private static JsonObject role(int id, String code, String name) {
        JsonObject role = new JsonObject();
        role.addProperty("roleId", id);
        role.addProperty("roleCode", code);
        role.addProperty("roleName", name);
        role.addProperty("roleDescription", name);
        role.addProperty("roleNote", "");
        return role;
    }

    private static boolean flag(JsonObject person, String name) {
        return person.has(name) && person.get(name).getAsBoolean();
    }
}
