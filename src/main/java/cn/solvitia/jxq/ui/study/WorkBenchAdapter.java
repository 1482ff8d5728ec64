/*
 * Feeds the work bench's vertical list with one row per function group. A group with zero or one
 * stage shows a five-column grid of the first stage's modules, or hides the grid when the group is
 * empty. A group with two or more stages shows a nested list handled by
 * WorkBenchFunctionStageAdapter. Each child adapter is built during bind and receives homeModules
 * and the edit flag at that moment. Tapping a module cell passes that module to the listener's
 * onAddModuleToUserSetting.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.dynamicgrid.DynamicGridView;

import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The empty default is replaced by the constructor argument; getItemCount treats a null list
     * as zero rows.
     */
    private List<cn.solvitia.homemodule.internal.domain.FunctionModel> functionModelList = new ArrayList<>();
    /**
     * The user's current home modules, passed to every child adapter so that cells already on the
     * home page can be told apart.
     */
    private List<cn.solvitia.homemodule.internal.domain.ModuleInfo>  homeModules;
    private boolean isEditMode = false;
    private WorkBenchModuleEditLister workBenchModuleEditLister;
    /**
     * Overwritten on each bind of a single-stage row, so it holds only the adapter of the row
     * bound most recently.
     */
    private WorkBenchModuleAdapter workBenchModuleAdapter;
    /**
     * Read only in setEditMode, which forwards the mode to it when it is not null.
     */
    private WorkBenchFunctionStageAdapter functionStageAdapter;

    /**
     * View type for a group with zero or one stage, shown as a flat grid.
     */
    private static final int ITEM_TYPE_FUNCTION = 1;
    /**
     * View type for a group with more than one stage, shown as a nested list.
     */
    private static final int ITEM_TYPE_FUNCTION_STAGE = 2;

    public WorkBenchAdapter(Context context, List<cn.solvitia.homemodule.internal.domain.FunctionModel> functionModelList, List<cn.solvitia.homemodule.internal.domain.ModuleInfo> homeModules, boolean isEditMode, WorkBenchModuleEditLister workBenchModuleEditLister) {
        this.context = context;
        this.functionModelList = functionModelList;
        this.homeModules = homeModules;
        this.isEditMode = isEditMode;
        this.workBenchModuleEditLister = workBenchModuleEditLister;
    }

    /**
     * No notify is issued, so the new list reaches only the rows bound after this call.
     */
    public void setHomeModules(List<cn.solvitia.homemodule.internal.domain.ModuleInfo>  homeModules) {
     this.homeModules = homeModules;
    }

    /**
     * Rows that are already bound keep the old flag until they are rebound, because child adapters
     * copy the flag when they are constructed.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        if(functionStageAdapter != null){
            functionStageAdapter.setEditMode(editMode);
            functionStageAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (ITEM_TYPE_FUNCTION_STAGE == viewType) {
            return new FunctionStageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_bench_function_stage, parent, false));
        } else {
            return new FunctionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_bench_function, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same model decides the row type below and fills whichever holder the type selected.
        cn.solvitia.homemodule.internal.domain.FunctionModel functionModel = functionModelList.get(position);
        if(ITEM_TYPE_FUNCTION == getItemViewType(position)){
            FunctionViewHolder functionViewHolder = (FunctionViewHolder)holder;
            functionViewHolder.tvFunctionName.setText(functionModel.getFunctionName());
            //设置模块
            if (functionModel.getModuleList() != null && functionModel.getModuleList().size() > 0) {
                functionViewHolder.dynamicGridFunctionModules.setVisibility(View.VISIBLE);
                // A FUNCTION row has exactly one entry here, so only that entry's stage modules
                // are shown.
                List<cn.solvitia.homemodule.internal.domain.ModuleInfo> homeModuleInfoList = functionModel.getModuleList().get(0).getStageModuleList();
                // Five columns; the plus edit type lets cells show an add icon when edit mode is
                // on.
                workBenchModuleAdapter = new WorkBenchModuleAdapter(context, homeModuleInfoList, homeModules, 5, isEditMode, WorkBenchModuleAdapter.EDIT_TYPE_PLUS);
                functionViewHolder.dynamicGridFunctionModules.setAdapter(workBenchModuleAdapter);
                functionViewHolder.dynamicGridFunctionModules.setEditModeEnabled(false);
                // Inside this listener, position is the index of the grid cell rather than the
                // outer row, and it indexes the captured stage list.
                functionViewHolder.dynamicGridFunctionModules.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // With no listener, taps on a cell do nothing.
                        if (workBenchModuleEditLister != null) {
                            cn.solvitia.homemodule.internal.domain.ModuleInfo moduleInfo = homeModuleInfoList.get(position);
                            workBenchModuleEditLister.onAddModuleToUserSetting(moduleInfo);
                        }
                    }
                });
            } else {
                functionViewHolder.dynamicGridFunctionModules.setVisibility(View.GONE);
            }
        } else {
            FunctionStageViewHolder functionStageViewHolder = (FunctionStageViewHolder)holder;
            // A new layout manager is created on each bind, because a RecyclerView cannot share a
            // layout manager with another one.
            XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
            functionStageViewHolder.tvFunctionName.setText(functionModel.getFunctionName());
            functionStageViewHolder.rvFunctionStageModules.setLayoutManager(linearLayoutManager);
            //设置模块
            WorkBenchFunctionStageAdapter workBenchFunctionStageAdapter = new WorkBenchFunctionStageAdapter(context, functionModel.getModuleList(), homeModules, isEditMode, workBenchModuleEditLister);
            functionStageViewHolder.rvFunctionStageModules.setAdapter(workBenchFunctionStageAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        cn.solvitia.homemodule.internal.domain.FunctionModel functionModel = functionModelList.get(position);
        // For example, a group with 2 stages gets the stage type, while one with 1 stage, 0 stages
        // or a null list gets the function type.
        if(functionModel.getModuleList() != null && functionModel.getModuleList().size() > 1){
            return ITEM_TYPE_FUNCTION_STAGE;
        } else {
            return ITEM_TYPE_FUNCTION;
        }
    }

    @Override
    public int getItemCount() {
        return functionModelList != null ? functionModelList.size() : 0;
    }

    private class FunctionStageViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFunctionName;
        private RecyclerView rvFunctionStageModules;

        private FunctionStageViewHolder(View itemView) {
            super(itemView);
            tvFunctionName = itemView.findViewById(R.id.tv_function_name);
            rvFunctionStageModules = itemView.findViewById(R.id.rv_function_stage_modules);
        }
    }

    protected class FunctionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFunctionName;
        private DynamicGridView dynamicGridFunctionModules;

        private FunctionViewHolder(View itemView) {
            super(itemView);
            tvFunctionName = itemView.findViewById(R.id.tv_function_name);
            dynamicGridFunctionModules = itemView.findViewById(R.id.dynamic_grid_function_modules);
        }
    }
}
