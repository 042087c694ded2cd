/*
 * An id and name pair that a picker shows by its name.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class AppearanceBean implements Serializable, IPickerViewData {
    private long id;
    private String name;

    /**
     * This is the only constructor, so both values are set at creation, and there are no setters.
     */
    public AppearanceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        // The picker label is exactly the name as given.
        return getName();
    }
}
