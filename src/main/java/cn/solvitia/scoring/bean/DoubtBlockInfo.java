/*
 * Serializable holder for a question block's id, its name and three counts, each with a getter and
 * setter.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

public class DoubtBlockInfo extends BaseBean {
    private int quesBlockId;
    private String quesBlockName;
    /**
     * The all, read and unread counts are stored separately, and nothing checks that read plus
     * unread equals the all count.
     */
    private int quesBlockAllNum;
    private int quesBlockReadNum;
    private int quesBlockUnReadNum;

    /**
     * The id is an int here, while the request entities pass block ids as long.
     */
    public int getQuesBlockId() {
        return quesBlockId;
    }

    public void setQuesBlockId(int quesBlockId) {
        this.quesBlockId = quesBlockId;
    }

    public String getQuesBlockName() {
        return quesBlockName;
    }

    public void setQuesBlockName(String quesBlockName) {
        this.quesBlockName = quesBlockName;
    }

    public int getQuesBlockAllNum() {
        return quesBlockAllNum;
    }

    public void setQuesBlockAllNum(int quesBlockAllNum) {
        this.quesBlockAllNum = quesBlockAllNum;
    }

    public int getQuesBlockReadNum() {
        return quesBlockReadNum;
    }

    public void setQuesBlockReadNum(int quesBlockReadNum) {
        this.quesBlockReadNum = quesBlockReadNum;
    }

    public int getQuesBlockUnReadNum() {
        return quesBlockUnReadNum;
    }

    public void setQuesBlockUnReadNum(int quesBlockUnReadNum) {
        this.quesBlockUnReadNum = quesBlockUnReadNum;
    }
}
