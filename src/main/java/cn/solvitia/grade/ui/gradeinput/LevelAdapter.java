package cn.solvitia.grade.ui.gradeinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solvitia.grade.R;

import java.util.List;

/**
 * Shows one level string per row. The list is kept by reference, not copied, so later edits to it
 * change what getCount and getView return.
 */
public class LevelAdapter extends BaseAdapter {
    private Context context;
    private List<String> levelString;

    public LevelAdapter(Context context, List<String> stringList) {
        this.context = context;
        this.levelString = stringList;
    }

    @Override
    public int getCount() {
        return levelString.size();
    }

    @Override
    public String getItem(int position) {
        return levelString.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses its holder from the tag, which avoids a findViewById on every
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.level_item, null);
            viewHolder = new ViewHolder();
            viewHolder.levelTv = convertView.findViewById(R.id.level_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.levelTv.setText(levelString.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView levelTv;
    }

}
