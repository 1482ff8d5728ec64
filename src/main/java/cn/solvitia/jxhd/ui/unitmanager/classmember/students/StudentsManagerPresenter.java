/*
 * Loads one page of a class's students for the view. getStudentList shows the indicator, cancels
 * any earlier request and subscribes to the REST call on the io scheduler. The response is parsed
 * by jsonAnalyze into StudentModel objects and passed to setData, and the reported total goes to
 * onSuccessGetStuNum. getStudentListSubscription is the only state kept: each new request and
 * detachView cancel it, so only the latest request delivers results.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.domain.StudentModel;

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
import rx.schedulers.Schedulers;

public class StudentsManagerPresenter extends BasePresenter<StudentsManagerMvpView> {
    private RestService restService;
    /**
     * Handle to the pending list request, kept so a new request or detachView can cancel it.
     */
    private Subscription getStudentListSubscription;

    @Inject
    public StudentsManagerPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(StudentsManagerMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelled before detaching so a late response stops being delivered once the view goes
        // away.
        unsubscribe(getStudentListSubscription);
        super.detachView();
    }

    /**
     * 获取学生列表
     *
     * @param unitId   班级 id
     */
    public void getStudentList(final Context context, long unitId) {
        try {
            // The indicator is shown before checkViewAttached; if anything below throws, the catch
            // hides it again.
            if (getMvpView() != null) {
                getMvpView().showIndactor();
            }
            checkViewAttached();
            // Cancel the previous request so its response cannot overwrite this one.
            unsubscribe(getStudentListSubscription);
            Map<String, String> params = new HashMap<>();
            params.put("unitId", String.valueOf(unitId));
            params.put("pageCurrent", "1");
            // Only page 1 with up to 14 students is requested; the full count comes back in
            // totalRow.
            params.put("pageSize", "14");
            // subscribeOn moves the request to the io scheduler; no observeOn is applied here, so
            // the callbacks run on whatever thread the request emits on.
            getStudentListSubscription = restService.getStudentList(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().hideIndactor();
                            }
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);

                            // needoffline is true for every failure except HTTP status 401, for
                            // which onFailure gets false.
                            boolean needoffline = true;
                            if (RemoteServiceUtil.getExceptionStatus(e) == 401) {
                                needoffline = false;
                            }
                            if (getMvpView() != null) {
                                getMvpView().onFailure(needoffline);
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            List<StudentModel> list = new ArrayList<>();
                            // The indicator is hidden and the list delivered only when resultList
                            // is present and not JSON null; otherwise neither happens in this
                            // callback.
                            if (jsonObject.has("resultList") && !jsonObject.get("resultList").isJsonNull()) {
                                JsonArray jsonArray = jsonObject.get("resultList").getAsJsonArray();
                                list.addAll(jsonAnalyze(jsonArray));
                                if (getMvpView() != null) {
                                    getMvpView().hideIndactor();
                                    getMvpView().setData(list);
                                }
                            }
                            // totalRow is reported on its own, even when resultList was absent.
                            if (jsonObject.has("totalRow") && !jsonObject.get("totalRow").isJsonNull()) {
                                int num = jsonObject.get("totalRow").getAsInt();
                                StudentsManagerMvpView view = getMvpView();
                                if (view != null) {
                                    view.onSuccessGetStuNum(num);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().hideIndactor();
            }
        }
    }

    /**
     * Each array element must be a JSON object. A missing or null newStuFlag, stuId or name leaves
     * that StudentModel field unset, and newStuFlag true or false is stored as 1 or 0. An empty
     * array yields an empty list.
     */
    private List<StudentModel> jsonAnalyze(JsonArray jsonArray) {
        List<StudentModel> dataList = new ArrayList<>();
        if (!jsonArray.isJsonNull()) {
            if (jsonArray.size() > 0) {
                for (JsonElement json : jsonArray) {
                    StudentModel dataModel = new StudentModel();
                    JsonObject jsonObject = json.getAsJsonObject();
                    if (jsonObject.has("newStuFlag") && !jsonObject.get("newStuFlag").isJsonNull()) {
                        dataModel.setNewFlag(jsonObject.get("newStuFlag").getAsBoolean() ? 1 : 0);
                    }
                    if (jsonObject.has("stuId") && !jsonObject.get("stuId").isJsonNull()) {
                        dataModel.setStudentId(jsonObject.get("stuId").getAsInt());
                    }
                    if (jsonObject.has("name") && !jsonObject.get("name").isJsonNull()) {
                        dataModel.setStuName(jsonObject.get("name").getAsString());
                    }
                    dataList.add(dataModel);
                }
            }
        }
        return dataList;
    }

    /**
     * Accepts null so it can be called before the first request has been made.
     */
    private void unsubscribe(Subscription s) {
        if (s != null)
            s.unsubscribe();
    }
}
