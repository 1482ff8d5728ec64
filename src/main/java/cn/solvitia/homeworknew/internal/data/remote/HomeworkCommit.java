/*
 * Posts a commit for one homework on the io scheduler, with finishFlag fixed at 1 and the user's
 * host name, and reports a boolean to an optional listener. There is no observeOn, so the listener
 * runs off the main thread.
 */
package cn.solvitia.homeworknew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.library.util.HostIdUtil;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Records that the signed-in user has answered a homework that needs no submitted content.
 */
public class HomeworkCommit {
    private Context context;

    public HomeworkCommit(Context context) {
        this.context = context;
    }

    /**
     * @param listener may be null when the caller does not wait for the result
     */
    public void commit(int wid, final OnHomeworkCommitListener listener) {
        // The map is sent as the request body; only wid varies from call to call.
        Map<String, Object> params = new HashMap<>();
        params.put("wid", wid);
        params.put("finishFlag", 1);
        params.put("hostName", HostIdUtil.getUserHostName(context));
        CService.Creator.newService(context)
                .commitHomework(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        // A network failure and a non-success "_rc" both come back as false; the
                        // error is logged first.
                        if (listener != null) {
                            listener.onHomeworkCommitResult(false);
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // With a null listener the request still runs; only the result is dropped.
                        if (listener != null) {
                            listener.onHomeworkCommitResult(HomeworkTaskUtil.isSuccess(jsonObject));
                        }
                    }
                });
    }

    public interface OnHomeworkCommitListener {
        void onHomeworkCommitResult(boolean success);
    }
}
