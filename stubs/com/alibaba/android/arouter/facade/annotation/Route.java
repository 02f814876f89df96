/*
 * Stand-in for ARouter's @Route (the real router builds its route table with a Gradle plugin or
 * by scanning the dex, neither of which works here): marks an activity with its route path.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
