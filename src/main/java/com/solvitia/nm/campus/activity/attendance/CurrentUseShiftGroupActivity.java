/*
 * Shows the UseGroup entries passed in the launching intent under "useGroupList" as a vertical
 * list. setContentViewMine builds the screen in a fixed order: inflate the layout, size the title
 * bar, bind views and create the adapter, wire the back button, then load the data. The adapter
 * wraps the same list field, so data is loaded by filling that list in place and notifying the
 * adapter.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.CurrentUseShiftGroupAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.entity.attendence.UseGroup;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.SysUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//正在使用该班次的考勤组
public class CurrentUseShiftGroupActivity extends BaseHttpActivity {

    private LinearLayout llFinish;
    private View rootView;
    private RelativeLayout mRlTitleContainer;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter, so it must be refilled in place, never reassigned, or
     * the adapter would keep showing the old list.
     */
    private List<UseGroup> list = new ArrayList<>();
    private CurrentUseShiftGroupAdapter adapter;

    @Override
    public String getActivityName() {
        return "正在使用班次的考勤组";
    }

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_current_use_shift_group, null);
        setContentView(rootView);
        initTitleBar();
        initView();
        initEvent();
        // Must come after initView, because it notifies the adapter created there.
        initData();
    }

    private void initTitleBar() {
        mRlTitleContainer = rootView.findViewById(R.id.rl_title_container);
        ViewGroup.LayoutParams layoutParams = mRlTitleContainer.getLayoutParams();
        // Height is the status bar height plus the configured action bar height, so the title
        // content sits below the status bar.
        layoutParams.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        mRlTitleContainer.setLayoutParams(layoutParams);
        AppUtils.getUtils().setStatusColor(this);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        llFinish = findViewById(R.id.ll_finish_activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CurrentUseShiftGroupAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        llFinish.setOnClickListener(view -> finish());
    }

    private void initData() {
        // Clearing first keeps a repeated call from duplicating entries.
        list.clear();
        // The extra is required, because addAll on a null collection throws NullPointerException.
        list.addAll((Collection<? extends UseGroup>) getIntent().getSerializableExtra("useGroupList"));
        adapter.notifyDataSetChanged();
    }
}
