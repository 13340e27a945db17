/*
 * Declares a marker annotation with no elements; lacking @Retention, reflection cannot see it at
 * runtime.
 */
package net.seldavan.snowsword.util.Other;

public @interface Inject {
}
