/*
 * Shows locker cabinets as name tiles and highlights the tile whose adapter position equals the
 * stored position. That tile gets the color_4ad975 text colour and the selected background. Every
 * other tile gets color_222222 and the unselected background. Each bind sets both the colour and
 * the background, so a recycled view never keeps the other state.
 */
package com.solvitia.nm.campus.adapter.locker;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.locker.LockerCabinetInfo;

import java.util.List;

public class LockerAdapter extends BaseQuickAdapter<LockerCabinetInfo, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is highlighted before setPosition is called. A new value
     * shows only after the rows are rebound.
     */
    private int position;

    public LockerAdapter(List<LockerCabinetInfo> data) {
        super(R.layout.item_locker, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockerCabinetInfo item) {
        helper.setText(R.id.locker_name_tv, item.getDeviceName());
        if (helper.getAdapterPosition() == position) {
            helper.setTextColor(R.id.locker_name_tv, mContext.getResources().getColor(R.color.color_4ad975));
            helper.setBackgroundRes(R.id.locker_name_tv, R.drawable.shape_unit_selected_bg);
        } else {
            helper.setTextColor(R.id.locker_name_tv, mContext.getResources().getColor(R.color.color_222222));
            helper.setBackgroundRes(R.id.locker_name_tv, R.drawable.shape_unit_un_select_bg);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
