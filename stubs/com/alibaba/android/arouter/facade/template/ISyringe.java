// Stand-in for ARouter (com.alibaba.android.arouter): implemented by the tree's X$$ARouter$$Autowired classes.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
