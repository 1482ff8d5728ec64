/*
 * Loads the group list and deletes groups through RestService, reporting each outcome to the
 * attached ClockSettingMvpView. A load runs on the io scheduler and turns each JSON array element
 * into a ClockGroupItem with Gson. A delete shows a progress hud and dismisses it on either
 * outcome, toasting an error on failure. View callbacks are skipped when no view is attached.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.school.internal.data.remote.RestService;
import cn.solvitia.school.internal.domain.ClockGroupItem;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockSettingPresenter extends BasePresenter<ClockSettingMvpView> {

    private Context context;

    private RestService restService;

    private Subscription getGroupListSubscription;

    @Inject
    public ClockSettingPresenter(@ActivityContext Context context, RestService restService) {
        this.restService = restService;
        this.context = context;
    }

    public void getGroupList() {
        // There is no observeOn, so results reach the view on the thread the request emits on;
        // this is why the fragment's callbacks switch to the main thread.
        restService.getGroupList()
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onFailureGetGroupList();
                        }
                    }

                    @Override
                    public void onNext(JsonArray jsonArray) {
                        Gson gson = new Gson();
                        final List<ClockGroupItem> itemList = new ArrayList<>();
                        // A null or empty array yields an empty list that is still reported as
                        // success; an element that is not an object makes getAsJsonObject throw,
                        // which Rx routes to onError and so to onFailureGetGroupList.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                ClockGroupItem item = gson.fromJson(jsonArray.get(i).getAsJsonObject(), ClockGroupItem.class);
                                itemList.add(item);
                            }
                        }
                        if (getMvpView() != null) {
                            getMvpView().onSuccessGetGroupList(itemList);
                        }
                    }
                });
    }

    public void deleteClockGroup(final int groupId) {
        // Shown before the request starts; each outcome below dismisses it.
        XXTHud.show(context);
        restService.deleteClockGroup(groupId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Moves the hud dismissal and toasts onto the main thread because they
                        // touch the UI.
                        Observable.just(e)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Throwable>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Throwable re) {
                                        XXTHud.dismiss();
                                        // When showRequestErrorInfo returns false, a generic
                                        // data-error toast is shown instead.
                                        if (!RemoteServiceUtil.showRequestErrorInfo(context, re)) {
                                            ToastUtil.displayToastLong(context, "数据错误，请检查后重试");
                                        }
                                    }
                                });
                        // The view is told at once, without waiting for the main-thread block
                        // above.
                        if (getMvpView() != null) {
                            getMvpView().onFailureDeleteGroup(groupId);
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        XXTHud.dismiss();
                        if (getMvpView() != null) {
                            getMvpView().onSuccessDeleteGroup(groupId);
                        }
                    }
                });
    }
}
