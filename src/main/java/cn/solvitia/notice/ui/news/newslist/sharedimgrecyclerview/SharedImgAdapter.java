/*
 * RecyclerView adapter over a list of image URLs. Each row inflates item_shared_img and loads its
 * URL with Picasso into the ImageView, or shows the placeholder when the URL is empty. Each tap is
 * reported with the whole list and the tapped position.
 */
package cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.notice.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Thumbnails of the images attached to a news item; a tap asks the listener to show them large.
 */
public class SharedImgAdapter extends RecyclerView.Adapter<SharedImgAdapter.SharedImgViewHolder> {

    private final Context context;
    private final ArrayList<String> urls;
    private final SharedImgAdapterListener listener;

    public interface SharedImgAdapterListener {
        void clickSharedImg(ArrayList<String> urls, int index);
    }

    public SharedImgAdapter(Context context, ArrayList<String> urls, SharedImgAdapterListener listener) {
        this.context = context;
        this.urls = urls;
        this.listener = listener;
    }

    @Override
    public SharedImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shared_img, parent, false);
        return new SharedImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SharedImgViewHolder holder, int position) {
        String url = urls.get(position);
        if (!TextUtils.isEmpty(url)) {
            // fit() waits until the ImageView is laid out and scales the image to its size, and
            // centerCrop fills the view without distortion. The placeholder shows while the image
            // loads.
            Picasso.get().load(url).placeholder(R.drawable.bg_placeholder_shared_img).fit().centerCrop().into(holder.ivSharedImg);
        } else {
            // An empty or null URL gets the placeholder directly, because Picasso rejects an empty
            // path.
            holder.ivSharedImg.setImageResource(R.drawable.bg_placeholder_shared_img);
        }
        // The position is read at tap time with getAdapterPosition rather than captured from
        // position, so it stays correct after items move. It can be NO_POSITION (-1) while the row
        // is being removed, and that value is passed on as it is.
        holder.ivSharedImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickSharedImg(urls, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return urls == null ? 0 : urls.size();
    }

    static class SharedImgViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivSharedImg;

        SharedImgViewHolder(View itemView) {
            super(itemView);
            ivSharedImg = itemView.findViewById(R.id.iv_shared_img);
        }
    }
}
