/*
 * Callbacks reporting album and schedule deletion results, each with a map; on success the
 * activity reads the map's fileIds entry.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

public interface CircleImagePreviewMvpView extends MvpView {
    void deleteFileFromAlbumSuccess(Map<String, Object> dataMap);

    void deleteFileFromAlbumFailed(Map<String, Object> dataMap);

    void deleteFileFromScheduleSuccess(Map<String, Object> dataMap);

    void deleteFileFromScheduleFailed(Map<String, Object> dataMap);
}
