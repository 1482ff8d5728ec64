package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

/** 打卡人员名单的View层 */
public interface ClockPersonListMvpView extends MvpView {

  /** 获取打卡人员列表失败 */
  void onFailedGetClockPersonList(String errMsg);

  /** 获取打卡人员列表成功 */
  void onSuccessGetClockPersonList(Map<String, Object> map);
}
