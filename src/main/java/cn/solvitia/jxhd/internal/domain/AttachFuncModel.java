/*
 * Serializable holder for an attach action's tag, icon resource id and name, the same three kinds
 * of value AttachFuncEnum carries. It has plain accessors and no checks, so unset fields stay 0 or
 * null.
 */
package cn.solvitia.jxhd.internal.domain;

import java.io.Serializable;

public class AttachFuncModel implements Serializable {
    private int operatTag;
    private int operatIconId;
    private String operatName;

    public int getOperatTag() {
        return operatTag;
    }

    public void setOperatTag(int operatTag) {
        this.operatTag = operatTag;
    }

    public int getOperatIconId() {
        return operatIconId;
    }

    public void setOperatIconId(int operatIconId) {
        this.operatIconId = operatIconId;
    }

    public String getOperatName() {
        return operatName;
    }

    public void setOperatName(String operatName) {
        this.operatName = operatName;
    }
}
