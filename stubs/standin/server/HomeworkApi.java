/*
 * Part of the stand-in backend (see StandInServer): the homework of the homeworknew part (its
 * CService on c.school.example: client/webassign/*.do). A teacher assigns a homework to his
 * classes; parents see the homeworks of their children's classes, answer them (a record per
 * child) and read the teacher's comments. Seeded from seed.json's "homework" entry; what is
 * assigned or answered is stored and later reads return it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomeworkApi {

    /** Homework kinds of the list tabs: 0 all; the reading kinds (text 1, classic 5, English 7) list as 1. */
    private static final int ALL = 0;
    private static final int READING = 1;
    private static final int CLASSIC_READING = 5;
    private static final int ENGLISH_READING = 7;
    private static final int TBX = 4;
    /** The web backend reads the answer and comment forms in GBK, as the app sends them. */
    private static final Charset GBK = Charset.forName("GBK");
    /** HomeworkModel wbaType of a kind: plain 0, reading 1, sync study 2. */
    private static final int WBA_NORMAL = 0;
    private static final int WBA_READ = 1;
    private static final int WBA_TBX = 2;
    /** HomeworkModel commitStatus. */
    private static final int NOT_COMMITTED = 1;
    private static final int COMMITTED = 2;

    private final Store store;
    /** Each homework: wid, homeworkType, name, content, senderWid, classIds, createDate, endDate, isFeedback. */
    private final List<JsonObject> homeworks = new ArrayList<>();
    /** Each answer: recordId, wid, webId (the parent), stuId, commitDate, content. */
    private final List<JsonObject> records = new ArrayList<>();
    /** Each comment on an answer (seeded): commentId, recordId, webId (the teacher), content, level, createDate. */
    private final List<JsonObject> comments = new ArrayList<>();
    /** The answers marked excellent, as "wid:stuId". */
    private final Set<String> excellent = new HashSet<>();
    /** Comment templates: templateId, templateType (1 the school's, seeded; 2 a teacher's own), webId (own), content. */
    private final List<JsonObject> templates = new ArrayList<>();
    private int nextId = 1;

    private HomeworkApi(Store store) {
        this.store = store;
        JsonObject seed = store.seed.getAsJsonObject("homework");
        if (seed == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("homeworks")) {
            JsonObject item = element.getAsJsonObject();
            long created = now - item.get("minutesAgo").getAsLong() * 60_000L;
            JsonObject homework = addHomework(item.get("senderWid").getAsInt(), item.get("homeworkType").getAsInt(),
                    item.get("name").getAsString(), item.get("content").getAsString(), Store.ints(item.get("classIds")), created);
            homework.addProperty("endDate", created + item.get("hoursToFinish").getAsLong() * 3_600_000L);
        }
        for (JsonElement element : seed.getAsJsonArray("records")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject record = addRecord(item.get("wid").getAsInt(), item.get("webId").getAsInt(), item.get("stuId").getAsInt(),
                    item.get("content").getAsString(), now - item.get("minutesAgo").getAsLong() * 60_000L);
            for (JsonElement c : item.getAsJsonArray("comments")) {
                JsonObject comment = c.getAsJsonObject().deepCopy();
                comment.addProperty("commentId", nextId++);
                comment.add("recordId", record.get("recordId"));
                comment.addProperty("createDate", now - comment.remove("minutesAgo").getAsLong() * 60_000L);
                comments.add(comment);
            }
        }
        for (JsonElement element : seed.getAsJsonArray("commentTemplates")) {
            addTemplate(1, 0, element.getAsString());
        }
    }

    static void register(StandInServer server, Store store) {
        HomeworkApi api = new HomeworkApi(store);
        String p = "/client/webassign/";
        server.route(p + "homeworkdetail.do", api::homeworkDetail);
        server.route(p + "homeworklist.do", api::homeworkList);
        server.route(p + "assign.do", api::assign);
        server.route(p + "condetail.do", api::conDetail);
        server.route(p + "commit.do", api::commit);
        server.route(p + "commentlist.do", api::commentList);
        server.route(p + "finishdetail.do", api::finishDetail);
        server.route(p + "commentsave.do", call -> api.saveComment(call.formIn(GBK)));
        // HomeworkCommitPresenter posts a new answer as a GBK form to url_add_homework_record
        server.route("/homework/addrecord.htm", call -> api.commit(call.formIn(GBK)));
        server.route(p + "setexcellent.do", api::setExcellent);
        server.route(p + "commenttemplates.do", api::templateList);
        // homeworknew RestService (rest.school.example)
        server.route("/homework/comment-template/add", api::addTemplate);
        server.route("/homework/comment-template/delete", api::deleteTemplate);
        server.route("/homework/comment/update", api::changeComment);
        server.route("/homework/record/update", api::updateRecord);
        server.route("/homework/record/delete", api::deleteRecord);
        server.route("/homework/delete", api::deleteHomework);
    }

    // ---- homeworks

    /** {_rc, homework}: one homework as the signed-in user sees it. */
    private JsonElement homeworkDetail(Call call) {
        Store.Account user = store.user(call);
        JsonObject homework = requiredHomework(user, call);
        JsonObject json = success();
        json.add("homework", model(user, homework));
        return json;
    }

    /** {_rc, homeworkList, totalPage}: the user's homeworks of one kind, newest first, paged from 1. */
    private JsonElement homeworkList(Call call) {
        Store.Account user = store.user(call);
        int kind = call.intParam("homeworkType", ALL);
        List<JsonObject> matches = new ArrayList<>();
        for (int i = homeworks.size() - 1; i >= 0; i--) {
            JsonObject homework = homeworks.get(i);
            if (sees(user, homework) && (kind == ALL || listKind(homework.get("homeworkType").getAsInt()) == kind)) {
                matches.add(homework);
            }
        }
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matches.size(), page * pageSize); i++) {
            array.add(model(user, matches.get(i)));
        }
        JsonObject json = success();
        json.add("homeworkList", array);
        json.addProperty("totalPage", Math.max(1, (matches.size() + pageSize - 1) / pageSize));
        json.addProperty("totalCount", matches.size());
        return json;
    }

    /** Assigns a homework (homeworkType, name, content) to every class of the teacher. */
    private JsonElement assign(Call call) {
        Store.Account sender = store.user(call);
        if (!"TEACHER".equals(sender.role)) {
            throw new Call.Refused(403, "无权限");
        }
        List<Integer> classIds = store.classIdsOf(sender);
        if (classIds.isEmpty()) {
            JsonObject json = new JsonObject();
            json.addProperty("_rc", "error");
            json.addProperty("resultMsg", "您还没有任教的班级");
            return json;
        }
        JsonObject homework = addHomework(sender.webId, call.intParam("homeworkType", 3), call.required("name"),
                String.valueOf(call.param("content") == null ? "" : call.param("content")), classIds, System.currentTimeMillis());
        JsonObject json = success();
        json.add("wid", homework.get("wid"));
        return json;
    }

    // ---- answers and comments

    /**
     * {_rc, detail}: a student's answers to the homework (zero ids: the signed-in parent's child),
     * detail {wid, workStatus, excellentNum, excellentFlag, wbaRecordList}.
     */
    private JsonElement conDetail(Call call) {
        Store.Account user = store.user(call);
        JsonObject homework = requiredHomework(user, call);
        int wid = homework.get("wid").getAsInt();
        int stuId = student(user, homework, call.intParam("stuId", 0));
        JsonArray recordList = new JsonArray();
        for (JsonObject record : recordsOf(wid, stuId)) {
            JsonObject item = new JsonObject();
            item.add("recordId", record.get("recordId"));
            item.add("commitDate", record.get("commitDate"));
            JsonArray attaches = new JsonArray();
            if (!record.get("content").getAsString().isEmpty()) {
                JsonObject text = new JsonObject();
                text.addProperty("fileType", 0);
                text.add("content", record.get("content"));
                attaches.add(text);
            }
            // the pictures and files uploaded with the answer (FilesUploadHelper's fileIdentity)
            JsonArray uploaded = record.has("fileIdentity") ? store.uploadedFiles(record.get("fileIdentity").getAsString()) : null;
            for (JsonElement element : uploaded == null ? new JsonArray() : uploaded) {
                JsonObject upload = element.getAsJsonObject();
                JsonObject file = new JsonObject();
                file.add("fileType", upload.get("fileType"));
                file.add("filePath", upload.get("url"));
                file.add("fileName", upload.get("fileName"));
                String seconds = upload.has("fileParam") && upload.get("fileParam").isJsonPrimitive() ? upload.get("fileParam").getAsString() : "";
                file.addProperty("voiceDuration", seconds.matches("\\d+") ? Integer.parseInt(seconds) : 0);
                attaches.add(file);
            }
            item.add("conAttachList", attaches);
            recordList.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("wid", wid);
        detail.addProperty("workStatus", recordList.size() > 0 ? COMMITTED : NOT_COMMITTED);
        int excellentNum = 0;
        for (String mark : excellent) {
            excellentNum += mark.startsWith(wid + ":") ? 1 : 0;
        }
        detail.addProperty("excellentNum", excellentNum);
        detail.addProperty("excellentFlag", excellent.contains(wid + ":" + stuId) ? 1 : 0);
        detail.add("wbaRecordList", recordList);
        JsonObject json = success();
        json.add("detail", detail);
        return json;
    }

    /** A parent answers the homework for the child in its classes (finishFlag; content optional). */
    private JsonElement commit(Call call) {
        Store.Account user = store.user(call);
        JsonObject homework = requiredHomework(user, call);
        if (!"CONNECTOR".equals(user.role)) {
            throw new Call.Refused(403, "只有家长可以提交作业");
        }
        JsonObject record = addRecord(homework.get("wid").getAsInt(), user.webId, student(user, homework, 0),
                String.valueOf(call.param("content") == null ? "" : call.param("content")), System.currentTimeMillis());
        record.addProperty("fileIdentity", String.valueOf(call.param("fileIdentity") == null ? "" : call.param("fileIdentity")));
        JsonObject json = success();
        json.add("recordId", record.get("recordId"));
        return json;
    }

    /**
     * {_rc, unitList}: for the teacher who sent it (or the school master), each class of the
     * homework with its students split into uncommentList, commentList, unfinishList and
     * excellentList, each finished person in one of the two comment lists (the app counts the
     * finished tab and both comment tabs as finished, so no finishList beside them) and, when
     * marked excellent, in excellentList too, as StuFinishInfo {webId, userId, stuId,
     * personName, isComment, patchFlag, commitDate, excellentFlag}.
     */
    private JsonElement finishDetail(Call call) {
        Store.Account user = store.user(call);
        JsonObject homework = requiredHomework(user, call);
        if (!"TEACHER".equals(user.role)) {
            throw new Call.Refused(403, "无权限");
        }
        int wid = homework.get("wid").getAsInt();
        JsonArray units = new JsonArray();
        for (int classId : Store.ints(homework.get("classIds"))) {
            JsonArray uncommented = new JsonArray();
            JsonArray commented = new JsonArray();
            JsonArray unfinished = new JsonArray();
            JsonArray excellentList = new JsonArray();
            for (JsonObject student : store.students()) {
                if (student.get("classId").getAsInt() != classId) {
                    continue;
                }
                int stuId = student.get("studentId").getAsInt();
                List<JsonObject> answers = recordsOf(wid, stuId);
                int commentCount = 0;
                for (JsonObject answer : answers) {
                    for (JsonObject comment : comments) {
                        if (comment.get("recordId").getAsInt() == answer.get("recordId").getAsInt()) {
                            commentCount++;
                        }
                    }
                }
                JsonObject person = new JsonObject();
                person.addProperty("webId", answers.isEmpty() ? 0 : answers.get(answers.size() - 1).get("webId").getAsInt());
                person.addProperty("userId", stuId);
                person.addProperty("stuId", stuId);
                person.add("personName", student.get("name"));
                person.addProperty("isComment", commentCount);
                person.addProperty("patchFlag", 0);
                person.addProperty("commitDate", answers.isEmpty() ? 0L : answers.get(answers.size() - 1).get("commitDate").getAsLong());
                boolean isExcellent = !answers.isEmpty() && excellent.contains(wid + ":" + stuId);
                person.addProperty("excellentFlag", isExcellent ? 1 : 0);
                if (isExcellent) {
                    excellentList.add(person);
                }
                if (answers.isEmpty()) {
                    unfinished.add(person);
                } else {
                    (commentCount > 0 ? commented : uncommented).add(person);
                }
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("unitId", classId);
            unit.addProperty("unitType", 1);
            unit.add("unitName", store.classById(classId).get("unitName"));
            unit.add("uncommentList", uncommented);
            unit.add("commentList", commented);
            unit.add("unfinishList", unfinished);
            unit.add("excellentList", excellentList);
            units.add(unit);
        }
        JsonObject json = success();
        json.add("unitList", units);
        return json;
    }

    /** {_rc, commentId}: the sending teacher comments (content, level) on the student's (stuId) latest answer. */
    private JsonElement saveComment(Call call) {
        Store.Account user = store.user(call);
        JsonObject homework = requiredHomework(user, call);
        if (homework.get("senderWid").getAsInt() != user.webId) {
            throw new Call.Refused(403, "无权限");
        }
        List<JsonObject> answers = recordsOf(homework.get("wid").getAsInt(), Integer.parseInt(call.required("stuId").trim()));
        if (answers.isEmpty()) {
            throw new Call.Refused(404, "该学生尚未提交作业");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", nextId++);
        comment.add("recordId", answers.get(answers.size() - 1).get("recordId"));
        comment.addProperty("webId", user.webId);
        comment.addProperty("content", String.valueOf(call.param("content") == null ? "" : call.param("content")));
        comment.addProperty("level", call.intParam("level", 0));
        comment.addProperty("createDate", System.currentTimeMillis());
        comments.add(comment);
        JsonObject json = success();
        json.add("commentId", comment.get("commentId"));
        return json;
    }

    /** The sending teacher marks (excellentFlag 1) or unmarks a student's (stuId) answer as excellent. */
    private JsonElement setExcellent(Call call) {
        Store.Account user = store.user(call);
        JsonObject homework = requiredHomework(user, call);
        if (homework.get("senderWid").getAsInt() != user.webId) {
            throw new Call.Refused(403, "无权限");
        }
        int wid = homework.get("wid").getAsInt();
        int stuId = Integer.parseInt(call.required("stuId").trim());
        if (recordsOf(wid, stuId).isEmpty()) {
            throw new Call.Refused(404, "该学生尚未提交作业");
        }
        if (call.intParam("excellentFlag", 0) == 1) {
            excellent.add(wid + ":" + stuId);
        } else {
            excellent.remove(wid + ":" + stuId);
        }
        return success();
    }

    // ---- comment templates

    /** {_rc, templateList}: the school's templates and the signed-in teacher's own. */
    private JsonElement templateList(Call call) {
        Store.Account user = store.user(call);
        JsonArray array = new JsonArray();
        for (JsonObject template : templates) {
            if (template.get("templateType").getAsInt() == 1 || template.get("webId").getAsInt() == user.webId) {
                JsonObject item = new JsonObject();
                item.add("templateId", template.get("templateId"));
                item.add("templateType", template.get("templateType"));
                item.add("content", template.get("content"));
                array.add(item);
            }
        }
        JsonObject json = success();
        json.add("templateList", array);
        return json;
    }

    /** A teacher adds an own template (commentContent); {_rc, content: templateId}. */
    private JsonElement addTemplate(Call call) {
        Store.Account user = store.user(call);
        if (!"TEACHER".equals(user.role)) {
            throw new Call.Refused(403, "无权限");
        }
        JsonObject template = addTemplate(2, user.webId, call.required("commentContent"));
        JsonObject json = success();
        json.add("content", template.get("templateId"));
        return json;
    }

    /** Deletes one of the teacher's own templates (templateId). */
    private JsonElement deleteTemplate(Call call) {
        Store.Account user = store.user(call);
        int templateId = Integer.parseInt(call.required("templateId").trim());
        if (!templates.removeIf(t -> t.get("templateId").getAsInt() == templateId && t.get("webId").getAsInt() == user.webId)) {
            throw new Call.Refused(404, "模板不存在");
        }
        return success();
    }

    private JsonObject addTemplate(int templateType, int webId, String content) {
        JsonObject template = new JsonObject();
        template.addProperty("templateId", nextId++);
        template.addProperty("templateType", templateType);
        template.addProperty("webId", webId);
        template.addProperty("content", content);
        templates.add(template);
        return template;
    }

    /** The teacher who wrote it changes a comment (commentId) to content and level. */
    private JsonElement changeComment(Call call) {
        Store.Account user = store.user(call);
        int commentId = Integer.parseInt(call.required("commentId").trim());
        for (JsonObject comment : comments) {
            if (comment.get("commentId").getAsInt() == commentId && comment.get("webId").getAsInt() == user.webId) {
                comment.addProperty("content", String.valueOf(call.param("content") == null ? "" : call.param("content")));
                comment.addProperty("level", call.intParam("level", comment.get("level").getAsInt()));
                return success();
            }
        }
        throw new Call.Refused(404, "评语不存在");
    }

    /** The parent changes the content of an own answer (recordId). */
    private JsonElement updateRecord(Call call) {
        JsonObject record = ownRecord(store.user(call), Integer.parseInt(call.required("recordId").trim()));
        record.addProperty("content", String.valueOf(call.param("content") == null ? "" : call.param("content")));
        record.addProperty("commitDate", System.currentTimeMillis());
        return success();
    }

    /** The parent takes back an own answer (its id comes as wid), with the comments on it. */
    private JsonElement deleteRecord(Call call) {
        JsonObject record = ownRecord(store.user(call), Integer.parseInt(call.required("wid").trim()));
        records.remove(record);
        comments.removeIf(comment -> comment.get("recordId").equals(record.get("recordId")));
        return success();
    }

    /** The teacher who sent a homework (wid) deletes it, with its answers and their comments. */
    private JsonElement deleteHomework(Call call) {
        Store.Account user = store.user(call);
        JsonObject homework = requiredHomework(user, call);
        if (homework.get("senderWid").getAsInt() != user.webId) {
            throw new Call.Refused(403, "只能删除自己布置的作业");
        }
        homeworks.remove(homework);
        List<JsonElement> recordIds = new ArrayList<>();
        records.removeIf(record -> record.get("wid").equals(homework.get("wid")) && recordIds.add(record.get("recordId")));
        comments.removeIf(comment -> recordIds.contains(comment.get("recordId")));
        return success();
    }

    private JsonObject ownRecord(Store.Account user, int recordId) {
        for (JsonObject record : records) {
            if (record.get("recordId").getAsInt() == recordId && record.get("webId").getAsInt() == user.webId) {
                return record;
            }
        }
        throw new Call.Refused(404, "作业记录不存在");
    }

    /** {_rc, commentList}: the comments on a student's answers (zero ids: the signed-in parent's child). */
    private JsonElement commentList(Call call) {
        Store.Account user = store.user(call);
        JsonObject homework = requiredHomework(user, call);
        int stuId = student(user, homework, call.intParam("stuId", 0));
        List<Integer> recordIds = new ArrayList<>();
        for (JsonObject record : recordsOf(homework.get("wid").getAsInt(), stuId)) {
            recordIds.add(record.get("recordId").getAsInt());
        }
        JsonArray array = new JsonArray();
        for (JsonObject comment : comments) {
            if (recordIds.contains(comment.get("recordId").getAsInt())) {
                JsonObject item = new JsonObject();
                item.add("commentId", comment.get("commentId"));
                item.addProperty("userName", name(comment.get("webId").getAsInt()));
                item.add("content", comment.get("content"));
                item.add("level", comment.get("level"));
                item.add("createDate", comment.get("createDate"));
                item.add("attachList", new JsonArray());
                array.add(item);
            }
        }
        JsonObject json = success();
        json.add("commentList", array);
        return json;
    }

    // ---- helpers

    private JsonObject addHomework(int senderWid, int homeworkType, String name, String content, List<Integer> classIds, long created) {
        JsonObject homework = new JsonObject();
        homework.addProperty("wid", nextId++);
        homework.addProperty("homeworkType", homeworkType);
        homework.addProperty("name", name);
        homework.addProperty("content", content);
        homework.addProperty("senderWid", senderWid);
        JsonArray units = new JsonArray();
        classIds.forEach(units::add);
        homework.add("classIds", units);
        homework.addProperty("createDate", created);
        homework.addProperty("endDate", 0L);
        homework.addProperty("isFeedback", 2);
        homeworks.add(homework);
        return homework;
    }

    private JsonObject addRecord(int wid, int webId, int stuId, String content, long commitDate) {
        JsonObject record = new JsonObject();
        record.addProperty("recordId", nextId++);
        record.addProperty("wid", wid);
        record.addProperty("webId", webId);
        record.addProperty("stuId", stuId);
        record.addProperty("commitDate", commitDate);
        record.addProperty("content", content);
        records.add(record);
        return record;
    }

    /** The HomeworkModel the app reads, with the counts and the user's own state computed. */
    private JsonObject model(Store.Account user, JsonObject homework) {
        int wid = homework.get("wid").getAsInt();
        List<Integer> classIds = Store.ints(homework.get("classIds"));
        List<String> classNames = new ArrayList<>();
        for (int classId : classIds) {
            classNames.add(store.classById(classId).get("unitName").getAsString());
        }
        int total = 0;
        int finished = 0;
        for (JsonObject student : store.students()) {
            if (classIds.contains(student.get("classId").getAsInt())) {
                total++;
                if (!recordsOf(wid, student.get("studentId").getAsInt()).isEmpty()) {
                    finished++;
                }
            }
        }
        Store.Account sender = store.accounts.get(homework.get("senderWid").getAsInt());
        long endDate = homework.get("endDate").getAsLong();
        JsonObject json = new JsonObject();
        json.addProperty("wid", wid);
        json.add("name", homework.get("name"));
        json.add("content", homework.get("content"));
        json.addProperty("subjectName", sender.person.get("subject").getAsString());
        json.addProperty("webId", sender.webId);
        json.addProperty("teacherName", sender.name().replaceAll("老师$", ""));
        json.addProperty("destDescribe", String.join("、", classNames));
        json.add("beginDate", homework.get("createDate"));
        json.addProperty("endDate", endDate);
        json.add("createDate", homework.get("createDate"));
        json.add("sendDate", homework.get("createDate"));
        json.addProperty("isEnd", endDate > 0 && endDate < System.currentTimeMillis() ? 1 : 0);
        json.add("isFeedback", homework.get("isFeedback"));
        json.addProperty("hasAttach", 0);
        json.add("attachList", new JsonArray());
        json.addProperty("totalNum", total);
        json.addProperty("finishNum", finished);
        json.addProperty("patchFlag", 1);
        json.add("homeworkType", homework.get("homeworkType"));
        json.addProperty("wbaType", wbaType(homework.get("homeworkType").getAsInt()));
        if ("CONNECTOR".equals(user.role)) {
            json.addProperty("commitStatus", recordsOf(wid, student(user, homework, 0)).isEmpty() ? NOT_COMMITTED : COMMITTED);
        }
        return json;
    }

    /** The homework named by the call's wid, which the user must see; refuses with 404 otherwise. */
    private JsonObject requiredHomework(Store.Account user, Call call) {
        int wid = Integer.parseInt(call.required("wid").trim());
        for (JsonObject homework : homeworks) {
            if (homework.get("wid").getAsInt() == wid && sees(user, homework)) {
                return homework;
            }
        }
        throw new Call.Refused(404, "作业不存在");
    }

    /** The teacher who sent it, the school master, or someone in one of its classes. */
    private boolean sees(Store.Account user, JsonObject homework) {
        if (homework.get("senderWid").getAsInt() == user.webId) {
            return true;
        }
        for (int classId : store.classIdsOf(user)) {
            if (Store.ints(homework.get("classIds")).contains(classId)) {
                return true;
            }
        }
        return false;
    }

    /** The given student, or (0) the signed-in parent's first child in one of the homework's classes. */
    private int student(Store.Account user, JsonObject homework, int stuId) {
        if (stuId != 0 || !"CONNECTOR".equals(user.role)) {
            return stuId;
        }
        List<Integer> children = Store.ints(user.person.get("studentIds"));
        for (JsonObject student : store.students()) {
            if (children.contains(student.get("studentId").getAsInt())
                    && Store.ints(homework.get("classIds")).contains(student.get("classId").getAsInt())) {
                return student.get("studentId").getAsInt();
            }
        }
        return 0;
    }

    private List<JsonObject> recordsOf(int wid, int stuId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : records) {
            if (record.get("wid").getAsInt() == wid && record.get("stuId").getAsInt() == stuId) {
                result.add(record);
            }
        }
        return result;
    }

    private static int listKind(int homeworkType) {
        return homeworkType == CLASSIC_READING || homeworkType == ENGLISH_READING ? READING : homeworkType;
    }

    private static int wbaType(int homeworkType) {
        if (listKind(homeworkType) == READING) {
            return WBA_READ;
        }
        return homeworkType == TBX ? WBA_TBX : WBA_NORMAL;
    }

    private String name(int webId) {
        Store.Account account = store.accounts.get(webId);
        return account == null ? "" : account.name();
    }

    private static JsonObject success() {
        JsonObject json = new JsonObject();
        json.addProperty("_rc", "success");
        return json;
    }
}
