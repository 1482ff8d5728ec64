/*
 * Loads and edits grade-entry settings for the attached view: grade units, exam types, subjects
 * and scoring levels, saving or deleting custom subjects and levels, and fetching the students of
 * a class. Each public method cancels any earlier request of its own kind, starts a new one on the
 * io scheduler and answers through at most one success or failure callback on the view. Grade
 * units go through the GetGradeUnitList helper; every other request goes through RestService.
 * Lists arrive as JSON arrays parsed element by element with Gson, while save and delete replies
 * are JSON objects in which a "status" key marks a refusal. detachView cancels every outstanding
 * request.
 */
package cn.solvitia.gradenew.ui.settinggrade;

import android.content.Context;
import android.text.TextUtils;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.gradenew.internal.data.remote.GetGradeUnitList;
import cn.solvitia.gradenew.internal.data.remote.RestService;
import cn.solvitia.gradenew.internal.domain.ExamTypeModel;
import cn.solvitia.gradenew.internal.domain.GradeUnitModel;
import cn.solvitia.gradenew.internal.domain.LevelModel;
import cn.solvitia.gradenew.internal.domain.SettingModel;
import cn.solvitia.gradenew.internal.domain.StudentSubject;
import cn.solvitia.gradenew.internal.domain.Subject;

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
import rx.schedulers.Schedulers;

/**
 * 设置成绩
 */
public class SettingGradePresenter extends BasePresenter<SettingGradeMvpView> {

    /**
     * The context serves two purposes: it builds the GetGradeUnitList helper, and it reads the
     * shared connect-fail string used as the fallback error text.
     */
    private Context context;
    private RestService restService;

    /**
     * There is one subscription per request kind. Each is replaced when that request starts again,
     * and all of them are cancelled in detachView.
     */
    private Subscription getGradeUnitListSubscription;
    private Subscription getExamTypeListSubscription;
    private Subscription getSubjectListSubscription;
    private Subscription saveCustomSubjectSubscription;
    private Subscription deleteCustomSubjectSubscription;
    private Subscription getLevelListSubscription;
    private Subscription saveCustomLevelSubscription;
    private Subscription deleteCustomLevelSubscription;
    private Subscription getStudentListSubscription;

    /**
     * Both dependencies come from injection; the context must be the activity's context, as the
     * qualifier requires.
     */
    @Inject
    public SettingGradePresenter(@ActivityContext Context context,
                                 RestService restService) {
        this.context = context;
        this.restService = restService;
    }

    @Override
    public void attachView(SettingGradeMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancels in-flight requests before the view is detached, so that a response arriving late
        // is not delivered to the subscriber and does not call into a view that has gone.
        unsubscribe(getGradeUnitListSubscription);
        unsubscribe(getExamTypeListSubscription);
        unsubscribe(getSubjectListSubscription);
        unsubscribe(saveCustomSubjectSubscription);
        unsubscribe(deleteCustomSubjectSubscription);
        unsubscribe(getLevelListSubscription);
        unsubscribe(saveCustomLevelSubscription);
        unsubscribe(deleteCustomLevelSubscription);
        unsubscribe(getStudentListSubscription);
        // The parent's detach runs last, after every request has already been cancelled.
        super.detachView();
    }


