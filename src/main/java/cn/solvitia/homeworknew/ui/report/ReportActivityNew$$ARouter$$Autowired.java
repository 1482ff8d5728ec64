/*
 * Copies the string extra under PARAM_HOMEWORK_NEW_REPORT_ACTIVITY_WID_STRING into
 * ReportActivityNew.wid when ARouter injects the activity.
 */
package cn.solvitia.homeworknew.ui.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivityNew$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivityNew substitute = (ReportActivityNew)target;
    // If the Intent has no extras bundle or the key is absent, wid keeps its current value.
    substitute.wid = substitute.getIntent().getExtras() == null ? substitute.wid : substitute.getIntent().getExtras().getString("PARAM_HOMEWORK_NEW_REPORT_ACTIVITY_WID_STRING", substitute.wid);
  }
}
