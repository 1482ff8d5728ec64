/*
 * Receives the final outcome of an upload batch: either the entries that succeeded, or the entries
 * still failing when the user stops retrying, each with the batch's file identity.
 */
package cn.solvitia.circle.util;

import java.util.List;
import java.util.Map;

public interface CircleImageUploadListener {
    public void onImageUploadSuccess(List<Map<String, Object>> imageUploadSuccessList,String fileFientity);
    public void onImageUploadFailed(List<Map<String, Object>> imageUploadFailedList,String fileFientity);
}
