/*
 * Loads a group's type, member count, member names and display name for the member screen from the
 * local MessageDb, with RestService as the source of member names the db lacks, and clears the
 * group's messages on the server and then locally. Each db read runs inside Observable.create
 * subscribed on the io scheduler with no observeOn, so the view callbacks of those chains run on a
 * background thread. Most operations keep their Subscription in a field and cancel the previous
 * one before starting again, and every view callback is guarded by a null check of getMvpView.
 * Server member lists are written back to the db, so later loads are answered locally.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.domain.MsgModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GroupMemberPresenter extends BasePresenter<GroupMemberMvpView> {
    private RestService restService;
    /**
     * One field per operation, so a repeated call cancels only its own earlier request.
     */
    private Subscription getGroupMemberNameListSubscription;
    private Subscription getGroupTypeFromDbSubscription;
    private Subscription getGroupMemberTotalRowFromDbSubscription;
    private Subscription getGroupTypeFromServerSubscription;
    private Subscription getGroupMemberSubscription;
    private Subscription getGroupAliasNameSubscription;
    private Subscription updateGroupAliasNameSubscription;
    private Subscription deleteMsgSubscription;

    @Inject
    public GroupMemberPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(GroupMemberMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancels the listed subscriptions before the base detach.
        unsubscribe(getGroupMemberSubscription);
        unsubscribe(getGroupAliasNameSubscription);
        unsubscribe(updateGroupAliasNameSubscription);
        unsubscribe(getGroupMemberNameListSubscription);
        unsubscribe(getGroupTypeFromDbSubscription);
        unsubscribe(getGroupTypeFromServerSubscription);
        unsubscribe(getGroupMemberTotalRowFromDbSubscription);
        super.detachView();
    }

    public void getGroupMemberType(Context context, long groupId) {
        getGroupMemberTypeFromDb(context, groupId);
    }

    private void getGroupMemberTypeFromDb(final Context context, final long groupId) {
        try {
            // Any exception thrown while setting up, including from checkViewAttached, is caught
            // below and logged, and no callback reaches the view.
            checkViewAttached();
            // Cancelling the earlier lookup keeps a slow, stale read from reporting after a newer
            // one.
            unsubscribe(getGroupTypeFromDbSubscription);
            getGroupTypeFromDbSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    // The group model returned for the id is dereferenced directly, so a model
                    // must exist for it.
                    subscriber.onNext(MessageDb.getInstance(context).getMsgGroupModelWithGroupId(groupId).getMsgType());
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context, e);
                    if (getMvpView() != null) {
                        // -1 tells the view the type could not be read.
                        getMvpView().onSuccessGetGroupType(-1);
                    }
                }

                @Override
                public void onNext(Integer groupType) {
                    // Zero or negative types are dropped, so the view hears nothing, unlike the -1
                    // it gets on error.
                    if (groupType > 0 && getMvpView() != null) {
                        getMvpView().onSuccessGetGroupType(groupType);
                    }
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    public void getGroupMemberTotalRowFromDb(final Context context, final long groupId) {
        try {
            checkViewAttached();
            unsubscribe(getGroupMemberTotalRowFromDbSubscription);
            getGroupMemberTotalRowFromDbSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    int groupMemberTotalRow = MessageDb.getInstance(context).getGroupMemberTotalRow(groupId);
                    subscriber.onNext(groupMemberTotalRow);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Integer totalRow) {
                    // -1 from the db means no stored count, and the view is not told.
                    if (totalRow != -1 && getMvpView() != null) {
                        getMvpView().onSuccessGetGroupMemberTotalRow(totalRow);
                    }
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    public void getGroupMemberList(Context context, long groupId) {
        getGroupMemberListFromDb(context, groupId);
    }

    /**
     * Reads the member names from the local db and falls back to the server when none are cached.
     */
    private void getGroupMemberListFromDb(final Context context, final long groupId) {
        try {
            checkViewAttached();
            unsubscribe(getGroupMemberNameListSubscription);
            getGroupMemberNameListSubscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
                @Override
                public void call(Subscriber<? super List<String>> subscriber) {
                    // Reads page 1 with up to 50 names, the same page the server fallback
                    // requests.
                    List<String> memberNameList = MessageDb.getInstance(context).getGroupMemberList(groupId, 1, 50);
                    subscriber.onNext(memberNameList);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<String>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<String> memberNameList) {
                    // A null or empty result starts the server request, whose own callbacks then
                    // report to the view.
                    if (memberNameList == null || memberNameList.isEmpty()) {
                        getMemberDataFromServer(context, groupId);
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().onSuccessGetMemberList(memberNameList);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    public void getMemberDataFromServer(final Context context, final long groupId) {
        try {
            checkViewAttached();
            unsubscribe(getGroupMemberSubscription);
            // Request fields are the group id, page 1 and page size 50, passed as a raw Map to
            // RestService.
            Map map = new HashMap();
            map.put("groupId", groupId);
            map.put("pageCurrent", 1);
            map.put("pageSize", 50);
            getGroupMemberSubscription = restService.getGroupMember(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the request error is shown, the exception logged, and the
                            // view told through onErrorGetMemberData.
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                            if (getMvpView() != null) {
                                getMvpView().onErrorGetMemberData();
                            }
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            List<String> handleMemberList = handleMemberList(response);
                            // Only a non-empty list is cached, so an empty reply leaves the db
                            // unchanged and the next load asks the server again.
                            if (handleMemberList != null && !handleMemberList.isEmpty()) {
                                MessageDb.getInstance(context).saveGroupMemberList(groupId, handleMemberList);
                            }
                            if (getMvpView() != null) {
                                // The view gets the list even when it is empty.
                                getMvpView().onSuccessGetMemberList(handleMemberList);
                            }
                            // totalPage is stored only when present, not JSON null and not
                            // negative.
                            if (response.has("totalPage") && !response.get("totalPage").isJsonNull()) {
                                int totalPage = response.get("totalPage").getAsInt();
                                if (totalPage >= 0) {
                                    MessageDb.getInstance(context).saveGroupMemberTotalPage(groupId, totalPage);
                                }
                            }
                            if (response.has("totalRow") && !response.get("totalRow").isJsonNull()) {
                                int totalRow = response.get("totalRow").getAsInt();
                                // A totalRow of -1 is not stored, yet the view is still told about
                                // it whenever the field is present and not null.
                                if (totalRow != -1) {
                                    MessageDb.getInstance(context).saveGroupMemberTotalRow(groupId, totalRow);
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetGroupMemberTotalRow(totalRow);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    private List<String> handleMemberList(JsonObject jsonObject) {
        // Example: a resultList of ["A","B"] gives [A, B]; a missing or null resultList gives an
        // empty list, never null.
        List<String> memberNameList = new ArrayList<>();
        if (jsonObject.isJsonNull()) {
            return memberNameList;
        }
        if (jsonObject.has("resultList") && !jsonObject.get("resultList").isJsonNull()) {
            JsonArray resultList = jsonObject.get("resultList").getAsJsonArray();
            for (int index = 0; index < resultList.size(); index++) {
                memberNameList.add(resultList.get(index).getAsString());
            }
        }
        return memberNameList;
    }

    public void getGroupAliasNameFromDb(final Context context, final long groupId) {
        try {
            checkViewAttached();
            unsubscribe(getGroupAliasNameSubscription);
            getGroupAliasNameSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // The alias wins when set; otherwise the model is read again and its group
                    // name is sent instead.
                    String aliasName = MessageDb.getInstance(context).getMsgGroupModelWithGroupId(groupId).getAliasName();
                    if (aliasName != null) {
                        subscriber.onNext(aliasName);
                        subscriber.onCompleted();
                    } else {
                        String groupName = MessageDb.getInstance(context).getMsgGroupModelWithGroupId(groupId).getMsgGroupName();
                        subscriber.onNext(groupName);
                        subscriber.onCompleted();
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context, e);
                }

                @Override
                public void onNext(String groupALiasName) {
                    if (getMvpView() != null) {
                        getMvpView().onSuccessGetGroupAliasNameFromDb(groupALiasName);
                    }
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    public void updateMsgGroupAliasName(final Context context, final long groupId, final String groupAliasName) {
        try {
            checkViewAttached();
            unsubscribe(updateGroupAliasNameSubscription);
            updateGroupAliasNameSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    // Writes the alias to the db on the io thread; call emits nothing, so the
                    // subscriber's methods are not invoked.
                    MessageDb.getInstance(context).updateMsgGroupAliasName(groupId, groupAliasName);
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    public void clearGroupMsgToServer(final Context context, final long groupId) {
        try {
            // Not kept in a field, so a second call does not cancel the first.
            Observable.create(new Observable.OnSubscribe<List<MsgModel>>() {
                @Override
                public void call(Subscriber<? super List<MsgModel>> subscriber) {
                    // The loaded messages become the body of the server delete request built by
                    // handleDeleteMsgInfo.
                    List<MsgModel> msgModelList = MessageDb.getInstance(context).getMsgInfoByGroupHashWithDb(null, groupId, 3, 0L);
                    subscriber.onNext(msgModelList);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<MsgModel>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context, e);
                    // A failed db read reports false to the view, and nothing is sent to the
                    // server.
                    if (getMvpView() != null) {
                        getMvpView().onSuccessClearGroupMsgToServer(false);
                    }
                }

                @Override
                public void onNext(List<MsgModel> msgModelList) {
                    JsonArray deleteMsgByRequestBody = handleDeleteMsgInfo(msgModelList);
                    // deleteMsg is started from the io thread, so its request setup runs there
                    // too.
                    deleteMsg(context, groupId, deleteMsgByRequestBody);
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Returns an empty array, not null, when there are no messages.
     */
    private JsonArray handleDeleteMsgInfo(List<MsgModel> msgModelList) {
        // Example: message a with flag 1 and message b with flag 2 give
        // [{msgId:a,msgSendFlag:0},{msgId:b,msgSendFlag:1}]; flags 1, 3 and 5 map to 0, any other
        // flag to 1.
        JsonArray requestBody = new JsonArray();
        if (msgModelList != null && msgModelList.size() > 0) {
            for (MsgModel model : msgModelList) {
                JsonObject msg = new JsonObject();
                msg.addProperty("msgId", model.getMsgId());
                if (model.getMsgFlag() == 1 || model.getMsgFlag() == 5 || model.getMsgFlag() == 3) {
                    msg.addProperty("msgSendFlag", 0);
                } else {
                    msg.addProperty("msgSendFlag", 1);
                }
                requestBody.add(msg);
            }
        }
        return requestBody;
    }

    public void deleteMsg(final Context context, final long groupId, final JsonArray deleteMsgByRequestBody) {
        try {
            checkViewAttached();
            // Cancels a delete request from an earlier call that is still pending.
            unsubscribe(deleteMsgSubscription);
            deleteMsgSubscription = restService.deleteMsg(deleteMsgByRequestBody)
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // This path only shows a toast and logs;
                            // onSuccessClearGroupMsgToServer is not called.
                            if (getMvpView() != null) {
                                getMvpView().showToast("删除失败");
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            boolean isClearMsgSuccess;
                            List<String> msgIdList = new ArrayList<>();
                            // The ids are collected only to confirm that at least one message was
                            // sent, unless the group had none to send. The local clear below covers
                            // the whole group, not just these ids.
                            for (JsonElement element : deleteMsgByRequestBody) {
                                // The cast holds because handleDeleteMsgInfo adds only JsonObject
                                // elements.
                                JsonObject elementObj = (JsonObject) element;
                                // An id added as null is stored as JSON null and skipped here.
                                if (elementObj.has("msgId") && !elementObj.get("msgId").isJsonNull()) {
                                    msgIdList.add(elementObj.get("msgId").getAsString());
                                }
                            }
                            // If messages were sent but none carried an id, neither the db nor the
                            // view is touched.
                            if (msgIdList.size() > 0 || deleteMsgByRequestBody.size() == 0) {
                                // Clears by web id and group id with null as the last argument,
                                // and passes the boolean result to the view unchanged.
                                isClearMsgSuccess = MessageDb.getInstance(context).clearGroupMsgFromGroupMember(CommonUtil.getWebId(context), groupId, null);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessClearGroupMsgToServer(isClearMsgSuccess);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * A field stays null until its operation first runs, hence the check.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null)
            subscription.unsubscribe();
    }
}
