/*
 * Supplies module tiles for a two-column grid. Each ModuleInfo in the list becomes a tile whose
 * image Picasso loads from its big logo URL. When the list has an odd length, one blank tile is
 * appended so the last row is full. getCount and getView share this rule: positions below the list
 * size are real modules, and the one position past them is the blank filler.
 */
package cn.solvitia.jxq.ui.study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;

import com.squareup.picasso.Picasso;
import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;

public class SemesterAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is kept by reference, not copied, so changes to the caller's list show up on the
     * next getCount or getView call.
     */
    private ArrayList<ModuleInfo> list;

    public SemesterAdapter(Context context, ArrayList<ModuleInfo> moduleInfoList) {
        this.context = context;
        this.list = moduleInfoList;
    }

    @Override
    public int getCount() {
        // Rounds the count up to an even number: 4 modules give 4 tiles, 5 give 6, and an empty
        // list gives 0.
        int size = list.size();
        if (size % 2 == 0) {
            return size;
        } else {
            return (size + 1);
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View rowView;
        // Each call inflates a new row and ignores the passed-in view, and the ViewHolder is
        // stored only as the tag of real rows.
        if (position < list.size()) {
            ModuleInfo moduleInfo = list.get(position);
            holder = new ViewHolder();
            rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_top_module, null);
            holder.ivBg = rowView.findViewById(cn.solvitia.notice.R.id.iv_top);
            holder.ivBg.setVisibility(View.VISIBLE);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Splits the screen width into two tiles after three 12dp gaps, and each tile is 80dp
            // tall. For example, on a 1080 px wide screen where 12dp is 36 px, each tile is (1080
            // - 108) / 2 = 486 px wide.
            int width = (dm.widthPixels - DensityUtil.dip2px(context, 12) * 3) / 2;
            rowView.setLayoutParams(new AbsListView.LayoutParams(width, DensityUtil.dip2px(context, 80)));
            rowView.setTag(holder);
            String picUrl = moduleInfo.getBigLogoUrl();
            // An empty logo URL skips the network load and shows the load-failure drawable
            // directly, while a non-empty URL is first converted by urlStr2HttpUrlStr.
            if (!StringUtil.isEmpty(picUrl)) {
                picUrl = StringUtil.urlStr2HttpUrlStr(picUrl);
                Picasso.get().load(picUrl)
                        .fit()
                        .placeholder(cn.solvitia.ai.R.drawable.bg_placeholder_loading)
                        .config(Bitmap.Config.RGB_565)//解决内存溢出
                        .error(cn.solvitia.ai.R.drawable.bg_placeholder_load_fail)
                        .into(holder.ivBg);
            } else {
                Picasso.get().load(cn.solvitia.ai.R.drawable.bg_placeholder_load_fail)
                        .fit()
                        .into(holder.ivBg);
            }

        } else {
            // 补齐成偶数个的占位项，不显示图片并拦截触摸
            rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_top_module, null);
            // The filler gets the same size as a real tile so the rows of the grid stay aligned.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = (dm.widthPixels - DensityUtil.dip2px(context, 12) * 3) / 2;
            rowView.setLayoutParams(new AbsListView.LayoutParams(width, DensityUtil.dip2px(context, 80)));
            ImageView iv = rowView.findViewById(cn.solvitia.notice.R.id.iv_top);
            iv.setVisibility(View.INVISIBLE);
            rowView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }
        return rowView;
    }

    static
    class ViewHolder {

        ImageView ivBg;
    }

}
