/*
 * Specializes WebLinkListView for ArticleModel items. It passes a fixed button label to the base
 * class and supplies each item's title and url through titleOf and urlOf.
 */
package cn.solvitia.base.commons.widget.article;

import android.content.Context;
import android.util.AttributeSet;

import cn.solvitia.base.commons.widget.WebLinkListView;

import java.util.List;

/**
 * 朗读作业的文章列表：每行标题和“去朗读”按钮，按钮打开文章的朗读页面。
 */
public class ArticleReadRecyclerView extends WebLinkListView<ArticleModel> {

    public ArticleReadRecyclerView(Context context) {
        this(context, null);
    }

    public ArticleReadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleReadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        // The button label string is passed straight to the base constructor.
        super(context, attrs, defStyle, "去朗读");
    }

    /**
     * Forwards to setItems, passing canOperate and endTip through unchanged.
     */
    public void setReadingData(List<ArticleModel> list, boolean canOperate, String endTip) {
        setItems(list, canOperate, endTip);
    }

    /**
     * Reads the title directly from the item, so a null item would throw here.
     */
    @Override
    protected String titleOf(ArticleModel item) {
        return item.getTitle();
    }

    @Override
    protected String urlOf(ArticleModel item) {
        return item.getUrl();
    }
}
