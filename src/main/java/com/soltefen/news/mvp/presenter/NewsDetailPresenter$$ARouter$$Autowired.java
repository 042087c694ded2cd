/*
 * ARouter injector for NewsDetailPresenter. When inject is called with a presenter, it looks up
 * the IMService registered at /im/service/IMService and assigns it to the presenter's public
 * imService field.
 */
package com.soltefen.news.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsDetailPresenter$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // A target of any other type fails this cast with a ClassCastException.
        NewsDetailPresenter substitute = (NewsDetailPresenter) target;
        substitute.imService = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
    }
}
