/*
 * Fills ResourceActivity's routed fields from its launching Intent: positionCode from the extras
 * bundle, phase as an int extra, and informationTypeInfo decoded from a JSON string extra through
 * ARouter's SerializationService. positionCode and phase fall back to the field's current value
 * when the extra is absent. When no SerializationService is found, informationTypeInfo is left as
 * it was and an error is logged.
 */
package cn.solvitia.jxq.ui.resource;

import android.util.Log;

import cn.solvitia.homemodule.internal.domain.InformationTypeInfo;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResourceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call; a null result is handled below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResourceActivity substitute = (ResourceActivity)target;
    // The extras bundle is checked for null before getString is called on it; getIntExtra on the
    // next line returns the given default by itself when the extra is absent.
    substitute.positionCode = substitute.getIntent().getExtras() == null ? substitute.positionCode : substitute.getIntent().getExtras().getString("PARAM_APP_RESOURCE_ACTIVITY_POSITIONCODE_STRING", substitute.positionCode);
    substitute.phase = substitute.getIntent().getIntExtra("PARAM_APP_RESOURCE_ACTIVITY_PHASE_INT", substitute.phase);
    if (null != serializationService) {
      substitute.informationTypeInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("PARAM_APP_RESOURCE_ACTIVITY_INFORMATION_TYPE_OBJECT"), new TypeWrapper<InformationTypeInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'informationTypeInfo' in class 'ResourceActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
