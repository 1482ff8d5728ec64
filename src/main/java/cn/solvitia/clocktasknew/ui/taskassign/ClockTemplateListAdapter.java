/*
 * RecyclerView adapter that shows one row per clock template with an image, theme and content.
 * Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from the list passed to
 * the constructor, which is held by reference so the caller's later changes show after a refresh.
 * Only the row's choose view reacts to clicks, passing that row's model to the optional listener.
 * A null list gives zero rows.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.domain.ClockTemplateModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ClockTemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ClockTemplateModel> clockTemplateModelList;
    private OnClockTemplateListAdapterListener onClockTemplateListAdapterListener;
    /**
     * With this constructor both the context and the list stay null, so getItemCount reports zero
     * rows.
     */
    public ClockTemplateListAdapter() {

    }

    public ClockTemplateListAdapter(Context context, List<ClockTemplateModel> clockTemplateModelList) {
        this.context = context;
        this.clockTemplateModelList = clockTemplateModelList;
    }

    /**
     * The listener is optional; while it is null, taps on the choose view do nothing.
     */
    public void setOnClockResultListAdapterListener(OnClockTemplateListAdapterListener onClockResultListAdapterListener) {
        this.onClockTemplateListAdapterListener = onClockResultListAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClockTemplateViewHolder clockTemplateViewHolder = new ClockTemplateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clock_template_list_new_system, parent, false));
        return clockTemplateViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        try {
            // Positions outside the list are skipped, leaving the recycled row showing whatever it
            // showed before.
            if (clockTemplateModelList != null && position>=0 && position< clockTemplateModelList.size()) {
                ClockTemplateViewHolder clockTemplateViewHolder = (ClockTemplateViewHolder) holder;
                final ClockTemplateModel clockTemplateModel = clockTemplateModelList.get(position);

                // Picasso shows the loading placeholder until the image arrives and the fail image
                // if loading fails; fit with centerInside scales it to the view without cropping.
                Picasso.get().load(clockTemplateModel.getImagePath())
                        .placeholder(R.drawable.bg_placeholder_loading)// 设置等待加载时显示的图片
                        .error(R.drawable.bg_placeholder_load_fail)// 设置加载失败时显示的图片
                        .fit().centerInside().into(clockTemplateViewHolder.ivIcon);

                clockTemplateViewHolder.tvTheme.setText(clockTemplateModel.getTheme());
                clockTemplateViewHolder.tvContent.setText(clockTemplateModel.getContent());
                // The listener captures the model bound at this moment, so a recycled row reports
                // whatever model it was most recently bound to.
                clockTemplateViewHolder.tvChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClockTemplateListAdapterListener != null) {
                            onClockTemplateListAdapterListener.onClick(clockTemplateModel);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while binding is printed and the row is left as it was, so one bad
            // item does not stop the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return clockTemplateModelList == null ? 0 : clockTemplateModelList.size();
    }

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

    /**
     * Builds a new list where every "_s." in each URL becomes ".", e.g. "a/b_s.jpg" gives
     * "a/b.jpg"; a null or empty input gives an empty list.
     */
    private List<String> getBigImageUrlList(List<String> smallImageUrlList) {
        List<String> bigImageUrlList = new ArrayList<>();
        if (smallImageUrlList != null && smallImageUrlList.size() > 0) {
            for (String imageUrl :
                    smallImageUrlList) {
                bigImageUrlList.add(imageUrl.replace("_s.", "."));
            }
        }
        return bigImageUrlList;
    }

    public interface OnClockTemplateListAdapterListener {
        void onClick(ClockTemplateModel clockTemplateModel);
    }
}
