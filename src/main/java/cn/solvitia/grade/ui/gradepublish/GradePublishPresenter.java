/*
 * Publishes a grade template through RestService and reports the outcome to the attached
 * GradePublishMvpView. publishScore runs the request on an IO thread and delivers results on the
 * main thread: a response triggers the success callback, an error the failure callback with its
 * message. detachView cancels a request still running.
 */
package cn.solvitia.grade.ui.gradepublish;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.grade.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GradePublishPresenter extends BasePresenter<GradePublishMvpView>{

    private RestService restService;

    /**
     * The running publish request, cancelled before a new one starts and on detach.
     */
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
        unsubscribe(publishScoreSubscription);
        super.detachView();
    }

    public void publishScore(int taskId, long sendTime, String before, String after) {
        try {
            checkViewAttached();
            // Cancelling first means only the latest request can reach the view.
            unsubscribe(publishScoreSubscription);
            // A call such as (12, 0, A, B) sends templateId 12, sendDate 0, beforeContent A and
            // afterContent B.
            Map<String, Object> params = new HashMap<>();
            params.put("templateId", taskId);
            params.put("sendDate", sendTime);
            params.put("beforeContent", before);
            params.put("afterContent", after);
            publishScoreSubscription = restService.sendtemplate(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    XXTHud.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    // Each callback checks for a view before using it.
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
            // Anything thrown while checking the view or setting up the request is reported like a
            // request error.
            if (getMvpView() != null) {
                getMvpView().onFailPublishScore(e.getMessage());
            }
        }
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription!=null) {
            subscription.unsubscribe();
        }
    }
}
