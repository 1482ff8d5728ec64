/*
 * Fetches the grade and class unit list through RestService and reports the result through a
 * listener. Each call cancels the previous request held in the shared subscription field, builds a
 * fresh service from the stored Context, subscribes on the io scheduler and turns each element of
 * the JSON array into a GradeUnitModel with Gson. Success, error and setup failure each end in one
 * of the listener's two callbacks. No observeOn is applied, so the callbacks are not moved to the
 * main thread.
 */
package cn.solvitia.grade.internal.data.remote;

import android.content.Context;

import cn.solvitia.grade.internal.domain.GradeUnitModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GetGradeUnitList {

    /**
     * Latest request; replaced on every call and cancelled before the next one starts.
     */
    private Subscription getGradeUnitListSubscription;
    private Context context;

    public GetGradeUnitList(Context context) {
        this.context = context;
    }

    public Subscription getGradeUnitList(final onGetGradeUnitListListener listener) {
        try {
            // Cancelling first keeps at most one request alive per instance: a second call stops
            // the first one's pending callbacks.
            unsubscribe(getGradeUnitListSubscription);
            getGradeUnitListSubscription = RestService.Creator
                    .newService(context)
                    .getGradeUnitList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                            // do nothing
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) {
                                listener.onFailedGetGradeUnitList();
                            }
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            if (!jsonArray.isJsonNull()) {
                                List<GradeUnitModel> gradeUnitModelList = new ArrayList<>();
                                Gson gson = new Gson();
                                for (JsonElement jsonElement : jsonArray) {
                                    // A JSON null element becomes a null entry in the list. An
                                    // exception thrown here is routed to onError by RxJava's
                                    // subscriber wrapper, so the listener still gets
                                    // onFailedGetGradeUnitList.
                                    GradeUnitModel gradeUnitModel = gson.fromJson(jsonElement, GradeUnitModel.class);
                                    gradeUnitModelList.add(gradeUnitModel);
                                }
                                if (listener != null) {
                                    // An empty array reaches the listener as an empty list, not as
                                    // a failure.
                                    listener.onSuccessGetGradeUnitList(gradeUnitModelList);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailedGetGradeUnitList();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailedGetGradeUnitList();
            }
        }
        return getGradeUnitListSubscription;
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * The listener may be null; every callback site checks for that.
     */
    public interface onGetGradeUnitListListener {
        void onSuccessGetGradeUnitList(List<GradeUnitModel> gradeUnitModelList);
        void onFailedGetGradeUnitList();
    }

}
