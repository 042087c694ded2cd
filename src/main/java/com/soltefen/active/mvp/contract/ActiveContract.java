/*
 * Declares ActiveView, a view contract that adds nothing beyond IView.
 */
package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ActiveContract {
  interface ActiveView extends IView {

  }
}
