/*
 * Loads the finish detail of a homework and flattens every class unit's "excellentList" into one
 * list of StuFinishInfo for the view. The request runs on the io scheduler and the callbacks run
 * on the main thread. The subscription is kept so detachView can cancel it before the base class
 * drops the view. Each callback first checks that a view is still attached, and any failure or
 * non-success answer goes to onFailedGetExcellentStuList.
 */
package cn.solvitia.homeworknew.ui.detail;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Collects the excellent works of a homework from the finish detail of every class.
 */
public class ExcellentStuListPresenter extends BasePresenter<ExcellentStuListMvpView> {
    private CService cService;
    /**
     * The last load started; null until getExcellentStuList is called.
     */
    private Subscription getExcellentStuListSubscription;

    @Inject
    public ExcellentStuListPresenter(CService cService) {
        this.cService = cService;
    }

    @Override
    public void detachView() {
        if (getExcellentStuListSubscription != null) {
            // Cancelled before super.detachView() so no callback arrives for a detached view.
            getExcellentStuListSubscription.unsubscribe();
        }
        super.detachView();
    }

    public void getExcellentStuList(int wid) {
        checkViewAttached();
        // The service takes the homework id as a string, so 0 becomes "0".
        getExcellentStuListSubscription = cService.getHomeworkFinishDetail(String.valueOf(wid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetExcellentStuList();
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // Only an "_rc" equal to "success" counts; anything else is reported as a
                        // failure.
                        if (!jsonObject.has("_rc") || !"success".equals(jsonObject.get("_rc").getAsString())) {
                            getMvpView().onFailedGetExcellentStuList();
                            return;
                        }
                        List<StuFinishInfo> list = new ArrayList<>();
                        Gson gson = new Gson();
                        // Example: a unitList with two units holding 2 and 1 excellent entries
                        // gives a list of 3, with the first unit's students first; units without
                        // an "excellentList" array add nothing, and a missing "unitList" gives an
                        // empty success.
                        if (jsonObject.has("unitList") && jsonObject.get("unitList").isJsonArray()) {
                            JsonArray unitList = jsonObject.getAsJsonArray("unitList");
                            for (int i = 0; i < unitList.size(); i++) {
                                // An element that is not a JSON object throws here, and the
                                // exception ends in onError, which reports a failure.
                                JsonObject unit = unitList.get(i).getAsJsonObject();
                                if (unit.has("excellentList") && unit.get("excellentList").isJsonArray()) {
                                    JsonArray excellentList = unit.getAsJsonArray("excellentList");
                                    for (int j = 0; j < excellentList.size(); j++) {
                                        list.add(gson.fromJson(excellentList.get(j), StuFinishInfo.class));
                                    }
                                }
                            }
                        }
                        getMvpView().onSuccessGetExcellentStuList(list);
                    }
                });
    }
}
