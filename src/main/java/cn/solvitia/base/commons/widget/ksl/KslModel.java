/*
 * Serializable value holding a resource name and a practice page URL, exposed read-only through
 * two getters.
 */
package cn.solvitia.base.commons.widget.ksl;

import java.io.Serializable;

/**
 * 课时练作业中的一项资源：名称和练习页面地址
 */
public class KslModel implements Serializable {

    private String resourceName;
    private String url;

    public String getResourceName() {
        return resourceName;
    }

    public String getUrl() {
        return url;
    }
}
