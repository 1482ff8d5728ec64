/*
 * Serializable holder of an article title and a page url; it has only getters, so its own methods
 * cannot set the values.
 */
package cn.solvitia.base.commons.widget.article;

import java.io.Serializable;

/**
 * 朗读作业中的一篇文章：标题和朗读页面地址
 */
public class ArticleModel implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
