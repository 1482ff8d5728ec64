/*
 * Read-only submission record holding its id, its commit time as a long and its items; the commit
 * screen sends its recordId to edit it.
 */
package cn.solvitia.homeworknew.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 学生的一次作业提交记录。
 */
public class WbaRecord implements Serializable {
    private int recordId;
    private long commitDate;
    private List<ConAttachModel> conAttachList;

    public int getRecordId() {
        return recordId;
    }

    public long getCommitDate() {
        return commitDate;
    }

    public List<ConAttachModel> getConAttachList() {
        return conAttachList;
    }
}
