/*
 * Loads data for the grade home screen and hands each result to the attached GradeHomeMvpView: the
 * class list, a page of exam templates, one exam's detail, the school name and the old-score flag.
 * Each public loader checks the view is attached and cancels the previous request of its own kind.
 * It then subscribes on the IO scheduler and reports through a view callback, checking getMvpView
 * for null first. getOrgName and getOldScoreFlag observe on the main thread; class list, template
 * list and exam detail results arrive on the IO thread. detachView cancels all five subscriptions,
 * so their pending callbacks are dropped.
 */
package cn.solvitia.gradenew.ui.gradehome;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.gradenew.internal.data.remote.GetGradeUnitList;
import cn.solvitia.gradenew.internal.data.remote.RestService;
import cn.solvitia.gradenew.internal.domain.GradeModel;
import cn.solvitia.gradenew.internal.domain.GradeUnitModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 成绩首页Presenter
 */

public class GradeHomePresenter extends BasePresenter<GradeHomeMvpView> {

    /**
     * Activity context, used only to build the GetGradeUnitList helper.
     */
    private Context context;

    /**
     * Injected service used for every request except the class list, which GetGradeUnitList builds
     * its own service for.
     */
    private RestService restService;

    /**
     * One field per request kind; a new request of a kind cancels only the previous one of that
     * same kind.
     */
    private Subscription getGradeUnitListSubscription;

    private Subscription getGradeListSubscription;

    private Subscription getGradeDetailSubscription;

    private Subscription getOrgNameSubscription;

    private Subscription getOldScoreFlagSubscription;

    @Inject
    public GradeHomePresenter(@ActivityContext Context context, RestService restService) {
        this.context = context;
        this.restService = restService;
    }

    @Override
    public void attachView(GradeHomeMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // All five requests are cancelled before the base class detaches the view.
        unsubscribe(getGradeListSubscription);
        unsubscribe(getGradeUnitListSubscription);
        unsubscribe(getGradeDetailSubscription);
        unsubscribe(getOrgNameSubscription);
        unsubscribe(getOldScoreFlagSubscription);
        super.detachView();
    }

