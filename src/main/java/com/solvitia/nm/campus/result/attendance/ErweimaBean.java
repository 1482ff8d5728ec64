/*
 * Response bean that adds a picture URL to the shared base fields.
 */
package com.solvitia.nm.campus.result.attendance;

import com.solvitia.nm.campus.entity.MybaseBean;

public class ErweimaBean extends MybaseBean {

    public String picUrl;

}
