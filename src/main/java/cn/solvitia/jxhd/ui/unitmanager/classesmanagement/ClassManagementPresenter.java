/*
 * Loads class data for the class-management screen and converts Gson JSON into plain maps and name
 * arrays for the view. The three public loaders share one pattern. Each cancels its own earlier
 * subscription, starts a RestService request on the io scheduler, converts the response in onNext
 * and calls the view only while one is attached. detachView cancels all three subscriptions, so no
 * callback reaches a view after it is detached. Calls to different loaders do not cancel each
 * other.
 */
package cn.solvitia.jxhd.ui.unitmanager.classesmanagement;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.domain.AuthorityEnum;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 班级管理
 */
public class ClassManagementPresenter extends BasePresenter<ClassManagementMvpView> {
    /**
     * One field per request kind. Each holds the latest subscription so the next call of the same
     * loader, or detachView, can cancel it.
     */
    private RestService restService;
    private Subscription getClassUnitByTeaSubscription;
    private Subscription getClassInfoSubscription;
    private Subscription getOrgClassesSubscription;
    @Inject
    ClassManagementPresenter(RestService restService) {
        this.restService = restService;
    }
    
    @Override
    public void attachView(ClassManagementMvpView mvpView) {
    	super.attachView(mvpView);
    }
    
    @Override
    public void detachView() {
        unsubscribe(getClassUnitByTeaSubscription);
        unsubscribe(getClassInfoSubscription);
        unsubscribe(getOrgClassesSubscription);
        super.detachView();
    }
    
