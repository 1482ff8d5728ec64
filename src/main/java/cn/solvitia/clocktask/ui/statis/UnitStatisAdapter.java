/*
 * Builds each person's row in the unit statistics list: a rank shown as a medal image for 1 to 3
 * or as a number otherwise, the user name, a data string, and a right arrow when the person has
 * clock-ins. The adapter holds the same list object the activity refills, so the activity's clear,
 * addAll and notifyDataSetChanged calls are what update the rows.
 */
package cn.solvitia.clocktask.ui.statis;

import android.content.Context;

import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.domain.ClockPersonData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class UnitStatisAdapter extends BaseQuickAdapter<ClockPersonData, BaseViewHolder> {

    private Context context;
    private List<ClockPersonData> clockPersonDataList;

    public UnitStatisAdapter(Context context, int layoutResId, List<ClockPersonData> clockPersonDataList) {
        super(layoutResId, clockPersonDataList);
        this.context = context;
        this.clockPersonDataList = clockPersonDataList;
    }

    /**
     * Counts the shared list directly and returns 0 when it is null.
     */
    @Override
    public int getItemCount() {
        return clockPersonDataList == null ? 0 : clockPersonDataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockPersonData item) {
        // Every branch sets both the icon and the number visibility, because a recycled row may
        // still carry the other state. For example, rank 4 hides the icon and shows "4", and a
        // rank of 0 or below also takes the number branch.
        if (item.getRankNum() == 1) {
            helper.setVisible(R.id.iv_icon, true);
            helper.setVisible(R.id.tv_rank_num, false);
            helper.setImageResource(R.id.iv_icon, R.drawable.first);
        } else if (item.getRankNum() == 2) {
            helper.setVisible(R.id.iv_icon, true);
            helper.setVisible(R.id.tv_rank_num, false);
            helper.setImageResource(R.id.iv_icon, R.drawable.second);
        } else if (item.getRankNum() == 3) {
            helper.setVisible(R.id.iv_icon, true);
            helper.setVisible(R.id.tv_rank_num, false);
            helper.setImageResource(R.id.iv_icon, R.drawable.third);
        } else {
            helper.setVisible(R.id.iv_icon, false);
            helper.setVisible(R.id.tv_rank_num, true);
            helper.setText(R.id.tv_rank_num, String.valueOf(item.getRankNum()));
        }

        helper.setText(R.id.tv_user_name, item.getUserName());
        helper.setText(R.id.tv_data, item.getDataStr());

        // The arrow tells the user that a tap opens a record; the activity's click handler uses
        // the same count rule.
        if (item.getClockCount() <= 0) {
            helper.setVisible(R.id.iftv_right_arrow, false);
        } else {
            helper.setVisible(R.id.iftv_right_arrow, true);
        }
    }
}
