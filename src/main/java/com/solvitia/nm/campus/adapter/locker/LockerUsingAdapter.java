/*
 * Binds a row for a locker that is in use now: the cabinet name and grid number, the store time, a
 * size icon and a state label. The store-time line is hidden completely when the time is zero.
 * Times are formatted by a static helper built the same way as the one in LockerHistoryAdapter.
 */
package com.solvitia.nm.campus.adapter.locker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.base.commons.util.TimeUtil;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsing;

import java.util.List;

public class LockerUsingAdapter extends BaseQuickAdapter<LockerCabinetUsing, BaseViewHolder> {

    /*连接用*/
    public static final String UNDERLINE = " ";
    public static final String STRIKE = "-";
    public static final String COLON = ":";

    public LockerUsingAdapter(List<LockerCabinetUsing> data) {
        super(R.layout.item_locker_using, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockerCabinetUsing item) {

        helper.setText(R.id.locker_info_tv, String.format("%s-%s号", item.getDeviceName(), item.getGridNo()));

        TextView timeSaveTv = helper.getView(R.id.time_save_tv);
        long storeTime = item.getStoreTime();
        // Both branches set the text and the visibility, because the row view may be recycled from
        // an item in the other state. A time of zero clears the text and hides the view.
        if (storeTime == 0) {
            timeSaveTv.setText("");
            timeSaveTv.setVisibility(View.GONE);
        } else {
            timeSaveTv.setText(String.format("%s", yyyyMMddHHmmss(storeTime)));
            timeSaveTv.setVisibility(View.VISIBLE);
        }

        ImageView iconView = helper.getView(R.id.locker_iv);
        // Flags 1, 2 and 3 select the large, medium and small icons. Other values leave the image
        // as it is.
        int sizeFlag = item.getSizeFlag();
        if (sizeFlag == 1) {
            iconView.setImageResource(R.drawable.locker_large_icon);
        } else if (sizeFlag == 2) {
            iconView.setImageResource(R.drawable.locker_medium_icon);
        } else if (sizeFlag == 3) {
            iconView.setImageResource(R.drawable.locker_small_icon);
        }

        helper.setText(R.id.locker_tv, String.format("智能储物柜-%s", item.getStateName()));
    }


    /**
     * Concatenates the year, month, day, hour, minute and second of one timestamp as
     * "year-month-day hour:minute:second", passing true for each part after the year.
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
