package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A sex (id 1 boy, 2 girl) with the appearances offered for it.
 */
public class UserSexBean implements Serializable {
    private long id;
    private List<AppearanceBean> appearanceBeans;

    public long getId() {
        return id;
    }

    public List<AppearanceBean> getAppearanceBeans() {
        return appearanceBeans;
    }
}
