package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The choices the server offers for a member's sex, appearance and appointment method.
 */
public class UserFilterOptions implements Serializable {
    private List<UserSexBean> userSexBeans;
    private List<AppointmentMethodBean> appointmentMethodBeans;

    public List<UserSexBean> getUserSexBeans() {
        return userSexBeans;
    }

    public List<AppointmentMethodBean> getAppointmentMethodBeans() {
        return appointmentMethodBeans;
    }
}
