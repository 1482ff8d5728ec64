/*
 * History-record screen. setContentViewMine sets the layout, binds the views through the generated
 * binding class, gives the recycler view a vertical LinearLayoutManager, sets the title and hides
 * the right top-bar area. It also reads "userType" and "userId" from the intent. onResume calls
 * getList each time the screen returns to the front, and the back area closes the screen through
 * the @OnClick handler.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoQinLiShiAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.utils.StringUtils;

/**
 * 考勤历史记录
 */
public class KaoqinHistoryActivity extends BaseHttpActivity {
    private final int CALLID_WO_TIJIAO_DE_JIATIAO = 1;

    @BindView(R.id.ll_finish_activity)
    LinearLayout llFinishActivity;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_right_setting)
    LinearLayout llRightSetting;
    @BindView(R.id.rl_attendance_title_container)
    RelativeLayout rlTitleContainer;
    @BindView(R.id.lv_kaoqin_guanli_history)
    RecyclerView lvKaoqinGuanliHistory;
    private int userType = 0;
    private String userId = "";
    KaoQinLiShiAdapter kaoQinLiShiAdapter = null;


    private String type = "4";



    @Override
    protected void setContentViewMine() {
        setContentView(R.layout.activity_kaoqin_history);
        // Binding must follow setContentView, because the binding class looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        // A RecyclerView lays out nothing without a layout manager; this one stacks rows
        // vertically.
        lvKaoqinGuanliHistory.setLayoutManager(new LinearLayoutManager(this));
        tvMiddleTitle.setText(StringUtils.getString(R.string.lishi_jilu));
        // Hides the whole right area, so neither the icon nor the text on it is shown.
        llRightSetting.setVisibility(View.GONE);

        // userType is -1 when the extra is missing; getStringExtra returns null for a missing
        // "userId", replacing the "" default.
        userType = getIntent().getIntExtra("userType", -1);
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    @Override
    public void onFailResult(HttpResultBase resultbase) {
        super.onFailResult(resultbase);
    }

    @Override
    public void onSuccessResult(HttpResultBase resultbase) {
        super.onSuccessResult(resultbase);
        resultbase.getCallid();
    }


    private void getList() {

    }

    @Override
    public String getActivityName() {
        return null;
    }


    /**
     * Wired by KaoqinHistoryActivity_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.ll_finish_activity)
    public void onViewClicked() {
        finish();

    }
}
