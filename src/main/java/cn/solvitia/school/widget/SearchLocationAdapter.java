/*
 * RecyclerView adapter for location search results. It inflates one row layout per item. On
 * binding, it shows a marker icon on the row whose position equals the selected index and forwards
 * row taps to a listener with that position. The data list is held by reference, so changes made
 * by its owner appear once the adapter is refreshed.
 */
package cn.solvitia.school.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.school.R;

import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SearchLocationAdapter.OnItemClickListener onItemClickListener;
    private List<Object> datas;
    private Context context;
    /**
     * Starts at 0, so the first row is marked until this is changed.
     */
    private int selectItemIndex;//已选条目index

    public SearchLocationAdapter(Context context, List<Object> datas) {
        this.datas = datas;
        this.context = context;
        this.selectItemIndex = 0;
    }

    /**
     * The value is only stored. Rows already on screen keep their marker until they are bound
     * again.
     */
    public void setSelectSearchItemIndex(int selectItemIndex) {
        this.selectItemIndex = selectItemIndex;
    }

    public void setOnItemClickListener(SearchLocationAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_search_location, parent, false);
        return new SearchLocationAdapter.LocatorSearchViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        try {
            // A null list or a position outside the list leaves the row untouched.
            if (datas == null || pos < 0 || pos >= datas.size()) {
                return;
            }
            // The cast holds because onCreateViewHolder here only returns this holder type. Any
            // exception during binding is printed and swallowed.
            SearchLocationAdapter.LocatorSearchViewHolder locationSearchViewHolder= (SearchLocationAdapter.LocatorSearchViewHolder) holder;
            if(selectItemIndex == pos){
                locationSearchViewHolder.ivSelectedLocation.setImageResource(R.drawable.selected_location);
            }else{
                locationSearchViewHolder.ivSelectedLocation.setImageDrawable(null);
            }
            locationSearchViewHolder.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // pos is captured at bind time, so the listener receives the position the
                        // row had when it was last bound.
                        onItemClickListener.clickItem(pos);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    public interface OnItemClickListener {

        void clickItem(int pos);

    }


    /**
     * Looks up the row's views once per inflated row, so binding needs no further lookups.
     */
    static class LocatorSearchViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout clRoot;
        private TextView tvPoiName;
        private TextView tvPoiAddress;
        private ImageView ivSelectedLocation;

        public LocatorSearchViewHolder(View itemView) {
            super(itemView);

            clRoot = itemView.findViewById(R.id.cl_root);
            tvPoiName = itemView.findViewById(R.id.tv_poi_name);
            tvPoiAddress = itemView.findViewById(R.id.tv_poi_address);
            ivSelectedLocation = itemView.findViewById(R.id.iv_selected_location);
        }
    }
}
