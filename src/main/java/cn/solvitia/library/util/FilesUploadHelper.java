/*
 * Uploads a batch of attachments in one POST request and gives the server's fileIdentity to a
 * listener. Callers build the list, often with getFileUploadPOListByMediaList, create the helper,
 * may set the flag, then call start. start builds the form fields on an io thread. Remote items
 * and links are described only by URL in the fileList JSON, and local files become file_<index>
 * parts. The reply is handled on the main thread, and the listener gets back the same list it was
 * given.
 */
package cn.solvitia.library.util;

import android.content.Context;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 把一组附件一次上传到 url(multipart/form-data)，成功后回调服务端给出的附件标识 fileIdentity。
 * 请求内容：newFileSystemFlag；fileList(JSON 数组，按顺序描述每个附件：fileType、fileName、fileParam、
 * 已在服务器上的附件的 fileUrl)；本地文件各占一个名为 file_序号 的文件段。
 * 回调在主线程执行。
 */
public class FilesUploadHelper {

    private static final String ENCODING = "UTF-8";

    /**
     * Both callbacks receive the helper's own list, so the caller can tell which batch finished.
     * Both are invoked on the main thread.
     */
    public interface FileUploadListener {
        void onFileUploadSuccess(List<FileUploadPO> fileUploadPOList, String fileIdentity);

        void onFileUploadFailed(List<FileUploadPO> fileUploadPOList, String errorMsg);
    }

    private final Context context;
    private final String url;
    private final List<FileUploadPO> fileList;
    private final FileUploadListener listener;
    /**
     * Sent as the string "true" or "false". It stays false unless setNewFileSystemFlag is called
     * before start.
     */
    private boolean newFileSystemFlag;

