/*
 * Part of the stand-in backend (see StandInServer): the data it holds, loaded from seed.json and
 * changed by what the app posts. Callers hold the Store's lock (StandInServer.handle takes it).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Store {

    static final String SEED = "/standin/server/seed.json";

    /** A person who can sign in: a teacher (role TEACHER), a parent (role CONNECTOR) or a student (role STUDENT). */
    static final class Account {
        final int webId;
        final String role;
        final JsonObject person;

        Account(String role, JsonObject person) {
            this.webId = person.get("webId").getAsInt();
            this.role = role;
            this.person = person;
        }

        String name() {
            return person.get("name").getAsString();
        }
    }

    final JsonObject seed;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Each news item: newsId, newsType, senderWebId, classIds (empty = whole school), createDate, title, content, files if any. */
    final List<JsonObject> news = new ArrayList<>();
    /** The leaves filed (see CampusLeaveApi); the dormitory lists read the students' (CampusFacilityApi). */
    final List<JsonObject> leaves = new ArrayList<>();
    /** webId -> ids of the news the user has read. */
    private final Map<Integer, Set<Long>> reads = new HashMap<>();
    /** webId -> (newsId -> time the user deleted it). */
    private final Map<Integer, Map<Long, Long>> deletions = new HashMap<>();
    /** webId -> ids of the popup notices (seed "popups") the user has read. */
    final Map<Integer, Set<Integer>> readPopups = new HashMap<>();
    /** webId -> the module ids the user chose for the home grid, in order. */
    final Map<Integer, List<Integer>> userModules = new HashMap<>();
    /** userId -> the number of the person's attendance card (the seed's cardNo, then as set). */
    final Map<Integer, String> cardNos = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextNewsId = 1;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement teacher : seed.getAsJsonArray("teachers")) {
            Account account = new Account("TEACHER", teacher.getAsJsonObject());
            accounts.put(account.webId, account);
        }
        for (JsonElement parent : seed.getAsJsonArray("parents")) {
            Account account = new Account("CONNECTOR", parent.getAsJsonObject());
            accounts.put(account.webId, account);
        }
        for (JsonElement element : seed.getAsJsonArray("students")) {
            // a student signs in under the studentId, and has the own class as a parent has the children's
            JsonObject student = element.getAsJsonObject().deepCopy();
            student.add("webId", student.get("studentId"));
            JsonArray self = new JsonArray();
            self.add(student.get("studentId"));
            student.add("studentIds", self);
            Account account = new Account("STUDENT", student);
            accounts.put(account.webId, account);
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("news")) {
            JsonObject item = element.getAsJsonObject();
            addNews(item.get("senderWebId").getAsInt(), item.get("newsType").getAsInt(), ints(item.get("classIds")),
                    item.get("title").getAsString(), item.get("content").getAsString(),
                    now - item.get("minutesAgo").getAsLong() * 60_000L);
            if (item.has("files")) {
                news.get(news.size() - 1).add("files", item.get("files").deepCopy());
            }
        }
    }

    static Store fromSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IOException("seed not on the class path: " + SEED);
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    // ---- accounts and sessions

    /** The account whose mobile or webId is this sign-in name, or null. */
    Account accountByLogin(String login) {
        for (Account account : accounts.values()) {
            if (login.equals(account.person.get("mobile").getAsString()) || login.equals(String.valueOf(account.webId))) {
                return account;
            }
        }
        return null;
    }

    String openSession(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account.webId);
        return token;
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    /** The account of a live session token, or null. */
    Account sessionAccount(String token) {
        Integer webId = token == null ? null : sessions.get(token);
        return webId == null ? null : accounts.get(webId);
    }

    /** The signed-in account of the call, or null for a visitor. */
    Account signedIn(Call call) {
        return sessionAccount(call.session);
    }

    /** The signed-in account of the call; refuses the call with 401 when there is none. */
    Account user(Call call) {
        Account account = signedIn(call);
        if (account == null) {
            throw new Call.Refused(401, "未登录");
        }
        return account;
    }

    String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("stand-in SMS to " + mobile + ": " + code);
        return code;
    }

    String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when the code is the one last sent to the mobile; a code works once. */
    boolean takeSmsCode(String mobile, String code) {
        if (code != null && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    // ---- the school

    int userTypeId(String role) {
        return seed.getAsJsonObject("userTypeIds").get(role).getAsInt();
    }

    /** The function name (USER_MODULE, UNIT, STUDY, HOME_MENU) of a functionId given by number or name. */
    String functionName(String functionId) {
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("functionIds").entrySet()) {
            if (entry.getKey().equals(functionId) || entry.getValue().getAsString().equals(functionId)) {
                return entry.getKey();
            }
        }
        throw new Call.Refused(400, "unknown functionId: " + functionId);
    }

    /** Every class of the school, each with the gradeCode and gradeName of its grade. */
    List<JsonObject> classes() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement grade : seed.getAsJsonObject("school").getAsJsonArray("grades")) {
            for (JsonElement element : grade.getAsJsonObject().getAsJsonArray("classes")) {
                JsonObject unit = element.getAsJsonObject().deepCopy();
                unit.add("gradeCode", grade.getAsJsonObject().get("gradeCode"));
                unit.add("gradeName", grade.getAsJsonObject().get("unitName"));
                result.add(unit);
            }
        }
        return result;
    }

    JsonObject classById(int classId) {
        for (JsonObject unit : classes()) {
            if (unit.get("unitId").getAsInt() == classId) {
                return unit;
            }
        }
        return null;
    }

    List<JsonObject> students() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement student : seed.getAsJsonArray("students")) {
            result.add(student.getAsJsonObject());
        }
        return result;
    }

    /** The person's attendance card number, "" for none (the face and card answers and the attendance counts read it). */
    String cardNo(int userId) {
        if (!cardNos.containsKey(userId)) {
            for (JsonObject student : students()) {
                if (student.get("studentId").getAsInt() == userId && student.has("cardNo")) {
                    cardNos.put(userId, student.get("cardNo").getAsString());
                }
            }
        }
        return cardNos.getOrDefault(userId, "");
    }

    /** A teacher's classes (all of them for the school master), or the classes of a parent's children (a student's own). */
    List<Integer> classIdsOf(Account account) {
        if ("TEACHER".equals(account.role)) {
            if (account.person.get("schoolMaster").getAsBoolean()) {
                List<Integer> all = new ArrayList<>();
                for (JsonObject unit : classes()) {
                    all.add(unit.get("unitId").getAsInt());
                }
                return all;
            }
            return ints(account.person.get("classIds"));
        }
        List<Integer> result = new ArrayList<>();
        List<Integer> children = ints(account.person.get("studentIds"));
        for (JsonObject student : students()) {
            int classId = student.get("classId").getAsInt();
            if (children.contains(student.get("studentId").getAsInt()) && !result.contains(classId)) {
                result.add(classId);
            }
        }
        return result;
    }

    // ---- news

    long addNews(int senderWebId, int newsType, List<Integer> classIds, String title, String content, long createDate) {
        JsonObject item = new JsonObject();
        item.addProperty("newsId", nextNewsId++);
        item.addProperty("newsType", newsType);
        item.addProperty("senderWebId", senderWebId);
        JsonArray units = new JsonArray();
        classIds.forEach(units::add);
        item.add("classIds", units);
        item.addProperty("createDate", createDate);
        item.addProperty("title", title);
        item.addProperty("content", content);
        news.add(item);
        return item.get("newsId").getAsLong();
    }

    JsonObject newsById(long newsId) {
        for (JsonObject item : news) {
            if (item.get("newsId").getAsLong() == newsId) {
                return item;
            }
        }
        return null;
    }

    /** True when the account sent the item or is among its receivers. */
    boolean sees(Account account, JsonObject item) {
        if (item.get("senderWebId").getAsInt() == account.webId) {
            return true;
        }
        if (item.has("studentIds")) {
            // a notice to some pupils' parents (the homework report's notify)
            List<Integer> children = ints(account.person.get("studentIds"));
            children.retainAll(ints(item.get("studentIds")));
            return !children.isEmpty();
        }
        List<Integer> targets = ints(item.get("classIds"));
        if (targets.isEmpty()) {
            return true;
        }
        for (int classId : classIdsOf(account)) {
            if (targets.contains(classId)) {
                return true;
            }
        }
        return false;
    }

    boolean isRead(Account account, long newsId) {
        return reads.computeIfAbsent(account.webId, k -> new HashSet<>()).contains(newsId);
    }

    void markRead(Account account, long newsId) {
        reads.computeIfAbsent(account.webId, k -> new HashSet<>()).add(newsId);
    }

    Map<Long, Long> deletionsOf(Account account) {
        return deletions.computeIfAbsent(account.webId, k -> new HashMap<>());
    }

    // ---- helpers

    static List<Integer> ints(JsonElement array) {
        List<Integer> result = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                result.add(element.getAsInt());
            }
        }
        return result;
    }

    /** True when the item's "phases" is missing or empty (every phase) or holds the phase. */
    static boolean inPhase(JsonObject item, int phase) {
        List<Integer> phases = ints(item.get("phases"));
        return phases.isEmpty() || phase <= 0 || phases.contains(phase);
    }

    // ---- kept files: uploads, served back by StandInServer at the URL keepFile gives

    /** Where StandInServer serves kept files: FILES_PATH + id + "/" + file name, at its own address. */
    static final String FILES_PATH = "/files/";
    /** The address StandInServer listens at (http://address:port), where the app's picture loaders reach kept files. */
    String address;
    private final List<byte[]> keptFiles = new ArrayList<>();
    /** FilesUploadHelper's fileIdentity -> the files of that upload: [{fileType, fileName, fileParam, url}]. */
    private final Map<String, JsonArray> uploads = new HashMap<>();

    /** Keeps a file's bytes; the URL at which the stand-in serves them. */
    String keepFile(String fileName, byte[] bytes) {
        keptFiles.add(bytes);
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName;
        return address + FILES_PATH + keptFiles.size() + "/"
                + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The seed's picture addresses (on this host), which nothing serves: each is kept as a placeholder picture. */
    static final String PICTURES = "https://pic.example/";
    /** A seed picture's address -> the URL of its placeholder, kept on first ask. */
    private final Map<String, String> pictures = new HashMap<>();

    /** The URL at which the stand-in serves the picture of a seed address: a plain solid placeholder, kept once, its colour by address. */
    String picture(String address) {
        return pictures.computeIfAbsent(address, a -> keepFile(a.substring(a.lastIndexOf('/') + 1),
                solidPng(Color.HSBtoRGB((a.hashCode() & 0xFF) / 255f, 0.4f, 0.85f))));
    }

    /** A plain solid 48 px PNG of this colour: the stand-in's placeholder pictures. */
    static byte[] solidPng(int rgb) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** Points each seed picture address (PICTURES) in the seed and the stored news at the stand-in's own picture. */
    void keepPictures() {
        List<JsonElement> open = new ArrayList<>(news);
        open.add(seed);
        while (!open.isEmpty()) {
            JsonElement json = open.remove(open.size() - 1);
            if (json.isJsonArray()) {
                json.getAsJsonArray().forEach(open::add);
            } else if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().startsWith(PICTURES)) {
                        entry.setValue(new JsonPrimitive(picture(entry.getValue().getAsString())));
                    }
                    open.add(entry.getValue());
                }
            }
        }
    }

    /** The bytes kept under this id (the number after FILES_PATH), or null. */
    byte[] keptFile(int id) {
        return id >= 1 && id <= keptFiles.size() ? keptFiles.get(id - 1) : null;
    }

    /**
     * Keeps the files of a FilesUploadHelper upload under its identity: the fileList parameter
     * describes them in order, a local one in the part "file_" + index, a remote one by its fileUrl.
     */
    JsonArray keepUploads(String fileIdentity, Call call) {
        JsonArray kept = new JsonArray();
        String fileList = call.param("fileList");
        JsonArray described = fileList == null || fileList.isEmpty() ? new JsonArray() : JsonParser.parseString(fileList).getAsJsonArray();
        for (int i = 0; i < described.size(); i++) {
            JsonObject file = described.get(i).getAsJsonObject().deepCopy();
            for (Call.Part part : call.files) {
                if (("file_" + i).equals(part.name)) {
                    String name = file.has("fileName") && !file.get("fileName").getAsString().isEmpty()
                            ? file.get("fileName").getAsString() : part.fileName;
                    file.addProperty("url", keepFile(name, part.bytes));
                }
            }
            if (!file.has("url") && file.has("fileUrl")) {
                file.add("url", file.get("fileUrl"));
            }
            kept.add(file);
        }
        uploads.put(fileIdentity, kept);
        return kept;
    }

    /** The files kept under a FilesUploadHelper identity, or null. */
    JsonArray uploadedFiles(String fileIdentity) {
        return uploads.get(fileIdentity);
    }
}
