/*
 * Fills MyPresenter's imService by building the "/im/service/IMService" route with ARouter and
 * casting the result to IMService. inject must receive a MyPresenter, because the cast fails for
 * any other object.
 */
package com.soltefen.user.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPresenter substitute = (MyPresenter)target;
    substitute.imService = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
  }
}
