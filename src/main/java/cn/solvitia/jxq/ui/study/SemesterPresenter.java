/*
 * Loads the study tab's home modules, promotion slots, information types and information lists,
 * either from local databases or from the server, and passes each result or failure to the
 * attached SemesterMvpView. Database reads run on the Rx io scheduler and report straight to the
 * view. Server requests for promotions, information types and information lists first go through a
 * lazily created, one-second throttled subject, whose subscriber then starts the real request in a
 * private method. Server data is written to NoticeDb under the current web id so later database
 * reads can show it, and empty promotion or information results fall back to bundled JSON
 * defaults. No observeOn is applied, so the Rx-based view callbacks arrive on io scheduler
 * threads.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.solvitia.base.commons.domain.GradeEnum;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.ui.handWritten.util.SystemUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.data.local.NoticeDb;
import cn.solvitia.homemodule.internal.data.remote.GetHomeModule;
import cn.solvitia.homemodule.internal.domain.InformationInfo;
import cn.solvitia.homemodule.internal.domain.InformationTypeInfo;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.homemodule.internal.domain.StageConvertEnum;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homemodule.util.PromotionUtil;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.login.internal.data.remote.Service;

import com.elvishew.xlog.XLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class SemesterPresenter extends BasePresenter<SemesterMvpView> {
    /**
     * Injected REST client, used only by getInformationList; the promotion and information type
     * requests build a fresh client with RestService.Creator.newService(context) instead.
     */
    private final RestService restService;

    /**
     * Created on the first getPromotionListFromServer call and kept for the presenter's lifetime;
     * detachView does not reset it, so later calls reuse the same throttled subscriber together
     * with the context and arguments it captured on that first call.
     */
    private SerializedSubject getPromotionListFromServerSerializedSubject;

    /**
     * Same lifecycle as the promotion subject; it carries only the phase of each information type
     * request.
     */
    private SerializedSubject getInformationTypeListFromServerSerializedSubject;

    /**
     * Same lifecycle as the promotion subject; it carries a map of position code, phase and type
     * object per information list request.
     */
    private SerializedSubject getInformationListFromServerSerializedSubject;
    private final Service service;

    /**
     * These fields hold in-flight requests; where a method assigns one, it unsubscribes the
     * previous value first, so only the newest request of that kind can reach the view, and
     * detachView cancels whatever is still held.
     */
    private Subscription getPromotionListFromDbSubscription;
    private Subscription getPromotionListFromServerSubscription;
    private Subscription getInformationTypeListFromDbSubscription;
    private Subscription getInformationTypeListFromServerSubscription;
    private Subscription getInformationListFromDbSubscription;
    private Subscription getInformationListFromServerSubscription;
    private Subscription handleGetUuidSubscription;

    private boolean isEnableHnxxtPush = false;
    private boolean isEnableZxjxPush = false;
    private Boolean isGetUuidSuccess = false;


    private boolean isDebug = false;

    @Inject
    public SemesterPresenter(RestService restService, Service service) {
        this.restService = restService;
        this.service = service;
    }

    @Override
    public void attachView(SemesterMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Pending tracked requests are cancelled before the base class drops the view; untracked
        // ones (module and promotion database reads, the throttled subjects) keep running, and
        // their callbacks check getMvpView() before touching the view.
        unsubscribe(getPromotionListFromDbSubscription);
        unsubscribe(getPromotionListFromServerSubscription);
        unsubscribe(getInformationTypeListFromDbSubscription);
        unsubscribe(getInformationTypeListFromServerSubscription);
        unsubscribe(getInformationListFromDbSubscription);
        unsubscribe(getInformationListFromServerSubscription);
        unsubscribe(handleGetUuidSubscription);
        super.detachView();
    }


    /**
     * 从数据库中获取模块列表
     *
     * @param context
     * @param phase
     * @param userDetailInfo
     */
    public void getModuleListFromDb(final Context context, final int phase, final UserDetailInfo userDetailInfo) {
        // Runs the HomeModuleDb query for the study tab function id on an io thread; onCompleted
        // is never emitted and the subscription is not stored, so detachView cannot cancel it.
        Observable.create(new Observable.OnSubscribe<List<ModuleInfo>>() {
            @Override
            public void call(Subscriber<? super List<ModuleInfo>> subscriber) {
                subscriber.onNext(HomeModuleDb.getInstance(context).getModuleList(TabFunctionEnum.STUDY.getFunctionId(), phase, userDetailInfo));
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<ModuleInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failing query is only saved through Logger.saveException; the view gets no
                // callback for it.
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(List<ModuleInfo> moduleInfoList) {
                if (getMvpView() != null) {
                    // Runs on the io thread that performed the query, since no observeOn is
                    // applied.
                    getMvpView().onSuccessGetModuleListFromDb(moduleInfoList);
                }
            }
        });
    }

    /**
     * 从服务器获取模块列表
     *
     * @deprecated 默认使用 STAGE3 学段，请使用 getModuleListFromServer(Context, int)
     */
    @Deprecated
    public void getModuleListFromServer(final Context context) {
        // Delegates with the STAGE3 stage value as the phase.
        getModuleListFromServer(context, StageConvertEnum.STAGE3.getStage());
    }

    /**
     * 从服务器获取模块列表
     *
     * @param context
     * @param phase   学段
     */
    public void getModuleListFromServer(final Context context, final int phase) {
        // A new GetHomeModule is built per call and this request is not tracked by any
        // Subscription field.
        GetHomeModule getHomeModule = new GetHomeModule(context);
        getHomeModule.getHomeModuleListFromServer(TabFunctionEnum.STUDY.getFunctionId(), phase, new GetHomeModule.OnGetHomeModuleFromServerListener() {
            @Override
            public void onSuccessGetHomeModuleFromServer(List<ModuleInfo> moduleInfoList) {

                // The study tab id is passed to ModuleUtil.setGetModuleTimeToSP before the view is
                // notified; on failure only the message is forwarded.
                ModuleUtil.setGetModuleTimeToSP(TabFunctionEnum.STUDY.getFunctionId(), context);
                if (getMvpView() != null) {
                    getMvpView().onSuccessGetModuleListFromServer(moduleInfoList);
                }
            }

            @Override
            public void onFailedGetHomeModuleFromServer(String msg) {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetModuleListFromServer(msg);
                }
            }
        });
    }

    /**
     * 从服务器获取广告列表
     *
     * @param context
     * @param positionCodeList
     * @param phase
     */
    @SuppressWarnings("unchecked")
    public void getPromotionListFromServer(final Context context, final List<String> positionCodeList, final int phase) {
        try {
            checkViewAttached();
            // Lazily wraps a PublishSubject in a SerializedSubject so onNext may be called from
            // any thread, and subscribes once with throttleFirst of one second: the first request
            // passes and all others in the following second are dropped without any callback.
            // Example: calls at 0 ms, 400 ms and 1200 ms start requests for the first and third
            // only, even if the second asked for other position codes or another phase.
            if (getPromotionListFromServerSerializedSubject == null) {
                PublishSubject publishSubject = PublishSubject.create();
                getPromotionListFromServerSerializedSubject = new SerializedSubject(publishSubject);
                getPromotionListFromServerSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This onError closes over the positionCodeList and phase of the call that
                        // created the subject, not those of later requests.
                        if (getMvpView() != null && positionCodeList.size() > 0) {
                            for (String positionCode : positionCodeList) {
                                getMvpView().onFailureGetPromotionListFromServer(positionCode, phase);
                            }
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        if (map != null) {
                            // Reads the arguments back out of the map emitted below; context is
                            // the one captured when the subject was created.
                            List<String> currentPositionCodeList = (List<String>) map.get("positionCodeList");
                            int currentPhase = MapUtil.getIntFromMap(map, "phase");
                            getPromotionList(context, currentPositionCodeList, currentPhase);
                        }
                    }

                });
            }
            // The position codes and phase are packed into one map because the subject carries a
            // single value per request.
            if (getPromotionListFromServerSerializedSubject != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("positionCodeList", positionCodeList);
                map.put("phase", phase);
                getPromotionListFromServerSerializedSubject.onNext(map);
            }
        } catch (Exception e) {
            // Any exception here, including one from checkViewAttached, is reported as a failure
            // for every requested position code; an empty list produces no callback.
            if (getMvpView() != null && positionCodeList.size() > 0) {
                for (String positionCode : positionCodeList) {
                    getMvpView().onFailureGetPromotionListFromServer(positionCode, phase);
                }
            }
        }

    }

    /**
     * 从服务器获取广告列表
     *
     * @param context
     * @param positionCodeList
     * @param phase
     */
    private void getPromotionList(final Context context, final List<String> positionCodeList, final int phase) {
        try {
            checkViewAttached();
            // Cancels the previous promotion request so a slower earlier response cannot reach the
            // view or the database after this one.
            unsubscribe(getPromotionListFromServerSubscription);
            Map<String, Object> map = new HashMap<>();
            List<HashMap<String, Object>> positionCodes = new ArrayList<>();
            // One request item is built per non-empty position code, each with the same phase, the
            // user's province code and the grade code resolved through GradeEnum. Example: ["X:C",
            // ""] with phase 2 yields a single item for "X:C" with phase 2; null codes are also
            // skipped, since TextUtils.isEmpty treats null as empty.
            for (String positionCode : positionCodeList) {
                if (TextUtils.isEmpty(positionCode))
                    continue;
                HashMap<String, Object> item = new HashMap<>();
                item.put("positionCode", positionCode);
                item.put("phase", phase);
                item.put("provinceCode", UserInfoUtil.getProvinceCode(context));
                item.put("gradeCode", GradeEnum.getGradeEnumByCode(UserInfoUtil.getGradeCode(context)).getCode());
                positionCodes.add(item);
            }
            // When every code was empty, only a warning run log is written and the method returns,
            // so the view receives neither success nor failure for this request.
            if(positionCodes.isEmpty()) {
                Logger.getInstance(context).writeRunLog("SemesterFragment:" + phase,
                        "获取广告位",
                        "get-promotion-list",
                        "positionCodes为空，页面：" + StageConvertEnum.getEnumByStage(phase).getStageName(),
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(), LogOperResultEnum.SUCCESS.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString());
                XLog.d("dev----get-promotion-list:" + StageConvertEnum.getEnumByStage(phase).getStageName());
                return;
            }
            map.put("positionCodes", positionCodes);

            // The request body is {"positionCodes": [items]}; the client is created per call
            // instead of using the injected restService.
            getPromotionListFromServerSubscription = RestService.Creator.newService(context).getPromotionList(map).subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonArray>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are saved and reported once with an empty position code, not per
                    // requested code; exceptions thrown in onNext, such as a non-numeric phase,
                    // also land here because RxJava's subscribe wraps the subscriber.
                    Logger.saveException(context, e);
                    if (getMvpView() != null) {
                        getMvpView().onFailureGetPromotionListFromServer("", phase);
                    }
                }

                @Override
                public void onNext(JsonArray jsonArray) {
                    // Each response element describes one position: its promotions are stored and
                    // reported with one success callback per non-null element; an empty array is
                    // reported as a single failure with an empty position code.
                    if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                        for (JsonElement jsonElement : jsonArray) {
                            if (!jsonElement.isJsonNull()) {
                                List<PromotionInfo> promotionInfoList = new ArrayList<>();
                                JsonObject jsonObject = jsonElement.getAsJsonObject();
                                String positionCode = GsonUtil.getStringFromJson(jsonObject, "positionCode");
                                // This local phase shadows the requested one, so the element's own
                                // phase from the server is used for tagging, storing and the
                                // callback; a missing or non-numeric value makes parseInt throw.
                                int phase = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "phase"));
                                if (!jsonObject.isJsonNull()) {
                                    if (jsonObject.has("promotions")) {
                                        JsonArray promotionsJsonArray = jsonObject.get("promotions").getAsJsonArray();
                                        if (!promotionsJsonArray.isJsonNull() && promotionsJsonArray.size() > 0) {
                                            for (JsonElement promotionsElement : promotionsJsonArray) {
                                                if (!promotionsElement.isJsonNull()) {
                                                    // Each non-null promotion is re-serialised and
                                                    // parsed into PromotionInfo, then stamped with the
                                                    // element's position code and phase, overriding
                                                    // whatever parsing produced.
                                                    PromotionInfo promotionInfo = (PromotionInfo) GsonUtil.jsonString2Object(promotionsElement.getAsJsonObject().toString(), PromotionInfo.class);
                                                    promotionInfo.setPositionCode(positionCode);
                                                    promotionInfo.setPhase(phase);
                                                    promotionInfoList.add(promotionInfo);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Only server data is written to NoticeDb under the current web
                                // id; the bundled defaults chosen below are shown but never
                                // stored.
                                if (!promotionInfoList.isEmpty()) {
                                    NoticeDb.getInstance(context).insertPromotionList(String.valueOf(CommonUtil.getWebId(context)), positionCode, phase, promotionInfoList);
                                } else {
                                    /**
                                     * 当没有数据的时候，则获取本地json数据作为缺省数据
                                     */
                                    PromotionUtil.PromotionTypeEnum promotionTypeEnum = null;
                                    // The marker inside the position code picks the default set,
                                    // tested in this order: ":L_P", then ":R_P", then ":C".
                                    // Example: "home:L_P1" gives LEFT_PORCELAIN and "home:C2"
                                    // gives BANNER; a code with no marker leaves the list empty.
                                    if (!StringUtil.isEmpty(positionCode)) {
                                        if (positionCode.contains(":L_P"))//左侧瓷片
                                        {
                                            promotionTypeEnum = PromotionUtil.PromotionTypeEnum.LEFT_PORCELAIN;
                                        } else if (positionCode.contains(":R_P"))//右侧瓷片
                                        {
                                            promotionTypeEnum = PromotionUtil.PromotionTypeEnum.RIGHT_PORCELAIN;
                                        } else if (positionCode.contains(":C"))//banner
                                        {
                                            promotionTypeEnum = PromotionUtil.PromotionTypeEnum.BANNER;
                                        }
                                    }
                                    if (promotionTypeEnum != null) {
                                        List<PromotionInfo> promotionInfoJsonList = PromotionUtil.getPromotionListFromJson(context, promotionTypeEnum);
                                        if (promotionInfoJsonList.size() > 0) {
                                            promotionInfoList.addAll(promotionInfoJsonList);
                                        }
                                    }
                                }
                                // Sent for every non-null element, even when both server data and
                                // defaults were empty.
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetPromotionListFromServer(positionCode, phase, promotionInfoList);
                                }
                            }
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().onFailureGetPromotionListFromServer("", phase);
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailureGetPromotionListFromServer("", phase);
            }
        }

    }

    /**
     * 从数据库中获取广告列表
     *
     * @param context
     * @param positionCode
     * @param phase
     */
    public void getPromotionListFromDb(final Context context, final String positionCode, final int phase) {
        // Reads cached promotions for the current web id, position code and phase on an io thread;
        // the subscription is not kept in a field, so it runs on after detachView, and exceptions
        // from checkViewAttached or the query become onFailureGetPromotionListFromDb.
        Log.d("dev----seme-presenter", "getPromotionListFromDb: ");
        try {
            checkViewAttached();
            Observable.create(new Observable.OnSubscribe<List<PromotionInfo>>() {
                @Override
                public void call(Subscriber<? super List<PromotionInfo>> subscriber) {
                    subscriber.onNext(NoticeDb.getInstance(context).getPromotionListFromDB(String.valueOf(CommonUtil.getWebId(context)), positionCode, phase));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<PromotionInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (getMvpView() != null) {
                        getMvpView().onFailureGetPromotionListFromDb(positionCode, phase);
                    }
                }

                @Override
                public void onNext(List<PromotionInfo> promotionInfoList) {
                    if (getMvpView() != null) {
                        getMvpView().onSuccessGetPromotionListFromDb(positionCode, phase, promotionInfoList);
                    }

                }
            });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailureGetPromotionListFromDb(positionCode, phase);
            }
        }
    }

    /**
     * 从服务器获取信息类型列表
     *
     * @param context
     * @param phase
     */
    @SuppressWarnings("unchecked")
    public void getInformationTypeListFromServer(Context context, final int phase) {
        try {
            checkViewAttached();
            // Same one-second throttleFirst as the promotion subject, so a request for a different
            // phase within a second of a passed one is dropped silently.
            if (getInformationTypeListFromServerSerializedSubject == null) {
                PublishSubject publishSubject = PublishSubject.create();
                getInformationTypeListFromServerSerializedSubject = new SerializedSubject(publishSubject);
                getInformationTypeListFromServerSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the phase of the call that created the subject.
                        if (getMvpView() != null) {
                            getMvpView().onFailureGetInformationTypeListFromServer(phase);
                        }
                    }

                    @Override
                    public void onNext(Integer phase) {
                        // The onNext parameter phase is the emitted value and shadows the outer
                        // one; context is the one captured when the subject was built.
                        getInformationTypeList(context, phase);

                    }

                });
            }
            if (getInformationTypeListFromServerSerializedSubject != null) {
                getInformationTypeListFromServerSerializedSubject.onNext(phase);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailureGetInformationTypeListFromServer(phase);
            }
        }
    }

    /**
     * 从服务器获取信息类型列表（目前没有调分页）
     *
     * @param context
     * @param phase
     */
    private void getInformationTypeList(final Context context, final int phase) {
        try {
            checkViewAttached();
            // Cancels any earlier type request; the body is just {"phase": phase}.
            unsubscribe(getInformationTypeListFromServerSubscription);
            Map<String, Object> map = new HashMap<>();
            map.put("phase", phase);
            getInformationTypeListFromServerSubscription = RestService.Creator.newService(context).getInformationType(map).subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonArray>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (getMvpView() != null) {
                        getMvpView().onFailureGetInformationTypeListFromServer(phase);
                    }
                }

                @Override
                public void onNext(JsonArray jsonArray) {
                    // Each non-null element becomes an InformationTypeInfo tagged with the
                    // requested phase; informationType must be a numeric string, otherwise
                    // parseInt throws and RxJava routes the exception to onError.
                    if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                        List<InformationTypeInfo> informationTypeInfoList = new ArrayList<>();
                        for (JsonElement jsonElement : jsonArray) {
                            if (!jsonElement.isJsonNull()) {
                                JsonObject jsonObject = jsonElement.getAsJsonObject();
                                int informationType = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "informationType"));
                                String informationName = GsonUtil.getStringFromJson(jsonObject, "informationName");
                                String moreUrl = GsonUtil.getStringFromJson(jsonObject, "moreUrl");
                                InformationTypeInfo informationTypeInfo = new InformationTypeInfo();
                                informationTypeInfo.setPhase(phase);
                                informationTypeInfo.setInformationType(informationType);
                                informationTypeInfo.setInformationName(informationName);
                                informationTypeInfo.setMoreUrl(moreUrl);
                                informationTypeInfoList.add(informationTypeInfo);
                            }
                        }
                        // Only a non-empty list is stored, but success is reported even when all
                        // elements were JSON null and the list is empty; an empty array is
                        // reported as failure.
                        if (informationTypeInfoList.size() > 0) {
                            NoticeDb.getInstance(context).insertInformationTypeList(String.valueOf(CommonUtil.getWebId(context)), phase, informationTypeInfoList);
                        }
                        if (getMvpView() != null) {
                            getMvpView().onSuccessGetInformationTypeListFromServer(phase, informationTypeInfoList);
                        }

                    } else {
                        if (getMvpView() != null) {
                            getMvpView().onFailureGetInformationTypeListFromServer(phase);
                        }
                    }
                }

            });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailureGetInformationTypeListFromServer(phase);
            }
        }
    }

    /**
     * 从数据库中获取信息类型列表
     *
     * @param context
     * @param webId
     * @param phase
     */
    public void getInformationTypeListFromDb(final Context context, final String webId, final int phase) {
        // Unlike the other database reads, the web id comes from the caller instead of
        // CommonUtil.getWebId; any earlier type read is cancelled first.
        try {
            checkViewAttached();
            unsubscribe(getInformationTypeListFromDbSubscription);
            getInformationTypeListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<InformationTypeInfo>>() {
                @Override
                public void call(Subscriber<? super List<InformationTypeInfo>> subscriber) {
                    subscriber.onNext(NoticeDb.getInstance(context).getInformationType(webId, phase));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<InformationTypeInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (getMvpView() != null) {
                        getMvpView().onFailureGetInformationTypeListFromDb(phase);
                    }
                }

                @Override
                public void onNext(List<InformationTypeInfo> informationTypeInfoList) {
                    if (getMvpView() != null) {
                        getMvpView().onSuccessGetInformationTypeListFromDb(phase, informationTypeInfoList);
                    }
                }
            });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailureGetInformationTypeListFromDb(phase);
            }
        }
    }


    /**
     * 从服务器获取信息列表
     *
     * @param context
     * @param positionCode
     * @param phase
     * @param informationTypeInfo
     */
    @SuppressWarnings("unchecked")
    public void getInformationListFromServer(Context context, String positionCode, int phase, InformationTypeInfo informationTypeInfo) {
        try {
            checkViewAttached();
            // Third throttled subject with the same one-second rule; its onError, like the others,
            // reports with the arguments of the call that created it.
            if (getInformationListFromServerSerializedSubject == null) {
                PublishSubject publishSubject = PublishSubject.create();
                getInformationListFromServerSerializedSubject = new SerializedSubject(publishSubject);
                getInformationListFromServerSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onFailureGetInformationListFromServer(positionCode, phase, informationTypeInfo);
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        if (map != null) {
                            String currentPositionCode = MapUtil.getStringFromMap(map, "positionCode");
                            int currentPhase = MapUtil.getIntFromMap(map, "phase");
                            InformationTypeInfo currentInformationTypeInfo = (InformationTypeInfo) map.get("informationTypeInfo");
                            // The context passed on is the one from the first call, captured when
                            // the subject was built.
                            getInformationList(context, currentPositionCode, currentPhase, currentInformationTypeInfo);
                        }
                    }

                });
            }
            if (getInformationListFromServerSerializedSubject != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("positionCode", positionCode);
                map.put("phase", phase);
                map.put("informationTypeInfo", informationTypeInfo);
                getInformationListFromServerSerializedSubject.onNext(map);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailureGetInformationListFromServer(positionCode, phase, informationTypeInfo);
            }
        }

    }

    /**
     * 从服务器获取信息列表
     *
     * @param context
     * @param positionCode
     * @param phase
     * @param informationTypeInfo
     */
    private void getInformationList(final Context context, final String positionCode, final int phase, final InformationTypeInfo informationTypeInfo) {
        try {
            checkViewAttached();
            Map<String, Object> map = new HashMap<>();
            // Only page 1 is requested.
            map.put("current", 1);
            // 平板每页16条
            if (SystemUtil.isTablet(context)) {
                map.put("pageSize", 16);
            } else {
                // 手机每页10条
                map.put("pageSize", 10);
            }
            // Here gradeCode carries the GradeEnum's EOC value and grade carries its code, whereas
            // the promotion request sends the code under gradeCode.
            Map<String, Object> search = new HashMap<>();
            search.put("positionCode", positionCode);
            // A null informationTypeInfo throws here and ends in the catch below as a failure
            // callback.
            search.put("informationType", informationTypeInfo.getInformationType());
            search.put("phase", phase);
            search.put("provinceCode", UserInfoUtil.getProvinceCode(context));
            search.put("gradeCode", GradeEnum.getGradeEnumByCode(UserInfoUtil.getGradeCode(context)).getEocValue());
            search.put("grade", GradeEnum.getGradeEnumByCode(UserInfoUtil.getGradeCode(context)).getCode());
            map.put("search", search);
            // Cancels the previous list request before sending through the injected restService.
            unsubscribe(getInformationListFromServerSubscription);
            getInformationListFromServerSubscription = restService.getInformationList(map).subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context, e);
                    if (getMvpView() != null) {
                        getMvpView().onFailureGetInformationListFromServer(positionCode, phase, informationTypeInfo);
                    }
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    // A JSON null response object is reported as failure; any other object leads
                    // to a success callback.
                    if (!jsonObject.isJsonNull()) {
                        JsonElement resultListJsonElement = jsonObject.get("resultList");
                        List<InformationInfo> informationInfoList = new ArrayList<>();
                        // A resultList that is missing, JSON null or not an array yields an empty
                        // list, which leads to the defaults below.
                        if (resultListJsonElement != null && !resultListJsonElement.isJsonNull() && resultListJsonElement.isJsonArray()) {
                            JsonArray resultListJsonArray = resultListJsonElement.getAsJsonArray();
                            if (resultListJsonArray.size() > 0) {
                                for (JsonElement infoListJsonElement : resultListJsonArray) {
                                    if (!infoListJsonElement.isJsonNull() && infoListJsonElement.isJsonObject()) {
                                        InformationInfo informationInfo = (InformationInfo) GsonUtil.jsonString2Object(infoListJsonElement.getAsJsonObject().toString(), InformationInfo.class);
                                        informationInfoList.add(informationInfo);
                                    }
                                }
                            }
                        }
                        if (informationInfoList.size() > 0) {
                            // Only server data is stored; the bundled INFORMATION_TYPE defaults
                            // used when the list is empty are shown but not saved.
                            NoticeDb.getInstance(context).insertInformationList(String.valueOf(CommonUtil.getWebId(context)), positionCode, phase, informationInfoList);
                        } else {
                            // 当没有数据的时候，则获取本地json数据作为缺省数据
                            List<InformationInfo> informationInfoJsonList = PromotionUtil.getInformationListFromJson(context, PromotionUtil.PromotionTypeEnum.INFORMATION_TYPE);
                            if (informationInfoJsonList.size() > 0) {
                                informationInfoList.addAll(informationInfoJsonList);
                            }
                        }
                        if (getMvpView() != null) {
                            // Sent even when the list is still empty after the fallback.
                            getMvpView().onSuccessGetInformationListFromServer(positionCode, phase, informationTypeInfo, informationInfoList);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().onFailureGetInformationListFromServer(positionCode, phase, informationTypeInfo);
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailureGetInformationListFromServer(positionCode, phase, informationTypeInfo);
            }
        }
    }

    /**
     * 从数据库中获取信息列表
     *
     * @param context
     * @param positionCode
     * @param phase
     * @param informationTypeInfo
     */
    public void getInformationListFromDb(final Context context, final String positionCode, final int phase, InformationTypeInfo informationTypeInfo) {
        // A null type object is replaced by a default InformationTypeInfo, whose
        // getInformationType value then selects the rows; the final copy exists because the
        // reassigned parameter cannot be captured by the anonymous classes.
        if (informationTypeInfo == null) {
            informationTypeInfo = new InformationTypeInfo();
        }
        final InformationTypeInfo finalInformationTypeInfo = informationTypeInfo;
        try {
            checkViewAttached();
            // Cancels any earlier list read so only the newest result reaches the view.
            unsubscribe(getInformationListFromDbSubscription);
            getInformationListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<InformationInfo>>() {
                @Override
                public void call(Subscriber<? super List<InformationInfo>> subscriber) {
                    subscriber.onNext(NoticeDb.getInstance(context).getInformationListByInformationType(String.valueOf(CommonUtil.getWebId(context)), positionCode, phase, finalInformationTypeInfo.getInformationType()));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<InformationInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (getMvpView() != null) {
                        getMvpView().onFailureGetInformationListFromDb(positionCode, phase, finalInformationTypeInfo);
                    }
                }

                @Override
                public void onNext(List<InformationInfo> informationInfoList) {
                    if (getMvpView() != null) {
                        getMvpView().onSuccessGetInformationListFromDb(positionCode, phase, finalInformationTypeInfo, informationInfoList);
                    }
                }
            });
        } catch (Exception e) {
            if (getMvpView() != null) {
                // informationTypeInfo here is the same object as finalInformationTypeInfo, so both
                // failure paths report the same value.
                getMvpView().onFailureGetInformationListFromDb(positionCode, phase, informationTypeInfo);
            }
        }

    }

    public void handleGetUuidResult(final Context context) {

    }

    /**
     * 释放链接
     *
     * @param subscription
     */
    private void unsubscribe(Subscription subscription) {
        // Accepts null so fields that were never assigned can be passed without a check at each
        // call site.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
