/*
 * Null-safe equality: true for the same reference (including both null), otherwise
 * first.equals(second) when first is non-null.
 */
package com.cmcm.cn.loginsdk.infoc.map;

public class ObjectUtils {
	public static boolean objectsEqual(Object first, Object second) {
		return first == second || first != null && first.equals(second);
	}
}
