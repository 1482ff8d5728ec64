/*
 * Drives the study home screen. The loading methods each start an RxJava request on the io
 * scheduler and report results to the attached GllHomeMvpView. A request is a network call through
 * WService or RestService, a local NoticeDb query, or a subscription to the TAG_LOGIN event bus.
 * Each request is kept in its own Subscription field, and a new call first cancels the previous
 * one of the same kind, so at most one of each runs at a time. Handlers that call the view first
 * check getMvpView(), and detachView cancels every stored subscription before the view is
 * released.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;

import cn.solvitia.base.commons.data.remote.WService;
import cn.solvitia.base.commons.domain.BookVersionEnum;
import cn.solvitia.base.commons.domain.GradeEnum;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.homemodule.internal.data.local.NoticeDb;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.jxq.internal.domain.AccuInfo;
import cn.solvitia.jxq.internal.domain.TeachingResInfo;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.login.LoginResultEnum;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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

/**
 * 教学圈首页Presenter
 */
public class GllHomePresenter extends BasePresenter<GllHomeMvpView> {

    /**
     * 变量声明
     */
    private final RestService restService;
    /**
     * Used only by getHomeRecommendRes; accumulation, browse records and teaching resources go
     * through restService.
     */
    private final WService wService;
    /**
     * Each Subscription holds the latest request of one kind so that the next call of that kind,
     * or detachView, can cancel it; it stays null until first use.
     */
    private Subscription subscription, getHomeRecommendResSubscription, getAdsListFromDbSubscription, loginSubscription;

    private Subscription getNoticeTypeListFromDbSubscription;

    private Subscription getServiceSwitchSubscription, handleGetUuidSubscription, getAccumulationSubscription;

    private Subscription saveUserBrowserSubscription, getTeachingResourceSubscription;

    private boolean isEnableHnxxtPush = false;
    private boolean isEnableZxjxPush = false;

    private Boolean isGetUuidSuccess = false;//是否获取uuid成功
    private boolean isDebug = false;

    /**
     * Dagger supplies both services through GllHomePresenter_Factory.
     */
    @Inject
    public GllHomePresenter(WService wService, RestService restService) {

        this.wService = wService;
        this.restService = restService;

    }

