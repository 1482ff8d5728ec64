/*
 * Part of the stand-in backend (see StandInServer): the grade templates of the old platform (grade
 * RestService on rest.service.example/unified/jxlx/cjgl/...): a teacher's classes and the score
 * templates sent to them (draft, to be sent, sent), which parents see once sent. A teacher sets a
 * template up from the school's exam types, subjects and score levels (the gradebook's, with the
 * teacher's own subjects and levels beside them), enters the class's scores, changes them and sends
 * the template. The school name (unified/jxlx/unit/getorgname) is answered by GradeBookApi.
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
    /**
     * Templates: templateId, templateName, unitId, creatorWebId, subjects (names), type, createDate, sendDate,
     * and those set up here: examTypeId, levelId, levelList, scoreType, autoCalculateTotalScore,
     * subjectList [Subject], students [{templateStuId, studentId, studentName, studentType, scores [{contentId, subjectId, score}]}].
     */
    private final List<JsonObject> templates = new ArrayList<>();
    /** Teachers' own subjects: subjectId, subjectName, type 2, max, headType, excellentScore, passScore, creatorWebId. */
    private final List<JsonObject> customSubjects = new ArrayList<>();
    /** Teachers' own score levels: levelId, levelList, levelType 2, creatorWebId. */
    private final List<JsonObject> customLevels = new ArrayList<>();
    private int nextId = 1;
    private long nextContentId = 1;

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
        server.route(p + "getexamtypes", api::examTypes);
        server.route(p + "getsubjects", api::subjects);
        server.route(p + "savecustomsubject", api::saveSubject);
        server.route(p + "deletecustomsubject", api::deleteSubject);
        server.route(p + "getlevels", api::levels);
        server.route(p + "savecustomlevel", api::saveLevel);
        server.route(p + "deletecustomlevel", api::deleteLevel);
        server.route(p + "getstudentsbyunitid", api::students);
        server.route(p + "savetemplate", api::saveTemplate);
        server.route(p + "updatetemplate", api::updateTemplate);
        server.route(p + "sendtemplate", api::sendTemplate);
        server.route(p + "deletetemplate", api::deleteTemplate);
    }

    // ---- what a template is set up from

    /** [{examTypeId, examTypeName}]: the school's exam types. */
    private JsonElement examTypes(Call call) {
        store.user(call);
        JsonArray array = new JsonArray();
        for (JsonElement element : gradebook().getAsJsonArray("examTypes")) {
            JsonObject type = new JsonObject();
            type.add("examTypeId", element.getAsJsonObject().get("examTypeCode"));
            type.add("examTypeName", element.getAsJsonObject().get("examTypeName"));
            array.add(type);
        }
        return array;
    }

    /** [Subject]: the school's subjects (type 1), then the teacher's own (type 2). */
    private JsonElement subjects(Call call) {
        return subjectsOf(store.user(call));
    }

    private JsonArray subjectsOf(Store.Account user) {
        JsonArray array = new JsonArray();
        for (JsonElement element : gradebook().getAsJsonArray("subjects")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject subject = new JsonObject();
            for (String key : new String[]{"subjectId", "subjectName", "type", "max", "headType"}) {
                subject.add(key, seed.get(key));
            }
            array.add(subject);
        }
        for (JsonObject subject : customSubjects) {
            if (subject.get("creatorWebId").getAsInt() == user.webId) {
                JsonObject item = subject.deepCopy();
                item.remove("creatorWebId");
                array.add(item);
            }
        }
        return array;
    }

    /** {subjectId, max, headType} of a new own subject (subjectName, maxScore, excellentScore, passScore). */
    private JsonElement saveSubject(Call call) {
        Store.Account user = teacher(call);
        String name = call.required("subjectName").trim();
        for (JsonElement subject : subjectsOf(user)) {
            if (subject.getAsJsonObject().get("subjectName").getAsString().equals(name)) {
                throw new Call.Refused(400, "科目名称已存在");
            }
        }
        int max = call.intParam("maxScore", 100);
        int excellent = call.intParam("excellentScore", 0);
        int pass = call.intParam("passScore", 0);
        if (max <= 0 || excellent > max || pass > max) {
            throw new Call.Refused(400, "分数设置有误");
        }
        JsonObject subject = new JsonObject();
        subject.addProperty("subjectId", CUSTOM_IDS + nextId++);
        subject.addProperty("subjectName", name);
        subject.addProperty("type", 2);
        subject.addProperty("max", max);
        subject.addProperty("headType", 1);
        subject.addProperty("excellentScore", excellent);
        subject.addProperty("passScore", pass);
        subject.addProperty("creatorWebId", user.webId);
        customSubjects.add(subject);
        JsonObject json = new JsonObject();
        json.add("subjectId", subject.get("subjectId"));
        json.add("max", subject.get("max"));
        json.add("headType", subject.get("headType"));
        return json;
    }

    private JsonElement deleteSubject(Call call) {
        Store.Account user = teacher(call);
        int subjectId = call.intParam("subjectId", 0);
        if (!customSubjects.removeIf(subject -> subject.get("subjectId").getAsInt() == subjectId
                && subject.get("creatorWebId").getAsInt() == user.webId)) {
            throw new Call.Refused(404, "科目不存在");
        }
        return new JsonObject();
    }

    /** [LevelModel]: the school's score levels (levelType 1), then the teacher's own (2). */
    private JsonElement levels(Call call) {
        return levelsOf(store.user(call));
    }

    private JsonArray levelsOf(Store.Account user) {
        JsonArray array = new JsonArray();
        for (JsonElement element : gradebook().getAsJsonArray("scoreLevels")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject level = new JsonObject();
            level.add("levelId", seed.get("scoreLevelId"));
            level.add("levelList", seed.get("scoreLevelGroup").deepCopy());
            level.addProperty("levelType", 1);
            array.add(level);
        }
        for (JsonObject level : customLevels) {
            if (level.get("creatorWebId").getAsInt() == user.webId) {
                JsonObject item = level.deepCopy();
                item.remove("creatorWebId");
                array.add(item);
            }
        }
        return array;
    }

    /** {levelId} of a new own level; levelList comes as repeated query values. */
    private JsonElement saveLevel(Call call) {
        Store.Account user = teacher(call);
        JsonArray names = new JsonArray();
        for (String pair : call.query == null ? new String[0] : call.query.split("&")) {
            if (pair.startsWith("levelList=") && pair.length() > "levelList=".length()) {
                names.add(java.net.URLDecoder.decode(pair.substring("levelList=".length()), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        if (names.size() < 2) {
            throw new Call.Refused(400, "请至少设置两个等第");
        }
        JsonObject level = new JsonObject();
        level.addProperty("levelId", CUSTOM_IDS + nextId++);
        level.add("levelList", names);
        level.addProperty("levelType", 2);
        level.addProperty("creatorWebId", user.webId);
        customLevels.add(level);
        JsonObject json = new JsonObject();
        json.add("levelId", level.get("levelId"));
        return json;
    }

    private JsonElement deleteLevel(Call call) {
        Store.Account user = teacher(call);
        int levelId = call.intParam("levelId", 0);
        if (!customLevels.removeIf(level -> level.get("levelId").getAsInt() == levelId
                && level.get("creatorWebId").getAsInt() == user.webId)) {
            throw new Call.Refused(404, "等第不存在");
        }
        return new JsonObject();
    }

    /** [StudentSubject]: the class's students, without scores. */
    private JsonElement students(Call call) {
        Store.Account user = teacher(call);
        int unitId = call.intParam("unitId", 0);
        if (!store.classIdsOf(user).contains(unitId)) {
            throw new Call.Refused(403, "没有该班级的权限");
        }
        JsonArray array = new JsonArray();
        for (JsonObject student : store.students()) {
            if (student.get("classId").getAsInt() == unitId) {
                JsonObject item = new JsonObject();
                item.add("studentId", student.get("studentId"));
                item.addProperty("templateStuId", 0);
                item.add("studentName", student.get("name"));
                item.addProperty("studentType", 1);
                item.add("scores", new JsonArray());
                array.add(item);
            }
        }
        return array;
    }

    // ---- templates set up, changed and sent

    /** A new draft from the set-up and the entered scores; {templateDetail}. */
    private JsonElement saveTemplate(Call call) {
        Store.Account user = teacher(call);
        int unitId = call.intParam("unitId", 0);
        if (!store.classIdsOf(user).contains(unitId)) {
            throw new Call.Refused(403, "没有该班级的权限");
        }
        JsonArray subjectList = new JsonArray();
        JsonArray names = new JsonArray();
        JsonElement given = call.json.get("subjects");
        for (JsonElement element : given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()) {
            JsonObject subject = subject(user, element.getAsJsonObject().get("subjectId").getAsInt());
            subjectList.add(subject);
            names.add(subject.get("subjectName"));
        }
        if (subjectList.size() == 0) {
            throw new Call.Refused(400, "请选择科目");
        }
        JsonObject template = new JsonObject();
        template.addProperty("templateId", nextId++);
        template.addProperty("templateName", call.required("templateName"));
        template.addProperty("unitId", unitId);
        template.addProperty("creatorWebId", user.webId);
        template.add("subjects", names);
        template.addProperty("type", DRAFT);
        template.addProperty("createDate", System.currentTimeMillis());
        template.addProperty("sendDate", 0L);
        template.addProperty("examTypeId", call.intParam("examTypeId", 0));
        template.addProperty("levelId", call.intParam("levelId", 0));
        template.add("levelList", levelList(user, call.intParam("levelId", 0)));
        template.addProperty("scoreType", call.intParam("scoreType", 1));
        template.addProperty("autoCalculateTotalScore", call.intParam("autoCalculateTotalScore", 0));
        template.add("subjectList", subjectList);
        JsonArray students = new JsonArray();
        JsonElement scores = call.json.get("studentScores");
        for (JsonElement element : scores != null && scores.isJsonArray() ? scores.getAsJsonArray() : new JsonArray()) {
            JsonObject row = element.getAsJsonObject();
            students.add(templateStudent(template, row.has("studentId") ? row.get("studentId").getAsLong() : 0,
                    row.get("studentName").getAsString(), row.has("studentType") ? row.get("studentType").getAsInt() : 1,
                    row.getAsJsonArray("scores")));
        }
        template.add("students", students);
        templates.add(template);
        return detail(template);
    }

    /** Applies addScores, updateScores, updateStudents and deleteStudents to an own draft; {templateDetail}. */
    private JsonElement updateTemplate(Call call) {
        Store.Account user = teacher(call);
        JsonObject template = ownTemplate(user, call.intParam("templateId", 0));
        JsonArray students = template.getAsJsonArray("students");
        for (JsonElement element : array(call, "deleteStudents")) {
            long templateStuId = element.getAsLong();
            for (int i = students.size() - 1; i >= 0; i--) {
                if (students.get(i).getAsJsonObject().get("templateStuId").getAsLong() == templateStuId) {
                    students.remove(i);
                }
            }
        }
        for (JsonElement element : array(call, "updateStudents")) {
            JsonObject student = templateStudent(template, element.getAsJsonObject().get("templateStuId").getAsLong());
            student.add("studentName", element.getAsJsonObject().get("templateStudentName"));
        }
        for (JsonElement element : array(call, "updateScores")) {
            JsonObject change = element.getAsJsonObject();
            boolean found = false;
            for (JsonElement student : students) {
                for (JsonElement score : student.getAsJsonObject().getAsJsonArray("scores")) {
                    if (score.getAsJsonObject().get("contentId").getAsLong() == change.get("contentId").getAsLong()) {
                        score.getAsJsonObject().add("score", change.get("score"));
                        found = true;
                    }
                }
            }
            if (!found) {
                throw new Call.Refused(404, "成绩不存在");
            }
        }
        for (JsonElement element : array(call, "addScores")) {
            JsonObject add = element.getAsJsonObject();
            long templateStuId = add.has("templateStuId") ? add.get("templateStuId").getAsLong() : 0;
            JsonArray scores = add.has("scores") ? add.getAsJsonArray("scores") : new JsonArray();
            if (templateStuId == 0) {
                students.add(templateStudent(template, 0, add.get("studentName").getAsString(), 2, scores));
            } else {
                JsonObject student = templateStudent(template, templateStuId);
                for (JsonElement score : scores) {
                    student.getAsJsonArray("scores").add(score(score.getAsJsonObject()));
                }
            }
        }
        return detail(template);
    }

    /** Sends an own template at sendDate (now when 0 or past); the notice texts are taken as they come. */
    private JsonElement sendTemplate(Call call) {
        Store.Account user = teacher(call);
        JsonObject template = ownTemplate(user, call.intParam("templateId", 0));
        long now = System.currentTimeMillis();
        long sendDate = call.longParam("sendDate", 0);
        template.addProperty("type", sendDate > now ? TO_SEND : SENT);
        template.addProperty("sendDate", sendDate > now ? sendDate : now);
        return new JsonObject();
    }

    private JsonElement deleteTemplate(Call call) {
        Store.Account user = teacher(call);
        templates.remove(ownTemplate(user, call.intParam("templateId", 0)));
        return new JsonObject();
    }

    // ---- helpers of the set-up

    private static final int CUSTOM_IDS = 1000;

    private JsonObject gradebook() {
        return store.seed.getAsJsonObject("gradebook");
    }

    private Store.Account teacher(Call call) {
        Store.Account user = store.user(call);
        if (!"TEACHER".equals(user.role)) {
            throw new Call.Refused(403, "只有老师可以录入成绩");
        }
        return user;
    }

    /** A subject the user may use, as Subject. */
    private JsonObject subject(Store.Account user, int subjectId) {
        for (JsonElement element : subjectsOf(user)) {
            if (element.getAsJsonObject().get("subjectId").getAsInt() == subjectId) {
                return element.getAsJsonObject();
            }
        }
        throw new Call.Refused(404, "科目不存在");
    }

    private JsonArray levelList(Store.Account user, int levelId) {
        for (JsonElement element : levelsOf(user)) {
            if (element.getAsJsonObject().get("levelId").getAsInt() == levelId) {
                return element.getAsJsonObject().getAsJsonArray("levelList").deepCopy();
            }
        }
        return new JsonArray();
    }

    private JsonObject templateStudent(JsonObject template, long studentId, String name, int studentType, JsonArray scores) {
        JsonObject student = new JsonObject();
        student.addProperty("templateStuId", nextContentId++);
        student.addProperty("studentId", studentId);
        student.addProperty("studentName", name);
        student.addProperty("studentType", studentType);
        JsonArray kept = new JsonArray();
        for (JsonElement score : scores == null ? new JsonArray() : scores) {
            kept.add(score(score.getAsJsonObject()));
        }
        student.add("scores", kept);
        return student;
    }

    private JsonObject templateStudent(JsonObject template, long templateStuId) {
        for (JsonElement student : template.getAsJsonArray("students")) {
            if (student.getAsJsonObject().get("templateStuId").getAsLong() == templateStuId) {
                return student.getAsJsonObject();
            }
        }
        throw new Call.Refused(404, "学生不存在");
    }

    private JsonObject score(JsonObject given) {
        JsonObject score = new JsonObject();
        score.addProperty("contentId", nextContentId++);
        score.add("subjectId", given.get("subjectId"));
        score.addProperty("score", given.get("score").isJsonNull() ? "" : given.get("score").getAsString());
        return score;
    }

    private static JsonArray array(Call call, String name) {
        JsonElement element = call.json.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private JsonObject ownTemplate(Store.Account user, int templateId) {
        for (JsonObject template : templates) {
            if (template.get("templateId").getAsInt() == templateId) {
                if (template.get("creatorWebId").getAsInt() != user.webId) {
                    throw new Call.Refused(403, "只能操作自己的成绩单");
                }
                return template;
            }
        }
        throw new Call.Refused(404, "成绩单不存在");
    }

    /** {templateDetail: GradeInfo}. */
    private JsonObject detail(JsonObject template) {
        JsonObject json = new JsonObject();
        json.add("templateDetail", gradeInfo(template));
        return json;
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
                json.add("templateDetail", gradeInfo(template));
            }
        }
        return json;
    }

    /** A template to be sent counts as sent once its send time has passed. */
    private static int status(JsonObject template) {
        int type = template.get("type").getAsInt();
        return type == TO_SEND && template.get("sendDate").getAsLong() <= System.currentTimeMillis() ? SENT : type;
    }

    /** GradeInfo: the list item's fields with the set-up, subjects as Subject and the students' scores. */
    private JsonObject gradeInfo(JsonObject template) {
        JsonObject info = listItem(template);
        info.add("unitId", template.get("unitId"));
        JsonArray subjectList = new JsonArray();
        if (template.has("subjectList")) {
            subjectList = template.getAsJsonArray("subjectList").deepCopy();
        } else {
            for (JsonElement name : template.getAsJsonArray("subjects")) {
                for (JsonElement subject : gradebook().getAsJsonArray("subjects")) {
                    if (subject.getAsJsonObject().get("subjectName").equals(name)) {
                        JsonObject item = new JsonObject();
                        for (String key : new String[]{"subjectId", "subjectName", "type", "max", "headType"}) {
                            item.add(key, subject.getAsJsonObject().get(key));
                        }
                        subjectList.add(item);
                    }
                }
            }
        }
        info.add("subjects", subjectList);
        for (String key : new String[]{"examTypeId", "levelId", "scoreType", "autoCalculateTotalScore"}) {
            info.addProperty(key, template.has(key) ? template.get(key).getAsInt() : key.equals("scoreType") ? 1 : 0);
        }
        info.add("levelList", template.has("levelList") ? template.get("levelList").deepCopy() : new JsonArray());
        info.add("studentScores", template.has("students") ? template.get("students").deepCopy() : new JsonArray());
        return info;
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