    /**
     * 获取机构下用户创建的班级列表
     * @param context			上下文
     */
    public void getOrgClasses(final Context context) {
		// An exception thrown while checking the view or starting the request is logged here and
		// not rethrown. The view's onFailed is reached only through the subscriber's onError.
		try {
			checkViewAttached();
			unsubscribe(getOrgClassesSubscription);
			// No observeOn is applied in this class, so the view callbacks run on whatever thread
			// the service's stream emits on, not necessarily the main thread.
			getOrgClassesSubscription = restService.getOrgClasses()
					.subscribeOn(Schedulers.io())
					.subscribe(new Subscriber<JsonArray>() {
						@Override
						public void onCompleted() {
						}
						@Override
						public void onError(Throwable e) {
							Logger.saveException(context, e);
							if (getMvpView() != null) {
								getMvpView().onFailed(e);
							}
						}
						@Override
						public void onNext(JsonArray jsonArray) {
			        		// Every array element adds one map, even when it has neither field.
			        		// For example, [{"unitId":5,"name":"A"},{"name":null}] gives
			        		// [{unitId=5,name=A},{}], and the name array is ["A"].
			        		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
							if (jsonArray != null && jsonArray.size() > 0) {
								for (int i = 0; i < jsonArray.size(); i++) {
									Map<String, Object> orgMap = new HashMap<String, Object>();
									JsonObject json = jsonArray.get(i).getAsJsonObject();
									if (checkJsonObjectLegal(json, "unitId")) {
										orgMap.put("unitId", json.get("unitId").getAsLong());
									}
									//组织机构名称 
									if (checkJsonObjectLegal(json, "name")) {
										orgMap.put("name", json.get("name").getAsString());
									}
									mapList.add(orgMap);
								}
							}
							if (getMvpView() != null) {
								getMvpView().onSuccessGetOrgClassesList(mapList);
								// The name array is built from the same list that was just passed
								// on, so its order matches that list with nameless rows dropped.
								getMvpView().setClassUnitArray(getOrgClassesNames(mapList));
						    }
						}
					});
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
    }
    
    /**
     * 获取用户管理权限班级列表
     * @param context			上下文
     * @param userId			用户id
     */
    public void getAuthClassesFromServer(final Context context, String userId) {
		try {
			checkViewAttached();
			unsubscribe(getClassUnitByTeaSubscription);
			getClassUnitByTeaSubscription = restService.getClassUnitByTea(userId)
					.subscribeOn(Schedulers.io())
					.subscribe(new Subscriber<JsonArray>() {
						@Override
						public void onCompleted() {
						}
						@Override
						public void onError(Throwable e) {
							if (getMvpView() != null) {
								getMvpView().onFailed(e);
							}
							Logger.saveException(context, e);
						}
			
						@Override
						public void onNext(JsonArray json) {
							List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
							// handleJsonArray expects a non-null array whose elements are all JSON
							// objects. Any other element fails the cast.
							list = ClassManagementPresenter.this.handleJsonArray(json); 
			                if (getMvpView() != null) {
			                    getMvpView().setClassUnitList(list);
			                    // Names come from each row's "unitName" key, so rows without that
			                    // key are missing from the array, and indexes in the two results
			                    // can differ.
			                    getMvpView().setClassUnitArray(getClassUnitArray(list));
			                }
						}
			        });
		} catch (Exception ex) {
			XXTHud.dismiss();
			Logger.saveException(context, ex);
		}
    }

    /**
     * get class info from server
     * @param context			上下文
     * @param unitId			班级id
     */
    public void getUnitInfoFromServer(final Context context, long unitId) {
    	try {
    		checkViewAttached();
    		
    		unsubscribe(getClassInfoSubscription);
    		
    		getClassInfoSubscription = restService.getUnitInfo(unitId)
    				.subscribeOn(Schedulers.io())
    				.subscribe(new Subscriber<JsonObject>() {
			            @Override
			            public void onCompleted() {
			            }
			
			            @Override
			            public void onError(Throwable e) {
			                if (getMvpView() != null) {
			                    getMvpView().onFailed(e);
			                }
			                Logger.saveException(context, e);
			            }
			
			            @Override
			            public void onNext(JsonObject json) {
			                // The progress indicator is dismissed as soon as a response arrives,
			                // before parsing. The error path does not dismiss it.
			                XXTHud.dismiss();
			                Map<String, Object> map = new HashMap<String, Object>();
							// Missing or JSON-null fields are left out of the map, not stored as
							// null. The view can therefore test for a field with containsKey.
							if (checkJsonObjectLegal(json, "code")) {
								map.put("code", json.get("code").getAsString());
							}
							if (checkJsonObjectLegal(json, "nickName")) {
								map.put("nickName", json.get("nickName").getAsString());
							}
							if (checkJsonObjectLegal(json, "teaId")) {
								map.put("teaId", json.get("teaId").getAsLong());
							}
							if (checkJsonObjectLegal(json, "masterName")) {
								map.put("masterName", json.get("masterName").getAsString());
							}

							if (checkJsonObjectLegal(json, "authCodes")) {
								JsonArray authCodesJsonArray = json.get("authCodes").getAsJsonArray();
								// Both flags are set only when "authCodes" is present. When it is
								// absent, neither key is put, so the view cannot tell "absent"
								// from "false" unless it checks with containsKey.
								boolean authFlag = false, ownerAuthFlag = false;
								if (authCodesJsonArray != null && authCodesJsonArray.size() > 0) {
									for (int i = 0; i < authCodesJsonArray.size(); i++) {
										// Because of the else-if, each code can set at most one
										// flag. For example, authCodes [STU_UNIT_MANAGE's code]
										// gives unitAuthFlag=true and personAuthFlag=false.
										if (authCodesJsonArray.get(i).getAsString().equals(AuthorityEnum.STU_UNIT_MANAGE.getCode())) {
											authFlag = true;
										} else if (authCodesJsonArray.get(i).getAsString().equals(AuthorityEnum.UNIT_MANAGE.getCode())) {
											ownerAuthFlag = true;
										}
									}
								}
								map.put("unitAuthFlag", authFlag);
								map.put("personAuthFlag", ownerAuthFlag);
							}
							// A response that yields no recognized fields calls no view method at
							// all.
							if (map.size() > 0 && getMvpView() != null) {
				                getMvpView().onSuccessGetUnitInfoFromServer(map);
			                }
			            }
					});
		} catch (Exception e) {
			XXTHud.dismiss();
			Logger.saveException(context, e);
		}
    }
    

    /**
     * Turns class rows into a name array by reading "unitName" from each row in list order and
     * skipping rows where it is absent or null. A null or empty list gives an empty array.
     */
    private String[] getClassUnitArray(List<Map<String,Object>> classUnitList) {
    	List<String> strList = new ArrayList<String>();
        if (classUnitList != null && classUnitList.size() > 0) {
        	Map<String, Object> map;
        	for (int i = 0; i < classUnitList.size(); i++) {
        		map = classUnitList.get(i);
        		if (map.containsKey("unitName") && map.get("unitName") != null) {
        			strList.add(map.get("unitName").toString());
        		}
        	}
        }
		return (String[]) strList.toArray(new String[strList.size()]);
    }
    
    /**
     * Converts each element with JsonToMapUtil and then overwrites "unitId" with a Long. This
     * keeps the id type fixed whatever number type the generic conversion produced. The loop
     * starts at index 0, so an empty array gives an empty list.
     */
    private List<Map<String,Object>> handleJsonArray(JsonArray jsonClassInfo) {
    	List<Map<String, Object>> classInfos = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < jsonClassInfo.size(); i++) {
            Map<String, Object> map = JsonToMapUtil.toMap((JsonObject) jsonClassInfo.get(i));
            JsonObject json = jsonClassInfo.get(i).getAsJsonObject();
            if (json.has("unitId") && !json.get("unitId").isJsonNull()) {
                map.put("unitId", json.get("unitId").getAsLong());
            }
            classInfos.add(map);
        }
	    return classInfos;
    }
    
    /**
     * 组装机构下包含的班级和组织机构名称数组
     */
    public String[] getOrgClassesNames(List<Map<String,Object>> orgClassesList) {
    	List<String> strList = new ArrayList<String>();
        if (orgClassesList != null && orgClassesList.size() > 0) {
        	Map<String, Object> map;
        	for (int i = 0; i < orgClassesList.size(); i++) {
        		map = orgClassesList.get(i);
        		if (map.containsKey("name") && map.get("name") != null) {
        			strList.add(map.get("name").toString());
        		}
        	}
        }
		return (String[]) strList.toArray(new String[strList.size()]);
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
    
    /**
     * Returns true only when the key exists and its value is not JSON null. A present but empty
     * string or array still counts as legal.
     */
    private boolean checkJsonObjectLegal(JsonObject json, String element) {
    	return (json.has(element) && !json.get(element).isJsonNull());
    }
}
