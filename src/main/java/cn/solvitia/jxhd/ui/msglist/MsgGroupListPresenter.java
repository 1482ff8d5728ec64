/*
 * Keeps a message-group list screen in step with both the local MessageDb and the server, and
 * carries out deletes, pin changes and login identity choice for it. Each server call runs on the
 * Rx io scheduler and has its own Subscription field. A repeat call cancels only the earlier
 * request of the same kind, and detachView cancels them all. A list sync reads the last execute
 * date for the current webId and asks the server for groups from that date. It saves the parsed
 * groups and advances the date only if that save succeeded, then hands the whole stored list to
 * the view. Every view callback first checks getMvpView() for null, because results can arrive
 * after the view has gone.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.jxhd.internal.data.local.MsgExecuteDateDb;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Gets RestService through its constructor and takes MessageDb and MsgExecuteDateDb from
 * getInstance(context) each time it needs them, so it holds no database handles between calls.
 */
public class MsgGroupListPresenter extends BasePresenter<MsgGroupListMvpView> {
    private RestService restService;

    /**
     * Each server operation has its own handle, so restarting one operation never cancels a
     * different one that is still running.
     */
    private Subscription getMsgListSubscription;
    private Subscription deleteMsgGroupSubscription;

    /**
     * Holds the TAG_LOGIN bus registration made in regLoginRxBus.
     */
    private Subscription loginSubscription;

    private Subscription setTopSubscription;
    private Subscription cancelTopSubscription;

    private Subscription batchDeleteMsgGroupSubscription;

    @Inject
    public MsgGroupListPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(MsgGroupListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // The local database observables started by getMsgListFromDb, setGroupTopToDb and
        // cancelGroupTopToDb are not kept in fields. They can still finish after detach, and only
        // the null view check drops their results.
        unsubscribe(getMsgListSubscription);
        unsubscribe(deleteMsgGroupSubscription);
        unsubscribe(loginSubscription);
        unsubscribe(setTopSubscription);
        unsubscribe(cancelTopSubscription);
        unsubscribe(batchDeleteMsgGroupSubscription);
        super.detachView();
    }

