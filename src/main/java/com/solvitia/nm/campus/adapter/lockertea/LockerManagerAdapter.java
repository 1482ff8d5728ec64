/*
 * Binds each locker-in-use record to a row of item_locker_manager, showing device name, depositor
 * mobile and deposit time as text. The row's locker icon is chosen from the record's size flag.
 */
package com.solvitia.nm.campus.adapter.lockertea;

import android.widget.ImageView;

import cn.solvitia.base.commons.util.DateUtil;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;

import java.util.List;

public class LockerManagerAdapter extends BaseQuickAdapter<LockerUsingInfo, BaseViewHolder> {
    public LockerManagerAdapter(List<LockerUsingInfo> data) {
        super(R.layout.item_locker_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockerUsingInfo item) {
        helper.setText(R.id.locker_name_tv,item.getDeviceName());
        helper.setText(R.id.mobile_tv,String.format("存入手机号：%s",item.getConMobile()));
        // getInTime is formatted by DateUtil with the pattern yyyy-MM-dd HH:mm, so the shown time
        // stops at minutes.
        helper.setText(R.id.time_tv,String.format("存入时间：%s", DateUtil.longToString(item.getInTime(),"yyyy-MM-dd HH:mm")));

        ImageView lockerIv = helper.getView(R.id.locker_iv);
        // Size flag 1, 2 and 3 map to the large, medium and small icons; any other value sets no
        // image on the view.
        if (item.getSizeFlag() == 1){
            lockerIv.setImageResource(R.drawable.locker_large_icon);
        }else if (item.getSizeFlag() == 2){
            lockerIv.setImageResource(R.drawable.locker_medium_icon);
        }else if (item.getSizeFlag() == 3){
            lockerIv.setImageResource(R.drawable.locker_small_icon);
        }
    }
}
