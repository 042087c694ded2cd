// Stand-in for ARouter (com.alibaba.android.arouter): marks a field filled by a hand-written X$$ARouter$$Autowired syringe.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Autowired {
    String name() default "";

    boolean required() default false;

    String desc() default "";
}
