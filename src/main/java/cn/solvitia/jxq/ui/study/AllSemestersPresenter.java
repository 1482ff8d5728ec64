/*
 * Loads the study tab's module lists for four school stages, either from the server or from a
 * local ACache file, and hands them to the attached AllSemestersMvpView. getAllSemestersFromServer
 * sends a request built from user, device and app data. buildResultDataNew then sorts the
 * response's moduleList entries by stageName into four lists, caches each stage's raw JSON array
 * under a per-web-id key, and reports success. getAllModulesFromCache reads those same four keys
 * back on an IO thread, so it can only return data after a server load has stored some. The one
 * server Subscription is shared between the request method and detachView, which cancels it.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.os.Build;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.domain.BookVersionEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.ACache;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DeviceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.UserInfoUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

public class AllSemestersPresenter extends BasePresenter<AllSemestersMvpView> {
    /**
     * Name of the ACache file that holds all four stage caches; the server path writes to it and
     * the cache path reads from it, so both must use the same name.
     */
    private static final String ALL_SEMESTERS_CACHE_FILE_NAME = "AllSemesters";

    /**
     * Key prefixes for the four stage arrays; each is combined with '_' and
     * CommonUtil.getWebId(context), so different web ids keep separate cached lists in the same
     * file.
     */
    private static final String KEY_ALL_MODULES_DATA_PRE = "KEY_ALL_MODULES_DATA_PRE";

    private static final String KEY_ALL_MODULES_DATA_PRIMARY = "KEY_ALL_MODULES_DATA_PRIMARY";

    private static final String KEY_ALL_MODULES_DATA_JUNIOR = "KEY_ALL_MODULES_DATA_JUNIOR";

    private static final String KEY_ALL_MODULES_DATA_SENIOR = "KEY_ALL_MODULES_DATA_SENIOR";

    /**
     * Injected remote API; only getHomeModuleNew is called on it here.
     */
    private final RestService service;
    /**
     * Holds only the latest server request; it is replaced on each getAllSemestersFromServer call
     * and cancelled in detachView. The cache read is not stored here.
     */
    private Subscription subscription;

    @Inject
    public AllSemestersPresenter(RestService service) {
        this.service = service;
    }

    @Override
    public void attachView(AllSemestersMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling before super.detachView stops the pending server request, so its callbacks
        // find no view; the getMvpView() null checks cover callbacks already under way.
        unsubscribe(subscription);
        super.detachView();
    }


    /**
     * Starts an asynchronous server load whose result arrives through
     * onSuccessGetAllModulesFromServer or onFailedGetAllModulesFromServer on the view. Any
     * exception thrown while setting up the request, including from checkViewAttached, is logged
     * and reported as a failure with an empty message.
     */
    public void getAllSemestersFromServer(final Context context) {
        try {
            checkViewAttached();

            final Map<String, Object> request = new HashMap<String, Object>();
            int bookVersion = UserInfoUtil.getUserBookVersionCode(context);
            // A negative stored book version is replaced with the COMMON code, so the request
            // always carries a version; e.g. -1 becomes BookVersionEnum.COMMON.getCode().
            if (bookVersion < 0) {
                bookVersion = BookVersionEnum.COMMON.getCode();
            }
            request.put("appId", String.valueOf(HostIdUtil.getUserHostId(context)));
            request.put("versionCode", DeviceUtil.getAppVersionCode(context));
            // appId and phoneAPILevel are sent as strings, while versionCode, bookVersion and
            // functionId keep the types their sources return.
            request.put("phoneAPILevel", String.valueOf(Build.VERSION.SDK_INT));
            request.put("bookVersion", bookVersion);
            request.put("functionId", TabFunctionEnum.STUDY.getFunctionId());

            // Cancels any earlier request first, so after repeated calls only the latest response
            // can reach the view.
            unsubscribe(subscription);
            // Only subscribeOn is applied, so this chain does not move the view callbacks below
            // onto the main thread.
            subscription = service.getHomeModuleNew(request)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are logged and passed on with the throwable's message, which
                            // can be null.
                            Logger.saveException(context, e);
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetAllModulesFromServer(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Each emitted object is parsed and cached here; onCompleted does
                            // nothing, so success is signalled only from buildResultDataNew.
                            buildResultDataNew(jsonObject, context);
                        }
                    });

        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailedGetAllModulesFromServer("");
            }
        }
    }

    /**
     * Splits moduleList by exact stageName match into four lists, converts each stageModuleList
     * element into a ModuleInfo with Gson, and overwrites that stage's cache entry. A missing or
     * empty moduleList changes nothing and calls no view method. If two entries share a stageName,
     * both sets of modules go into the list but the cache keeps only the later array. Entries
     * whose stageName matches none of the four are skipped.
     */
    private void buildResultDataNew(JsonObject jsonObject, Context context) {
        List<ModuleInfo> preModules = new ArrayList<ModuleInfo>();
        List<ModuleInfo> primaryModules = new ArrayList<ModuleInfo>();
        List<ModuleInfo> juniorModules = new ArrayList<ModuleInfo>();
        List<ModuleInfo> seniorModules = new ArrayList<ModuleInfo>();
        if(jsonObject.has("moduleList") && jsonObject.get("moduleList") != null
                && jsonObject.get("moduleList").getAsJsonArray().size() > 0){
            JsonArray moduleList = jsonObject.get("moduleList").getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement module : moduleList) {
                JsonObject moduleObject = module.getAsJsonObject();
                // First stage name, feeding preModules and the PRE cache key; the three blocks
                // below repeat the same steps for the PRIMARY, JUNIOR and SENIOR keys.
                if(moduleObject.has("stageName") && moduleObject.get("stageName").getAsString().equals("幼儿园")){
                    // A stage with a missing or empty stageModuleList adds nothing, and its cache
                    // entry is replaced by an empty array.
                    if(moduleObject.has("stageModuleList") && moduleObject.get("stageModuleList") != null
                            && moduleObject.get("stageModuleList").getAsJsonArray().size() > 0){
                        JsonArray stageModuleList = moduleObject.get("stageModuleList").getAsJsonArray();
                        for (JsonElement jsonElement : stageModuleList) {
                            ModuleInfo moduleInfo = gson.fromJson(jsonElement, ModuleInfo.class);
                            preModules.add(moduleInfo);
                        }
                        // The raw JSON array, not the parsed ModuleInfo list, is cached;
                        // getAllModulesFromCache parses it again with Gson.
                        String keyCache = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_PRE, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        ACache.get(context, ALL_SEMESTERS_CACHE_FILE_NAME).put(keyCache, stageModuleList);
                    } else {
                        String keyCache = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_PRE, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        ACache.get(context, ALL_SEMESTERS_CACHE_FILE_NAME).put(keyCache, new JsonArray());
                    }
                }
                if(moduleObject.has("stageName") && moduleObject.get("stageName").getAsString().equals("小学")){
                    if(moduleObject.has("stageModuleList") && moduleObject.get("stageModuleList") != null
                            && moduleObject.get("stageModuleList").getAsJsonArray().size() > 0){
                        JsonArray stageModuleList = moduleObject.get("stageModuleList").getAsJsonArray();
                        for (JsonElement jsonElement : stageModuleList) {
                            ModuleInfo moduleInfo = gson.fromJson(jsonElement, ModuleInfo.class);
                            primaryModules.add(moduleInfo);
                        }
                        String keyCache = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_PRIMARY, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        ACache.get(context, ALL_SEMESTERS_CACHE_FILE_NAME).put(keyCache, stageModuleList);
                    } else {
                        String keyCache = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_PRIMARY, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        ACache.get(context, ALL_SEMESTERS_CACHE_FILE_NAME).put(keyCache, new JsonArray());
                    }
                }
                if(moduleObject.has("stageName") && moduleObject.get("stageName").getAsString().equals("初中")){
                    if(moduleObject.has("stageModuleList") && moduleObject.get("stageModuleList") != null
                            && moduleObject.get("stageModuleList").getAsJsonArray().size() > 0){
                        JsonArray stageModuleList = moduleObject.get("stageModuleList").getAsJsonArray();
                        for (JsonElement jsonElement : stageModuleList) {
                            ModuleInfo moduleInfo = gson.fromJson(jsonElement, ModuleInfo.class);
                            juniorModules.add(moduleInfo);
                        }
                        String keyCache = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_JUNIOR, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        ACache.get(context, ALL_SEMESTERS_CACHE_FILE_NAME).put(keyCache, stageModuleList);
                    } else {
                        String keyCache = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_JUNIOR, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        ACache.get(context, ALL_SEMESTERS_CACHE_FILE_NAME).put(keyCache, new JsonArray());
                    }
                }
                if(moduleObject.has("stageName") && moduleObject.get("stageName").getAsString().equals("高中")){
                    if(moduleObject.has("stageModuleList") && moduleObject.get("stageModuleList") != null
                            && moduleObject.get("stageModuleList").getAsJsonArray().size() > 0){
                        JsonArray stageModuleList = moduleObject.get("stageModuleList").getAsJsonArray();
                        for (JsonElement jsonElement : stageModuleList) {
                            ModuleInfo moduleInfo = gson.fromJson(jsonElement, ModuleInfo.class);
                            seniorModules.add(moduleInfo);
                        }
                        String keyCache = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_SENIOR, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        ACache.get(context, ALL_SEMESTERS_CACHE_FILE_NAME).put(keyCache, stageModuleList);
                    } else {
                        String keyCache = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_SENIOR, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        ACache.get(context, ALL_SEMESTERS_CACHE_FILE_NAME).put(keyCache, new JsonArray());
                    }
                }
            }
            // The view hears of success only if at least one stage produced modules; when all four
            // are empty, neither a success nor a failure callback is made and the refresh time is
            // not updated.
            if (getMvpView() != null && (!preModules.isEmpty() || !primaryModules.isEmpty()
                    || !juniorModules.isEmpty() || !seniorModules.isEmpty())) {
                getMvpView().onSuccessGetAllModulesFromServer(preModules, primaryModules,
                        juniorModules, seniorModules);
                // Records the time of the last successful load in the form yyyy-MM-dd HH:mm:ss,
                // under a key made of a string resource plus '_' and the web id.
                String refreshAllModuleTimeKey = context.getString(R.string.commons_sp_key_refresh_all_module_time_study)
                        + "_" + CommonUtil.getWebId(context);
                ApplicationSharedPreference.getInstance(context)
                        .set(refreshAllModuleTimeKey,DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            }
        }
    }

    /**
     * Reads the four cached stage arrays on an IO thread and reports them to the view. The
     * subscription is not kept, so detachView does not cancel it; the getMvpView() checks stop
     * results from reaching a detached view. A stage whose entry is absent, or was stored as an
     * empty array, yields an empty list.
     */
    public void getAllModulesFromCache(final Context context) {
        // The single dummy value only triggers onNext; observeOn(Schedulers.io()) moves the cache
        // reading in onNext off the calling thread.
        rx.Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetAllModulesFromCache("");
                        }
                    }

                    @Override
                    public void onNext(Integer integer) {
                        ArrayList<ModuleInfo> preModules = new ArrayList<ModuleInfo>();
                        ArrayList<ModuleInfo> primaryModules = new ArrayList<ModuleInfo>();
                        ArrayList<ModuleInfo> juniorModules = new ArrayList<ModuleInfo>();
                        ArrayList<ModuleInfo> seniorModules = new ArrayList<ModuleInfo>();
                        /** 缓存幼儿园模块数据 **/
                        String keyPre = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_PRE, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        JsonArray asJsonArrayPre = ACache.get(
                                context, ALL_SEMESTERS_CACHE_FILE_NAME).getAsJsonArray(keyPre);
                        Gson gson = new Gson();
                        // The size check means that a stored empty array and a missing key both
                        // leave the list empty.
                        if(asJsonArrayPre != null && !asJsonArrayPre.isJsonNull() && asJsonArrayPre.size() > 0){
                            for(int i = 0;i < asJsonArrayPre.size(); i++){
                                ModuleInfo moduleInfo = gson.fromJson(asJsonArrayPre.get(i), ModuleInfo.class);
                                preModules.add(moduleInfo);
                            }
                        }
                        /** 缓存小学模块数据 **/
                        String keyPrimary = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_PRIMARY, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        JsonArray asJsonArrayPrimary = ACache.get(
                                context, ALL_SEMESTERS_CACHE_FILE_NAME).getAsJsonArray(keyPrimary);
                        if(asJsonArrayPrimary != null && !asJsonArrayPrimary.isJsonNull() && asJsonArrayPrimary.size() > 0){
                            for(int i = 0;i < asJsonArrayPrimary.size(); i++){
                                ModuleInfo moduleInfo = gson.fromJson(asJsonArrayPrimary.get(i), ModuleInfo.class);
                                primaryModules.add(moduleInfo);
                            }
                        }
                        /** 缓存初中模块数据 **/
                        String keyJunior = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_JUNIOR, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        JsonArray asJsonArrayJunior = ACache.get(
                                context, ALL_SEMESTERS_CACHE_FILE_NAME).getAsJsonArray(keyJunior);
                        if(asJsonArrayJunior != null && !asJsonArrayJunior.isJsonNull() && asJsonArrayJunior.size() > 0){
                            for(int i = 0;i < asJsonArrayJunior.size(); i++){
                                ModuleInfo moduleInfo = gson.fromJson(asJsonArrayJunior.get(i), ModuleInfo.class);
                                juniorModules.add(moduleInfo);
                            }
                        }
                        /** 缓存高中模块数据 **/
                        String keySenior = StringUtil.connectStrings(KEY_ALL_MODULES_DATA_SENIOR, "_",
                                String.valueOf(CommonUtil.getWebId(context)));
                        JsonArray asJsonArraySenior = ACache.get(
                                context, ALL_SEMESTERS_CACHE_FILE_NAME).getAsJsonArray(keySenior);
                        if(asJsonArraySenior != null && !asJsonArraySenior.isJsonNull() && asJsonArraySenior.size() > 0){
                            for(int i = 0;i < asJsonArraySenior.size(); i++){
                                ModuleInfo moduleInfo = gson.fromJson(asJsonArraySenior.get(i), ModuleInfo.class);
                                seniorModules.add(moduleInfo);
                            }
                        }
                        // Failure here means no stage had any cached module, e.g. before any
                        // successful server load for this web id; one non-empty stage is enough
                        // for success.
                        if(preModules.isEmpty() && primaryModules.isEmpty() && juniorModules.isEmpty()
                                && seniorModules.isEmpty()){
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetAllModulesFromCache("");
                            }
                        }else{
                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetAllModulesFromCache(preModules,
                                        primaryModules, juniorModules, seniorModules);
                            }
                        }
                    }
                });
    }

    /**
     * Null-safe cancel, since subscription stays null until the first server request.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null)
            subscription.unsubscribe();
    }
}
