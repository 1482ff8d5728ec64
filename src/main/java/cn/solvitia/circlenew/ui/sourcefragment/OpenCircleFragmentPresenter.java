/*
 * Sends a request to create a circle for a unit and reports the outcome to an attached
 * OpenCircleFragmentMvpView. openCircle builds the request parameters from the given CircleInfo
 * and subscribes on the io scheduler. On a non-null response it updates the caller's object,
 * stores it in the local circle database under the current web id and calls onSuccessOpenCircle.
 * Every error path ends in onFailedOpenCircle. Only one request subscription is held, and
 * detachView cancels it.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.ui.bean.CircleInfo;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class OpenCircleFragmentPresenter extends BasePresenter<OpenCircleFragmentMvpView> {

  private CircleService circleService;
  private Subscription openCircleSubscription;

  @Inject
  public OpenCircleFragmentPresenter(CircleService circleService) {
    this.circleService = circleService;
  }

  @Override
  public void attachView(OpenCircleFragmentMvpView mvpView) {
    super.attachView(mvpView);
  }

  @Override
  public void detachView() {
    super.detachView();
    unsubscribe(openCircleSubscription);
  }

  public void openCircle(final Context context, final CircleInfo circleInfo) {
    try {
      checkViewAttached();

      // Cancelling the previous request first means a repeated call replaces the pending one
      // instead of delivering two results.
      unsubscribe(openCircleSubscription);

      Map<String, Object> paramsMap = new HashMap<>();
      paramsMap.put("sourceUnitId", circleInfo.getUnitId());
      paramsMap.put("sourceUnitType", circleInfo.getUnitType());
      paramsMap.put("commentFlag", circleInfo.getCommentFlag());

      openCircleSubscription = circleService.createCircle(paramsMap)
          .subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          if (getMvpView() != null) {
            getMvpView().onFailedOpenCircle();
          }
        }

        @Override
        public void onNext(JsonObject jsonObject) {
          if (!jsonObject.isJsonNull()) {
            CircleInfo newCircle = (CircleInfo) GsonUtil
                .jsonString2Object(jsonObject.toString(), CircleInfo.class);
            // The caller's object is updated from the parsed response and given the new circleId
            // before it is saved; that same instance is what onSuccessOpenCircle receives.
            BeanCopyUtil.copy(circleInfo, newCircle, true);
            circleInfo.circleId = newCircle.getCircleId();
            CircleNewSystemDb.getInstance(context)
                .saveCircleInfoByWebId(circleInfo, CommonUtil.getWebId(context));
            if (getMvpView() != null) {
              getMvpView().onSuccessOpenCircle(circleInfo);
            }
          } else {
            if (getMvpView() != null) {
              getMvpView().onFailedOpenCircle();
            }
          }
        }
      });
    } catch (Exception e) {
      if (getMvpView() != null) {
        getMvpView().onFailedOpenCircle();
      }
    }
  }

  private void unsubscribe(Subscription subscription) {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }
}
