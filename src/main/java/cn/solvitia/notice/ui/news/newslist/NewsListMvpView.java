/*
 * Callbacks through which the news list's logic reports results to its MvpView screen, one method
 * per outcome. Each data source (local database or server) and each kind of data has its own
 * success call carrying the data. Some of them have a matching failure call carrying a message or
 * the request's keys. The kinds of data are news items, news details, modules, promotions, news
 * types and read counts.
 */
package cn.solvitia.notice.ui.news.newslist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;

import java.util.List;

public interface NewsListMvpView extends MvpView {

    void onSuccessGetAllNewsModelListFromDb(List<NewsModel> newsList);

    /**
     * isRefresh is passed to both outcomes of this server request, so the view can end the same
     * kind of load however it finished.
     */
    void onSuccessGetNewsModelListFromServer(boolean isRefresh, List<NewsModel> newsModels, long beginDate, List<NewsModel> delNewsModels);

    void onFailedGetNewsModelListFromServer(boolean isRefresh);

    void syncComplete();

    void onSuccessGetCommonNewsDetailModelListFromServer(List<NewsDetailModel> newsDetailModelList);

    void onFailedGetCommonNewsDetailModelListFromServer(String msg);

    void onSuccessUpdateCommonNewsDataFromServer(List<NewsDetailModel> newsDetailModelList);

    void onFailedUpdateCommonNewsDataFromServer();

    void onSuccessDeleteNewsToServer(NewsModel newsModel);

    void onFailedDeleteNewsToServer(NewsModel newsModel, String msg);

    void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleInfoList);

    void onFailedGetModuleListFromServer(String msg);

    void onSuccessGetModuleListFromDb(List<ModuleInfo> moduleInfoList);

    void onFailedGetModuleListFromDb(String errorMessage);

    void onFailedGetHomeFunctionMenuFromServer(String msg);

    /**
     * The promotion callbacks echo positionCode and phase. This lets one view tell several
     * promotion requests apart, whether their answers come from the server or from the database.
     */
    void onSuccessGetPromotionListFromServer(String positionCode, int phase, List<PromotionInfo> promotionInfoList);

    void onFailureGetPromotionListFromServer(String positionCode, int phase);

    void onSuccessGetPromotionListFromDb(String positionCode, int phase, List<PromotionInfo> promotionInfoList);

    void onFailureGetPromotionListFromDb(String positionCode, int phase);

    void onSuccessGetNewsTypeListFromServer(List<NewsModel> newsTypeModelList);

    void onSuccessGetNewsTypeListFromDb(List<NewsModel> newsTypeModelList);

    void onFailedGetNewsTypeListFromDb();

    void onResultSaveNewsReadFromServer(int unReadCount);
}
