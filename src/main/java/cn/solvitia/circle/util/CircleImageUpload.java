/*
 * Uploads a list of image entries in parallel and reports the outcome once, through a listener.
 * start copies the entries into a task list and submits one upload per entry to a four-thread
 * pool. Each task reads the entry's filePath and fileIndex, sends the file as multipart form data,
 * and sorts the entry into the success or failure list on the main thread. After each result,
 * taskProcessCheck compares both lists with the original count: all successes fire the success
 * callback, and a full count with some failures asks whether to retry only the failed entries.
 */
package cn.solvitia.circle.util;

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
import cn.solvitia.circle.internal.data.remote.CircleService;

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

public class CircleImageUpload {
    private Context context;
    private ProgressDialog progressDialog;
    private List<Map<String, Object>> imageList;
    private CircleImageUploadListener circleImageUploadListener;
    private List<Map<String, Object>> imageUploadSuccessList;// 上传成功的图片
    private List<Map<String, Object>> imageUploadFailedList;// 上传失败的图片
    /**
     * Entries submitted in the current round: every image on the first round, and only the
     * previously failed ones on each retry.
     */
    private List<Map<String, Object>> taskList;//任务队列
    private ExecutorService uploadPicThreadPool;// 上传图片线程池
    private ThreadFactory uploadPictureThreadFactory;// 上传图片线程工厂

