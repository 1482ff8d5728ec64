/*
 * Binds processed leave records to list rows, with a holder cached in each row's tag. Each row
 * shows the requester with a teacher or unit suffix, the approval time, the leave days, the
 * approver's name and a status whose text and colour depend on the approval flag. Tapping a row
 * opens LeaveDetailActivity for that record.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitia.campus.ui.leave.LeaveDetailActivity;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;
import com.solvitia.nm.campus.entity.attendence.KaoqinYiShenpiBean;
import com.solvitia.nm.campus.utils.StringUtils;

import java.util.List;

public class KaoqinShenpiJiluAdapter extends MyBaseAdapter<KaoqinYiShenpiBean.ResultListBean> {

    private Activity mActivity;

    public KaoqinShenpiJiluAdapter(Activity activity, List<KaoqinYiShenpiBean.ResultListBean> list) {
        super(list);
        this.mActivity = activity;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KaoqinYiShenpiBean.ResultListBean approvaTodolListBean = list.get(position);
        // A null entry returns the recycled view without binding it.
        if (approvaTodolListBean == null){
            return convertView;
        }
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_kaoqin_shenpi_jilu,
                    null);
            // This container is the part of the row that takes the tap opening the detail screen.
            holder.llContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_kaoqin_shenpi_jilu);
            holder.tvNameGrade = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_shenpi_jilu_name_grade);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_shenpi_jilu_time);
            holder.tvShichang = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_shenpi_jilu_qingjia_shicahng);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_shenpi_jilu_status);
            holder.tvTongguoren = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_shenpi_jiulu_tongguo_ren);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        //设置数据
        if (approvaTodolListBean.getUserType() == 0/*教师*/){
            holder.tvNameGrade.setText(approvaTodolListBean.getUserName() + "（教师）");

        } else {
            holder.tvNameGrade.setText(approvaTodolListBean.getUserName() + "（" + approvaTodolListBean.getUnitName() + "）");
        }
        // Shows the approval time, not the creation date.
        holder.tvTime.setText(approvaTodolListBean.getApprovalTime());
        holder.tvShichang.setText("请假 " + approvaTodolListBean.getLeaveDuration() + " 天");
        String approvalPerson = approvaTodolListBean.getApprovalPerson();
        // The approver label is cleared when no name is present.
        if (!TextUtils.isEmpty(approvalPerson)) {
            // The approver's name gets a full-width colon, so "X" reads "X："; clearing it on empty
            // stops a reused row from showing an earlier approver.
            holder.tvTongguoren.setText(approvalPerson + "：");
        } else {
            holder.tvTongguoren.setText("");
        }
        // Flags 0, 1 and 2 each set their own string and a colour parsed by Color.parseColor. Any
        // other value sets neither, so a reused row keeps the text and colour from its previous
        // bind.
        int mApprovalFlag = approvaTodolListBean.getApprovalFlag();
        if (mApprovalFlag == 0){
            //待审批
            holder.tvStatus.setText(StringUtils.getString(R.string.dai_shenpi));
            holder.tvStatus.setTextColor(Color.parseColor("#777777"));
        }else if (1 == mApprovalFlag){
            //通过
            holder.tvStatus.setText(StringUtils.getString(R.string.yi_tongguo));
            holder.tvStatus.setTextColor(Color.parseColor("#ff9e0e"));
        }else if (2 == mApprovalFlag){
            //未通过
            holder.tvStatus.setText(StringUtils.getString(R.string.wei_tongguo));
            holder.tvStatus.setTextColor(Color.parseColor("#ff5050"));
        }

        // A new listener on every bind captures this row's bean, so a recycled row opens the
        // record it shows now.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LeaveDetailActivity.class);
                // The leave id and the user type travel as extras under the keys "leaveId" and
                // "userType".
                intent.putExtra("leaveId", approvaTodolListBean.getLeaveId());
                intent.putExtra("userType", approvaTodolListBean.getUserType());
                // Started from the hosting activity passed to the constructor.
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvNameGrade;
        private TextView tvTime;
        private TextView tvShichang;
        private TextView tvStatus;
        private TextView tvTongguoren;
        private LinearLayout llContainer;
    }
}
