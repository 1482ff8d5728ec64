package com.solvitia.nm.campus.entity.presence;

/**
 * 学生所在的班级列表
 */
public class KaoqinUnitListBean {
    /**
     * 一个班级
     */
    public static class UnitListBean {
    }
}
