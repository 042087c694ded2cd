// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): marks a field stored as a column (documentation only; the adapters are hand-written).
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** Column name; empty = the field name. */
    String name() default "";
}
