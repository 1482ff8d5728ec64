/*
 * Binds AccuInfo items into the slide-show pager's item layout. convert casts each item object to
 * AccuInfo and fills in its title, its description and a view-count line formatted from a string
 * resource. It loads the icon with Picasso only when the icon URL is non-empty, and getView names
 * the layout that holds these views.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.slideshowview.SlideShowItemViewHolder;
import cn.solvitia.base.commons.widget.slideshowview.SlideShowPagerAdapter;
import cn.solvitia.jxq.internal.domain.AccuInfo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GllHomeAccumulationAdapter extends SlideShowPagerAdapter {

    private Context context;

    public GllHomeAccumulationAdapter(Context context, ArrayList aList) {
        super(context, aList);
        this.context = context;
    }


    @Override
    public void convert(SlideShowItemViewHolder holder, Object itemObj, int position) {
        // Every list item must be an AccuInfo; any other type throws ClassCastException here.
        AccuInfo accuInfo = (AccuInfo) itemObj;

        holder.setText(R.id.tv_title,accuInfo.getAccName());
        holder.setText(cn.solvitia.circle.R.id.tv_detail,accuInfo.getDescribe());

        TextView tvLookTimes = (TextView) holder.getView(com.solvitia.jxlxandroid.R.id.tv_look_times);
        tvLookTimes.setText(context.getString(com.solvitia.jxlxandroid.R.string.look_times,accuInfo.getTimes() + ""));

        // With an empty icon the ImageView is left as it is, without even the placeholder image.
        if(!StringUtil.isEmpty(accuInfo.getIcon())){
            Picasso.get().load(accuInfo.getIcon())
                    .placeholder(com.solvitia.jxlxandroid.R.drawable.ic_accu_default_head)
                    .into((ImageView) holder.getView(R.id.iv_header));
        }

    }

    @Override
    public int getView() {
        return com.solvitia.jxlxandroid.R.layout.item_accumulation_layout;
    }
}
