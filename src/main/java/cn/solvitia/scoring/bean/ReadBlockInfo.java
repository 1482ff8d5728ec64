/*
 * Serializable bean holding one block's id, name and Subjective list, its mark type and error
 * type, and its mark content as a list of ResourceInfo. It also holds a sub user's id and name,
 * reason and description text, and a list of ImageUrl entries under stuCardImgUrl.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

import java.util.List;

public class ReadBlockInfo extends BaseBean {
    private int quesBlockId;
    private String quesBlockName;
    private List<Subjective> subjectiveList;
    private int markType;
    /**
     * markType and markErrType are raw ints, and nothing in this class checks them against any set
     * of known values.
     */
    private int markErrType;
    /**
     * markContent is a List of ResourceInfo here, while JudgementRequestEntity holds markContent
     * as a single String, so the two are not interchangeable.
     */
    private List<ResourceInfo> markContent;
    private int subUserId;
    private String subUserName;
    private String subReason;
    /**
     * Despite the singular name this holds a list, which is null until set and returned without
     * copying.
     */
    private List<ImageUrl> stuCardImgUrl;
    private String subDescribe;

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

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public int getMarkErrType() {
        return markErrType;
    }

    public void setMarkErrType(int markErrType) {
        this.markErrType = markErrType;
    }

    public List<ResourceInfo> getMarkContent() {
        return markContent;
    }

    public void setMarkContent(List<ResourceInfo> markContent) {
        this.markContent = markContent;
    }

    public int getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(int subUserId) {
        this.subUserId = subUserId;
    }

    public String getSubUserName() {
        return subUserName;
    }

    public void setSubUserName(String subUserName) {
        this.subUserName = subUserName;
    }

    public String getSubReason() {
        return subReason;
    }

    public void setSubReason(String subReason) {
        this.subReason = subReason;
    }

    public List<ImageUrl> getStuCardImgUrl() {
        return stuCardImgUrl;
    }

    public void setStuCardImgUrl(List<ImageUrl> stuCardImgUrl) {
        this.stuCardImgUrl = stuCardImgUrl;
    }

    public List<Subjective> getSubjectiveList() {
        return subjectiveList;
    }

    public void setSubjectiveList(List<Subjective> subjectiveList) {
        this.subjectiveList = subjectiveList;
    }

    public String getSubDescribe() {
        return subDescribe;
    }

    public void setSubDescribe(String subDescribe) {
        this.subDescribe = subDescribe;
    }
}
