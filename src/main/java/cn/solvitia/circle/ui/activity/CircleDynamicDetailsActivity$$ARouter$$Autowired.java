/*
 * Copies launch values from the starting intent into the routed fields of a
 * CircleDynamicDetailsActivity when ARouter's inject is called with that activity. Each of the
 * five fields keeps its current value when its key is absent.
 */
package cn.solvitia.circle.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleDynamicDetailsActivity$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;

	@Override
	public void inject(Object target) {
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		CircleDynamicDetailsActivity substitute = (CircleDynamicDetailsActivity)target;
		substitute.dynamicId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_DYNAMIC_ID_LONG", substitute.dynamicId);
		// Only the string read checks getExtras for null first; the primitive getters on the
		// intent return the supplied default themselves when there are no extras.
		substitute.creatorName = substitute.getIntent().getExtras() == null ? substitute.creatorName : substitute.getIntent().getExtras().getString("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CREATOR_NAME_STRING", substitute.creatorName);
		substitute.msgIsPraise = substitute.getIntent().getBooleanExtra("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_MSG_IS_PRAISE_BOOLEAN", substitute.msgIsPraise);
		substitute.replyCommentId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_REPLY_COMMENT_ID_LONG", substitute.replyCommentId);
		substitute.circleId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CIRCLE_ID_LONG", substitute.circleId);
	}
}
