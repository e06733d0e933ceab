/*
 * Declares nothing, so an instance holds no state at all.
 */
package com.welbetec.greenchat.request

class PolicyRequest
