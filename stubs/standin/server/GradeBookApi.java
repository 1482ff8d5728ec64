/*
 * Part of the stand-in backend (see StandInServer): the grade book of the new platform (gradenew
 * RestService on rest.gradebook.example): school subjects, exam types and score levels, a
 * teacher's classes and their students, exams with their scores (create, read, update, delete)
 * and publishing an exam's scores as a notice, now or at a set time; and the school name the
 * score reports carry (unified/jxlx/unit/getorgname, which the old grade screens call too).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class GradeBookApi {

    private static final int DRAFT = 3;
    private static final int PUBLISHED = 4;
    private static final int SCHEDULED = 5;

    private final Store store;
    /** School subjects: subjectId, subjectName, type (1 given, 2 the school's own), max, scoreType, headType. */
    private final List<JsonObject> subjects = new ArrayList<>();
    /** Score levels: scoreLevelId, scoreLevelType (1 given, 2 the school's own), scoreLevelGroup. */
    private final List<JsonObject> levels = new ArrayList<>();
    /** Exams: the GradeInfo fields (examId ... studentScores) plus creatorWebId, createDate, sendDate, examStatus. */
    private final List<JsonObject> exams = new ArrayList<>();
    private int nextId = 1;

    private GradeBookApi(Store store) {
        this.store = store;
        JsonObject seed = store.seed.getAsJsonObject("gradebook");
        for (JsonElement subject : seed.getAsJsonArray("subjects")) {
            subjects.add(subject.getAsJsonObject().deepCopy());
        }
        for (JsonElement level : seed.getAsJsonArray("scoreLevels")) {
            levels.add(level.getAsJsonObject().deepCopy());
        }
        nextId = 1000;
        JsonArray seedExams = seed.getAsJsonArray("exams");
        for (JsonElement element : seedExams == null ? new JsonArray() : seedExams) {
            exams.add(seedExam(element.getAsJsonObject()));
        }
    }

    /** An exam of the seed, stored as createExam stores a posted one; "published" ones were sent when they were made. */
    private JsonObject seedExam(JsonObject seed) {
        int classId = seed.get("classId").getAsInt();
        long created = System.currentTimeMillis() - seed.get("daysAgo").getAsLong() * 24 * 60 * 60 * 1000;
        boolean published = seed.get("published").getAsBoolean();
        JsonObject exam = new JsonObject();
        exam.addProperty("examId", nextId++);
        exam.add("examName", seed.get("examName"));
        exam.addProperty("classId", classId);
        exam.add("className", store.classById(classId).get("unitName"));
        exam.add("examTypeCode", seed.get("examTypeCode"));
        exam.addProperty("scoreType", 1);
        exam.addProperty("authorityCode", 0);
        exam.addProperty("autoCountScore", 0);
        exam.addProperty("scoreLevelId", 0);
        exam.add("scoreLevelGroup", new JsonArray());
        JsonArray examSubjects = new JsonArray();
        for (JsonObject subject : objects(seed.get("subjects"))) {
            JsonObject copy = subject.deepCopy();
            copy.addProperty("max", subjectMax(subject.get("subjectId").getAsInt()));
            examSubjects.add(copy);
        }
        exam.add("subjects", examSubjects);
        JsonArray studentScores = new JsonArray();
        for (JsonObject student : objects(seed.get("studentScores"))) {
            studentScores.add(newStudentScore(student));
        }
        exam.add("studentScores", studentScores);
        exam.add("creatorWebId", seed.get("creatorWebId"));
        exam.addProperty("createDate", created);
        exam.addProperty("sendDate", published ? created : 0);
        exam.addProperty("examStatus", published ? PUBLISHED : DRAFT);
        return exam;
    }

    static void register(StandInServer server, Store store) {
        GradeBookApi api = new GradeBookApi(store);
        server.route("/exam-score/exam/get-school-subjects", api::subjects);
        server.route("/exam-score/exam/add-school-subject", api::addSubject);
        server.route("/exam-score/exam/delete-school-subject", api::deleteSubject);
        server.route("/exam-score/exam/get-exam-types", api::examTypes);
        server.route("/exam-score/exam/get-school-score-levels", api::levels);
        server.route("/exam-score/exam/add-school-score-level", api::addLevel);
        server.route("/exam-score/exam/delete-school-score-level", api::deleteLevel);
        server.route("/user-data-v2/group/get-sms-grade-and-class", api::classes);
        server.route("/exam-score/app-score/get-class-students", api::students);
        server.route("/exam-score/app-score/create-class-score", api::createExam);
        server.route("/exam-score/app-score/get-app-score-detail", api::examDetail);
        server.route("/exam-score/app-score/update-class-scores", api::updateExam);
        server.route("/exam-score/exam/delete-exam", api::deleteExams);
        server.route("/exam-score/exam/get-app-exam-list", api::examList);
        server.route("/exam-score/exam/get-one-app-exam", api::oneExam);
        server.route("/exam-score/notice/create-exam-notice", api::publish);
        server.route("/user-data-v2/user/get-old-score-flag", api::oldScoreFlag);
        server.route("/unified/jxlx/unit/getorgname", api::orgName);
    }

    // ---- settings

    private JsonElement subjects(Call call) {
        store.user(call);
        JsonArray array = new JsonArray();
        subjects.forEach(subject -> array.add(subject.deepCopy()));
        return array;
    }

    private JsonElement addSubject(Call call) {
        store.user(call);
        String name = call.required("subjectName").trim();
        for (JsonObject subject : subjects) {
            if (subject.get("subjectName").getAsString().equals(name)) {
                return failure("科目已存在");
            }
        }
        int max = call.intParam("maxScore", 100);
        JsonObject subject = new JsonObject();
        subject.addProperty("subjectId", nextId++);
        subject.addProperty("subjectName", name);
        subject.addProperty("type", 2);
        subject.addProperty("max", max);
        subject.addProperty("scoreType", 1);
        subject.addProperty("headType", 1);
        subject.addProperty("excellentScore", call.intParam("excellentScore", max * 9 / 10));
        subject.addProperty("passScore", call.intParam("passScore", max * 6 / 10));
        subjects.add(subject);
        return subject.deepCopy();
    }

    private JsonElement deleteSubject(Call call) {
        store.user(call);
        int subjectId = call.intParam("subjectId", 0);
        Iterator<JsonObject> it = subjects.iterator();
        while (it.hasNext()) {
            JsonObject subject = it.next();
            if (subject.get("subjectId").getAsInt() == subjectId) {
                if (subject.get("type").getAsInt() != 2) {
                    return failure("系统科目不能删除");
                }
                it.remove();
                return new JsonObject();
            }
        }
        return failure("科目不存在");
    }

    private JsonElement examTypes(Call call) {
        store.user(call);
        return store.seed.getAsJsonObject("gradebook").getAsJsonArray("examTypes").deepCopy();
    }

    private JsonElement levels(Call call) {
        store.user(call);
        JsonArray array = new JsonArray();
        levels.forEach(level -> array.add(level.deepCopy()));
        return array;
    }

    private JsonElement addLevel(Call call) {
        store.user(call);
        JsonElement group = call.json.get("scoreLevelGroup");
        if (group == null || !group.isJsonArray() || group.getAsJsonArray().size() == 0) {
            return failure("请填写等级");
        }
        JsonObject level = new JsonObject();
        level.addProperty("scoreLevelId", nextId++);
        level.addProperty("scoreLevelType", 2);
        level.add("scoreLevelGroup", group.deepCopy());
        levels.add(level);
        return level.deepCopy();
    }

    private JsonElement deleteLevel(Call call) {
        store.user(call);
        int levelId = call.intParam("scoreLevelId", 0);
        Iterator<JsonObject> it = levels.iterator();
        while (it.hasNext()) {
            JsonObject level = it.next();
            if (level.get("scoreLevelId").getAsInt() == levelId) {
                if (level.get("scoreLevelType").getAsInt() != 2) {
                    return failure("系统等级不能删除");
                }
                it.remove();
                return new JsonObject();
            }
        }
        return failure("等级不存在");
    }

    // ---- classes and students

    private JsonElement classes(Call call) {
        Store.Account user = store.user(call);
        JsonArray classList = new JsonArray();
        for (int classId : store.classIdsOf(user)) {
            JsonObject unit = store.classById(classId);
            JsonObject item = new JsonObject();
            item.addProperty("classId", classId);
            item.add("className", unit.get("unitName"));
            classList.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("classList", classList);
        return json;
    }

    private JsonElement students(Call call) {
        store.user(call);
        int classId = call.intParam("classId", 0);
        JsonArray array = new JsonArray();
        for (JsonObject student : store.students()) {
            if (student.get("classId").getAsInt() == classId) {
                JsonObject item = new JsonObject();
                item.add("studentId", student.get("studentId"));
                item.add("studentName", student.get("name"));
                item.addProperty("studentType", 1);
                item.add("scores", new JsonArray());
                array.add(item);
            }
        }
        return array;
    }

    // ---- exams

    private JsonElement createExam(Call call) {
        Store.Account user = store.user(call);
        int classId = call.intParam("classId", 0);
        JsonObject unit = store.classById(classId);
        if (unit == null) {
            throw new Call.Refused(400, "请选择班级");
        }
        JsonObject exam = new JsonObject();
        exam.addProperty("examId", nextId++);
        exam.addProperty("examName", call.required("examName"));
        exam.addProperty("classId", classId);
        exam.add("className", unit.get("unitName"));
        exam.addProperty("examTypeCode", call.intParam("examTypeCode", 0));
        exam.addProperty("scoreType", call.intParam("scoreType", 1));
        exam.addProperty("authorityCode", call.intParam("authorityCode", 0));
        exam.addProperty("autoCountScore", call.intParam("autoCountScore", 0));
        int levelId = call.intParam("scoreLevelId", 0);
        exam.addProperty("scoreLevelId", levelId);
        exam.add("scoreLevelGroup", levelGroup(levelId));
        JsonArray examSubjects = new JsonArray();
        JsonElement posted = call.json.get("subjects");
        if (posted != null && posted.isJsonArray()) {
            for (JsonElement element : posted.getAsJsonArray()) {
                JsonObject subject = element.getAsJsonObject().deepCopy();
                subject.addProperty("max", subjectMax(subject.get("subjectId").getAsInt()));
                examSubjects.add(subject);
            }
        }
        exam.add("subjects", examSubjects);
        JsonArray studentScores = new JsonArray();
        JsonElement students = call.json.get("studentScores");
        if (students != null && students.isJsonArray()) {
            for (JsonElement element : students.getAsJsonArray()) {
                studentScores.add(newStudentScore(element.getAsJsonObject()));
            }
        }
        exam.add("studentScores", studentScores);
        exam.addProperty("creatorWebId", user.webId);
        exam.addProperty("createDate", System.currentTimeMillis());
        exam.addProperty("sendDate", 0);
        exam.addProperty("examStatus", DRAFT);
        exams.add(exam);
        return detail(exam);
    }

    private JsonObject newStudentScore(JsonObject posted) {
        JsonObject student = new JsonObject();
        student.addProperty("classStudentId", nextId++);
        student.addProperty("studentId", posted.has("studentId") ? posted.get("studentId").getAsInt() : 0);
        student.add("studentName", posted.get("studentName"));
        student.addProperty("studentType", posted.has("studentType") ? posted.get("studentType").getAsInt() : 2);
        JsonArray scores = new JsonArray();
        if (posted.has("scores") && posted.get("scores").isJsonArray()) {
            for (JsonElement element : posted.getAsJsonArray("scores")) {
                scores.add(newScore(element.getAsJsonObject()));
            }
        }
        student.add("scores", scores);
        return student;
    }

    private JsonObject newScore(JsonObject posted) {
        JsonObject score = new JsonObject();
        score.addProperty("studentScoreId", nextId++);
        score.add("subjectId", posted.get("subjectId"));
        score.addProperty("score", posted.has("score") && !posted.get("score").isJsonNull() ? posted.get("score").getAsString() : "");
        return score;
    }

    private JsonElement examDetail(Call call) {
        store.user(call);
        return detail(requiredExam(call.intParam("examId", 0)));
    }

    /** Applies addScores (new students, or new scores of a student), updateScores, updateStudents and deleteStudents. */
    private JsonElement updateExam(Call call) {
        store.user(call);
        JsonObject exam = requiredExam(call.intParam("examId", 0));
        JsonArray studentScores = exam.getAsJsonArray("studentScores");
        for (JsonObject posted : objects(call.json.get("addScores"))) {
            JsonObject student = posted.has("classStudentId") ? studentOf(exam, posted.get("classStudentId").getAsInt()) : null;
            if (student == null) {
                studentScores.add(newStudentScore(posted));
            } else if (posted.has("scores")) {
                for (JsonObject score : objects(posted.get("scores"))) {
                    student.getAsJsonArray("scores").add(newScore(score));
                }
            }
        }
        for (JsonObject posted : objects(call.json.get("updateScores"))) {
            for (JsonElement student : studentScores) {
                for (JsonElement score : student.getAsJsonObject().getAsJsonArray("scores")) {
                    if (score.getAsJsonObject().get("studentScoreId").getAsLong() == posted.get("studentScoreId").getAsLong()) {
                        score.getAsJsonObject().addProperty("score", posted.get("score").isJsonNull() ? "" : posted.get("score").getAsString());
                    }
                }
            }
        }
        for (JsonObject posted : objects(call.json.get("updateStudents"))) {
            JsonObject student = posted.has("classStudentId") ? studentOf(exam, posted.get("classStudentId").getAsInt()) : null;
            if (student != null) {
                student.add("studentName", posted.get("studentName"));
            }
        }
        for (JsonObject posted : objects(call.json.get("deleteStudents"))) {
            JsonObject student = posted.has("classStudentId") ? studentOf(exam, posted.get("classStudentId").getAsInt()) : null;
            if (student != null) {
                studentScores.remove(student);
            }
        }
        return detail(exam);
    }

    private JsonElement deleteExams(Call call) {
        Store.Account user = store.user(call);
        List<Integer> ids = Store.ints(call.json.get("examIds"));
        exams.removeIf(exam -> ids.contains(exam.get("examId").getAsInt()) && exam.get("creatorWebId").getAsInt() == user.webId);
        return new JsonObject();
    }

    private JsonElement examList(Call call) {
        Store.Account user = store.user(call);
        JsonObject search = call.json.has("search") && call.json.get("search").isJsonObject() ? call.json.getAsJsonObject("search") : new JsonObject();
        int status = search.has("examStatus") ? search.get("examStatus").getAsInt() : 0;
        int classId = search.has("classId") ? search.get("classId").getAsInt() : 0;
        List<Integer> ownClasses = store.classIdsOf(user);
        List<JsonObject> matches = new ArrayList<>();
        for (int i = exams.size() - 1; i >= 0; i--) {
            JsonObject exam = exams.get(i);
            refreshStatus(exam);
            boolean visible = exam.get("creatorWebId").getAsInt() == user.webId
                    || (ownClasses.contains(exam.get("classId").getAsInt()) && exam.get("examStatus").getAsInt() == PUBLISHED);
            if (visible && (status == 0 || exam.get("examStatus").getAsInt() == status)
                    && (classId == 0 || exam.get("classId").getAsInt() == classId)) {
                matches.add(listItem(user, exam));
            }
        }
        int current = Math.max(1, call.intParam("current", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(matches.size(), current * pageSize); i++) {
            page.add(matches.get(i));
        }
        JsonObject json = new JsonObject();
        json.addProperty("current", current);
        json.addProperty("totalPage", Math.max(1, (matches.size() + pageSize - 1) / pageSize));
        json.addProperty("totalCount", matches.size());
        json.add("resultList", page);
        return json;
    }

    private JsonElement oneExam(Call call) {
        Store.Account user = store.user(call);
        JsonObject exam = requiredExam(call.intParam("examId", 0));
        refreshStatus(exam);
        return listItem(user, exam);
    }

    /** Publishes now, or at sendTime when that lies ahead. */
    private JsonElement publish(Call call) {
        Store.Account user = store.user(call);
        JsonObject exam = requiredExam(call.intParam("examId", 0));
        if (exam.get("creatorWebId").getAsInt() != user.webId) {
            throw new Call.Refused(403, "只有创建人可以发布成绩");
        }
        long now = System.currentTimeMillis();
        long sendTime = call.longParam("sendTime", 0);
        exam.addProperty("sendDate", sendTime > now ? sendTime : now);
        exam.addProperty("examStatus", sendTime > now ? SCHEDULED : PUBLISHED);
        exam.addProperty("frontIntroduction", String.valueOf(call.param("frontIntroduction") == null ? "" : call.param("frontIntroduction")));
        exam.addProperty("afterIntroduction", String.valueOf(call.param("afterIntroduction") == null ? "" : call.param("afterIntroduction")));
        return new JsonObject();
    }

    private JsonElement oldScoreFlag(Call call) {
        Store.Account user = store.user(call);
        JsonObject json = new JsonObject();
        json.addProperty("oldScoreFlag", store.seed.getAsJsonObject("gradebook").getAsJsonArray("oldScoreWebIds").contains(new com.google.gson.JsonPrimitive(user.webId)));
        return json;
    }

    /** The name the score reports carry: the school's. */
    private JsonElement orgName(Call call) {
        store.user(call);
        JsonObject json = new JsonObject();
        json.add("orgName", store.seed.getAsJsonObject("school").get("schoolName"));
        return json;
    }

    // ---- helpers

    private JsonObject listItem(Store.Account user, JsonObject exam) {
        JsonObject item = new JsonObject();
        item.add("examId", exam.get("examId"));
        item.add("examName", exam.get("examName"));
        Store.Account creator = store.accounts.get(exam.get("creatorWebId").getAsInt());
        item.addProperty("creatorName", creator == null ? "" : creator.name());
        item.addProperty("creatorFlag", exam.get("creatorWebId").getAsInt() == user.webId);
        JsonArray classList = new JsonArray();
        JsonObject unit = new JsonObject();
        unit.add("classId", exam.get("classId"));
        unit.add("className", exam.get("className"));
        classList.add(unit);
        item.add("classList", classList);
        JsonArray names = new JsonArray();
        for (JsonElement subject : exam.getAsJsonArray("subjects")) {
            names.add(subject.getAsJsonObject().get("subjectName"));
        }
        item.add("subjects", names);
        item.addProperty("status", exam.get("examStatus").getAsInt() == DRAFT ? 0 : 1);
        item.add("examStatus", exam.get("examStatus"));
        item.add("createDate", exam.get("createDate"));
        item.add("sendDate", exam.get("sendDate"));
        return item;
    }

    private static void refreshStatus(JsonObject exam) {
        if (exam.get("examStatus").getAsInt() == SCHEDULED && exam.get("sendDate").getAsLong() <= System.currentTimeMillis()) {
            exam.addProperty("examStatus", PUBLISHED);
        }
    }

    private JsonObject detail(JsonObject exam) {
        JsonObject detail = exam.deepCopy();
        detail.remove("creatorWebId");
        JsonObject json = new JsonObject();
        json.add("detail", detail);
        return json;
    }

    private JsonObject requiredExam(int examId) {
        for (JsonObject exam : exams) {
            if (exam.get("examId").getAsInt() == examId) {
                return exam;
            }
        }
        throw new Call.Refused(404, "考试不存在");
    }

    private static JsonObject studentOf(JsonObject exam, int classStudentId) {
        for (JsonElement element : exam.getAsJsonArray("studentScores")) {
            if (element.getAsJsonObject().get("classStudentId").getAsInt() == classStudentId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                if (element.isJsonObject()) {
                    list.add(element.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private int subjectMax(int subjectId) {
        for (JsonObject subject : subjects) {
            if (subject.get("subjectId").getAsInt() == subjectId) {
                return subject.get("max").getAsInt();
            }
        }
        return 100;
    }

    private JsonArray levelGroup(int levelId) {
        for (JsonObject level : levels) {
            if (level.get("scoreLevelId").getAsInt() == levelId) {
                return level.getAsJsonArray("scoreLevelGroup").deepCopy();
            }
        }
        return new JsonArray();
    }

    /** The answer the settings screens read as a refusal: {status, message}. */
    private static JsonObject failure(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("status", 1);
        json.addProperty("message", message);
        return json;
    }
}
