/*
 * Copies two intent extras into a SettingGradeActivity when ARouter injection runs. The unit-model
 * list comes from a serializable extra. The org name comes from the extras bundle, and the field
 * keeps its current value when there are no extras or no such key.
 */
package cn.solvitia.grade.ui.settinggrade;

import cn.solvitia.grade.internal.domain.GradeUnitModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class SettingGradeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingGradeActivity substitute = (SettingGradeActivity)target;
    // This line has no extras check, so a missing key leaves the list null;
    // SettingGradeActivity.initData then swaps null for an empty list.
    substitute.gradeUnitModelList = (ArrayList<GradeUnitModel>)substitute.getIntent().getSerializableExtra("PARAM_GRADE_SETTING_GRADE_ACTIVITY_GRADE_UNIT_MODEL_LIST");
    
    substitute.orgName = substitute.getIntent().getExtras() == null ? substitute.orgName : substitute.getIntent().getExtras().getString("PARAM_GRADE_SETTING_GRADE_ACTIVITY_ORG_NAME_STRING", substitute.orgName);
    
  }
}
