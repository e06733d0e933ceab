package com.welbetec.greenchat.request

/**
 * Immutable holder of a key String and a userId kept as String.
 */
class UserMoneyRequest(val key: String, val userId: String)
