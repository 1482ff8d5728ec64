/*
 * Shows a horizontal, tappable row of news types and keeps one of them marked as selected. Callers
 * first set the list and listener with chained setters, then call build(), which hides the row for
 * a null list or otherwise attaches a fresh adapter and scrolls to the selected type. A tap marks
 * the tapped type selected, clears every other type, records it as selectedNewsModel and passes it
 * to the listener. That selection logic runs only when a listener has been set.
 */
package cn.solvitia.notice.widget.newstypeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.notice.R;
import cn.solvitia.notice.R2;
import cn.solvitia.notice.internal.domain.NewsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewsTypeView extends RelativeLayout {
    @BindView(R2.id.rv_news_type) XXTRecyclerView rvNewsType;
    Context context;
    private NewsTypeItemClickListener itemListener;
    private List<NewsModel> newsModelList = new ArrayList<>();
    /**
     * Starts as an empty model, so before any tap it is usually not in the list and build does not
     * scroll.
     */
    private NewsModel selectedNewsModel = new NewsModel();
    public void setSelectedNewsModel(NewsModel selectedNewsModel) {
        this.selectedNewsModel = selectedNewsModel;
    }

    public NewsModel getSelectedNewsModel() {
        // Callers always get a model, even after setSelectedNewsModel(null).
        if (selectedNewsModel == null)
            return new NewsModel();
        return selectedNewsModel;
    }

    public NewsTypeView(Context context) {
        super(context);
        initView(context);
    }

    public NewsTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_news_type, this);
        // Binding rvNewsType happens after inflation and before build, which relies on it being
        // non-null.
        ButterKnife.bind(this);
    }

    public NewsTypeView setNewsModelList(List<NewsModel> list) {
        // The list is stored without copying, and tap handling changes the selection flags on
        // these same model objects.
        this.newsModelList = list;
        return this;
    }

    public NewsTypeView setItemListener(NewsTypeItemClickListener listener) {
        this.itemListener = listener;
        return this;
    }

    public NewsTypeView build() {
        if (newsModelList != null) {
            rvNewsType.setVisibility(VISIBLE);
            if (rvNewsType.getItemAnimator() != null)
                rvNewsType.getItemAnimator().endAnimations();
            // Any earlier adapter is removed, with its running animations ended first, before a
            // new layout manager and adapter are attached, so build can be called again after the
            // data changes.
            if (rvNewsType.getAdapter() != null && rvNewsType.getAdapter().getItemCount() > 0)
                rvNewsType.swapAdapter(null, false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvNewsType.setLayoutManager(linearLayoutManager);
            NewsTypeAdapter channelAdapter = new NewsTypeAdapter(context, R.layout.item_news_type, newsModelList);
            rvNewsType.setAdapter(channelAdapter);
            channelAdapter.addChildClickViewIds(R.id.tv_news_type);
            channelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    List<?> dataList = adapter.getData();
                    // Positions outside the adapter's current data are ignored.
                    if (position < 0 || position >= dataList.size())
                        return;

                    NewsModel newsModel = (NewsModel) dataList.get(position);
                    if (itemListener != null) {
                        // Types match by typeName. The tapped item can only become selected here
                        // and is never cleared, while every model with a different name is
                        // cleared. So tapping a type that is already selected keeps it selected
                        // and still notifies the listener.
                        for (NewsModel model : (List<NewsModel>) dataList) {
                            if (model.getTypeName().contentEquals(newsModel.getTypeName())) {
                                if (!newsModel.isTypeSelected())
                                    newsModel.setTypeSelected(!newsModel.isTypeSelected());
                            } else {
                                model.setTypeSelected(false);
                            }
                        }
                        if (newsModel.isTypeSelected()) {
                            selectedNewsModel = newsModel;
                            itemListener.onItemClick(newsModel);
                        }
                        channelAdapter.notifyDataSetChanged();
                    }
                }
            });
            int scrollIndex = 0;
            if (selectedNewsModel != null)
                scrollIndex = newsModelList.indexOf(selectedNewsModel);
            if (scrollIndex >= 0) {
                try {
                    rvNewsType.scrollToPosition(scrollIndex);
                } catch (Exception ignored) {

                }
            }
        } else {
            rvNewsType.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Called only for a tapped type that ends up selected.
     */
    public interface NewsTypeItemClickListener {
        void onItemClick(NewsModel model);
    }
}
