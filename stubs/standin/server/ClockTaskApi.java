/*
 * Part of the stand-in backend (see StandInServer): the clock-in tasks (clocktask and clocktasknew
 * RestService, both on rest.service.example/clocktask/...). Teachers publish tasks to classes,
 * parents clock in for their child on the task's days, teachers comment, praise, mark excellent
 * and end or delete tasks; lists, calendars and counts are computed from what was posted.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ClockTaskApi {

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final int GOING = 0;
    private static final int NOT_START = 1;
    private static final int OVER = 2;
    /** The seed's news type of clock-in notices (newsTypes: 打卡). */
    private static final int CLOCK_NEWS_TYPE = 4;
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** The app's frequencyId (ClockFrequency): 1 每天, 2 工作日, 3 周末, 4 隔天, 5 自定义 (the weekdays of weekSeq). */
    private static final String[] FREQUENCIES = {"每天", "工作日", "周末", "隔天"};

    private final Store store;
    /** Each task: taskId, theme, content, beginDate, endDate, createDate, frequencyId, weekSeq, openFlag, supplementResultFlag, senderWebId, units, ended, fileList. */
    private final List<JsonObject> tasks = new ArrayList<>();
    /** Each result: resultId, taskId, taskDate, unitId, userId, userType, userName, studentId, resultContent, createDate, excellentFlag, revokeFlag, comments, praises, fileList. */
    private final List<JsonObject> results = new ArrayList<>();
    private long nextId = 1;

    private ClockTaskApi(Store store) {
        this.store = store;
        long today = startOfDay(System.currentTimeMillis());
        JsonArray seedTasks = store.seed.getAsJsonObject("clocktask").getAsJsonArray("tasks");
        for (JsonElement element : seedTasks == null ? new JsonArray() : seedTasks) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject task = new JsonObject();
            task.addProperty("taskId", nextId++);
            task.add("theme", seed.get("theme"));
            task.add("content", seed.get("content"));
            task.addProperty("beginDate", plusDays(today, seed.get("beginDaysFromToday").getAsInt()));
            task.addProperty("endDate", plusDays(today, seed.get("endDaysFromToday").getAsInt()));
            task.addProperty("createDate", plusDays(today, Math.min(0, seed.get("beginDaysFromToday").getAsInt())));
            task.add("frequencyId", seed.get("frequencyId"));
            task.add("weekSeq", seed.get("weekSeq").deepCopy());
            task.add("openFlag", seed.get("openFlag"));
            task.add("supplementResultFlag", seed.get("supplementResultFlag"));
            task.add("senderWebId", seed.get("senderWebId"));
            task.add("units", seed.get("units").deepCopy());
            task.addProperty("ended", false);
            tasks.add(task);
        }
    }

    static void register(StandInServer server, Store store) {
        ClockTaskApi api = new ClockTaskApi(store);
        String p = "/clocktask/";
        server.route(p + "get-task-template", api::templates);
        server.route(p + "get-task-label-template-list", api::labelTemplates);
        server.route(p + "save-clock-task", api::saveTask);
        server.route(p + "get-clock-task-list", api::taskList);
        server.route(p + "get-clock-task-info", api::taskInfo);
        server.route(p + "get-task-detail-by-taskid", api::taskDetail);
        server.route(p + "get-clock-unit-list", api::unitList);
        server.route(p + "get-task-unit-count-by-taskid", api::unitCalendar);
        server.route(p + "get-task-person-by-taskid", api::userCalendar);
        server.route(p + "revoke-clock-task", api::endTask);
        server.route(p + "delete-clock-task", api::deleteTask);
        server.route(p + "save-task-result", api::saveResult);
        server.route(p + "get-result-by-unit-date", api::unitDateResults);
        server.route(p + "get-day-clock-result-by-taskid-con", api::unitDateResults);
        server.route(p + "get-clock-result-by-taskid-user", api::userResults);
        server.route(p + "get-day-clock-result-by-taskid-user", api::userResults);
        server.route(p + "get-count-by-unit-date", api::unitDateCount);
        server.route(p + "get-clock-personlist-bydate", api::personList);
        server.route(p + "get-unit-stats", api::unitStats);
        server.route(p + "get-comment-excellent-by-resultid", api::commentsAndPraises);
        server.route(p + "save-result-comment", api::saveComment);
        server.route(p + "delete-result-comment", api::deleteComment);
        server.route(p + "praise-result", api::praise);
        server.route(p + "cancel-praise-result", api::cancelPraise);
        server.route(p + "set-excellent-result", api::setExcellent);
        server.route(p + "revoke-task-result", api::revokeResult);
        server.route(p + "send-msg-to-no-result", api::remind);
        server.route(p + "send-task-result", api::notifyUnit);
        server.route(p + "download-clock-result-report", api::statsReport);
        server.route(p + "download-clock-result", api::dayReport);
    }

    // ---- templates and publishing

    private JsonElement templates(Call call) {
        JsonArray array = new JsonArray();
        for (JsonElement label : seedTemplates()) {
            for (JsonElement template : label.getAsJsonObject().getAsJsonArray("templates")) {
                array.add(withPicture(template));
            }
        }
        return array;
    }

    private JsonElement labelTemplates(Call call) {
        JsonArray labels = seedTemplates().deepCopy();
        for (JsonElement label : labels) {
            JsonArray templates = new JsonArray();
            for (JsonElement template : label.getAsJsonObject().getAsJsonArray("templates")) {
                templates.add(withPicture(template));
            }
            label.getAsJsonObject().add("templates", templates);
        }
        return labels;
    }

    /** A template with its picture (imagePath), served at its own address as the seed's pictures are. */
    private JsonObject withPicture(JsonElement template) {
        JsonObject model = template.getAsJsonObject().deepCopy();
        model.addProperty("imagePath", store.picture(Store.PICTURES + "clocktask/template/" + model.get("templateId").getAsString() + ".png"));
        return model;
    }

    private JsonArray seedTemplates() {
        return store.seed.getAsJsonObject("clocktask").getAsJsonArray("templates");
    }

    private JsonElement saveTask(Call call) {
        Store.Account sender = store.user(call);
        long begin = call.longParam("beginDate", System.currentTimeMillis());
        long end = call.longParam("endDate", begin);
        if (end < begin) {
            throw new Call.Refused(400, "结束日期不能早于开始日期");
        }
        JsonArray units = new JsonArray();
        JsonElement receivers = call.json.get("receiverUnitList");
        if (receivers != null && receivers.isJsonArray()) {
            for (JsonElement element : receivers.getAsJsonArray()) {
                int unitId = element.getAsJsonObject().get("unitId").getAsInt();
                if (store.classById(unitId) != null) {
                    units.add(unitId);
                }
            }
        }
        if (units.size() == 0) {
            throw new Call.Refused(400, "请选择接收班级");
        }
        JsonObject task = new JsonObject();
        task.addProperty("taskId", nextId++);
        task.addProperty("theme", call.required("theme"));
        task.addProperty("content", String.valueOf(call.param("content") == null ? "" : call.param("content")));
        task.addProperty("beginDate", startOfDay(begin));
        task.addProperty("endDate", startOfDay(end));
        task.addProperty("createDate", System.currentTimeMillis());
        task.addProperty("frequencyId", call.intParam("frequencyId", 1));
        JsonElement weekSeq = call.json.get("weekSeq");
        task.add("weekSeq", weekSeq != null && weekSeq.isJsonArray() ? weekSeq.deepCopy() : new JsonArray());
        task.addProperty("openFlag", call.intParam("openFlag", 0));
        task.addProperty("supplementResultFlag", call.intParam("supplementResultFlag", 0));
        task.addProperty("senderWebId", sender.webId);
        task.add("units", units);
        task.addProperty("ended", false);
        task.add("fileList", files(call));
        tasks.add(task);
        return content("success");
    }

    // ---- task lists and details

    private JsonElement taskList(Call call) {
        Store.Account user = store.user(call);
        int status = call.intParam("taskStatus", GOING);
        List<JsonObject> matches = new ArrayList<>();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            JsonObject task = tasks.get(i);
            if (concerns(user, task) && status(task) == status) {
                matches.add(listItem(user, task));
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

    private JsonObject listItem(Store.Account user, JsonObject task) {
        JsonObject item = new JsonObject();
        item.add("taskId", task.get("taskId"));
        item.add("theme", task.get("theme"));
        item.add("content", task.get("content"));
        item.add("fileList", fileList(task));
        item.addProperty("createDate", task.get("createDate").getAsLong());
        item.add("beginDate", task.get("beginDate"));
        item.add("endDate", task.get("endDate"));
        item.addProperty("senderName", senderName(task));
        item.addProperty("receiverDescribe", receiverDescribe(task));
        item.addProperty("receiveFlag", task.get("senderWebId").getAsInt() == user.webId ? 0 : 1);
        copyInfo(item, user, task);
        item.addProperty("totalNumber", members(task, 0).size());
        return item;
    }

    /** taskStatus, allowClockFlag (the old part reads it as allowFlag), clockFlag (the user clocked in today) and clockNumber (clock-ins today). */
    private void copyInfo(JsonObject item, Store.Account user, JsonObject task) {
        long today = startOfDay(System.currentTimeMillis());
        item.addProperty("taskStatus", status(task));
        item.addProperty("allowClockFlag", status(task) == GOING && isClockDay(task, today) ? 1 : 0);
        item.add("allowFlag", item.get("allowClockFlag"));
        item.addProperty("clockFlag", resultsOf(task, 0, today, user.webId).isEmpty() ? 0 : 1);
        item.addProperty("clockNumber", resultsOf(task, 0, today, 0).size());
    }

    private JsonElement taskInfo(Call call) {
        Store.Account user = store.user(call);
        JsonArray array = new JsonArray();
        String ids = call.param("taskIds");
        if (ids != null) {
            for (String id : ids.split(",")) {
                JsonObject task = id.trim().isEmpty() ? null : task(Long.parseLong(id.trim()));
                if (task != null) {
                    JsonObject info = new JsonObject();
                    info.add("taskId", task.get("taskId"));
                    copyInfo(info, user, task);
                    array.add(info);
                }
            }
        }
        return array;
    }

    private JsonElement taskDetail(Call call) {
        JsonObject task = requiredTask(call);
        JsonObject json = new JsonObject();
        json.add("taskId", task.get("taskId"));
        json.add("theme", task.get("theme"));
        json.add("content", task.get("content"));
        json.add("fileList", fileList(task));
        json.add("createDate", task.get("createDate"));
        json.add("beginDate", task.get("beginDate"));
        json.add("endDate", task.get("endDate"));
        json.addProperty("frequency", frequency(task));
        json.add("openFlag", task.get("openFlag"));
        json.addProperty("receiverDescribe", receiverDescribe(task));
        json.addProperty("senderName", senderName(task));
        json.addProperty("taskStatus", status(task));
        json.addProperty("supplementResultFlag", task.get("supplementResultFlag").getAsInt() == 1);
        // the days the task has been going (已进行): its clock days up to today
        json.addProperty("continuedCount", clockDays(task, true).size());
        json.addProperty("totalCount", clockDays(task, false).size());
        return json;
    }

    private JsonElement unitList(Call call) {
        JsonObject task = requiredTask(call);
        JsonArray array = new JsonArray();
        for (int unitId : Store.ints(task.get("units"))) {
            array.add(unitInfo(unitId));
        }
        return array;
    }

    private JsonElement unitCalendar(Call call) {
        JsonObject task = requiredTask(call);
        int unitId = call.intParam("unitId", Store.ints(task.get("units")).get(0));
        JsonObject json = unitInfo(unitId);
        json.add("taskId", task.get("taskId"));
        json.addProperty("taskStatus", status(task));
        JsonArray calendar = new JsonArray();
        for (long day : clockDays(task, false)) {
            int number = resultsOf(task, unitId, day, 0).size();
            calendar.add(calendarItem(task, day, number > 0 ? 1 : 0, number));
        }
        json.add("calendarList", calendar);
        return json;
    }

    private JsonElement userCalendar(Call call) {
        Store.Account user = store.user(call);
        JsonObject task = requiredTask(call);
        int userId = call.intParam("userId", user.webId);
        Store.Account target = store.accounts.get(userId);
        JsonObject json = new JsonObject();
        json.add("taskId", task.get("taskId"));
        json.addProperty("taskStatus", status(task));
        json.addProperty("userName", target == null ? "" : clockName(target));
        JsonArray calendar = new JsonArray();
        int clocked = 0;
        int notClocked = 0;
        long today = startOfDay(System.currentTimeMillis());
        for (long day : clockDays(task, false)) {
            int number = resultsOf(task, 0, day, userId).size();
            calendar.add(calendarItem(task, day, number > 0 ? 1 : 0, number));
            if (number > 0) {
                clocked++;
            } else if (day <= today) {
                notClocked++;
            }
        }
        json.add("calendarList", calendar);
        json.addProperty("clockedDayCount", clocked);
        json.addProperty("noClockedDayCount", notClocked);
        json.addProperty("resultCount", resultsOf(task, 0, 0, userId).size());
        return json;
    }

    private JsonObject calendarItem(JsonObject task, long day, int clockedFlag, int clockedNumber) {
        long today = startOfDay(System.currentTimeMillis());
        JsonObject item = new JsonObject();
        item.addProperty("taskDate", day);
        item.addProperty("taskStatus", day > today ? NOT_START : day == today && status(task) == GOING ? GOING : OVER);
        item.addProperty("clockedFlag", clockedFlag);
        item.addProperty("clockedNumber", clockedNumber);
        return item;
    }

    private JsonElement endTask(Call call) {
        JsonObject task = ownTask(call);
        task.addProperty("ended", true);
        return content("success");
    }

    private JsonElement deleteTask(Call call) {
        JsonObject task = ownTask(call);
        tasks.remove(task);
        results.removeIf(result -> result.get("taskId").getAsLong() == task.get("taskId").getAsLong());
        return content("success");
    }

    // ---- clock-in results

    private JsonElement saveResult(Call call) {
        Store.Account user = store.user(call);
        JsonObject task = requiredTask(call);
        long day = startOfDay(call.longParam("taskDate", System.currentTimeMillis()));
        long today = startOfDay(System.currentTimeMillis());
        boolean late = day < today;
        if (!isClockDay(task, day) || day > today || status(task) == NOT_START
                || (late && task.get("supplementResultFlag").getAsInt() != 1)) {
            throw new Call.Refused(400, "当天不能打卡");
        }
        int unitId = 0;
        long studentId = 0;
        for (JsonObject student : children(user)) {
            if (Store.ints(task.get("units")).contains(student.get("classId").getAsInt())) {
                unitId = student.get("classId").getAsInt();
                studentId = student.get("studentId").getAsLong();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("resultId", nextId++);
        result.add("taskId", task.get("taskId"));
        result.addProperty("taskDate", day);
        result.addProperty("unitId", unitId);
        result.addProperty("userId", user.webId);
        result.addProperty("userType", store.userTypeId(user.role));
        result.addProperty("userName", clockName(user));
        result.addProperty("studentId", studentId);
        result.addProperty("resultContent", String.valueOf(call.param("content") == null ? "" : call.param("content")));
        result.addProperty("createDate", System.currentTimeMillis());
        result.addProperty("supplementResultFlag", late);
        result.addProperty("excellentFlag", 0);
        result.addProperty("revokeFlag", false);
        result.add("commentList", new JsonArray());
        result.add("praiseList", new JsonArray());
        result.add("fileList", files(call));
        results.add(result);
        return content("success");
    }

    private JsonElement unitDateResults(Call call) {
        Store.Account user = store.user(call);
        JsonObject task = requiredTask(call);
        int unitId = call.intParam("unitId", 0);
        if (unitId == 0) {
            for (JsonObject student : children(user)) {
                if (Store.ints(task.get("units")).contains(student.get("classId").getAsInt())) {
                    unitId = student.get("classId").getAsInt();
                }
            }
        }
        long day = call.param("taskDate") == null ? 0 : startOfDay(call.longParam("taskDate", 0));
        List<JsonObject> list = resultsOf(task, unitId, day, 0);
        if (!"TEACHER".equals(user.role) && task.get("openFlag").getAsInt() != 1) {
            list = resultsOf(task, unitId, day, user.webId);
        }
        return resultPage(user, list, call);
    }

    private JsonElement userResults(Call call) {
        Store.Account user = store.user(call);
        JsonObject task = requiredTask(call);
        long day = call.param("taskDate") == null ? 0 : startOfDay(call.longParam("taskDate", 0));
        return resultPage(user, resultsOf(task, 0, day, call.intParam("userId", user.webId)), call);
    }

    private JsonObject resultPage(Store.Account user, List<JsonObject> list, Call call) {
        int current = Math.max(1, call.intParam("pageCurrent", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(list.size(), current * pageSize); i++) {
            page.add(resultJson(user, list.get(i)));
        }
        JsonObject json = new JsonObject();
        json.addProperty("pageCurrent", current);
        json.addProperty("totalPage", Math.max(1, (list.size() + pageSize - 1) / pageSize));
        json.addProperty("totalCount", list.size());
        json.add("resultList", page);
        return json;
    }

    private JsonObject resultJson(Store.Account user, JsonObject result) {
        JsonObject json = result.deepCopy();
        json.remove("taskDate");
        json.addProperty("userPhoto", "");
        json.addProperty("ownerFlag", result.get("userId").getAsInt() == user.webId ? 1 : 0);
        JsonObject task = task(result.get("taskId").getAsLong());
        int continued = 0;
        if (task != null) {
            for (long day : clockDays(task, true)) {
                if (!resultsOf(task, 0, day, result.get("userId").getAsInt()).isEmpty()) {
                    continued++;
                }
            }
        }
        json.addProperty("continuedCount", continued);
        JsonArray praises = new JsonArray();
        for (JsonElement element : result.getAsJsonArray("praiseList")) {
            JsonObject praise = element.getAsJsonObject().deepCopy();
            praise.addProperty("ownerFlag", praise.get("userId").getAsInt() == user.webId ? 1 : 0);
            praises.add(praise);
        }
        json.add("praiseList", praises);
        return json;
    }

    private JsonElement unitDateCount(Call call) {
        JsonObject task = requiredTask(call);
        int unitId = call.intParam("unitId", 0);
        long day = startOfDay(call.longParam("taskDate", System.currentTimeMillis()));
        List<JsonObject> clocked = resultsOf(task, unitId, day, 0);
        int excellent = 0;
        List<Integer> people = new ArrayList<>();
        for (JsonObject result : clocked) {
            if (!people.contains(result.get("userId").getAsInt())) {
                people.add(result.get("userId").getAsInt());
            }
            excellent += result.get("excellentFlag").getAsInt();
        }
        // the counts alone: both parts read a content of "success" as no counts
        JsonObject json = new JsonObject();
        json.add("taskId", task.get("taskId"));
        json.addProperty("clockNumber", people.size());
        json.addProperty("unClockNumber", Math.max(0, members(task, unitId).size() - people.size()));
        json.addProperty("excellentNumber", excellent);
        return json;
    }

    private JsonElement personList(Call call) {
        JsonObject task = requiredTask(call);
        int unitId = call.intParam("unitId", 0);
        long day = startOfDay(call.longParam("taskDate", System.currentTimeMillis()));
        JsonArray clocked = new JsonArray();
        JsonArray notClocked = new JsonArray();
        JsonArray excellent = new JsonArray();
        for (JsonObject member : members(task, unitId)) {
            List<JsonObject> own = memberResults(task, unitId, day, member);
            JsonObject person = member.deepCopy();
            boolean late = false;
            boolean good = false;
            for (JsonObject result : own) {
                late |= result.get("supplementResultFlag").getAsBoolean();
                good |= result.get("excellentFlag").getAsInt() == 1;
            }
            person.addProperty("supplementResultFlag", late ? 1 : 0);
            (own.isEmpty() ? notClocked : clocked).add(person);
            if (good) {
                excellent.add(person);
            }
        }
        JsonObject json = new JsonObject();
        json.add("clockPersonList", clocked);
        json.add("unClockPersonList", notClocked);
        json.add("excellentPersonList", excellent);
        return json;
    }

    private JsonElement unitStats(Call call) {
        JsonObject task = requiredTask(call);
        int unitId = call.intParam("unitId", 0);
        List<JsonObject> rows = new ArrayList<>();
        long today = startOfDay(System.currentTimeMillis());
        for (JsonObject member : members(task, unitId)) {
            int userId = member.get("userId").getAsInt();
            int clockCount = 0;
            int notCount = 0;
            int praiseCount = 0;
            int supplementCount = 0;
            for (long day : clockDays(task, false)) {
                List<JsonObject> own = memberResults(task, unitId, day, member);
                if (!own.isEmpty()) {
                    clockCount++;
                } else if (day <= today) {
                    notCount++;
                }
                for (JsonObject result : own) {
                    praiseCount += result.getAsJsonArray("praiseList").size();
                    supplementCount += result.get("supplementResultFlag").getAsBoolean() ? 1 : 0;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.add("userName", member.get("userName"));
            row.add("userType", member.get("userType"));
            row.addProperty("userPhoto", "");
            row.addProperty("clockCount", clockCount);
            row.addProperty("unClockCount", notCount);
            row.addProperty("praiseCount", praiseCount);
            row.addProperty("supplementCount", supplementCount);
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("clockCount").getAsInt() - a.get("clockCount").getAsInt());
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** Comments, praises and excellent flags of the results of the task the given result belongs to. */
    private JsonElement commentsAndPraises(Call call) {
        Store.Account user = store.user(call);
        JsonObject result = requiredResult(call.longParam("resultIds", 0));
        JsonArray array = new JsonArray();
        for (JsonObject other : results) {
            if (other.get("taskId").getAsLong() == result.get("taskId").getAsLong()) {
                JsonObject json = resultJson(user, other);
                JsonObject item = new JsonObject();
                item.add("resultId", json.get("resultId"));
                item.add("excellentFlag", json.get("excellentFlag"));
                item.add("commentList", json.get("commentList"));
                item.add("praiseList", json.get("praiseList"));
                array.add(item);
            }
        }
        return array;
    }

    private JsonElement saveComment(Call call) {
        Store.Account user = store.user(call);
        JsonObject result = requiredResult(call.longParam("resultId", 0));
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", nextId++);
        comment.addProperty("commentContent", call.required("content"));
        comment.addProperty("userName", user.name());
        comment.addProperty("userId", user.webId);
        result.getAsJsonArray("commentList").add(comment);
        return comment.deepCopy();
    }

    private JsonElement deleteComment(Call call) {
        Store.Account user = store.user(call);
        long commentId = call.longParam("commentId", 0);
        for (JsonObject result : results) {
            Iterator<JsonElement> it = result.getAsJsonArray("commentList").iterator();
            while (it.hasNext()) {
                JsonObject comment = it.next().getAsJsonObject();
                if (comment.get("commentId").getAsLong() == commentId) {
                    if (comment.get("userId").getAsInt() != user.webId && !"TEACHER".equals(user.role)) {
                        throw new Call.Refused(403, "不能删除他人的评论");
                    }
                    it.remove();
                    return content("success");
                }
            }
        }
        throw new Call.Refused(404, "评论不存在");
    }

    private JsonElement praise(Call call) {
        Store.Account user = store.user(call);
        JsonObject result = requiredResult(call.longParam("resultId", 0));
        for (JsonElement element : result.getAsJsonArray("praiseList")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == user.webId) {
                // the caller reads code 1 as a refused praise, with its message
                JsonObject refused = new JsonObject();
                refused.addProperty("code", 1);
                refused.addProperty("message", "已点过赞");
                return refused;
            }
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("praiseId", nextId++);
        praise.addProperty("userId", user.webId);
        praise.addProperty("userName", user.name());
        result.getAsJsonArray("praiseList").add(praise);
        JsonObject json = praise.deepCopy();
        json.addProperty("ownerFlag", 1);
        return json;
    }

    private JsonElement cancelPraise(Call call) {
        Store.Account user = store.user(call);
        long praiseId = call.longParam("praiseId", 0);
        for (JsonObject result : results) {
            Iterator<JsonElement> it = result.getAsJsonArray("praiseList").iterator();
            while (it.hasNext()) {
                JsonObject praise = it.next().getAsJsonObject();
                if (praise.get("praiseId").getAsLong() == praiseId && praise.get("userId").getAsInt() == user.webId) {
                    it.remove();
                    return content("success");
                }
            }
        }
        throw new Call.Refused(404, "点赞不存在");
    }

    /** operType 1 marks the result excellent, anything else takes the mark back. */
    private JsonElement setExcellent(Call call) {
        Store.Account user = store.user(call);
        if (!"TEACHER".equals(user.role)) {
            throw new Call.Refused(403, "只有老师可以设置优秀");
        }
        JsonObject result = requiredResult(call.longParam("resultId", 0));
        result.addProperty("excellentFlag", call.intParam("operType", 1) == 1 ? 1 : 0);
        return content("success");
    }

    private JsonElement revokeResult(Call call) {
        Store.Account user = store.user(call);
        JsonObject result = requiredResult(call.longParam("resultId", 0));
        if (result.get("userId").getAsInt() != user.webId && !"TEACHER".equals(user.role)) {
            throw new Call.Refused(403, "不能撤销他人的打卡");
        }
        results.remove(result);
        return content("success");
    }

    /**
     * The new part's reminder (unitId, taskId): a clock-in notice to the parents of each pupil of
     * the class who has not clocked in today, one a pupil; {content: "success", remindNum}, 0 when
     * nobody is left to remind.
     */
    private JsonElement remind(Call call) {
        Store.Account user = store.user(call);
        JsonObject task = requiredTask(call);
        int unitId = call.intParam("unitId", 0);
        if (!Store.ints(task.get("units")).contains(unitId)) {
            throw new Call.Refused(404, "班级不存在");
        }
        long today = startOfDay(System.currentTimeMillis());
        int reminded = 0;
        for (JsonObject member : members(task, unitId)) {
            if (memberResults(task, unitId, today, member).isEmpty()) {
                long newsId = store.addNews(user.webId, CLOCK_NEWS_TYPE, List.of(unitId), "打卡提醒：" + task.get("theme").getAsString(),
                        member.get("userName").getAsString() + "今日还未打卡，请及时完成打卡", System.currentTimeMillis());
                JsonArray studentIds = new JsonArray();
                studentIds.add(member.get("studentId"));
                store.newsById(newsId).add("studentIds", studentIds);
                reminded++;
            }
        }
        JsonObject json = content("success");
        json.addProperty("remindNum", reminded);
        return json;
    }

    /** The old part's "notify the class": a clock-in notice to the class with its count of the day. */
    private JsonElement notifyUnit(Call call) {
        Store.Account user = store.user(call);
        JsonObject task = requiredTask(call);
        int unitId = call.intParam("unitId", 0);
        if (!Store.ints(task.get("units")).contains(unitId)) {
            throw new Call.Refused(404, "班级不存在");
        }
        long today = startOfDay(System.currentTimeMillis());
        int clocked = 0;
        for (JsonObject member : members(task, unitId)) {
            clocked += memberResults(task, unitId, today, member).isEmpty() ? 0 : 1;
        }
        List<Integer> classIds = new ArrayList<>();
        classIds.add(unitId);
        store.addNews(user.webId, CLOCK_NEWS_TYPE, classIds, "打卡结果：" + task.get("theme").getAsString(),
                store.classById(unitId).get("unitName").getAsString() + "今日已打卡 " + clocked + " 人，未打卡 "
                        + (members(task, unitId).size() - clocked) + " 人", System.currentTimeMillis());
        return content("success");
    }

    /** The new part's statistics report of a class (unitId, taskId): get-unit-stats' rows as a spreadsheet. */
    private JsonElement statsReport(Call call) {
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("姓名", "已打卡天数", "未打卡天数", "获赞数", "补打卡次数"));
        for (JsonElement element : unitStats(call).getAsJsonArray()) {
            JsonObject row = element.getAsJsonObject();
            rows.add(List.of(row.get("userName").getAsString(), row.get("clockCount").getAsString(),
                    row.get("unClockCount").getAsString(), row.get("praiseCount").getAsString(),
                    row.get("supplementCount").getAsString()));
        }
        call.download = xlsx(rows);
        return null;
    }

    /** The old part's day report of a class: tmcPtId the class, week the task, clockDate the day. */
    private JsonElement dayReport(Call call) {
        JsonObject task = task(call.longParam("week", 0));
        if (task == null) {
            throw new Call.Refused(404, "打卡任务不存在");
        }
        int unitId = call.intParam("tmcPtId", 0);
        long day = startOfDay(call.longParam("clockDate", System.currentTimeMillis()));
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("姓名", "打卡", "打卡时间", "内容"));
        for (JsonObject member : members(task, unitId)) {
            List<JsonObject> own = memberResults(task, unitId, day, member);
            rows.add(List.of(member.get("userName").getAsString(), own.isEmpty() ? "未打卡" : "已打卡",
                    own.isEmpty() ? "" : java.time.Instant.ofEpochMilli(own.get(0).get("createDate").getAsLong()).atZone(ZONE)
                            .toLocalDateTime().withNano(0).toString().replace('T', ' '),
                    own.isEmpty() ? "" : own.get(0).get("resultContent").getAsString()));
        }
        call.download = xlsx(rows);
        return null;
    }

    /** A one-sheet workbook (Office Open XML, inline strings) of these rows. */
    private static byte[] xlsx(List<List<String>> rows) {
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (int r = 0; r < rows.size(); r++) {
            sheet.append("<row r=\"").append(r + 1).append("\">");
            for (int c = 0; c < rows.get(r).size(); c++) {
                String text = rows.get(r).get(c).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                sheet.append("<c r=\"").append((char) ('A' + c)).append(r + 1).append("\" t=\"inlineStr\"><is><t>")
                        .append(text).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        String[][] parts = {
                {"[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                        + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>"},
                {"_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"" + rel + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\"" + rel + "\">"
                        + "<sheets><sheet name=\"打卡\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"" + rel + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", sheet.toString()}};
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (String[] part : parts) {
                zip.putNextEntry(new java.util.zip.ZipEntry(part[0]));
                zip.write(part[1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // ---- helpers

    /** The files uploaded under the call's fileIdentity (FilesUploadHelper), as FileInfo: fileName, filePath, fileType, fileParam. */
    private JsonArray files(Call call) {
        String identity = call.param("fileIdentity");
        JsonArray uploaded = identity == null || identity.isEmpty() ? null : store.uploadedFiles(identity);
        JsonArray files = new JsonArray();
        for (JsonElement element : uploaded == null ? new JsonArray() : uploaded) {
            JsonObject upload = element.getAsJsonObject();
            JsonObject file = new JsonObject();
            file.add("fileName", upload.get("fileName"));
            file.add("filePath", upload.get("url"));
            file.add("fileType", upload.get("fileType"));
            file.add("fileParam", upload.get("fileParam"));
            files.add(file);
        }
        return files;
    }

    /** A task's files; the seed's tasks have none. */
    private static JsonArray fileList(JsonObject task) {
        return task.has("fileList") ? task.getAsJsonArray("fileList").deepCopy() : new JsonArray();
    }

    private JsonObject task(long taskId) {
        for (JsonObject task : tasks) {
            if (task.get("taskId").getAsLong() == taskId) {
                return task;
            }
        }
        return null;
    }

    private JsonObject requiredTask(Call call) {
        JsonObject task = task(call.longParam("taskId", 0));
        if (task == null) {
            throw new Call.Refused(404, "打卡任务不存在");
        }
        return task;
    }

    private JsonObject ownTask(Call call) {
        Store.Account user = store.user(call);
        JsonObject task = requiredTask(call);
        if (task.get("senderWebId").getAsInt() != user.webId) {
            throw new Call.Refused(403, "只有发布人可以操作");
        }
        return task;
    }

    private JsonObject requiredResult(long resultId) {
        for (JsonObject result : results) {
            if (result.get("resultId").getAsLong() == resultId) {
                return result;
            }
        }
        throw new Call.Refused(404, "打卡成果不存在");
    }

    /** The results of the task, narrowed to a unit, a day and a user where these are not 0. */
    private List<JsonObject> resultsOf(JsonObject task, int unitId, long day, int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = results.size() - 1; i >= 0; i--) {
            JsonObject result = results.get(i);
            if (result.get("taskId").getAsLong() == task.get("taskId").getAsLong()
                    && (unitId == 0 || result.get("unitId").getAsInt() == unitId)
                    && (day == 0 || result.get("taskDate").getAsLong() == day)
                    && (userId == 0 || result.get("userId").getAsInt() == userId)) {
                list.add(result);
            }
        }
        return list;
    }

    /** A member's results (members): those for the member's student, by the parent or by the student. */
    private List<JsonObject> memberResults(JsonObject task, int unitId, long day, JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject result : resultsOf(task, unitId, day, 0)) {
            if (result.get("studentId").getAsLong() == member.get("studentId").getAsLong()) {
                list.add(result);
            }
        }
        return list;
    }

    private boolean concerns(Store.Account user, JsonObject task) {
        if (task.get("senderWebId").getAsInt() == user.webId) {
            return true;
        }
        for (int classId : store.classIdsOf(user)) {
            if (Store.ints(task.get("units")).contains(classId)) {
                return true;
            }
        }
        return false;
    }

    private int status(JsonObject task) {
        long today = startOfDay(System.currentTimeMillis());
        if (task.get("ended").getAsBoolean() || today > task.get("endDate").getAsLong()) {
            return OVER;
        }
        return today < task.get("beginDate").getAsLong() ? NOT_START : GOING;
    }

    /** The days between begin and end that fall on the task's frequency, up to today when asked. */
    private List<Long> clockDays(JsonObject task, boolean untilToday) {
        List<Long> days = new ArrayList<>();
        LocalDate day = toDate(task.get("beginDate").getAsLong());
        LocalDate end = toDate(task.get("endDate").getAsLong());
        LocalDate today = LocalDate.now(ZONE);
        if (untilToday && today.isBefore(end)) {
            end = today;
        }
        for (; !day.isAfter(end); day = day.plusDays(1)) {
            long millis = day.atStartOfDay(ZONE).toInstant().toEpochMilli();
            if (isClockDay(task, millis)) {
                days.add(millis);
            }
        }
        return days;
    }

    private boolean isClockDay(JsonObject task, long day) {
        if (day < task.get("beginDate").getAsLong() || day > task.get("endDate").getAsLong()) {
            return false;
        }
        int weekday = toDate(day).getDayOfWeek().getValue();
        switch (task.get("frequencyId").getAsInt()) {
            case 2:
                return weekday <= DayOfWeek.FRIDAY.getValue();
            case 3:
                return weekday > DayOfWeek.FRIDAY.getValue();
            case 4:
                return ChronoUnit.DAYS.between(toDate(task.get("beginDate").getAsLong()), toDate(day)) % 2 == 0;
            default:
                List<Integer> weekSeq = Store.ints(task.get("weekSeq"));
                return weekSeq.isEmpty() || weekSeq.contains(weekday);
        }
    }

    private String frequency(JsonObject task) {
        int frequencyId = task.get("frequencyId").getAsInt();
        if (frequencyId >= 1 && frequencyId <= FREQUENCIES.length) {
            return FREQUENCIES[frequencyId - 1];
        }
        List<Integer> weekSeq = Store.ints(task.get("weekSeq"));
        if (weekSeq.isEmpty() || weekSeq.size() == 7) {
            return "每天";
        }
        StringBuilder text = new StringBuilder();
        for (int seq : weekSeq) {
            if (seq >= DayOfWeek.MONDAY.getValue() && seq <= DayOfWeek.SUNDAY.getValue()) {
                text.append(text.length() > 0 ? "、" : "").append(WEEKDAYS[seq - 1]);
            }
        }
        return text.toString();
    }

    private String senderName(JsonObject task) {
        Store.Account sender = store.accounts.get(task.get("senderWebId").getAsInt());
        return sender == null ? "" : sender.name();
    }

    private String receiverDescribe(JsonObject task) {
        StringBuilder text = new StringBuilder();
        for (int unitId : Store.ints(task.get("units"))) {
            text.append(text.length() > 0 ? "、" : "").append(store.classById(unitId).get("unitName").getAsString());
        }
        return text.toString();
    }

    private JsonObject unitInfo(int unitId) {
        JsonObject unit = store.classById(unitId);
        if (unit == null) {
            throw new Call.Refused(404, "班级不存在");
        }
        JsonObject json = new JsonObject();
        json.addProperty("unitId", unitId);
        json.add("unitName", unit.get("unitName"));
        json.addProperty("unitType", 1);
        return json;
    }

    /** The people who clock in for the task's classes (or one class): each student's parent taking part (or the student without one), by name and studentId of the student. */
    private List<JsonObject> members(JsonObject task, int unitId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject student : store.students()) {
            int classId = student.get("classId").getAsInt();
            if ((unitId == 0 || classId == unitId) && Store.ints(task.get("units")).contains(classId)) {
                Store.Account parent = parentOf(task, student.get("studentId").getAsLong());
                JsonObject person = new JsonObject();
                person.addProperty("userId", parent == null ? student.get("studentId").getAsLong() : parent.webId);
                person.addProperty("userType", store.userTypeId(parent == null ? "STUDENT" : parent.role));
                person.add("studentId", student.get("studentId"));
                person.add("userName", student.get("name"));
                person.addProperty("headSculptureUrl", "");
                list.add(person);
            }
        }
        return list;
    }

    /** The parent who takes part in the task for the student: the one who clocked in last, else the student's first parent. */
    private Store.Account parentOf(JsonObject task, long studentId) {
        for (JsonObject result : resultsOf(task, 0, 0, 0)) {
            Store.Account account = store.accounts.get(result.get("userId").getAsInt());
            if (result.get("studentId").getAsLong() == studentId && account != null && "CONNECTOR".equals(account.role)) {
                return account;
            }
        }
        for (Store.Account account : store.accounts.values()) {
            if ("CONNECTOR".equals(account.role) && Store.ints(account.person.get("studentIds")).contains((int) studentId)) {
                return account;
            }
        }
        return null;
    }

    private List<JsonObject> children(Store.Account account) {
        List<JsonObject> list = new ArrayList<>();
        if (account.person.has("studentIds")) {
            List<Integer> ids = Store.ints(account.person.get("studentIds"));
            for (JsonObject student : store.students()) {
                if (ids.contains(student.get("studentId").getAsInt())) {
                    list.add(student);
                }
            }
        }
        return list;
    }

    /** A parent clocks in under the child's name. */
    private String clockName(Store.Account account) {
        List<JsonObject> children = children(account);
        return children.isEmpty() ? account.name() : children.get(0).get("name").getAsString();
    }

    private static LocalDate toDate(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    private static long plusDays(long day, int days) {
        return toDate(day).plusDays(days).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static long startOfDay(long millis) {
        return toDate(millis).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static JsonObject content(String content) {
        JsonObject json = new JsonObject();
        json.addProperty("content", content);
        return json;
    }
}
