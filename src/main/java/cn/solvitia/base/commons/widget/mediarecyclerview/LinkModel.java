/*
 * MediaModel holding a link URL and its display name through plain getter and setter pairs,
 * without any checks.
 */
package cn.solvitia.base.commons.widget.mediarecyclerview;

/**
 * 链接：地址和名称
 */
public class LinkModel extends MediaModel {

    private String url;
    private String linkName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }
}