    /**
     * Keeps the application context, so a pending upload does not hold an Activity. A null list
     * becomes an empty one, and start then sends only the flag and fileList "[]".
     */
    public FilesUploadHelper(Context context, String url, List<FileUploadPO> fileList, FileUploadListener listener) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.fileList = fileList == null ? new ArrayList<FileUploadPO>() : fileList;
        this.listener = listener;
    }

    public FilesUploadHelper setNewFileSystemFlag(boolean newFileSystemFlag) {
        this.newFileSystemFlag = newFileSystemFlag;
        return this;
    }

    public void start() {
        // LinkedHashMap keeps insertion order: newFileSystemFlag, then the file_<i> parts, then
        // fileList. The map is filled inside the callable, so file work runs on the io thread.
        final Map<String, Object> params = new LinkedHashMap<>();
        params.put("newFileSystemFlag", String.valueOf(newFileSystemFlag));
        rx.Observable.fromCallable(() -> {
            JsonArray fileInfoArray = new JsonArray();
            // i is the position in the whole list, not among local files, so part names can skip
            // numbers. For [remote image, local video], fileList has two entries but the only part
            // is named file_1.
            for (int i = 0; i < fileList.size(); i++) {
                FileUploadPO po = fileList.get(i);
                JsonObject fileInfo = new JsonObject();
                fileInfo.addProperty("fileType", po.getFileType());
                fileInfo.addProperty("fileName", po.getFileName() == null ? "" : po.getFileName());
                fileInfo.addProperty("fileParam", po.getFileParam() == null ? "" : po.getFileParam());
                // Link-type items and http/https paths are not read from disk; their address goes
                // into fileUrl.
                if (isRemote(po)) {
                    fileInfo.addProperty("fileUrl", po.getFilePath());
                } else {
                    // For compressed images, the file returned by ImageUtil.getFileFromBitmap is
                    // the one attached. Other files are attached from their path as is.
                    File file = po.isCompressFlag() ? ImageUtil.getFileFromBitmap(po.getFilePath()) : new File(po.getFilePath());
                    // One missing or non-regular file aborts the whole batch before any request.
                    // The exception reaches onError, and the listener gets a failure.
                    if (file == null || !file.isFile()) {
                        throw new IllegalStateException(StringUtil.connectStrings("文件不存在：", po.getFilePath()));
                    }
                    params.put("file_" + i, file);
                }
                fileInfoArray.add(fileInfo);
            }
            // Added after the loop so it lists every item in list order, matching the indexes in
            // the part names.
            params.put("fileList", fileInfoArray.toString());
            return params;
        })
                .flatMap(p -> RemoteServiceUtil.okhttpRequestWithEncodingAndFile(context, "POST", url, p, ENCODING))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers both local file errors and request failures. The message from
                        // getExceptionMessage is passed on when non-empty; otherwise the generic
                        // retry text is used.
                        Logger.saveException(context, e);
                        if (listener != null) {
                            String message = RemoteServiceUtil.getExceptionMessage(e);
                            listener.onFileUploadFailed(fileList, StringUtil.isEmpty(message) ? "附件上传失败，请稍后重试" : message);
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        String fileIdentity = null;
                        String message = "附件上传失败，请稍后重试";
                        try {
                            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                            // A reply without _rc counts as success; with _rc, only the exact
                            // value "success" does. Success still needs a non-null fileIdentity,
                            // otherwise the server's message, or the default, is reported as a
                            // failure.
                            boolean success = !json.has("_rc") || "success".equals(json.get("_rc").getAsString());
                            if (success && json.has("fileIdentity") && !json.get("fileIdentity").isJsonNull()) {
                                fileIdentity = json.get("fileIdentity").getAsString();
                            } else if (json.has("message") && !json.get("message").isJsonNull()) {
                                message = json.get("message").getAsString();
                            }
                        } catch (Exception e) {
                            // Malformed or non-object JSON ends here with fileIdentity still null,
                            // so the listener receives the default failure message.
                            Logger.saveException(context, e);
                        }
                        if (listener == null) {
                            return;
                        }
                        if (fileIdentity != null) {
                            listener.onFileUploadSuccess(fileList, fileIdentity);
                        } else {
                            listener.onFileUploadFailed(fileList, message);
                        }
                    }
                });
    }

    private static boolean isRemote(FileUploadPO po) {
        String path = po.getFilePath();
        return po.getFileType() == FileTypeEnum.FILE_TYPE_LINK.getCode()
                || (path != null && (path.startsWith("http://") || path.startsWith("https://")));
    }

    /**
     * Same as the four-argument version with originalImageFlag false, so local images are
     * compressed.
     */
    public static ArrayList<FileUploadPO> getFileUploadPOListByMediaList(List<String> imageUrlList, List<String> videoUrlList,
                                                                        List<MediaModel> mediaModelList) {
        return getFileUploadPOListByMediaList(imageUrlList, videoUrlList, mediaModelList, false);
    }

    /**
     * 按图片、视频、其他媒体的顺序生成上传列表。originalImageFlag 为 true 时图片按原图上传，否则先压缩。
     */
    public static ArrayList<FileUploadPO> getFileUploadPOListByMediaList(List<String> imageUrlList, List<String> videoUrlList,
                                                                        List<MediaModel> mediaModelList, boolean originalImageFlag) {
        ArrayList<FileUploadPO> list = new ArrayList<>();
        if (imageUrlList != null) {
            for (String path : imageUrlList) {
                FileUploadPO po = create(path, StringUtil.getLastPathSegment(path), FileTypeEnum.FILE_TYPE_IMAGE, "");
                // Only local images get compressFlag. Remote image URLs are never compressed,
                // since they are not read from disk.
                po.setCompressFlag(!originalImageFlag && !isRemote(po));
                list.add(po);
            }
        }
        if (videoUrlList != null) {
            for (String path : videoUrlList) {
                list.add(create(path, StringUtil.getLastPathSegment(path), FileTypeEnum.FILE_TYPE_VIDEO, ""));
            }
        }
        // Only audio, file and link models become items; any other MediaModel subtype is skipped.
        // Audio passes its duration as fileParam. Files and links use their own names rather than
        // the path's last segment.
        if (mediaModelList != null) {
            for (MediaModel mediaModel : mediaModelList) {
                if (mediaModel instanceof AudioModel) {
                    AudioModel audio = (AudioModel) mediaModel;
                    list.add(create(audio.getAudioUrl(), StringUtil.getLastPathSegment(audio.getAudioUrl()),
                            FileTypeEnum.FILE_TYPE_AUDIO, audio.getAudioDuration()));
                } else if (mediaModel instanceof FileModel) {
                    FileModel file = (FileModel) mediaModel;
                    list.add(create(file.getFileUrl(), file.getFileName(), FileTypeEnum.FILE_TYPE_FILE, ""));
                } else if (mediaModel instanceof LinkModel) {
                    LinkModel link = (LinkModel) mediaModel;
                    list.add(create(link.getUrl(), link.getLinkName(), FileTypeEnum.FILE_TYPE_LINK, ""));
                }
            }
        }
        return list;
    }

    private static FileUploadPO create(String path, String name, FileTypeEnum type, String param) {
        FileUploadPO po = new FileUploadPO();
        po.setFilePath(path);
        po.setFileName(name);
        po.setFileType(type.getCode());
        po.setFileParam(param);
        return po;
    }
}
