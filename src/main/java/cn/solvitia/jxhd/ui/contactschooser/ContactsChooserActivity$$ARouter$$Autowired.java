/*
 * Copies two optional string extras from the launching intent into ContactsChooserActivity's
 * forwardContent and forwardFilePath fields when ARouter injects that activity. It also fetches
 * ARouter's SerializationService into a field before touching the target.
 */
package cn.solvitia.jxhd.ui.contactschooser;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContactsChooserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContactsChooserActivity substitute = (ContactsChooserActivity)target;
    // If the intent has no extras bundle, or the key is absent, the field keeps the value it
    // already held, because that value is also passed as getString's default.
    substitute.forwardContent = substitute.getIntent().getExtras() == null ? substitute.forwardContent : substitute.getIntent().getExtras().getString("PARAM_JXHD_CONTACTS_CHOOSER_ACTIVITY_FORWARD_CONTENT_STRING", substitute.forwardContent);
    substitute.forwardFilePath = substitute.getIntent().getExtras() == null ? substitute.forwardFilePath : substitute.getIntent().getExtras().getString("PARAM_JXHD_CONTACTS_CHOOSER_ACTIVITY_FORWARD_FILE_PATH_STRING", substitute.forwardFilePath);
  }
}
