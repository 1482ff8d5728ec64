/*
 * Pairs a tab label with its templates; the list is typed as ArrayList, which is Serializable, so
 * the whole group can be passed as a Serializable argument.
 */
package cn.solvitia.commons.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一组模板：标签名(页签标题)与该标签下的模板。
 */
public class TemplateParentModel implements Serializable {

    private String labelName;
    private ArrayList<TemplateModel> templates;

    public String getLabelName() {
        return labelName;
    }

    public ArrayList<TemplateModel> getTemplates() {
        return templates;
    }

    public void setTemplates(ArrayList<TemplateModel> templates) {
        this.templates = templates;
    }
}
