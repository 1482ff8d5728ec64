/*
 * Loads contacts for the chooser screen from the local database or from the server, and reports
 * each result to the attached view. The database path runs the query on an IO thread and passes
 * the rows through prepareData, which drops empty groups and inserts section headers. It then
 * delivers the list on the main thread. The server path only signals success or failure. Every
 * callback checks that a view is still attached, and detachView cancels the database subscription.
 */
package cn.solvitia.jxt.ui.contactchooser;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.jxt.internal.data.local.PermissionUnitDb;
import cn.solvitia.jxt.internal.data.remote.GetContacts;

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

/**
 * 联系人选择界面的presenter
 */
public class ContactsChooserPresenter extends BasePresenter<ContactsChooserMvpView> {
    private Subscription subscription;
    private Subscription getContactsListFromDbSubscription;
    private Subscription getGroupHashSubcription;

    @Inject
    public ContactsChooserPresenter() {
    }

    @Override
    public void attachView(ContactsChooserMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Unsubscribing before super.detachView stops a database load that is still running from
        // delivering its result after detach.
        unsubscribe(subscription);
        unsubscribe(getContactsListFromDbSubscription);
        super.detachView();
    }

    /**
     * 从数据库获取联系人列表
     */
    public void getContactsListFromDb(final Context context, final String webId, final int userType, final int showPersonTypeFlag) {
        this.getContactsListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<Map<String, Object>>>() {
            @Override
            public void call(Subscriber<? super List<Map<String, Object>>> subscriber) {
                // Runs on the IO scheduler because of the subscribeOn call below. userType is
                // passed as its decimal string, so 1 becomes "1".
                List<Map<String, Object>> childList = PermissionUnitDb.getInstance(context).getUnitData(webId, String.valueOf(userType), showPersonTypeFlag);
                subscriber.onNext(prepareData(childList));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Map<String, Object>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the query or from prepareData are only logged, and the view
                        // receives no callback.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(List<Map<String, Object>> list) {
                        // The view may have detached while the query was running on the IO thread.
                        if (getMvpView() != null) {
                            getMvpView().onSuccessGetContactsFromDb(list);
                        }
                    }
                });
    }

    /**
     * 从服务器获取联系人列表
     */
    public void getContactsListFromServer(final Context context, final String webId, final int userType) {
        try {
            // webId is already a String, so String.valueOf leaves it unchanged unless it is null,
            // in which case it becomes the text "null". Exceptions thrown while starting the
            // request are logged here. Later failures arrive through onGetContactsFail.
            new GetContacts(context).getContacts(String.valueOf(webId), userType, new GetContacts.OnGetContactsListener() {
                @Override
                public void onGetContactsSuccess() {
                    if (getMvpView() != null) {
                        getMvpView().onSuccessGetContactsFromServer();
                    }
                }

                @Override
                public void onGetContactsFail() {
                    if (getMvpView() != null) {
                        getMvpView().onFailureGetContactsFromServer();
                    }
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * @param mList 数据库查询得到的未分组的数据列表
     * @return 去除空分组并在各类型分组前插入分组头后的列表
     */
    private List<Map<String, Object>> prepareData(List<Map<String, Object>> mList) {
        List<Map<String, Object>> listTemp = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Every group has its partial-selection flag reset to "0" before empty groups are
            // removed.
            mList.get(i).put("partCheckedFlag", "0");//部分选中标记
        }
        if (mList != null && mList.size() > 0) {
            /**
             * 去除空的数据
             */
            for (int i = 0; i < mList.size(); ) {
                Map<String, Object> headerMap = mList.get(i);
                if (headerMap.get("unitPersonList") != null && ((List<Map<String, Object>>) headerMap.get("unitPersonList")).size() != 0) {
                    i++;
                    continue;
                }
                mList.remove(headerMap);
            }
            if (mList != null && mList.size() > 0) {
                // The header choice depends only on the first remaining group's unitType. Example:
                // types [1, 1, 2] become [student header, 1, 1, colleague header, 2]. Types [0, 0]
                // become [teacher header, 0, 0].
                int type = IntUtil.parseInt(mList.get(0).get("unitType").toString());
                // In this branch only one header is added, whatever types follow.
                if (type == 0) {//教师
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("unitName", "老师联系录");
                    hashMap.put("unitType", "0");
                    hashMap.put("isHeader", true);
                    hashMap.put("itemType", "header");
                    mList.add(0, hashMap);
                } else if (type == 1) {//学生
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("unitName", "学生联系录");
                    hashMap.put("unitType", "1");
                    hashMap.put("isHeader", true);
                    hashMap.put("itemType", "header");
                    mList.add(0, hashMap);
                    // The scan starts at 1 to skip the header just inserted. Only the first
                    // colleague group gets a header, and the loop breaks straight after inserting
                    // it because the insertion shifts that group one place to the right.
                    for (int i = 1; i < mList.size(); i++) {
                        if (IntUtil.parseInt(mList.get(i).get("unitType").toString()) == 2) {
                            HashMap<String, Object> colleagueHeaderMap = new HashMap<>();
                            colleagueHeaderMap.put("unitName", "同事联系录");
                            colleagueHeaderMap.put("unitType", "2");
                            colleagueHeaderMap.put("isHeader", true);
                            colleagueHeaderMap.put("itemType", "header");
                            mList.add(i, colleagueHeaderMap);
                            break;
                        }
                    }
                } else if (type == 2) {//同事
                    HashMap<String, Object> colleagueHeaderMap = new HashMap<>();
                    colleagueHeaderMap.put("unitName", "同事联系录");
                    colleagueHeaderMap.put("unitType", "2");
                    colleagueHeaderMap.put("isHeader", true);
                    colleagueHeaderMap.put("itemType", "header");
                    mList.add(0, colleagueHeaderMap);
                }
            }
        }
        // Returns a new list object, but it holds the same group maps as the query result.
        listTemp.addAll(mList);
        return listTemp;
    }

    /**
     * Accepts null so that a load that never started can be handled the same way as one that did.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
