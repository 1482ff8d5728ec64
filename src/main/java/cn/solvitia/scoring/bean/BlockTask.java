/*
 * One question-block marking task: the ids of the task and of the student's answer card, the
 * card's image addresses, and two text fields describing the issue. All are read-only.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;
import java.util.List;

/**
 * 一份待评的题组任务：答题卡图片与疑难说明
 */
public class BlockTask extends BaseBean {

    private long taskId;
    private long stuCardId;
    private List<ImageUrl> stuCardImgUrl;
    private String subDescribe;
    private String subReason;

    public long getTaskId() {
        return taskId;
    }

    public long getStuCardId() {
        return stuCardId;
    }

    public List<ImageUrl> getStuCardImgUrl() {
        return stuCardImgUrl;
    }

    public String getSubDescribe() {
        return subDescribe;
    }

    public String getSubReason() {
        return subReason;
    }
}
