/*
 * Each public method fixes a kind string and a model class and passes them to one generic load.
 * load asks CService for the submission detail, parses the reply's "detail" field into that class
 * and reports through a private Callback. Each public method wraps its own listener in an
 * anonymous Callback that forwards success and error. A new CService is created for every request,
 * and no Subscription is handed back to callers.
 */
package cn.solvitia.homeworknew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.homeworknew.internal.domain.ConHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.ConKslHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.ConReadHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.ConTbxHomeworkDetailModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one student's submissions of a homework; one method per homework kind (plain, text
 * reading, sync study, oral test). Listeners are called on the main thread.
 */
public class GetConHomeworkDetail {
    private Context context;

    public GetConHomeworkDetail(Context context) {
        this.context = context;
    }

    /**
     * Sends kind "plain" and delivers the detail parsed as ConHomeworkDetailModel.
     */
    public void getConHomeworkDetailFromServer(int wid, int webId, int userId, int stuId, final OnGetConHomeworkContentListener listener) {
        load(wid, "plain", webId, userId, stuId, ConHomeworkDetailModel.class, new Callback<ConHomeworkDetailModel>() {
            @Override
            public void onSuccess(ConHomeworkDetailModel model) {
                listener.onGetConHomeworkDetailSuccess(model);
            }

            @Override
            public void onError() {
                listener.onGetConHomeworkDetailError();
            }
        });
    }

    /**
     * Sends kind "read" and delivers the detail parsed as ConReadHomeworkDetailModel.
     */
    public void getConReadHomeworkDetailFromServer(int wid, int webId, int userId, int stuId, final OnGetConReadHomeworkContentListener listener) {
        load(wid, "read", webId, userId, stuId, ConReadHomeworkDetailModel.class, new Callback<ConReadHomeworkDetailModel>() {
            @Override
            public void onSuccess(ConReadHomeworkDetailModel model) {
                listener.onGetConReadHomeworkDetailSuccess(model);
            }

            @Override
            public void onError() {
                listener.onGetConReadHomeworkDetailError();
            }
        });
    }

    /**
     * Sends kind "tbx" and delivers the detail parsed as ConTbxHomeworkDetailModel.
     */
    public void getConTbxHomeworkDetailFromServer(int wid, int webId, int userId, int stuId, final OnGetConTbxHomeworkContentListener listener) {
        load(wid, "tbx", webId, userId, stuId, ConTbxHomeworkDetailModel.class, new Callback<ConTbxHomeworkDetailModel>() {
            @Override
            public void onSuccess(ConTbxHomeworkDetailModel model) {
                listener.onGetConTbxHomeworkDetailSuccess(model);
            }

            @Override
            public void onError() {
                listener.onGetConTbxHomeworkDetailError();
            }
        });
    }

    /**
     * Sends kind "ksl" and delivers the detail parsed as ConKslHomeworkDetailModel.
     */
    public void getConKslHomeworkDetailFromServer(int wid, int webId, int userId, int stuId, final OnGetConKslHomeworkContentListener listener) {
        load(wid, "ksl", webId, userId, stuId, ConKslHomeworkDetailModel.class, new Callback<ConKslHomeworkDetailModel>() {
            @Override
            public void onSuccess(ConKslHomeworkDetailModel model) {
                listener.onGetConKslHomeworkDetailSuccess(model);
            }

            @Override
            public void onError() {
                listener.onGetConKslHomeworkDetailError();
            }
        });
    }

    /**
     * The type has to match the kind sent with it, because Gson fills whatever class it is given.
     * JSON fields the class lacks are dropped, and class fields missing from the JSON keep their
     * defaults, so a mismatch parses without any error.
     */
    private <T> void load(int wid, String kind, int webId, int userId, int stuId, final Class<T> type, final Callback<T> callback) {
        Observable<JsonObject> request = CService.Creator.newService(context).getConHomeworkDetail(wid, kind, webId, userId, stuId);
        // The request runs on io and callbacks arrive on the main thread, so listeners can update
        // views directly.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both transport failures and exceptions thrown in onNext, such as a Gson
                        // parse error, are routed here by RxJava and logged before the callback.
                        Logger.saveException(context, e);
                        callback.onError();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // A reply counts as a success only when isSuccess holds, a detail key is
                        // present and its value is not JSON null. For example, a success reply
                        // with "detail": null goes to onError.
                        if (HomeworkTaskUtil.isSuccess(jsonObject) && jsonObject.has("detail") && !jsonObject.get("detail").isJsonNull()) {
                            callback.onSuccess(new Gson().fromJson(jsonObject.get("detail"), type));
                        } else {
                            callback.onError();
                        }
                    }
                });
    }

    /**
     * A private bridge that lets load stay generic while each public listener keeps its own method
     * names.
     */
    private interface Callback<T> {
        void onSuccess(T model);

        void onError();
    }

    /**
     * Callers get exactly one of these two methods per reply: success with a non-null model, or
     * error.
     */
    public interface OnGetConHomeworkContentListener {
        void onGetConHomeworkDetailSuccess(ConHomeworkDetailModel model);

        void onGetConHomeworkDetailError();
    }

    public interface OnGetConReadHomeworkContentListener {
        void onGetConReadHomeworkDetailSuccess(ConReadHomeworkDetailModel model);

        void onGetConReadHomeworkDetailError();
    }

    public interface OnGetConTbxHomeworkContentListener {
        void onGetConTbxHomeworkDetailSuccess(ConTbxHomeworkDetailModel model);

        void onGetConTbxHomeworkDetailError();
    }

    public interface OnGetConKslHomeworkContentListener {
        void onGetConKslHomeworkDetailSuccess(ConKslHomeworkDetailModel model);

        void onGetConKslHomeworkDetailError();
    }
}
