/*
 * Part of the stand-in backend (see StandInServer): student leave requests of the campus attendance part (nm
 * AttendanceConstant /wisdom/leave, campus HttpCommon getLeaveDetail-v2): the leave types (the seed's "campus" key),
 * the signed-in user's classes and children to ask leave for, filing a leave, the list of leaves to approve at
 * their current step, approving (on to the next set step) or rejecting one, one leave's detail and the list of
 * leaves the user has filed, and the teacher's report of leaves (请假明细, kept in CampusApi's report list). Filed
 * leaves are held in memory. Like the app's own backend, these answers carry the payload itself (no envelope); an
 * error body has "code" and "message".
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
    /** The attendance part, whose report list (报表记录) keeps the leave reports too. */
    private final CampusApi campus;
    /** Each filed leave: leaveId, userId, userName, userType, classId, leaveTypeId, illness, detail, leaveSchool,
     * fromTime, toTime, boarder, dormNum, submitterId, createdate, approvalFlag, approveResult. */
    private final List<JsonObject> leaves;
    private int nextLeaveId = 1;
    /** The school's student leave settings (学生考勤与审批设置): type, maxDay (0 no limit), delayRemind, the two
     * housemaster remind times and autoTerminate. */
    private final JsonObject schoolSetting = new JsonObject();
    /** The further approval steps of a student leave the school master has set (二级, 三级): step, stepName,
     * stepDay (leaves of more days go on to the step), rangeList (approvers and grades). */
    private final List<JsonObject> steps = new ArrayList<>();
    /** unitType + ":" + unitId -> the accounts that approve the unit's leaves (see approverIds). */
    private final java.util.Map<String, List<Integer>> unitApprovers = new java.util.HashMap<>();

    private CampusLeaveApi(Store store, CampusApi campus) {
        this.store = store;
        this.campus = campus;
        this.leaves = store.leaves;
    }

    static void register(StandInServer server, Store store, CampusApi campus) {
        CampusLeaveApi api = new CampusLeaveApi(store, campus);
        api.schoolSetting.addProperty("type", 1);
        api.schoolSetting.addProperty("maxDay", 0);
        api.schoolSetting.addProperty("delayRemind", "1");
        api.schoolSetting.addProperty("autoTerminate", 0);
        server.route("/wisdom/leave/getLeaveTypeList", api::leaveTypes);
        server.route("/wisdom/user/getMyUnitList", api::myUnits);
        server.route("/wisdom/leave/createNewLeaveStudent", api::createStudentLeave);
        server.route("/wisdom/leave/getApprovalTodoList", api::approvalTodoList);
        server.route("/wisdom/leave/approvalLeave", api::approve);
        server.route("/wisdom/leave/getLeaveDetail-v2", api::detail);
        server.route("/wisdom/leave/getSubmittedLeave", api::submitted);
        server.route("/wisdom/leave/createNewLeave", api::createLeave);
        server.route("/wisdom/leave/getApprovalPersonList", api::teacherApprovers);
        server.route("/wisdom/leave/getApprovedLeaveList", api::approvedList);
        server.route("/wisdom/leave/getLeaveList", api::leaveList);
        server.route("/wisdom/leave/leaveDataStatistics", api::statistics);
        server.route("/wisdom/leave/stu-leave-terminate", api::terminate);
        server.route("/wisdom/leave/leaveStuDelete", api::delete);
        server.route("/wisdom/leave/school-set-info", api::schoolSettingInfo);
        server.route("/wisdom/leave/school-set-save", api::saveSchoolSetting);
        server.route("/wisdom/leave/approve-step-list-v2", api::approveSteps);
        server.route("/wisdom/leave/leave-tj", api::leaveTj);
        server.route("/wisdom/leave/leave-list-page", api::leavePage);
        server.route("/wisdom/leave/getApprovalPersonByUnit", api::approversByUnit);
        server.route("/wisdom/leave/approvalPersonSet", api::setApprovers);
        server.route("/wisdom/user/getGradeListBySchool", api::grades);
        server.route("/wisdom/leave/approve-step-info-v2", api::approveStep);
        server.route("/wisdom/leave/approve-step-set-v2", api::setApproveStep);
        server.route("/wisdom/leave/approve-step-delete", api::deleteApproveStep);
        server.route("/wisdom/leave/leave-export", api::export);
    }

    /**
     * Files a leave (nm 我要请假): userType 0 the signed-in teacher's own leave, approved by the school master;
     * userType 1 a student's, as createNewLeaveStudent.
     */
    private JsonElement createLeave(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        if (userType == 1) {
            return createStudentLeave(call);
        }
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "只有教师可以为自己请假");
        }
        JsonObject type = leaveType(call.required("leaveTypeId"));
        if (type == null || type.get("userType").getAsInt() != 0) {
            throw new Call.Refused(400, "请选择请假类型");
        }
        LocalDateTime from = time(call.required("fromTime"));
        LocalDateTime to = time(call.required("toTime"));
        if (to.isBefore(from)) {
            throw new Call.Refused(400, "结束时间不能小于开始时间");
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("leaveId", nextLeaveId++);
        leave.addProperty("userId", account.webId);
        leave.addProperty("userName", account.name());
        leave.addProperty("userType", 0);
        leave.addProperty("classId", 0);
        leave.add("leaveTypeId", type.get("leaveTypeId"));
        leave.addProperty("illness", "");
        leave.addProperty("detail", String.valueOf(call.param("leaveDescribe")));
        leave.addProperty("leaveSchool", call.intParam("leaveSchoolFlag", 0));
        leave.addProperty("fromTime", from.format(MINUTES));
        leave.addProperty("toTime", to.format(MINUTES));
        leave.addProperty("boarder", 0);
        leave.addProperty("dormNum", "");
        leave.addProperty("submitterId", account.webId);
        leave.addProperty("createdate", LocalDateTime.now().format(MINUTES));
        leave.addProperty("approvalFlag", WAITING);
        leave.add("approveResult", new JsonArray());
        leaves.add(leave);
        JsonObject json = new JsonObject();
        json.add("leaveId", leave.get("leaveId"));
        return json;
    }

    /** {approvalPersonNames, approvalType, approvalPersons: [{accountId, headPortrait, userName}]}: who approves the
     * teachers' leaves. */
    private JsonElement teacherApprovers(Call call) {
        store.user(call);
        JsonArray persons = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
            JsonObject teacher = element.getAsJsonObject();
            if (approverIds(1, schoolId()).contains(teacher.get("webId").getAsInt())) {
                JsonObject person = new JsonObject();
                person.add("accountId", teacher.get("webId"));
                person.addProperty("headPortrait", "");
                person.add("userName", teacher.get("name"));
                persons.add(person);
                names.append(names.length() > 0 ? "、" : "").append(teacher.get("name").getAsString());
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("approvalPersonNames", names.toString());
        json.addProperty("approvalType", 1);
        json.add("approvalPersons", persons);
        return json;
    }

    /**
     * {approvedLeaveList: [{leaveId, approvalTime, userName, userType, unitName, leaveDuration, approvalFlag,
     * approvalPerson}]}: the leaves the signed-in teacher approved or rejected in the day (timeType 1, beginDate
     * yyyy-MM-dd), week (2, beginDate..endDate) or month (3, beginDate yyyy-MM), newest first.
     */
    private JsonElement approvedList(Call call) {
        Store.Account account = store.user(call);
        String timeType = call.required("timeType");
        String begin = call.required("beginDate");
        String end = "2".equals(timeType) ? call.required("endDate") : begin;
        JsonArray list = new JsonArray();
        for (int i = leaves.size() - 1; i >= 0; i--) {
            JsonObject leave = leaves.get(i);
            for (JsonElement element : leave.getAsJsonArray("approveResult")) {
                JsonObject result = element.getAsJsonObject();
                String day = result.get("approveTime").getAsString().substring(0, begin.length());
                if (result.get("approveAccountid").getAsInt() == account.webId && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                    JsonObject item = new JsonObject();
                    item.add("leaveId", leave.get("leaveId"));
                    item.add("approvalTime", result.get("approveTime"));
                    item.add("userName", leave.get("userName"));
                    item.add("userType", leave.get("userType"));
                    item.add("unitName", unitName(leave));
                    item.addProperty("leaveDuration", duration(leave));
                    item.add("approvalFlag", result.get("approveFlag"));
                    item.add("approvalPerson", result.get("approvePersonName"));
                    list.add(item);
                }
            }
        }
        JsonObject json = new JsonObject();
        json.add("approvedLeaveList", list);
        return json;
    }

    /**
     * The approved leaves on leaveDate (yyyy-MM-dd) that the signed-in teacher may see (the school master all, a class
     * head those of the class): {adminFlag, masterFlag, approvalTodoCount, teaLeaveCount, conLeaveCount, endCount,
     * leaveList: [{leaveId, userId, userName, userType, unitName, describe, beginDate, beginTime, endDate, endTime,
     * lengthTimeV2, endFlag}]}.
     */
    private JsonElement leaveList(Call call) {
        Store.Account account = store.user(call);
        java.time.LocalDate date = java.time.LocalDate.parse(call.required("leaveDate").substring(0, 10));
        JsonArray list = new JsonArray();
        int teachers = 0;
        int students = 0;
        int ended = 0;
        int todo = 0;
        for (JsonObject leave : leaves) {
            if (!approves(account, leave)) {
                continue;
            }
            int flag = leave.get("approvalFlag").getAsInt();
            todo += flag == WAITING && stepApprovers(leave, step(leave)).contains(account.webId) ? 1 : 0;
            LocalDateTime from = time(leave.get("fromTime").getAsString());
            LocalDateTime to = end(leave);
            if (flag != 1 || date.isBefore(from.toLocalDate()) || date.isAfter(to.toLocalDate())) {
                continue;
            }
            int endFlag = endFlag(leave);
            JsonObject item = new JsonObject();
            item.add("leaveId", leave.get("leaveId"));
            item.add("userId", leave.get("userId"));
            item.add("userName", leave.get("userName"));
            item.add("userType", leave.get("userType"));
            item.add("unitName", unitName(leave));
            item.add("describe", leave.get("detail"));
            item.addProperty("beginDate", from.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            item.addProperty("beginTime", from.toLocalTime().toString());
            item.addProperty("endDate", to.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            item.addProperty("endTime", to.toLocalTime().toString());
            item.addProperty("lengthTimeV2", duration(leave));
            item.addProperty("endFlag", endFlag);
            list.add(item);
            teachers += leave.get("userType").getAsInt() == 0 && endFlag < 2 ? 1 : 0;
            students += leave.get("userType").getAsInt() == 1 && endFlag < 2 ? 1 : 0;
            ended += endFlag == 2 ? 1 : 0;
        }
        JsonObject json = new JsonObject();
        json.addProperty("adminFlag", master(account) ? 1 : 0);
        json.addProperty("masterFlag", Store.ints(account.person.get("headOf")).isEmpty() ? 0 : 1);
        json.addProperty("approvalTodoCount", todo);
        json.addProperty("teaLeaveCount", teachers);
        json.addProperty("conLeaveCount", students);
        json.addProperty("endCount", ended);
        json.add("leaveList", list);
        return json;
    }

    /**
     * Leave statistics of the approved leaves the signed-in teacher may see: statisticsType 1 all, 2 students, 3
     * teachers; statisticsUnitId a class (empty: all); statisticsTimeType 1 a week (statisticsBeginDate..EndDate,
     * yyyy-MM-dd), 2 a month (statisticsBeginDate yyyy-MM). {leaveCountOfSection, leaveDurationOfSection,
     * statisticsResult: [{leaveDate, leaveCount, leaveDuration}]}, one entry per day with leaves.
     */
    private JsonElement statistics(Call call) {
        Store.Account account = store.user(call);
        int type = Integer.parseInt(call.required("statisticsType"));
        String unit = call.param("statisticsUnitId");
        String begin = call.required("statisticsBeginDate");
        java.time.LocalDate first;
        java.time.LocalDate last;
        if ("2".equals(call.required("statisticsTimeType"))) {
            first = java.time.LocalDate.parse(begin.substring(0, 7) + "-01");
            last = first.plusMonths(1).minusDays(1);
        } else {
            first = java.time.LocalDate.parse(begin.substring(0, 10));
            last = java.time.LocalDate.parse(call.required("statisticsEndDate").substring(0, 10));
        }
        JsonArray days = new JsonArray();
        List<Integer> counted = new ArrayList<>();
        double total = 0;
        for (java.time.LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            int count = 0;
            for (JsonObject leave : leaves) {
                int userType = leave.get("userType").getAsInt();
                if (leave.get("approvalFlag").getAsInt() != 1 || !approves(account, leave)
                        || type == 2 && userType != 1 || type == 3 && userType != 0
                        || unit != null && !unit.isEmpty() && !unit.equals(leave.get("classId").getAsString())
                        || day.isBefore(time(leave.get("fromTime").getAsString()).toLocalDate()) || day.isAfter(end(leave).toLocalDate())) {
                    continue;
                }
                count++;
                if (!counted.contains(leave.get("leaveId").getAsInt())) {
                    counted.add(leave.get("leaveId").getAsInt());
                }
            }
            if (count > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("leaveDate", day.toString());
                item.addProperty("leaveCount", count);
                item.addProperty("leaveDuration", (double) count);
                days.add(item);
                total += count;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("leaveCountOfSection", counted.size());
        json.addProperty("leaveDurationOfSection", total);
        json.add("statisticsResult", days);
        return json;
    }

    /** The approver ends an approved student's leave now (销假). */
    private JsonElement terminate(Call call) {
        Store.Account account = store.user(call);
        JsonObject leave = leave(call);
        if (!approves(account, leave)) {
            throw new Call.Refused(403, "您不是该假条的审批人");
        }
        if (leave.get("approvalFlag").getAsInt() != 1 || endFlag(leave) == 2) {
            throw new Call.Refused(400, "该假条不能销假");
        }
        leave.addProperty("terminateTime", LocalDateTime.now().format(MINUTES));
        return new JsonObject();
    }

    /** The filer withdraws leaves not yet approved (ids). */
    private JsonElement delete(Call call) {
        Store.Account account = store.user(call);
        if (call.json.get("ids") == null || !call.json.get("ids").isJsonArray()) {
            throw new Call.Refused(400, "missing parameter: ids");
        }
        List<Integer> ids = Store.ints(call.json.get("ids"));
        for (JsonObject leave : leaves) {
            if (ids.contains(leave.get("leaveId").getAsInt()) && (leave.get("submitterId").getAsInt() != account.webId
                    || leave.get("approvalFlag").getAsInt() != WAITING)) {
                throw new Call.Refused(403, "只能撤回自己提交的待审批假条");
            }
        }
        leaves.removeIf(leave -> ids.contains(leave.get("leaveId").getAsInt()));
        return new JsonObject();
    }

    /** The first of the names the call carries (createNewLeaveStudent's name, or createNewLeave's), else 400. */
    private static String required(Call call, String name, String other) {
        String value = call.param(name, other);
        if (value == null || value.isEmpty()) {
            throw new Call.Refused(400, "missing parameter: " + name);
        }
        return value;
    }

    private static boolean master(Store.Account account) {
        return "TEACHER".equals(account.role) && account.person.has("schoolMaster") && account.person.get("schoolMaster").getAsBoolean();
    }

    /** The leave's end: its toTime, or when it was ended early. */
    private static LocalDateTime end(JsonObject leave) {
        return time(leave.has("terminateTime") ? leave.get("terminateTime").getAsString() : leave.get("toTime").getAsString());
    }

    /** 0 not begun, 1 running, 2 over (or ended early). */
    private static int endFlag(JsonObject leave) {
        LocalDateTime now = LocalDateTime.now();
        return leave.has("terminateTime") ? 2 : now.isBefore(time(leave.get("fromTime").getAsString())) ? 0
                : now.isAfter(time(leave.get("toTime").getAsString())) ? 2 : 1;
    }

    /** endFlag, with a student's leave past its end and not ended by 销假 as 3 (超时未归). */
    private static int stateFlag(JsonObject leave) {
        int flag = endFlag(leave);
        return flag == 2 && leave.get("userType").getAsInt() == 1 && !leave.has("terminateTime") ? 3 : flag;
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
        int studentId = Integer.parseInt(required(call, "studentId", "userId"));
        JsonObject student = student(studentId);
        if (student == null || !store.classIdsOf(account).contains(student.get("classId").getAsInt())
                || !"TEACHER".equals(account.role) && !Store.ints(account.person.get("studentIds")).contains(studentId)) {
            throw new Call.Refused(403, "无权为该学生请假");
        }
        JsonObject type = leaveType(required(call, "leaveType", "leaveTypeId"));
        if (type == null) {
            throw new Call.Refused(400, "请选择请假类型");
        }
        LocalDateTime from = time(call.required("fromTime"));
        LocalDateTime to = time(call.required("toTime"));
        if (to.isBefore(from)) {
            throw new Call.Refused(400, "结束时间不能小于开始时间");
        }
        int maxDay = schoolSetting.get("maxDay").getAsInt();
        if (maxDay > 0 && ChronoUnit.DAYS.between(from.toLocalDate(), to.toLocalDate()) + 1 > maxDay) {
            throw new Call.Refused(400, "请假时长不能超过" + maxDay + "天");
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("leaveId", nextLeaveId++);
        leave.addProperty("userId", studentId);
        leave.add("userName", student.get("name"));
        leave.addProperty("userType", 1);
        leave.add("classId", student.get("classId"));
        leave.add("leaveTypeId", type.get("leaveTypeId"));
        leave.addProperty("illness", String.valueOf(call.param("illness")));
        leave.addProperty("detail", String.valueOf(call.param("detail", "leaveDescribe")));
        leave.addProperty("leaveSchool", Integer.parseInt(call.param("leaveSchool", "leaveSchoolFlag") == null ? "0" : call.param("leaveSchool", "leaveSchoolFlag")));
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

    /** {approvalTodoList: [...]}: the waiting leaves whose current step the signed-in teacher approves. */
    private JsonElement approvalTodoList(Call call) {
        Store.Account account = store.user(call);
        JsonArray list = new JsonArray();
        for (int i = leaves.size() - 1; i >= 0; i--) {
            JsonObject leave = leaves.get(i);
            if (leave.get("approvalFlag").getAsInt() == WAITING && stepApprovers(leave, step(leave)).contains(account.webId)) {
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

    /**
     * An approver of the leave's current step approves (approvalFlag 1) or rejects (2) it, with an optional comment:
     * an approval moves it on to the next set step that takes it (see stepApprovers), the last one ends it.
     */
    private JsonElement approve(Call call) {
        Store.Account account = store.user(call);
        JsonObject leave = leave(call);
        int flag = Integer.parseInt(call.required("approvalFlag"));
        int level = step(leave);
        if (!stepApprovers(leave, level).contains(account.webId)) {
            throw new Call.Refused(403, "您不是该假条的审批人");
        }
        if (leave.get("approvalFlag").getAsInt() != WAITING) {
            throw new Call.Refused(400, "该假条已审批");
        }
        if (flag != 1 && flag != 2) {
            throw new Call.Refused(400, "审批结果有误");
        }
        boolean next = flag == 1 && !stepApprovers(leave, level + 1).isEmpty();
        if (next) {
            leave.addProperty("step", level + 1);
        } else {
            leave.addProperty("approvalFlag", flag);
        }
        JsonObject result = new JsonObject();
        result.addProperty("approveAccountid", account.webId);
        result.addProperty("approveFlag", flag);
        result.addProperty("approvePersonName", account.name());
        result.addProperty("approveTime", LocalDateTime.now().format(MINUTES));
        result.addProperty("step", level);
        result.addProperty("stepName", stepName(leave, level));
        result.addProperty("content", call.param("content"));
        leave.getAsJsonArray("approveResult").add(result);
        return new JsonObject();
    }

    /** The step a waiting leave is at: 1 at first (the class head, or a teacher's leave's approvers). */
    private static int step(JsonObject leave) {
        return leave.has("step") ? leave.get("step").getAsInt() : 1;
    }

    private String stepName(JsonObject leave, int level) {
        if (level > 1) {
            return level - 2 < steps.size() ? steps.get(level - 2).get("stepName").getAsString() : "";
        }
        return leave.get("userType").getAsInt() == 0 ? "审批人" : "班主任";
    }

    /**
     * Who approves the leave at a step: step 1 the unit's approvers (see approverIds); a further step, of a student's
     * leave of more days than the step's stepDay, the approvers (itemType 0 a teacher, 1 the school's teachers) of the
     * step's ranges that name the grade of the student's class; none when the step is not set or does not take it.
     * A teacher does not approve his own leave.
     */
    private List<Integer> stepApprovers(JsonObject leave, int level) {
        int userType = leave.get("userType").getAsInt();
        if (level == 1) {
            List<Integer> ids = new ArrayList<>(userType == 0 ? approverIds(1, schoolId()) : approverIds(5, leave.get("classId").getAsInt()));
            if (userType == 0) {
                ids.remove(Integer.valueOf(leave.get("userId").getAsInt()));
            }
            return ids;
        }
        List<Integer> ids = new ArrayList<>();
        if (userType == 0 || level - 2 >= steps.size()
                || duration(leave) <= Double.parseDouble(steps.get(level - 2).get("stepDay").getAsString())) {
            return ids;
        }
        int gradeId = 0;
        for (JsonElement grade : store.seed.getAsJsonObject("school").getAsJsonArray("grades")) {
            for (JsonElement unit : grade.getAsJsonObject().getAsJsonArray("classes")) {
                if (unit.getAsJsonObject().get("unitId").getAsInt() == leave.get("classId").getAsInt()) {
                    gradeId = grade.getAsJsonObject().get("unitId").getAsInt();
                }
            }
        }
        for (JsonElement element : steps.get(level - 2).getAsJsonArray("rangeList")) {
            JsonObject range = element.getAsJsonObject();
            boolean takes = false;
            for (JsonElement grade : array(range, "gradeList")) {
                takes |= (int) grade.getAsJsonObject().get("gradeId").getAsDouble() == gradeId;
            }
            for (JsonElement item : takes ? array(range, "itemList") : new JsonArray()) {
                JsonObject approver = item.getAsJsonObject();
                for (JsonElement teacher : store.seed.getAsJsonArray("teachers")) {
                    int webId = teacher.getAsJsonObject().get("webId").getAsInt();
                    if (((int) approver.get("itemType").getAsDouble() == 1 || (int) approver.get("itemId").getAsDouble() == webId)
                            && !ids.contains(webId)) {
                        ids.add(webId);
                    }
                }
            }
        }
        return ids;
    }

    private static JsonArray array(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonArray() ? json.getAsJsonArray(name) : new JsonArray();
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
        int endFlag = endFlag(leave);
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
        json.addProperty("todoApprove", flag == WAITING && stepApprovers(leave, step(leave)).contains(account.webId) ? 1 : 0);
        json.addProperty("todoTerminate", approver && flag == 1 && endFlag < 2 ? 1 : 0);
        json.add("dkList", new JsonArray());
        JsonArray shown = results.deepCopy();
        if (flag == WAITING) {
            JsonObject pending = new JsonObject();
            pending.addProperty("approveAccountid", 0);
            pending.addProperty("step", step(leave));
            pending.addProperty("stepName", stepName(leave, step(leave)));
            shown.add(pending);
        }
        json.add("approveResult", shown);
        json.addProperty("endFlag", endFlag);
        return json;
    }

    /** {submittedLeaveList: [...]}: the leaves the signed-in user filed, newest first (type 2 students', 3 own only). */
    private JsonElement submitted(Call call) {
        Store.Account account = store.user(call);
        String type = call.param("type");
        JsonArray list = new JsonArray();
        for (int i = leaves.size() - 1; i >= 0; i--) {
            JsonObject leave = leaves.get(i);
            int userType = leave.get("userType").getAsInt();
            if (leave.get("submitterId").getAsInt() == account.webId
                    && !("2".equals(type) && userType != 1) && !("3".equals(type) && userType != 0)) {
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

    /** The approvers of the student's class approve a student's leave (and those of the further steps it has reached);
     * the school's teachers' approvers a teacher's. */
    private boolean approves(Store.Account account, JsonObject leave) {
        if (!"TEACHER".equals(account.role)) {
            return false;
        }
        if (leave.get("userType").getAsInt() == 0) {
            return approverIds(1, schoolId()).contains(account.webId) && leave.get("userId").getAsInt() != account.webId;
        }
        for (int level = 1; level <= step(leave); level++) {
            if (stepApprovers(leave, level).contains(account.webId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Who approves the leaves of a unit (unitType 1 the school's teachers, 5 a class): as set by the school master,
     * at first the school masters and each class's head teachers.
     */
    private List<Integer> approverIds(int unitType, int unitId) {
        return unitApprovers.computeIfAbsent(unitType + ":" + unitId, key -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
                JsonObject teacher = element.getAsJsonObject();
                if (unitType == 1 ? teacher.has("schoolMaster") && teacher.get("schoolMaster").getAsBoolean()
                        : Store.ints(teacher.get("headOf")).contains(unitId)) {
                    ids.add(teacher.get("webId").getAsInt());
                }
            }
            return ids;
        });
    }

    private int schoolId() {
        return store.seed.getAsJsonObject("school").get("schoolId").getAsInt();
    }

    /**
     * The school master adds (type 1) or removes (type 2) approvers (approvalPersons: [{accountId, userName}]) of a
     * unit (unitType, unitId, or the units of unitIdList); a unit keeps at least one approver.
     */
    private JsonElement setApprovers(Call call) {
        Store.Account account = store.user(call);
        if (!master(account)) {
            throw new Call.Refused(403, "没有审批人设置权限");
        }
        int type = Integer.parseInt(call.required("type"));
        int unitType = call.intParam("unitType", 1);
        List<Integer> units = new ArrayList<>();
        String unitIdList = call.param("unitIdList");
        if (unitIdList != null && !unitIdList.isEmpty()) {
            for (String id : unitIdList.split(",")) {
                units.add(Integer.parseInt(id.trim()));
            }
        } else {
            units.add(Integer.parseInt(call.required("unitId")));
        }
        List<Integer> persons = new ArrayList<>();
        if (call.json.has("approvalPersons") && call.json.get("approvalPersons").isJsonArray()) {
            for (JsonElement element : call.json.getAsJsonArray("approvalPersons")) {
                int id = element.getAsJsonObject().get("accountId").getAsInt();
                if (store.accountByLogin(String.valueOf(id)) == null || !"TEACHER".equals(store.accountByLogin(String.valueOf(id)).role)) {
                    throw new Call.Refused(400, "审批人须为本校教师");
                }
                persons.add(id);
            }
        }
        if (persons.isEmpty()) {
            throw new Call.Refused(400, "请选择审批人");
        }
        for (int unitId : units) {
            List<Integer> ids = approverIds(unitType, unitId);
            if (type == 1) {
                for (int id : persons) {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            } else {
                List<Integer> left = new ArrayList<>(ids);
                left.removeAll(persons);
                if (left.isEmpty()) {
                    throw new Call.Refused(400, "至少保留一名审批人");
                }
                ids.retainAll(left);
            }
        }
        return new JsonObject();
    }

    private JsonObject student(int studentId) {
        for (JsonObject student : store.students()) {
            if (student.get("studentId").getAsInt() == studentId) {
                return student;
            }
        }
        return null;
    }

    /** {schoolId, type, maxDay, delayRemind, housemasterRemindTime1, housemasterRemindTime2, autoTerminate}. */
    private JsonElement schoolSettingInfo(Call call) {
        store.user(call);
        JsonObject json = schoolSetting.deepCopy();
        json.add("schoolId", store.seed.getAsJsonObject("school").get("schoolId"));
        return json;
    }

    /**
     * The school master saves the settings; each field sent replaces the stored one (maxDay 0 to 3 days), and a
     * remind time not sent is cleared.
     */
    private JsonElement saveSchoolSetting(Call call) {
        Store.Account account = store.user(call);
        if (!account.person.has("schoolMaster") || !account.person.get("schoolMaster").getAsBoolean()) {
            throw new Call.Refused(403, "没有请假设置权限");
        }
        int maxDay = call.intParam("maxDay", schoolSetting.get("maxDay").getAsInt());
        int autoTerminate = call.intParam("autoTerminate", schoolSetting.get("autoTerminate").getAsInt());
        if (maxDay < 0 || maxDay > 3 || autoTerminate != 0 && autoTerminate != 1) {
            throw new Call.Refused(400, "设置有误");
        }
        schoolSetting.addProperty("maxDay", maxDay);
        schoolSetting.addProperty("autoTerminate", autoTerminate);
        for (String key : new String[]{"type", "delayRemind", "housemasterRemindTime1", "housemasterRemindTime2"}) {
            if (call.param(key) != null) {
                schoolSetting.addProperty(key, call.param(key));
            } else if (key.startsWith("housemasterRemindTime")) {
                schoolSetting.remove(key);
            }
        }
        return new JsonObject();
    }

    /** The approval steps of a student leave, [{step, stepName}]: the class head approves it (step 1), then the set ones. */
    private JsonElement approveSteps(Call call) {
        store.user(call);
        JsonObject first = new JsonObject();
        first.addProperty("step", 1);
        first.addProperty("stepName", "班主任");
        JsonArray list = new JsonArray();
        list.add(first);
        for (JsonObject step : steps) {
            JsonObject item = new JsonObject();
            item.add("step", step.get("step"));
            item.add("stepName", step.get("stepName"));
            list.add(item);
        }
        return list;
    }

    /** One set step: {stepName, stepDay, rangeList}. */
    private JsonElement approveStep(Call call) {
        store.user(call);
        int level = Integer.parseInt(call.required("step"));
        if (level < 2 || level > steps.size() + 1) {
            throw new Call.Refused(404, "审批层级不存在");
        }
        JsonObject step = steps.get(level - 2).deepCopy();
        step.remove("step");
        return step;
    }

    /**
     * The school master sets step 2 or 3 (the next one, or one set before): its name, the days (a multiple of 0.5)
     * beyond which a leave goes on to it, and its approvers by grade.
     */
    private JsonElement setApproveStep(Call call) {
        Store.Account account = store.user(call);
        if (!master(account)) {
            throw new Call.Refused(403, "没有审批设置权限");
        }
        int level = Integer.parseInt(call.required("step"));
        if (level < 2 || level > 3 || level > steps.size() + 2) {
            throw new Call.Refused(400, "请先设置上一级审批");
        }
        double days;
        try {
            days = Double.parseDouble(call.required("stepDay"));
        } catch (NumberFormatException e) {
            throw new Call.Refused(400, "请输入请假天数");
        }
        if (days <= 0 || days * 2 != Math.floor(days * 2)) {
            throw new Call.Refused(400, "小数点后只能设置一位，且为5的倍数");
        }
        JsonObject step = new JsonObject();
        step.addProperty("step", level);
        step.addProperty("stepName", call.required("stepName"));
        step.addProperty("stepDay", call.required("stepDay"));
        step.add("rangeList", call.json.has("rangeList") ? call.json.get("rangeList").deepCopy() : new JsonArray());
        if (level == steps.size() + 2) {
            steps.add(step);
        } else {
            steps.set(level - 2, step);
        }
        return new JsonObject();
    }

    /** The school master deletes the last set step. */
    private JsonElement deleteApproveStep(Call call) {
        Store.Account account = store.user(call);
        if (!master(account)) {
            throw new Call.Refused(403, "没有审批设置权限");
        }
        int level = Integer.parseInt(call.required("step"));
        if (steps.isEmpty() || level != steps.size() + 1) {
            throw new Call.Refused(400, steps.isEmpty() ? "审批层级不存在" : "请先删除上级审批之后的审批");
        }
        steps.remove(steps.size() - 1);
        return new JsonObject();
    }

    /**
     * 请假统计 of the teacher's leaves of a user type (the school master's all, a class head's own classes) that
     * touch beginDate..endDate (a month when "yyyy-MM"), rejected ones left out: persons, counts and days in all and
     * by type (病假 sick, 事假 personal, else other), and by state: waiting for approval, approved and not begun, on
     * leave, ended (a student's when ended by 销假), overtime (a student's past its end and not ended).
     */
    private JsonElement leaveTj(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        String begin = call.required("beginDate");
        java.time.LocalDate first = java.time.LocalDate.parse(begin.length() == 7 ? begin + "-01" : begin.substring(0, 10));
        String endText = call.param("endDate");
        java.time.LocalDate last = begin.length() == 7 ? first.plusMonths(1).minusDays(1)
                : java.time.LocalDate.parse(endText == null || endText.isEmpty() ? begin.substring(0, 10) : endText.substring(0, 10));
        String[] keys = {"total", "sick", "personal", "other", "process", "unstarted", "onleave", "ended", "overtime"};
        java.util.Map<String, List<Integer>> persons = new java.util.HashMap<>();
        java.util.Map<String, Integer> counts = new java.util.HashMap<>();
        java.util.Map<String, Double> days = new java.util.HashMap<>();
        for (String key : keys) {
            persons.put(key, new ArrayList<>());
            counts.put(key, 0);
            days.put(key, 0.0);
        }
        for (JsonObject leave : reportLeaves(account, userType, first, last)) {
            JsonObject type = leaveType(leave.get("leaveTypeId").getAsString());
            String name = type == null ? "" : type.get("leaveTypeName").getAsString();
            String kind = "病假".equals(name) ? "sick" : "事假".equals(name) ? "personal" : "other";
            String state;
            if (leave.get("approvalFlag").getAsInt() == WAITING) {
                state = "process";
            } else {
                state = new String[]{"unstarted", "onleave", "ended", "overtime"}[stateFlag(leave)];
            }
            for (String key : new String[]{"total", kind, state}) {
                if (!persons.get(key).contains(leave.get("userId").getAsInt())) {
                    persons.get(key).add(leave.get("userId").getAsInt());
                }
                counts.put(key, counts.get(key) + 1);
                days.put(key, days.get(key) + duration(leave));
            }
        }
        JsonObject json = new JsonObject();
        for (String key : keys) {
            json.addProperty(key + "Person", persons.get(key).size());
            json.addProperty(key + "Count", counts.get(key));
            if (key.equals("total") || key.equals("sick") || key.equals("personal") || key.equals("other")) {
                json.addProperty(key + "Duration", days.get(key));
            }
        }
        return json;
    }

    /**
     * Who approves the leaves of each unit: {approvalType, resultList: [{unitId, unitName, unitType, approvalNames,
     * approvalPersonList: [{accountId, userName, headPortrait}]}]}; unitType 1 the school's teachers, 5 each class
     * (see approverIds); without unitType both.
     */
    private JsonElement approversByUnit(Call call) {
        store.user(call);
        int unitType = call.intParam("unitType", 0);
        JsonArray result = new JsonArray();
        JsonObject school = store.seed.getAsJsonObject("school");
        if (unitType != 5) {
            result.add(unitApprovers(school.get("schoolId").getAsInt(), school.get("schoolName").getAsString() + "教师", 1,
                    teacher -> approverIds(1, schoolId()).contains(teacher.get("webId").getAsInt())));
        }
        if (unitType != 1) {
            for (JsonObject unit : store.classes()) {
                int classId = unit.get("unitId").getAsInt();
                result.add(unitApprovers(classId, unit.get("unitName").getAsString(), 5,
                        teacher -> approverIds(5, classId).contains(teacher.get("webId").getAsInt())));
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("approvalType", 1);
        json.add("resultList", result);
        return json;
    }

    private JsonObject unitApprovers(int unitId, String unitName, int unitType, java.util.function.Predicate<JsonObject> approves) {
        JsonArray persons = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
            JsonObject teacher = element.getAsJsonObject();
            if (approves.test(teacher)) {
                JsonObject person = new JsonObject();
                person.add("accountId", teacher.get("webId"));
                person.add("userName", teacher.get("name"));
                person.addProperty("headPortrait", "");
                persons.add(person);
                names.append(names.length() > 0 ? "、" : "").append(teacher.get("name").getAsString());
            }
        }
        JsonObject unit = new JsonObject();
        unit.addProperty("unitId", unitId);
        unit.addProperty("unitName", unitName);
        unit.addProperty("unitType", unitType);
        unit.addProperty("approvalNames", names.toString());
        unit.add("approvalPersonList", persons);
        return unit;
    }

    /** The school's grades: [{gradeId, gradeName, isSelected}]. */
    private JsonElement grades(Call call) {
        store.user(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : store.seed.getAsJsonObject("school").getAsJsonArray("grades")) {
            JsonObject grade = new JsonObject();
            grade.add("gradeId", element.getAsJsonObject().get("unitId"));
            grade.add("gradeName", element.getAsJsonObject().get("unitName"));
            grade.addProperty("isSelected", false);
            list.add(grade);
        }
        return list;
    }

    /** The leaves of a user type in the teacher's reports (all for the school master, else those the teacher
     * approves) that touch first..last, rejected ones left out. */
    private List<JsonObject> reportLeaves(Store.Account account, int userType, java.time.LocalDate first, java.time.LocalDate last) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject leave : leaves) {
            if (leave.get("userType").getAsInt() == userType && leave.get("approvalFlag").getAsInt() != 2
                    && (master(account) || approves(account, leave))
                    && !time(leave.get("fromTime").getAsString()).toLocalDate().isAfter(last) && !end(leave).toLocalDate().isBefore(first)) {
                result.add(leave);
            }
        }
        return result;
    }

    /**
     * A page (pageCurrent from 1, pageSize) of the report's leaves of a user type, beginDate..endDate:
     * {total, resultList: [{className, userName, leaveTypeName, lenghTime (days), endFlag}]}.
     */
    private JsonElement leavePage(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        java.time.LocalDate first = java.time.LocalDate.parse(call.required("beginDate").substring(0, 10));
        java.time.LocalDate last = java.time.LocalDate.parse(call.required("endDate").substring(0, 10));
        int page = call.intParam("pageCurrent", 1);
        int size = call.intParam("pageSize", 40);
        List<JsonObject> found = reportLeaves(account, userType, first, last);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
            JsonObject leave = found.get(i);
            JsonObject type = leaveType(leave.get("leaveTypeId").getAsString());
            JsonObject item = new JsonObject();
            item.add("className", unitName(leave));
            item.add("userName", leave.get("userName"));
            item.addProperty("leaveTypeName", type == null ? "" : type.get("leaveTypeName").getAsString());
            item.addProperty("lenghTime", duration(leave));
            item.addProperty("endFlag", stateFlag(leave));
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("total", found.size());
        json.add("resultList", list);
        return json;
    }

    /**
     * Makes a report (请假明细) of the teacher's leaves of a user type that touch beginDate..endDate and are in one
     * of the states endFlag lists (0 未开始, 1 请假中, 2 已结束, 3 超时未归), kept with the attendance reports;
     * answers {exportId}.
     */
    private JsonElement export(Call call) {
        Store.Account account = store.user(call);
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "没有请假导出权限");
        }
        int userType = Integer.parseInt(call.required("userType"));
        java.time.LocalDate first = java.time.LocalDate.parse(call.required("beginDate").substring(0, 10));
        java.time.LocalDate last = java.time.LocalDate.parse(call.required("endDate").substring(0, 10));
        List<Integer> flags = Store.ints(call.json.get("endFlag"));
        if (flags.isEmpty()) {
            throw new Call.Refused(400, "请选择勾选需要下载的内容");
        }
        String[] states = {"未开始", "请假中", "已结束", "超时未归"};
        StringBuilder csv = new StringBuilder("姓名,班级,请假类型,开始时间,结束时间,天数,状态\n");
        for (JsonObject leave : reportLeaves(account, userType, first, last)) {
            int flag = stateFlag(leave);
            if (flags.contains(flag)) {
                JsonObject type = leaveType(leave.get("leaveTypeId").getAsString());
                csv.append(leave.get("userName").getAsString()).append(',').append(unitName(leave).getAsString()).append(',')
                        .append(type == null ? "" : type.get("leaveTypeName").getAsString()).append(',')
                        .append(leave.get("fromTime").getAsString()).append(',').append(end(leave).format(MINUTES)).append(',')
                        .append(duration(leave)).append(',').append(states[flag]).append('\n');
            }
        }
        return campus.keepReport(account, (userType == 1 ? "学生" : "教师") + "请假明细", "明细", first, last, csv);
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
        if (leave.get("userType").getAsInt() == 0) {
            return new com.google.gson.JsonPrimitive("教师");
        }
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
