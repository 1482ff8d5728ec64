/*
 * Loads a class's subject-teacher list from RestService, turns the JSON array into the row maps
 * the adapter expects, and sends authority add and delete requests. Each add or delete is followed
 * by a fresh load of the list for the "unitId" in its params, whether it succeeds or fails, so the
 * shown rows are replaced by the server's state. Each kind of request keeps its own Subscription.
 * Starting a request cancels the previous one of that kind, and detachView cancels all three.
 * Views are reached only through getMvpView with a null check, so callbacks after detach are
 * ignored.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.main;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.domain.AuthorityEnum;
import cn.solvitia.jxhd.internal.domain.TeacherSettingCommonValue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class TeacherSettingPresenter extends BasePresenter<TeacherSettingMvpView> {

  private RestService restService;
  /**
   * One subscription per request kind, so only the latest request of each kind stays active.
   */
  private Subscription getSubjectSubscription;
  private Subscription deleteAuthSubscription;
  private Subscription addAuthSubsciption;

  @Inject
  public TeacherSettingPresenter(RestService restService) {
    this.restService = restService;
  }

  @Override
  public void attachView(TeacherSettingMvpView mvpView) {
    super.attachView(mvpView);
  }

  @Override
  public void detachView() {
    // Cancels in-flight requests so their callbacks stop once the view is gone.
    unsubscribe(getSubjectSubscription);
    unsubscribe(addAuthSubsciption);
    unsubscribe(deleteAuthSubscription);
    super.detachView();
  }

  public void getSubjectTeacherListFromServer(final long classId, final Context context) {
    try {
      // The HUD is shown before checkViewAttached, so any exception in this block, including one
      // from that check, reaches the catch, which dismisses it.
      XXTHud.show(context);
      checkViewAttached();
      // Cancels an earlier load so an older, slower reply cannot overwrite a newer list.
      unsubscribe(getSubjectSubscription);
      getSubjectSubscription = restService.getClassSubjectTeachers(classId)
          .subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<JsonArray>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
              RemoteServiceUtil.showRequestErrorInfo(context, e);
              // A 401 status also tells the view it has no right; every other error only shows the
              // request error and logs it.
              if (RemoteServiceUtil.getExceptionStatus(e) == 401) {
                if (getMvpView() != null) {
                  getMvpView().hasNoRight();
                }
              }
              Logger.saveException(context, e);
              // The HUD is dismissed on both the error and the success path.
              XXTHud.dismiss();
            }

            @Override
            public void onNext(JsonArray jsonArray) {
              List<Map<String, Object>> settingList = new ArrayList<>();
              // Entries that lack required fields are left out, so the list can be shorter than
              // the array.
              getTeacherList(jsonArray, settingList);

              if (getMvpView() != null) {
                getMvpView().onSuccessGetSubjectTeacherListFromServer(settingList);
              }
              XXTHud.dismiss();
            }
          });
    } catch (Exception e) {
      Logger.saveException(context, e);
      XXTHud.dismiss();
    }
  }

  /**
   * 删除权限
   *
   * @param paramsMap 删除参数
   */
  public void deleteAuth(final Map<String, Object> paramsMap, final Context context) {
    try {
      checkViewAttached();
      unsubscribe(deleteAuthSubscription);
      deleteAuthSubscription = restService.deleteAuth(paramsMap)
          .subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
              // Reloads even on failure so the displayed list returns to the server's state.
              // paramsMap must hold "unitId" at its top level, as both adapter payloads do.
              getSubjectTeacherListFromServer(
                  Long.parseLong(String.valueOf(paramsMap.get("unitId"))),
                  context);
              RemoteServiceUtil.showRequestErrorInfo(context, e);
              Logger.saveException(context, e);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
              getSubjectTeacherListFromServer(
                  Long.parseLong(String.valueOf(paramsMap.get("unitId"))),
                  context);
            }
          });
    } catch (Exception e) {
      // A synchronous failure, such as building the request, also triggers the reload.
      getSubjectTeacherListFromServer(Long.parseLong(String.valueOf(paramsMap.get("unitId"))),
          context);
      Logger.saveException(context, e);
    }
  }

  /**
   * 添加权限
   *
   * @param paramsMap 添加参数
   */
  public void addAuth(final Map<String, Object> paramsMap, final Context context) {
    try {
      checkViewAttached();
      unsubscribe(addAuthSubsciption);
      addAuthSubsciption = restService.addAuth(paramsMap)
          .subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
              // Mirrors deleteAuth: a failed add still reloads the list before showing the error.
              getSubjectTeacherListFromServer(
                  Long.parseLong(String.valueOf(paramsMap.get("unitId"))),
                  context);
              RemoteServiceUtil.showRequestErrorInfo(context, e);
              Logger.saveException(context, e);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
              getSubjectTeacherListFromServer(
                  Long.parseLong(String.valueOf(paramsMap.get("unitId"))),
                  context);
            }
          });
    } catch (Exception e) {
      getSubjectTeacherListFromServer(Long.parseLong(String.valueOf(paramsMap.get("unitId"))),
          context);
      Logger.saveException(context, e);
    }
  }

  /**
   * 获取课程与授课老师列表
   *
   * @param jsonArray 源数据
   * @param list 处理后数据
   */
  private void getTeacherList(JsonArray jsonArray, List<Map<String, Object>> list) {
    // A null or empty array leaves list untouched.
    if (jsonArray != null && jsonArray.size() > 0) {
      for (int i = 0; i < jsonArray.size(); i++) {
        Map<String, Object> objectMap = new HashMap<>();
        String subName = null;
        long subjectId = 0;
        String teacherName = null;
        long teacherId = 0;
        // Assumes each element is a JSON object; another element type makes this cast throw.
        JsonObject object = (JsonObject) jsonArray.get(i);
        // 科目名称
        if (object.has(TeacherSettingCommonValue.KEY_SUBJECT_NAME)
            && !object.get(TeacherSettingCommonValue.KEY_SUBJECT_NAME).isJsonNull()) {
          subName = object.get(TeacherSettingCommonValue.KEY_SUBJECT_NAME).getAsString();
        } else {
          // An entry without a non-null subject name, teacher name or teacher id is skipped
          // entirely.
          continue;
        }

        // 老师名称
        if (object.has(TeacherSettingCommonValue.KEY_TEACHER_NAME)
            && !object.get(TeacherSettingCommonValue.KEY_TEACHER_NAME).isJsonNull()) {
          teacherName = object.get(TeacherSettingCommonValue.KEY_TEACHER_NAME).getAsString();
        } else {
          continue;
        }

        // 老师 id
        if (object.has(TeacherSettingCommonValue.KEY_TEACHER_ID)
            && !object.get(TeacherSettingCommonValue.KEY_TEACHER_ID).isJsonNull()) {
          teacherId = object.get(TeacherSettingCommonValue.KEY_TEACHER_ID).getAsLong();
        } else {
          continue;
        }
        // Zero means the authority is not granted.
        int manageUnitAuthCode = 0;
        int sendMsgAuthCode = 0;

        // 需要判断发送为权限还是班级管理权限
        if (object.has(TeacherSettingCommonValue.KEY_AUTH_CODE)
            && !object.get(TeacherSettingCommonValue.KEY_AUTH_CODE).isJsonNull()
            && object.get(TeacherSettingCommonValue.KEY_AUTH_CODE).isJsonArray()) {
          JsonArray authCodes = object.get(TeacherSettingCommonValue.KEY_AUTH_CODE).getAsJsonArray();
          if (authCodes.size() > 0) {
            // For example, codes [UNIT_MANAGE, STU_INFO_SEND] set both values to their enum type
            // values. Unknown codes are ignored, and a repeated code just sets the same value
            // again.
            for (int j = 0; j < authCodes.size(); j++) {
              if (authCodes.get(j).getAsString().equals(AuthorityEnum.UNIT_MANAGE.getCode())) {
                manageUnitAuthCode = AuthorityEnum.UNIT_MANAGE.getType();
              } else if (authCodes.get(j)
                  .getAsString()
                  .equals(AuthorityEnum.STU_INFO_SEND.getCode())) {
                sendMsgAuthCode = AuthorityEnum.STU_INFO_SEND.getType();
              }
            }
          }
        }
        // The subject id is optional and stays 0 when absent or null.
        if (object.has(TeacherSettingCommonValue.KEY_SUBJECT_ID)
            && !object.get(TeacherSettingCommonValue.KEY_SUBJECT_ID).isJsonNull()) {
          subjectId = object.get(TeacherSettingCommonValue.KEY_SUBJECT_ID).getAsInt();
        }

        objectMap.put(TeacherSettingCommonValue.KEY_SUBJECT_NAME, subName);
        objectMap.put(TeacherSettingCommonValue.KEY_TEACHER_NAME, teacherName);
        // Values are stored boxed as int or long; the adapter reads them back through
        // String.valueOf and parse.
        objectMap.put(TeacherSettingCommonValue.KEY_SEND_MSG_AUTH, sendMsgAuthCode);
        objectMap.put(TeacherSettingCommonValue.KEY_MANAGE_UNIT_AUTH, manageUnitAuthCode);
        objectMap.put(TeacherSettingCommonValue.KEY_TEACHER_ID, teacherId);
        objectMap.put(TeacherSettingCommonValue.KEY_SUBJECT_ID, subjectId);

        list.add(objectMap);
      }
    }
  }

  /**
   * Null-safe because each subscription field stays null until its first request.
   */
  private void unsubscribe(Subscription subscription) {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }
}
