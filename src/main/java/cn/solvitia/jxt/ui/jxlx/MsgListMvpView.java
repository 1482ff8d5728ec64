package cn.solvitia.jxt.ui.jxlx;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.jxt.internal.domain.MsgGroupModel;

import java.util.List;

/**
 * 功能：消息列表 mvp view
 */

public interface MsgListMvpView extends MvpView {

    /**
     * db 查询数据成功
     */
    void onSuccessFromDb(List<MsgGroupModel> msgGroupList);

    /**
     * 从 db 删除 msgGroupSet 中的消息组成功
     */
    void onSuccessDeleteMsgGroupFromDb(List<Long> msgGroupSet);

    /**
     * 从 server 获取数据成功
     */
    void onSuccessFromServer();

    /**
     * 从db，或者从 server 获取数据失败
     */
    void onFailed(Throwable e);

}
