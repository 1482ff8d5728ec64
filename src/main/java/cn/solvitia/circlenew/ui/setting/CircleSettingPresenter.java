/*
 * Sends a change to a circle's settings (nickname, publish flag, comment flag) to the remote
 * service and reports the result to the attached view. changeClassInfo builds a parameter map with
 * only the fields the caller supplied. It cancels any request still running and subscribes on the
 * io scheduler. When the reply's content is "success", it notifies the view and then writes the
 * nickname and comment flag to the local circle database. detachView cancels the pending request
 * so no callback reaches a released view, and the callbacks are not switched to the main thread.
 */
package cn.solvitia.circlenew.ui.setting;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.CircleService;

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
     * Holds the latest settings request. Each changeClassInfo call replaces it, and detachView
     * cancels it.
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
        // Null until the first changeClassInfo call.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.detachView();
    }

    /**
     * Fields that should stay unchanged are marked by an empty circleAka or a negative flag, and
     * they are left out of the request. For example, ("", -1, 1) sends only circleId and
     * commentFlag=1. webId is used only as part of the local database key.
     */
    public void changeClassInfo(final android.content.Context context, final long webId, final long circleId, final String circleAka, final int dynamicAuth, final int commentAuth) {
        try {
            // Any exception from this block, including from the attachment check, is caught at the
            // end and logged instead of thrown.
            checkViewAttached();
            // Cancelling the earlier request means only the newest change can report to the view.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("circleId", circleId);
            if (!StringUtil.isEmpty(circleAka)) {
                params.put("circleNickname", circleAka);
            }
            if (dynamicAuth >= 0) {
                params.put("publishFlag", dynamicAuth);
            }
            if (commentAuth >= 0) {
                params.put("commentFlag", commentAuth);
            }
            // The network call runs off the calling thread. No observeOn follows, so the callbacks
            // below run on the thread the service emits on.
            subscription = circleService.changCircleSettting(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may have detached while the request was in flight.
                            if (getMvpView() != null) {
                                getMvpView().saveFailed(e);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Only a content field equal to "success" counts as success. A missing
                            // field or any other value reports saveFailed(null), so the view gets
                            // a null throwable when the server rejects the change.
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                if (getMvpView() != null) {
                                    // The local database is updated only while a view is attached,
                                    // and only after the view is told. publishFlag is never
                                    // written locally.
                                    getMvpView().saveSuccess(circleAka, commentAuth);
                                    if (!StringUtil.isEmpty(circleAka)) {
                                        CircleNewSystemDb.getInstance(context).updateCircleNickName(webId, circleId, circleAka);
                                    }
                                    if (commentAuth >= 0) {
                                        CircleNewSystemDb.getInstance(context).updateCricleCommentFlag(webId, circleId, commentAuth);
                                    }
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().saveFailed(null);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    private void saveCircleInfo2Db(android.content.Context context, final long webId, final long circleId, final String circleAka, final int commentFlag) {
        CircleNewSystemDb.getInstance(context).updateCircleNickName(webId, circleId, circleAka);
        CircleNewSystemDb.getInstance(context).updateCricleCommentFlag(webId, circleId, commentFlag);
    }

}
