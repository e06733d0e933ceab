/*
 * Generic interface with no members; nothing in it uses T.
 */
package com.welbetec.greenchat.util;

public interface GenericMarker<T> {
}
