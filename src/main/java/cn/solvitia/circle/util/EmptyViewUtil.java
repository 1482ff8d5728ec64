/*
 * Inflates one of three empty-state layouts (album, schedule or dynamic) through the context's
 * layout inflater service.
 */
package cn.solvitia.circle.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.circle.R;

public class EmptyViewUtil {

    public static View getAlbumEmptyView(Context context, ViewGroup parent) {
        LayoutInflater in;
        in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it, so the caller attaches it.
        View view = in.inflate(R.layout.empty_album, parent, false);
        return view;
    }

    public static View getScheduleEmptyView(Context context, ViewGroup parent) {
        LayoutInflater in;
        in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = in.inflate(R.layout.empty_schedule, parent, false);
        return view;
    }

    public static View getEmptyView(Context context, ViewGroup parent) {
        LayoutInflater in;
        in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = in.inflate(R.layout.empty_dynamic, parent, false);
        return view;
    }
}
