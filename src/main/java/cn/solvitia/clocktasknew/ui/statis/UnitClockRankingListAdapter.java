/*
 * Draws each ranking row from a ClockPersonData: a medal image or rank number, an avatar, the
 * name, an optional make-up count, days clocked in and praise count. The list it renders is the
 * same object the activity fills, so notifyDataSetChanged after a refill is enough to refresh it.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.content.Context;
import android.widget.ImageView;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.domain.ClockPersonData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UnitClockRankingListAdapter extends BaseQuickAdapter<ClockPersonData, BaseViewHolder> {

    /**
     * Kept alongside the base adapter's data so that getItemCount reads this list directly; a null
     * list counts as zero rows.
     */
    private List<ClockPersonData> clockPersonDataList;

    private Context context;

    public UnitClockRankingListAdapter(Context context, int layoutResId, List<ClockPersonData> clockPersonDataList) {
        super(layoutResId, clockPersonDataList);
        this.context = context;
        this.clockPersonDataList = clockPersonDataList;
    }

    @Override
    public int getItemCount() {
        return clockPersonDataList == null ? 0 : clockPersonDataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClockPersonData item) {

        // Ranks 1 to 3 get a medal image instead of a number: rank 1 gets first, rank 2 gets
        // second, and any other rank at or below 3 gets third. Rank 4 shows the text 4. Both
        // branches set the visibility of both views because rows are recycled and may keep the
        // previous row's state.
        if (item.getRankNum() <= 3){
            helper.setVisible(R.id.iv_icon, true);
            helper.setVisible(R.id.tv_rank_num, false);
            helper.setImageResource(R.id.iv_icon,
                    item.getRankNum() == 1 ? R.drawable.first :  item.getRankNum() == 2 ? R.drawable.second : R.drawable.third);
        }else {
            helper.setVisible(R.id.iv_icon, false);
            helper.setVisible(R.id.tv_rank_num, true);
            helper.setText(R.id.tv_rank_num, String.valueOf(item.getRankNum()));
        }

        // With a photo URL, Picasso loads it, using the student default as placeholder and error
        // image for every user type. With no URL, user type 0 gets the teacher default and all
        // others get the student one.
        if(!StringUtil.isEmpty(item.getUserPhoto())){
            Picasso.get().load(item.getUserPhoto())
                    .placeholder(R.drawable.ic_header_default_stu)
                    .error(R.drawable.ic_header_default_stu)
                    .into((ImageView) helper.getView(R.id.iv_head));
        }else{
            if (item.getUserType() == 0) {
                helper.setImageResource(R.id.iv_head,R.drawable.ic_header_default_tea);
            } else {
                helper.setImageResource(R.id.iv_head,R.drawable.ic_header_default_stu);
            }
        }

        helper.setText(R.id.tv_user_name, item.getUserName());

        // The make-up count shows only when above zero, formatted through a string resource with
        // the count as its argument; otherwise the view is hidden so a recycled row does not keep
        // an old value.
        if (item.getSupplementCount() > 0){
            helper.setVisible(R.id.tv_buka_count, true);
            helper.setText(R.id.tv_buka_count,
                    context.getString(R.string.str_clock_buka_count, item.getSupplementCount()));
        }else {
            helper.setVisible(R.id.tv_buka_count, false);
        }

        // A clock count of 5 shows as 5天.
        helper.setText(R.id.tv_complete_day, item.getClockCount() + "天");

        helper.setText(R.id.tv_praise_count, item.getPraiseCount() + "");
    }

}
