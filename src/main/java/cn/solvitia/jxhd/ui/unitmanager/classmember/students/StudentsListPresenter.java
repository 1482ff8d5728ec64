/*
 * Loads a class unit's students page by page and deletes selected students, handing the results to
 * the attached StudentsListMvpView. Each call builds a form map, sends it through RestService on
 * the io scheduler and keeps the Subscription so detachView can cancel it. Load replies are parsed
 * into StudentModel objects plus page numbers before refreshUi is called. Delete replies are not
 * read, and success just passes the requested IDs back to the view. Failures hide the indicator,
 * show the request error and log the exception, and callbacks check getMvpView for null because
 * the view may have been detached.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import android.content.Context;

import cn.solvitia.base.commons.domain.OperateSourceEnum;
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

public class StudentsListPresenter extends BasePresenter<StudentsListMvpView> {
    /**
     * Holds the in-flight load and delete requests so they can be cancelled when the view leaves.
     */
    private Subscription studentListSubscription;
    private Subscription studentDeleteSubscription;
    private RestService restService;

    @Inject
    public StudentsListPresenter(RestService restService) {
        super();
        this.restService = restService;
    }

    @Override
    public void attachView(StudentsListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling both before super.detachView stops pending replies from reaching a view that
        // is going away.
        unsubscribe(studentListSubscription);
        unsubscribe(studentDeleteSubscription);
        super.detachView();
    }

    /**
     * If checkViewAttached throws, the catch below only logs it, and no request is sent.
     */
    public void getStudentList(final Context context, long unitId, int pageCurrent) {
        try {
            checkViewAttached();
            // Cancels any earlier page request so a slow older reply cannot overwrite a newer
            // page.
            unsubscribe(studentListSubscription);
            Map<String, String> postData = new HashMap<>();
            postData.put("unitId", String.valueOf(unitId));
            postData.put("pageCurrent", String.valueOf(pageCurrent));
            // Page size is fixed at 80 students per request.
            postData.put("pageSize", String.valueOf(80));
            studentListSubscription = restService.getStudentList(postData)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().hideindactor();
                            }
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }
                        @Override
                        public void onNext(JsonObject jsonResult) {
                            List<StudentModel> studentDtoList = new ArrayList<>();
                            // A missing or null resultList yields an empty list rather than an
                            // error.
                            if (jsonResult.has("resultList") && !jsonResult.get("resultList").isJsonNull()) {
                                JsonArray jsonArray = jsonResult.get("resultList").getAsJsonArray();
                                studentDtoList.addAll(jsonAnalyze(jsonArray));
                            }
                            // Defaults of page 1 and 0 total pages apply when the server omits or
                            // nulls these fields; this local pageCurrent shadows the requested
                            // one.
                            int pageCurrent = 1;
                            if (jsonResult.has("pageCurrent") && !jsonResult.get("pageCurrent").isJsonNull()) {
                                pageCurrent = jsonResult.get("pageCurrent").getAsInt();
                            }
                            int totalPage = 0;
                            if (jsonResult.has("totalPage") && !jsonResult.get("totalPage").isJsonNull()) {
                                totalPage = jsonResult.get("totalPage").getAsInt();
                            }
                            if (getMvpView() != null) {
                                getMvpView().hideindactor();
                                getMvpView().refreshUi(studentDtoList, pageCurrent, totalPage);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }
    public void delStu(final Context context,final List<Integer> stuIdList,long unitId){
        try {
            // The indicator is shown before checkViewAttached, so a detached view never sees it
            // and the request is not sent.
            if (getMvpView() != null) {
                getMvpView().showIndactor("删除中...");
            }
            checkViewAttached();
            // IDs are sent as one comma-joined string, for example [3, 7, 12] becomes "3,7,12".
            String stuIds=listToString(stuIdList);
            Map<String, String> data = new HashMap<>();
            data.put("unitId", String.valueOf(unitId));
            data.put("stuIds", stuIds);

            String operateSource = OperateSourceEnum.OPERATE_SOURCE_D01.getOperateSource();
            // One student uses operate source D01 and two or more use D02, so [5] sends D01 and
            // [5, 9] sends D02.
            if (stuIdList.size() > 1) {
                operateSource = OperateSourceEnum.OPERATE_SOURCE_D02.getOperateSource();
            }
            data.put("operateSource", operateSource);

            studentDeleteSubscription = restService.deleteStudent(data)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().hideindactor();
                            }
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }
                        @Override
                        public void onNext(JsonObject jsonResult) {
                            if (getMvpView() != null) {
                               getMvpView().hideindactor();
                                // Reports the IDs the caller asked to delete, since the response
                                // body is not inspected.
                                getMvpView().onSuccessDeleteStus(stuIdList);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Turns each array element into a StudentModel and keeps array order; any field that is absent
     * or null is left at the model's default.
     */
    private List<StudentModel> jsonAnalyze(JsonArray jsonArray) {
        List<StudentModel> StudentModelList = new ArrayList<>();
        if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
            for (JsonElement studentElement : jsonArray) {
                StudentModel studentDto = new StudentModel();
                JsonObject studentObject = studentElement.getAsJsonObject();
                if (studentObject.has("newStuFlag") && !studentObject.get("newStuFlag").isJsonNull()) {
                    // The boolean flag is stored as an int, true as 1 and false as 0.
                    studentDto.setNewFlag(studentObject.get("newStuFlag").getAsBoolean() ? 1 : 0);
                }
                if (studentObject.has("stuId") && !studentObject.get("stuId").isJsonNull()) {
                    studentDto.setStudentId(studentObject.get("stuId").getAsInt());
                }
                if (studentObject.has("name") && !studentObject.get("name").isJsonNull()) {
                    studentDto.setStuName(studentObject.get("name").getAsString());
                }
                StudentModelList.add(studentDto);
            }
        }

        return StudentModelList;
    }
    /**
     * Accepts null for a request that was never started.
     */
    private void unsubscribe(Subscription studentListSubscription) {
        if (studentListSubscription != null) {
            studentListSubscription.unsubscribe();
        }
    }
    /**
     * Joins the non-null IDs with commas; a null or empty list gives "".
     */
    private String listToString(List<Integer> stuIds) {
        StringBuffer sb = new StringBuffer();
        if (stuIds != null && stuIds.size() > 0) {
            for (int i = 0; i < stuIds.size(); i++) {
                if (stuIds.get(i) != null) {
                    sb.append(stuIds.get(i));
                    // A comma follows every element except the one at the last index.
                    if (i != stuIds.size() -1)
                        sb.append(",");
                }
            }
        }
        return sb.toString();
    }
}
