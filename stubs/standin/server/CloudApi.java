/*
 * Part of the stand-in backend (see StandInServer): the school and class cloud drives (the cloud
 * CloudService calls): opening a cloud, its folder tree, the files by type, new folder, rename,
 * move or copy, delete, upload, the download count and the reminder to open a class cloud, kept in memory
 * and seeded from seed.json's "cloud" entry.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CloudApi {

    /** Cloud types, as the app's CloudTypeEnum numbers them. */
    private static final int CLOUD_TYPE_SCHOOL = 1;
    private static final int CLOUD_TYPE_CLASS = 2;
    /** The root of every cloud's folder tree. */
    private static final int ROOT_FOLDER = 0;
    /** operateType of a move that keeps the original (the app's CloudFileMoveType.MOVE_TYPE_COPY). */
    private static final int MOVE_TYPE_COPY = 1;

    private final Store store;
    /** cloudId -> cloudId, cloudType, sourceObjectId (the school or class id), createDate. */
    private final Map<Integer, JsonObject> clouds = new LinkedHashMap<>();
    /** folderId -> folderId, cloudId, parentFolderId, folderName, creatorWid, creatorName, createDate, updateDate. */
    private final Map<Integer, JsonObject> folders = new LinkedHashMap<>();
    /** fileId -> fileId, cloudId, folderId, fileName, filePath (where the stand-in serves its bytes), fileSize, fileType, fileParam, creatorWid, creatorName, downloadPersonNum, createDate, updateDate. */
    private final Map<Integer, JsonObject> files = new LinkedHashMap<>();
    /** Reminders to open a class cloud: senderWid, direction, appName, createDate. */
    private final List<JsonObject> reminders = new ArrayList<>();
    private int nextId = 1;

    private CloudApi(Store store) {
        this.store = store;
        JsonObject seed = store.seed.getAsJsonObject("cloud");
        if (seed == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("clouds")) {
            JsonObject cloud = element.getAsJsonObject().deepCopy();
            cloud.addProperty("createDate", now);
            clouds.put(cloud.get("cloudId").getAsInt(), cloud);
            nextId = Math.max(nextId, cloud.get("cloudId").getAsInt() + 1);
        }
        for (JsonElement element : seed.getAsJsonArray("folders")) {
            JsonObject folder = element.getAsJsonObject().deepCopy();
            stamp(folder, now - folder.remove("minutesAgo").getAsLong() * 60_000L);
            folders.put(folder.get("folderId").getAsInt(), folder);
            nextId = Math.max(nextId, folder.get("folderId").getAsInt() + 1);
        }
        for (JsonElement element : seed.getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject().deepCopy();
            stamp(file, now - file.remove("minutesAgo").getAsLong() * 60_000L);
            byte[] content = file.remove("content").getAsString().getBytes(StandardCharsets.UTF_8);
            file.addProperty("filePath", store.keepFile(file.get("fileName").getAsString(), content));
            file.addProperty("fileSize", content.length);
            file.addProperty("downloadPersonNum", 0);
            files.put(file.get("fileId").getAsInt(), file);
            nextId = Math.max(nextId, file.get("fileId").getAsInt() + 1);
        }
    }

    static void register(StandInServer server, Store store) {
        CloudApi api = new CloudApi(store);
        server.route("/cloud/get-auth-unit-cloud-info", api::authUnitClouds);
        server.route("/cloud/get-org-cloud-info", api::orgCloud);
        server.route("/cloud/create-cloud", api::createCloud);
        server.route("/cloud/get-res-by-folderId", api::resInFolder);
        server.route("/cloud/get-res-by-filetype", api::resOfFileType);
        server.route("/cloud/create-res-folder", api::createFolder);
        server.route("/cloud/modify-res-folder-name", api::renameFolder);
        server.route("/cloud/modify-res-file-name", api::renameFile);
        server.route("/cloud/remove-resource", api::moveResources);
        server.route("/cloud/delete-resource", api::deleteResources);
        server.route("/cloud/download-resource", api::download);
        server.route("/cloud/send-remind-msg", api::remind);
        server.route("/zuul/cloud/upload-file", api::uploadFile);
    }

    // ---- the clouds

    /** [{unitId, unitName, cloudId}] of the user's classes; cloudId 0 while the class has no cloud. */
    private JsonElement authUnitClouds(Call call) {
        Store.Account account = store.user(call);
        JsonArray answer = new JsonArray();
        for (int classId : store.classIdsOf(account)) {
            JsonObject unit = store.classById(classId);
            JsonObject cloud = cloudOf(CLOUD_TYPE_CLASS, classId);
            JsonObject item = new JsonObject();
            item.addProperty("unitId", classId);
            item.add("unitName", unit.get("unitName"));
            item.addProperty("cloudId", cloud == null ? 0 : cloud.get("cloudId").getAsInt());
            answer.add(item);
        }
        return answer;
    }

    /** {orgName, cloudId} of the user's school; cloudId 0 while the school has no cloud. */
    private JsonElement orgCloud(Call call) {
        store.user(call);
        JsonObject school = store.seed.getAsJsonObject("school");
        JsonObject cloud = cloudOf(CLOUD_TYPE_SCHOOL, school.get("schoolId").getAsInt());
        JsonObject json = success();
        json.add("orgName", school.get("schoolName"));
        json.addProperty("cloudId", cloud == null ? 0 : cloud.get("cloudId").getAsInt());
        return json;
    }

    /**
     * Opens (or returns the open) cloud of cloudType: the school's, or the class sourceObjectId's.
     * Teachers open the school cloud and the clouds of their own classes; {cloudId, sourceObjectId}.
     */
    private JsonElement createCloud(Call call) {
        Store.Account account = store.user(call);
        int cloudType = call.intParam("cloudType", 0);
        int sourceObjectId;
        if (cloudType == CLOUD_TYPE_SCHOOL) {
            sourceObjectId = store.seed.getAsJsonObject("school").get("schoolId").getAsInt();
        } else if (cloudType == CLOUD_TYPE_CLASS) {
            sourceObjectId = Integer.parseInt(call.required("sourceObjectId"));
            if (!store.classIdsOf(account).contains(sourceObjectId)) {
                throw new Call.Refused(403, "无权限");
            }
        } else {
            throw new Call.Refused(400, "unknown cloudType: " + cloudType);
        }
        JsonObject cloud = cloudOf(cloudType, sourceObjectId);
        if (cloud == null) {
            if (!"TEACHER".equals(account.role)) {
                throw new Call.Refused(403, "只有老师可以开通云盘");
            }
            cloud = new JsonObject();
            cloud.addProperty("cloudId", nextId++);
            cloud.addProperty("cloudType", cloudType);
            cloud.addProperty("sourceObjectId", sourceObjectId);
            cloud.addProperty("createDate", System.currentTimeMillis());
            clouds.put(cloud.get("cloudId").getAsInt(), cloud);
        }
        JsonObject json = success();
        json.add("cloudId", cloud.get("cloudId"));
        json.add("sourceObjectId", cloud.get("sourceObjectId"));
        return json;
    }

    private JsonObject cloudOf(int cloudType, int sourceObjectId) {
        for (JsonObject cloud : clouds.values()) {
            if (cloud.get("cloudType").getAsInt() == cloudType && cloud.get("sourceObjectId").getAsInt() == sourceObjectId) {
                return cloud;
            }
        }
        return null;
    }

    /** The cloud of this id if the user may see it (the school's, or one of the user's classes'), else refuses. */
    private JsonObject visibleCloud(Store.Account account, int cloudId) {
        JsonObject cloud = clouds.get(cloudId);
        if (cloud == null) {
            throw new Call.Refused(404, "云盘不存在");
        }
        if (cloud.get("cloudType").getAsInt() == CLOUD_TYPE_CLASS
                && !store.classIdsOf(account).contains(cloud.get("sourceObjectId").getAsInt())) {
            throw new Call.Refused(403, "无权限");
        }
        return cloud;
    }

    /** Who may change a resource: its creator, a school manager, and the head teacher of a class cloud. */
    private boolean manages(Store.Account account, JsonObject cloud, JsonObject resource) {
        if (resource.get("creatorWid").getAsInt() == account.webId) {
            return true;
        }
        if (!"TEACHER".equals(account.role)) {
            return false;
        }
        JsonObject person = account.person;
        if (person.get("schoolMaster").getAsBoolean() || person.get("manager").getAsBoolean()) {
            return true;
        }
        return cloud.get("cloudType").getAsInt() == CLOUD_TYPE_CLASS
                && Store.ints(person.get("headOf")).contains(cloud.get("sourceObjectId").getAsInt());
    }

    // ---- listing

    /** {folders, files} directly inside folderId (0 = the root) of cloudId, newest first. */
    private JsonElement resInFolder(Call call) {
        Store.Account account = store.user(call);
        JsonObject cloud = visibleCloud(account, Integer.parseInt(call.required("cloudId")));
        int cloudId = cloud.get("cloudId").getAsInt();
        int folderId = call.intParam("folderId", ROOT_FOLDER);
        if (folderId != ROOT_FOLDER) {
            folderIn(cloudId, folderId);
        }
        JsonArray folderList = new JsonArray();
        for (JsonObject folder : newestFirst(folders.values())) {
            if (folder.get("cloudId").getAsInt() == cloudId && folder.get("parentFolderId").getAsInt() == folderId) {
                folderList.add(resource(account, cloud, folder));
            }
        }
        JsonArray fileList = new JsonArray();
        for (JsonObject file : newestFirst(files.values())) {
            if (file.get("cloudId").getAsInt() == cloudId && file.get("folderId").getAsInt() == folderId) {
                fileList.add(resource(account, cloud, file));
            }
        }
        JsonObject json = success();
        json.add("folders", folderList);
        json.add("files", fileList);
        return json;
    }

    /** {totalPage, pageCurrent, resultList}: one page (pageSize, pages from 1, as GeneralFileFragment counts them) of the cloud's files of fileType, newest first. */
    private JsonElement resOfFileType(Call call) {
        Store.Account account = store.user(call);
        JsonObject cloud = visibleCloud(account, Integer.parseInt(call.required("cloudId")));
        int cloudId = cloud.get("cloudId").getAsInt();
        int fileType = Integer.parseInt(call.required("fileType"));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int pageCurrent = Math.max(1, call.intParam("pageCurrent", 1));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject file : newestFirst(files.values())) {
            if (file.get("cloudId").getAsInt() == cloudId && file.get("fileType").getAsInt() == fileType) {
                matches.add(file);
            }
        }
        JsonArray resultList = new JsonArray();
        for (int i = (pageCurrent - 1) * pageSize; i < Math.min(matches.size(), pageCurrent * pageSize); i++) {
            resultList.add(resource(account, cloud, matches.get(i)));
        }
        JsonObject json = success();
        json.addProperty("totalPage", (matches.size() + pageSize - 1) / pageSize);
        json.addProperty("pageCurrent", pageCurrent);
        json.add("resultList", resultList);
        return json;
    }

    /** A folder or file as the app's CloudResModel reads it, with the user's manageAuthFlag. */
    private JsonObject resource(Store.Account account, JsonObject cloud, JsonObject stored) {
        JsonObject item = stored.deepCopy();
        item.remove("creatorWid");
        item.addProperty("manageAuthFlag", manages(account, cloud, stored));
        return item;
    }

    private static List<JsonObject> newestFirst(Iterable<JsonObject> items) {
        List<JsonObject> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort((a, b) -> Long.compare(b.get("updateDate").getAsLong(), a.get("updateDate").getAsLong()));
        return list;
    }

    private JsonObject folderIn(int cloudId, int folderId) {
        JsonObject folder = folders.get(folderId);
        if (folder == null || folder.get("cloudId").getAsInt() != cloudId) {
            throw new Call.Refused(404, "文件夹不存在");
        }
        return folder;
    }

    // ---- changes

    /** A new folder folderName under parentFolderId of cloudId; names are unique within a folder. */
    private JsonElement createFolder(Call call) {
        Store.Account account = store.user(call);
        JsonObject cloud = visibleCloud(account, Integer.parseInt(call.required("cloudId")));
        int cloudId = cloud.get("cloudId").getAsInt();
        int parentFolderId = call.intParam("parentFolderId", ROOT_FOLDER);
        if (parentFolderId != ROOT_FOLDER) {
            folderIn(cloudId, parentFolderId);
        }
        String folderName = call.required("folderName").trim();
        if (folderName.isEmpty()) {
            throw new Call.Refused(400, "文件夹名称不能为空");
        }
        if (folderNameTaken(cloudId, parentFolderId, folderName, 0)) {
            throw new Call.Refused(400, "已存在同名文件夹");
        }
        JsonObject folder = new JsonObject();
        folder.addProperty("folderId", nextId++);
        folder.addProperty("cloudId", cloudId);
        folder.addProperty("parentFolderId", parentFolderId);
        folder.addProperty("folderName", folderName);
        folder.addProperty("creatorWid", account.webId);
        folder.addProperty("creatorName", account.name());
        stamp(folder, System.currentTimeMillis());
        folders.put(folder.get("folderId").getAsInt(), folder);
        JsonObject json = success();
        json.add("folderId", folder.get("folderId"));
        return json;
    }

    private JsonElement renameFolder(Call call) {
        Store.Account account = store.user(call);
        JsonObject folder = folders.get(Integer.parseInt(call.required("folderId")));
        if (folder == null) {
            throw new Call.Refused(404, "文件夹不存在");
        }
        JsonObject cloud = visibleCloud(account, folder.get("cloudId").getAsInt());
        requireManages(account, cloud, folder);
        String folderName = call.required("folderName").trim();
        if (folderNameTaken(cloud.get("cloudId").getAsInt(), folder.get("parentFolderId").getAsInt(), folderName,
                folder.get("folderId").getAsInt())) {
            throw new Call.Refused(400, "已存在同名文件夹");
        }
        folder.addProperty("folderName", folderName);
        folder.addProperty("updateDate", System.currentTimeMillis());
        return success();
    }

    private JsonElement renameFile(Call call) {
        Store.Account account = store.user(call);
        JsonObject file = files.get(Integer.parseInt(call.required("fileId")));
        if (file == null) {
            throw new Call.Refused(404, "文件不存在");
        }
        JsonObject cloud = visibleCloud(account, file.get("cloudId").getAsInt());
        requireManages(account, cloud, file);
        file.addProperty("fileName", call.required("fileName").trim());
        file.addProperty("updateDate", System.currentTimeMillis());
        return success();
    }

    /**
     * Moves folders[].folderId and files[].fileId into destFolderId of destCloudId; an entry with
     * operateType 1 is copied instead (a folder with everything inside it).
     */
    private JsonElement moveResources(Call call) {
        Store.Account account = store.user(call);
        JsonObject destCloud = visibleCloud(account, Integer.parseInt(call.required("destCloudId")));
        int destCloudId = destCloud.get("cloudId").getAsInt();
        int destFolderId = call.intParam("destFolderId", ROOT_FOLDER);
        if (destFolderId != ROOT_FOLDER) {
            folderIn(destCloudId, destFolderId);
        }
        long now = System.currentTimeMillis();
        for (JsonObject entry : entries(call.json.get("folders"))) {
            JsonObject folder = folders.get(entry.get("folderId").getAsInt());
            if (folder == null) {
                throw new Call.Refused(404, "文件夹不存在");
            }
            JsonObject cloud = visibleCloud(account, folder.get("cloudId").getAsInt());
            if (isCopy(entry)) {
                copyFolder(account, folder, destCloudId, destFolderId, now);
            } else {
                requireManages(account, cloud, folder);
                if (destFolderId != ROOT_FOLDER && isInside(destFolderId, folder.get("folderId").getAsInt())) {
                    throw new Call.Refused(400, "不能移动到自身或其子文件夹");
                }
                moveFolderTree(folder, destCloudId);
                folder.addProperty("parentFolderId", destFolderId);
                folder.addProperty("updateDate", now);
            }
        }
        for (JsonObject entry : entries(call.json.get("files"))) {
            JsonObject file = files.get(entry.get("fileId").getAsInt());
            if (file == null) {
                throw new Call.Refused(404, "文件不存在");
            }
            JsonObject cloud = visibleCloud(account, file.get("cloudId").getAsInt());
            if (isCopy(entry)) {
                copyFile(account, file, destCloudId, destFolderId, now);
            } else {
                requireManages(account, cloud, file);
                file.addProperty("cloudId", destCloudId);
                file.addProperty("folderId", destFolderId);
                file.addProperty("updateDate", now);
            }
        }
        return success();
    }

    private static boolean isCopy(JsonObject entry) {
        return entry.has("operateType") && entry.get("operateType").getAsInt() == MOVE_TYPE_COPY;
    }

    /** True when folderId is ancestorId or lies somewhere below it. */
    private boolean isInside(int folderId, int ancestorId) {
        for (int id = folderId; id != ROOT_FOLDER; ) {
            if (id == ancestorId) {
                return true;
            }
            JsonObject folder = folders.get(id);
            id = folder == null ? ROOT_FOLDER : folder.get("parentFolderId").getAsInt();
        }
        return false;
    }

    /** Gives a folder and everything below it the cloud destCloudId. */
    private void moveFolderTree(JsonObject folder, int destCloudId) {
        int folderId = folder.get("folderId").getAsInt();
        folder.addProperty("cloudId", destCloudId);
        for (JsonObject file : files.values()) {
            if (file.get("folderId").getAsInt() == folderId) {
                file.addProperty("cloudId", destCloudId);
            }
        }
        for (JsonObject child : new ArrayList<>(folders.values())) {
            if (child.get("parentFolderId").getAsInt() == folderId) {
                moveFolderTree(child, destCloudId);
            }
        }
    }

    private void copyFolder(Store.Account account, JsonObject folder, int destCloudId, int destFolderId, long now) {
        JsonObject copy = folder.deepCopy();
        int copyId = nextId++;
        copy.addProperty("folderId", copyId);
        copy.addProperty("cloudId", destCloudId);
        copy.addProperty("parentFolderId", destFolderId);
        copy.addProperty("folderName", freeFolderName(destCloudId, destFolderId, folder.get("folderName").getAsString()));
        copy.addProperty("creatorWid", account.webId);
        copy.addProperty("creatorName", account.name());
        stamp(copy, now);
        folders.put(copyId, copy);
        int folderId = folder.get("folderId").getAsInt();
        for (JsonObject file : new ArrayList<>(files.values())) {
            if (file.get("folderId").getAsInt() == folderId) {
                copyFile(account, file, destCloudId, copyId, now);
            }
        }
        for (JsonObject child : new ArrayList<>(folders.values())) {
            if (child.get("parentFolderId").getAsInt() == folderId && child.get("folderId").getAsInt() != copyId) {
                copyFolder(account, child, destCloudId, copyId, now);
            }
        }
    }

    private void copyFile(Store.Account account, JsonObject file, int destCloudId, int destFolderId, long now) {
        JsonObject copy = file.deepCopy();
        int copyId = nextId++;
        copy.addProperty("fileId", copyId);
        copy.addProperty("cloudId", destCloudId);
        copy.addProperty("folderId", destFolderId);
        copy.addProperty("fileName", freeFileName(destCloudId, destFolderId, file.get("fileName").getAsString()));
        copy.addProperty("creatorWid", account.webId);
        copy.addProperty("creatorName", account.name());
        copy.addProperty("downloadPersonNum", 0);
        stamp(copy, now);
        files.put(copyId, copy);
    }

    /** Deletes folderIds (with everything inside) and fileIds; each must be the user's to manage. */
    private JsonElement deleteResources(Call call) {
        Store.Account account = store.user(call);
        List<Integer> folderIds = Store.ints(call.json.get("folderIds"));
        List<Integer> fileIds = Store.ints(call.json.get("fileIds"));
        for (int folderId : folderIds) {
            JsonObject folder = folders.get(folderId);
            if (folder == null) {
                throw new Call.Refused(404, "文件夹不存在");
            }
            requireManages(account, visibleCloud(account, folder.get("cloudId").getAsInt()), folder);
        }
        for (int fileId : fileIds) {
            JsonObject file = files.get(fileId);
            if (file == null) {
                throw new Call.Refused(404, "文件不存在");
            }
            requireManages(account, visibleCloud(account, file.get("cloudId").getAsInt()), file);
        }
        for (int folderId : folderIds) {
            deleteFolderTree(folderId);
        }
        for (int fileId : fileIds) {
            files.remove(fileId);
        }
        return success();
    }

    private void deleteFolderTree(int folderId) {
        folders.remove(folderId);
        files.values().removeIf(file -> file.get("folderId").getAsInt() == folderId);
        for (JsonObject child : new ArrayList<>(folders.values())) {
            if (child.get("parentFolderId").getAsInt() == folderId) {
                deleteFolderTree(child.get("folderId").getAsInt());
            }
        }
    }

    /** cloudId, folderId, fileType, fileParam?, a multipart file: the file joins the folder; {content: "success"}. */
    private JsonElement uploadFile(Call call) {
        Store.Account account = store.user(call);
        JsonObject cloud = visibleCloud(account, Integer.parseInt(call.required("cloudId")));
        int cloudId = cloud.get("cloudId").getAsInt();
        int folderId = call.intParam("folderId", ROOT_FOLDER);
        if (folderId != ROOT_FOLDER) {
            folderIn(cloudId, folderId);
        }
        if (call.files.isEmpty()) {
            throw new Call.Refused(400, "missing file");
        }
        Call.Part part = call.files.get(0);
        JsonObject file = new JsonObject();
        int fileId = nextId++;
        file.addProperty("fileId", fileId);
        file.addProperty("cloudId", cloudId);
        file.addProperty("folderId", folderId);
        file.addProperty("fileName", freeFileName(cloudId, folderId, part.fileName));
        file.addProperty("filePath", store.keepFile(part.fileName, part.bytes));
        file.addProperty("fileSize", part.size);
        file.addProperty("fileType", Integer.parseInt(call.required("fileType")));
        file.addProperty("fileParam", call.intParam("fileParam", 0));
        file.addProperty("creatorWid", account.webId);
        file.addProperty("creatorName", account.name());
        file.addProperty("downloadPersonNum", 0);
        stamp(file, System.currentTimeMillis());
        files.put(fileId, file);
        JsonObject json = success();
        json.addProperty("content", "success");
        return json;
    }

    /** Counts a download of fileId; {downloadPersonNum, filePath}. */
    private JsonElement download(Call call) {
        Store.Account account = store.user(call);
        JsonObject file = files.get(Integer.parseInt(call.required("fileId")));
        if (file == null) {
            throw new Call.Refused(404, "文件不存在");
        }
        visibleCloud(account, file.get("cloudId").getAsInt());
        file.addProperty("downloadPersonNum", file.get("downloadPersonNum").getAsInt() + 1);
        JsonObject json = success();
        json.add("downloadPersonNum", file.get("downloadPersonNum"));
        json.add("filePath", file.get("filePath"));
        return json;
    }

    /** Records a reminder to open a class cloud (direction, appName as the app sends them); {remindNum: how often this sender sent this kind (direction)}. */
    private JsonElement remind(Call call) {
        Store.Account account = store.user(call);
        JsonObject reminder = new JsonObject();
        reminder.addProperty("senderWid", account.webId);
        reminder.addProperty("direction", call.intParam("direction", 0));
        reminder.addProperty("appName", call.param("appName"));
        reminder.addProperty("createDate", System.currentTimeMillis());
        reminders.add(reminder);
        int sent = 0;
        for (JsonObject earlier : reminders) {
            if (earlier.get("senderWid").getAsInt() == account.webId && earlier.get("direction").getAsInt() == reminder.get("direction").getAsInt()) {
                sent++;
            }
        }
        JsonObject json = success();
        json.addProperty("remindNum", sent);
        return json;
    }

    // ---- helpers

    private void requireManages(Store.Account account, JsonObject cloud, JsonObject resource) {
        if (!manages(account, cloud, resource)) {
            throw new Call.Refused(403, "无权限");
        }
    }

    private boolean folderNameTaken(int cloudId, int parentFolderId, String folderName, int exceptFolderId) {
        for (JsonObject folder : folders.values()) {
            if (folder.get("cloudId").getAsInt() == cloudId && folder.get("parentFolderId").getAsInt() == parentFolderId
                    && folder.get("folderId").getAsInt() != exceptFolderId && folder.get("folderName").getAsString().equals(folderName)) {
                return true;
            }
        }
        return false;
    }

    /** folderName, or "folderName(n)" with the first n free in the destination folder. */
    private String freeFolderName(int cloudId, int parentFolderId, String folderName) {
        String name = folderName;
        for (int n = 1; folderNameTaken(cloudId, parentFolderId, name, 0); n++) {
            name = folderName + "(" + n + ")";
        }
        return name;
    }

    /** fileName, or "base(n).ext" with the first n free in the destination folder. */
    private String freeFileName(int cloudId, int folderId, String fileName) {
        int dot = fileName.lastIndexOf('.');
        String base = dot > 0 ? fileName.substring(0, dot) : fileName;
        String ext = dot > 0 ? fileName.substring(dot) : "";
        String name = fileName;
        for (int n = 1; fileNameTaken(cloudId, folderId, name); n++) {
            name = base + "(" + n + ")" + ext;
        }
        return name;
    }

    private boolean fileNameTaken(int cloudId, int folderId, String fileName) {
        for (JsonObject file : files.values()) {
            if (file.get("cloudId").getAsInt() == cloudId && file.get("folderId").getAsInt() == folderId
                    && file.get("fileName").getAsString().equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> entries(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(element -> list.add(element.getAsJsonObject()));
        }
        return list;
    }

    private static void stamp(JsonObject resource, long time) {
        resource.addProperty("createDate", time);
        resource.addProperty("updateDate", time);
    }

    private static JsonObject success() {
        JsonObject json = new JsonObject();
        json.addProperty("_rc", "success");
        return json;
    }
}
