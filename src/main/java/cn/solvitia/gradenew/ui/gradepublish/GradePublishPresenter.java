/*
 * Sends the publish-grades request and reports the result to the attached view. publishExamGrade
 * builds the request body, runs the RestService call on an IO thread and delivers the outcome on
 * the main thread. detachView cancels the pending call, and only one request subscription is kept
 * at a time.
 */
package cn.solvitia.gradenew.ui.gradepublish;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.gradenew.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GradePublishPresenter extends BasePresenter<GradePublishMvpView> {

    private RestService restService;

    private Subscription publishScoreSubscription;

    @Inject
    public GradePublishPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(GradePublishMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling first means a response that arrives after the screen closes is dropped.
        unsubscribe(publishScoreSubscription);
        super.detachView();
    }

    /**
     * 发布成绩
     *
     * @param sendTime          发送时间 0 立即发布
     * @param frontIntroduction 前导语
     * @param afterIntroduction 后导语
     */
    public void publishExamGrade(int examId, long sendTime, String frontIntroduction, String afterIntroduction) {
        try {
            checkViewAttached();
            // A repeated publish cancels the earlier request's subscription, so only the latest
            // request reports back.
            unsubscribe(publishScoreSubscription);
            Map<String, Object> maps = new HashMap<>();
            maps.put("examId", examId);
            maps.put("sendTime", sendTime);
            // showRank is always sent as true. A sendTime of 0 means publish immediately.
            maps.put("showRank", true);
            maps.put("frontIntroduction", frontIntroduction);
            maps.put("afterIntroduction", afterIntroduction);
            // The call subscribes on the IO scheduler while results are observed on the main
            // thread, so the view callbacks run on the UI thread.
            publishScoreSubscription = restService.publishExamGrade(maps)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may already be detached by now, hence the null check. The
                            // failure text comes from the exception, and the activity substitutes
                            // a default when it is empty.
                            if (getMvpView() != null) {
                                getMvpView().onFailPublishScore(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessPublishScore();
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception while preparing the request, such as one from checkViewAttached, is
            // reported as a failure instead of propagating.
            if (getMvpView() != null) {
                getMvpView().onFailPublishScore(e.getMessage());
            }
        }
    }

    /**
     * Tolerates null, so it can be called before any request exists.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
