/*
 * Lists items as rows, each with a title and one action button; subclasses supply the item type
 * and say how to read an item's title and web address. setItems replaces the data and one shared
 * canOperate flag, and the adapter rebuilds every row from them. When operation is allowed, the
 * button opens the item's address through an ARouter route to a web page activity. Otherwise it
 * shows endTip as grey text and does nothing. Rows are built in code, and nested scrolling is off
 * so an outer scroll view carries the list.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业资源列表的共同部分：每行标题和一个操作按钮，按钮在网页中打开该行的地址；
 * 不可操作（如已截止）时按钮换成 endTip 文字。
 */
public abstract class WebLinkListView<T> extends RecyclerView {

    /**
     * Button label for every operable row, fixed by the subclass through the constructor.
     */
    private final String actionText;
    private final List<T> dataList = new ArrayList<>();
    /**
     * Applies to all rows at once, not per item.
     */
    private boolean canOperate;
    private String endTip;

    protected WebLinkListView(Context context, AttributeSet attrs, int defStyle, String actionText) {
        super(context, attrs, defStyle);
        this.actionText = actionText;
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
        setAdapter(new ItemAdapter());
    }

    protected abstract String titleOf(T item);

    protected abstract String urlOf(T item);

    /**
     * Copies the entries, so later changes to the caller's list do not reach the rows until
     * setItems runs again; null gives an empty list.
     */
    protected void setItems(List<T> list, boolean canOperate, String endTip) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        this.canOperate = canOperate;
        this.endTip = endTip;
        // A full refresh, because the flag and the tip can change every row, not only added ones.
        getAdapter().notifyDataSetChanged();
    }

    private int dp(float value) {
        // Truncates toward zero, so 12 dp at density 2.75 is 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class ItemAdapter extends Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            // Matches the list width so the weighted title can take whatever space the button
            // leaves.
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            final T item = dataList.get(position);
            holder.tvTitle.setText(titleOf(item));
            // Both branches set the text, colour, background and click listener, because a
            // recycled holder may still carry the other state.
            if (canOperate) {
                holder.tvAction.setText(actionText);
                holder.tvAction.setTextColor(Color.WHITE);
                holder.tvAction.setBackground(holder.actionBg);
                holder.tvAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The address is read at click time, and an empty or null one makes the
                        // tap do nothing.
                        String url = urlOf(item);
                        if (!TextUtils.isEmpty(url)) {
                            ARouter.getInstance().build("/webview/WebViewPageActivity")
                                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                                    .navigation();
                        }
                    }
                });
            } else {
                holder.tvAction.setText(endTip);
                holder.tvAction.setTextColor(Color.parseColor("#999999"));
                holder.tvAction.setBackground(null);
                holder.tvAction.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    private class ItemHolder extends ViewHolder {
        final TextView tvTitle;
        final TextView tvAction;
        /**
         * Each holder has its own background drawable, which is only attached on operable rows.
         */
        final GradientDrawable actionBg = new GradientDrawable();

        ItemHolder(LinearLayout row) {
            super(row);
            tvTitle = new TextView(row.getContext());
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Width 0 with weight 1 makes the title fill what the button leaves, so long titles
            // wrap instead of pushing the button out.
            row.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tvAction = new TextView(row.getContext());
            tvAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvAction.setGravity(Gravity.CENTER);
            tvAction.setPadding(dp(12), dp(4), dp(12), dp(4));
            actionBg.setColor(Color.parseColor("#2F7BF6"));
            actionBg.setCornerRadius(dp(14));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(10);
            row.addView(tvAction, lp);
        }
    }
}
