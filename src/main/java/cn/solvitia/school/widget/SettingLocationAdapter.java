/*
 * ListView adapter for a list of address choices. Each row shows an AddressInfo's name and
 * address, plus a marker icon on the selected position. Rows are reused through a holder stored in
 * the view's tag, so view lookups happen once per inflated row.
 */
package cn.solvitia.school.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.school.R;
import cn.solvitia.school.internal.domain.AddressInfo;

import java.util.List;

public class SettingLocationAdapter extends BaseAdapter {

    private List<Object> datas;
    private Context context;
    /**
     * Starts at 0, so the first row is marked until this is changed.
     */
    private int selectItemIndex;//已选条目index

    public SettingLocationAdapter(Context context, List<Object> datas) {
        this.datas = datas;
        this.context = context;
        this.selectItemIndex = 0;
    }

    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    /**
     * 用于定位选中位置的条目索引值
     *
     * @param selectItemIndex
     */
    public void setSelectItemIndex(int selectItemIndex) {
        // The value is only stored. The marker moves when the list next redraws its rows.
        this.selectItemIndex = selectItemIndex;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order, not the address.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LocatorViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new LocatorViewHolder();
            // Inflated without a parent, and the holder then caches the row's three views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_setting_location, null, false);
            viewHolder.tvPoiName = (TextView) convertView.findViewById(R.id.tv_poi_name);
            viewHolder.tvPoiAddress = (TextView) convertView.findViewById(R.id.tv_poi_address);
            viewHolder.ivSelectedLocation = (ImageView) convertView.findViewById(R.id.iv_selected_location);
            convertView.setTag(viewHolder);
        } else {
            // A reused row returns the holder that was stored in its tag when it was inflated.
            viewHolder = (LocatorViewHolder) convertView.getTag();
        }
        //根据选中状态设置布局
        if(datas!=null && datas.size()>0){
            // Every element must be an AddressInfo; any other type throws a ClassCastException
            // here.
            AddressInfo addressInfo = (AddressInfo) datas.get(position);
            viewHolder.tvPoiName.setText(addressInfo.getAddressName());
            viewHolder.tvPoiAddress.setText(addressInfo.getAddress());
            // Both branches are needed because a reused row may still show an earlier marker.
            if(selectItemIndex == position){
                viewHolder.ivSelectedLocation.setImageResource(R.drawable.selected_location);
            }else{
                viewHolder.ivSelectedLocation.setImageDrawable(null);
            }
        }
        return convertView;
    }

    private class LocatorViewHolder {
        private TextView tvPoiName;
        private TextView tvPoiAddress;
        private ImageView ivSelectedLocation;
    }
}
