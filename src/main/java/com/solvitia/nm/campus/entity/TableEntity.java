/*
 * Two string constants whose values name the class and unit group tables. Being final, they cannot
 * be reassigned.
 */
package com.solvitia.nm.campus.entity;

/**
 * 描述：通讯录分组类型常量
 **/
public class TableEntity {
    public static final String GROUP_CLASS = "PHONE_BOOK_CLASS_GROUP";// 班级分组
    public static final String GROUP_NUIT = "PHONE_BOOK_UNIT_GROUP";// 部门分组
}
