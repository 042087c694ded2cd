// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): marks a model class stored in a table of the given database.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    /** The @Database class the table belongs to. */
    Class<?> database();

    /** Table name; empty = the class's simple name. */
    String name() default "";

    boolean allFields() default false;
}
