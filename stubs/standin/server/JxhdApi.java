/*
 * Part of the stand-in backend (see StandInServer): the class administration and address book of
 * the jxhd part (jxhd RestService on rest.app.example: zxjx/crm/...). A teacher manages the classes
 * that the seed gives him (every class for a school manager), sees each class's students and the
 * school's teachers; a parent sees the teachers of the children's classes. A class's pupils and
 * their contacts, its head and subject teachers, their rights in it and the pupils' SMS service
 * start from seed.json's school, teachers, students and parents; what the app posts (nicknames,
 * pupils, contacts, teachers, rights, SMS requests) is stored and later reads return it.
 * The conversations are JxhdMsgApi's, registered here.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
    /** The class members as the app has changed them (roster()); null until first asked for. */
    private List<JsonObject> roster;
    private int nextStudentId = 36001;
    private int nextFeatureId = 1;
    /** unitId -> (subjectCode -> teaId). */
    private final Map<Integer, Map<Integer, Integer>> subjectTeachers = new HashMap<>();
    /** unitId -> the head teacher's webId the app set. */
    private final Map<Integer, Integer> headTeachers = new HashMap<>();
    /** "unitId:teaId" -> the rights (AuthorityEnum codes) the teacher was given in the class. */
    private final Map<String, List<String>> auths = new HashMap<>();
    /** The pupils for whom the SMS service was asked for. */
    private final java.util.Set<Integer> smsRequests = new java.util.HashSet<>();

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
        server.route(p + "stu/getunitstus", api::unitStudents);
        server.route(p + "stu/getstuinfo", api::studentInfo);
        server.route(p + "stu/savestu", api::saveStudent);
        server.route(p + "stu/modifystu", api::modifyStudent);
        server.route(p + "stu/deletestus", api::deleteStudents);
        server.route(p + "stu/savestufeature", api::saveFeature);
        server.route(p + "stu/modifyfeature", api::modifyFeature);
        server.route(p + "stu/deletefeature", api::deleteFeature);
        server.route(p + "tea/getorgteas", api::orgTeachers);
        server.route(p + "tea/getmobile", api::teacherMobile);
        server.route(p + "stuunittea/getsubjectteas", api::subjectTeachers);
        server.route(p + "stuunittea/saveunitsubjecttea", api::saveSubjectTeacher);
        server.route(p + "stuunittea/deleteunitsubjecttea", api::deleteSubjectTeacher);
        server.route(p + "stuunittea/savestuunittea", api::saveHeadTeacher);
        server.route(p + "auth/saveauthrecode", api::saveAuth);
        server.route(p + "auth/delauthrecode", api::deleteAuth);
        server.route("/api/student/list", api::smsStudents);
        server.route("/api/rqsinglebuf/addbystuid", api::openSms);
        server.route("/api/mobile/{mobile}/appishacm", api::mobileArea);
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
        if (headTeachers.containsKey(unitId)) {
            Store.Account head = store.accounts.get(headTeachers.get(unitId));
            json.addProperty("teaId", head.webId);
            json.addProperty("masterName", head.name());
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
            for (JsonObject student : roster()) {
                if (student.get("unitId").getAsInt() == classId) {
                    JsonObject person = new JsonObject();
                    person.add("stuId", student.get("stuId"));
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

    // ---- class members: the pupils of a class and their contacts (features)

    /**
     * The jxhd roster: each pupil {stuId, unitId, name, petName, gender (1 boy), birth (ms),
     * newStuFlag, features: [{featureId, name, mobile, relId, relName, smsFlag}]}, seeded from
     * seed.json's students (their gender) with their parents (their relId) as contacts; what the
     * app saves changes it.
     */
    private List<JsonObject> roster() {
        if (roster == null) {
            roster = new ArrayList<>();
            for (JsonObject seeded : store.students()) {
                JsonObject student = new JsonObject();
                student.add("stuId", seeded.get("studentId"));
                student.add("unitId", seeded.get("classId"));
                student.add("name", seeded.get("name"));
                student.addProperty("petName", "");
                student.add("gender", seeded.get("gender"));
                student.addProperty("birth", "");
                student.addProperty("newStuFlag", false);
                JsonArray features = new JsonArray();
                for (Store.Account parent : store.accounts.values()) {
                    if ("CONNECTOR".equals(parent.role)
                            && Store.ints(parent.person.get("studentIds")).contains(seeded.get("studentId").getAsInt())) {
                        features.add(feature(parent.name(), parent.person.get("mobile").getAsString(),
                                parent.person.get("relId").getAsInt()));
                    }
                }
                student.add("features", features);
                roster.add(student);
            }
        }
        return roster;
    }

    /** unitId, pageCurrent, pageSize: {resultList: [{stuId, name, newStuFlag}], pageCurrent, totalPage, totalRow}. */
    private JsonElement unitStudents(Call call) {
        Store.Account user = store.user(call);
        int unitId = managedClass(user, call.required("unitId"));
        List<JsonObject> pupils = new ArrayList<>();
        for (JsonObject student : roster()) {
            if (student.get("unitId").getAsInt() == unitId) {
                pupils.add(student);
            }
        }
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int page = Math.max(1, call.intParam("pageCurrent", 1));
        JsonArray resultList = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(pupils.size(), page * pageSize); i++) {
            JsonObject item = new JsonObject();
            item.add("stuId", pupils.get(i).get("stuId"));
            item.add("name", pupils.get(i).get("name"));
            item.add("newStuFlag", pupils.get(i).get("newStuFlag"));
            resultList.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("resultList", resultList);
        json.addProperty("pageCurrent", page);
        json.addProperty("totalPage", (pupils.size() + pageSize - 1) / pageSize);
        json.addProperty("totalRow", pupils.size());
        return json;
    }

    /** stuId, unitId: {stuInfo: {stuId, name, petName, gender, birth}, features}. */
    private JsonElement studentInfo(Call call) {
        Store.Account user = store.user(call);
        JsonObject student = student(call.required("stuId"));
        int unitId = student.get("unitId").getAsInt();
        if (!store.classIdsOf(user).contains(unitId)) {
            throw new Call.Refused(403, "无权限");
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"stuId", "name", "petName", "gender", "birth"}) {
            info.add(key, student.get(key));
        }
        JsonObject json = new JsonObject();
        json.add("stuInfo", info);
        json.add("features", student.get("features"));
        return json;
    }

    /** unitId, stuInfo {name, petName, birth "yyyy-MM-dd", gender}, features [{name, mobile, relId}]: a new pupil of the class. */
    private JsonElement saveStudent(Call call) {
        Store.Account user = store.user(call);
        int unitId = managedClass(user, call.required("unitId"));
        JsonObject info = call.json.getAsJsonObject("stuInfo");
        String name = info.get("name").getAsString().trim();
        for (JsonObject other : roster()) {
            if (other.get("unitId").getAsInt() == unitId && other.get("name").getAsString().equals(name)) {
                throw new Call.Refused(400, "班级中已有同名学生");
            }
        }
        JsonObject student = new JsonObject();
        student.addProperty("stuId", nextStudentId++);
        student.addProperty("unitId", unitId);
        student.addProperty("newStuFlag", true);
        setStudentInfo(student, info);
        JsonArray features = new JsonArray();
        if (call.json.has("features")) {
            for (JsonElement element : call.json.getAsJsonArray("features")) {
                JsonObject feature = element.getAsJsonObject();
                features.add(feature(feature.get("name").getAsString(), feature.get("mobile").getAsString(), feature.get("relId").getAsInt()));
            }
        }
        student.add("features", features);
        roster().add(student);
        JsonObject json = ok();
        json.add("stuId", student.get("stuId"));
        return json;
    }

    /** unitId, stuId, name, petName, birth, gender. */
    private JsonElement modifyStudent(Call call) {
        Store.Account user = store.user(call);
        JsonObject student = managedStudent(user, call);
        setStudentInfo(student, call.json);
        return ok();
    }

    /** unitId, stuIds "1,2": the pupils leave the class. */
    private JsonElement deleteStudents(Call call) {
        Store.Account user = store.user(call);
        int unitId = managedClass(user, call.required("unitId"));
        for (String id : call.required("stuIds").split(",")) {
            JsonObject student = student(id);
            if (student.get("unitId").getAsInt() == unitId) {
                roster().remove(student);
            }
        }
        return ok();
    }

    /** unitId, stuId, name, mobile, relId: a contact more of the pupil. */
    private JsonElement saveFeature(Call call) {
        Store.Account user = store.user(call);
        JsonObject student = managedStudent(user, call);
        student.getAsJsonArray("features").add(feature(call.required("name"), call.required("mobile"), call.intParam("relId", -1)));
        return ok();
    }

    /** unitId, featureId, name, mobile, relId. */
    private JsonElement modifyFeature(Call call) {
        Store.Account user = store.user(call);
        JsonObject feature = managedFeature(user, call);
        JsonObject changed = feature(call.required("name"), call.required("mobile"), call.intParam("relId", -1));
        feature.add("name", changed.get("name"));
        feature.add("mobile", changed.get("mobile"));
        feature.add("relId", changed.get("relId"));
        feature.add("relName", changed.get("relName"));
        return ok();
    }

    /** unitId, featureId. */
    private JsonElement deleteFeature(Call call) {
        Store.Account user = store.user(call);
        JsonObject feature = managedFeature(user, call);
        for (JsonObject student : roster()) {
            student.getAsJsonArray("features").remove(feature);
        }
        return ok();
    }

    // ---- teachers of a class: head teacher, subject teachers and their rights

    /** The school's teachers: [{teaId, name, mobile}]. */
    private JsonElement orgTeachers(Call call) {
        store.user(call);
        JsonArray array = new JsonArray();
        for (Store.Account teacher : store.accounts.values()) {
            if ("TEACHER".equals(teacher.role)) {
                JsonObject item = new JsonObject();
                item.addProperty("teaId", teacher.webId);
                item.addProperty("name", teacher.name());
                item.add("mobile", teacher.person.get("mobile"));
                array.add(item);
            }
        }
        return array;
    }

    /** teaId: {content}, the teacher's mobile. */
    private JsonElement teacherMobile(Call call) {
        store.user(call);
        Store.Account teacher = store.accounts.get(Integer.parseInt(call.required("teaId").trim()));
        if (teacher == null || !"TEACHER".equals(teacher.role)) {
            throw new Call.Refused(404, "教师不存在");
        }
        JsonObject json = new JsonObject();
        json.add("content", teacher.person.get("mobile"));
        return json;
    }

    /**
     * unitId: each subject of the school (the seed teachers' subjects, coded in order) with the
     * class's teacher of it when there is one: [{subjectCode, subjectName, subjectTeaId,
     * subjectTeaName, teaAuthCodes}].
     */
    private JsonElement subjectTeachers(Call call) {
        store.user(call);
        int unitId = requiredClass(call.required("unitId")).get("unitId").getAsInt();
        Map<Integer, Integer> teachers = subjectTeachersOf(unitId);
        List<String> subjects = subjects();
        JsonArray array = new JsonArray();
        for (int i = 0; i < subjects.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("subjectCode", i + 1);
            item.addProperty("subjectName", subjects.get(i));
            Integer teaId = teachers.get(i + 1);
            if (teaId != null) {
                item.addProperty("subjectTeaId", teaId);
                item.addProperty("subjectTeaName", store.accounts.get(teaId).name());
                JsonArray codes = new JsonArray();
                for (String code : auths.getOrDefault(unitId + ":" + teaId, new ArrayList<>())) {
                    codes.add(code);
                }
                item.add("teaAuthCodes", codes);
            }
            array.add(item);
        }
        return array;
    }

    /** unitId, teaId, subjectCode: the class's teacher of that subject. */
    private JsonElement saveSubjectTeacher(Call call) {
        Store.Account user = store.user(call);
        int unitId = managedClass(user, call.required("unitId"));
        int subjectCode = subjectCode(call.required("subjectCode"));
        subjectTeachersOf(unitId).put(subjectCode, teacher(call.required("teaId")).webId);
        return ok();
    }

    /** unitId, subjectCode: the subject has no teacher in the class any more. */
    private JsonElement deleteSubjectTeacher(Call call) {
        Store.Account user = store.user(call);
        int unitId = managedClass(user, call.required("unitId"));
        subjectTeachersOf(unitId).remove(subjectCode(call.required("subjectCode")));
        return ok();
    }

    /** unitId, teaId, teaRole 1: the class's head teacher. */
    private JsonElement saveHeadTeacher(Call call) {
        Store.Account user = store.user(call);
        int unitId = managedClass(user, call.required("unitId"));
        headTeachers.put(unitId, teacher(call.required("teaId")).webId);
        return ok();
    }

    /** unitId, teasAuths [{teaId, authCodes}]: the teachers get these rights in the class. */
    private JsonElement saveAuth(Call call) {
        Store.Account user = store.user(call);
        int unitId = managedClass(user, call.required("unitId"));
        for (JsonElement element : call.json.getAsJsonArray("teasAuths")) {
            JsonObject item = element.getAsJsonObject();
            List<String> codes = auths.computeIfAbsent(unitId + ":" + teacher(item.get("teaId").getAsString()).webId, k -> new ArrayList<>());
            for (JsonElement code : item.getAsJsonArray("authCodes")) {
                if (!codes.contains(code.getAsString())) {
                    codes.add(code.getAsString());
                }
            }
        }
        return ok();
    }

    /** unitId, teaId, authCode: the teacher loses that right in the class. */
    private JsonElement deleteAuth(Call call) {
        Store.Account user = store.user(call);
        int unitId = managedClass(user, call.required("unitId"));
        auths.getOrDefault(unitId + ":" + teacher(call.required("teaId")).webId, new ArrayList<>()).remove(call.required("authCode"));
        return ok();
    }

    // ---- the SMS service of a class's pupils

    /** groupId (the class): [{groupId, studentId, stuName, messageFlag (1 open), lockFlag (1 asked for), newFlag}]. */
    private JsonElement smsStudents(Call call) {
        store.user(call);
        int unitId = requiredClass(call.required("groupId")).get("unitId").getAsInt();
        JsonArray array = new JsonArray();
        for (JsonObject student : roster()) {
            if (student.get("unitId").getAsInt() != unitId) {
                continue;
            }
            boolean open = false;
            for (JsonElement feature : student.getAsJsonArray("features")) {
                open |= feature.getAsJsonObject().get("smsFlag").getAsInt() == 1;
            }
            JsonObject item = new JsonObject();
            item.addProperty("groupId", unitId);
            item.add("studentId", student.get("stuId"));
            item.add("stuName", student.get("name"));
            item.addProperty("messageFlag", open ? 1 : 0);
            item.addProperty("lockFlag", !open && smsRequests.contains(student.get("stuId").getAsInt()) ? 1 : 0);
            item.addProperty("newFlag", student.get("newStuFlag").getAsBoolean() ? 1 : 0);
            array.add(item);
        }
        return array;
    }

    /** stuIds, groupId: the SMS service is asked for for these pupils (lockFlag 1 until it is open). */
    private JsonElement openSms(Call call) {
        Store.Account user = store.user(call);
        int unitId = managedClass(user, call.required("groupId"));
        for (String id : call.required("stuIds").split(",")) {
            JsonObject student = student(id);
            if (student.get("unitId").getAsInt() == unitId) {
                smsRequests.add(student.get("stuId").getAsInt());
            }
        }
        return ok();
    }

    /** /api/mobile/{mobile}/appishacm: {} for a mobile number the SMS service takes, else {msg} saying why not. */
    private JsonElement mobileArea(Call call) {
        String[] segments = call.path.split("/");
        String mobile = segments[segments.length - 2];
        JsonObject json = new JsonObject();
        if (!mobile.matches("1\\d{10}")) {
            json.addProperty("msg", "非手机号码，不能开通短信");
        }
        return json;
    }

    // ---- helpers of the class members and teachers

    private JsonObject feature(String name, String mobile, int relId) {
        JsonObject feature = new JsonObject();
        feature.addProperty("featureId", nextFeatureId++);
        feature.addProperty("name", name);
        feature.addProperty("mobile", mobile);
        // the family relations of seed.json's library.relations (LibraryApi); an unknown one is 其他 (-1)
        feature.addProperty("relId", -1);
        feature.addProperty("relName", "其他");
        for (JsonElement relation : store.seed.getAsJsonObject("library").getAsJsonArray("relations")) {
            if (relation.getAsJsonObject().get("id").getAsInt() == relId) {
                feature.addProperty("relId", relId);
                feature.add("relName", relation.getAsJsonObject().get("name"));
            }
        }
        feature.addProperty("smsFlag", 0);
        return feature;
    }

    private static void setStudentInfo(JsonObject student, JsonObject info) {
        student.addProperty("name", info.get("name").getAsString().trim());
        student.addProperty("petName", info.has("petName") ? info.get("petName").getAsString() : "");
        student.addProperty("gender", info.has("gender") ? info.get("gender").getAsInt() : 1);
        String birth = info.has("birth") ? info.get("birth").getAsString().trim() : "";
        try {
            student.addProperty("birth", birth.isEmpty() ? "" : String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(birth).getTime()));
        } catch (java.text.ParseException e) {
            throw new Call.Refused(400, "bad birth: " + birth);
        }
    }

    private JsonObject student(String stuId) {
        for (JsonObject student : roster()) {
            if (student.get("stuId").getAsString().equals(stuId.trim())) {
                return student;
            }
        }
        throw new Call.Refused(404, "学生不存在");
    }

    private JsonObject managedStudent(Store.Account user, Call call) {
        int unitId = managedClass(user, call.required("unitId"));
        JsonObject student = student(call.required("stuId"));
        if (student.get("unitId").getAsInt() != unitId) {
            throw new Call.Refused(404, "学生不在该班级");
        }
        return student;
    }

    private JsonObject managedFeature(Store.Account user, Call call) {
        int unitId = managedClass(user, call.required("unitId"));
        String featureId = call.required("featureId").trim();
        for (JsonObject student : roster()) {
            for (JsonElement feature : student.getAsJsonArray("features")) {
                if (student.get("unitId").getAsInt() == unitId && feature.getAsJsonObject().get("featureId").getAsString().equals(featureId)) {
                    return feature.getAsJsonObject();
                }
            }
        }
        throw new Call.Refused(404, "联系人不存在");
    }

    /** The class's id when the user is a teacher of it or the school's manager; else refused. */
    private int managedClass(Store.Account user, String unitId) {
        int id = requiredClass(unitId).get("unitId").getAsInt();
        if (!"TEACHER".equals(user.role) || !(store.classIdsOf(user).contains(id) || user.person.get("manager").getAsBoolean())) {
            throw new Call.Refused(403, "无权限");
        }
        return id;
    }

    private Store.Account teacher(String teaId) {
        Store.Account teacher = store.accounts.get(Integer.parseInt(teaId.trim()));
        if (teacher == null || !"TEACHER".equals(teacher.role)) {
            throw new Call.Refused(404, "教师不存在");
        }
        return teacher;
    }

    /** The school's subjects: the seed teachers' subjects, in order of first mention. */
    private List<String> subjects() {
        List<String> subjects = new ArrayList<>();
        for (Store.Account teacher : store.accounts.values()) {
            if ("TEACHER".equals(teacher.role)) {
                String subject = teacher.person.get("subject").getAsString();
                if (!subject.isEmpty() && !subjects.contains(subject)) {
                    subjects.add(subject);
                }
            }
        }
        return subjects;
    }

    private int subjectCode(String code) {
        int subjectCode = Integer.parseInt(code.trim());
        if (subjectCode < 1 || subjectCode > subjects().size()) {
            throw new Call.Refused(404, "科目不存在");
        }
        return subjectCode;
    }

    /** subjectCode -> teaId of the class; first the seed's teachers of the class with their subjects. */
    private Map<Integer, Integer> subjectTeachersOf(int unitId) {
        return subjectTeachers.computeIfAbsent(unitId, id -> {
            Map<Integer, Integer> map = new HashMap<>();
            List<String> subjects = subjects();
            for (Store.Account teacher : store.accounts.values()) {
                if ("TEACHER".equals(teacher.role) && Store.ints(teacher.person.get("classIds")).contains(id)) {
                    int index = subjects.indexOf(teacher.person.get("subject").getAsString());
                    if (index >= 0) {
                        map.putIfAbsent(index + 1, teacher.webId);
                    }
                }
            }
            return map;
        });
    }

    private static JsonObject ok() {
        JsonObject json = new JsonObject();
        json.addProperty("_rc", "success");
        return json;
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
