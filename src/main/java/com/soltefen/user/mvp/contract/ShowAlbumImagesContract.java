/*
 * View contract with a single callback that marks its result as OK.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ShowAlbumImagesContract {

    interface ShowAlbumImagesView extends IView {
        void setResultOk();

    }

}
