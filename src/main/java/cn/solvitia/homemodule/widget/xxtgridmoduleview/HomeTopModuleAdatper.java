/*
 * Binds the top-of-home module cells using the module's large logo. The static binder is shared
 * with StudyGrideModuleAdapter, which passes a different logo URL. A tap hands the item and the
 * signed-in user to ModuleUtil.openModule, which decides whether to ask for a sign-in and where to
 * go.
 */
package cn.solvitia.homemodule.widget.xxtgridmoduleview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.homemodule.R;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter.XQuickAdapter;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter.XQuickViewHolder;
import cn.solvitia.login.Login;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Cells of the often-used modules at the top of a home page: logo, name and the "new" mark; a tap
 * opens the module.
 */
public class HomeTopModuleAdatper extends XQuickAdapter<ModuleInfo> {

    public HomeTopModuleAdatper(Context context, List<ModuleInfo> data) {
        super(context, R.layout.item_xxt_grid_module, data);
    }

    @Override
    public void convert(XQuickViewHolder helper, ModuleInfo item, int position) {
        // This grid shows the module's large logo; the study grid passes its middle logo to the
        // same binder.
        bindModule(helper.getView(), item, item.getModuleLogoUrl());
        helper.getView().setOnClickListener(v ->
                ModuleUtil.openModule(context, item, Login.getInstance(context).getCurrentUserInfo()));
    }

    /**
     * Package-private and static so both grid adapters fill cells the same way, given the logo URL
     * to show.
     */
    static void bindModule(View view, ModuleInfo item, String logoUrl) {
        TextView tvName = view.findViewById(R.id.tv_grid_module_name);
        ImageView ivLogo = view.findViewById(R.id.iv_grid_module_logo);
        View badge = view.findViewById(R.id.v_grid_module_badge);
        tvName.setText(item.getModuleName());
        badge.setVisibility(item.getModuleBadgeFlag() == 1 ? View.VISIBLE : View.GONE);
        // An empty or null URL shows the placeholder drawable instead of loading an image.
        if (!TextUtils.isEmpty(logoUrl)) {
            Picasso.get().load(logoUrl).fit().centerInside().into(ivLogo);
        } else {
            ivLogo.setImageResource(R.drawable.bg_grid_module_logo);
        }
    }
}
