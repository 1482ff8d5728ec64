/*
 * Wraps one image address. Its setter lets the address be replaced after loading.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;
/**
 * 一张答题卡切图的地址
 */
public class ImageUrl extends BaseBean {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
