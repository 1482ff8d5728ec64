/*
 * Public-field record of a vote or survey source's id and the current user's participation flags.
 */
package cn.solvitia.circle.ui.bean;

/**
 * 来源于投票评选、调查问卷的动态的属性：是否结束、当前用户是否为参与对象、是否已参与
 */
public class DynamicSourceAttr {

    public int source;
    public long sourceId;
    public boolean ended;
    public boolean expectedUser;
    public boolean answered;
}
