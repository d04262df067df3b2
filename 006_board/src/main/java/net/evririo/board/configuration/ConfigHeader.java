/*
 * Supplies header lines for a settings file; ConfigLoader joins them with newlines and applies
 * them only when it saves.
 */
package net.evririo.board.configuration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConfigHeader {

    String[] lines();
}
