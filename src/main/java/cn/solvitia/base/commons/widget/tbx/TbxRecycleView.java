package cn.solvitia.base.commons.widget.tbx;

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
 * 同步学习作业的单元列表：每行单元名称和“去学习”按钮，按钮打开学习页面；
 * 不可操作（如已截止）时按钮换成 endTip 文字。
 */
public class TbxRecycleView extends RecyclerView {

    private static final String ACTION_TEXT = "去学习";

    private final List<TbxModel> dataList = new ArrayList<>();
    private boolean canOperate;
    private String endTip;

    public TbxRecycleView(Context context) {
        this(context, null);
    }

    public TbxRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TbxRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
        setAdapter(new ItemAdapter());
    }

    public void setReadingData(List<TbxModel> list, boolean canOperate, String endTip) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        this.canOperate = canOperate;
        this.endTip = endTip;
        getAdapter().notifyDataSetChanged();
    }

    private int dp(float value) {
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
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            final TbxModel model = dataList.get(position);
            holder.tvTitle.setText(model.getUnitName());
            if (canOperate) {
                holder.tvAction.setText(ACTION_TEXT);
                holder.tvAction.setTextColor(Color.WHITE);
                holder.tvAction.setBackground(holder.actionBg);
                holder.tvAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(model.getUrl())) {
                            ARouter.getInstance().build("/webview/WebViewPageActivity")
                                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", model.getUrl())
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
        final GradientDrawable actionBg = new GradientDrawable();

        ItemHolder(LinearLayout row) {
            super(row);
            tvTitle = new TextView(row.getContext());
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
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
