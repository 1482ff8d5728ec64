/*
 * Holds exam, subject and block ids and a type, set once by the constructor; the class has no
 * getters or setters.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

public class ReadBlockListRequestEntity extends BaseBean {
    private long examId;
    private long examSubjectId;
    private long blockId;
    private int type;

    public ReadBlockListRequestEntity(long examId, long examSubjectId, long blockId, int type) {
        this.examId = examId;
        this.examSubjectId = examSubjectId;
        this.blockId = blockId;
        this.type = type;
    }
}
