/*
 * Fetches one student's details and deletes a contact entry through RestService, then passes each
 * outcome to the attached StudentInfoShowMvpView. Each request runs on the io scheduler and keeps
 * its Subscription in a field. A repeated call cancels the earlier request, and detachView cancels
 * both. Callbacks check getMvpView for null before touching the view, and every error also goes to
 * Logger.saveException.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.jxhd.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**************************
 * <p>
 * Function:显示学生信息页面响应代码，获取学生信息、删除信息
 ******************************/
public class StudentInfoShowPresenter extends BasePresenter<StudentInfoShowMvpView> {
    private RestService restService;

    /**
     * Held so that a new fetch, or detachView, can cancel a fetch that is still in flight.
     */
    private Subscription getStudentInfoSubscription;
    private Subscription deleteContactSubscription;

    @Inject
    public StudentInfoShowPresenter(RestService restService){
        this.restService = restService;
    }

    @Override
    public void attachView(StudentInfoShowMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling before super.detachView stops pending responses from reaching a view that is
        // being torn down.
        unsubscribe(getStudentInfoSubscription);
        unsubscribe(deleteContactSubscription);
        super.detachView();
    }

    public void getStudentInfo(final Context context,long uid,long unitId){
        try {
            // Any exception in this block, including one from checkViewAttached, is caught below
            // and only logged, so no request is sent and the caller sees no error.
            checkViewAttached();
            // Dropping the earlier fetch means only the latest uid and unitId pair can reach
            // showStuInfo.
            unsubscribe(getStudentInfoSubscription);
            getStudentInfoSubscription = restService.getStudentInfo(uid, unitId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            if(getMvpView() != null) {
                                getMvpView().onCompleteDealUI();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            if(getMvpView() != null) {
                                getMvpView().onErrorGetStudentInfoDealUI(context, e);
                            }
                            Logger.saveException(context, e);
                        }
                        @Override
                        public void onNext(JsonObject jsonObj) {
                            if (getMvpView() != null) {
                                getMvpView().showStuInfo(jsonObj);
                            }
                        }
                    });

        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }


    public void deleteContactInfo(final Context context, long contactId, long unitId){
        try {
            checkViewAttached();
            unsubscribe(deleteContactSubscription);
            // The server takes the contact id under the key featureId; for contactId 42 and unitId
            // 7 the body is {unitId=7, featureId=42}.
            Map<String, Object> params = new HashMap<>();
            params.put("unitId",unitId); //单位id
            params.put("featureId",contactId);

            deleteContactSubscription = restService.deleteFeatureInfo(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {
                            if(getMvpView() != null) {
                                getMvpView().onCompleteDealUI();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(getMvpView() != null) {
                                getMvpView().onErrorDeleteFeatureInfo(context,e);
                            }
                            Logger.saveException(context,e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObj) {
                            // The response body is ignored; any emitted item just tells the view
                            // to reload.
                            if (getMvpView() != null) {
                                getMvpView().refreshView();
                            }
                        }
                    });

        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }


    /**
     * Null-safe so it can be called before the first request has assigned the field.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
