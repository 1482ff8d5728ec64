/*
 * Shows the students of one unit in a paged, pull-to-refresh list that switches between a browsing
 * adapter and a multi-select delete adapter, both given the same allStuList. onCreate injects the
 * presenter, binds views, builds the UI in normal mode, reads the route extras and only then
 * enters delete mode if asked; onResume triggers a refresh every time. The presenter advances the
 * paging state through refreshUi and reports removals through onSuccessDeleteStus. Presenter
 * callbacks hop to the main thread before touching views, and an event-bus subscription keeps the
 * delete button and select-all icon in step with the selection.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.popupwindow.UnitPopGroupMenu;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.StudentModel;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class StudentsListActivity extends JxhdBaseActivity implements StudentsListMvpView {
    public static final String BUNDLE_GROUPID_KEY = "BUNDLE_GROUPID_KEY";
    public static final String BUNDLE_DELETE_MODE = "BUNDLE_DELETE_MODE";
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView iftvTitle;
    @BindView(R.id.pcfl_all_stu)
    PtrClassicFrameLayout pcflAllStu;
    @BindView(R.id.rv_all_stu)
    RecyclerView rvAllStu;
    @BindView(R.id.iftv_top_right)
    IconFontTextView iftvOverflow;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.btn_del_stu)
    Button btnDelStu;
    @BindView(R.id.iftv_select_all)
    IconFontTextView iftvSelectAll;

    /**
     * Normal-mode adapter; its item clicks open the student detail screen.
     */
    private StudentsListAdapter studentsListAdapter;
    private StudentsDeleteAdapter studentsDeleteAdapter;

    /**
     * Header/footer wrapper around whichever adapter is active; it is replaced on every mode
     * switch, so refreshUi always notifies the current one.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    private Context context;

    /**
     * One list handed to both adapters; each load appends to it and refreshData clears it, so it
     * holds every page fetched since the last refresh.
     */
    private List<StudentModel> allStuList = new ArrayList<>();

    /**
     * Filled from the intent extra by ARouter.inject in onCreate; stays 0 when the extra is
     * absent.
     */
    @Autowired(name = "PARAM_JXHD_STUDENTS_LIST_ACTIVITY_UNIT_ID_LONG")
    long unitId;

    /**
     * Filled the same way; true makes prepareData open the screen directly in delete mode.
     */
    @Autowired(name = "PARAM_JXHD_STUDENTS_LIST_ACTIVITY_IS_DELETE_MODE_BOOLEAN")
    boolean isDeleteMode;

    /**
     * Last page loaded; 0 before any load, so the next request asks for page currentPage + 1 = 1.
     */
    private int currentPage = 0;
    /**
     * Page count reported through refreshUi; -1 means not yet known, which lets getMoreData fetch
     * without checking.
     */
    private int totalPage = -1;

    @Inject
    StudentsListPresenter studentsListPresenter;

    public StudentsListActivity() {
        allStuList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_list_jxhd);
        // The presenter must be injected before attachView below and before any listener set up in
        // loadUI can call it.
        getJxhdActivityComponent().inject(this);
        ButterKnife.bind(this);

        studentsListPresenter.attachView(this);

        context = this;
        loadUI();

        // Extras are read after loadUI has already chosen normal mode and before prepareData, so
        // isDeleteMode holds its real value when checked.
        ARouter.getInstance().inject(this);
        prepareData();

        rxViewClickEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queued on the layout's message queue rather than called directly; because it runs on
        // each resume, the list reloads from page 1 whenever the screen comes back, for example
        // from the add or detail screen.
        pcflAllStu.post(new Runnable() {
            @Override
            public void run() {
                pcflAllStu.autoRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        studentsListPresenter.detachView();
    }

    private void loadUI() {
        if (iftvOverflow != null) {
            iftvOverflow.setVisibility(View.VISIBLE);
            iftvOverflow.setText(R.string.iconfont_more);
        }
        if (iftvBack != null) {
            iftvBack.setVisibility(View.VISIBLE);
            iftvBack.setText(R.string.iconfont_back);
        }

        // allStuList is still empty here, so the title first shows a count of 0; refreshUi and
        // onSuccessDeleteStus rewrite it with the real size.
        iftvTitle.setText(String.format("%s(%s人)", context.getString(R.string.jxhd_students_list_title), String.valueOf(allStuList.size())));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvAllStu.setLayoutManager(layoutManager);

        // Reaching the end requests the next page through the same paging check a refresh uses.
        pcflAllStu.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getMoreData();
            }
        });

        pcflAllStu.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Pull-to-refresh is allowed only when the list cannot scroll up any further, i.e.
                // it is at the top; otherwise the gesture just scrolls.
                return !rvAllStu.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                });
            }
        });

        studentsListAdapter = new StudentsListAdapter(context, allStuList);
        studentsListAdapter.setOnItemClickListener(new StudentsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position outside the current list, for example a click arriving after
                // a refresh has cleared it.
                if (position < 0 || position >= allStuList.size())
                    return;
                long studentId = allStuList.get(position).getStudentId().intValue();
                String studentName = allStuList.get(position).getStuName();
                // Opens the detail screen with the unit id plus the tapped student's id and name.
                ARouter.getInstance().build("/jxhd/StudentInfoShowActivity")
                        .withLong("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_GROUP_ID_LONG", unitId)
                        .withLong("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_ID_LONG", studentId)
                        .withString("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_NAME_STRING", studentName).navigation();
            }
        });
        // Built now but only shown once intoDeleteMode swaps it in.
        studentsDeleteAdapter = new StudentsDeleteAdapter(context, allStuList);
        // Each launch starts in normal mode; prepareData may switch afterwards.
        intoNormalMode();
    }

    private void refreshData() {
        // Resets paging to the unknown state so getMoreData requests page 1 into an empty list.
        allStuList.clear();
        totalPage = -1;
        currentPage = 0;
        getMoreData();
    }

    private void prepareData() {
        if (isDeleteMode) {
            intoDeleteMode();
        }
    }

    private void getMoreData() {
        // Fetches when the page count is unknown (-1) or pages remain. Example: totalPage 3 and
        // currentPage 2 requests page 3; with currentPage 3, or with totalPage 0, it only shows a
        // toast and ends both the refresh and load-more indicators.
        if (totalPage < 0 || (totalPage > 0 && currentPage < totalPage)) {
            studentsListPresenter.getStudentList(context, unitId, currentPage + 1);
        } else {
            ToastUtil.displayToastLong(context, "没有更多的学生了");
            pcflAllStu.refreshComplete();
            pcflAllStu.loadMoreComplete(true);
        }
    }

    /**
     * Wires every click and the selection event; each stream is bound to the activity lifecycle so
     * its subscription ends with the activity, and throttleFirst drops repeat taps inside the
     * window (one second, or 200 ms for select-all).
     */
    private void rxViewClickEvent() {

        //点击返回按钮
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                //点击事件
                Logger.getInstance(context).writeClickLog("返回", getActivityName(), getActivityUrl(), "界面返回");
                // The click is logged before the screen closes.
                finish();
            }
        });

        //点击顶部右侧“更多”弹窗
        RxView.clicks(iftvOverflow).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                //填写点击事件的埋点
                Logger.getInstance(context).writeClickLog("更多按钮", getActivityName(), getActivityUrl(), "更多，弹窗");
                // Menu order matters: index 0 is delete and index 1 is add, matching the pos
                // checks below.
                List<String> itemDataList = new ArrayList<>();
                itemDataList.add(context.getString(R.string.jxhd_students_delete_title));
                itemDataList.add(context.getString(R.string.jxhd_student_add_title));
                final UnitPopGroupMenu popOverflowMenu = new UnitPopGroupMenu(context, itemDataList);
                popOverflowMenu.setOnUnitPopMenuBtnClickListener(new UnitPopGroupMenu.OnUnitPopMenuBtnClickListener() {
                    @Override
                    public void onMenuItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        if (pos == 0) {
                            //填写点击事件的埋点
                            Logger.getInstance(context).writeClickLog("删除学生界面跳转", getActivityName(), getActivityUrl(), "跳转到删除学生界面");
                            intoDeleteMode();
                        } else if (pos == 1) {
                            //填写点击事件的埋点
                            Logger.getInstance(context).writeClickLog("添加学生界面跳转", getActivityName(), getActivityUrl(), "跳转到添加学生界面");
                            //进入添加学生界面
                            goToStudentAdd(unitId);
                        }
                        // Dismissed for any item, including positions other than 0 or 1.
                        popOverflowMenu.dismissPopWindow();
                    }
                }).showAsDropDown(iftvOverflow);
            }
        });

        //点击删除学生的按钮
        RxView.clicks(btnDelStu).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {
                if (studentsDeleteAdapter != null) {
                    //检查adapter中是否存在已经选中的
                    final List<Integer> checkedStuIdList = studentsDeleteAdapter.getSelectedStuIdList();
                    // With an empty selection nothing happens; the confirm dialog appears only
                    // when at least one id is checked.
                    if (checkedStuIdList != null && checkedStuIdList.size() > 0) {
                        new XXTNewTwoButtonDialog(context).setTitle("确认要删除吗？")
                                .setCancelText("取消").setConfirmText("确定").setConfirmTextColor(ContextCompat.getColor(context, R.color.hompage_indicator_color))
                                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                            @Override
                            public void onBtnConfirmClick() {
                                // Deletion runs in the presenter; the list itself changes only
                                // when onSuccessDeleteStus is called back.
                                studentsListPresenter.delStu(context, checkedStuIdList, unitId);
                            }

                            @Override
                            public void onBtnCancelClick() {
                            }
                        }).build().show();
                    }
                }
            }
        });

        RxView.clicks(iftvSelectAll).throttleFirst(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void v) {
                if (studentsDeleteAdapter != null) {
                    // The adapter decides whether this selects or clears all rows.
                    studentsDeleteAdapter.dealAllselected();
                }
            }
        });

        // Events tagged TAG_STU_DEL are expected to carry the list of checked ids; payloads that
        // are not lists are ignored.
        RxBusWithTag.getInstance().register("TAG_STU_DEL").observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                try {
                    if (o instanceof List<?>) {
                        List<Integer> checkedList = (List<Integer>) o;
                        updateBtnDelStu();
                        // The select-all icon is filled only when every loaded student is checked.
                        // Example: 3 of 3 checked gives the filled, highlighted icon; 2 of 3 gives
                        // the empty one.
                        if (checkedList.size() == allStuList.size()) {
                            iftvSelectAll.setText(R.string.iconfont_choosed_fill);
                            iftvSelectAll.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                        } else {
                            iftvSelectAll.setText(R.string.iconfont_not_choosed);
                            iftvSelectAll.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_line));
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 更新“删除学生”按钮
     */
    private void updateBtnDelStu() {
        if (studentsDeleteAdapter != null) {
            final List<Integer> checkedStuIdList = studentsDeleteAdapter.getSelectedStuIdList();
            if (checkedStuIdList != null) {
                // The label shows the selection count, e.g. 2 checked reads delete(2); at 0 the
                // button is disabled.
                btnDelStu.setText(String.format("%s(%s)", context.getResources().getString(R.string.delete), String.valueOf(checkedStuIdList.size())));
                if (checkedStuIdList.size() == 0) {
                    btnDelStu.setEnabled(false);
                } else {
                    btnDelStu.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onSuccessDeleteStus(List<Integer> stuIdList) {
        // Hops to the main thread because the code below changes views and this callback may
        // arrive on another thread.
        Observable.just(stuIdList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Integer>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Integer> integers) {
                //从allStuList中删除删除的stu数据
                if (integers != null && integers.size() > 0) {
                    // For each deleted id, removes the first student with that id. The break is
                    // required: removing from allStuList and then continuing its for-each iterator
                    // would throw ConcurrentModificationException. Example: ids [5, 9] remove two
                    // rows and the title count drops by 2.
                    for (Integer stuId : integers) {
                        for (StudentModel sm : allStuList) {
                            if (sm.getStudentId().equals(stuId)) {
                                int index = allStuList.indexOf(sm);
                                allStuList.remove(index);
                                break;
                            }
                        }
                    }
                    iftvTitle.setText(String.format("%s(%s人)", context.getString(R.string.jxhd_students_list_title), String.valueOf(allStuList.size())));
                    if (studentsDeleteAdapter != null) {
                        // Clears the selection so removed ids are not kept, then falls back to
                        // normal mode with a fresh wrapper.
                        studentsDeleteAdapter.clearCheckList();
                    }
                    studentsDeleteAdapter.notifyDataSetChanged();
                    intoNormalMode();
                }
            }
        });
    }

    @Override
    public void showIndactor(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // Shows the progress HUD with the presenter's message, on the main thread.
                XXTHud.show(context, s, true);
            }
        });
    }

    @Override
    public void hideindactor() {
        // Ends the pull-to-refresh header and hides the HUD on the main thread; the emitted 1 is
        // only a trigger.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                pcflAllStu.refreshComplete();
                XXTHud.dismiss();
            }
        });
    }

    @Override
    public void refreshUi(List<StudentModel> dataList, int curPage, int total) {
        // Paging state is updated on the calling thread at once, while the list append waits for
        // the main thread.
        this.currentPage = curPage;
        this.totalPage = total;
        Observable.just(dataList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<StudentModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<StudentModel> studentModels) {
                // Appends rather than replaces, so pages add up until refreshData clears the list.
                allStuList.addAll(studentModels);
                iftvTitle.setText(String.format("%s(%s人)", context.getString(R.string.jxhd_students_list_title), String.valueOf(allStuList.size())));
                // Notifies the wrapper of whichever mode is current.
                recyclerAdapterWithHF.notifyDataSetChanged();
                // Load-more is switched on only after a page has arrived.
                pcflAllStu.setLoadMoreEnable(true);
                pcflAllStu.loadMoreComplete(true);
            }
        });
    }

    /**
     * 进入删除模式
     */
    private void intoDeleteMode() {
        rlBottom.setVisibility(View.VISIBLE);
        // Wraps the delete adapter and shows the bottom bar; updateBtnDelStu then sets the count
        // and enabled state from the current selection.
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(studentsDeleteAdapter);
        rvAllStu.setAdapter(recyclerAdapterWithHF);
        recyclerAdapterWithHF.notifyDataSetChanged();
        updateBtnDelStu();
    }

    /**
     * 进入普通模式
     */
    private void intoNormalMode() {
        rlBottom.setVisibility(View.GONE);
        // Hides the bottom delete bar and swaps back to the browsing adapter over the same list.
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(studentsListAdapter);
        rvAllStu.setAdapter(recyclerAdapterWithHF);
        recyclerAdapterWithHF.notifyDataSetChanged();
    }

    private void goToStudentAdd(Long unitId) {
        // Opens the add screen for this unit with a from-flag of 1; a new student appears here
        // through the refresh in onResume.
        ARouter.getInstance().build("/jxhd/StudentInfoAddAndEditActivity")
                .withLong("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GROUP_ID_LONG", unitId)
                .withInt("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FROM_FLAG_INT", 1).navigation();
    }

    @Override
    protected String getActivityName() {
        // Name written into each click log entry.
        return "全部班级学生界面";
    }

}
