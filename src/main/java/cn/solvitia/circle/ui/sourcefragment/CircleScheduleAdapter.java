/*
 * Binds each CircleSchedule to a row: creator name, formatted creation date, the schedule image
 * and the uploader's avatar, both loaded with Picasso after StringUtil.urlStr2HttpUrlStr converts
 * the stored URL. An empty URL loads a fixed fallback drawable directly instead of passing Picasso
 * an empty path.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;
import android.widget.ImageView;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.bean.CircleSchedule;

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
        // createDate is passed to DateUtil.dealCreateDate as a decimal string of the stored long.
        helper
                .setText(R.id.tv_creator_name, item.getUploaderName())
                .setText(R.id.tv_create_date, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));
        // The loading placeholder shows until the download finishes and the failure image replaces
        // it on error; a row without a URL shows the failure image at once.
        if (!StringUtil.isEmpty(item.getUrl())) {
            String scheduleImgHttpUrl = StringUtil.urlStr2HttpUrlStr(item.getUrl());
            Picasso.get()
                    .load(scheduleImgHttpUrl)
                    .placeholder(R.drawable.bg_placeholder_loading)
                    .error(R.drawable.bg_placeholder_load_fail)
                    .into((ImageView) helper.getView(R.id.iv_schedule_img));
        } else {
            Picasso.get()
                    .load(R.drawable.bg_placeholder_load_fail)
                    .into((ImageView) helper.getView(R.id.iv_schedule_img));
        }

        // 上传者头像
        if (!StringUtil.isEmpty(item.getUploaderPhoto())) {
            // The default header image serves as placeholder and error image, and the else branch
            // loads it explicitly so a reused row never keeps a previous uploader's avatar.
            String photoHttpUrl = StringUtil.urlStr2HttpUrlStr(item.getUploaderPhoto());
            Picasso.get()
                    .load(photoHttpUrl)
                    .placeholder(R.drawable.ic_header_default_tea)
                    .error(R.drawable.ic_header_default_tea)
                    .into((ImageView) helper.getView(R.id.iv_uploader_head));
        } else {
            Picasso.get()
                    .load(R.drawable.ic_header_default_tea)
                    .into((ImageView) helper.getView(R.id.iv_uploader_head));
        }
    }
}
