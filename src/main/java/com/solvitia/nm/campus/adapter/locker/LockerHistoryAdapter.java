/*
 * Binds one locker usage history row: the cabinet name and grid number, a size icon, the pick-up
 * time and the pick-up method name. Times are formatted by the static yyyyMMddHHmmss helper, which
 * joins the TimeUtil date and time parts using the separator constants.
 */
package com.solvitia.nm.campus.adapter.locker;

import android.widget.ImageView;

import cn.solvitia.base.commons.util.TimeUtil;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsed;

import java.util.List;

public class LockerHistoryAdapter extends BaseQuickAdapter<LockerCabinetUsed, BaseViewHolder> {

    /*连接用*/
    public static final String UNDERLINE = " ";
    public static final String STRIKE = "-";
    public static final String COLON = ":";

    public LockerHistoryAdapter(List<LockerCabinetUsed> data) {
        super(R.layout.item_locker_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockerCabinetUsed item) {
        helper.setText(R.id.locker_info_tv, String.format("柜子编号：%s-%s号", item.getDeviceName(), item.getGridNo()));

        ImageView iconView = helper.getView(R.id.locker_iv);
        // Size flags 1, 2 and 3 pick the large, medium and small icons. Any other value sets no
        // image on this bind.
        int sizeFlag = item.getSizeFlag();
        if (sizeFlag == 1) {
            iconView.setImageResource(R.drawable.locker_large_icon);
        } else if (sizeFlag == 2) {
            iconView.setImageResource(R.drawable.locker_medium_icon);
        } else if (sizeFlag == 3) {
            iconView.setImageResource(R.drawable.locker_small_icon);
        }

        long outTime = item.getExtractTime();
        // An extract time of zero prints only the label and skips formatting altogether.
        if (outTime == 0) {
            helper.setText(R.id.time_tv, "取件时间：");
        } else {
            helper.setText(R.id.time_tv, String.format("取件时间：%s", yyyyMMddHHmmss(outTime)));
        }

        helper.setText(R.id.take_out_method_tv, String.format("取件方式：%s", item.getOutModeName()));
    }


    /**
     * Builds "year-month-day hour:minute:second" from one timestamp. STRIKE goes between the date
     * parts, UNDERLINE (a single space) goes before the time, and COLON goes between the time
     * parts. The true flag is passed for every part after the year.
     */
    public static String yyyyMMddHHmmss(long nowTime) {
        return TimeUtil.getYear(nowTime) +
                STRIKE +
                TimeUtil.getMonth(nowTime, true) +
                STRIKE +
                TimeUtil.getDay(nowTime, true) +
                UNDERLINE +
                TimeUtil.getHour(nowTime, true) +
                COLON +
                TimeUtil.getMinute(nowTime, true) +
                COLON +
                TimeUtil.getSecond(nowTime, true);
    }

}
