/*
 * Fills MsgReceiveAndSendJxhdActivity fields from its launch Intent through ARouter. inject casts
 * the target to that activity and reads groupId as a long extra. It reads forwardContent,
 * forwardMsg and forwardFilePath as strings from the extras Bundle. Any field whose key is absent
 * keeps its current value.
 */
package cn.solvitia.jxhd.ui.msglist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgReceiveAndSendJxhdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgReceiveAndSendJxhdActivity substitute = (MsgReceiveAndSendJxhdActivity)target;
    // getLongExtra takes the field's current value as the default, so it needs no null check on
    // the extras.
    substitute.groupId = substitute.getIntent().getLongExtra("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_GROUP_ID_LONG", substitute.groupId);
    // The string fields check getExtras() first, because with no extras there is no Bundle to read
    // from.
    substitute.forwardContent = substitute.getIntent().getExtras() == null ? substitute.forwardContent : substitute.getIntent().getExtras().getString("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_FORWARD_CONTENT_STRING", substitute.forwardContent);
    substitute.forwardMsg = substitute.getIntent().getExtras() == null ? substitute.forwardMsg : substitute.getIntent().getExtras().getString("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_FORWARD_MSG_STRING", substitute.forwardMsg);
    substitute.forwardFilePath = substitute.getIntent().getExtras() == null ? substitute.forwardFilePath : substitute.getIntent().getExtras().getString("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_FORWARD_FILE_PATH_STRING", substitute.forwardFilePath);
  }
}
