/*
 * Presenter for the grade settings screen: each public method starts one network request (grade
 * units, org name, exam types, subjects, levels, students, or saving and deleting a custom subject
 * or level), turns the JSON reply into model objects or a message, and reports the outcome through
 * the matching success or failure callback on the attached SettingGradeMvpView. Each request kind
 * owns one Subscription field, so starting a request cancels the earlier one of the same kind, and
 * detachView cancels all of them. Exceptions thrown while starting a request and errors from the
 * stream are both routed to that request's failure callback. Failure texts come from the server's
 * message when it has one, else from the shared connect-fail string resource.
 */
package cn.solvitia.grade.ui.settinggrade;

import android.content.Context;
import android.text.TextUtils;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.grade.internal.data.remote.GetGradeUnitList;
import cn.solvitia.grade.internal.data.remote.RestService;
import cn.solvitia.grade.internal.domain.ExamTypeModel;
import cn.solvitia.grade.internal.domain.GradeUnitModel;
import cn.solvitia.grade.internal.domain.LevelModel;
import cn.solvitia.grade.internal.domain.SettingModel;
import cn.solvitia.grade.internal.domain.StudentSubject;
import cn.solvitia.grade.internal.domain.Subject;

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

public class SettingGradePresenter extends BasePresenter<SettingGradeMvpView> {

    /**
     * Context is used for string resources and to build the GetGradeUnitList helper; restService
     * supplies every other request.
     */
    @Inject
    public SettingGradePresenter(@ActivityContext Context context, RestService restService) {
        this.context = context;
        this.restService = restService;
    }

    /**
     * Each field holds the latest subscription of one request kind and stays null until that
     * request first runs, which unsubscribe() allows for.
     */
    private Subscription getGradeUnitListSubscription;
    private Subscription getOrgNameSubscription;
    private Subscription getExamTypeListSubscription;
    private Subscription getSubjectListSubscription;
    private Subscription saveCustomSubjectSubscription;
    private Subscription deleteCustomSubjectSubscription;
    private Subscription getLevelListSubscription;
    private Subscription saveCustomLevelSubscription;
    private Subscription deleteCustomLevelSubscription;
    private Subscription getStudentListSubscription;

    private RestService restService;
    private Context context;

