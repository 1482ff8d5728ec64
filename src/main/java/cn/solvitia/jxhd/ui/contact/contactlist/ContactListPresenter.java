/*
 * Backs the contact list screen: it asks ContactsStorage to load contacts, filters an already
 * loaded contact tree by a search string, and listens for the login result after an identity
 * switch. A search runs getSearchListFromDb on an io thread, which fills pendingSearchList with
 * one header row plus matches per group through addContactsToSearchList. That snapshot is then
 * passed to the main thread, copied into searchList and handed to the view. selectUserLogin
 * registers the bus listener before starting login and maps the posted result to a stopLogin call;
 * detachView cancels that listener.
 */
package cn.solvitia.jxhd.ui.contact.contactlist;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.ChineseTransformUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.data.ContactsStorage;
import cn.solvitia.jxhd.internal.domain.ContactTypeEnum;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactListPresenter extends BasePresenter<ContactListMvpView> {

    /**
     * Refilled on the main thread for every search. The same instance is passed to the view each time,
     * so the view always sees the latest contents through this reference.
     */
    private List<Map<String, Object>> searchList = new ArrayList<>();
    /**
     * Built on an io thread for one search at a time, then copied for the main thread.
     */
    private final List<Map<String, Object>> pendingSearchList = new ArrayList<>();
    /**
     * Listener for the login bus result. regRxBus replaces it and detachView cancels it; search
     * subscriptions are not stored here.
     */
    private Subscription subscription = null;

    @Inject
    public ContactListPresenter() {
    }

    @Override
    public void attachView(ContactListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Null until selectUserLogin has run at least once.
        if (null != subscription) {
            subscription.unsubscribe();
        }
        super.detachView();
    }


    /**
     * 获取联系人
     * */
    public void getContact(Context context, boolean isMine, boolean needShowPB){

        try {
            // Any failure while loading is logged and the view is not told, so the screen keeps
            // what it showed before.
            ContactsStorage.getInstance(context, isMine,
                    context.getString(R.string.commons_sp_key_refresh_contact_list_flag)).getData(needShowPB);
        } catch (Exception e) {
            Logger.saveException(context,e);
        }

    }



    /**
     * 从数据库中获取搜索后的结果
     * @param searchContent 搜索内容
     * @param contactList 所有联系人
     * @param context
     * */
    public void getSearchedContactorListFromDb(final String searchContent, final List<Map<String, Object>> contactList, final Context context){

        try {
            // On a null or empty list the view gets no callback at all, so the previous search
            // result stays on screen.
            if (null == contactList || contactList.size() == 0) {
                return;
            }
            // Each search gets its own result list, so a later search on another io thread cannot
            // change rows this one will deliver.
            final List<Map<String, Object>> result = new ArrayList<>();
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    // Cleared first because getSearchListFromDb only appends headers and contacts
                    // to pendingSearchList.
                    synchronized (pendingSearchList) {
                        pendingSearchList.clear();
                        boolean isEmptyResult = getSearchListFromDb(searchContent, contactList, context);
                        result.addAll(pendingSearchList);
                        subscriber.onNext(isEmptyResult);
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context,e);
                }
                @Override
                public void onNext(Boolean isEmptyResult) {
                    // Runs on the main thread. If the view was detached while the io work ran, the
                    // result is dropped.
                    if(getMvpView() != null){
                        if (!isEmptyResult) {
                            searchList.clear();
                            searchList.addAll(result);
                            getMvpView().onSuccessGetSearchContactListFromDb(searchList);
                            return;
                        }
                        // No match in either group: the view still gets the same list instance,
                        // now empty, so it can show an empty state.
                        searchList.clear();
                        getMvpView().onSuccessGetSearchContactListFromDb(searchList);
                    }
                }
            });
        } catch (Exception e) {
            Logger.saveException(context,e);
        }
    }


    /**
     * 重新登录
     */
    public void selectUserLogin(Context context) {
        // Registered before chooseIdentity so the listener is already in place when the login it
        // starts posts its result.
        regRxBus(context);
        Login.getInstance(context).chooseIdentity();
    }


    /**
     * 从数据库中获取搜索后的结果
     * @param searchContent 搜索内容
     * @param contactList 所有联系人
     * @param context
     * @return 是否都是空列表
     * */
    private boolean getSearchListFromDb(String searchContent, List<Map<String, Object>> contactList, Context context) {
        List<Map<String, Object>> tempContactList = new ArrayList<>();
        List<Map<String, Object>> newStuList = new ArrayList<>();
        List<Map<String, Object>> newTeaList = new ArrayList<>();

        // This is a shallow copy: the person maps inside are still the caller's, and the puts
        // below change them in place.
        tempContactList.addAll(0,contactList);

        for (int i = 0; i < tempContactList.size(); i++) {
            Map<String, Object> unitPersonMap = tempContactList.get(i);
            // Only unit entries that carry a unitPersonList are searched; any other entry is
            // skipped.
            if(!unitPersonMap.containsKey("unitPersonList")){
                continue;
            }
            // A missing unitType becomes "0", so that unit matches neither branch below and
            // contributes no rows.
            int unitType = IntUtil.parseInt(null == unitPersonMap.get("unitType") ? "0" : String.valueOf(unitPersonMap.get("unitType")));
            String nickname = "";
            if(unitPersonMap.containsKey("nickname")){
                nickname = String.valueOf(unitPersonMap.get("nickname"));
            }
            long unitId = 0;
            if(unitPersonMap.containsKey("unitId")){
                // unitId must be numeric when present; otherwise Long.parseLong throws and the
                // whole search ends in onError.
                unitId = Long.parseLong(String.valueOf(unitPersonMap.get("unitId")));
            }
            List<Map<String, Object>> unitPersonList = (List<Map<String, Object>>)unitPersonMap.get("unitPersonList");
            for (int j = 0; j < unitPersonList.size(); j++) {
                if(ContactTypeEnum.STUDENT.getUnitType() == unitType){
                    String name_stu = unitPersonList.get(j).get("stuName").toString();
                    String spelling_stu = ChineseTransformUtil.getSpelling(name_stu);
                    if (name_stu.contains(searchContent) || spelling_stu.contains(searchContent)){
                        // Each match is tagged with its unit's nickname, id and type so the
                        // adapter can show the unit label and pick the right name key.
                        unitPersonMap = unitPersonList.get(j);
                        unitPersonMap.put("nickname",nickname);
                        unitPersonMap.put("unitId",unitId);
                        unitPersonMap.put("unitType",ContactTypeEnum.STUDENT.getUnitType());
                        newStuList.add(unitPersonMap);
                    }
                }else if(ContactTypeEnum.TEACHER.getUnitType() == unitType ||
                        ContactTypeEnum.COMPANION.getUnitType() == unitType ){
                    String name_tea = unitPersonList.get(j).get("teaName").toString();
                    String spelling_tea = ChineseTransformUtil.getSpelling(name_tea);
                    if (name_tea.contains(searchContent) || spelling_tea.contains(searchContent)){
                        unitPersonMap = unitPersonList.get(j);
                        unitPersonMap.put("nickname",nickname);
                        unitPersonMap.put("unitId",unitId);
                        // Companions are stored with the TEACHER type, so the adapter reads
                        // teaName for both teachers and companions.
                        unitPersonMap.put("unitType",ContactTypeEnum.TEACHER.getUnitType());
                        newTeaList.add(unitPersonMap);
                    }
                }
            }
        }

        boolean isEmptyResult = true;
        if (newStuList.size() != 0) {
            addContactsToSearchList(context.getString(R.string.jxhd_contact_stu_name), newStuList);
            isEmptyResult = false;
        }
        if (newTeaList.size() != 0) {
            addContactsToSearchList(context.getString(R.string.jxhd_contact_tea_name), newTeaList);
            isEmptyResult = false;
        }

        return isEmptyResult;
    }

    /**
     * 按条件筛选后，将同一类联系人添加到搜索用的联系人列表
     *
     * @param label
     * @param contactsList
     */
    private void addContactsToSearchList(String label, List<Map<String, Object>> contactsList) {

        if (null == contactsList || contactsList.size() == 0) {
            return;
        }

        Map<String, Object> newMap = new HashMap<>();
        newMap.put("itemType", "header");
        newMap.put("nickname", label);
        pendingSearchList.add(newMap);

        pendingSearchList.addAll(contactsList);
    }


    /**
     * 监听rxbus
     */
    private void regRxBus(final Context context) {

        try {
            if (null != subscription) {
                subscription.unsubscribe();
            }
            subscription =  RxBusWithTag.getInstance().registerOneshot("TAG_LOGIN")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context,e);
                            // A bus error is treated as a failed login without a message.
                            if(getMvpView() != null){
                                getMvpView().stopLogin(false);
                            }
                        }

                        @Override
                        public void onNext(Object msg) {
                            Map<String, Object> res = (Map<String, Object>) msg;
                            LoginResultEnum loginResultEnum = (LoginResultEnum) res.get("KEY_LOGIN_RESULT_FLAG");

                            if (getMvpView() != null) {
                                // Success and no-need-to-auto-login both finish login as
                                // successful. A tip failure passes the server tip, or a default
                                // message when none is given. A cancel passes an empty tip. Any
                                // other value, including a missing flag, ends as a plain failure.
                                if( loginResultEnum == LoginResultEnum.RESULT_SUCCESS ||
                                        loginResultEnum == LoginResultEnum.RESULT_NO_NEED_AUTO_LOGIN){
                                    getMvpView().stopLogin(true);
                                    return;
                                }
                                if (loginResultEnum == LoginResultEnum.RESULT_FAIL_WITH_TIP) {
                                    String tip = "登录失败，请重试";
                                    if (res.containsKey("KEY_LOGIN_RESULT_TIP") && null != res.get("KEY_LOGIN_RESULT_TIP")) {
                                        tip = res.get("KEY_LOGIN_RESULT_TIP").toString();
                                    }
                                    getMvpView().stopLogin(false, tip);
                                    return;
                                }
                                if (loginResultEnum == LoginResultEnum.RESULT_CANCEL) {
                                    getMvpView().stopLogin(false, "");
                                    return;
                                }
                                getMvpView().stopLogin(false);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context,e);
        }
    }
}
