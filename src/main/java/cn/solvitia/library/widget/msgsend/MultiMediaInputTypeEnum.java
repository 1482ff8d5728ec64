/*
 * Names each business that uses the input view. Its cacheKey becomes part of the preferences key
 * for drafts, so changing a key string leaves drafts saved under the old key unread.
 */
package cn.solvitia.library.widget.msgsend;

/**
 * 使用多媒体输入框的业务，草稿按业务分别保存。
 */
public enum MultiMediaInputTypeEnum {

    CIRCLENEW_SEND("circlenew_send"),
    CLOCK_TASK_SEND("clock_task_send"),
    CLOCK_TASK_COMMIT("clock_task_commit"),
    CLOCK_TASKNEW_SEND("clock_tasknew_send"),
    CLOCK_TASKNEW_COMMIT("clock_tasknew_commit"),
    MEETING_PUBLISH("meeting_publish"),
    OFFDOC_PUBLISH("offdoc_publish");

    private final String cacheKey;

    MultiMediaInputTypeEnum(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    String getCacheKey() {
        return cacheKey;
    }
}
