/*
 * Immutable holder of a single Int id; no other members exist.
 */
package com.welbetec.greenchat.request

class ProfileRequest(val id: Int)
