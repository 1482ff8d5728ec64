/*
 * Copies launch parameters from the activity's Intent into its fields when ARouter injection runs
 * on it. Each field is read under its own extra key, with the field's current value as the
 * default, so any key the Intent lacks leaves that field unchanged.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockResultPersonnelListActivityNew$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ClockResultPersonnelListActivityNew substitute = (ClockResultPersonnelListActivityNew)target;
        // The two String values come from the extras Bundle, which is checked for null first; when
        // the Intent has no Bundle at all, title and theme keep whatever they already held.
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TITLE_STRING", substitute.title);
        substitute.theme = substitute.getIntent().getExtras() == null ? substitute.theme : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_THEME_STRING", substitute.theme);
        // The int and long values are read through the Intent's own getters with the field as
        // default, so these reads need no null check on the Bundle.
        substitute.unitId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_ID_INT", substitute.unitId);
        substitute.unitType = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_TYPE_INT", substitute.unitType);
        substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_ID_INT", substitute.taskId);
        substitute.taskDate = substitute.getIntent().getLongExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_DATE_LONG", substitute.taskDate);

    }
}
