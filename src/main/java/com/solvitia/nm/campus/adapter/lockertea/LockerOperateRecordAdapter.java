/*
 * Lists locker open log entries with device name and grid number, and uses the type given at
 * construction to decide how the operator view is set.
 */
package com.solvitia.nm.campus.adapter.lockertea;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.LockerTeaOpenLog;

import java.util.List;

public class LockerOperateRecordAdapter extends BaseQuickAdapter<LockerTeaOpenLog, BaseViewHolder> {

    /**
     * Fixed for the adapter's life; only 2 and 3 touch the operator view, other values leave it as
     * the layout defines.
     */
    private int type;

    public LockerOperateRecordAdapter(List<LockerTeaOpenLog> data, int type) {
        super(R.layout.item_operate_record, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LockerTeaOpenLog item) {
        helper.setText(R.id.locker_name_tv, item.getDeviceName());
        // Grid number 7, for example, becomes the text 7号.
        helper.setText(R.id.locker_no_tv, String.format("%s号", item.getGridNo()));
        // Type 2 passes true to setGone and fills in the operator name; type 3 passes false and
        // sets no text.
        if (type == 2) {
            helper.setGone(R.id.operator_tv, true);
            helper.setText(R.id.operator_tv,item.getOperName());
        } else if (type == 3){
            helper.setGone(R.id.operator_tv,false);
        }

    }
}
