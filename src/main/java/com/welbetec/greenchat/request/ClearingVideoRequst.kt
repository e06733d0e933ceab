/*
 * Immutable holder of three String ids: calledUserId, orderId, createOrderId.
 */
package com.welbetec.greenchat.request

class ClearingVideoRequst(val calledUserId: String, val orderId: String, val createOrderId: String)
