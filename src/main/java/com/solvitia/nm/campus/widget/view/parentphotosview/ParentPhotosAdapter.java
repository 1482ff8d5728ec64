/*
 * Turns each ParentPhotoModel into a row showing "家长" plus its seq, an upload status and a
 * divider, and passes row clicks to a ParentPhotosAdapterListener. It keeps the list it was given
 * by reference, so the owner changes that list in place and then calls notifyDataSetChanged, as
 * ParentPhotosView does.
 */
package com.solvitia.nm.campus.widget.view.parentphotosview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.nm.campus.R;

import java.util.List;

public class ParentPhotosAdapter extends RecyclerView.Adapter<ParentPhotosAdapter.ParentPhotosViewHolder> {

    private Context context;
    private List<ParentPhotoModel> parentPhotoModelList;
    private ParentPhotosAdapterListener parentPhotosAdapterListener;

    public ParentPhotosAdapter(Context context, List<ParentPhotoModel> parentPhotoModelList) {
        this.context = context;
        this.parentPhotoModelList = parentPhotoModelList;
    }

    public void setParentPhotosAdapterListener(ParentPhotosAdapterListener parentPhotosAdapterListener) {
        this.parentPhotosAdapterListener = parentPhotosAdapterListener;
    }

    @NonNull
    @Override
    public ParentPhotosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ParentPhotosViewHolder(LayoutInflater.from(context).inflate(R.layout.item_parent_photos_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ParentPhotosViewHolder holder, int position) {
        try {
            // A null list, an out-of-range position or a null entry leaves the recycled row
            // showing whatever it was last bound to.
            if (parentPhotoModelList != null && position >= 0 && position < parentPhotoModelList.size()) {
                final ParentPhotoModel parentPhotoModel = parentPhotoModelList.get(position);
                if (parentPhotoModel != null) {
                    int seq = parentPhotoModel.getSeq();
                    // For example, seq 2 shows "家长2".
                    holder.tvParentName.setText("家长" + seq);
                    // Any positive updateDate counts as uploaded; 0 or a negative value counts as
                    // not uploaded.
                    if (parentPhotoModel.getUpdateDate() > 0) {
                        holder.tvCollectedTip.setText("已上传");
                    } else {
                        holder.tvCollectedTip.setText("未上传");
                    }
                    // Both branches are needed because holders are recycled: a row once bound as
                    // last would otherwise keep its divider hidden.
                    if (position == parentPhotoModelList.size() - 1) {
                        holder.viewDivideLine.setVisibility(View.GONE);
                    } else {
                        holder.viewDivideLine.setVisibility(View.VISIBLE);
                    }
                    // The handler captures this position's model and reads the listener at click
                    // time, so a listener set after binding still receives clicks.
                    holder.clRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (parentPhotosAdapterListener != null) {
                                parentPhotosAdapterListener.clickParentPhotoItem(parentPhotoModel);
                            }
                        }
                    });
                }

            }
        } catch (Exception e) {
            // Exceptions while binding are printed and swallowed instead of propagating out of the
            // RecyclerView.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, matching the null guard in onBindViewHolder.
        if (parentPhotoModelList != null) {
            return parentPhotoModelList.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up the four child views once per inflated row so binding only sets text, visibility
     * and click handlers.
     */
    static class ParentPhotosViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout clRoot;
        private TextView tvParentName;
        private TextView tvCollectedTip;
        private View viewDivideLine;

        public ParentPhotosViewHolder(@NonNull View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            tvParentName = itemView.findViewById(R.id.tv_parent_name);
            tvCollectedTip = itemView.findViewById(R.id.tv_collected_tip);
            viewDivideLine = itemView.findViewById(R.id.view_divide_line);
        }
    }

    public interface ParentPhotosAdapterListener {
        void clickParentPhotoItem(ParentPhotoModel parentPhotoModel);
    }
}
