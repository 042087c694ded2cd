// Stand-in for ARouter (com.alibaba.android.arouter): a routed service; ARouter keeps one instance and calls init once.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
