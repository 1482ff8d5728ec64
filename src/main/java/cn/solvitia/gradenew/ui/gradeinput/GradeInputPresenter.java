/*
 * Runs the grade input screen's network requests through RestService and reports each outcome to
 * the attached GradeInputMvpView. Each public method builds a parameter map and cancels whatever
 * request is still running. It then subscribes on the io scheduler and receives results on the
 * Android main thread. All four requests share one Subscription field, so only the most recently
 * started request can reach the view, and detachView cancels it. Load, create and update responses
 * are read by parsing their "detail" object into a GradeInfo with Gson, while delete treats any
 * emitted response as success.
 */
package cn.solvitia.gradenew.ui.gradeinput;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.gradenew.internal.data.remote.RestService;
import cn.solvitia.gradenew.internal.domain.GradeInfo;
import cn.solvitia.gradenew.internal.domain.Score;
import cn.solvitia.gradenew.internal.domain.StudentSubject;
import cn.solvitia.gradenew.internal.domain.Subject;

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
   * Used for all four request types, not for publishing alone; each method cancels the previous
   * value before overwriting it.
   */
  private Subscription publishScoreSubscription;

  public GradeInputPresenter(RestService restService) {
    this.restService = restService;
  }

  @Override
  public void attachView(GradeInputMvpView mvpView) {
    super.attachView(mvpView);
  }

  @Override
  public void detachView() {
    // Cancelling before detaching stops a late response from calling back into a view that is
    // being released.
    unsubscribe(publishScoreSubscription);
    super.detachView();
  }

  /**
   * Sends examId wrapped in a one-element list under examIds; for example, examId 42 becomes
   * {examIds=[42]}.
   */
  public void deleteExam(int examId) {
    try {
      // Anything thrown from here through subscribe, including by checkViewAttached, lands in the
      // catch below and is reported as a delete failure.
      checkViewAttached();

      // Cancels any request still running so that its callbacks no longer fire. Starting a delete
      // while a load is pending therefore drops the load's result.
      unsubscribe(publishScoreSubscription);

      Map<String, Object> params = new HashMap<>();
      List<Integer> items = new ArrayList<>();
      items.add(examId);
      params.put("examIds", items);

      // subscribeOn moves the network call onto the io scheduler, and observeOn delivers every
      // callback on the main thread, where the view can be touched.
      publishScoreSubscription =
          restService.deleteTemplate(params)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                  // The progress HUD is dismissed only when the stream completes; onError does not
                  // dismiss it.
                  XXTHud.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                  // getMvpView() is checked before each use because the view may already have been
                  // detached.
                  if (getMvpView() != null) {
                    getMvpView().onFailDeleteExamGrade(e.getMessage());
                  }
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                  // The response body is not inspected, so any emitted item counts as a successful
                  // delete.
                  if (getMvpView() != null) {
                    getMvpView().onSuccessDeleteExamGrade();
                  }
                }
              });

    } catch (Exception e) {
      if (getMvpView() != null) {
        getMvpView().onFailDeleteExamGrade(e.getMessage());
      }
    }
  }

  public void getExamInfo(int examId) {
    try {
      checkViewAttached();

      unsubscribe(publishScoreSubscription);

      Map<String, Object> params = new HashMap<>();
      params.put("examId", examId);
      publishScoreSubscription =
          restService.getExamDetail(params)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                  XXTHud.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                  if (getMvpView() != null) {
                    getMvpView().onFailGetExamGradeDetail(e.getMessage());
                  }
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                  Gson gson = new Gson();
                  // A response with no detail key, or with a JSON null detail, is reported as a
                  // failure with an empty message rather than as a success with null data.
                  if (checkJsonElement(jsonObject, "detail")) {
                    GradeInfo gradeInfo = gson.fromJson(
                        jsonObject.get("detail").getAsJsonObject(),
                        GradeInfo.class
                    );
                    if (getMvpView() != null) {
                      getMvpView().onSuccessGetExamGradeDetail(gradeInfo);
                    }
                  } else {
                    if (getMvpView() != null) {
                      getMvpView().onFailGetExamGradeDetail("");
                    }
                  }
                }
              });

    } catch (Exception e) {
      if (getMvpView() != null) {
        getMvpView().onFailGetExamGradeDetail(e.getMessage());
      }
    }
  }

  /**
   * save is only echoed back to the view callbacks, while gotoNext is both echoed and turned into
   * sendFlag by object2Map.
   */
  public void createGrade(GradeInfo gradeInfo, boolean save, boolean gotoNext) {
    try {
      checkViewAttached();
      unsubscribe(publishScoreSubscription);

      // This is built inside the try. A null subject, student or score list in gradeInfo makes
      // object2Map throw, and that is reported through onFailSaveExamGrade.
      Map<String, Object> params = object2Map(gradeInfo, gotoNext);

      publishScoreSubscription =
          restService.saveTemplate(params)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                  XXTHud.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                  if (getMvpView() != null) {
                    getMvpView().onFailSaveExamGrade(e.getMessage(), save);
                  }
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                  Gson gson = new Gson();
                  if (checkJsonElement(jsonObject, "detail")) {
                    GradeInfo gradeInfo =
                        gson.fromJson(jsonObject.get("detail").getAsJsonObject(), GradeInfo.class);
                    if (getMvpView() != null) {
                      getMvpView().onSuccessSaveExamGrade(gradeInfo, save, gotoNext);
                    }
                  } else {
                    if (getMvpView() != null) {
                      getMvpView().onFailSaveExamGrade("", save);
                    }
                  }
                }
              });
    } catch (Exception e) {
      if (getMvpView() != null) {
        getMvpView().onFailSaveExamGrade(e.getMessage(), save);
      }
    }
  }


  /**
   * Unlike createGrade, this takes the request body ready-made from the caller. updateTip and
   * gotoNext are only echoed to the view callbacks.
   */
  public void modifyTemplate(Map<String, Object> params, boolean updateTip, boolean gotoNext) {
    try {
      checkViewAttached();

      unsubscribe(publishScoreSubscription);

      publishScoreSubscription =
          restService.updateGrade(params)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                  XXTHud.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                  if (getMvpView() != null) {
                    getMvpView().onFailUpdateExamGrade(e.getMessage(), updateTip);
                  }
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                  Gson gson = new Gson();
                  if (checkJsonElement(jsonObject, "detail")) {
                    GradeInfo gradeInfo =
                        gson.fromJson(jsonObject.get("detail").getAsJsonObject(), GradeInfo.class);
                    if (getMvpView() != null) {
                      getMvpView().onSuccessUpdateExamGrade(gradeInfo, updateTip,gotoNext);
                    }
                  } else {
                    if (getMvpView() != null) {
                      getMvpView().onFailUpdateExamGrade("", updateTip);
                    }
                  }
                }
              });

    } catch (Exception e) {
      if (getMvpView() != null) {
        getMvpView().onFailUpdateExamGrade(e.getMessage(), updateTip);
      }
    }
  }

  /**
   * Returns true only when the key is present and its value is not JSON null. For example,
   * {"detail":null} and {} both give false, while {"detail":{}} gives true.
   */
  private boolean checkJsonElement(JsonObject jsonObject, String key) {
    return !jsonObject.isJsonNull()
        && jsonObject.has(key)
        && !jsonObject.get(key).isJsonNull();
  }

  /**
   * Flattens a GradeInfo into nested maps and lists for the create request. The result holds the
   * top-level exam fields, a subjects list of four-key maps, and a studentScores list in which
   * each student map carries its own scores list of subjectId and score pairs. createSource is
   * always 2.
   */
  private Map<String, Object> object2Map(GradeInfo gradeInfo, boolean gotoNext) {
    Map<String, Object> map = new HashMap<>();
    map.put("examTypeCode", gradeInfo.getExamTypeCode());
    map.put("examName", gradeInfo.getExamName());
    map.put("classId", gradeInfo.getClassId());
    map.put("createSource", 2);
    map.put("scoreType", gradeInfo.getScoreType());
    map.put("authorityCode", gradeInfo.getAuthorityCode());
    // sendFlag is 1 when gotoNext is true and 0 otherwise; for example, createGrade(info, false,
    // true) sends sendFlag 1.
    if (gotoNext) {
      map.put("sendFlag", 1);
    } else {
      map.put("sendFlag", 0);
    }
    map.put("autoCountScore", gradeInfo.getAutoCountScore());
    map.put("scoreLevelId", gradeInfo.getScoreLevelId());
    List<Map<String, Object>> subjects = new ArrayList<>();
    // Subjects keep their list order, and an empty list produces an empty subjects list.
    for (Subject subject : gradeInfo.getSubjects()) {
      Map<String, Object> subjectMap = new HashMap<>();
      subjectMap.put("subjectId", subject.getSubjectId());
      subjectMap.put("subjectName", subject.getSubjectName());
      subjectMap.put("type", subject.getType());
      subjectMap.put("scoreType", subject.getScoreType());
      subjects.add(subjectMap);
    }
    map.put("subjects", subjects);

    List<Map<String, Object>> stuScoreList = new ArrayList<>();
    for (StudentSubject stuScore : gradeInfo.getStudentScores()) {
      Map<String, Object> stuScoreMap = new HashMap<>();
      stuScoreMap.put("studentId", stuScore.getStudentId());
      stuScoreMap.put("studentType", stuScore.getStudentType());
      stuScoreMap.put("studentName", stuScore.getStudentName());
      List<Map<String, Object>> scores = new ArrayList<>();

      // Only subjectId and score are copied for each score, in the student's own order.
      for (Score score : stuScore.getScores()) {
        Map<String, Object> scoreMap = new HashMap<>();
        scoreMap.put("subjectId", score.getSubjectId());
        scoreMap.put("score", score.getScore());
        scores.add(scoreMap);
      }

      stuScoreMap.put("scores", scores);

      stuScoreList.add(stuScoreMap);
    }

    map.put("studentScores", stuScoreList);
    return map;
  }

  /**
   * Null-safe, so calling it before any request has started does nothing.
   */
  private void unsubscribe(Subscription subscription) {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }
}