    /**
     * No checkViewAttached here, so this can run before attach. There is no observeOn, so
     * onSuccessFromDb is called on the io thread.
     */
    public void getMsgListFromDb(final Context context) {
        Observable<List<MsgGroupModel>> observable = Observable.create(new Observable.OnSubscribe<List<MsgGroupModel>>() {
            @Override
            public void call(Subscriber<? super List<MsgGroupModel>> subscriber) {
                MessageDb messageDb = MessageDb.getInstance(context);
                List<MsgGroupModel> groupList = messageDb.selectMsgGroupList();

                subscriber.onNext(groupList);
                subscriber.onCompleted();
            }
        });

        observable.subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<MsgGroupModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A read failure is only logged. The view is not told and keeps whatever
                        // it already shows.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(List<MsgGroupModel> groupModels) {
                        if (getMvpView() != null) {
                            getMvpView().onSuccessFromDb(groupModels);
                        }
                    }
                });
    }

    public void getMsgListFromServer(final Context context) {
        // This stays empty when MsgExecuteDateDb has nothing stored for the current webId, and is
        // sent to the server as it is.
        String executeDate = "";
        try {
            MsgExecuteDateDb msgExecuteDateDb = MsgExecuteDateDb.getInstance(context);
            // Dates are keyed by the webId from CommonUtil, turned into a String.
            executeDate = msgExecuteDateDb.selectMsgGroupListExecuteDateByPrimary(String.valueOf(CommonUtil.getWebId(context))) != null ? msgExecuteDateDb.selectMsgGroupListExecuteDateByPrimary(String.valueOf(CommonUtil.getWebId(context))) : "";

            // It sits inside the try, so anything it throws is logged by the catch below and no
            // request is sent.
            checkViewAttached();
            // Cancels a list request still in flight, so two responses never write the group table
            // over each other.
            unsubscribe(getMsgListSubscription);
            getMsgListSubscription = restService.getMsgList(executeDate)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parse errors reach the view through onFailed and are also
                            // logged.
                            if (getMvpView() != null) {
                                getMvpView().onFailed(e);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // All three keys must be present and not JSON null. Otherwise nothing
                            // is saved and the date does not move, but the stored list is still
                            // read and sent to the view below.
                            if (jsonObject.has("executeDate") && !jsonObject.get("executeDate").isJsonNull()
                                    && jsonObject.has("webId") && !jsonObject.get("webId").isJsonNull()
                                    && jsonObject.has("groupList") && !jsonObject.get("groupList").isJsonNull()) {
                                JsonArray groupArray = jsonObject.getAsJsonArray("groupList");
                                String lastMsgDate = jsonObject.get("executeDate").getAsString();
                                String webId = jsonObject.get("webId").getAsString();
                                List<MsgGroupModel> groupList = handleJsonArray(groupArray);

                                MessageDb messageDb = MessageDb.getInstance(context);
                                boolean insertSuccess = messageDb.saveMsgGroupList(groupList);
                                // The date advances only after the groups are stored, so a failed
                                // save makes the next sync ask again from the old date.
                                if (insertSuccess) {
                                    saveLastMsgDateToDb(context, lastMsgDate, webId);
                                }
                            }

                            // The list is read back from the database instead of using the parsed
                            // response. The view therefore gets every stored group, not only the
                            // ones in this response.
                            MessageDb messageDb = MessageDb.getInstance(context);
                            List<MsgGroupModel> groupList = messageDb.selectMsgGroupList();
                            if (groupList.size() >= 0) {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessFromServer(groupList);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * The local row is deleted only after the server answers. Any response object counts as
     * success, since its body is not read, and the hud is dismissed on both paths.
     */
    public void deleteMsgGroup(final Context context, final long msgGroupId) {
        try {
            XXTHud.show(context);

            checkViewAttached();
            unsubscribe(deleteMsgGroupSubscription);
            deleteMsgGroupSubscription = restService.deleteMsgGroup(msgGroupId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailed(e);
                            }
                            Logger.saveException(context, e);
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            MessageDb messageDb = MessageDb.getInstance(context);
                            messageDb.deleteMsgGroup(msgGroupId);

                            if (getMvpView() != null) {
                                getMvpView().onSuccessDeleteMsgGroup(msgGroupId);
                            }

                            XXTHud.dismiss();
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Same flow as deleteMsgGroup, but for many ids in one request. The local delete is limited to
     * the current webId.
     */
    public void batchDeleteMsgGroup(final Context context, final List<Long> groupIdList) {
        try {
            XXTHud.show(context);

            checkViewAttached();
            unsubscribe(batchDeleteMsgGroupSubscription);

            // Unboxes into a primitive array for RestService, for example [3, 7] becomes {3, 7}. A
            // null element throws while unboxing and is caught below.
            long[] ids = new long[groupIdList.size()];
            for (int i = 0; i < groupIdList.size(); i++) {
                ids[i] = groupIdList.get(i);
            }

            batchDeleteMsgGroupSubscription = restService.batchDeleteMsgGroup(ids)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailed(e);
                            }
                            Logger.saveException(context, e);
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            MessageDb messageDb = MessageDb.getInstance(context);
                            // Uses the original Long list and CommonUtil's webId, so only this
                            // webId's rows are removed.
                            messageDb.batchDeleteMsgGroup(CommonUtil.getWebId(context), groupIdList);

                            if (getMvpView() != null) {
                                getMvpView().onSuccessBatchDeleteMsgGroup(groupIdList);
                            }

                            XXTHud.dismiss();
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    public void chooseIdentity(Context context) {
        // The listener is registered before login.chooseIdentity starts, so a result posted under
        // TAG_LOGIN already has a receiver.
        regLoginRxBus(context);

        Login login = Login.getInstance(context);
        login.chooseIdentity();
    }

    /**
     * Pins the group locally at once, with flag 1 and the current time as its order time.
     * setGroupTopToService can later replace that time with the server's.
     */
    public void setGroupTopToDb(final Context context, final long groupId) {
        Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                MessageDb messageDb = MessageDb.getInstance(context);
                boolean success = messageDb.updateTopInfo(1, System.currentTimeMillis(), groupId);
                subscriber.onNext(success);
            }
        });

        observable.subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (getMvpView() != null) {
                            getMvpView().onSuccessSetMsgGroupTopToDb(success, groupId);
                        }
                    }
                });
    }

    /**
     * Server side of pinning. Failures are only logged, so the local pin set by setGroupTopToDb
     * stays as it is.
     */
    public void setGroupTopToService(final Context context, long groupId) {
        try {
            checkViewAttached();
            unsubscribe(setTopSubscription);
            setTopSubscription = restService.setGroupTop(groupId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Only a present, non-null topTime overwrites the local pin order
                            // time, and the flag is set to 1 again.
                            if (hasKey("topTime", jsonObject)) {
                                MessageDb messageDb = MessageDb.getInstance(context);
                                messageDb.updateTopInfo(1, jsonObject.get("topTime").getAsLong(), groupId);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Flag 0 and time 0 match the values handleJsonArray gives groups the server does not mark as
     * pinned.
     */
    public void cancelGroupTopToDb(final Context context, final long groupId) {
        Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                MessageDb messageDb = MessageDb.getInstance(context);
                boolean success = messageDb.updateTopInfo(0, 0, groupId);
                subscriber.onNext(success);
            }
        });

        observable.subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (getMvpView() != null) {
                            getMvpView().onSuccessCancelGroupTopToDb(success, groupId);
                        }
                    }
                });
    }

    /**
     * Server side of unpinning. The response body is not read and errors are only logged, so the
     * local state from cancelGroupTopToDb stands.
     */
    public void cancelGroupTopToService(final Context context, long groupId) {
        try {
            checkViewAttached();
            unsubscribe(cancelTopSubscription);
            cancelTopSubscription = restService.cancelGroupTop(groupId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike the other database writes in this class.
     */
    public void resetNewMsgNum(Context context, long groupId) {
        MessageDb messageDb = MessageDb.getInstance(context);
        messageDb.resetNewMsgNum(groupId);
    }

    /**
     * Turns server entries into models. An entry that lacks any of groupId, groupName,
     * lastMsgContent, lastMsgDate with topFlag, serviceType or sendNum is skipped. Only
     * newMsgCount is optional and defaults to 0. For example, {groupId:5, groupName:"A",
     * lastMsgContent:"hi", lastMsgDate:1000, topFlag:true, serviceType:2, sendNum:3} gives topFlag
     * 1, topOrderTime 1000 and newMsgCount 0. The same entry without sendNum is dropped.
     */
    private List<MsgGroupModel> handleJsonArray(JsonArray groupArray) {
        List<MsgGroupModel> groupList = new ArrayList<>();

        // A null or empty array gives an empty list, which is still passed to saveMsgGroupList.
        if (groupArray == null || groupArray.size() <= 0) {
            return groupList;
        }

        JsonObject groupObj;
        for (int i = 0; i < groupArray.size(); i++) {
            MsgGroupModel model = new MsgGroupModel();
            // The cast expects every element to be a JSON object.
            groupObj = (JsonObject) groupArray.get(i);
            if (hasKey("groupId", groupObj)) {
                model.setMsgGroupId(groupObj.get("groupId").getAsLong());
            } else {
                continue;
            }

            if (hasKey("groupName", groupObj)) {
                model.setMsgGroupName(groupObj.get("groupName").getAsString());
            } else {
                continue;
            }

            if (hasKey("lastMsgContent", groupObj)) {
                model.setContent(groupObj.get("lastMsgContent").getAsString());
            } else {
                continue;
            }

            if (hasKey("lastMsgDate", groupObj) && hasKey("topFlag", groupObj)) {
                model.setMsgDate(groupObj.get("lastMsgDate").getAsLong());

                boolean isTop = groupObj.get("topFlag").getAsBoolean();
                // A pinned group's order time is its lastMsgDate, since these entries carry no
                // separate pin time.
                if (isTop) {
                    model.setTopFlag(1);
                    model.setTopOrderTime(groupObj.get("lastMsgDate").getAsLong());
                } else {
                    model.setTopFlag(0);
                    model.setTopOrderTime(0);
                }
            } else {
                continue;
            }

            if (hasKey("serviceType", groupObj)) {
                model.setMsgType(groupObj.get("serviceType").getAsInt());
            } else {
                continue;
            }

            if (hasKey("sendNum", groupObj)) {
                model.setDestCount(groupObj.get("sendNum").getAsInt());
            } else {
                continue;
            }

            if (hasKey("newMsgCount", groupObj)) {
                model.setNewMsgCount(groupObj.get("newMsgCount").getAsInt());
            } else {
                model.setNewMsgCount(0);
            }

            groupList.add(model);
        }

        return groupList;
    }

    /**
     * A key whose value is JSON null counts as missing, the same as an absent key.
     */
    private boolean hasKey(String key, JsonObject json) {
        return json.has(key) && !json.get(key).isJsonNull();
    }

    /**
     * The date is stored under the webId from the response, while getMsgListFromServer reads it
     * back with CommonUtil's webId.
     */
    private void saveLastMsgDateToDb(Context context, String lastMsgDate, String webId) {
        MsgExecuteDateDb msgExecuteDateDb = MsgExecuteDateDb.getInstance(context);
        msgExecuteDateDb.insertMsgGroupListExecuteDate(webId, lastMsgDate);
    }

    private void regLoginRxBus(final Context context) {
        try {
            // Drops an earlier registration, so repeated chooseIdentity calls never leave two
            // listeners.
            if (loginSubscription != null) {
                loginSubscription.unsubscribe();
            }

            // observeOn moves the stopLogin callbacks onto the main thread.
            loginSubscription = RxBusWithTag.getInstance().registerOneshot("TAG_LOGIN")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);

                            if (getMvpView() != null) {
                                getMvpView().stopLogin(false);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // The event must be a Map holding a LoginResultEnum under
                            // KEY_LOGIN_RESULT_FLAG. RESULT_SUCCESS leads to stopLogin(true),
                            // RESULT_CANCEL to stopLogin(false, ""), and any other or missing
                            // value to stopLogin(false).
                            Map loginMap = (Map) o;
                            LoginResultEnum loginResultEnum = (LoginResultEnum) loginMap.get("KEY_LOGIN_RESULT_FLAG");

                            if (getMvpView() != null) {
                                if (loginResultEnum == LoginResultEnum.RESULT_SUCCESS) {
                                    getMvpView().stopLogin(true);
                                } else if (loginResultEnum == LoginResultEnum.RESULT_CANCEL) {
                                    getMvpView().stopLogin(false, "");
                                } else {
                                    getMvpView().stopLogin(false);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * The Subscription fields stay null until their first request, hence the null check.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
