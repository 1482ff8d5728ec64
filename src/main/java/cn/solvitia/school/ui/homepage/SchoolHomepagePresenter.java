/*
 * Fetches two badge counts for the school homepage, the off-document count for a grade and the
 * unfinished-meeting count, and reports each result to the attached view. Each request runs on the
 * IO scheduler and delivers on the main thread. Its Subscription is kept in its own field. A new
 * call of the same kind cancels the earlier one, and detachView cancels both before the base class
 * detaches the view. The view should be attached before either getter is called. Any exception
 * thrown while starting a request is logged through Logger and shown to the view as a failure.
 */
package cn.solvitia.school.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.school.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolHomepagePresenter extends BasePresenter<SchoolHomepageMvpView> {
  /**
   * Null until the first request; unsubscribe() accepts null, so detaching before any request is
   * fine.
   */
  private Subscription getOffDocCountSubscription;
  private Subscription getMeetingCountSubscription;
  private RestService restService;

  @Inject
  public SchoolHomepagePresenter(RestService restService) {
    this.restService = restService;
  }

  @Override
  public void attachView(SchoolHomepageMvpView mvpView) {
    super.attachView(mvpView);
  }

  @Override
  public void detachView() {
    // Cancelling before super.detachView stops pending responses from being delivered to a view
    // that is going away.
    unsubscribe(getOffDocCountSubscription);
    unsubscribe(getMeetingCountSubscription);
    super.detachView();
  }

  public void getDocOffCount(Context context,long gradeId) {
    try {
      checkViewAttached();
      // Dropping the earlier request means only the latest call's result reaches the view, so
      // repeated taps don't stack requests.
      unsubscribe(getOffDocCountSubscription);
      getOffDocCountSubscription = restService.getOffDocCountOfMine(gradeId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
              new HashMap<>();
              if (getMvpView() != null) {
                getMvpView().getOffDocCountFailed();
              }
              // The context is captured from the enclosing call so the error can be logged after
              // the request finishes.
              Logger.saveException(context,throwable);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
              // A numeric "content" such as 5 or "5" gives 5. A non-numeric value throws, is
              // printed and is reported to the view as a failure.
              try {
                int meetCount = -1;
                if (jsonObject.has("content")) {
                  // A "content" of JSON null makes Gson's getAsString throw, so that case reaches
                  // the catch below and is reported as a failure.
                  if (jsonObject.get("content").getAsString() != null) {
                    meetCount = jsonObject.get("content").getAsInt();
                    if (getMvpView() != null) {
                      getMvpView().getOffDocCountSuccess(meetCount);
                    }
                  } else {
                    if (getMvpView() != null) {
                      getMvpView().getOffDocCountFailed();
                    }
                  }
                } else {
                  if (getMvpView() != null) {
                    getMvpView().getOffDocCountFailed();
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
                if (getMvpView() != null) {
                  getMvpView().getOffDocCountFailed();
                }
              }
            }
          });

    } catch (Exception e) {
      // Covers failures while building or subscribing the request, which never reach onError.
      Logger.saveException(context,e);
      if (getMvpView() != null) {
        getMvpView().getOffDocCountFailed();
      }
    }
  }


  /**
   * Same flow as getDocOffCount against the unfinished-meeting endpoint: {"content": 3} calls
   * getMeetingCountSuccess(3), and a missing or non-numeric "content" calls getMeetingCountFailed.
   */
  public void getMeetingCount(Context context) {
    try {
      checkViewAttached();
      unsubscribe(getMeetingCountSubscription);
      getMeetingCountSubscription = restService.getMeetingCountOfUnFinished()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
              new HashMap<>();
              if (getMvpView() != null) {
                getMvpView().getMeetingCountFailed();
              }
              Logger.saveException(context,throwable);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
              try {
                // The -1 is never sent to the view; every path either overwrites it or reports
                // failure.
                int meetCount = -1;
                if (jsonObject.has("content")) {
                  if (jsonObject.get("content").getAsString() != null) {
                    meetCount = jsonObject.get("content").getAsInt();
                    if (getMvpView() != null) {
                      getMvpView().getMeetingCountSuccess(meetCount);
                    }
                  } else {
                    if (getMvpView() != null) {
                      getMvpView().getMeetingCountFailed();
                    }
                  }
                } else {
                  if (getMvpView() != null) {
                    getMvpView().getMeetingCountFailed();
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
                if (getMvpView() != null) {
                  getMvpView().getMeetingCountFailed();
                }
              }
            }
          });
    } catch (Exception e) {
      Logger.saveException(context,e);
      if (getMvpView() != null) {
        getMvpView().getMeetingCountFailed();
      }
    }
  }

  /**
   * Shared by both requests and by detachView; a null subscription means nothing was started.
   */
  private void unsubscribe(Subscription subscription) {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }
}
