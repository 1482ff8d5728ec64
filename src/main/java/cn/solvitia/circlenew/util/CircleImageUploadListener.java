package cn.solvitia.circlenew.util;

import java.util.List;
import java.util.Map;

/**
 * 图片上传监听器，可自定义谁需要监听
 */
public interface CircleImageUploadListener {
    //全部上传成功后的回调
    void onImageUploadSuccess(List<Map<String, Object>> imageUploadSuccessList, String fileIdentity);

    //上传失败后后的回调
    void onImageUploadFailed(List<Map<String, Object>> imageUploadFailedList, String fileIdentity);
}
