/*
 * Fills SettingActivity's imService field by building the "/im/service/IMService" route and
 * casting its navigation result; ARouter.inject runs it, so the field is set only once that call
 * has been made.
 */
package com.soltefen.user.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    substitute.imService = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
  }
}
