/*
 * Binds required work dates to rows through BaseQuickAdapter, with one row per date. Each row has
 * a date, a schedule description and a delete control. Taps on those three views are registered
 * with the adapter for the owning screen to handle.
 */
package com.solvitia.nm.campus.adapter.attendance;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.SpecialRule;

import java.util.List;

public class MustPunchAdapter extends BaseQuickAdapter<SpecialRule.NeedWorkDate, BaseViewHolder> {


    public MustPunchAdapter(List<SpecialRule.NeedWorkDate> mDatas) {
        super(R.layout.item_must_punch, mDatas);
    }


    @Override
    protected void convert(BaseViewHolder helper, SpecialRule.NeedWorkDate extra) {
        // A null schedule or a null date shows "去设置" in its place. The two nulls are checked
        // separately, so a row can show a date beside that prompt.
        helper
                .addOnClickListener(R.id.tv_date)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.tv_work_duration)
                .setText(R.id.tv_work_duration, extra.getScheduleDescribe() == null ? "去设置" : extra.getScheduleDescribe())
                .setText(R.id.tv_date, extra.getWorkDate() != null ? extra.getWorkDate() : "去设置");



    }
}
