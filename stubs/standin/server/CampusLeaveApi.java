/*
 * Part of the stand-in backend (see StandInServer): student leave requests of the campus attendance part (nm
 * AttendanceConstant /wisdom/leave, campus HttpCommon getLeaveDetail-v2): the leave types (the seed's "campus" key),
 * the signed-in user's classes and children to ask leave for, filing a leave, the head teacher's list of leaves to
 * approve, approving or rejecting one, one leave's detail and the list of leaves the user has filed. Filed leaves are
 * held in memory. Like the app's own backend, these answers carry the payload itself (no envelope); an error body has
 * "code" and "message".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class CampusLeaveApi {

    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** approvalFlag: 0 waiting, 1 approved, 2 rejected. */
    private static final int WAITING = 0;

    private final Store store;
    /** Each filed leave: leaveId, userId, userName, userType, classId, leaveTypeId, illness, detail, leaveSchool,
     * fromTime, toTime, boarder, dormNum, submitterId, createdate, approvalFlag, approveResult. */
    private final List<JsonObject> leaves = new ArrayList<>();
    private int nextLeaveId = 1;

    private CampusLeaveApi(Store store) {
        this.store = store;
    }

    static void register(StandInServer server, Store store) {
        CampusLeaveApi api = new CampusLeaveApi(store);
        server.route("/wisdom/leave/getLeaveTypeList", api::leaveTypes);
        server.route("/wisdom/user/getMyUnitList", api::myUnits);
        server.route("/wisdom/leave/createNewLeaveStudent", api::createStudentLeave);
        server.route("/wisdom/leave/getApprovalTodoList", api::approvalTodoList);
        server.route("/wisdom/leave/approvalLeave", api::approve);
        server.route("/wisdom/leave/getLeaveDetail-v2", api::detail);
        server.route("/wisdom/leave/getSubmittedLeave", api::submitted);
    }

    /** [{leaveTypeId, leaveTypeName}] of the user type (1 students, 0 teachers). */
    private JsonElement leaveTypes(Call call) {
        store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        JsonArray list = new JsonArray();
        for (JsonElement element : store.seed.getAsJsonObject("campus").getAsJsonArray("leaveTypes")) {
            JsonObject type = element.getAsJsonObject();
            if (type.get("userType").getAsInt() == userType) {
                JsonObject item = new JsonObject();
                item.add("leaveTypeId", type.get("leaveTypeId"));
                item.add("leaveTypeName", type.get("leaveTypeName"));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * [{groupId, groupName, persons: [{userId, userName, userType, accountId}]}]: a parent's children by class, or a
     * teacher's classes with their students.
     */
    private JsonElement myUnits(Call call) {
        Store.Account account = store.user(call);
        List<Integer> children = "TEACHER".equals(account.role) ? null : Store.ints(account.person.get("studentIds"));
        JsonArray units = new JsonArray();
        for (int classId : store.classIdsOf(account)) {
            JsonArray persons = new JsonArray();
            for (JsonObject student : store.students()) {
                if (student.get("classId").getAsInt() == classId
                        && (children == null || children.contains(student.get("studentId").getAsInt()))) {
                    JsonObject person = new JsonObject();
                    person.add("userId", student.get("studentId"));
                    person.add("userName", student.get("name"));
                    person.addProperty("userType", 1);
                    person.addProperty("accountId", "");
                    persons.add(person);
                }
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("groupId", classId);
            unit.add("groupName", store.classById(classId).get("unitName"));
            unit.add("persons", persons);
            units.add(unit);
        }
        return units;
    }

    /** Files a leave for a student of the class: a parent for a child, a teacher for a student of a class taught. */
    private JsonElement createStudentLeave(Call call) {
        Store.Account account = store.user(call);
        int studentId = Integer.parseInt(call.required("studentId"));
        JsonObject student = student(studentId);
        if (student == null || !store.classIdsOf(account).contains(student.get("classId").getAsInt())
                || !"TEACHER".equals(account.role) && !Store.ints(account.person.get("studentIds")).contains(studentId)) {
            throw new Call.Refused(403, "无权为该学生请假");
        }
        JsonObject type = leaveType(call.required("leaveType"));
        if (type == null) {
            throw new Call.Refused(400, "请选择请假类型");
        }
        LocalDateTime from = time(call.required("fromTime"));
        LocalDateTime to = time(call.required("toTime"));
        if (to.isBefore(from)) {
            throw new Call.Refused(400, "结束时间不能小于开始时间");
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("leaveId", nextLeaveId++);
        leave.addProperty("userId", studentId);
        leave.add("userName", student.get("name"));
        leave.addProperty("userType", 1);
        leave.add("classId", student.get("classId"));
        leave.add("leaveTypeId", type.get("leaveTypeId"));
        leave.addProperty("illness", String.valueOf(call.param("illness")));
        leave.addProperty("detail", String.valueOf(call.param("detail")));
        leave.addProperty("leaveSchool", call.intParam("leaveSchool", 0));
        leave.addProperty("fromTime", from.format(MINUTES));
        leave.addProperty("toTime", to.format(MINUTES));
        leave.addProperty("boarder", call.intParam("boarder", 0));
        leave.addProperty("dormNum", call.param("dormNum"));
        leave.addProperty("submitterId", account.webId);
        leave.addProperty("createdate", LocalDateTime.now().format(MINUTES));
        leave.addProperty("approvalFlag", WAITING);
        leave.add("approveResult", new JsonArray());
        leaves.add(leave);
        JsonObject json = new JsonObject();
        json.add("leaveId", leave.get("leaveId"));
        return json;
    }

    /** {approvalTodoList: [...]}: the waiting leaves of the students of the classes the signed-in teacher heads. */
    private JsonElement approvalTodoList(Call call) {
        Store.Account account = store.user(call);
        JsonArray list = new JsonArray();
        for (int i = leaves.size() - 1; i >= 0; i--) {
            JsonObject leave = leaves.get(i);
            if (leave.get("approvalFlag").getAsInt() == WAITING && approves(account, leave)) {
                JsonObject item = new JsonObject();
                item.add("leaveId", leave.get("leaveId"));
                item.add("userId", leave.get("userId"));
                item.add("userName", leave.get("userName"));
                item.add("userType", leave.get("userType"));
                item.add("unitName", unitName(leave));
                item.add("createdate", leave.get("createdate"));
                item.addProperty("leaveDuration", String.valueOf(duration(leave)));
                list.add(item);
            }
        }
        JsonObject json = new JsonObject();
        json.add("approvalTodoList", list);
        return json;
    }

    /** The head teacher approves (approvalFlag 1) or rejects (2) a waiting leave, with an optional comment. */
    private JsonElement approve(Call call) {
        Store.Account account = store.user(call);
        JsonObject leave = leave(call);
        int flag = Integer.parseInt(call.required("approvalFlag"));
        if (!approves(account, leave)) {
            throw new Call.Refused(403, "您不是该假条的审批人");
        }
        if (leave.get("approvalFlag").getAsInt() != WAITING) {
            throw new Call.Refused(400, "该假条已审批");
        }
        if (flag != 1 && flag != 2) {
            throw new Call.Refused(400, "审批结果有误");
        }
        leave.addProperty("approvalFlag", flag);
        JsonObject result = new JsonObject();
        result.addProperty("approveAccountid", account.webId);
        result.addProperty("approveFlag", flag);
        result.addProperty("approvePersonName", account.name());
        result.addProperty("approveTime", LocalDateTime.now().format(MINUTES));
        result.addProperty("step", 1);
        result.addProperty("stepName", "班主任审批");
        result.addProperty("content", call.param("content"));
        leave.getAsJsonArray("approveResult").add(result);
        return new JsonObject();
    }

    /** One leave as the detail screen reads it (LeaveInfo), for its filer and its approver. */
    private JsonElement detail(Call call) {
        Store.Account account = store.user(call);
        JsonObject leave = leave(call);
        boolean approver = approves(account, leave);
        if (!approver && leave.get("submitterId").getAsInt() != account.webId) {
            throw new Call.Refused(403, "无权查看该假条");
        }
        LocalDateTime from = time(leave.get("fromTime").getAsString());
        LocalDateTime to = time(leave.get("toTime").getAsString());
        LocalDateTime now = LocalDateTime.now();
        int flag = leave.get("approvalFlag").getAsInt();
        int endFlag = now.isBefore(from) ? 0 : now.isAfter(to) ? 2 : 1;
        String illness = leave.get("illness").getAsString();
        String detail = leave.get("detail").getAsString();
        JsonObject json = new JsonObject();
        json.add("leaveId", leave.get("leaveId"));
        json.add("userType", leave.get("userType"));
        JsonArray results = leave.getAsJsonArray("approveResult");
        json.add("approvalDate", results.size() > 0 ? results.get(results.size() - 1).getAsJsonObject().get("approveTime") : null);
        json.addProperty("approvalFlag", flag);
        json.addProperty("approvalRevokeFlag", 0);
        json.add("createdate", leave.get("createdate"));
        json.addProperty("describe", detail);
        json.addProperty("fromTime", from.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        json.addProperty("illness", illness);
        json.add("leaveBeginDate", leave.get("fromTime"));
        json.addProperty("leaveBeginPeriod", "");
        json.addProperty("leaveDuration", duration(leave));
        json.add("leaveEndDate", leave.get("toTime"));
        json.addProperty("leaveEndPeriod", "");
        json.add("leaveName", leave.get("userName"));
        json.addProperty("leaveReason", detail.isEmpty() ? illness : illness.isEmpty() ? detail : illness + "，" + detail);
        json.add("leaveSchoolFlag", leave.get("leaveSchool"));
        json.add("leaveTypeName", leaveType(leave.get("leaveTypeId").getAsString()).get("leaveTypeName"));
        json.add("submitPerson", store.accounts.get(leave.get("submitterId").getAsInt()).person.get("name"));
        json.addProperty("toTime", to.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        json.add("unitName", unitName(leave));
        json.addProperty("userHeadPortrait", "");
        json.add("userId", leave.get("userId"));
        json.add("dormNum", leave.get("dormNum"));
        json.addProperty("todoApprove", approver && flag == WAITING ? 1 : 0);
        json.addProperty("todoTerminate", approver && flag == 1 && endFlag < 2 ? 1 : 0);
        json.add("dkList", new JsonArray());
        json.add("approveResult", results.deepCopy());
        json.addProperty("endFlag", endFlag);
        return json;
    }

    /** {submittedLeaveList: [...]}: the leaves the signed-in user filed, newest first. */
    private JsonElement submitted(Call call) {
        Store.Account account = store.user(call);
        JsonArray list = new JsonArray();
        for (int i = leaves.size() - 1; i >= 0; i--) {
            JsonObject leave = leaves.get(i);
            if (leave.get("submitterId").getAsInt() == account.webId) {
                JsonObject item = new JsonObject();
                item.add("leaveId", leave.get("leaveId"));
                item.add("userName", leave.get("userName"));
                item.add("userType", leave.get("userType"));
                item.add("unitName", unitName(leave));
                item.add("approvalFlag", leave.get("approvalFlag"));
                JsonArray results = leave.getAsJsonArray("approveResult");
                if (results.size() > 0) {
                    item.add("approvalPerson", results.get(results.size() - 1).getAsJsonObject().get("approvePersonName"));
                }
                item.addProperty("leaveDuration", duration(leave));
                item.add("createdate", leave.get("createdate"));
                list.add(item);
            }
        }
        JsonObject json = new JsonObject();
        json.add("submittedLeaveList", list);
        return json;
    }

    private JsonObject leave(Call call) {
        int leaveId = Integer.parseInt(call.required("leaveId"));
        for (JsonObject leave : leaves) {
            if (leave.get("leaveId").getAsInt() == leaveId) {
                return leave;
            }
        }
        throw new Call.Refused(404, "假条不存在");
    }

    /** The head teachers of the student's class approve a student's leave. */
    private static boolean approves(Store.Account account, JsonObject leave) {
        return "TEACHER".equals(account.role) && Store.ints(account.person.get("headOf")).contains(leave.get("classId").getAsInt());
    }

    private JsonObject student(int studentId) {
        for (JsonObject student : store.students()) {
            if (student.get("studentId").getAsInt() == studentId) {
                return student;
            }
        }
        return null;
    }

    private JsonObject leaveType(String leaveTypeId) {
        for (JsonElement element : store.seed.getAsJsonObject("campus").getAsJsonArray("leaveTypes")) {
            if (element.getAsJsonObject().get("leaveTypeId").getAsString().equals(leaveTypeId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement unitName(JsonObject leave) {
        return store.classById(leave.get("classId").getAsInt()).get("unitName");
    }

    /** The calendar days the leave touches. */
    private static double duration(JsonObject leave) {
        return ChronoUnit.DAYS.between(time(leave.get("fromTime").getAsString()).toLocalDate(),
                time(leave.get("toTime").getAsString()).toLocalDate()) + 1;
    }

    private static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text.trim(), MINUTES);
        } catch (java.time.format.DateTimeParseException e) {
            throw new Call.Refused(400, "时间格式有误: " + text);
        }
    }
}
