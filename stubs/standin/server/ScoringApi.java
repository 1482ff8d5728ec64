/*
 * Part of the stand-in backend (see StandInServer): the marking service (scoring IScoreApi on
 * rest.grading.example/yuejuan/scoring/...): the exams a teacher marks, with their subjects and
 * how far the marking has got; each subject's question blocks (seed scoring.blocks), whose answer
 * cards the markers claim one by one as tasks and mark (createJudgment), or hand on as doubtful
 * (markType 3) to those who settle doubts (type 2); each marker's history of marked tasks.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class ScoringApi {

    private final Store store;
    /** Exams: examId, examName, examBeginDate, examEndDate, gradeName, status (0 open, 1 marking, 2 archived), markerWebIds, subjectList. */
    private final List<JsonObject> exams = new ArrayList<>();
    /** Question blocks: examSubjectId, quesBlockId, quesBlockName, taskAssign, stuCardIds, subjectiveList. */
    private final List<JsonObject> blocks = new ArrayList<>();
    /**
     * Tasks, an answer card of a block claimed by a marker: taskId, quesBlockId, stuCardId, markerWebId,
     * judged, scores {subId: score}, markType (1 good, 2 bad, 3 doubtful), markErrType, markErrDescribe,
     * markContent (the marks drawn on the card), time, solverWebId (who settled a doubt, 0 while open).
     */
    private final List<JsonObject> tasks = new ArrayList<>();
    /** quesBlockId/stuCardId -> the URL of that block's picture of the card. */
    private final Map<String, String> cardImages = new HashMap<>();
    private long nextTaskId = 1;

    private ScoringApi(Store store) {
        this.store = store;
        for (JsonElement exam : store.seed.getAsJsonObject("scoring").getAsJsonArray("exams")) {
            exams.add(exam.getAsJsonObject().deepCopy());
        }
        for (JsonElement block : store.seed.getAsJsonObject("scoring").getAsJsonArray("blocks")) {
            blocks.add(block.getAsJsonObject().deepCopy());
        }
    }

    static void register(StandInServer server, Store store) {
        ScoringApi api = new ScoringApi(store);
        String p = "/yuejuan/scoring/";
        server.route(p + "getScoringList", api::scoringList);
        server.route(p + "listMarkBlockInfo", api::markBlocks);
        server.route(p + "listDoubtBlock", api::doubtBlocks);
        server.route(p + "getMarkBlockInfo", api::markBlockInfo);
        server.route(p + "getDoubtBlockInfo", api::doubtBlockInfo);
        server.route(p + "getBlockTask", api::blockTask);
        server.route(p + "createJudgment", api::judge);
        server.route(p + "getReadBlockList", api::readBlocks);
        server.route(p + "getReadBlock", api::readBlock);
        server.route(p + "getPaper", api::paper);
        server.route(p + "getMarkErrType", call -> store.seed.getAsJsonObject("scoring").getAsJsonArray("markErrTypes").deepCopy());
    }

    /** The user's exams of one status, narrowed by name and by a date range where given; paged as the app's Data reads it. */
    private JsonElement scoringList(Call call) {
        Store.Account user = store.user(call);
        int status = call.intParam("status", 0);
        String name = call.param("examName");
        String from = call.param("examBeginTime");
        String to = call.param("examEndTime");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject exam : exams) {
            if (Store.ints(exam.get("markerWebIds")).contains(user.webId)
                    && exam.get("status").getAsInt() == status
                    && (name == null || exam.get("examName").getAsString().contains(name))
                    && (from == null || from.isEmpty() || exam.get("examEndDate").getAsString().compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || exam.get("examBeginDate").getAsString().compareTo(to) <= 0)) {
                JsonObject item = exam.deepCopy();
                item.remove("status");
                item.remove("markerWebIds");
                matches.add(item);
            }
        }
        int current = Math.max(1, call.intParam("pageCurrent", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int totalPage = Math.max(1, (matches.size() + pageSize - 1) / pageSize);
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(matches.size(), current * pageSize); i++) {
            page.add(matches.get(i));
        }
        JsonObject json = new JsonObject();
        json.add("resultList", page);
        json.addProperty("totalRow", matches.size());
        json.addProperty("startRow", (current - 1) * pageSize);
        json.addProperty("pageSize", pageSize);
        json.addProperty("totalPage", totalPage);
        json.addProperty("startPage", 1);
        json.addProperty("pageGroupSize", totalPage);
        json.addProperty("pageCurrent", current);
        json.addProperty("pageNext", Math.min(current + 1, totalPage));
        json.addProperty("pagePre", Math.max(current - 1, 1));
        return json;
    }

    // ---- blocks and their progress

    /** [MarkBlockInfo] of the subject: the cards marked by all and by the user, and what remains. */
    private JsonElement markBlocks(Call call) {
        Store.Account user = marker(call);
        JsonArray array = new JsonArray();
        for (JsonObject block : blocksOf(call.intParam("examSubjectId", 0))) {
            int all = block.getAsJsonArray("stuCardIds").size();
            int read = 0;
            int mine = 0;
            for (JsonObject task : tasksOf(block)) {
                read += task.get("judged").getAsBoolean() ? 1 : 0;
                mine += task.get("judged").getAsBoolean() && task.get("markerWebId").getAsInt() == user.webId ? 1 : 0;
            }
            JsonObject info = blockHead(block);
            info.addProperty("examId", call.intParam("examId", 0));
            info.add("examSubjectId", block.get("examSubjectId"));
            info.addProperty("allNum", all);
            info.addProperty("allReadNum", read);
            info.addProperty("allRemainNum", all - read);
            info.addProperty("allRateOfProgress", percent(read, all));
            info.addProperty("myReadNum", mine);
            info.addProperty("myRemainNum", all - read);
            info.addProperty("myRateOfProgress", percent(mine, all));
            array.add(info);
        }
        return array;
    }

    /** [DoubtBlockInfo] of the subject: the cards handed on as doubtful, settled and open. */
    private JsonElement doubtBlocks(Call call) {
        marker(call);
        JsonArray array = new JsonArray();
        for (JsonObject block : blocksOf(call.intParam("examSubjectId", 0))) {
            array.add(doubtCounts(block, blockHead(block)));
        }
        return array;
    }

    private JsonElement markBlockInfo(Call call) {
        marker(call);
        JsonObject block = block(call.intParam("examSubjectId", 0), call.intParam("blockId", 0));
        int claimed = 0;
        int read = 0;
        for (JsonObject task : tasksOf(block)) {
            claimed++;
            read += task.get("judged").getAsBoolean() ? 1 : 0;
        }
        JsonObject info = blockHead(block);
        info.addProperty("quesBlockUnGetNum", block.getAsJsonArray("stuCardIds").size() - claimed);
        info.addProperty("quesBlockReadNum", read);
        info.add("subjectiveList", block.get("subjectiveList").deepCopy());
        return info;
    }

    private JsonElement doubtBlockInfo(Call call) {
        marker(call);
        JsonObject block = block(call.intParam("examSubjectId", 0), call.intParam("blockId", 0));
        JsonObject info = doubtCounts(block, blockHead(block));
        info.add("subjectiveList", block.get("subjectiveList").deepCopy());
        return info;
    }

    private JsonObject doubtCounts(JsonObject block, JsonObject info) {
        int all = 0;
        int settled = 0;
        for (JsonObject task : tasksOf(block)) {
            if (isDoubt(task)) {
                all++;
                settled += task.get("solverWebId").getAsInt() != 0 ? 1 : 0;
            }
        }
        info.addProperty("quesBlockAllNum", all);
        info.addProperty("quesBlockReadNum", settled);
        info.addProperty("quesBlockUnReadNum", all - settled);
        return info;
    }

    // ---- marking

    /**
     * BlockTask: the next (direction 1) or previous (2) task from curTaskId. Marking (type 1) goes
     * through the user's own tasks, and past the last one to the user's open task or a newly
     * claimed card; settling doubts (type 2) goes through the block's open doubtful tasks.
     * Nothing there: an empty task.
     */
    private JsonElement blockTask(Call call) {
        Store.Account user = marker(call);
        JsonObject block = block(call.intParam("examSubjectId", 0), call.intParam("quesBlockId", 0));
        return taskJson(block, step(user, block, call.intParam("type", 1), call.intParam("direction", 1), call.longParam("curTaskId", 0)));
    }

    private JsonObject step(Store.Account user, JsonObject block, int type, int direction, long curTaskId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : tasksOf(block)) {
            if (type == 2 ? isDoubt(task) && task.get("solverWebId").getAsInt() == 0 : task.get("markerWebId").getAsInt() == user.webId) {
                list.add(task);
            }
        }
        if (direction == 2) {
            JsonObject previous = null;
            for (JsonObject task : list) {
                if (curTaskId != 0 && task.get("taskId").getAsLong() < curTaskId) {
                    previous = task;
                }
            }
            return previous;
        }
        for (JsonObject task : list) {
            if (curTaskId != 0 && task.get("taskId").getAsLong() > curTaskId || type == 2 && curTaskId == 0) {
                return task;
            }
        }
        if (type == 2) {
            return null;
        }
        for (JsonObject task : list) {
            if (!task.get("judged").getAsBoolean()) {
                return task;
            }
        }
        for (JsonElement card : block.getAsJsonArray("stuCardIds")) {
            if (taskOfCard(block, card.getAsLong()) == null) {
                JsonObject task = new JsonObject();
                task.addProperty("taskId", nextTaskId++);
                task.add("quesBlockId", block.get("quesBlockId"));
                task.addProperty("stuCardId", card.getAsLong());
                task.addProperty("markerWebId", user.webId);
                task.addProperty("judged", false);
                task.add("scores", new JsonObject());
                task.addProperty("markType", 0);
                task.addProperty("markErrType", 0);
                task.addProperty("markErrDescribe", "");
                task.add("markContent", new JsonArray());
                task.addProperty("time", 0L);
                task.addProperty("solverWebId", 0);
                tasks.add(task);
                return task;
            }
        }
        return null;
    }

    /**
     * Saves the marks of a task (scoreList, within each sub-question's full marks), or hands it on
     * as doubtful (markType 3, with markErrType and markErrDescribe); settling a doubt (type 2) marks
     * it for good. Answers the next task.
     */
    private JsonElement judge(Call call) {
        Store.Account user = marker(call);
        JsonObject block = block(call.intParam("examSubjectId", 0), call.intParam("quesBlockId", 0));
        JsonObject task = null;
        for (JsonObject candidate : tasksOf(block)) {
            if (candidate.get("taskId").getAsLong() == call.longParam("taskId", 0)) {
                task = candidate;
            }
        }
        int type = call.intParam("type", 1);
        if (task == null || (type == 1 ? task.get("markerWebId").getAsInt() != user.webId : !isDoubt(task))) {
            throw new Call.Refused(404, "阅卷任务不存在");
        }
        int markType = call.intParam("markType", 0);
        if (markType == 3 && type == 1) {
            task.addProperty("markErrType", call.intParam("markErrType", 0));
            task.addProperty("markErrDescribe", call.param("markErrDescribe") == null ? "" : call.param("markErrDescribe"));
        } else {
            JsonObject scores = new JsonObject();
            JsonElement given = call.json.get("scoreList");
            for (JsonElement element : given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()) {
                JsonObject score = element.getAsJsonObject();
                JsonObject sub = subjective(block, score.get("subId").getAsInt());
                float value = score.get("subScore").getAsFloat();
                if (sub == null || value < 0 || value > sub.get("subScore").getAsFloat()) {
                    throw new Call.Refused(400, "分数超出范围");
                }
                scores.addProperty(score.get("subId").getAsString(), value);
            }
            if (scores.size() != block.getAsJsonArray("subjectiveList").size()) {
                throw new Call.Refused(400, "请给每道小题打分");
            }
            task.add("scores", scores);
            if (type == 2) {
                task.addProperty("solverWebId", user.webId);
            }
        }
        if (type == 1) {
            task.addProperty("markType", markType);
        }
        String content = call.param("markContent");
        task.add("markContent", content == null || content.isEmpty() ? new JsonArray() : com.google.gson.JsonParser.parseString(content));
        task.addProperty("judged", true);
        task.addProperty("time", System.currentTimeMillis());
        return taskJson(block, step(user, block, type, 1, task.get("taskId").getAsLong()));
    }

    // ---- history and papers

    /** [ReadBlock]: the tasks the user marked (type 1) or the doubts the user settled (type 2), in order. */
    private JsonElement readBlocks(Call call) {
        Store.Account user = marker(call);
        JsonObject block = block(call.intParam("examSubjectId", 0), call.intParam("blockId", 0));
        int type = call.intParam("type", 1);
        JsonArray array = new JsonArray();
        for (JsonObject task : tasksOf(block)) {
            if (task.get("judged").getAsBoolean() && (type == 2 ? task.get("solverWebId").getAsInt() == user.webId
                    : task.get("markerWebId").getAsInt() == user.webId)) {
                JsonObject item = new JsonObject();
                item.add("blockId", block.get("quesBlockId"));
                item.add("taskId", task.get("taskId"));
                item.add("stuCardId", task.get("stuCardId"));
                item.addProperty("score", total(task));
                // the history shows the time as it comes
                item.addProperty("time", TIME.format(Instant.ofEpochMilli(task.get("time").getAsLong())));
                array.add(item);
            }
        }
        return array;
    }

    /** ReadBlockInfo: a marked task with its scores, marks and card pictures. */
    private JsonElement readBlock(Call call) {
        Store.Account user = marker(call);
        JsonObject block = block(call.intParam("examSubjectId", 0), call.intParam("blockId", 0));
        JsonObject task = null;
        for (JsonObject candidate : tasksOf(block)) {
            if (candidate.get("taskId").getAsLong() == call.longParam("taskId", 0)) {
                task = candidate;
            }
        }
        if (task == null) {
            throw new Call.Refused(404, "阅卷任务不存在");
        }
        JsonObject json = taskJson(block, task);
        json.add("quesBlockId", block.get("quesBlockId"));
        json.add("quesBlockName", block.get("quesBlockName"));
        JsonArray subjectives = new JsonArray();
        for (JsonElement element : block.getAsJsonArray("subjectiveList")) {
            JsonObject sub = element.getAsJsonObject().deepCopy();
            JsonElement score = task.getAsJsonObject("scores").get(sub.get("subId").getAsString());
            sub.addProperty("score", score == null ? 0f : score.getAsFloat());
            subjectives.add(sub);
        }
        json.add("subjectiveList", subjectives);
        json.add("markType", task.get("markType"));
        json.add("markErrType", task.get("markErrType"));
        json.add("markContent", task.get("markContent").deepCopy());
        Store.Account marker = store.accounts.get(task.get("markerWebId").getAsInt());
        json.add("subUserId", task.get("markerWebId"));
        json.addProperty("subUserName", marker == null ? "" : marker.name());
        return json;
    }

    /** ImageUrl: the whole answer card, its blocks' pictures joined by commas. */
    private JsonElement paper(Call call) {
        marker(call);
        long card = call.longParam("stuCardId", 0);
        StringBuilder urls = new StringBuilder();
        for (JsonObject block : blocksOf(call.intParam("examSubjectId", 0))) {
            if (block.getAsJsonArray("stuCardIds").contains(new com.google.gson.JsonPrimitive(card))) {
                urls.append(urls.length() > 0 ? "," : "").append(cardImage(block, card));
            }
        }
        if (urls.length() == 0) {
            throw new Call.Refused(404, "缺少原卷");
        }
        JsonObject json = new JsonObject();
        json.addProperty("imgUrl", urls.toString());
        return json;
    }

    // ---- helpers

    /** The signed-in user, who must mark the exam of the call. */
    private Store.Account marker(Call call) {
        Store.Account user = store.user(call);
        for (JsonObject exam : exams) {
            if (exam.get("examId").getAsInt() == call.intParam("examId", 0)) {
                if (!Store.ints(exam.get("markerWebIds")).contains(user.webId)) {
                    throw new Call.Refused(403, "没有阅卷权限");
                }
                return user;
            }
        }
        throw new Call.Refused(404, "考试不存在");
    }

    private List<JsonObject> blocksOf(int examSubjectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject block : blocks) {
            if (block.get("examSubjectId").getAsInt() == examSubjectId) {
                list.add(block);
            }
        }
        return list;
    }

    private JsonObject block(int examSubjectId, int quesBlockId) {
        for (JsonObject block : blocksOf(examSubjectId)) {
            if (block.get("quesBlockId").getAsInt() == quesBlockId) {
                return block;
            }
        }
        throw new Call.Refused(404, "题块不存在");
    }

    private List<JsonObject> tasksOf(JsonObject block) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : tasks) {
            if (task.get("quesBlockId").getAsInt() == block.get("quesBlockId").getAsInt()) {
                list.add(task);
            }
        }
        return list;
    }

    private JsonObject taskOfCard(JsonObject block, long stuCardId) {
        for (JsonObject task : tasksOf(block)) {
            if (task.get("stuCardId").getAsLong() == stuCardId) {
                return task;
            }
        }
        return null;
    }

    private static boolean isDoubt(JsonObject task) {
        return task.get("judged").getAsBoolean() && (task.get("markType").getAsInt() == 3 || task.get("solverWebId").getAsInt() != 0);
    }

    private static JsonObject subjective(JsonObject block, int subId) {
        for (JsonElement element : block.getAsJsonArray("subjectiveList")) {
            if (element.getAsJsonObject().get("subId").getAsInt() == subId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static float total(JsonObject task) {
        float sum = 0;
        for (String subId : task.getAsJsonObject("scores").keySet()) {
            sum += task.getAsJsonObject("scores").get(subId).getAsFloat();
        }
        return sum;
    }

    /** quesBlockId, quesBlockName, quesBlockTaskNum, taskAssign and its name. */
    private static JsonObject blockHead(JsonObject block) {
        JsonObject info = new JsonObject();
        info.add("quesBlockId", block.get("quesBlockId"));
        info.add("quesBlockName", block.get("quesBlockName"));
        info.addProperty("quesBlockTaskNum", block.getAsJsonArray("stuCardIds").size());
        info.add("taskAssign", block.get("taskAssign"));
        String[] names = {"", "效率优先", "定量分配", "平均分配"};
        int assign = block.get("taskAssign").getAsInt();
        info.addProperty("taskAssignName", assign > 0 && assign < names.length ? names[assign] : "");
        return info;
    }

    /** BlockTask of a task: taskId, stuCardId, stuCardImgUrl, and a doubt's describe and reason; {} for none. */
    private JsonObject taskJson(JsonObject block, JsonObject task) {
        JsonObject json = new JsonObject();
        if (task == null) {
            return json;
        }
        json.add("taskId", task.get("taskId"));
        json.add("stuCardId", task.get("stuCardId"));
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("imgUrl", cardImage(block, task.get("stuCardId").getAsLong()));
        images.add(image);
        json.add("stuCardImgUrl", images);
        if (task.get("markType").getAsInt() == 3) {
            json.add("subDescribe", task.get("markErrDescribe"));
            json.addProperty("subReason", markErrName(task.get("markErrType").getAsInt()));
        }
        return json;
    }

    private String markErrName(int markErrId) {
        for (JsonElement element : store.seed.getAsJsonObject("scoring").getAsJsonArray("markErrTypes")) {
            if (element.getAsJsonObject().get("markErrId").getAsInt() == markErrId) {
                return element.getAsJsonObject().get("markErrName").getAsString();
            }
        }
        return "";
    }

    /**
     * The URL of a block's picture of an answer card, kept on first use: a plain sheet (the stand-in
     * holds no scans), at a path ending in cut/ and its crop (x, y, width, height), which the app
     * widens when it shows more of the card; the kept file is served whatever follows its id.
     */
    private String cardImage(JsonObject block, long stuCardId) {
        String key = block.get("quesBlockId").getAsString() + "/" + stuCardId;
        String url = cardImages.get(key);
        if (url == null) {
            BufferedImage sheet = new BufferedImage(CARD_WIDTH, CARD_HEIGHT, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = sheet.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, CARD_WIDTH, CARD_HEIGHT);
            g.setColor(Color.LIGHT_GRAY);
            g.drawRect(4, 4, CARD_WIDTH - 9, CARD_HEIGHT - 9);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(sheet, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            String kept = store.keepFile("card.png", png.toByteArray());
            url = kept.substring(0, kept.lastIndexOf('/') + 1) + "cut/0x0x" + CARD_WIDTH + "x" + CARD_HEIGHT;
            cardImages.put(key, url);
        }
        return url;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final int CARD_WIDTH = 600;
    private static final int CARD_HEIGHT = 240;

    private static String percent(int part, int all) {
        return all == 0 ? "0%" : Math.round(part * 100f / all) + "%";
    }
}
