/*
 * Binds a list of strings to an adapter that shows one string per row in a single TextView.
 * getView inflates a row only when no recycled view is passed in, and caches that row's TextView
 * in a holder stored as the view's tag, so later calls reuse both without another lookup. Each row
 * reads from the inherited list field, which the constructor points at the given data.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;

import java.util.List;

public class OnlyOneTextviewStringAdapter extends MyBaseAdapter<String> {
    private Activity mActivity;

    public OnlyOneTextviewStringAdapter(Activity activity, List<String> data) {
        super(data);
        this.list = data;
        this.mActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlyOneTextviewViewholder viewholder = null;
        if (convertView == null) {
            viewholder = new OnlyOneTextviewViewholder();
            convertView = View.inflate(mActivity, R.layout.item_only_one_string_textview, null);
            viewholder.textView = (TextView) convertView.findViewById(R.id.tv_item_only_one_string_textview);
            convertView.setTag(viewholder);
        } else {
            viewholder = (OnlyOneTextviewViewholder) convertView.getTag();
        }
        String name = list.get(position);
        viewholder.textView.setText(name);
        return convertView;
    }

    private class OnlyOneTextviewViewholder {
        TextView textView;
    }
}
