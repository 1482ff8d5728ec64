package cn.solvitia.clocktasknew.ui.statis;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktasknew.internal.domain.ClockPersonData;

import java.util.List;

/**
 * 打卡排行榜
 */
public interface UnitClockRankingListMvpView extends MvpView{
    /**
     * 获取数据成功
     */
    void onSuccessGetUnitClockRankingListFromServer(List<ClockPersonData> clockPersonDataList);

    /**
     * 获取数据失败
     */
    void onFailGetUnitClockRankingListFromServer(String str);
}
