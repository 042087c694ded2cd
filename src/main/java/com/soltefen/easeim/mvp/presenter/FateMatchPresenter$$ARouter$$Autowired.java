/*
 * Injects the routed dependency into a FateMatchPresenter. ARouter calls inject with the
 * presenter, which first fetches the serialization service. It then resolves the path
 * "/im/service/IMService" and assigns the result to the presenter's imService field.
 */
package com.soltefen.easeim.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;

public class FateMatchPresenter$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FateMatchPresenter substitute = (FateMatchPresenter) target;
    substitute.imService = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
  }
}
