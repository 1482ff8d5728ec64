/*
 * Binds pending leave requests to list rows, one request per row. A ViewHolder is stored in each
 * inflated row's tag, so recycled rows skip inflation and view lookups. Each row shows the
 * requester with a teacher or unit suffix, the creation date, the leave length in days and a
 * status text.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;
import com.solvitia.nm.campus.entity.attendence.KaoqinGuanliShenpiBean;
import com.solvitia.nm.campus.utils.StringUtils;

import java.util.List;

public class KaoqinGuanliShenpiAdapter extends MyBaseAdapter<KaoqinGuanliShenpiBean.ApprovalTodoListBean> {

    private Activity mActivity;

    /**
     * The list goes to the superclass and is also assigned to the inherited list field, which
     * getView reads by position.
     */
    public KaoqinGuanliShenpiAdapter(Activity activity, List<KaoqinGuanliShenpiBean.ApprovalTodoListBean> list) {
        super(list);
        this.mActivity = activity;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KaoqinGuanliShenpiBean.ApprovalTodoListBean bean = list.get(position);
        // A null entry hands back the recycled view untouched, which is null when no row is being
        // reused.
        if (bean == null) {
            return convertView;
        }
        ViewHolder holder;
        // Only a newly inflated row does the findViewById lookups; a reused row gets the same
        // holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_kaoqin_guanli_shenpi,
                    null);
            holder.tvNameGrade = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_guanli_shenpi_name_grade);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_guanli_shenpi_time);
            holder.tvShichang = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_guanli_shenpi_qingjia_shicahng);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_guanli_shenpi_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置数据
        if (bean.getUserType() == 0/*教师*/){
            holder.tvNameGrade.setText(bean.getUserName() + "（教师）");

        } else {
            holder.tvNameGrade.setText(bean.getUserName() + "（" + bean.getUnitName() + "）");
        }

        holder.tvTime.setText(bean.getCreatedate());
        // The duration is joined into the text by string concatenation, so a value of 1.5 reads
        // "请假 1.5 天".
        holder.tvShichang.setText("请假 " + bean.getLeaveDuration() + " 天");
        // The status is the same pending string for every row; nothing in the bean is read for it.
        holder.tvStatus.setText(StringUtils.getString(R.string.dai_shenpi));
        return convertView;
    }

    private class ViewHolder {
        private TextView tvNameGrade;
        private TextView tvTime;
        private TextView tvShichang;
        private TextView tvStatus;
    }
}