    public CircleImageUpload(Context context, List<Map<String, Object>> imageList,
                             CircleImageUploadListener circleImageUploadListener) {
        super();
        this.context = context;
        this.imageList = imageList;
        this.circleImageUploadListener = circleImageUploadListener;
        uploadPictureThreadFactory = new ThreadFactoryBuilder().setNameFormat("upload-picture-pool-%d").build();
        // Four fixed threads with a queue of 1024 waiting tasks. When the queue is full,
        // AbortPolicy throws on execute, and startDefult's catch stops the submission loop at that
        // point.
        uploadPicThreadPool = new ThreadPoolExecutor(
                4,
                4,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), uploadPictureThreadFactory,
                new ThreadPoolExecutor.AbortPolicy());
    }

    public void start() {
        // The result lists are created here, so start must run before any upload callback can
        // arrive.
        imageUploadSuccessList = new ArrayList<Map<String, Object>>();
        imageUploadFailedList = new ArrayList<Map<String, Object>>();
        taskList = new ArrayList<Map<String, Object>>();
        taskList.addAll(imageList);
        
        // One identity is computed for the whole batch and passed to every upload, every retry and
        // the final listener call.
        final String fileIdentity = FileUtil.getFileIdentity(context);
        //先执行默认的方法
        startDefult(fileIdentity);
    }

    private void startSpecially(String fileIdentity) {
        // A retry round resubmits only the failed entries and empties the failure list, so the
        // next completion check counts them afresh. Successes from earlier rounds stay in the
        // success list.
        taskList.clear();
        taskList.addAll(imageUploadFailedList);
        imageUploadFailedList.clear();
        startDefult(fileIdentity);
    }

    
    
    private void startDefult(final String fileIdentity) {
        // The dialog is shown before any task is submitted, so it is up before the first result
        // can arrive.
        showProcessDialog();
        try {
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

    private void uplodPic(final Map<String, Object> imageMap, final String fileIdentity) {
        try {
            // A missing filePath or fileIndex, or an index that is not an Integer, throws here and
            // is handled by the catch below as a failed upload.
            String filePath = imageMap.get("filePath").toString();
            final int index = (Integer) imageMap.get("fileIndex");
            File picture = ImageUtil.getFileFromBitmap(filePath);
            
            // The part's file name is the current time in milliseconds followed by .jpg.
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse(MediaTypeEnum.IMAGE_JPEG.getMediaTypeName()), picture);
            // 创建MultipartBody
            MultipartBody multipartBody = new MultipartBody.Builder()
            .addFormDataPart("mimetype", MediaTypeEnum.IMAGE_JPEG.getMediaTypeName())
            .addFormDataPart("name","file")
            .addFormDataPart("filename", String.valueOf(System.currentTimeMillis())+".jpg", fileRequestBody)
            .build();
            
            // observeOn the main thread makes the result handlers, and the list updates they make,
            // run on the main thread. subscribeOn moves the request itself onto the io scheduler.
            CircleService.Creator.newService(context).uploadFile(fileIdentity,multipartBody,index).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {
                    onUploadFailed(imageMap, fileIdentity);
                    Logger.saveException(context, e);
                }

                @Override
                public void onNext(JsonObject t) {
                    // Only a response whose content field equals the string success counts. A
                    // missing field or any other value is treated as a failure.
                    boolean flag = false;
                    if (t.has("content")) {
                        String content = t.get("content").getAsString();
                        if ("success".equals(content))
                            flag = true;
                    }
                    if (flag) {
                        onUploadSuccess(imageMap, fileIdentity);
                    } else {
                        onUploadFailed(imageMap, fileIdentity);
                    }
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
            // A failure thrown before the request starts is posted to the main looper, so its list
            // update and dialog calls run on the same thread as the network results.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onUploadFailed(imageMap, fileIdentity);
                }
            });
        }
    }
    
    private void onUploadFailed(Map<String, Object> imageMap,String fileIdentity) {
        imageUploadFailedList.add(imageMap);
        //任务进度检测
        taskProcessCheck(fileIdentity);
    }

    private void onUploadSuccess(Map<String, Object> imageMap,String fileIdentity) {
        // Drops a stale failure record for the same entry if one exists, so the entry is not
        // counted in both lists.
        if (imageUploadFailedList.contains(imageMap))
            imageUploadFailedList.remove(imageMap);
        imageUploadSuccessList.add(imageMap);
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // Moves the bar one step per success, against a maximum equal to the total image
                // count.
                progressDialog.incrementProgressBy(1);
            } catch (Exception e) {
            }
        }
        //任务进度检测
        taskProcessCheck(fileIdentity);
    }

    private synchronized void taskProcessCheck(String fileIdentity) {
        // Example with 5 images: 5 successes finish the batch. 3 successes and 2 failures trigger
        // the retry prompt. 3 successes and 1 failure mean one upload is still pending, so nothing
        // happens yet.
        if (imageUploadSuccessList.size() == imageList.size()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.incrementProgressBy(100);
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
            // The pool is shut down only on final success or when the user gives up. A retry keeps
            // reusing it.
            uploadPicThreadPool.shutdown();
            circleImageUploadListener.onImageUploadSuccess(imageUploadSuccessList,fileIdentity);
            // The tmp directory is cleared after the listener has been told of success.
            FileUtil.cleanDir(FileUtil.getHnxxtInnerDir("tmp"));
        } else {
            if (imageUploadSuccessList.size() + imageUploadFailedList.size() == imageList.size()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                retrySendPic(fileIdentity);
            }
        }
    }

    private void showProcessDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context, 3);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(imageList.size());
                progressDialog.setCancelable(Boolean.FALSE);
                progressDialog.setIndeterminate(Boolean.FALSE);
                progressDialog.setTitle("正在上传图片...");
                progressDialog.setIcon(0);
                progressDialog.show();
            } else {
                // On a retry the existing dialog is reused and shown again without resetting its
                // progress, so it still counts earlier successes.
                progressDialog.setMax(imageList.size());
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    //部分上传发送失败时提示重试
    private void retrySendPic(final String fileIdentity) {
        final XXTTwoBtnDialog xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
        // Example: 3 sent and 2 failed gives a tip reporting 3 sent and 2 still unsent.
        xxtTwoBtnDialog.setTip("已发送" + imageUploadSuccessList.size() + "张, 还有" + imageUploadFailedList.size() + "张未发送,是否重试?");
        xxtTwoBtnDialog.setDialogTitle("图片上传失败");
        xxtTwoBtnDialog.setCanceledOnTouchOutside(false);
        xxtTwoBtnDialog.show();
        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                Logger.getInstance(context).writeClickLog(
                        "确定继续上传图片",
                        context.getPackageName(),
                        context.getClass().getSimpleName().replace("Activity", ".activity"),
                        "上传照片确定继续上传图片");
                // Resubmits only the failed entries, under the same file identity.
                startSpecially(fileIdentity);
                try {
                    progressDialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onBtnCancelClick() {
                uploadPicThreadPool.shutdown();
                circleImageUploadListener.onImageUploadFailed(imageUploadFailedList,fileIdentity);
                FileUtil.cleanDir(FileUtil.getHnxxtInnerDir("tmp"));
            }
        });
        xxtTwoBtnDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Action 1 is ACTION_UP, so the back key gives up the batch once, on release.
                // Returning false lets the dialog still handle the key as usual.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == 1)) {
                    uploadPicThreadPool.shutdown();
                    circleImageUploadListener.onImageUploadFailed(imageUploadFailedList,fileIdentity);
                    FileUtil.cleanDir(FileUtil.getHnxxtInnerDir("tmp"));
                }
                return false;
            }
        });
    }
}
