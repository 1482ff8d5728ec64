// Stand-in for the pull-to-refresh library com.chanven.lib.cptr (CommonPullToRefresh): the classic header: an arrow, a title that
// follows the pull ("pull down", "release", "refreshing", "done") and the time of the last refresh.
package com.chanven.lib.cptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PtrClassicDefaultHeader extends FrameLayout {

    private static final String PREFS = "cube_ptr_classic_last_update";

    private final TextView title;
    private final TextView lastUpdate;
    private final View arrow;
    private final View progress;
    private String lastUpdateTimeKey;

    PtrClassicDefaultHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cube_ptr_classic_default_header, this);
        title = findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        lastUpdate = findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        arrow = findViewById(R.id.ptr_classic_header_rotate_view);
        progress = findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
        onPull(false);
    }

    void setLastUpdateTimeKey(String key) {
        lastUpdateTimeKey = key;
        showLastUpdate();
    }

    void onPull(boolean overHeader) {
        progress.setVisibility(GONE);
        arrow.setVisibility(VISIBLE);
        arrow.setRotation(overHeader ? 180f : 0f);
        title.setText(overHeader ? R.string.cube_ptr_release_to_refresh : R.string.cube_ptr_pull_down_to_refresh);
    }

    void onRefreshBegin() {
        arrow.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        title.setText(R.string.cube_ptr_refreshing);
    }

    void onRefreshComplete() {
        progress.setVisibility(GONE);
        title.setText(R.string.cube_ptr_refresh_complete);
        if (!TextUtils.isEmpty(lastUpdateTimeKey)) {
            prefs().edit().putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
        showLastUpdate();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showLastUpdate() {
        long time = TextUtils.isEmpty(lastUpdateTimeKey) ? -1 : prefs().getLong(lastUpdateTimeKey, -1);
        if (time <= 0) {
            lastUpdate.setVisibility(GONE);
            return;
        }
        lastUpdate.setVisibility(VISIBLE);
        // This stub always shows the month, day and time of the last refresh; the library header
        // shows a recent refresh as seconds, minutes or hours ago and switches to the date only
        // once more than a day has passed.
        lastUpdate.setText(getResources().getString(R.string.cube_ptr_last_update,
                new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time))));
    }
}
