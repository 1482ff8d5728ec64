/*
 * Lists items waiting for pickup with student, pickup code, grid number, deposit time and size
 * icon, and marks rows as overdue. The overdue check formats the current time and the deposit time
 * to minute strings and hands both to DateUtil.compareDate with a one-day span. A positive result
 * passes true to setGone for time_out_ll, and anything else passes false.
 */
package com.solvitia.nm.campus.adapter.lockertea;

import android.widget.ImageView;

import cn.solvitia.base.commons.util.DateUtil;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;

import java.util.Date;
import java.util.List;

public class LockerWaitToTakeAdapter extends BaseQuickAdapter<LockerUsingInfo, BaseViewHolder> {


    public LockerWaitToTakeAdapter(List<LockerUsingInfo> data) {
        super(R.layout.item_wait_to_take, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockerUsingInfo item) {
        helper.setText(R.id.stu_name_tv,item.getStudentName());
        helper.setText(R.id.pick_up_code_tv,String.format("取件码：%s",item.getVerificationCode()));
        helper.setText(R.id.locker_info_tv,String.format("柜子编号：%s",item.getGridNo()));
        helper.setText(R.id.time_tv,String.format("存入时间：%s", DateUtil.longToString(item.getInTime(),"yyyy-MM-dd HH:mm")));
        ImageView lockerIv = helper.getView(R.id.locker_iv);
        // Size flag 1, 2 and 3 pick the large, medium and small icons; any other value sets no
        // image.
        if (item.getSizeFlag() == 1){
            lockerIv.setImageResource(R.drawable.locker_large_icon);
        }else if (item.getSizeFlag() == 2){
            lockerIv.setImageResource(R.drawable.locker_medium_icon);
        }else if (item.getSizeFlag() == 3){
            lockerIv.setImageResource(R.drawable.locker_small_icon);
        }
        // Both times go through the same minute pattern, so seconds are dropped before the
        // comparison.
        String now = DateUtil.longToString(new Date().getTime(),"yyyy-MM-dd HH:mm");
        String param = DateUtil.longToString(item.getInTime(),"yyyy-MM-dd HH:mm");
        // 24 * 60 * 60 * 1000L is 86,400,000 ms, one day; the L suffix makes the product a long.
        int rs = DateUtil.compareDate(now, param,"yyyy-MM-dd HH:mm", 24 * 60 * 60 * 1000L);
        if (rs > 0){
            helper.setGone(R.id.time_out_ll,true);
        }else {
            helper.setGone(R.id.time_out_ll,false);
        }
    }

}
