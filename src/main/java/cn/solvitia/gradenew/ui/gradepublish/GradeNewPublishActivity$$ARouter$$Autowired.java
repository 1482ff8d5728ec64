/*
 * Reads the grade data passed by the launching intent into the publish screen. inject casts the
 * target to GradeNewPublishActivity and copies the serializable extra into its gradeInfo field.
 * The activity reads gradeInfo right after this, so the intent must carry that extra.
 */
package cn.solvitia.gradenew.ui.gradepublish;

import cn.solvitia.gradenew.internal.domain.GradeInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GradeNewPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GradeNewPublishActivity substitute = (GradeNewPublishActivity)target;
    substitute.gradeInfo = (GradeInfo) substitute.getIntent().getSerializableExtra("PARAM_GRADE_NEW_GRADE_PUBLISH_ACTIVITY_GRADE_INFO_SERIALIZABLE");
  }
}
