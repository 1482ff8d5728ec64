/*
 * Downloads one URL to a file on a new background thread. start sends the start message on the
 * caller's thread, then download runs on the worker. download checks the inputs, builds a GET
 * request or a form POST, streams the body to a ".download" temp file, and renames it over the
 * target. Each stage reports a message code through the optional handler, which carries no
 * progress amount.
 */
package cn.solvitia.base.commons.util.download;

import android.content.Context;
import android.os.Handler;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 在后台线程把 url 下载到 dirPath/fileName，通过 handler 报告进度：
 * 1 开始下载，2 已连上服务器、正在下载，3 下载成功，4 下载失败。
 * 先写入同目录下的临时文件，成功后再改名，失败时不留下不完整的目标文件。
 */
public class MultiThreadDownload {

    private static final int MSG_START = 1;
    private static final int MSG_DOWNLOADING = 2;
    private static final int MSG_SUCCESS = 3;
    private static final int MSG_FAILED = 4;

    /**
     * Only the application context is kept, so a download outliving its screen does not hold an
     * activity.
     */
    private final Context context;
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler handler;
    /**
     * Stays null for a plain GET. Once set, it must be set before start, because the worker thread
     * reads it.
     */
    private Map<String, Object> postParams;

    public MultiThreadDownload(Context context, String url, String dirPath, String fileName, Handler handler) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.handler = handler;
    }

    /**
     * 改用 POST 请求，params 作为表单字段提交。
     */
    public void setPostRequest(Map<String, Object> params) {
        this.postParams = params;
    }

    public void start() {
        // The start message is sent before the worker thread exists, so the handler receives it
        // before any other code.
        sendMessage(MSG_START);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Exactly one of success or failure is sent for each start, after download
                // returns.
                sendMessage(download() ? MSG_SUCCESS : MSG_FAILED);
            }
        }, "MultiThreadDownload").start();
    }

    private boolean download() {
        // A missing URL, directory or file name fails at once, and the handler is told through the
        // failure message.
        if (url == null || url.length() == 0 || dirPath == null || fileName == null || fileName.length() == 0) {
            return false;
        }
        File dir = new File(dirPath);
        // Missing parent directories are created. An empty dirPath is neither a directory nor
        // creatable, so it fails.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File target = new File(dir, fileName);
        // For "a.apk" the partial data goes to "a.apk.download" in the same directory, so the
        // final rename stays within one directory.
        File temp = new File(dir, fileName + ".download");
        Request.Builder builder = new Request.Builder().url(url);
        if (postParams != null) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : postParams.entrySet()) {
                // A null value is sent as an empty field, and other values use String.valueOf.
                formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
            builder.post(formBuilder.build());
        }
        // Try-with-resources closes the response, and with it the connection, on every path out of
        // the block.
        try (Response response = RemoteServiceUtil.getOkHttpClient(context).newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            // Sent only once the server has answered with a success code and a body, just before
            // the body is read.
            sendMessage(MSG_DOWNLOADING);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                out.flush();
            }
            // An existing target is removed first, since renameTo over an existing file can fail
            // on some file systems. If the old file cannot be removed, it is kept and the temp
            // file is dropped.
            if (target.exists() && !target.delete()) {
                temp.delete();
                return false;
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            // Any network or IO error removes the partial temp file, so a failed download leaves
            // no ".download" file behind.
            temp.delete();
            return false;
        }
    }

    private void sendMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
