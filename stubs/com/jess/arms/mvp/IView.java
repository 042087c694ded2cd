// Stand-in for MVPArms (com.jess.arms): the view side of MVP.
package com.jess.arms.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    /**
     * Abstract in MVPArms; this stub shows a short toast.
     */
    default void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    default void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    default void killMyself() {
    }
}