    /**
     * 获取成绩单元列表
     * @param isShow 是否显示对话框
     */
    public void getGradeUnitList(final boolean isShow) {
        // Any exception while starting the request, including one from checkViewAttached, lands in
        // the catch below and is reported as a failure with the same isShow flag.
        try {
            checkViewAttached();
            // Cancels a grade-unit request that is still running, so only the latest request's
            // result reaches the view.
            unsubscribe(getGradeUnitListSubscription);

            // The helper returns the subscription and reports through its own listener. Both
            // outcomes are forwarded with isShow unchanged, so the view decides whether to show
            // its dialog.
            getGradeUnitListSubscription = new GetGradeUnitList(context).getGradeUnitList(
                new GetGradeUnitList.onGetGradeUnitListListener() {
                    @Override
                    public void onSuccessGetGradeUnitList(List<GradeUnitModel> data) {
                        // The view is read again when the callback fires, and the callback is
                        // skipped if no view is present at that moment.
                        if (getMvpView() != null) {
                            getMvpView().onSuccessGetGradeUnitList(data, isShow);
                        }
                    }

                    @Override
                    public void onFailedGetGradeUnitList() {
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetGradeUnitList(isShow);
                        }
                    }
                }
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetGradeUnitList(isShow);
            }
        }
    }


    /**
     * 获取考试类别列表
     * @param isShow 是否显示对话框
     */
    public void getExamTypeList(final boolean isShow) {
        try {
            checkViewAttached();
            unsubscribe(getExamTypeListSubscription);

            // The request is subscribed on the io scheduler. onNext turns the JSON array into
            // models, and a transport error goes to onError; both paths end in the view's
            // exam-type callbacks.
            getExamTypeListSubscription = restService.getExamTypeList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        // Completion needs no action, because every outcome has already been
                        // reported in onNext or onError.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetExamTypeList(isShow);
                            }
                        }

                        @Override
                        public void onNext(JsonArray examinationTypeArray) {
                            // Each array element is parsed into its own ExamTypeModel. An array of
                            // three elements yields a list of three in server order, and an empty
                            // array gives an empty list, which is still reported as success.
                            if (!examinationTypeArray.isJsonNull()) {
                                List<ExamTypeModel> examinationTypeList = new ArrayList<ExamTypeModel>();
                                Gson gson = new Gson();
                                for (JsonElement examinationType : examinationTypeArray) {
                                    examinationTypeList.add(gson.fromJson(examinationType, ExamTypeModel.class));
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetExamTypeList(examinationTypeList, isShow);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetExamTypeList(isShow);
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            // A failure while setting up the request is reported the same way as a transport
            // error.
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetExamTypeList(isShow);
            }
        }
    }


    /**
     * 获取学科列表
     * @param isShow 是否显示对话框
     */
    public void getSubjectList(final boolean isShow) {
        try {
            checkViewAttached();
            unsubscribe(getSubjectListSubscription);

            // Follows the same flow as the exam-type request, except that elements are parsed into
            // Subject.
            getSubjectListSubscription = restService.getSubjectList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetSubjectList(isShow);
                            }
                        }

                        @Override
                        public void onNext(JsonArray subjectArray) {
                            if (!subjectArray.isJsonNull()) {
                                List<Subject> subjectList = new ArrayList<Subject>();
                                Gson gson = new Gson();
                                for (JsonElement subject : subjectArray) {
                                    subjectList.add(gson.fromJson(subject, Subject.class));
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetSubjectList(subjectList, isShow);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetSubjectList(isShow);
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetSubjectList(isShow);
            }
        }
    }


    /**
     * 保存自定义学科
     * @param settingModel 自定义学科
     */
    public void saveCustomSubject(final SettingModel settingModel) {
        try {
            checkViewAttached();

            unsubscribe(saveCustomSubjectSubscription);

            // The request body maps the model's settingValue to "subjectName", together with the
            // max, excellent and pass scores; all four are taken from the caller's model as they
            // stand.
            Map<String, Object> postBody = new HashMap<>();
            postBody.put("subjectName", settingModel.getSettingValue());
            postBody.put("maxScore", settingModel.getMax());
            postBody.put("excellentScore", settingModel.getExcellentScore());
            postBody.put("passScore", settingModel.getPassScore());

            // The caller's settingModel is captured by the subscriber, and that same object is
            // later passed to onSuccessSaveCustomSubject.
            saveCustomSubjectSubscription = restService.saveCustomSubject(postBody)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // Uses the message extracted from the exception when it has any
                                // characters, and otherwise falls back to the shared connect-fail
                                // string.
                                String errorMessage = RemoteServiceUtil.getExceptionMessage(e);
                                if (errorMessage.length() <= 0) {
                                    errorMessage = context.getResources().getString(
                                        R.string.commons_connect_fail_and_retry);
                                }
                                getMvpView().onFailedSaveCustomSubject(errorMessage);
                            }
                        }

                        @Override
                        public void onNext(JsonObject subject) {
                            // A reply carrying "subjectId" counts as success. Its id is written
                            // into the caller's model, as are "max" and "headType" when present.
                            // For example, {"subjectId": 12, "max": 150} sets id 12 and max 150
                            // and leaves headType as it was.
                            if (!subject.isJsonNull() && subject.has("subjectId")) {
                                int id = subject.get("subjectId").getAsInt();
                                settingModel.setId(id);

                                if (!subject.isJsonNull() && subject.has("max")) {
                                    int max = subject.get("max").getAsInt();
                                    settingModel.setMax(max);
                                }

                                if (!subject.isJsonNull() && subject.has("headType")) {
                                    int headType = subject.get("headType").getAsInt();
                                    settingModel.setHeadType(headType);
                                }

                                if (getMvpView() != null) {
                                    getMvpView().onSuccessSaveCustomSubject(settingModel);
                                }
                            } else if (!subject.isJsonNull() && subject.has("status")) {
                                // The generic connect-fail text is the default and is replaced by
                                // the server's "message" only when that is present and non-empty.
                                // For example, {"status": 1, "message": "duplicate"} reports
                                // "duplicate", while {"status": 1} reports the generic text.
                                String errorMessage = context.getResources().getString(
                                    R.string.commons_connect_fail_and_retry);
                                if (subject.has("message") &&
                                    !TextUtils.isEmpty(subject.get("message").getAsString())) {
                                    errorMessage = subject.get("message").getAsString();
                                }

                                if (getMvpView() != null) {
                                    getMvpView().onFailedSaveCustomSubject(errorMessage);
                                }

                            }
                        }
                    });

        } catch (Exception e) {
            // Setup failures report the generic string, not the exception's own message.
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedSaveCustomSubject(context.getResources().getString(
                        R.string.commons_connect_fail_and_retry));
            }
        }
    }


    /**
     * 删除自定义学科
     * @param settingModel 自定义学科
     */
    public void deleteCustomSubject(final SettingModel settingModel) {
        try {
            checkViewAttached();

            unsubscribe(deleteCustomSubjectSubscription);

            Map<String, Object> postBody = new HashMap<>();
            // Only the model's id is sent, so the model must already carry the server id, such as
            // the one set by a successful save.
            postBody.put("subjectId", settingModel.getId());

            deleteCustomSubjectSubscription = restService.deleteCustomSubject(postBody)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike the save, a transport error here always reports the generic
                            // string and not the exception's message.
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteCustomSubject(context.getResources().getString(
                                        R.string.commons_connect_fail_and_retry));
                            }
                        }

                        @Override
                        public void onNext(JsonObject subject) {
                            // For deletion the test is reversed: any reply without "status", even
                            // an empty object, counts as success and hands back the same model.
                            if (!subject.isJsonNull() && subject.has("status")) {
                                String errorMessage = context.getResources().getString(
                                    R.string.commons_connect_fail_and_retry);
                                if (subject.has("message") &&
                                    !TextUtils.isEmpty(subject.get("message").getAsString())) {
                                    errorMessage = subject.get("message").getAsString();
                                }

                                if (getMvpView() != null) {
                                    getMvpView().onFailedDeleteCustomSubject(errorMessage);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessDeleteCustomSubject(settingModel);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteCustomSubject(context.getResources().getString(
                        R.string.commons_connect_fail_and_retry));
            }
        }
    }

    
    /**
     * 获取评分等级列表
     * @param isShow 是否显示对话框
     */
    public void getLevelList(final boolean isShow) {
        try {
            checkViewAttached();
            unsubscribe(getLevelListSubscription);

            // Follows the same flow as the exam-type request, except that elements are parsed into
            // LevelModel. The list is built as an ArrayList because the view's callback takes that
            // type.
            getLevelListSubscription = restService.getLevelList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetLevelList(isShow);
                            }
                        }

                        @Override
                        public void onNext(JsonArray levelArray) {
                            if (!levelArray.isJsonNull()) {
                                ArrayList<LevelModel> levelList = new ArrayList<LevelModel>();
                                Gson gson = new Gson();
                                for (JsonElement level : levelArray) {
                                    levelList.add(gson.fromJson(level, LevelModel.class));
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetLevelList(levelList, isShow);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetLevelList(isShow);
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetLevelList(isShow);
            }
        }
    }


    /**
     * 保存自定义评分等级
     * @param settingModel 自定义评分等级模型
     */
    public void saveCustomLevel(final SettingModel settingModel) {
        try {
            checkViewAttached();

            unsubscribe(saveCustomLevelSubscription);

            Map<String, Object> postBody = new HashMap<>();
            // The model's whole level list is posted under "scoreLevelGroup" in a single request.
            postBody.put("scoreLevelGroup", settingModel.getLevelList());

            saveCustomLevelSubscription = restService.saveCustomLevel(postBody)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport error always reports the generic string here.
                            if (getMvpView() != null) {
                                getMvpView().onFailedSaveCustomLevel(context.getResources().getString(
                                        R.string.commons_connect_fail_and_retry));
                            }
                        }

                        @Override
                        public void onNext(JsonObject level) {
                            // Only "scoreLevelId" is read back and stored as the model's id; this
                            // code does not touch the model's level list.
                            if (!level.isJsonNull() && level.has("scoreLevelId")) {
                                int id = level.get("scoreLevelId").getAsInt();
                                settingModel.setId(id);

                                if (getMvpView() != null) {
                                    getMvpView().onSuccessSaveCustomLevel(settingModel);
                                }
                            } else if (!level.isJsonNull() && level.has("status")) {
                                String errorMessage = context.getResources().getString(
                                    R.string.commons_connect_fail_and_retry);
                                if (level.has("message") &&
                                    !TextUtils.isEmpty(level.get("message").getAsString())) {
                                    errorMessage = level.get("message").getAsString();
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
                getMvpView().onFailedSaveCustomLevel(context.getResources().getString(
                        R.string.commons_connect_fail_and_retry));
            }
        }
    }


    /**
     * 删除自定义评分等级
     * @param settingModel 自定义评分等级模型
     */
    public void deleteCustomLevel(final SettingModel settingModel) {
        try {
            checkViewAttached();

            unsubscribe(deleteCustomLevelSubscription);

            Map<String, Object> postBody = new HashMap<>();
            // Deletes by the id stored on the model, which a successful saveCustomLevel fills in.
            postBody.put("scoreLevelId", settingModel.getId());

            deleteCustomLevelSubscription = restService.deleteCustomLevel(postBody)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteCustomLevel(context.getResources().getString(
                                        R.string.commons_connect_fail_and_retry));
                            }
                        }

                        @Override
                        public void onNext(JsonObject level) {
                            // Any reply lacking "status" is taken as a successful deletion.
                            if (!level.isJsonNull() && level.has("status")) {
                                String errorMessage = context.getResources().getString(
                                    R.string.commons_connect_fail_and_retry);
                                if (level.has("message") &&
                                    !TextUtils.isEmpty(level.get("message").getAsString())) {
                                    errorMessage = level.get("message").getAsString();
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
                getMvpView().onFailedDeleteCustomLevel(context.getResources().getString(
                        R.string.commons_connect_fail_and_retry));
            }
        }
    }


    /**
     * 获取班级对应的学生列表
     * @param classId 班级id
     */
    public void getStudentList(int classId) {
        try {
            checkViewAttached();
            unsubscribe(getStudentListSubscription);

            Map<String, Object> postBody = new HashMap<>();
            // The class id is the only field of the request body.
            postBody.put("classId", classId);

            getStudentListSubscription = restService.getStudentList(postBody)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The student-list failure callback carries no message and no flag, so
                            // the view cannot tell a transport error from a bad reply.
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetStudentList();
                            }
                        }

                        @Override
                        public void onNext(JsonArray studentArray) {
                            if (!studentArray.isJsonNull()) {
                                ArrayList<StudentSubject> studentList = new ArrayList<StudentSubject>();
                                Gson gson = new Gson();
                                StudentSubject student;
                                for (JsonElement studentElement : studentArray) {
                                    student = gson.fromJson(studentElement, StudentSubject.class);
                                    // Every parsed student's scores are replaced with a new empty
                                    // list, whatever the reply held, so each student in the list
                                    // handed to the view starts with no scores.
                                    student.setScores(new ArrayList<>());
                                    studentList.add(student);
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetStudentList(studentList);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetStudentList();
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            // Setup failures end in the same message-less failure callback.
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedGetStudentList();
            }
        }
    }


    /**
     * Cancels only when a subscription exists, because each subscription field stays null until
     * its request is first started.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
