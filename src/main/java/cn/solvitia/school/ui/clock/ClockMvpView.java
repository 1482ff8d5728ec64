package cn.solvitia.school.ui.clock;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.school.internal.domain.ClockGroupInfo;
import cn.solvitia.school.internal.domain.ClockRecord;

/**
 * 打卡Activity接口
 */
public interface ClockMvpView extends MvpView {

    /**
     * 获取打卡人员班组基本信息（未获取到班组信息时为null）
     */
    void onSuccessGetClockGroupInfoFromServer(ClockGroupInfo clockGroupInfo);

    /**
     * 获取打卡人员班组基本信息失败
     */
    void onFailedGetClockGroupInfoFromServer(String message);

    /**
     * 保存打卡记录成功
     */
    void onSuccessSaveClockRecordToServer(ClockRecord clockRecord);

    /**
     * 保存打卡记录失败
     */
    void onFailedSaveClockRecordToServer(String message);

    /**
     * 获取名人名言成功
     */
    void onSuccessGetFamousQuote(String fromName);

    /**
     * 获取名人名言失败
     */
    void onFailedGetFamousQuote();

}
