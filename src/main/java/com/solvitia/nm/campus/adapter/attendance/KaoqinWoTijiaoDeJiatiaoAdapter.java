/*
 * Binds leave slips to list rows. Each row shows a name with an optional unit, the creation date,
 * the leave length in days, the approver's name and a status. Unlike the other attendance
 * adapters, user type and approval flag arrive as strings and are matched with String.equals. A
 * holder in each row's tag avoids repeated view lookups.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;
import com.solvitia.nm.campus.entity.attendence.KaoqinWoTijiaoDeJiatiaoBean;
import com.solvitia.nm.campus.utils.StringUtils;

import java.util.List;

public class KaoqinWoTijiaoDeJiatiaoAdapter extends MyBaseAdapter<KaoqinWoTijiaoDeJiatiaoBean.ResultListBean> {
    private Activity mActivity;

    public KaoqinWoTijiaoDeJiatiaoAdapter(Activity activity, List<KaoqinWoTijiaoDeJiatiaoBean.ResultListBean> list){
        super(list);
        this.mActivity = activity;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null list or a null entry returns the recycled view without binding it.
        if (list == null ){
            return convertView;
        }
        KaoqinWoTijiaoDeJiatiaoBean.ResultListBean bean = list.get(position);

        if (bean == null){
            return convertView;
        }

        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_kaoqin_wo_tijiao_de_jiatiao, null);
            holder.tvNameGrade = (TextView) convertView.findViewById(R.id.tv_wo_tijiao_de_jiatiao_grade);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_wo_tijiao_de_jiatiao_time);
            holder.tvShichang = (TextView) convertView.findViewById(R.id.tv_wo_tijiao_de_jiatiao_shicahng);
            holder.tvTeacherName = (TextView) convertView.findViewById(R.id.tv_wo_tijiao_de_jiatiao_name);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_wo_tijiao_de_jiatiao_status);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A user type of "0" shows the name alone. Other types append the unit in full-width
        // brackets only when the unit is not null, so "X" with unit "Grade 1" reads "X（Grade 1）".
        // A null type cannot match "0" and goes down the other branches.
        if ("0".equals(bean.getUserType())){
            holder.tvNameGrade.setText(bean.getUserName());
        }else if (bean.getUnitName() != null){
            holder.tvNameGrade.setText(bean.getUserName() + "（" +  bean.getUnitName() + "）");
        }else {
            holder.tvNameGrade.setText(bean.getUserName() );
        }
        // Both a real null and the literal text "null" count as no date. Either one
        // clears the field.
        if (bean.getCreatedate() != null){

            if (!"null".equals(bean.getCreatedate())){
                holder.tvTime.setText(bean.getCreatedate() );
            }else
                holder.tvTime.setText("");
        }else {
            holder.tvTime.setText("");
        }

        // Here the duration is followed only by " 天", with no leading label as in the other leave
        // lists.
        holder.tvShichang.setText(bean.getLeaveDuration() + " 天");
        // TextUtils.isEmpty treats null and "" alike. In both cases the label is cleared so a
        // reused row drops an earlier approver.
        if (!TextUtils.isEmpty(bean.getApprovalPerson())  ){
            holder.tvTeacherName.setText( bean.getApprovalPerson() + "：" );
        }else {
            holder.tvTeacherName.setText("");
        }

        // Putting the constant first in each equals call means a null flag matches no branch
        // rather than throwing.
        String approvalFlag = bean.getApprovalFlag();
        if ("0".equals(approvalFlag)){
            // Flag "0" uses the daishen_he string, a different resource from the dai_shenpi used
            // by the other leave lists.
            holder.tvStatus.setText(StringUtils.getString(R.string.daishen_he));
            holder.tvStatus.setTextColor(Color.parseColor("#777777"));
        }else if ("1".equals(approvalFlag)){
            holder.tvStatus.setText(StringUtils.getString(R.string.yi_tongguo));
            holder.tvStatus.setTextColor(Color.parseColor("#ff9e0e"));
        }else if ("2".equals(approvalFlag)){
            holder.tvStatus.setText(StringUtils.getString(R.string.wei_tongguo));
            holder.tvStatus.setTextColor(Color.parseColor("#ff5050"));
        }
        return convertView;
    }

    private class ViewHolder{
        private TextView tvNameGrade;
        private TextView tvStatus;
        private TextView tvTime;
        private TextView tvTeacherName;
        private TextView tvShichang;
    }
}
