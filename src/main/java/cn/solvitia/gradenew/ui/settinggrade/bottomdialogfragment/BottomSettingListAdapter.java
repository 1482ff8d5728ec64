/*
 * Binds a list of SettingModel rows for a bottom sheet; each row shows its title and its setting
 * type decides the rest. Type 4 rows show a checkbox set from isSelected, type 7 rows show none,
 * and both align the title to the start and show a delete icon only for isExtraAdded models; any
 * other type gets a centered title and neither control. A row tap is reported through
 * clickBottomSettingItem and a delete tap through deleteCustomSettingModel. The adapter changes no
 * model itself, so any change on tap has to come from the listener.
 */
package cn.solvitia.gradenew.ui.settinggrade.bottomdialogfragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.internal.domain.SettingModel;

import java.util.List;

/**
 * <p>底部列表对象
 */

public class BottomSettingListAdapter extends RecyclerView.Adapter<BottomSettingListAdapter.ViewHolder> {

    private Context context;

    /**
     * Held by reference; a null list shows as zero rows and null entries are skipped.
     */
    private List<SettingModel> settingModelList;

    /**
     * Optional; each click checks it for null, so with none set, taps do nothing.
     */
    private BottomSettingListAdapterListener bottomSettingListAdapterListener;

    public void setBottomSettingListAdapterListener(BottomSettingListAdapterListener bottomSettingListAdapterListener) {
        this.bottomSettingListAdapterListener = bottomSettingListAdapterListener;
    }

    /**
     * Callbacks for a row tap and for the delete icon of a custom-added row.
     */
    public interface BottomSettingListAdapterListener {
        void clickBottomSettingItem(SettingModel settingModel);
        void deleteCustomSettingModel(SettingModel settingModel);
    }

    public BottomSettingListAdapter(Context context, List<SettingModel> settingModelList) {
        this.context = context;
        this.settingModelList = settingModelList;
    }

    @Override
    public BottomSettingListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_setting_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomSettingListAdapter.ViewHolder viewHolder, int i) {
        try {
            // Ignores a null list or a position outside it.
            if (settingModelList != null && i >= 0 && i < settingModelList.size()) {
                final SettingModel settingModel = settingModelList.get(i);
                if (settingModel != null) {

                    //region 会变化的数据

                    if (4 == settingModel.getSettingType()) { // 有多选按钮
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        // Checkbox state is set from the model on every bind, since a recycled
                        // holder still shows its previous row's state.
                        viewHolder.checkBox.setChecked(settingModel.isSelected(), true);
                        viewHolder.tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        // 若是自定义添加的数据，则需要显示删除按钮
                        if (settingModel.isExtraAdded()) {
                            // The listener is replaced on each bind with the current model, so a
                            // recycled icon never deletes the row it showed before.
                            viewHolder.iftvRight.setVisibility(View.VISIBLE);
                            viewHolder.iftvRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (bottomSettingListAdapterListener != null) {
                                        bottomSettingListAdapterListener.deleteCustomSettingModel(settingModel);
                                    }
                                }
                            });
                        } else {
                            // Hidden when the row is not custom-added; any old listener stays
                            // attached, but a gone view gets no taps.
                            viewHolder.iftvRight.setVisibility(View.GONE);
                        }
                    } else if (7 == settingModel.getSettingType()) { // 没多选按钮
                        viewHolder.checkBox.setVisibility(View.GONE);
                        viewHolder.tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        // 若是自定义添加的数据，则需要显示删除按钮
                        if (settingModel.isExtraAdded()) {
                            viewHolder.iftvRight.setVisibility(View.VISIBLE);
                            viewHolder.iftvRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (bottomSettingListAdapterListener != null) {
                                        bottomSettingListAdapterListener.deleteCustomSettingModel(settingModel);
                                    }
                                }
                            });
                        } else {
                            viewHolder.iftvRight.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.checkBox.setVisibility(View.GONE);
                        // Other types center the title and hide both controls, so no checkbox or
                        // delete icon carries over from a recycled row.
                        viewHolder.tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        viewHolder.iftvRight.setVisibility(View.GONE);
                    }

                    //endregion 会变化的数据

                    //region 不会变化的内容

                    if (!TextUtils.isEmpty(settingModel.getSettingTitle())) {
                        // A null or empty title is shown as blank text instead of keeping the
                        // recycled row's title.
                        viewHolder.tvTitle.setText(settingModel.getSettingTitle());
                    } else {
                        viewHolder.tvTitle.setText("");
                    }
                    // 点击事件
                    viewHolder.clRoot.setOnClickListener(new View.OnClickListener() {
                        // No listener is set on the checkbox itself here; the row tap is the only
                        // selection event this adapter reports.
                        @Override
                        public void onClick(View view) {
                            if (bottomSettingListAdapterListener != null) {
                                bottomSettingListAdapterListener.clickBottomSettingItem(settingModel);
                            }
                        }
                    });
                    //endregion 不会变化的内容

                }
            }
        } catch (Exception e) {
            // Binding errors are printed and swallowed; the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return settingModelList != null ? settingModelList.size() : 0;
    }

    /**
     * Caches the row views looked up by id in item_bottom_setting_list.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout clRoot;
        public CheckBox checkBox;
        public TextView tvTitle;
        public IconFontTextView iftvRight;

        public ViewHolder(View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            checkBox = itemView.findViewById(R.id.check_box);
            tvTitle = itemView.findViewById(R.id.tv_title);
            iftvRight = itemView.findViewById(R.id.iftv_right);
        }
    }


}
