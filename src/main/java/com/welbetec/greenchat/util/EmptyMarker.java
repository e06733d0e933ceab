/*
 * Package-private class with no fields or methods.
 */
package com.welbetec.greenchat.util;

class EmptyMarker {
}
