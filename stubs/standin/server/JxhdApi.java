/*
 * Part of the stand-in backend (see StandInServer): the class administration and address book of
 * the jxhd part (jxhd RestService on rest.app.example: zxjx/crm/...). A teacher manages the classes
 * that the seed gives him (every class for a school manager), sees each class's students and the
 * school's teachers; a parent sees the teachers of the children's classes. Class nicknames that the
 * app posts are stored; everything else is computed from seed.json's school, teachers, students.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class JxhdApi {

    /** The class-management authority codes (jxhd AuthorityEnum STU_UNIT_MANAGE, UNIT_MANAGE). */
    private static final String STU_UNIT_MANAGE = "M21";
    private static final String UNIT_MANAGE = "M31";

    private final Store store;
    /** unitId -> the nickname a teacher gave the class. */
    private final Map<Integer, String> nicknames = new HashMap<>();

    private JxhdApi(Store store) {
        this.store = store;
    }

    static void register(StandInServer server, Store store) {
        JxhdApi api = new JxhdApi(store);
        String p = "/zxjx/crm/";
        server.route(p + "auth/getauthsclasses", api::authClasses);
        server.route(p + "stuunit/getorgclasses", api::orgClasses);
        server.route(p + "stuunit/getunitinfo", api::unitInfo);
        server.route(p + "stuunit/modifyunit", api::modifyUnit);
        server.route(p + "auth/getauthunitsandpersons", api::teacherContacts);
        server.route(p + "stuunittea/getallteas", api::parentContacts);
        JxhdMsgApi.register(server, store);
    }

    // ---- class management

    /** The classes the teacher manages under the given authCodes: [{unitId, unitName, nickName, gradeName}]. */
    private JsonElement authClasses(Call call) {
        Store.Account user = store.user(call);
        JsonArray array = new JsonArray();
        String codes = call.param("authCodes");
        if (!"TEACHER".equals(user.role) || codes == null
                || !(codes.contains(STU_UNIT_MANAGE) || codes.contains(UNIT_MANAGE))) {
            return array;
        }
        for (int classId : store.classIdsOf(user)) {
            JsonObject unit = store.classById(classId);
            JsonObject item = new JsonObject();
            item.addProperty("unitId", classId);
            item.add("unitName", unit.get("unitName"));
            item.addProperty("nickName", nickname(unit));
            item.add("gradeName", unit.get("gradeName"));
            array.add(item);
        }
        return array;
    }

    /** A school manager's view: every class of the school, [{unitId, name}]. */
    private JsonElement orgClasses(Call call) {
        Store.Account user = store.user(call);
        if (!"TEACHER".equals(user.role) || !user.person.get("manager").getAsBoolean()) {
            throw new Call.Refused(403, "无权限");
        }
        JsonArray array = new JsonArray();
        for (JsonObject unit : store.classes()) {
            JsonObject item = new JsonObject();
            item.add("unitId", unit.get("unitId"));
            item.add("name", unit.get("unitName"));
            array.add(item);
        }
        return array;
    }

    /** {unitId, unitName, code, nickName, teaId, masterName, authCodes}: the head teacher and the user's codes. */
    private JsonElement unitInfo(Call call) {
        Store.Account user = store.user(call);
        JsonObject unit = requiredClass(call.required("unitId"));
        int unitId = unit.get("unitId").getAsInt();
        JsonObject json = new JsonObject();
        json.addProperty("unitId", unitId);
        json.add("unitName", unit.get("unitName"));
        json.addProperty("code", String.valueOf(unitId));
        json.addProperty("nickName", nickname(unit));
        for (Store.Account teacher : store.accounts.values()) {
            if ("TEACHER".equals(teacher.role) && Store.ints(teacher.person.get("headOf")).contains(unitId)) {
                json.addProperty("teaId", teacher.webId);
                json.addProperty("masterName", teacher.name());
            }
        }
        JsonArray codes = new JsonArray();
        if ("TEACHER".equals(user.role) && (store.classIdsOf(user).contains(unitId) || user.person.get("manager").getAsBoolean())) {
            codes.add(STU_UNIT_MANAGE);
            codes.add(UNIT_MANAGE);
        }
        json.add("authCodes", codes);
        return json;
    }

    /** Renames a class of the teacher: unitId, unitNickname. */
    private JsonElement modifyUnit(Call call) {
        Store.Account user = store.user(call);
        JsonObject unit = requiredClass(call.required("unitId"));
        int unitId = unit.get("unitId").getAsInt();
        if (!"TEACHER".equals(user.role) || !store.classIdsOf(user).contains(unitId)) {
            throw new Call.Refused(403, "无权限");
        }
        nicknames.put(unitId, call.required("unitNickname"));
        JsonObject json = new JsonObject();
        json.addProperty("_rc", "success");
        return json;
    }

    // ---- address book

    /**
     * A teacher's address book: stuUnitPersons, each class of the teacher with its students
     * [{unitId, unitName, nickName, students: [{stuId, name}]}], and teaUnitPersons, the school
     * with its teachers [{unitId, unitName, teachers: [{teaId, name}]}].
     */
    private JsonElement teacherContacts(Call call) {
        Store.Account user = store.user(call);
        if (!"TEACHER".equals(user.role)) {
            throw new Call.Refused(403, "无权限");
        }
        JsonArray stuUnits = new JsonArray();
        for (int classId : store.classIdsOf(user)) {
            JsonObject unit = store.classById(classId);
            JsonArray students = new JsonArray();
            for (JsonObject student : store.students()) {
                if (student.get("classId").getAsInt() == classId) {
                    JsonObject person = new JsonObject();
                    person.add("stuId", student.get("studentId"));
                    person.add("name", student.get("name"));
                    students.add(person);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("unitId", classId);
            item.add("unitName", unit.get("unitName"));
            item.addProperty("nickName", nickname(unit));
            item.add("students", students);
            stuUnits.add(item);
        }
        JsonArray teachers = new JsonArray();
        for (Store.Account teacher : store.accounts.values()) {
            if ("TEACHER".equals(teacher.role)) {
                JsonObject person = new JsonObject();
                person.addProperty("teaId", teacher.webId);
                person.addProperty("name", teacher.name());
                teachers.add(person);
            }
        }
        JsonObject school = store.seed.getAsJsonObject("school");
        JsonObject schoolUnit = new JsonObject();
        schoolUnit.add("unitId", school.get("schoolId"));
        schoolUnit.add("unitName", school.get("schoolName"));
        schoolUnit.add("teachers", teachers);
        JsonArray teaUnits = new JsonArray();
        teaUnits.add(schoolUnit);
        JsonObject json = new JsonObject();
        json.add("stuUnitPersons", stuUnits);
        json.add("teaUnitPersons", teaUnits);
        return json;
    }

    /** A parent's address book: the teachers of the children's classes, [{teaId, name, subjectName, teaRole}] (teaRole 1: head teacher). */
    private JsonElement parentContacts(Call call) {
        Store.Account user = store.user(call);
        List<Integer> classIds = store.classIdsOf(user);
        JsonArray array = new JsonArray();
        for (Store.Account teacher : store.accounts.values()) {
            if (!"TEACHER".equals(teacher.role)) {
                continue;
            }
            List<Integer> teaches = Store.ints(teacher.person.get("classIds"));
            teaches.retainAll(classIds);
            if (teaches.isEmpty()) {
                continue;
            }
            List<Integer> headOf = Store.ints(teacher.person.get("headOf"));
            headOf.retainAll(classIds);
            JsonObject item = new JsonObject();
            item.addProperty("teaId", teacher.webId);
            item.addProperty("name", teacher.name());
            item.add("subjectName", teacher.person.get("subject"));
            item.addProperty("teaRole", headOf.isEmpty() ? 0 : 1);
            array.add(item);
        }
        return array;
    }

    // ---- helpers

    private JsonObject requiredClass(String unitId) {
        JsonObject unit = store.classById(Integer.parseInt(unitId.trim()));
        if (unit == null) {
            throw new Call.Refused(404, "班级不存在");
        }
        return unit;
    }

    private String nickname(JsonObject unit) {
        String nickname = nicknames.get(unit.get("unitId").getAsInt());
        return nickname != null ? nickname : unit.get("unitName").getAsString();
    }
}
