/*
 * Sends the open-circle request for one CircleInfo and reports the outcome to the attached view.
 * openCircle builds a body from the unit id, unit type and comment flag, then subscribes to
 * CircleService.createCircle on the io scheduler. On success it merges the server reply into the
 * caller's CircleInfo, saves it in CircleDb under the current web id and calls
 * onSuccessOpenCircle. An error, a JSON-null reply or an exception while starting the request all
 * lead to onFailedOpenCircle. Only the newest request is kept in openCircleSubscription, which
 * detachView cancels.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.CircleService;
import cn.solvitia.circle.ui.bean.CircleInfo;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 描述:开通班级圈界面 的数据层
 * <p>
 */
public class OpenCircleFragmentPresenter extends BasePresenter<OpenCircleFragmentMvpView> {
    private CircleService circleService;
    /**
     * Latest request only; openCircle cancels the previous one before replacing it, and detachView
     * cancels it on teardown.
     */
    private Subscription openCircleSubscription;

    @Inject
    public OpenCircleFragmentPresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(OpenCircleFragmentMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        unsubscribe(openCircleSubscription);
    }

    /**
     * View callbacks run on the io thread because there is no observeOn, so the view must switch
     * threads itself. The try only covers building and starting the request; errors from the
     * request arrive through onError instead.
     */
    public void openCircle(final Context context, final CircleInfo circleInfo) {
        try {
            checkViewAttached();
            // Cancelling first means a repeated open leaves only the newest request able to report
            // back.
            unsubscribe(openCircleSubscription);
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("sourceUnitId", circleInfo.getUnitId());
            bodyMap.put("sourceUnitType", circleInfo.getUnitType());
            bodyMap.put("commentFlag", circleInfo.getCommentFlag());
            //发送请求，开通班级圈
            openCircleSubscription = circleService
                    .createCircle(bodyMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedOpenCircle();
                            }
                        }

                        @Override
                        public void onNext(JsonObject data) {
                            // A JSON-null body counts as failure. Otherwise the reply is parsed,
                            // merged with the local fields, and only its circle id is copied back
                            // onto the caller's object, which is then stored and reported.
                            if (!data.isJsonNull()) {
                                String json = data.toString();
                                // 转换为班级圈对象
                                CircleInfo circleInfoTemp = GsonUtil.jsonString2Object(json, CircleInfo.class);
                                // 补齐本地需要的其他数据
                                BeanCopyUtil.copy(circleInfo, circleInfoTemp, true);
                                // 信息补齐成功后，把服务器返回的圈Id设置到原来的circleInfo对象
                                circleInfo.circleId = circleInfoTemp.getCircleId();
                                // 持久化班级圈信息
                                CircleDb
                                        .getInstance(context)
                                        .saveCircleInfoByWebId(circleInfo, CommonUtil.getWebId(context));
                                // 返回成功信息
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessOpenCircle(circleInfo);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedOpenCircle();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedOpenCircle();
            }
        }
    }

    /**
     * Null-safe, because no request exists before the first openCircle call.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) subscription.unsubscribe();
    }
}
