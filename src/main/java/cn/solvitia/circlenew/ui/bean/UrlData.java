/*
 * Public-field holder for a link dynamic's address, title and thumbnail url, also readable through
 * getters.
 */
package cn.solvitia.circlenew.ui.bean;

/**
 * 链接动态的链接数据：地址、标题、缩略图
 */
public class UrlData {

    public String url;
    public String title;
    public String thumbUrl;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
