/*
 * Base for list adapters: a subclass supplies one row layout and convert, and this class handles
 * view holders, click routing, an optional empty view and paging. The empty view takes the place
 * of the rows only while the data list is empty. Load more fires at most once per scroll gesture,
 * when the user scrolls down to the last row.
 */
package cn.solvitia.scoring.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that inflates one row layout per item and hands each row to convert. With an
 * empty list and an empty view set, the empty view is shown as the only row. Row and child
 * clicks go to their listeners; with load more enabled, scrolling to the last row asks the
 * load-more listener for the next page.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Distinct from 0, which is the view type every data row uses.
     */
    private static final int EMPTY_VIEW = 0x00000555;

    /**
     * Set from the parent each time a holder is created, so it stays null until the first row is
     * created.
     */
    protected Context mContext;

    protected int mLayoutResId;

    /**
     * A list passed in is used directly. Changing it from outside needs a notify call before the
     * screen shows the change.
     */
    protected List<T> mData;

    private FrameLayout mEmptyLayout;

    private boolean mLoadMoreEnable;

    /**
     * True from the moment a page is requested until scrolling goes idle, which limits each
     * gesture to one request.
     */
    private boolean mLoadMoreRequested;

    private RequestLoadMoreListener mRequestLoadMoreListener;

    private OnItemClickListener mOnItemClickListener;

    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        // A null list becomes an empty one, so size checks never need a null check.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setEmptyView(View emptyView) {
        // The FrameLayout is created once and reused. Later calls only swap its child.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            // Match-parent params let the empty view fill the whole list area.
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        // Refreshes the list so getItemCount can switch to the single empty row while the data is
        // empty.
        notifyDataSetChanged();
    }

    /**
     * Turning this off stops scroll-triggered paging. Calling setOnLoadMoreListener turns it back
     * on.
     */
    public void setEnableLoadMore(boolean enable) {
        this.mLoadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mLoadMoreEnable = true;
        // The RecyclerView is needed only to attach this scroll listener. The adapter keeps no
        // reference to it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Idle ends the gesture, so the next downward scroll may ask for another page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mLoadMoreRequested = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Skips upward or sideways scrolls (dy <= 0), empty data, and any gesture that has
                // already asked for a page.
                if (!mLoadMoreEnable || mRequestLoadMoreListener == null || dy <= 0 || mData.isEmpty() || mLoadMoreRequested) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, is checked.
                // With 20 rows, the request fires once position 19 becomes visible.
                if (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= mData.size() - 1) {
                    mLoadMoreRequested = true;
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * The empty row shows only when an empty view was set and there is no data. Without an empty
     * view, an empty list shows nothing.
     */
    private boolean showEmptyView() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so empty and data rows never appear together.
        return showEmptyView() ? EMPTY_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            // The one empty layout is reused across holders, and a view can have only one parent,
            // so it is first detached from any earlier parent.
            if (mEmptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            // The empty holder gets no adapter and no click listener.
            return (K) new BaseViewHolder(mEmptyLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(v -> {
            // The position is read at click time rather than at creation, because recycled holders
            // move. NO_POSITION, which is skipped, means the row is no longer bound to a data
            // item.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // The empty row has no data item, so convert is skipped and mData.get is never called on
        // an empty list.
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
    }

    /**
     * Called at most once per scroll gesture, when the last row becomes visible while scrolling
     * down.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Handed out through getOnItemChildClickListener. Nothing in this class calls it.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
