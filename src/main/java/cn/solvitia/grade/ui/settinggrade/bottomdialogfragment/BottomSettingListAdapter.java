/*
 * Binds SettingModel items into item_bottom_setting_list rows for a bottom list. Each row shows a
 * title and, depending on the setting type, a check box and a delete icon. The adapter never
 * changes the list itself. Row taps and delete-icon taps both go to
 * BottomSettingListAdapterListener, set with setBottomSettingListAdapterListener, and the owner
 * must update the list and refresh. With no listener set, taps have no effect.
 */
package cn.solvitia.grade.ui.settinggrade.bottomdialogfragment;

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
import cn.solvitia.grade.R;
import cn.solvitia.grade.internal.domain.SettingModel;

import java.util.List;

public class BottomSettingListAdapter extends RecyclerView.Adapter<BottomSettingListAdapter.ViewHolder> {

    /**
     * Used only to inflate the row layout.
     */
    private Context context;
    /**
     * Kept by reference. Edits made by the owner show only after the owner notifies the adapter.
     */
    private List<SettingModel> settingModelList;
    private BottomSettingListAdapterListener bottomSettingListAdapterListener;

    public BottomSettingListAdapter(Context context, List<SettingModel> settingModelList) {
        this.context = context;
        this.settingModelList = settingModelList;
    }

    /**
     * Callbacks for row selection and for removing an item the user added. The adapter checks for
     * a null listener before calling either one.
     */
    public interface BottomSettingListAdapterListener {

        /**
         * 点击list Item
         *
         * @param settingModel
         */
        void clickBottomSettingItem(SettingModel settingModel);

        /**
         * 删除自定义的选项
         * @param settingModel
         */
        void deleteCustomSettingModel(SettingModel settingModel);
    }

    public void setBottomSettingListAdapterListener(BottomSettingListAdapterListener bottomSettingListAdapterListener) {
        this.bottomSettingListAdapterListener = bottomSettingListAdapterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_bottom_setting_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            if (null != settingModelList && position >= 0 && position < settingModelList.size()) {
                final SettingModel settingModel = settingModelList.get(position);

                if (null == settingModel) {
                    return;
                }

                // Type 4 rows show a check box reflecting isSelected and a start-aligned title.
                // Like type 7, they offer the delete icon only for items flagged isExtraAdded.
                if (4 == settingModel.getSettingType()) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(settingModel.isSelected(), true);
                    holder.tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    if (settingModel.isExtraAdded()) {
                        holder.iftvRight.setVisibility(View.VISIBLE);
                        // The listener is set on every visible bind so that a recycled holder
                        // deletes the model now at this position, not the one it held before.
                        holder.iftvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != bottomSettingListAdapterListener) {
                                    bottomSettingListAdapterListener.deleteCustomSettingModel(settingModel);
                                }
                            }
                        });
                    } else {
                        holder.iftvRight.setVisibility(View.GONE);
                    }
                } else if (7 == settingModel.getSettingType()) {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    if (settingModel.isExtraAdded()) {
                        holder.iftvRight.setVisibility(View.VISIBLE);
                        holder.iftvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != bottomSettingListAdapterListener) {
                                    bottomSettingListAdapterListener.deleteCustomSettingModel(settingModel);
                                }
                            }
                        });
                    } else {
                        holder.iftvRight.setVisibility(View.GONE);
                    }
                } else {
                    // Any other type is a plain centered row with no check box and no delete icon.
                    holder.checkBox.setVisibility(View.GONE);
                    holder.tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    holder.iftvRight.setVisibility(View.GONE);
                }

                //设置标题
                if (!TextUtils.isEmpty(settingModel.getSettingTitle())) {
                    holder.tvTitle.setText(settingModel.getSettingTitle());
                } else {
                    holder.tvTitle.setText("");
                }

                // A row tap passes the model to the owner whatever its type. Toggling isSelected
                // and refreshing are left to the listener.
                holder.clRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != bottomSettingListAdapterListener) {
                            bottomSettingListAdapterListener.clickBottomSettingItem(settingModel);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return null != settingModelList ? settingModelList.size() : 0;
    }

    /**
     * Looks up the row's views once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout clRoot;
        public CheckBox checkBox;
        public TextView tvTitle;
        public IconFontTextView iftvRight;

        public ViewHolder(View itemView) {
            super(itemView);

            clRoot = (ConstraintLayout) itemView.findViewById(R.id.cl_root);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            iftvRight = (IconFontTextView) itemView.findViewById(R.id.iftv_right);
        }
    }
}
