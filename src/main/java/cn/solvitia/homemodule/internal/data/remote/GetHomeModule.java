/*
 * Calls three POST endpoints through a Retrofit interface that is built anew for each request,
 * always sending the webId, userType and appId from baseParams. A module list is parsed and saved
 * to HomeModuleDb on an io thread inside map, and only then handed to the listener on the main
 * thread. The module catalogue is kept as its raw JSON array in SharedPreferences, one entry per
 * webId. readCache parses that entry both to answer a non-refresh fetch and for the cache-only
 * read. Only the list fetch returns its Subscription.
 */
package cn.solvitia.homemodule.internal.data.remote;

import android.content.Context;
import android.content.SharedPreferences;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.domain.FunctionModel;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.library.util.HostIdUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the user's module lists from the server and keeps them in HomeModuleDb; fetches the
 * catalogue of all modules by function; saves the user's own home modules. Listeners are called
 * on the main thread.
 */
public class GetHomeModule {

    /**
     * Phase of the lists that are not per phase.
     */
    private static final int NO_PHASE = -1;
    private static final String PREFERENCE = "home_module";
    /**
     * The current webId is appended to this prefix, so each school keeps its own catalogue.
     */
    private static final String KEY_ALL_FUNCTION_MODULES = "all_function_modules_";

    interface HomeModuleService {
        String ENDPOINT = "https://rest.service.example/";

        /** {webId, functionId, [phase], userType, appId, versionCode} -> {"moduleList": [module...]} */
        @POST("/devops/app-config/get-home-module")
        Observable<JsonObject> getModuleList(@Body Map<String, Object> params);

        /** {webId, userType, appId} -> {"functionList": [{"functionName", "moduleList": [{"stageName", "stageModuleList": [module...]}]}]} */
        @POST("/devops/app-config/get-all-function-module")
        Observable<JsonObject> getAllFunctionModules(@Body Map<String, Object> params);

        /** {webId, functionId, moduleIds: [...]} -> {"_rc": "success"} */
        @POST("/devops/app-config/edit-user-module")
        Observable<JsonObject> editUserModules(@Body Map<String, Object> params);
    }

    public interface OnGetHomeModuleFromServerListener {
        void onSuccessGetHomeModuleFromServer(List<ModuleInfo> moduleList);

        void onFailedGetHomeModuleFromServer(String msg);
    }

    public interface OnGetAllFunctionModulesListener {
        void onSuccessGetAllFunctionModulesFromServer(List<FunctionModel> moduleList);

        void onFailedGetAllFunctionModulesFromServer(String msg);
    }

    public interface OnEditUserHomeModuleListener {
        void onSuccessEditUserHomeModule();

        void onFailedEditUserHomeModule(String msg);
    }

    private final Context context;
    private final Gson gson = new Gson();

    public GetHomeModule(Context context) {
        // The application context is kept so that subscriptions still running hold no activity.
        this.context = context.getApplicationContext();
    }

    public Subscription getHomeModuleListFromServer(int functionId, OnGetHomeModuleFromServerListener listener) {
        return getHomeModuleListFromServer(functionId, NO_PHASE, listener);
    }

