/*
 * Lets the user pick recipients from a cached tree of organizations, with a name or spelling
 * search; a pick is either a whole organization (a group map) or a single student or teacher. The
 * result either opens the message screen or is posted on an RxBus tag. The presenter fetches
 * contacts from the server and the database and answers through the onSuccess and onFailure
 * callbacks. The database result becomes contactsList, and both adapters wrap it together with the
 * shared choosedList. Every selection change ends in updateInfo, which derives selectedType from
 * the first chosen item, refreshes both adapters, rebuilds the chip row and recomputes msgType.
 */
package cn.solvitia.jxt.ui.contactchooser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ChineseTransformUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DeviceUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTSearchEditText;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.commons.widget.XxtPtrClassicHeader;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.ui.base.JxtBaseActivity;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendJxtActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择联系人
 */
public class ContactsChooserActivity extends JxtBaseActivity implements ContactsChooserMvpView {

    /**
     * Filled by getJxtActivityComponent().inject in onCreate. initView reads colors and strings
     * through it, so the injection has to come first.
     */
    @ActivityContext
    @Inject
    Context context;

    @Inject
    ContactsChooserPresenter contactsChooserPresenter;

    /**
     * Tag under which sendNoUniqueData posts the result map when the screen was opened with
     * flagRXBus set.
     */
    public static final String KEY_RXBUS_CONTACT_CHOOSE = "KEY_RXBUS_CONTACT_CHOOSE";

    private ContactsListAdapter contactsListAdapter;
    private TableLayout tlSelectedContacts;
    private ExpandableListView elvContatacts;
    /**
     * Chosen items, either group maps (a whole organization) or person maps. Both adapters receive
     * this same list reference, so any change here shows once notifyDataSetChanged runs. It may
     * arrive pre-filled from the launching intent and is replaced by an empty list in onCreate
     * when null.
     */
    ArrayList<Map<String,Object>> choosedList;
    private LinearLayout llEditText;

    /**
     * The same params objects are reused on every chip rebuild, so a width set on one pass stays
     * until a later pass overwrites it.
     */
    TableLayout.LayoutParams param;
    LinearLayout.LayoutParams editTextParams;

    private XXTSearchEditText searchEditText;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView lvContatacts;
    private ContactsSearchListAdapter searchAdapter;
    /**
     * Flat list rebuilt by searchContacts: header maps, each followed by the matching persons or
     * groups. searchAdapter reads it by reference.
     */
    private List<Map<String, Object>> searchList;
    /**
     * An empty string means tree mode; a non-empty one means search-list mode. onResume and the
     * text-change subscriber both branch on its length.
     */
    private String searchContent;

    /**
     * Holds "", "stu" or "tea", taken from the first entry of choosedList. While it is non-empty,
     * the click handlers ignore items of the other type, which keeps students and teachers from
     * being chosen together.
     */
    private String selectedType = "";
    /**
     * Set by updateMsgType to "gg" or "cc". dealDestContatacts picks its id-collection branch from
     * it.
     */
    private String msgType;
    private TextView amtvTitle;
    private IconFontTextView iftvBack;
    private IconFontTextView tvConfirm;
    /**
     * destId, destInfo, destUserType and destCount are outputs of dealDestContatacts. gotoSendMsg
     * passes them on as extras; destInfo is also placed in the RxBus payload.
     */
    private String destId;
    private String destInfo;
    private String destUserType;
    private String destCount;
    private String webId;

    // RXbus调用过来时，传递的数据
    boolean flagRXBus;
    /**
     * Subject registered under the "ContactsListAdapter" tag; it emits the group position whose
     * organization checkbox was toggled. onDestroy unregisters it.
     */
    private Observable ivCheckObservable;
    /**
     * Group maps loaded from the database, each carrying a unitPersonList. Positions here match
     * the ExpandableListView group positions the click handlers receive.
     */
    private List<Map<String, Object>> contactsList;
    /**
     * Rebuilt on each dealDestContatacts call. It holds clones of chosen groups tagged messageType
     * 1, plus per-unit groupings of individually chosen persons tagged messageType 2.
     */
    private List<Map<String, Object>> destUnitsList;
    private IconFontTextView etLeft;
    //用户分享到发表留言界面的信息
    String forwardContent;
    private boolean refreshSP;
    private boolean alreadyFailFlag;  // 是否已经刷新失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_chooser_jxt);

        // Created before anything else runs so that the refresh check and the database callback
        // can read the lists' sizes.
        contactsList = new ArrayList<>();
        searchList = new ArrayList<>();
        searchContent = "";

        // Injection precedes attachView and initView because both use the presenter and context
        // fields it fills.
        getJxtActivityComponent().inject(this);
        contactsChooserPresenter.attachView(this);
        // Fills forwardContent, choosedList, flagRXBus, showPersonTypeFlag and
        // ifSelectSinglePersonType from the intent extras. It must run before the null check
        // below.
        ARouter.getInstance().inject(this);

