/*
 * Keeps one shared okdownload DownloadContext for cloud downloads, saving files under a "cloud/"
 * folder of the app's base directory. initTask must run first, because it creates the context and
 * download folder that the other methods use. setPriority and the per-item start rebuild the
 * context and replace taskList with a fresh snapshot. A single QueueDownloadListener receives the
 * callbacks and, through bind, ties list positions in taskList to view holders. TagUtil stores
 * each task's name, id, priority and progress on the task itself.
 */
package cn.solvitia.cloud.util.download;

import android.content.Context;
import android.util.Log;

import cn.solvitia.base.commons.domain.FileStatusEnum;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.cloud.internal.domain.CloudFileRecord;
import cn.solvitia.cloud.internal.domain.SectionMultiItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueueDownloadController {

    private static final String TAG = "QueueDownloadController";

    private static QueueDownloadController queueDownloadController;

    private List<DownloadTask> taskList = new ArrayList<>();
    private DownloadContext downloadContext;
    private final QueueDownloadListener downloadListener = new QueueDownloadListener();

    private File downloadDir;

    /**
     * The context argument is not used; the whole method is synchronized, so only one instance is
     * ever created.
     */
    public static synchronized QueueDownloadController getInstance(Context context) {
        if (queueDownloadController == null) {
            synchronized (QueueDownloadController.class) {
                if (queueDownloadController == null) {
                    queueDownloadController = new QueueDownloadController();
                }
            }
        }
        return queueDownloadController;
    }

    /**
     * A record becomes a task only when it has no existing local file, has a non-empty URL, and
     * has a status other than finish or normal. Skipped records leave no entry, so positions in
     * taskList can differ from positions in tasks. Calling this again discards the previous
     * context and snapshot.
     */
    public void initTask(Context context, DownloadContextListener downloadContextListener, List<SectionMultiItem> tasks) {
        // 建立队列
        DownloadContext.QueueSet queueSet = new DownloadContext.QueueSet();
        String dirPath = FileUtil.getHnxxtDir() + "cloud/";

        downloadDir = new File(dirPath);
        queueSet.setParentPathFile(downloadDir);
        // 200ms一次回调, 避免太耗时
        queueSet.setMinIntervalMillisCallbackProcess(200);

        // 队列设置
        DownloadContext.Builder builder = queueSet.commit();
        DownloadTask task;
        if (tasks != null && tasks.size() > 0) {
            for (SectionMultiItem taskItem: tasks) {
                CloudFileRecord record = taskItem.getCloudFileRecord();
                if (record == null) {
                    continue;
                }
                if (taskItem.getCloudFileRecord().getFilePath() != null && taskItem.getCloudFileRecord().getFilePath().length() > 0 &&
                        new File(taskItem.getCloudFileRecord().getFilePath()).exists()) {
                    continue;
                }
                if (record.getFileUrl() == null || record.getFileUrl().length() <= 0) {
                    continue;
                }
                if (record.getStatus() != FileStatusEnum.FILE_STATUS_FINISH.getCode()
                        && record.getStatus() != FileStatusEnum.FILE_STATUS_NORMAL.getCode()) {
                    // bind creates the task in the queue's parent folder. The name and file id are
                    // stored as tags so the listener can show them later.
                    task = builder.bind(record.getFileUrl());
                    TagUtil.saveTaskName(task, record.getFileName());
                    TagUtil.saveFileId(task, (int) record.getFileId());
                }
            }
        }

        builder.setListener(downloadContextListener);

        DownloadContext tmpContext = builder.build();
        downloadContext = tmpContext;
        // Positions used by bind index into this fixed-size snapshot, not into the caller's list.
        taskList = Arrays.asList(downloadContext.getTasks());

    }

    /**
     * Only direct children of the folder are deleted. A non-empty subfolder fails to delete and is
     * logged, and the folder delete then fails too. Tags are cleared for every task in the
     * snapshot, even when no folder was set up.
     */
    public void deleteFiles() {
        if (downloadDir != null) {
            String[] files = downloadDir.list();
            if (files != null && files.length > 0) {
                File tmpFile;
                for (String fileName : files) {
                    tmpFile = new File(downloadDir, fileName);
                    if (!tmpFile.delete()) {
                        Log.w("QueueController", "delete " + fileName + " failed!");
                    }
                }
            }
            if (!downloadDir.delete()) {
                Log.w("QueueController", "delete " + downloadDir + " failed!");
            }
        }

        for (DownloadTask t: taskList) {
            TagUtil.clearProceedTask(t);
        }
    }

    /**
     * Tasks are rebuilt rather than changed in place. A copy with the new priority replaces the
     * matching task in a rebuilt context, and the original task is kept as the copy's tag.
     */
    public void setPriority(DownloadTask originTask, int priority) {
        DownloadTask targetTask = originTask.toBuilder()
            .setPriority(priority).build();

        // find origin task and reset it().
        downloadContext = downloadContext.toBuilder()
            .bindSetTask(targetTask).build();
        targetTask.setTag(originTask);

        TagUtil.savePriority(targetTask, priority);

        // refresh local data.
        taskList = Arrays.asList(downloadContext.getTasks());
    }

    public void start(boolean serial) {
        downloadContext.start(downloadListener, serial);
    }

    //外部动态加队列
    public void start(SectionMultiItem sectionMultiItem) {

        CloudFileRecord cloudFileRecord = sectionMultiItem.getCloudFileRecord();

        DownloadContext.Builder builder = downloadContext.toBuilder();

        //查找该url所对应的task
        DownloadTask task = new DownloadTask.Builder(cloudFileRecord.getFileUrl(), downloadDir.getAbsolutePath(), FileUtil.getFileNameFromUrl(cloudFileRecord.getFileUrl())).build();
        TagUtil.saveTaskName(task, cloudFileRecord.getFileName());
        TagUtil.saveFileId(task, (int) cloudFileRecord.getFileId());

        List<DownloadTask> curQTasks = Arrays.asList(downloadContext.getTasks());
        // True when the context already holds a task equal by DownloadTask's equality; only a task
        // not found is bound into the rebuilt builder.
        boolean taskEnd = curQTasks.contains(task);
        Log.i(TAG, "taskEnd: " + taskEnd + " taskid:" + task.getId());

        if (!taskEnd) {

            builder.bindSetTask(task);

            Log.i(TAG, "taskEnd: 新 bind");

        }

        // An idle context is replaced by the rebuilt one, which is then started with the new task.
        // A running context is kept and the task is enqueued on its own.
        DownloadContext tmpContext = builder.build();
        if (!downloadContext.isStarted()) {
            downloadContext = tmpContext;
            taskList = Arrays.asList(downloadContext.getTasks());
            start(false);
            Log.i(TAG, "taskEnd: start");
        } else {
            task.enqueue(downloadListener);
        }
    }

    /**
     * An idle context is left alone. Calling this before initTask fails, because there is no
     * context yet.
     */
    public void stop() {
        if (downloadContext.isStarted()) {
            downloadContext.stop();
        }
    }

    public void bind(BaseViewHolder holder, int position) {
        // Positions outside the snapshot, such as list rows beyond the queued tasks, are ignored.
        if (position < 0 || position >= taskList.size()) {
            return;
        }
        DownloadTask task = taskList.get(position);
        Log.d("QueueDownloadController", "bind " + position + " for " + task.getUrl());
        downloadListener.bind(task, holder);
        downloadListener.resetInfo(task, holder);

        if (downloadContext.isStarted()) {
        }


    }

    public int getTaskSize() {
        return taskList.size();
    }

}
