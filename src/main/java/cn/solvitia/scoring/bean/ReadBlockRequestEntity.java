/*
 * Holds the exam, subject, task, block and card ids plus a type, all set once by the constructor.
 * Unlike ReadBlockListRequestEntity it also carries taskId and stuCardId, and it has no accessors.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

public class ReadBlockRequestEntity extends BaseBean {
    private long examId;
    private long examSubjectId;
    private long taskId;
    private int type;
    private long blockId;
    private long stuCardId;

    public ReadBlockRequestEntity(long examId, long examSubjectId, long taskId, int type, long blockId, long stuCardId) {
        this.examId = examId;
        this.examSubjectId = examSubjectId;
        this.taskId = taskId;
        this.type = type;
        this.blockId = blockId;
        this.stuCardId = stuCardId;
    }
}
