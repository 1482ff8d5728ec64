/*
 * Renders each UserDynamicAuth row as the user's name plus a switch glyph drawn in an icon font on
 * iftv_auth_flag. A flag of exactly 1 shows the on glyph in the clickable colour. Any other value,
 * including 0, shows the off glyph in the minor button colour.
 */
package cn.solvitia.circlenew.ui.setting;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.internal.domain.UserDynamicAuth;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DynamicAuthSettingAdapter extends BaseQuickAdapter<UserDynamicAuth, BaseViewHolder> {
    /**
     * Used only to resolve colour resources when rows are bound.
     */
    private Context context;

    public DynamicAuthSettingAdapter(Context context, int layoutResId, List<UserDynamicAuth> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDynamicAuth item) {
        helper.setText(R.id.tv_name, item.getUserName());
        if (item.getAuthFlag() == 1) {
            helper.setText(R.id.iftv_auth_flag, R.string.iconfont_switch_on);
            helper.setTextColor(R.id.iftv_auth_flag, ContextCompat.getColor(context, R.color.stress_clickable));
        } else {
            helper.setText(R.id.iftv_auth_flag, R.string.iconfont_switch_off);
            helper.setTextColor(R.id.iftv_auth_flag, ContextCompat.getColor(context, R.color.normal_minor_btn));
        }
    }
}
