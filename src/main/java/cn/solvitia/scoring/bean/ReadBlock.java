/*
 * One marked record: block, task and answer-card ids, the score as a double so fractional scores
 * fit, and the time kept as a string.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;
/**
 * 一条已评记录
 */
public class ReadBlock extends BaseBean {

    private long blockId;
    private long taskId;
    private long stuCardId;
    private double score;
    private String time;

    public long getBlockId() {
        return blockId;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getStuCardId() {
        return stuCardId;
    }

    public double getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }
}
