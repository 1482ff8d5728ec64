/*
 * Part of the stand-in backend (see StandInServer): visitors (campus HttpCommon /wisdom/visitor). A teacher invites
 * visitors to some areas of the school for a time; each visitor answers the invitation's share link with a
 * reservation (outside the app, through the school's web page: here reserve(), which the stand-in's callers play);
 * the inviting teacher approves (2) or turns down (1) each reservation (0: waiting). Answers carry the payload itself
 * (no envelope); an error body has "code" and "message". The areas are the seed's campus.visitorAreas.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class VisitorApi {

    private static final int WAITING = 0;
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;
    private final List<JsonObject> invitations = new ArrayList<>();
    private final List<JsonObject> reservations = new ArrayList<>();
    private int nextInvitationId = 1;
    private int nextReservationId = 1;

    private VisitorApi(Store store) {
        this.store = store;
    }

    static VisitorApi register(StandInServer server, Store store) {
        VisitorApi api = new VisitorApi(store);
        server.route("/wisdom/visitor/list-area", api::areas);
        server.route("/wisdom/visitor/add-invitation", api::addInvitation);
        server.route("/wisdom/visitor/invitation-page", api::invitationPage);
        server.route("/wisdom/visitor/invitation-detail", api::invitationDetail);
        server.route("/wisdom/visitor/list-waiting-reservation", api::waitingReservations);
        server.route("/wisdom/visitor/visitor-page", api::visitorPage);
        server.route("/wisdom/visitor/reservation-detail", api::reservationDetail);
        server.route("/wisdom/visitor/approval-visitor", api::approve);
        server.route("/wisdom/visitor/approval-visitors-batch", api::approveBatch);
        return api;
    }

    /** [{areaId, areaName}]: the school's areas a visitor may be let into. */
    private JsonElement areas(Call call) {
        teacher(call);
        JsonArray list = new JsonArray();
        for (JsonElement area : areaList()) {
            list.add(area.getAsJsonObject().deepCopy());
        }
        return list;
    }

    /** {arriveTime, leaveTime (yyyy-MM-dd HH:mm), visitorLimit (0: no limit), parentRequired, areaIds}: the new invitation. */
    private JsonElement addInvitation(Call call) {
        Store.Account account = teacher(call);
        long arrive = time(call.required("arriveTime"));
        long leave = time(call.required("leaveTime"));
        if (leave <= arrive) {
            throw new Call.Refused(400, "离开时间须晚于来访时间");
        }
        JsonArray areaIds = call.json.has("areaIds") && call.json.get("areaIds").isJsonArray() ? call.json.getAsJsonArray("areaIds") : new JsonArray();
        if (areaIds.size() == 0) {
            throw new Call.Refused(400, "请选择访问区域");
        }
        for (JsonElement id : areaIds) {
            areaName(id.getAsInt());
        }
        JsonObject invitation = new JsonObject();
        invitation.addProperty("invitationId", nextInvitationId++);
        invitation.add("schoolId", school().get("schoolId"));
        invitation.addProperty("accountId", account.webId);
        invitation.addProperty("personType", 0);
        invitation.addProperty("personName", account.name());
        invitation.addProperty("arriveTime", arrive);
        invitation.addProperty("leaveTime", leave);
        invitation.addProperty("visitorLimit", call.intParam("visitorLimit", 0));
        invitation.addProperty("parentRequired", call.intParam("parentRequired", 0));
        invitation.addProperty("createdate", System.currentTimeMillis());
        invitation.add("areaIds", areaIds.deepCopy());
        invitations.add(invitation);
        JsonObject json = new JsonObject();
        json.addProperty("invitationId", invitation.get("invitationId").getAsString());
        json.addProperty("personName", account.name());
        json.add("schoolName", school().get("schoolName"));
        json.addProperty("arriveTime", call.param("arriveTime"));
        json.add("parentRequired", invitation.get("parentRequired"));
        return json;
    }

    /** {pageCurrent, pageSize}: the teacher's invitations, newest first, each with its count of reservations and area names. */
    private JsonElement invitationPage(Call call) {
        Store.Account account = teacher(call);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = invitations.size() - 1; i >= 0; i--) {
            if (invitations.get(i).get("accountId").getAsInt() == account.webId) {
                rows.add(invitationJson(invitations.get(i)));
            }
        }
        return page(call, rows);
    }

    /** {invitationId}: {invitationInfo, reservationList: [{reservationId, visitorName, visitorPhone, approvalStatus, visitState}]}. */
    private JsonElement invitationDetail(Call call) {
        JsonObject invitation = ownInvitation(teacher(call), call.intParam("invitationId", 0));
        JsonArray list = new JsonArray();
        for (JsonObject reservation : reservationsOf(invitation)) {
            JsonObject json = new JsonObject();
            for (String key : new String[]{"reservationId", "visitorName", "visitorPhone", "approvalStatus", "visitState"}) {
                json.add(key, reservation.get(key));
            }
            list.add(json);
        }
        JsonObject json = new JsonObject();
        json.add("invitationInfo", invitationJson(invitation));
        json.add("reservationList", list);
        return json;
    }

    /** {pageCurrent, pageSize, invitationId (optional)}: the reservations waiting for the teacher's approval. */
    private JsonElement waitingReservations(Call call) {
        Store.Account account = teacher(call);
        int only = call.intParam("invitationId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reservation : reservationsOf(account)) {
            if (reservation.get("approvalStatus").getAsInt() == WAITING
                    && (only == 0 || reservation.get("invitationId").getAsInt() == only)) {
                rows.add(personJson(reservation));
            }
        }
        return page(call, rows);
    }

    /** {pageCurrent, pageSize}: the reservations the teacher has answered, latest first. */
    private JsonElement visitorPage(Call call) {
        Store.Account account = teacher(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reservation : reservationsOf(account)) {
            if (reservation.get("approvalStatus").getAsInt() != WAITING) {
                rows.add(personJson(reservation));
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("approvalDate").getAsLong(), a.get("approvalDate").getAsLong()));
        for (JsonObject row : rows) {
            row.remove("approvalDate");
        }
        return page(call, rows);
    }

    /** {reservationId}: the visitor, the approval (approvalStatus, approvalPerson, approvalDate) and the visitor's passes through the gates. */
    private JsonElement reservationDetail(Call call) {
        Store.Account account = teacher(call);
        JsonObject reservation = ownReservation(account, call.intParam("reservationId", 0));
        JsonObject json = personJson(reservation);
        json.remove("approvalStatus");
        json.remove("approvalDate");
        JsonObject approval = new JsonObject();
        approval.add("approvalStatus", reservation.get("approvalStatus"));
        approval.add("approvalPerson", reservation.get("approvalPerson"));
        approval.add("approvalDate", reservation.get("approvalDate"));
        json.add("approvalInfo", approval);
        json.add("accessList", new JsonArray());
        return json;
    }

    /** {invitationId, reservationId, approvalStatus (2 approve, 1 turn down)}: answers a waiting reservation. */
    private JsonElement approve(Call call) {
        Store.Account account = teacher(call);
        JsonObject reservation = ownReservation(account, call.intParam("reservationId", 0));
        if (reservation.get("invitationId").getAsInt() != call.intParam("invitationId", reservation.get("invitationId").getAsInt())) {
            throw new Call.Refused(400, "预约与邀约不符");
        }
        answer(account, reservation, call.intParam("approvalStatus", -1));
        JsonObject json = new JsonObject();
        json.add("reservationId", reservation.get("reservationId"));
        json.add("approvalStatus", reservation.get("approvalStatus"));
        return json;
    }

    /** {invitationId, reservationIds, approvalStatus}: answers several waiting reservations of one invitation. */
    private JsonElement approveBatch(Call call) {
        Store.Account account = teacher(call);
        JsonObject invitation = ownInvitation(account, call.intParam("invitationId", 0));
        int status = call.intParam("approvalStatus", -1);
        JsonArray ids = call.json.has("reservationIds") && call.json.get("reservationIds").isJsonArray()
                ? call.json.getAsJsonArray("reservationIds") : new JsonArray();
        if (ids.size() == 0) {
            throw new Call.Refused(400, "请选择访客");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject reservation = ownReservation(account, id.getAsInt());
            if (reservation.get("invitationId").getAsInt() != invitation.get("invitationId").getAsInt()) {
                throw new Call.Refused(400, "预约与邀约不符");
            }
            chosen.add(reservation);
        }
        for (JsonObject reservation : chosen) {
            answer(account, reservation, status);
        }
        JsonObject json = new JsonObject();
        json.addProperty("count", chosen.size());
        return json;
    }

    /**
     * A visitor's reservation on an invitation (what the school's web page behind the share link posts): within the
     * invitation's visitor limit. Returns the reservation's id.
     */
    int reserve(int invitationId, String visitorName, String visitorPhone, String visitReason) {
        JsonObject invitation = null;
        for (JsonObject candidate : invitations) {
            if (candidate.get("invitationId").getAsInt() == invitationId) {
                invitation = candidate;
            }
        }
        if (invitation == null) {
            throw new IllegalArgumentException("no invitation " + invitationId);
        }
        int limit = invitation.get("visitorLimit").getAsInt();
        if (limit > 0 && reservationsOf(invitation).size() >= limit) {
            throw new IllegalStateException("预约人数已满");
        }
        JsonObject reservation = new JsonObject();
        reservation.addProperty("reservationId", nextReservationId++);
        reservation.add("schoolId", invitation.get("schoolId"));
        reservation.add("invitationId", invitation.get("invitationId"));
        reservation.add("arriveTime", invitation.get("arriveTime"));
        reservation.add("leaveTime", invitation.get("leaveTime"));
        reservation.addProperty("visitorName", visitorName);
        reservation.addProperty("visitorFaceUrl", "");
        reservation.addProperty("gender", 0);
        reservation.addProperty("visitorPhone", visitorPhone);
        reservation.addProperty("certificateNumber", "");
        reservation.addProperty("visitReason", visitReason);
        reservation.addProperty("visitorCompany", "");
        reservation.addProperty("carNumber", "");
        reservation.addProperty("belongings", "");
        reservation.addProperty("remark", "");
        reservation.addProperty("createdate", System.currentTimeMillis());
        reservation.addProperty("approvalStatus", WAITING);
        reservation.addProperty("approvalPerson", "");
        reservation.addProperty("approvalDate", 0L);
        reservation.addProperty("visitState", 0);
        reservations.add(reservation);
        return reservation.get("reservationId").getAsInt();
    }

    private static void answer(Store.Account account, JsonObject reservation, int status) {
        if (status != 1 && status != 2) {
            throw new Call.Refused(400, "approvalStatus must be 1 or 2");
        }
        if (reservation.get("approvalStatus").getAsInt() != WAITING) {
            throw new Call.Refused(400, "该访客已审批");
        }
        reservation.addProperty("approvalStatus", status);
        reservation.addProperty("approvalPerson", account.name());
        reservation.addProperty("approvalDate", System.currentTimeMillis());
    }

    private JsonObject invitationJson(JsonObject invitation) {
        JsonObject json = invitation.deepCopy();
        json.remove("areaIds");
        JsonArray names = new JsonArray();
        List<String> joined = new ArrayList<>();
        for (JsonElement id : invitation.getAsJsonArray("areaIds")) {
            names.add(areaName(id.getAsInt()));
            joined.add(areaName(id.getAsInt()));
        }
        json.addProperty("reservationCount", reservationsOf(invitation).size());
        json.add("areaNameList", names);
        json.addProperty("areaNames", String.join("、", joined));
        return json;
    }

    private static JsonObject personJson(JsonObject reservation) {
        JsonObject json = reservation.deepCopy();
        json.remove("approvalPerson");
        return json;
    }

    private List<JsonObject> reservationsOf(JsonObject invitation) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject reservation : reservations) {
            if (reservation.get("invitationId").getAsInt() == invitation.get("invitationId").getAsInt()) {
                result.add(reservation);
            }
        }
        return result;
    }

    /** The reservations on the teacher's invitations, newest first. */
    private List<JsonObject> reservationsOf(Store.Account account) {
        List<JsonObject> result = new ArrayList<>();
        for (int i = reservations.size() - 1; i >= 0; i--) {
            JsonObject reservation = reservations.get(i);
            for (JsonObject invitation : invitations) {
                if (invitation.get("invitationId").getAsInt() == reservation.get("invitationId").getAsInt()
                        && invitation.get("accountId").getAsInt() == account.webId) {
                    result.add(reservation);
                }
            }
        }
        return result;
    }

    private JsonObject ownInvitation(Store.Account account, int invitationId) {
        for (JsonObject invitation : invitations) {
            if (invitation.get("invitationId").getAsInt() == invitationId) {
                if (invitation.get("accountId").getAsInt() != account.webId) {
                    throw new Call.Refused(403, "暂无权限");
                }
                return invitation;
            }
        }
        throw new Call.Refused(404, "邀约不存在");
    }

    private JsonObject ownReservation(Store.Account account, int reservationId) {
        for (JsonObject reservation : reservations) {
            if (reservation.get("reservationId").getAsInt() == reservationId) {
                ownInvitation(account, reservation.get("invitationId").getAsInt());
                return reservation;
            }
        }
        throw new Call.Refused(404, "访客不存在");
    }

    private Store.Account teacher(Call call) {
        Store.Account account = store.user(call);
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "暂无权限");
        }
        return account;
    }

    /** {resultList, totalPage, pageSize, pageCurrent, startPage, startRow, totalRow} of the page asked for. */
    private static JsonObject page(Call call, List<JsonObject> rows) {
        int current = Math.max(1, call.intParam("pageCurrent", 1));
        int size = Math.max(1, call.intParam("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject json = new JsonObject();
        json.add("resultList", list);
        json.addProperty("totalPage", (rows.size() + size - 1) / size);
        json.addProperty("pageSize", size);
        json.addProperty("pageCurrent", current);
        json.addProperty("startPage", 1);
        json.addProperty("startRow", (current - 1) * size);
        json.addProperty("totalRow", rows.size());
        return json;
    }

    private static long time(String text) {
        try {
            return LocalDateTime.parse(text.trim(), MINUTES).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (java.time.format.DateTimeParseException e) {
            throw new Call.Refused(400, "时间格式有误: " + text);
        }
    }

    private JsonArray areaList() {
        JsonObject campus = store.seed.getAsJsonObject("campus");
        return campus.has("visitorAreas") ? campus.getAsJsonArray("visitorAreas") : new JsonArray();
    }

    private String areaName(int areaId) {
        for (JsonElement area : areaList()) {
            if (area.getAsJsonObject().get("areaId").getAsInt() == areaId) {
                return area.getAsJsonObject().get("areaName").getAsString();
            }
        }
        throw new Call.Refused(400, "未找到区域: " + areaId);
    }

    private JsonObject school() {
        return store.seed.getAsJsonObject("school");
    }
}
