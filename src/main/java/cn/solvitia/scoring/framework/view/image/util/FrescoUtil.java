/*
 * Drops images from the Fresco pipeline caches, either the entries for one URL or everything;
 * Fresco must be initialised first, since both methods fetch the global pipeline.
 */
package cn.solvitia.scoring.framework.view.image.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

public class FrescoUtil {
    private static FrescoUtil instance;

    private FrescoUtil() {
    }

    /**
     * Created on the first call; the object holds no state, so every call behaves the same
     * whichever instance runs it.
     */
    public static FrescoUtil getInstance() {
        if (instance == null) {
            instance = new FrescoUtil();
        }
        return instance;
    }

    /**
     * 清除Fresco对应图片缓存
     */
    public void clearCache(String url) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri uri = Uri.parse(url);

        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        imagePipeline.evictFromCache(uri);
    }

    /**
     * 清除Fresco缓存
     */
    public void clearAllCache() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
        imagePipeline.clearDiskCaches();
        imagePipeline.clearCaches();
    }
}