    /**
     * Fetches one list (of one study phase for the study list) and stores it before telling the
     * listener.
     */
    public Subscription getHomeModuleListFromServer(final int functionId, final int phase, final OnGetHomeModuleFromServerListener listener) {
        // baseParams returns a new map on each call, so the puts below never carry over into
        // another request.
        Map<String, Object> params = baseParams();
        params.put("functionId", functionId);
        // NO_PHASE is never sent; the list is still saved under phase -1.
        if (phase != NO_PHASE) {
            params.put("phase", phase);
        }
        // The webId is read once, when the call is made, so the list is saved under the school
        // current at that moment.
        final int webId = CommonUtil.getWebId(context);
        return service().getModuleList(params)
                .map(json -> {
                    List<ModuleInfo> list = new ArrayList<>();
                    // A missing or non-array moduleList gives an empty list, and elements that are
                    // not objects are skipped. An empty result is still saved, which clears the
                    // stored list and marks it fetched.
                    if (json.has("moduleList") && json.get("moduleList").isJsonArray()) {
                        for (JsonElement element : json.get("moduleList").getAsJsonArray()) {
                            if (element.isJsonObject()) {
                                list.add(gson.fromJson(element, ModuleInfo.class));
                            }
                        }
                    }
                    // The save runs inside map, so it happens on the io thread before the listener
                    // is called. The listener gets the parsed list whatever saveModuleList
                    // returns.
                    HomeModuleDb.getInstance(context).saveModuleList(list, webId, functionId, phase);
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and anything thrown inside map end up here; they are
                        // logged, then reported as a message.
                        Logger.saveException(context, e);
                        if (listener != null) {
                            listener.onFailedGetHomeModuleFromServer(RemoteServiceUtil.getExceptionMessage(e));
                        }
                    }

                    @Override
                    public void onNext(List<ModuleInfo> list) {
                        if (listener != null) {
                            listener.onSuccessGetHomeModuleFromServer(list);
                        }
                    }
                });
    }

    /**
     * The catalogue from the server (kept for getAllFunctionModulesFromCache); without isRefresh a
     * kept catalogue is answered without asking the server.
     */
    public void getAllFunctionModulesFromServer(Context context, boolean isRefresh, final OnGetAllFunctionModulesListener listener) {
        // On a cache hit the listener is called synchronously on the caller's thread, not through
        // the main-thread scheduler.
        if (!isRefresh) {
            List<FunctionModel> cached = readCache();
            if (cached != null) {
                listener.onSuccessGetAllFunctionModulesFromServer(cached);
                return;
            }
        }
        service().getAllFunctionModules(baseParams())
                .map(json -> {
                    // A missing or non-array functionList is stored as an empty array. A later
                    // readCache then yields an empty list, which counts as a kept catalogue.
                    JsonArray array = json.has("functionList") && json.get("functionList").isJsonArray()
                            ? json.get("functionList").getAsJsonArray() : new JsonArray();
                    // The key uses the field context's webId. apply() writes in the background,
                    // and the parse below uses the same string.
                    preferences().edit().putString(KEY_ALL_FUNCTION_MODULES + CommonUtil.getWebId(this.context), array.toString()).apply();
                    // Parsing from the string, as readCache does, means fresh and cached
                    // catalogues are built the same way.
                    return parseFunctions(array.toString());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FunctionModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(GetHomeModule.this.context, e);
                        listener.onFailedGetAllFunctionModulesFromServer(RemoteServiceUtil.getExceptionMessage(e));
                    }

                    @Override
                    public void onNext(List<FunctionModel> list) {
                        listener.onSuccessGetAllFunctionModulesFromServer(list);
                    }
                });
    }

    public void getAllFunctionModulesFromCache(Context context, OnGetAllFunctionModulesListener listener) {
        List<FunctionModel> cached = readCache();
        if (cached != null) {
            listener.onSuccessGetAllFunctionModulesFromServer(cached);
        } else {
            // With no kept catalogue, the failure callback fires synchronously.
            listener.onFailedGetAllFunctionModulesFromServer("");
        }
    }

    /**
     * Saves the user's home modules (by module id, in order) on the server.
     */
    public void editUserHomeModules(List<String> moduleIds, final OnEditUserHomeModuleListener listener) {
        Map<String, Object> params = baseParams();
        // The ids go in the order the caller gives, under the user-module function id.
        params.put("functionId", TabFunctionEnum.USER_MODULE.getFunctionId());
        params.put("moduleIds", moduleIds);
        service().editUserModules(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        listener.onFailedEditUserHomeModule(RemoteServiceUtil.getExceptionMessage(e));
                    }

                    @Override
                    public void onNext(JsonObject json) {
                        // Any response body that arrives counts as success; its fields are not
                        // read here.
                        listener.onSuccessEditUserHomeModule();
                    }
                });
    }

    private HomeModuleService service() {
        // A new Retrofit instance and service proxy are created on every call.
        return RemoteServiceUtil.createRetrofitInstance(context, HomeModuleService.ENDPOINT).create(HomeModuleService.class);
    }

    private Map<String, Object> baseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("webId", CommonUtil.getWebId(context));
        params.put("userType", CommonUtil.getCurrentUserType(context));
        // appId is sent as a string, while webId and userType are put in as returned.
        params.put("appId", String.valueOf(HostIdUtil.getUserHostId(context)));
        return params;
    }

    private List<FunctionModel> readCache() {
        String json = preferences().getString(KEY_ALL_FUNCTION_MODULES + CommonUtil.getWebId(context), null);
        // Gives null only when nothing is stored for the current webId. A stored empty array
        // parses to an empty list.
        return json == null ? null : parseFunctions(json);
    }

    private List<FunctionModel> parseFunctions(String json) {
        List<FunctionModel> list = gson.fromJson(json, new TypeToken<List<FunctionModel>>() {
        }.getType());
        // A null result from Gson becomes an empty list, so callers never get null from here.
        return list == null ? new ArrayList<>() : list;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }
}
