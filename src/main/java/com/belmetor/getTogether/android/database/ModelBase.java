/*
 * Base class of stored models, giving each a shallow copy that shares referenced objects, such as
 * Dates, with its source.
 */
package com.belmetor.getTogether.android.database;

/**
 * Base of the stored models.
 */
public class ModelBase implements Cloneable {
	/**
	 * A new object of the same class with the same field values.
	 */
	public ModelBase copy() {
		try {
			return (ModelBase) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
