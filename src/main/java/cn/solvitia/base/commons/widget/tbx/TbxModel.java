/*
 * One unit of a study assignment: its name and the address of its study page.
 */
package cn.solvitia.base.commons.widget.tbx;

import java.io.Serializable;

/**
 * 同步学习作业中的一个单元：名称和学习页面地址
 */
public class TbxModel implements Serializable {

    private String unitName;
    private String url;

    public String getUnitName() {
        return unitName;
    }

    public String getUrl() {
        return url;
    }
}
