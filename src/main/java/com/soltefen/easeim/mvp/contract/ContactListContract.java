/*
 * Declares the contact list view's callbacks for empty states and ending a refresh.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ContactListContract {
  interface ContactListView extends IView {

    void showEmptyView();

    void onEmpty();

    void finishRefresh();
  }
}
