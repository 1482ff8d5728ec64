/*
 * Reads the JSON string in the starting intent's PARAM_MODULE_ROUTER_PARAMS extra and turns it
 * into a title, body text and attachment lists. getParams parses the extra afresh on every call.
 * getMultiMediaDataFromH5 sorts attachments into image, video and other media lists, and
 * getTitleFromH5 reads the title. setInitDataModel then merges the results into a
 * MultiMediaInputModel. The class keeps no state beyond its singleton.
 */
package cn.solvitia.library.util;

import android.app.Activity;
import android.content.Intent;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.library.widget.msgsend.MultiMediaInputModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * 读取 H5 页面打开发布页时带来的内容：页面参数 PARAM_MODULE_ROUTER_PARAMS 是 JSON，其中 title 为标题，
 * content 为正文，fileList 为附件([{fileType, filePath, fileName, fileParam}]，fileType 见 FileTypeEnum，
 * 语音的 fileParam 为时长)。
 */
public class GetMultiMediaDataFromH5Util {

    private static final String PARAM_MODULE_ROUTER_PARAMS = "PARAM_MODULE_ROUTER_PARAMS";

    private static GetMultiMediaDataFromH5Util instance;

    private GetMultiMediaDataFromH5Util() {
    }

    /**
     * Lazily creates the single instance. The method is synchronized so two threads cannot each
     * create one.
     */
    public static synchronized GetMultiMediaDataFromH5Util getInstance() {
        if (instance == null) {
            instance = new GetMultiMediaDataFromH5Util();
        }
        return instance;
    }

    /**
     * 把附件按类型放进三个列表，返回正文；没有 H5 数据时返回空串，列表不变。
     */
    public String getMultiMediaDataFromH5(Activity activity, List<String> imgUrlList, List<String> videoUrlList,
                                          List<MediaModel> mediaModelList) {
        // The three lists are appended to, never cleared. They must be non-null whenever fileList
        // holds a usable entry.
        JsonObject params = getParams(activity);
        if (params == null) {
            return "";
        }
        if (params.has("fileList") && params.get("fileList").isJsonArray()) {
            for (JsonElement element : params.getAsJsonArray("fileList")) {
                // Entries that are not objects, or that have an empty filePath, are skipped
                // without notice.
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject file = element.getAsJsonObject();
                String path = getString(file, "filePath");
                if (StringUtil.isEmpty(path)) {
                    continue;
                }
                // A missing or JSON-null fileType falls back to code 0 before the enum lookup.
                int type = file.has("fileType") && !file.get("fileType").isJsonNull() ? file.get("fileType").getAsInt() : 0;
                switch (FileTypeEnum.getFileTypeEnumByCode(type)) {
                    case FILE_TYPE_IMAGE:
                        imgUrlList.add(path);
                        break;
                    case FILE_TYPE_VIDEO:
                        videoUrlList.add(path);
                        break;
                    case FILE_TYPE_AUDIO:
                        AudioModel audioModel = new AudioModel();
                        audioModel.setAudioUrl(path);
                        audioModel.setAudioDuration(getString(file, "fileParam"));
                        mediaModelList.add(audioModel);
                        break;
                    case FILE_TYPE_LINK:
                        LinkModel linkModel = new LinkModel();
                        linkModel.setUrl(path);
                        linkModel.setLinkName(getString(file, "fileName"));
                        mediaModelList.add(linkModel);
                        break;
                    // Any type other than image, video, audio and link is kept as a generic
                    // FileModel with its file name.
                    default:
                        FileModel fileModel = new FileModel();
                        fileModel.setFileUrl(path);
                        fileModel.setFileName(getString(file, "fileName"));
                        mediaModelList.add(fileModel);
                        break;
                }
            }
        }
        // Gives "" when content is absent or null; attachments are still collected in that case.
        return getString(params, "content");
    }

    /**
     * Parses the intent extra again. Returns "" when there is no usable JSON or no title.
     */
    public String getTitleFromH5(Activity activity) {
        JsonObject params = getParams(activity);
        return params == null ? "" : getString(params, "title");
    }

    /**
     * 把 H5 带来的内容填进 model 中还空着的部分(已有的标题、正文优先)，附件追加在后。
     */
    public void setInitDataModel(MultiMediaInputModel model, String title, String content, List<String> imgUrlList,
                                 List<String> videoUrlList, List<MediaModel> mediaModelList) {
        // A null model is ignored. H5 title and content only fill empty fields, but attachments
        // are always appended, so calling this twice with the same lists adds them twice.
        if (model == null) {
            return;
        }
        if (StringUtil.isEmpty(model.getTitle()) && !StringUtil.isEmpty(title)) {
            model.setTitle(title);
        }
        if (StringUtil.isEmpty(model.getContent()) && !StringUtil.isEmpty(content)) {
            model.setContent(content);
        }
        if (imgUrlList != null) {
            model.getImageUrlList().addAll(imgUrlList);
        }
        if (videoUrlList != null) {
            model.getVideoUrlList().addAll(videoUrlList);
        }
        if (mediaModelList != null) {
            model.getMediaModelList().addAll(mediaModelList);
        }
    }

    /**
     * Returns null for a null Activity, a missing or empty extra, JSON that is not an object, or a
     * parse failure, which is logged. Callers treat null as having no H5 data.
     */
    private static JsonObject getParams(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null || !intent.hasExtra(PARAM_MODULE_ROUTER_PARAMS)) {
            return null;
        }
        String text = intent.getStringExtra(PARAM_MODULE_ROUTER_PARAMS);
        if (StringUtil.isEmpty(text)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            Logger.saveException(activity, e);
            return null;
        }
    }

    /**
     * Absent keys and JSON null both read as "".
     */
    private static String getString(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
