/*
 * Binds InformationInfo items to item_resource rows: a title, a summary shown only when not empty,
 * an image loaded by Picasso with a placeholder, and per-row padding. It reads the list it was
 * given by reference, so the owner changes that list in place and then notifies. Row clicks are
 * throttled to one per second and passed to the single ItemClickListener set through
 * setOnItemClickListener.
 */
package cn.solvitia.jxq.ui.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.homemodule.internal.domain.InformationInfo;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;
import com.solvitia.jxlxandroid.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ResourcesFragmentAdapter extends RecyclerView.Adapter<ResourcesFragmentAdapter.ViewHolder> {
    private Context context;
    private List<InformationInfo> list;
    private ItemClickListener itemClickListener;

    public ResourcesFragmentAdapter(Context context,List<InformationInfo> inforList) {
        this.context = context;
        // Keeps the caller's list object, so the fragment's clear and addAll show up here after a
        // notify.
        this.list = inforList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_resource, parent, false);
        return new ResourcesFragmentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final InformationInfo informationInfo = list.get(position);

        String title = informationInfo.getTitle();
        String summary = informationInfo.getSummary();
        String picPath = informationInfo.getPicPath();
        holder.tvTitle.setText(title);
        // GONE frees the space an empty summary would take.
        if(!StringUtil.isEmpty(summary)){
            holder.tvSummary.setVisibility(View.VISIBLE);
            holder.tvSummary.setText(summary);
        }else{
            holder.tvSummary.setVisibility(View.GONE);
        }
        if(!StringUtil.isEmpty(picPath)){
            // Converts the stored path into an http URL before loading.
            String imageUrl = StringUtil.urlStr2HttpUrlStr(picPath);

            // RGB_565 uses two bytes per pixel and no alpha; the placeholder also covers load
            // errors.
            Picasso.get()
                    .load(imageUrl)
                    .fit()
                    .placeholder(cn.solvitia.ai.R.drawable.bg_placeholder_information)
                    .config(Bitmap.Config.RGB_565)
                    .error(cn.solvitia.ai.R.drawable.bg_placeholder_information)
                    .into(holder.ivNoticeImage);
        }else{
            // Without a path, the placeholder itself is loaded into the view, replacing any image
            // a recycled row still shows.
            Picasso.get()
                    .load(cn.solvitia.ai.R.drawable.bg_placeholder_information)
                    .fit()
                    .into(holder.ivNoticeImage);
        }
        /**
         * 设置ItemView之间的间距
         */
        int paddingLeft = DensityUtil.dip2px(context,16);
        // Values are converted from dp to px: 16 dp on the left, 8 dp on the other sides.
        int paddingTopAndBottom = DensityUtil.dip2px(context,8);
        int paddingRight = DensityUtil.dip2px(context,8);
        // The first row gets no top padding, so the list starts flush with its container.
        if(position == 0) {
            holder.relativeLayout.setPadding(paddingLeft, 0, paddingRight, paddingRight);
        } else {
            holder.relativeLayout.setPadding(paddingLeft, paddingTopAndBottom, paddingRight, paddingRight);
        }

        /**
         * 设置点击事件
         */
        RxView.clicks(holder.relativeLayout).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with no listener the click is ignored.
                if (itemClickListener != null) {
                    itemClickListener.click(informationInfo);
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivNoticeImage;
        private RelativeLayout relativeLayout;
        private TextView tvTitle;
        private TextView tvSummary;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view ids come from two different R classes.
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_resource);
            ivNoticeImage = (ImageView) itemView.findViewById(R.id.iv_img);
            tvTitle = (TextView) itemView.findViewById(cn.solvitia.ai.R.id.tv_title);
            tvSummary = (TextView) itemView.findViewById(R.id.tv_summary);
        }
    }


    /**
     * Callback that receives the clicked item.
     */
    public interface ItemClickListener{
        void click(InformationInfo informationInfo);
    }

    /**
     * 设置接口监听器的代码
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
