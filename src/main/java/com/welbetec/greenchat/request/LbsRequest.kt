/*
 * Immutable holder of province, city and coordinates, all kept as Strings.
 */
package com.welbetec.greenchat.request

class LbsRequest(val province: String, val city: String, val longitude: String, val latitude: String)
