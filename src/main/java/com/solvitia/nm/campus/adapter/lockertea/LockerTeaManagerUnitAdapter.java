/*
 * Lists manager units by group name and marks the unit whose group id equals the selected groupId
 * held by the adapter.
 */
package com.solvitia.nm.campus.adapter.lockertea;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.ManagerUnit;

import java.util.List;

public class LockerTeaManagerUnitAdapter extends BaseQuickAdapter<ManagerUnit , BaseViewHolder> {
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Selected group id, default 0; set by the host, and rows show a change only when they are
     * redrawn.
     */
    private int groupId;
    public LockerTeaManagerUnitAdapter(List<ManagerUnit> data) {
        super(R.layout.item_locker_tea_manager_uni, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ManagerUnit item) {
        holder.setText(R.id.name,item.getGroupName());
        // Items with group id 0 always pass false, so they never count as selected even while
        // groupId is 0; for example, groupId 5 gives true for item 5 and false for items 7 and 0.
        if (item.getGroupId() != 0){
            holder.setGone(R.id.choose_ch,item.getGroupId() == groupId);
        }else {
            holder.setGone(R.id.choose_ch,false);
        }
    }
}
