/*
 * Runtime-retained field annotation read reflectively by collectSearchItems: defName is the label
 * id, multiName holds type:id label overrides, index sets sort order.
 */
package com.zalvania.base.view.search;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SearchField {
    int defName() default 0;
    String[] multiName() default {};
    int index() default -1;
}
