/*
 * Shows the address book as an expandable list of groups, switches to a flat search list while the
 * search box holds text, and opens a contact's detail page on tap. Contacts load asynchronously:
 * pull-to-refresh asks the presenter for them, and they come back over the RxBusWithTag channel
 * ContactsStorage.TAG_FROM_DB, which handleDataMsg subscribes to on each resume. Search results
 * come back through onSuccessGetSearchContactListFromDb. Both lists are shared with their
 * adapters, so they are cleared and refilled in place. onResume picks the contact view or the tips
 * view from unlockFlag, and an identity switch re-titles the screen and forces a refresh.
 */
package cn.solvitia.jxhd.ui.contact.contactlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTSearchEditText;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.data.ContactsStorage;
import cn.solvitia.jxhd.internal.domain.ContactTypeEnum;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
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
import rx.schedulers.Schedulers;

/**
 * Description：通讯录展示界面.
 */

public class ContactListFragment extends XxtBaseFragment implements ContactListMvpView {

    /**
     * Null until onCreateView injects it through the host activity's component; attachView follows
     * at once, and detachView runs in onDestroyView.
     */
    @Inject
    ContactListPresenter contactListPresenter;
    /**
     * Bus tag this fragment listens on. Any event sent with it re-titles the screen and reloads
     * the contacts.
     */
    public static final String TAG_CHANGE_SUCCESS_IN_MSG_GROUP_LIST = "TAG_CHANGE_SUCCESS_IN_MSG_GROUP_LIST";
    /**
     * 显示通讯录界面的控件
     */
    private RelativeLayout rlSearch;         //搜索boxView的布局
    /**
     * Shown when the search box is empty; the current search text decides whether this list or
     * rvContacts is visible.
     */
    private ExpandableListView elvContacts;      //过滤前手风琴展示的通讯录列表
    /**
     * Shown while the search box holds text.
     */
    private RecyclerView rvContacts;             //过滤后展示的搜索列表
    private XXTSearchEditText etSearchContact;   //搜索输入框
    private TextView tvTitle;                    //通讯录标题
    private IconFontTextView iftvBack;           //返回键
    private IconFontTextView iftvArrowDown;      //切换身份键
    private Context context;
    /**
     * Current subscription to ContactsStorage.TAG_FROM_DB. It is replaced on every onResume and
     * unregistered in onDestroyView.
     */
    private Observable getDataFromDbRxMsgObservable;
    private RelativeLayout rlShowTips;     //显示鉴权失败时的提示
    private Button btnUnlock;                      //授权失败时显示的解锁按钮
    private TextView tvTips;                      //授权失败时显示的tips内容
    private PtrClassicFrameLayout ptrClassicFrameLayout;    // 下拉刷新无极限框架
    /**
     * Re-registered on every onResume, with the old one unregistered first, so each event is
     * handled once.
     */
    private Observable<Object> changeIdentitySuccessInMsgGroupListObservable = null;    // 切换身份观察者

    /**
     * 适配器
     */
    private ContactListAdapter contactAdapter;
    private SearchContactListAdapter searchAdapter;

