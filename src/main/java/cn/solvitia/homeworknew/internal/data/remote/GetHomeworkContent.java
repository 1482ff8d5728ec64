/*
 * Fetches one homework by id, saves it under the current account's web id and reports it to a
 * listener. The request is subscribed on the io scheduler, and the map step parses the "homework"
 * object with Gson and writes it to HomeworkNewSystemDb before observeOn switches to the main
 * thread. So the listener runs on the main thread, and on the success path only after the save has
 * finished. The returned Subscription lets the caller cancel the request.
 */
package cn.solvitia.homeworknew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.homeworknew.internal.data.local.HomeworkNewSystemDb;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one homework from the server, keeps it in the local table for this account and hands it
 * to the listener on the main thread.
 */
public class GetHomeworkContent {
    /**
     * Used to build the service, open the database, read the web id and log errors.
     */
    private Context context;

    public GetHomeworkContent(Context context) {
        this.context = context;
    }

    public Subscription getHomeworkDetailFromServer(final int wid, final OnGetHomeworkContentListener listener) {
        return CService.Creator.newService(context)
                .getHomeworkDetail(wid)
                .subscribeOn(Schedulers.io())
                .map(jsonObject -> {
                    // A failed "_rc", a missing "homework" key or a JSON null all become null,
                    // which onNext turns into the error callback instead of a success.
                    if (!HomeworkTaskUtil.isSuccess(jsonObject) || !jsonObject.has("homework")
                            || jsonObject.get("homework").isJsonNull()) {
                        return null;
                    }
                    HomeworkModel model = new Gson().fromJson(jsonObject.get("homework"), HomeworkModel.class);
                    // A Gson or database failure here throws inside map and reaches onError, which
                    // logs it and calls the error callback.
                    HomeworkNewSystemDb.getInstance(context).saveHomework(CommonUtil.getWebId(context), model);
                    return model;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        listener.onGetHomeworkDetailError();
                    }

                    @Override
                    public void onNext(HomeworkModel model) {
                        if (model != null) {
                            listener.onGetHomeworkDetailSuccess(model);
                        } else {
                            listener.onGetHomeworkDetailError();
                        }
                    }
                });
    }

    public interface OnGetHomeworkContentListener {
        void onGetHomeworkDetailSuccess(HomeworkModel model);

        void onGetHomeworkDetailError();
    }
}
