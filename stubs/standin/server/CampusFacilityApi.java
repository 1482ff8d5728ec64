/*
 * Part of the stand-in backend (see StandInServer): the campus dormitories (nm AttendanceConstant /wisdom/dorm) and
 * lockers (nm LockerService, LockerTeaService /wisdom/locker): who manages which building, who lives in which room,
 * who swiped back into the dormitory today, the school's locker cabinets and the grids in use. The data is the seed's
 * "campus" key. Like the app's own backend, these answers carry the payload itself (no envelope); an error body has
 * "code" and "message".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CampusFacilityApi {

    /** Dormitory list types of the app: 1 not back, 2 back, 3 back late, 4 staying in the room on leave. */
    private static final int NOT_BACK = 1;
    private static final int BACK = 2;
    private static final int LATE = 3;
    private static final int ON_LEAVE = 4;

    private final Store store;

    private CampusFacilityApi(Store store) {
        this.store = store;
    }

    static CampusFacilityApi register(StandInServer server, Store store) {
        CampusFacilityApi api = new CampusFacilityApi(store);
        server.route("/wisdom/dorm/getSchoolDormsByPower", api::dormsByPower);
        server.route("/wisdom/dorm/getSchoolDorms", api::schoolDorms);
        server.route("/wisdom/dorm/getDormStatistics", api::dormStatistics);
        server.route("/wisdom/dorm/getStatisticsStuList", api::dormStudentList);
        server.route("/wisdom/dorm/getStuDormInfo", api::studentDorm);
        server.route("/wisdom/dorm/getGroupStatistics", api::groupStatistics);
        server.route("/wisdom/dorm/getGroupStatisticsStuList", api::groupStudentList);
        server.route("/wisdom/dorm/get-stu-swipe-detail-v2", api::swipeDetail);
        server.route("/wisdom/dorm/getDormVariousList", api::dormVariousList);
        server.route("/wisdom/dorm/getDormUserList", api::dormUsers);
        server.route("/wisdom/dorm/getStudentList", api::studentSearch);
        server.route("/wisdom/dorm/getDormDeviceList", api::dormDevices);
        server.route("/wisdom/dorm/getDormBuildingInfo", api::dormBuildingInfo);
        server.route("/wisdom/dorm/operationCampus", api::operationCampus);
        server.route("/wisdom/dorm/operationStorey", api::operationStorey);
        server.route("/wisdom/dorm/operationDorm", api::operationDorm);
        server.route("/wisdom/dorm/operationDormBuilding", api::operationDormBuilding);
        server.route("/wisdom/dorm/saveDormStuInfo", api::saveDormStudents);
        server.route("/wisdom/dorm/operationDormStuInfo", api::operationDormStudent);
        server.route("/wisdom/dorm/getManagersAndBuildings", api::managersAndBuildings);
        server.route("/wisdom/dorm/getDormManagers", api::dormManagers);
        server.route("/wisdom/dorm/operationDormManagers", api::operationDormManagers);
        server.route("/wisdom/dorm/stu-leave-check", api::leaveCheck);
        server.route("/wisdom/group/getUserListByGroupId", api::classStudents);
        server.route("/wisdom/user/getUserAuthGroup", api::userAuthGroups);
        server.route("/wisdom/locker/getLockerCabinet", api::lockerCabinets);
        server.route("/wisdom/locker/teacher/getLockerModule", api::lockerModules);
        server.route("/wisdom/locker/teacher/getLockerUsing", api::lockersInUse);
        server.route("/wisdom/locker/selectLockerCabinet", api::selectLocker);
        server.route("/wisdom/locker/refreshLockerCabinetCode", api::refreshLockerCode);
        server.route("/wisdom/locker/getLockerCabinetGridState", api::lockerGridState);
        server.route("/wisdom/locker/openLockerCabinet", api::openLocker);
        server.route("/wisdom/locker/getLockerCabinetUsing", api::myLockersInUse);
        server.route("/wisdom/locker/getLockerCabinetUsed", api::myLockersUsed);
        server.route("/wisdom/locker/teacher/getLockerUsed", api::lockersUsed);
        server.route("/wisdom/locker/teacher/getGroupUsedStat", api::groupUsedStat);
        server.route("/wisdom/locker/teacher/getSchoolUsedStat", api::schoolUsedStat);
        server.route("/wisdom/locker/teacher/getOperLog", api::lockerOperLog);
        server.route("/wisdom/locker/teacher/getGridNum", api::gridNum);
        server.route("/wisdom/locker/teacher/getAuthGroup", api::lockerAuthGroups);
        server.route("/wisdom/locker/teacher/getOpenUser", api::openUsers);
        server.route("/wisdom/locker/teacher/delOpenUser", api::deleteOpenUser);
        server.route("/wisdom/locker/teacher/openLockerGrid", api::openLockerGrid);
        return api;
    }

    // ---- dormitories

    /**
     * {powerFlag, masterFlag, dormList, groupList}: powerFlag 1 with the campuses of the buildings the teacher
     * manages (all of them for the school master), else 2; masterFlag 1 with the classes the teacher heads, else 2.
     */
    private JsonElement dormsByPower(Call call) {
        Store.Account account = store.user(call);
        JsonObject json = new JsonObject();
        JsonArray dorms = managedCampuses(account);
        json.addProperty("powerFlag", dorms.size() > 0 ? 1 : 2);
        if (dorms.size() > 0) {
            json.add("dormList", dorms);
        }
        List<Integer> headOf = "TEACHER".equals(account.role) ? Store.ints(account.person.get("headOf")) : new ArrayList<>();
        json.addProperty("masterFlag", headOf.isEmpty() ? 2 : 1);
        if (!headOf.isEmpty()) {
            JsonArray groups = new JsonArray();
            for (int classId : headOf) {
                JsonObject group = new JsonObject();
                group.addProperty("groupId", classId);
                group.add("groupName", store.classById(classId).get("unitName"));
                groups.add(group);
            }
            json.add("groupList", groups);
        }
        return json;
    }

    /** Every campus with its buildings, storeys and rooms (stuCount: the residents of a room). */
    private JsonElement schoolDorms(Call call) {
        store.user(call);
        JsonArray campuses = new JsonArray();
        for (JsonElement element : campus().getAsJsonArray("dormCampuses")) {
            campuses.add(campusJson(element.getAsJsonObject(), null));
        }
        return campuses;
    }

    /** Today's counts of the residents in the chosen scope (campusId, dormBuildingId, storeyId, dormId; 0 = all). */
    private JsonElement dormStatistics(Call call) {
        Store.Account account = store.user(call);
        List<JsonObject> residents = residents(account, call.json);
        JsonObject json = new JsonObject();
        json.addProperty("stuNum", residents.size());
        json.addProperty("returnNum", count(residents, BACK));
        json.addProperty("notReturnNum", count(residents, NOT_BACK));
        json.addProperty("lateReturnNum", count(residents, LATE));
        json.addProperty("leaveNum", count(residents, ON_LEAVE));
        json.addProperty("managerPower", flag(account.person, "schoolMaster") ? 1 : 2);
        return json;
    }

    /** {current, pageSize, search: {scope ids, queryDate, type}}: one page of the residents of that type; refused to one who manages no building. */
    private JsonElement dormStudentList(Call call) {
        Store.Account account = store.user(call);
        if (managedCampuses(account).size() == 0) {
            throw new Call.Refused(403, "暂无权限");
        }
        JsonObject search = call.json.getAsJsonObject("search");
        return residentPage(call, residents(account, search), search.get("type").getAsInt());
    }

    /**
     * One page ({current, pageSize}) of the residents of that type, as the app's paged lists read it; with a time range
     * picked from the list's header (search's filterBeginDate and filterEndDate), only those swiped within it.
     */
    private JsonElement residentPage(Call call, List<JsonObject> residents, int type) {
        JsonObject search = call.json.getAsJsonObject("search");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject resident : residents) {
            if (resident.get("type").getAsInt() == type && inTimeRange(resident, search)) {
                matching.add(resident);
            }
        }
        int current = Math.max(1, call.intParam("current", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(matching.size(), current * pageSize); i++) {
            JsonObject resident = matching.get(i);
            resident.remove("type");
            page.add(resident);
        }
        int totalPage = (matching.size() + pageSize - 1) / pageSize;
        JsonObject json = new JsonObject();
        json.addProperty("totalRow", matching.size());
        json.addProperty("startRow", (current - 1) * pageSize);
        json.addProperty("pageSize", pageSize);
        json.addProperty("totalPage", totalPage);
        json.addProperty("startPage", 1);
        json.addProperty("pageGroupSize", 10);
        json.addProperty("pageCurrent", current);
        json.addProperty("pageNext", Math.min(current + 1, Math.max(totalPage, 1)));
        json.addProperty("pagePre", Math.max(current - 1, 1));
        json.add("resultList", page);
        return json;
    }

    /** {studentId, dormId, dormNumber}: the room of the student asked for, else of the signed-in parent's first child living in one. */
    private JsonElement studentDorm(Call call) {
        Store.Account account = store.user(call);
        String asked = call.param("studentId");
        List<Integer> students = asked != null ? List.of(Integer.parseInt(asked)) : Store.ints(account.person.get("studentIds"));
        for (int studentId : students) {
            for (JsonElement campus : campus().getAsJsonArray("dormCampuses")) {
                for (JsonElement building : campus.getAsJsonObject().getAsJsonArray("dormBuildings")) {
                    for (JsonElement storey : building.getAsJsonObject().getAsJsonArray("stories")) {
                        for (JsonElement dorm : storey.getAsJsonObject().getAsJsonArray("dormNumbers")) {
                            if (Store.ints(dorm.getAsJsonObject().get("studentIds")).contains(studentId)) {
                                JsonObject json = new JsonObject();
                                json.addProperty("studentId", studentId);
                                json.add("dormId", dorm.getAsJsonObject().get("dormId"));
                                json.add("dormNumber", dorm.getAsJsonObject().get("dormNumber"));
                                return json;
                            }
                        }
                    }
                }
            }
        }
        throw new Call.Refused(404, "未找到宿舍信息");
    }

    /** The campuses holding buildings the account manages, each cut down to those buildings. */
    private JsonArray managedCampuses(Store.Account account) {
        JsonArray result = new JsonArray();
        if (!"TEACHER".equals(account.role)) {
            return result;
        }
        for (JsonElement element : campus().getAsJsonArray("dormCampuses")) {
            JsonObject campus = campusJson(element.getAsJsonObject(), account);
            if (campus.getAsJsonArray("dormBuildings").size() > 0) {
                result.add(campus);
            }
        }
        return result;
    }

    /** A campus as the app reads it (DormOrganizationEntity); with an account, only the buildings it manages. */
    private JsonObject campusJson(JsonObject campus, Store.Account manager) {
        JsonObject json = new JsonObject();
        json.add("campusId", campus.get("campusId"));
        json.add("campusName", campus.get("campusName"));
        JsonArray buildings = new JsonArray();
        for (JsonElement element : campus.getAsJsonArray("dormBuildings")) {
            JsonObject building = element.getAsJsonObject();
            if (manager != null && !manages(manager, building)) {
                continue;
            }
            JsonObject copy = building.deepCopy();
            copy.remove("managerIds");
            for (JsonElement storey : copy.getAsJsonArray("stories")) {
                for (JsonElement room : storey.getAsJsonObject().getAsJsonArray("dormNumbers")) {
                    JsonObject dorm = room.getAsJsonObject();
                    dorm.addProperty("stuCount", dorm.getAsJsonArray("studentIds").size());
                    dorm.remove("studentIds");
                }
            }
            buildings.add(copy);
        }
        json.add("dormBuildings", buildings);
        return json;
    }

    private boolean manages(Store.Account account, JsonObject building) {
        return flag(account.person, "schoolMaster") || Store.ints(building.get("managerIds")).contains(account.webId);
    }

    /**
     * The residents of the managed buildings inside the scope (campusId, dormBuildingId, storeyId, dormId; 0 = all),
     * each as a list row with its type today: back (a swipe before the late time), back late, or not back.
     */
    private List<JsonObject> residents(Store.Account account, JsonObject scope) {
        List<JsonObject> result = new ArrayList<>();
        int daysAgo = daysAgo(scope);
        for (JsonElement campusElement : campus().getAsJsonArray("dormCampuses")) {
            JsonObject campus = campusElement.getAsJsonObject();
            if (!inScope(scope, "campusId", campus)) {
                continue;
            }
            for (JsonElement buildingElement : campus.getAsJsonArray("dormBuildings")) {
                JsonObject building = buildingElement.getAsJsonObject();
                if (!manages(account, building) || !inScope(scope, "dormBuildingId", building)) {
                    continue;
                }
                for (JsonElement storeyElement : building.getAsJsonArray("stories")) {
                    JsonObject storey = storeyElement.getAsJsonObject();
                    if (!inScope(scope, "storeyId", storey)) {
                        continue;
                    }
                    for (JsonElement roomElement : storey.getAsJsonArray("dormNumbers")) {
                        JsonObject room = roomElement.getAsJsonObject();
                        if (!inScope(scope, "dormId", room)) {
                            continue;
                        }
                        for (int studentId : Store.ints(room.get("studentIds"))) {
                            result.add(resident(studentId, building, room, daysAgo));
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * A resident's list row for the day daysAgo: calculateId is the id of that day's swipe (its place in dormSwipes, from
     * 1), else 0; a student on a leave that keeps her in school that day is on leave, with the leave's id and check 1
     * once the dormitory's manager has confirmed it for the day.
     */
    private JsonObject resident(int studentId, JsonObject building, JsonObject room, int daysAgo) {
        String lateTime = campus().get("dormLateTime").getAsString();
        JsonObject student = student(studentId);
        String swipe = null;
        int swipeId = 0;
        JsonArray swipes = campus().getAsJsonArray("dormSwipes");
        for (int i = 0; i < swipes.size(); i++) {
            JsonObject record = swipes.get(i).getAsJsonObject();
            if (record.get("studentId").getAsInt() == studentId && record.get("daysAgo").getAsInt() == daysAgo) {
                swipe = record.get("time").getAsString();
                swipeId = i + 1;
            }
        }
        int classId = student.get("classId").getAsInt();
        String day = java.time.LocalDate.now().minusDays(daysAgo).toString();
        JsonObject leave = dormLeave(studentId, day);
        JsonObject row = new JsonObject();
        row.add("dormBuildingId", building.get("dormBuildingId"));
        row.add("dormId", room.get("dormId"));
        row.addProperty("stuId", studentId);
        row.addProperty("groupId", classId);
        row.addProperty("check", leave != null && leave.has("dormChecks") && leave.getAsJsonArray("dormChecks").contains(new com.google.gson.JsonPrimitive(day)) ? 1 : 0);
        row.addProperty("calculateId", swipeId);
        row.addProperty("leaveId", leave == null ? 0 : leave.get("leaveId").getAsInt());
        row.addProperty("id", studentId);
        row.add("dormBuildingName", building.get("dormBuildingName"));
        row.add("dormName", room.get("dormNumber"));
        row.add("groupName", store.classById(classId).get("unitName"));
        row.add("stuName", student.get("name"));
        row.addProperty("lastKqDate", swipe == null ? "" : String.valueOf(java.time.LocalDate.now().minusDays(daysAgo).atTime(java.time.LocalTime.parse(swipe))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
        row.addProperty("type", leave != null ? ON_LEAVE : swipe == null ? NOT_BACK : swipe.compareTo(lateTime) > 0 ? LATE : BACK);
        return row;
    }

    /** Records a swipe of the student's card today at this time (HH:mm:ss), as StandInServer.dormSwipe hands it on. */
    void dormSwipe(int studentId, String time) {
        student(studentId);
        JsonObject swipe = new JsonObject();
        swipe.addProperty("studentId", studentId);
        swipe.addProperty("daysAgo", 0);
        swipe.addProperty("time", time);
        campus().getAsJsonArray("dormSwipes").add(swipe);
    }

    /** The student's leave (CampusLeaveApi) not rejected and not leaving school that covers the day (yyyy-MM-dd), or null. */
    private JsonObject dormLeave(int studentId, String day) {
        for (JsonObject leave : store.leaves) {
            String end = (leave.has("terminateTime") ? leave.get("terminateTime") : leave.get("toTime")).getAsString();
            if (leave.get("userType").getAsInt() == 1 && leave.get("userId").getAsInt() == studentId
                    && leave.get("approvalFlag").getAsInt() != 2 && leave.get("leaveSchool").getAsInt() == 0
                    && leave.get("fromTime").getAsString().substring(0, 10).compareTo(day) <= 0 && end.substring(0, 10).compareTo(day) >= 0) {
                return leave;
            }
        }
        return null;
    }

    /**
     * {leaveId, studentId, queryDate, type}: the manager of the student's building confirms that the student stays in
     * the room on that leave that day; later lists show the row checked.
     */
    private JsonElement leaveCheck(Call call) {
        Store.Account account = store.user(call);
        int leaveId = call.intParam("leaveId", 0);
        int studentId = call.intParam("studentId", 0);
        JsonObject scope = new JsonObject();
        scope.addProperty("queryDate", call.required("queryDate"));
        String day = java.time.LocalDate.now().minusDays(daysAgo(scope)).toString();
        for (JsonObject resident : residents(account, scope)) {
            if (resident.get("stuId").getAsInt() == studentId && resident.get("leaveId").getAsInt() == leaveId && leaveId != 0) {
                JsonObject leave = dormLeave(studentId, day);
                if (!leave.has("dormChecks")) {
                    leave.add("dormChecks", new JsonArray());
                }
                leave.getAsJsonArray("dormChecks").add(day);
                return new JsonObject();
            }
        }
        throw new Call.Refused(400, "参数异常");
    }

    /**
     * False when the search holds a time range (filterBeginDate, filterEndDate: HH:mm, both ends taken in) and the
     * row's swipe of the day lies outside it; a row with no swipe (not back: its leaving is not kept) has no time to
     * leave it out by.
     */
    private static boolean inTimeRange(JsonObject resident, JsonObject search) {
        String swipe = resident.get("lastKqDate").getAsString();
        if (!search.has("filterBeginDate") || !search.has("filterEndDate") || swipe.isEmpty()) {
            return true;
        }
        String time = java.time.Instant.ofEpochMilli(Long.parseLong(swipe)).atZone(java.time.ZoneId.systemDefault()).toLocalTime().toString().substring(0, 5);
        return time.compareTo(search.get("filterBeginDate").getAsString()) >= 0 && time.compareTo(search.get("filterEndDate").getAsString()) <= 0;
    }

    /** Days from the scope's queryDate (yyyy-MM-dd) to today; 0 without one. */
    private static int daysAgo(JsonObject scope) {
        String date = scope.has("queryDate") && !scope.get("queryDate").isJsonNull() ? scope.get("queryDate").getAsString() : "";
        return date.isEmpty() ? 0 : (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(date), java.time.LocalDate.now());
    }

    private static boolean inScope(JsonObject scope, String key, JsonObject item) {
        long wanted = scope.has(key) && !scope.get(key).isJsonNull() ? scope.get(key).getAsLong() : 0;
        return wanted == 0 || wanted == item.get(key).getAsLong();
    }

    private static int count(List<JsonObject> residents, int type) {
        int count = 0;
        for (JsonObject resident : residents) {
            count += resident.get("type").getAsInt() == type ? 1 : 0;
        }
        return count;
    }

    // ---- a class teacher's view of the dormitories, and one swipe's detail

    /** {groupId, queryDate}: the day's counts of the class's residents, in whatever building they live. */
    private JsonElement groupStatistics(Call call) {
        List<JsonObject> residents = classResidents(call.json);
        JsonObject json = new JsonObject();
        json.addProperty("stuNum", residents.size());
        json.addProperty("returnNum", count(residents, BACK));
        json.addProperty("notReturnNum", count(residents, NOT_BACK));
        json.addProperty("lateReturnNum", count(residents, LATE));
        json.addProperty("leaveNum", count(residents, ON_LEAVE));
        return json;
    }

    /** {current, pageSize, search: {groupId, queryDate, type}}: one page of the class's residents of that type. */
    private JsonElement groupStudentList(Call call) {
        JsonObject search = call.json.getAsJsonObject("search");
        return residentPage(call, classResidents(search), search.get("type").getAsInt());
    }

    /** {calculateId}: the swipe of that id with the student's room. */
    private JsonElement swipeDetail(Call call) {
        store.user(call);
        int id = Integer.parseInt(call.required("calculateId"));
        JsonArray swipes = campus().getAsJsonArray("dormSwipes");
        if (id < 1 || id > swipes.size()) {
            throw new Call.Refused(404, "未找到刷卡记录");
        }
        JsonObject swipe = swipes.get(id - 1).getAsJsonObject();
        int studentId = swipe.get("studentId").getAsInt();
        JsonObject student = student(studentId);
        JsonObject[] place = placeOf(studentId);
        JsonObject json = new JsonObject();
        json.add("stuName", student.get("name"));
        json.add("groupName", store.classById(student.get("classId").getAsInt()).get("unitName"));
        json.addProperty("dormName", place == null ? "" : place[1].get("dormBuildingName").getAsString() + place[3].get("dormNumber").getAsString());
        json.addProperty("faceUrl", "");
        JsonObject detail = new JsonObject();
        detail.addProperty("swipeDate", java.time.LocalDate.now().minusDays(swipe.get("daysAgo").getAsInt()) + " " + swipe.get("time").getAsString());
        JsonObject device = place == null ? null : firstDevice(place[1]);
        detail.addProperty("deviceNo", device == null ? "" : device.get("deviceNo").getAsString());
        detail.addProperty("deviceLocation", device == null ? "" : device.get("deviceLocation").getAsString());
        detail.addProperty("degree", swipe.has("degree") ? swipe.get("degree").getAsString() : "");
        detail.addProperty("deviceUnited", 1);
        detail.addProperty("inoutFlag", device == null ? 0 : device.get("inoutFlag").getAsInt());
        detail.addProperty("swipeFaceUrl", "");
        json.add("swipeDetailInfo", detail);
        return json;
    }

    /** The residents, wherever they live, of the class in scope.groupId that the teacher has. */
    private List<JsonObject> classResidents(JsonObject scope) {
        int groupId = scope.get("groupId").getAsInt();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject[] place : places()) {
            for (int studentId : Store.ints(place[3].get("studentIds"))) {
                if (student(studentId).get("classId").getAsInt() == groupId) {
                    result.add(resident(studentId, place[1], place[3], daysAgo(scope)));
                }
            }
        }
        return result;
    }

    // ---- the dormitory tree: campuses, buildings, storeys, rooms and who lives where

    /** {type, parentId}: one level of the tree as [{type, id, name, describe (residents; a room: residents/capacity), schoolName}]. */
    private JsonElement dormVariousList(Call call) {
        dormAdmin(call);
        int type = call.intParam("type", 1);
        int parentId = call.intParam("parentId", 0);
        JsonArray list = new JsonArray();
        for (JsonElement campusElement : campus().getAsJsonArray("dormCampuses")) {
            JsonObject campus = campusElement.getAsJsonObject();
            if (type == 1) {
                list.add(node(1, campus.get("campusId"), campus.get("campusName"), campus));
            }
            for (JsonElement buildingElement : campus.getAsJsonArray("dormBuildings")) {
                JsonObject building = buildingElement.getAsJsonObject();
                if (type == 2 && campus.get("campusId").getAsInt() == parentId) {
                    list.add(node(2, building.get("dormBuildingId"), building.get("dormBuildingName"), building));
                }
                for (JsonElement storeyElement : building.getAsJsonArray("stories")) {
                    JsonObject storey = storeyElement.getAsJsonObject();
                    if (type == 3 && building.get("dormBuildingId").getAsInt() == parentId) {
                        list.add(node(3, storey.get("storeyId"), storey.get("storeyName"), storey));
                    }
                    for (JsonElement roomElement : storey.getAsJsonArray("dormNumbers")) {
                        JsonObject room = roomElement.getAsJsonObject();
                        if (type == 4 && storey.get("storeyId").getAsInt() == parentId) {
                            list.add(node(4, room.get("dormId"), room.get("dormNumber"), room));
                        }
                    }
                }
            }
        }
        return list;
    }

    /** {dormId}: {campusName, userList: [{userId, userName}]} of the room. */
    private JsonElement dormUsers(Call call) {
        dormAdmin(call);
        JsonObject[] place = placeById(Integer.parseInt(call.required("dormId")));
        JsonArray users = new JsonArray();
        for (int studentId : Store.ints(place[3].get("studentIds"))) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", studentId);
            user.add("userName", student(studentId).get("name"));
            users.add(user);
        }
        JsonObject json = new JsonObject();
        json.add("campusName", place[0].get("campusName"));
        json.add("userList", users);
        return json;
    }

    /** {searchKey}: the school's students whose name holds it, each with the room it lives in. */
    private JsonElement studentSearch(Call call) {
        dormAdmin(call);
        String key = call.param("searchKey") == null ? "" : call.param("searchKey");
        JsonArray list = new JsonArray();
        for (JsonObject student : store.students()) {
            if (!student.get("name").getAsString().contains(key)) {
                continue;
            }
            int studentId = student.get("studentId").getAsInt();
            JsonObject[] place = placeOf(studentId);
            JsonObject json = new JsonObject();
            json.addProperty("studentId", studentId);
            json.add("studentName", student.get("name"));
            json.add("schoolName", store.seed.getAsJsonObject("school").get("schoolName"));
            if (place != null) {
                json.add("campusName", place[0].get("campusName"));
                json.add("dormBuildingName", place[1].get("dormBuildingName"));
                json.add("storeyName", place[2].get("storeyName"));
                json.add("dormId", place[3].get("dormId"));
                json.add("dormNumber", place[3].get("dormNumber"));
            }
            list.add(json);
        }
        return list;
    }

    /** {groupId}: the class's students [{userId, userName, dormNumber (the room they live in, else empty)}]. */
    private JsonElement classStudents(Call call) {
        Store.Account account = store.user(call);
        int groupId = Integer.parseInt(call.required("groupId"));
        if (!store.classIdsOf(account).contains(groupId)) {
            throw new Call.Refused(403, "暂无权限");
        }
        JsonArray list = new JsonArray();
        for (JsonObject student : store.students()) {
            if (student.get("classId").getAsInt() == groupId) {
                JsonObject[] place = placeOf(student.get("studentId").getAsInt());
                JsonObject json = new JsonObject();
                json.add("userId", student.get("studentId"));
                json.add("userName", student.get("name"));
                json.addProperty("dormNumber", place == null ? "" : place[3].get("dormNumber").getAsString());
                list.add(json);
            }
        }
        return list;
    }

    /** [{groupId, groupName, groupType, userType}]: the teacher's classes (groupType 5) and the school's staff (groupType 1). */
    private JsonElement userAuthGroups(Call call) {
        Store.Account account = store.user(call);
        JsonArray list = new JsonArray();
        for (int classId : store.classIdsOf(account)) {
            JsonObject json = new JsonObject();
            json.addProperty("groupId", classId);
            json.add("groupName", store.classById(classId).get("unitName"));
            json.addProperty("groupType", 5);
            json.addProperty("userType", 1);
            list.add(json);
        }
        if ("TEACHER".equals(account.role)) {
            JsonObject school = store.seed.getAsJsonObject("school");
            JsonObject json = new JsonObject();
            json.add("groupId", school.get("schoolId"));
            json.addProperty("groupName", school.get("schoolName").getAsString() + "教职工");
            json.addProperty("groupType", 1);
            json.addProperty("userType", 0);
            list.add(json);
        }
        return list;
    }

    /** {operationType 1 add (campusName), 2 rename (campusId, campusName), 3 delete (campusId, only when empty)}. */
    private JsonElement operationCampus(Call call) {
        dormAdmin(call);
        JsonArray campuses = campus().getAsJsonArray("dormCampuses");
        int operation = call.intParam("operationType", 0);
        if (operation == 1) {
            JsonObject campus = new JsonObject();
            campus.addProperty("campusId", nextDormId());
            campus.addProperty("campusName", name(call, "campusName"));
            campus.add("dormBuildings", new JsonArray());
            campuses.add(campus);
            return null;
        }
        JsonObject campus = placeById(Integer.parseInt(call.required("campusId")))[0];
        if (operation == 2) {
            campus.addProperty("campusName", name(call, "campusName"));
        } else if (operation == 3) {
            emptyOrRefuse(campus.getAsJsonArray("dormBuildings"), "请先删除校区下的宿舍楼");
            campuses.remove(campus);
        } else {
            throw new Call.Refused(400, "unknown operationType");
        }
        return null;
    }

    /** {operationType 1 add (dormBuildingId, storeyName), 2 rename (storeyId, storeyName), 3 delete (storeyId, only when empty)}. */
    private JsonElement operationStorey(Call call) {
        dormAdmin(call);
        int operation = call.intParam("operationType", 0);
        if (operation == 1) {
            JsonObject building = placeById(Integer.parseInt(call.required("dormBuildingId")))[1];
            JsonObject storey = new JsonObject();
            storey.addProperty("storeyId", nextDormId());
            storey.addProperty("storeyName", name(call, "storeyName"));
            storey.add("dormNumbers", new JsonArray());
            building.getAsJsonArray("stories").add(storey);
            return null;
        }
        JsonObject[] place = placeById(Integer.parseInt(call.required("storeyId")));
        if (operation == 2) {
            place[2].addProperty("storeyName", name(call, "storeyName"));
        } else if (operation == 3) {
            emptyOrRefuse(place[2].getAsJsonArray("dormNumbers"), "请先删除楼层下的宿舍");
            place[1].getAsJsonArray("stories").remove(place[2]);
        } else {
            throw new Call.Refused(400, "unknown operationType");
        }
        return null;
    }

    /** {operationType 1 add (storeyId, dormName, dormStandard), 2 edit (dormId, dormName, dormStandard), 3 delete (dormId, only when empty)}. */
    private JsonElement operationDorm(Call call) {
        dormAdmin(call);
        int operation = call.intParam("operationType", 0);
        if (operation == 1) {
            JsonObject storey = placeById(Integer.parseInt(call.required("storeyId")))[2];
            JsonObject room = new JsonObject();
            room.addProperty("dormId", nextDormId());
            room.addProperty("dormNumber", name(call, "dormName"));
            room.addProperty("dormStandard", call.intParam("dormStandard", 4));
            room.add("studentIds", new JsonArray());
            storey.getAsJsonArray("dormNumbers").add(room);
            return null;
        }
        JsonObject[] place = placeById(Integer.parseInt(call.required("dormId")));
        if (operation == 2) {
            int standard = call.intParam("dormStandard", place[3].get("dormStandard").getAsInt());
            if (standard < place[3].getAsJsonArray("studentIds").size()) {
                throw new Call.Refused(400, "宿舍人数已超过该标准");
            }
            place[3].addProperty("dormNumber", name(call, "dormName"));
            place[3].addProperty("dormStandard", standard);
        } else if (operation == 3) {
            emptyOrRefuse(place[3].getAsJsonArray("studentIds"), "请先移除宿舍内的学生");
            place[2].getAsJsonArray("dormNumbers").remove(place[3]);
        } else {
            throw new Call.Refused(400, "unknown operationType");
        }
        return null;
    }

    /**
     * {operationType 1 add (campusId, dormBuildingName, dormStandard, deviceNoList), 2 edit (dormBuildingId and those),
     * 3 delete (dormBuildingId, only when empty)}; deviceNoList: the building's door devices, comma separated.
     */
    private JsonElement operationDormBuilding(Call call) {
        dormAdmin(call);
        int operation = call.intParam("operationType", 0);
        JsonObject building;
        if (operation == 1) {
            JsonObject campus = placeById(Integer.parseInt(call.required("campusId")))[0];
            building = new JsonObject();
            building.addProperty("dormBuildingId", nextDormId());
            building.add("managerIds", new JsonArray());
            building.add("stories", new JsonArray());
            campus.getAsJsonArray("dormBuildings").add(building);
        } else {
            JsonObject[] place = placeById(Integer.parseInt(call.required("dormBuildingId")));
            building = place[1];
            if (operation == 3) {
                emptyOrRefuse(building.getAsJsonArray("stories"), "请先删除宿舍楼下的楼层");
                place[0].getAsJsonArray("dormBuildings").remove(building);
                return null;
            } else if (operation != 2) {
                throw new Call.Refused(400, "unknown operationType");
            }
        }
        building.addProperty("dormBuildingName", name(call, "dormBuildingName"));
        building.addProperty("dormStandard", call.intParam("dormStandard", building.has("dormStandard") ? building.get("dormStandard").getAsInt() : 4));
        if (call.param("deviceNoList") != null) {
            JsonArray devices = new JsonArray();
            for (String deviceNo : call.param("deviceNoList").split(",")) {
                if (!deviceNo.isBlank()) {
                    dormDevice(deviceNo.trim());
                    devices.add(deviceNo.trim());
                }
            }
            building.add("deviceNos", devices);
        }
        return null;
    }

    /** The school's dormitory door devices [{deviceNo, showDeviceNo, deviceLocation, inoutFlag}]. */
    private JsonElement dormDevices(Call call) {
        dormAdmin(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : dormDeviceList()) {
            list.add(deviceJson(element.getAsJsonObject()));
        }
        return list;
    }

    /** {dormBuildingId}: {dormBuildingId, dormBuildingName, dormStandard, deviceList}. */
    private JsonElement dormBuildingInfo(Call call) {
        dormAdmin(call);
        JsonObject building = placeById(Integer.parseInt(call.required("dormBuildingId")))[1];
        JsonObject json = new JsonObject();
        json.add("dormBuildingId", building.get("dormBuildingId"));
        json.add("dormBuildingName", building.get("dormBuildingName"));
        json.add("dormStandard", building.get("dormStandard"));
        JsonArray devices = new JsonArray();
        for (String deviceNo : deviceNos(building)) {
            devices.add(deviceJson(dormDevice(deviceNo)));
        }
        json.add("deviceList", devices);
        return json;
    }

    /** {dormId, studentList: [{userId, userName}]}: places the students in the room (moving them out of any other), within its standard. */
    private JsonElement saveDormStudents(Call call) {
        dormAdmin(call);
        JsonObject room = placeById(call.json.get("dormId").getAsInt())[3];
        List<Integer> students = new ArrayList<>();
        if (call.json.has("studentList") && call.json.get("studentList").isJsonArray()) {
            for (JsonElement element : call.json.getAsJsonArray("studentList")) {
                students.add(element.getAsJsonObject().get("userId").getAsInt());
            }
        }
        for (int studentId : students) {
            moveInto(room, studentId);
        }
        return null;
    }

    /** {userId, dormId}: operationType-less move of a student into a room; without dormId: moves the student out. */
    private JsonElement operationDormStudent(Call call) {
        dormAdmin(call);
        int studentId = Integer.parseInt(call.required("userId"));
        student(studentId);
        String dormId = call.param("dormId");
        if (dormId == null || dormId.isEmpty()) {
            moveOut(studentId);
        } else {
            moveInto(placeById(Integer.parseInt(dormId))[3], studentId);
        }
        return null;
    }

    private void moveInto(JsonObject room, int studentId) {
        student(studentId);
        JsonArray ids = room.getAsJsonArray("studentIds");
        if (Store.ints(ids).contains(studentId)) {
            return;
        }
        if (ids.size() >= room.get("dormStandard").getAsInt()) {
            throw new Call.Refused(400, "宿舍已住满");
        }
        moveOut(studentId);
        ids.add(studentId);
    }

    private void moveOut(int studentId) {
        JsonObject[] place = placeOf(studentId);
        if (place != null) {
            place[3].getAsJsonArray("studentIds").remove(new com.google.gson.JsonPrimitive(studentId));
        }
    }

    // ---- who runs the dormitories: the school's dormitory leaders (managerType 1) and the building managers (managerType 2)

    /** {managerList, managerNameList, dormManagerNameList, dormBuildings: [{dormBuildingId, dormBuildingName, campusName, deviceCount}]}. */
    private JsonElement managersAndBuildings(Call call) {
        dormAdmin(call);
        JsonArray leaders = new JsonArray();
        List<String> leaderNames = new ArrayList<>();
        for (int id : Store.ints(dormLeaders())) {
            JsonObject json = new JsonObject();
            json.addProperty("managerId", id);
            json.addProperty("managerName", store.accounts.get(id).name());
            leaders.add(json);
            leaderNames.add(store.accounts.get(id).name());
        }
        List<String> managerNames = new ArrayList<>();
        JsonArray buildings = new JsonArray();
        for (JsonObject[] building : buildings()) {
            JsonObject json = new JsonObject();
            json.add("dormBuildingId", building[1].get("dormBuildingId"));
            json.add("dormBuildingName", building[1].get("dormBuildingName"));
            json.add("campusName", building[0].get("campusName"));
            json.addProperty("deviceCount", deviceNos(building[1]).size());
            buildings.add(json);
        }
        for (JsonElement element : dormManagerList()) {
            String name = store.accounts.get(element.getAsJsonObject().get("managerId").getAsInt()).name();
            if (!managerNames.contains(name)) {
                managerNames.add(name);
            }
        }
        JsonObject json = new JsonObject();
        json.add("managerList", leaders);
        json.addProperty("managerNameList", String.join("、", leaderNames));
        json.addProperty("dormManagerNameList", String.join("、", managerNames));
        json.add("dormBuildings", buildings);
        return json;
    }

    /** The building managers [{dormManagerId, dormManagerName, campusId, campusName, dormBuildingId, dormBuildingName}] (0: all). */
    private JsonElement dormManagers(Call call) {
        dormAdmin(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : dormManagerList()) {
            JsonObject manager = element.getAsJsonObject();
            int managerId = manager.get("managerId").getAsInt();
            int dormId = manager.get("dormId").getAsInt();
            JsonObject[] place = dormId == 0 ? null : placeById(dormId);
            JsonObject json = new JsonObject();
            json.addProperty("dormManagerId", managerId);
            json.addProperty("dormManagerName", store.accounts.get(managerId).name());
            json.addProperty("campusId", place == null ? 0 : place[0].get("campusId").getAsInt());
            json.addProperty("campusName", place == null ? "全部校区" : place[0].get("campusName").getAsString());
            json.addProperty("dormBuildingId", place == null || place[1] == null ? 0 : place[1].get("dormBuildingId").getAsInt());
            json.addProperty("dormBuildingName", place == null || place[1] == null ? "全部宿舍楼" : place[1].get("dormBuildingName").getAsString());
            list.add(json);
        }
        return list;
    }

    /**
     * {operationType 1 add, 2 move (dormId: a campus, a building or 0 for all; originalDormId), 3 remove; managerType 1 a leader,
     * 2 a building manager; managerId}: the answer names the manager.
     */
    private JsonElement operationDormManagers(Call call) {
        dormAdmin(call);
        int managerId = Integer.parseInt(call.required("managerId"));
        Store.Account manager = store.accounts.get(managerId);
        if (manager == null || !"TEACHER".equals(manager.role)) {
            throw new Call.Refused(400, "该用户不是老师");
        }
        int operation = call.intParam("operationType", 0);
        int dormId = call.intParam("dormId", 0);
        if (dormId != 0) {
            placeById(dormId);
        }
        if (call.intParam("managerType", 2) == 1) {
            JsonArray leaders = dormLeaders();
            leaders.remove(new com.google.gson.JsonPrimitive(managerId));
            if (operation == 1) {
                leaders.add(managerId);
            }
        } else {
            JsonObject entry = null;
            for (JsonElement element : dormManagerList()) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("managerId").getAsInt() == managerId && (operation == 1 || entry == null
                        || candidate.get("dormId").getAsInt() == call.intParam(operation == 2 ? "originalDormId" : "dormId", 0))) {
                    entry = candidate;
                }
            }
            if (operation == 1) {
                if (entry == null || entry.get("dormId").getAsInt() != dormId) {
                    entry = new JsonObject();
                    entry.addProperty("managerId", managerId);
                    entry.addProperty("dormId", dormId);
                    dormManagerList().add(entry);
                }
            } else if (entry == null) {
                throw new Call.Refused(400, "未找到该宿管");
            } else if (operation == 2) {
                entry.addProperty("dormId", dormId);
            } else if (operation == 3) {
                dormManagerList().remove(entry);
            } else {
                throw new Call.Refused(400, "unknown operationType");
            }
            syncBuildingManagers();
        }
        JsonObject json = new JsonObject();
        json.addProperty("managerId", managerId);
        json.addProperty("managerName", manager.name());
        return json;
    }

    /** The seed's building managers become the list of managers (each of one building), kept in campus.dormManagers. */
    private JsonArray dormManagerList() {
        if (!campus().has("dormManagers")) {
            JsonArray list = new JsonArray();
            for (JsonObject[] building : buildings()) {
                for (int managerId : Store.ints(building[1].get("managerIds"))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("managerId", managerId);
                    entry.add("dormId", building[1].get("dormBuildingId"));
                    list.add(entry);
                }
            }
            campus().add("dormManagers", list);
        }
        return campus().getAsJsonArray("dormManagers");
    }

    /** Each building's managerIds from the managers list: a manager of a building, of its campus or of all campuses. */
    private void syncBuildingManagers() {
        for (JsonObject[] building : buildings()) {
            JsonArray ids = new JsonArray();
            for (JsonElement element : dormManagerList()) {
                int dormId = element.getAsJsonObject().get("dormId").getAsInt();
                if (dormId == 0 || dormId == building[0].get("campusId").getAsInt() || dormId == building[1].get("dormBuildingId").getAsInt()) {
                    ids.add(element.getAsJsonObject().get("managerId"));
                }
            }
            building[1].add("managerIds", ids);
        }
    }

    private JsonArray dormLeaders() {
        if (!campus().has("dormLeaders")) {
            campus().add("dormLeaders", new JsonArray());
        }
        return campus().getAsJsonArray("dormLeaders");
    }

    /** Only the school master and the dormitory leaders manage the tree and its people. */
    private Store.Account dormAdmin(Call call) {
        Store.Account account = store.user(call);
        if (!flag(account.person, "schoolMaster") && !Store.ints(dormLeaders()).contains(account.webId)) {
            throw new Call.Refused(403, "暂无权限");
        }
        return account;
    }

    private JsonObject node(int type, JsonElement id, JsonElement name, JsonObject item) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.add("id", id);
        json.add("name", name);
        // a room's describe is "residents/capacity" (DormVariousMinListAdapter), the levels above count residents
        json.addProperty("describe", type == 4 ? residentCount(item) + "/" + item.get("dormStandard").getAsInt() : String.valueOf(residentCount(item)));
        json.add("schoolName", store.seed.getAsJsonObject("school").get("schoolName"));
        return json;
    }

    /** The residents under a campus, building, storey or room. */
    private static int residentCount(JsonObject item) {
        if (item.has("studentIds")) {
            return item.getAsJsonArray("studentIds").size();
        }
        int count = 0;
        for (String children : new String[]{"dormBuildings", "stories", "dormNumbers"}) {
            if (item.has(children)) {
                for (JsonElement child : item.getAsJsonArray(children)) {
                    count += residentCount(child.getAsJsonObject());
                }
            }
        }
        return count;
    }

    /** Every room as {campus, building, storey, room}. */
    private List<JsonObject[]> places() {
        List<JsonObject[]> result = new ArrayList<>();
        for (JsonObject[] building : buildings()) {
            for (JsonElement storey : building[1].getAsJsonArray("stories")) {
                for (JsonElement room : storey.getAsJsonObject().getAsJsonArray("dormNumbers")) {
                    result.add(new JsonObject[]{building[0], building[1], storey.getAsJsonObject(), room.getAsJsonObject()});
                }
            }
        }
        return result;
    }

    /** Every building as {campus, building}. */
    private List<JsonObject[]> buildings() {
        List<JsonObject[]> result = new ArrayList<>();
        for (JsonElement campus : campus().getAsJsonArray("dormCampuses")) {
            for (JsonElement building : campus.getAsJsonObject().getAsJsonArray("dormBuildings")) {
                result.add(new JsonObject[]{campus.getAsJsonObject(), building.getAsJsonObject()});
            }
        }
        return result;
    }

    /** The room a student lives in as {campus, building, storey, room}, or null. */
    private JsonObject[] placeOf(int studentId) {
        for (JsonObject[] place : places()) {
            if (Store.ints(place[3].get("studentIds")).contains(studentId)) {
                return place;
            }
        }
        return null;
    }

    /** The node of this id as {campus, building, storey, room}, cut where the node is (ids are unique over all levels). */
    private JsonObject[] placeById(int id) {
        for (JsonElement campusElement : campus().getAsJsonArray("dormCampuses")) {
            JsonObject campus = campusElement.getAsJsonObject();
            if (campus.get("campusId").getAsInt() == id) {
                return new JsonObject[]{campus, null, null, null};
            }
            for (JsonElement buildingElement : campus.getAsJsonArray("dormBuildings")) {
                JsonObject building = buildingElement.getAsJsonObject();
                if (building.get("dormBuildingId").getAsInt() == id) {
                    return new JsonObject[]{campus, building, null, null};
                }
                for (JsonElement storeyElement : building.getAsJsonArray("stories")) {
                    JsonObject storey = storeyElement.getAsJsonObject();
                    if (storey.get("storeyId").getAsInt() == id) {
                        return new JsonObject[]{campus, building, storey, null};
                    }
                    for (JsonElement room : storey.getAsJsonArray("dormNumbers")) {
                        if (room.getAsJsonObject().get("dormId").getAsInt() == id) {
                            return new JsonObject[]{campus, building, storey, room.getAsJsonObject()};
                        }
                    }
                }
            }
        }
        throw new Call.Refused(400, "未找到该宿舍信息: " + id);
    }

    /** A new id, above every id of the tree. */
    private int nextDormId() {
        int max = 0;
        for (JsonObject[] place : places()) {
            max = Math.max(max, place[3].get("dormId").getAsInt());
        }
        for (JsonElement campus : campus().getAsJsonArray("dormCampuses")) {
            max = Math.max(max, campus.getAsJsonObject().get("campusId").getAsInt());
            for (JsonElement building : campus.getAsJsonObject().getAsJsonArray("dormBuildings")) {
                max = Math.max(max, building.getAsJsonObject().get("dormBuildingId").getAsInt());
                for (JsonElement storey : building.getAsJsonObject().getAsJsonArray("stories")) {
                    max = Math.max(max, storey.getAsJsonObject().get("storeyId").getAsInt());
                }
            }
        }
        return max + 1;
    }

    private static String name(Call call, String key) {
        String name = call.param(key);
        if (name == null || name.isBlank()) {
            throw new Call.Refused(400, "名称不能为空");
        }
        return name.trim();
    }

    private static void emptyOrRefuse(JsonArray children, String message) {
        if (children.size() > 0) {
            throw new Call.Refused(400, message);
        }
    }

    private JsonArray dormDeviceList() {
        return campus().has("dormDevices") ? campus().getAsJsonArray("dormDevices") : new JsonArray();
    }

    private JsonObject dormDevice(String deviceNo) {
        for (JsonElement element : dormDeviceList()) {
            if (element.getAsJsonObject().get("deviceNo").getAsString().equals(deviceNo)) {
                return element.getAsJsonObject();
            }
        }
        throw new Call.Refused(400, "未找到设备: " + deviceNo);
    }

    /** The building's door devices: its own list, else the seed's devices placed in it. */
    private List<String> deviceNos(JsonObject building) {
        List<String> result = new ArrayList<>();
        if (building.has("deviceNos")) {
            for (JsonElement element : building.getAsJsonArray("deviceNos")) {
                result.add(element.getAsString());
            }
            return result;
        }
        for (JsonElement element : dormDeviceList()) {
            JsonObject device = element.getAsJsonObject();
            if (device.has("dormBuildingId") && device.get("dormBuildingId").getAsInt() == building.get("dormBuildingId").getAsInt()) {
                result.add(device.get("deviceNo").getAsString());
            }
        }
        return result;
    }

    private JsonObject firstDevice(JsonObject building) {
        List<String> devices = deviceNos(building);
        return devices.isEmpty() ? null : dormDevice(devices.get(0));
    }

    private static JsonObject deviceJson(JsonObject device) {
        JsonObject json = new JsonObject();
        json.add("deviceNo", device.get("deviceNo"));
        json.add("showDeviceNo", device.get("deviceNo"));
        json.add("deviceLocation", device.get("deviceLocation"));
        json.add("inoutFlag", device.get("inoutFlag"));
        return json;
    }

    // ---- lockers

    /** The school's cabinets with their free grids by size, for a parent; teachers get code 3 (no permission). */
    private JsonElement lockerCabinets(Call call) {
        Store.Account account = store.user(call);
        if (!"CONNECTOR".equals(account.role)) {
            throw new Call.Refused(403, "暂无权限");
        }
        JsonArray cabinets = new JsonArray();
        for (JsonElement element : campus().getAsJsonArray("lockerCabinets")) {
            JsonObject cabinet = element.getAsJsonObject().deepCopy();
            String deviceNo = cabinet.get("deviceNo").getAsString();
            for (String[] size : new String[][]{{"smallNum", "3"}, {"centerNum", "2"}, {"bigNum", "1"}}) {
                int used = 0;
                for (JsonObject use : uses(null, deviceNo)) {
                    used += use.get("sizeFlag").getAsString().equals(size[1]) ? 1 : 0;
                }
                cabinet.addProperty(size[0], cabinet.get(size[0]).getAsInt() - used);
            }
            cabinets.add(cabinet);
        }
        return cabinets;
    }

    /** [{type}]: 1 a class's lockers (any teacher of classes), 2 the school's (locker managers), 3 the school's grids to open (openers). */
    private JsonElement lockerModules(Call call) {
        Store.Account account = store.user(call);
        JsonArray types = new JsonArray();
        if ("TEACHER".equals(account.role) && !store.classIdsOf(account).isEmpty()) {
            types.add(type(1));
        }
        if (Store.ints(campus().get("lockerManagers")).contains(account.webId)) {
            types.add(type(2));
        }
        if (openers().contains(account.webId)) {
            types.add(type(3));
        }
        if (types.size() == 0) {
            throw new Call.Refused(403, "暂无权限");
        }
        return types;
    }

    /** {type, groupId, studentName}: the grids in use by students of the class (or the whole school for 2). */
    private JsonElement lockersInUse(Call call) {
        Store.Account account = store.user(call);
        int groupId = call.intParam("groupId", 0);
        String name = call.param("studentName");
        if (call.intParam("type", 1) == 1 && !store.classIdsOf(account).contains(groupId)) {
            throw new Call.Refused(403, "暂无权限");
        }
        JsonArray list = new JsonArray();
        for (JsonObject use : uses(call.intParam("type", 1) == 1 ? groupId : null, null)) {
            if (state(use) != STORED) {
                continue;
            }
            JsonObject student = student(use.get("studentId").getAsInt());
            if (name != null && !name.isEmpty() && !student.get("name").getAsString().contains(name)) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("deviceNo", use.get("deviceNo"));
            info.add("deviceName", cabinet(use.get("deviceNo").getAsString()).get("deviceName"));
            info.add("gridNo", use.get("gridNo"));
            info.add("sizeFlag", use.get("sizeFlag"));
            info.addProperty("inTime", storeTime(use));
            info.add("conMobile", student.get("mobile"));
            info.add("studentName", student.get("name"));
            info.add("verificationCode", use.get("verificationCode"));
            list.add(info);
        }
        return list;
    }

    /** The grids in use (reserved, open or holding things), of students of one class and/or in one cabinet (null: any). */
    private List<JsonObject> uses(Integer classId, String deviceNo) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : campus().getAsJsonArray("lockerUses")) {
            JsonObject use = element.getAsJsonObject();
            if (!use.has("outTime") && (classId == null || student(use.get("studentId").getAsInt()).get("classId").getAsInt() == classId)
                    && (deviceNo == null || deviceNo.equals(use.get("deviceNo").getAsString()))) {
                result.add(use);
            }
        }
        return result;
    }

    // ---- a parent's grid: reserved (a QR code to scan at the cabinet), open, holding things, then taken out

    private static final int RESERVED = 1;
    private static final int OPEN = 2;
    private static final int STORED = 3;
    /** Grid letters by sizeFlag (the app's 1 large, 2 medium, 3 small) and the seed's counts of each. */
    private static final String[] GRID_LETTERS = {"", "A", "B", "C"};
    private static final String[] SIZE_COUNTS = {"", "bigNum", "centerNum", "smallNum"};
    private static final int MAX_GRIDS_PER_STUDENT = 2;
    /** The pickup codes given to grids once they hold things. */
    private static final java.util.Random PICKUP_CODES = new java.security.SecureRandom();

    /** {deviceNo, sizeFlag}: reserves the first free grid of that size for the parent's child: {deviceName, gridNo, content}. */
    private JsonElement selectLocker(Call call) {
        int studentId = child(store.user(call));
        JsonObject cabinet = cabinet(call.required("deviceNo"));
        int sizeFlag = call.intParam("sizeFlag", 0);
        if (sizeFlag < 1 || sizeFlag > 3) {
            throw new Call.Refused(400, "sizeFlag must be 1, 2 or 3");
        }
        int mine = 0;
        for (JsonObject use : uses(null, null)) {
            mine += use.get("studentId").getAsInt() == studentId ? 1 : 0;
        }
        if (mine >= MAX_GRIDS_PER_STUDENT) {
            throw new Call.Refused(400, 11, "已占用柜子数达到上限");
        }
        String deviceNo = cabinet.get("deviceNo").getAsString();
        String gridNo = null;
        for (int i = 1; gridNo == null && i <= cabinet.get(SIZE_COUNTS[sizeFlag]).getAsInt(); i++) {
            String candidate = String.format("%s%02d", GRID_LETTERS[sizeFlag], i);
            if (use(deviceNo, candidate) == null) {
                gridNo = candidate;
            }
        }
        if (gridNo == null) {
            throw new Call.Refused(400, 12, "当前已无可用指定大小的储物柜");
        }
        JsonObject use = new JsonObject();
        use.addProperty("deviceNo", deviceNo);
        use.addProperty("gridNo", gridNo);
        use.addProperty("sizeFlag", sizeFlag);
        use.addProperty("studentId", studentId);
        use.addProperty("state", RESERVED);
        use.addProperty("content", newLockerCode(deviceNo, gridNo));
        campus().getAsJsonArray("lockerUses").add(use);
        return lockerCode(use);
    }

    /** {deviceNo, gridNo}: a new QR code for the child's reserved grid; code 13 once the grid is open. */
    private JsonElement refreshLockerCode(Call call) {
        JsonObject use = myUse(call);
        if (state(use) == OPEN) {
            throw new Call.Refused(400, 13, "该柜子已打开");
        }
        if (state(use) != RESERVED) {
            throw new Call.Refused(400, "该柜子已存物");
        }
        use.addProperty("content", newLockerCode(use.get("deviceNo").getAsString(), use.get("gridNo").getAsString()));
        return lockerCode(use);
    }

    /** {deviceNo, gridNo}: {state, takeOutCode} of the child's grid (1 reserved, 2 open, 3 holding things, 4 taken out; the pickup code once shut on things). */
    private JsonElement lockerGridState(Call call) {
        JsonObject use = myUse(call);
        JsonObject json = new JsonObject();
        json.addProperty("state", use.has("outTime") ? 4 : state(use));
        json.add("takeOutCode", use.get("verificationCode"));
        return json;
    }

    /** {deviceNo, gridNo}: opens the child's open grid again (its door had not been shut on anything yet). */
    private JsonElement openLocker(Call call) {
        JsonObject use = myUse(call);
        if (use.has("outTime") || state(use) == STORED) {
            throw new Call.Refused(400, "柜子已存物，请凭取件码取件");
        }
        use.addProperty("state", OPEN);
        JsonObject json = new JsonObject();
        json.addProperty("content", "开柜成功");
        return json;
    }

    /** The child's grids in use, newest first. */
    private JsonElement myLockersInUse(Call call) {
        int studentId = child(store.user(call));
        JsonArray list = new JsonArray();
        for (JsonObject use : uses(null, null)) {
            if (use.get("studentId").getAsInt() == studentId) {
                JsonObject json = lockerRow(use);
                json.addProperty("stateName", new String[]{"", "待存物", "已开柜", "待取物"}[state(use)]);
                json.add("content", use.get("content"));
                list.add(json);
            }
        }
        return reversed(list);
    }

    /** {pageCurrent, pageSize}: {resultList, totalPage} of the child's grids taken out, last taken first. */
    private JsonElement myLockersUsed(Call call) {
        int studentId = child(store.user(call));
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject use : takenOut()) {
            if (use.get("studentId").getAsInt() == studentId) {
                JsonObject json = lockerRow(use);
                json.add("extractTime", use.get("outTime"));
                json.add("extractName", use.get("outBy"));
                json.add("outMode", use.get("outMode"));
                json.add("outModeName", use.get("outModeName"));
                done.add(json);
            }
        }
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonObject json = new JsonObject();
        json.add("resultList", page(done, call.intParam("pageCurrent", 1), pageSize));
        json.addProperty("totalPage", (done.size() + pageSize - 1) / pageSize);
        return json;
    }

    /** The cabinet's door of a grid opened (open true) or shut: what its scanner and lock report to the server. */
    void lockerDoor(String deviceNo, String gridNo, boolean open) {
        JsonObject use = use(deviceNo, gridNo);
        if (use == null) {
            throw new IllegalStateException("grid " + deviceNo + "/" + gridNo + " is not in use");
        }
        if (open && state(use) == RESERVED) {
            use.addProperty("state", OPEN);
        } else if (!open && state(use) == OPEN) {
            use.addProperty("state", STORED);
            use.addProperty("storeTime", System.currentTimeMillis());
            use.addProperty("verificationCode", String.format("%06d", PICKUP_CODES.nextInt(1_000_000)));
        } else if (open && state(use) == STORED) {
            takeOut(use, 1, "取件码开柜", student(use.get("studentId").getAsInt()).get("name").getAsString());
        }
    }

    // ---- the teachers' side: grids taken out, counts, usage ranks, the opening log and who may open grids

    /** {type, groupId, studentName, pageNo, pageSize}: grids taken out, of one class (type 1) or the whole school. */
    private JsonElement lockersUsed(Call call) {
        Store.Account account = store.user(call);
        int type = call.intParam("type", 1);
        int groupId = call.intParam("groupId", 0);
        if (type == 1 && !store.classIdsOf(account).contains(groupId)) {
            throw new Call.Refused(403, "暂无权限");
        }
        String name = call.param("studentName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject use : takenOut()) {
            JsonObject student = student(use.get("studentId").getAsInt());
            if ((type != 1 || student.get("classId").getAsInt() == groupId)
                    && (name == null || student.get("name").getAsString().contains(name))) {
                JsonObject json = new JsonObject();
                json.add("studentName", student.get("name"));
                json.add("outModeName", use.get("outModeName"));
                json.add("deviceName", cabinet(use.get("deviceNo").getAsString()).get("deviceName"));
                json.add("gridNo", use.get("gridNo"));
                json.add("outTime", use.get("outTime"));
                json.add("sizeFlag", use.get("sizeFlag"));
                rows.add(json);
            }
        }
        return page(rows, call.intParam("pageNo", 1), Math.max(1, call.intParam("pageSize", 10)));
    }

    /** {groupId}: {thisMonth, lastMonth, beforeLastMonth} of [{studentName, usedTimes}], most used first. */
    private JsonElement groupUsedStat(Call call) {
        Store.Account account = store.user(call);
        int groupId = call.intParam("groupId", 0);
        if (!store.classIdsOf(account).contains(groupId)) {
            throw new Call.Refused(403, "暂无权限");
        }
        JsonObject json = new JsonObject();
        String[] keys = {"thisMonth", "lastMonth", "beforeLastMonth"};
        for (int month = 0; month < 3; month++) {
            java.util.Map<String, Integer> times = new java.util.LinkedHashMap<>();
            for (JsonObject use : usesInMonth(month)) {
                JsonObject student = student(use.get("studentId").getAsInt());
                if (student.get("classId").getAsInt() == groupId) {
                    times.merge(student.get("name").getAsString(), 1, Integer::sum);
                }
            }
            JsonArray rank = new JsonArray();
            times.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                JsonObject row = new JsonObject();
                row.addProperty("studentName", e.getKey());
                row.addProperty("usedTimes", e.getValue());
                rank.add(row);
            });
            json.add(keys[month], rank);
        }
        return json;
    }

    /** {thisMonth, lastMonth, beforeLastMonth} of [{groupName, usedNum (students), usedTimes}] per class, most used first. */
    private JsonElement schoolUsedStat(Call call) {
        lockerManager(call);
        JsonObject json = new JsonObject();
        String[] keys = {"thisMonth", "lastMonth", "beforeLastMonth"};
        for (int month = 0; month < 3; month++) {
            java.util.Map<Integer, List<Integer>> byClass = new java.util.LinkedHashMap<>();
            for (JsonObject use : usesInMonth(month)) {
                int studentId = use.get("studentId").getAsInt();
                byClass.computeIfAbsent(student(studentId).get("classId").getAsInt(), k -> new ArrayList<>()).add(studentId);
            }
            JsonArray rank = new JsonArray();
            byClass.entrySet().stream().sorted((a, b) -> b.getValue().size() - a.getValue().size()).forEach(e -> {
                JsonObject row = new JsonObject();
                row.add("groupName", store.classById(e.getKey()).get("unitName"));
                row.addProperty("usedNum", e.getValue().stream().distinct().count());
                row.addProperty("usedTimes", e.getValue().size());
                rank.add(row);
            });
            json.add(keys[month], rank);
        }
        return json;
    }

    /** {pageNo, pageSize}: the grids opened by teachers, last first. */
    private JsonElement lockerOperLog(Call call) {
        lockerOpener(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject use : takenOut()) {
            if (use.has("operName")) {
                JsonObject student = student(use.get("studentId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("deviceName", cabinet(use.get("deviceNo").getAsString()).get("deviceName"));
                row.add("gridNo", use.get("gridNo"));
                row.add("operName", use.get("operName"));
                row.add("studentName", student.get("name"));
                row.add("groupName", store.classById(student.get("classId").getAsInt()).get("unitName"));
                row.add("operTime", use.get("outTime"));
                row.add("note", use.get("note"));
                rows.add(row);
            }
        }
        return page(rows, call.intParam("pageNo", 1), Math.max(1, call.intParam("pageSize", 10)));
    }

    /** The school's grids: {totalNum, usingNum (holding things), lockerNum (reserved or open), unusedNum, stopNum}. */
    private JsonElement gridNum(Call call) {
        lockerOpener(call);
        int total = 0;
        int stopped = 0;
        for (JsonElement element : campus().getAsJsonArray("lockerCabinets")) {
            JsonObject cabinet = element.getAsJsonObject();
            int grids = cabinet.get("smallNum").getAsInt() + cabinet.get("centerNum").getAsInt() + cabinet.get("bigNum").getAsInt();
            total += grids;
            stopped += cabinet.get("deviceStatus").getAsInt() == 0 ? grids : 0;
        }
        int using = 0;
        int locked = 0;
        for (JsonObject use : uses(null, null)) {
            using += state(use) == STORED ? 1 : 0;
            locked += state(use) == STORED ? 0 : 1;
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalNum", total);
        json.addProperty("usingNum", using);
        json.addProperty("lockerNum", locked);
        json.addProperty("stopNum", stopped);
        json.addProperty("unusedNum", total - using - locked - stopped);
        return json;
    }

    /**
     * [{groupId, groupName}]: the classes a teacher may search grids in (every class for a locker manager or opener);
     * with teacherId, a locker manager lets that teacher open grids: {content}.
     */
    private JsonElement lockerAuthGroups(Call call) {
        if (call.param("teacherId") != null && !call.param("teacherId").isEmpty()) {
            return addOpenUser(call);
        }
        Store.Account account = store.user(call);
        boolean school = isLockerManager(account) || openers().contains(account.webId);
        JsonArray list = new JsonArray();
        for (JsonObject unit : store.classes()) {
            if (school || store.classIdsOf(account).contains(unit.get("unitId").getAsInt())) {
                JsonObject json = new JsonObject();
                json.add("groupId", unit.get("unitId"));
                json.add("groupName", unit.get("unitName"));
                list.add(json);
            }
        }
        return list;
    }

    /** [{teacherId, teacherName}]: the teachers a locker manager let open grids. */
    private JsonElement openUsers(Call call) {
        lockerManager(call);
        JsonArray list = new JsonArray();
        for (int teacherId : openers()) {
            JsonObject json = new JsonObject();
            json.addProperty("teacherId", teacherId);
            json.addProperty("teacherName", store.accounts.get(teacherId).name());
            list.add(json);
        }
        return list;
    }

    /** {teacherId}: gives that teacher the right to open grids. */
    private JsonElement addOpenUser(Call call) {
        lockerManager(call);
        int teacherId = Integer.parseInt(call.required("teacherId"));
        Store.Account teacher = store.accounts.get(teacherId);
        if (teacher == null || !"TEACHER".equals(teacher.role)) {
            throw new Call.Refused(400, "no such teacher: " + teacherId);
        }
        if (openers().contains(teacherId)) {
            throw new Call.Refused(400, "该老师已是开柜人");
        }
        campus().getAsJsonArray("lockerOpeners").add(teacherId);
        JsonObject json = new JsonObject();
        json.addProperty("content", "保存成功");
        return json;
    }

    /** {teacherId}: takes the right to open grids from that teacher. */
    private JsonElement deleteOpenUser(Call call) {
        lockerManager(call);
        int teacherId = Integer.parseInt(call.required("teacherId"));
        JsonArray openers = campus().getAsJsonArray("lockerOpeners");
        if (!openers.remove(new com.google.gson.JsonPrimitive(teacherId))) {
            throw new Call.Refused(400, "该老师不是开柜人");
        }
        JsonObject json = new JsonObject();
        json.addProperty("content", "删除成功");
        return json;
    }

    /** {deviceNo, gridNo, note}: a locker manager or opener opens a grid holding a student's things; it is logged. */
    private JsonElement openLockerGrid(Call call) {
        Store.Account account = lockerOpener(call);
        JsonObject use = use(call.required("deviceNo"), call.required("gridNo"));
        if (use == null || state(use) != STORED) {
            throw new Call.Refused(400, "该柜子无待取物品");
        }
        takeOut(use, 2, "老师开柜", account.name());
        use.addProperty("operName", account.name());
        use.addProperty("note", call.param("note") == null ? "" : call.param("note"));
        JsonObject json = new JsonObject();
        json.addProperty("content", "开柜成功");
        return json;
    }

    private void takeOut(JsonObject use, int outMode, String outModeName, String by) {
        use.addProperty("outTime", System.currentTimeMillis());
        use.addProperty("outMode", outMode);
        use.addProperty("outModeName", outModeName);
        use.addProperty("outBy", by);
    }

    private boolean isLockerManager(Store.Account account) {
        return Store.ints(campus().get("lockerManagers")).contains(account.webId);
    }

    private Store.Account lockerManager(Call call) {
        Store.Account account = store.user(call);
        if (!isLockerManager(account)) {
            throw new Call.Refused(403, "暂无权限");
        }
        return account;
    }

    /** A locker manager or a teacher the managers let open grids. */
    private Store.Account lockerOpener(Call call) {
        Store.Account account = store.user(call);
        if (!isLockerManager(account) && !openers().contains(account.webId)) {
            throw new Call.Refused(403, "暂无权限");
        }
        return account;
    }

    private List<Integer> openers() {
        if (!campus().has("lockerOpeners")) {
            campus().add("lockerOpeners", new JsonArray());
        }
        return Store.ints(campus().get("lockerOpeners"));
    }

    /** The first child of a signed-in parent. */
    private int child(Store.Account account) {
        List<Integer> children = "CONNECTOR".equals(account.role) ? Store.ints(account.person.get("studentIds")) : List.of();
        if (children.isEmpty()) {
            throw new Call.Refused(403, "暂无权限");
        }
        return children.get(0);
    }

    /** {deviceNo, gridNo}: the grid of the parent's child, in use or last taken out. */
    private JsonObject myUse(Call call) {
        int studentId = child(store.user(call));
        String deviceNo = call.required("deviceNo");
        String gridNo = call.required("gridNo");
        JsonObject found = use(deviceNo, gridNo);
        if (found == null) {
            for (JsonObject use : takenOut()) {
                if (found == null && use.get("deviceNo").getAsString().equals(deviceNo) && use.get("gridNo").getAsString().equals(gridNo)
                        && use.get("studentId").getAsInt() == studentId) {
                    found = use;
                }
            }
        }
        if (found == null || found.get("studentId").getAsInt() != studentId) {
            throw new Call.Refused(400, "未找到该柜子");
        }
        return found;
    }

    /** The grid's use now, or null when it is free. */
    private JsonObject use(String deviceNo, String gridNo) {
        for (JsonObject use : uses(null, deviceNo)) {
            if (use.get("gridNo").getAsString().equals(gridNo)) {
                return use;
            }
        }
        return null;
    }

    /** The grids taken out, last taken first. */
    private List<JsonObject> takenOut() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : campus().getAsJsonArray("lockerUses")) {
            if (element.getAsJsonObject().has("outTime")) {
                result.add(element.getAsJsonObject());
            }
        }
        result.sort((a, b) -> Long.compare(b.get("outTime").getAsLong(), a.get("outTime").getAsLong()));
        return result;
    }

    /** The grids filled in this month (0), last month (1) or the month before (2). */
    private List<JsonObject> usesInMonth(int monthsAgo) {
        java.time.YearMonth month = java.time.YearMonth.now().minusMonths(monthsAgo);
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : campus().getAsJsonArray("lockerUses")) {
            JsonObject use = element.getAsJsonObject();
            long time = storeTime(use);
            if (time > 0 && java.time.YearMonth.from(java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault())).equals(month)) {
                result.add(use);
            }
        }
        return result;
    }

    private static int state(JsonObject use) {
        return use.has("state") ? use.get("state").getAsInt() : STORED;
    }

    /** When the grid was filled (the seed's grids: minutesAgo before the server started), or 0 while not yet. */
    private long storeTime(JsonObject use) {
        if (!use.has("storeTime") && use.has("minutesAgo")) {
            use.addProperty("storeTime", System.currentTimeMillis() - use.get("minutesAgo").getAsLong() * 60_000L);
        }
        return use.has("storeTime") ? use.get("storeTime").getAsLong() : 0;
    }

    private JsonObject lockerRow(JsonObject use) {
        JsonObject json = new JsonObject();
        json.add("deviceNo", use.get("deviceNo"));
        json.add("deviceName", cabinet(use.get("deviceNo").getAsString()).get("deviceName"));
        json.add("location", cabinet(use.get("deviceNo").getAsString()).get("deviceName"));
        json.add("gridNo", use.get("gridNo"));
        json.addProperty("storeTime", storeTime(use));
        json.addProperty("state", state(use));
        json.add("sizeFlag", use.get("sizeFlag"));
        return json;
    }

    private JsonObject lockerCode(JsonObject use) {
        JsonObject json = new JsonObject();
        json.add("deviceName", cabinet(use.get("deviceNo").getAsString()).get("deviceName"));
        json.add("gridNo", use.get("gridNo"));
        json.add("content", use.get("content"));
        return json;
    }

    private static String newLockerCode(String deviceNo, String gridNo) {
        return "locker:" + deviceNo + ":" + gridNo + ":" + java.util.UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonArray page(List<JsonObject> rows, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (Math.max(1, pageNo) - 1) * pageSize; i < Math.min(rows.size(), Math.max(1, pageNo) * pageSize); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static JsonArray reversed(JsonArray list) {
        JsonArray result = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            result.add(list.get(i));
        }
        return result;
    }

    private JsonObject cabinet(String deviceNo) {
        for (JsonElement element : campus().getAsJsonArray("lockerCabinets")) {
            if (deviceNo.equals(element.getAsJsonObject().get("deviceNo").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new Call.Refused(400, "no such cabinet: " + deviceNo);
    }

    private static JsonObject type(int type) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        return json;
    }

    // ---- helpers

    private JsonObject campus() {
        return store.seed.getAsJsonObject("campus");
    }

    private JsonObject student(int studentId) {
        for (JsonObject student : store.students()) {
            if (student.get("studentId").getAsInt() == studentId) {
                return student;
            }
        }
        throw new Call.Refused(400, "no such student: " + studentId);
    }

    private static boolean flag(JsonObject person, String name) {
        return person.has(name) && person.get(name).getAsBoolean();
    }
}
