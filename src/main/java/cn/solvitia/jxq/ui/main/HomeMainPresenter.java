/*
 * Drives the home screen. It builds a promotion request from stored user settings, parses the JSON
 * reply into PromotionInfo items and hands them to the view. It listens on an event bus for login
 * results and turns each one into a stopLogin call, starts a news-type fetch, and repairs message
 * send states in a local database off the calling thread. Each remote or bus task is kept in its
 * own Subscription field; starting a task first cancels the previous one of that kind, and
 * detachView cancels all three. The three request methods call checkViewAttached before starting
 * work and save any exception thrown while setting a task up through Logger.
 */
package cn.solvitia.jxq.ui.main;

import android.content.Context;
import android.text.TextUtils;

import cn.solvitia.base.commons.domain.BookVersionEnum;
import cn.solvitia.base.commons.domain.GradeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.hnxxt.internal.data.local.MsgGroupDb;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.homemodule.internal.domain.StageConvertEnum;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.login.LoginResultEnum;
import cn.solvitia.notice.internal.data.remote.GetNewsTypeModelList;
import cn.solvitia.notice.util.PlatFormUtil;

import com.elvishew.xlog.XLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 主界面持有者
 */

public class HomeMainPresenter extends BasePresenter<HomeMainMvpView> {

    /**
     * RxBus事件订阅
     */
    private Subscription loginSubscription;

    /**
     * Subscription of the promotion request, replaced on each getAdRes call and cancelled in
     * detachView.
     */
    private Subscription getAdResSubscription;

    /**
     * Subscription returned by the news-type fetch, cancelled before each new fetch and in
     * detachView.
     */
    private Subscription getNewsTypeListSubscription;

    @Inject
    public HomeMainPresenter() {

    }

    @Override
    public void attachView(HomeMainMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // After the view is released, the three subscriptions are cancelled so pending requests
        // and the login bus listener stop delivering results.
        super.detachView();
        unsubscribe(loginSubscription);
        unsubscribe(getAdResSubscription);
        unsubscribe(getNewsTypeListSubscription);
    }

