package com.soltefen.user.mvp.contract;

import java.util.List;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.MemberEntity;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public interface SelectContract {

    interface MyContractView extends IView {

        void showItems(List<MemberEntity> items);

        /**
         * Uses the same element type as showItems, with a separate callback for entries added
         * after the first list.
         */
        void showMoreItems(List<MemberEntity> additionals);

        void showDetail(UserInfo detail);

        void showSelected(int position);

        void showPosition(int position);

        void showToast(String message);

        void hideLoading();
    }
}
