/*
 * RecyclerView adapter that draws each NewsModel of its own list as one feed row. onBindViewHolder
 * sets the parts every row has (date header, type logo and name, send time, touch and long-press
 * handlers), then calls bindNotLoaded when newsData is null or bindDetail otherwise. getStatusText
 * picks one status line from the server text, the teacher's progress or the finish filter. The
 * load failure state and the two filters come in through setters and take effect on the next bind;
 * clicks, retries and long presses go out through NewsListAdapterListener.
 */
package cn.solvitia.notice.ui.news.newslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.notice.R;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsFileModel;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feed: a date header where the day changes, the news type, the text, images and link
 * of the news, and its state (progress, finish status, order). A news whose details are not
 * loaded yet shows a loading or retry line instead.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {

    private final Context context;
    /**
     * Only teachers see the progress of a sent news in getStatusText.
     */
    private final boolean isTeacher;
    /**
     * The constructor stores a copy of the given list, while setNewsModelList keeps the list it is
     * given, and getNewsModelList returns the stored list itself.
     */
    private List<NewsModel> newsModelList;
    private final SharedImgAdapter.SharedImgAdapterListener sharedImgAdapterListener;
    private NewsListAdapterListener newsListAdapterListener;
    /**
     * Applies to every not-loaded row at once: when true they show the failure text and become
     * tap-to-retry.
     */
    private boolean isLoadFailed;
    private String loadFailedMsg;
    /**
     * 1 sent, 2 received, 0 all, -1 not used (only teachers filter by source).
     */
    private int showNewsFromType = -1;
    /**
     * 1 finished, 2 not finished, 0 all, -1 not used.
     */
    private int showNewsStatusType = -1;

    public interface NewsListAdapterListener {
        /**
         * unimpUrl is the news link when the link is tapped and null when the row itself is
         * tapped.
         */
        void clickNewsItemRootView(NewsModel newsModel, String unimpUrl, int position);

        /**
         * Asks to load the details of a news again after they failed.
         */
        void clickNewsItemRootView(int newsId, long newsCreateDate);

        /**
         * Fired by the look-detail button, which is shown only when the order type is above 0.
         */
        void clickNewsLookDetailBtn(NewsModel newsModel);

        /**
         * The event is the copy of the row's last ACTION_DOWN kept by the touch listener.
         */
        void longClickItemRootView(NewsModel newsModel, MotionEvent event);
    }

    public NewsListAdapter(Context context, boolean isTeacher, List<NewsModel> newsModelList,
                           SharedImgAdapter.SharedImgAdapterListener sharedImgAdapterListener) {
        this.context = context;
        this.isTeacher = isTeacher;
        // Copied so later changes the caller makes to the passed list do not change the rows.
        this.newsModelList = new ArrayList<>(newsModelList);
        this.sharedImgAdapterListener = sharedImgAdapterListener;
    }

    public void setNewsListAdapterListener(NewsListAdapterListener newsListAdapterListener) {
        this.newsListAdapterListener = newsListAdapterListener;
    }

    public List<NewsModel> getNewsModelList() {
        return newsModelList;
    }

    public void setNewsModelList(List<NewsModel> newsModelList) {
        // A null list becomes an empty one; no notify method is called here, so the caller must
        // dispatch the change itself, for example through NewsDiffCallback.
        this.newsModelList = newsModelList == null ? new ArrayList<>() : newsModelList;
    }

    public boolean hasItem() {
        return newsModelList != null && !newsModelList.isEmpty();
    }

    public void setIsLoadFailed(boolean isLoadFailed) {
        // Clearing the message makes failed rows fall back to the default failure string.
        setIsLoadFailed(isLoadFailed, null);
    }

    public void setIsLoadFailed(boolean isLoadFailed, String msg) {
        // Neither setter rebinds rows; the new state shows when rows are next bound.
        this.isLoadFailed = isLoadFailed;
        this.loadFailedMsg = msg;
    }

    public void setShowNewsFromType(int showNewsFromType) {
        this.showNewsFromType = showNewsFromType;
    }

    public void setShowNewsStatusType(int showNewsStatusType) {
        this.showNewsStatusType = showNewsStatusType;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_list, parent, false);
        return new NewsViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final NewsViewHolder holder, int position) {
        final NewsModel newsModel = newsModelList.get(position);
        final NewsDetailModel detailModel = newsModel.getNewsData();

        // The text is set even when the header is hidden, so a recycled row never keeps another
        // day's date.
        holder.tvNewsDate.setVisibility(newsModel.getShowDateFlag() == 1 ? View.VISIBLE : View.GONE);
        holder.tvNewsDate.setText(newsModel.getShowDate());

        holder.tvNewsTypeName.setText(newsModel.getTypeName());
        // The layout's default colours are restored before setColor, because setColor leaves the
        // colour untouched when textColor is empty or unparsable; without this reset a recycled
        // row would keep the previous row's colour.
        holder.tvNewsTypeName.setTextColor(holder.defaultTypeNameColors);
        setColor(holder.tvNewsTypeName, newsModel.getTextColor());
        if (!TextUtils.isEmpty(newsModel.getLogoImageUrl())) {
            Picasso.get().load(newsModel.getLogoImageUrl()).placeholder(R.drawable.bg_placeholder_news_type).into(holder.ivNewsTypeLogo);
        } else {
            // Cancelling stops an earlier load started for a recycled row from landing on this row
            // later, then the placeholder is shown.
            Picasso.get().cancelRequest(holder.ivNewsTypeLogo);
            holder.ivNewsTypeLogo.setImageResource(R.drawable.bg_placeholder_news_type);
        }
        // A sendDate of 0 or below gives an empty time; otherwise its number, as a string, is
        // formatted by DateUtil as HH:mm.
        holder.tvNewsSendTime.setText(newsModel.getSendDate() > 0
                ? DateUtil.getDateStrBytime(String.valueOf(newsModel.getSendDate()), "HH:mm") : "");

        if (detailModel == null) {
            bindNotLoaded(holder, newsModel);
        } else {
            bindDetail(holder, newsModel, detailModel);
        }

        // Returns false so clicks and long clicks still run; MotionEvent.obtain keeps a copy
        // because the framework reuses the event it passes in after dispatch.
        holder.itemView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                holder.lastDownEvent = MotionEvent.obtain(event);
            }
            return false;
        });
        // Returning true consumes the long press, so no click is performed after it.
        holder.itemView.setOnLongClickListener(v -> {
            if (newsListAdapterListener != null) {
                newsListAdapterListener.longClickItemRootView(newsModel, holder.lastDownEvent);
            }
            return true;
        });
    }

    /**
     * Shows only the tip line; the row is tap-to-retry only while the load is marked failed.
     */
    private void bindNotLoaded(NewsViewHolder holder, final NewsModel newsModel) {
        holder.llNewsDetail.setVisibility(View.GONE);
        holder.tvNewsLoadTip.setVisibility(View.VISIBLE);
        if (isLoadFailed) {
            holder.tvNewsLoadTip.setText(TextUtils.isEmpty(loadFailedMsg)
                    ? context.getString(R.string.notice_news_load_failed) : loadFailedMsg);
            holder.itemView.setOnClickListener(v -> {
                if (newsListAdapterListener != null) {
                    // Sends the same id and create date pair that NewsDiffCallback uses to match
                    // rows.
                    newsListAdapterListener.clickNewsItemRootView(newsModel.getNewsId(), newsModel.getCreateDate());
                }
            });
        } else {
            holder.tvNewsLoadTip.setText(R.string.notice_news_loading);
            // Clears any click handler left from an earlier bind of this recycled row.
            holder.itemView.setOnClickListener(null);
        }
    }

    private void bindDetail(final NewsViewHolder holder, final NewsModel newsModel, NewsDetailModel detailModel) {
        holder.tvNewsLoadTip.setVisibility(View.GONE);
        holder.llNewsDetail.setVisibility(View.VISIBLE);
        // The unread dot shows only for readFlag 0.
        holder.vNewsUnread.setVisibility(detailModel.getReadFlag() == 0 ? View.VISIBLE : View.GONE);
        holder.tvNewsTitle.setVisibility(TextUtils.isEmpty(detailModel.getTitle()) ? View.GONE : View.VISIBLE);
        holder.tvNewsTitle.setText(detailModel.getTitle());
        holder.tvNewsContent.setVisibility(TextUtils.isEmpty(detailModel.getContent()) ? View.GONE : View.VISIBLE);
        holder.tvNewsContent.setText(detailModel.getContent());

        // Image urls are collected in order for the grid, and only the first link is kept, shown
        // by its name or its url when the name is empty; null entries and other file types are
        // skipped. Files [image A, link L1, image B, link L2] give a grid of A and B and the link
        // L1.
        ArrayList<String> imageUrls = new ArrayList<>();
        String linkUrl = null;
        if (detailModel.getFiles() != null) {
            for (NewsFileModel fileModel : detailModel.getFiles()) {
                if (fileModel == null) {
                    continue;
                }
                if (fileModel.getFileType() == FileTypeEnum.FILE_TYPE_IMAGE.getCode()) {
                    imageUrls.add(fileModel.getFileUrl());
                } else if (fileModel.getFileType() == FileTypeEnum.FILE_TYPE_LINK.getCode() && linkUrl == null) {
                    linkUrl = fileModel.getFileUrl();
                    holder.tvNewsLink.setText(TextUtils.isEmpty(fileModel.getFileName()) ? linkUrl : fileModel.getFileName());
                }
            }
        }
        // With no images the grid is hidden; otherwise a 3-column grid and a new image adapter are
        // set on each bind, and image taps go to the shared image listener.
        if (imageUrls.isEmpty()) {
            holder.rvNewsSharedImg.setVisibility(View.GONE);
        } else {
            holder.rvNewsSharedImg.setVisibility(View.VISIBLE);
            holder.rvNewsSharedImg.setLayoutManager(new GridLayoutManager(context, 3));
            holder.rvNewsSharedImg.setAdapter(new SharedImgAdapter(context, imageUrls, sharedImgAdapterListener));
        }
        final String finalLinkUrl = linkUrl;
        // The link line is hidden when the news has none; its click passes the first link and the
        // row's current position.
        holder.tvNewsLink.setVisibility(linkUrl == null ? View.GONE : View.VISIBLE);
        holder.tvNewsLink.setOnClickListener(v -> {
            if (newsListAdapterListener != null) {
                newsListAdapterListener.clickNewsItemRootView(newsModel, finalLinkUrl, holder.getAdapterPosition());
            }
        });

        String statusText = getStatusText(newsModel, detailModel);
        // The status line is hidden when getStatusText returns an empty string.
        holder.tvNewsStatus.setVisibility(TextUtils.isEmpty(statusText) ? View.GONE : View.VISIBLE);
        holder.tvNewsStatus.setText(statusText);

        holder.tvNewsLookDetail.setVisibility(detailModel.getOrderType() > 0 ? View.VISIBLE : View.GONE);
        holder.tvNewsLookDetail.setOnClickListener(v -> {
            if (newsListAdapterListener != null) {
                newsListAdapterListener.clickNewsLookDetailBtn(newsModel);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            // NO_POSITION skips taps on a row that is being removed or is not laid out yet.
            if (newsListAdapterListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                // the model the row shows now: the feed's reloads swap the list for copies without rebinding unchanged rows
                newsListAdapterListener.clickNewsItemRootView(newsModelList.get(adapterPosition), null, adapterPosition);
            }
        });
    }

    /**
     * The server's own text first; otherwise the progress of a sent news for teachers, or the
     * finish state when the list is filtered by it.
     */
    private String getStatusText(NewsModel newsModel, NewsDetailModel detailModel) {
        if (!TextUtils.isEmpty(detailModel.getShowText())) {
            return detailModel.getShowText();
        }
        // Teacher, not viewing received-only news, a news sent by this user, and a known total:
        // current 3 and total 10 are formatted into the progress string.
        if (isTeacher && showNewsFromType != 2 && newsModel.getReceiveFlag() == 1 && detailModel.getTotalNum() > 0) {
            return context.getString(R.string.notice_news_progress, detailModel.getCurrentNum(), detailModel.getTotalNum());
        }
        // A finish filter of 1 or 2 shows the finish state; 0 (all) or -1 (unused) shows no status
        // line.
        if (showNewsStatusType > 0) {
            return context.getString(detailModel.getFinishStatus() != 0 ? R.string.notice_news_finished : R.string.notice_news_not_finished);
        }
        return "";
    }

    private void setColor(TextView textView, String color) {
        // An empty colour leaves the text colour as it was, which after the reset in
        // onBindViewHolder is the layout default.
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as "abc"; that case is caught and the colour stays unchanged.
            textView.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return newsModelList == null ? 0 : newsModelList.size();
    }

    /**
     * Holds each row's views, looked up once per created row and reused by every later bind.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNewsDate;
        final ImageView ivNewsTypeLogo;
        final TextView tvNewsTypeName;
        final TextView tvNewsSendTime;
        final View vNewsUnread;
        final View llNewsDetail;
        final TextView tvNewsTitle;
        final TextView tvNewsContent;
        final RecyclerView rvNewsSharedImg;
        final TextView tvNewsLink;
        final TextView tvNewsStatus;
        final TextView tvNewsLookDetail;
        final TextView tvNewsLoadTip;
        /**
         * Replaced on every ACTION_DOWN and read by the long-press handler.
         */
        MotionEvent lastDownEvent;
        final ColorStateList defaultTypeNameColors;

        NewsViewHolder(View itemView) {
            super(itemView);
            tvNewsDate = itemView.findViewById(R.id.tv_news_date);
            ivNewsTypeLogo = itemView.findViewById(R.id.iv_news_type_logo);
            tvNewsTypeName = itemView.findViewById(R.id.tv_news_type_name);
            // Captured right after lookup, before any bind changes the colour, so every bind can
            // restore the layout's own colours.
            defaultTypeNameColors = tvNewsTypeName.getTextColors();
            tvNewsSendTime = itemView.findViewById(R.id.tv_news_send_time);
            vNewsUnread = itemView.findViewById(R.id.v_news_unread);
            llNewsDetail = itemView.findViewById(R.id.ll_news_detail);
            tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
            tvNewsContent = itemView.findViewById(R.id.tv_news_content);
            rvNewsSharedImg = itemView.findViewById(R.id.rv_news_shared_img);
            tvNewsLink = itemView.findViewById(R.id.tv_news_link);
            tvNewsStatus = itemView.findViewById(R.id.tv_news_status);
            tvNewsLookDetail = itemView.findViewById(R.id.tv_news_look_detail);
            tvNewsLoadTip = itemView.findViewById(R.id.tv_news_load_tip);
        }
    }
}
