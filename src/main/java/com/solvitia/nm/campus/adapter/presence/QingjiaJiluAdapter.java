/*
 * Binds each leave-list bean to a row inflated from item_qingjia_jilu, using the ViewHolder
 * pattern so a recycled row reuses the TextViews cached in its tag. Each bind fills in the name
 * line, the created date and the day count, hides the approver line when it is empty, and maps the
 * approval flag to a status label.
 */
package com.solvitia.nm.campus.adapter.presence;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;
import com.solvitia.nm.campus.entity.presence.QingjiaJiluAdapterBean;

import java.util.List;

/**
 * 请假记录适配器
 */
public class QingjiaJiluAdapter extends MyBaseAdapter<QingjiaJiluAdapterBean.LeaveListBean> {

    /**
     * Used only as the Context for View.inflate when a row has to be created.
     */
    private Activity mActivity;

    /**
     * The list is kept by reference, so changes made to it later show up on the next bind.
     */
    public QingjiaJiluAdapter(Activity mActivity, List<QingjiaJiluAdapterBean.LeaveListBean> list) {
        super(list);
        this.mActivity = mActivity;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null list or a null bean yields the incoming convertView unchanged, which is null when
        // no row is being recycled.
        if (list == null) {
            return convertView;
        }

        QingjiaJiluAdapterBean.LeaveListBean bean = list.get(position);
        if (bean == null) {
            return convertView;
        }

        ViewHolder holder;
        // The five TextViews are looked up once per inflated row and stored in its tag; recycled
        // rows read them back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_qingjia_jilu, null);
            holder.tvNameBanji = (TextView) convertView.findViewById(R.id.tv_item_qingjia_jilu_name_banji);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_qingjia_jilu_time);
            holder.tvLongTime = (TextView) convertView.findViewById(R.id.tv_item_qingjia_jilu_long_time);
            holder.tvTeacher = (TextView) convertView.findViewById(R.id.tv_item_qingjia_jilu_teacher);
            holder.tvResult = (TextView) convertView.findViewById(R.id.tv_item_qingjia_jilu_result);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String unitName = bean.getUnitName();
        // With a unit name the label reads name plus the unit in full-width parentheses, e.g.
        // stuName "A" and unitName "B" give "A（B）"; an empty or null unit gives just "A".
        if (!TextUtils.isEmpty(unitName)) {
            holder.tvNameBanji.setText(bean.getStuName() + "（" + bean.getUnitName() + "）");
        } else {
            holder.tvNameBanji.setText(bean.getStuName());
        }

        holder.tvTime.setText(bean.getCreatedate());
        // getLengthTime() is concatenated as returned, e.g. 2 gives "请假 2 天".
        holder.tvLongTime.setText("请假 " + (bean.getLengthTime()) + " 天");

        String approver = bean.getApprover();
        // Visibility is set on both branches because a recycled row may carry the state of the
        // previous bean.
        if (TextUtils.isEmpty(approver)) {
            holder.tvTeacher.setVisibility(View.GONE);
        } else {
            holder.tvTeacher.setVisibility(View.VISIBLE);
            holder.tvTeacher.setText(approver);
        }

        int approveFlag = bean.getApproveFlag();
        // Flag 0, 1 and 2 each set a label; any other value leaves tvResult holding the text
        // already on the row.
        if (approveFlag == 0) {
            holder.tvResult.setText("待审核");
        } else if (approveFlag == 1) {
            holder.tvResult.setText("已通过");
        } else if (approveFlag == 2) {
            holder.tvResult.setText("未通过");
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tvNameBanji;
        private TextView tvTime;
        private TextView tvLongTime;
        private TextView tvTeacher;
        private TextView tvResult;
    }

}
