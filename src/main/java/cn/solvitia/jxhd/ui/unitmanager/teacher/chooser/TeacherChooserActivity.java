/*
 * Lets the user pick a teacher for a unit, either as head teacher or as subject teacher, depending
 * on the parent flag read from the intent. onCreate injects dependencies, builds views, adapters
 * and subscriptions, then copies intent extras into fields. onResume asks the presenter for
 * teachers, whose result arrives in onSucessGetTeacherFromServer and refills teacherList. Typing
 * filters teacherList into searchTeacherList and swaps the visible RecyclerView. Tapping an entry
 * opens a confirm dialog that sends a head-teacher or subject-teacher request through the
 * presenter, and setSuccess closes the screen. List entries are maps read by the keys "teacherId"
 * (a Long), "name" and "mobile".
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.chooser;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ChineseTransformUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTSearchEditText;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置班主任或任课老师
 */
public class TeacherChooserActivity extends JxhdBaseActivity implements TeacherChooserMvpView {

    public static final String BUNDLE_CHOOSED_TEACHER_ID = "teacherId";//选中的老师id
    public static final String BUNDLE_PARENT_ACTIVITY = "flag";//启动老师页面的父activity，为“设置班主任”或“设置科目”页面
    public static final String BUNDLE_SUBJECT_ID = "subjectId";//选中的subjectId
    public static final String BUNDLE_UNIT_ID = "unitId";
    public static final String BUNDLE_TOOLBAR_TITLE = "title";
    public static final int FLAG_SET_MASTER = 0;//从设置班主任页面进入老师页面
    public static final int FLAG_SET_TEACHER = 1;//从科目页面进入老师设置页面
    public static final int FLAG_SAVE_MASTER = 1;
    public static final int FLAG_ADD_TEACHER = 2;
    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView amtvTitle;
    private IconFontTextView iftvCancel;
    private XXTSearchEditText xxtsEditText;
    private RecyclerView rvTeachers;
    private RecyclerView rvSearchTeachers;
    private XXTTwoBtnDialog xxtTwoBtnDialog;
    /**
     * Updated by the search box listener on each debounced text change and handed to the search
     * adapter.
     */
    private String searchContent = "";
    private TeacherChooserAdapter teacherChooserAdapter;
    private TeacherSearchAdapter teacherSearchAdapter;
    /**
     * Both adapters are built around these two list objects, so they are refilled in place and
     * never reassigned.
     */
    private List<Map<String, Object>> teacherList = new ArrayList<Map<String, Object>>();//老师列表
    /**
     * Holds the same map objects as teacherList, not copies, and is rebuilt on each search.
     */
    private List<Map<String, Object>> searchTeacherList = new ArrayList<Map<String, Object>>();//老师搜索列表

    /**
     * Set by a tap and read when the confirm dialog is built and confirmed.
     */
    private String clickTeacherName;
    private String clickTeacherPhoneNum;
    private long clickTeacherId;

    /**
     * 0 means no teacher is set: the cancel button is hidden and sequenceList leaves lists
     * unordered.
     */
    long choosedTeacherId;//之前选中的老师id
    int choosedSubjectId;//选中的科目id

