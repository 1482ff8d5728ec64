/*
 * Fetches a class's subjects and their teachers from the REST service, turns the JSON array into a
 * list of maps and hands it to the attached activity. getSubjectTeachersFromServer subscribes on
 * the IO scheduler. onNext runs the rows through getTeacherList and then passes them to the view,
 * while onError dismisses the HUD, shows the request error and logs it. The one subscription field
 * is cancelled before each new request and in detachView, so at most one request stays live.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.remote.RestService;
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

public class TeacherAdditionBySubjectPresenter extends BasePresenter<TeacherAdditionBySubjectActivity> {

    private RestService restService;
    /**
     * Latest request, replaced on each call so it can be cancelled later.
     */
    private Subscription getSubjectTeachersSubscription;

    @Inject
    TeacherAdditionBySubjectPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(TeacherAdditionBySubjectActivity mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelled before super.detachView so that a pending response is not delivered to a view
        // that is being detached.
        unsubscribe(getSubjectTeachersSubscription);
        super.detachView();
    }

    /**
     * 获取任课老师--按科目列表
     * @param classId
     * @param context
     */
    public void getSubjectTeachersFromServer(long classId, final Context context) {
        try {
            // If this throws, the catch below only logs the exception and no request is started.
            checkViewAttached();
            // Drops the earlier request so that a slower old response cannot replace the newer
            // list.
            unsubscribe(getSubjectTeachersSubscription);
            getSubjectTeachersSubscription = restService.getClassSubjectTeachers(classId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the failure path dismisses the HUD here; on success it is left
                            // to the view.
                            XXTHud.dismiss();
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray array) {
                            List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
                            getTeacherList(array, datas);
                            // The view may have been detached while the request was in flight, and
                            // in that case the parsed list is dropped.
                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetSubjectTeachersFromServer(datas);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 得到老师列表
     * @param array
     */
    private void getTeacherList(JsonArray array, List<Map<String, Object>> datas) {
        int size = array.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                JsonObject jsonObj = (JsonObject) array.get(i);
                // A row whose subject id or subject name is missing or JSON null is skipped. A
                // missing or null teacher name becomes "". For example, rows {id 3, name Math} and
                // {name Art} give one map: Math, teacher "", id 3.
                if (!jsonObj.has(TeacherSettingCommonValue.KEY_SUBJECT_ID) || jsonObj.get(TeacherSettingCommonValue.KEY_SUBJECT_ID).isJsonNull()) {
                    continue;
                }
                // Read as an int and widened to long, so the map stores it as a Long.
                long subjectId = jsonObj.get(TeacherSettingCommonValue.KEY_SUBJECT_ID).getAsInt();
                if (!jsonObj.has(TeacherSettingCommonValue.KEY_SUBJECT_NAME) || jsonObj.get(TeacherSettingCommonValue.KEY_SUBJECT_NAME).isJsonNull()) {
                    continue;
                }
                String subjectName = jsonObj.get(TeacherSettingCommonValue.KEY_SUBJECT_NAME).getAsString();
                String teacherName = jsonObj.has(TeacherSettingCommonValue.KEY_TEACHER_NAME) && !jsonObj.get(TeacherSettingCommonValue.KEY_TEACHER_NAME).isJsonNull()
                        ? jsonObj.get(TeacherSettingCommonValue.KEY_TEACHER_NAME).getAsString() : "";
                map.put(TeacherSettingCommonValue.KEY_SUBJECT_NAME, subjectName);
                map.put(TeacherSettingCommonValue.KEY_TEACHER_NAME, teacherName);
                map.put(TeacherSettingCommonValue.KEY_SUBJECT_ID, subjectId);
                datas.add(map);
            }
        }
    }

    /**
     * The null check is needed because the field stays null until the first request.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
