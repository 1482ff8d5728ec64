/*
 * Loads one group's members for the AllGroupMember screen, along with the group's page total and
 * type, and reports results through AllGroupMemberMvpView. Local reads go through MessageDb on the
 * io scheduler. When a database page comes back empty, or the read fails, getMemberListFromDb
 * falls back to getMemberListFromServer, which saves non-empty results to MessageDb before
 * reporting them. Each kind of request has its own subscription field: starting a request cancels
 * the previous one of that kind, and detachView cancels all four. No observeOn is applied, so view
 * callbacks are made on the io thread.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.jxhd.internal.data.remote.RestService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class AllGroupMemberPresenter extends BasePresenter<AllGroupMemberMvpView> {

  private RestService restService;
  private Subscription getMemberListFromDbSubscription;
  private Subscription getMemberListFromServerSubscription;
  private Subscription getTotalPageFromDbSubscription;
  private Subscription getGroupTypeFromDbSubscription;

  @Inject
  public AllGroupMemberPresenter(RestService restService) {
    this.restService = restService;
  }

  @Override
  public void attachView(AllGroupMemberMvpView mvpView) {
    super.attachView(mvpView);
  }

  @Override
  public void detachView() {
    // Cancels pending work so no further results are delivered once the view detaches.
    unsubscibe(getTotalPageFromDbSubscription);
    unsubscibe(getMemberListFromDbSubscription);
    unsubscibe(getMemberListFromServerSubscription);
    unsubscibe(getGroupTypeFromDbSubscription);
    super.detachView();
  }

  /**
   * Any exception thrown before the request is subscribed, including one from checkViewAttached,
   * is logged instead of propagated.
   */
  public void getMemberListFromServer(final Context context, final long groupId, int pageCurrentIndex, int pageSize) {
    try {
      checkViewAttached();

      // Cancels a fetch still in progress so only the latest page request reports back.
      unsubscibe(getMemberListFromServerSubscription);
      Map queryParam = new HashMap<>();
      queryParam.put("groupId", groupId);
      queryParam.put("pageCurrent", pageCurrentIndex);
      queryParam.put("pageSize", pageSize);
      getMemberListFromServerSubscription = restService.getGroupMember(queryParam).subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
              // The view learns of a failed request only through onErrorGetMemberList, with no
              // detail passed on.
              if (getMvpView() != null) {
                getMvpView().onErrorGetMemberList();
              }
            }

            @Override
            public void onNext(JsonObject repsonseJsonObject) {
              List<String> memberIdList = handleJsonObject(repsonseJsonObject);
              if (memberIdList != null && !memberIdList.isEmpty()) {
                // Empty pages are not written to the database, yet the view is still told of
                // success with the empty list.
                MessageDb.getInstance(context).saveGroupMemberList(groupId, memberIdList);
              }
              // 回调成功
              if (getMvpView() != null) {
                getMvpView().onSuccessGetMemberList(memberIdList);
              }
            }
          });
    } catch (Exception ex) {
      Logger.saveException(context, ex);
    }
  }

  /**
   * Returns an empty list, never null, when resultList is absent or JSON null; each array element
   * is read as a string.
   */
  private List<String> handleJsonObject(JsonObject repsonseJsonObject) {
    List<String> memberIdList = new ArrayList<>();
    if (repsonseJsonObject.has("resultList") && !repsonseJsonObject.get("resultList").isJsonNull()) {
      JsonArray jsonArray = repsonseJsonObject.get("resultList").getAsJsonArray();

      for (int i = 0; i < jsonArray.size(); i++) {
        memberIdList.add(jsonArray.get(i).getAsString());
      }
    }
    return memberIdList;
  }

  public void getMemberListFromDb(final Context context, final long groupId, final int rowMin, final int rowMax) {
    try {
      checkViewAttached();

      unsubscibe(getMemberListFromDbSubscription);
      // The database query runs inside the OnSubscribe on an io thread, and an exception thrown
      // there arrives in onError.
      getMemberListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
        @Override
        public void call(Subscriber<? super List<String>> subscriber) {
          subscriber.onNext(MessageDb.getInstance(context).getGroupMemberList(groupId, rowMin, rowMax));
          subscriber.onCompleted();
        }
      })
          .subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
              Logger.saveException(context, e);
              // A failed local read falls back to the server, computing the page the same way as
              // for an empty result.
              getMemberListFromServer(context, groupId, rowMax / 50, 50);
            }

            @Override
            public void onNext(List<String> memberIdList) {
              if (memberIdList == null || memberIdList.isEmpty()) {
                // 本地没有数据时，按每页50条从服务器获取
                int pageCurrentIndex = rowMax / 50;
                // For rowMax 100 this asks for page 2 with 50 rows; rowMin plays no part in the
                // server request.
                getMemberListFromServer(context, groupId, pageCurrentIndex, 50);
              } else {
                if (getMvpView() != null) {
                  getMvpView().onSuccessGetMemberList(memberIdList);
                }
              }
            }
          });
    } catch (Exception ex) {
      Logger.saveException(context, ex);
    }
  }

  /**
   * Reads the stored page total for the group; a failure is only logged, and the view gets no
   * callback.
   */
  public void getTotalPageFromDb(final Context context, final long groupId) {
    try {
      checkViewAttached();

      unsubscibe(getTotalPageFromDbSubscription);
      getTotalPageFromDbSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
        @Override
        public void call(Subscriber<? super Integer> subscriber) {
          subscriber.onNext(MessageDb.getInstance(context).getTotalPage(groupId));
          subscriber.onCompleted();
        }
      })
          .subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

              Logger.saveException(context, e);
            }

            @Override
            public void onNext(Integer totalPage) {
              if (getMvpView() != null) {
                getMvpView().onSuccessGetTotalPageFromDb(totalPage);
              }
            }
          });
    } catch (Exception ex) {
      Logger.saveException(context, ex);
    }
  }

  /**
   * @param groupId 群id
   */
  public void getGroupTypeFormDb(final Context context, final long groupId) {

    try {
      checkViewAttached();

      unsubscibe(getGroupTypeFromDbSubscription);
      getGroupTypeFromDbSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
        @Override
        public void call(Subscriber<? super Integer> subscriber) {
          // If the stored group model cannot be read, the exception goes to onError and is logged,
          // and the view gets no callback.
          subscriber.onNext(MessageDb.getInstance(context).getMsgGroupModelWithGroupId(groupId).getMsgType());
          subscriber.onCompleted();
        }
      })
          .subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

              Logger.saveException(context, e);
            }

            @Override
            public void onNext(Integer type) {
              if (getMvpView() != null) {
                getMvpView().onSuccessGetGroupTypeFromDb(type);
              }
            }
          });
    } catch (Exception ex) {
      Logger.saveException(context, ex);
    }
  }

  /**
   * Null-safe; the field itself is left as is after cancelling.
   */
  public void unsubscibe(Subscription subscription) {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

}
