/*
 * Copies route parameters from the launching Intent into ContactDetailActivity's package-visible
 * fields when ARouter injects the activity. Each field's current value is passed as the default,
 * so a missing extra leaves the field unchanged.
 */
package cn.solvitia.jxhd.ui.contact.contactdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContactDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ContactDetailActivity substitute = (ContactDetailActivity)target;
        substitute.unitId = substitute.getIntent().getLongExtra("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_UNIT_ID_LONG", substitute.unitId);
        substitute.userId = substitute.getIntent().getLongExtra("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_USER_ID_LONG", substitute.userId);
        // getExtras can be null when no extras were sent, so the string read is guarded, while the
        // typed getXxxExtra calls fall back to the default themselves.
        substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_NAME_STRING", substitute.name);
        substitute.contactTypeIsTeacher = substitute.getIntent().getBooleanExtra("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_CONTACT_TYPE_IS_TEACHER_BOOLEAN", substitute.contactTypeIsTeacher);
    }
}
