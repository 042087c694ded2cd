// Stand-in for AndroidEventBus (org.simple.eventbus): a (parameter type, tag) pair that subscribers are keyed by.
package org.simple.eventbus;

import java.util.Objects;

public final class EventType {
    public static final String DEFAULT_TAG = "default_tag";

    public final Class<?> paramClass;
    public final String tag;

    public EventType(Class<?> paramClass, String tag) {
        this.paramClass = paramClass;
        this.tag = tag == null ? DEFAULT_TAG : tag;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventType)) return false;
        EventType other = (EventType) o;
        return paramClass == other.paramClass && tag.equals(other.tag);
    }

    @Override
    public int hashCode() { return Objects.hash(paramClass, tag); }

    @Override
    public String toString() { return "EventType{" + paramClass.getName() + ", tag=" + tag + "}"; }
}
