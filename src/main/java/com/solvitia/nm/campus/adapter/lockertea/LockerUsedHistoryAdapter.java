/*
 * Binds picked-up locker records to rows showing student name, pickup method, grid number and
 * pickup time, with the locker icon chosen by size flag.
 */
package com.solvitia.nm.campus.adapter.lockertea;

import android.widget.ImageView;

import cn.solvitia.base.commons.util.DateUtil;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.LockerUsedHistory;

import java.util.List;

public class LockerUsedHistoryAdapter extends BaseQuickAdapter<LockerUsedHistory, BaseViewHolder> {

    public LockerUsedHistoryAdapter(List<LockerUsedHistory> data) {
        super(R.layout.item_locker_history_tea, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockerUsedHistory item) {
        helper.setText(R.id.stu_name_tv,item.getStudentName());
        helper.setText(R.id.take_out_method_tv,String.format("取件方式：%s",item.getOutModeName()));
        helper.setText(R.id.locker_info_tv,String.format("柜子编号：%s",item.getGridNo()));
        // Uses the out time, not the in time, formatted to minutes with yyyy-MM-dd HH:mm.
        helper.setText(R.id.time_tv,String.format("取件时间：%s", DateUtil.longToString(item.getOutTime(),"yyyy-MM-dd HH:mm")));

        ImageView lockerIv = helper.getView(R.id.locker_iv);
        // Same mapping as the other locker lists: 1 is large, 2 medium and 3 small; any other flag
        // sets no image.
        if (item.getSizeFlag() == 1){
            lockerIv.setImageResource(R.drawable.locker_large_icon);
        }else if (item.getSizeFlag() == 2){
            lockerIv.setImageResource(R.drawable.locker_medium_icon);
        }else if (item.getSizeFlag() == 3){
            lockerIv.setImageResource(R.drawable.locker_small_icon);
        }
    }

}
