/*
 * Sends one clock record to the server and hands the parsed reply to a SaveResultListener. Each
 * call cancels the previous request from this instance and subscribes on the io scheduler. The
 * whole response object is mapped to a ClockRecord with Gson, and the Subscription is returned so
 * the caller can cancel it.
 */
package cn.solvitia.school.internal.data.remote;

import android.content.Context;

import cn.solvitia.school.internal.domain.ClockRecord;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SaveClockRecordToServer {
    private Context context;
    /**
     * Only the most recent request is tracked; starting a new one cancels the one before it.
     */
    private Subscription saveClockRecordToServerSubscription;

    public SaveClockRecordToServer(Context context) {
        this.context = context;
    }

    /**
     * Callbacks run on the io scheduler's thread because no observeOn is applied; request failures
     * reach onFailedSaveClockRecordToServer with the original Throwable.
     */
    public Subscription saveClockRecordToServer(Map<String, Object> paramsMap, final SaveResultListener saveResultListener) {
        try {
            unSubscribe(saveClockRecordToServerSubscription);
            saveClockRecordToServerSubscription = RestService.Creator.newService(context)
                    .saveClockRecordToServer(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (null != saveResultListener) {
                                saveResultListener.onFailedSaveClockRecordToServer(e);
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            jsonObject.toString();
                            // The whole response object is mapped, not a nested field; if Gson
                            // yields null, the success callback is skipped.
                            ClockRecord clockRecord = new Gson().fromJson(jsonObject, ClockRecord.class);
                            if (null != saveResultListener && null != clockRecord) {
                                saveResultListener.onSuccessSaveClockRecordToServer(clockRecord);
                            }
                        }
                    });

        } catch (Exception ex) {
            // Failures while setting up the request are only printed, so the listener is not told.
            // The method then returns whatever subscription the field already holds.
            ex.printStackTrace();
        }

        return saveClockRecordToServerSubscription;
    }

    private void unSubscribe(Subscription subscription) {
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }

    /**
     * Either callback may be invoked off the main thread, so implementations must switch threads
     * before touching views.
     */
    public interface SaveResultListener {
        void onSuccessSaveClockRecordToServer(ClockRecord clockRecord);

        void onFailedSaveClockRecordToServer(Throwable error);
    }
}
