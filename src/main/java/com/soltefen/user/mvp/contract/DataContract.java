/*
 * Pairs an empty view with a model whose getData hands back an RxJava Observable of ItemListHolder
 * for callers to subscribe to.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.ItemListHolder;

import io.reactivex.Observable;

public interface DataContract {

    interface DataView extends IView {

    }

    interface DataModel extends IModel {

        Observable<ItemListHolder> getData();

    }

}
