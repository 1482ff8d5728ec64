/*
 * Sends grade-template delete, fetch, save and update requests through RestService on the io
 * scheduler and reports each result to GradeInputMvpView on the main thread. All four share
 * publishScoreSubscription: each call cancels the previous one before starting, so only the latest
 * request can reach the view, and detachView cancels whatever is still pending. Save and update
 * write a run log of their parameters before sending; save builds those parameters from a
 * GradeInfo through object2Map, while update takes a ready map. A response carrying templateDetail
 * is parsed with Gson into a GradeInfo; a response without it is reported as a failure with an
 * empty message.
 */
package cn.solvitia.grade.ui.gradeinput;

import android.content.Context;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.grade.internal.data.remote.RestService;
import cn.solvitia.grade.internal.domain.GradeInfo;
import cn.solvitia.grade.internal.domain.Score;
import cn.solvitia.grade.internal.domain.StudentSubject;
import cn.solvitia.grade.internal.domain.Subject;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GradeInputPresenter extends BasePresenter<GradeInputMvpView> {

    private RestService restService;

    /**
     * Holds only the most recent request, whichever method started it.
     */
    private Subscription publishScoreSubscription;

    public GradeInputPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(GradeInputMvpView gradeInputMvpView) {
        super.attachView(gradeInputMvpView);
    }

    @Override
    public void detachView() {
        // Cancelled before the view is detached, so a late response does not arrive after the
        // screen has gone.
        unsubscribe(publishScoreSubscription);
        super.detachView();
    }


    public void deleteTemplate(int templateId){
        try {
            // Any exception while setting up, including one from checkViewAttached, goes to the
            // catch below and is reported as a failure if a view is present.
            checkViewAttached();
            unsubscribe(publishScoreSubscription);

            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("templateId", templateId);

            // subscribeOn runs the request on the io scheduler and observeOn brings every callback
            // to the main thread, whatever order the two calls appear in.
            publishScoreSubscription = restService.deleteTemplate(paramsMap)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            // The progress HUD is dismissed here, once the stream completes
                            // normally.
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailDeleteTemplate(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject responseData) {
                            // Any response counts as success; its body is not read.
                            if (getMvpView() != null) {
                                getMvpView().onSuccessDeleteTemplate();
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailDeleteTemplate(e.getMessage());
            }
        }
    }

    public void getTemplateInfo(int templateId){
        try {
            checkViewAttached();
            unsubscribe(publishScoreSubscription);

            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("templateId", templateId);

            publishScoreSubscription = restService.gettemplatedetail(paramsMap)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailGetTemplateDetail(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject responseData) {
                            Gson gson = new Gson();
                            // Reports success only when templateDetail is present and not JSON
                            // null; otherwise the view gets a failure with an empty message.
                            if(checkJsonElement(responseData,"templateDetail")){
                                GradeInfo gradeInfo = gson.fromJson(responseData.get("templateDetail").getAsJsonObject(),GradeInfo.class);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetTemplateDetail(gradeInfo);
                                }
                            }else{
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetTemplateDetail("");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailGetTemplateDetail(e.getMessage());
            }
        }
    }

    public void saveTemplate(Context context, GradeInfo gradeInfo,final boolean showLoading,final boolean gotoPublish){
        try {
            checkViewAttached();
            unsubscribe(publishScoreSubscription);

            // The map is built before logging so the log records exactly the parameters that are
            // sent.
            final Map<String, Object> paramsMap = object2Map(gradeInfo,gotoPublish);

            //记录日志
            try {
                // Logging has its own try with an empty catch, so a failure to log never stops the
                // save; start and end times are both taken as the current time.
                Logger.getInstance(context).writeRunLog("gradeInput.activity",
                        "saveTemplate",
                        "unified/jxlx/cjgl/savetemplate",
                        paramsMap.toString(),
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.SUCCESS.getString(),
                        LogLevelEnum.INFO_LEVEL.getString());
            } catch (Exception e) {
            }
            publishScoreSubscription = restService.saveTemplate(paramsMap)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailSaveTemplate(e.getMessage(),showLoading);
                            }
                        }

                        @Override
                        public void onNext(JsonObject responseData) {
                            Gson gson = new Gson();
                            if(checkJsonElement(responseData,"templateDetail")){
                                GradeInfo gradeInfoResponse = gson.fromJson(responseData.get("templateDetail").getAsJsonObject(),GradeInfo.class);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessSaveTemplate(gradeInfoResponse,showLoading,gotoPublish);
                                }
                            }else{
                                if (getMvpView() != null) {
                                    getMvpView().onFailSaveTemplate("",showLoading);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailSaveTemplate(e.getMessage(),showLoading);
            }
        }
    }

    /**
     * Unlike saveTemplate, the log is written before checkViewAttached, so it is recorded even
     * when the later setup fails.
     */
    public void modifyTemplate(Context context, Map<String, Object> paramsMap,final boolean showLoading,final boolean gotoPublish){
        //记录日志
        try {
            Logger.getInstance(context).writeRunLog("gradeInput.activity",
                    "modifyTemplate",
                    "unified/jxlx/cjgl/updatetemplate" ,
                    paramsMap.toString(),
                    LogUtil.getLogLocation(),
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    LogOperResultEnum.SUCCESS.getString(),
                    LogLevelEnum.INFO_LEVEL.getString());
        } catch (Exception e) {
        }
        try {
            checkViewAttached();
            unsubscribe(publishScoreSubscription);

            publishScoreSubscription = restService.updatetemplate(paramsMap)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailUpdateTemplate(e.getMessage(),showLoading);
                            }
                        }

                        @Override
                        public void onNext(JsonObject responseData) {
                            Gson gson = new Gson();
                            if(checkJsonElement(responseData,"templateDetail")){
                                GradeInfo gradeInfo = gson.fromJson(responseData.get("templateDetail").getAsJsonObject(),GradeInfo.class);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessUpdateTemplate(gradeInfo,showLoading,gotoPublish);
                                }
                            }else{
                                if (getMvpView() != null) {
                                    getMvpView().onFailUpdateTemplate("",showLoading);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailUpdateTemplate(e.getMessage(),showLoading);
            }
        }
    }

    /**
     * Returns true only when the key exists and is not JSON null, so {"templateDetail": null}
     * counts as missing.
     */
    private boolean checkJsonElement(JsonObject response, String element){
        if (!response.isJsonNull()
                && response.has(element) && !response.get(element).isJsonNull()) {
            return true;
        }
        return false;
    }

    /**
     * Converts a GradeInfo into the nested map the save request takes. createSource is always 2,
     * and sendFlag is 1 when isSend is true and 0 otherwise. A student with two scores becomes one
     * entry in studentScores holding studentId, studentType, studentName and a scores list of two
     * {subjectId, score} maps. A null subjects or studentScores list throws here, which
     * saveTemplate catches and reports through onFailSaveTemplate.
     */
    private Map<String, Object> object2Map(GradeInfo gradeInfo,boolean isSend) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("examTypeId", gradeInfo.getExamTypeId());
        paramsMap.put("templateName", gradeInfo.getTemplateName());
        paramsMap.put("unitId", gradeInfo.getUnitId());
        paramsMap.put("createSource", 2);
        paramsMap.put("scoreType", gradeInfo.getScoreType());
        if(isSend){
            paramsMap.put("sendFlag", 1);
        }else{
            paramsMap.put("sendFlag", 0);
        }
        paramsMap.put("autoCalculateTotalScore", gradeInfo.getAutoCalculateTotalScore());
        paramsMap.put("levelId", gradeInfo.getLevelId());

        List<Map<String, Object>> subjectList = new ArrayList<>();
        for (Subject subject : gradeInfo.getSubjects()) {
            Map<String, Object> subjectMap = new HashMap<>();
            subjectMap.put("subjectId", subject.getSubjectId());
            subjectMap.put("subjectName", subject.getSubjectName());
            subjectMap.put("type", subject.getType());
            subjectList.add(subjectMap);
        }
        paramsMap.put("subjects", subjectList);

        List<Map<String, Object>> studentScores = new ArrayList<>();
        for (StudentSubject studentSubject : gradeInfo.getStudentScores()) {
            Map<String, Object> ssMap = new HashMap<>();
            ssMap.put("studentId", studentSubject.getStudentId());
            ssMap.put("studentType", studentSubject.getStudentType());
            ssMap.put("studentName", studentSubject.getStudentName());

            List<Map<String, Object>> scores = new ArrayList<>();
            for (Score score : studentSubject.getScores()) {
                Map<String, Object> scoreMap = new HashMap<>();
                scoreMap.put("subjectId", score.getSubjectId());
                scoreMap.put("score", score.getScore());
                scores.add(scoreMap);
            }
            ssMap.put("scores", scores);
            studentScores.add(ssMap);
        }

        paramsMap.put("studentScores", studentScores);
        return paramsMap;
    }

    /**
     * Ignores null, so every method can call this before its first request has ever run.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
