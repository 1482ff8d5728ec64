/*
 * Fills GroupMemberActivity's groupId from the launching intent when ARouter injection runs on
 * that activity.
 */
package cn.solvitia.jxhd.ui.msglist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupMemberActivity substitute = (GroupMemberActivity)target;
    // Falls back to the field's current value, which is 0 unless already set, when the intent has
    // no such extra.
    substitute.groupId = substitute.getIntent().getLongExtra("PARAM_JXHD_GROUP_MEMBER_ACTIVITY_GROUP_ID_LONG", substitute.groupId);
  }
}
