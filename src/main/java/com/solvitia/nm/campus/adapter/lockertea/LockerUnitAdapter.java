/*
 * Shows class units as selectable labels and highlights the row whose adapter position equals the
 * stored position, using a green text colour and a selected background.
 */
package com.solvitia.nm.campus.adapter.lockertea;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.CircleInfo;

import java.util.List;

public class LockerUnitAdapter extends BaseQuickAdapter<CircleInfo, BaseViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setPosition is called.
     */
    private int position;

    public LockerUnitAdapter(List<CircleInfo> data) {
        super(R.layout.item_locker_tea_unit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleInfo item) {

        helper.setText(R.id.unit_name_tv,String.format("班级：%s",item.getUnitName()));

        // Each branch sets both the colour and the background, so a recycled view never keeps the
        // other row's state.
        if (helper.getAdapterPosition() == position){
            helper.setTextColor(R.id.unit_name_tv,
                    mContext.getResources().getColor(R.color.color_4ad975));
            helper.setBackgroundRes(R.id.unit_name_tv,R.drawable.shape_unit_selected_bg);
        }else {
            helper.setTextColor(R.id.unit_name_tv,
                    mContext.getResources().getColor(R.color.color_222222));
            helper.setBackgroundRes(R.id.unit_name_tv,R.drawable.shape_unit_un_select_bg);
        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * Only stores the index; the host must notify the adapter for the old and new rows to redraw.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
