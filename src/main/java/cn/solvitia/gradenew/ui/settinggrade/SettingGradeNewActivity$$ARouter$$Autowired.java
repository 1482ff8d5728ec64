/*
 * When ARouter.getInstance().inject is called on a SettingGradeNewActivity, copies two intent
 * extras into its fields: the serializable class list and the organisation name string.
 */
package cn.solvitia.gradenew.ui.settinggrade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class SettingGradeNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingGradeNewActivity substitute = (SettingGradeNewActivity)target;
    substitute.gradeUnitModelList = (ArrayList<cn.solvitia.gradenew.internal.domain.GradeUnitModel>)substitute.getIntent().getSerializableExtra("PARAM_GRADE_NEW_SETTING_GRADE_ACTIVITY_GRADE_UNIT_MODEL_LIST");
    // When the intent has no extras bundle, or the key is absent, orgName keeps its current value.
    substitute.orgName = substitute.getIntent().getExtras() == null ? substitute.orgName : substitute.getIntent().getExtras().getString("PARAM_GRADE_NEW_SETTING_GRADE_ACTIVITY_ORG_NAME_STRING", substitute.orgName);
  }
}
