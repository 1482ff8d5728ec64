/*
 * RecyclerView adapter that lists ChoiceModel titles and keeps one choice marked as selected.
 * Binding styles each row from the model's selected flag, using the check icon, background and
 * text color, and bolds the first row. A click notifies the listener, then rewrites the selected
 * flag on every item in the list by comparing ids, then rebinds all rows. The list is kept by
 * reference, so the caller and the adapter share the same models and selection state.
 */
package cn.solvitia.grade.ui.gradehome;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.grade.R;
import cn.solvitia.grade.internal.domain.ChoiceModel;

import java.util.List;

public class ChoiceListAdapter extends RecyclerView.Adapter<ChoiceListAdapter.ViewHolder> {

  private Context context;
  private List<ChoiceModel> choiceModelList;

  public ChoiceListAdapter(Context context, List<ChoiceModel> choiceModelList){
    this.context = context;
    this.choiceModelList = choiceModelList;
  }

  public interface ChoiceListAdapterListener{
    void clickChoiceItem(ChoiceModel choiceModel);
  }

  private ChoiceListAdapterListener choiceListAdapterListener;

  public void setChoiceListAdapterListener(ChoiceListAdapterListener choiceListAdapterListener) {
    this.choiceListAdapterListener = choiceListAdapterListener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_choice_list, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    try {
      // A null list or an out-of-range position returns without touching the holder, so a recycled
      // row keeps its earlier content.
      if (choiceModelList == null || position < 0 || position >= choiceModelList.size()){
        return;
      }
      ChoiceModel choiceModel = choiceModelList.get(position);
      if (choiceModel == null){
        return;
      }
      // Null or empty titles are cleared explicitly so a recycled row never shows another item's
      // title.
      if (!TextUtils.isEmpty(choiceModel.getTitle())){
        holder.tvTitle.setText(choiceModel.getTitle());
      } else {
        holder.tvTitle.setText("");
      }
      // Only position 0 is bold; the else branch resets the typeface because recycled views keep
      // their previous style.
      if (position == 0){
        holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      } else {
        holder.tvTitle.setTypeface(Typeface.DEFAULT);
      }

      // Both branches set the icon, background and text color, so a row switching between selected
      // and unselected never keeps a mix of old styles.
      if (choiceModel.isSelected()){
        holder.iftvSelected.setVisibility(View.VISIBLE);
        holder.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_grade_selected_bg_color));
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
      } else {
        holder.iftvSelected.setVisibility(View.GONE);
        holder.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
      }

      holder.clRoot.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (choiceListAdapterListener != null){
            // The listener runs before the flags are rewritten, so at that moment the models still
            // hold the previous selection.
            choiceListAdapterListener.clickChoiceItem(choiceModel);
          }
          // Selection is matched by id, not by position. For example, clicking an item with id 5
          // sets selected only on items whose id compares equal to 5 and clears it on all others.
          for (ChoiceModel item : choiceModelList){
            if (item.getId() == choiceModel.getId()){
              item.setSelected(true);
            } else {
              item.setSelected(false);
            }
          }
          // A full refresh is needed because the previously selected row can be anywhere in the
          // list and must be redrawn unselected.
          notifyDataSetChanged();
        }
      });

    }catch (Exception e){
      // Any exception during binding is printed and leaves the row as it was, rather than crashing
      // the list.
      e.printStackTrace();
    }
  }

  @Override public int getItemCount() {
    // A null list shows zero rows.
    return choiceModelList != null ? choiceModelList.size() : 0;
  }

  /**
   * Looks up the three row views once per inflated row so that binding only sets their values.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout clRoot;
    public TextView tvTitle;
    public IconFontTextView iftvSelected;

    public ViewHolder(View itemView) {
      super(itemView);
      this.clRoot = itemView.findViewById(R.id.cl_root);
      this.tvTitle = itemView.findViewById(R.id.tv_title);
      this.iftvSelected = itemView.findViewById(R.id.iftv_selected);
    }
  }
}
