/*
 * Lets the user pick message recipients, either from a grouped expandable list or from a flat
 * search-result list, and then hands the selection to the presenter. Contact data comes in as maps
 * on the RxBus tag ContactsStorage.TAG_FROM_DB, and setData stores it in contactsList. Every tap
 * handler edits the shared choosedList, which holds whole-group maps and single-person maps of one
 * kind only (students or teachers, tracked in selectedType). Each handler then calls updateView,
 * which recomputes that kind, refreshes both adapters and rebuilds the strip of selected-contact
 * chips. On confirm, packageId turns the selection into request parameters and sets serviceType
 * and destCount, and getGroupId passes them to the presenter. handleGroupMap, when it is called
 * with a result map, opens the message screen and closes this one.
 */
package cn.solvitia.jxhd.ui.contactschooser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ChineseTransformUtil;
import cn.solvitia.base.commons.util.DeviceUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTSearchEditText;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.data.ContactsStorage;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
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
 * Serves as the presenter's view and as listener for both adapters: search rows report taps
 * through onItemClickSearchItem, and the grouped list's header check box reports through
 * clickHeaderIftv.
 */
public class ContactsChooserActivity extends JxhdBaseActivity implements ContactsChooserMvpView,
        ContactsSearchListAdapter.OnRecyclerListListener,
        ContactsListAdapter.ContactsListAdapterListener{
    /**
     * Activity context used for every resource lookup, toast, hud and click log in this class.
     */
    @ActivityContext
    @Inject
    Context context;
    @Inject
    ContactsChooserPresenter contactsChooserPresenter;

    private TableLayout tlSelectedContacts;
    private TextView tvConfirm;
    private ExpandableListView elvContatacts;
    private RecyclerView lvContatacts;
    private AlwaysMarqueeTextView amtvTitle;
    private String title = "";
    private IconFontTextView iftvBack;            //顶部左侧返回键
    private IconFontTextView iftvArrowDown;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Grouped contacts as maps; keys read here include unitType, unitId, nickname, itemType,
     * isHeader and unitPersonList (the member maps). The field is never reassigned, only cleared
     * and refilled, so the adapter built on it in setData keeps seeing the current contents.
     */
    private List<Map<String, Object>> contactsList = new ArrayList<Map<String, Object>>();
    /**
     * Flat search results rebuilt by searchContactList. Section header maps carrying itemType
     * "header" are interleaved with person and group maps.
     */
    private List<Map<String, Object>> searchList = new ArrayList<Map<String, Object>>();
    private ContactsListAdapter contactsListAdapter;
    private ContactsSearchListAdapter searchAdapter;
    /**
     * Current selection, holding group maps and person maps taken from contactsList. A group is
     * never stored together with its own members: selecting a whole group removes them, and
     * choosing the last missing member collapses them into the group.
     */
    private ArrayList<Map<String, Object>> choosedList = new ArrayList<Map<String, Object>>();
    private XXTSearchEditText searchEditText;
    /**
     * Text of the search box; a non-empty value means the search list is shown instead of the
     * grouped list.
     */
    private String searchContent = "";
    /**
     * Kind of the current selection: "" when nothing is chosen, otherwise "stu" or "tea". Handlers
     * ignore taps on the other kind.
     */
    private String selectedType = "";
    private boolean sendToUnitFlag = false;//是否向单位发送通知
    private boolean sendToPersonFlag = false;//是否向个人发送通知
    /**
     * serviceType and destCount are written by packageId and read right after it in getGroupId.
     */
    private int destCount = 0;
    /**
     * Passed to the presenter on each pull-to-refresh. It is reset to false before every automatic
     * refresh and becomes true after that refresh starts, so only later manual pulls pass true.
     */
    private boolean refresh;
    /**
     * selectContactParam and editTextParams are single shared instances that the layout listeners
     * in updateSelectedContacts mutate and reapply to size the chip strip and the search box.
     */
    TableLayout.LayoutParams selectContactParam;
    LinearLayout.LayoutParams editTextParams;
    private LinearLayout llEditText;
    private View vSearchLine;
    /**
     * Bus stream for group check-box taps from the grouped adapter; unregistered in onDestroy.
     */
    private Observable ivCheckObservable;
    private LinearLayout llChoose;
    /**
     * Bus stream delivering contact lists; it is replaced on every onResume and unregistered in
     * onDestroy.
     */
    private Observable contactsStorageFromDbObservable;
    private IconFontTextView iftvSearchEditLeft;
    private int serviceType;

    /**
     * forwardContent and forwardFilePath are set by ARouter injection from the launching intent
     * and passed on to the message screen, if non-empty.
     */
    String forwardContent;
    String forwardFilePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_chooser_jxhd);
        // Views must be inflated before initView looks them up, and the component must inject the
        // presenter before attachView is called on it. ARouter injection fills the forward fields
        // before anything reads them.
        getJxhdActivityComponent().inject(this);
        contactsChooserPresenter.attachView(this);
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down, the focused view and the event go to
        // UIUtil.closeKeyBoardAndReleaseFocus before normal dispatch, so tapping the list can hide
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            UIUtil.closeKeyBoardAndReleaseFocus(context, v, ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is re-read on each resume because the user's identity may have changed while
        // this screen was in the background.
        title = getUserInfo().getUserInfo();
        amtvTitle.setText(title);
        // Restores whichever list matches the search text; with no search text it also starts an
        // automatic refresh.
        if (searchContent.length() > 0) {
            lvContatacts.setVisibility(View.VISIBLE);
            elvContatacts.setVisibility(View.GONE);
        } else {
            lvContatacts.setVisibility(View.GONE);
            elvContatacts.setVisibility(View.VISIBLE);
            refresh = false;
            // Posted so that autoRefresh runs after the pull-to-refresh layout has been laid out,
            // rather than during resume.
            ptrClassicFrameLayout.post(new Runnable() {
                @Override
                public void run() {
                    ptrClassicFrameLayout.autoRefresh();
                }
            });


        }

        // Re-subscribes to contact data on each resume; registerGetContactsRxBus drops the
        // previous subscription first.
        registerGetContactsRxBus();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter and unregisters both bus streams opened by this
        // activity.
        contactsChooserPresenter.detachView();
        RxBusWithTag.getInstance().unregister("ContactsListAdapter", ivCheckObservable);
        RxBusWithTag.getInstance().unregister(ContactsStorage.TAG_FROM_DB, contactsStorageFromDbObservable);

    }

    @Override
    public void handleGroupMap(Map<String, Object> groupMap) {
        // Receives the result map for the chosen recipients and moves on to the message screen.
        jumpToMsgSendAndReceivePage(groupMap);
    }

    @Override
    protected String getActivityName() {
        // Used as the page name in every click log written here.
        return title + "界面";
    }

    @Override
    public void startLogin() {
        XXTHud.show(context, getString(R.string.logining), true);
    }

    @Override
    public void stopLogin(boolean isLogin) {
        // A failed login with no message shows the generic login_fail string; a success passes an
        // empty message.
        stopLogin(isLogin,
                (isLogin == false) ? getString(R.string.login_fail) : "");
    }

    @Override
    public void stopLogin(boolean isLogin, String info) {
        XXTHud.dismiss();
        if (isLogin) {
            // After a successful login, the user info is reloaded and setNavigationTitle refreshes
            // the contacts for the new identity.
            getUserInfoForceRefresh();
            setNavigationTitle();
        } else if (!StringUtil.isEmpty(info)) {
            ToastUtil.displayToastLong(context, info);
        }
    }

    @Override
    public void onItemClickSearchItem(int position) {
        Logger.getInstance(context).writeClickLog("搜索界面点击个人", getActivityName(), getActivityUrl(), "选择或取消选择单个人（搜索界面）");
        // Out-of-range positions are ignored without logging anything further or updating the
        // view.
        if (position >= 0 && position < searchList.size()) {
            Map<String, Object> searchMap = searchList.get(position);
            String type = "";
            // Works out the kind of the tapped row. Person rows use their own itemType, while
            // group rows map their unitType to "tea" or "stu". Any other group unitType leaves
            // type empty, so the tap only passes the gate below when nothing is selected.
            if (searchMap.containsKey("itemType")) {
                String itemType = searchMap.get("itemType").toString();
                if ("tea".equals(itemType)) {
                    type = itemType;
                } else if ("stu".equals(itemType)) {
                    type = itemType;
                } else if ("group".equals(itemType)) {
                    Integer integerType = Integer.valueOf(searchMap.get("unitType").toString());
                    if (integerType == UserTypeEnum.TEACHER.getId()) {
                        type = "tea";
                    } else if (integerType == UserTypeEnum.STUDENT.getId()) {
                        type = "stu";
                    }
                }
                // Only rows of the same kind as the current selection, or any row when nothing is
                // selected, can change the selection.
                if (selectedType.equals("") || selectedType.equals(type)) {
                    // Tapping an already chosen entry simply deselects it.
                    if (choosedList.contains(searchMap)) {
                        choosedList.remove(searchMap);
                    } else {
                        //如果点击的是个人
                        if ("tea".equals(itemType) || "stu".equals(itemType)) {
                            boolean isHaveAll = true;
                            boolean allClick = false;
                            String unitId = searchMap.get("unitId").toString();
                            int groupPosition = -1;
                            for (int i = 0; i < contactsList.size(); i++) {
                                Map<String, Object> oneItemMap = contactsList.get(i);
                                if (oneItemMap.containsKey("itemType") && "group".equals(oneItemMap.get("itemType").toString())) {
                                    if (oneItemMap.get("unitId").toString().equals(unitId)) {
                                        groupPosition = i;
                                        break;
                                    }
                                }
                            }
                            if (groupPosition >= 0 && groupPosition < contactsList.size()) {
                                Map<String, Object> groupMap = contactsList.get(groupPosition);
                                List<Map<String, Object>> unitPersonList = (List<Map<String, Object>>) contactsList.get(groupPosition).get("unitPersonList");
                                int personIndex = unitPersonList.indexOf(searchMap);
                                //再循环判断父item是不是全选
                                if (choosedList.contains(groupMap)) {
                                    allClick = true;
                                    choosedList.remove(groupMap);
                                    for (int i = 0; i < unitPersonList.size(); i++) {
                                        if (i != personIndex) {
                                            choosedList.add(unitPersonList.get(i));
                                        }
                                    }
                                }
                                // Otherwise the person is added, and if that completes the group,
                                // the members are collapsed into the group map. For example, with
                                // 2 of 3 members already chosen, tapping the third removes all
                                // three and adds the group.
                                if (!allClick) {
                                    choosedList.add(searchMap);
                                    for (int i = 0; i < unitPersonList.size(); i++) {
                                        Map<String, Object> personMap = unitPersonList.get(i);
                                        if (!choosedList.contains(personMap)) {
                                            isHaveAll = false;
                                            break;
                                        }
                                    }
                                    if (isHaveAll) {
                                        for (int i = 0; i < unitPersonList.size(); i++) {
                                            Map<String, Object> personMap = unitPersonList.get(i);
                                            choosedList.remove(personMap);
                                        }
                                        choosedList.add(contactsList.get(groupPosition));
                                    }
                                }
                            }
                        } else if ("group".equals(itemType)) {
                            // Choosing a whole group first drops any of its members that were
                            // chosen individually, then adds the group map.
                            List<Map<String, Object>> personList = (List<Map<String, Object>>) searchMap.get("unitPersonList");
                            if (personList != null && personList.size() > 0) {
                                for (int i = 0; i < personList.size(); i++) {
                                    Map<String, Object> personMap = personList.get(i);
                                    choosedList.remove(personMap);
                                }
                            }
                            choosedList.add(searchMap);
                        }
                    }
                }
            }
            // Runs after every in-range tap, even when the kind gate rejected it, so the views are
            // always redrawn.
            updateView();
        }
    }

    @Override
    public void clickHeaderIftv(int unitType) {
        Logger.getInstance(context).writeClickLog("点击头部选择框", getActivityName(), getActivityUrl(), "取消或全选该类型:unitType=" + String.valueOf(unitType));

        // The kind of the current selection is read from the first chosen map's unitType. -1 means
        // nothing is chosen or that map has no unitType.
        int currentType = -1;
        if (choosedList != null && choosedList.size() > 0) {
            Map<String, Object> groupMap = choosedList.get(0);
            if (groupMap.containsKey("unitType")) {
                currentType = Integer.valueOf(groupMap.get("unitType").toString());
            }
        }
        // A header tap for a different unitType than the current selection is ignored.
        if (currentType >= 0 && unitType != currentType) {
            return;
        }
        if (contactsListAdapter != null) {
            // Toggles the whole type. When the adapter reports that the type is fully selected,
            // the selection is cleared; otherwise it is replaced by every non-header group of that
            // unitType.
            if (contactsListAdapter.isUnitTypeAllSelected()) {
                choosedList.clear();
            } else {
                choosedList.clear();
                for (Map<String, Object> groupMap : contactsList) {
                    // A map with no isHeader value counts as a group row.
                    if (groupMap.get("isHeader") == null ? true : !(Boolean) groupMap.get("isHeader")) {
                        if (unitType == Integer.valueOf(groupMap.get("unitType").toString())) {
                            choosedList.add(groupMap);
                        }
                    }
                }
            }
            // The remaining steps repeat updateView's refresh of kind, adapters and chip strip.
            updateSelecteType();
            if (contactsListAdapter != null) {
                contactsListAdapter.setSelectedType(selectedType);
                contactsListAdapter.notifyDataSetChanged();
            }
            if (searchAdapter != null) {
                searchAdapter.setSelectedType(selectedType);
                searchAdapter.setSearchContent(searchContent);
                searchAdapter.notifyDataSetChanged();
            }
            updateSelectedContacts();
        }
    }

    /**
     * Derives selectedType from the first chosen entry only, which relies on all chosen entries
     * being of one kind. If that entry has no itemType, or is a group whose unitType is neither
     * teacher nor student, the previous value is kept.
     */
    private void updateSelecteType() {
        if (choosedList == null || choosedList.size() == 0) {
            selectedType = "";
        } else {
            Map<String, Object> groupMap = choosedList.get(0);
            if (groupMap.containsKey("itemType")) {
                String itemType = groupMap.get("itemType").toString();
                if ("stu".equals(itemType)) {
                    selectedType = "stu";
                } else if ("tea".equals(itemType)) {
                    selectedType = "tea";
                } else if ("group".equals(itemType)) {
                    Integer integerType = Integer.valueOf(groupMap.get("unitType").toString());
                    if (integerType == UserTypeEnum.TEACHER.getId()) {
                        selectedType = "tea";
                    } else if (integerType == UserTypeEnum.STUDENT.getId()) {
                        selectedType = "stu";
                    }
                }
            }
        }
    }

    /**
     * Single refresh point after any selection change. The kind must be recomputed before the
     * adapters receive it, then the chip strip and confirm label are rebuilt.
     */
    private void updateView() {
        updateSelecteType();
        if (contactsListAdapter != null) {
            contactsListAdapter.setSelectedType(selectedType);
            contactsListAdapter.notifyDataSetChanged();
        }
        if (searchAdapter != null) {
            searchAdapter.setSelectedType(selectedType);
            searchAdapter.setSearchContent(searchContent);
            searchAdapter.notifyDataSetChanged();
        }
        updateSelectedContacts();
    }

    /**
     * Adds each member of a non-student unit whose teaName, or the spelling
     * ChineseTransformUtil.getSpelling returns for it, contains searchContent to teacherList. It
     * also records the unit in teaUnitList as a group result.
     */
    private void searchTeacher(Map<String, Object> groupMap, List<Map<String, Object>> teacherList, List<Map<String, Object>> teaUnitList) {
        if (groupMap == null) return;
        if (groupMap.containsKey("unitPersonList")) {
            // A missing unitType is parsed as "0"; units of the student type are skipped entirely.
            int unitType = IntUtil.parseInt(groupMap.get("unitType") == null ? "0" : groupMap.get("unitType").toString());
            if (unitType == UserTypeEnum.STUDENT.getId()) return;
            List<Map<String, Object>> unitPersonList = (List<Map<String, Object>>) groupMap.get("unitPersonList");
            for (int i = 0; i < unitPersonList.size(); i++) {
                String teaName = unitPersonList.get(i).get("teaName").toString();
                String pingyinName = ChineseTransformUtil.getSpelling(teaName);
                String nickname = unitPersonList.get(i).get("nickname").toString();
                // A plain substring test, so an empty searchContent would match everyone; callers
                // only search with non-empty text.
                if (teaName.contains(searchContent) || pingyinName.contains(searchContent)) {
                    //如果可以通过拼音搜索到老师则把老师名字保存起来，为老师group标题显示
                    String stuString = "";
                    teacherList.add(unitPersonList.get(i));
                    // The loop runs one step past the end so that the final step can append the
                    // unit when no existing entry matched.
                    for (int j = 0; j <= teaUnitList.size(); j++) {
                        if (j < teaUnitList.size()) {
                            Map<String, Object> oneContactMap = teaUnitList.get(j);
                            // If an entry already in teaUnitList has the same nickname as the
                            // matched person, that person's name is appended to the entry's
                            // teaName with a comma. For example, "Li" then "Wang" gives "Li,Wang".
                            if (nickname.equals(oneContactMap.get("nickname").toString())) {
                                stuString = oneContactMap.get("teaName").toString() + "," + teaName;
                                oneContactMap.put("teaName", stuString);
                                break;
                            }
                        } else if (j == teaUnitList.size()) {
                            // Otherwise the unit map itself is tagged as a group result and
                            // appended. Because this is the same map object held in contactsList,
                            // these keys are also written into the grouped data.
                            groupMap.put("unitType", UserTypeEnum.TEACHER.getId());//老师title--2
                            groupMap.put("teaName", teaName);
                            groupMap.put("itemType", "group");
                            groupMap.put("isUnit", true);
                            teaUnitList.add(groupMap);
                            break;
                        }
                    }
                    if (teaUnitList.size() == 0) {
                        groupMap.put("unitType", 2);//老师title--2
                        groupMap.put("teaName", teaName);
                        groupMap.put("itemType", "group");
                        groupMap.put("isUnit", true);
                        teaUnitList.add(groupMap);
                    }
                }
            }
        }
    }

    /**
     * Student counterpart of searchTeacher: it matches stuName or its spelling against
     * searchContent, skips units of the teacher type, and collects people into studentList and
     * units into stuUnitList.
     */
    private void searchStudent(Map<String, Object> groupMap, List<Map<String, Object>> studentList, List<Map<String, Object>> stuUnitList) {
        if (groupMap == null) return;
        if (groupMap.containsKey("unitPersonList")) {
            int unitType = IntUtil.parseInt(groupMap.get("unitType") == null ? "0" : groupMap.get("unitType").toString());
            if (unitType == UserTypeEnum.TEACHER.getId()) return;
            List<Map<String, Object>> unitPersonList = (List<Map<String, Object>>) groupMap.get("unitPersonList");
            for (int i = 0; i < unitPersonList.size(); i++) {
                Map<String, Object> personMap = unitPersonList.get(i);
                String stuName = personMap.get("stuName").toString();
                String pingyinName = ChineseTransformUtil.getSpelling(stuName);
                String nickname = personMap.get("nickname").toString();
                if (stuName.contains(searchContent) || pingyinName.contains(searchContent)) {
                    //如果可以通过拼音搜索到学生则把学生名字保存起来，为学生group标题显示
                    String stuString = "";
                    studentList.add(personMap);
                    for (int j = 0; j <= stuUnitList.size(); j++) {
                        if (j < stuUnitList.size()) {
                            Map<String, Object> oneContactMap = stuUnitList.get(j);
                            // Matches are merged by nickname into stuName, comma-separated, as in
                            // searchTeacher.
                            if (nickname.equals(oneContactMap.get("nickname").toString())) {
                                stuString = oneContactMap.get("stuName").toString() + "," + stuName;
                                oneContactMap.put("stuName", stuString);
                                break;
                            }
                        } else if (j == stuUnitList.size()) {
                            // Tags and appends the unit map itself, which also changes the
                            // matching entry in contactsList.
                            groupMap.put("unitType", UserTypeEnum.STUDENT.getId());//学生title--1
                            groupMap.put("stuName", stuName);
                            groupMap.put("itemType", "group");
                            groupMap.put("isUnit", true);
                            stuUnitList.add(groupMap);
                            break;
                        }
                    }
                    if (stuUnitList.size() == 0) {
                        groupMap.put("unitType", 1);//学生title--1
                        groupMap.put("stuName", stuName);
                        groupMap.put("itemType", "group");
                        groupMap.put("isUnit", true);
                        stuUnitList.add(groupMap);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds searchList from contactsList for the current searchContent, then redraws the views.
     */
    private void searchContactList() {
        searchList.clear();
        List<Map<String, Object>> tempContactsList = new ArrayList<Map<String, Object>>();

        try {
            // Only takes a reference to contactsList; nothing is copied.
            tempContactsList = contactsList;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        List<Map<String, Object>> stuContactsList = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> teaContactsList = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> stuUnitList = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> teaUnitList = new ArrayList<Map<String, Object>>();

        if (tempContactsList != null && tempContactsList.size() > 0) {
            for (int i = 0; i < tempContactsList.size(); i++) {
                Map<String, Object> groupMap = tempContactsList.get(i);
                //如果有人被选中
                if (choosedList.size() != 0) {
                    if (selectedType.equals("stu")) {
                        searchStudent(groupMap, stuContactsList, stuUnitList);
                    } else if (selectedType.equals("tea")) {
                        searchTeacher(groupMap, teaContactsList, teaUnitList);
                    }
                } else {
                    searchStudent(groupMap, stuContactsList, stuUnitList);
                    searchTeacher(groupMap, teaContactsList, teaUnitList);
                }
            }
            // Sections are appended in a fixed order (student people, teacher people, student
            // groups, teacher groups), each preceded by a header map whose nickname is the section
            // title. Empty sections get no header.
            if (stuContactsList.size() > 0) {
                Map<String, Object> stuTitleMap = new HashMap<String, Object>();
                stuTitleMap.put("nickname", "学生联系录");
                stuTitleMap.put("itemType", "header");
                searchList.add(stuTitleMap);
                searchList.addAll(stuContactsList);
            }
            if (teaContactsList.size() > 0) {
                Map<String, Object> teaTitleMap = new HashMap<String, Object>();
                teaTitleMap.put("nickname", "老师联系录");
                teaTitleMap.put("itemType", "header");
                searchList.add(teaTitleMap);
                searchList.addAll(teaContactsList);
            }
            if (stuUnitList.size() > 0) {
                Map<String, Object> stuUnitTitleMap = new HashMap<String, Object>();
                stuUnitTitleMap.put("nickname", "学生群组");
                stuUnitTitleMap.put("itemType", "header");
                searchList.add(stuUnitTitleMap);
                searchList.addAll(stuUnitList);
            }
            if (teaUnitList.size() > 0) {
                Map<String, Object> teaUnitTitleMap = new HashMap<String, Object>();
                teaUnitTitleMap.put("nickname", "教师群组");
                teaUnitTitleMap.put("itemType", "header");
                searchList.add(teaUnitTitleMap);
                searchList.addAll(teaUnitList);
            }

        }
        updateView();
    }

    /**
     * Rebuilds the horizontal strip of selected-contact chips from choosedList, sizes the strip
     * against the search box, and updates the confirm label with the recipient count.
     */
    private void updateSelectedContacts() {
        if (choosedList.size() > 0) {
            // The search box's left icon shows only while nothing is selected.
            iftvSearchEditLeft.setVisibility(View.GONE);

        } else {
            iftvSearchEditLeft.setVisibility(View.VISIBLE);
        }
        // A new table row is inflated on every call and swapped in below, so chips never carry
        // over between updates.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TableRow tbItemRow = (TableRow) inflater.inflate(R.layout.tablerow_choose_contacts_jxhd, null);
        final HorizontalScrollView svContacts = (HorizontalScrollView) tbItemRow.findViewById(R.id.sv_contacts);
        final LinearLayout llSelectedContacts = (LinearLayout) svContacts
                .findViewById(R.id.ll_selected_contacts);
        // With no selection, the strip is collapsed to zero width.
        if (choosedList.size() == 0) {
            selectContactParam.width = 0;
            tlSelectedContacts.setLayoutParams(selectContactParam);
        }
        for (int i = 0; i < choosedList.size(); i++) {
            Map<String, Object> groupMap = choosedList.get(i);
            String content = "";
            RelativeLayout rlItem = (RelativeLayout) inflater.inflate(
                    R.layout.item_choose_contacts_jxhd, null);
            TextView tvSelectedContact = (TextView) rlItem.findViewById(R.id.tv_selected_contact);
            if (groupMap.containsKey("itemType")) {
                if (groupMap.get("itemType").equals("group")) {
                    // Group chips show the group nickname, and person chips show teaName or
                    // stuName. An entry without a matching itemType shows an empty chip.
                    content = groupMap.get("nickname").toString();
                } else if (groupMap.get("itemType").toString().equals("tea")) {
                    content = groupMap.get("teaName").toString();
                } else if (groupMap.get("itemType").toString().equals("stu")) {
                    content = groupMap.get("stuName").toString();
                }
            }
            tvSelectedContact.setText(content);
            // Tapping a chip removes the entry at that index. The index stays valid because
            // updateView rebuilds every chip after each removal.
            final int index = i;
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choosedList.remove(index);
                    updateView();
                }
            });
            llSelectedContacts.addView(rlItem);
            final int windowWidth = DeviceUtil.getDeviceWidth(context);
            ViewTreeObserver vto = llSelectedContacts.getViewTreeObserver();
            // One-shot listener per chip, run once the row has been measured. It removes itself
            // first so it cannot fire again: from the window's observer (the strip's), where it went when the row
            // was attached, even if a later update has detached that row since.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tlSelectedContacts.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = llSelectedContacts.getWidth();
                    // Example on a 1080-pixel-wide device: a 500-pixel strip keeps width 500 and
                    // the search box gets 580. A 1000-pixel strip exceeds 980, so the strip is
                    // capped at 960 and scrolls instead.
                    if (width > windowWidth - 100) {
                        selectContactParam.width = windowWidth - 120;
                        tlSelectedContacts.setLayoutParams(selectContactParam);
                    } else {
                        editTextParams.width = windowWidth - width;
                        editTextParams.setMargins(10, 10, 10, 10);
                        llEditText.setLayoutParams(editTextParams);

                        selectContactParam.width = width;
                        tlSelectedContacts.setLayoutParams(selectContactParam);
                    }
                }
            });
        }
        // The new row replaces the old one only after all chips are added.
        tlSelectedContacts.removeAllViews();
        tlSelectedContacts.addView(tbItemRow);

        // Emits on a new thread and delivers onNext on the main thread after this method has
        // returned, so the scroll to the right end runs after the new row is in the table and the
        // newest chip is shown.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(String s) {
                        svContacts.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                });

        // Counts recipients. A person counts 1 and a group counts its members. For example, 2
        // people plus a group of 30 gives "(32)" on the confirm button.
        int selectedCount = 0;
        for (Map<String, Object> choosedMap : choosedList) {
            if ((choosedMap.containsKey("itemType") && choosedMap.get("itemType").toString().equals("tea"))
                    || (choosedMap.containsKey("itemType") && choosedMap.get("itemType").toString().equals("stu"))) {
                selectedCount++;
            } else if (choosedMap.containsKey("itemType") && choosedMap.get("itemType").toString().equals("group")) {
                selectedCount += ((List) (choosedMap.get("unitPersonList"))).size();
            }
        }
        // The confirm button is grey with no count when nothing is selected, and highlighted with
        // the count otherwise.
        if (choosedList.isEmpty()) {
            tvConfirm.setText(context.getString(R.string.confirm));
            tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            tvConfirm.setText(context.getString(R.string.confirm) + "(" + selectedCount + ")");
            tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        }
    }

    /**
     * Looks up the views and prepares the layout params used by updateSelectedContacts. It also
     * builds the search adapter, configures pull-to-refresh, and registers every listener through
     * setOnClickListener.
     */
    private void initView() {
        elvContatacts = (ExpandableListView) this.findViewById(R.id.elv_contacts);
        lvContatacts = (RecyclerView) this.findViewById(R.id.lv_contacts);
        tlSelectedContacts = (TableLayout) this
                .findViewById(R.id.tl_selected_contacts);
        searchEditText = (XXTSearchEditText) this.findViewById(R.id.xxt_et_search);
        tvConfirm = (TextView) this.findViewById(R.id.tv_top_right);
        iftvArrowDown = (IconFontTextView) this.findViewById(R.id.iftv_arrow_down);
        iftvBack = (IconFontTextView) this.findViewById(R.id.iftv_top_left);
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle = (AlwaysMarqueeTextView) this.findViewById(R.id.tv_top_title);
        amtvTitle.setVisibility(View.VISIBLE);


        llEditText = (LinearLayout) this.findViewById(R.id.ll_edit_text);
        vSearchLine = findViewById(R.id.search_line);
        iftvSearchEditLeft = (IconFontTextView) this.findViewById(R.id.et_left);

        // The strip starts at wrap-content width with no weight, while the search box fills the
        // remaining space with weight 1.
        selectContactParam = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0.0f);
        editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        llChoose = (LinearLayout) this.findViewById(R.id.ll_top_title);

        // A single-identity user cannot switch identity, so the arrow is hidden and the title bar
        // is disabled.
        if (getUserInfo().getSingleUser()) {
            iftvArrowDown.setVisibility(View.INVISIBLE);
            llChoose.setEnabled(false);
        } else {
            iftvArrowDown.setVisibility(View.VISIBLE);
            llChoose.setEnabled(true);
        }

        elvContatacts.setGroupIndicator(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lvContatacts.setLayoutManager(manager);
        // The search adapter is given searchList and choosedList. Both are only ever changed in
        // place here, followed by notifyDataSetChanged.
        searchAdapter = new ContactsSearchListAdapter(context, searchList, choosedList);
        lvContatacts.setAdapter(searchAdapter);
        searchAdapter.setOnRecyclerListListener(this);


        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
        TextView headerTitle = (TextView) ptrClassicFrameLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        headerTitle.setTextSize(16);
        headerTitle.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));

        // Pull-to-refresh for the grouped list.
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean result = false;
                // A pull is allowed only while the grouped list is visible and nothing is
                // selected. The list must also be scrolled fully to the top (first row at position
                // 0 with top edge 0), or the contact list must be empty.
                if (elvContatacts.getVisibility() == View.VISIBLE && choosedList.size() == 0) {
                    if (elvContatacts.getFirstVisiblePosition() == 0 && contactsList.size() > 0) {
                        if (elvContatacts.getChildAt(0) != null) {
                            result = elvContatacts.getChildAt(0).getTop() == 0;
                        }
                    } else {
                        if (contactsList.size() == 0) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                }
                return result;

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posted to run after the refresh header starts. The current refresh flag is sent
                // first and then set to true, so the automatic refresh after a reset sends false
                // and later manual pulls send true.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        contactsChooserPresenter.getContacts(context, refresh, getUserType(), context.getString(cn.solvitia.login.R.string.commons_sp_key_refresh_contact_flag));
                        refresh = true;
                    }
                });
            }
        });


        // Touching the search results calls UIUtil.getFocus; returning false leaves the touch to
        // the RecyclerView.
        lvContatacts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                UIUtil.getFocus(context, view);
                return false;
            }
        });

        setOnClickListener();

    }

    /**
     * Wires the title-bar buttons, the search box and the adapter bus. Each stream that uses
     * bindToLifecycle stops with the activity's lifecycle.
     */
    private void setOnClickListener() {
        // throttleFirst keeps only the first tap in each second, so a double tap cannot finish
        // twice or send twice.
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("返回", getActivityName(), getActivityUrl(), "返回");
                        finish();
                    }
                });
        RxView.clicks(tvConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("确定", getActivityName(), getActivityUrl(), "确定发送，进入收发信息");

                        // Confirm does nothing with an empty selection.
                        if (choosedList.size() > 0) {
                            getGroupId();
                        }
                    }
                });
        RxView.clicks(llChoose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("选择身份", getActivityName(), getActivityUrl(), "切换");

                        // Without user info, or as a visitor, the title tap opens the login screen
                        // instead of switching identity.
                        if (getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
                            ARouter.getInstance().build("/app/LoginActivity").navigation();
                            return;
                        }
                        //切换身份时清空已经选中的联系人
                        choosedList.clear();
                        updateView();
                        contactsChooserPresenter.chooseIdentity(context);
                    }
                });
        RxView.focusChanges(searchEditText)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The line under the search box uses the highlight colour while the box
                        // has focus and grey when it loses focus.
                        if (!aBoolean) {//lost focus
                            vSearchLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.divider_gray));
                        } else {//hasfocus
                            vSearchLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.stress_clickable));
                        }
                    }
                });

        // Waits for 100 ms of quiet typing before searching. Non-empty text shows the search
        // results and rebuilds them; clearing the text returns to the grouped list.
        RxTextView.afterTextChangeEvents(searchEditText)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(TextViewAfterTextChangeEvent
                                               afterTextChangeEvent) {
                        searchContent = searchEditText.getText().toString();
                        if (searchContent.length() > 0) {
                            elvContatacts.setVisibility(View.GONE);
                            lvContatacts.setVisibility(View.VISIBLE);
                            searchContactList();
                        } else {
                            elvContatacts.setVisibility(View.VISIBLE);
                            lvContatacts.setVisibility(View.GONE);
                            updateView();
                        }
                    }
                });

        // The grouped adapter posts the group position of a tapped group check box on this tag.
        ivCheckObservable = RxBusWithTag.getInstance().register("ContactsListAdapter");
        ivCheckObservable.subscribe(new Subscriber<Integer>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer groupPostion) {
                Logger.getInstance(context).writeClickLog("点击组织选择框", getActivityName(), getActivityUrl(), "取消或全选该组织");
                Map<String, Object> groupMap = contactsList.get(groupPostion);
                Integer integerType = Integer.valueOf(groupMap.get("unitType").toString());
                String unitTypeName = "";
                if (integerType == UserTypeEnum.TEACHER.getId()) {
                    unitTypeName = "tea";
                } else if (integerType == UserTypeEnum.STUDENT.getId()) {
                    unitTypeName = "stu";
                }
                // Group check boxes of the other kind are ignored while a selection exists.
                if ("".equals(selectedType) || selectedType.equals(unitTypeName)) {
                    if (choosedList.contains(groupMap)) {
                        choosedList.remove(groupMap);
                    } else {
                        // Selecting a whole group removes its individually chosen members first,
                        // so a person is never counted both alone and within the group.
                        List<Map<String, Object>> personList = (List<Map<String, Object>>) groupMap.get("unitPersonList");
                        for (int i = 0; i < personList.size(); i++) {
                            Map<String, Object> personMap = personList.get(i);
                            choosedList.remove(personMap);
                        }
                        choosedList.add(groupMap);
                    }
                }
                updateView();
            }
        });

        // Returning false lets the list expand or collapse the group; returning true blocks it.
        // Groups of the other kind, and out-of-range positions, therefore cannot be opened while a
        // selection of one kind exists.
        elvContatacts.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {

                Logger.getInstance(context).writeClickLog("组织父item点击", getActivityName(), getActivityUrl(), "展开或关闭字item列表");
                if (groupPosition >= 0 && groupPosition < contactsList.size()) {
                    Integer integerType = Integer.valueOf(contactsList.get(groupPosition).get("unitType").toString());
                    String unitTypeName = "";
                    if (integerType == UserTypeEnum.TEACHER.getId()) {
                        unitTypeName = "tea";
                    } else if (integerType == UserTypeEnum.STUDENT.getId()) {
                        unitTypeName = "stu";
                    }
                    if ("".equals(selectedType) || selectedType.equals(unitTypeName)) {
                        return false;
                    } else {
                        return true;
                    }
                }
                return true;
            }
        });

        // Toggles one person from the grouped list, with the same rules as a person tap in
        // onItemClickSearchItem.
        elvContatacts.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                Logger.getInstance(context).writeClickLog("点击组织下个人", getActivityName(), getActivityUrl(), "选择或取消选择单个人");
                if (groupPosition >= 0 && groupPosition < contactsList.size()) {

                    Map<String, Object> groupMap = contactsList.get(groupPosition);
                    List<Map<String, Object>> personList = (List<Map<String, Object>>) groupMap.get("unitPersonList");
                    Map<String, Object> personMap = personList.get(childPosition);
                    // A person passes only if nothing is selected or their itemType matches
                    // selectedType.
                    if ("".equals(selectedType) || (personMap.containsKey("itemType") && selectedType.equals(personMap.get("itemType").toString()))) {
                        if (choosedList.contains(personMap)) {
                            choosedList.remove(personMap);
                        } else {
                            boolean isHaveAll = true;
                            boolean allClick = false;
                            // Unchecking a member of a fully selected group swaps the group for
                            // all other members. Members already in the list are skipped to avoid
                            // duplicates.
                            if (choosedList.contains(groupMap)) {
                                allClick = true;
                                choosedList.remove(groupMap);
                                for (int j = 0; j < personList.size(); j++) {
                                    Map<String, Object> personMap1 = personList.get(j);
                                    if (j != childPosition && !choosedList.contains(personMap1)) {
                                        choosedList.add(personMap1);
                                    }
                                }
                            }
                            // Adds the person, and if every member is now chosen, replaces them
                            // with the group map. personMap is reused as the loop variable here.
                            if (!allClick) {
                                choosedList.add(personMap);
                                for (int j = 0; j < personList.size(); j++) {
                                    personMap = personList.get(j);
                                    if (!choosedList.contains(personMap)) {
                                        isHaveAll = false;
                                        break;
                                    }
                                }
                                if (isHaveAll) {
                                    for (int j = 0; j < personList.size(); j++) {
                                        personMap = personList.get(j);
                                        choosedList.remove(personMap);
                                    }
                                    choosedList.add(contactsList.get(groupPosition));
                                }
                            }
                        }
                        updateView();
                    }
                }
                // Always consumes the click, so the list's own child-click handling does not run.
                return true;
            }
        });
    }

    /**
     * Replaces the grouped data and builds a new adapter over contactsList and choosedList.
     */
    @Override
    public void setData(List<Map<String, Object>> contactsList1) {
        // A null list keeps the previous contacts. If the result is empty, a toast reports that
        // there are no recipients.
        if (contactsList1 != null) {
            contactsList.clear();
            contactsList.addAll(contactsList1);
        }
        if (contactsList.size() == 0) {
            ToastUtil.displayToastLong(context, "暂无发送对象");
        }

        contactsListAdapter = new ContactsListAdapter(context, contactsList, choosedList);
        contactsListAdapter.setContactsListAdapterListener(this);
        elvContatacts.setVisibility(View.VISIBLE);
        elvContatacts.setAdapter(contactsListAdapter);
    }

    /**
     * Builds the request from the selection and sends it to the presenter.
     */
    private void getGroupId() {
        // packageId must run first because it also sets serviceType and destCount, which are
        // passed below.
        Map<String, Object> params = packageId(choosedList);
        int userType = -1;
        // userType is 0 for a teacher selection, 1 for a student selection, and -1 if selectedType
        // is empty.
        if (selectedType.equals("tea")) {
            userType = 0;
        } else if (selectedType.equals("stu")) {
            userType = 1;
        }
        params.put("userType", userType);
        contactsChooserPresenter.getGroupIdFromServer(context, params, serviceType, destCount);
    }

    /**
     * Converts the chosen maps into a parameter map with "unitIds" (whole units) and "users"
     * (individual recipients). The result depends on the logged-in user's type, and the method
     * sets serviceType, destCount and the two send flags as side effects.
     */
    private Map<String, Object> packageId(List<Map<String, Object>> relationInfoList) {
        int count = 0;
        List<Long> ids = new ArrayList<Long>();
        List<Map<String, Object>> from = new ArrayList<Map<String, Object>>();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Both flags are reset so that they describe only this selection.
        sendToPersonFlag = false;
        sendToUnitFlag = false;
        // For connector and student users, every entry is flattened to individual teacherIds. A
        // person entry contributes itself and a group contributes each member; duplicates by
        // userId are skipped, so a teacher in two chosen groups is listed once.
        if (UserTypeEnum.CONNECTOR.getId() == getUserType() || UserTypeEnum.STUDENT.getId() == getUserType()) {
            for (int i = 0; i < relationInfoList.size(); i++) {
                Map<String, Object> relationMap = relationInfoList.get(i);
                // An entry counts as a person when unitPersonList is missing or null.
                if (!relationMap.containsKey("unitPersonList") || relationMap.get("unitPersonList") == null) {
                    sendToPersonFlag = true;
                    boolean contains = false;
                    long userId = LongUtil.parseLong(String.valueOf(relationMap.get("teacherId")));
                    for (int j = 0; j < from.size(); j++) {
                        Map<String, Object> fromMap = from.get(j);
                        if (userId == LongUtil.parseLong(String.valueOf(fromMap.get("userId")))) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("userId", userId);
                        from.add(map);
                    }
                } else {
                    List<Map<String, Object>> unitPersonList = (List<Map<String, Object>>) relationMap.get("unitPersonList");
                    for (int j = 0; j < unitPersonList.size(); j++) {
                        boolean contains = false;
                        Map<String, Object> personMap = unitPersonList.get(j);
                        long userId = LongUtil.parseLong(String.valueOf(personMap.get("teacherId")));
                        for (int k = 0; k < from.size(); k++) {
                            Map<String, Object> fromMap = from.get(k);
                            if (userId == LongUtil.parseLong(String.valueOf(fromMap.get("userId")))) {
                                contains = true;
                                break;
                            }
                        }
                        if (!contains) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("userId", userId);
                            from.add(map);
                        }
                    }
                    sendToUnitFlag = true;
                }
            }
        } else if (UserTypeEnum.TEACHER.getId() == getUserType()) {
            // For teacher users, a person becomes a user entry with its unitId, using studentId or
            // teacherId according to selectedType. A group adds its unitId and adds its member
            // count to count. This branch does not de-duplicate.
            for (int i = 0; i < relationInfoList.size(); i++) {
                Map<String, Object> relationMap = relationInfoList.get(i);
                long unitId = LongUtil.parseLong(String.valueOf(relationMap.get("unitId")));
                if (!relationMap.containsKey("unitPersonList")) {
                    long userId = 0;
                    if ("stu".equals(selectedType)) {
                        userId = LongUtil.parseLong(String.valueOf(relationMap.get("studentId")));
                    } else {
                        userId = LongUtil.parseLong(String.valueOf(relationMap.get("teacherId")));
                    }

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("userId", userId);
                    map.put("unitId", unitId);
                    from.add(map);
                    sendToPersonFlag = true;
                } else {
                    List<Map<String, Object>> unitPersonList = (List<Map<String, Object>>) relationMap.get("unitPersonList");
                    count += unitPersonList.size();
                    ids.add(unitId);
                    sendToUnitFlag = true;
                }
            }
        }
        // Groups only give serviceType 2 with one destination per unit; any individual recipient
        // gives serviceType 1. Example for a teacher: groups of 30 and 40 give type 2 and
        // destCount 2, while one group of 30 plus 3 people give type 1 and destCount 33. For other
        // user types, both lists stay empty, giving type 1 and destCount 0.
        if (ids.size() > 0 && from.size() == 0) {
            serviceType = 2;
            destCount = ids.size();
        } else {
            serviceType = 1;
            destCount = count + from.size();
        }
        paramMap.put("unitIds", ids);
        paramMap.put("users", from);
        return paramMap;
    }

    /**
     * Opens the message screen with the group id and any forwarded content or file, then finishes
     * this chooser.
     */
    private void jumpToMsgSendAndReceivePage(Map<String, Object> groupMap) {
        Postcard postcard = ARouter.getInstance().build("/jxhd/MsgReceiveAndSendJxhdActivity");
        if (hasKeyAndValue(groupMap, "groupId")) {
            // groupId is cast to Long, so the map must hold a boxed Long under that key.
            postcard.withLong("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_GROUP_ID_LONG", (Long) groupMap.get("groupId"));
        }
        if (forwardContent != null && !forwardContent.equals("")) {
            postcard.withString("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_FORWARD_CONTENT_STRING", forwardContent);
        }
        if (forwardFilePath != null && !forwardFilePath.equals("")) {
            postcard.withString("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_FORWARD_FILE_PATH_STRING", forwardFilePath);
        }
        postcard.navigation();
        finish();
    }

    /**
     * True only when the key exists and maps to a non-null value.
     */
    private boolean hasKeyAndValue(Map<String, Object> map, String key) {
        return map.containsKey(key) && map.get(key) != null;
    }

    /**
     * Brings the screen in line with a newly logged-in identity. It re-evaluates whether identity
     * switching is allowed, reloads the contacts with refresh reset to false, and shows the new
     * title.
     */
    private void setNavigationTitle() {
        if (getUserInfo().getSingleUser()) {
            iftvArrowDown.setVisibility(View.INVISIBLE);
            llChoose.setEnabled(false);
        } else {
            iftvArrowDown.setVisibility(View.VISIBLE);
            llChoose.setEnabled(true);
        }

        refresh = false;
        ptrClassicFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        });
        title = getUserInfo().getUserInfo();
        amtvTitle.setText(title);
    }

    /**
     * Subscribes to contact data published on ContactsStorage.TAG_FROM_DB and passes each list to
     * setData.
     */
    private void registerGetContactsRxBus() {
        // Any earlier subscription is unregistered first, since onResume calls this every time and
        // would otherwise add duplicate subscribers.
        if (contactsStorageFromDbObservable != null) {
            RxBusWithTag.getInstance().unregister(ContactsStorage.TAG_FROM_DB, contactsStorageFromDbObservable);
        }
        try {
            contactsStorageFromDbObservable = RxBusWithTag.getInstance().register(ContactsStorage.TAG_FROM_DB);
            contactsStorageFromDbObservable
                    .compose(this.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Ends the pull-to-refresh animation on errors as well as on data, so
                            // the spinner does not stay visible.
                            ptrClassicFrameLayout.refreshComplete();
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(Object data) {
                            ptrClassicFrameLayout.refreshComplete();
                            // Only List payloads are used; anything else just ends the refresh.
                            if (data instanceof List) {
                                List<Map<String, Object>> contacts = (List<Map<String, Object>>) data;
                                if (contacts != null) {
                                    setData(contacts);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

}
