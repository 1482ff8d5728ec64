/*
 * Loads a homework's detail and deletes homeworks on behalf of an attached MyHomeworkMvpView.
 * getHomeworkDetail reads the local database on an io thread first and falls back to
 * getHomeworkDetailFromServer when no usable record comes back or the read fails. deleteHomework
 * sends the delete through RestService and reports success or the error message. Each operation
 * keeps its Subscription in a field, and detachView cancels all three before the view is dropped.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.homeworknew.internal.data.local.HomeworkNewSystemDb;
import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.data.remote.GetHomeworkContent;
import cn.solvitia.homeworknew.internal.data.remote.RestService;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;

import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * MyHomework Presenter.
 */
public class MyHomeworkPresenter extends BasePresenter<MyHomeworkMvpView> {

    private CService cService;

    private RestService restService;

    /**
     * Replaced on each getHomeworkDetail call, after the previous read is cancelled.
     */
    private Subscription getHomeworkDetailFromDbSubcription;

    private Subscription getHomeworkDetailSubcription;

    private Subscription deleteHomeworkSubscription;

    @Inject
    public MyHomeworkPresenter(CService cService, RestService restService) {
        this.cService = cService;
        this.restService = restService;
    }


    @Override
    public void attachView(MyHomeworkMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Pending work is cancelled before super.detachView, so cancelled streams stop delivering;
        // callbacks that already started are still guarded by the getMvpView null checks.
        unsubscribe(getHomeworkDetailFromDbSubcription);
        unsubscribe(getHomeworkDetailSubcription);
        unsubscribe(deleteHomeworkSubscription);
        super.detachView();
    }

    /**
     * 查看作业详情数据
     */
    public void getHomeworkDetail(final Context context, final int wid) {
        try {
            // Any exception in this block, including one from checkViewAttached, is only printed,
            // so the caller gets no view callback in that case.
            checkViewAttached();
            // 先从本地拿数据，再从服务器获取
            unsubscribe(getHomeworkDetailFromDbSubcription);
            getHomeworkDetailFromDbSubcription = Observable.create(new Observable.OnSubscribe<HomeworkModel>() {
                @Override
                public void call(Subscriber<? super HomeworkModel> subscriber) {
                    // Emits one value and completes; an exception thrown by the database read goes
                    // to onError, which logs it and falls back to the server.
                    subscriber.onNext(HomeworkNewSystemDb.getInstance(context).getHomeworkDetail(CommonUtil.getWebId(context), wid));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<HomeworkModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            getHomeworkDetailFromServer(context, wid);
                        }

                        @Override
                        public void onNext(HomeworkModel homeworkModel) {
                            // 如果本地数据存在则直接返回
                            if (homeworkModel != null && homeworkModel.getWid() > 0) {
                                if (getMvpView() != null) {
                                    getMvpView().onGetHomeworkDetailSuccess(homeworkModel);
                                }
                                // 如果本地数据不存在则再从服务器中获取
                            } else {
                                getHomeworkDetailFromServer(context, wid);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 从服务器中获取数据
     */
    public void getHomeworkDetailFromServer(final Context context, int wid) {
        // The hud shown here is dismissed in both listener callbacks, so it closes on success or
        // error.
        XXTHud.show(context);
        // The subscription is kept so detachView can cancel the request; the listener forwards
        // either result to the view only if one is still attached.
        getHomeworkDetailSubcription = new GetHomeworkContent(context).getHomeworkDetailFromServer(wid, new GetHomeworkContent.OnGetHomeworkContentListener() {
            @Override
            public void onGetHomeworkDetailSuccess(HomeworkModel homeworkModel) {
                XXTHud.dismiss();
                if (getMvpView() != null) {
                    getMvpView().onGetHomeworkDetailSuccess(homeworkModel);
                }
            }

            @Override
            public void onGetHomeworkDetailError() {
                XXTHud.dismiss();
                if (getMvpView() != null) {
                    getMvpView().onGetHomeworkDetailError();
                }
            }
        });
    }

    /**
     * 删除作业
     */
    public void deleteHomework(Context context, int wid) {
        try {
            checkViewAttached();
            // A delete already in flight is cancelled before a new one starts, so only the latest
            // request reports back.
            unsubscribe(deleteHomeworkSubscription);
            deleteHomeworkSubscription = restService.deleteHomeworkRecord(wid)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // e.getMessage() can be null, so the view must accept a null error
                                // message.
                                getMvpView().onFailedDeleteHomework(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                // Any emitted response counts as success; the contents of the
                                // JsonObject are not inspected.
                                getMvpView().onSuccessDeleteHomework();
                            }
                        }
                    });
        } catch (Exception e) {
            // Unlike getHomeworkDetail, a synchronous failure here is reported to the view as a
            // failed delete.
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteHomework(e.getMessage());
            }
        }
    }

    /**
     * Null-safe because each subscription field stays null until its operation first runs.
     */
    private void unsubscribe(Subscription subscription) {
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }
}
