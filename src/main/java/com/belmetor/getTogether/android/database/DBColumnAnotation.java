/*
 * Runtime field annotation that Database reads through reflection to find a model's key and the
 * fields left out of its table.
 */
package com.belmetor.getTogether.android.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field as the table's key, or as a field that is not stored.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DBColumnAnotation {
	boolean isPrimaryKey() default false;

	boolean ignoredSerailize() default false;
}
