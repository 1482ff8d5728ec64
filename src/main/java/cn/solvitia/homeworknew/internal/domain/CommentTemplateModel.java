/*
 * Mutable bean for one comment template; the correcting screen submits its content as a comment
 * and passes its templateId to the delete call.
 */
package cn.solvitia.homeworknew.internal.domain;

import java.io.Serializable;

/**
 * 评语模板；templateType 为 2 表示老师自己添加的（可删除）。
 */
public class CommentTemplateModel implements Serializable {
    /**
     * Identifier sent when a template is deleted.
     */
    private int templateId;
    private int templateType;
    private String content;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
