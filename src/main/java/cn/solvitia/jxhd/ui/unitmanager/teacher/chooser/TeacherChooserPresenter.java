/*
 * Runs the teacher chooser's network calls through RestService: fetching the teacher list, and
 * sending master and teacher updates or a teacher deletion. Each public method checks that the
 * view is attached, cancels its own previous subscription, subscribes on the io scheduler and, on
 * success, reports to the view if getMvpView is non-null. The fetched list goes to
 * onSucessGetTeacherFromServer after handleJsonArray filters it, while the update and delete calls
 * report setSuccess. Each error path dismisses XXTHud, shows the request error and logs the
 * exception; detachView cancels all five subscriptions before the base detach.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.chooser;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.remote.RestService;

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

public class TeacherChooserPresenter extends BasePresenter<TeacherChooserMvpView> {

    private RestService restService;

    /**
     * There is one subscription per request kind, so a new call of one kind cancels only the
     * earlier call of that same kind.
     */
    private Subscription getTeachersSubscription;
    private Subscription putTeacherSubscription;
    private Subscription deleteTeacherSubscription;
    private Subscription deleteMasterSubscription;
    private Subscription putMasterSubscription;


    @Inject
    TeacherChooserPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(TeacherChooserMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling before super.detachView stops pending requests from calling back after the
        // view leaves; unsubscribe skips any request that was never started.
        unsubscribe(getTeachersSubscription);
        unsubscribe(putMasterSubscription);
        unsubscribe(deleteMasterSubscription);
        unsubscribe(deleteTeacherSubscription);
        unsubscribe(putTeacherSubscription);
        super.detachView();
    }

    public void getTeachers(final Context context) {
        // Exceptions thrown while checking the view or building the chain are caught and logged
        // here instead of reaching the caller. Failures of the request itself arrive in onError.
        try {
            checkViewAttached();
            // Cancels a fetch that is still running, so only the newest request delivers a list.
            unsubscribe(getTeachersSubscription);
            getTeachersSubscription = restService.getTeachers()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Closes the progress HUD, shows the error through RemoteServiceUtil
                            // and records the exception with Logger.
                            XXTHud.dismiss();
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            List<Map<String, Object>> teacherList = handleJsonArray(jsonArray);
                            // An empty response, or one where handleJsonArray drops every element,
                            // calls nothing on the view.
                            if (teacherList != null && teacherList.size() > 0) {
                                if (getMvpView() != null) {
                                    getMvpView().onSucessGetTeacherFromServer(teacherList);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }
    /**
     * Sends the map to restService.putMaster unchanged. The response body is not read; success
     * reaches the view only as setSuccess.
     */
    public void putMaster(final Context context, Map<String, Object> map) {
        try {
            checkViewAttached();
            unsubscribe(putMasterSubscription);
            putMasterSubscription = restService.putMaster(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                getMvpView().setSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }
    /**
     * Deletes by source id and source type. As with the updates, the response object is ignored
     * and only setSuccess is reported.
     */
    public void deleteTeacher(final Context context, long sourceId, int sourceType) {
        try {
            checkViewAttached();
            unsubscribe(deleteTeacherSubscription);
            deleteTeacherSubscription = restService.deleteTeacher(sourceId, sourceType)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                getMvpView().setSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Follows the same flow as putMaster but calls putTeacherByTeaId and uses its own
     * subscription, so a master update and a teacher update can be in flight together.
     */
    public void putTeacherByTeaId(final Context context, Map<String, Object> map) {
        try {
            checkViewAttached();
            unsubscribe(putTeacherSubscription);
            putTeacherSubscription = restService.putTeacherByTeaId(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                getMvpView().setSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Converts the response into maps keyed teacherId (a boxed Long), name and mobile, keeping
     * only elements where all three fields are present and non-null. For
     * [{teaId:5,name:"A",mobile:"1"},{teaId:6,name:"B"}], the result holds one map, for teacher 5.
     * An empty array gives an empty list, never null.
     */
    private List<Map<String, Object>> handleJsonArray(JsonArray jsonArray) {
        long teacherId;
        String name;
        String mobile;
        List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        int size = jsonArray.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Map<String, Object> map = new HashMap<>();
                // Each element is cast to JsonObject, so the response array must hold objects
                // only.
                JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                if (jsonObject.has("teaId") && !jsonObject.get("teaId").isJsonNull()) {
                    teacherId = jsonObject.get("teaId").getAsLong();
                    if (jsonObject.has("name") && !jsonObject.get("name").isJsonNull()) {
                        name = jsonObject.get("name").getAsString();
                        if (jsonObject.has("mobile") && !jsonObject.get("mobile").isJsonNull()) {
                            mobile = jsonObject.get("mobile").getAsString();
                            map.put("teacherId", teacherId);
                            map.put("mobile", mobile);
                            map.put("name", name);
                            maps.add(map);
                        }
                    }
                }
            }
        }
        return maps;
    }
    /**
     * Null-safe because each subscription stays null until its request is first made.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
