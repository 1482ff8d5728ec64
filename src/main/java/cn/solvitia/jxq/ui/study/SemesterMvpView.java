package cn.solvitia.jxq.ui.study;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homemodule.internal.domain.InformationInfo;
import cn.solvitia.homemodule.internal.domain.InformationTypeInfo;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;

import java.util.List;

/**
 * 学段首页 MvpView
 */
public interface SemesterMvpView extends MvpView {
    /**
     * 从服务器获取信息类型成功
     *
     * @param stage              学段ID
     * @param informationTypeList 信息类型集合
     */
    void onSuccessGetInformationTypeListFromServer(int stage, List<InformationTypeInfo> informationTypeList);

    /**
     * 从服务器获取信息类型失败
     *
     * @param stage 学段ID
     */
    void onFailureGetInformationTypeListFromServer(int stage);

    /**
     * 从数据库获取信息类型成功
     *
     * @param stage              学段ID
     * @param informationTypeList 信息类型集合
     */
    void onSuccessGetInformationTypeListFromDb(int stage, List<InformationTypeInfo> informationTypeList);

    /**
     * 从数据库获取信息类型失败
     *
     * @param stage 学段ID
     */
    void onFailureGetInformationTypeListFromDb(int stage);

    /**
     * 从服务器获取模块列表成功
     *
     * @param moduleList 模块列表
     */
    void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleList);

    /**
     * 从服务器获取模块列表失败
     */
    void onFailedGetModuleListFromServer(String errMessage);

    /**
     * 从数据库获取模块列表成功
     *
     * @param moduleList 模块列表
     */
    void onSuccessGetModuleListFromDb(List<ModuleInfo> moduleList);

    /**
     * 从服务器获取信息列表成功
     *
     * @param stage           学段ID
     * @param lastTime        最后刷新时间，首次为当前时间
     * @param informationType 信息类型
     * @param informationList 信息列表
     */
    void onSuccessGetInformationListFromServer(String lastTime, int stage, InformationTypeInfo informationType, List<InformationInfo> informationList);

    /**
     * 从服务器获取信息列表失败
     *
     * @param lastTime        最后刷新时间，首次为当前时间
     * @param stage           学段ID
     * @param informationType 信息类型
     */
    void onFailureGetInformationListFromServer(String lastTime, int stage, InformationTypeInfo informationType);

    /**
     * 从数据库获取信息列表成功
     *
     * @param lastTime        最后刷新时间，首次为当前时间
     * @param stage           学段ID
     * @param informationType 信息类型
     * @param informationList 信息列表
     */
    void onSuccessGetInformationListFromDb(String lastTime, int stage, InformationTypeInfo informationType, List<InformationInfo> informationList);

    /**
     * 从数据库获取信息列表失败
     *
     * @param lastTime        最后刷新时间，首次为当前时间
     * @param stage           学段ID
     * @param informationType 信息类型
     */
    void onFailureGetInformationListFromDb(String lastTime, int stage, InformationTypeInfo informationType);

    /**
     * 从服务器获取运营推广列表成功
     *
     * @param lastTime      最后刷新时间，首次为当前时间
     * @param gradeId       年级ID
     * @param promotionList 推广列表
     */
    void onSuccessGetPromotionListFromServer(String lastTime, int gradeId, List<PromotionInfo> promotionList);

    /**
     * 从服务器获取运营推广列表失败
     *
     * @param lastTime 最后刷新时间，首次为当前时间
     * @param gradeId  年级ID
     */
    void onFailureGetPromotionListFromServer(String lastTime, int gradeId);

    /**
     * 从数据库获取运营推广列表成功
     *
     * @param lastTime      最后刷新时间，首次为当前时间
     * @param gradeId       年级ID
     * @param promotionList 推广列表
     */
    void onSuccessGetPromotionListFromDb(String lastTime, int gradeId, List<PromotionInfo> promotionList);

    /**
     * 从数据库获取运营推广列表失败
     *
     * @param lastTime 最后刷新时间，首次为当前时间
     * @param gradeId  年级ID
     */
    void onFailureGetPromotionListFromDb(String lastTime, int gradeId);
}
