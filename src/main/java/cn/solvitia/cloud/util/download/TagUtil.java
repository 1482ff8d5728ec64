/*
 * Stores per-task display data as tags on an okdownload DownloadTask under fixed int keys, with
 * getters that turn an absent tag into a default instead of throwing.
 */
package cn.solvitia.cloud.util.download;

import com.liulishuo.okdownload.DownloadTask;

/**
 * 以tag的形式在下载任务上保存列表显示所需的信息（名称、文件id、状态、进度、优先级）
 */
class TagUtil {

    /**
     * Keys must stay distinct; two values sharing a key would overwrite each other on the same
     * task.
     */
    private static final int KEY_STATUS = 0;
    private static final int KEY_OFFSET = 1;
    private static final int KEY_TOTAL = 2;
    private static final int KEY_TASK_NAME = 3;
    private static final int KEY_PRIORITY = 4;
    private static final int KEY_FILE_ID = 5;

    static void saveStatus(DownloadTask task, String status) {
        task.addTag(KEY_STATUS, status);
    }

    /**
     * 还没有状态回调时为null
     */
    static String getStatus(DownloadTask task) {
        Object status = task.getTag(KEY_STATUS);
        return status != null ? (String) status : null;
    }

    static void saveOffset(DownloadTask task, long offset) {
        task.addTag(KEY_OFFSET, offset);
    }

    static long getOffset(DownloadTask task) {
        Object offset = task.getTag(KEY_OFFSET);
        // The cast unboxes a Long, which saveOffset guarantees by taking a long; another boxed
        // type stored under this key would throw ClassCastException. An absent tag reads as 0.
        return offset != null ? (long) offset : 0;
    }

    static void saveTotal(DownloadTask task, long total) {
        task.addTag(KEY_TOTAL, total);
    }

    static long getTotal(DownloadTask task) {
        Object total = task.getTag(KEY_TOTAL);
        return total != null ? (long) total : 0;
    }

    static void saveTaskName(DownloadTask task, String name) {
        task.addTag(KEY_TASK_NAME, name);
    }

    static String getTaskName(DownloadTask task) {
        Object name = task.getTag(KEY_TASK_NAME);
        // An absent name gives an empty string rather than null.
        return name != null ? (String) name : "";
    }

    static void savePriority(DownloadTask task, int priority) {
        task.addTag(KEY_PRIORITY, priority);
    }

    static void saveFileId(DownloadTask task, int fileId) {
        task.addTag(KEY_FILE_ID, fileId);
    }

    /**
     * 清除任务的状态和进度（文件被删除后重新开始）
     */
    static void clearProceedTask(DownloadTask task) {
        // Only status and progress are dropped; name, priority and file id stay on the task.
        task.removeTag(KEY_STATUS);
        task.removeTag(KEY_OFFSET);
        task.removeTag(KEY_TOTAL);
    }
}
