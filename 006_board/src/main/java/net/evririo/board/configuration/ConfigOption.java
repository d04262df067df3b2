/*
 * Marks a public static field as a setting stored at a dotted YAML path, with optional '&' color
 * translation.
 */
package net.evririo.board.configuration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigOption {

    String path();

    boolean color() default false;
}
