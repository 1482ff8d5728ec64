/*
 * Part of the stand-in backend (see StandInServer): the campus attendance home (com.solvitia.campus HttpCommon):
 * the signed-in teacher's attendance roles, today's attendance summary of the school, the teacher's own punches by
 * day, week or month, and a parent's month of the children's punches (nm AttendanceConstant); the statistics of a
 * day, week or month by group, unit and person, a person's calendar and summary, the reports made (export), the
 * attendance groups (add, change, delete; their members by classes, person types or people), the shifts and the
 * leave-school message rules of the school master, and the search for people. The punches, the attendance groups and
 * the students' person types (userLabels) are the seed's "campus" key; what is set is kept in memory. The approved
 * leaves filed through CampusLeaveApi (the store's leaves) count in the figures and mark the calendars' days.
 * Like the app's own backend, these answers carry the payload itself (no envelope); an error body has "code" and "message".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers the campus attendance routes from the seed's campus data and the store's approved
 * leaves; each handler takes a Call and returns the payload, or throws Call.Refused. Most
 * statistics routes pick the people a teacher may see through unitUsers, then build each day's
 * counts and lists with dayData. A punch's date is today minus its daysAgo, and lateness and early
 * leaving are judged against the schedule of the first group of that user type, widened by the
 * allowances. Group edits change the seed's attendanceGroups array itself, while the allowances,
 * leave-school rules, shifts and reports live only in this object's fields.
 */
final class CampusApi {

    private final Store store;
    /** The school's allowance in minutes before an entering punch counts as late, and before the early-leave limit. */
    private int lateMinute;
    private int earlyMinute;
    /** The leave-school message rules of teachers and students: 1 at any time, 2 by the rules. */
    private int teaLeaveSchoolRule = 1;
    private int stuLeaveSchoolRule = 1;
    /** The shifts the school master has saved, each as posted with its scheduleId and useGroupList. */
    private final List<JsonObject> shifts = new ArrayList<>();
    private int nextScheduleId = 1;
    /** The attendance reports made (考勤导出), newest last, each as the report list reads it and with its owner. */
    private final List<JsonObject> exports = new ArrayList<>();

    private CampusApi(Store store) {
        this.store = store;
        lateMinute = campus().get("lateMinute").getAsInt();
        earlyMinute = campus().get("earlyMinute").getAsInt();
    }

    static CampusApi register(StandInServer server, Store store) {
        CampusApi api = new CampusApi(store);
        server.route("/wisdom/sys/getUserRoleModules", api::userRoleModules);
        server.route("/wisdom/kq/getTodayKqSummary", api::todayKqSummary);
        server.route("/data-service/iot/get-user-attendance-detail-by-date", api::userDayDetail);
        server.route("/data-service/iot/get-user-attendance-detail", api::userPeriodDetail);
        server.route("/wisdom/leave/attendanceList", api::childrenMonth);
        server.route("/wisdom/group/getKqGroups", api::groups);
        server.route("/wisdom/group/lateOrEarlySet", api::lateOrEarlySet);
        server.route("/wisdom/student/get-stu-order-info-v2", api::childOrderInfo);
        server.route("/data-service/iot/get-student-attendance-detail-by-date", api::childDayDetail);
        server.route("/wisdom/group/getKqDataByDayNew", api::unitDayData);
        server.route("/data-service/iot/get-attendance-summary-day", api::groupDaySummary);
        server.route("/data-service/iot/get-attendance-summary", api::periodSummary);
        server.route("/wisdom/group/getPersonalDkDetail", api::personalCalendar);
        server.route("/wisdom/group/getKqSummaryData", api::personalSummary);
        server.route("/wisdom/group/getInOrLeaveSchoolInfo", api::inOrLeaveSchoolInfo);
        server.route("/wisdom/group/inOrLeaveSchoolSet", api::inOrLeaveSchoolSet);
        server.route("/wisdom/group/getAttendanceScheduleList", api::shifts);
        server.route("/wisdom/group/getAttendanceScheduleDetail", api::shift);
        server.route("/wisdom/group/saveShift", api::saveShift);
        server.route("/wisdom/group/deleteAttendanceSchedule", api::deleteShift);
        server.route("/wisdom/group/saveKqGroup", api::saveGroup);
        server.route("/wisdom/group/save-group-v2", api::saveGroupByRule);
        server.route("/wisdom/group/delKqGroup", api::deleteGroup);
        server.route("/wisdom/group/get-class-summary-attendance-by-date", api::classDaySummaries);
        server.route("/data-service/iot/get-class-attendance-detail-by-date", api::classDayList);
        server.route("/wisdom/kq/kqDataExport", api::export);
        server.route("/wisdom/kq/kqDataDownload", api::exportStatus);
        server.route("/wisdom/kq/getDataExportLogList", api::exports);
        server.route("/wisdom/group/getKqDataByWeekOrMonthNew", api::unitPeriodData);
        server.route("/wisdom/group/get-group-info-v2", api::groupInfo);
        server.route("/wisdom/group/modifyKqGroup", api::modifyGroup);
        server.route("/wisdom/group/modify-group-v2", api::modifyGroup);
        server.route("/wisdom/group/getDkListByDay", api::unitDayPeople);
        server.route("/wisdom/group/getDkOtherStatusList", api::statusPeople);
        server.route("/wisdom/group/getKqGroupInfo", api::groupRules);
        server.route("/wisdom/group/getDkDetailed", api::unitPeriodDays);
        server.route("/data-service/iot/get-class-attendance-summary", api::classPeriodSummaries);
        server.route("/data-service/iot/get-class-attendance-user-summary", api::classPeriodUsers);
        server.route("/wisdom/user/searchPersonByKey", api::searchPeople);
        server.route("/wisdom/group/getDefaultGroupUserList", api::groupMembersPage);
        server.route("/wisdom/group/getPagingGroupUserList", api::groupMembersPage);
        server.route("/wisdom/group/searchGroupUserByName", api::searchGroupMembers);
        server.route("/wisdom/group/addGroupUser", api::addGroupMembers);
        server.route("/wisdom/group/deleteGroupUser", api::deleteGroupMembers);
        server.route("/wisdom/group/getGroupUserList", api::unitsPeople);
        server.route("/data-service/iot/get-group-attendance-detail-by-date", api::teachersDay);
        server.route("/wisdom/kq/getUnitUserKqListByWeek", api::teachersPeriod);
        server.route("/wisdom/group/grade-class-list", api::gradeClasses);
        server.route("/wisdom/group/stu-group-list", api::classStudents);
        server.route("/wisdom/group/group-member-rule", api::memberRule);
        server.route("/wisdom/group/group-user-list-page", api::memberRulePeople);
        server.route("/wisdom/group/modify-group-member-rule", api::modifyMemberRule);
        server.route("/user-data-v2/teacher-manage/get-teachers-by-keyword", api::searchTeachers);
        server.route("/wisdom/group/user-label-list", api::userLabels);
        return api;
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
        JsonArray modules = new JsonArray();
        modules.add(module(1, "attUserGroupSettings", "考勤组管理", flag(person, "schoolMaster")));
        modules.add(module(2, "teacherApprovalSettings", "教师考勤审批设置", flag(person, "schoolMaster")));
        JsonObject json = new JsonObject();
        json.add("roles", roles);
        json.add("modules", modules);
        return json;
    }

    /**
     * The school's attendance groups: {groupList: [{groupId, groupName, groupType, groupUserType, personCount,
     * strategyId}], teaCount, participateTeaCount, groupTeaCount, stuCount, participateStuCount, groupStuCount,
     * lateMinute, earlyMinute}; each group holds every user of its type; groupType 1 is the school's default group (the
     * seed's), 2 one added since.
     */
    private JsonElement groups(Call call) {
        store.user(call);
        int teachers = store.seed.getAsJsonArray("teachers").size();
        int students = store.students().size();
        JsonArray list = new JsonArray();
        int teacherGroups = 0;
        int studentGroups = 0;
        for (JsonElement element : campus().getAsJsonArray("attendanceGroups")) {
            JsonObject group = element.getAsJsonObject();
            int userType = group.get("userType").getAsInt();
            JsonObject item = new JsonObject();
            item.add("groupId", group.get("groupId"));
            item.add("groupName", group.get("groupName"));
            item.addProperty("groupType", group.has("schedule") ? 1 : 2);
            item.addProperty("groupUserType", userType);
            item.addProperty("personCount", group.has("personCount") ? group.get("personCount").getAsInt() : userType == 0 ? teachers : students);
            item.add("strategyId", group.get("groupId"));
            list.add(item);
            teacherGroups += userType == 0 ? 1 : 0;
            studentGroups += userType == 0 ? 0 : 1;
        }
        JsonObject json = new JsonObject();
        json.add("groupList", list);
        json.addProperty("teaCount", teachers);
        json.addProperty("participateTeaCount", teacherGroups > 0 ? teachers : 0);
        json.addProperty("groupTeaCount", teacherGroups);
        json.addProperty("stuCount", students);
        json.addProperty("participateStuCount", studentGroups > 0 ? students : 0);
        json.addProperty("groupStuCount", studentGroups);
        json.addProperty("lateMinute", lateMinute);
        json.addProperty("earlyMinute", earlyMinute);
        return json;
    }

