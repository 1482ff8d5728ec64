/*
 * Loads, page by page, the dynamics a user posted in one circle and reports them to an attached
 * MyCircleMvpView. getUserDynamicListFromServer builds the request map and subscribes to the
 * CircleService call on the io scheduler. It turns a non-empty JsonArray into CircleDynamic
 * objects for the success callback, while errors and empty pages go to the failure callback. The
 * subscription is kept so detachView can cancel it, and each callback first checks that a view is
 * still attached.
 */
package cn.solvitia.circlenew.ui.my;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.util.GsonUtil;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MyCirclePresenter extends BasePresenter<MyCircleMvpView> {

    private CircleService circleService;
    /**
     * Holds only the most recent request; each call replaces it, and detachView cancels whatever
     * it refers to at that moment.
     */
    private Subscription getDynamicFromServerSubscription;

    @Inject
    public MyCirclePresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(MyCircleMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Calling unsubscribe() automatically unsubscribes subscriber from the observable
        // so you are safe even if the callback will finish it's work after detachView() method call
        unsubscribe(getDynamicFromServerSubscription);
    }

    /**
     * 从服务端获取用户发过的动态列表
     *
     * @param context  上下文
     * @param circleId 圈子id
     * @param dynamicId  上次查询列表中的最后一个动态id
     * @param pageSize 分页长度（未使用，请求固定为10）
     */
    public void getUserDynamicListFromServer(Context context, long circleId, long dynamicId, int pageSize){
        try {
            checkViewAttached();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("circleId", circleId );
            // A non-positive dynamicId means the first page: for 0 the map holds only circleId and
            // pageSize, while 57 also sends dynamicId 57 so the server continues after that
            // dynamic.
            if (dynamicId > 0) {
                paramMap.put("dynamicId", dynamicId);
            }
            paramMap.put("pageSize", 10);
            getDynamicFromServerSubscription = this.circleService
                    .getUserDynamics(paramMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetUserDynamicListFromServer(
                                        RemoteServiceUtil.getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonArray dynamicArray) {
                            // An empty page is reported as a failure with an empty message, so the
                            // view gets no success call once the list runs out.
                            if(dynamicArray.isJsonNull() || dynamicArray.size() <= 0){
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetUserDynamicListFromServer("");
                                }
                            }else{
                                String composeList = dynamicArray.toString();
                                List<CircleDynamic> list = GsonUtil.jsonString2DynamicList(circleId,composeList);
                                if (getMvpView() != null) {
                                    // The dynamicId handed back is the one this call was given,
                                    // not an id taken from the new list.
                                    getMvpView().onSuccessGetUserDynamicListFromServer(list,dynamicId);
                                }
                            }
                        }
                    });
        }catch (Exception e){
            if (getMvpView() != null) {
                getMvpView().onFailedGetUserDynamicListFromServer(
                        RemoteServiceUtil.getExceptionMessage(e));
            }
        }
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
