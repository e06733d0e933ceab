/*
 * Immutable holder of a single Int userId; it has no behaviour.
 */
package com.welbetec.greenchat.request

class AlbumListRequest(val userId: Int)
