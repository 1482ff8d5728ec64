/*
 * Inflates a pull-to-refresh header layout into itself and shows the last refresh time, hiding
 * that line when no time is known.
 */
package cn.solvitia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.solvitia.commons.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新的头部：提示文字和上次刷新的时间。
 */
public class XxtPtrClassicHeader extends FrameLayout {

    private final TextView tvLastUpdate;

    public XxtPtrClassicHeader(Context context) {
        this(context, null);
    }

    public XxtPtrClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_xxt_ptr_classic_header, this, true);
        tvLastUpdate = findViewById(R.id.tv_xxt_ptr_header_last_update);
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        // Zero or negative counts as never refreshed, so the line is hidden instead of showing a
        // time derived from the epoch.
        if (lastUpdateTime <= 0) {
            tvLastUpdate.setVisibility(GONE);
            return;
        }
        tvLastUpdate.setVisibility(VISIBLE);
        // The MM-dd HH:mm pattern drops the year, and the device's default time zone applies.
        tvLastUpdate.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(lastUpdateTime)));
    }
}