    /**
     * 局部变量
     */
    private String searchContent = "";      //搜索的内容
    /**
     * Each entry is one group map: "unitId" and "unitPersonList", which holds member maps.
     * ContactListAdapter holds this same list instance, so it must only be mutated in place.
     */
    private List<Map<String, Object>> contactList = new ArrayList<>();   //过滤前的通讯录列表
    /**
     * The same instance is held by SearchContactListAdapter. Each entry is a member map that
     * carries its own "unitId".
     */
    private List<Map<String, Object>> searchContactList = new ArrayList<>();   //搜索并将过过滤后的通讯录列表
    /**
     * Defaults to true; the password-result handlers overwrite it. When false, onResume shows the
     * tips instead of the contacts.
     */
    private Boolean unlockFlag = true;
    private boolean isFirstEnter = true; // 是否第一次进入，第一次进入时不显示解锁失败提示
    /**
     * Passed to the presenter on the next refresh, then reset to true. Each programmatic
     * autoRefresh sets it to false first, so only that one refresh is marked as not
     * user-triggered.
     */
    private boolean isUserRefresh = true; // 是否手动刷新

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPassword();
        isFirstEnter = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        ((JxhdBaseActivity) getActivity()).getJxhdActivityComponent().inject(this);
        contactListPresenter.attachView(this);
        View view = inflater.inflate(R.layout.fragment_contact_list_jxhd, container, false);
        // Must run before the adapters are bound, since it finds the list views; it also installs
        // the refresh handler and reads the user info for the title.
        initViews(view);
        registerClickEvent();
        // The adapters receive the fields' own list instances, which is why later updates clear
        // and refill those lists rather than reassigning them.
        contactAdapter = new ContactListAdapter(context, contactList);
        elvContacts.setAdapter(contactAdapter);
        searchAdapter = new SearchContactListAdapter(searchContent, searchContactList, context);
        rvContacts.setAdapter(searchAdapter);
        return view;
    }

    /**
     * 监听点击事件
     */
    private void registerClickEvent() {
        clickEventOnBack();
        clickEventOnArrowDown();
        clickEventOnSerachEditText();
        clickEventOnExpandListView();
        clickEventOnUnlock();
    }

    /**
     * 设置标题部分的用户信息
     */
    private void setTitle() {
        UserDetailInfo userDetailInfo = ((JxhdBaseActivity) getActivity()).getUserInfo();
        String userInfo = userDetailInfo.getUserInfo();
        // When getSingleUser returns true, the switch-identity arrow is hidden, so there is no way
        // to switch from here.
        if (userDetailInfo.getSingleUser()) {
            iftvArrowDown.setVisibility(View.GONE);
        } else {
            iftvArrowDown.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(userInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-subscribes to the contacts bus on every resume, dropping the previous subscription.
        handleDataMsg();
        // The search adapter was created in onCreateView, so its click listener can be set here
        // and is simply replaced on each resume.
        clickEventOnSearchListView();
        if (unlockFlag) {
            rlShowTips.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            searchContent = etSearchContact.getText().toString();
            // An empty search box reloads the full list with a refresh; otherwise the search is
            // re-run against the contacts already held.
            if ("".equals(searchContent)) {
                rvContacts.setVisibility(View.GONE);
                elvContacts.setVisibility(View.VISIBLE);
                // Marks the next refresh as automatic; onRefreshBegin hands this false to the
                // presenter and then resets it.
                isUserRefresh = false;
                // autoRefresh is posted so it runs after the current pass on the UI thread rather
                // than during onResume.
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh();
                    }
                });
            } else {
                rvContacts.setVisibility(View.VISIBLE);
                elvContacts.setVisibility(View.GONE);
                contactListPresenter.getSearchedContactorListFromDb(searchContent, contactList, context);
            }
        } else if (!isFirstEnter) {
            //未解锁时显示提示
            rlShowTips.setVisibility(View.VISIBLE);
            elvContacts.setVisibility(View.GONE);
            rlSearch.setVisibility(View.GONE);
            tvTips.setText(getContext().getString(R.string.jxhd_contact_unlock_fail_tips));
        }
        isFirstEnter = false;
        // Runs on every resume, whether locked or not.
        registerChangeIdentitySuccessInMsgGroupListObservable();
    }

    /**
     * 点击事件
     */
    private void clickEventOnUnlock() {
        // throttleFirst drops any further taps within one second of the tap it lets through.
        RxView.clicks(btnUnlock)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        //点击后跳转到解锁界面
                        Logger.getInstance(context).writeClickLog("点击解锁按钮", getFragmentName(), getFragmentUrl(), "跳转到解锁界面");
                        checkPassword();
                    }
                });
    }

    /**
     * 返回,结束自身Activity
     */
    private void clickEventOnBack() {
        RxView.clicks(iftvBack)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        Logger.getInstance(context).writeClickLog("点击返回", getFragmentName(), getFragmentUrl(), "");
                        // Finishes the whole host activity, not only this fragment.
                        getActivity().finish();
                    }
                });
    }

    /**
     * 点击切换身份
     */
    private void clickEventOnArrowDown() {
        RxView.clicks(iftvArrowDown)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        Logger.getInstance(context).writeClickLog("点击切换身份", getFragmentName(), getFragmentUrl(), "");
                        // The presenter runs the identity switch and reports its outcome through
                        // stopLogin.
                        contactListPresenter.selectUserLogin(context);
                    }
                });

    }

    /**
     * 点击搜索框
     */
    private void clickEventOnSerachEditText() {
        RxTextView.afterTextChangeEvents(etSearchContact)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        Logger.getInstance(context).writeClickLog("点击搜索联系人的编辑框", getFragmentName(), getFragmentUrl(), "");
                        searchContent = etSearchContact.getText().toString();
                        // The query runs on every text change with no debounce: typing "ab"
                        // queries "a", then "ab". Clearing the box brings back the group list
                        // without a query.
                        if (searchContent != null && searchContent.length() > 0) {
                            rvContacts.setVisibility(View.VISIBLE);
                            elvContacts.setVisibility(View.GONE);
                            // Searches within contactList as already loaded. Results arrive
                            // asynchronously through onSuccessGetSearchContactListFromDb.
                            contactListPresenter.getSearchedContactorListFromDb(searchContent, contactList, context);
                        } else {
                            elvContacts.setVisibility(View.VISIBLE);
                            rvContacts.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 设置 ExpandListView 点击事件
     */
    private void clickEventOnExpandListView() {

        // Returning false leaves expand and collapse to ExpandableListView's default handling.
        elvContacts.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //groupPosition：组下标；id：当前点击组id；
                return false;
            }
        });

        //设置(子)二级列表点击监听器,点击事件
        elvContacts.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                List<Map<String, Object>> subItemList;
                Map<String, Object> itemContactList;
                // The bounds checks cover positions that no longer match the data. With 2 groups,
                // a groupPosition of 3 skips everything and returns false.
                if (groupPosition >= 0 && groupPosition < contactList.size()) {
                    itemContactList = contactList.get(groupPosition);
                    subItemList = new ArrayList<>();
                    if (itemContactList.containsKey("unitPersonList")) {
                        // This unchecked cast depends on the group map shape described at
                        // contactList.
                        subItemList = (List<Map<String, Object>>) itemContactList.get("unitPersonList");
                        if (childPosition >= 0 && childPosition < subItemList.size()) {
                            Map<String, Object> subItemMap = subItemList.get(childPosition);
                            // The member must carry both keys, yet the unit id passed on comes
                            // from the group map. If that group value does not parse as a long,
                            // Long.parseLong throws NumberFormatException.
                            if (subItemMap.containsKey("itemType") && subItemMap.containsKey("unitId")) {
                                String type = String.valueOf(subItemMap.get("itemType"));
                                Long unitId = Long.parseLong(String.valueOf(itemContactList.get("unitId")));
                                gotoContactDetailPage(type, unitId, subItemMap);
                                // True consumes the click; every path that fails a check falls
                                // through and returns false.
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }


    /**
     * 设置RecyclerView 的点击事件
     */
    private void clickEventOnSearchListView() {
        // Re-set on every onResume; the newest listener replaces the previous one.
        searchAdapter.setOnRecyclerListListener(new SearchContactListAdapter.OnRecyclerListListener() {
            @Override
            public void onClickSearchItem(int position) {
                Map<String, Object> subItemMap;
                if (position >= 0 && position < searchContactList.size()) {
                    subItemMap = searchContactList.get(position);
                    if (subItemMap.containsKey("itemType") && subItemMap.containsKey("unitId")) {
                        // Here the unit id comes from the member map itself, unlike the group
                        // list, which takes it from the group.
                        long unitId = Long.parseLong(String.valueOf(subItemMap.get("unitId")));
                        String type = String.valueOf(subItemMap.get("itemType"));
                        gotoContactDetailPage(type, unitId, subItemMap);
                    }
                }
            }
        });
    }

    /**
     * 跳转到详情页面
     */
    private void gotoContactDetailPage(String type, long unitId, Map<String, Object> subItemMap) {
        // Only an itemType equal to the STUDENT string takes the student branch; any other value,
        // including "null" when the key holds null, is treated as a teacher.
        Postcard postcard = ARouter.getInstance().build("/jxhd/ContactDetailActivity");
        if (ContactTypeEnum.STUDENT.getString().equals(type)) {
            // The id value is turned into text and parsed, so a Long, an Integer or a numeric
            // String all work; anything else throws NumberFormatException.
            postcard.withLong("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_USER_ID_LONG", Long.parseLong(String.valueOf(subItemMap.get("studentId"))));
            postcard.withString("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_NAME_STRING", String.valueOf(subItemMap.get("stuName")));
            postcard.withLong("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_UNIT_ID_LONG", unitId);
            postcard.withBoolean("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_CONTACT_TYPE_IS_TEACHER_BOOLEAN", false);
        } else {
            postcard.withLong("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_USER_ID_LONG", Long.parseLong(String.valueOf(subItemMap.get("teacherId"))));
            postcard.withString("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_NAME_STRING", String.valueOf(subItemMap.get("teaName")));
            // The teacher branch passes no unit id, so unitId goes unused here.
            postcard.withBoolean("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_CONTACT_TYPE_IS_TEACHER_BOOLEAN", true);
        }
        // Starts the detail activity with the extras collected above.
        postcard.navigation();
    }

    /**
     * 将控件实例化
     */
    private void initViews(View view) {
        rlSearch = view.findViewById(R.id.rl_search);
        elvContacts = view.findViewById(R.id.elv_contacts);
        rvContacts = view.findViewById(R.id.rv_contacts);
        etSearchContact = view.findViewById(R.id.xxt_et_search);
        etSearchContact.setHasSearchIcon(true);
        etSearchContact.setIsIconLeft(false);
        tvTitle = view.findViewById(R.id.tv_contact_list_top_title);
        iftvBack = view.findViewById(R.id.iftv_contact_list_top_left);
        iftvArrowDown = view.findViewById(R.id.iftv_contact_list_arrow_down);
        rlShowTips = view.findViewById(R.id.rl_show_tip);
        btnUnlock = view.findViewById(R.id.btn_unlock);
        tvTips = view.findViewById(R.id.tv_show_no_right);
        // Removes the default expand arrow from each group row.
        elvContacts.setGroupIndicator(null);
        rvContacts = view.findViewById(R.id.rv_contacts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvContacts.setLayoutManager(layoutManager);
        ptrClassicFrameLayout = view.findViewById(R.id.rotate_header_list_view_frame);
        // Restyles the refresh header's title text: 16 text-size units and a color from resources.
        TextView headerTitle = ptrClassicFrameLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        headerTitle.setTextSize(16);
        headerTitle.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        // Installs the refresh handler. This has to happen before any autoRefresh call, since
        // onResume triggers one.
        pullRefresh();
        // Reads the user info from the host activity, so the title shows as soon as the view
        // exists.
        setTitle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached here so the presenter stops calling back into views that are being torn down.
        contactListPresenter.detachView();
        // Both bus subscriptions are dropped so later events do not reach views that are being
        // destroyed.
        RxBusWithTag.getInstance().unregister(ContactsStorage.TAG_FROM_DB, getDataFromDbRxMsgObservable);
        RxBusWithTag.getInstance().unregister(TAG_CHANGE_SUCCESS_IN_MSG_GROUP_LIST, changeIdentitySuccessInMsgGroupListObservable);
    }

    @Override
    protected String getFragmentName() {
        return "通讯录页面";
    }

    /**
     * 注册密码校验结果的处理
     */
    private void registerCheckPwdHandler() {
        // Subscribes to both password results; whichever one arrives sets unlockFlag.
        handleCheckLoginPwdResult();
        handleGesturePwdResult();
    }

    /**
     * 处理数据
     */
    private void handleDataMsg() {
        //处理从数据库中取出数据
        if (getDataFromDbRxMsgObservable != null) {
            // Unregisters the previous subscription so the fragment holds at most one subscriber
            // on this tag.
            RxBusWithTag.getInstance().unregister(ContactsStorage.TAG_FROM_DB, getDataFromDbRxMsgObservable);
        }
        getDataFromDbRxMsgObservable = RxBusWithTag.getInstance().register(ContactsStorage.TAG_FROM_DB);
        getDataFromDbRxMsgObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh spinner is stopped on the error path as well as on success.
                        ptrClassicFrameLayout.refreshComplete();
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        ptrClassicFrameLayout.refreshComplete();
                        // Only an ArrayList payload is shown; any other payload just ends the
                        // refresh and leaves the list unchanged.
                        if (o instanceof ArrayList) {
                            List<Map<String, Object>> contactsList = (ArrayList) o;
                            showContacts(contactsList);
                        }
                    }
                });
    }

    @Override
    public void onSuccessGetSearchContactListFromDb(List<Map<String, Object>> contacts) {
        // Wrapping the list in Observable.just with observeOn moves the update onto the main
        // thread, whatever thread calls this method.
        Observable.just(contacts).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Map<String, Object>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<Map<String, Object>> maps) {
                searchContactList.clear();
                searchContactList.addAll(maps);
                // The adapter gets the text that produced these results, so it can render them
                // against the current query.
                searchAdapter.setSearchContent(searchContent);
                searchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 显示联系人
     */
    private void showContacts(List<Map<String, Object>> contacts) {
        // A null list leaves the current contacts untouched. An empty list clears them, shows the
        // empty-address-book toast, and still redraws the list.
        if (contacts != null) {
            contactList.clear();
            contactList.addAll(contacts);
            if (contactList.size() == 0) {
                ToastUtil.displayToastLong(context, "通讯录为空，请联系管理员申请权限");
            }
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 密码校验结果,用于表明是否可以展示通讯录页面
     */
    private void handleCheckLoginPwdResult() {
        // A one-shot subscription bound to the fragment's lifecycle. Its payload must be a
        // Boolean, which becomes unlockFlag.
        RxBusWithTag.getInstance().registerOneshot("check_login_pwd_result")
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        unlockFlag = (Boolean) o;
                    }
                });
    }

    /**
     * 手势密码结果处理
     */
    private void handleGesturePwdResult() {
        // Same as the login-password handler, but without lifecycle binding.
        RxBusWithTag.getInstance().registerOneshot("check_gesture_pwd_result")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        unlockFlag = (Boolean) o;
                    }
                });

    }


    /**
     * 下拉刷新
     */
    private void pullRefresh() {
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean result = false;
                if (elvContacts.getVisibility() == View.VISIBLE) {
                    if (elvContacts.getFirstVisiblePosition() == 0 && contactList.size() > 0) {
                        if (elvContacts.getChildAt(0) == null) {
                            result = true;
                        } else if (elvContacts.getChildAt(0).getTop() == 0) {
                            result = true;
                        }
                    } else if (contactList.size() == 0) {
                        result = true;
                    }
                }
                return result;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Posted so the load starts after the pull gesture's handling. The flag is reset
                // only after the presenter has read it.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        contactListPresenter.getContact(context, isTeacher(), isUserRefresh);
                        isUserRefresh = true;
                    }
                });
            }
        });
    }

    /**
     * @return 是否是教师
     */
    private boolean isTeacher() {
        // Teacher means the activity's user type equals TEACHER's id; every other type counts as
        // not a teacher.
        int userType = ((JxhdBaseActivity) getActivity()).getUserType();
        if (UserTypeEnum.TEACHER.getId() == userType) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void stopLogin(boolean isSucceed) {
        // Failure without a message falls back to the generic login-failure string; success passes
        // an empty message.
        String msg = !isSucceed ? getString(R.string.login_fail) : "";
        stopLogin(isSucceed, msg);
    }

    @Override
    public void stopLogin(boolean isSucceed, String msg) {
        // The progress HUD is dismissed whatever the outcome.
        XXTHud.dismiss();
        if (isSucceed) {
            getUserInfoForceRefresh();
            setTitle();
            isUserRefresh = false;
            // Marked as an automatic refresh, then posted so it runs after this callback returns.
            ptrClassicFrameLayout.post(new Runnable() {
                @Override
                public void run() {
                    ptrClassicFrameLayout.autoRefresh();
                }
            });
            //切换身份成功后，发送通知
            RxBusWithTag.getInstance().send("choose_identity_notify", true);
            // This fragment sends the CONTACT_LIST tag but listens on the MSG_GROUP_LIST tag, so
            // it does not receive its own switch event.
            RxBusWithTag.getInstance().send("TAG_CHANGE_SUCCESS_IN_CONTACT_LIST", 1);
        } else {
            // An empty or null message shows no toast.
            if (!StringUtil.isEmpty(msg)) {
                ToastUtil.displayToastLong(context, msg);
            }
        }
    }

    /**
     * 注册切换身份结束，切换身份的昵称之类的发生变化，需要更新一下显示
     */
    private void registerChangeIdentitySuccessInMsgGroupListObservable() {
        if (changeIdentitySuccessInMsgGroupListObservable != null) {
            // The earlier subscription must be dropped; otherwise each resume would add another
            // handler for the same event.
            RxBusWithTag.getInstance().unregister(TAG_CHANGE_SUCCESS_IN_MSG_GROUP_LIST, changeIdentitySuccessInMsgGroupListObservable);
        }
        changeIdentitySuccessInMsgGroupListObservable = RxBusWithTag.getInstance().register(TAG_CHANGE_SUCCESS_IN_MSG_GROUP_LIST);
        changeIdentitySuccessInMsgGroupListObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                // Handled the same way as a successful switch made from this screen, but nothing
                // is re-broadcast.
                getUserInfoForceRefresh();
                setTitle();
                isUserRefresh = false;
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh();
                    }
                });
            }
        });
    }

    private void checkPassword() {
    }
}
