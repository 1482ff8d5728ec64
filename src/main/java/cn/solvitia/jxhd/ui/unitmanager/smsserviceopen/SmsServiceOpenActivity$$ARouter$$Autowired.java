/*
 * Fills SmsServiceOpenActivity's ARouter-annotated fields from the launching Intent. className
 * keeps its current value when the Intent has no extras bundle or no such key. groupId keeps its
 * current value when the long extra is missing.
 */
package cn.solvitia.jxhd.ui.unitmanager.smsserviceopen;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmsServiceOpenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmsServiceOpenActivity substitute = (SmsServiceOpenActivity)target;
    // The null check on getExtras is needed because getString is called on the Bundle itself;
    // getIntExtra-style accessors like the one below handle a missing bundle on their own.
    substitute.className = substitute.getIntent().getExtras() == null ? substitute.className : substitute.getIntent().getExtras().getString("PARAM_JXHD_SMS_SERVICE_OPEN_ACTIVITY_CLASS_NAME_STRING", substitute.className);
    substitute.groupId = substitute.getIntent().getLongExtra("PARAM_JXHD_SMS_SERVICE_OPEN_ACTIVITY_GROUP_ID_LONG", substitute.groupId);
  }
}
