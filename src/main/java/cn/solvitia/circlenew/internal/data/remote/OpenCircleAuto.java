/*
 * Creates a circle on the server from a local CircleInfo. It then writes the response's circle id
 * into that same object, saves it to the local database under the current web id and hands it to
 * an optional listener. openCircleAuto shows a hud, cancels any earlier request kept in
 * openCircleSubscription, and posts the unit id, unit type and comment flag through
 * CircleService.createCircle on an io thread.
 */
package cn.solvitia.circlenew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.ui.bean.CircleInfo;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenCircleAuto {
    private Context context;
    /**
     * Kept so a second call can cancel the first; unsubscribing a Retrofit observable also cancels
     * its HTTP call.
     */
    private Subscription openCircleSubscription;

    /**
     * Called on the io thread after a response, or on the caller's thread when building the
     * request throws.
     */
    public interface OnOpenCircleListener {
        void onAutoOpenCircleSuccess(CircleInfo circleInfo);
        void onAutoOpenCircleError();
    }

    public OpenCircleAuto(Context context){
        this.context = context;
    }

    public void openCircleAuto(final Context context, final CircleInfo circleInfo,final OnOpenCircleListener listener){
        try {
            XXTHud.show(context);
            unsubscribe(openCircleSubscription);
            Map<String, Object> mSaveCircle = new HashMap<>();
            mSaveCircle.put("sourceUnitId", circleInfo.getUnitId());
            mSaveCircle.put("sourceUnitType", circleInfo.getUnitType());
            mSaveCircle.put("commentFlag", circleInfo.getCommentFlag());
            // With subscribeOn and no observeOn, onNext and onError run on the io thread, not on
            // the caller's thread.
            openCircleSubscription = CircleService.Creator.newService(context).createCircle(mSaveCircle)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissXXTHud();
                            if(listener != null){
                                listener.onAutoOpenCircleError();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Dismissed first so the hud closes on every response. An exception
                            // thrown below while parsing or saving is routed to onError, so the
                            // listener then gets onAutoOpenCircleError.
                            dismissXXTHud();
                            if (!jsonObject.isJsonNull()){
                                CircleInfo serverCircleInfo = GsonUtil.jsonString2Object(jsonObject.toString(),CircleInfo.class);
                                BeanCopyUtil.copy(circleInfo, serverCircleInfo, true);
                                // The id from the response overrides whatever the copy left in
                                // circleInfo, so the saved and returned object carries it.
                                circleInfo.circleId = serverCircleInfo.getCircleId();
                                CircleNewSystemDb.getInstance(context).saveCircleInfoByWebId(circleInfo, CommonUtil.getWebId(context));
                                if(listener != null){
                                    listener.onAutoOpenCircleSuccess(circleInfo);
                                }
                            }else{
                                if(listener != null){
                                    listener.onAutoOpenCircleError();
                                }
                            }
                        }
                    });
        }catch (Exception e){
            // Reached when building or subscribing throws, for example on a null circleInfo; the
            // listener is then called synchronously before the exception is logged.
            dismissXXTHud();
            if(listener != null){
                listener.onAutoOpenCircleError();
            }
            Logger.saveException(context, e);
        }
    }

    // The request completes on an io thread; the hud has to be dismissed on the main thread.
    private void dismissXXTHud() {
        // The emitted 1 is ignored. observeOn queues the dismissal on the main looper, so it runs
        // later even when this is called from the main thread.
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
    private void unsubscribe(Subscription toUnsubscribeSubscription) {
        if (toUnsubscribeSubscription != null)
            toUnsubscribeSubscription.unsubscribe();
    }
}
