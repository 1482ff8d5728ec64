/*
 * Copies a ClockPersonListFragment's launch arguments into its fields when ARouter injects it,
 * reading each value from the fragment's argument Bundle under a fixed key. A numeric field whose
 * key is missing keeps its current value, so any default it held before injection survives.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ClockPersonListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ClockPersonListFragment with its arguments set, because getArguments()
    // is dereferenced for every field below.
    ClockPersonListFragment substitute = (ClockPersonListFragment)target;
    substitute.personListType = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_TYPE_INT", substitute.personListType);
    // The person list has no fallback: a missing key leaves it null, and the fragment's initData
    // later replaces that null with an empty list.
    substitute.clockPersonModelList = (ArrayList<cn.solvitia.clocktasknew.internal.domain.ClockPersonModel>) substitute.getArguments().getSerializable("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_LIST");
    substitute.taskDate = substitute.getArguments().getLong("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_DATE_LONG", substitute.taskDate);
    substitute.taskId = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_ID_INT", substitute.taskId);
    substitute.unitId = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_UNIT_ID_INT", substitute.unitId);
    substitute.unitType = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_UNIT_TYPE_INT", substitute.unitType);
  }
}
