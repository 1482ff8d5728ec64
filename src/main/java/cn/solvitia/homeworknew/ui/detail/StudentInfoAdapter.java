/*
 * Shows one row per StuFinishInfo with the student's name. The name colour depends on the
 * hasCommited flag fixed at construction: when it is true, entries whose excellentFlag is 2 use
 * stress_text and all others use normal_minor_text; when it is false, every name uses
 * normal_minor_text.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StudentInfoAdapter extends BaseQuickAdapter<StuFinishInfo, BaseViewHolder> {

    private Context context;
    private List<StuFinishInfo> stuFinishInfoList;
    private boolean hasCommited;

    public StudentInfoAdapter(Context context, int layoutResId, List<StuFinishInfo> stuFinishInfoList, boolean hasCommited) {
        super(layoutResId, stuFinishInfoList);
        this.context = context;
        this.stuFinishInfoList = stuFinishInfoList;
        this.hasCommited = hasCommited;
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, and a null list gives zero
        // rows.
        return stuFinishInfoList == null ? 0 : stuFinishInfoList.size();
    }

    @Override
    protected void convert(BaseViewHolder holder, StuFinishInfo item) {
        holder.setText(R.id.tv_name, item.getPersonName());
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getPersonName());
        // Every branch sets a colour, which matters because recycled rows would otherwise keep the
        // colour of the student shown before.
        if (hasCommited) {
            // For example, with hasCommited true, a flag of 2 gives stress_text, while a flag of 1
            // or 0 gives normal_minor_text.
            if (item.getExcellentFlag() == 2) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            } else {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
            }
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
        }
    }
}
