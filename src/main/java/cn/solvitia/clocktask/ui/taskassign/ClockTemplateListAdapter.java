/*
 * Shows clock templates as RecyclerView rows, each with an image loaded by Picasso, a theme, a
 * content text and a choose button. The two-argument constructor supplies the context used for
 * inflation and the list that is bound; the no-argument constructor leaves both null, so the
 * adapter reports zero rows. A listener set through setOnClockResultListAdapterListener receives
 * the model of whichever row's choose button is tapped. The adapter keeps the caller's list
 * reference, so after changing that list the caller must notify the adapter for rows to refresh.
 */
package cn.solvitia.clocktask.ui.taskassign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.domain.ClockTemplateModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ClockTemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May stay null; taps on the choose button are then ignored.
     */
    private OnClockTemplateListAdapterListener onClockTemplateListAdapterListener;
    private List<ClockTemplateModel> clockTemplateModelList;

    public ClockTemplateListAdapter() {
    }

    public ClockTemplateListAdapter(Context context, List<ClockTemplateModel> clockTemplateModelList) {
        this.context = context;
        this.clockTemplateModelList = clockTemplateModelList;
    }

    public void setOnClockResultListAdapterListener(OnClockTemplateListAdapterListener onClockTemplateListAdapterListener) {
        this.onClockTemplateListAdapterListener = onClockTemplateListAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's root parameters apply.
        return new ClockTemplateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clock_template_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            // Out-of-range positions or a missing list leave the row unbound rather than throwing.
            if (clockTemplateModelList == null || position < 0 || position >= clockTemplateModelList.size()) return;
            // Final so the click listener reports the model bound at this moment; a recycled row
            // gets a new listener on each bind, so it never reports a stale model.
            final ClockTemplateModel clockTemplateModel = clockTemplateModelList.get(position);

            // The loading placeholder shows until the image arrives and the failure drawable
            // replaces it on error; fit waits for the view to be measured, and centerInside scales
            // the image to lie within those bounds.
            Picasso.get()
                    .load(clockTemplateModel.getImagePath())
                    .placeholder(R.drawable.bg_placeholder_loading)
                    .error(R.drawable.bg_placeholder_load_fail)
                    .fit()
                    .centerInside()
                    .into(((ClockTemplateViewHolder) holder).ivIcon);

            ((ClockTemplateViewHolder)holder).tvTheme.setText(clockTemplateModel.getTheme());
            ((ClockTemplateViewHolder)holder).tvContent.setText(clockTemplateModel.getContent());

            ((ClockTemplateViewHolder)holder).tvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one registered after binding still
                    // receives taps.
                    if (onClockTemplateListAdapterListener != null){
                        onClockTemplateListAdapterListener.onClick(clockTemplateModel);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while binding is printed and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return clockTemplateModelList == null ? 0 : clockTemplateModelList.size();
    }


    public interface OnClockTemplateListAdapterListener{
        void onClick (ClockTemplateModel clockTemplateModel);
    }

    private List<String> getBigImageUrlList(List<String> smallImageUrlList) {
        List<String> bigImageUrlList = new ArrayList<>();
        if (smallImageUrlList != null && smallImageUrlList.size() > 0) {
            for (String smallImageUrl : smallImageUrlList) {
                bigImageUrlList.add(smallImageUrl.replace("_s.", "."));
            }
        }
        return bigImageUrlList;
    }

    /**
     * Looks up the four child views once per inflated row so binding does not repeat findViewById.
     */
    static class ClockTemplateViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvTheme;
        public TextView tvContent;
        public TextView tvChoose;

        public ClockTemplateViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTheme = itemView.findViewById(R.id.tv_theme);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvChoose = itemView.findViewById(R.id.tv_choose);
        }
    }
}
