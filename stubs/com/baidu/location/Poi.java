// Plain local stand-in for the Baidu map/location/search SDK: a place near a location fix.
package com.baidu.location;

public final class Poi {
    private final String id;
    private final String name;

    Poi(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Poi{" + id + ", " + name + "}";
    }
}
