/*
 * Presenter for the grade home screen that makes four kinds of network request and reports the
 * results to an attached GradeHomeMvpView. Each public method checks that the view is attached,
 * cancels its own earlier subscription and stores the new one in a field that detachView cancels.
 * This allows at most one request of each kind at a time, and none continues after the view
 * detaches. Org name results are switched to the Android main thread. The grade list and grade
 * detail chains add no observeOn, so their callbacks run on whatever thread the source emits on.
 */
package cn.solvitia.grade.ui.gradehome;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.grade.internal.data.remote.GetGradeUnitList;
import cn.solvitia.grade.internal.data.remote.RestService;
import cn.solvitia.grade.internal.domain.GradeModel;
import cn.solvitia.grade.internal.domain.GradeUnitModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GradeHomePresenter extends BasePresenter<GradeHomeMvpView> {
  private Context context;
  private RestService restService;

  @Inject public GradeHomePresenter(@ActivityContext Context context, RestService restService) {
    this.context = context;
    this.restService = restService;
  }

  @Override public void attachView(GradeHomeMvpView mvpView) {
    super.attachView(mvpView);
  }

  @Override public void detachView() {
    // All four pending requests are cancelled before the view is released, so no callback arrives
    // for a detached view; the callbacks also check getMvpView for null.
    unsubscribe(getGradeListSubscription);
    unsubscribe(getGradeUnitListSubscription);
    unsubscribe(getGradeDetailSubscription);
    unsubscribe(getOrgNameSubscription);
    super.detachView();
  }

  private Subscription getGradeUnitListSubscription;
  public void getGradeUnitList(){
    try {
      // If this or any later step throws, the catch below prints the error and reports failure to
      // the view when one is present.
      checkViewAttached();
      // Cancelling the previous request keeps a slower, older response from arriving after a newer
      // one.
      unsubscribe(getGradeUnitListSubscription);

      // The loading is delegated to GetGradeUnitList; the Subscription it returns is kept so that
      // this method and detachView can cancel it.
      getGradeUnitListSubscription = new GetGradeUnitList(context).getGradeUnitList(new GetGradeUnitList.onGetGradeUnitListListener() {
        @Override public void onSuccessGetGradeUnitList(List<GradeUnitModel> gradeUnits) {
          if (getMvpView() != null){
            getMvpView().onSuccessGetGradeUnitList(gradeUnits);
          }
        }

        @Override public void onFailedGetGradeUnitList() {
          if (getMvpView() != null){
            getMvpView().onFailedGetGradeUnitList();
          }
        }
      });
    }catch (Exception e){
      e.printStackTrace();
      if (getMvpView() != null){
        getMvpView().onFailedGetGradeUnitList();
      }
    }
  }

  private Subscription getGradeDetailSubscription;
  /**
   * Only detects deleted templates: deleteGrade is called when the response is null, JSON null,
   * missing templateDetail, or has templateDetail set to JSON null; a present detail produces no
   * callback at all.
   */
  public void getGradeDetail(int templateId){
    try {
      checkViewAttached();
      unsubscribe(getGradeDetailSubscription);

      Map<String, Object> requestMap = new HashMap<>();
      requestMap.put("templateId", templateId);

      getGradeDetailSubscription = restService.getGradeDetail(requestMap)
          .subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<JsonObject>() {
            @Override public void onCompleted() {

            }

            // Errors are ignored, so a failed request never marks a grade as deleted and the view
            // gets no call.
            @Override public void onError(Throwable e) {

            }

            // Example: for templateId 12, a response of {"templateDetail": null} calls
            // deleteGrade(12), while {"templateDetail": {...}} returns without any view call.
            @Override public void onNext(JsonObject resultObj) {
              if (resultObj == null){
                if (getMvpView() != null){
                  getMvpView().deleteGrade(templateId);
                }
                return;
              }
              if (resultObj.isJsonNull()){
                if (getMvpView() != null){
                  getMvpView().deleteGrade(templateId);
                }
                return;
              }

              if (!resultObj.has("templateDetail")){
                if (getMvpView() != null){
                  getMvpView().deleteGrade(templateId);
                }
                return;
              }

              if (resultObj.get("templateDetail") == null || resultObj.get("templateDetail").isJsonNull()){
                if (getMvpView() != null){
                  getMvpView().deleteGrade(templateId);
                }
                return;
              }
            }
          });

    }catch (Exception e){
      e.printStackTrace();
    }
  }

  private Subscription getOrgNameSubscription;
  public void getOrgName(){
    try {
      checkViewAttached();
      unsubscribe(getOrgNameSubscription);
      getOrgNameSubscription = restService.getOrgName()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<JsonObject>() {
            @Override public void onCompleted() {

            }

            // A network or parsing error reports failure, the same as a response without an
            // orgName key.
            @Override public void onError(Throwable e) {
              if (getMvpView() != null){
                getMvpView().onFailedGetOrgName();
              }
            }

            @Override public void onNext(JsonObject resultObj) {
              // A result that is JSON null or lacks orgName counts as failure; only a present key
              // reaches getAsString.
              if (resultObj.isJsonNull() || !resultObj.has("orgName")){
                if (getMvpView() != null){
                  getMvpView().onFailedGetOrgName();
                }
                return;
              }
              String orgName = resultObj.get("orgName").getAsString();
              if (getMvpView() != null){
                getMvpView().onSuccessGetOrgName(orgName);
              }

            }
          });

    }catch (Exception e){
      e.printStackTrace();
      if (getMvpView() != null){
        getMvpView().onFailedGetOrgName();
      }
    }
  }

  private Subscription getGradeListSubscription;
  /**
   * Requests one page of grades. The unitId is sent only when containBindParentRelation is true.
   * For example, getGradeList(1, 7, 2, 20, false, false) sends type=1, pageCurrent=2 and
   * pageSize=20 with no unitId.
   */
  public void getGradeList(int type, int unitId, int pageCurrent, int pageSize, boolean refresh, boolean containBindParentRelation){
    try {
      checkViewAttached();
      unsubscribe(getGradeListSubscription);

      Map<String, Object> requestMap = new HashMap<>();
      requestMap.put("type", type);
      if (containBindParentRelation){
        requestMap.put("unitId", unitId);
      }
      requestMap.put("pageCurrent", pageCurrent);
      requestMap.put("pageSize", pageSize);

      getGradeListSubscription = restService.getGradeList(requestMap).subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<JsonObject>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
              if (getMvpView() != null){
                // The refresh flag is passed back so the view can tell a failed refresh from a
                // failed next-page load.
                getMvpView().onFailedGetGradeList(refresh);
              }
            }

            @Override public void onNext(JsonObject resultObj) {
              // Parsing and success reporting are left to handleGradeModelListFromServer, with the
              // same refresh flag.
              handleGradeModelListFromServer(resultObj, refresh);
            }
          });

    }catch (Exception e){
      e.printStackTrace();
      if (getMvpView() != null){
        getMvpView().onFailedGetGradeList(refresh);
      }
    }
  }

  /** 处理成绩集合数据 **/
  private void handleGradeModelListFromServer(JsonObject resultObj, boolean refresh) {
    // Only a JSON null result counts as failure; any other object reports success, even if it has
    // no resultList.
    if (resultObj.isJsonNull()){
      if (getMvpView() != null){
        getMvpView().onFailedGetGradeList(refresh);
      }
      return;
    }

    List<GradeModel> gradeModelList = new ArrayList<>();
    // A missing, null or empty resultList gives an empty list; otherwise each element is converted
    // to a GradeModel with Gson, keeping the server's order.
    if (resultObj.has("resultList") && !resultObj.get("resultList").isJsonNull()) {
      JsonArray resultListArr = resultObj.get("resultList").getAsJsonArray();
      if (resultListArr != null && resultListArr.size() > 0) {
        Gson gson = new Gson();
        for (JsonElement element : resultListArr) {
          GradeModel gradeModel = gson.fromJson(element, GradeModel.class);
          gradeModelList.add(gradeModel);
        }
      }
    }

    // For example, {"resultList":[a,b],"totalPage":3} yields two models and totalPage 3, while a
    // missing or null totalPage stays 0.
    int totalPage = 0;
    if (resultObj.has("totalPage") && !resultObj.get("totalPage").isJsonNull()){
      totalPage = resultObj.get("totalPage").getAsInt();
    }

    if (getMvpView() != null){
      getMvpView().onSuccessGetGradeList(gradeModelList, refresh, totalPage);
    }

  }

  /**
   * Accepts null for requests that were never started; RxJava allows unsubscribing an already
   * finished subscription.
   */
  private void unsubscribe(Subscription subscription){
    if (subscription != null){
      subscription.unsubscribe();
    }
  }
}
