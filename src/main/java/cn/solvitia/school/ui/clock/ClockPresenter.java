/*
 * Runs the clock screen's three server requests and reports each outcome to the attached
 * ClockMvpView. Each request keeps its Subscription in its own field: starting it again cancels
 * the previous one of that kind, and detachView cancels all three. Callbacks reach the view only
 * while getMvpView returns non-null. No observeOn is applied here, so results arrive on whatever
 * thread the underlying observable emits on.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.school.R;
import cn.solvitia.school.internal.data.remote.RestService;
import cn.solvitia.school.internal.data.remote.SaveClockRecordToServer;
import cn.solvitia.school.internal.domain.ClockGroupInfo;
import cn.solvitia.school.internal.domain.ClockRecord;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 打卡Activity中间层
 */
public class ClockPresenter extends BasePresenter<ClockMvpView> {

    /**
     * Latest subscription of each request, kept so it can be cancelled on a repeat call or on
     * detach; null until first use.
     */
    private Subscription getClockGroupInfoFromServerSubscription;
    private Subscription saveClockRecordToServerSubscription;
    private Subscription getFamousQuoteFromServerSubscription;
    private RestService restService;

    /**
     * Built through ClockPresenter_Factory, which supplies the RestService.
     */
    @Inject
    public ClockPresenter(RestService restService){
        this.restService = restService;
    }

    @Override
    public void attachView(ClockMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Cancelling after super.detachView stops pending requests, so their subscribers receive no
     * further events.
     */
    @Override
    public void detachView() {
        super.detachView();
        unsubscribe(getClockGroupInfoFromServerSubscription);
        unsubscribe(saveClockRecordToServerSubscription);
        unsubscribe(getFamousQuoteFromServerSubscription);
    }

    /**
     * 获取后台人员班组信息
     */
    public void getClockGroupInfoFromServer(Context context){
        try{

            checkViewAttached();
            // Drops any earlier group-info request so only the newest response can reach the view.
            unsubscribe(getClockGroupInfoFromServerSubscription);
            getClockGroupInfoFromServerSubscription = restService.getClockGroupInfoFromServer()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e){
                            // The error is reported through RemoteServiceUtil with the caller's
                            // context, and the view receives an empty message.
                            RemoteServiceUtil.showRequestErrorInfo(context,e);
                            if(getMvpView() != null){
                                getMvpView().onFailedGetClockGroupInfoFromServer("");
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject){
                            if(jsonObject != null){
                                // A content field equal to the string "success" is the no-group
                                // answer, so the view gets null; for example {"content":"success"}
                                // gives null, while any other body goes to the Gson branch.
                                if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                    if(getMvpView() != null){
                                        getMvpView().onSuccessGetClockGroupInfoFromServer(null);
                                    }
                                }else{
                                    // 处理接收到的数据
                                    ClockGroupInfo clockGroupInfo =
                                            new Gson().fromJson(jsonObject,ClockGroupInfo.class);
                                    if(getMvpView() != null){
                                        getMvpView().onSuccessGetClockGroupInfoFromServer(clockGroupInfo);
                                    }
                                }
                            }else{
                                // A null body counts as a failure, again with an empty message.
                                if(getMvpView() != null){
                                    getMvpView().onFailedGetClockGroupInfoFromServer("");
                                }
                            }
                        }
                    });
        }catch (Exception e){
            // Exceptions raised while setting up the request are printed here, and the view is not
            // notified.
            e.printStackTrace();
        }
    }

    /**
     * 发送打卡记录到后台
     */
    public void saveClockRecordToServer(final Context context, final Map<String, Object> paramMap){
        try{
            checkViewAttached();
            unsubscribe(saveClockRecordToServerSubscription);
            // Sending is delegated to SaveClockRecordToServer, whose returned Subscription is kept
            // for cancelling; results come back through the listener below.
            saveClockRecordToServerSubscription = new SaveClockRecordToServer(context).saveClockRecordToServer(paramMap, new SaveClockRecordToServer.SaveResultListener() {
                        @Override
                        public void onSuccessSaveClockRecordToServer(ClockRecord clockRecord) {
                            if(getMvpView() != null){
                                // The address name from the request is copied onto the returned
                                // record: with paramMap {addressName: "North gate"} the record's
                                // clock address becomes "North gate". A missing or null key, or a
                                // null record, leaves it unchanged.
                                if(clockRecord != null && paramMap.containsKey("addressName")
                                        && paramMap.get("addressName") != null){
                                    clockRecord.setClockAddressName(String.valueOf(paramMap.get("addressName")));
                                }
                                getMvpView().onSuccessSaveClockRecordToServer(clockRecord);
                            }
                        }

                        @Override
                        public void onFailedSaveClockRecordToServer(Throwable throwable) {
                            // The message is worked out before the attach check; getErrorMessage
                            // decides which failures yield any text.
                            String message = getErrorMessage(context,throwable);
                            if(getMvpView() != null){
                                getMvpView().onFailedSaveClockRecordToServer(message);
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            // On a setup failure this path also calls XXTHud.dismiss, which the other two requests
            // do not.
            XXTHud.dismiss();
        }
    }

    /**
     * 获取名人名言
     */
    public void getFamousQuoteFromServer(){
        try{
            checkViewAttached();
            unsubscribe(getFamousQuoteFromServerSubscription);
            getFamousQuoteFromServerSubscription = restService.getFamousQuote()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            if(getMvpView() != null){
                                getMvpView().onFailedGetFamousQuote();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Defaults to an empty string, so the success callback fires even when
                            // content is missing or JSON null; for example {"content":null}
                            // delivers "".
                            String fromName = "";
                            if(jsonObject != null && jsonObject.has("content")
                                    && !jsonObject.get("content").isJsonNull()){
                                fromName = jsonObject.get("content").getAsString();
                            }
                            if(getMvpView() != null){
                                getMvpView().onSuccessGetFamousQuote(fromName);
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns a save failure into text: a status of 401 or 500 gives the throwable's message, any
     * other non-negative status such as 404 gives "", and a negative status gives the
     * connect-fail-and-retry string.
     */
    private String getErrorMessage(Context context, Throwable throwable) {
        String message = "";
        int exceptionCode = RemoteServiceUtil.getExceptionStatus(throwable);
        if (exceptionCode >= 0) {
            if (401 == exceptionCode || 500 == exceptionCode) {
                message = throwable.getMessage();
            }
        } else {
            message = context.getString(R.string.commons_connect_fail_and_retry);
        }
        return message;
    }

    /**
     * Tolerates null, since each field is still null before its first request and detachView may
     * run before any request.
     */
    private void unsubscribe(Subscription subscription){
        if(subscription != null){
            subscription.unsubscribe();
        }
    }

}
