/*
 * Immutable holder of a phone number and a loginCode, both Strings.
 */
package com.welbetec.greenchat.request

class BindPhoneRequest(val phone: String, val loginCode: String)
