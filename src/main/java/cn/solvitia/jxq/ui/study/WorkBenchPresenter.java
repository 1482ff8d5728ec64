/*
 * Loads, caches and saves the work-bench tab's module lists for a WorkBenchMvpView. Remote
 * requests each build a fresh GetHomeModule and report back through listener callbacks. Local
 * database reads and writes run through RxJava on the io scheduler and deliver on the main thread.
 * Every callback is forwarded only while getMvpView returns non-null. Two subscription fields let
 * a save cancel a database load that is still pending.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.data.remote.GetHomeModule;
import cn.solvitia.homemodule.internal.domain.FunctionModel;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.library.util.HostIdUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkBenchPresenter extends BasePresenter<WorkBenchMvpView> {


    @Inject
    public WorkBenchPresenter() {
    }


    @Override
    public void attachView(WorkBenchMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    /**
     * 从服务器获取所有功能模块信息
     *
     * @param context
     */
    public void getAllFunctionModuleListFromServer(final Context context) {
        // Delegates with isRefresh set to false.
        getAllFunctionModuleListFromServer(context, false);
    }

    /**
     * 从服务器获取所有功能模块信息
     *
     * @param context
     */
    public void getAllFunctionModuleListFromServer(final Context context, boolean isRefresh) {
        // A new GetHomeModule is made per call and the request is not tracked, so nothing here
        // cancels it; the getMvpView null checks are what stop late results from being forwarded.
        GetHomeModule getHomeModule = new GetHomeModule(context);
        getHomeModule.getAllFunctionModulesFromServer(context, isRefresh, new GetHomeModule.OnGetAllFunctionModulesListener() {
            @Override
            public void onSuccessGetAllFunctionModulesFromServer(List<FunctionModel> moduleList) {
                if (getMvpView() != null) {
                    getMvpView().onSuccessGetAllFunctionModulesFromServer(moduleList);
                }
            }

            @Override
            public void onFailedGetAllFunctionModulesFromServer(String msg) {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetAllFunctionModulesFromServer(msg);
                }
            }
        });
    }

    /**
     * 从缓存数据获取所有功能模块信息
     *
     * @param context
     */
    public void getAllFunctionModuleListFromCache(final Context context) {

        GetHomeModule getHomeModule = new GetHomeModule(context);
        // The cache result uses the same listener type as the server call and is forwarded to the
        // same view callbacks, so the view gets onSuccessGetAllFunctionModulesFromServer for
        // cached data as well.
        getHomeModule.getAllFunctionModulesFromCache(context, new GetHomeModule.OnGetAllFunctionModulesListener() {
            @Override
            public void onSuccessGetAllFunctionModulesFromServer(List<FunctionModel> moduleList) {
                if (getMvpView() != null) {
                    getMvpView().onSuccessGetAllFunctionModulesFromServer(moduleList);
                }
            }

            @Override
            public void onFailedGetAllFunctionModulesFromServer(String msg) {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetAllFunctionModulesFromServer(msg);
                }
            }
        });
    }

    /**
     * 从服务器获取用户首页模块列表（Tab:工作台）
     *
     * @param context
     */
    public void getUserHomeModuleListFromServer(final Context context) {
        // Delegates without forcing, so ModuleUtil decides whether a request is made.
        getUserHomeModuleListFromServer(context, false);
    }

    /**
     * 从服务器获取用户首页模块列表（Tab:工作台）
     *
     * @param context
     * @param isForceRefresh true:强制刷新 ，false:由 ModuleUtil.shouldGetModuleFromServer 决定是否刷新
     */
    public void getUserHomeModuleListFromServer(final Context context, boolean isForceRefresh) {
        // When not forced and ModuleUtil says no fetch is needed, the method returns without any
        // view callback, so callers must not wait for one.
        if (isForceRefresh || ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.USER_MODULE.getFunctionId(), context)) {
            GetHomeModule getHomeModule = new GetHomeModule(context);
            getHomeModule.getHomeModuleListFromServer(TabFunctionEnum.USER_MODULE.getFunctionId(), new GetHomeModule.OnGetHomeModuleFromServerListener() {
                @Override
                public void onSuccessGetHomeModuleFromServer(List<ModuleInfo> moduleList) {
                    // A server list is reported through the same success callback as a database
                    // load, so both sources update the view the same way; a null list is dropped
                    // with no callback at all.
                    if (getMvpView() != null && moduleList != null) {
                        getMvpView().onSuccessGetUserHomeModuleListFromDb(moduleList);
                    }
                }

                @Override
                public void onFailedGetHomeModuleFromServer(String msg) {
                    if (getMvpView() != null) {
                        getMvpView().onFailedGetUserHomeModuleListFromDb(msg);
                    }
                }
            });
        }
    }


    /**
     * Reads the user's stored work-bench modules off the main thread and hands them to the view,
     * substituting the default list for a user who has no rows and no recorded fetch status.
     */
    public void getUserHomeModuleListFromDb(final Context context, final UserDetailInfo userDetailInfo) {
        checkViewAttached();
        // Starting a load cancels a pending load, and starting a save also cancels a pending
        // load. A save keeps its own subscription, so a load never cancels a pending save.
        unsubscribe(getModuleListFromDbSubscription);
        getModuleListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<ModuleInfo>>() {
            @Override
            public void call(Subscriber<? super List<ModuleInfo>> subscriber) {
                List<ModuleInfo> moduleList = HomeModuleDb.getInstance(context).getModuleList(TabFunctionEnum.USER_MODULE.getFunctionId(), userDetailInfo);
                // A null result is treated as empty so the size check below cannot fail.
                if (moduleList == null) {
                    moduleList = new ArrayList<>();
                }
                // Defaults are used only when both conditions hold: an empty list for a user whose
                // fetch status is recorded is delivered as an empty list.
                if (moduleList.size() == 0 && !HomeModuleDb.getInstance(context).hasGetStatus(userDetailInfo.getWebId(), TabFunctionEnum.USER_MODULE.getFunctionId())) {
                    // The default list depends on the host id and on the user's type.
                    moduleList = ModuleUtil.getDefaultUserHomeDefaultModuleList(context, HostIdUtil.getUserHostId(context), userDetailInfo.getUserType());
                }
                subscriber.onNext(moduleList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ModuleInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An exception raised while reading is logged and reported as a failure with an
                // empty message.
                Logger.saveException(context, e);
                if (getMvpView() != null) {
                    getMvpView().onFailedGetUserHomeModuleListFromDb("");
                }
            }

            @Override
            public void onNext(List<ModuleInfo> moduleList) {
                // The list may still be null if the default list came back null, so it is checked
                // again here.
                if (getMvpView() != null && moduleList != null) {
                    getMvpView().onSuccessGetUserHomeModuleListFromDb(moduleList);
                }
            }
        });
    }


    /**
     * Subscription of the pending load; a save cancels it.
     */
    private Subscription getModuleListFromDbSubscription;

    /**
     * Subscription of the pending save; a load does not cancel it.
     */
    private Subscription saveModuleListToDbSubscription;

    /**
     * 保存用户首页模块列表 到本地数据库
     *
     * @param context
     * @param userDetailInfo
     * @param moduleInfoList
     */
    public void saveUserHomeModuleListToDb(final Context context, final UserDetailInfo userDetailInfo, final List<ModuleInfo> moduleInfoList) {
        checkViewAttached();
        // Cancelling the pending load keeps a read that began before this save from delivering the
        // older list after the save.
        unsubscribe(getModuleListFromDbSubscription);
        saveModuleListToDbSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HomeModuleDb homeModuleDb = HomeModuleDb.getInstance(context);
                boolean saveSuccess;

                // An empty list is stored by deleting the user's rows for this tab rather than
                // saving nothing; moduleInfoList must be non-null, since isEmpty is called on it.
                if (moduleInfoList.isEmpty()) {
                    saveSuccess = homeModuleDb.deleteModuleByWebIdAndFunctionId(userDetailInfo.getWebId(), TabFunctionEnum.USER_MODULE.getFunctionId());
                } else {
                    saveSuccess = homeModuleDb.saveModuleList(moduleInfoList, userDetailInfo.getWebId(), TabFunctionEnum.USER_MODULE.getFunctionId());
                }

                subscriber.onNext(saveSuccess);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An exception during the write takes the same failure path as a false result,
                // with an empty message.
                Logger.saveException(context, e);
                if (getMvpView() != null) {
                    getMvpView().onFailedSaveUserHomeModuleListToDb("");
                }
            }

            @Override
            public void onNext(Boolean saveSuccess) {
                if (getMvpView() != null) {
                    // A false result from the database call is reported as a failure, so the view
                    // sees one failure callback for both kinds of error.
                    if (saveSuccess) {
                        getMvpView().onSuccessSaveUserHomeModuleListToDb();
                    } else {
                        getMvpView().onFailedSaveUserHomeModuleListToDb("");
                    }
                }
            }
        });
    }


    /**
     * Sends the given list of ids to the server and forwards success or the failure message; the
     * local database is not touched here.
     */
    public void editUserHomeModulesToServer(Context context, List<String> plugInnerIds) {
        GetHomeModule getHomeModule = new GetHomeModule(context);
        getHomeModule.editUserHomeModules(plugInnerIds, new GetHomeModule.OnEditUserHomeModuleListener() {
            @Override
            public void onSuccessEditUserHomeModule() {
                if (getMvpView() != null) {
                    getMvpView().onSuccessEditUserHomeModule();
                }
            }

            @Override
            public void onFailedEditUserHomeModule(String msg) {
                if (getMvpView() != null) {
                    getMvpView().onFailedEditUserHomeModule(msg);
                }
            }
        });
    }


    /**
     * Null-safe because both subscription fields stay null until the first load or save.
     */
    private void unsubscribe(Subscription subscription){
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


}
