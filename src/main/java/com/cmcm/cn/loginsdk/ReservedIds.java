/*
 * Declares an empty final class with no fields or methods.
 */
package com.cmcm.cn.loginsdk;

public final class ReservedIds {
}
