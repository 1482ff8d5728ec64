/*
 * Shows a row of approver avatars with names, where the last entry is an add button whenever its
 * approval name is empty. Delete mode is driven by the beans' showDelete flags. showDeleteButton
 * sets the flag on every entry but the last and refreshes the views, and isShowingDelete reports
 * the first entry's flag. A tap on a delete icon goes to the abstract onItemDeleteClick, which a
 * subclass implements and which can call deleteItem to remove the entry and refresh.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;
import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.entity.attendence.KaoqinZuzhiJigouShenpiRenBean;
import com.solvitia.nm.campus.utils.ImageUtil;
import com.solvitia.nm.campus.utils.ScreenUtils;

import java.util.List;

public abstract class KaoqinSettingShenpirenSettingAdapter extends MyBaseAdapter<KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean> {

    private Activity activity;
    private String TAG = "KaoqinShenpirenSettingAdapter";

    public KaoqinSettingShenpirenSettingAdapter(Activity activity, List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean> list) {
        super(list);
        this.activity = activity;
        this.list = list;
    }

    /**
     * Receives this adapter and the tapped row's position, so an implementation can pass the
     * position straight to deleteItem.
     */
    public abstract void onItemDeleteClick(KaoqinSettingShenpirenSettingAdapter adapter,int position);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null or empty list returns the recycled view as is, before list.get could be reached.
        if (list == null || list.size() == 0) {
            return convertView;
        }
        KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean bean = list.get(position);
        if (bean == null) {
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_attendance_members_setting, null);
            holder.ivLogo = convertView.findViewById(R.id.iv_item_kaoqin_shenpiren_setting_logo);
            holder.ivDelete = convertView.findViewById(R.id.iv_kaoqin_shenpi_setting_delete);
            holder.tvName = convertView.findViewById(R.id.tv_item_kaoqin_shenpiren_setting);
            // The logo's params from inflation are kept so a reused row that once showed the add
            // button can be given its normal size again.
            holder.logoParams = holder.ivLogo.getLayoutParams();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the last row becomes the add button, and only if its approval name is null or
        // empty. A last row that has a name is drawn as an ordinary approver.
        if (position == list.size() - 1 && TextUtils.isEmpty(bean.getApprovalName())) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
            //最后一项无审批人时显示添加按钮
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(CampusApplication.getContext(), 57), ScreenUtils.dp2px(CampusApplication.getContext(), 57));
            layoutParams.setMargins(
                    ScreenUtils.dp2px(CampusApplication.getContext(), 15),
                    ScreenUtils.dp2px(CampusApplication.getContext(), 15),
                    ScreenUtils.dp2px(CampusApplication.getContext(), 15),
                    ScreenUtils.dp2px(CampusApplication.getContext(), 15)
            );
            holder.ivLogo.setLayoutParams(layoutParams);
            Glide.with(activity).load(R.drawable.btn_chatbtn_more_normal).into(holder.ivLogo);

            // Returning here skips the approver binding and the delete listener below.
            return convertView;
        }

        // Restores the saved params, because a recycled view that last served as the add button
        // would otherwise keep the 57dp size and margins.
        holder.ivLogo.setLayoutParams(holder.logoParams);
        //设置数据
        String headPortrait = bean.getHeadPortrait();
        // A non-empty avatar URL is loaded with options built around the default logo drawable. A
        // null or empty one loads that drawable directly.
        if (!TextUtils.isEmpty(headPortrait)) {
            RequestOptions options = ImageUtil.getGlideOptionsWithCache(R.drawable.notice_daiban_shixiang_default_logo);

            Glide.with(activity).applyDefaultRequestOptions(options).load(headPortrait).into(holder.ivLogo);
        } else {
            Glide.with(activity).load(R.drawable.notice_daiban_shixiang_default_logo).into(holder.ivLogo);
        }
        holder.tvName.setText(bean.getApprovalName());
        holder.tvName.setVisibility(TextUtils.isEmpty(bean.getApprovalName()) ? View.GONE : View.VISIBLE);

        if (bean.showDelete) {
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        // The last row never shows a delete icon, even if its flag is set, which matches
        // showDeleteButton leaving the last entry alone.
        if (position == list.size() - 1) {
            holder.ivDelete.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled row reports the position it is
        // showing now, not an earlier one.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDeleteClick(KaoqinSettingShenpirenSettingAdapter.this,position);
            }
        });

        return convertView;
    }

    /**
     * With four entries, indices 0 to 2 get the flag and index 3, the add slot, is left as it was.
     * A null list returns without a refresh.
     */
    public void showDeleteButton(boolean show) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean bean = list.get(i);
            if (i != list.size() - 1) {
                bean.showDelete = show;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Removes the entry at that index from the shared list and refreshes. It returns the same list
     * object, not a copy, and an out-of-range index makes List.remove throw.
     */
    public List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean> deleteItem(int position) throws Exception{
        list.remove(position);
        notifyDataSetChanged();
        return list;
    }

    /**
     * Only entry 0 is checked. In a one-entry list that entry is also the last, which
     * showDeleteButton never sets, so the result is whatever that bean already holds.
     */
    public boolean isShowingDelete() {
        if (list == null || list.size() == 0) {
            return false;
        }
        return list.get(0).showDelete;
    }

    private class ViewHolder {
        private ImageView ivLogo;
        private ImageView ivDelete;
        private TextView tvName;
        /**
         * Holds the logo's layout params as they were right after inflation, for the restore step
         * in getView.
         */
        private ViewGroup.LayoutParams logoParams;
    }
}