    /**
     * 获取所在年级班级列表
     */
    public void getGradeUnitList() {
        try {
            // If checkViewAttached throws, the catch below reports the failure to the view.
            checkViewAttached();

            // The presenter's own cancel is the one that takes effect, since each call creates a
            // fresh GetGradeUnitList whose stored subscription starts null.
            unsubscribe(getGradeUnitListSubscription);

            getGradeUnitListSubscription = new GetGradeUnitList(context)
                    .getGradeUnitList(new GetGradeUnitList.onGetGradeUnitListListener() {
                        @Override
                        public void onSuccessGetGradeUnitList(List<GradeUnitModel> list) {
                            // Runs on the IO thread, because GetGradeUnitList does not switch to
                            // the main thread.
                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetGradeUnitList(list);
                            }
                        }

                        @Override
                        public void onFailedGetGradeUnitList() {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetGradeUnitList();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetGradeUnitList();
            }
        }
    }

    /**
     * 获取考试详情
     *
     * @param examId 考试id
     */
    public void getGradeDetail(int examId){
        try{
            checkViewAttached();

            unsubscribe(getGradeDetailSubscription);

            // Request body is {"examId": examId}.
            Map<String, Object> param = new HashMap<>();
            param.put("examId", examId);

            getGradeDetailSubscription = restService.getSpecGradeModel(param)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(JsonObject o) {
                            // No observeOn is applied here, so deleteGrade and updateGrade are
                            // called on the IO thread.
                            if(o != null) {
                                Gson gson = new Gson();
                                GradeModel model = gson.fromJson(o, GradeModel.class);

                                if(getMvpView() != null) {
                                    // Status 0 sends the exam to deleteGrade; any other status
                                    // passes the fresh model to updateGrade.
                                    if(model.getStatus() == 0) {
                                        getMvpView().deleteGrade(model);

                                    } else {
                                        getMvpView().updateGrade(model);
                                    }
                                }
                            } else {
                                // 未查询到对应考试的情况下，将对应考试从列表中删除
                                GradeModel gradeModel = new GradeModel();
                                // The placeholder carries only the id; all its other fields keep
                                // GradeModel's defaults.
                                gradeModel.setExamId(examId);

                                if(getMvpView() != null) {
                                    getMvpView().deleteGrade(gradeModel);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Setup failures are only logged; the view gets no callback here.
            e.printStackTrace();
        }
    }

    /**
     * 获取学校名称
     */
    public void getOrgName() {
        try {
            checkViewAttached();

            unsubscribe(getOrgNameSubscription);

            // Observing on the main thread lets the view update widgets directly from these
            // callbacks.
            getOrgNameSubscription = restService.getOrgName()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetOrgName();
                            }
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            // Success requires an orgName key; a body without it is reported as
                            // failure.
                            if ((!response.isJsonNull()) &&
                                    (response.has("orgName"))) {
                                String orgName = response.get("orgName").getAsString();
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetOrgName(orgName);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetOrgName();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetOrgName();
            }
        }
    }

    /**
     * 获取成绩填充模板列表
     *
     * @param examStatus   考试状态
     * @param gradeUnitId  班级id
     * @param pageNumber   页码
     * @param pageSize     页面尺寸
     * @param isRefresh    是否刷新
     * @param showEditable true 已填写成绩， false 未填写成绩
     */
    public void getGradeList(int examStatus, int gradeUnitId, int pageNumber, int pageSize, boolean isRefresh, boolean showEditable) {
        try {
            checkViewAttached();

            unsubscribe(getGradeListSubscription);

            // For example, examStatus 1, class 5, page 2, size 20 with showEditable true gives
            // {"search":{"examStatus":1,"classId":5},"current":2,"pageSize":20}. With showEditable
            // false, classId is left out of search and gradeUnitId has no effect.
            Map<String, Object> getGradeListParam = new HashMap<>();
            Map<String, Object> searchMap = new HashMap<>();
            searchMap.put("examStatus", examStatus);
            if (showEditable) {
                searchMap.put("classId", gradeUnitId);
            }
            getGradeListParam.put("search", searchMap);
            getGradeListParam.put("current", pageNumber);
            getGradeListParam.put("pageSize", pageSize);

            getGradeListSubscription = restService.getGradeList(getGradeListParam)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            // isRefresh is passed back unchanged on both failure and success.
                            getMvpView().onFailedGetGradeList(isRefresh);
                        }
                    }

                    @Override
                    public void onNext(JsonObject o) {
                        // Parsing happens on the IO thread, and the view callbacks it makes run
                        // there too.
                        handleGradeModelListFromServer(o, isRefresh);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetGradeList(isRefresh);
            }
        }
    }

    /**
     * 获取老的成绩管理的开通情况
     */
    public void getOldScoreFlag() {
        try {
            checkViewAttached();

            unsubscribe(getOldScoreFlagSubscription);

            getOldScoreFlagSubscription = restService.getOldScoreFlag()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // Any error reports false, the same value used when the flag is
                                // absent.
                                getMvpView().onResultGetOldScoreFlag(false);
                            }
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            if ((!response.isJsonNull()) &&
                                    (response.has("oldScoreFlag"))) {
                                // A missing oldScoreFlag key falls to the else branch and yields
                                // false.
                                boolean oldScoreFlag = response.get("oldScoreFlag").getAsBoolean();
                                if (getMvpView() != null) {
                                    getMvpView().onResultGetOldScoreFlag(oldScoreFlag);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onResultGetOldScoreFlag(false);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onResultGetOldScoreFlag(false);
            }
        }
    }

    /**
     * 解析服务端返回的成绩列表
     *
     * @param object    服务端返回数据
     * @param isRefresh 是否刷新
     */
    private void handleGradeModelListFromServer(JsonObject object, boolean isRefresh) {
        // Only a JSON-null body is reported as failure here; missing parts of a non-null body
        // still succeed with defaults.
        if (!object.isJsonNull()) {
            List<GradeModel> list = new ArrayList<>();
            // A missing, null or empty resultList all give an empty list.
            if (object.has("resultList") && (!object.get("resultList").isJsonNull())) {
                JsonArray resultArray = object.get("resultList").getAsJsonArray();

                if ((resultArray != null) && (resultArray.size() > 0)) {

                    Gson gson = new Gson();
                    for (JsonElement element : resultArray) {
                        // Models keep the server's order.
                        list.add(gson.fromJson(element, GradeModel.class));
                    }
                }
            }

            // Defaults to 0 when totalPage is absent or null. A body with only totalPage 3 yields
            // an empty list and totalPage 3.
            int totalPage = 0;
            if (object.has("totalPage") && (!object.get("totalPage").isJsonNull())) {
                totalPage = object.get("totalPage").getAsInt();
            }
            if (getMvpView() != null) {
                getMvpView().onSuccessGetGradeList(list, isRefresh, totalPage);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().onFailedGetGradeList(isRefresh);
            }
        }
    }

    /**
     * 取消订阅
     * @param subscription Subscription
     */
    private void unsubscribe(Subscription subscription) {
        // Null before the first request of that kind.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
