/*
 * Part of the stand-in backend (see StandInServer): the people's faces, cards and archive photos of the campus
 * attendance (nm AttendanceConstant /wisdom/group, campus HttpCommon /wisdom/user, /wisdom/card, /wisdom/pupil):
 * a teacher's classes and their students with the face photo each has uploaded (a face photo is what the gates
 * recognise; uploading needs the person's consent, verify 1, and revoking it takes the photo off), each student's
 * attendance card and its extra cards, and the students' archive photos. Kept in memory; photos are kept files
 * (Store.keepFile), served back by the stand-in. Answers carry the payload itself (no envelope); an error body has "code" and
 * "message", and a bare {"message"} is a success that the app shows.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FaceCardApi {

    private static final int CARD_NO_LENGTH = 14;

    private final Store store;
    /** userId -> {picUrl, updateDate} of the face photo; archive photos the same, by student. */
    private final Map<Integer, JsonObject> faces = new HashMap<>();
    private final Map<Integer, JsonObject> archivePhotos = new HashMap<>();
    /** studentId -> seq (from 1) -> {picUrl, updateDate}: the face photos of the student's parents (seq > 0 in an upload). */
    private final Map<Integer, Map<Integer, JsonObject>> relationFaces = new HashMap<>();
    /** studentId -> extra cards {cardId, cardNo, createdate}, in the order bound. */
    private final Map<Integer, Map<String, JsonObject>> extraCards = new HashMap<>();
    private int cardIds;

    private FaceCardApi(Store store) {
        this.store = store;
    }

    static void register(StandInServer server, Store store) {
        FaceCardApi api = new FaceCardApi(store);
        server.route("/wisdom/user/auth-grades-groups", api::gradesAndGroups);
        server.route("/wisdom/user/get-class-user-list", api::classStudents);
        server.route("/wisdom/pupil/pupil-list", api::pupilStudents);
        server.route("/zuul/wisdom/group/uploadUserHeadPortrait", call -> api.upload(call, api.faces, "face"));
        server.route("/zuul/wisdom/pupil/upload-pic", call -> api.upload(call, api.archivePhotos, "pupil"));
        server.route("/wisdom/group/undoFaceAuthorization", call -> api.remove(call, api.faces, "撤销授权成功"));
        server.route("/wisdom/pupil/delete-pic", call -> api.remove(call, api.archivePhotos, "删除成功"));
        server.route("/wisdom/group/getKqUserList", api::attendanceUsers);
        server.route("/wisdom/group/saveOrModifyCardInfo", api::saveCard);
        server.route("/wisdom/card/relation-card-list", api::extraCardList);
        server.route("/wisdom/card/relation-card-binding", api::bindExtraCard);
        server.route("/wisdom/group/listStuRelationFace", api::relationFaceList);
        server.route("/wisdom/group/unitCardBindingSituation", api::cardBindingSituation);
    }

    /** {groupList: [{gradeId, gradeName, groupId, groupName, groupType, studentCount, userRole}], labelList}: the teacher's classes and the person types. */
    private JsonElement gradesAndGroups(Call call) {
        Store.Account account = teacher(call);
        JsonArray groups = new JsonArray();
        for (int classId : store.classIdsOf(account)) {
            JsonObject unit = store.classById(classId);
            JsonObject json = new JsonObject();
            json.add("gradeId", unit.get("gradeCode"));
            json.add("gradeName", unit.get("gradeName"));
            json.addProperty("groupId", classId);
            json.add("groupName", unit.get("unitName"));
            json.addProperty("groupType", 5);
            json.addProperty("studentCount", studentsOf(classId).size());
            json.addProperty("userRole", Store.ints(account.person.get("headOf")).contains(classId) ? "班主任" : "老师");
            groups.add(json);
        }
        JsonArray labels = new JsonArray();
        for (JsonElement element : userLabels()) {
            JsonObject label = element.getAsJsonObject();
            JsonObject json = new JsonObject();
            json.add("id", label.get("id"));
            json.add("name", label.get("name"));
            json.addProperty("userCount", label.getAsJsonArray("studentIds").size());
            json.addProperty("isSelected", false);
            labels.add(json);
        }
        JsonObject json = new JsonObject();
        json.add("groupList", groups);
        json.add("labelList", labels);
        return json;
    }

    /** The school's person types, the seed's campus userLabels: [{id, name, studentIds}]. */
    private JsonArray userLabels() {
        return store.seed.getAsJsonObject("campus").getAsJsonArray("userLabels");
    }

    /** {groupId}: the class's students with their face photos and cards. */
    private JsonElement classStudents(Call call) {
        return studentList(call, faces);
    }

    /** {groupId}: the class's students with their archive photos. */
    private JsonElement pupilStudents(Call call) {
        return studentList(call, archivePhotos);
    }

    private JsonElement studentList(Call call, Map<Integer, JsonObject> photoOf) {
        Store.Account account = teacher(call);
        int groupId = Integer.parseInt(call.required("groupId"));
        if (!store.classIdsOf(account).contains(groupId)) {
            throw new Call.Refused(403, "暂无权限");
        }
        JsonArray list = new JsonArray();
        for (JsonObject student : studentsOf(groupId)) {
            int studentId = student.get("studentId").getAsInt();
            JsonObject photo = photoOf.get(studentId);
            String cardNo = store.cardNo(studentId);
            JsonObject json = new JsonObject();
            json.addProperty("userId", studentId);
            json.add("userName", student.get("name"));
            json.addProperty("classId", groupId);
            json.add("className", store.classById(groupId).get("unitName"));
            json.addProperty("picUrl", photo == null ? "" : photo.get("picUrl").getAsString());
            json.addProperty("updateDate", photo == null ? 0 : photo.get("updateDate").getAsLong());
            json.addProperty("uploadStatus", photo == null ? 2 : 1);
            json.addProperty("openStatus", photo == null ? 2 : 1);
            json.addProperty("cardNo", cardNo);
            json.addProperty("bindingStatus", cardNo.isEmpty() ? 2 : 1);
            json.addProperty("labelId", 0);
            json.addProperty("labelName", "");
            for (JsonElement label : userLabels()) {
                if (Store.ints(label.getAsJsonObject().get("studentIds")).contains(studentId)) {
                    json.add("labelId", label.getAsJsonObject().get("id"));
                    json.add("labelName", label.getAsJsonObject().get("name"));
                }
            }
            json.addProperty("isSelected", false);
            list.add(json);
        }
        return list;
    }

    /**
     * Multipart {userType (1 a student, 0 a teacher), userId, type, verify (1: the
     * person consented), seq (> 0: a parent's photo of the student), file}: the photo becomes the person's; {resultMsg, fileUrl}.
     */
    private JsonElement upload(Call call, Map<Integer, JsonObject> photoOf, String kind) {
        Store.Account account = teacher(call);
        int userId = person(call, account);
        if (call.intParam("verify", 1) != 1) {
            throw new Call.Refused(400, "请先同意授权");
        }
        Call.Part file = null;
        for (Call.Part part : call.files) {
            file = "file".equals(part.name) ? part : file;
        }
        if (file == null || file.size == 0) {
            throw new Call.Refused(400, "请上传照片");
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("picUrl", store.keepFile(kind + "_" + userId + ".jpg", file.bytes));
        photo.addProperty("updateDate", System.currentTimeMillis());
        int seq = call.intParam("seq", 0);
        if (seq > 0) {
            relationFaces.computeIfAbsent(userId, k -> new java.util.TreeMap<>()).put(seq, photo);
        } else {
            photoOf.put(userId, photo);
        }
        JsonObject json = new JsonObject();
        json.addProperty("resultMsg", "上传成功");
        json.add("fileUrl", photo.get("picUrl"));
        return json;
    }

    /** {userType, userId, seq}: takes the person's photo (seq > 0: that parent's photo of the student) off; {message}. */
    private JsonElement remove(Call call, Map<Integer, JsonObject> photoOf, String done) {
        Store.Account account = teacher(call);
        int userId = person(call, account);
        int seq = call.intParam("seq", 0);
        if ((seq > 0 ? relationFaces.getOrDefault(userId, new HashMap<>()).remove(seq) : photoOf.remove(userId)) == null) {
            throw new Call.Refused(400, "暂无照片");
        }
        JsonObject json = new JsonObject();
        json.addProperty("message", done);
        return json;
    }

    /**
     * {userType (1: the students, by the teacher's classes; else the school's teachers as one unit, to a school master
     * only, as the attendance summary counts them)}:
     * [{unitId, unitName, bindingCount, unBindingCount}], counting who has an attendance card.
     */
    private JsonElement cardBindingSituation(Call call) {
        Store.Account account = teacher(call);
        JsonArray list = new JsonArray();
        if (call.intParam("userType", 1) == 1) {
            for (int classId : store.classIdsOf(account)) {
                List<Integer> ids = new java.util.ArrayList<>();
                for (JsonObject student : studentsOf(classId)) {
                    ids.add(student.get("studentId").getAsInt());
                }
                list.add(bindingUnit(String.valueOf(classId), store.classById(classId).get("unitName").getAsString(), ids));
            }
        } else if (account.person.has("schoolMaster") && account.person.get("schoolMaster").getAsBoolean()) {
            List<Integer> ids = new java.util.ArrayList<>();
            for (Store.Account person : store.accounts.values()) {
                if ("TEACHER".equals(person.role)) {
                    ids.add(person.webId);
                }
            }
            JsonObject school = store.seed.getAsJsonObject("school");
            list.add(bindingUnit(school.get("schoolId").getAsString(), school.get("schoolName").getAsString() + "教职工", ids));
        }
        return list;
    }

    private JsonObject bindingUnit(String unitId, String unitName, List<Integer> userIds) {
        int bound = 0;
        for (int userId : userIds) {
            bound += store.cardNo(userId).isEmpty() ? 0 : 1;
        }
        JsonObject json = new JsonObject();
        json.addProperty("unitId", unitId);
        json.addProperty("unitName", unitName);
        json.addProperty("bindingCount", bound);
        json.addProperty("unBindingCount", userIds.size() - bound);
        return json;
    }

    /** {studentId}: {schoolId, faceUploadFlag 1, resultList: [{seq, picUrl, updateDate}]}, the parents' face photos of the student. */
    private JsonElement relationFaceList(Call call) {
        int studentId = student(call);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, JsonObject> slot : relationFaces.getOrDefault(studentId, Map.of()).entrySet()) {
            JsonObject photo = slot.getValue().deepCopy();
            photo.addProperty("seq", slot.getKey());
            list.add(photo);
        }
        JsonObject json = new JsonObject();
        json.add("schoolId", store.seed.getAsJsonObject("school").get("schoolId"));
        json.addProperty("faceUploadFlag", 1);
        json.add("resultList", list);
        return json;
    }

    /** {groupId, groupType (5 a class, 1 the school's staff)}: [{userId, userName, picUrl, cardNo, bindingStatus, uploadStatus, openStatus, updateDate}] (1 yes, 2 no). */
    private JsonElement attendanceUsers(Call call) {
        Store.Account account = teacher(call);
        int groupId = Integer.parseInt(call.required("groupId"));
        JsonArray list = new JsonArray();
        if (call.intParam("groupType", 5) == 1) {
            for (Store.Account person : store.accounts.values()) {
                if ("TEACHER".equals(person.role)) {
                    list.add(attendanceUser(person.webId, person.name()));
                }
            }
            return list;
        }
        if (!store.classIdsOf(account).contains(groupId)) {
            throw new Call.Refused(403, "暂无权限");
        }
        for (JsonObject student : studentsOf(groupId)) {
            list.add(attendanceUser(student.get("studentId").getAsInt(), student.get("name").getAsString()));
        }
        return list;
    }

    private JsonObject attendanceUser(int userId, String name) {
        JsonObject photo = faces.get(userId);
        String cardNo = store.cardNo(userId);
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId);
        json.addProperty("userName", name);
        json.addProperty("picUrl", photo == null ? "" : photo.get("picUrl").getAsString());
        json.addProperty("updateDate", photo == null ? 0 : photo.get("updateDate").getAsLong());
        json.addProperty("uploadStatus", photo == null ? 2 : 1);
        json.addProperty("openStatus", photo == null ? 2 : 1);
        json.addProperty("cardNo", cardNo);
        json.addProperty("bindingStatus", cardNo.isEmpty() ? 2 : 1);
        return json;
    }

    /** {type 1 own card, 2 a student's (userId), cardNo}: sets the person's card number; the answer is empty. */
    private JsonElement saveCard(Call call) {
        Store.Account account = teacher(call);
        int userId = call.intParam("type", 1) == 2 ? person(call, account) : account.webId;
        String cardNo = call.required("cardNo").trim();
        for (Map.Entry<Integer, String> entry : store.cardNos.entrySet()) {
            if (entry.getKey() != userId && cardNo.equals(entry.getValue())) {
                throw new Call.Refused(400, "该卡号已被使用");
            }
        }
        store.cardNos.put(userId, cardNo);
        return null;
    }

    /** {studentId}: the student's extra attendance cards [{cardId, cardNo, createdate}]. */
    private JsonElement extraCardList(Call call) {
        int studentId = student(call);
        JsonArray list = new JsonArray();
        for (JsonObject card : extraCards.getOrDefault(studentId, Map.of()).values()) {
            list.add(card.deepCopy());
        }
        return list;
    }

    /** {studentId, cardNo (14 characters), operType 1 bind, 2 unbind}: a card belongs to one student only. */
    private JsonElement bindExtraCard(Call call) {
        int studentId = student(call);
        String cardNo = call.required("cardNo").trim();
        Map<String, JsonObject> cards = extraCards.computeIfAbsent(studentId, k -> new LinkedHashMap<>());
        int operType = call.intParam("operType", 0);
        if (operType == 1) {
            if (cardNo.length() != CARD_NO_LENGTH) {
                throw new Call.Refused(400, "卡号须为14位");
            }
            for (Map.Entry<Integer, Map<String, JsonObject>> entry : extraCards.entrySet()) {
                if (entry.getValue().containsKey(cardNo)) {
                    throw new Call.Refused(400, "该卡已被绑定");
                }
            }
            for (JsonObject student : store.students()) {
                if (cardNo.equals(store.cardNo(student.get("studentId").getAsInt()))) {
                    throw new Call.Refused(400, "该卡已被绑定");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("cardId", String.valueOf(++cardIds));
            card.addProperty("cardNo", cardNo);
            card.addProperty("createdate", System.currentTimeMillis());
            cards.put(cardNo, card);
        } else if (operType == 2) {
            if (cards.remove(cardNo) == null) {
                throw new Call.Refused(400, "该卡未绑定");
            }
        } else {
            throw new Call.Refused(400, "operType must be 1 or 2");
        }
        JsonObject json = new JsonObject();
        json.addProperty("cardNo", cardNo);
        json.addProperty("operType", operType);
        return json;
    }

    /** The person a photo call is about: a student of the teacher's classes (userType 1), else the teacher sent (userId) or the signed-in one. */
    private int person(Call call, Store.Account account) {
        if (call.intParam("userType", 1) != 1) {
            int teacherId = call.intParam("userId", account.webId);
            Store.Account teacher = store.accounts.get(teacherId);
            if (teacher == null || !"TEACHER".equals(teacher.role)) {
                throw new Call.Refused(400, "no such teacher: " + teacherId);
            }
            return teacherId;
        }
        int userId = Integer.parseInt(call.required("userId"));
        if (!store.classIdsOf(account).contains(classOf(userId))) {
            throw new Call.Refused(403, "暂无权限");
        }
        return userId;
    }

    /** {studentId}: a student of the signed-in teacher's classes or the signed-in parent's child. */
    private int student(Call call) {
        Store.Account account = store.user(call);
        int studentId = Integer.parseInt(call.required("studentId"));
        boolean allowed = "TEACHER".equals(account.role) ? store.classIdsOf(account).contains(classOf(studentId))
                : Store.ints(account.person.get("studentIds")).contains(studentId);
        if (!allowed) {
            throw new Call.Refused(403, "暂无权限");
        }
        return studentId;
    }

    private int classOf(int studentId) {
        for (JsonObject student : store.students()) {
            if (student.get("studentId").getAsInt() == studentId) {
                return student.get("classId").getAsInt();
            }
        }
        throw new Call.Refused(400, "no such student: " + studentId);
    }

    private List<JsonObject> studentsOf(int classId) {
        List<JsonObject> result = new java.util.ArrayList<>();
        for (JsonObject student : store.students()) {
            if (student.get("classId").getAsInt() == classId) {
                result.add(student);
            }
        }
        return result;
    }

    private Store.Account teacher(Call call) {
        Store.Account account = store.user(call);
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "暂无权限");
        }
        return account;
    }
}
