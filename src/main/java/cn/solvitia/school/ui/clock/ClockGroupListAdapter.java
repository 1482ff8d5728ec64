/*
 * Shows a list of ClockGroupItem rows: the base adapter binds each item in its data list to a row
 * built from layoutResId and passes both to convert.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;

import cn.solvitia.school.R;
import cn.solvitia.school.internal.domain.ClockGroupItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 打卡人员班组基本信息Adapter
 */
public class ClockGroupListAdapter extends BaseQuickAdapter<ClockGroupItem, BaseViewHolder> {

    private Context context;

    public ClockGroupListAdapter(Context context, int layoutResId, @Nullable List<ClockGroupItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockGroupItem item) {
        // The row layout must contain tv_name, tv_address and tv_clock_time; each is filled with
        // the text from one getter.
        helper.setText(R.id.tv_name, item.getGroupName())
                .setText(R.id.tv_address, item.getAddressNames())
                .setText(R.id.tv_clock_time, item.getFixedWork());
    }
}
