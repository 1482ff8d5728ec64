/*
 * Copies the fragment's three route arguments from its arguments Bundle into the matching fields
 * when inject runs. The fragment calls ARouter inject from onCreateView, so these values are set
 * before initView and onSupportVisible read them.
 */
package cn.solvitia.homeworknew.ui.detail;

import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExcellentStuListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExcellentStuListFragment substitute = (ExcellentStuListFragment)target;
    // The current field value is the default, so a missing key leaves wid as it was (0 on a fresh
    // fragment); the same holds for wbaType below.
    substitute.wid = substitute.getArguments().getInt("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_FRAGMENT_WID_INT", substitute.wid);
    substitute.wbaType = substitute.getArguments().getInt("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_FRAGMENT_WBA_TYPE_INT", substitute.wbaType);
    // No default is given, so a missing key leaves stuFinishInfo null, and onSupportVisible then
    // sends no requests.
    substitute.stuFinishInfo = (StuFinishInfo) substitute.getArguments().getParcelable("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_FRAGMENT_STU_INFO_MODEL");
  }
}
