/*
 * Holds an empty IModel and a view that takes a ContactEntity list and clears its input fields.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.ContactEntity;

import java.util.List;

public interface ListContract {

    interface ListModel extends IModel {

    }

    interface AddContactContractModel extends IView {
        void setContactList(List<ContactEntity> contactList);
        void clearInputs();

    }
}