    /** The school master sets the late (type 1) or early-leave (type 2) allowance, 1 to 10 minutes. */
    private JsonElement lateOrEarlySet(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有考勤组管理权限");
        }
        int type = Integer.parseInt(call.required("type"));
        int minute = Integer.parseInt(call.required("minute"));
        if (minute < 1 || minute > 10 || type != 1 && type != 2) {
            throw new Call.Refused(400, "设置有误");
        }
        if (type == 1) {
            lateMinute = minute;
        } else {
            earlyMinute = minute;
        }
        return new JsonObject();
    }

    /** Today's summary: everyone in the seed must clock in; those with a punch today have. */
    private JsonElement todayKqSummary(Call call) {
        Store.Account account = store.signedIn(call);
        if (account == null) {
            throw new Call.Refused(401, "not signed in");
        }
        int students = store.students().size();
        int teachers = store.seed.getAsJsonArray("teachers").size();
        JsonObject json = new JsonObject();
        json.add("stuData", counts(students, punchedToday(1)));
        json.add("teaData", counts(teachers, punchedToday(0)));
        json.addProperty("adminFlag", flag(account.person, "schoolMaster") ? 1 : 0);
        json.addProperty("masterFlag", account.person.has("headOf") && account.person.getAsJsonArray("headOf").size() > 0 ? 1 : 0);
        return json;
    }

    /**
     * 我的考勤, one day: {dkList, group, scheduleList, dkCount, earlyCount, lateCount} of the user asked (userId, userType;
     * without userId the signed-in teacher, or for userType 1 a parent's child), as userPeriodDetail.
     */
    private JsonElement userDayDetail(Call call) {
        Store.Account account = store.user(call);
        int userType = call.intParam("userType", 0);
        int userId = askedUser(call, account, userType);
        return dayDetail(userId, userType, LocalDate.parse(call.required("queryDate")));
    }

    /** The user a person's page asks about: userId, or without it the signed-in teacher, or for userType 1 a parent's child. */
    private int askedUser(Call call, Store.Account account, int userType) {
        String asked = call.param("userId");
        return asked != null && asked.matches("\\d+") ? Integer.parseInt(asked)
                : userType == 1 ? child(account).get("studentId").getAsInt() : account.webId;
    }

    /** A parent's child, one day: the same shape as 我的考勤's day, of the child's punches and the students' group. */
    private JsonElement childDayDetail(Call call) {
        JsonObject child = child(store.user(call));
        JsonObject json = dayDetail(child.get("studentId").getAsInt(), 1, LocalDate.parse(call.required("queryDate")));
        json.getAsJsonObject("group").addProperty("smsRepeat", 0);
        json.add("userName", child.get("name"));
        return json;
    }

    /** {graduated, studentOrderInfo: {orderStatus, toast}} of a parent's child: orderStatus 1 ordered, 0 not. */
    private JsonElement childOrderInfo(Call call) {
        JsonObject child = child(store.user(call));
        boolean ordered = Store.ints(campus().get("orderedStudentIds")).contains(child.get("studentId").getAsInt());
        JsonObject order = new JsonObject();
        order.addProperty("orderStatus", ordered ? 1 : 0);
        order.addProperty("toast", ordered ? "" : "开通考勤服务后可查看完整考勤记录");
        JsonObject json = new JsonObject();
        json.addProperty("graduated", 0);
        json.add("studentOrderInfo", order);
        return json;
    }

    /**
     * One day of a unit's attendance (userType 0 teachers, 1 students; unitId 0 all the signed-in teacher may see, else
     * a class or the school's teachers): counts of who must punch, who did, late, early, fever, and the lists.
     */
    private JsonElement unitDayData(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        return dayData(unitUsers(account, userType, call.intParam("unitId", 0)), userType,
                LocalDate.parse(call.required("queryDate")));
    }

    /** The users of the type whose attendance the teacher sees (unitId 0 all, else one class). */
    private List<JsonObject> unitUsers(Store.Account account, int userType, int unitId) {
        List<JsonObject> users = new ArrayList<>();
        if (userType == 0) {
            if (flag(account.person, "schoolMaster")) {
                for (JsonElement teacher : store.seed.getAsJsonArray("teachers")) {
                    users.add(person(teacher.getAsJsonObject().get("webId").getAsInt(), teacher.getAsJsonObject().get("name"), "教师"));
                }
            }
        } else {
            List<Integer> classes = store.classIdsOf(account);
            for (JsonObject student : store.students()) {
                int classId = student.get("classId").getAsInt();
                if (classes.contains(classId) && (unitId == 0 || unitId == classId)) {
                    users.add(person(student.get("studentId").getAsInt(), student.get("name"),
                            store.classById(classId).get("unitName").getAsString()));
                }
            }
        }
        return users;
    }

    /** One day's counts and lists of the users; a list's row gives the person's role (教师 or 学生) as userType. */
    private JsonObject dayData(List<JsonObject> users, int userType, LocalDate date) {
        JsonObject schedule = group(userType).getAsJsonObject("schedule");
        JsonArray dkList = new JsonArray();
        JsonArray unDkList = new JsonArray();
        JsonArray lateList = new JsonArray();
        JsonArray earlyList = new JsonArray();
        JsonArray feverList = new JsonArray();
        JsonArray leaveList = new JsonArray();
        for (JsonObject user : users) {
            List<JsonObject> punches = punches(user.get("userId").getAsInt(), userType, date, date);
            JsonObject item = user.deepCopy();
            item.addProperty("userType", userType == 0 ? "教师" : "学生");
            List<JsonObject> leaves = leaves(user.get("userId").getAsInt(), userType, date, date);
            boolean onLeave = !leaves.isEmpty();
            if (onLeave) {
                item.addProperty("leaveTime", leaves.get(0).get("fromTime").getAsString() + " 至 " + leaveEnd(leaves.get(0)));
                leaveList.add(item);
            }
            if (punches.isEmpty()) {
                if (!onLeave) {
                    unDkList.add(item);
                }
                continue;
            }
            JsonObject first = punches.get(0);
            item.addProperty("createdate", date + " " + first.get("time").getAsString());
            item.add("degree", first.get("degree"));
            item.add("inoutFlag", first.get("inoutFlag"));
            dkList.add(item);
            boolean late = false;
            JsonObject early = null;
            JsonObject fever = null;
            for (JsonObject punch : punches) {
                late |= isLate(schedule, punch.get("time").getAsString());
                if (early == null && isEarly(schedule, punch.get("time").getAsString())) {
                    early = withPunch(item, date, punch);
                }
                if (fever == null && Double.parseDouble(punch.get("degree").getAsString()) > 37.3) {
                    fever = withPunch(item, date, punch);
                }
            }
            if (late) {
                lateList.add(item);
            }
            if (early != null) {
                earlyList.add(early);
            }
            if (fever != null) {
                feverList.add(fever);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("needDkCount", users.size());
        json.addProperty("dkCount", dkList.size());
        json.addProperty("unDkCount", unDkList.size());
        json.addProperty("unSwipeCount", unDkList.size());
        json.addProperty("noPicCount", noCard(users));
        json.addProperty("lateCount", lateList.size());
        json.addProperty("earlyCount", earlyList.size());
        json.addProperty("feverCount", feverList.size());
        json.addProperty("leaveCount", leaveList.size());
        json.addProperty("leaveSchoolCount", 0);
        json.addProperty("inSchoolCount", dkList.size());
        json.add("dkList", dkList);
        json.add("unDkList", unDkList);
        json.add("lateList", lateList);
        json.add("earlyList", earlyList);
        json.add("feverList", feverList);
        json.add("leaveList", leaveList);
        return json;
    }

    /** How many of the users have no attendance card number (未绑卡). */
    private int noCard(List<JsonObject> users) {
        int count = 0;
        for (JsonObject user : users) {
            count += store.cardNo(user.get("userId").getAsInt()).isEmpty() ? 1 : 0;
        }
        return count;
    }

    /** A copy of a user's row of the day that carries the punch: its time (createdate) and its reading (degree). */
    private static JsonObject withPunch(JsonObject item, LocalDate date, JsonObject punch) {
        JsonObject row = item.deepCopy();
        row.addProperty("createdate", date + " " + punch.get("time").getAsString());
        row.add("degree", punch.get("degree"));
        row.add("inoutFlag", punch.get("inoutFlag"));
        return row;
    }

    /**
     * 日统计 of the attendance home: {kqDate, groupDatas: [{groupId, name, userType, schedules: [{orderId, timeRange,
     * ended, kqdata}]}]}, the group of the user type with its one schedule and the day's counts of whom the teacher sees.
     */
    private JsonElement groupDaySummary(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        LocalDate date = LocalDate.parse(call.required("queryDate"));
        JsonObject group = group(userType);
        JsonObject schedule = group.getAsJsonObject("schedule");
        JsonObject info = new JsonObject();
        info.addProperty("orderId", 1);
        info.addProperty("timeRange", schedule.get("enterTime").getAsString() + "-" + schedule.get("ineffectiveTime").getAsString()
                + ";" + schedule.get("earlyTime").getAsString() + "-" + schedule.get("leaveTime").getAsString());
        boolean ended = date.isBefore(LocalDate.now())
                || date.equals(LocalDate.now()) && LocalTime.now().isAfter(LocalTime.parse(schedule.get("leaveTime").getAsString()));
        info.addProperty("ended", ended ? 1 : 0);
        info.add("kqdata", kqCounts(dayData(unitUsers(account, userType, 0), userType, date)));
        JsonArray schedules = new JsonArray();
        schedules.add(info);
        JsonObject groupData = new JsonObject();
        groupData.addProperty("groupId", group.get("groupId").getAsString());
        groupData.add("name", group.get("groupName"));
        groupData.addProperty("userType", userType);
        groupData.add("schedules", schedules);
        JsonArray groupDatas = new JsonArray();
        groupDatas.add(groupData);
        JsonObject json = new JsonObject();
        json.addProperty("kqDate", date.toString());
        json.add("groupDatas", groupDatas);
        return json;
    }

    /**
     * 周/月统计: one entry per day beginDate..endDate, [{tjDay, weekflag, needDkCount, dkCount, unDkCount, lateCount,
     * earlyCount, leaveCount, feverCount, dkRate}]; only school days (Monday to Friday) up to today need a punch.
     */
    private JsonElement periodSummary(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        LocalDate begin = LocalDate.parse(call.required("beginDate"));
        LocalDate end = LocalDate.parse(call.required("endDate"));
        List<JsonObject> users = unitUsers(account, userType, 0);
        JsonArray list = new JsonArray();
        for (LocalDate day = begin; !day.isAfter(end); day = day.plusDays(1)) {
            boolean schoolDay = !day.isAfter(LocalDate.now())
                    && day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
            JsonObject data = dayData(users, userType, day);
            int need = schoolDay ? users.size() : Math.min(users.size(), data.get("dkCount").getAsInt());
            JsonObject item = kqCounts(data);
            item.addProperty("tjDay", day.toString());
            item.addProperty("weekflag", day.getDayOfWeek().getValue());
            item.addProperty("needDkCount", need);
            item.addProperty("unDkCount", schoolDay ? data.get("unDkCount").getAsInt() : need - data.get("dkCount").getAsInt());
            item.addProperty("dkRate", need == 0 ? 0 : data.get("dkCount").getAsDouble() / need);
            item.remove("noPicCount");
            list.add(item);
        }
        return list;
    }

    private static JsonObject kqCounts(JsonObject data) {
        JsonObject counts = new JsonObject();
        for (String key : new String[]{"needDkCount", "dkCount", "unDkCount", "noPicCount", "lateCount", "earlyCount", "leaveCount", "feverCount"}) {
            counts.add(key, data.get(key));
        }
        return counts;
    }

    /**
     * A person's punch calendar (timeType 2 a month "yyyy-MM" in beginDate, 1 a week beginDate..endDate): {userName,
     * attendanceList: [{day, leaveFlag, groupName, groupRule, attendanceStatistics, dkList}]}, one entry per day with
     * punches or an approved leave; userId 0 is the signed-in teacher.
     */
    private JsonElement personalCalendar(Call call) {
        Store.Account account = store.user(call);
        int userId = call.intParam("userId", 0);
        int userType = userId == 0 ? 0 : call.intParam("userType", 1);
        if (userId == 0) {
            if (!"TEACHER".equals(account.role)) {
                throw new Call.Refused(403, "没有考勤查看权限");
            }
            userId = account.webId;
        }
        String userName = userName(userId, userType);
        LocalDate[] range = range(call);
        JsonObject group = group(userType);
        JsonObject schedule = group.getAsJsonObject("schedule");
        String rule = "进校 " + schedule.get("enterTime").getAsString() + "-" + schedule.get("lateTime").getAsString()
                + "，离校 " + schedule.get("earlyTime").getAsString() + "-" + schedule.get("leaveTime").getAsString();
        String schoolName = store.seed.getAsJsonObject("school").get("schoolName").getAsString();
        JsonArray days = new JsonArray();
        for (LocalDate day = range[0]; !day.isAfter(range[1]); day = day.plusDays(1)) {
            List<JsonObject> punches = punches(userId, userType, day, day);
            boolean onLeave = !leaves(userId, userType, day, day).isEmpty();
            if (punches.isEmpty() && !onLeave) {
                continue;
            }
            JsonArray dkList = new JsonArray();
            int late = 0;
            int early = 0;
            for (JsonObject punch : punches) {
                String time = punch.get("time").getAsString();
                boolean isLate = isLate(schedule, time);
                boolean isEarly = isEarly(schedule, time);
                late += isLate ? 1 : 0;
                early += isEarly ? 1 : 0;
                JsonObject dk = new JsonObject();
                dk.addProperty("attendanceDate", day + " " + time);
                dk.addProperty("deviceNo", punch.get("deviceNo").getAsString());
                dk.addProperty("schoolName", schoolName);
                dk.addProperty("temperature", Double.parseDouble(punch.get("degree").getAsString()));
                dk.addProperty("attPic", "");
                dk.addProperty("inoutFlag", "0".equals(punch.get("inoutFlag").getAsString()) ? "进校" : "出校");
                dk.addProperty("status", 1);
                dk.addProperty("flag", isLate ? 2 : isEarly ? 3 : 1);
                dkList.add(dk);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("day", day.getDayOfMonth());
            entry.addProperty("leaveFlag", onLeave ? 1 : 0);
            entry.add("groupName", group.get("groupName"));
            entry.addProperty("groupRule", rule);
            entry.addProperty("attendanceStatistics", "打卡" + punches.size() + "次，迟到" + late + "次，早退" + early + "次");
            entry.add("dkList", dkList);
            days.add(entry);
        }
        JsonObject json = new JsonObject();
        json.addProperty("userName", userName);
        json.add("attendanceList", days);
        return json;
    }

    /**
     * The signed-in teacher's (a parent's: the child's) summary of a week or month (timeType 1 beginDate..endDate, 2 a
     * month "yyyy-MM"): the group, the days punched, missed, late and early with their lists, as AttendanceSummaryEntity reads them.
     */
    private JsonElement personalSummary(Call call) {
        Store.Account account = store.user(call);
        boolean teacher = "TEACHER".equals(account.role);
        int userId = teacher ? account.webId : child(account).get("studentId").getAsInt();
        int userType = teacher ? 0 : 1;
        LocalDate[] range = range(call);
        JsonObject group = group(userType);
        JsonObject schedule = group.getAsJsonObject("schedule");
        JsonArray dkList = new JsonArray();
        JsonArray unDkList = new JsonArray();
        JsonArray lateList = new JsonArray();
        JsonArray earlyList = new JsonArray();
        JsonArray recordList = new JsonArray();
        int leaveDays = 0;
        for (LocalDate day = range[0]; !day.isAfter(range[1]) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            List<JsonObject> punches = punches(userId, userType, day, day);
            JsonObject dayItem = new JsonObject();
            dayItem.addProperty("operDate", day.toString());
            boolean onLeave = !leaves(userId, userType, day, day).isEmpty();
            leaveDays += onLeave ? 1 : 0;
            if (punches.isEmpty()) {
                if (!onLeave && day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                    unDkList.add(dayItem);
                }
                continue;
            }
            dkList.add(dayItem);
            for (JsonObject punch : punches) {
                String time = punch.get("time").getAsString();
                JsonObject record = new JsonObject();
                record.addProperty("dkDate", day + " " + time);
                record.addProperty("needDkDate", day + " " + (isEarly(schedule, time) || time.compareTo(schedule.get("ineffectiveTime").getAsString()) >= 0
                        ? schedule.get("earlyTime").getAsString() : schedule.get("lateTime").getAsString()));
                recordList.add(record);
                if (isLate(schedule, time)) {
                    lateList.add(record);
                }
                if (isEarly(schedule, time)) {
                    earlyList.add(record);
                }
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("userName", userName(userId, userType));
        json.add("groupId", group.get("groupId"));
        json.add("groupName", group.get("groupName"));
        json.addProperty("dkCount", dkList.size());
        json.add("dkList", dkList);
        json.addProperty("unDkCount", unDkList.size());
        json.add("unDkList", unDkList);
        json.addProperty("lateCount", lateList.size());
        json.add("lateList", lateList);
        json.addProperty("earlyCount", earlyList.size());
        json.add("earlyList", earlyList);
        json.addProperty("lackCount", unDkList.size());
        JsonArray leaveList = new JsonArray();
        for (JsonObject leave : leaves(userId, userType, range[0], range[1])) {
            JsonObject item = new JsonObject();
            item.add("leaveBeginDate", leave.get("fromTime"));
            item.addProperty("leaveEndDate", leaveEnd(leave));
            leaveList.add(item);
        }
        json.addProperty("leaveCount", leaveList.size());
        json.add("leaveList", leaveList);
        json.addProperty("leaveDuration", String.valueOf(leaveDays));
        json.addProperty("dkRecordCount", recordList.size());
        json.add("dkRecordList", recordList);
        json.addProperty("updateDate", System.currentTimeMillis());
        return json;
    }

    /** beginDate..endDate of a call: timeType 2 (month) gives the month of beginDate ("yyyy-MM"). */
    private static LocalDate[] range(Call call) {
        String begin = call.required("beginDate");
        if (call.intParam("timeType", 2) == 2) {
            LocalDate first = LocalDate.parse(begin.substring(0, 7) + "-01");
            return new LocalDate[]{first, first.plusMonths(1).minusDays(1)};
        }
        return new LocalDate[]{LocalDate.parse(begin), LocalDate.parse(call.required("endDate"))};
    }

    /** The name of a teacher (userType 0, webId) or student (1, studentId). */
    private String userName(int userId, int userType) {
        if (userType == 0) {
            for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
                if (element.getAsJsonObject().get("webId").getAsInt() == userId) {
                    return element.getAsJsonObject().get("name").getAsString();
                }
            }
        } else {
            for (JsonObject student : store.students()) {
                if (student.get("studentId").getAsInt() == userId) {
                    return student.get("name").getAsString();
                }
            }
        }
        throw new Call.Refused(404, "没有这个用户");
    }

    /** The school's in/out-of-school message rules (1 at any time, 2 by the rules): {leaveRule, ...SchoolRule}. */
    private JsonElement inOrLeaveSchoolInfo(Call call) {
        store.user(call);
        JsonObject json = new JsonObject();
        json.addProperty("leaveRule", 1);
        json.addProperty("teaInSchoolRule", 1);
        json.addProperty("teaLeaveSchoolRule", teaLeaveSchoolRule);
        json.addProperty("stuInSchoolRule", 1);
        json.addProperty("stuLeaveSchoolRule", stuLeaveSchoolRule);
        return json;
    }

    /** The school master sets the teachers' and students' leave-school rules (1 or 2). */
    private JsonElement inOrLeaveSchoolSet(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有离校设置权限");
        }
        int teacherRule = Integer.parseInt(call.required("teaLeaveSchoolRule"));
        int studentRule = Integer.parseInt(call.required("stuLeaveSchoolRule"));
        if (teacherRule < 1 || teacherRule > 2 || studentRule < 1 || studentRule > 2) {
            throw new Call.Refused(400, "设置有误");
        }
        teaLeaveSchoolRule = teacherRule;
        stuLeaveSchoolRule = studentRule;
        return new JsonObject();
    }

    /** The school's shifts (班次) as saved: [{scheduleId, scheduleName, inOutCount, ..., scheduleDateList, useGroupList}]. */
    private JsonElement shifts(Call call) {
        store.user(call);
        JsonArray list = new JsonArray();
        for (JsonObject shift : shifts) {
            list.add(shift.deepCopy());
        }
        return list;
    }

    private JsonElement shift(Call call) {
        store.user(call);
        return shiftById(Integer.parseInt(call.required("scheduleId"))).deepCopy();
    }

    /**
     * The school master saves a shift: scheduleId 0 a new one, else it replaces that shift. The name must be new
     * and there must be as many in/out times as inOutCount.
     */
    private JsonElement saveShift(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有考勤组管理权限");
        }
        JsonObject shift = call.json.deepCopy();
        String name = call.required("scheduleName");
        int id = call.intParam("scheduleId", 0);
        JsonArray dates = shift.has("scheduleDateList") && shift.get("scheduleDateList").isJsonArray()
                ? shift.getAsJsonArray("scheduleDateList") : new JsonArray();
        if (dates.size() == 0 || dates.size() != call.intParam("inOutCount", 0)) {
            throw new Call.Refused(400, "请设置进出校时间");
        }
        for (JsonObject other : shifts) {
            if (other.get("scheduleId").getAsInt() != id && name.equals(other.get("scheduleName").getAsString())) {
                throw new Call.Refused(400, "班次名称已存在");
            }
        }
        if (id == 0) {
            shift.addProperty("scheduleId", nextScheduleId++);
            shift.add("useGroupList", new JsonArray());
            shifts.add(shift);
        } else {
            JsonObject old = shiftById(id);
            shift.add("useGroupList", old.get("useGroupList"));
            shifts.set(shifts.indexOf(old), shift);
        }
        return new JsonObject();
    }

    private JsonElement deleteShift(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有考勤组管理权限");
        }
        JsonObject shift = shiftById(Integer.parseInt(call.required("scheduleId")));
        if (shift.getAsJsonArray("useGroupList").size() > 0) {
            throw new Call.Refused(400, "班次正在使用中，无法删除");
        }
        shifts.remove(shift);
        return new JsonObject();
    }

    /**
     * The school master adds a group (新增考勤组) of the members listed in userList and the people of the units of
     * unitIdList; it is listed with the school's groups. {groupName, groupUserType, groupType, autoFlag, smsRepeat, unitIdList, userList: [{userId, userName}],
     * kqDateInfo}.
     */
    private JsonElement saveGroup(Call call) {
        JsonArray users = call.json.has("userList") && call.json.get("userList").isJsonArray()
                ? call.json.getAsJsonArray("userList").deepCopy() : new JsonArray();
        List<Integer> present = new ArrayList<>();
        for (JsonElement element : users) {
            present.add(element.getAsJsonObject().get("userId").getAsInt());
        }
        addUnitMembers(call.param("unitIdList"), present, users);
        if (users.size() == 0) {
            throw new Call.Refused(400, "请添加考勤人员");
        }
        JsonObject group = newGroup(call, users.size());
        group.add("userList", users.deepCopy());
        return new JsonObject();
    }

    /**
     * The school master adds a student group by a member rule (memberRuleType 1 classes, 2 labels, 3 classes and
     * users in memberRuleItem); its person count is the students of those classes and person types and the users named.
     * Answers {content: {groupId}}.
     */
    private JsonElement saveGroupByRule(Call call) {
        JsonObject rule = call.json.has("memberRuleItem") && call.json.get("memberRuleItem").isJsonObject()
                ? call.json.getAsJsonObject("memberRuleItem") : new JsonObject();
        int count = ruleUserCount(rule);
        if (count == 0) {
            throw new Call.Refused(400, "请添加考勤人员");
        }
        JsonObject group = newGroup(call, count);
        group.add("memberRuleItem", rule.deepCopy());
        JsonObject content = new JsonObject();
        content.add("groupId", group.get("groupId"));
        JsonObject json = new JsonObject();
        json.add("content", content);
        return json;
    }

    /** How many students a member rule takes in: those of its classes and person types and the users it names. */
    private int ruleUserCount(JsonObject rule) {
        List<Integer> userIds = new ArrayList<>(Store.ints(rule.get("userIdList")));
        for (JsonObject student : store.students()) {
            if (ruleTakes(rule, student) && !userIds.contains(student.get("studentId").getAsInt())) {
                userIds.add(student.get("studentId").getAsInt());
            }
        }
        return userIds.size();
    }

    /**
     * Whether a member rule takes in the student: by one of its classes (classIdList), as one of its users
     * (userIdList) or by one of its person types (labelIdList, the seed's campus "userLabels").
     */
    private boolean ruleTakes(JsonObject rule, JsonObject student) {
        int studentId = student.get("studentId").getAsInt();
        if (Store.ints(rule.get("classIdList")).contains(student.get("classId").getAsInt()) || Store.ints(rule.get("userIdList")).contains(studentId)) {
            return true;
        }
        for (int labelId : Store.ints(rule.get("labelIdList"))) {
            JsonObject label = label(labelId);
            if (label != null && Store.ints(label.get("studentIds")).contains(studentId)) {
                return true;
            }
        }
        return false;
    }

    /** A person type of the school's students (住校生, 走读生): {id, name, studentIds}, or null. */
    private JsonObject label(int labelId) {
        for (JsonElement element : campus().getAsJsonArray("userLabels")) {
            if (element.getAsJsonObject().get("id").getAsInt() == labelId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The person type of a student, or null. */
    private JsonObject labelOf(int studentId) {
        for (JsonElement element : campus().getAsJsonArray("userLabels")) {
            if (Store.ints(element.getAsJsonObject().get("studentIds")).contains(studentId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The person types a member rule takes in, as items {itemId, name}. */
    private void addLabelItems(JsonArray items, JsonObject rule) {
        for (int labelId : Store.ints(rule.get("labelIdList"))) {
            JsonObject label = label(labelId);
            if (label != null) {
                items.add(memberItem(labelId, label.get("name")));
            }
        }
    }

    /** The school's person types for the member picker (按人员类型添加): [{id, name, userCount, isSelected}]. */
    private JsonElement userLabels(Call call) {
        store.user(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : campus().getAsJsonArray("userLabels")) {
            JsonObject label = element.getAsJsonObject();
            JsonObject rule = new JsonObject();
            JsonArray ids = new JsonArray();
            ids.add(label.get("id"));
            rule.add("labelIdList", ids);
            JsonObject item = new JsonObject();
            item.add("id", label.get("id"));
            item.add("name", label.get("name"));
            item.addProperty("userCount", ruleUserCount(rule));
            item.addProperty("isSelected", false);
            list.add(item);
        }
        return list;
    }

    /** A new group of the school master's, named anew, kept after the seed's groups. */
    private JsonObject newGroup(Call call, int personCount) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有考勤组管理权限");
        }
        String name = call.required("groupName");
        int userType = call.intParam("groupUserType", 1);
        int groupId = 0;
        for (JsonElement element : campus().getAsJsonArray("attendanceGroups")) {
            if (name.equals(element.getAsJsonObject().get("groupName").getAsString())) {
                throw new Call.Refused(400, "考勤组名称已存在");
            }
            groupId = Math.max(groupId, element.getAsJsonObject().get("groupId").getAsInt());
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", groupId + 1);
        group.addProperty("groupName", name);
        group.addProperty("userType", userType);
        group.addProperty("personCount", personCount);
        group.addProperty("autoFlag", call.intParam("autoFlag", 0));
        group.addProperty("smsRepeat", call.intParam("smsRepeat", 1));
        if (call.json.has("kqDateInfo") && call.json.get("kqDateInfo").isJsonObject()) {
            setDays(group, call.json.getAsJsonObject("kqDateInfo"));
        }
        campus().getAsJsonArray("attendanceGroups").add(group);
        return group;
    }

    /**
     * Sets a group's attendance days ({kqDateList: [{workDate, scheduleId}], specialRule}): each day's shift gets its
     * name (scheduleDescribe), and the shifts used list the group, the ones no longer used not.
     */
    private void setDays(JsonObject group, JsonObject days) {
        JsonObject info = days.deepCopy();
        List<JsonObject> used = new ArrayList<>();
        if (info.has("kqDateList") && info.get("kqDateList").isJsonArray()) {
            for (JsonElement element : info.getAsJsonArray("kqDateList")) {
                JsonObject date = element.getAsJsonObject();
                if (date.has("scheduleId") && !date.get("scheduleId").isJsonNull()) {
                    JsonObject shift = shiftById(date.get("scheduleId").getAsInt());
                    date.add("scheduleDescribe", shift.get("scheduleName"));
                    if (!used.contains(shift)) {
                        used.add(shift);
                    }
                }
            }
        }
        group.add("kqDateInfo", info);
        int groupId = group.get("groupId").getAsInt();
        for (JsonObject shift : shifts) {
            JsonArray uses = shift.getAsJsonArray("useGroupList");
            for (int j = uses.size() - 1; j >= 0; j--) {
                if (uses.get(j).getAsJsonObject().get("groupId").getAsInt() == groupId) {
                    uses.remove(j);
                }
            }
            if (used.contains(shift)) {
                JsonObject use = new JsonObject();
                use.addProperty("groupId", groupId);
                use.add("groupName", group.get("groupName"));
                use.add("personCount", group.get("personCount"));
                uses.add(use);
            }
        }
    }

    /**
     * The school master changes one thing of a group (operationType 1 its name, 2 its members, 3 its type, 5
     * autoFlag, 6 smsRepeat; otherwise its attendance days).
     */
    private JsonElement modifyGroup(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有考勤组管理权限");
        }
        int groupId = Integer.parseInt(call.required("groupId"));
        JsonObject group = null;
        for (JsonElement element : campus().getAsJsonArray("attendanceGroups")) {
            if (element.getAsJsonObject().get("groupId").getAsInt() == groupId) {
                group = element.getAsJsonObject();
            }
        }
        if (group == null) {
            throw new Call.Refused(404, "考勤组不存在");
        }
        switch (call.intParam("operationType", 0)) {
            case 1:
                String name = call.required("groupName");
                for (JsonElement element : campus().getAsJsonArray("attendanceGroups")) {
                    if (element != group && name.equals(element.getAsJsonObject().get("groupName").getAsString())) {
                        throw new Call.Refused(400, "考勤组名称已存在");
                    }
                }
                group.addProperty("groupName", name);
                break;
            case 2:
                JsonArray users = call.json.has("userList") && call.json.get("userList").isJsonArray()
                        ? call.json.getAsJsonArray("userList") : new JsonArray();
                if (call.json.has("memberRuleItem") && call.json.get("memberRuleItem").isJsonObject()) {
                    JsonObject rule = call.json.getAsJsonObject("memberRuleItem");
                    int count = ruleUserCount(rule);
                    if (count == 0) {
                        throw new Call.Refused(400, "请添加考勤人员");
                    }
                    group.remove("userList");
                    group.add("memberRuleItem", rule.deepCopy());
                    group.addProperty("personCount", count);
                    break;
                }
                if (users.size() == 0) {
                    throw new Call.Refused(400, "请添加考勤人员");
                }
                group.remove("memberRuleItem");
                group.add("userList", users.deepCopy());
                group.addProperty("personCount", users.size());
                break;
            case 3:
                break;
            case 5:
                group.addProperty("autoFlag", call.intParam("autoFlag", 0));
                break;
            case 6:
                group.addProperty("smsRepeat", call.intParam("smsRepeat", 1));
                break;
            default:
                if (!call.json.has("kqDateInfo") || !call.json.get("kqDateInfo").isJsonObject()) {
                    throw new Call.Refused(400, "请设置考勤时间");
                }
                setDays(group, call.json.getAsJsonObject("kqDateInfo"));
        }
        return new JsonObject();
    }

    /** The school master deletes a group added since; the school's default groups (the seed's) stay. */
    private JsonElement deleteGroup(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有考勤组管理权限");
        }
        int groupId = Integer.parseInt(call.required("groupId"));
        JsonArray groups = campus().getAsJsonArray("attendanceGroups");
        for (int i = 0; i < groups.size(); i++) {
            JsonObject group = groups.get(i).getAsJsonObject();
            if (group.get("groupId").getAsInt() == groupId) {
                if (group.has("schedule")) {
                    throw new Call.Refused(400, "默认考勤组不能删除");
                }
                groups.remove(i);
                for (JsonObject shift : shifts) {
                    JsonArray uses = shift.getAsJsonArray("useGroupList");
                    for (int j = uses.size() - 1; j >= 0; j--) {
                        if (uses.get(j).getAsJsonObject().get("groupId").getAsInt() == groupId) {
                            uses.remove(j);
                        }
                    }
                }
                return new JsonObject();
            }
        }
        throw new Call.Refused(404, "考勤组不存在");
    }

    /**
     * A day's statistics per class of a group (groupId; the students' group by classes, the teachers' as one unit):
     * [{sequence, unitId, unitName, needDkCount, dkCount, unDkCount, lateCount, earlyCount, feverCount, leaveCount,
     * personTotal, dkRate, dkList, unDkList, lateList (the people of the dataType asked, late by default), degreeList}]
     * of the units the teacher sees.
     */
    private JsonElement classDaySummaries(Call call) {
        Store.Account account = store.user(call);
        int userType = groupUserType(Integer.parseInt(call.required("groupId")));
        LocalDate date = LocalDate.parse(call.required("queryDate"));
        JsonArray list = new JsonArray();
        List<Integer> units = new ArrayList<>();
        if (userType == 0) {
            units.add(0);
        } else {
            units.addAll(store.classIdsOf(account));
        }
        for (int unitId : units) {
            List<JsonObject> users = unitUsers(account, userType, unitId);
            if (users.isEmpty()) {
                continue;
            }
            JsonObject data = dayData(users, userType, date);
            JsonObject item = new JsonObject();
            item.addProperty("sequence", list.size() + 1);
            item.addProperty("unitId", unitId);
            item.addProperty("unitName", unitId == 0 ? "教师" : store.classById(unitId).get("unitName").getAsString());
            for (String key : new String[]{"needDkCount", "dkCount", "unDkCount", "lateCount", "earlyCount", "feverCount", "leaveCount"}) {
                item.addProperty(key, data.get(key).getAsString());
            }
            item.addProperty("personTotal", users.size());
            item.addProperty("dkRate", data.get("dkCount").getAsDouble() / users.size());
            item.add("dkList", dkItems(data.getAsJsonArray("dkList")));
            item.add("unDkList", dkItems(data.getAsJsonArray("unDkList")));
            // the detail screens read a class's pupils of the asked dataType from lateList
            item.add("lateList", dkItems(data.getAsJsonArray(DAY_LISTS[call.intParam("dataType", 2) - 1])));
            item.add("degreeList", dkItems(data.getAsJsonArray("feverList")));
            list.add(item);
        }
        return list;
    }

    /** A day's lists by dataType: 1 those who punched, 2 late, 3 left early, 4 did not punch, 5 on leave, 6 fever. */
    private static final String[] DAY_LISTS = {"dkList", "lateList", "earlyList", "unDkList", "leaveList", "feverList"};

    /** One unit's people of a day of the dataType asked (DAY_LISTS). */
    private JsonElement classDayList(Call call) {
        Store.Account account = store.user(call);
        int userType = groupUserType(Integer.parseInt(call.required("groupId")));
        JsonObject data = dayData(unitUsers(account, userType, call.intParam("unitId", 0)), userType,
                LocalDate.parse(call.required("queryDate")));
        return dkItems(data.getAsJsonArray(DAY_LISTS[call.intParam("dataType", 1) - 1]));
    }

    private static JsonArray dkItems(JsonArray users) {
        JsonArray list = new JsonArray();
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("userName", user.get("userName"));
            item.addProperty("userId", user.get("userId").getAsString());
            item.addProperty("userType", "教师".equals(user.get("userType").getAsString()) ? 0 : 1);
            item.add("leaveTime", user.get("leaveTime"));
            if (user.has("createdate")) {
                item.add("attTime", user.get("createdate"));
                item.add("inAttTime", user.get("createdate"));
                item.add("degree", user.get("degree"));
                item.add("inDegree", user.get("degree"));
                item.addProperty("inoutFlag", user.get("inoutFlag").getAsInt());
            }
            list.add(item);
        }
        return list;
    }

    private int groupUserType(int groupId) {
        for (JsonElement element : campus().getAsJsonArray("attendanceGroups")) {
            if (element.getAsJsonObject().get("groupId").getAsInt() == groupId) {
                return element.getAsJsonObject().get("userType").getAsInt();
            }
        }
        throw new Call.Refused(404, "考勤组不存在");
    }

    /**
     * Makes a report of the users of a type whom the teacher sees, beginDate..endDate, as a CSV file kept by the
     * stand-in: dataType 1 (统计) a row per day with its counts, 2 (明细) a row per punch.
     */
    private JsonElement export(Call call) {
        Store.Account account = store.user(call);
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "没有考勤导出权限");
        }
        int userType = Integer.parseInt(call.required("userType"));
        int dataType = Integer.parseInt(call.required("dataType"));
        LocalDate begin = LocalDate.parse(call.required("beginDate"));
        LocalDate end = LocalDate.parse(call.required("endDate"));
        if (end.isBefore(begin)) {
            throw new Call.Refused(400, "结束时间必须晚于开始时间");
        }
        List<JsonObject> users = unitUsers(account, userType, 0);
        StringBuilder csv = new StringBuilder(dataType == 1 ? "日期,应打卡,已打卡,未打卡,迟到,早退,体温异常\n" : "姓名,部门,打卡时间,体温\n");
        for (LocalDate day = begin; !day.isAfter(end); day = day.plusDays(1)) {
            JsonObject data = dayData(users, userType, day);
            if (dataType == 1) {
                csv.append(day);
                for (String key : new String[]{"needDkCount", "dkCount", "unDkCount", "lateCount", "earlyCount", "feverCount"}) {
                    csv.append(',').append(data.get(key).getAsInt());
                }
                csv.append('\n');
            } else {
                for (JsonElement element : data.getAsJsonArray("dkList")) {
                    JsonObject user = element.getAsJsonObject();
                    csv.append(user.get("userName").getAsString()).append(',').append(user.get("unitName").getAsString()).append(',')
                            .append(user.get("createdate").getAsString()).append(',').append(user.get("degree").getAsString()).append('\n');
                }
            }
        }
        String typeName = userType == 1 ? "学生" : "教师";
        String dataTypeName = dataType == 1 ? "统计" : "明细";
        return keepReport(account, typeName + "考勤" + dataTypeName, dataTypeName, begin, end, csv);
    }

    /**
     * Keeps a report made for the teacher (its CSV file, named by its title and dates) in the report list (报表记录)
     * that getDataExportLogList reads; answers {exportId}.
     */
    JsonObject keepReport(Store.Account account, String title, String dataTypeName, LocalDate begin, LocalDate end, CharSequence csv) {
        String fileName = title + "_" + begin + "_" + end + ".csv";
        ZoneId zone = ZoneId.systemDefault();
        JsonObject query = new JsonObject();
        query.addProperty("beginDate", begin.toString());
        query.addProperty("endDate", end.toString());
        JsonObject report = new JsonObject();
        report.addProperty("exportId", exports.size() + 1);
        report.addProperty("dataTypeName", dataTypeName);
        report.addProperty("terminalTypeName", title);
        report.addProperty("beginDate", begin.atStartOfDay(zone).toInstant().toEpochMilli());
        report.addProperty("endDate", end.atStartOfDay(zone).toInstant().toEpochMilli());
        report.addProperty("fileName", fileName);
        report.addProperty("fileUrl", store.keepFile(fileName, csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        report.addProperty("createdate", System.currentTimeMillis());
        report.addProperty("status", 2);
        report.addProperty("statusName", "已完成");
        report.add("schoolName", store.seed.getAsJsonObject("school").get("schoolName"));
        report.add("queryJson", query);
        report.addProperty("ownerId", account.webId);
        exports.add(report);
        JsonObject json = new JsonObject();
        json.add("exportId", report.get("exportId"));
        return json;
    }

    /** One report of the teacher's: {exportId, status, statusName, fileName, fileUrl}. */
    private JsonElement exportStatus(Call call) {
        Store.Account account = store.user(call);
        int exportId = Integer.parseInt(call.required("exportId"));
        for (JsonObject report : exports) {
            if (report.get("exportId").getAsInt() == exportId && report.get("ownerId").getAsInt() == account.webId) {
                JsonObject json = new JsonObject();
                for (String key : new String[]{"exportId", "status", "statusName", "fileName", "fileUrl"}) {
                    json.add(key, report.get(key));
                }
                return json;
            }
        }
        throw new Call.Refused(404, "报表不存在");
    }

    /** The teacher's reports, newest first, a page (pageNum from 0, pageSize): {total, resultList}. */
    private JsonElement exports(Call call) {
        Store.Account account = store.user(call);
        int pageNum = call.intParam("pageNum", 0);
        int pageSize = call.intParam("pageSize", 20);
        List<JsonObject> mine = new ArrayList<>();
        for (int i = exports.size() - 1; i >= 0; i--) {
            if (exports.get(i).get("ownerId").getAsInt() == account.webId) {
                mine.add(exports.get(i));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = pageNum * pageSize; i < mine.size() && i < (pageNum + 1) * pageSize; i++) {
            JsonObject report = mine.get(i).deepCopy();
            report.remove("ownerId");
            page.add(report);
        }
        JsonObject json = new JsonObject();
        json.addProperty("total", mine.size());
        json.add("resultList", page);
        return json;
    }

    /**
     * A week (timeType 1, beginDate..endDate) or month (2, "yyyy-MM") of a unit's attendance (as getKqDataByDayNew):
     * dkRate (percent of the punches school days up to today need), the counts, each day's counts in dkList and the
     * people missing, late, early or with fever on each day.
     */
    private JsonElement unitPeriodData(Call call) {
        return periodData(store.user(call), Integer.parseInt(call.required("userType")), call.intParam("unitId", 0), range(call));
    }

    private JsonObject periodData(Store.Account account, int userType, int unitId, LocalDate[] range) {
        List<JsonObject> users = unitUsers(account, userType, unitId);
        JsonArray days = new JsonArray();
        JsonObject lists = new JsonObject();
        for (String key : new String[]{"unDkList", "lateList", "earlyList", "feverList", "leaveList"}) {
            lists.add(key, new JsonArray());
        }
        int need = 0;
        int punched = 0;
        for (LocalDate day = range[0]; !day.isAfter(range[1]) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            JsonObject data = dayData(users, userType, day);
            boolean schoolDay = day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
            need += schoolDay ? users.size() : data.get("dkCount").getAsInt();
            punched += data.get("dkCount").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("kqDate", day.toString());
            for (String key : new String[]{"dkCount", "unDkCount", "lateCount", "earlyCount", "leaveCount", "feverCount"}) {
                item.add(key, data.get(key));
            }
            if (!schoolDay) {
                item.addProperty("unDkCount", 0);
            }
            days.add(item);
            for (String key : new String[]{"unDkList", "lateList", "earlyList", "feverList", "leaveList"}) {
                if (key.equals("unDkList") && !schoolDay) {
                    continue;
                }
                for (JsonElement element : data.getAsJsonArray(key)) {
                    JsonObject user = element.getAsJsonObject().deepCopy();
                    if (!user.has("createdate")) {
                        user.addProperty("createdate", day.toString());
                    }
                    lists.getAsJsonArray(key).add(user);
                }
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("dkRate", need == 0 ? "0" : String.valueOf(Math.round(punched * 100.0 / need)));
        json.addProperty("unDkCount", lists.getAsJsonArray("unDkList").size());
        json.addProperty("lateCount", lists.getAsJsonArray("lateList").size());
        json.addProperty("earlyCount", lists.getAsJsonArray("earlyList").size());
        json.addProperty("leaveCount", lists.getAsJsonArray("leaveList").size());
        json.addProperty("noPicCount", noCard(users));
        json.addProperty("feverCount", lists.getAsJsonArray("feverList").size());
        json.add("dkList", days);
        for (String key : new String[]{"unDkList", "lateList", "earlyList", "feverList", "leaveList"}) {
            json.add(key, lists.get(key));
        }
        return json;
    }

    /**
     * One group as its edit screen reads it: {groupName, groupUserType, smsRepeat, strategyId, groupType, autoFlag,
     * kqDateDescribe, kqDateInfo, memberRuleType, memberRuleItems: [{itemId, name}], userNum, memberDescribe}; a
     * default group (the seed's) holds every user of its type, by class for students.
     */
    private JsonElement groupInfo(Call call) {
        store.user(call);
        int groupId = Integer.parseInt(call.required("groupId"));
        JsonObject group = null;
        for (JsonElement element : campus().getAsJsonArray("attendanceGroups")) {
            if (element.getAsJsonObject().get("groupId").getAsInt() == groupId) {
                group = element.getAsJsonObject();
            }
        }
        if (group == null) {
            throw new Call.Refused(404, "考勤组不存在");
        }
        int userType = group.get("userType").getAsInt();
        JsonArray items = new JsonArray();
        int userNum;
        int ruleType;
        if (group.has("userList")) {
            ruleType = 3;
            for (JsonElement element : group.getAsJsonArray("userList")) {
                items.add(memberItem(element.getAsJsonObject().get("userId").getAsInt(), element.getAsJsonObject().get("userName")));
            }
            userNum = items.size();
        } else if (group.has("memberRuleItem")) {
            JsonObject rule = group.getAsJsonObject("memberRuleItem");
            ruleType = rule.has("ruleType") ? rule.get("ruleType").getAsInt() : 1;
            for (int classId : Store.ints(rule.get("classIdList"))) {
                JsonObject unit = store.classById(classId);
                if (unit != null) {
                    items.add(memberItem(classId, unit.get("unitName")));
                }
            }
            addLabelItems(items, rule);
            userNum = group.get("personCount").getAsInt();
        } else {
            ruleType = userType == 0 ? 3 : 1;
            if (userType == 0) {
                for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
                    items.add(memberItem(element.getAsJsonObject().get("webId").getAsInt(), element.getAsJsonObject().get("name")));
                }
                userNum = items.size();
            } else {
                for (JsonObject unit : store.classes()) {
                    items.add(memberItem(unit.get("unitId").getAsInt(), unit.get("unitName")));
                }
                userNum = store.students().size();
            }
        }
        StringBuilder describe = new StringBuilder();
        if (group.has("kqDateInfo") && group.getAsJsonObject("kqDateInfo").has("kqDateList")) {
            for (JsonElement element : group.getAsJsonObject("kqDateInfo").getAsJsonArray("kqDateList")) {
                JsonObject date = element.getAsJsonObject();
                describe.append(describe.length() > 0 ? "，" : "").append(date.has("workDate") ? date.get("workDate").getAsString() : "")
                        .append(date.has("scheduleDescribe") ? " " + date.get("scheduleDescribe").getAsString() : "");
            }
        } else if (group.has("schedule")) {
            JsonObject schedule = group.getAsJsonObject("schedule");
            describe.append("周一至周五 ").append(schedule.get("enterTime").getAsString()).append("-").append(schedule.get("leaveTime").getAsString());
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < items.size() && i < 2; i++) {
            names.append(i > 0 ? "、" : "").append(items.get(i).getAsJsonObject().get("name").getAsString());
        }
        JsonObject json = new JsonObject();
        json.add("groupName", group.get("groupName"));
        json.addProperty("groupUserType", userType);
        json.addProperty("smsRepeat", group.has("smsRepeat") ? group.get("smsRepeat").getAsInt() : 1);
        json.addProperty("strategyId", groupId);
        json.addProperty("groupType", group.has("schedule") ? 1 : 2);
        json.addProperty("autoFlag", group.has("autoFlag") ? group.get("autoFlag").getAsInt() : 0);
        json.addProperty("kqDateDescribe", describe.toString());
        if (group.has("kqDateInfo")) {
            json.add("kqDateInfo", group.get("kqDateInfo"));
        }
        json.addProperty("memberRuleType", ruleType);
        json.add("memberRuleItems", items);
        json.addProperty("userNum", userNum);
        json.addProperty("memberDescribe", items.size() > 2 ? names + "等" + userNum + "人" : names + "共" + userNum + "人");
        return json;
    }

    private static JsonObject memberItem(int itemId, JsonElement name) {
        JsonObject item = new JsonObject();
        item.addProperty("itemId", itemId);
        item.add("name", name);
        return item;
    }

    /**
     * A page (pageCurrent from 1, pageSize) of a unit's people on a day with their punches: {totalPage, resultList:
     * [{userId, userName, dkCount, lateCount, earlyCount, temperature (the highest, none without a punch)}]}.
     */
    private JsonElement unitDayPeople(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        LocalDate date = LocalDate.parse(call.required("queryDate"));
        int page = Math.max(1, call.intParam("pageCurrent", 1));
        int size = Math.max(1, call.intParam("pageSize", 20));
        JsonObject schedule = group(userType).getAsJsonObject("schedule");
        List<JsonObject> users = unitUsers(account, userType, call.intParam("unitId", 0));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < users.size() && i < page * size; i++) {
            JsonObject user = users.get(i);
            int late = 0;
            int early = 0;
            Double highest = null;
            List<JsonObject> punches = punches(user.get("userId").getAsInt(), userType, date, date);
            for (JsonObject punch : punches) {
                late += isLate(schedule, punch.get("time").getAsString()) ? 1 : 0;
                early += isEarly(schedule, punch.get("time").getAsString()) ? 1 : 0;
                double degree = Double.parseDouble(punch.get("degree").getAsString());
                highest = highest == null ? degree : Math.max(highest, degree);
            }
            JsonObject item = new JsonObject();
            item.add("userId", user.get("userId"));
            item.add("userName", user.get("userName"));
            item.addProperty("dkCount", punches.size());
            item.addProperty("lateCount", late);
            item.addProperty("earlyCount", early);
            if (highest != null) {
                item.addProperty("temperature", highest);
            }
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalPage", (users.size() + size - 1) / size);
        json.add("resultList", list);
        return json;
    }

    /**
     * A page of a unit's people of one kind (queryType 1 late, 2 early, 3 fever, 4 not punched: over a week or month,
     * on school days only) over a day (timeType 1, beginDate), week (2, beginDate..endDate) or month (3, "yyyy-MM"):
     * {totalPage, resultList: [{userId, userName, userType, unitName, createdate, degree}]}, one row per person and day.
     */
    private JsonElement statusPeople(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        int queryType = Integer.parseInt(call.required("queryType"));
        int timeType = call.intParam("timeType", 1);
        String begin = call.required("beginDate");
        LocalDate first = LocalDate.parse(timeType == 3 ? begin.substring(0, 7) + "-01" : begin.substring(0, 10));
        LocalDate last = timeType == 3 ? first.plusMonths(1).minusDays(1)
                : timeType == 2 ? LocalDate.parse(call.required("endDate").substring(0, 10)) : first;
        String key = queryType == 1 ? "lateList" : queryType == 2 ? "earlyList" : queryType == 3 ? "feverList" : "unDkList";
        List<JsonObject> users = unitUsers(account, userType, call.intParam("unitId", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (LocalDate day = first; !day.isAfter(last) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            if (queryType == 4 && timeType != 1 && (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY)) {
                continue;
            }
            for (JsonElement element : dayData(users, userType, day).getAsJsonArray(key)) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                if (!row.has("createdate")) {
                    row.addProperty("createdate", day.toString());
                }
                rows.add(row);
            }
        }
        int page = Math.max(1, call.intParam("pageCurrent", 1));
        int size = Math.max(1, call.intParam("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalPage", (rows.size() + size - 1) / size);
        json.add("resultList", list);
        return json;
    }

    /**
     * A group's rules as its info screen shows them: {groupName, memberCount, kqDateList: [{workDateShow,
     * workIntervalShow: [{beginTime, endTime}]}], userList: [{userId, userName}]}; a default group's days are Monday
     * to Friday with its schedule's entering and leaving times, an added one's its days by shift.
     */
    private JsonElement groupRules(Call call) {
        store.user(call);
        int groupId = Integer.parseInt(call.required("groupId"));
        JsonObject group = null;
        for (JsonElement element : campus().getAsJsonArray("attendanceGroups")) {
            if (element.getAsJsonObject().get("groupId").getAsInt() == groupId) {
                group = element.getAsJsonObject();
            }
        }
        if (group == null) {
            throw new Call.Refused(404, "考勤组不存在");
        }
        int userType = group.get("userType").getAsInt();
        JsonArray users = new JsonArray();
        if (group.has("userList")) {
            for (JsonElement element : group.getAsJsonArray("userList")) {
                users.add(person(element.getAsJsonObject().get("userId").getAsInt(), element.getAsJsonObject().get("userName"), ""));
            }
        } else {
            if (userType == 0) {
                for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
                    users.add(person(element.getAsJsonObject().get("webId").getAsInt(), element.getAsJsonObject().get("name"), ""));
                }
            } else {
                for (JsonObject student : store.students()) {
                    int studentId = student.get("studentId").getAsInt();
                    if (!group.has("memberRuleItem") || ruleTakes(group.getAsJsonObject("memberRuleItem"), student)) {
                        users.add(person(studentId, student.get("name"), ""));
                    }
                }
            }
        }
        for (JsonElement element : users) {
            element.getAsJsonObject().remove("unitName");
        }
        JsonArray days = new JsonArray();
        if (group.has("kqDateInfo") && group.getAsJsonObject("kqDateInfo").has("kqDateList")) {
            java.util.Map<Integer, JsonObject> byShift = new java.util.LinkedHashMap<>();
            for (JsonElement element : group.getAsJsonObject("kqDateInfo").getAsJsonArray("kqDateList")) {
                JsonObject date = element.getAsJsonObject();
                if (!date.has("scheduleId") || date.get("scheduleId").isJsonNull()) {
                    continue;
                }
                int scheduleId = date.get("scheduleId").getAsInt();
                JsonObject entry = byShift.get(scheduleId);
                if (entry == null) {
                    entry = new JsonObject();
                    entry.add("workDateShow", new JsonArray());
                    JsonArray intervals = new JsonArray();
                    for (JsonElement time : shiftById(scheduleId).getAsJsonArray("scheduleDateList")) {
                        intervals.add(interval(time.getAsJsonObject().get("beginTime").getAsString(), time.getAsJsonObject().get("endTime").getAsString()));
                    }
                    entry.add("workIntervalShow", intervals);
                    byShift.put(scheduleId, entry);
                }
                entry.getAsJsonArray("workDateShow").add(date.get("workDate"));
            }
            byShift.values().forEach(days::add);
        } else if (group.has("schedule")) {
            JsonObject schedule = group.getAsJsonObject("schedule");
            JsonObject entry = new JsonObject();
            JsonArray workDays = new JsonArray();
            for (String day : new String[]{"周一", "周二", "周三", "周四", "周五"}) {
                workDays.add(day);
            }
            entry.add("workDateShow", workDays);
            JsonArray intervals = new JsonArray();
            intervals.add(interval(schedule.get("enterTime").getAsString(), schedule.get("ineffectiveTime").getAsString()));
            intervals.add(interval(schedule.get("earlyTime").getAsString(), schedule.get("leaveTime").getAsString()));
            entry.add("workIntervalShow", intervals);
            days.add(entry);
        }
        JsonObject json = new JsonObject();
        json.add("groupName", group.get("groupName"));
        json.addProperty("memberCount", users.size());
        json.add("kqDateList", days);
        json.add("userList", users);
        return json;
    }

    private static JsonObject interval(String begin, String end) {
        JsonObject interval = new JsonObject();
        interval.addProperty("beginTime", begin);
        interval.addProperty("endTime", end);
        return interval;
    }

    /** Each day of a unit's week (timeType 1, the seven days from beginDate) or month (2, "yyyy-MM") up to today,
     * as getKqDataByWeekOrMonthNew's dkList. */
    private JsonElement unitPeriodDays(Call call) {
        Store.Account account = store.user(call);
        LocalDate[] range = range(call);
        if (call.intParam("timeType", 2) == 1) {
            range[1] = range[0].plusDays(6);
        }
        return periodData(account, Integer.parseInt(call.required("userType")), call.intParam("unitId", 0), range).get("dkList");
    }

    /**
     * 周/月统计 per unit (beginDate..endDate): [{sequence, unitId, unitName, needDkCount, dkCount, unDkCount,
     * lateCount, earlyCount, feverCount, leaveCount, personTotal, dkRate}], the teachers as one unit or each class the
     * teacher sees; a school day up to today needs one punch of each.
     */
    private JsonElement classPeriodSummaries(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        LocalDate begin = LocalDate.parse(call.required("beginDate"));
        LocalDate end = LocalDate.parse(call.required("endDate"));
        List<Integer> units = new ArrayList<>();
        if (userType == 0) {
            units.add(0);
        } else {
            units.addAll(store.classIdsOf(account));
        }
        JsonArray list = new JsonArray();
        for (int unitId : units) {
            List<JsonObject> users = unitUsers(account, userType, unitId);
            if (users.isEmpty()) {
                continue;
            }
            JsonObject item = periodCounts(users, userType, begin, end);
            item.addProperty("sequence", list.size() + 1);
            item.addProperty("unitId", unitId);
            item.addProperty("unitName", unitId == 0 ? "教师" : store.classById(unitId).get("unitName").getAsString());
            item.addProperty("personTotal", users.size());
            list.add(item);
        }
        return list;
    }

    /** One unit's people over beginDate..endDate: [{userId, userName, userType, needDkCount, dkCount, ..., dkRate}]. */
    private JsonElement classPeriodUsers(Call call) {
        Store.Account account = store.user(call);
        int userType = Integer.parseInt(call.required("userType"));
        LocalDate begin = LocalDate.parse(call.required("beginDate"));
        LocalDate end = LocalDate.parse(call.required("endDate"));
        JsonArray list = new JsonArray();
        for (JsonObject user : unitUsers(account, userType, call.intParam("unitId", 0))) {
            JsonObject item = periodCounts(List.of(user), userType, begin, end);
            item.addProperty("userId", user.get("userId").getAsString());
            item.add("userName", user.get("userName"));
            item.addProperty("userType", userType);
            item.addProperty("dkRate", String.valueOf(item.get("dkRate").getAsDouble()));
            list.add(item);
        }
        return list;
    }

    /** The users' counts (as strings) and punch rate over begin..end, up to today. */
    private JsonObject periodCounts(List<JsonObject> users, int userType, LocalDate begin, LocalDate end) {
        String[] keys = {"needDkCount", "dkCount", "unDkCount", "lateCount", "earlyCount", "feverCount", "leaveCount"};
        int[] sums = new int[keys.length];
        for (LocalDate day = begin; !day.isAfter(end) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            JsonObject data = dayData(users, userType, day);
            boolean schoolDay = day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
            for (int i = 0; i < keys.length; i++) {
                int value = data.get(keys[i]).getAsInt();
                if (!schoolDay && (i == 0 || i == 2)) {
                    value = i == 0 ? data.get("dkCount").getAsInt() : 0;
                }
                sums[i] += value;
            }
        }
        JsonObject item = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            item.addProperty(keys[i], String.valueOf(sums[i]));
        }
        item.addProperty("dkRate", sums[0] == 0 ? 0 : (double) sums[1] / sums[0]);
        return item;
    }

    /**
     * The students (userType 1) of the teacher's classes, or the school's teachers (0), whose name holds searchKey:
     * [{id, userId, accountId, name, userName, groupId, groupName, ownerMobile}].
     */
    private JsonElement searchPeople(Call call) {
        Store.Account account = store.user(call);
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "暂无权限");
        }
        String key = call.required("searchKey").trim();
        JsonArray list = new JsonArray();
        if (call.intParam("userType", 1) == 0) {
            JsonObject school = store.seed.getAsJsonObject("school");
            for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
                JsonObject teacher = element.getAsJsonObject();
                if (teacher.get("name").getAsString().contains(key)) {
                    list.add(found(teacher.get("webId").getAsInt(), teacher.get("name"), school.get("schoolId").getAsInt(),
                            school.get("schoolName").getAsString() + "教师", teacher.get("mobile")));
                }
            }
            return list;
        }
        List<Integer> classes = store.classIdsOf(account);
        for (JsonObject student : store.students()) {
            int classId = student.get("classId").getAsInt();
            if (classes.contains(classId) && student.get("name").getAsString().contains(key)) {
                list.add(found(student.get("studentId").getAsInt(), student.get("name"), classId,
                        store.classById(classId).get("unitName").getAsString(), student.get("mobile")));
            }
        }
        return list;
    }

    private static JsonObject found(int userId, JsonElement name, int groupId, String groupName, JsonElement mobile) {
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(userId));
        item.addProperty("userId", userId);
        item.addProperty("accountId", String.valueOf(userId));
        item.add("name", name);
        item.add("userName", name);
        item.addProperty("groupId", groupId);
        item.addProperty("groupName", groupName);
        item.add("ownerMobile", mobile == null ? new com.google.gson.JsonPrimitive("") : mobile);
        return item;
    }

    /** The school's teachers whose name or mobile holds keyword, at most limitNum: [{teacherId, teacherName,
     * accountId, ownerMobile, groupId, groupName}]. */
    private JsonElement searchTeachers(Call call) {
        Store.Account account = store.user(call);
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "暂无权限");
        }
        String key = call.required("keyword").trim();
        int limit = call.intParam("limitNum", 100);
        JsonObject school = store.seed.getAsJsonObject("school");
        JsonArray list = new JsonArray();
        for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
            JsonObject teacher = element.getAsJsonObject();
            if (list.size() < limit && (teacher.get("name").getAsString().contains(key) || teacher.get("mobile").getAsString().contains(key))) {
                JsonObject item = new JsonObject();
                item.add("teacherId", teacher.get("webId"));
                item.add("teacherName", teacher.get("name"));
                item.add("accountId", teacher.get("webId"));
                item.add("ownerMobile", teacher.get("mobile"));
                item.add("groupId", school.get("schoolId"));
                item.addProperty("groupName", school.get("schoolName").getAsString() + "教师");
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The people of a group: its own member list once set, else (a default group) every user of its type, or the
     * students its class rule takes in; [{userId, userName}].
     */
    private JsonArray groupMembers(JsonObject group) {
        if (group.has("userList")) {
            return group.getAsJsonArray("userList");
        }
        JsonArray users = new JsonArray();
        if (group.get("userType").getAsInt() == 0) {
            for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
                users.add(member(element.getAsJsonObject().get("webId").getAsInt(), element.getAsJsonObject().get("name")));
            }
        } else {
            for (JsonObject student : store.students()) {
                int studentId = student.get("studentId").getAsInt();
                if (!group.has("memberRuleItem") || ruleTakes(group.getAsJsonObject("memberRuleItem"), student)) {
                    users.add(member(studentId, student.get("name")));
                }
            }
        }
        return users;
    }

    private static JsonObject member(int userId, JsonElement name) {
        JsonObject member = new JsonObject();
        member.addProperty("userId", userId);
        member.add("userName", name);
        return member;
    }

    private JsonObject groupById(Call call) {
        int groupId = Integer.parseInt(call.required("groupId"));
        for (JsonElement element : campus().getAsJsonArray("attendanceGroups")) {
            if (element.getAsJsonObject().get("groupId").getAsInt() == groupId) {
                return element.getAsJsonObject();
            }
        }
        throw new Call.Refused(404, "考勤组不存在");
    }

    /** A page (pageCurrent from 1, pageSize, 20 unless given) of a group's people: {pageCurrent, totalPage, totalRow, resultList}. */
    private JsonElement groupMembersPage(Call call) {
        store.user(call);
        JsonArray members = groupMembers(groupById(call));
        int page = Math.max(1, call.intParam("pageCurrent", 1));
        int size = Math.max(1, call.intParam("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < members.size() && i < page * size; i++) {
            list.add(members.get(i).deepCopy());
        }
        JsonObject json = new JsonObject();
        json.addProperty("pageCurrent", page);
        json.addProperty("totalPage", (members.size() + size - 1) / size);
        json.addProperty("totalRow", members.size());
        json.add("resultList", list);
        return json;
    }

    /** A group's people whose name holds searchKey: [{userId, userName}]. */
    private JsonElement searchGroupMembers(Call call) {
        store.user(call);
        String key = call.required("searchKey").trim();
        JsonArray list = new JsonArray();
        for (JsonElement element : groupMembers(groupById(call))) {
            if (element.getAsJsonObject().get("userName").getAsString().contains(key)) {
                list.add(element.deepCopy());
            }
        }
        return list;
    }

    /** The school master adds people to a group: userList [{userId, userName}] and the students of unitIdList's classes. */
    private JsonElement addGroupMembers(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有考勤组管理权限");
        }
        JsonObject group = groupById(call);
        JsonArray members = groupMembers(group).deepCopy();
        List<Integer> present = new ArrayList<>();
        for (JsonElement element : members) {
            present.add(element.getAsJsonObject().get("userId").getAsInt());
        }
        JsonArray added = call.json.has("userList") && call.json.get("userList").isJsonArray() ? call.json.getAsJsonArray("userList") : new JsonArray();
        for (JsonElement element : added) {
            JsonObject user = element.getAsJsonObject();
            if (!present.contains(user.get("userId").getAsInt())) {
                present.add(user.get("userId").getAsInt());
                members.add(member(user.get("userId").getAsInt(), user.get("userName")));
            }
        }
        addUnitMembers(call.param("unitIdList"), present, members);
        group.remove("memberRuleItem");
        group.add("userList", members);
        group.addProperty("personCount", members.size());
        return new JsonObject();
    }

    /** Adds the people of the units ("a,b": the school's id its teachers, a class's id its students) not yet present. */
    private void addUnitMembers(String units, List<Integer> present, JsonArray members) {
        if (units == null || units.isEmpty()) {
            return;
        }
        List<Integer> unitIds = new ArrayList<>();
        for (String id : units.split(",")) {
            unitIds.add(Integer.parseInt(id.trim()));
        }
        if (unitIds.contains(store.seed.getAsJsonObject("school").get("schoolId").getAsInt())) {
            for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
                int webId = element.getAsJsonObject().get("webId").getAsInt();
                if (!present.contains(webId)) {
                    present.add(webId);
                    members.add(member(webId, element.getAsJsonObject().get("name")));
                }
            }
        }
        for (JsonObject student : store.students()) {
            int studentId = student.get("studentId").getAsInt();
            if (unitIds.contains(student.get("classId").getAsInt()) && !present.contains(studentId)) {
                present.add(studentId);
                members.add(member(studentId, student.get("name")));
            }
        }
    }

    /** The school master takes people (userIds "a,b") out of a group; a group keeps at least one. */
    private JsonElement deleteGroupMembers(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有考勤组管理权限");
        }
        JsonObject group = groupById(call);
        List<String> ids = java.util.Arrays.asList(call.required("userIds").split(","));
        JsonArray left = new JsonArray();
        for (JsonElement element : groupMembers(group)) {
            if (!ids.contains(element.getAsJsonObject().get("userId").getAsString())) {
                left.add(element.deepCopy());
            }
        }
        if (left.size() == 0) {
            throw new Call.Refused(400, "考勤组至少保留一名成员");
        }
        group.remove("memberRuleItem");
        group.add("userList", left);
        group.addProperty("personCount", left.size());
        return new JsonObject();
    }

    /**
     * The people of each unit asked for (unitList: [{groupId, groupType, userType}]; groupType 1 the school's
     * teachers, else a class of the teacher's): [{persons: [{userId, userName, accountId, userType, ownerMobile}]}] in
     * the same order; a person carries no groupId: the pickers send a groupId as a whole unit to add (unitIdList).
     */
    private JsonElement unitsPeople(Call call) {
        Store.Account account = store.user(call);
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "暂无权限");
        }
        JsonArray units = call.json.has("unitList") && call.json.get("unitList").isJsonArray() ? call.json.getAsJsonArray("unitList") : new JsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement element : units) {
            JsonObject unit = element.getAsJsonObject();
            int groupId = unit.get("groupId").getAsInt();
            boolean teachers = unit.has("groupType") && unit.get("groupType").getAsInt() == 1;
            if (!teachers && !store.classIdsOf(account).contains(groupId)) {
                throw new Call.Refused(403, "暂无权限");
            }
            JsonArray persons = new JsonArray();
            if (teachers) {
                for (JsonElement teacher : store.seed.getAsJsonArray("teachers")) {
                    persons.add(unitPerson(teacher.getAsJsonObject().get("webId").getAsInt(), teacher.getAsJsonObject().get("name"),
                            0, teacher.getAsJsonObject().get("mobile")));
                }
            } else {
                for (JsonObject student : store.students()) {
                    if (student.get("classId").getAsInt() == groupId) {
                        persons.add(unitPerson(student.get("studentId").getAsInt(), student.get("name"), 1, student.get("mobile")));
                    }
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("persons", persons);
            result.add(entry);
        }
        return result;
    }

    private static JsonObject unitPerson(int userId, JsonElement name, int userType, JsonElement mobile) {
        JsonObject person = new JsonObject();
        person.addProperty("userId", userId);
        person.add("userName", name);
        person.addProperty("accountId", String.valueOf(userId));
        person.addProperty("userType", userType);
        person.add("ownerMobile", mobile == null ? new com.google.gson.JsonPrimitive("") : mobile);
        person.addProperty("innerSelected", false);
        return person;
    }

    /**
     * The school's teachers on a day (dataType 1 those who punched, else those who did not), each with the classes
     * they teach: [{userId, userName, userType, units: [{unitId, unitName}], inAttTime, outAttTime}].
     */
    private JsonElement teachersDay(Call call) {
        Store.Account account = store.user(call);
        LocalDate date = LocalDate.parse(call.required("queryDate"));
        boolean punched = call.intParam("dataType", 1) == 1;
        JsonArray list = new JsonArray();
        for (JsonObject user : unitUsers(account, 0, 0)) {
            List<JsonObject> punches = punches(user.get("userId").getAsInt(), 0, date, date);
            if (punches.isEmpty() == punched) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("userId", user.get("userId").getAsString());
            item.add("userName", user.get("userName"));
            item.addProperty("userType", 0);
            item.add("units", teacherUnits(user.get("userId").getAsInt()));
            for (JsonObject punch : punches) {
                item.addProperty("0".equals(punch.get("inoutFlag").getAsString()) ? "inAttTime" : "outAttTime",
                        date + " " + punch.get("time").getAsString());
            }
            list.add(item);
        }
        return list;
    }

    /** The teachers' counts over beginDate..endDate, a row per teacher and class taught: [{unitId, unitName, userId,
     * userName, userType, needDkCount, dkCount, unDkCount, lateCount, earlyCount, leaveCount, feverCount, userSummary}]. */
    private JsonElement teachersPeriod(Call call) {
        Store.Account account = store.user(call);
        LocalDate begin = LocalDate.parse(call.required("beginDate"));
        LocalDate end = LocalDate.parse(call.required("endDate"));
        JsonArray list = new JsonArray();
        for (JsonObject user : unitUsers(account, 0, 0)) {
            JsonObject counts = periodCounts(List.of(user), 0, begin, end);
            JsonArray units = teacherUnits(user.get("userId").getAsInt());
            if (units.size() == 0) {
                JsonObject none = new JsonObject();
                none.addProperty("unitId", 0);
                none.addProperty("unitName", "");
                units.add(none);
            }
            for (JsonElement element : units) {
                JsonObject item = counts.deepCopy();
                item.remove("dkRate");
                item.addProperty("unitId", element.getAsJsonObject().get("unitId").getAsString());
                item.add("unitName", element.getAsJsonObject().get("unitName"));
                item.addProperty("userId", user.get("userId").getAsString());
                item.add("userName", user.get("userName"));
                item.addProperty("userType", 0);
                item.addProperty("userSummary", "打卡" + counts.get("dkCount").getAsString() + "次，迟到" + counts.get("lateCount").getAsString()
                        + "次，早退" + counts.get("earlyCount").getAsString() + "次");
                list.add(item);
            }
        }
        return list;
    }

    /** The classes a teacher teaches: [{unitId, unitName}]. */
    private JsonArray teacherUnits(int webId) {
        JsonArray units = new JsonArray();
        for (JsonElement element : store.seed.getAsJsonArray("teachers")) {
            if (element.getAsJsonObject().get("webId").getAsInt() == webId) {
                for (int classId : Store.ints(element.getAsJsonObject().get("classIds"))) {
                    JsonObject unit = new JsonObject();
                    unit.addProperty("unitId", classId);
                    unit.add("unitName", store.classById(classId).get("unitName"));
                    units.add(unit);
                }
            }
        }
        return units;
    }

    /** The school's classes by grade for the member pickers: [{gradeId, gradeName, classId, className, studentCount}]. */
    private JsonElement gradeClasses(Call call) {
        store.user(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : store.seed.getAsJsonObject("school").getAsJsonArray("grades")) {
            JsonObject grade = element.getAsJsonObject();
            for (JsonElement unit : grade.getAsJsonArray("classes")) {
                int classId = unit.getAsJsonObject().get("unitId").getAsInt();
                int count = 0;
                for (JsonObject student : store.students()) {
                    count += student.get("classId").getAsInt() == classId ? 1 : 0;
                }
                JsonObject item = new JsonObject();
                item.add("gradeId", grade.get("unitId"));
                item.add("gradeName", grade.get("unitName"));
                item.addProperty("classId", classId);
                item.add("className", unit.getAsJsonObject().get("unitName"));
                item.addProperty("studentCount", count);
                item.addProperty("isSelected", false);
                item.addProperty("isExpanded", false);
                list.add(item);
            }
        }
        return list;
    }

    /** A class's students for the member pickers: [{gradeId, userId, userName, classId, className}]. */
    private JsonElement classStudents(Call call) {
        store.user(call);
        int classId = Integer.parseInt(call.required("classId"));
        JsonObject unit = store.classById(classId);
        if (unit == null) {
            throw new Call.Refused(404, "班级不存在");
        }
        int gradeId = 0;
        for (JsonElement element : store.seed.getAsJsonObject("school").getAsJsonArray("grades")) {
            for (JsonElement other : element.getAsJsonObject().getAsJsonArray("classes")) {
                gradeId = other.getAsJsonObject().get("unitId").getAsInt() == classId ? element.getAsJsonObject().get("unitId").getAsInt() : gradeId;
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject student : store.students()) {
            if (student.get("classId").getAsInt() == classId) {
                JsonObject item = new JsonObject();
                item.addProperty("gradeId", gradeId);
                item.addProperty("labelId", 0);
                item.addProperty("labelName", "");
                item.add("userId", student.get("studentId"));
                item.add("userName", student.get("name"));
                item.addProperty("classId", classId);
                item.add("className", unit.get("unitName"));
                item.addProperty("isSelected", false);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * How a student group takes in its members: {memberRuleType, memberRuleItems: [{itemId, name}]}: 1 by classes (the
     * classes), 2 by person types (the types), 3 by people (its people are listed by group-user-list-page).
     */
    private JsonElement memberRule(Call call) {
        store.user(call);
        JsonObject group = groupById(call);
        JsonObject json = new JsonObject();
        JsonArray items = new JsonArray();
        if (group.has("userList")) {
            json.addProperty("memberRuleType", 3);
        } else {
            List<Integer> classIds = new ArrayList<>();
            if (group.has("memberRuleItem")) {
                classIds.addAll(Store.ints(group.getAsJsonObject("memberRuleItem").get("classIdList")));
            } else {
                for (JsonObject unit : store.classes()) {
                    classIds.add(unit.get("unitId").getAsInt());
                }
            }
            for (int classId : classIds) {
                JsonObject unit = store.classById(classId);
                if (unit != null) {
                    items.add(memberItem(classId, unit.get("unitName")));
                }
            }
            if (group.has("memberRuleItem")) {
                addLabelItems(items, group.getAsJsonObject("memberRuleItem"));
            }
            json.addProperty("memberRuleType", group.has("memberRuleItem") && group.getAsJsonObject("memberRuleItem").has("ruleType")
                    ? group.getAsJsonObject("memberRuleItem").get("ruleType").getAsInt() : 1);
        }
        json.add("memberRuleItems", items);
        return json;
    }

    /** A page of a group's people with their classes: {totalRow, totalPage, pageNext, pageCurrent, resultList}. */
    private JsonElement memberRulePeople(Call call) {
        store.user(call);
        JsonArray members = groupMembers(groupById(call));
        int page = Math.max(1, call.intParam("pageCurrent", 1));
        int size = Math.max(1, call.intParam("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < members.size() && i < page * size; i++) {
            JsonObject member = members.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("userId", member.get("userId"));
            item.add("userName", member.get("userName"));
            JsonObject label = labelOf(member.get("userId").getAsInt());
            item.addProperty("labelId", label == null ? 0 : label.get("id").getAsInt());
            item.addProperty("labelName", label == null ? "" : label.get("name").getAsString());
            String cardNo = "";
            for (JsonObject student : store.students()) {
                if (student.get("studentId").getAsInt() == member.get("userId").getAsInt()) {
                    item.add("classId", student.get("classId"));
                    item.add("className", store.classById(student.get("classId").getAsInt()).get("unitName"));
                    cardNo = student.has("cardNo") ? student.get("cardNo").getAsString() : "";
                }
            }
            // the seed's card; face photos are the face stand-in's (FaceCardApi), not listed here
            item.addProperty("cardNo", cardNo);
            item.addProperty("bindingStatus", cardNo.isEmpty() ? 2 : 1);
            item.addProperty("picUrl", "");
            item.addProperty("updateDate", 0);
            item.addProperty("uploadStatus", 2);
            item.addProperty("openStatus", 2);
            item.addProperty("isSelected", false);
            list.add(item);
        }
        int pages = (members.size() + size - 1) / size;
        JsonObject json = new JsonObject();
        json.addProperty("totalRow", members.size());
        json.addProperty("totalPage", pages);
        json.addProperty("pageNext", Math.min(page + 1, Math.max(pages, 1)));
        json.addProperty("pageCurrent", page);
        json.add("resultList", list);
        return json;
    }

    /**
     * The school master adds (operType 1) or removes (2) classes (classIdList), people (userIdList) and person types (labelIdList) of a student
     * group's member rule; the group keeps at least one member.
     */
    private JsonElement modifyMemberRule(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster")) {
            throw new Call.Refused(403, "没有考勤组管理权限");
        }
        JsonObject group = groupById(call);
        boolean add = call.intParam("operType", 1) == 1;
        JsonObject rule = group.has("memberRuleItem") ? group.getAsJsonObject("memberRuleItem").deepCopy() : new JsonObject();
        if (!group.has("memberRuleItem") && !group.has("userList")) {
            JsonArray all = new JsonArray();
            for (JsonObject unit : store.classes()) {
                all.add(unit.get("unitId"));
            }
            rule.add("classIdList", all);
        }
        JsonArray users = new JsonArray();
        if (group.has("userList")) {
            for (JsonElement element : group.getAsJsonArray("userList")) {
                users.add(element.getAsJsonObject().get("userId"));
            }
            rule.add("userIdList", users);
        }
        for (String key : new String[]{"classIdList", "userIdList", "labelIdList"}) {
            List<Integer> current = new ArrayList<>(Store.ints(rule.get(key)));
            List<Integer> given = call.json.has(key) ? Store.ints(call.json.get(key)) : new ArrayList<>();
            for (int id : given) {
                if (add && !current.contains(id)) {
                    current.add(id);
                } else if (!add) {
                    current.remove(Integer.valueOf(id));
                }
            }
            JsonArray ids = new JsonArray();
            current.forEach(ids::add);
            rule.add(key, ids);
        }
        rule.addProperty("ruleType", call.intParam("memberRuleType", rule.has("ruleType") ? rule.get("ruleType").getAsInt() : 3));
        int count = ruleUserCount(rule);
        if (count == 0) {
            throw new Call.Refused(400, "考勤组至少保留一名成员");
        }
        group.remove("userList");
        group.add("memberRuleItem", rule);
        group.addProperty("personCount", count);
        return new JsonObject();
    }

    private JsonObject shiftById(int scheduleId) {
        for (JsonObject shift : shifts) {
            if (shift.get("scheduleId").getAsInt() == scheduleId) {
                return shift;
            }
        }
        throw new Call.Refused(404, "班次不存在");
    }

    private static JsonObject person(int userId, JsonElement name, String unitName) {
        JsonObject person = new JsonObject();
        person.addProperty("userId", userId);
        person.add("userName", name);
        person.addProperty("unitName", unitName);
        return person;
    }

    /** The parent's first child. */
    private JsonObject child(Store.Account account) {
        List<Integer> children = Store.ints(account.person.get("studentIds"));
        for (JsonObject student : store.students()) {
            if (children.contains(student.get("studentId").getAsInt())) {
                return student;
            }
        }
        throw new Call.Refused(403, "没有关联的学生");
    }

    /** {dkList, group, scheduleList, dkCount, earlyCount, lateCount} of one user's day. */
    private JsonObject dayDetail(int userId, int userType, LocalDate date) {
        JsonObject group = group(userType);
        JsonObject schedule = group.getAsJsonObject("schedule");
        JsonArray list = new JsonArray();
        int late = 0;
        int early = 0;
        for (JsonObject punch : punches(userId, userType, date, date)) {
            String time = punch.get("time").getAsString();
            JsonObject dk = new JsonObject();
            dk.addProperty("attPic", "");
            dk.addProperty("attTime", date + " " + time);
            dk.addProperty("degree", punch.get("degree").getAsString());
            dk.addProperty("deviceNo", punch.get("deviceNo").getAsString());
            dk.addProperty("flag", 1);
            dk.addProperty("inoutFlag", punch.get("inoutFlag").getAsString());
            dk.addProperty("smsSent", 0);
            list.add(dk);
            late += isLate(schedule, time) ? 1 : 0;
            early += isEarly(schedule, time) ? 1 : 0;
        }
        JsonObject groupInfo = new JsonObject();
        groupInfo.add("groupId", group.get("groupId"));
        groupInfo.add("groupName", group.get("groupName"));
        groupInfo.addProperty("groupRule", "");
        groupInfo.add("schoolId", store.seed.getAsJsonObject("school").get("schoolId"));
        JsonArray schedules = new JsonArray();
        schedules.add(schedule.deepCopy());
        JsonObject json = new JsonObject();
        json.add("dkList", list);
        json.add("group", groupInfo);
        json.add("scheduleList", schedules);
        json.addProperty("dkCount", list.size());
        json.addProperty("earlyCount", early);
        json.addProperty("lateCount", late);
        return json;
    }

    /**
     * 我的考勤, a week or month (beginDate..endDate): the punches and counts of the user asked (userId, userType; without
     * userId the signed-in teacher, or for userType 1 a parent's child); each school day (Monday to Friday) up to
     * today needs one punch, unless the user is on an approved leave.
     */
    private JsonElement userPeriodDetail(Call call) {
        Store.Account account = store.user(call);
        LocalDate begin = LocalDate.parse(call.required("beginDate"));
        LocalDate end = LocalDate.parse(call.required("endDate"));
        int userType = call.intParam("userType", 0);
        int userId = askedUser(call, account, userType);
        JsonObject schedule = group(userType).getAsJsonObject("schedule");
        JsonArray list = new JsonArray();
        List<LocalDate> punchedDays = new ArrayList<>();
        int late = 0;
        int early = 0;
        int fever = 0;
        for (JsonObject punch : punches(userId, userType, begin, end)) {
            LocalDate day = LocalDate.now().minusDays(punch.get("daysAgo").getAsLong());
            String time = punch.get("time").getAsString();
            boolean isLate = isLate(schedule, time);
            boolean isEarly = isEarly(schedule, time);
            JsonObject dk = new JsonObject();
            dk.addProperty("attPic", "");
            dk.addProperty("attResult", isLate ? "迟到" : isEarly ? "早退" : "正常");
            dk.addProperty("attTime", day + " " + time);
            dk.addProperty("degree", punch.get("degree").getAsString());
            dk.addProperty("deviceNo", punch.get("deviceNo").getAsString());
            dk.addProperty("inoutFlag", punch.get("inoutFlag").getAsString());
            dk.addProperty("requiredTime", day + " " + schedule.get("lateTime").getAsString());
            list.add(dk);
            if (!punchedDays.contains(day)) {
                punchedDays.add(day);
            }
            late += isLate ? 1 : 0;
            early += isEarly ? 1 : 0;
            fever += Double.parseDouble(punch.get("degree").getAsString()) > 37.3 ? 1 : 0;
        }
        int need = 0;
        int leaveDays = 0;
        int leaveUnpunched = 0;
        for (LocalDate day = begin; !day.isAfter(end) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            boolean schoolDay = day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
            need += schoolDay ? 1 : 0;
            boolean onLeave = !leaves(userId, userType, day, day).isEmpty();
            leaveDays += onLeave ? 1 : 0;
            leaveUnpunched += onLeave && schoolDay && !punchedDays.contains(day) ? 1 : 0;
        }
        need = Math.max(need, punchedDays.size());
        JsonObject json = new JsonObject();
        json.add("dkList", list);
        json.addProperty("beginDate", begin.toString());
        json.addProperty("endDate", end.toString());
        json.addProperty("userName", userName(userId, userType));
        json.addProperty("needDkCount", String.valueOf(need));
        json.addProperty("dkCount", String.valueOf(punchedDays.size()));
        json.addProperty("unDkCount", String.valueOf(Math.max(0, need - punchedDays.size() - leaveUnpunched)));
        json.addProperty("lateCount", String.valueOf(late));
        json.addProperty("earlyCount", String.valueOf(early));
        json.addProperty("leaveCount", String.valueOf(leaveDays));
        json.addProperty("feverCount", String.valueOf(fever));
        return json;
    }

    /**
     * A parent's calendar (dateStr yyyyMM): {vipFlag, attendanceList: [{stuId, stuName, monthKqInfo: [{dayOfMonth,
     * leaveFlag, kqList}]}]}, one entry per child, one day entry per day with punches or an approved leave; vipFlag 1 when every child
     * has ordered the attendance service, else 2.
     */
    private JsonElement childrenMonth(Call call) {
        Store.Account account = store.user(call);
        String month = call.required("dateStr");
        LocalDate first = LocalDate.of(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4, 6)), 1);
        LocalDate last = first.plusMonths(1).minusDays(1);
        List<Integer> ordered = Store.ints(campus().get("orderedStudentIds"));
        int vipFlag = 1;
        JsonArray children = new JsonArray();
        List<Integer> childIds = Store.ints(account.person.get("studentIds"));
        for (JsonObject student : store.students()) {
            int studentId = student.get("studentId").getAsInt();
            if (!childIds.contains(studentId)) {
                continue;
            }
            vipFlag = ordered.contains(studentId) ? vipFlag : 2;
            JsonArray days = new JsonArray();
            for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                JsonArray kqList = new JsonArray();
                for (JsonObject punch : punches(studentId, 1, day, day)) {
                    JsonObject kq = new JsonObject();
                    kq.addProperty("attTime", day + " " + punch.get("time").getAsString());
                    kq.addProperty("degree", punch.get("degree").getAsString());
                    kq.addProperty("kqId", punch.get("kqId").getAsInt());
                    kq.addProperty("kqImg", "");
                    kq.addProperty("kqMsg", "0".equals(punch.get("inoutFlag").getAsString()) ? "进校" : "离校");
                    kqList.add(kq);
                }
                boolean onLeave = !leaves(studentId, 1, day, day).isEmpty();
                if (kqList.size() > 0 || onLeave) {
                    JsonObject info = new JsonObject();
                    info.addProperty("dayOfMonth", day.getDayOfMonth());
                    info.addProperty("leaveFlag", onLeave ? 1 : 0);
                    info.add("kqList", kqList);
                    days.add(info);
                }
            }
            JsonObject child = new JsonObject();
            child.addProperty("stuId", studentId);
            child.add("stuName", student.get("name"));
            child.add("monthKqInfo", days);
            children.add(child);
        }
        JsonObject json = new JsonObject();
        json.addProperty("vipFlag", vipFlag);
        json.add("attendanceList", children);
        return json;
    }

    private JsonObject campus() {
        return store.seed.getAsJsonObject("campus");
    }

    /** The attendance group of the user type (1 students, 0 teachers). */
    private JsonObject group(int userType) {
        for (JsonElement element : campus().getAsJsonArray("attendanceGroups")) {
            if (element.getAsJsonObject().get("userType").getAsInt() == userType) {
                return element.getAsJsonObject();
            }
        }
        throw new Call.Refused(400, "no attendance group of user type " + userType);
    }

    /** The user's punches from..to (dates, inclusive) in time order, each with its kqId (its place in the seed). */
    private List<JsonObject> punches(int userId, int userType, LocalDate from, LocalDate to) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray punches = campus().getAsJsonArray("punches");
        for (int i = 0; i < punches.size(); i++) {
            JsonObject punch = punches.get(i).getAsJsonObject();
            LocalDate day = LocalDate.now().minusDays(punch.get("daysAgo").getAsLong());
            if (punch.get("userId").getAsInt() == userId && punch.get("userType").getAsInt() == userType
                    && !day.isBefore(from) && !day.isAfter(to)) {
                JsonObject copy = punch.deepCopy();
                copy.addProperty("kqId", i + 1);
                result.add(copy);
            }
        }
        result.sort((a, b) -> b.get("daysAgo").getAsInt() != a.get("daysAgo").getAsInt()
                ? b.get("daysAgo").getAsInt() - a.get("daysAgo").getAsInt()
                : a.get("time").getAsString().compareTo(b.get("time").getAsString()));
        return result;
    }

    /** The user's approved leaves (the leaves filed, see CampusLeaveApi) that touch from..to. */
    private List<JsonObject> leaves(int userId, int userType, LocalDate from, LocalDate to) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject leave : store.leaves) {
            if (leave.get("userId").getAsInt() == userId && leave.get("userType").getAsInt() == userType
                    && leave.get("approvalFlag").getAsInt() == 1
                    && leave.get("fromTime").getAsString().substring(0, 10).compareTo(to.toString()) <= 0
                    && leaveEnd(leave).substring(0, 10).compareTo(from.toString()) >= 0) {
                result.add(leave);
            }
        }
        return result;
    }

    /** A leave's end: its toTime, or when it was ended early (销假). */
    private static String leaveEnd(JsonObject leave) {
        return (leave.has("terminateTime") ? leave.get("terminateTime") : leave.get("toTime")).getAsString();
    }

    /** How many users of the type have a punch today. */
    private int punchedToday(int userType) {
        List<Integer> users = new ArrayList<>();
        for (JsonElement element : campus().getAsJsonArray("punches")) {
            JsonObject punch = element.getAsJsonObject();
            if (punch.get("userType").getAsInt() == userType && punch.get("daysAgo").getAsInt() == 0
                    && !users.contains(punch.get("userId").getAsInt())) {
                users.add(punch.get("userId").getAsInt());
            }
        }
        return users.size();
    }

    /** An entering punch after the schedule's late time (plus the late allowance) and before its ineffective time. */
    private boolean isLate(JsonObject schedule, String time) {
        return time.compareTo(LocalTime.parse(schedule.get("lateTime").getAsString()).plusMinutes(lateMinute).toString()) > 0
                && time.compareTo(schedule.get("ineffectiveTime").getAsString()) < 0;
    }

    /** A leaving punch after the ineffective time and before the schedule's early-leave limit (less the allowance). */
    private boolean isEarly(JsonObject schedule, String time) {
        return time.compareTo(schedule.get("ineffectiveTime").getAsString()) >= 0
                && time.compareTo(LocalTime.parse(schedule.get("earlyTime").getAsString()).minusMinutes(earlyMinute).toString()) < 0;
    }

    private static JsonObject counts(int need, int punched) {
        JsonObject data = new JsonObject();
        data.addProperty("needDkCount", need);
        data.addProperty("dkCount", punched);
        data.addProperty("unDkCount", need - punched);
        data.addProperty("noPicCount", need);
        return data;
    }

    private static JsonObject module(int id, String code, String name, boolean auth) {
        JsonObject module = new JsonObject();
        module.addProperty("moduleId", id);
        module.addProperty("moduleName", name);
        module.addProperty("moduleCode", code);
        module.addProperty("moduleDescription", name);
        module.addProperty("moduleNote", "");
        module.addProperty("authFlag", auth);
        return module;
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
