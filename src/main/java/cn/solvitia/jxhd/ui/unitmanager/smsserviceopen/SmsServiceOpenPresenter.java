/*
 * Loads the students of a class group for the SMS service screen and opens the service for one
 * student, both through RestService. Each request runs on an IO thread and reports back on the
 * main thread. There the view's indicator is hidden and results or errors go to the view when one
 * is attached. The two subscriptions are kept in fields so detachView can cancel them. Parsed
 * students are held in one reused list that the view also receives.
 */
package cn.solvitia.jxhd.ui.unitmanager.smsserviceopen;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.domain.StudentModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 单元管理
 * 开通短信服务presenter
 */
public class SmsServiceOpenPresenter extends BasePresenter<SmsServiceOpenMvpView> {

    private RestService restService;
    /**
     * Only the most recent subscription of each kind is kept; calling a load again replaces the
     * field, so detachView cancels only the latest one.
     */
    private Subscription getStudentListSubscription; //获取学生列表
    private Subscription smsServiceOpenSubscription; //开通短信服务
    /**
     * Owned by the presenter and handed to the view by reference in setData; each successful load
     * clears and refills this same instance, so the view sees later reloads through it.
     */
    private List<StudentModel> stulist = new ArrayList<>();

    @Inject
    public SmsServiceOpenPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(SmsServiceOpenMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling before super.detachView stops delivery of results still in flight; the null
        // checks on getMvpView inside the callbacks cover the remaining cases.
        unsubscribe(getStudentListSubscription);
        unsubscribe(smsServiceOpenSubscription);
        super.detachView();
    }

    /**
     * 查询开通短信服务相关学生列表
     *
     * @param groupId 班群Id
     */
    public void getOpenSmsServiceStuList(final Context context, long groupId) {
        // Any exception raised while building or starting the request is logged here rather than
        // thrown to the caller.
        try {
            if (getMvpView() != null)
                getMvpView().showIndactor(0);
            checkViewAttached();
            // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
            // brings onNext and onError back to it so they can update the view.
            getStudentListSubscription = restService
                    .getStudentList(groupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            // On failure the view gets onfail and the indicator is hidden; the
                            // error text is still shown and logged through the context even when
                            // no view is attached.
                            if (getMvpView() != null) {
                                getMvpView().hideIndactor();
                                getMvpView().onfail();
                            }
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            //数据解析
                            stulist.clear();
                            // Clearing before adding means the list holds just the latest
                            // response; an empty array leaves it empty and setData still runs with
                            // it.
                            stulist.addAll(jsonAnalyze(jsonArray));
                            if (getMvpView() != null) {
                                getMvpView().hideIndactor();
                                getMvpView().setData(stulist);
                            }

                        }
                    });
        } catch (Exception ex) {
            Logger.saveException(context, ex);
        }
    }

    /**
     * 开通短信服务
     *
     * @param studentModel 开通短信服务的学生
     * @param groupId      班群Id
     */
    public void openSms(final Context context, final StudentModel studentModel, Long groupId) {
        try {
            checkViewAttached();
            if (getMvpView() != null)
                getMvpView().showIndactor(1);
            // The student id is sent as a string; the response body is ignored, and success is
            // signalled by passing the same studentModel back to refreshUi.
            smsServiceOpenSubscription = restService.openSms(studentModel.getStudentId().toString(), groupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null)
                                getMvpView().hideIndactor();
                            RemoteServiceUtil.showRequestErrorInfo(context, e);
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                getMvpView().hideIndactor();
                                getMvpView().refreshUi(studentModel);
                            }
                        }
                    });
        } catch (Exception ex) {
            Logger.saveException(context, ex);
        }
    }

    /**
     * 数据解析
     */
    private List<StudentModel> jsonAnalyze(JsonArray jsonArray) {
        List<StudentModel> list = new ArrayList<>();
        StudentModel studentModel;
        // An empty array yields an empty list. Each element must be a JSON object, since
        // getAsJsonObject throws otherwise.
        if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
            for (JsonElement j : jsonArray) {
                // Each field is copied only when its key is present and not JSON null, so a
                // missing key leaves the model's default; for example
                // {"studentId":12,"stuName":null} sets only the id, to 12.
                studentModel = new StudentModel();
                //获取学生信息
                JsonObject subObj = j.getAsJsonObject();
                //学生班群ID
                if (subObj.has("groupId") && !subObj.get("groupId").isJsonNull())
                    studentModel.setGroupId(subObj.get("groupId").getAsInt());
                //短信服务状态
                if (subObj.has("messageFlag") && !subObj.get("messageFlag").isJsonNull())
                    studentModel.setMessageFlag(subObj.get("messageFlag").getAsInt());
                if (subObj.has("newFlag") && !subObj.get("newFlag").isJsonNull())
                    studentModel.setNewFlag(subObj.get("newFlag").getAsInt());
                //学生ID
                if (subObj.has("studentId") && !subObj.get("studentId").isJsonNull())
                    studentModel.setStudentId(subObj.get("studentId").getAsInt());
                //学生名字
                if (subObj.has("stuName") && !subObj.get("stuName").isJsonNull())
                    studentModel.setStuName(subObj.get("stuName").getAsString());
                if (subObj.has("lockFlag") && !subObj.get("lockFlag").isJsonNull())
                    studentModel.setLockFlag(subObj.get("lockFlag").getAsInt());
                list.add(studentModel);
            }
        }
        return list;
    }

    /**
     * Null-tolerant because a subscription field stays null until its request has been made.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null)
            subscription.unsubscribe();
    }
}