        initView();
        webId = String.valueOf(CommonUtil.getWebId(context));
        // A non-null "forwardText" extra overrides whatever ARouter injected into forwardContent.
        prepareDataFromPreActivity();
        // Later code calls choosedList.size() without checking for null, so an absent extra is
        // turned into an empty list here.
        if(choosedList == null){
            choosedList = new ArrayList<>();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, UIUtil closes the keyboard and releases focus from the focused
        // view. The event is still passed to super, so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            UIUtil.closeKeyBoardAndReleaseFocus(context, v, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on each resume so that the first failure dialog afterwards shows only the refresh
        // button.
        alreadyFailFlag = false;
        // Coming back with search text keeps the result list showing and skips reloading.
        // Otherwise the cached database contacts are loaded at once and a server refresh is
        // started. The refresh is posted so autoRefresh runs after the frame layout is attached
        // and laid out.
        if (searchContent.length() > 0) {
            lvContatacts.setVisibility(View.VISIBLE);
            elvContatacts.setVisibility(View.GONE);
        } else {
            searchContent = "";
            lvContatacts.setVisibility(View.GONE);
            elvContatacts.setVisibility(View.VISIBLE);
            contactsChooserPresenter.getContactsListFromDb(context, webId,getUserType(),showPersonTypeFlag);
            ptrClassicFrameLayout.post(new Runnable() {
                @Override
                public void run() {
                    ptrClassicFrameLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching this view, and unregistering releases
        // the subject created in setOnClickListener.
        contactsChooserPresenter.detachView();
        RxBusWithTag.getInstance().unregister("ContactsListAdapter",ivCheckObservable);
    }


    /**
     * Default used when the intent carries no such extra; it is passed unchanged to the
     * presenter's database query on each load.
     */
    int showPersonTypeFlag = 4;

    boolean ifSelectSinglePersonType =true;

    @Override
    public void onFailureGetContactsFromServer() {
        XXTHud.dismiss();
        ptrClassicFrameLayout.refreshComplete();
        XXTTwoBtnDialog dialog;
        dialog = new XXTTwoBtnDialog(context).setDialogTitle("温馨提醒")
                .setTip("\t\t联系人数据同步失败，请刷新同步。\n\t\t也可下拉页面刷新，同步数据。")
                .setBtnConfirm("刷新一下", View.VISIBLE)
                .setBtnCancel("取消", alreadyFailFlag ? View.VISIBLE:View.GONE)
                .setBtnDivider(alreadyFailFlag ? View.VISIBLE:View.GONE)
                .setTipGravity(Gravity.LEFT)
                .setIvCloseVisibility(View.GONE)
                .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {

                        // Starting autoRefresh again goes through onRefreshBegin, which retries
                        // the server request.
                        ptrClassicFrameLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                ptrClassicFrameLayout.autoRefresh();
                            }
                        });
                        Logger.getInstance(context).writeClickLog("点击刷新一下按钮-刷新失败对话框",getActivityName(),getActivityUrl(),"");

                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("点击取消刷新按钮-刷新失败对话框",getActivityName(),getActivityUrl(),"");


                    }
                });
        dialog.show();
        // Set after the dialog is shown, so the next failure dialog includes the cancel button.
        alreadyFailFlag = true;
    }

    @Override
    public void onSuccessGetContactsFromServer() {
        // The list is reloaded from the database rather than from the response. Its result arrives
        // in onSuccessGetContactsFromDb.
        ptrClassicFrameLayout.refreshComplete();
        XXTHud.dismiss();
        contactsChooserPresenter.getContactsListFromDb(context, webId,getUserType(),showPersonTypeFlag);

        // The last-update time is stamped only when the pull header is the custom
        // XxtPtrClassicHeader.
        if (ptrClassicFrameLayout.getHeaderView() instanceof XxtPtrClassicHeader) {
            XxtPtrClassicHeader header = (XxtPtrClassicHeader) ptrClassicFrameLayout.getHeaderView();
            header.setLastUpdateTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onSuccessGetContactsFromDb(List<Map<String, Object>> data) {
        // The data counts as unchanged when the sizes match and each list contains all of the
        // other by map equality. For example, the same five maps in a different order count as
        // unchanged, and the adapters are kept, so a second identical load does not reset the
        // list.
        boolean flag = false;
        if (data != null && contactsList != null) {
            if (data.size() == contactsList.size() && data.containsAll(contactsList) && contactsList.containsAll(data)) {
                flag = true;
            }
        }
        if (!flag) {
            contactsList.clear();
            contactsList.addAll(data);
            // A new adapter is built around the existing contactsList and choosedList objects, so
            // later selection changes only need notifyDataSetChanged.
            contactsListAdapter = new ContactsListAdapter(context, contactsList,choosedList);
            elvContatacts.setVisibility(View.VISIBLE);
            elvContatacts.setAdapter(contactsListAdapter);

            // The search adapter is rebuilt at the same time so it shares the same choosedList
            // reference.
            searchAdapter = new ContactsSearchListAdapter(context, searchList,choosedList);
            lvContatacts.setAdapter(searchAdapter);
        }
    }

    @Override
    public void onFailed(Throwable ex) {
        ToastUtil.displayToastShort(context,"网络连接失败");
    }

    /**
     * Only the first chosen item decides the type. For a group, unitType 0 or 2 gives "tea" and 1
     * gives "stu". For example, a first item that is a group with unitType "2" yields "tea". Any
     * other unitType, or a first item without itemType, leaves selectedType as it was. An empty
     * list resets it to "".
     */
    private void updateSelecteTyep() {
        if (choosedList != null && choosedList.size() != 0) {
            Map<String, Object> map = choosedList.get(0);
            if (map.containsKey("itemType")) {
                String type = map.get("itemType").toString();
                if ("stu".equals(type)) {
                    selectedType = "stu";
                } else if ("tea".equals(type)) {
                    selectedType = "tea";
                } else if ("group".equals(type)) {
                    Integer unitType = Integer.valueOf(map.get("unitType").toString());
                    if (unitType == 0 || unitType == 2) {
                        selectedType = "tea";
                    } else if (unitType == 1) {
                        selectedType = "stu";
                    }
                }
            }
        } else {
            selectedType = "";
        }
    }

    /**
     * This is the single refresh path after every selection or search change. The type is computed
     * first so both adapters render with the current type, then the chips and confirm count are
     * redrawn, then msgType is recomputed.
     */
    private void updateInfo() {
        updateSelecteTyep();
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
        updateMsgType();
    }

    /**
     * 根据联系人输入框的
     * 信息来更新当前联系人列表数据
     */
    private void searchContacts() {
        // A match is a person whose name, or its spelling from ChineseTransformUtil, contains
        // searchContent as a substring. Matching persons are collected by student or teacher. Each
        // matching person's group map is collected once per unitId, and its stuName or teaName
        // accumulates the matched names. For example, two matching students "A" and "B" in one
        // unit produce two person rows plus one group row with stuName "A,B".
        searchList.clear();

        List<Map<String, Object>> tempList = new ArrayList<>();
        try {
            // tempList holds the same map objects as contactsList, so the group-map writes below
            // change the maps in contactsList as well.
            tempList.addAll(contactsList);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        List<Map<String, Object>> searchStuList = new ArrayList<>();
        List<Map<String, Object>> searchTeaList = new ArrayList<>();
        List<Map<String, Object>> stuUnitList = new ArrayList<>();
        List<Map<String, Object>> teaUnitList = new ArrayList<>();

        if (tempList.size() > 0) {
            for (int j = 0; j < tempList.size(); j++) {
                Map<String, Object> map = tempList.get(j);
                if (map.containsKey("unitPersonList")) {
                    // A missing unitType is read as 0 and therefore falls into the teacher branch.
                    int unitType = IntUtil.parseInt((map.get("unitType") == null) ? "0" : map.get("unitType").toString());  // 组织权限

                    List<Map<String, Object>> unitPersonList = (List<Map<String, Object>>) map.get("unitPersonList");

                    for (int i = 0; i < unitPersonList.size(); i++) {
                        String name;  // 联系人名字
                        String nameSpellings;  // 联系人名字拼写
                        String unitName;  // 联系人所在组织id
                        // unitType 1 is searched as students and unitType 0 or 2 as teachers.
                        // Groups with any other unitType add nothing to the results.
                        if (unitType != 0 && unitType != 2) {
                            if (unitType == 1) {
                                name = unitPersonList.get(i).get("stuName").toString();
                                nameSpellings = ChineseTransformUtil.getSpelling(name);
                                unitName = unitPersonList.get(i).get("unitId").toString();
                                if (name.contains(searchContent) || nameSpellings.contains(searchContent)) {
                                    searchStuList.add(unitPersonList.get(i));
                                    // The loop runs to size inclusive. An index below size looks
                                    // for an existing entry with the same unitId and appends the
                                    // name to it. The extra pass at index size means no entry
                                    // matched, so the group map is added with this first matched
                                    // name.
                                    for (int k = 0; k <= stuUnitList.size(); k++) {
                                        if (k < stuUnitList.size()) {
                                            Map<String, Object> stuUnitMap = stuUnitList.get(k);
                                            String stuUnitStr = stuUnitMap.get("unitId").toString();
                                            if (unitName.equals(stuUnitStr)) {
                                                String stuStr = stuUnitMap.get("stuName").toString();
                                                stuStr += "," + name;
                                                stuUnitMap.put("stuName", stuStr);
                                                break;
                                            }
                                        } else if (k == stuUnitList.size()) {
                                            // 这里是新增unitName
                                            map.put("unitType", 1);
                                            map.put("stuName", name);
                                            map.put("itemType", "group");
                                            map.put("isUnit", true);
                                            stuUnitList.add(map);
                                            break;
                                        }
                                    }
                                    if (stuUnitList.size() == 0) {
                                        // 这里是新增unitName
                                        map.put("unitType", 1);
                                        map.put("stuName", name);
                                        map.put("itemType", "group");
                                        map.put("isUnit", true);
                                        stuUnitList.add(map);
                                    }
                                }
                            }
                        } else {
                            name = unitPersonList.get(i).get("teaName").toString();
                            nameSpellings = ChineseTransformUtil.getSpelling(name);
                            unitName = unitPersonList.get(i).get("unitId").toString();
                            if (name.contains(searchContent) || nameSpellings.contains(searchContent)) {
                                searchTeaList.add(unitPersonList.get(i));
                                // Same scheme as the student branch, keyed by teaName and recorded
                                // with unitType 2.
                                for (int k = 0; k <= teaUnitList.size(); k++) {
                                    if (k < teaUnitList.size()) {
                                        Map<String, Object> teaUnitMap = teaUnitList.get(k);
                                        String teaUnitStr = teaUnitMap.get("unitId").toString();
                                        if (unitName.equals(teaUnitStr)) {
                                            String teaStr = teaUnitMap.get("teaName").toString();
                                            teaStr += "," + name;
                                            teaUnitMap.put("teaName", teaStr);
                                            break;
                                        }
                                    } else if (k == teaUnitList.size()) {
                                        // 这里是新增unitName
                                        map.put("unitType", 2);
                                        map.put("teaName", name);
                                        map.put("itemType", "group");
                                        map.put("isUnit", true);
                                        teaUnitList.add(map);
                                        break;
                                    }
                                }
                                if (teaUnitList.size() == 0) {
                                    // 这里是新增unitName
                                    map.put("unitType", 2);
                                    map.put("teaName", name);
                                    map.put("itemType", "group");
                                    map.put("isUnit", true);
                                    teaUnitList.add(map);
                                }
                            }
                        }
                    }
                }
            }

            // Results are ordered as student persons, teacher persons, student groups, then
            // teacher groups. Each section that has entries is preceded by one header row.
            if (searchStuList.size() > 0) {
                Map<String, Object> headerMap = new HashMap<>();
                headerMap.put("unitName", "学生联系录");
                // Header rows carry itemType "header". The search click handler maps that to type
                // "" and adds nothing for them.
                headerMap.put("itemType", "header");
                searchList.add(headerMap);
                searchList.addAll(searchStuList);
            }
            if (searchTeaList.size() > 0) {
                Map<String, Object> headerMap = new HashMap<>();
                headerMap.put("unitName", "老师联系录");
                headerMap.put("itemType", "header");
                searchList.add(headerMap);
                searchList.addAll(searchTeaList);
            }
            if (stuUnitList.size() > 0) {
                Map<String, Object> headerMap = new HashMap<>();
                headerMap.put("unitName", "学生群组");
                headerMap.put("itemType", "header");
                searchList.add(headerMap);
                searchList.addAll(stuUnitList);
            }
            if (teaUnitList.size() > 0) {
                Map<String, Object> headerMap = new HashMap<>();
                headerMap.put("unitName", "教师群组");
                headerMap.put("itemType", "header");
                searchList.add(headerMap);
                searchList.addAll(teaUnitList);
            }
        }

        // updateInfo hands the current searchContent to searchAdapter and refreshes the chips.
        updateInfo();
    }

    /**
     * 更新已选择联系人列表
     */
    private void updateSelectedContacts() {
        // etLeft is shown only while nothing is chosen.
        if(choosedList.size() > 0){
            etLeft.setVisibility(View.GONE);
        }else{
            etLeft.setVisibility(View.VISIBLE);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and swapped in below, so the chips are rebuilt
        // from choosedList each time rather than patched.
        TableRow tr = (TableRow) inflater.inflate(R.layout.tablerow_choose_contacts_jxt, null);
        HorizontalScrollView sv_contacts = (HorizontalScrollView) tr.findViewById(R.id.sv_contacts);
        final LinearLayout ll_selected_contacts = (LinearLayout) sv_contacts.findViewById(R.id.ll_selected_contacts);

        // With nothing chosen, the chip table collapses to zero width.
        if(choosedList.size() == 0){
            param.width = 0;
            tlSelectedContacts.setLayoutParams(param);
        }
        for (int i = 0; i < choosedList.size(); i++) {
            Map<String,Object> item = choosedList.get(i);
            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_choose_contacts_jxt, null);
            TextView tv_selected_contact = (TextView) view.findViewById(R.id.tv_selected_contact);
            String name = "";
            if(item.containsKey("itemType")){
                if ("group".equals(item.get("itemType"))) {
                    name = item.get("unitName").toString();
                } else if ("tea".equals(item.get("itemType").toString())) {
                    name = item.get("teaName").toString();
                } else if ("stu".equals(item.get("itemType").toString())) {
                    name = item.get("stuName").toString();
                }
            }

            tv_selected_contact.setText(name);

            // Removal is by position. This stays correct because updateInfo rebuilds every chip
            // after each removal, which realigns the indexes with choosedList.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosedList.remove(index);
                    updateInfo();
                }
            });

            ll_selected_contacts.addView(view);

            // Chip widths are known only after layout, so a one-shot global-layout listener
            // measures the strip. Above screen width minus 100 px, the table is capped at screen
            // width minus 120 and scrolls. Otherwise the table takes the strip width and the
            // search box the rest. For example, on a 1080 px screen a 600 px strip leaves 480 px
            // for the box, while a 1000 px strip caps the table at 960.
            final int windowWidth =DeviceUtil.getDeviceWidth(context);//因为setWidth执行后并不能立即获取View的正确宽度。
            ll_selected_contacts.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so each one measures only the
                    // layout pass that follows this rebuild.
                    ll_selected_contacts.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = ll_selected_contacts.getWidth();
                    int margin = 10;
                    if(width > windowWidth-100){
                        param.width = windowWidth-120;
                        tlSelectedContacts.setLayoutParams(param);
                    }else{
                        editTextParams.width = windowWidth - width;
                        editTextParams.setMargins(10,margin,10,margin);
                        llEditText.setLayoutParams(editTextParams);
                        param.width = width ;
                        tlSelectedContacts.setLayoutParams(param);
                    }
                }
            });
        }
        tlSelectedContacts.removeAllViews();
        tlSelectedContacts.addView(tr);



        // The scroll is delivered through the Android main-thread scheduler after this method
        // returns, so fullScroll acts on the newly added chips and shows the rightmost one.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        sv_contacts.fullScroll(View.FOCUS_RIGHT);
                    }
                });

            // Counts recipients for the confirm label: each person adds 1 and each group adds the
            // size of its unitPersonList. For example, two persons plus a 30-member group show the
            // confirm text followed by "(32)".
            int total = 0;
            for (Map<String,Object> item : choosedList) {
                if(item.containsKey("itemType") &&("tea".equals(item.get("itemType").toString())||"stu".equals(item.get("itemType").toString()))){
                    total++;
                }else if(item.containsKey("itemType") && "group".equals(item.get("itemType").toString())){
                    total +=  ((List<Map<String,Object>>)item.get("unitPersonList")).size();
                }
            }
            // With an empty selection, the label shows no count and takes the minor text color.
            if (choosedList.isEmpty()) {
                tvConfirm.setText(context.getString(R.string.confirm));
                tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
            } else {
                tvConfirm.setText(context.getString(R.string.confirm) + "(" + total + ")");
                tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            }
    }

    private void initView() {
        elvContatacts = (ExpandableListView) findViewById(R.id.elv_contacts);
        lvContatacts = (ListView) findViewById(R.id.lv_contacts);
        tlSelectedContacts = (TableLayout) findViewById(R.id.tl_selected_contacts);
        searchEditText = (XXTSearchEditText) findViewById(R.id.xxt_et_search);

        // title bar
        tvConfirm = (IconFontTextView) findViewById(R.id.iftv_top_right);
        tvConfirm.setTextSize(18);
        tvConfirm.setText("确定");
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle = (TextView) findViewById(R.id.tv_top_title);
        amtvTitle.setVisibility(View.VISIBLE);
        amtvTitle.setText("选择联系人");
        amtvTitle.setTextSize(20);

        llEditText = (LinearLayout) findViewById(R.id.ll_edit_text);
        vSearchLine = findViewById(R.id.search_line);

        etLeft = (IconFontTextView) findViewById(R.id.et_left);

        // param sizes the chip table and editTextParams the search box beside it.
        // updateSelectedContacts rewrites both widths.
        param = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT, 0f);
        editTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f);

        elvContatacts.setGroupIndicator(null);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);

        // Only the title text view inside the pull header is restyled; the rest of the header
        // keeps the library defaults.
        TextView title = (TextView) ptrClassicFrameLayout.getHeader()
                .findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        title.setTextSize(16);
        title.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));

        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            // A pull refresh is allowed only in tree mode with nothing chosen. The list must also
            // be empty, or scrolled so the first row's top sits exactly at 0. When the first
            // position is visible but no child view exists yet, the refresh is refused.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                if (elvContatacts.getVisibility() == View.VISIBLE) {
                    if (choosedList.size() == 0) {
                        if (elvContatacts.getFirstVisiblePosition() == 0 && contactsList.size() > 0) {
                            if (elvContatacts.getChildAt(0) != null) {
                                return elvContatacts.getChildAt(0).getTop() == 0;
                            } else {
                                return false;
                            }
                        } else if (contactsList.size() == 0) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The server request is posted to the frame's queue. Its outcome returns through
                // onSuccessGetContactsFromServer or onFailureGetContactsFromServer, and both call
                // refreshComplete.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        contactsChooserPresenter.getContactsListFromServer(context, webId,getUserType());
                    }
                });
            }
        });

        // Touching the results list moves focus through UIUtil. Returning false lets the item
        // click still fire.
        lvContatacts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UIUtil.getFocus(context, v);
                return false;
            }
        });

        setOnClickListener();
    }

    private void setOnClickListener() {
        // 返回按钮
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("返回",getActivityName(),getActivityUrl(),"返回");
                        finish();
                    }
                });

        // 移动端确定按钮
        RxView.clicks(tvConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("确定",getActivityName(),getActivityUrl(),"");
                        // With flagRXBus set, the selection is posted back even when it is empty.
                        // dealDestContatacts runs first because sendNoUniqueData reads destInfo.
                        // Otherwise a non-empty selection is required before the message screen
                        // opens.
                        if (flagRXBus) {
                            dealDestContatacts();
                            sendNoUniqueData();
                        } else {
                            if (choosedList.size() > 0) {
                                XXTHud.show(context);
                                dealDestContatacts();
                                gotoSendMsg();
                            } else {
                                ToastUtil.displayToastLong(context, "请选择联系人");
                            }
                        }
                    }
                });
        //搜索框获取焦点或者失去焦点时要变化
        RxView.focusChanges(searchEditText)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean bool) {
                        // The line under the search box is colored by focus: divider gray when
                        // unfocused, the clickable accent color when focused.
                        if (!bool) {
                            vSearchLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color
                                    .divider_gray));
                        } else {
                            vSearchLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color
                                    .stress_clickable));
                        }
                    }
                });
        //搜索框的事件监听
        RxTextView.afterTextChangeEvents(searchEditText)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        searchContent = searchEditText.getText().toString();
                        // Non-empty text switches to the results list and re-runs the search.
                        // Empty text returns to the tree and only refreshes the adapters and
                        // chips.
                        if (searchContent.length() > 0) {
                            elvContatacts.setVisibility(View.GONE);
                            lvContatacts.setVisibility(View.VISIBLE);
                            searchContacts();
                        } else {
                            elvContatacts.setVisibility(View.VISIBLE);
                            lvContatacts.setVisibility(View.GONE);
                            updateInfo();
                        }
                    }
                });

        // 选择联系人表格listview
        ivCheckObservable =  RxBusWithTag.getInstance().register("ContactsListAdapter");
        // This subscription is not bound to the lifecycle; the unregister in onDestroy ends it
        // instead.
        ivCheckObservable.subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // Fires when a group checkbox is toggled. The group's type comes from its unitType and
            // must match selectedType unless nothing is chosen. A chosen group is removed. An
            // unchosen group replaces any of its members that were chosen individually, so each
            // unit appears either as the group or as persons. A mismatched type changes nothing,
            // but updateInfo still runs and redraws the checkbox.
            @Override
            public void onNext(Integer groupPosition) {// 全选和取消该组织也要做判断
                Logger.getInstance(context).writeClickLog("点击组织选择框", getActivityName(), getActivityUrl(), "取消或全选该组织");
                Map<String,Object> unit_i = contactsList.get(groupPosition);
                Integer unitType = Integer.valueOf(unit_i.get("unitType").toString());
                String tempType = "";
                if (unitType == 0 || unitType == 2) {
                    tempType = "tea";
                } else if (unitType == 1) {
                    tempType = "stu";
                }
                if ("".equals(selectedType) || selectedType.equals(tempType)) {
                    if (choosedList != null && choosedList.size() > 0 && choosedList.contains(unit_i)) {
                        // 取消选择
                        choosedList.remove(unit_i);
                    } else {
                        // 如果选中了某个组织，那么选中的时候要选中该组织下的人员，然后这些人员要从choosedList中去除
                        List<Map<String,Object>> list = (List<Map<String,Object>>) unit_i.get("unitPersonList");
                        for (int i = 0; i < list.size(); i++) {
                            Map<String,Object> person = list.get(i);
                            choosedList.remove(person);
                        }
                        choosedList.add(unit_i);
                    }
                }
                updateInfo();
            }
        });

        // Returning true consumes the click and blocks expanding. That happens when the index is
        // out of range or the group's type conflicts with selectedType; false lets the list expand
        // or collapse normally.
        elvContatacts.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int index, long id) {
                Logger.getInstance(context).writeClickLog("组织父item点击", getActivityName(), getActivityUrl(), "展开或关闭字item列表");
                boolean flag = true; // 是否处理完毕
                if (index >= 0 && index < contactsList.size()) {
                    Map<String,Object> unit_i = contactsList.get(index);
                    Integer unitType = Integer.valueOf(unit_i.get("unitType").toString());
                    String tempType = "";
                    if (unitType == 0 || unitType == 2) {
                        tempType = "tea";
                    } else if (unitType == 1) {
                        tempType = "stu";
                    }
                    if ("".equals(selectedType) || selectedType.equals(tempType)) {
                        flag = false;
                    }
                }
                return flag;
            }
        });

        // Handles picking a single member in the tree. A chosen member is removed. If its whole
        // group is chosen, the group is swapped for all the other members; for example, with group
        // {A, B, C} chosen, tapping B leaves A and C. Otherwise the member is added, and if every
        // member is then present they collapse into the group map. For example, with A and C
        // chosen, tapping B yields the group.
        elvContatacts.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                Logger.getInstance(context).writeClickLog("点击组织下个人", getActivityName(), getActivityUrl(), "选择或取消选择单个人");
                if (groupPosition >= 0 && groupPosition < contactsList.size()) {
                    Map<String,Object> unit_i = contactsList.get(groupPosition);
                    List<Map<String,Object>> list = (List<Map<String,Object>>) unit_i.get("unitPersonList");
                    Map<String,Object> person_i = list.get(childPosition);
                    //当前点击item类型和选择类型[没选、itemType=stu，itemType=tea]相符才处理
                    if ("".equals(selectedType) || person_i.containsKey("itemType")
                            && selectedType.equals(person_i.get("itemType").toString())) {
                        // When nothing is chosen, the type check passes through "".equals even for
                        // a member without an itemType key, because && binds tighter than ||.
                        if (choosedList != null && choosedList.size() > 0 && choosedList.contains(person_i)) {//choosedList包含该item
                            choosedList.remove(person_i);
                        } else {//不包含该item
                            boolean flag = false;
                            if (choosedList != null && choosedList.size() > 0 && choosedList.contains(unit_i)) {
                                choosedList.remove(unit_i);
                                for (int i = 0; i < list.size(); i++) {
                                    if (i != childPosition) {
                                        choosedList.add(list.get(i));
                                    }
                                }
                                flag = true;
                            }
                            if (!flag) {
                                choosedList.add(person_i);
                                flag = true;
                                for (int i = 0; i < list.size(); i++) {
                                    Map<String,Object> map = list.get(i);
                                    if (!choosedList.contains(map)) {
                                        flag = false;
                                        break;
                                    }
                                }
                                if (flag) {
                                    for (int i = 0; i < list.size(); i++) {
                                        Map<String,Object> map = list.get(i);
                                        choosedList.remove(map);
                                    }

                                    choosedList.add(contactsList.get(groupPosition));
                                }
                            }
                        }
                        updateInfo();
                    }
                }

                // The child click is always reported as handled, including when its type does not
                // match.
                return true;
            }
        });

        // Handles picks from the search results. Persons and groups there are the same map objects
        // held in contactsList, so equality and contains checks line up with the tree.
        lvContatacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
                Logger.getInstance(context).writeClickLog("搜索界面点击个人", getActivityName(), getActivityUrl(), "选择或取消选择单个人（搜索界面）");
                if (position >= 0 && position < searchList.size()) {
                    Map<String,Object> item_i = searchList.get(position);
                    String tempType = "";
                    // Groups are mapped to "tea" or "stu" from unitType, and headers or unknown
                    // types to "". An empty type is accepted only while nothing is chosen, and
                    // even then it adds nothing.
                    if(item_i.containsKey("itemType")){//如果当前点击item类型和选择类型[没选、itemType=stu，itemType=tea]不符则退出
                        tempType = item_i.get("itemType").toString();
                        if(!"tea".equals(tempType) && !"stu".equals(tempType)){
                            if("group".equals(tempType)){
                                Integer unitType = Integer.valueOf(item_i.get("unitType").toString());
                                if (unitType == 0 || unitType == 2) {
                                    tempType = "tea";
                                } else if (unitType == 1) {
                                    tempType = "stu";
                                } else {
                                    tempType = "";
                                }
                            }else{
                                tempType = "";
                            }
                        }
                        if ("".equals(selectedType) || selectedType.equals(tempType)) {
                            if (choosedList != null && choosedList.size() > 0 && choosedList.contains(item_i)) {
                                choosedList.remove(item_i);//包含该item则删除
                            } else {
                                if ("tea".equals(item_i.get("itemType").toString()) || "stu".equals(item_i.get("itemType").toString())) {
                                    String unitId = item_i.get("unitId").toString();//获取组织
                                    // The first group in contactsList with the same unitId is
                                    // used. If none is found, the index stays -1 and the person is
                                    // not added.
                                    int contactsListUnitIndex = -1;
                                    for (int j = 0; j < contactsList.size(); j++) {
                                        Map<String,Object> tempItem = contactsList.get(j);
                                        if ((tempItem.containsKey("itemType") && "group".equals(tempItem.get("itemType").toString()))) {
                                            String tempUnitId = tempItem.get("unitId").toString();//获取组织
                                            if (tempUnitId.equals(unitId)) {
                                                contactsListUnitIndex = j;
                                                break;
                                            }
                                        }
                                    }
                                    if (contactsListUnitIndex >= 0) {

                                        Map<String,Object> unit_i = contactsList.get(contactsListUnitIndex);
                                        List<Map<String,Object>> person_i_List = (List<Map<String,Object>>) contactsList.get(contactsListUnitIndex).get("unitPersonList");

                                        // indexOf matches by map equality and gives the person's
                                        // position among the group's members. That position is
                                        // then excluded when the group is split back into
                                        // individual members.
                                        int indexInPersonList = person_i_List.indexOf(item_i);//点击item在当前组织子项序号
                                        boolean flag = false;
                                        if (choosedList != null && choosedList.size() > 0 && choosedList.contains(unit_i)) {//choosedList包含该组织
                                            choosedList.remove(unit_i);//choosedList删除本组织
                                            flag = true;
                                            for (int j = 0; j < person_i_List.size(); j++) {//遍历查询子项，与当前item不同的子项Person添加到choosedList中
                                                if (j != indexInPersonList) {
                                                    choosedList.add(person_i_List.get(j));
                                                }
                                            }
                                        }


                                        // Same rules as the tree child click: add the person, and
                                        // once every member of the unit is chosen, replace them
                                        // with the group map.
                                        if (!flag) {//choosedList没有该组织
                                            choosedList.add(item_i);
                                            flag = true;

                                            for (int j = 0; j < person_i_List.size(); j++) {
                                                Map<String,Object> map = person_i_List.get(j);
                                                if (!choosedList.contains(map)) {//子项Person不全在choosedList中
                                                    flag = false;
                                                    break;
                                                }
                                            }
                                            if (flag) {//子项Person全在choosedList中
                                                for (int j = 0; j < person_i_List.size(); j++) {
                                                    Map<String,Object> map = person_i_List.get(j);
                                                    choosedList.remove(map);
                                                }

                                                choosedList.add(contactsList.get(contactsListUnitIndex));
                                            }
                                        }
                                    }
                                } else if ("group".equals(item_i.get("itemType").toString())) {
                                    List<Map<String,Object>> person_j_List = (List<Map<String,Object>>) item_i.get("unitPersonList");
                                    if (person_j_List != null && person_j_List.size() > 0) {
                                        for (int j = 0; j < person_j_List.size(); j++) {
                                            Map<String,Object> map = person_j_List.get(j);
                                            choosedList.remove(map);
                                        }
                                    }
                                    choosedList.add(item_i);
                                }
                            }
                        }
                    }
                    updateInfo();
                }
            }
        });

    }


    ///////////////////////////////////////////////////////
    ////////////////       数据处理       ///////////////////
    ///////////////////////////////////////////////////////

    public void prepareDataFromPreActivity() {
        // Reads only the "forwardText" extra. An absent or null value leaves forwardContent as
        // injected.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 转发内容，可有可无
            if (bundle.containsKey("forwardText")) {
                if(null != bundle.get("forwardText")){
                    forwardContent = bundle.getString("forwardText");
                }
            }
        }
    }

    /**
     * 跳转到发留言界面
     */
    private void gotoSendMsg() {
        // The ids, names, counts and forwardContent gathered so far are passed as extras. The
        // activity finishes after starting the next screen, so Back does not return here.
        Intent intent = new Intent();
        intent.setClass(context, MsgReceiveAndSendJxtActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 途中传递值
        intent.putExtra("destId", destId);
        intent.putExtra("msgType", msgType);
        intent.putExtra("destInfo", destInfo);
        intent.putExtra("destUserType", destUserType);
        intent.putExtra("destCount", destCount);
        intent.putExtra("sourceType", 2);
        intent.putExtra("forwardText", forwardContent);
        startActivity(intent);

       finish();
    }

    /**
     * Builds destId as a comma-terminated list of distinct recipient ids, destCount as the number
     * of those ids, and destInfo as the first three names. In "gg" mode only chosen groups
     * contribute their unitId. In "cc" mode teachers contribute teaId and students their conId and
     * con2Id, and groups are expanded to their members' ids. Any exception is logged, leaving
     * whatever was built up to that point.
     */
    private void dealDestContatacts() {
        destId = "";
        destInfo = "";

        destUnitsList = new ArrayList<>();

        try {
            // With selectedType "", destUserType keeps its previous value.
            if ("stu".equals(selectedType)) {
                destUserType = "2";
            } else if ("tea".equals(selectedType)) {
                destUserType = "0";
            }

            // The TreeSet removes duplicate ids and sorts them as strings. For example, "7", "12"
            // and "7" become "12,7,".
            TreeSet<String> ts = new TreeSet<>();
            List<Map<String, Object>> detPersonList = new ArrayList<>();

            //公告留言
            if ("gg".equals(msgType)) {
                for (int i = 0; i < choosedList.size(); i++) {
                    // The cast requires each chosen map to be a HashMap; any other Map type throws
                    // ClassCastException here, which the outer catch logs.
                    HashMap<String, Object> item_i = (HashMap<String, Object>) choosedList.get(i);
                    String type = item_i.get("itemType").toString();
                    if ("group".equals(type)) {
                        ts.add(item_i.get("unitId").toString());
                        // HashMap.clone is shallow, so messageType goes only on the copy while
                        // unitPersonList is still the same list object.
                        HashMap<String, Object> mapClone = (HashMap<String, Object>) item_i.clone();
                        mapClone.put("messageType", 1);
                        destUnitsList.add(mapClone);
                    }
                }
            } else if ("cc".equals(msgType)) {
                for (int i = 0; i < choosedList.size(); i++) {
                    HashMap<String, Object> item_i = (HashMap<String, Object>) choosedList.get(i);
                    String type = item_i.get("itemType").toString();
                    //是否老师
                    if ("tea".equals(type)) {
                        ts.add(item_i.get("teaId").toString());
                        detPersonList.add(item_i);
                    } else if ("stu".equals(type)) {//是否学生
                        // A student's contact id is used only when it is non-empty and either its
                        // XxtFlag or UseFlag equals "1". For example, conId "9" with conUseFlag
                        // "1" and an empty con2Id adds one id.
                        if (item_i.get("conId") != null && !item_i.get("conId").toString().isEmpty() && ("1".equals(item_i.get("conXxtFlag")) || "1".equals(item_i.get("conUseFlag")))) {
                            ts.add(item_i.get("conId").toString());
                        }
                        if (item_i.get("con2Id") != null && !item_i.get("con2Id").toString().isEmpty() && ("1".equals(item_i.get("con2XxtFlag")) || "1".equals(item_i.get("con2UseFlag")))) {
                            ts.add(item_i.get("con2Id").toString());
                        }
                        detPersonList.add(item_i);
                    } else if ("group".equals(type)) {
                        List<HashMap<String, Object>> list = (List<HashMap<String, Object>>) item_i.get("unitPersonList");
                        for (int j = 0; j < list.size(); j++) {
                            HashMap<String, Object> item_j = list.get(j);
                            String memberType = item_j.get("itemType").toString();
                            if ("tea".equals(memberType)) {
                                ts.add(item_j.get("teaId").toString());
                            } else {
                                if ("stu".equals(memberType)) {//是否学生
                                    if (item_j.get("conId") != null && !item_j.get("conId").toString().isEmpty() && ("1".equals(item_j.get("conXxtFlag")) || "1".equals(item_j.get("conUseFlag")))) {
                                        ts.add(item_j.get("conId").toString());
                                    }
                                    if (item_j.get("con2Id") != null && !item_j.get("con2Id").toString().isEmpty() && ("1".equals(item_j.get("con2XxtFlag")) || "1".equals(item_j.get("con2UseFlag")))) {
                                        ts.add(item_j.get("con2Id").toString());
                                    }
                                }
                            }
                        }
                        HashMap<String, Object> mapClone = (HashMap<String, Object>) item_i.clone();
                        mapClone.put("messageType", 1);
                        destUnitsList.add(mapClone);
                    }
                }
            }

            // Individually chosen persons are grouped by unit into destUnitsList only in "cc"
            // mode, since the "gg" branch adds none.
            if (detPersonList.size() != 0) {
                updateDetsUnits(detPersonList);
            }

            Iterator it = ts.iterator();
            while (it.hasNext()) {
                String s = (String) it.next();
                destId += s + ",";
            }
            destCount = String.valueOf(ts.size());

            // Takes up to three names, each followed by a comma, then drops the last comma and
            // appends "..." when more than three items are chosen. For example, five picks A to E
            // give "A,B,C...". An empty selection makes substring(0, -1) throw, the catch logs it,
            // and destInfo stays "".
            for (int i = 0; i < choosedList.size() && i < 3; i++) {
                HashMap<String, Object> map = (HashMap<String, Object>) choosedList.get(i);
                String type = map.get("itemType").toString();
                if ("tea".equals(type)) {
                    destInfo += map.get("teaName").toString();
                    destInfo += ",";
                } else if ("stu".equals(type)) {
                    destInfo += map.get("stuName").toString();
                    destInfo += ",";
                } else if ("group".equals(type)) {
                    destInfo += map.get("unitName").toString();
                    destInfo += ",";
                }
            }
            destInfo = destInfo.substring(0, destInfo.length() - 1);
            if (choosedList.size() > 3) {
                destInfo += "...";
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Each person is appended to the first unit in destUnitsList whose unitId string equals the
     * person's unitId. Otherwise a new unit map tagged messageType 2 is created with the person's
     * unitId, unitName and a one-person list.
     */
    private void updateDetsUnits(List<Map<String, Object>> detPersonList) {
        for (Map<String, Object> detPerson : detPersonList) {
            boolean isMatchUnit = false;
            for (Map<String, Object> destUnit : destUnitsList) {
                if (destUnit.get("unitId").toString().equals(detPerson.get("unitId"))) {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) destUnit.get("unitPersonList");
                    list.add(detPerson);
                    destUnit.remove("unitPersonList");
                    destUnit.put("unitPersonList", list);
                    isMatchUnit = true;
                    break;
                }
            }
            if (!isMatchUnit) {
                Map<String, Object> unitNew = new HashMap<String, Object>();
                unitNew.put("unitId", detPerson.get("unitId"));
                unitNew.put("unitName", detPerson.get("unitName"));

                unitNew.put("messageType", 2);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                list.add(detPerson);
                unitNew.put("unitPersonList", list);

                destUnitsList.add(unitNew);
            }
        }
    }

    /**
     * A teacher user gets "gg" when only groups are chosen, and "cc" once any single teacher or
     * student is among them. For example, two groups give "gg", and adding one student gives "cc".
     * Non-teachers and a missing user both get "cc".
     */
    private void updateMsgType() {
        if (getUserInfo() != null) {
            if (getUserInfo().getUserType() == UserTypeEnum.TEACHER.getId()) {
                msgType = "gg";

                for (Map<String,Object> item : choosedList) {
                    if (item.containsKey("itemType") && ("tea".equals(item.get("itemType").toString()) || "stu".equals(item.get("itemType").toString()))) {
                        msgType = "cc";
                        break;
                    }
                }
            } else {
                msgType = "cc";
            }
        } else {
            msgType = "cc";
        }
    }

    /**
     * Builds the RxBus payload. cList holds copies of the chosen maps without messageType.
     * dataList groups the choice by unit: history entries contribute their unitMapList, chosen
     * groups go in whole, and persons are gathered under one entry per unitId. For example, two
     * students from the same unit become one entry with allChooseFlag false.
     */
    private void sendNoUniqueData() {
        List<Map<String, Object>> dataList = new ArrayList<>();
        List<Map<String, Object>> cList = new ArrayList<>();

        for (Map<String,Object> item_i : choosedList) {
            Map<String, Object> map = new HashMap<>();
            map.putAll(item_i);
            if (map.containsKey("messageType")) {
                map.remove("messageType");
            }
            cList.add(map);
        }

        for (Map<String,Object> item_i : choosedList) {
            String type = item_i.get("itemType").toString();
            // Items flagged hisFlag "1" are not added themselves; only their unitMapList entries
            // are, and only when that key exists.
            if (MapUtil.getStringFromMap(item_i,"hisFlag").equals("1")) {
                if (item_i.containsKey("unitMapList")) {
                    dataList.addAll((List<Map<String, Object>>) item_i.get("unitMapList"));
                }
                continue;
            }

            if ("group".equals(type)) {
                // allChooseFlag is written onto the chosen group map itself, not onto a copy.
                item_i.put("allChooseFlag", true);
                dataList.add(item_i);
                continue;
            }

            boolean flag = false;
            for (int m = 0; m < dataList.size(); m++) {
                Map<String, Object> unitData = dataList.get(m);
                if (unitData.get("unitId").toString().equals(item_i.get("unitId"))) {
                    List<Map<String, Object>> unitPersonList_temp = (List<Map<String, Object>>) unitData.get("unitPersonList");
                    unitPersonList_temp.add(item_i);
                    unitData.remove("unitPersonList");
                    unitData.put("unitPersonList", unitPersonList_temp);
                    flag = true;
                    break;
                }
            }
            if (!flag) {

                Map<String, Object> map = new HashMap<>();
                map.put("unitId", item_i.get("unitId"));
                map.put("unitName", item_i.get("unitName"));
                // A new unit entry gets unitType 1 when it starts from a student and 2 otherwise.
                if ("stu".equals(type)) {
                    map.put("unitType", 1);
                } else {
                    map.put("unitType", 2);
                }
                map.put("allChooseFlag", false);

                List<Map<String, Object>> list = new ArrayList<>();
                list.add(item_i);
                map.put("unitPersonList", list);
                dataList.add(map);
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("dataList", dataList);
        map.put("selectedType", selectedType);
        map.put("selectedHisUnitType", "0");
        map.put("choosedList", cList);
        map.put("destInfo", destInfo);

        // The receiver gets dataList, selectedType, selectedHisUnitType "0", cList and destInfo
        // under KEY_RXBUS_CONTACT_CHOOSE, and the screen then closes.
        RxBusWithTag.getInstance().send(KEY_RXBUS_CONTACT_CHOOSE, map);
        finish();
    }

    ///////////////////////////////////////////////////////
    ////////////////       获取页面名称       ///////////////////
    ///////////////////////////////////////////////////////
    @Override
    protected String getActivityName(){
        // This label is passed to every writeClickLog call on this screen.
        return "选择联系人界面";
    }





    /**
     * The line under the search box, bound in initView and recolored by the focus-change
     * subscriber.
     */
    private View vSearchLine;
}
