/*
 * View contract with one callback that gets back an id and its content text.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface NoticeContract {

    interface AddPhraseContract extends IView {
        void returnResult(long id, String content);

    }
}
