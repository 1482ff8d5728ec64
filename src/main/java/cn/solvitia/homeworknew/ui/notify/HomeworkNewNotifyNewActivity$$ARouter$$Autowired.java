/*
 * Copies launch arguments from the activity's Intent into its package-visible fields when ARouter
 * injection is run on the activity. The two ints and two strings fall back to the field's current
 * value when the key or the whole extras bundle is absent, so field initialisers such as the empty
 * homework title act as defaults. The three student lists are read as serializable extras and
 * assigned outright.
 */
package cn.solvitia.homeworknew.ui.notify;

import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class HomeworkNewNotifyNewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomeworkNewNotifyNewActivity substitute = (HomeworkNewNotifyNewActivity)target;
        substitute.unitId = substitute.getIntent().getIntExtra("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_UNIT_ID_INT", substitute.unitId);
        substitute.unitType = substitute.getIntent().getIntExtra("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_UNIT_TYPE_INT", substitute.unitType);
        substitute.unitName = substitute.getIntent().getExtras() == null ? substitute.unitName : substitute.getIntent().getExtras().getString("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_UNIT_NAME_STRING", substitute.unitName);
        substitute.homeworkTitle = substitute.getIntent().getExtras() == null ? substitute.homeworkTitle : substitute.getIntent().getExtras().getString("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_HOMEWORK_TITLE_STRING", substitute.homeworkTitle);
        // getSerializableExtra yields null for a missing key, so an absent list leaves its field
        // null instead of keeping any earlier value; the activity's initData replaces such nulls
        // with empty lists.
        substitute.finishList = (ArrayList<StuFinishInfo>)substitute.getIntent().getSerializableExtra("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_FINISH_LIST__PARCELABLE");
        substitute.unfinishList = (ArrayList<StuFinishInfo>)substitute.getIntent().getSerializableExtra("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_UNFINISH_LIST_PARCELABLE");
        substitute.excellentList = (ArrayList<StuFinishInfo>)substitute.getIntent().getSerializableExtra("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_EXCELLENT_LIST_PARCELABLE");
    }
}
