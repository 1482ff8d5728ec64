/*
 * Copies the fragment's arguments Bundle into the three annotated fields of a
 * BottomDialogFragment, using the same keys as their @Autowired names, when ARouter's inject is
 * called with that fragment.
 */
package cn.solvitia.gradenew.ui.settinggrade.bottomdialogfragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class BottomDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BottomDialogFragment substitute = (BottomDialogFragment)target;
    // getArguments() is dereferenced with no check, so arguments must be set before inject runs.
    // The int and String reads fall back to the field's current value when the key is absent. The
    // list read has no default, so a missing key leaves it null.
    substitute.settingType = substitute.getArguments().getInt("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", substitute.settingType);
    substitute.settingModelList = (ArrayList<cn.solvitia.gradenew.internal.domain.SettingModel>) substitute.getArguments().getSerializable("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST");
    substitute.inputOtherExamSort = substitute.getArguments().getString("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_INPUT_OTHER_EXAM_TYPE_STRING", substitute.inputOtherExamSort);
  }
}
