/*
 * Drives every locker screen request. Each public method shows the progress hud, cancels any
 * earlier call of the same kind, builds parameters and subscribes to the matching LockerTeaService
 * observable on the io scheduler. On success, GsonUtil maps the JSON reply into entity lists or a
 * single object, or the reply is passed on raw, to the attached LockerTeaMvpView. On error, the
 * hud is dismissed and the view's matching failure callback receives the message. The only shared
 * state is one Subscription field per request kind, and detachView cancels all of them.
 */
package com.solvitia.nm.campus.request.lockertea;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceException;
import cn.solvitia.base.commons.widget.XXTHud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvitia.nm.campus.entity.lockertea.CircleInfo;
import com.solvitia.nm.campus.entity.lockertea.IDInfo;
import com.solvitia.nm.campus.entity.lockertea.LockerNum;
import com.solvitia.nm.campus.entity.lockertea.LockerTeaOpenLog;
import com.solvitia.nm.campus.entity.lockertea.LockerUsedHistory;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;
import com.solvitia.nm.campus.entity.lockertea.ManagerUnit;
import com.solvitia.nm.campus.entity.lockertea.OpenUser;
import com.solvitia.campus.util.GsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LockerTeaPresenter extends BasePresenter<LockerTeaMvpView> {

    /**
     * Injected remote interface; each request method calls exactly one of its endpoints.
     */
    private LockerTeaService lockerTeaService;
    /**
     * Holds the latest request of its kind so that a repeat call or detachView can cancel it. The
     * eleven fields below follow the same rule, and openLockerGrid stores its request in
     * addOpenUserSubscription.
     */
    private Subscription getLockerModuleSubscription;
    private Subscription getUnitInfoSubscription;
    private Subscription getLockerUsingSubscription;
    private Subscription getLockerUsedSubscription;
    private Subscription getGroupUsedStatSubscription;
    private Subscription getSchoolUsedStatSubscription;
    private Subscription getOperLogSubscription;
    private Subscription getGridNumSubscription;
    private Subscription getUserAuthGroupRoleSubscription;
    private Subscription getOpenUserSubscription;
    private Subscription delOpenUserSubscription;
    private Subscription addOpenUserSubscription;

    /**
     * LockerTeaPresenter_Factory calls this constructor with the service its provider supplies.
     */
    @Inject
    public LockerTeaPresenter(LockerTeaService lockerTeaService) {
        this.lockerTeaService = lockerTeaService;
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public void attachView(LockerTeaMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // The base detach runs first, then every request still in flight is cancelled. An
        // unsubscribed Subscriber gets no further onNext or onError, so no result reaches a view
        // that has gone.
        super.detachView();
        unsubscribe(getLockerModuleSubscription);
        unsubscribe(getUnitInfoSubscription);
        unsubscribe(getLockerUsingSubscription);
        unsubscribe(getLockerUsedSubscription);
        unsubscribe(getGroupUsedStatSubscription);
        unsubscribe(getSchoolUsedStatSubscription);
        unsubscribe(getOperLogSubscription);
        unsubscribe(getGridNumSubscription);
        unsubscribe(getUserAuthGroupRoleSubscription);
        unsubscribe(getOpenUserSubscription);
        unsubscribe(delOpenUserSubscription);
        unsubscribe(addOpenUserSubscription);
    }

    /**
     * Fetches the locker module list as a JSON array and hands it to onGetLockerModule as IDInfo
     * entities. The hud shown here is dismissed in whichever of onNext or onError runs.
     */
    public void getLockerModule(Context context) {
        XXTHud.show(context);
        try {
            // If this throws, nothing after it runs, so no request is sent.
            checkViewAttached();

            // Cancelling first means two quick calls leave only the second in flight; the first
            // call's result is dropped.
            unsubscribe(getLockerModuleSubscription);

            // subscribeOn moves the network call onto the io scheduler. No observeOn follows, so
            // onNext and onError, and the view callbacks they make, run on the thread that emits.
            getLockerModuleSubscription = lockerTeaService.getLockerModule()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {

                                // Maps the failure to a code: a RemoteServiceException keeps its
                                // own code, an IOException becomes -2 and anything else stays -1.
                                // For example, a socket timeout is an IOException and reaches the
                                // view as -2 with its message.
                                int errorCode = -1;
                                if(e instanceof RemoteServiceException) {
                                    errorCode = ((RemoteServiceException)e).getCode();
                                } else if(e instanceof IOException) {
                                    errorCode = -2;
                                }

                                getMvpView().onGetLockerModuleFailed(errorCode, e.getMessage());
                            }
                        }

                        // Nothing to do on completion; onNext has already dismissed the hud.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonArray responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                // The array is turned back into text, and GsonUtil parses it into
                                // IDInfo objects, one per element.
                                List<IDInfo> idInfoList = GsonUtil.getInstance().toListObject(responseBody.toString(), IDInfo.class);
                                // getMvpView can be null once the view has detached, so each
                                // delivery checks it again.
                                if (getMvpView() != null) {
                                    getMvpView().onGetLockerModule(idInfoList);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Loads the units the user is authorised for. The reply is an object whose unitList array
     * becomes CircleInfo entities.
     */
    public void getUnitInfo(Context context) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            unsubscribe(getUnitInfoSubscription);

            getUnitInfoSubscription = lockerTeaService.getAuthUnits()
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Subscriber<JsonObject>() {
                                @Override
                                public void onError(Throwable e) {
                                    XXTHud.dismiss();

                                    if (getMvpView() != null) {
                                        // Only IOException is told apart here (-2). Unlike
                                        // getLockerModule, a RemoteServiceException reaches the
                                        // view as -1, like every other error.
                                        int errorCode = -1;
                                        if(e instanceof IOException) {
                                            errorCode = -2;
                                        }

                                        getMvpView().onGetUnitListFailed(errorCode, e.getMessage());
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onNext(JsonObject responseBody) {
                                    XXTHud.dismiss();

                                    if (!responseBody.isJsonNull()) {
                                        // Only the unitList member of the reply is read; any other
                                        // members are ignored.
                                        JsonArray jsonArray = responseBody.getAsJsonArray("unitList");
                                        List<CircleInfo> circleInfoList = GsonUtil.getInstance().toListObject(jsonArray.toString(), CircleInfo.class);
                                        if (getMvpView() != null) {
                                            getMvpView().onGetUnitList(circleInfoList);
                                        }
                                    } else {
                                        if(getMvpView() != null) {

                                        }
                                    }
                                }
                            });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Lists lockers currently in use, filtered by type, groupId and studentName sent in a POST
     * body. Results arrive as LockerUsingInfo entities, and failures pass only the message.
     */
    public void getLockerUsing(Context context,
                               int type,
                               long groupId,
                               String studentName) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            unsubscribe(getLockerUsingSubscription);
            // The map becomes the request body, and its keys are the field names the server
            // receives.
            Map<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("groupId", groupId);
            params.put("studentName", studentName);

            getLockerUsingSubscription = lockerTeaService.getLockerUsing(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onGetLockerUsingFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonArray responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                List<LockerUsingInfo> lockerUsingInfoList = GsonUtil.getInstance().toListObject(responseBody.toString(), LockerUsingInfo.class);
                                if (getMvpView() != null) {
                                    getMvpView().onGetLockerUsing(lockerUsingInfoList);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Uses the same filters as getLockerUsing plus paging. pageNo and pageSize go into the body,
     * while isFirst stays local: the subscriber captures it and echoes it to onGetLockerUsed
     * without reading it.
     */
    public void getLockerUsed(Context context,
                              int type,
                              long groupId,
                              String studentName,
                              int pageNo,
                              int pageSize,
                              boolean isFirst) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            // Paging relies on this cancel: requesting page 3 while page 2 is still loading drops
            // page 2's reply, so the view only sees the newest page.
            unsubscribe(getLockerUsedSubscription);
            Map<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("groupId", groupId);
            params.put("studentName", studentName);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);

            getLockerUsedSubscription = lockerTeaService.getLockerUsed(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onGetLockerUsedFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonArray responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                List<LockerUsedHistory> lockerUsedHistoryList = GsonUtil.getInstance().toListObject(responseBody.toString(), LockerUsedHistory.class);
                                if (getMvpView() != null) {
                                    getMvpView().onGetLockerUsed(lockerUsedHistoryList, isFirst);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Fetches usage statistics for one group, sent as the groupId query parameter. The reply
     * object goes to the view as raw JSON with no entity mapping, so the view reads its fields
     * itself.
     */
    public void getGroupUsedStat(Context context, int groupId) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            unsubscribe(getGroupUsedStatSubscription);

            getGroupUsedStatSubscription = lockerTeaService.getGroupUsedStat(groupId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onGetGroupUsedStatFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonObject responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                if (getMvpView() != null) {
                                    getMvpView().onGetGroupUsedStat(responseBody);
                                }
                            } else {
                                if(getMvpView() != null) {

                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * School-wide counterpart of getGroupUsedStat, taking no parameters; the raw JsonObject goes
     * straight to onGetSchoolUsedStat.
     */
    public void getSchoolUsedStat(Context context) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            unsubscribe(getSchoolUsedStatSubscription);

            getSchoolUsedStatSubscription = lockerTeaService.getSchoolUsedStat()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onGetSchoolUsedStatFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonObject responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                if (getMvpView() != null) {
                                    getMvpView().onGetSchoolUsedStat(responseBody);
                                }
                            } else {
                                if(getMvpView() != null) {

                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Pages through the operation log, with pageNo and pageSize sent as query parameters rather
     * than a body. Each element becomes a LockerTeaOpenLog, and isFirst is echoed back as in
     * getLockerUsed.
     */
    public void getOperLog(Context context, int pageNo, int pageSize, boolean isFirst) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            // As with getLockerUsed, a newer page request cancels an older one still loading.
            unsubscribe(getOperLogSubscription);

            getOperLogSubscription = lockerTeaService.getOperLog(pageNo, pageSize)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onGetOperLogFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonArray responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                List<LockerTeaOpenLog> usingList = GsonUtil.getInstance().toListObject(responseBody.toString(), LockerTeaOpenLog.class);
                                if (getMvpView() != null) {
                                    getMvpView().onGetOperLog(usingList, isFirst);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * The reply is a single object, so toObject rather than toListObject maps it into one
     * LockerNum.
     */
    public void getGridNum(Context context) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            unsubscribe(getGridNumSubscription);

            getGridNumSubscription = lockerTeaService.getGridNum()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onGetGridNumFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonObject responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                LockerNum lockerNum = GsonUtil.getInstance().toObject(responseBody.toString(), LockerNum.class);
                                if (getMvpView() != null) {
                                    getMvpView().onGetGridNum(lockerNum);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Loads the groups and roles the user is authorised for from the getAuthGroup endpoint; the
     * array maps to ManagerUnit entities.
     */
    public void getUserAuthGroupRole(Context context) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            unsubscribe(getUserAuthGroupRoleSubscription);

            getUserAuthGroupRoleSubscription = lockerTeaService.getUserAuthGroupRole()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onGetUserAuthGroupRoleFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonArray responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                List<ManagerUnit> unitList = GsonUtil.getInstance().toListObject(responseBody.toString(), ManagerUnit.class);
                                if (getMvpView() != null) {
                                    getMvpView().onGetUserAuthGroupRole(unitList);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Lists the users returned by the getOpenUser endpoint as OpenUser entities, with no
     * parameters.
     */
    public void getOpenUser(Context context) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            unsubscribe(getOpenUserSubscription);

            getOpenUserSubscription = lockerTeaService.getOpenUser()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onGetOpenUserFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonArray responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                List<OpenUser> openUserList = GsonUtil.getInstance().toListObject(responseBody.toString(), OpenUser.class);
                                if (getMvpView() != null) {
                                    getMvpView().onGetOpenUser(openUserList);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Removes one such user. userID travels as the teacherId query parameter, and the view
     * receives the reply's content string.
     */
    public void delOpenUser(Context context, int userID) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            unsubscribe(delOpenUserSubscription);

            delOpenUserSubscription = lockerTeaService.delOpenUser(userID)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onDelOpenUserFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonObject responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                if (getMvpView() != null) {
                                    // content is only read when a view is attached to receive it.
                                    String content = responseBody.get("content").getAsString();
                                    getMvpView().onDelOpenUser(content);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Opens one grid of a device by posting deviceNo, gridNo and note. It shares
     * addOpenUserSubscription and reports through onAddOpenUser and onAddOpenUserFailed.
     */
    public void openLockerGrid(Context context, String deviceNO, String gridNO, String cardNO) {
        XXTHud.show(context);
        try {
            checkViewAttached();

            unsubscribe(addOpenUserSubscription);
            Map<String, Object> params = new HashMap<>();
            params.put("deviceNo", deviceNO);
            params.put("gridNo", gridNO);
            // cardNO is sent under the key note, not under a key of its own.
            params.put("note", cardNO);

            addOpenUserSubscription = lockerTeaService.openLockerGrid(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onAddOpenUserFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonObject responseBody) {
                            XXTHud.dismiss();

                            if (!responseBody.isJsonNull()) {
                                if (getMvpView() != null) {
                                    // Only the content string from the reply is handed on.
                                    String content = responseBody.get("content").getAsString();
                                    getMvpView().onAddOpenUser(content);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null) {

            }
        }
    }

    /**
     * Each Subscription field is null until its request first runs, and detachView calls this for
     * all twelve fields. Unsubscribing a subscription that has already finished has no further
     * effect.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
