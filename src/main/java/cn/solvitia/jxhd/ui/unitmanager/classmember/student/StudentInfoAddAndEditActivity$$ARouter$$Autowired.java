/*
 * Copies launch extras from the activity's Intent into the package-visible fields of
 * StudentInfoAddAndEditActivity when ARouter.getInstance().inject is called on that activity. Int
 * and long values are read straight from the Intent. String values are read from its extras
 * Bundle. Every field passes its current value as the default, so a missing key leaves the field
 * as the activity set it.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentInfoAddAndEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any other object, so this injector
    // serves only that one activity.
    StudentInfoAddAndEditActivity substitute = (StudentInfoAddAndEditActivity)target;
    // An absent key keeps the field's current value, so a launch without this flag leaves fromFlag
    // at 0. That matches none of the FLAG_ constants, and setPage then selects no mode.
    substitute.fromFlag = substitute.getIntent().getIntExtra("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FROM_FLAG_INT", substitute.fromFlag);

    substitute.groupId = substitute.getIntent().getLongExtra("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GROUP_ID_LONG", substitute.groupId);

    substitute.stuId = substitute.getIntent().getLongExtra("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_STU_ID_LONG", substitute.stuId);

    substitute.featureId = substitute.getIntent().getLongExtra("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FEATURE_ID_LONG", substitute.featureId);

    substitute.contactFirstRelation = substitute.getIntent().getIntExtra("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_REL_ID_INT", substitute.contactFirstRelation);

    // getExtras() returns null when no extras were set, and the check then keeps the field's prior
    // value instead of calling into a null Bundle. Strings left null here are turned into empty
    // strings by the activity's initData.
    substitute.oldStuName = substitute.getIntent().getExtras() == null ? substitute.oldStuName : substitute.getIntent().getExtras().getString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_NAME_STRING", substitute.oldStuName);

    substitute.oldStuGender = substitute.getIntent().getExtras() == null ? substitute.oldStuGender : substitute.getIntent().getExtras().getString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GENDER_STRING", substitute.oldStuGender);

    substitute.oldStuPetName = substitute.getIntent().getExtras() == null ? substitute.oldStuPetName : substitute.getIntent().getExtras().getString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_PET_NAME_STRING", substitute.oldStuPetName);

    substitute.oldStuBirth = substitute.getIntent().getExtras() == null ? substitute.oldStuBirth : substitute.getIntent().getExtras().getString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_BIRTH_STRING", substitute.oldStuBirth);

    substitute.oldFirstContactRelation = substitute.getIntent().getExtras() == null ? substitute.oldFirstContactRelation : substitute.getIntent().getExtras().getString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_REL_NAME_STRING", substitute.oldFirstContactRelation);

    substitute.oldFirstContactName = substitute.getIntent().getExtras() == null ? substitute.oldFirstContactName : substitute.getIntent().getExtras().getString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_NAME_STRING", substitute.oldFirstContactName);

    substitute.oldFirstContactPhone = substitute.getIntent().getExtras() == null ? substitute.oldFirstContactPhone : substitute.getIntent().getExtras().getString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_MOBILE_STRING", substitute.oldFirstContactPhone);
  }
}
