/*
 * Immutable holder of a single key String; no other fields.
 */
package com.welbetec.greenchat.request

class RechargeListRequest(val key: String)
