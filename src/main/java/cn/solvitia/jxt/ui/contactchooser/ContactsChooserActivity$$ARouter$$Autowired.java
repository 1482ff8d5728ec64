/*
 * Copies the launch extras of a ContactsChooserActivity into its package-visible fields; ARouter
 * calls inject with that activity as the target. Each field keeps its current value when its extra
 * is missing. The exception is choosedList, which takes whatever getSerializableExtra returns,
 * including null.
 */
package cn.solvitia.jxt.ui.contactchooser;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContactsChooserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContactsChooserActivity substitute = (ContactsChooserActivity)target;
    // The extras Bundle is null-checked first because getString is called on it directly. With no
    // extras at all, forwardContent stays unchanged.
    substitute.forwardContent = substitute.getIntent().getExtras() == null ? substitute.forwardContent : substitute.getIntent().getExtras().getString("PARAM_CONTACTS_CHOOSER_ACTIVITY_FORWARD_CONTENT_STRING", substitute.forwardContent);
    // The cast is unchecked. A missing extra leaves choosedList null, so the activity replaces it
    // with an empty list after injection.
    substitute.choosedList = (java.util.ArrayList<java.util.Map<java.lang.String, java.lang.Object>>)substitute.getIntent().getSerializableExtra("PARAM_JXT_CONTACTS_CHOOSER_ACTIVITY_CHOOSED_LIST_SERIALIZABLE");
    substitute.flagRXBus = substitute.getIntent().getBooleanExtra("PARAM_JXT_CONTACTS_CHOOSER_ACTIVITY_CONTACT_CHOOSE_WHETER_RXBUS", substitute.flagRXBus);
    substitute.showPersonTypeFlag = substitute.getIntent().getIntExtra("PARAM_JXT_CONTACTS_CHOOSER_ACTIVITY_SHOW_PERSON_TYPE_FLAG_INT", substitute.showPersonTypeFlag);
    substitute.ifSelectSinglePersonType = substitute.getIntent().getBooleanExtra("PARAM_JXT_CONTACTS_CHOOSER_ACTIVITY_SELECT_SINGLE_PERSON_TYPE_FLAG_BOOLEAN", substitute.ifSelectSinglePersonType);
  }
}
