/*
 * Loads, clears and pulls circle messages for a CircleMessageMvpView. Each public call first
 * cancels its own earlier subscription, does its work on the io scheduler and delivers the result
 * on the Android main thread. Local reads and clears go through the CircleNewSystemDb singleton
 * for one webId. The server pull asks CircleService for messages from a stored execute date
 * onward, saves them, then stores the first message's createDate as the next execute date. Each
 * call starts with checkViewAttached, and detachView cancels all three subscriptions so none keeps
 * delivering to a view that has gone.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;
import android.util.Log;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.internal.domain.CircleExecuteTypeEnum;
import cn.solvitia.circlenew.ui.bean.CircleMessage;
import cn.solvitia.circlenew.util.GsonUtil;

import com.google.gson.JsonArray;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleMessagePresenter extends BasePresenter<CircleMessageMvpView> {

    /**
     * One handle per operation, so a repeated call cancels only its own earlier run; each stays
     * null until its first call.
     */
    private Subscription getCircleMessageArraySubscription;
    private Subscription clearAllCircleMessageSubscription;
    private Subscription getCircleMsgFromServerSubscription;

    /**
     * Remote source used only by getCircleMsgFromServer, set once through the injected
     * constructor.
     */
    private CircleService circleService;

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
        // Cancels any pending load, clear or server pull so no result is delivered after detach.
        unsubscribe(getCircleMessageArraySubscription);
        unsubscribe(clearAllCircleMessageSubscription);
        unsubscribe(getCircleMsgFromServerSubscription);
    }

    /**
     * 获取 班级圈信息
     */
    public void getCircleMessageArray(Context context, long webId) {
        try {
            // If this throws, the catch at the end only prints the trace, so no query starts and
            // the view gets no callback.
            checkViewAttached();
            // Cancelling the earlier load first keeps two overlapping queries from both calling
            // onSuccessGetCircleMessageArray, for example with an older result arriving after a
            // newer one.
            unsubscribe(getCircleMessageArraySubscription);
            getCircleMessageArraySubscription = Observable.create(new Observable.OnSubscribe<List<CircleMessage>>() {
                @Override
                public void call(Subscriber<? super List<CircleMessage>> subscriber) {
                    // Runs on an io thread because it reads the local database; context and webId
                    // are captured from the arguments, and the returned list is passed on as it
                    // is, even if empty.
                    List<CircleMessage> result = CircleNewSystemDb.getInstance(context).getCircleMessageList(webId);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<CircleMessage>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An exception thrown by the query in call is routed here on the main
                            // thread; the null check skips the callback when no view is present.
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
     * 清空班级圈消息
     */

    public void clearAllCircleMessage(Context context, long webId) {
        try {
            checkViewAttached();
            unsubscribe(clearAllCircleMessageSubscription);
            // Same pattern as the load: the earlier clear is cancelled, the database work runs on
            // io, and the result arrives on the main thread.
            clearAllCircleMessageSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    Boolean result = CircleNewSystemDb.getInstance(context).clearAllCircleMessage(webId);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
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
                        public void onNext(Boolean result) {
                            if (getMvpView() != null) {
                                // A false result counts as failure just like an error, so the view
                                // gets onFailedClearAllCircleMessage in both cases.
                                if (result) {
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
     * 从服务器拉取 班级圈信息
     */

    public void getCircleMsgFromServer(Context context) {
        try {
            checkViewAttached();
            // -- 获取上次保存的服务器返回时间
            long executeDate = CircleNewSystemDb.getInstance(context).getExecuteDate(CommonUtil.getWebId(context),
                    CircleExecuteTypeEnum.EXECUTE_TYPE_CIRCLE_MESSAGE.getType());
            // Stays null when no date was saved yet (executeDate 0 or below), so the first pull
            // passes null to getCircleNewMessage; otherwise the stored number is formatted with
            // the yyyy-MM-dd HH:mm:ss pattern. The saved date is read on the calling thread,
            // before the subscription starts.
            String execute = null;
            if (executeDate > 0) {
                execute = DateUtil.getDateStrBytime(String.valueOf(executeDate), "yyyy-MM-dd HH:mm:ss");
            }
            // Cancels an earlier pull still in flight, so its save and date update do not run
            // alongside this one.
            unsubscribe(getCircleMsgFromServerSubscription);
            getCircleMsgFromServerSubscription = circleService.getCircleNewMessage(execute)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Server errors are only logged, and only while a view is present; the
                            // view gets no failure callback.
                            if (getMvpView() != null) {
                                Log.e("circle", "getCircleMsgFromServer failed, e: " + e.toString());
                            }
                        }

                        @Override
                        public void onNext(JsonArray json) {
                            // An empty array does nothing: no save, no date update and no view
                            // callback.
                            if (!json.isJsonNull() && json.size() > 0) {
                                // Parsing and both database writes run on the main thread here,
                                // because observeOn moved onNext there.
                                List<CircleMessage> circleMsgList = GsonUtil.jsonString2CircleNewMessageList(json.toString());
                                CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                                circleNewSystemDb.saveCircleMessageList(CommonUtil.getWebId(context), circleMsgList, true);
                                // -- 保存服务器返回时间
                                if (circleMsgList != null && circleMsgList.size() > 0) {
                                    // The first element's createDate is stored as the execute date
                                    // that the next call reads, formats and sends, so the next
                                    // pull starts from that message's time.
                                    CircleMessage circleMsg = circleMsgList.get(0);
                                    if (circleMsg != null) {
                                        String executeDate = String.valueOf(circleMsg.createDate);
                                        circleNewSystemDb.saveExecuteDate(CommonUtil.getWebId(context),
                                                executeDate, CircleExecuteTypeEnum.EXECUTE_TYPE_CIRCLE_MESSAGE.getType());
                                    }
                                }

                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetMsgFromServer(circleMsgList);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Skips null handles, which is what each field holds before its first call.
     */
    private void unsubscribe(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
    }

}
