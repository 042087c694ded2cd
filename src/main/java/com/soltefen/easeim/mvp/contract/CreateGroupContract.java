/*
 * Declares the group-creation view's callbacks for showing group settings, listing appointment
 * methods to choose from, and closing once creation succeeds.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.easeim.mvp.model.entity.GroupSettings;

import me.jessyan.armscomponent.commonsdk.entity.AppointmentMethodBean;

import java.util.List;

public interface CreateGroupContract {
  interface CreateGroupView extends IView {

    void showGroupSettings(GroupSettings group);

    void showAppointmentMethods(List<AppointmentMethodBean> list);

    void closeOnSuccess();
  }
}
