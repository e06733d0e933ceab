package com.welbetec.greenchat.request

/**
 * Declares no fields or methods, so instances carry nothing.
 */
class UserInfoRequest
