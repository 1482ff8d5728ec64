/*
 * Fetches the number of scheduled documents from the server and reports it to the attached
 * OffDocMvpView. At most one request is live: each new fetch cancels the previous subscription,
 * and detachView cancels it before the view is released. Results and failures are delivered only
 * while a view is still attached.
 */
package cn.solvitia.school.ui.offdoc;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.school.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 校务公文视图代理
 */
public class OffDocPresenter extends BasePresenter<OffDocMvpView> {


    private RestService restService;

    /**
     * 获取定时发送的公文数目订阅
     */
    private Subscription getTimingOffDocNumSubscription;

    @Inject
    public OffDocPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(OffDocMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling first keeps a late response from reaching a view that is being detached.
        unsubscribe(getTimingOffDocNumSubscription);
        super.detachView();
    }

    /**
     * 获取定时发送的公文数目请求
     */
    public void getTimingOffDocNumFromServer() {
        try {
            checkViewAttached();

            // Calling the fetch twice cancels the first request, so only the latest response is
            // delivered.
            unsubscribe(getTimingOffDocNumSubscription);
            getTimingOffDocNumSubscription = restService.getTimingOffDocNum()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onGetTimingOffDocFail();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A JSON null body returns without calling either view callback.
                            if (jsonObject.isJsonNull()) {
                                return;
                            }
                            // The content member is read as a string and parsed, so a body whose
                            // content is 4 yields num 4.
                            int num = Integer.valueOf(GsonUtil.getStringFromJson(jsonObject, "content"));

                            if (getMvpView() != null) {
                                getMvpView().onGetTimingOffDocSuccess(num);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
