/*
 * Uploads a list of cloud file records to a fixed endpoint, showing a progress dialog and a retry
 * prompt until the caller's listener gets the outcome. start copies the source records into
 * taskList, and startDefault submits one pool task per record. Each task builds the multipart
 * parameters and subscribes to the HTTP request, whose result arrives on the main thread. Each
 * result lands in the success or failed list, and taskProcessCheck then compares both sizes with
 * sourceFileList. When every record has succeeded the listener gets the success list; when all
 * have finished with some failures, a two-button dialog offers to resubmit only the failed ones.
 */
package cn.solvitia.cloud.util.upload;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.domain.MediaTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.Md5Util;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.cloud.internal.domain.CloudFileRecord;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileUploadUtil {
    private Context context;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to the range 2..4: with 2 CPUs min(1, 4) is 1 and max(2, 1) gives 2; with 8 CPUs
     * min(7, 4) gives 4.
     */
    private static final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int maximumPoolSize = CPU_COUNT * 2 + 1;
    /**
     * Seconds an idle thread waits for work before ending, core threads included once init enables
     * that.
     */
    private static final long keepAliveTime = 30L;
    private ThreadPoolExecutor threadPoolExecutor;

    /**
     * Records supplied by the caller and never modified here; its size is the target that
     * taskProcessCheck and the dialog maximum compare against.
     */
    private List<CloudFileRecord> sourceFileList;
    private int maxThreadNum = 3;

    private int cloudId;
    private FileUploadUtil.FileUploadListener fileUploadListener;
    /**
     * Recreated by start and filled only on the main thread: success callbacks arrive there
     * through observeOn, and failures are posted there.
     */
    private List<CloudFileRecord> fileUploadSuccessList,fileUploadFailedList;

    /**
     * Records of the current round: all source records after start, or only the previously failed
     * ones after a retry.
     */
    private List<CloudFileRecord> taskList;
    private ProgressDialog progressDialog;

    private int folderId;
    //上传文件
    private final String URL_UPLOAD_FILE = "https://rest.cloud-upload.example/zuul/cloud/upload-file";

    public FileUploadUtil(Context context, int cloudId, int folderId, List<CloudFileRecord> sourceFileList, FileUploadUtil.FileUploadListener fileUploadListener) {
        this.context = context;
        this.cloudId = cloudId;
        this.folderId = folderId;
        this.sourceFileList = sourceFileList;
        this.fileUploadListener = fileUploadListener;

        init();
    }

    private void init() {
        // The queue capacity is read from maxThreadNum at this point, during construction and in
        // setMaxThreadNum. With 8 CPUs, 4 core threads plus 3 queued tasks plus 13 extra threads
        // hold 20 tasks before further tasks run on the submitting thread.
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("upload-file-pool-%d").build();
        //此处使用了有界队列，避免过多的任务堆积造成OOM
        threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<>(maxThreadNum), new ThreadPoolExecutor.CallerRunsPolicy());
        // Lets idle core threads end after keepAliveTime, so a pool that has finished its uploads,
        // or one replaced by setMaxThreadNum, holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    public void start() {
        fileUploadSuccessList = new ArrayList<>();
        fileUploadFailedList = new ArrayList<>();
        taskList = new ArrayList<>();
        // A copy, so startSpecially can clear and refill taskList with failures without touching
        // sourceFileList.
        taskList.addAll(sourceFileList);
        startDefault();
    }

    /**
     * Returns this for chaining. The pool is rebuilt so that its queue uses the new value.
     */
    public FileUploadUtil setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
        init();

        return this;
    }

    /**
     * If execute() throws, the dialog is dismissed. Tasks already
     * submitted keep running and still report.
     */
    private void startDefault() {
        showProcessDialog();
        try {
            for (int i = 0; i < taskList.size(); i++) {
                CloudFileRecord cloudFileRecord = taskList.get(i);
                // Each task only prepares parameters and subscribes; the request itself runs on
                // Schedulers.io(), so the pool mainly carries the MD5 and image work. When the
                // pool and its queue are full, CallerRunsPolicy runs the task on the thread
                // calling startDefault.
                threadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        upload(cloudFileRecord);
                    }
                });
            }
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e1) {
                }
            }
        }
    }

    private void startSpecially() {
        // Earlier successes stay in fileUploadSuccessList, so a retry round is still measured
        // against the full source size. Example: 5 records, 3 succeeded and 2 failed; the retry
        // resubmits the 2, and two more successes bring the count to 5 and end the upload.
        taskList.clear();
        taskList.addAll(fileUploadFailedList);
        // Cleared before resubmitting so that only this round's failures decide whether the prompt
        // appears again.
        fileUploadFailedList.clear();
        startDefault();
    }

    private void upload(final CloudFileRecord cloudFileRecord) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            createParamMapWithType(cloudFileRecord, params);

            // Any exception while building the parameters or the request is caught below and
            // counted as a failure, so the record still yields a result.
            RemoteServiceUtil.okhttpRequestWithEncodingAndFile(context, "POST",
                    URL_UPLOAD_FILE, params, "UTF-8").
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    onUploadFailed(cloudFileRecord);
                    Logger.saveException(context, e);
                }

                @Override
                public void onNext(String response) {
                    JsonObject jsonObject = GsonUtil.jsonString2JsonObject(response);
                    // Success only when the body has a content field equal to the string "null" or
                    // "success"; {"content":"success"} counts, while {"content":"error"} or a body
                    // without content counts as a failure.
                    if (jsonObject.has("content")) {
                        String content = jsonObject.get("content").getAsString();
                        if ("null".equals(content) || "success".equals(content)) {
                            onUploadSuccess(cloudFileRecord);
                        } else {
                            onUploadFailed(cloudFileRecord);
                        }
                    } else {
                        onUploadFailed(cloudFileRecord);
                    }
                }
            });
        } catch (Exception e) {
            onUploadFailed(cloudFileRecord);
        }
    }

    private void createParamMapWithType(CloudFileRecord item, Map<String, Object> param) {
        File file = null;
        // cloudId, folderId and fileType go with every request; fileParam is added only for audio.
        param.put("cloudId", cloudId);
        param.put("folderId", folderId);
        param.put("fileType", item.getFileType());
        if (item.getFileType() == FileTypeEnum.FILE_TYPE_AUDIO.getCode()) {
            param.put("fileParam", item.getVoiceDuration());
            file = new File(item.getFilePath());
        } else {
            if (item.getFileType() == FileTypeEnum.FILE_TYPE_IMAGE.getCode()) {
                // Images go through ImageUtil.getFileFromBitmap instead of being sent straight
                // from their path.
                file = ImageUtil.getFileFromBitmap(item.getFilePath());
            } else {
                if (item.getFileType() == FileTypeEnum.FILE_TYPE_FILE.getCode()) {
                    file = new File(item.getFilePath());
                }
            }
        }
        // When the file is missing, no fileMD5 or file entry is added, and the request goes out
        // with the plain fields only.
        if (file.exists()) {
            try {
                // If opening the stream fails, only the MD5 is skipped; the file part is still
                // added.
                param.put("fileMD5", Md5Util.getFileMD5String(new FileInputStream(file)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            String fileName = file.getName();
            RequestBody fileBody = RequestBody.create(MediaType.parse(MediaTypeEnum.APPLICATION_STREAM.getMediaTypeName()), file);
            // The file is wrapped twice: an inner multipart holds the stream-typed body, and it
            // becomes the "file" part of an outer form-data body, which is stored as the "file"
            // parameter.
            MultipartBody innerMultipartBody = new MultipartBody.Builder()
                    .addFormDataPart("file", fileName, fileBody)
                    .build();

            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, innerMultipartBody)
                    .build();

            param.put("file", multipartBody);
        }
    }

    private void showProcessDialog() {
        try {
            // The dialog is built once and reused; later rounds only reset its maximum and show it
            // again.
            if (progressDialog != null) {
                // The maximum is the full source count, matching the one-step increments in
                // onUploadSuccess.
                progressDialog.setMax(sourceFileList.size());
                progressDialog.show();
            } else {
                progressDialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(sourceFileList.size());
                // Not cancelable, so the back key cannot hide it while uploads run.
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setTitle("正在上传附件...");
                progressDialog.setIcon(0);
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    private void onUploadFailed(CloudFileRecord item) {
        // Posted to the main looper because this is also reached from upload's catch on a pool
        // thread, while the result lists and dialogs are handled on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fileUploadFailedList.add(item);
                taskProcessCheck();
            }
        });
    }

    private void onUploadSuccess(CloudFileRecord item) {
        // Drops any earlier entry for this record from the failed list, so it is not counted as
        // both failed and succeeded.
        if (fileUploadFailedList.contains(item)) {
            fileUploadFailedList.remove(item);
        }
        fileUploadSuccessList.add(item);
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // Progress advances only on success; failures leave the bar where it is.
                progressDialog.incrementProgressBy(1);
            } catch (Exception e) {
            }
        }
        taskProcessCheck();
    }

    private synchronized void taskProcessCheck() {
        // Completion needs every source record in the success list, counting earlier rounds.
        if (fileUploadSuccessList.size() == sourceFileList.size()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    //确保进度条填满
                    progressDialog.incrementProgressBy(100);
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
            fileUploadListener.onFileUploadSuccess(fileUploadSuccessList);
            // The shared tmp directory is emptied once the listener has the result; both failure
            // exits of retrySendPic do the same.
            FileUtil.cleanDir(FileUtil.getHnxxtInnerDir("tmp"));
        } else {
            // The prompt appears only when every source record has a result and at least one
            // failed; while results are still pending, neither branch acts.
            if (fileUploadFailedList.size() > 0 && (fileUploadFailedList.size() + fileUploadSuccessList.size() == sourceFileList.size())) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                try {
                    retrySendPic();
                } catch (Exception e) {

                }
            }
        }
    }

    private void retrySendPic() {
        XXTTwoBtnDialog xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
        // The counts span all rounds, e.g. 3 sent and 2 remaining for a 5-record list.
        xxtTwoBtnDialog.setTip("已发送" + fileUploadSuccessList.size() + "个附件, 还有" + fileUploadFailedList.size() + "个未发送,是否重试?");
        xxtTwoBtnDialog.setDialogTitle("附件上传失败");
        xxtTwoBtnDialog.setCanceledOnTouchOutside(false);
        xxtTwoBtnDialog.show();
        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                Logger.getInstance(context).writeClickLog("确定继续上传附件", context.getPackageName(), context.getClass().getSimpleName().replace("Activity", ".activity"), "上传附件确定继续上传附件");
                // Resubmits the failed records and reopens the progress dialog.
                startSpecially();
                try {
                    progressDialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onBtnCancelClick() {
                fileUploadListener.onFileUploadFailed(fileUploadFailedList);
                FileUtil.cleanDir(FileUtil.getHnxxtInnerDir("tmp"));
            }
        });
        xxtTwoBtnDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking ACTION_UP reports once per press rather than on both key down and key
                // up; returning false leaves the back key to the dialog's own handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    fileUploadListener.onFileUploadFailed(fileUploadFailedList);
                    FileUtil.cleanDir(FileUtil.getHnxxtInnerDir("tmp"));
                }
                return false;
            }
        });
    }

    public interface FileUploadListener {
        /**
         * Called with the success list, which by then holds every source record.
         */
        void onFileUploadSuccess(List<CloudFileRecord> sendSuccess);

        /**
         * Called with the records still failing when the user declines a retry or presses back on
         * the prompt.
         */
        void onFileUploadFailed(List<CloudFileRecord> sendFailed);
    }

}
