/*
 * Declares no fields or members, so every instance carries no data.
 */
package com.welbetec.greenchat.request

class AlipayBindSignRequest
