/*
 * Three-level region data. Provinces hold cities and cities hold area names, so a picker can step
 * down from province to city to area.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json, with its cities and their areas.
 */
public class ProvinceEntity implements IPickerViewData {
    private String name;
    /**
     * The field is named city to match the key it is read from, although it holds a list.
     * getCityList exposes it.
     */
    private List<City> city;

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A static nested class, so it needs no enclosing ProvinceEntity instance.
     */
    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        /**
         * Holds area names only, with no ids, and is null when unset.
         */
        public List<String> getArea() {
            return area;
        }
    }
}
