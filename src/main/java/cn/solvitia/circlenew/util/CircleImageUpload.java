/*
 * Uploads a list of local images in parallel on a four-thread pool while a horizontal progress
 * dialog shows, and tallies each result into success and failure lists on the main thread. Each
 * image map must carry a filePath and an Integer fileIndex. start resets the lists and submits
 * every image under one file identity. After each upload finishes, taskProcessCheck either reports
 * full success or, once every image has an outcome, offers to retry the failures. A retry
 * resubmits only the failed maps under the same identity; success, cancel and back each end by
 * cleaning the tmp directory and shutting the pool down.
 */
package cn.solvitia.circlenew.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import cn.solvitia.base.commons.domain.MediaTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.circlenew.internal.data.remote.CircleService;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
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

/**
 * 图片上传
 * 使用线程池(4个线程)上传图片
 */
public class CircleImageUpload {
    private Context context;
    private ThreadFactory uploadPictureThreadFactory;
    /**
     * Fixed pool of four threads with a queue of 1024. The abort policy throws
     * RejectedExecutionException when the queue is full or after shutdown.
     */
    private ExecutorService uploadPicThreadPool;

    private List<Map<String, Object>> imageList;//图片路径和下标，资源列表
    private List<Map<String, Object>> imageUploadSuccessList;//上传成功的图片列表
    private List<Map<String, Object>> imageUploadFailedList;//未上传成功的图片列表
    /**
     * The maps queued in the current pass: all images at start, only the failed ones on a retry.
     */
    private List<Map<String, Object>> taskList;//任务

    private CircleImageUploadListener circleImageUploadListener;// 自定义一个监听器

    //进度条
    private ProgressDialog progressDialog;

