/*
 * Carries the ids and flags for a block task request, all seven set once in the constructor. With
 * no getters or setters, nothing in this class reads them again. Ids are long, so int ids widen
 * without loss.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

public class BlockTaskRequestEntity extends BaseBean {
    private long examId;
    private long examSubjectId;
    private long quesBlockId;
    private int type;
    private int direction;
    private long curTaskId;
    private int forceAchieve;

    public BlockTaskRequestEntity(long examId, long examSubjectId, long quesBlockId, int type, int direction, long curTaskId, int forceAchieve) {
        this.examId = examId;
        this.examSubjectId = examSubjectId;
        this.quesBlockId = quesBlockId;
        this.type = type;
        this.direction = direction;
        this.curTaskId = curTaskId;
        this.forceAchieve = forceAchieve;
    }
}
