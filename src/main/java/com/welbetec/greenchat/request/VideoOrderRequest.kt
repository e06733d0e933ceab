/*
 * Immutable holder of two Int user ids, fromUserId and toUserId.
 */
package com.welbetec.greenchat.request

class VideoOrderRequest(val fromUserId: Int, val toUserId: Int)
