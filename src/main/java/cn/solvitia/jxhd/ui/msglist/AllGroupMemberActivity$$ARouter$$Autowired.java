/*
 * Copies the group id extra from the target activity's launching intent into its groupId field,
 * keeping the field's current value when the extra is absent.
 */
package cn.solvitia.jxhd.ui.msglist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllGroupMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means inject only accepts an AllGroupMemberActivity; any other target throws
    // ClassCastException.
    AllGroupMemberActivity substitute = (AllGroupMemberActivity)target;
    substitute.groupId = substitute.getIntent().getLongExtra("PARAM_JXHD_ALL_GROUP_MEMBER_ACTIVITY_GROUP_ID_LONG", substitute.groupId);
  }
}
