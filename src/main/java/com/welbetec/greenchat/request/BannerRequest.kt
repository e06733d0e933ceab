/*
 * Immutable holder of one Int userId, with no methods of its own.
 */
package com.welbetec.greenchat.request

class BannerRequest(val userId: Int)
