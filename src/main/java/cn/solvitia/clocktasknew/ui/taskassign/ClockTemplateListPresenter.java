/*
 * Loads the clock template list for ClockTemplateListMvpView. getTemplateList cancels any earlier
 * request, subscribes to the rest service's JSON array on an IO thread and handles the result on
 * the main thread. A non-null array is parsed element by element with Gson and passed to
 * onGetListSuccess; a null array, a parse error, a stream error or an exception while setting up
 * all end in onGetListFailed. Each view call checks that a view is still attached.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.clocktasknew.internal.domain.ClockTemplateModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockTemplateListPresenter extends BasePresenter<ClockTemplateListMvpView> {
    /**
     * Holds the latest request so the next getTemplateList call can cancel it before starting
     * another.
     */
    private Subscription assignSubcription;

    private RestService restService;

    @Inject
    public ClockTemplateListPresenter(RestService restService) {
        this.restService = restService;
    }

    /**
     * 获取打卡模板列表
     *
     * @param context
     */
    public void getTemplateList(Context context) {
        try {
            // If this throws, the outer catch saves the exception and reports a failed load.
            checkViewAttached();
            // Cancelling first means only the newest request can deliver a result to the view.
            unsubscribe(assignSubcription);

            Observable templateListObservable = restService.getTemplateList();
            assignSubcription = templateListObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Map<String, Object> fmap = new HashMap<String, Object>();
                            // The view may have been detached before the response arrived, so
                            // every callback checks it first.
                            if (getMvpView() != null) {
                                getMvpView().onGetListFailed();
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            try {
                                // A null array is reported as a failure rather than as an empty
                                // list.
                                if (jsonArray != null) {
                                    List<ClockTemplateModel> clockTemplateModelList = jsonString2ModelList(jsonArray);
                                    if (getMvpView() != null) {
                                        getMvpView().onGetListSuccess(clockTemplateModelList);
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().onGetListFailed();
                                    }
                                }

                            } catch (Exception e) {
                                // A parse error here is printed and reported as a failed load.
                                e.printStackTrace();
                                if (getMvpView() != null) {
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
     * Parses each element with a new Gson into a ClockTemplateModel, keeping server order; an
     * empty array gives an empty list, and a malformed element throws to the caller.
     */
    public static List<ClockTemplateModel> jsonString2ModelList(JsonArray jsonArray) {
        Gson gson = new Gson();
        List<ClockTemplateModel> modelModels = new ArrayList<ClockTemplateModel>();

        for (JsonElement cacheFileElement :
                jsonArray) {
            ClockTemplateModel model = gson.fromJson(cacheFileElement, ClockTemplateModel.class);
            modelModels.add(model);
        }
        return modelModels;
    }
    /**
     * A null subscription, as on the very first call, is ignored.
     */
    private void unsubscribe(Subscription assignSubcription) {
        if (assignSubcription != null) {
            assignSubcription.unsubscribe();
        }
    }
}
