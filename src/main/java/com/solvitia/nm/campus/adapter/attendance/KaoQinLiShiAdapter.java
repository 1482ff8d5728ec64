/*
 * Draws one leave-approval history row per ResultListBean. Each row shows the applicant name with
 * a role or unit tag, the creation date, the duration as "请假 N 天" (N days of leave), and a status
 * text whose label and color both come from approvalFlag.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.content.Context;
import android.widget.TextView;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.KaoQinLiShiBean;

import java.util.List;

public class KaoQinLiShiAdapter extends BaseQuickAdapter<KaoQinLiShiBean.ResultListBean, BaseViewHolder> {
    private Context context;

    public KaoQinLiShiAdapter(List<KaoQinLiShiBean.ResultListBean> data, Context context) {
        super(R.layout.item_kaoqin_guanli_shenpi, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KaoQinLiShiBean.ResultListBean item) {

        // userType 0 adds the teacher tag in full-width brackets. Any other value shows the unit
        // name in those brackets instead.
        if (item.getUserType() == 0) {
            helper.setText(R.id.tv_item_kaoqin_guanli_shenpi_name_grade, item.getUserName() + "（教师）");
        } else {
            helper.setText(R.id.tv_item_kaoqin_guanli_shenpi_name_grade, item.getUserName() + "（" + item.getUnitName() + "）");
        }
        helper.setText(R.id.tv_item_kaoqin_guanli_shenpi_time, item.getCreatedate()).
                setText(R.id.tv_item_kaoqin_guanli_shenpi_qingjia_shicahng, "请假 " + item.getLeaveDuration() + " 天");
        TextView textView = helper.getView(R.id.tv_item_kaoqin_guanli_shenpi_status);
        textView.setText(getFlag(item.getApprovalFlag()));
        // getTextColor returns a color resource id, and getColor resolves it against this
        // adapter's context.
        textView.setTextColor(context.getResources().getColor(getTextColor(item.getApprovalFlag())));
    }

    /**
     * Flag 1 maps to color_ff9e0e and 2 to color_ff5050; 0 and any unknown flag stay gray_dark.
     */
    int getTextColor(int approvalFlag) {
        int id = R.color.gray_dark;
        switch (approvalFlag) {
            case 0:
                id = R.color.gray_dark;
                break;
            case 1:
                id = R.color.color_ff9e0e;
                break;
            case 2:
                id = R.color.color_ff5050;
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * Labels are: 0 pending, 1 approved, 2 not approved. Any other value shows "审批未通过" (approval
     * not passed), so an unknown flag reads as a rejection while getTextColor keeps it gray.
     */
    String getFlag(int id) {
        String flag="待审批";
        switch (id) {
            case 0:
                flag= "待审批";
                break;
            case 1:
                flag= "已通过";
                break;
            case 2:
                flag= "未通过";
                break;
            default:flag= "审批未通过";
                break;
        }
        return flag;
    }
}
