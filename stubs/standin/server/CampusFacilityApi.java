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

    /** Dormitory list types of the app: 1 not back, 2 back, 3 back late, 4 staying out on leave. */
    private static final int NOT_BACK = 1;
    private static final int BACK = 2;
    private static final int LATE = 3;

    private final Store store;

    private CampusFacilityApi(Store store) {
        this.store = store;
    }

    static void register(StandInServer server, Store store) {
        CampusFacilityApi api = new CampusFacilityApi(store);
        server.route("/wisdom/dorm/getSchoolDormsByPower", api::dormsByPower);
        server.route("/wisdom/dorm/getSchoolDorms", api::schoolDorms);
        server.route("/wisdom/dorm/getDormStatistics", api::dormStatistics);
        server.route("/wisdom/dorm/getStatisticsStuList", api::dormStudentList);
        server.route("/wisdom/dorm/getStuDormInfo", api::studentDorm);
        server.route("/wisdom/locker/getLockerCabinet", api::lockerCabinets);
        server.route("/wisdom/locker/teacher/getLockerModule", api::lockerModules);
        server.route("/wisdom/locker/teacher/getLockerUsing", api::lockersInUse);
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
        json.addProperty("leaveNum", 0);
        json.addProperty("managerPower", flag(account.person, "schoolMaster") ? 1 : 2);
        return json;
    }

    /** {current, pageSize, search: {scope ids, queryDate, type}}: one page of the residents of that type. */
    private JsonElement dormStudentList(Call call) {
        Store.Account account = store.user(call);
        JsonObject search = call.json.getAsJsonObject("search");
        int type = search.get("type").getAsInt();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject resident : residents(account, search)) {
            if (resident.get("type").getAsInt() == type) {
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
        String lateTime = campus().get("dormLateTime").getAsString();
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
                            result.add(resident(studentId, building, room, lateTime));
                        }
                    }
                }
            }
        }
        return result;
    }

    private JsonObject resident(int studentId, JsonObject building, JsonObject room, String lateTime) {
        JsonObject student = student(studentId);
        String swipe = null;
        for (JsonElement element : campus().getAsJsonArray("dormSwipes")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("studentId").getAsInt() == studentId && record.get("daysAgo").getAsInt() == 0) {
                swipe = record.get("time").getAsString();
            }
        }
        int classId = student.get("classId").getAsInt();
        JsonObject row = new JsonObject();
        row.add("dormBuildingId", building.get("dormBuildingId"));
        row.add("dormId", room.get("dormId"));
        row.addProperty("stuId", studentId);
        row.addProperty("groupId", classId);
        row.addProperty("check", 0);
        row.addProperty("calculateId", 0);
        row.addProperty("leaveId", 0);
        row.addProperty("id", studentId);
        row.add("dormBuildingName", building.get("dormBuildingName"));
        row.add("dormName", room.get("dormNumber"));
        row.add("groupName", store.classById(classId).get("unitName"));
        row.add("stuName", student.get("name"));
        row.addProperty("lastKqDate", swipe == null ? "" : String.valueOf(java.time.LocalDate.now().atTime(java.time.LocalTime.parse(swipe))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
        row.addProperty("type", swipe == null ? NOT_BACK : swipe.compareTo(lateTime) > 0 ? LATE : BACK);
        return row;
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
            for (String[] size : new String[][]{{"smallNum", "1"}, {"centerNum", "2"}, {"bigNum", "3"}}) {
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

    /** [{type}]: 1 a class's lockers (any teacher of classes), 2 the school's (locker managers). */
    private JsonElement lockerModules(Call call) {
        Store.Account account = store.user(call);
        JsonArray types = new JsonArray();
        if ("TEACHER".equals(account.role) && !store.classIdsOf(account).isEmpty()) {
            types.add(type(1));
        }
        if (Store.ints(campus().get("lockerManagers")).contains(account.webId)) {
            types.add(type(2));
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
            JsonObject student = student(use.get("studentId").getAsInt());
            if (name != null && !name.isEmpty() && !student.get("name").getAsString().contains(name)) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("deviceNo", use.get("deviceNo"));
            info.add("deviceName", cabinet(use.get("deviceNo").getAsString()).get("deviceName"));
            info.add("gridNo", use.get("gridNo"));
            info.add("sizeFlag", use.get("sizeFlag"));
            info.addProperty("inTime", System.currentTimeMillis() - use.get("minutesAgo").getAsLong() * 60_000L);
            info.add("conMobile", student.get("mobile"));
            info.add("studentName", student.get("name"));
            info.add("verificationCode", use.get("verificationCode"));
            list.add(info);
        }
        return list;
    }

    /** The grids in use, of students of one class and/or in one cabinet (null: any). */
    private List<JsonObject> uses(Integer classId, String deviceNo) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : campus().getAsJsonArray("lockerUses")) {
            JsonObject use = element.getAsJsonObject();
            if ((classId == null || student(use.get("studentId").getAsInt()).get("classId").getAsInt() == classId)
                    && (deviceNo == null || deviceNo.equals(use.get("deviceNo").getAsString()))) {
                result.add(use);
            }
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