    public CircleImageUpload(Context context, List<Map<String, Object>> imageList, CircleImageUploadListener circleImageUploadListener) {
        this.context = context;
        this.imageList = imageList;
        this.circleImageUploadListener = circleImageUploadListener;
        uploadPictureThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("upload-picture-pool-%d").build();
        uploadPicThreadPool = new ThreadPoolExecutor(4, 4,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), uploadPictureThreadFactory,
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * The file identity is fetched once here and reused for every retry and for both listener
     * callbacks.
     */
    public void start() {
        imageUploadSuccessList = new ArrayList<>();
        imageUploadFailedList = new ArrayList<>();
        taskList = new ArrayList<>();
        taskList.addAll(imageList);
        startDefult(FileUtil.getFileIdentity(context));
    }

    /**
     * Failures move into the task list and the failure list is emptied before resubmitting, so
     * taskProcessCheck does not count an image from the last pass twice when it adds the two
     * sizes.
     */
    private void startSpecially(String fileIdentity) {
        taskList.clear();
        taskList.addAll(imageUploadFailedList);
        imageUploadFailedList.clear();
        startDefult(fileIdentity);
    }

    private void startDefult(final String fileIdentity) {
        showProcessDialog();
        try {
            // A rejected submission throws out of the loop into the catch, and images after it in
            // the list are not submitted in this pass.
            for (int i = 0; i < taskList.size(); i++) {
                final Map<String, Object> imageMap = taskList.get(i);
                uploadPicThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        uplodPic(imageMap, fileIdentity);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上传资源
    private void uplodPic(final Map<String, Object> imageMap, final String fileIdentity) {
        // Any exception here, such as a missing map key, is logged and that image is counted
        // as a failure on the main thread.
        try {
            // A missing filePath key throws NullPointerException and a non-Integer fileIndex
            // throws ClassCastException. Both end in the catch below.
            String filePath = imageMap.get("filePath").toString();
            final int fileIndex = (int) imageMap.get("fileIndex");
            File file = ImageUtil.getFileFromBitmap(filePath);
            //装载要发送的数据
            RequestBody fileBody = RequestBody.create(MediaType.parse(MediaTypeEnum.IMAGE_JPEG.getMediaTypeName()), file);
            // The multipart body carries the mime type, a name field and the JPEG file part. The
            // file name is the current time in milliseconds plus .jpg.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("mimetype", MediaTypeEnum.IMAGE_JPEG.getMediaTypeName())
                    .addFormDataPart("name", "file")
                    .addFormDataPart("filename", String.valueOf(System.currentTimeMillis()) + ".jpg", fileBody)
                    .build();
            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // the result lists change only there.
            CircleService.Creator.newService(context)
                    .uploadFile(fileIdentity, requestBody, fileIndex)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            //上传失败
                            onUploadFailed(imageMap, fileIdentity);
                            Logger.saveException(context, throwable);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Only a content field equal to success counts. Any other body,
                            // including one without content, is a failure.
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                //上传成功
                                onUploadSuccess(imageMap, fileIdentity);
                            } else {
                                //上传失败
                                onUploadFailed(imageMap, fileIdentity);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            // The failure is posted to the main looper, so the lists change on the same thread as
            // the network callbacks.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onUploadFailed(imageMap, fileIdentity);
                }
            });
        }
    }

    //上传失败
    private void onUploadFailed(Map<String, Object> imageMap, String fileIdentity) {
        imageUploadFailedList.add(imageMap);
        taskProcessCheck(fileIdentity);
    }

    //上传成功
    private void onUploadSuccess(Map<String, Object> imageMap, String fileIdentity) {
        // Removing the map if present keeps one image from being counted as both failed and
        // succeeded.
        if (imageUploadFailedList.contains(imageMap)) {
            imageUploadFailedList.remove(imageMap);
        }
        imageUploadSuccessList.add(imageMap);
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // Progress advances by one per image, against a max set to the image count.
                progressDialog.incrementProgressBy(1);
            } catch (Exception e) {

            }
        }
        taskProcessCheck(fileIdentity);
    }

    //需要上传的图片列表总数和成功上传的总数一致即全部上传成功
    //需要上传的图片列表总数和成功上传的总数加上上传失败的列表总数一致即上传完成
    private synchronized void taskProcessCheck(String fileIdentity) {
        // The check compares against the full image list, not the current task list, so earlier
        // successes still count after a retry. With 5 images, 3 successes and 2 failures give
        // 3+2=5 and a retry prompt; two later successes make 5 and full success.
        if (imageUploadSuccessList.size() == imageList.size()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    // Adding 100 pushes past the max, which fills the bar before the dialog
                    // closes.
                    progressDialog.incrementProgressBy(100);
                    progressDialog.dismiss();
                } catch (Exception e) {

                }
            }
            circleImageUploadListener.onImageUploadSuccess(imageUploadSuccessList, fileIdentity);
            //删除本地图片
            FileUtil.cleanDir(FileUtil.getHnxxtInnerDir("tmp"));
            // After shutdown the pool accepts no new tasks, so this object cannot start another
            // upload.
            uploadPicThreadPool.shutdown();
        } else if ((imageUploadSuccessList.size() + imageUploadFailedList.size()) == imageList.size()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {

                }
            }
            //重新提示发送
            retrySendPic(fileIdentity);
        }
    }

    private void showProcessDialog() {
        try {
            if (progressDialog != null) {
                // A dialog from an earlier pass is shown again, with its max reset to the image
                // count.
                progressDialog.setMax(imageList.size());
                progressDialog.show();
            } else {
                progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(imageList.size());
                progressDialog.setCancelable(Boolean.FALSE);
                progressDialog.setIndeterminate(Boolean.FALSE);
                progressDialog.setTitle("正在上传图片...");
                progressDialog.setIcon(0);
                progressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    //重新提示发送
    private void retrySendPic(final String fileIdentity) {
        XXTTwoBtnDialog xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
        // The tip takes its counts from the lists, for example 3 sent and 2 not sent.
        xxtTwoBtnDialog.setTip("已发送" + imageUploadSuccessList.size() + "张, 还有" + imageUploadFailedList.size() + "张未发送,是否重试?");
        xxtTwoBtnDialog.setDialogTitle("图片上传失败");
        xxtTwoBtnDialog.setCanceledOnTouchOutside(false);
        xxtTwoBtnDialog.show();
        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                Logger.getInstance(context).writeClickLog("确定继续上传图片", context.getPackageName(), context.getClass().getSimpleName().replace("Activity", ".activity"), "上传照片确定继续上传图片");
                // startSpecially resubmits only the failures and shows the progress dialog again.
                startSpecially(fileIdentity);
                try {
                    progressDialog.show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onBtnCancelClick() {
                // Cancel hands the listener the maps that still failed, then cleans the tmp
                // directory and stops the pool.
                circleImageUploadListener.onImageUploadFailed(imageUploadFailedList, fileIdentity);
                //删除本地图片
                FileUtil.cleanDir(FileUtil.getHnxxtInnerDir("tmp"));
                uploadPicThreadPool.shutdown();
            }
        });
        xxtTwoBtnDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    circleImageUploadListener.onImageUploadFailed(imageUploadFailedList, fileIdentity);
                    //删除本地图片
                    FileUtil.cleanDir(FileUtil.getHnxxtInnerDir("tmp"));
                    uploadPicThreadPool.shutdown();
                }
                // Returning false leaves the back key to the dialog's default handling once the
                // failure callback has run.
                return false;
            }
        });
    }
}
