/*
 * Inflates one of three empty-state layouts for the album, schedule and circle lists; the methods
 * differ only in which layout resource they inflate.
 */
package cn.solvitia.circlenew.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.circlenew.R;

public class EmptyViewUtil {

    public static View getAlbumEmptyView(Context context, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false resolves the root's layout params against
        // that parent but returns the view unattached, so the caller decides where to add it.
        View view = inflater.inflate(R.layout.empty_album_new_system, viewGroup,false);
        return view;
    }

    public static View getScheduleEmptyView(Context context, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.empty_schedule_new_system, viewGroup, false);
        return view;
    }

    /**
     * 创建圈子列表空layout
     */
    public static View getEmptyView(Context context, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.empty_dynamic_new_system, viewGroup, false);
        return emptyView;
    }
}
