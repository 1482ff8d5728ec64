/*
 * DiffUtil callback over two news lists. areItemsTheSame matches rows by newsId plus createDate,
 * and for matched rows areContentsTheSame compares the row fields and detail state the feed draws
 * to decide whether the row must be rebound. Null lists count as empty.
 */
package cn.solvitia.notice.ui.news.newslist;

import androidx.recyclerview.widget.DiffUtil;

import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;

import java.util.List;
import java.util.Objects;

/**
 * Compares the news list about to be shown (newList) with the one the adapter shows (oldList).
 */
public class NewsDiffCallback extends DiffUtil.Callback {

    private final List<NewsModel> newList;
    private final List<NewsModel> oldList;

    /**
     * The constructor takes the new list first and the old list second, the reverse of the order
     * DiffUtil's methods use; swapping them at a call site would turn inserts into removals.
     */
    public NewsDiffCallback(List<NewsModel> newList, List<NewsModel> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NewsModel oldItem = oldList.get(oldItemPosition);
        NewsModel newItem = newList.get(newItemPosition);
        // Both id and create date must match: newsId 7 with createDate 100 and newsId 7 with
        // createDate 200 are two different rows, so DiffUtil removes and inserts instead of
        // updating.
        return oldItem.getNewsId() == newItem.getNewsId() && oldItem.getCreateDate() == newItem.getCreateDate();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        NewsModel oldItem = oldList.get(oldItemPosition);
        NewsModel newItem = newList.get(newItemPosition);
        // Row-level fields first: date header flag and text, type name, type logo and send time;
        // any difference means a rebind.
        if (oldItem.getShowDateFlag() != newItem.getShowDateFlag()
                || !Objects.equals(oldItem.getShowDate(), newItem.getShowDate())
                || !Objects.equals(oldItem.getTypeName(), newItem.getTypeName())
                || !Objects.equals(oldItem.getLogoImageUrl(), newItem.getLogoImageUrl())
                || oldItem.getSendDate() != newItem.getSendDate()) {
            return false;
        }
        NewsDetailModel oldData = oldItem.getNewsData();
        NewsDetailModel newData = newItem.getNewsData();
        // Details loaded on one side only count as changed; both null count as the same, since
        // both rows show the loading line.
        if (oldData == null || newData == null) {
            return oldData == newData;
        }
        // Both sides loaded: equal only when read flag, finish and order state, progress counts,
        // view status, status text, tag, title and content all match.
        return oldData.getReadFlag() == newData.getReadFlag()
                && oldData.getFinishStatus() == newData.getFinishStatus()
                && oldData.getCurrentNum() == newData.getCurrentNum()
                && oldData.getTotalNum() == newData.getTotalNum()
                && oldData.isViewStatus() == newData.isViewStatus()
                && oldData.getOrderStatus() == newData.getOrderStatus()
                && Objects.equals(oldData.getShowText(), newData.getShowText())
                && Objects.equals(oldData.getNewsTag(), newData.getNewsTag())
                && Objects.equals(oldData.getTitle(), newData.getTitle())
                && Objects.equals(oldData.getContent(), newData.getContent());
    }
}
