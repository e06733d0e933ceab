/*
 * Immutable holder of a single Int userId, with no behaviour.
 */
package com.welbetec.greenchat.request

class HomeProjectRequest(val userId: Int)
