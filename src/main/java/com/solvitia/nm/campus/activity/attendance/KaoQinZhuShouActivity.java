/*
 * Shows the attendance assistant screen: a title bar and a RecyclerView of ChatMessageBean items,
 * with the activity registered on EventBus from setup until onDestroy. Each onResume posts
 * queryMessageList to mHandler, which returns early while the activity is finishing. When mHandler
 * receives message 1 it builds the static adapter the first time, or hands it the current list,
 * and scrolls to the last item. Tapping an item opens KaoqinJiatiaoXiangqingActivity for that
 * item's leave id, passing a teacher flag that depends on the item's voice time.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoQingZhuShouAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.entity.attendence.ChatMessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KaoQinZhuShouActivity extends BaseHttpActivity implements View.OnClickListener {
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;

    @BindView(R.id.kaoqinzhushou_recyclerview)
    RecyclerView kaoqinzhushouRecyclerview;
    @BindView(R.id.ll_finish_activity)
    LinearLayout llFinishActivity;
    private List<ChatMessageBean> list;

    /**
     * Static, so it lives longer than one activity instance; onDestroy resets it to null so the
     * next instance builds a new adapter whose click listener points at itself.
     */
    private static KaoQingZhuShouAdapter mAdapter;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, so posted runnables and delivered messages both run on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The loading dialog is dismissed before the null check, so it closes even when no
                // list has arrived.
                DismissLoadDialog();
                if (list == null) {
                    return;
                }
                // The first delivery creates the adapter and its click listener; every later
                // delivery only swaps the data.
                if (mAdapter == null) {
                    if(list!=null) {
                        mAdapter = new KaoQingZhuShouAdapter(list, KaoQinZhuShouActivity.this);
                    }
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(KaoQinZhuShouActivity.this, KaoqinJiatiaoXiangqingActivity.class);
                            intent.putExtra("fromWhere", KaoQinZhuShouActivity.class.getName());
                            ChatMessageBean bean = list.get(position);
                            // The id is turned into a String by concatenation, so a leave id of 42
                            // is sent as "42".
                            intent.putExtra("leaveId", "" + bean.getLeaveId());
                            // A voice time of exactly 0 marks the viewer as a teacher; any other
                            // value, such as 15, sends false.
                            if(bean.getVoicetime()==0){
                                intent.putExtra("isTeacher",true);
                            }else{
                                intent.putExtra("isTeacher",false);
                            }
                            startActivity(intent);
                        }
                    });
                    kaoqinzhushouRecyclerview.setAdapter(mAdapter);
                    // Scrolling to index size - 1 puts the newest message, at the end of the list,
                    // into view.
                    kaoqinzhushouRecyclerview.scrollToPosition(list.size() - 1);
                } else {
                    mAdapter.setNewData(list);
                    kaoqinzhushouRecyclerview.scrollToPosition(list.size() - 1);
                }
            }
        }
    };
    @Override
    protected void setContentViewMine() {
        setContentView(R.layout.activity_kao_qin_zhu_shou);
        ButterKnife.bind(this);
        kaoqinzhushouRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        initBar();
        // Registered here and unregistered in onDestroy, so the two must stay paired.
        EventBus.getDefault().register(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The query is repeated each time the screen returns to the foreground.
        getList();
    }


    private void getList() {
        // Posting defers the query until the handler's thread finishes its current work.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                queryMessageList();
            }
        });
    }




    private void initBar() {
        ivTopbarRight.setVisibility(View.GONE);
        kaoqinzhushouRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        llFinishActivity.setOnClickListener(this);
        tvMiddleTitle.setText("考勤助手");
    }

    private void queryMessageList() {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both branches call finish, so any view that uses this listener closes the screen.
        if (v.getId() == R.id.ll_finish_activity) {
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending runnables and messages are dropped so none of them touches views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        mAdapter = null;
        EventBus.getDefault().unregister(this);
    }


}
