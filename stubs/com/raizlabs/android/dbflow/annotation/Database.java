// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): marks a database class; DatabaseDefinition reads name and version from it.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    /** Database name (file = name + ".db"); empty = the class's simple name. */
    String name() default "";

    int version() default 1;

    boolean foreignKeyConstraintsEnforced() default false;
}
