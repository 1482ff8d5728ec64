/*
 * Feeds the nested list inside a multi-stage function row, with one row per stage. Each row shows
 * the stage name above a five-column grid of that stage's modules. The grid's adapter is rebuilt
 * on every bind from the current homeModules and edit flag. A tap on a cell reports that module to
 * the listener's onAddModuleToUserSetting.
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

import cn.solvitia.base.commons.widget.dynamicgrid.DynamicGridView;

import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchFunctionStageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor argument; a null list gives zero rows.
     */
    private List<cn.solvitia.homemodule.internal.domain.StageModuleInfo> stageModuleInfoList = new ArrayList<>();
    private List<cn.solvitia.homemodule.internal.domain.ModuleInfo> homeModules;
    private boolean isEditMode = false;
    private WorkBenchModuleEditLister workBenchModuleEditLister;

    public WorkBenchFunctionStageAdapter(Context context, List<cn.solvitia.homemodule.internal.domain.StageModuleInfo> stageModuleInfoList, List<cn.solvitia.homemodule.internal.domain.ModuleInfo> homeModules, boolean isEditMode, WorkBenchModuleEditLister workBenchModuleEditLister) {
        this.context = context;
        this.stageModuleInfoList = stageModuleInfoList;
        this.homeModules = homeModules;
        this.isEditMode = isEditMode;
        this.workBenchModuleEditLister = workBenchModuleEditLister;
    }

    /**
     * This does not notify, so the change applies only to rows bound afterwards.
     */
    public void setHomeModules(List<cn.solvitia.homemodule.internal.domain.ModuleInfo> homeModules) {
        this.homeModules = homeModules;
    }

    /**
     * This only stores the flag; the grids show it after a rebind, such as the
     * notifyDataSetChanged in WorkBenchAdapter.setEditMode.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is not used.
        return new FunctionStageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_bench_function_stage_modules, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        cn.solvitia.homemodule.internal.domain.StageModuleInfo stageModuleInfo = stageModuleInfoList.get(position);
        // Declared final so the click listener below can index into it.
        final List<cn.solvitia.homemodule.internal.domain.ModuleInfo> homeModuleInfoList = stageModuleInfo.getStageModuleList();
        FunctionStageViewHolder functionStageViewHolder = (FunctionStageViewHolder)holder;
        functionStageViewHolder.tvStageName.setText(stageModuleInfo.getStageName());
        // Five columns, using the plus type, so modules not yet on the home page can show an add
        // icon in edit mode.
        WorkBenchModuleAdapter workBenchModuleAdapter = new WorkBenchModuleAdapter(context, homeModuleInfoList, homeModules, 5, isEditMode, WorkBenchModuleAdapter.EDIT_TYPE_PLUS);
        functionStageViewHolder.dynamicGridFunctionStageModules.setAdapter(workBenchModuleAdapter);
        functionStageViewHolder.dynamicGridFunctionStageModules.setEditModeEnabled(false);
        // Here position is the cell's index within this stage's grid, and it shadows the row
        // position.
        functionStageViewHolder.dynamicGridFunctionStageModules.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, taps on a cell are ignored.
                if(workBenchModuleEditLister != null){
                    cn.solvitia.homemodule.internal.domain.ModuleInfo moduleInfo = homeModuleInfoList.get(position);
                    workBenchModuleEditLister.onAddModuleToUserSetting(moduleInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stageModuleInfoList != null ? stageModuleInfoList.size() : 0;
    }

    private class FunctionStageViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStageName;
        private DynamicGridView dynamicGridFunctionStageModules;

        private FunctionStageViewHolder(View itemView) {
            super(itemView);
            tvStageName = itemView.findViewById(R.id.tv_stage_name);
            dynamicGridFunctionStageModules = itemView.findViewById(R.id.dynamic_grid_function_stage_modules);
        }
    }
}
