package com.soltefen.news.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;

/**
 * Sets imService by looking up the /im/service/IMService route. The target must be a
 * NewsDetailPresenter or the cast throws.
 */
public class NewsDetailPresenter$$ARouter$$Autowired implements g {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.c.a_2.a().a(SerializationService.class);
        NewsDetailPresenter substitute = (NewsDetailPresenter) target;
        substitute.imService = (IMService) com.alibaba.android.arouter.c.a_2.a().a("/im/service/IMService").j();
    }
}
