/*
 * Fills RegisterPresenter's ARouter-annotated field. inject() casts the target and sets imService
 * to whatever ARouter returns for "/im/service/IMService". RegisterPresenter's constructor starts
 * this through ARouter.getInstance().inject(this).
 */
package com.soltefen.login.mvp.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;

public class RegisterPresenter$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // Any target that is not a RegisterPresenter throws a ClassCastException here.
        RegisterPresenter substitute = (RegisterPresenter) target;
        substitute.imService = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
    }
}
