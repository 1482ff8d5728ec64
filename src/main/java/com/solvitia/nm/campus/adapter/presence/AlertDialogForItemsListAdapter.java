/*
 * Shows a string array as dialog rows. Each row comes from the alertdialogforitems_item layout,
 * with its text in the content view.
 */
package com.solvitia.nm.campus.adapter.presence;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvitia.nm.campus.R;

/**
 * 选项对话框的列表：每行显示一个字符串
 */
public class AlertDialogForItemsListAdapter extends BaseAdapter {

    private final String[] items;
    private final Activity activity;

    public AlertDialogForItemsListAdapter(String[] items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null array shows no rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. A new row is inflated against parent for its
        // layout params but not attached, because the list attaches it.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.alertdialogforitems_item, parent, false);
        TextView text = view.findViewById(R.id.content);
        text.setText(items[position]);
        return view;
    }
}
