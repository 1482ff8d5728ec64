/*
 * Fetches the class list from RestService.getGradeUnitList and turns the response's classList
 * array into GradeUnitModel objects. getGradeUnitList cancels any request this instance already
 * has running, then subscribes on the IO scheduler. It reports the outcome through
 * onGetGradeUnitListListener. The instance holds only its Context and its latest Subscription, so
 * repeat calls on one instance replace each other.
 */
package cn.solvitia.gradenew.internal.data.remote;

import android.content.Context;

import cn.solvitia.gradenew.internal.domain.GradeUnitModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 获取所在年级的班级列表
 */

public class GetGradeUnitList {

    private Context context;

    /**
     * Latest request of this instance; kept so the next call can cancel it, and returned so the
     * caller can cancel it too.
     */
    private Subscription getGradeUnitListSubscription;

    /**
     * Every call site checks the listener for null first, so a null listener just drops the
     * result.
     */
    public interface onGetGradeUnitListListener {
        void onSuccessGetGradeUnitList(List<GradeUnitModel> list);
        void onFailedGetGradeUnitList();
    }

    public GetGradeUnitList(Context context) {
        this.context = context;
    }

    /**
     * Returns the new Subscription, which the caller should unsubscribe when it no longer wants
     * callbacks. No observeOn is applied, so both listener methods run on an IO scheduler thread.
     */
    public Subscription getGradeUnitList(final onGetGradeUnitListListener listener) {
        try {
            // Cancel the previous request first, so an older response cannot reach the listener
            // after a newer call.
            unsubscribe(getGradeUnitListSubscription);

            getGradeUnitListSubscription = RestService.Creator.newService(context)
                    .getGradeUnitList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();

                            if(listener != null) {
                                listener.onFailedGetGradeUnitList();
                            }
                        }

                        @Override
                        public void onNext(JsonObject o) {
                            // A response counts as success only when classList is present and not
                            // JSON null. A JSON-null body, or a missing or null classList, ends in
                            // onFailedGetGradeUnitList. An empty array still succeeds, with an
                            // empty list.
                            if (!o.isJsonNull()) {
                                JsonElement gradeUnitElement = o.get("classList");
                                if (gradeUnitElement != null && !gradeUnitElement.isJsonNull()) {
                                    JsonArray gradeUnitArray = gradeUnitElement.getAsJsonArray();
                                    List<GradeUnitModel> list = new ArrayList<>();

                                    // Each element is mapped onto GradeUnitModel in array order; a
                                    // classList of three objects yields a list of three models in
                                    // the same order.
                                    Gson gson = new Gson();
                                    for (JsonElement element : gradeUnitArray) {
                                        list.add(gson.fromJson(element, GradeUnitModel.class));
                                    }

                                    if(listener != null) {
                                        listener.onSuccessGetGradeUnitList(list);
                                    }
                                } else {
                                    if(listener != null) {
                                        listener.onFailedGetGradeUnitList();
                                    }
                                }
                            } else {
                                if(listener != null) {
                                    listener.onFailedGetGradeUnitList();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached if building the service or subscribing throws synchronously; the listener
            // then gets the failure on the calling thread.
            e.printStackTrace();

            if(listener != null) {
                listener.onFailedGetGradeUnitList();
            }
        }

        return getGradeUnitListSubscription;
    }

    /**
     * 取消订阅
     * @param subscription Subscription
     */
    private void unsubscribe(Subscription subscription) {
        // Null before the first call on this instance.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
