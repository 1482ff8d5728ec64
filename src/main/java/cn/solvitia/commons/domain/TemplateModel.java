/*
 * Template entry whose string fields start as non-null defaults, so reading them before anything
 * is set never yields null; only type can be changed afterwards.
 */
package cn.solvitia.commons.domain;

import java.io.Serializable;

/**
 * 一个模板(主题与内容)。type 为 1 的是列表首位的“自定义”项，不带模板内容，模板 id 为 "0"。
 */
public class TemplateModel implements Serializable {

    private String templateId = "0";
    private String theme = "";
    private String content = "";
    private int type;

    public String getTemplateId() {
        return templateId;
    }

    public String getTheme() {
        return theme;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
