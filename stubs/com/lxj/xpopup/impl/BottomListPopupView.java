// Stand-in for the XPopup library (com.lxj.xpopup): a list of texts along the bottom of the window with a cancel row; a tap reports the row and closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class BottomListPopupView extends BottomPopupView {

    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_bottom_impl_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        View divider = findViewById(R.id.xpopup_divider);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            tvTitle.setText(title);
        }
        View cancel = findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
        VerticalRecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Only the divider follows popupInfo.isDarkTheme here. This stub never calls
        // applyDarkTheme or applyLightTheme and colours neither title, rows nor background, while
        // XPopup's list applies its dark or light theme to them.
        recyclerView.setupDivider(popupInfo.isDarkTheme);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout._xpopup_adapter_text, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                TextView text = holder.itemView.findViewById(R.id.tv_text);
                text.setText(data[position]);
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (selectListener != null) {
                        selectListener.onSelect(pos, data[pos]);
                    }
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
