/*
 * Copies the launch extras into a GradeInputActivity when ARouter injects it: the serialized grade
 * sheet and the input type. The activity has to call inject before it reads either field.
 */
package cn.solvitia.grade.ui.gradeinput;

import cn.solvitia.grade.internal.domain.GradeInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GradeInputActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GradeInputActivity substitute = (GradeInputActivity)target;
    substitute.gradeInfo = (GradeInfo) substitute.getIntent().getSerializableExtra("PARAM_GRADE_INPUT_GRADE_INFO_SERIALIZABLE");
    // If the type extra is missing, the field keeps its current value, which starts at 0.
    substitute.gradeInputType = substitute.getIntent().getIntExtra("PARAM_GRADE_INPUT_ACTIVITY_GRADE_INPUT_TYPE_INT", substitute.gradeInputType);
  }
}
