/*
 * Two operation-source codes; each constant only carries the string that getOperateSource returns.
 */
package cn.solvitia.base.commons.domain;

/**
 * 操作来源标识。
 */
public enum OperateSourceEnum {

    OPERATE_SOURCE_D01("D01"),
    OPERATE_SOURCE_D02("D02");

    private String operateSource;

    OperateSourceEnum(String operateSource) {
        this.operateSource = operateSource;
    }

    public String getOperateSource() {
        return operateSource;
    }
}
