/*
 * Loads the clock template list from the remote service and reports it to an attached
 * ClockTemplateMvpView. getTemplateListFromServer subscribes to the request on the io scheduler,
 * turns each element of the returned JSON array into a TemplateParentModel with Gson, and calls
 * the view's success or failure callback. At most one request subscription is held; a new request
 * or detachView cancels the old one.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.commons.domain.TemplateParentModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ClockTemplatePresenter extends BasePresenter<ClockTemplateMvpView> {
    private RestService restService;
    private Subscription getTemplateListSubscription;

    @Inject
    public ClockTemplatePresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(ClockTemplateMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancels any request in flight before the view is released, so no callback arrives after
        // detach.
        unsubscribe(getTemplateListSubscription);
        super.detachView();
    }

    public void getTemplateListFromServer() {
        try {
            // Any exception thrown here or while setting up the request is caught below and
            // reported to the view as a failure with a fixed message.
            checkViewAttached();
            // Drops the previous subscription so repeated calls leave at most one request running.
            unsubscribe(getTemplateListSubscription);
            getTemplateListSubscription = restService.getClockTemplateList().
                    subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonArray>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The view may have been detached since the request started, so each callback
                    // checks for null first.
                    if (getMvpView() != null) {
                        getMvpView().onFailedGetTemplateList(RemoteServiceUtil.getExceptionMessage(e));
                    }
                }

                @Override
                public void onNext(JsonArray jsa) {
                    // A JSON null body counts as a failure; an empty array still reaches the
                    // success callback, with an empty list.
                    if (!jsa.isJsonNull()) {
                        Gson gson = new Gson();
                        ArrayList<TemplateParentModel> templateArray = new ArrayList<>();
                        for (JsonElement je : jsa) {
                            TemplateParentModel templateParent = gson.fromJson(je, TemplateParentModel.class);
                            templateArray.add(templateParent);
                        }
                        if (getMvpView() != null) {
                            getMvpView().onSuccessGetTemplateList(templateArray);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetTemplateList("网络链接失败，请稍后重试");
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetTemplateList("网络链接失败，请稍后重试");
            }
        }
    }

    private void unsubscribe(Subscription s) {
        if (s != null) {
            s.unsubscribe();
        }
    }
}
