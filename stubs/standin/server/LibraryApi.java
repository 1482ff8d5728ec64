/*
 * Part of the stand-in backend (see StandInServer): the shared library calls: the attachment
 * uploads of FilesUploadHelper (one multipart request per publish, answered with the fileIdentity
 * that the publish then saves), the family relations of LibraryService and the business authority
 * check of BusinessAuthorityUtil, seeded from seed.json's "library" entry.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LibraryApi {

    private final Store store;
    /** Every upload, oldest first: fileIdentity, path (the module's upload address), uploader webId, createDate (ms). */
    private final List<JsonObject> uploads = new ArrayList<>();
    private int nextUploadId = 1;

    private LibraryApi(Store store) {
        this.store = store;
    }

    static void register(StandInServer server, Store store) {
        LibraryApi api = new LibraryApi(store);
        // FilesUploadHelper, one address per module (R.string.url_upload_*)
        server.route("/meeting/upload.htm", api::upload);
        server.route("/offdoc/upload.htm", api::upload);
        server.route("/homework/upload.htm", api::upload);
        server.route("/clocktask/upload.htm", api::upload);
        server.route("/circle/upload.htm", api::upload);
        // LibraryService.getRelations, BusinessAuthorityUtil
        server.route("/api/relation", api::relations);
        server.route("/api/business/authority", api::businessAuthority);
    }

    private JsonObject library() {
        JsonObject library = store.seed.getAsJsonObject("library");
        return library == null ? new JsonObject() : library;
    }

    /** {_rc, fileIdentity}: a new identity for this upload, kept with the uploader, the time and its files (Store.keepUploads). */
    private JsonElement upload(Call call) {
        Store.Account account = store.user(call);
        JsonObject record = new JsonObject();
        String fileIdentity = "upload_" + (nextUploadId++) + "_" + System.currentTimeMillis();
        record.addProperty("fileIdentity", fileIdentity);
        record.addProperty("path", call.path);
        record.addProperty("webId", account.webId);
        record.addProperty("createDate", System.currentTimeMillis());
        record.add("files", store.keepUploads(fileIdentity, call));
        uploads.add(record);
        JsonObject answer = new JsonObject();
        answer.addProperty("_rc", "success");
        answer.addProperty("fileIdentity", fileIdentity);
        return answer;
    }

    /** [{id, name}]: the family relations of seed.json's library.relations. */
    private JsonElement relations(Call call) {
        JsonArray relations = library().getAsJsonArray("relations");
        return relations == null ? new JsonArray() : relations.deepCopy();
    }

    /** {authority, message}: whether businessCode is one of the school's opened businesses. */
    private JsonElement businessAuthority(Call call) {
        String code = call.required("businessCode");
        boolean authority = false;
        JsonArray opened = library().getAsJsonArray("openedBusinessCodes");
        if (opened != null) {
            for (JsonElement element : opened) {
                if (code.equals(element.getAsString())) {
                    authority = true;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("authority", authority);
        answer.addProperty("message", authority ? "" : "学校暂未开通该业务");
        return answer;
    }
}
