/*
 * Sends changes to a circle's settings to the server and, on success, mirrors them into the local
 * circle database and tells the attached settings view. changeClassInfo builds the request from
 * only the values the caller supplies and runs it on the io scheduler. It keeps the request's
 * subscription, so a newer save or detachView cancels the one in flight. The view hears
 * saveSuccess or saveFailed, and errors are also written to Logger.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.CircleService;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class CircleSettingPresenter extends BasePresenter<CircleSettingMvpView> {
    private CircleService circleService;
    /**
     * Subscription of the latest save request; replaced by each changeClassInfo call and cancelled
     * there and in detachView.
     */
    private Subscription subscription;

    @Inject
    CircleSettingPresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleSettingMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling here ends a save still in flight when the view leaves.
        if (subscription != null) subscription.unsubscribe();
        super.detachView();
    }

    /**
     * A negative publishFlag or commentFlag, or an empty nickname, leaves that setting out of the
     * request. For example, nickname "", publishFlag -1 and commentFlag 1 send only circleId and
     * commentFlag=1. webId is not sent and only keys the local database rows.
     */
    public void changeClassInfo(final Context context,
                                final long webId,
                                final long circleId,
                                final String circleNickname,
                                int publishFlag, final int commentFlag) {
        try {
            checkViewAttached();
            // Only one save is tracked, so the previous one is cancelled before a new one starts.
            if (subscription != null) subscription.unsubscribe();
            Map<String, Object> params = new HashMap<>();
            params.put("circleId", circleId);

            if (!StringUtil.isEmpty(circleNickname)) {
                params.put("circleNickname", circleNickname);
            }
            if (publishFlag >= 0) {
                params.put("publishFlag", publishFlag);
            }
            if (commentFlag >= 0) {
                params.put("commentFlag", commentFlag);
            }

            subscription = circleService.changCircleSettting(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null)
                                getMvpView().saveFailed(e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The reply counts as success only when its content field reads
                            // exactly success. Any other reply, including one without content,
                            // leads to saveFailed(null), so the view must accept a null Throwable.
                            if (jsonObject.has("content")
                                    && "success".equals(jsonObject.get("content").getAsString())) {
                                // The local database is updated only while a view is attached,
                                // after saveSuccess, and only for the values that were sent;
                                // publishFlag is not stored locally.
                                if (getMvpView() != null) {
                                    getMvpView().saveSuccess(circleNickname, commentFlag);
                                    if (!StringUtil.isEmpty(circleNickname)) {
                                        CircleDb.getInstance(context).updateCircleNickName(webId, circleId, circleNickname);
                                    }
                                    if (commentFlag >= 0) {
                                        CircleDb.getInstance(context).updateCricleCommentFlag(webId, circleId, commentFlag);
                                    }
                                }
                            } else {
                                if (getMvpView() != null)
                                    getMvpView().saveFailed(null);
                            }
                        }
                    });
        } catch (Exception e) {
            // Errors while building or subscribing, including from checkViewAttached, are logged
            // here and not passed to the view.
            Logger.saveException(context, e);
        }
    }

    /**
     * 保存班级的信息到本地数据库中
     */
    private void saveCircleInfo2Db(final Context context,
                                   final long webId,
                                   final long circleId,
                                   final String circleNickname,
                                   final int commentFlag) {

        // Writes both values without the empty-name and negative-flag checks applied in onNext.
        CircleDb.getInstance(context).updateCircleNickName(webId, circleId, circleNickname);
        CircleDb.getInstance(context).updateCricleCommentFlag(webId, circleId, commentFlag);
    }
}
