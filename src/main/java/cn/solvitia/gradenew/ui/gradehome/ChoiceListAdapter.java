/*
 * Shows a single-choice list in a RecyclerView. Each bind draws a row's title, bolds the first row
 * and paints selected or normal colors. A tap first reports the tapped ChoiceModel to the
 * listener. Then every model with the same id is flagged selected and the rest unselected, and the
 * whole list is redrawn. The adapter works on the list it was given, so selection flags are
 * written into the caller's models.
 */
package cn.solvitia.gradenew.ui.gradehome;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.internal.domain.ChoiceModel;

import java.util.List;

/**
 * 选择列表适配器
 */

public class ChoiceListAdapter extends RecyclerView.Adapter<ChoiceListAdapter.ViewHolder> {

    private Context context;

    /**
     * Held as given, not copied; null is allowed and shows an empty list.
     */
    private List<ChoiceModel> choiceModelList;

    /**
     * Optional; taps still move the selection when it is unset.
     */
    private ChoiceListAdapterListener choiceListAdapterListener;

    public ChoiceListAdapter(Context context, List<ChoiceModel> choiceModelList) {
        this.context = context;
        this.choiceModelList = choiceModelList;
    }

    public interface ChoiceListAdapterListener {
        void clickChoiceItem(ChoiceModel choiceModel);
    }

    public void setChoiceListAdapterListener(ChoiceListAdapterListener choiceListAdapterListener) {
        this.choiceListAdapterListener = choiceListAdapterListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, because RecyclerView attaches them
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // A null list or an out-of-range position leaves the row as it was last bound.
            if ((choiceModelList != null) && (position >= 0) && (position < choiceModelList.size())) {
                ChoiceModel choiceModel = choiceModelList.get(position);
                if (choiceModel != null) {
                    // An empty title is written as an empty string, so a recycled row never keeps
                    // its previous text.
                    if (!TextUtils.isEmpty(choiceModel.getTitle())) {
                        holder.tvTitle.setText(choiceModel.getTitle());
                    } else {
                        holder.tvTitle.setText("");
                    }

                    // 第一个为不限类型
                    if (position == 0) {
                        holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    else {
                        // Reset here because holders are recycled; without it, a row reused from
                        // position 0 would stay bold.
                        holder.tvTitle.setTypeface(Typeface.DEFAULT);
                    }

                    // Icon, background and text color are set in both branches for the same
                    // recycling reason.
                    if (choiceModel.isSelected()) {
                        holder.iftvSelected.setVisibility(View.VISIBLE);
                        holder.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_grade_selected_bg_color));
                        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    } else {
                        holder.iftvSelected.setVisibility(View.GONE);
                        holder.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                    }

                    holder.clRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener sees the tapped model before the flags change, so it
                            // reads the selection state from before the tap.
                            if (choiceListAdapterListener != null) {
                                choiceListAdapterListener.clickChoiceItem(choiceModel);
                            }

                            // Matching is by id rather than position. With ids 3, 7, 3, a tap on
                            // the first row selects rows 0 and 2 and clears row 1.
                            for (ChoiceModel cm : choiceModelList) {
                                if (cm.getId() == choiceModel.getId()) {
                                    cm.setSelected(true);
                                } else {
                                    cm.setSelected(false);
                                }
                            }

                            // Redraws every row, so the old highlight is removed as well as the
                            // new one drawn.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Bind errors are logged and the row is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null list.
        return choiceModelList != null ? choiceModelList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout clRoot;
        public TextView tvTitle;
        public IconFontTextView iftvSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            iftvSelected = itemView.findViewById(R.id.iftv_selected);
        }
    }
}