    @Override
    public void attachView(GllHomeMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {

        // Cancels all ten stored subscriptions before the base class releases the view, so no
        // pending request or login listener keeps running for a detached screen.
        unsubscribe(getHomeRecommendResSubscription);
        unsubscribe(getAdsListFromDbSubscription);
        unsubscribe(getNoticeTypeListFromDbSubscription);
        unsubscribe(loginSubscription);
        unsubscribe(getServiceSwitchSubscription);
        unsubscribe(handleGetUuidSubscription);
        unsubscribe(subscription);
        unsubscribe(getAccumulationSubscription);
        unsubscribe(saveUserBrowserSubscription);
        unsubscribe(getTeachingResourceSubscription);

        super.detachView();

    }

    /**
     * 刷新首页推荐
     */
    public void getHomeRecommendRes(final Context context) {
        // Everything up to the subscribe call is inside the try, so an exception while reading
        // user settings or building parameters is logged and no request is sent.
        try {
            checkViewAttached();

            // Grade and textbook version are stored locally as app codes and converted to their
            // Eoc equivalents before sending; webId, hostId and province are sent as read, and
            // every value is sent as a string.
            HashMap<String, String> params = new HashMap<>();
            params.put("webId", String.valueOf(CommonUtil.getWebId(context)));
            int gradeId = UserInfoUtil.getGradeCode(context);
            int versionId = UserInfoUtil.getUserBookVersionCode(context);
            int province = UserInfoUtil.getProvinceCode(context);
            params.put("uGradeId", String.valueOf(GradeEnum.getGradeEnumByCode(gradeId).getEocValue()));
            params.put("uVersionId", String.valueOf(BookVersionEnum.getEocCodeByCode(versionId)));
            params.put("hostId", String.valueOf(HostIdUtil.getUserHostId(context)));
            params.put("province", String.valueOf(province));

            // Cancels a still-running recommendation request so that only the newest one is
            // handled.
            unsubscribe(getHomeRecommendResSubscription);
            getHomeRecommendResSubscription = wService.getHomeRecommendRes(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged; the view is not told.
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            Map<String, Object> map = JsonToMapUtil.toMap(jsonObject);
                            //处理返回
                            if (map.containsKey("_rc") && "success".equals(String.valueOf(map.get("_rc")))) {
                                NoticeDb.getInstance(context);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }

    }

    /**
     * 从数据库获取广告位数据
     */
    public void getAdsListFromDb(final Context context) {
        try {
            checkViewAttached();
            // Cancels any earlier database read so that the view does not receive two ad lists out
            // of order.
            unsubscribe(getAdsListFromDbSubscription);
            getAdsListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<PromotionInfo>>() {
                @Override
                public void call(Subscriber<? super List<PromotionInfo>> subscriber) {

                    // The query runs on the io thread and is filtered by the web id and the user's
                    // phase code.
                    List<PromotionInfo> advertisingImageList = NoticeDb.getInstance(context).getPromotionListFromDB(String.valueOf(CommonUtil.getWebId(context)), "", UserInfoUtil.getPhaseCode(context));
                    // Emits the whole list once and completes; an exception from the query reaches
                    // onError, which only logs it.
                    subscriber.onNext(advertisingImageList);
                    subscriber.onCompleted();

                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<PromotionInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(List<PromotionInfo> advertisingImageList) {
                            // showAds is not called for an empty list or once the view has been
                            // detached.
                            if (advertisingImageList.size() > 0 && getMvpView() != null) {
                                getMvpView().showAds(advertisingImageList);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 从服务器获取功能数据
     */
    public void getModuleListFromServer(final Context context) {

    }

    /**
     * 从数据库获取通知类型数据
     */
    public void getNoticeTypeListFromDb(final Context context) {

    }

    /**
     * 刷新首页功能列表
     */
    public void refreshModuleFuncWithDbData(final Context context, final UserDetailInfo userDetailInfo) {

    }

    public void handleGetUuidResult(final Context context) {

    }


    /**
     * 注销rxbus - login
     */
    public void unregLoginRxBus() {
        // Stops receiving login results; regLoginRxBus can register again later.
        unsubscribe(loginSubscription);
    }

    /**
     * 注册rxbus - login
     */
    public void regLoginRxBus(final Context context) {
        try {
            checkViewAttached();

            // Cancelling first keeps a single TAG_LOGIN listener, so each login event reaches the
            // view once.
            unsubscribe(loginSubscription);
            loginSubscription = RxBusWithTag.getInstance().register("TAG_LOGIN")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().stopLogin(false);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // Events on this tag are expected to be maps holding the result under
                            // KEY_LOGIN_RESULT_FLAG; a payload of another type makes the cast
                            // throw.
                            Map<String, Object> param = (Map<String, Object>) o;
                            LoginResultEnum lre = (LoginResultEnum) param.get("KEY_LOGIN_RESULT_FLAG");


                            if (getMvpView() == null) {
                                return;
                            }

                            // Invalid credential format gives a fixed message. Success,
                            // no-auto-login-needed and logout all pass true, so the view refreshes
                            // user info. Fail-with-tip uses the event's tip, and cancel passes an
                            // empty message. Any other value, including a missing flag (null),
                            // passes false with no message.
                            if (lre == LoginResultEnum.RESULT_ACCOUNT_PWD_IS_INVALID) {
                                getMvpView().stopLogin(false, "用户名或密码格式错误");
                            } else if (lre == LoginResultEnum.RESULT_SUCCESS || lre == LoginResultEnum.RESULT_NO_NEED_AUTO_LOGIN) {
                                getMvpView().stopLogin(true);
                            } else if (lre == LoginResultEnum.RESULT_FAIL_WITH_TIP) {
                                String msg = "";
                                // Both checks are needed: a key that is present but maps to null
                                // also falls back to the default retry message.
                                if (param.containsKey("KEY_LOGIN_RESULT_TIP") && param.get("KEY_LOGIN_RESULT_TIP") != null) {
                                    msg = String.valueOf(param.get("KEY_LOGIN_RESULT_TIP"));
                                } else {
                                    msg = "登录失败，请重试";
                                }
                                getMvpView().stopLogin(false, msg);
                            } else if (lre == LoginResultEnum.RESULT_CANCEL) {
                                getMvpView().stopLogin(false, "");
                            } else if (lre == LoginResultEnum.RESULT_LOGIN_OUT) {
                                getMvpView().stopLogin(true);
                            } else {
                                getMvpView().stopLogin(false);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 获取日积月累数据
     *
     * @param accuType
     */
    public void getAccumulation(final Context context, int accuType) {

        // Unlike the methods above, this one does not check attachment; it relies on the null
        // checks in the handlers.
        unsubscribe(getAccumulationSubscription);
        getAccumulationSubscription = restService.getAccumulation(accuType)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure and an empty or JSON-null reply both send the same
                        // retry message to the view.
                        Logger.saveException(context, e);
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetAccumulation("日积月累获取失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(JsonArray json) {

                        // Each element is read as an object and mapped to AccuInfo with a new
                        // Gson. An element that is not an object throws, and RxJava passes that to
                        // onError, so the view gets the failure message.
                        if (!json.isJsonNull() && json.size() > 0) {

                            List<AccuInfo> accuInfoList = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < json.size(); i++) {
                                //数据检查
                                JsonObject jobj = json.get(i).getAsJsonObject();
                                if (!jobj.isJsonNull()) {
                                    //解析成对象
                                    accuInfoList.add(gson.fromJson(jobj, AccuInfo.class));
                                }
                            }
                            //处理列表
                            if (accuInfoList.size() > 0 && getMvpView() != null) {
                                getMvpView().onSuccessGetAccumulation(accuInfoList);
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetAccumulation("日积月累获取失败，请稍后重试");
                            }
                        }
                    }
                });
    }

    /**
     * 保存浏览记录
     *
     * @param gradeId
     * @param userId
     */
    public void saveUserBrowser(final Context context, int gradeId, int userId) {

        // Cancels an earlier save that has not finished, so only the latest grade and user pair is
        // reported.
        unsubscribe(saveUserBrowserSubscription);
        Map<String, Object> param = new HashMap<>();
        // The user id is sent under the key accId.
        param.put("gradeId", gradeId);
        param.put("accId", userId);
        saveUserBrowserSubscription = restService.saveUserBrowser(param)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }

                        // Failures always report an empty message, so the view receives no error
                        // text from this call.
                        getMvpView().onFailedSaveUserBrowse("");
                    }

                    @Override
                    public void onNext(JsonObject json) {
                        if (getMvpView() == null) {
                            return;
                        }

                        // The save counts as failed when the reply is JSON null or carries a
                        // non-empty message string; otherwise it succeeded.
                        if (json.isJsonNull() || GsonUtil.getStringFromJson(json, "message").length() > 0) {
                            getMvpView().onFailedSaveUserBrowse("");
                        } else {
                            getMvpView().onSuccessSaveUserBrowse();
                        }
                    }
                });
    }

    public void getTeachingResource(final Context context, int eocGradeId, int resType) {

        unsubscribe(getTeachingResourceSubscription);
        // A zero or negative type falls back to 2: resType 0 or -1 sends 2, while resType 3 is
        // sent unchanged.
        resType = (resType <= 0 ? 2 : resType); //默认类型为2

        getTeachingResourceSubscription = restService.getTeachingResource(eocGradeId, resType)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; unlike getAccumulation, the view is not
                        // told.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(JsonArray json) {

                        // Parsing errors are caught here and printed, so they never reach onError
                        // and the view gets no callback for them.
                        try {
                            if (!json.isJsonNull() && json.size() > 0) {

                                List<TeachingResInfo> resList = new ArrayList<>();
                                Gson gson = new Gson();
                                for (int i = 0; i < json.size(); i++) {
                                    //数据检查
                                    JsonObject jobj = json.get(i).getAsJsonObject();
                                    if (!jobj.isJsonNull()) {
                                        //解析成对象
                                        resList.add(gson.fromJson(jobj, TeachingResInfo.class));
                                    }
                                }
                                //处理列表
                                if (resList.size() > 0 && getMvpView() != null) {
                                    getMvpView().onSuccessGetTeachingRes(resList);
                                }
                            } else {
                                // An empty or JSON-null array is reported to the view as a failure
                                // with a retry message.
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetTeachingRes("教学资源获取失败，请稍后重试");
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Cancels a subscription and skips fields that were never assigned; it is used before every
     * new request and in detachView.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
