/*
 * Copies the launch intent's extras into the dynamicId, creatorName, msgIsPraise, replyCommentId
 * and circleId fields of CircleNewDynamicDetailsActivity when ARouter injection runs on it. Each
 * field keeps its current value whenever its key is missing.
 */
package cn.solvitia.circlenew.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleNewDynamicDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleNewDynamicDetailsActivity substitute = (CircleNewDynamicDetailsActivity)target;
    substitute.dynamicId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_DYNAMIC_ID_LONG", substitute.dynamicId);
    // Bundle.getString is used here because it takes a default, so creatorName survives a missing
    // key. The null check covers an intent that carries no extras bundle at all.
    substitute.creatorName = substitute.getIntent().getExtras() == null ? substitute.creatorName : substitute.getIntent().getExtras().getString("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CREATOR_NAME_STRING", substitute.creatorName);
    substitute.msgIsPraise = substitute.getIntent().getBooleanExtra("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_MSG_IS_PRAISE_BOOLEAN", substitute.msgIsPraise);
    substitute.replyCommentId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_REPLY_COMMENT_ID_LONG", substitute.replyCommentId);
    substitute.circleId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CIRCLE_ID_LONG", substitute.circleId);
  }
}
