/*
 * Lists the students of one group with their SMS service state, lets the user filter the list by
 * name, and sends a request to open the service for a student. onCreate injects the presenter and
 * the routed parameters, then wires the views and subscriptions. onResume asks the presenter for
 * the list, which comes back through setData or onfail. A tap on a row's button reaches the
 * activity through RxBusWithTag under FLAG_STUDENT_OPEN_SMS_RXBUS; the activity then calls
 * presenter.openSms, and refreshUi marks that student as opening. allStuList is the adapter's own
 * backing list, and stuListCopy keeps the full set for searching.
 */
package cn.solvitia.jxhd.ui.unitmanager.smsserviceopen;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ChineseTransformUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTSearchEditText;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.StudentModel;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SmsServiceOpenActivity extends JxhdBaseActivity implements SmsServiceOpenMvpView {

    /**
     * Set by getJxhdActivityComponent().inject in onCreate, which must run before attachView uses
     * this field.
     */
    @Inject
    SmsServiceOpenPresenter smsServiceOpenPresenter;
    private ListView lvOpenSmsList;
    private Context context;
    // 列表中显示的学生
    private List<StudentModel> allStuList = new ArrayList<StudentModel>();
    // 搜索的结果
    private List<StudentModel> searchResultList = new ArrayList<StudentModel>();
    // 全部学生的副本，搜索内容为空时恢复显示
    private List<StudentModel> stuListCopy = new ArrayList<StudentModel>();
    /**
     * Holds a reference to allStuList, so it must only be notified after that list is changed in
     * place.
     */
    private SmsServiceOpenAdapter smsServiceOpenAdapter;
    private AlwaysMarqueeTextView amtvTitle;
    /**
     * Kept so onDestroy can unregister exactly this observable under the same tag.
     */
    private Observable<Map<String, StudentModel>> stuOpenSmsObserver;
    private IconFontTextView iftvBack;
    private String searchContent;
    private XXTSearchEditText etSearch;
    private ImageView ivEmpty;
    private LinearLayout listView;
    private TextView tvClassName;

    /**
     * Map key shared with SmsServiceOpenAdapter; the adapter puts the tapped student under it and
     * observeEvent reads it back.
     */
    public static final String KEY_STUDENT_OPEN_SMS_STU = "studentmodel";
    public static final String FLAG_STUDENT_OPEN_SMS_RXBUS = "studentopensms";
    public static final String BUNDLE_CLASSNAME_KEY = "className";
    public static final String BUNDLE_GROUPID_KEY = "groupId";

    /**
     * Values passed to showIndactor to pick the HUD text.
     */
    public static final int FLAG_HUD_LOADING = 0;
    public static final int FLAG_HUD_DEALING = 1;

    /**
     * Filled by ARouter.inject; initData turns a null into "" so later code can compare it safely.
     */
    @Autowired(name = "PARAM_JXHD_SMS_SERVICE_OPEN_ACTIVITY_CLASS_NAME_STRING")
    String className = "";

    /**
     * Stays 0 when the launching Intent carries no group id extra.
     */
    @Autowired(name = "PARAM_JXHD_SMS_SERVICE_OPEN_ACTIVITY_GROUP_ID_LONG")
    long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsservice_open_jxhd);
        // Injection must come before attachView, since the presenter field is null until then.
        getJxhdActivityComponent().inject(this);
        smsServiceOpenPresenter.attachView(this);
        context = this;
        // Routed parameters must be in place before initData and findViews read className; groupId
        // is first used in onResume.
        ARouter.getInstance().inject(this);

        initData();

        // Views must be found before the search, bus and click subscriptions are built on them.
        findViews();
        searchEvent();
        observeEvent();
        rxViewClickEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads the list and the open states.
        smsServiceOpenPresenter.getOpenSmsServiceStuList(context, groupId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsServiceOpenPresenter.detachView();
        // Without this the bus would keep the observable registered under the tag after the
        // activity is gone.
        RxBusWithTag.getInstance().unregister(FLAG_STUDENT_OPEN_SMS_RXBUS, stuOpenSmsObserver);
    }

    private void rxViewClickEvent() {
        // throttleFirst drops taps within 1 second of the previous one; bindToLifecycle ends the
        // subscription with the activity.
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("返回", getActivityName(), getActivityUrl(), "界面返回");
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Guards against a null className so the checks in findViews see "".
        if (className == null) {
            className = "";
        }
    }

    @Override
    protected String getActivityName() {
        return "开通短息服务界面";
    }

    private void findViews() {
        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        if (iftvBack != null) {
            iftvBack.setVisibility(View.VISIBLE);
            iftvBack.setText(R.string.iconfont_back);
        }
        amtvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        amtvTitle.setText(context.getString(R.string.open_msg_service));

        lvOpenSmsList = (ListView) findViewById(R.id.lv_opensms);
        // The adapter receives allStuList itself, so clear/addAll on it change the rows; assigning
        // a new list to the field would leave the adapter showing the old one.
        smsServiceOpenAdapter = new SmsServiceOpenAdapter(context, allStuList);
        lvOpenSmsList.setAdapter(smsServiceOpenAdapter);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);
        listView = (LinearLayout) findViewById(R.id.ll_search_class_list);
        etSearch = (XXTSearchEditText) findViewById(R.id.xxt_et_search);
        etSearch.setHasSearchIcon(true);
        etSearch.setIsIconLeft(false);
        etSearch.setBgColor(ContextCompat.getColor(context, R.color.white));

        tvClassName = (TextView) findViewById(R.id.tv_opensms_classtitle);
        if (tvClassName != null) {
            tvClassName.setText(className);
        }
        // The class title row is hidden when no class name was passed in.
        if (className == null || "".equals(className)) {
            tvClassName.setVisibility(View.GONE);
        } else {
            tvClassName.setVisibility(View.VISIBLE);
        }

    }

    public void searchEvent() {
        // debounce waits 500 ms after the last edit and emits on a background scheduler, so
        // observeOn moves the work back to the main thread before lists and the adapter are
        // touched.
        RxTextView.afterTextChangeEvents(etSearch).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TextViewAfterTextChangeEvent afterTextChangeEvent) {
                // The displayed list is emptied first; each branch below refills it.
                allStuList.clear();
                searchContent = etSearch.getText().toString();
                if (!"".equals(searchContent) && searchContent.length() > 0) {
                    searchResultList.clear();
                    // When isChinese returns 0, the query is first converted with getSpelling and
                    // that result is matched; otherwise the text is matched as typed.
                    if (ChineseTransformUtil.isChinese(searchContent) == 0) {
                        searchResultList = filter(ChineseTransformUtil.getSpelling(searchContent));
                    } else {
                        searchResultList = filter(searchContent);
                    }
                    allStuList.addAll(searchResultList);
                } else {
                    // An empty query restores the full list from the copy.
                    allStuList.addAll(stuListCopy);
                }
                smsServiceOpenAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Scans the full stuListCopy, not the current display, so each query starts from all students.
     * A student is kept when spelling2Chinese returns a non-empty string for its name. Order is
     * preserved, and an empty copy gives an empty list.
     */
    public List<StudentModel> filter(String spelling) {
        List<StudentModel> list = new ArrayList<StudentModel>();
        for (StudentModel stu : stuListCopy) {
            String form = ChineseTransformUtil.spelling2Chinese(spelling, stu.getStuName());
            if (!"".equals(form)) {
                list.add(stu);
            }
        }
        return list;
    }

    public void observeEvent() {
        // 监听列表中开通短信的点击
        stuOpenSmsObserver = RxBusWithTag.getInstance().register(FLAG_STUDENT_OPEN_SMS_RXBUS);
        // Events are handled on the main thread because the handler shows a toast and starts
        // presenter work that updates the UI.
        stuOpenSmsObserver.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, StudentModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Map<String, StudentModel> map) {
                Logger.getInstance(context).writeClickLog("开通短信", getActivityName(), getActivityUrl(), "请求开通短信，按钮显示为开通中状态");
                // The tapped student is read back from the map under the key the adapter used.
                StudentModel stu = map.get(KEY_STUDENT_OPEN_SMS_STU);
                smsServiceOpenPresenter.openSms(context, stu, groupId);
                // The toast appears as soon as the request is handed to the presenter, before any
                // reply.
                ToastUtil.displayToastLong(context, getResources().getString(R.string.commons_submit_success_and_review_later));
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the screen passes through UIUtil with the search box before normal
        // dispatch.
        UIUtil.closeKeyBoardNotReleaseFocus(context, etSearch, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showIndactor(int flag) {
        // Any flag other than the two constants shows nothing.
        if (FLAG_HUD_LOADING == flag) {
            XXTHud.show(context, "加载中...", true);
        } else if (FLAG_HUD_DEALING == flag) {
            XXTHud.show(context, "处理中...", true);
        }
    }

    @Override
    public void hideIndactor() {
        XXTHud.dismiss();
    }

    @Override
    public void setData(List<StudentModel> list) {
        // Both the displayed list and the copy are replaced, so a fresh load shows the full list
        // even if search text is still in the box.
        allStuList.clear();
        allStuList.addAll(list);
        stuListCopy.clear();
        stuListCopy.addAll(list);
        smsServiceOpenAdapter.notifyDataSetChanged();
        setEmptyBg(allStuList);
    }

    @Override
    public void refreshUi(StudentModel stu) {
        // 改变UI上学员的状态
        changeStateOfStudent(stu);
        // changeStateOfStudent changes the lists in place, so notifying the adapter is enough to
        // redraw.
        smsServiceOpenAdapter.notifyDataSetChanged();
    }

    @Override
    public void onfail() {
        // 数据加载失败显示空数据背景图
        if (allStuList != null) {
            // On failure the empty image is shown only when nothing is displayed; rows already on
            // screen are kept.
            if (allStuList.size() == 0) {
                setEmptyBg(null);
            }
        } else {
            setEmptyBg(null);
        }
    }

    /**
     * 将allStuList和stuListCopy中对应学生的状态设为开通中（lockFlag=1）
     */
    private void changeStateOfStudent(StudentModel stu) {
        // Lookup uses StudentModel equality. The matching entry is replaced by stu at the same
        // index, so order is kept. Example: for [A, B, C] and a stu equal to B, index 1 now holds
        // stu with lockFlag 1, and the adapter shows that row as opening.
        if (allStuList.contains(stu)) {
            int position = allStuList.indexOf(stu);
            stu.setLockFlag(1);
            allStuList.remove(position);
            allStuList.add(position, stu);
        }
        if (stuListCopy.contains(stu)) {
            int posi = stuListCopy.indexOf(stu);
            stu.setLockFlag(1);
            stuListCopy.remove(posi);
            stuListCopy.add(posi, stu);
        }
    }

    /**
     * 设置搜索时无结果或者显示筛选结果的背景图片
     */
    private void setEmptyBg(List<StudentModel> list) {
        // A null or empty list swaps the list container for the empty image; anything else does
        // the reverse.
        if (list == null || list.size() == 0) {
            listView.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
