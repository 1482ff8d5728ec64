/*
 * Collects a context, a non-empty image list and a listener, and rejects a null or empty value as
 * soon as it is set. It then creates a CircleImageUpload from them. build checks nothing itself,
 * so any setter that was never called leaves its value null in the uploader.
 */
package cn.solvitia.circle.util;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class CircleImageUploadBuilder {
    private Context context;
    private List<Map<String,Object>> imageList;
    private CircleImageUploadListener circleImageUploadListener;
    
    public CircleImageUploadBuilder with(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            throw new IllegalArgumentException("Must set a legal context!");
        }
        return CircleImageUploadBuilder.this;
    }
    
    public CircleImageUploadBuilder setImageList(List<Map<String,Object>> imageList){
        // A null list and a zero-length list both throw.
        if(imageList != null && imageList.size() != 0)
            this.imageList = imageList;
        else
            throw new IllegalArgumentException("Must set a legal imageList!");
        return CircleImageUploadBuilder.this;
    }
    
    public CircleImageUploadBuilder setOnImageUploadListener(CircleImageUploadListener circleImageUploadListener){
        if(circleImageUploadListener != null)
            this.circleImageUploadListener = circleImageUploadListener;
        else
            throw new IllegalArgumentException("Must set a legal circleImageUploadListener!");
        return CircleImageUploadBuilder.this;
    }
    
    public CircleImageUpload build(){
        return new CircleImageUpload(context,imageList,circleImageUploadListener);
    }
}
