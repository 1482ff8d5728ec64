/*
 * Feeds a Banner with one single-line TextView per promotion, built in code rather than inflated,
 * and shows each promotion's title. The Banner decides which item scrolls into view; this adapter
 * only creates and fills the holders.
 */
package cn.solvitia.homemodule.widget.trumpetview;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.homemodule.internal.domain.PromotionInfo;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The "trumpet": promotion titles scrolling one line at a time in a Banner.
 */
public class TrumpetAdapter extends BannerAdapter<PromotionInfo, TrumpetAdapter.TrumpetHolder> {

    public TrumpetAdapter(List<PromotionInfo> datas) {
        super(datas);
    }

    @Override
    public TrumpetHolder onCreateHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // The text fills the whole banner page, so each title takes one full slide.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(14);
        return new TrumpetHolder(textView);
    }

    @Override
    public void onBindView(TrumpetHolder holder, PromotionInfo data, int position, int size) {
        // A null item sets empty text, so a reused holder does not keep showing the previous
        // title.
        holder.textView.setText(data == null ? "" : data.getTitle());
    }

    /**
     * Keeps the TextView so binding needs no view lookup.
     */
    static class TrumpetHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TrumpetHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
