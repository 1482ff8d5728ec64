/*
 * Shows a bottom sheet with an optional title, a vertical list of options and a cancel button, all
 * built in onCreate from fields set earlier through the chained setters. The title is read only
 * once, in onCreate, while the adapter reads data, iconIds and checkedPosition each time a row is
 * bound. Tapping a row stores its position as checkedPosition and passes the position and text to
 * the listener. The sheet then closes when popupInfo.autoDismiss is set.
 */
package cn.solvitia.commons.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.commons.R;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 底部弹出的选项列表(如成绩来源)：标题、各选项(可带图标，选中项高亮)和取消。点击选项回调
 * OnSelectListener，popupInfo.autoDismiss 为 true 时随后关闭。布局由调用方给出：layoutId 中有
 * tv_title、recyclerView、tv_cancel，itemLayoutId 中有 tv_text 和 iv_image。
 */
public class BottomPublishGradeOptionSheet extends BottomPopupView {

    private final int layoutId;
    private final int itemLayoutId;
    private CharSequence title;
    /**
     * Starts as an empty array rather than null, so getItemCount returns 0 when no data is set.
     */
    private String[] data = new String[0];
    /**
     * May be null or shorter than data; rows past its end show no image.
     */
    private int[] iconIds;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set or a row is tapped.
     */
    private int checkedPosition = -1;
    private OnSelectListener selectListener;

    public BottomPublishGradeOptionSheet(Context context, int layoutId, int itemLayoutId) {
        super(context);
        this.layoutId = layoutId;
        this.itemLayoutId = itemLayoutId;
    }

    public BottomPublishGradeOptionSheet setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        // null is swapped for an empty array so the adapter never indexes a null array.
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    /**
     * 高亮显示的选项；-1 表示没有。
     */
    public BottomPublishGradeOptionSheet setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    public BottomPublishGradeOptionSheet setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view entirely instead of leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                TextView tvText = holder.itemView.findViewById(R.id.tv_text);
                tvText.setText(data[position]);
                tvText.setSelected(position == checkedPosition);
                // The checked row gets 0xFF057DFF and others 0xFF333333, alongside setSelected for
                // state-based backgrounds.
                tvText.setTextColor(position == checkedPosition ? 0xFF057DFF : 0xFF333333);
                ImageView ivImage = holder.itemView.findViewById(R.id.iv_image);
                // With three options and iconIds of length 2, row 2 hides its image.
                if (iconIds != null && position < iconIds.length) {
                    ivImage.setVisibility(VISIBLE);
                    ivImage.setImageResource(iconIds[position]);
                } else {
                    ivImage.setVisibility(GONE);
                }
                holder.itemView.setOnClickListener(v -> {
                    // Uses the holder's position at click time, not the bound one, because rows
                    // may have moved since binding. NO_POSITION means the holder is detached or
                    // awaiting layout, so that click is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only stores the position for later binds; rows already on screen keep their
                    // current colors until rebound.
                    checkedPosition = pos;
                    if (selectListener != null) {
                        selectListener.onSelect(pos, data[pos]);
                    }
                    // Without autoDismiss the sheet stays open after a pick, and only cancel or
                    // dismiss() closes it.
                    if (popupInfo.autoDismiss) {
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.length;
            }
        });
    }
}
