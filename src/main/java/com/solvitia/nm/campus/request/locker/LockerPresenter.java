/*
 * Drives the locker screens. Each public method sends one request through LockerService on the io
 * scheduler, turns the JSON reply into an entity or a string, and hands the result or an error
 * code to the attached LockerMvpView. Each operation keeps its own Subscription: calling an
 * operation again cancels its previous request, and detachView cancels all eight. Most failures
 * report a RemoteServiceException's own code, -2 for an IOException and -1 otherwise; getUnitInfo
 * skips the first case, and getLockerCabinetGridState reports no code. Every call to the view is
 * guarded by a null check on getMvpView.
 */
package com.solvitia.nm.campus.request.locker;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceException;
import cn.solvitia.base.commons.widget.XXTHud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvitia.nm.campus.entity.locker.LockerCabinetCode;
import com.solvitia.nm.campus.entity.locker.LockerCabinetGridState;
import com.solvitia.nm.campus.entity.locker.LockerCabinetInfo;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsed;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsing;
import com.solvitia.campus.util.GsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LockerPresenter extends BasePresenter<LockerMvpView> {

    /**
     * Set once by the injected constructor; every request method calls it and nothing replaces it.
     */
    private LockerService lockerService;

    /**
     * One handle per operation, so each method cancels only its own earlier request.
     * refreshLockerCabinetCodeSubscription is kept apart from selectLockerCabinetSubscription even
     * though both report through the select callbacks, so a refresh does not cancel a pending
     * select.
     */
    private Subscription getUnitInfoSubscription;
    private Subscription getLockerCabinetSubscription;
    private Subscription selectLockerCabinetSubscription;
    private Subscription refreshLockerCabinetCodeSubscription;
    private Subscription getLockerCabinetUsingSubscription;
    private Subscription getLockerCabinetUsedSubscription;
    private Subscription openLockerCabinetSubscription;
    private Subscription getLockerCabinetGridStateSubscription;

    @Inject
    public LockerPresenter(LockerService commonService) {
        this.lockerService = commonService;
    }

    @Override
    public void attachView(LockerMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // The view is detached before the requests are cancelled. Callbacks that still run check
        // getMvpView for null, and unsubscribe skips handles that were never assigned.
        super.detachView();
        unsubscribe(getUnitInfoSubscription);
        unsubscribe(getLockerCabinetSubscription);
        unsubscribe(selectLockerCabinetSubscription);
        unsubscribe(refreshLockerCabinetCodeSubscription);
        unsubscribe(getLockerCabinetUsingSubscription);
        unsubscribe(getLockerCabinetUsedSubscription);
        unsubscribe(openLockerCabinetSubscription);
        unsubscribe(getLockerCabinetGridStateSubscription);
    }

    //getAuthUnits()
    public void getUnitInfo(Context context) {
        // The progress HUD is shown before the try block, and either reply path dismisses it.
        // getLockerCabinetUsing, getLockerCabinetUsed and getLockerCabinetGridState run without
        // it.
        XXTHud.show(context);
        try {
            // An exception from checkViewAttached or from building the request lands in the empty
            // catch at the end of the method, and then no view callback fires for this call.
            checkViewAttached();
            // Cancels a unit request still in flight, so a repeated call reports only the newest
            // reply.
            unsubscribe(getUnitInfoSubscription);
            // subscribeOn runs the request on the io scheduler. No observeOn follows, so this
            // chain does not move the callbacks below to another thread.
            getUnitInfoSubscription = lockerService.getAuthUnits()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The HUD is dismissed before the view check, so it closes even when
                            // no view is attached.
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                // This method uses only two codes: -2 for an IOException such as a
                                // timeout or a dropped connection, and -1 for anything else. A
                                // RemoteServiceException therefore also reports -1 here.
                                int errCode = -1;
                                if (e instanceof IOException) {
                                    errCode = -2;
                                }
                                getMvpView().onGetUnitNameFailed(errCode, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            // A JSON null reply still dismisses the HUD above but sends no
                            // callback.
                            if (!jsonObject.isJsonNull()) {
                                // Reads only the first entry of unitList; for a reply listing
                                // units A then B, the view receives A.
                                String unitName = jsonObject.getAsJsonArray("unitList").get(0).getAsJsonObject().get("unitName").getAsString();
                                if (null != getMvpView()) {
                                    getMvpView().onGetUnitName(unitName);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    //getLockerCabinet()
    public void getLockerCabinet(Context context) {
        XXTHud.show(context);
        try {
            checkViewAttached();
            unsubscribe(getLockerCabinetSubscription);
            getLockerCabinetSubscription = lockerService.getLockerCabinet()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                int errCode = -1;
                                // Code rule shared by most methods: a RemoteServiceException
                                // passes its own code through, an IOException maps to -2 and
                                // anything else maps to -1. For example, a socket timeout is an
                                // IOException and reports -2.
                                if (e instanceof RemoteServiceException) {
                                    errCode = ((RemoteServiceException) e).getCode();
                                } else if (e instanceof IOException) {
                                    errCode = -2;
                                }
                                getMvpView().onGetLockerCabinetInfosFaield(errCode, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            XXTHud.dismiss();
                            if (!jsonArray.isJsonNull()) {
                                // The array is serialized back to text and parsed by GsonUtil into
                                // one LockerCabinetInfo per element.
                                List<LockerCabinetInfo> lci = GsonUtil.getInstance().toListObject(jsonArray.toString(), LockerCabinetInfo.class);
                                if (null != getMvpView()) {
                                    getMvpView().onGetLockerCabinetInfos(lci);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    //selectLockerCabinet()
    public void selectLockerCabinet(String deviceNo, int sizeFlag, Context context) {
        XXTHud.show(context);
        try {
            checkViewAttached();
            unsubscribe(selectLockerCabinetSubscription);
            // deviceNo and sizeFlag are sent as query parameters. sizeFlag is also captured by the
            // subscriber so the success callback can repeat it.
            selectLockerCabinetSubscription = lockerService.selectLockerCabinet(deviceNo, sizeFlag)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                int errCode = -1;
                                if (e instanceof RemoteServiceException) {
                                    errCode = ((RemoteServiceException) e).getCode();
                                } else if (e instanceof IOException) {
                                    errCode = -2;
                                }
                                getMvpView().onSelectLockerCabinetFailed(errCode, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            if (!jsonObject.isJsonNull()) {
                                // Parsed into a single LockerCabinetCode; refreshLockerCabinetCode
                                // maps its reply the same way.
                                LockerCabinetCode lockerCabinetCode = GsonUtil.getInstance().toObject(jsonObject.toString(), LockerCabinetCode.class);
                                if (null != getMvpView()) {
                                    // Passes back the sizeFlag given to this call, not a value
                                    // read from the reply.
                                    getMvpView().onSelectLockerCabinet(lockerCabinetCode, sizeFlag);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    //refreshLockerCabinetCode()
    public void refreshLockerCabinetCode(String deviceNo, String gridNo, Context context) {
        XXTHud.show(context);
        try {
            checkViewAttached();
            // Uses its own handle, so a refresh cancels only an earlier refresh, never a pending
            // select.
            unsubscribe(refreshLockerCabinetCodeSubscription);
            refreshLockerCabinetCodeSubscription = lockerService.refreshLockerCabinetCode(deviceNo,gridNo)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                int errCode = -1;
                                if (e instanceof RemoteServiceException) {
                                    errCode = ((RemoteServiceException) e).getCode();
                                } else if (e instanceof IOException) {
                                    errCode = -2;
                                }
                                // Failures go through the select failure callback, so the view
                                // cannot tell a failed refresh from a failed select by the method
                                // alone.
                                getMvpView().onSelectLockerCabinetFailed(errCode, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            if (!jsonObject.isJsonNull()) {
                                LockerCabinetCode lockerCabinetCode = GsonUtil.getInstance().toObject(jsonObject.toString(), LockerCabinetCode.class);
                                if (null != getMvpView()) {
                                    // Success also reuses onSelectLockerCabinet. This request
                                    // carries no size, so 0 is passed as sizeFlag.
                                    getMvpView().onSelectLockerCabinet(lockerCabinetCode, 0);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    //getLockerCabinetUsing()
    public void getLockerCabinetUsing(Context context) {
        // No HUD is shown for this request, so neither reply path dismisses one.
        try {
            checkViewAttached();
            unsubscribe(getLockerCabinetUsingSubscription);
            getLockerCabinetUsingSubscription = lockerService.getLockerCabinetUsing()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                int errCode = -1;
                                if (e instanceof RemoteServiceException) {
                                    errCode = ((RemoteServiceException) e).getCode();
                                } else if (e instanceof IOException) {
                                    errCode = -2;
                                }
                                getMvpView().onGetLockerCabinetUsingFailed(errCode, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            if (!jsonArray.isJsonNull()) {
                                // Parsed into one LockerCabinetUsing per array element before the
                                // view is called.
                                List<LockerCabinetUsing> lcu = GsonUtil.getInstance().toListObject(jsonArray.toString(), LockerCabinetUsing.class);
                                if (null != getMvpView()) {
                                    getMvpView().onGetLockerCabinetUsing(lcu);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    //getLockerCabinetUsed()
    public void getLockerCabinetUsed(int pageCurrent, int pageSize, boolean isRefresh, Context context) {
        // pageCurrent and pageSize are sent unchanged as query parameters. isRefresh never reaches
        // the server and is only handed back with the page.
        try {
            checkViewAttached();
            unsubscribe(getLockerCabinetUsedSubscription);
            getLockerCabinetUsedSubscription = lockerService.getLockerCabinetUsed(pageCurrent, pageSize)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                int errCode = -1;
                                if (e instanceof RemoteServiceException) {
                                    errCode = ((RemoteServiceException) e).getCode();
                                } else if (e instanceof IOException) {
                                    errCode = -2;
                                }
                                getMvpView().onGetLockerCabinetUsedFailed(errCode, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (!jsonObject.isJsonNull()) {
                                // Expects an object that holds the page items in resultList and
                                // the page count in totalPage.
                                JsonArray jsonArray = jsonObject.getAsJsonArray("resultList");
                                // toString yields the JSON form of the primitive: the number 3
                                // becomes the text 3, while a string value keeps its surrounding
                                // quotes.
                                String totalPage = jsonObject.getAsJsonPrimitive("totalPage").toString();
                                // Each element of resultList becomes one LockerCabinetUsed.
                                List<LockerCabinetUsed> lcu = GsonUtil.getInstance().toListObject(jsonArray.toString(), LockerCabinetUsed.class);
                                if (null != getMvpView()) {
                                    getMvpView().onGetLockerCabinetUsed(lcu, isRefresh, totalPage);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    //openLockerCabinet()
    public void openLockerCabinet(String deviceNo, String gridNo, Context context) {
        XXTHud.show(context);
        try {
            checkViewAttached();
            unsubscribe(openLockerCabinetSubscription);
            // The POST body holds exactly two keys, deviceNo and gridNo, and is built fresh for
            // each call.
            Map<String, Object> map = new HashMap<>();
            map.put("deviceNo",deviceNo);
            map.put("gridNo",gridNo);
            openLockerCabinetSubscription = lockerService.openLockerCabinet(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                int errCode = -1;
                                if (e instanceof RemoteServiceException) {
                                    errCode = ((RemoteServiceException) e).getCode();
                                } else if (e instanceof IOException) {
                                    errCode = -2;
                                }
                                getMvpView().onOpenLockerCabinetFailed(errCode, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            if (!jsonObject.isJsonNull()) {
                                if (null != getMvpView()) {
                                    // The reply is not parsed into an entity; the view receives
                                    // its JSON text.
                                    getMvpView().onOpenLockerCabinet(jsonObject.toString());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    //getLockerCabinetGridState()
    public void getLockerCabinetGridState(String deviceNo, String gridNo, Context context) {
        // Runs without the HUD, like getLockerCabinetUsing and getLockerCabinetUsed.
        try {
            checkViewAttached();
            unsubscribe(getLockerCabinetGridStateSubscription);
            getLockerCabinetGridStateSubscription = lockerService.getLockerCabinetGridState(deviceNo, gridNo)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure callback takes only the message, so this method derives
                            // no error code.
                            if (getMvpView() != null) {
                                getMvpView().onGetLockerCabinetGridStateFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (!jsonObject.isJsonNull()) {
                                // The whole reply object maps to a single LockerCabinetGridState.
                                LockerCabinetGridState lcgs = GsonUtil.getInstance().toObject(jsonObject.toString(), LockerCabinetGridState.class);
                                if (null != getMvpView()) {
                                    getMvpView().onGetLockerCabinetGridState(lcgs);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Null-safe cancel used by every request method and by detachView. Handles stay null until
     * their first request, and RxJava allows unsubscribing a subscription that has already
     * finished.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
