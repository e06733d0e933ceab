/*
 * Immutable holder of one account String, passed on exactly as given.
 */
package com.welbetec.greenchat.request

class ManualBindAlipayRequest(val account: String)
