/*
 * Wraps one boxed identity type code, which reads null until set.
 */
package com.solvitia.nm.campus.entity.lockertea;

/**
 * 当前用户在储物柜业务中的身份
 */
public class IDInfo {
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
