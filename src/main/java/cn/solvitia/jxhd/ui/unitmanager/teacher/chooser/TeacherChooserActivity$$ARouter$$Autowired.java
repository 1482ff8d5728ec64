/*
 * Copies four launch extras from the intent of the TeacherChooserActivity passed in into its
 * package-private fields when ARouter injection runs; each lookup passes the field's current value
 * as the default, so a missing extra leaves that field as it was.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.chooser;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherChooserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherChooserActivity substitute = (TeacherChooserActivity)target;
    // Long and int lookups must match the type the launcher stored; Android returns the supplied
    // default for an absent key or a value of another type.
    substitute.choosedTeacherId = substitute.getIntent().getLongExtra("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_CHOOSED_TEACHER_ID_LONG", substitute.choosedTeacherId);
    substitute.choosedSubjectId = substitute.getIntent().getIntExtra("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_CHOOSED_SUBJECT_ID_INT", substitute.choosedSubjectId);
    substitute.unitId = substitute.getIntent().getLongExtra("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_UNIT_ID_LONG", substitute.unitId);
    substitute.parentActivityFlag = substitute.getIntent().getIntExtra("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_PARENT_ACTIVITY_FLAG_INT", substitute.parentActivityFlag);
  }
}
