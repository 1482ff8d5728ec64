/*
 * Sends a createcircle request built from a CircleInfo's unit id, unit type and comment flag. It
 * merges the server's reply into that same CircleInfo, stores it in CircleDb under the current web
 * id, and reports through OnOpenCircleListener. A progress HUD is shown on the caller's thread
 * before the request and dismissed on the main thread when a result or error arrives. The request
 * runs on the io scheduler with no observeOn, so the database write and the listener callbacks run
 * on that background thread.
 */
package cn.solvitia.circle.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.ui.bean.CircleInfo;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 调用 circle/createcircle 接口为单位自动开通对应的班级，并保存到本地数据库
 */

public class OpenCircleAuto {


    private Context context;
    /**
     * Holds the latest createcircle request so that a repeated openCircleAuto can cancel it before
     * starting another.
     */
    private Subscription openCircleSubscription;

    public interface OnOpenCircleListener {
        /**
         * 班级自动开通成功后的回调
         *
         * @param circleInfo 新的班级信息
         */
        void onAutoOpenCircleSuccess(CircleInfo circleInfo);

        void onAutoOpenCircleError();

    }

    public OpenCircleAuto(Context context) {
        this.context = context;
    }

    /**
     * 主动开通班级，根据unitId开通一个当前单位下的一个班级
     */
    public void openCircleAuto(Context context, final CircleInfo circleInfo, final OnOpenCircleListener listener) {
        try {
            XXTHud.show(context);

            // Cancelling the earlier subscription means that request's subscriber receives no
            // further callbacks, so only the newest call reaches its listener.
            unsubscribe(openCircleSubscription);
            Map<String, Object> createCircleMap = new HashMap<>();
            createCircleMap.put("sourceUnitId", circleInfo.getUnitId());
            createCircleMap.put("sourceUnitType", circleInfo.getUnitType());
            createCircleMap.put("commentFlag", circleInfo.getCommentFlag());
            // subscribeOn(io) moves the network call off the caller's thread; with no observeOn,
            // the subscriber below also runs on an io thread.
            openCircleSubscription = CircleService.Creator.newService(context).createCircle(createCircleMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissXXTHud();
                            if (listener != null) {
                                listener.onAutoOpenCircleError();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            dismissXXTHud();
                            if (!jsonObject.isJsonNull()) {
                                // The reply is parsed into a CircleInfo and BeanCopyUtil merges it
                                // into the caller's object; circleId is then copied directly from
                                // the parsed reply.
                                CircleInfo createCircleInfo = GsonUtil.jsonString2Object(jsonObject.toString(), CircleInfo.class);
                                BeanCopyUtil.copy(circleInfo, createCircleInfo,true);

                                circleInfo.circleId = createCircleInfo.getCircleId();

                                CircleDb circleDb = CircleDb.getInstance(context);
                                // The updated record is stored under the web id from
                                // CommonUtil.getWebId, then the same mutated CircleInfo is handed
                                // to the listener.
                                circleDb.saveCircleInfoByWebId(circleInfo, CommonUtil.getWebId(context));

                                if (listener != null) {
                                    listener.onAutoOpenCircleSuccess(circleInfo);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onAutoOpenCircleError();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while building or subscribing the request, such as from
            // newService; it hides the HUD, reports an error to the listener and logs the
            // exception through Logger.
            dismissXXTHud();
            if (listener != null) {
                listener.onAutoOpenCircleError();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * 切换到主线程对弹窗进行dismiss
     */
    private void dismissXXTHud() {
        // Callers may be on an io thread, so one dummy value is emitted and observed on the
        // Android main thread purely to hop there before XXTHud.dismiss runs.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                XXTHud.dismiss();
            }
        });
    }

    /**
     * 取消订阅
     *
     * @param subscription
     */
    private void unsubscribe(Subscription subscription) {
        // The subscription is null on the first call, before any request has been stored.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
