/*
 * Collects a context, a non-empty image list and a listener, then builds a CircleImageUpload from
 * them. Each setter throws IllegalArgumentException at once on null input, or on an empty list,
 * and returns this for chaining.
 */
package cn.solvitia.circlenew.util;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 图片上传构造器
 */
public class CircleImageUploadBuilder {
    private Context context;
    private List<Map<String, Object>> imageList;// 需要上传的图片列表
    private CircleImageUploadListener circleImageUploadListener;// 自定义一个监听器

    public CircleImageUploadBuilder with(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Must set a legal context!");
        }
        this.context = context;
        return this;
    }

    public CircleImageUploadBuilder setImageList(List<Map<String, Object>> imageList) {
        if (imageList == null || imageList.size() == 0) {
            throw new IllegalArgumentException("Must set a legal imageList!");
        }
        this.imageList = imageList;
        return this;
    }

    public CircleImageUploadBuilder setOnImageUploadListener(CircleImageUploadListener circleImageUploadListener) {
        if (circleImageUploadListener == null) {
            throw new IllegalArgumentException("Must set a legal circleImageUploadListener!");
        }
        this.circleImageUploadListener = circleImageUploadListener;
        return this;
    }

    /**
     * build checks nothing itself, so any setter that was skipped leaves null in the uploader.
     */
    public CircleImageUpload build() {
        return new CircleImageUpload(context, imageList, circleImageUploadListener);
    }

}
