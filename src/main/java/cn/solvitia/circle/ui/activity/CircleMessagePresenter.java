/*
 * Loads, clears and refreshes circle messages for an attached CircleMessageMvpView, doing database
 * and network work on the io scheduler and reporting back on the main thread. Local reads and
 * clears go through CircleDb for a webId passed in by the caller. The server pull reads the last
 * stored execute date, passes it as a timestamp to getCircleNewMessage, saves the returned
 * messages, and records the first message's create date for the next pull. One Subscription per
 * operation is kept, so a repeated call replaces its earlier run.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.util.Log;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.CircleService;
import cn.solvitia.circle.internal.domain.CircleExecuteTypeEnum;
import cn.solvitia.circle.ui.bean.CircleMessage;
import cn.solvitia.circle.util.GsonUtil;

import com.google.gson.JsonArray;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @描述 CircleMessagePresenter类
 */

public class CircleMessagePresenter extends BasePresenter<CircleMessageMvpView> {

    /**
     * Set through the injected constructor and used only by getCircleMsgFromServer.
     */
    private CircleService circleService;

    /**
     * Each request cancels its previous run before starting. detachView cancels all
     * three.
     */
    private Subscription getCircleMessageArraySubscription;
    private Subscription clearAllCircleMessageSubscription;

    private Subscription getCircleMsgFromServerSubscription;

    @Inject
    public CircleMessagePresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleMessageMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        unsubscribe(getCircleMessageArraySubscription);
        unsubscribe(clearAllCircleMessageSubscription);
        unsubscribe(getCircleMsgFromServerSubscription);
    }


    /**
     * 获取本地圈子消息列表
     */
    public void getCircleMessageArray(Context context, long webId) {
        // Any exception during setup, including one from checkViewAttached, is caught and printed
        // here, and the view gets no failure callback in that case.
        try {
            checkViewAttached();
            unsubscribe(getCircleMessageArraySubscription);
            getCircleMessageArraySubscription = Observable.create(new Observable.OnSubscribe<List<CircleMessage>>() {
                @Override
                public void call(Subscriber<? super List<CircleMessage>> subscriber) {
                    // Database work runs on the io scheduler, and the view callbacks run on the
                    // main thread.
                    CircleDb circleDb = CircleDb.getInstance(context);
                    // An exception thrown while reading is delivered to onError and becomes
                    // onFailedGetCircleMessageArray.
                    subscriber.onNext(circleDb.getCircleMessageList(webId));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<CircleMessage>>() {
                        // Nothing to do on completion; the single result arrives in onNext.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may have gone by the time the result arrives, hence the
                            // null check before each callback.
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetCircleMessageArray();
                            }
                        }

                        @Override
                        public void onNext(List<CircleMessage> circleMessages) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetCircleMessageArray(circleMessages);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空消息列表
     */
    public void clearAllCircleMessage(Context context, long webId) {
        try {
            checkViewAttached();
            unsubscribe(clearAllCircleMessageSubscription);
            clearAllCircleMessageSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    CircleDb circleDb = CircleDb.getInstance(context);
                    // The Boolean returned by the database decides between the success and failure
                    // callbacks in onNext.
                    subscriber.onNext(circleDb.clearAllCircleMessage(webId));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedClearAllCircleMessage();
                            }
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (getMvpView() != null) {
                                // A false result is reported through the same failure callback as
                                // an error.
                                if (aBoolean) {
                                    getMvpView().onSuccessClearAllCircleMessage();
                                } else {
                                    getMvpView().onFailedClearAllCircleMessage();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 从服务器拉取消息列表
     * 1、从数据库读取缓存日期
     * 2、从服务器拉取内容
     * 3、保存到本地
     */
    public void getCircleMsgFromServer(Context context) {
        try {
            checkViewAttached();
            // The execute date is stored per webId and per execute type. Only a positive value is
            // turned into a timestamp; otherwise null is passed to getCircleNewMessage.
            long executeDate = CircleDb.getInstance(context).getExecuteDate(CommonUtil.getWebId(context), CircleExecuteTypeEnum.EXECUTE_TYPE_CIRCLE_MESSAGE.getType());
            String timestamp = null;
            if (executeDate > 0) {
                timestamp = DateUtil.getDateStrBytime(String.valueOf(executeDate), "yyyy-MM-dd HH:mm:ss");
            }
            unsubscribe(getCircleMsgFromServerSubscription);
            getCircleMsgFromServerSubscription = circleService.getCircleNewMessage(timestamp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures of this pull are only logged, and only while a view is
                            // attached; the view gets no failure callback.
                            if (getMvpView() != null) {
                                Log.e("circle", "getCircleMsgFromServer failed, e: " + e.toString());
                            }
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            // A JSON-null or empty array ends here without saving, updating the
                            // execute date or notifying the view.
                            if (jsonArray.isJsonNull()) {
                                return;
                            }
                            if (jsonArray.size() <= 0) {
                                return;
                            }
                            List<CircleMessage> messageList = GsonUtil.jsonString2CircleNewMessageList(jsonArray.toString());
                            CircleDb circleDb = CircleDb.getInstance(context);
                            // Saved under the webId from CommonUtil rather than a caller-supplied
                            // one, with the third argument set to true.
                            circleDb.saveCircleMessageList(CommonUtil.getWebId(context), messageList, true);
                            //保存缓存时间
                            if (messageList != null && messageList.size() > 0) {
                                // The first element's create date becomes the stored execute date,
                                // which the next call formats into the request timestamp.
                                CircleMessage circleMessage = messageList.get(0);
                                if (circleMessage != null) {
                                    String lastDate = String.valueOf(circleMessage.getCreateDate());
                                    circleDb.saveExecuteDate(CommonUtil.getWebId(context), lastDate, CircleExecuteTypeEnum.EXECUTE_TYPE_CIRCLE_MESSAGE.getType());
                                }
                            }
                            if (getMvpView() != null) {
                                // The view receives the list exactly as parsed by GsonUtil.
                                getMvpView().onSuccessGetMsgFromServer(messageList);
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tolerates null, so fields for operations that were never started can be passed as they are.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


}
