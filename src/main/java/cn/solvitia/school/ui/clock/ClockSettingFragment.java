/*
 * Lists the groups returned by ClockSettingPresenter, lets the user delete one after a
 * confirmation dialog, opens a group's detail page in a web view and navigates to the add-group
 * screen. onAttach injects the presenter and attaches this view, onCreateView binds the views and
 * builds the list, and each onResume starts a load. The presenter answers through the
 * ClockSettingMvpView callbacks, which switch to the main thread. They then rewrite the shared
 * clockGroupItemList in place, and updateViews switches the load view between the list and the
 * failure tip.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTLoadView;
import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.school.R;
import cn.solvitia.school.injection.component.SchoolActivityComponent;
import cn.solvitia.school.internal.domain.ClockGroupItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ClockSettingFragment extends XxtBaseFragment implements ClockSettingMvpView {

    @BindView(R.id.rv_groups)
    XXTRecyclerView rvGroups;
    @BindView(R.id.lv_load)
    XXTLoadView lvLoad;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * Null until onAttach runs the component injection, so nothing may use it earlier.
     */
    @Inject
    ClockSettingPresenter presenter;

    private ClockGroupListAdapter adapter;

    /**
     * The adapter is built over this exact instance in initViews, so the callbacks must clear and
     * refill it in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<ClockGroupItem> clockGroupItemList = new ArrayList<>();

    private Context context;

    private boolean isLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        ((SchoolActivityComponent) ((XxtBaseActivity) getActivity()).getSchoolActivityComponent()).inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clock_setting, container, false);

        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with attachView in onAttach; the presenter's callbacks only reach this view while
        // getMvpView() is non-null.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again whenever the fragment returns to
        // the foreground, for example after the add-group screen closes.
        startLoad();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    /**
     * Also called by the load view's retry listener set up in initViews.
     */
    private void startLoad() {
        setStartLoadUi();
        presenter.getGroupList();
    }

    private void setStartLoadUi() {
        lvLoad.startLoad();
    }

    private void initViews() {
        tvTopTitle.setText("考勤设置");

        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        // throttleFirst drops further back taps for one second after the first, and
        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        RxView.clicks(iftvTopLeft)
                .compose(this.bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        getActivity().finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // Returning false stops the list from scrolling vertically by itself.
        XxtLinearLayoutManager manager = new XxtLinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvGroups.setLayoutManager(manager);

        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_list_divider));

        rvGroups.addItemDecoration(decoration);

        adapter = new ClockGroupListAdapter(
                context,
                R.layout.item_clock_group,
                clockGroupItemList
        );
        // Both the delete icon and the row root are registered, so a click on either reaches the
        // listener below, which branches on the view id.
        adapter.addChildClickViewIds(
                R.id.iftv_delete,
                R.id.cl_root
        );
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions that no longer index the list, such as -1 for a row that has
                // already been removed.
                if (position < 0 || position >= clockGroupItemList.size()) return;
                // The id is captured now, so a later confirm deletes the group that was tapped
                // even if the list changes while the dialog is open.
                final int groupId = clockGroupItemList.get(position).getGroupId();
                if (view.getId() == R.id.iftv_delete) {
                    new XXTNewTwoButtonDialog(context)
                            .setTitle("确定要删除此考勤组?")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                            .setCancelTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn))
                            .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                                @Override
                                public void onBtnConfirmClick() {
                                    Logger.getInstance(context).writeClickLog("删除考勤组对话框-确定", getFragmentName(), getFragmentUrl(), "");
                                    presenter.deleteClockGroup(groupId);
                                }

                                @Override
                                public void onBtnCancelClick() {
                                    Logger.getInstance(context).writeClickLog("删除考勤组对话框-取消", getFragmentName(), getFragmentUrl(), "");
                                }
                            })
                            .build().show();
                } else {
                    Logger.getInstance(context).writeClickLog("点击考勤组", getFragmentName(), getFragmentUrl(), String.valueOf(groupId));
                    // The detail address is built by joining the scheme resource, the detail path
                    // resource and the group id as text, e.g. id 12 is appended as "12".
                    String url = StringUtil.connectStrings(
                            getString(R.string.string_m_scheme),
                            getString(R.string.url_clock_group_detail),
                            String.valueOf(groupId)
                    );
                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                            .navigation();
                }
            }
        });

        rvGroups.setAdapter(adapter);

        // The retry listener calls startLoad, so tapping the failure tip repeats the request.
        lvLoad.setFailTip("暂无数据，请点击重试\n或新建考勤组")
                .setOppositeViews(rvGroups)
                .setOnLoadListener(new XXTLoadView.OnLoadListener() {
                    @Override
                    public void onStartLoad() {
                        startLoad();
                    }
                }).build();
    }

    /**
     * 刷新显示
     */
    private void updateViews() {
        // The adapter is notified first; an empty list then shows the failure tip exactly as a
        // failed request does.
        adapter.notifyDataSetChanged();

        if (clockGroupItemList != null && clockGroupItemList.size() > 0) {
            lvLoad.successLoad();
        } else {
            lvLoad.failLoad();
        }
    }

    @Override
    public void onSuccessGetGroupList(List<ClockGroupItem> itemList) {
        // The presenter calls this from the request's thread, so the update is moved onto the main
        // thread before the adapter is touched.
        isLoading = false;
        Observable.just(itemList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ClockGroupItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ClockGroupItem> itemList) {
                        // A null or empty result leaves the list empty, and updateViews then shows
                        // the failure tip.
                        clockGroupItemList.clear();
                        if (itemList != null && itemList.size() > 0) {
                            clockGroupItemList.addAll(itemList);
                        }
                        updateViews();
                    }
                });
    }

    @Override
    public void onFailureGetGroupList() {
        isLoading = false;
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Clearing ensures rows from an earlier load are not left visible under
                        // the failure tip.
                        clockGroupItemList.clear();
                        updateViews();
                    }
                });
    }

    @Override
    public void onSuccessDeleteGroup(int groupId) {
        Observable.just(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Removes only the first item with the matching id, e.g. ids [3, 7, 9]
                        // with 7 become [3, 9]; if no id matches, the list is unchanged but the
                        // views are still refreshed.
                        ToastUtil.displayToastLong(context, "考勤组删除成功");
                        if (clockGroupItemList != null && clockGroupItemList.size() > 0) {
                            Iterator<ClockGroupItem> iterator = clockGroupItemList.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getGroupId() == integer) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        updateViews();
                    }
                });

    }

    /**
     * Error feedback for a failed delete is already shown by the presenter's deleteClockGroup, so
     * nothing is done here.
     */
    @Override
    public void onFailureDeleteGroup(int groupId) {

    }

    /**
     * Wired through ClockSettingFragment_ViewBinding with a debouncing listener; the new group
     * appears after onResume reloads the list.
     */
    @OnClick({R.id.cl_add_clock_group})
    public void gotoAddGroup() {
        ARouter.getInstance().build("/school/GroupAddActivity").navigation();
        Logger.getInstance(context).writeClickLog("点击新建考勤组", getFragmentName(), getFragmentUrl(), "");
    }

    @Override
    protected String getFragmentName() {
        // Passed to each click log written by this fragment.
        return "考勤设置页面";
    }
}
