/*
 * Fills each schedule row with the uploader's name, a formatted creation date and a photo loaded
 * through Picasso. BaseQuickAdapter keeps the CircleSchedule list and calls convert for every row
 * it binds.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;
import android.widget.ImageView;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.bean.CircleSchedule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CircleScheduleAdapter extends BaseQuickAdapter<CircleSchedule, BaseViewHolder> {

    private Context context;

    public CircleScheduleAdapter(Context context, int layoutResId, List<CircleSchedule> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleSchedule item) {
        helper.setText(R.id.tv_creator_name, item.getUploaderName())
                .setText(R.id.tv_create_date, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));

        // With no url, the network load is skipped and the fail drawable is loaded straight into
        // the view, so a recycled row does not keep the previous row's photo.
        if (!StringUtil.isEmpty(item.getUrl())) {
            // The stored url is converted with urlStr2HttpUrlStr before loading. The loading
            // placeholder shows until the request ends, and the fail image replaces it on error.
            String schedulePhotoUrl = StringUtil.urlStr2HttpUrlStr(item.getUrl());
            Picasso.get().load(schedulePhotoUrl)
                    .placeholder(R.drawable.bg_placeholder_loading)
                    .error(R.drawable.bg_placeholder_load_fail)
                    .into((ImageView) helper.getView(R.id.iv_schedule_img));
        } else {
            Picasso.get().load(R.drawable.bg_placeholder_load_fail)
                    .into((ImageView) helper.getView(R.id.iv_schedule_img));
        }
    }
}
