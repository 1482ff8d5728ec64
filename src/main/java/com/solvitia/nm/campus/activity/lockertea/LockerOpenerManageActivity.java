/*
 * Manages the users allowed to open lockers, shown in a three-column grid. On creation it loads
 * the list through the presenter. Each load replaces the grid contents and adds one blank OpenUser
 * at the end as the "add" cell. Tapping a delete icon asks for confirmation and then deletes by
 * teacher id. Tapping the blank last cell opens the address book picker. A matching picker result,
 * or a successful delete, reloads the list.
 */
package com.solvitia.nm.campus.activity.lockertea;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.attendance.ApproveAddressBookActivity;
import com.solvitia.nm.campus.adapter.lockertea.LockerOpenerManageAdapter;
import com.solvitia.nm.campus.entity.attendence.GroupMemberEntity;
import com.solvitia.nm.campus.entity.lockertea.OpenUser;
import com.solvitia.nm.campus.request.lockertea.LockerTeaPresenter;
import com.solvitia.nm.campus.request.lockertea.LockerTeaService;
import com.solvitia.nm.campus.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 教师储物柜-开箱管理
 */
public class LockerOpenerManageActivity extends LockerTeaBaseActivity {

    private LinearLayout llFinishActivity;
    private RecyclerView gridView;
    /**
     * The same list is given to the adapter. The callbacks change it in place and then call
     * notifyDataSetChanged, so the grid reads it directly.
     */
    private List<OpenUser> list = new ArrayList<OpenUser>();
    private LockerOpenerManageAdapter adapter;
    private ConfirmPopupView mConfirmPopWindow;

    private View rootView;
    private LockerTeaPresenter presenter;

    /**
     * Set in setContentViewMine before initEvent, and used as the context for the confirmation
     * popup.
     */
    private LockerOpenerManageActivity mActivity;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_opener_manage, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);

        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(this));
        presenter.attachView(this);

        mActivity = this;
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        gridView = rootView.findViewById(R.id.gv_opener);
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);
        adapter = new LockerOpenerManageAdapter(list);
        // Three cells per row; the trailing add cell takes the next free slot.
        gridView.setLayoutManager(new GridLayoutManager(getApplication(), 3));
        gridView.setAdapter(adapter);
    }

    private void initData() {
        presenter.getOpenUser(this);
    }

    private void initEvent() {
        // Positions index straight into list, which includes the trailing placeholder. Delete taps
        // read that row's teacher id; logo taps only matter on the last cell.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                int teacherId = list.get(position).getTeacherId();
                deleteOpenUser(teacherId);
            } else if (view.getId() == R.id.iv_logo) {
                if (position == list.size() - 1) { //最后一个，点击进入添加开箱人
                    // A last cell that has a teacher name is a real user, so the tap is ignored.
                    // Only a nameless trailing cell opens the picker.
                    if (list.get(position).getTeacherName() != null) {
                        return;
                    }
                    Intent intent = new Intent(this, ApproveAddressBookActivity.class);
                    // The picker is opened for a result. onActivityResult reloads only when both
                    // the request code and GROUP_MEMBERS_RESP_CODE match.
                    intent.putExtra("isLocker", true);
                    startActivityForResult(intent, GroupMemberEntity.GROUP_MEMBERS_REQ_CODE);
                }
            }
        });
        llFinishActivity.setOnClickListener((v) -> finish());
    }

    private void deleteOpenUser(int teacherId) {
        try {
            // The popup cannot be dismissed by touching outside, so the user must pick a button.
            // Confirm sends the delete; cancel dismisses the popup if it is showing. Any exception
            // while building or showing it is printed and saved through Logger.
            mConfirmPopWindow = new XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(false)
                    .asConfirm(
                            getResources().getString(R.string.tishi),
                            getResources().getString(R.string.del_open_user_confirm),
                            getResources().getString(R.string.get_permission_cancel),
                            getResources().getString(R.string.privacy_new_version_confrim),
                            () -> {
                                // The grid is not changed here. The reload happens in
                                // onDelOpenUser after the server answers.
                                presenter.delOpenUser(this, teacherId);
                            }, () -> {
                                if (mConfirmPopWindow.isShow()) {
                                    mConfirmPopWindow.dismiss();
                                }
                            }, false, R.layout.pop_permission_asconfirm);
            mConfirmPopWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.saveException(getApplication(), e);
        }
    }

    @Override
    public String getActivityName() {
        return "开柜管理";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onGetOpenUser(List<OpenUser> openUsers) {
        Observable.just(openUsers).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<OpenUser>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(List<OpenUser> openUsers) {
                // Clearing before adding keeps reloads from duplicating rows. The blank entry is
                // always added, so the grid has at least one cell. For example, two users give
                // three cells, and the third is the add button.
                list.clear();
                list.addAll(openUsers);

                OpenUser openUser = new OpenUser();
                list.add(openUser);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onGetOpenUserFailed(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String s) {
                ToastUtil.show(s);
            }
        });
    }

    @Override
    public void onDelOpenUser(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String s) {
                // msg and s are the same string, because just emits msg.
                ToastUtil.show(msg);

                // Reloading rebuilds the list without the deleted user and appends the placeholder
                // again.
                presenter.getOpenUser(LockerOpenerManageActivity.this);
            }
        });
    }

    @Override
    public void onDelOpenUserFailed(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String s) {
                ToastUtil.show(s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different result leaves the grid unchanged.
        if(requestCode == GroupMemberEntity.GROUP_MEMBERS_REQ_CODE && resultCode == GroupMemberEntity.GROUP_MEMBERS_RESP_CODE){
            presenter.getOpenUser(this);
        }
    }
}
