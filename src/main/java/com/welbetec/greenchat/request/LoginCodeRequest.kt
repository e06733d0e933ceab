/*
 * Immutable holder of username, code and scope, all plain Strings, unvalidated.
 */
package com.welbetec.greenchat.request

class LoginCodeRequest(val username: String, val code: String, val scope: String)