    public void fixMsgSendData(Context context) {
        // The context is emitted once on the io scheduler, so the database work in onNext runs off
        // the calling thread; onError is empty, so a failure there is dropped without logging.
        Observable.just(context).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Context>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Context context) {
                // getDayBeforeOrAfterMinute(-5) yields a yyyy-MM-dd HH:mm:ss string five minutes
                // before now, e.g. 10:02:30 when called at 10:07:30.
                MsgGroupDb.getInstance(context).fixMsgSendStatus(getDayBeforeOrAfterMinute(-5));
            }
        });
    }

    /**
     * 获取AD资源
     *
     * @param phase 学段
     */
    public void getAdRes(final Context context, int phase, String positionCode) {
        // The whole body is inside try, so a failure while reading user settings or building the
        // request is saved through Logger instead of reaching the caller.
        try {
            checkViewAttached();
        /* 构建参数 */
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("webId", String.valueOf(CommonUtil.getWebId(context)));
            int gradeCode = UserInfoUtil.getGradeCode(context);
            int bookVerCode = UserInfoUtil.getUserBookVersionCode(context);
            // A negative stored book version falls back to the COMMON version before it is turned
            // into the remote code sent as uVersionId.
            if (bookVerCode < 0) {
                bookVerCode = BookVersionEnum.COMMON.getCode();
            }
            int provinceCode = UserInfoUtil.getProvinceCode(context);
            // uGradeId carries the grade enum's eoc value, while gradeCode below carries the same
            // grade's code; both come from the stored grade.
            paramMap.put("uGradeId", String.valueOf(GradeEnum.getGradeEnumByCode(gradeCode).getEocValue()));
            paramMap.put("uVersionId", String.valueOf(BookVersionEnum.getEocCodeByCode(bookVerCode)));
            paramMap.put("hostId", String.valueOf(HostIdUtil.getUserHostId(context)));
            // Without a position code no request is made; only the stage name for the phase is
            // logged.
            if (TextUtils.isEmpty(positionCode)) {
                XLog.d("xyz----get-promotion-list:" + StageConvertEnum.getEnumByStage(phase).getStageName());
                return;
            }
            paramMap.put("positionCode", positionCode);
            // A phase of zero or below is replaced by the fixed default 311 before being sent.
            if (phase <= 0) {
                phase = 311;
            }
            paramMap.put("phase", String.valueOf(phase));
            paramMap.put("provinceCode", String.valueOf(provinceCode));
            paramMap.put("gradeCode", GradeEnum.getGradeEnumByCode(UserInfoUtil.getGradeCode(context)).getCode());
            // The body map holds positionCodes, a one-item list containing the parameter map built
            // above.
            Map<String, Object> params = new HashMap<>();
            List<Map<String, String>> positionCodes = new ArrayList<>();
            positionCodes.add(paramMap);
            params.put("positionCodes", positionCodes);
            // Any earlier promotion request is cancelled so only the latest one can deliver to the
            // view.
            unsubscribe(getAdResSubscription);
            // throttleFirst lets only the first reply in each five-second window through. The call
            // runs on the io scheduler and no observeOn is set, so onNext and the view callback
            // run on that background thread.
            getAdResSubscription = RestService.Creator.newService(context)
                    .getAdRes(params)
                    .throttleFirst(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request errors are only saved through Logger; the view gets no
                            // callback.
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            // An empty or JSON-null reply ends here without calling the view.
                            if (jsonArray.isJsonNull() || jsonArray.size() <= 0) {
                                return;
                            }
                            List<PromotionInfo> promotionInfoList = new ArrayList<PromotionInfo>();
                            // Each item is one position entry carrying positionCode, phase and a
                            // promotions array; null items and items without promotions are
                            // skipped.
                            for (JsonElement element : jsonArray) {
                                if (element.isJsonNull()) {
                                    continue;
                                }
                                JsonObject promotionJsonItem = element.getAsJsonObject();
                                String positionCode = GsonUtil.getStringFromJson(promotionJsonItem, "positionCode");
                                // phase is read as a string and parsed, so the reply must hold
                                // integer text there.
                                int phase = Integer.parseInt(GsonUtil.getStringFromJson(promotionJsonItem,
                                        "phase"));
                                if (promotionJsonItem.isJsonNull() || !promotionJsonItem.has("promotions")) {
                                    continue;
                                }
                                JsonArray promotionArray = promotionJsonItem.get("promotions").getAsJsonArray();
                                if (promotionArray.isJsonNull()) {
                                    continue;
                                }
                                if (promotionArray.size() <= 0) {
                                    continue;
                                }
                                // Every non-null promotion is deserialized into PromotionInfo and
                                // stamped with its entry's positionCode and phase, so items from
                                // several entries stay distinguishable in one flat list.
                                for (JsonElement promotionElement : promotionArray) {
                                    // 过滤空元素
                                    if (promotionElement.isJsonNull()) {
                                        continue;
                                    }
                                    PromotionInfo promotionInfo = (PromotionInfo) GsonUtil.jsonString2Object(promotionElement.getAsJsonObject()
                                            .toString(), PromotionInfo.class);
                                    promotionInfo.setPositionCode(positionCode);
                                    promotionInfo.setPhase(phase);
                                    promotionInfoList.add(promotionInfo);
                                }
                            }
                            // The view is called only when at least one promotion was parsed and a
                            // view is still attached.
                            if (promotionInfoList.size() > 0 && getMvpView() != null) {
                                getMvpView().onSuccessGetAdRes(promotionInfoList);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 获取当前时间前后若干分钟的时间
     *
     * @param minute 偏移的分钟数，负数表示之前
     * @return 格式为 yyyy-MM-dd HH:mm:ss 的时间
     */
    public static String getDayBeforeOrAfterMinute(int minute) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();// 取时间
        try {
            // Dividing by 1000 drops the milliseconds before minute*60 seconds are added, so the
            // result has whole-second precision. Example: minute = -5 at 10:07:30.900 gives
            // 10:02:30, formatted in the device's default time zone.
            date.setTime(((date.getTime() / 1000) + minute * 60) * 1000);// 分钟
            String result = dateFormat.format(date);
            return result;
        } catch (Exception e) {
            // On an exception the method falls back to formatting date as it stands.
            return dateFormat.format(date);
        }
    }

    /**
     * 注册登录事件
     */
    public void regLoginRxBus(final Context context) {
        try {
            checkViewAttached();
            // Re-registering first cancels the old listener so one login event does not produce
            // two stopLogin calls.
            unsubscribe(loginSubscription);
            // Listens on the TAG_LOGIN bus channel. Each event is cast to a Map carrying
            // KEY_LOGIN_RESULT_FLAG and, for RESULT_FAIL_WITH_TIP, an optional
            // KEY_LOGIN_RESULT_TIP.
            loginSubscription = RxBusWithTag
                    .getInstance()
                    .register("TAG_LOGIN")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A bus error ends the listener and is reported to the view as a
                            // failed login.
                            if (getMvpView() != null) {
                                getMvpView().stopLogin(false);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            Map<String, Object> loginResult = (Map<String, Object>) o;
                            LoginResultEnum loginResultEnum = (LoginResultEnum)
                                    loginResult.get("KEY_LOGIN_RESULT_FLAG");
                            if (getMvpView() != null) {
                                // Outcome mapping: an invalid account or password format shows a
                                // fixed message, and RESULT_SUCCESS, RESULT_NO_NEED_AUTO_LOGIN and
                                // RESULT_LOGIN_OUT count as success. Fail-with-tip shows the sent
                                // tip, cancel reports failure with an empty tip, and any other
                                // value, including a missing flag, reports plain failure.
                                if (loginResultEnum == LoginResultEnum.RESULT_ACCOUNT_PWD_IS_INVALID) {
                                    getMvpView().stopLogin(false, "用户名或密码格式错误");
                                } else if (loginResultEnum == LoginResultEnum.RESULT_SUCCESS || loginResultEnum == LoginResultEnum.RESULT_NO_NEED_AUTO_LOGIN) {
                                    getMvpView().stopLogin(true);
                                } else if (loginResultEnum == LoginResultEnum.RESULT_FAIL_WITH_TIP) {
                                    String tip;
                                    // A missing or null tip falls back to a default retry message;
                                    // otherwise the value's toString is shown.
                                    if (!loginResult.containsKey("KEY_LOGIN_RESULT_TIP") || loginResult.get("KEY_LOGIN_RESULT_TIP") == null) {
                                        tip = "登录失败，请重试";
                                    } else {
                                        tip = (loginResult.get("KEY_LOGIN_RESULT_TIP").toString());
                                    }
                                    getMvpView().stopLogin(false, tip);
                                } else if (loginResultEnum == LoginResultEnum.RESULT_CANCEL) {
                                    getMvpView().stopLogin(false, "");
                                } else if (loginResultEnum == LoginResultEnum.RESULT_LOGIN_OUT) {
                                    getMvpView().stopLogin(true);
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
     * 取消登录事件的注册
     */
    public void unregLoginRxBus() {
        // Stops listening for login events without detaching the view; regLoginRxBus can register
        // again later.
        unsubscribe(loginSubscription);
    }

    /**
     * 获取NEWS的类型列表
     */
    public void getNewsTypeList(final Context context) {
        try {
            checkViewAttached();
            // The previous fetch is cancelled, then a new one is started for the device's platform
            // code; the Subscription it returns is kept so it can be cancelled later.
            unsubscribe(getNewsTypeListSubscription);
            int platForm = PlatFormUtil.getPlatForm(context);
            getNewsTypeListSubscription =
                    new GetNewsTypeModelList(context).getNewsTypeModelListFromServer(platForm, null);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Skips null, so it can be called before the first task of a kind has started.
     */
    private void unsubscribe(Subscription s) {
        if (s != null) {
            s.unsubscribe();
        }
    }
}