    /**
     * Package-private so the generated ARouter injector can assign these four fields from intent
     * extras.
     */
    long unitId;
    int parentActivityFlag;
    @ActivityContext
    @Inject
    Context context;
    @Inject
    TeacherChooserPresenter teacherChooserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_chooser_jxhd);
        getJxhdActivityComponent().inject(this);
        teacherChooserPresenter.attachView(this);
        initView();
        registerClickEvents();
        //注入bundle的值
        ARouter.getInstance().inject(this);
        // Must follow the ARouter injection because it reads the injected id and flag.
        initDataFromBundle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the front, so the list reflects changes made
        // elsewhere.
        teacherChooserPresenter.getTeachers(context);
    }

    @Override
    protected String getActivityName() {
        return "选择老师页面";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teacherChooserPresenter.detachView();
    }

    /**
     * 设置searchView获得焦点时移动焦点，关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the focused view and event go to the helper; the event is then always
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            UIUtil.closeKeyBoardNotReleaseFocus(context, v, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSucessGetTeacherFromServer(final List<Map<String, Object>> list) {

        // Copies the server result and moves the selected teacher to the top on an io thread. The
        // list is replaced, the hud dismissed and the list redrawn on the main thread.
        Observable.create(new Observable.OnSubscribe<List<Map<String, Object>>>() {
            @Override
            public void call(Subscriber<? super List<Map<String, Object>>> subscriber) {
                // Sorting the copy reorders only the new list, leaving the list passed in
                // unchanged.
                List<Map<String, Object>> sortedList = new ArrayList<Map<String, Object>>(list);
                sequenceList(sortedList);
                subscriber.onNext(sortedList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Map<String, Object>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(List<Map<String, Object>> list) {
                // Refilled in place because teacherChooserAdapter was built with this exact list
                // object.
                teacherList.clear();
                teacherList.addAll(list);
                //提示选中的老师
                XXTHud.dismiss();
                // Passed again because the adapter was built before the intent extras were
                // injected.
                teacherChooserAdapter.setChoosedTeacherId(choosedTeacherId);
                teacherChooserAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void setSuccess() {
        // Hops to the main thread, so the presenter may call this from any thread before the hud
        // is dismissed and the screen finishes.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                XXTHud.dismiss();
                finish();
            }
        });

    }

    private void initView() {
        xxtsEditText = (XXTSearchEditText) findViewById(R.id.xxt_et_search);
        xxtsEditText.setHasSearchIcon(true);
        xxtsEditText.setIsIconLeft(false);
        rvTeachers = (RecyclerView) findViewById(R.id.rv_choose_teacher);
        rvSearchTeachers = (RecyclerView) findViewById(R.id.rv_search_teacher);
        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        amtvTitle.setVisibility(View.VISIBLE);
        amtvTitle.setText("选择老师");
        iftvCancel = (IconFontTextView) findViewById(R.id.iftv_top_right);
        iftvCancel.setText(context.getString(R.string.iconfont_more));
        iftvCancel.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvTeachers.setLayoutManager(layoutManager);
        LinearLayoutManager searchLayoutmanager = new LinearLayoutManager(context);
        rvSearchTeachers.setLayoutManager(searchLayoutmanager);
        setAdapter();

    }

    private void setAdapter() {
        teacherSearchAdapter = new TeacherSearchAdapter(context, searchTeacherList);
        teacherSearchAdapter.setChoosedTeacherId(choosedTeacherId);
        teacherSearchAdapter.setSearchContent(searchContent);
        rvSearchTeachers.setAdapter(teacherSearchAdapter);
        teacherChooserAdapter = new TeacherChooserAdapter(context, teacherList);
        teacherChooserAdapter.setChoosedTeacherId(choosedTeacherId);
        rvTeachers.setAdapter(teacherChooserAdapter);

    }

    private void registerClickEvents() {
        //返回按钮
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                finish();
                Logger.getInstance(context).writeClickLog("返回", getActivityName(), getActivityUrl(), "返回");
            }
        });
        //清除按钮
        RxView.clicks(iftvCancel).observeOn(AndroidSchedulers.mainThread()).throttleFirst(1, TimeUnit.SECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);

            }

            @Override
            public void onNext(Void aVoid) {
                // The more button acts only in subject-teacher mode; in head-teacher mode it is
                // also hidden by initDataFromBundle.
                if (parentActivityFlag == FLAG_SET_TEACHER) {
                    ActionSheet actionSheet = new ActionSheet(context);
                    actionSheet.setCancelButtonTitle(context.getString(R.string.cancel));
                    actionSheet.addItems("取消老师设置");
                    actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                        @Override
                        public void onItemClick(int itemPosition) {
                            Logger.getInstance(context).writeClickLog("更多按钮", getActivityName(), getActivityUrl(), "清除老师设置");
                            XXTHud.show(context);
                            // Clears the teacher of this subject in this unit; the presenter is
                            // given the injected unit and subject ids.
                            teacherChooserPresenter.deleteTeacher(context, unitId, choosedSubjectId);

                        }
                    });
                    actionSheet.showMenu();
                }
            }
        });
        //点击老师回调
        teacherChooserAdapter.setOnRecyclerListListener(new TeacherChooserAdapter.OnRecyclerListListener() {
            @Override
            public void onClickTeacherItem(int itemPosition) {
                Logger.getInstance(context).writeClickLog("点击设置老师", getActivityName(), getActivityUrl(), "");
                // Tapping the teacher already set, or an entry without id or name, shows the
                // already-set toast; for example with choosedTeacherId 12, tapping id 12 toasts
                // and tapping id 15 opens the dialog.
                if (ListUtil.isPositionLegal(itemPosition, teacherList) && teacherList.get(itemPosition) != null && teacherList.get(itemPosition).get("teacherId") != null && choosedTeacherId != (Long) teacherList.get(itemPosition).get("teacherId") && teacherList.get(itemPosition).get("name") != null) {
                    clickTeacherName = teacherList.get(itemPosition).get("name").toString();
                    clickTeacherId = (Long) teacherList.get(itemPosition).get("teacherId");
                    confirmSeleted();

                } else {
                    ToastUtil.displayToastShort(context, "该老师已设置");
                }

            }
        });
        teacherSearchAdapter.setOnRecyclerListListener(new TeacherSearchAdapter.OnRecyclerListListener() {
            @Override
            public void onClickTeacherItem(int itemPosition) {
                Logger.getInstance(context).writeClickLog("点击设置老师", getActivityName(), getActivityUrl(), "");
                // Unlike the main list, search entries lacking a name or id are ignored without a
                // toast.
                if (ListUtil.isPositionLegal(itemPosition, searchTeacherList) && searchTeacherList.get(itemPosition) != null && searchTeacherList.get(itemPosition).get("name") != null && searchTeacherList.get(itemPosition).get("teacherId") != null) {
                    if ((Long) searchTeacherList.get(itemPosition).get("teacherId") != choosedTeacherId) {
                        clickTeacherName = searchTeacherList.get(itemPosition).get("name").toString();
                        clickTeacherId = (Long) searchTeacherList.get(itemPosition).get("teacherId");
                        confirmSeleted();
                    } else {
                        ToastUtil.displayToastShort(context, "该老师已设置");
                    }
                }

            }
        });
        //搜索框监听
        RxTextView.afterTextChangeEvents(xxtsEditText).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle()).subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                searchContent = xxtsEditText.getText().toString();
                if (searchContent.length() > 0) {
                    rvTeachers.setVisibility(View.GONE);
                    rvSearchTeachers.setVisibility(View.VISIBLE);
                    searchTeachers(searchContent);
                } else {
                    rvTeachers.setVisibility(View.VISIBLE);
                    rvSearchTeachers.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Keeps each teacher whose name or its spelling from ChineseTransformUtil contains the query,
     * using case-sensitive substring matching, so every entry needs a non-null name. The chosen
     * teacher is then moved to the top of the results before the adapter redraws.
     */
    private void searchTeachers(String searchContent) {
        searchTeacherList.clear();
        for (int i = 0; i < teacherList.size(); i++) {
            String teacherName = teacherList.get(i).get("name").toString();
            String teacherNameSpelling = ChineseTransformUtil.getSpelling(teacherName);
            if (teacherName.contains(searchContent) || teacherNameSpelling.contains(searchContent)) {
                searchTeacherList.add(teacherList.get(i));
            }
        }
        sequenceList(searchTeacherList);
        teacherSearchAdapter.setSearchContent(searchContent);
        teacherSearchAdapter.setChoosedTeacherId(choosedTeacherId);
        teacherSearchAdapter.notifyDataSetChanged();
    }

    /**
     * Looks the teacher up by the id of the tapped entry, set before this is called. With no
     * match, the phone from the previous click stays. The matched entry must have
     * a non-null mobile.
     */
    private void confirmSeleted() {
        // The loop does not stop at a match, so the last entry with the tapped id decides the
        // phone number.
        for (int i = 0; i < teacherList.size(); i++) {
            if (Long.valueOf(clickTeacherId).equals(teacherList.get(i).get("teacherId"))) {
                clickTeacherPhoneNum = teacherList.get(i).get("mobile").toString();
                clickTeacherId = (Long) teacherList.get(i).get("teacherId");
            }
        }
        // A new dialog is made on each tap and stored in the field, so the cancel handler
        // dismisses the latest one.
        xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
        xxtTwoBtnDialog.setTip(clickTeacherName + ":" + clickTeacherPhoneNum);
        if (parentActivityFlag == FLAG_SET_MASTER) {
            xxtTwoBtnDialog.setDialogTitle("设置班主任");
        } else {
            xxtTwoBtnDialog.setDialogTitle("设置任课老师");
        }
        xxtTwoBtnDialog.show();
        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                Logger.getInstance(context).writeClickLog("确定选择老师", getActivityName(), getActivityUrl(), "");
                // The id is updated before the request goes out, so later taps on this teacher
                // show the already-set toast.
                choosedTeacherId = clickTeacherId;
                if (parentActivityFlag == FLAG_SET_MASTER) {
                    XXTHud.show(context);
                    Map<String, Object> requestBodyMap = new HashMap<String, Object>();
                    requestBodyMap.put("unitId", unitId);
                    requestBodyMap.put("teaId", choosedTeacherId);
                    requestBodyMap.put("teaRole", 1);  //1是班主任
                    teacherChooserPresenter.putMaster(context, requestBodyMap);

                } else {
                    XXTHud.show(context);
                    Map<String, Object> requestBodyMap = new HashMap<String, Object>();
                    requestBodyMap.put("unitId", unitId);
                    requestBodyMap.put("teaId", choosedTeacherId);
                    // The subject-teacher request carries the subject id under subjectCode and has
                    // no role value.
                    requestBodyMap.put("subjectCode", choosedSubjectId);
                    teacherChooserPresenter.putTeacherByTeaId(context, requestBodyMap);
                }

            }

            @Override
            public void onBtnCancelClick() {
                Logger.getInstance(context).writeClickLog("取消设置该老师", getActivityName(), getActivityUrl(), "");
                xxtTwoBtnDialog.dismiss();
            }
        });

    }

    private void initDataFromBundle() {
        //老师id为空，隐藏清除按钮
        if (0 == choosedTeacherId) {
            iftvCancel.setVisibility(View.INVISIBLE);
        }
        //父activity是“班主任”页面，不能清除老师设置
        if (parentActivityFlag == FLAG_SET_MASTER) {
            iftvCancel.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Moves the first entry whose teacherId equals choosedTeacherId to index 0 in place and
     * returns the same list. Nothing changes when no teacher is chosen, the list is null or there
     * is no match. The id is parsed from its text, so Long and String values both match. Example:
     * ids [5, 9, 12] with choosedTeacherId 9 become [9, 5, 12].
     */
    public List<Map<String, Object>> sequenceList(List<Map<String, Object>> teacherList) {
        if (0 < choosedTeacherId && null != teacherList) {
            for (int i = 0; i < teacherList.size(); i++) {
                Map<String, Object> map = teacherList.get(i);
                if (null != map && map.containsKey("teacherId") && null != map.get("teacherId") && Long.parseLong(map.get("teacherId").toString()) == choosedTeacherId) {
                    teacherList.remove(i);
                    teacherList.add(0, map);
                    return teacherList;
                }
            }
        }
        return teacherList;
    }
}
