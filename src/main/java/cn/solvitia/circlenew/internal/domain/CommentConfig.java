/*
 * Mutable holder filled in before a comment is posted: PUBLIC comments on the dynamic itself, and
 * REPLY answers the comment held in comment.
 */
package cn.solvitia.circlenew.internal.domain;

import cn.solvitia.circlenew.ui.bean.DynamicComment;

/**
 * 评论配置，记录发表评论时评论的类型、所属动态及被回复的评论
 */
public class CommentConfig {
    public enum Type {
        PUBLIC,//评论动态
        REPLY//回复评论
    }

    public long dynamicId;
    public int dynamicPosition;
    public int commentPosition;
    public Type commentType;
    public DynamicComment comment;
}
