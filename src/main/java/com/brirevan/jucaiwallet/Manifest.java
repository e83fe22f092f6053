/*
 * Holds the fully qualified name of a custom permission as a constant.
 */
package com.brirevan.jucaiwallet;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.brirevan.jucaiwallet.permission.JPUSH_MESSAGE";
	}
}
