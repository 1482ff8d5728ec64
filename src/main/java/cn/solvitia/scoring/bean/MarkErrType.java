/*
 * Serializable pairing of an error type id with its name, read and written only through the getter
 * and setter pairs.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

public class MarkErrType extends BaseBean {
    private int markErrId;
    private String markErrName;

    public int getMarkErrId() {
        return markErrId;
    }

    public void setMarkErrId(int markErrId) {
        this.markErrId = markErrId;
    }

    public String getMarkErrName() {
        return markErrName;
    }

    public void setMarkErrName(String markErrName) {
        this.markErrName = markErrName;
    }
}
