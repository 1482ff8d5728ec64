/*
 * Requests one page of homeworks of a given type from CService and passes the parsed result to the
 * attached view. getHomeworkList runs the call on the io scheduler and delivers the result on the
 * Android main thread. Only one request is kept at a time: a new call unsubscribes the previous
 * one, and detachView cancels it too. A reply counts as a success only when its _rc field equals
 * success; its homeworkList array is then turned into HomeworkModel objects with Gson.
 */
package cn.solvitia.homeworknew.ui.mainlist;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the signed-in user's homeworks of one kind, page by page.
 */
public class HomeworkListPresenter extends BasePresenter<HomeworkListMvpView> {
    private CService cService;
    /**
     * Holds the latest request; it is cancelled when a new request starts or when the view
     * detaches.
     */
    private Subscription getHomeworkListSubscription;

    @Inject
    public HomeworkListPresenter(CService cService) {
        this.cService = cService;
    }

    @Override
    public void detachView() {
        if (getHomeworkListSubscription != null) {
            getHomeworkListSubscription.unsubscribe();
        }
        super.detachView();
    }

    public void getHomeworkList(int homeworkType, final int page, int pageSize) {
        // Checks that a view is attached before any request starts.
        checkViewAttached();
        // Dropping the older request means only the newest page's answer reaches the view.
        if (getHomeworkListSubscription != null) {
            getHomeworkListSubscription.unsubscribe();
        }
        getHomeworkListSubscription = cService.getHomeworkList(homeworkType, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onGetHomeworkListError();
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The view may have gone away while the request ran; in that case the
                        // reply is dropped.
                        if (getMvpView() == null) {
                            return;
                        }
                        // A missing _rc, or any value other than success, is reported as an error.
                        if (!jsonObject.has("_rc") || !"success".equals(jsonObject.get("_rc").getAsString())) {
                            getMvpView().onGetHomeworkListError();
                            return;
                        }
                        List<HomeworkModel> list = new ArrayList<>();
                        // A missing homeworkList, or one that is not an array, gives an empty list
                        // that is still reported as a success.
                        if (jsonObject.has("homeworkList") && jsonObject.get("homeworkList").isJsonArray()) {
                            JsonArray array = jsonObject.getAsJsonArray("homeworkList");
                            Gson gson = new Gson();
                            for (int i = 0; i < array.size(); i++) {
                                list.add(gson.fromJson(array.get(i), HomeworkModel.class));
                            }
                        }
                        // Without totalPage the current page counts as the last one. For example,
                        // page 2 with no totalPage gives totalPage 2, so the fragment stops
                        // paging.
                        int totalPage = jsonObject.has("totalPage") ? jsonObject.get("totalPage").getAsInt() : page;
                        getMvpView().onGetHomeworkListSuccess(page, totalPage, list);
                    }
                });
    }
}
