/*
 * Lists organisation units with their approvers, one unit per row, showing the unit name and the
 * approver names. A holder kept in each row's tag spares repeated view lookups.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;
import com.solvitia.nm.campus.entity.attendence.KaoqinZuzhiJigouShenpiRenBean;

import java.util.List;

public class KaoqingGuanliSettingAdapter extends MyBaseAdapter<KaoqinZuzhiJigouShenpiRenBean.ResultListBean> {

    private Activity mActivity;

    public KaoqingGuanliSettingAdapter(Activity activity, List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean> list) {
        super(list);
        this.mActivity = activity;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null entry returns the recycled view without binding it.
        KaoqinZuzhiJigouShenpiRenBean.ResultListBean bean = list.get(position);
        if (bean == null) {
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_kaoqin_guanli_setting, null);
            // Both text views are found once per inflated row and are then read back from the tag.
            holder.tvClass = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_guanli_setting_grade);
            holder.tvTeacher = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_guanli_setting_teacher);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置数据
        holder.tvClass.setText(bean.getUnitName());
        // The approver names come as one string and are shown unchanged, with no splitting or
        // joining.
        holder.tvTeacher.setText(bean.getApprovalNames());
        bean.getUnitType();

        return convertView;
    }

    private class ViewHolder {
        private TextView tvClass;
        private TextView tvTeacher;

    }

}
