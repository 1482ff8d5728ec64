/*
 * Fetches the clock template list from RestService on an IO thread, turns the JSON array into
 * ClockTemplateModel objects and reports the result to the attached view on the main thread. Each
 * call to getTemplateList first cancels the previous subscription, so a slower earlier response
 * cannot overwrite a newer one. Every failure path, whether thrown while subscribing, signalled
 * through onError, a null array or a parse error, ends in onGetListFailed when a view is attached.
 */
package cn.solvitia.clocktask.ui.taskassign;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import cn.solvitia.clocktask.internal.domain.ClockTemplateModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockTemplateListPresenter extends BasePresenter<ClockTemplateListMvpView> {

    private RestService restService;

    @Inject
    public ClockTemplateListPresenter(RestService restService) {
        this.restService = restService;
    }

    /**
     * Holds the latest request so the next call can cancel it; it is not cleared when a request
     * finishes.
     */
    private Subscription assignSubcription;

    /**
     * The context is used only for logging exceptions.
     */
    public void getTemplateList(final Context context) {
        try {
            // If this throws because no view is attached, the outer catch logs it and reports
            // failure.
            checkViewAttached();
            unsubscribe(assignSubcription);
            assignSubcription = restService.getTemplateList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Map<String, Integer> stringIntegerMap = new HashMap<>();
                            // The view may have detached while the request was in flight, so each
                            // callback checks it again.
                            if (getMvpView() != null) {
                                getMvpView().onGetListFailed();
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            try {
                                // An empty array still counts as success and yields an empty list;
                                // only null is treated as failure.
                                if (jsonArray != null) {
                                    List<ClockTemplateModel> clockTemplateModelList = jsonString2ModelList(jsonArray);
                                    if (getMvpView() != null){
                                        getMvpView().onGetListSuccess(clockTemplateModelList);
                                    }
                                }else {
                                    if (getMvpView() != null){
                                        getMvpView().onGetListFailed();
                                    }
                                }
                            }catch (Exception e){
                                // A parse error is printed and reported to the view as failure.
                                e.printStackTrace();
                                if (getMvpView() != null){
                                    getMvpView().onGetListFailed();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onGetListFailed();
            }
        }
    }

    /**
     * Decodes each element on its own with one Gson instance and keeps the array order, for
     * example a two-object array gives a two-model list; a type mismatch makes Gson throw, which
     * onNext turns into a failure.
     */
    public static List<ClockTemplateModel> jsonString2ModelList(JsonArray jsonArray) {
        Gson gson = new Gson();
        List<ClockTemplateModel> clockTemplateModelList = new ArrayList<>();
        for (JsonElement element : jsonArray){
            ClockTemplateModel clockTemplateModel= gson.fromJson(element, ClockTemplateModel.class);
            clockTemplateModelList.add(clockTemplateModel);
        }
        return clockTemplateModelList;
    }


    /**
     * Accepts null so the first call, before any request exists, needs no special case.
     */
    private void unsubscribe(Subscription unSubcription) {
        if (unSubcription != null) {
            unSubcription.unsubscribe();
        }
    }
}
