/*
 * Part of the stand-in backend (see StandInServer): the class circle (the circle and circlenew
 * CircleService calls, which share their paths): the user's classes and their circles, posts,
 * praises, comments, the circle messages, the publish permissions, the class albums and timetable
 * pictures, kept in memory and seeded from seed.json's "circle" entry.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CircleApi {

    /** Roles of a member in a class, as the app's CircleUserRoleEnum numbers them. */
    private static final int MASTER = 1;
    private static final int TEACHER = 3;
    private static final int CONNECTOR = 4;
    /** Who may publish, as the app's CirclePublishPermissionEnum numbers it. */
    private static final int ONLY_MASTER = 0;
    private static final int ALL_TEACHER = 1;
    private static final int ALL_MEMBER = 2;
    private static final int DYNAMIC_TEXT = 1;
    private static final int MSG_PRAISE = 1;
    private static final int MSG_COMMENT = 2;

    private final Store store;
    /** classId -> the circle of that class: circleId, circleNickname, backgroundUrl, publishFlag, commentFlag, createDate. */
    private final Map<Integer, JsonObject> circles = new HashMap<>();
    /** Every post, oldest first: dynamicId, circleId, creatorWid, creatorName, creatorType, dynamicType, dynamicContent, source, sourceId, status, createDate. */
    private final List<JsonObject> dynamics = new ArrayList<>();
    private final List<JsonObject> praises = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /** Praises and comments on someone's post, for the post's creator: the CircleMessage fields plus receiverWid. */
    private final List<JsonObject> messages = new ArrayList<>();
    /** circleId -> webIds that may not publish. */
    private final Map<Long, Set<Integer>> publishDenied = new HashMap<>();
    /** Album batches, oldest first: albumBatchId, circleId, the uploader fields, createDate, files [{fileId, url, thumbUrl}]. */
    private final List<JsonObject> albums = new ArrayList<>();
    /** Timetable pictures, oldest first: scheduleId, circleId, url, thumbUrl, the uploader fields, createDate. */
    private final List<JsonObject> schedules = new ArrayList<>();
    /** Pictures uploaded under a fileIdentity, waiting for the album call that names it. */
    private final Map<String, JsonArray> uploads = new HashMap<>();
    /** The circle campaign (activityId, activityName, startDate, endDate, url), or null when the seed has none. */
    private JsonObject campaign;
    /** Circles' entries in the campaign, in the order they joined: circleId, dynamicId, activitySeq, url. */
    private final List<JsonObject> entries = new ArrayList<>();
    /** The URL of the campaign's entrance icon (a plain placeholder picture), kept on first ask. */
    private String campaignIcon;
    /** Reminders to vote for an entry: activityId, activitySeq, senderWid, direction, appName. */
    private final List<JsonObject> reminders = new ArrayList<>();
    private long nextId = 1;

    private CircleApi(Store store) {
        this.store = store;
        JsonObject seed = store.seed.getAsJsonObject("circle");
        if (seed == null) {
            return;
        }
        for (JsonElement element : seed.getAsJsonArray("circles")) {
            JsonObject circle = element.getAsJsonObject().deepCopy();
            circles.put(circle.get("unitId").getAsInt(), circle);
            nextId = Math.max(nextId, circle.get("circleId").getAsLong() + 1);
        }
        for (JsonElement element : seed.getAsJsonArray("dynamics")) {
            JsonObject seeded = element.getAsJsonObject();
            Store.Account creator = store.accounts.get(seeded.get("creatorWid").getAsInt());
            addDynamic(seeded.get("circleId").getAsLong(), creator, DYNAMIC_TEXT, content(seeded.get("text").getAsString()),
                    seeded.get("createDate").getAsLong());
        }
        for (JsonElement element : seed.getAsJsonArray("albums")) {
            JsonObject seeded = element.getAsJsonObject();
            JsonArray files = new JsonArray();
            for (JsonElement url : seeded.getAsJsonArray("urls")) {
                files.add(photo(url.getAsString()));
            }
            addAlbum(seeded.get("circleId").getAsLong(), store.accounts.get(seeded.get("uploaderWid").getAsInt()), files,
                    seeded.get("createDate").getAsLong());
        }
        for (JsonElement element : seed.getAsJsonArray("schedules")) {
            JsonObject seeded = element.getAsJsonObject();
            addSchedule(seeded.get("circleId").getAsLong(), store.accounts.get(seeded.get("uploaderWid").getAsInt()),
                    seeded.get("url").getAsString(), seeded.get("createDate").getAsLong());
        }
        if (seed.has("activity")) {
            campaign = seed.getAsJsonObject("activity").deepCopy();
        }
    }

    static void register(StandInServer server, Store store) {
        CircleApi api = new CircleApi(store);
        server.route("/unified/jxlx/unit/getauthunitsandcircles", api::authUnits);
        server.route("/circle/unit/getauthunitsandcircles", api::authUnits);
        server.route("/circle/createcircle", api::createCircle);
        server.route("/circle/modifycircleinfo", api::modifyCircle);
        server.route("/circle/modifycirclebackground", api::modifyBackground);
        server.route("/circle/dynamic/getdynamics", api::dynamicList);
        server.route("/circle/dynamic/get-user-dynamics", api::userDynamics);
        server.route("/circle/dynamic/getdynamicdetail", api::dynamicDetail);
        server.route("/circle/dynamic/publishdynamic", api::publish);
        server.route("/circle/dynamic/deletedynamic", api::deleteDynamic);
        server.route("/circle/dynamic/praisedynamic", api::praise);
        server.route("/circle/dynamic/undopraisedynamic", api::undoPraise);
        server.route("/circle/dynamic/getpraises", api::praiseList);
        server.route("/circle/dynamic/commentdynamic", api::comment);
        server.route("/circle/dynamic/deletedynamiccomment", api::deleteComment);
        server.route("/circle/dynamic/getcomments", api::commentList);
        server.route("/circle/dynamic/getdynamicmsgs", api::messageList);
        server.route("/circle/get-user-auth-list", api::userAuthList);
        server.route("/circle/save-user-auth", api::saveUserAuth);
        server.route("/circle/uploadfile", api::uploadFile);
        server.route("/circle/album/getalbumbatchs", api::albumList);
        server.route("/circle/album/uploadphotos", api::uploadPhotos);
        server.route("/circle/album/deletephotos", api::deletePhotos);
        server.route("/circle/album/deletealbumbatch", api::deleteAlbum);
        server.route("/circle/schedule/getschedules", api::scheduleList);
        server.route("/circle/schedule/uploadschedule", api::uploadSchedule);
        server.route("/circle/schedule/deleteschedules", api::deleteSchedules);
        server.route("/questionnaire/getrelation", api::sourceRelations);
        server.route("/vote/getrelation", api::sourceRelations);
        server.route("/devops/app-config/get-activity", api::activities);
        server.route("/circle/activity/get-activity-control", api::campaignControl);
        server.route("/circle/activity/get-circle-activity-detail", api::campaignDetail);
        server.route("/circle/activity/get-circle-activity-by-circleid", api::campaignEntry);
        server.route("/circle/activity/save-circle-participate-activity", api::joinCampaign);
        server.route("/circle/activity/send-remind-msg", api::remindVote);
        server.route("/unified/activity/get-activity-info", api::unitCampaign);
    }

    // ---- classes and circles

    /** {orgName, unitList: [one entry per class of the user, with its circle (circleId 0: not opened)]} */
    private JsonElement authUnits(Call call) {
        Store.Account account = store.user(call);
        JsonObject json = ok();
        json.addProperty("orgName", store.seed.getAsJsonObject("school").get("schoolName").getAsString());
        JsonArray units = new JsonArray();
        for (int classId : store.classIdsOf(account)) {
            units.add(unitJson(account, classId));
        }
        json.add("unitList", units);
        return json;
    }

    private JsonObject unitJson(Store.Account account, int classId) {
        JsonObject unit = store.classById(classId);
        JsonObject circle = circles.get(classId);
        int role = roleIn(account, classId);
        JsonObject json = new JsonObject();
        json.addProperty("webId", account.webId);
        json.addProperty("unitId", classId);
        json.addProperty("unitName", unit.get("unitName").getAsString());
        json.addProperty("unitType", 3);
        json.addProperty("unitRole", role);
        json.addProperty("circleId", circle == null ? 0 : circle.get("circleId").getAsLong());
        json.addProperty("circleNickname", circle == null ? "" : circle.get("circleNickname").getAsString());
        json.addProperty("backgroundUrl", circle == null || !circle.has("backgroundUrl") ? "" : circle.get("backgroundUrl").getAsString());
        int publishFlag = circle == null ? ALL_MEMBER : circle.get("publishFlag").getAsInt();
        int commentFlag = circle == null ? 1 : circle.get("commentFlag").getAsInt();
        json.addProperty("publishFlag", publishFlag);
        json.addProperty("commentFlag", commentFlag);
        boolean denied = circle != null && publishDenied.getOrDefault(circle.get("circleId").getAsLong(), new HashSet<>()).contains(account.webId);
        json.addProperty("userPublishFlag", denied ? 0 : 1);
        json.addProperty("userAuthFlag", denied ? 0 : 1);
        json.addProperty("userCommentFlag", role == CONNECTOR ? commentFlag : 1);
        json.addProperty("userSetFlag", role == MASTER ? 1 : 0);
        json.addProperty("manageAuth", role == MASTER ? 1 : 0);
        json.addProperty("status", 1);
        json.addProperty("createDate", circle == null ? 0 : circle.get("createDate").getAsLong());
        json.addProperty("teacherNum", teachersOf(classId).size());
        json.addProperty("stuNum", studentCount(classId));
        return json;
    }

    private int roleIn(Store.Account account, int classId) {
        if (!"TEACHER".equals(account.role)) {
            return CONNECTOR;
        }
        return Store.ints(account.person.get("headOf")).contains(classId) ? MASTER : TEACHER;
    }

    private List<Store.Account> teachersOf(int classId) {
        List<Store.Account> result = new ArrayList<>();
        for (Store.Account account : store.accounts.values()) {
            if ("TEACHER".equals(account.role) && store.classIdsOf(account).contains(classId)) {
                result.add(account);
            }
        }
        return result;
    }

    private int studentCount(int classId) {
        int count = 0;
        for (JsonObject student : store.students()) {
            if (student.get("classId").getAsInt() == classId) {
                count++;
            }
        }
        return count;
    }

    /** The class of a circle the user belongs to; refuses other circles. */
    private int classOfCircle(Store.Account account, long circleId) {
        for (Map.Entry<Integer, JsonObject> entry : circles.entrySet()) {
            if (entry.getValue().get("circleId").getAsLong() == circleId && store.classIdsOf(account).contains(entry.getKey())) {
                return entry.getKey();
            }
        }
        throw new Call.Refused(403, "不是该班级圈的成员");
    }

    /** {unitId, circleNickname, commentFlag, ...}: the head teacher opens the class circle; a circle already open is answered as it is. */
    private JsonElement createCircle(Call call) {
        Store.Account account = store.user(call);
        String unitId = call.param("sourceUnitId", "unitId");
        if (unitId == null || unitId.isEmpty()) {
            throw new Call.Refused(400, "missing parameter: sourceUnitId");
        }
        int classId = Integer.parseInt(unitId);
        if (roleIn(account, classId) != MASTER || !store.classIdsOf(account).contains(classId)) {
            throw new Call.Refused(403, "只有班主任可以开通班级圈");
        }
        if (circles.containsKey(classId)) {
            return opened(account, classId);
        }
        JsonObject circle = new JsonObject();
        circle.addProperty("unitId", classId);
        circle.addProperty("circleId", nextId++);
        String nickname = call.param("circleNickname");
        circle.addProperty("circleNickname", nickname == null || nickname.isEmpty() ? store.classById(classId).get("unitName").getAsString() : nickname);
        circle.addProperty("publishFlag", call.intParam("publishFlag", ALL_MEMBER));
        circle.addProperty("commentFlag", call.intParam("commentFlag", 1));
        circle.addProperty("createDate", System.currentTimeMillis());
        circles.put(classId, circle);
        return opened(account, classId);
    }

    /** The class's open circle as the app's CircleInfo reads it, with the school's orgName for its header. */
    private JsonObject opened(Store.Account account, int classId) {
        JsonObject json = unitJson(account, classId);
        json.addProperty("orgName", store.seed.getAsJsonObject("school").get("schoolName").getAsString());
        json.addProperty("_rc", "success");
        return json;
    }

    /** {circleId, commentFlag?, publishFlag?, circleNickname?}: the head teacher changes the settings. */
    private JsonElement modifyCircle(Call call) {
        Store.Account account = store.user(call);
        int classId = classOfCircle(account, Long.parseLong(call.required("circleId")));
        if (roleIn(account, classId) != MASTER) {
            throw new Call.Refused(403, "只有班主任可以修改班级圈设置");
        }
        JsonObject circle = circles.get(classId);
        for (String key : new String[]{"commentFlag", "publishFlag"}) {
            if (call.param(key) != null) {
                circle.addProperty(key, call.intParam(key, 1));
            }
        }
        if (call.param("circleNickname") != null) {
            circle.addProperty("circleNickname", call.param("circleNickname"));
        }
        return success();
    }

    /** circleId, a multipart backgroundFile: the head teacher's new background picture; {backgroundUrl}. */
    private JsonElement modifyBackground(Call call) {
        Store.Account account = store.user(call);
        int classId = classOfCircle(account, Long.parseLong(call.required("circleId")));
        if (roleIn(account, classId) != MASTER) {
            throw new Call.Refused(403, "只有班主任可以更换班级圈背景");
        }
        String url = store.keepFile("background_" + classId + ".jpg", picture(call).bytes);
        circles.get(classId).addProperty("backgroundUrl", url);
        JsonObject json = success();
        json.addProperty("backgroundUrl", url);
        return json;
    }

    // ---- posts

    private static JsonObject content(String text) {
        JsonObject content = new JsonObject();
        content.addProperty("text", text);
        return content;
    }

    private JsonObject addDynamic(long circleId, Store.Account creator, int dynamicType, JsonObject content, long createDate) {
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("dynamicId", nextId++);
        dynamic.addProperty("circleId", circleId);
        dynamic.addProperty("source", 1);
        dynamic.addProperty("sourceId", 0);
        dynamic.addProperty("creatorWid", creator.webId);
        dynamic.addProperty("creatorBlogid", creator.webId);
        dynamic.addProperty("creatorName", creator.name());
        dynamic.addProperty("creatorPhoto", "");
        dynamic.addProperty("creatorType", store.userTypeId(creator.role));
        dynamic.addProperty("dynamicType", dynamicType);
        dynamic.add("dynamicContent", content);
        dynamic.addProperty("status", 1);
        dynamic.addProperty("createDate", createDate);
        dynamic.addProperty("updateDate", createDate);
        dynamics.add(dynamic);
        return dynamic;
    }

    private JsonObject dynamicById(Store.Account account, long dynamicId) {
        for (JsonObject dynamic : dynamics) {
            if (dynamic.get("dynamicId").getAsLong() == dynamicId) {
                classOfCircle(account, dynamic.get("circleId").getAsLong());
                return dynamic;
            }
        }
        throw new Call.Refused(404, "动态不存在或已删除");
    }

    /**
     * One page, newest first, of the posts of a circle (of the user's own posts when mine; with
     * circleId 0, the user's own posts in all the circles of the user's classes) older than the
     * dynamicId cursor.
     */
    private JsonArray page(Call call, Store.Account account, boolean mine) {
        Set<Long> circleIds = new HashSet<>();
        if (mine && call.longParam("circleId", 0) == 0) {
            for (int classId : store.classIdsOf(account)) {
                if (circles.containsKey(classId)) {
                    circleIds.add(circles.get(classId).get("circleId").getAsLong());
                }
            }
        } else {
            long circleId = Long.parseLong(call.required("circleId"));
            classOfCircle(account, circleId);
            circleIds.add(circleId);
        }
        long before = call.longParam("dynamicId", Long.MAX_VALUE);
        int pageSize = call.intParam("pageSize", 10);
        JsonArray result = new JsonArray();
        for (int i = dynamics.size() - 1; i >= 0 && result.size() < pageSize; i--) {
            JsonObject dynamic = dynamics.get(i);
            if (circleIds.contains(dynamic.get("circleId").getAsLong()) && dynamic.get("dynamicId").getAsLong() < before
                    && (!mine || dynamic.get("creatorWid").getAsInt() == account.webId)) {
                result.add(withCampaign(dynamic));
            }
        }
        return result;
    }

    private JsonElement dynamicList(Call call) {
        return page(call, store.user(call), false);
    }

    private JsonElement userDynamics(Call call) {
        return page(call, store.user(call), true);
    }

    /** The post with its praises and comments. */
    private JsonElement dynamicDetail(Call call) {
        Store.Account account = store.user(call);
        JsonObject dynamic = dynamicById(account, Long.parseLong(call.required("dynamicId"))).deepCopy();
        long dynamicId = dynamic.get("dynamicId").getAsLong();
        dynamic.add("praiseList", of(praises, dynamicId));
        dynamic.add("commentList", of(comments, dynamicId));
        return dynamic;
    }

    private static JsonArray of(List<JsonObject> items, long dynamicId) {
        JsonArray result = new JsonArray();
        for (JsonObject item : items) {
            if (item.get("dynamicId").getAsLong() == dynamicId) {
                result.add(item);
            }
        }
        return result;
    }

    /** {circleId, dynamicType, smsRemindFlag, text?, fileIdentity? (the files of a /circle/upload.htm upload), mediaType?, synchronousFlag? (1: the pictures also become a new album batch of the circle)} -> {content: "success"} */
    private JsonElement publish(Call call) {
        Store.Account account = store.user(call);
        long circleId = Long.parseLong(call.required("circleId"));
        int classId = classOfCircle(account, circleId);
        JsonObject circle = circles.get(classId);
        int role = roleIn(account, classId);
        int publishFlag = circle.get("publishFlag").getAsInt();
        if ((publishFlag == ONLY_MASTER && role != MASTER) || (publishFlag == ALL_TEACHER && role == CONNECTOR) || publishDenied.getOrDefault(circleId, new HashSet<>()).contains(account.webId)) {
            throw new Call.Refused(403, "没有发布动态的权限");
        }
        int dynamicType = call.intParam("dynamicType", DYNAMIC_TEXT);
        String text = call.param("text");
        JsonObject content = content(text == null ? "" : text);
        if (dynamicType != DYNAMIC_TEXT) {
            JsonArray uploaded = store.uploadedFiles(call.required("fileIdentity"));
            if (uploaded == null || uploaded.size() == 0) {
                throw new Call.Refused(400, 1, "多媒体动态附件不允许为空！");
            }
            JsonObject media = new JsonObject();
            media.addProperty("mediaType", call.intParam("mediaType", 1));
            JsonArray files = new JsonArray();
            long fileId = 1;
            for (JsonElement element : uploaded) {
                JsonObject upload = element.getAsJsonObject();
                JsonObject file = new JsonObject();
                file.addProperty("fileId", fileId++);
                file.add("url", upload.get("url"));
                file.add("thumbUrl", upload.get("url"));
                file.add("fileName", upload.get("fileName"));
                file.add("fileParam", upload.get("fileParam"));
                files.add(file);
            }
            media.add("files", files);
            content.add("mediaData", media);
            if (call.intParam("synchronousFlag", 0) == 1) {
                JsonArray photos = new JsonArray();
                for (JsonElement element : uploaded) {
                    photos.add(photo(element.getAsJsonObject().get("url").getAsString()));
                }
                addAlbum(circleId, account, photos, System.currentTimeMillis());
            }
        }
        addDynamic(circleId, account, dynamicType, content, System.currentTimeMillis());
        JsonObject json = ok();
        json.addProperty("content", "success");
        return json;
    }

    /** The creator, or the class's head teacher, deletes a post with its praises, comments and messages. */
    private JsonElement deleteDynamic(Call call) {
        Store.Account account = store.user(call);
        JsonObject dynamic = dynamicById(account, Long.parseLong(call.required("dynamicId")));
        int classId = classOfCircle(account, dynamic.get("circleId").getAsLong());
        if (dynamic.get("creatorWid").getAsInt() != account.webId && roleIn(account, classId) != MASTER) {
            throw new Call.Refused(403, "不能删除别人的动态");
        }
        long dynamicId = dynamic.get("dynamicId").getAsLong();
        dynamics.remove(dynamic);
        praises.removeIf(item -> item.get("dynamicId").getAsLong() == dynamicId);
        comments.removeIf(item -> item.get("dynamicId").getAsLong() == dynamicId);
        messages.removeIf(item -> item.get("dynamicId").getAsLong() == dynamicId);
        return ok();
    }

    // ---- praises and comments

    private JsonElement praise(Call call) {
        Store.Account account = store.user(call);
        JsonObject dynamic = dynamicById(account, Long.parseLong(call.required("dynamicId")));
        long dynamicId = dynamic.get("dynamicId").getAsLong();
        for (JsonObject praise : praises) {
            if (praise.get("dynamicId").getAsLong() == dynamicId && praise.get("praiserWid").getAsInt() == account.webId) {
                return praise;
            }
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("praiseId", nextId++);
        praise.addProperty("dynamicId", dynamicId);
        praise.add("circleId", dynamic.get("circleId"));
        praise.addProperty("praiserWid", account.webId);
        praise.addProperty("praiserBlogid", account.webId);
        praise.addProperty("praiserName", account.name());
        praise.addProperty("praiserPhoto", "");
        praise.addProperty("praiserType", store.userTypeId(account.role));
        praise.addProperty("createDate", System.currentTimeMillis());
        praises.add(praise);
        addMessage(dynamic, account, MSG_PRAISE, praise.get("praiseId").getAsLong(), null);
        return praise;
    }

    private JsonElement undoPraise(Call call) {
        Store.Account account = store.user(call);
        long dynamicId = dynamicById(account, Long.parseLong(call.required("dynamicId"))).get("dynamicId").getAsLong();
        praises.removeIf(item -> item.get("dynamicId").getAsLong() == dynamicId && item.get("praiserWid").getAsInt() == account.webId);
        messages.removeIf(item -> item.get("dynamicId").getAsLong() == dynamicId && item.get("msgType").getAsInt() == MSG_PRAISE
                && item.get("creatorWid").getAsInt() == account.webId);
        return ok();
    }

    /** {dynamicId, commentContent, replyCommentId?} -> the new comment */
    private JsonElement comment(Call call) {
        Store.Account account = store.user(call);
        JsonObject dynamic = dynamicById(account, Long.parseLong(call.required("dynamicId")));
        int classId = classOfCircle(account, dynamic.get("circleId").getAsLong());
        if (circles.get(classId).get("commentFlag").getAsInt() == 0 && roleIn(account, classId) == CONNECTOR) {
            throw new Call.Refused(403, "班级圈已关闭评论");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", nextId++);
        comment.add("dynamicId", dynamic.get("dynamicId"));
        comment.add("circleId", dynamic.get("circleId"));
        comment.addProperty("commenterWid", account.webId);
        comment.addProperty("commenterBlogid", account.webId);
        comment.addProperty("commenterName", account.name());
        comment.addProperty("commenterPhoto", "");
        comment.addProperty("commenterType", store.userTypeId(account.role));
        comment.addProperty("commentContent", call.required("commentContent"));
        long replyTo = call.longParam("replyCommentId", 0);
        for (JsonObject replied : comments) {
            if (replyTo > 0 && replied.get("commentId").getAsLong() == replyTo) {
                comment.add("replierWid", replied.get("commenterWid"));
                comment.add("replierBlogid", replied.get("commenterBlogid"));
                comment.add("replierName", replied.get("commenterName"));
                comment.add("replierPhoto", replied.get("commenterPhoto"));
                comment.add("replierType", replied.get("commenterType"));
            }
        }
        comment.addProperty("createDate", System.currentTimeMillis());
        comments.add(comment);
        addMessage(dynamic, account, MSG_COMMENT, comment.get("commentId").getAsLong(), comment.get("commentContent").getAsString());
        return comment;
    }

    /** The commenter, or the class's head teacher, deletes a comment. */
    private JsonElement deleteComment(Call call) {
        Store.Account account = store.user(call);
        long commentId = Long.parseLong(call.required("commentId"));
        for (JsonObject comment : comments) {
            if (comment.get("commentId").getAsLong() == commentId) {
                int classId = classOfCircle(account, comment.get("circleId").getAsLong());
                if (comment.get("commenterWid").getAsInt() != account.webId && roleIn(account, classId) != MASTER) {
                    throw new Call.Refused(403, "不能删除别人的评论");
                }
                comments.remove(comment);
                messages.removeIf(item -> item.get("commentId").getAsLong() == commentId);
                return ok();
            }
        }
        throw new Call.Refused(404, "评论不存在");
    }

    /** dynamicIds: "1,2,3" -> the praises of those posts */
    private JsonElement praiseList(Call call) {
        store.user(call);
        return byDynamicIds(praises, call.required("dynamicIds"));
    }

    private JsonElement commentList(Call call) {
        store.user(call);
        return byDynamicIds(comments, call.required("dynamicIds"));
    }

    private static JsonArray byDynamicIds(List<JsonObject> items, String dynamicIds) {
        Set<Long> ids = new HashSet<>();
        for (String id : dynamicIds.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject item : items) {
            if (ids.contains(item.get("dynamicId").getAsLong())) {
                result.add(item);
            }
        }
        return result;
    }

    // ---- messages

    private void addMessage(JsonObject dynamic, Store.Account from, int msgType, long itemId, String commentContent) {
        int receiver = dynamic.get("creatorWid").getAsInt();
        if (receiver == from.webId) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("receiverWid", receiver);
        message.add("circleId", dynamic.get("circleId"));
        message.add("dynamicId", dynamic.get("dynamicId"));
        message.add("dynamicType", dynamic.get("dynamicType"));
        message.addProperty("msgType", msgType);
        message.addProperty(msgType == MSG_PRAISE ? "praiseId" : "commentId", itemId);
        message.addProperty(msgType == MSG_PRAISE ? "commentId" : "praiseId", 0);
        if (commentContent != null) {
            message.addProperty("commentContent", commentContent);
        }
        message.addProperty("creatorWid", from.webId);
        message.addProperty("creatorName", from.name());
        message.addProperty("creatorPhoto", "");
        JsonObject summary = new JsonObject();
        JsonObject content = dynamic.getAsJsonObject("dynamicContent");
        summary.add("text", content.get("text"));
        if (content.has("mediaData")) {
            JsonObject media = new JsonObject();
            media.add("mediaType", content.getAsJsonObject("mediaData").get("mediaType"));
            JsonArray files = content.getAsJsonObject("mediaData").getAsJsonArray("files");
            if (files.size() > 0) {
                media.add("firstFile", files.get(0));
            }
            summary.add("mediaData", media);
        }
        message.add("dynamicContentSummary", summary);
        message.addProperty("createDate", System.currentTimeMillis());
        messages.add(message);
    }

    /** executeDate (optional, "yyyy-MM-dd HH:mm:ss"): the user's messages newer than that second, newest first. */
    private JsonElement messageList(Call call) {
        Store.Account account = store.user(call);
        long since = 0;
        String executeDate = call.param("executeDate");
        if (executeDate != null && !executeDate.isEmpty()) {
            try {
                since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(executeDate).getTime() + 999;
            } catch (ParseException e) {
                throw new Call.Refused(400, "bad executeDate: " + executeDate);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject message = messages.get(i);
            if (message.get("receiverWid").getAsInt() == account.webId && message.get("createDate").getAsLong() > since) {
                JsonObject copy = message.deepCopy();
                copy.remove("receiverWid");
                copy.addProperty("webId", account.webId);
                result.add(copy);
            }
        }
        return result;
    }

    // ---- publish permissions

    /** circleId -> [{circleId, userId, userName, userType, authFlag}] for the members of the class (head teacher only). */
    private JsonElement userAuthList(Call call) {
        Store.Account account = store.user(call);
        long circleId = Long.parseLong(call.required("circleId"));
        int classId = classOfCircle(account, circleId);
        if (roleIn(account, classId) != MASTER) {
            throw new Call.Refused(403, "只有班主任可以设置发布权限");
        }
        Set<Integer> denied = publishDenied.getOrDefault(circleId, new HashSet<>());
        JsonArray result = new JsonArray();
        for (Store.Account member : store.accounts.values()) {
            if (member.webId != account.webId && store.classIdsOf(member).contains(classId)) {
                JsonObject json = new JsonObject();
                json.addProperty("circleId", circleId);
                json.addProperty("userId", member.webId);
                json.addProperty("userName", member.name());
                json.addProperty("userType", store.userTypeId(member.role));
                json.addProperty("authFlag", denied.contains(member.webId) ? 0 : 1);
                result.add(json);
            }
        }
        return result;
    }

    /** A JSON array body [{circleId, userId, userType, authFlag}]. */
    private JsonElement saveUserAuth(Call call) {
        Store.Account account = store.user(call);
        if (call.body == null || !call.body.isJsonArray()) {
            throw new Call.Refused(400, "missing body");
        }
        for (JsonElement element : call.body.getAsJsonArray()) {
            JsonObject auth = element.getAsJsonObject();
            long circleId = auth.get("circleId").getAsLong();
            int classId = classOfCircle(account, circleId);
            if (roleIn(account, classId) != MASTER) {
                throw new Call.Refused(403, "只有班主任可以设置发布权限");
            }
            Set<Integer> denied = publishDenied.computeIfAbsent(circleId, id -> new HashSet<>());
            if (auth.get("authFlag").getAsInt() == 1) {
                denied.remove(auth.get("userId").getAsInt());
            } else {
                denied.add(auth.get("userId").getAsInt());
            }
        }
        return ok();
    }

    // ---- albums and timetable pictures

    private JsonObject photo(String url) {
        JsonObject file = new JsonObject();
        file.addProperty("fileId", nextId++);
        file.addProperty("url", url);
        file.addProperty("thumbUrl", url);
        return file;
    }

    private void addUploader(JsonObject item, Store.Account uploader) {
        item.addProperty("uploaderWid", uploader.webId);
        item.addProperty("uploaderBlogid", uploader.webId);
        item.addProperty("uploaderName", uploader.name());
        item.addProperty("uploaderPhoto", "");
        item.addProperty("uploaderType", store.userTypeId(uploader.role));
    }

    private JsonObject addAlbum(long circleId, Store.Account uploader, JsonArray files, long createDate) {
        JsonObject album = new JsonObject();
        album.addProperty("albumBatchId", nextId++);
        album.addProperty("circleId", circleId);
        addUploader(album, uploader);
        album.addProperty("createDate", createDate);
        album.add("files", files);
        albums.add(album);
        return album;
    }

    private void addSchedule(long circleId, Store.Account uploader, String url, long createDate) {
        JsonObject schedule = new JsonObject();
        schedule.addProperty("scheduleId", nextId++);
        schedule.addProperty("circleId", circleId);
        schedule.addProperty("url", url);
        schedule.addProperty("thumbUrl", url);
        addUploader(schedule, uploader);
        schedule.addProperty("createDate", createDate);
        schedules.add(schedule);
    }

    /** {totalPage, pageCurrent, resultList}: one page (pageCurrent from 1), newest first, of the circle's items. */
    private JsonObject pageOf(Call call, Store.Account account, List<JsonObject> items) {
        long circleId = Long.parseLong(call.required("circleId"));
        classOfCircle(account, circleId);
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int pageCurrent = Math.max(1, call.intParam("pageCurrent", 1));
        List<JsonObject> matches = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).get("circleId").getAsLong() == circleId) {
                matches.add(items.get(i));
            }
        }
        JsonArray resultList = new JsonArray();
        for (int i = (pageCurrent - 1) * pageSize; i < Math.min(matches.size(), pageCurrent * pageSize); i++) {
            resultList.add(matches.get(i));
        }
        JsonObject json = ok();
        json.addProperty("totalPage", (matches.size() + pageSize - 1) / pageSize);
        json.addProperty("pageCurrent", pageCurrent);
        json.add("resultList", resultList);
        return json;
    }

    private JsonElement albumList(Call call) {
        return pageOf(call, store.user(call), albums);
    }

    private JsonElement scheduleList(Call call) {
        return pageOf(call, store.user(call), schedules);
    }

    /** A member may add pictures unless the circle's publish permission or the head teacher shuts them out. */
    private void requirePublish(Store.Account account, long circleId) {
        int classId = classOfCircle(account, circleId);
        int role = roleIn(account, classId);
        int publishFlag = circles.get(classId).get("publishFlag").getAsInt();
        if ((publishFlag == ONLY_MASTER && role != MASTER) || (publishFlag == ALL_TEACHER && role == CONNECTOR)
                || publishDenied.getOrDefault(circleId, new HashSet<>()).contains(account.webId)) {
            throw new Call.Refused(403, "没有发布动态的权限");
        }
    }

    /** fileIdentity, fileSeq (a multipart picture): keeps the picture under its identity; {content: "success"}. */
    private JsonElement uploadFile(Call call) {
        store.user(call);
        String identity = call.required("fileIdentity");
        JsonArray files = uploads.computeIfAbsent(identity, key -> new JsonArray());
        files.add(photo(store.keepFile(identity + "_" + call.intParam("fileSeq", files.size()) + ".jpg", picture(call).bytes)));
        JsonObject json = ok();
        json.addProperty("content", "success");
        return json;
    }

    /** {circleId, fileIdentity, smsRemindFlag, albumId?}: the pictures uploaded under fileIdentity become a new album batch, or join albumId. */
    private JsonElement uploadPhotos(Call call) {
        Store.Account account = store.user(call);
        long circleId = Long.parseLong(call.required("circleId"));
        requirePublish(account, circleId);
        JsonArray files = uploads.remove(call.required("fileIdentity"));
        if (files == null || files.size() == 0) {
            throw new Call.Refused(400, "没有已上传的图片");
        }
        long albumId = call.longParam("albumId", -1);
        JsonObject album = null;
        for (JsonObject item : albums) {
            if (item.get("albumBatchId").getAsLong() == albumId && item.get("circleId").getAsLong() == circleId) {
                album = item;
            }
        }
        if (album == null) {
            addAlbum(circleId, account, files, System.currentTimeMillis());
        } else {
            album.getAsJsonArray("files").addAll(files);
        }
        JsonObject json = ok();
        json.addProperty("content", "success");
        return json;
    }

    /** circleId, smsRemindFlag, a multipart picture: a new timetable picture; {content: "success"}. */
    private JsonElement uploadSchedule(Call call) {
        Store.Account account = store.user(call);
        long circleId = Long.parseLong(call.required("circleId"));
        requirePublish(account, circleId);
        long scheduleId = nextId;
        addSchedule(circleId, account, store.keepFile("schedule_" + scheduleId + ".jpg", picture(call).bytes), System.currentTimeMillis());
        JsonObject json = ok();
        json.addProperty("content", "success");
        return json;
    }

    /** The picture part of a multipart call. */
    private static Call.Part picture(Call call) {
        if (call.files.isEmpty()) {
            throw new Call.Refused(400, "missing file");
        }
        return call.files.get(0);
    }

    /** The uploader, or the class's head teacher, may delete an album's or a timetable's pictures. */
    private void requireOwns(Store.Account account, JsonObject item) {
        int classId = classOfCircle(account, item.get("circleId").getAsLong());
        if (item.get("uploaderWid").getAsInt() != account.webId && roleIn(account, classId) != MASTER) {
            throw new Call.Refused(403, "不能删除别人上传的图片");
        }
    }

    private JsonElement deleteAlbum(Call call) {
        Store.Account account = store.user(call);
        long albumBatchId = Long.parseLong(call.required("albumBatchId"));
        for (JsonObject album : albums) {
            if (album.get("albumBatchId").getAsLong() == albumBatchId) {
                requireOwns(account, album);
                albums.remove(album);
                return ok();
            }
        }
        throw new Call.Refused(404, "相册不存在");
    }

    /** fileIds: "1,2": removes those pictures from their albums; an album left empty goes too. */
    private JsonElement deletePhotos(Call call) {
        Store.Account account = store.user(call);
        Set<Long> ids = idSet(call.required("fileIds"));
        for (JsonObject album : new ArrayList<>(albums)) {
            JsonArray kept = new JsonArray();
            for (JsonElement file : album.getAsJsonArray("files")) {
                if (!ids.contains(file.getAsJsonObject().get("fileId").getAsLong())) {
                    kept.add(file);
                }
            }
            if (kept.size() != album.getAsJsonArray("files").size()) {
                requireOwns(account, album);
                album.add("files", kept);
                if (kept.size() == 0) {
                    albums.remove(album);
                }
            }
        }
        return success();
    }

    /** scheduleIds: "1,2". */
    private JsonElement deleteSchedules(Call call) {
        Store.Account account = store.user(call);
        Set<Long> ids = idSet(call.required("scheduleIds"));
        for (JsonObject schedule : new ArrayList<>(schedules)) {
            if (ids.contains(schedule.get("scheduleId").getAsLong())) {
                requireOwns(account, schedule);
                schedules.remove(schedule);
            }
        }
        return success();
    }

    private static Set<Long> idSet(String ids) {
        Set<Long> set = new HashSet<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                set.add(Long.parseLong(id.trim()));
            }
        }
        return set;
    }

    // ---- votes, questionnaires and activities: none are held, so the answers are empty

    private JsonElement sourceRelations(Call call) {
        store.user(call);
        return new JsonArray();
    }

    /** {functionId, unitId} -> {activityList: []} */
    private JsonElement activities(Call call) {
        JsonObject json = ok();
        json.add("activityList", new JsonArray());
        return json;
    }

    // ---- the circle campaign (多彩班级圈): a class's teachers put one post of its circle forward

    /** 0 no campaign, 1 not started, 2 going (the app's CircleActivityStatus), 3 ended. */
    private int campaignStatus() {
        long now = System.currentTimeMillis();
        if (campaign == null) {
            return 0;
        }
        return now < campaign.get("startDate").getAsLong() ? 1 : now > campaign.get("endDate").getAsLong() ? 3 : 2;
    }

    /** The campaign known by activityId, or 404. */
    private JsonObject campaign(Call call) {
        if (campaign == null || call.intParam("activityId", -1) != campaign.get("activityId").getAsInt()) {
            throw new Call.Refused(404, "活动不存在");
        }
        return campaign;
    }

    /** The feed's campaign entrance: {showFlag (the campaign is going), icon, activityUrl}. */
    private JsonElement campaignControl(Call call) {
        store.user(call);
        JsonObject json = ok();
        json.addProperty("showFlag", campaignStatus() == 2);
        if (campaign != null) {
            if (campaignIcon == null) {
                campaignIcon = store.keepFile("activity_" + campaign.get("activityId").getAsInt() + ".png", Store.solidPng(0xFF8A3D));
            }
            json.addProperty("icon", campaignIcon);
            json.add("activityUrl", campaign.get("url"));
        }
        return json;
    }

    /** {activityId, activityName, activityStatus, startDate, endDate, url}; {} when none is held. */
    private JsonElement campaignDetail(Call call) {
        store.user(call);
        JsonObject json = ok();
        if (campaign != null) {
            for (Map.Entry<String, JsonElement> field : campaign.entrySet()) {
                json.add(field.getKey(), field.getValue());
            }
            json.addProperty("activityStatus", campaignStatus());
        }
        return json;
    }

    /** The post with the campaign's status (0 none, 1 not started, 2 going) and its circle's entry (participatedDynamicId, 0 none), as the feed's menu reads them. */
    private JsonObject withCampaign(JsonObject dynamic) {
        JsonObject json = dynamic.deepCopy();
        json.addProperty("circleActivityStatus", campaignStatus());
        long entered = 0;
        for (JsonObject entry : entries) {
            if (entry.get("circleId").getAsLong() == dynamic.get("circleId").getAsLong()) {
                entered = entry.get("dynamicId").getAsLong();
            }
        }
        json.addProperty("participatedDynamicId", entered);
        return json;
    }

    /** activityId, circleId: the circle's entry {dynamicId, activitySeq, url}, or no fields when it has none. */
    private JsonElement campaignEntry(Call call) {
        Store.Account account = store.user(call);
        campaign(call);
        long circleId = Long.parseLong(call.required("circleId"));
        classOfCircle(account, circleId);
        JsonObject json = ok();
        for (JsonObject entry : entries) {
            if (entry.get("circleId").getAsLong() == circleId) {
                json.add("dynamicId", entry.get("dynamicId"));
                json.add("activitySeq", entry.get("activitySeq"));
                json.add("url", entry.get("url"));
            }
        }
        return json;
    }

    /** activityId, circleId, dynamicId: a teacher of the class puts the post forward, in place of the circle's earlier one. */
    private JsonElement joinCampaign(Call call) {
        Store.Account account = store.user(call);
        JsonObject activity = campaign(call);
        long circleId = Long.parseLong(call.required("circleId"));
        JsonObject dynamic = dynamicById(account, Long.parseLong(call.required("dynamicId")));
        if (roleIn(account, classOfCircle(account, circleId)) == CONNECTOR || dynamic.get("circleId").getAsLong() != circleId) {
            throw new Call.Refused(403, "只有本班老师可以推荐本班级圈的动态");
        }
        if (campaignStatus() != 2) {
            throw new Call.Refused(400, "活动不在进行中");
        }
        JsonObject entry = null;
        for (JsonObject item : entries) {
            if (item.get("circleId").getAsLong() == circleId) {
                entry = item;
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("circleId", circleId);
            entry.addProperty("activitySeq", entries.size() + 1);
            entry.addProperty("url", activity.get("url").getAsString() + "?activitySeq=" + (entries.size() + 1));
            entries.add(entry);
        }
        entry.add("dynamicId", dynamic.get("dynamicId"));
        JsonObject json = ok();
        json.add("dynamicId", entry.get("dynamicId"));
        json.add("activitySeq", entry.get("activitySeq"));
        json.add("url", entry.get("url"));
        return json;
    }

    /** {activityId, activitySeq, direction, appName}: asks the class to vote for its entry; {remindNum: how often this sender asked for this entry}. */
    private JsonElement remindVote(Call call) {
        Store.Account account = store.user(call);
        campaign(call);
        int seq = call.intParam("activitySeq", 0);
        if (seq < 1 || seq > entries.size()) {
            throw new Call.Refused(404, "参赛作品不存在");
        }
        JsonObject reminder = new JsonObject();
        reminder.addProperty("activityId", call.intParam("activityId", 0));
        reminder.addProperty("activitySeq", seq);
        reminder.addProperty("senderWid", account.webId);
        reminder.addProperty("direction", call.param("direction"));
        reminder.addProperty("appName", call.param("appName"));
        reminders.add(reminder);
        int sent = 0;
        for (JsonObject earlier : reminders) {
            if (earlier.get("senderWid").getAsInt() == account.webId && earlier.get("activitySeq").getAsInt() == seq
                    && earlier.get("activityId").getAsInt() == reminder.get("activityId").getAsInt()) {
                sent++;
            }
        }
        JsonObject json = success();
        json.addProperty("remindNum", sent);
        return json;
    }

    /** unitId, unitType, circleId: the campaign as it stands for the class's circle: the detail with the circle's entry. */
    private JsonElement unitCampaign(Call call) {
        JsonObject json = campaignDetail(call).getAsJsonObject();
        if (campaign != null && call.longParam("circleId", 0) > 0) {
            long circleId = call.longParam("circleId", 0);
            classOfCircle(store.user(call), circleId);
            for (JsonObject entry : entries) {
                if (entry.get("circleId").getAsLong() == circleId) {
                    json.add("dynamicId", entry.get("dynamicId"));
                    json.add("activitySeq", entry.get("activitySeq"));
                }
            }
        }
        return json;
    }

    /** {_rc, content: "success"}: the answer whose content the app's presenters check. */
    private static JsonObject success() {
        JsonObject json = ok();
        json.addProperty("content", "success");
        return json;
    }

    private static JsonObject ok() {
        JsonObject json = new JsonObject();
        json.add("_rc", new JsonPrimitive("success"));
        return json;
    }
}