    @Override
    public void attachView(SettingGradeMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Cancels every pending request before the base class drops the view, so replies that arrive
     * later are no longer delivered.
     */
    @Override
    public void detachView() {
        unsubscribe(getGradeUnitListSubscription);
        unsubscribe(getOrgNameSubscription);
        unsubscribe(getExamTypeListSubscription);
        unsubscribe(getSubjectListSubscription);
        unsubscribe(saveCustomSubjectSubscription);
        unsubscribe(deleteCustomSubjectSubscription);
        unsubscribe(getLevelListSubscription);
        unsubscribe(saveCustomLevelSubscription);
        unsubscribe(deleteCustomLevelSubscription);
        unsubscribe(getStudentListSubscription);
        super.detachView();
    }

    /**
     * Loads grade units through the GetGradeUnitList helper instead of restService; the helper
     * returns the Subscription and reports through its listener, whose two callbacks are forwarded
     * to the view with showDialog passed back unchanged.
     */
    public void getGradeUnitList(final boolean showDialog) {
        try {
            checkViewAttached();
            // Cancelling the earlier grade-unit request first means only the newest one can reach
            // the view.
            unsubscribe(getGradeUnitListSubscription);

            getGradeUnitListSubscription = new GetGradeUnitList(context).getGradeUnitList(new GetGradeUnitList.onGetGradeUnitListListener() {
                @Override
                public void onSuccessGetGradeUnitList(List<GradeUnitModel> gradeUnitModelList) {
                    // The view is checked again inside the callback because it may have detached
                    // while the request was pending.
                    if (getMvpView() != null) {
                        getMvpView().onSuccessGetGradeUnitList(gradeUnitModelList, showDialog);
                    }
                }

                @Override
                public void onFailedGetGradeUnitList() {
                    if (getMvpView() != null) {
                        getMvpView().onFailedGetGradeUnitList(showDialog);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while starting the request, including one from checkViewAttached, is
            // reported the same way as a failed load.
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetGradeUnitList(showDialog);
            }
        }
    }

    /**
     * Fetches one JSON object and reports its orgName string; its reply is observed on the Android
     * main thread, so the view callbacks run there.
     */
    public void getOrgName() {
        try {
            checkViewAttached();
            unsubscribe(getOrgNameSubscription);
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
                            // A reply without the orgName key counts as a failure, e.g. {} calls
                            // onFailedGetOrgName.
                            if (!response.isJsonNull() && response.has("orgName")) {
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
     * showDialog is not used by the presenter itself; it is only passed back in the success or
     * failure callback.
     */
    public void getExamTypeList(final boolean showDialog) {
        try {
            checkViewAttached();
            unsubscribe(getExamTypeListSubscription);
            getExamTypeListSubscription = restService.getExamTypeList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetExamTypeList(showDialog);
                            }
                        }

                        @Override
                        public void onNext(JsonArray response) {
                            // An empty array still succeeds and gives the view an empty list.
                            if (!response.isJsonNull()) {
                                List<ExamTypeModel> examTypeModelList = new ArrayList<>();
                                // A new Gson is made for each reply and maps each array element
                                // onto ExamTypeModel fields, keeping the server's order.
                                Gson gson = new Gson();
                                for (JsonElement jsonElement : response) {
                                    ExamTypeModel examTypeModel = gson.fromJson(jsonElement, ExamTypeModel.class);
                                    examTypeModelList.add(examTypeModel);
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetExamTypeList(examTypeModelList, showDialog);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetExamTypeList(showDialog);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetExamTypeList(showDialog);
            }
        }
    }

    /**
     * Same parse-and-forward flow as getExamTypeList, but each array element becomes a Subject.
     */
    public void getSubjectList(final boolean showDialog) {
        try {
            checkViewAttached();
            unsubscribe(getSubjectListSubscription);
            getSubjectListSubscription = restService.getSubjectList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetSubjectList(showDialog);
                            }
                        }

                        @Override
                        public void onNext(JsonArray response) {
                            if (!response.isJsonNull()) {
                                List<Subject> subjectList = new ArrayList<>();
                                Gson gson = new Gson();
                                for (JsonElement jsonElement : response) {
                                    Subject subject = gson.fromJson(jsonElement, Subject.class);
                                    subjectList.add(subject);
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetSubjectList(subjectList, showDialog);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetSubjectList(showDialog);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetSubjectList(showDialog);
            }
        }
    }

    /**
     * Sends the subject name, taken from settingValue, with the max, excellent and pass scores; on
     * success the server's values are written into this same settingModel, which is then handed
     * back to the view.
     */
    public void saveCustomSubject(final SettingModel settingModel) {
        try {
            checkViewAttached();
            unsubscribe(saveCustomSubjectSubscription);
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("subjectName", settingModel.getSettingValue());
            parameters.put("maxScore", settingModel.getMax());
            parameters.put("excellentScore", settingModel.getExcellentScore());
            parameters.put("passScore", settingModel.getPassScore());
            saveCustomSubjectSubscription = restService.saveCustomSubject(parameters)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // Prefers the message extracted from the exception and falls back
                                // to the connect-fail string when it is empty.
                                String errorMessage = RemoteServiceUtil.getExceptionMessage(e);
                                if (errorMessage.length() <= 0) {
                                    errorMessage = context.getResources().getString(R.string.commons_connect_fail_and_retry);
                                }
                                getMvpView().onFailedSaveCustomSubject(errorMessage);
                            }
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            // A subjectId marks a successful save; e.g. the reply
                            // {"subjectId":12,"max":150} sets id 12 and max 150 and leaves
                            // headType as it was.
                            if (!response.isJsonNull() && response.has("subjectId")) {
                                int subjectId = response.get("subjectId").getAsInt();
                                settingModel.setId(subjectId);
                                if (!response.isJsonNull() && response.has("max")) {
                                    int max = response.get("max").getAsInt();
                                    settingModel.setMax(max);
                                }
                                if (!response.isJsonNull() && response.has("headType")) {
                                    int headType = response.get("headType").getAsInt();
                                    settingModel.setHeadType(headType);
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessSaveCustomSubject(settingModel);
                                }
                            } else if (!response.isJsonNull() && response.has("status")) {
                                // A reply with status instead of subjectId is a refusal: its
                                // message is shown when non-empty, otherwise the connect-fail
                                // string.
                                String errorMessage = context.getResources().getString(R.string.commons_connect_fail_and_retry);
                                if (response.has("message") && !TextUtils.isEmpty(response.get("message").getAsString())) {
                                    errorMessage = response.get("message").getAsString();
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onFailedSaveCustomSubject(errorMessage);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                // Setup failures cannot carry a server message, so the generic string is used.
                getMvpView().onFailedSaveCustomSubject(context.getResources().getString(R.string.commons_connect_fail_and_retry));
            }
        }
    }

    /**
     * Sends only the subject id; success is decided by the reply lacking a status key, not by any
     * explicit flag.
     */
    public void deleteCustomSubject(final SettingModel settingModel) {
        try {
            checkViewAttached();
            unsubscribe(deleteCustomSubjectSubscription);
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("subjectId", settingModel.getId());
            deleteCustomSubjectSubscription = restService.deleteCustomSubject(parameters)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Stream errors here always use the generic connect-fail text, unlike
                            // saveCustomSubject, which tries the exception message first.
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteCustomSubject(context.getResources().getString(R.string.commons_connect_fail_and_retry));
                            }
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            // E.g. {"status":1,"message":"x"} fails with "x",
                            // {"status":1,"message":""} fails with the connect-fail string, and {}
                            // succeeds.
                            if (!response.isJsonNull() && response.has("status")) {
                                String errorMessage = context.getResources().getString(R.string.commons_connect_fail_and_retry);
                                if (response.has("message") && !TextUtils.isEmpty(response.get("message").getAsString())) {
                                    errorMessage = response.get("message").getAsString();
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onFailedDeleteCustomSubject(errorMessage);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    // The same model the caller passed in is returned, unchanged.
                                    getMvpView().onSuccessDeleteCustomSubject(settingModel);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteCustomSubject(context.getResources().getString(R.string.commons_connect_fail_and_retry));
            }
        }
    }

    /**
     * Same parse-and-forward flow as the other list loads, producing LevelModel items.
     */
    public void getLevelList(final boolean showDialog) {
        try {
            checkViewAttached();
            unsubscribe(getLevelListSubscription);
            getLevelListSubscription = restService.getLevelList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetLevelList(showDialog);
                            }
                        }

                        @Override
                        public void onNext(JsonArray response) {
                            if (!response.isJsonNull()) {
                                ArrayList<LevelModel> levelModelList = new ArrayList<>();
                                Gson gson = new Gson();
                                for (JsonElement jsonElement : response) {
                                    LevelModel levelModel = gson.fromJson(jsonElement, LevelModel.class);
                                    levelModelList.add(levelModel);
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetLevelList(levelModelList, showDialog);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetLevelList(showDialog);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetLevelList(showDialog);
            }
        }
    }

    /**
     * Sends settingModel's level list directly as the request payload instead of a parameter map;
     * a levelId in the reply is stored as the model's id before the model goes back to the view.
     */
    public void saveCustomLevel(final SettingModel settingModel) {
        try {
            checkViewAttached();
            unsubscribe(saveCustomLevelSubscription);
            saveCustomLevelSubscription = restService.saveCustomLevel(settingModel.getLevelList())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // Every stream error for this save gets the generic connect-fail
                                // text.
                                getMvpView().onFailedSaveCustomLevel(context.getResources().getString(R.string.commons_connect_fail_and_retry));
                            }
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            if (!response.isJsonNull() && response.has("levelId")) {
                                int levelId = response.get("levelId").getAsInt();
                                settingModel.setId(levelId);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessSaveCustomLevel(settingModel);
                                }
                            } else if (!response.isJsonNull() && response.has("status")) {
                                String errorMessage = context.getResources().getString(R.string.commons_connect_fail_and_retry);
                                if (response.has("message") && !TextUtils.isEmpty(response.get("message").getAsString())) {
                                    errorMessage = response.get("message").getAsString();
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onFailedSaveCustomLevel(errorMessage);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedSaveCustomLevel(context.getResources().getString(R.string.commons_connect_fail_and_retry));
            }
        }
    }

    /**
     * Mirrors deleteCustomSubject with levelId as the key: a reply without status counts as
     * success and the passed-in model is returned.
     */
    public void deleteCustomLevel(final SettingModel settingModel) {
        try {
            checkViewAttached();
            unsubscribe(deleteCustomLevelSubscription);
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("levelId", settingModel.getId());
            deleteCustomLevelSubscription = restService.deleteCustomLevel(parameters)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteCustomLevel(context.getResources().getString(R.string.commons_connect_fail_and_retry));
                            }
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            if (!response.isJsonNull() && response.has("status")) {
                                String errorMessage = context.getResources().getString(R.string.commons_connect_fail_and_retry);
                                if (response.has("message") && !TextUtils.isEmpty(response.get("message").getAsString())) {
                                    errorMessage = response.get("message").getAsString();
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onFailedDeleteCustomLevel(errorMessage);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessDeleteCustomLevel(settingModel);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteCustomLevel(context.getResources().getString(R.string.commons_connect_fail_and_retry));
            }
        }
    }

    /**
     * Loads the students of one unit; unitId is the only parameter sent, and no showDialog flag is
     * carried through.
     */
    public void getStudentList(int unitId) {
        try {
            checkViewAttached();
            unsubscribe(getStudentListSubscription);
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("unitId", unitId);
            getStudentListSubscription = restService.getStudentList(parameters)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetStudentList();
                            }
                        }

                        @Override
                        public void onNext(JsonArray response) {
                            if (!response.isJsonNull()) {
                                ArrayList<StudentSubject> studentSubjectList = new ArrayList<>();
                                Gson gson = new Gson();
                                for (JsonElement jsonElement : response) {
                                    StudentSubject studentSubject = gson.fromJson(jsonElement, StudentSubject.class);
                                    // Replaces whatever scores Gson parsed with a new empty list,
                                    // so each student starts with a non-null, empty score list.
                                    studentSubject.setScores(new ArrayList<>());
                                    studentSubjectList.add(studentSubject);
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetStudentList(studentSubjectList);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetStudentList();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetStudentList();
            }
        }
    }

    /**
     * Used for every field, since a field stays null until its request first runs; unsubscribing a
     * subscription that has already finished has no effect in RxJava.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
