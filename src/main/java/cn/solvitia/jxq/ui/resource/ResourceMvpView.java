/*
 * Callback contract the resource presenter uses to hand the category list it read from the local
 * database back to the screen.
 */
package cn.solvitia.jxq.ui.resource;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homemodule.internal.domain.InformationTypeInfo;

import java.util.List;

public interface ResourceMvpView extends MvpView {
  /**
   * 从数据库中获取资料库分类信息成功
   * @param rootCode 根资料库的名称
   * @param dir 类别信息
   */
  void onSuccessGetInformationTypeFromDb(String rootCode, int dir, List<InformationTypeInfo> list);
}
