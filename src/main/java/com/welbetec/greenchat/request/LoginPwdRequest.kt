/*
 * Immutable holder of username, password and scope, all plain Strings, unchecked.
 */
package com.welbetec.greenchat.request

class LoginPwdRequest(val username: String, val password: String, val scope: String)
