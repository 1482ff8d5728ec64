/*
 * Copies the two launch extras from the activity's intent into its gradeInfo and gradeInputType
 * fields when ARouter injection runs on a GradeNewInputActivity.
 */
package cn.solvitia.gradenew.ui.gradeinput;

import cn.solvitia.gradenew.internal.domain.GradeInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GradeNewInputActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GradeNewInputActivity substitute = (GradeNewInputActivity)target;
    // getSerializableExtra gives null when the extra is missing, so gradeInfo is then null.
    substitute.gradeInfo = (cn.solvitia.gradenew.internal.domain.GradeInfo) substitute.getIntent().getSerializableExtra("PARAM_GRADE_INPUT_GRADE_INFO_SERIALIZABLE");
    // The field's current value is the default, so a missing int extra leaves gradeInputType
    // unchanged.
    substitute.gradeInputType = substitute.getIntent().getIntExtra("PARAM_GRADE_INPUT_ACTIVITY_GRADE_INPUT_TYPE_INT", substitute.gradeInputType);
  }
}
