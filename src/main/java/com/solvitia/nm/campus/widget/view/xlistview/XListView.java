package com.solvitia.nm.campus.widget.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带“下拉刷新”头部与“加载更多”底部提示的列表；页面可关闭它们，当作普通 ListView 使用。
 * 头部那一行始终留在列表里（隐藏时高度为 0），所以条目的 position 从 1 开始
 */
public class XListView extends ListView {

    private TextView headerView;
    /** The header row: it holds headerView and stays in the list when the header is hidden. */
    private LinearLayout headerRow;
    private TextView footerView;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        headerView = hint(context, "下拉刷新");
        footerView = hint(context, "加载更多");
        headerRow = new LinearLayout(context);
        headerRow.addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addHeaderView(headerRow, null, false);
        addFooterView(footerView, null, false);
    }

    private static TextView hint(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    public void setPullRefreshEnable(boolean enable) {
        headerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Hides the header; its (empty) row stays, as the screens read item positions from 1. */
    public void removeHeaderView() {
        headerView.setVisibility(GONE);
    }

    public void removeFootView() {
        removeFooterView(footerView);
    }
}
