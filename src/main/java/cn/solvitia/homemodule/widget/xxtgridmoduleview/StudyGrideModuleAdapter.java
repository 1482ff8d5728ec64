/*
 * Binds a study stage's module cells with the shared HomeTopModuleAdatper binder, using
 * middle-size logos. Taps go through ModuleUtil.openModule, like the top module grid.
 */
package cn.solvitia.homemodule.widget.xxtgridmoduleview;

import android.content.Context;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.homemodule.R;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter.XQuickAdapter;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter.XQuickViewHolder;
import cn.solvitia.login.Login;

import java.util.List;

/**
 * Cells of the modules of one study stage (the list holds that stage's modules); a tap opens the
 * module.
 */
public class StudyGrideModuleAdapter extends XQuickAdapter<ModuleInfo> {

    public StudyGrideModuleAdapter(Context context, int stage, List<ModuleInfo> data) {
        super(context, R.layout.item_xxt_grid_module, data);
    }

    @Override
    public void convert(XQuickViewHolder helper, ModuleInfo item, int position) {
        // Passes the middle logo, where the top grid passes the large one.
        HomeTopModuleAdatper.bindModule(helper.getView(), item, item.getMiddleLogoUrl());
        helper.getView().setOnClickListener(v -> {
            // The user is looked up on each tap, so the sign-in check uses the current state
            // rather than the state when bound.
            UserDetailInfo userInfo = Login.getInstance(context).getCurrentUserInfo();
            ModuleUtil.openModule(context, item, userInfo);
        });
    }
}
