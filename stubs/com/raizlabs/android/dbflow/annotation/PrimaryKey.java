// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): marks a primary-key field (documentation only; the adapters are hand-written).
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    boolean autoincrement() default false;

    boolean rowID() default false;
}
