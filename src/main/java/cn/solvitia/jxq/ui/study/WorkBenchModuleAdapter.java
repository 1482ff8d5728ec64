/*
 * Fills a dynamic grid with module cells, each showing a logo, a name and an optional edit icon.
 * The base adapter receives the modules and a column count and serves the items to getView. The
 * icon depends on the edit flag and the edit type. In plus mode it marks modules missing from
 * homeModules, and in minus mode it marks modules that are not top modules. Both checks read the
 * separate homeModules list, not the grid items.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.dynamicgrid.BaseDynamicGridAdapter;

import com.squareup.picasso.Picasso;
import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchModuleAdapter extends BaseDynamicGridAdapter {
    /**
     * The user's home modules, used both for the already-added check and for getTopModules.
     */
    private List<cn.solvitia.homemodule.internal.domain.ModuleInfo> homeModules = new ArrayList<>();
    private boolean isEditMode = false;
    public static final int EDIT_TYPE_PLUS = 1;
    public static final int EDIT_TYPE_MINUS = 2;
    /**
     * Decides which edit icon rule applies; the plus and minus constants are the two that show an
     * icon.
     */
    private int editType = 1; //默认为加

    public WorkBenchModuleAdapter(Context context, List<cn.solvitia.homemodule.internal.domain.ModuleInfo> list, List<cn.solvitia.homemodule.internal.domain.ModuleInfo> homeModules, int columnCount, boolean isEditMode, int editType) {
        // The base adapter takes the module list for the grid cells and lays them out in
        // columnCount columns.
        super(context, list, columnCount);
        this.homeModules = homeModules;
        this.isEditMode = isEditMode;   //是否是编辑模式
        this.editType = editType; //编辑模式下加/减
    }

    public void setHomeModules(List<cn.solvitia.homemodule.internal.domain.ModuleInfo>  homeModules) {
        this.homeModules = homeModules;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This empty default is kept when position is out of range, so build never receives null.
        cn.solvitia.homemodule.internal.domain.ModuleInfo moduleInfo = new cn.solvitia.homemodule.internal.domain.ModuleInfo();
        // A fresh cell is inflated on every call and convertView is not reused, so no icon
        // visibility carries over from another cell.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_bench_function_modules, null);
        ModuleViewHolder moduleViewHolder = new ModuleViewHolder(view);
        view.setTag(moduleViewHolder);
        if (position > -1 && position < getCount()) {
            moduleInfo = (cn.solvitia.homemodule.internal.domain.ModuleInfo) getItem(position);
        }
        moduleViewHolder.build(moduleInfo);
        return view;
    }

    /**
     * 判断是否已经添加至首页模块
     */
    private boolean alreadyInHomeModules(cn.solvitia.homemodule.internal.domain.ModuleInfo moduleInfo) {
        // Modules are matched by id with equals, not by object identity.
        for (cn.solvitia.homemodule.internal.domain.ModuleInfo module : homeModules) {
            if (module.getModuleId().equals(moduleInfo.getModuleId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断moduleInfo是否是置顶模块
     */
    public boolean isTopModule(cn.solvitia.homemodule.internal.domain.ModuleInfo moduleInfo) {
        // A module counts as top only when it is non-null, has a non-empty name and has a top flag
        // equal to 1.
        return moduleInfo != null && !StringUtil.isEmpty(moduleInfo.getModuleName()) && moduleInfo.getTopFlag() == 1;
    }

    /**
     * 获取置顶模块
     */
    public List<cn.solvitia.homemodule.internal.domain.ModuleInfo> getTopModules() {
        // The result keeps the order of homeModules and may be empty.
        List<cn.solvitia.homemodule.internal.domain.ModuleInfo> topModuleInfoList = new ArrayList<>();
        for (cn.solvitia.homemodule.internal.domain.ModuleInfo  moduleInfo : homeModules) {
            if (moduleInfo.getTopFlag() == 1) {
                topModuleInfoList.add(moduleInfo);
            }
        }
        return topModuleInfoList;
    }

    private class ModuleViewHolder {
        private TextView tvModuleName;
        private ImageView ivModuleLogo, ivEdit;

        private ModuleViewHolder(View view) {
            tvModuleName = view.findViewById(cn.solvitia.ai.R.id.tv_module_name);
            ivModuleLogo = view.findViewById(R.id.iv_module_logo);
            ivEdit = view.findViewById(R.id.iv_edit);
        }

        void build(cn.solvitia.homemodule.internal.domain.ModuleInfo moduleInfo) {
            // With no logo URL, the placeholder image is loaded instead.
            if (StringUtil.isEmpty(moduleInfo.getMiddleLogoUrl())) {
                Picasso.get().load(cn.solvitia.ai.R.drawable.bg_placeholder_loading).into(ivModuleLogo);
            } else {
                // If loading the URL fails, the same placeholder is shown.
                Picasso.get().load(moduleInfo.getMiddleLogoUrl()).error(cn.solvitia.ai.R.drawable.bg_placeholder_loading).into(ivModuleLogo);
            }

            if (StringUtil.isEmpty(moduleInfo.getModuleName())) {
                // An empty name hides the label entirely instead of showing blank text.
                tvModuleName.setVisibility(View.GONE);
            } else {
                tvModuleName.setVisibility(View.VISIBLE);
                tvModuleName.setText(moduleInfo.getModuleName());
            }

            //是否是编辑模式，默认不是
            if (isEditMode) {
                if (editType == EDIT_TYPE_PLUS) { //加号模式
                    // The add icon appears only for modules whose id is not yet in homeModules.
                    if (!alreadyInHomeModules(moduleInfo)) { //未添加,显示加号
                        ivEdit.setImageResource(R.drawable.icon_function_add);
                    } else {    //已添加,不显示
                        ivEdit.setVisibility(View.GONE);
                    }
                } else if (editType == EDIT_TYPE_MINUS) { //减号模式
                    // Top modules cannot be deleted, so only the others get the delete icon.
                    if (!isTopModule(moduleInfo)) { //非置顶模块可删除；置顶模块不可删除，不显示
                        ivEdit.setImageResource(R.drawable.icon_function_delete);
                    } else {
                        ivEdit.setVisibility(View.GONE);
                    }
                } else {
                    // Edit types other than plus and minus show no icon.
                    ivEdit.setVisibility(View.GONE);
                }
            } else {
                ivEdit.setVisibility(View.GONE);
            }
        }
    }
}
